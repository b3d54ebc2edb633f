// Stand-in for the NetEase NIM UI kit's ContactHolder: a contact row showing the contact's name.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.ContactItem;

public class ContactHolder extends AbsContactViewHolder<ContactItem> {

    private TextView name;

    @Override
    public View create(Context context) {
        name = new TextView(context);
        name.setPadding(24, 24, 24, 24);
        return name;
    }

    @Override
    public void refresh(ContactItem item) {
        name.setText(item.getContact().getDisplayName());
    }
}
