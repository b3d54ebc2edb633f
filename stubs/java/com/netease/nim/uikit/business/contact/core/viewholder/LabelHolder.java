// Stand-in for the NetEase NIM UI kit's LabelHolder: a group title row.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.LabelItem;

public class LabelHolder extends AbsContactViewHolder<LabelItem> {

    private TextView label;

    @Override
    public View create(Context context) {
        label = new TextView(context);
        label.setPadding(24, 8, 24, 8);
        return label;
    }

    @Override
    public void refresh(LabelItem item) {
        label.setText(item.getText());
    }
}
