/*
 * Confirmation dialog with a title, a message and two buttons, where the right button reports a
 * position to a listener before the dialog closes. Texts given to a constructor replace the
 * layout's texts in onCreate, and blank ones leave the layout text in place. Clicks on both
 * buttons go through one handler that ignores a repeat within a second.
 */
package com.dalsazo.kxproprietor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;

/**
 * 删除对话框
 */
public class DeleteDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private OnRightClickListener listener;
    /**
     * Set only by the first constructor; the second leaves it at 0, so the listener then receives
     * 0.
     */
    private int position;
    private String title, content, rightText;

    /**
     * Sets only the message, so the title and the right button keep their layout text.
     */
    public DeleteDialog(Context context, OnRightClickListener listener, String content, int position) {
        super(context);
        this.listener = listener;
        this.position = position;
        this.content = content;
    }

    public DeleteDialog(Context context, String dialogTitle, String dialogContent, String dialogRightText, OnRightClickListener listener) {
        super(context);
        this.listener = listener;
        this.title = dialogTitle;
        this.rightText = dialogRightText;
        this.content = dialogContent;
    }

    /**
     * 填充公共布局
     */
    private void fillTexts() {
        // Each text replaces the layout text only when StringUtils treats it as not blank, so a
        // null text keeps the layout default.
        if (StringUtils.isAllNotBlank(title))
            tvTitle.setText(title);
        if (StringUtils.isAllNotBlank(content))
            tvContent.setText(content);
        if (StringUtils.isAllNotBlank(rightText))
            tvRight.setText(rightText);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillTexts();
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // A second click on the same view within 1000 ms is ignored.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) return;
        switch (view.getId()) {
            case R.id.tv_right:
                // No break: after the listener is notified, control falls through to dismiss, so
                // both buttons close the dialog. The listener must be non-null for the right
                // button.
                listener.onRightClick(position);
            case R.id.tv_left:
                dismiss();
                break;
        }
    }

    public interface OnRightClickListener {
        /*
         ** 删除的回调接口
         */
        void onRightClick(int position);
    }
}
