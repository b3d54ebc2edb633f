/*
 * Shows a password prompt for a community account and hands the typed text to a caller-supplied
 * listener. The constructor stores the community name, the mode flag and the listener. onCreate
 * then fills the bound views and wires the button, so the views are touched only after the base
 * class has created them.
 */
package com.dalsazo.kxproprietor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsazo.UserSession;
import com.dalsazo.f.ui.ItemActionListener;
import com.dalsazo.kxproprietor.R;

public class CheckPwdDialog extends BaseDialog {

    @BindView(R.id.tv_use_community)
    TextView mTv_community;
    @BindView(R.id.tv_account)
    TextView mTv_account;
    @BindView(R.id.tv_pwd)
    EditText mEditText;
    @BindView(R.id.btn_blind)
    Button mButton;

    /**
     * Community name, shown as given in the first text view.
     */
    private String community;
    /**
     * Only chooses the button label ("登陆" or "绑定"); the click does the same thing in both modes.
     */
    private boolean isLogin = false;
    private ItemActionListener listener;

    public CheckPwdDialog(Context context, String community, boolean isLogin, ItemActionListener listener) {
        super(context);
        this.community = community;
        this.isLogin = isLogin;
        this.listener = listener;
    }

    private void setupViews() {
        mTv_community.setText(community);
        mTv_account.setText(com.dalsazo.UserSession.getPhoneNumber());
        mButton.setText(isLogin ? "登陆" : "绑定");
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the raw password text, with fixed zeros for the other two arguments;
                    // an empty field sends an empty string. With a null listener the click does
                    // nothing and the dialog stays open.
                    listener.onItemAction(0, mEditText.getText().toString(), 0);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_checkpwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because the bound views are used here.
        setupViews();
    }
}
