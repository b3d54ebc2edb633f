/*
 * Asks the user to accept or decline an agreement. onCreate turns the title string resource into
 * styled text. One fixed range of it is tinted, and tapping that range opens a PDF through
 * PageNavigator in the given Activity. The yes and no buttons dismiss the dialog and then call
 * onConfirmed or onCancelled on the listener, which may be null.
 */
package com.dalsazo.kxproprietor.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.PageNavigator;

public class UserConfirmDialog extends BaseDialog {
    @BindView(R.id.text)
    TextView mTextView;
    private Activity activity;
    private OnConfirmListener listener;


    public UserConfirmDialog(Activity activity, OnConfirmListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(getContext().getResources().getString(R.string.user_confirm_title));
        // 28 and 38 are character offsets into the resource string, with the end excluded, so ten
        // characters become the tappable link. The string must be at least 38 characters long or
        // setSpan throws. Editing the text changes which words the link covers.
        span.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        PageNavigator.openPdf(activity, "用户协议", "bljy_privacy_protocol.pdf");
                    }
                },
                28,
                38,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span uses the same offsets, so the tinted text and the tappable text always
        // line up.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5352")), 28, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpan.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(span);
    }

    @OnClick({R.id.btn_yes, R.id.btn_no})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_no:
                dismiss();
                // With a null listener, both buttons just close the dialog.
                if (listener != null) listener.onCancelled();
                break;
            case R.id.btn_yes:
                dismiss();
                if (listener != null) listener.onConfirmed();
                break;
        }
    }

    /**
     * Implemented by the caller to learn which button closed the dialog. Each tap that passes the
     * repeat check gives exactly one of the two calls.
     */
    public interface OnConfirmListener {
        void onConfirmed();

        void onCancelled();
    }

}
