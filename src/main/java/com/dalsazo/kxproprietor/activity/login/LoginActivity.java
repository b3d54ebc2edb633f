/*
 * Login screen: collects the phone and password, requires the agreement checkbox, and passes the
 * credentials to LoginPresenter, which answers through showError or onLoginResult. On a result it
 * saves the phone to history, closes InitCommunityActivity and opens MainActivity. When started
 * with isKicked true it shows an offline banner, which the confirm button hides. A touch listener
 * on the server icon opens ServerSetActivity. Other buttons open registration, password recovery,
 * community selection and the user agreement PDF.
 */
package com.dalsazo.kxproprietor.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.ActivityStack;
import com.dalsazo.UserSession;
import com.dalsazo.f.ui.EmptyTextWatcher;
import com.dalsazo.f.ui.MultiTapListener;
import com.dalsazo.f.ui.SymbolKeyListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.ServerSetActivity;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.community.InitCommunityActivity;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.password.VerifyIdentityActivity;
import com.dalsazo.kxproprietor.activity.register.RegisterActivity;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.PageNavigator;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.flv_off_line)
    FrameLayout flvOffLine;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_use_community)
    TextView tvUseCommunity;
    @BindView(R.id.et_phone)
    AutoCompleteTextView etPhone;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    @BindView(R.id.tb_pwd)
    ToggleButton tbPwd;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_psw_error)
    TextView tvPswError;
    @BindView(R.id.iv_server_set)
    ImageView ivServerSet;

    /**
     * Copied from the isKicked extra in onCreate before initView reads it to show or hide the
     * offline banner. The confirm button clears it.
     */
    private boolean kicked;

    private void submitLogin() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        // This only stores the values; validation and the request happen in login, so this must be
        // called first.
        getPresenter().setCredentials(phone, pwd);
    }

    private void setupPhoneHistory() {
        String[] phoneHistory = UserSession.getPhoneHistory();
        // With no saved history, the phone field stays plain text input with no suggestions.
        if (null == phoneHistory) {
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, phoneHistory);
        etPhone.setAdapter(adapter);
    }

    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        etPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Changing the transformation method can reset the cursor, so the cursor is moved back to
        // the end of the text.
        etPassword.setSelection(etPassword.getText().toString().length());
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        AndroidUtils.hideKeyboardFromView(etPassword);
    }

    private void openServerSet() {
        Intent intent = new Intent(this, ServerSetActivity.class);
        startActivity(intent);
    }

    private void initView() {
        tvUseCommunity.setText(UserSession.getCommunityName());
        tbPwd.setOnCheckedChangeListener((buttonView, isChecked)
                -> onPasswordVisibilityChanged(buttonView, isChecked));
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked)
                -> onAgreeChanged(buttonView, isChecked));
        etPassword.addTextChangedListener(new EmptyTextWatcher(ivClean));
        etPassword.setKeyListener(new SymbolKeyListener());
        flvOffLine.setVisibility(kicked ? View.VISIBLE : View.GONE);
        ivServerSet.setOnTouchListener(new MultiTapListener(() -> openServerSet(), 6, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void showError(String msg) {
        // The loading dialog is dismissed first so that a validation or server error does not
        // leave the spinner on screen.
        LoadingDialog.dismissLoading();
        ToastUtils.showError(this, msg);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onLoginResult(boolean showToast) {
        // Called by the presenter once the main login has succeeded. A true showToast means the
        // call-service login failed or was skipped; the user still proceeds to MainActivity.
        LoadingDialog.dismissLoading();
        // Closes InitCommunityActivity if it is still in ActivityStack, so it does not remain
        // beneath MainActivity.
        ActivityStack.finishActivity(InitCommunityActivity.class);
        UserSession.saveHistoryPhone(etPhone.getText().toString().trim());
        if (showToast) {
            ToastUtils.show(this, "音视频通话服务登录失败", -1);
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds the views and attaches the presenter, so the fields that initView
        // uses are already set.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        kicked = intent.getBooleanExtra("isKicked", false);

        initView();
        setupPhoneHistory();
    }

    @OnClick({R.id.iv_clean, R.id.tv_sure, R.id.tv_register, R.id.tv_protocol, R.id.tv_update_pwd, R.id.tv_login,
            R.id.tv_switch_community})
            public void onViewClicked(View view) {
        // A second tap on the same view within 1000 ms is ignored; for example, a second tap on
        // login 500 ms later does nothing.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_clean:
                etPassword.setText("");
                break;
            case R.id.tv_sure:
                kicked = false;
                flvOffLine.setVisibility(View.GONE);
                break;
            case R.id.tv_protocol:
                PageNavigator.openPdf(this, "用户协议", "bljy_user_protocol.pdf");
                break;
            case R.id.tv_switch_community:
                intent = new Intent(this, SelCommunityActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                // The agreement must be checked before any request is made. The dialog is shown
                // before submitLogin so that validation errors dismiss it through showError.
                if (!cbAgree.isChecked()) {
                    ToastUtils.showError(this, "请先阅读用户协议，并同意");
                    return;
                }
                LoadingDialog.showLoading(this, "正在登录...");
                submitLogin();
                // The community number comes from UserSession, and the user changes it through
                // SelCommunityActivity.
                getPresenter().login(UserSession.getCommunityNumber());
                break;
            case R.id.tv_register:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_update_pwd:
                intent = new Intent(this, VerifyIdentityActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Replaces the current Activity with the login screen; isKicked decides whether the offline
     * banner is shown.
     */
    static public void start(Activity cur, boolean isKicked) {
        Intent intent = new Intent(cur, LoginActivity.class);
        intent.putExtra("isKicked", isKicked);
        cur.startActivity(intent);
        cur.finish();
    }
}
