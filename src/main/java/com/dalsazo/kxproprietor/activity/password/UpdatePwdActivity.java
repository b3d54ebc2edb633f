/*
 * Second screen of the password flow: it either changes the signed-in user's password (old, new
 * and confirm fields) or sets a new one after identity checks (old-password row hidden). The
 * extras from start are read once in onCreate and handed to UpdatePwdPresenter. A submit click
 * copies the trimmed field text into the presenter and calls submit. The presenter validates,
 * sends the request and calls back onUpdateSuccess or showError. The three eye icons each toggle
 * masking of their own field, using per-field booleans kept here.
 */
package com.dalsazo.kxproprietor.activity.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.ActivityStack;
import com.dalsazo.f.ui.EmptyTextWatcher;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class UpdatePwdActivity extends BaseMvpActivity<UpdatePwdPresenter> implements UpdatePwdView {

    private static final String INTENT_KEY_IS_RESET = "intent_is_reset";
    private static final String INTENT_KEY_USER_NAME = "intent_user_name";
    private static final String INTENT_KEY_CERTIFICATE_ID = "intent_certificate_id";
    private static final String INTENT_KEY_PHONE = "intent_phone";

    /**
     * Chosen once from the intent and fixed for the screen's life. It picks the title, the submit
     * label, whether the old-password row shows, the presenter's request and the success branch.
     */
    private boolean isReset;
    private String userName;
    private String certificateId;
    private String phone;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rlv_old_pwd)
    RelativeLayout rlvOldPwd;
    @BindView(R.id.iv_show_old_pwd)
    ImageView ivShowOldPwd;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.iv_show_new_pwd)
    ImageView ivShowNewPwd;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.iv_show_sure_pwd)
    ImageView ivShowSurePwd;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.tv_submit_pwd)
    TextView tvSubmitPwd;
    /**
     * All three start false, matching masked fields, so the first tap on an eye icon reveals that
     * field's text.
     */
    private boolean oldPwdVisible;
    private boolean newPwdVisible;
    private boolean surePwdVisible;

    /**
     * Entry point for both modes. It dismisses any loading dialog first; VerifyIdentityActivity
     * shows one before its check and calls this method on success. Extras left null stay null in
     * initData.
     */
    public static void start(Activity from, boolean isReset, String userName, String certificateId,
        String phone) {
        LoadingDialog.dismissLoading();
        Intent intent = new Intent(from, UpdatePwdActivity.class);
        intent.putExtra(INTENT_KEY_IS_RESET, isReset);
        intent.putExtra(INTENT_KEY_USER_NAME, userName);
        intent.putExtra(INTENT_KEY_CERTIFICATE_ID, certificateId);
        intent.putExtra(INTENT_KEY_PHONE, phone);
        from.startActivity(intent);
    }

    /**
     * Absent string extras come back null and a missing flag defaults to false. The presenter must
     * get these values before any submit.
     */
    private void initData() {
        isReset = getIntent().getBooleanExtra(INTENT_KEY_IS_RESET, false);
        userName = getIntent().getStringExtra(INTENT_KEY_USER_NAME);
        certificateId = getIntent().getStringExtra(INTENT_KEY_CERTIFICATE_ID);
        phone = getIntent().getStringExtra(INTENT_KEY_PHONE);

        getPresenter().setResetInfo(isReset, userName, certificateId, phone);
    }

    /**
     * Reads isReset, so it must run after initData. GONE removes the old-password row from the
     * layout rather than leaving an empty gap.
     */
    private void initView() {
        tvTitleName.setText(getString(isReset ? R.string.rest_pwd : R.string.update_pwd));
        rlvOldPwd.setVisibility(isReset ? View.GONE : View.VISIBLE);
        tvSubmitPwd.setText(getString(isReset ? R.string.ok : R.string.save));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData sets isReset and feeds the presenter, and initView then reads
        // isReset.
        initData();
        initView();
        addPasswordWatchers();
    }

    private void addPasswordWatchers() {
        // Each field gets its own watcher, tied to the eye icon beside that field.
        etOldPassword.addTextChangedListener(new EmptyTextWatcher(ivShowOldPwd));
        etNewPassword.addTextChangedListener(new EmptyTextWatcher(ivShowNewPwd));
        etSurePassword.addTextChangedListener(new EmptyTextWatcher(ivShowSurePwd));
    }

    @Override
    public UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter(this);
    }

    /**
     * In reset mode it also closes VerifyIdentityActivity, so both screens of the flow leave the
     * stack. Otherwise it schedules ActivityStack.logout(false) on the main handler. That callback
     * is not tied to this activity, so it still runs 1500 ms after finish() has closed the screen.
     */
    @Override
    public void onUpdateSuccess() {
        if (isReset) {
            ToastUtils.showSuccess(this, getString(R.string.rest_pwd_success));
            ActivityStack.finishActivity(VerifyIdentityActivity.class);
        } else {
            ToastUtils.showSuccess(this, getString(R.string.rest_pwd_success_hint));
            ThreadUtils.getMainHandler().postDelayed(() -> ActivityStack.logout(false), 1500L);
        }
        finish();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showError(this, message);
    }

    @OnClick({R.id.iv_back, R.id.iv_show_old_pwd, R.id.iv_show_new_pwd, R.id.iv_show_sure_pwd,
        R.id.tv_submit_pwd})
    public void onViewClicked(View view) {
        // If isFastDoubleClick returns true for this view id with a 1000 window, the click is
        // dropped before any branch runs.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_show_old_pwd:
                // The assignment flips the field and passes its new value. Starting from false,
                // the first tap passes true: the text shows and the ic_show icon appears.
                updatePasswordVisibility(etOldPassword, ivShowOldPwd, oldPwdVisible = !oldPwdVisible);
                break;
            case R.id.iv_show_new_pwd:
                updatePasswordVisibility(etNewPassword, ivShowNewPwd, newPwdVisible = !newPwdVisible);
                break;
            case R.id.iv_show_sure_pwd:
                updatePasswordVisibility(etSurePassword, ivShowSurePwd, surePwdVisible = !surePwdVisible);
                break;
            case R.id.tv_submit_pwd:
                // The hidden old-password field is still read in reset mode; the presenter ignores
                // it there.
                getPresenter().setPasswords(AndroidUtils.getTextTrimmed(etOldPassword),
                    AndroidUtils.getTextTrimmed(etNewPassword), AndroidUtils.getTextTrimmed(etSurePassword));
                getPresenter().submit();
                break;
            default:
                break;
        }
    }

    /**
     * A true isVisible shows plain text via HideReturnsTransformationMethod, and false masks it
     * via PasswordTransformationMethod.
     */
    private void updatePasswordVisibility(EditText editText, ImageView imageView, boolean isVisible) {
        imageView.setImageResource(isVisible ? R.mipmap.ic_show : R.mipmap.ic_hide);
        editText.setTransformationMethod(
            isVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Swapping the transformation method can move the cursor, so it goes back after the last
        // character. For "abc123" the selection is 6.
        editText.setSelection(editText.getText().toString().length());
    }
}
