/*
 * Notice dialog with one message and a confirm button that closes it. The text given to the
 * constructor replaces the layout's message in onCreate only when it is not blank; otherwise the
 * layout text stays.
 */
package com.dalsazo.kxproprietor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.StringUtils;

public class NotServiceDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String content;

    public NotServiceDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    private void fillContent() {
        if (StringUtils.isAllNotBlank(content)) {
            tvContent.setText(content);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_not_serveice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillContent();
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        // Any click routed here closes the dialog; the view argument is not inspected.
        dismiss();
    }
}
