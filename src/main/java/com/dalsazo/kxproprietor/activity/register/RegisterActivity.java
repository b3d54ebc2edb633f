/*
 * First registration step: collects a phone number, a password and its confirmation, then hands
 * them to RegisterPresenter. Tapping next step first copies the trimmed inputs into the presenter
 * and then asks it to submit. The presenter calls back showError when validation or the phone
 * check fails, or navigateToCertificate on success, which opens CertificateActivity with the phone
 * and password. Two eye icons independently switch each password field between masked and plain
 * text.
 */
package com.dalsazo.kxproprietor.activity.register;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.f.ui.EmptyTextWatcher;
import com.dalsazo.f.ui.SymbolKeyListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.certificate.CertificateActivity;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterView {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_sure_pwd)
    EditText etSurePwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.iv_show_sure_pwd)
    ImageView ivShowSurePwd;

    /**
     * Both start false, matching the masked state the fields begin in; each flag flips on every
     * accepted tap of its icon.
     */
    private boolean passwordVisible;
    private boolean surePasswordVisible;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitleName.setText("注册");

        initInputFilters();
    }

    @Override
    public void navigateToCertificate() {
        CertificateActivity.launch(this, AndroidUtils.getTextTrimmed(etPhone), AndroidUtils.getTextTrimmed(etPwd));
    }

    @OnClick({R.id.iv_show_pwd, R.id.iv_show_sure_pwd, R.id.iv_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        // Returns early when DoubleClickUtil reports a repeat click on the same view id within the
        // 1000 ms window, so one tap cannot both toggle a password and toggle it back.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_show_pwd:
                passwordVisible = !passwordVisible;
                updatePasswordVisibility(etPwd, ivShowPwd, passwordVisible);
                break;
            case R.id.iv_show_sure_pwd:
                surePasswordVisible = !surePasswordVisible;
                updatePasswordVisibility(etSurePwd, ivShowSurePwd, surePasswordVisible);
                break;
            case R.id.tv_next_step:
                // submitForm must run first: submit validates only the values that setInputs
                // stored, so without it the presenter would check stale or null fields.
                submitForm();
                getPresenter().submit();
                break;
        }
    }

    /**
     * HideReturnsTransformationMethod shows the text plainly and PasswordTransformationMethod
     * masks it. Changing the method resets the cursor, so the cursor is moved back to the end of
     * the current text.
     */
    private void updatePasswordVisibility(EditText editText, ImageView ivShowPwd, boolean passwordVisible) {
        ivShowPwd.setImageResource(passwordVisible ? R.mipmap.ic_show : R.mipmap.ic_hide);
        editText.setTransformationMethod(passwordVisible ?
                HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().toString().length());
    }

    private void submitForm() {
        String phone = etPhone.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        String surePassword = etSurePwd.getText().toString().trim();
        getPresenter().setInputs(phone, password, surePassword);
    }

    private void initInputFilters() {
        // SymbolKeyListener and EmptyTextWatcher come from a shared UI package; each password
        // field and its eye icon get their own instances.
        etPwd.setKeyListener(new SymbolKeyListener());
        etSurePwd.setKeyListener(new SymbolKeyListener());
        etPwd.addTextChangedListener(new EmptyTextWatcher(ivShowPwd));
        etSurePwd.addTextChangedListener(new EmptyTextWatcher(ivShowSurePwd));
    }

    @Override
    public void showError(String error) {
        ToastUtils.showError(this, error);
    }
}
