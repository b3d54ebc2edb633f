/*
 * First screen of the password-reset flow. It collects name, certificate id, phone and a captcha
 * answer, and draws the captcha image locally. Next step copies the trimmed input and the current
 * captcha key into VerifyIdentityPresenter and shows a loading dialog. Then it calls submit.
 * showError dismisses that dialog; on success UpdatePwdActivity.start dismisses it and opens the
 * reset screen. The screen stays on the stack until UpdatePwdActivity closes it after a successful
 * reset.
 */
package com.dalsazo.kxproprietor.activity.password;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.f.ui.MaskTransformation;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.CaptchaGenerator;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class VerifyIdentityActivity extends BaseMvpActivity<VerifyIdentityPresenter> implements VerifyIdentityView {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_certificate_id)
    EditText etId;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * The last values collected on submit. onVerifySuccess forwards these, not the current field
     * text.
     */
    private Bitmap captchaBitmap;
    private String userName;
    private String certificateId;
    private String phone;
    private String code;
    private String captchaKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_identity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitleName.setText("身份验证");
        etCode.setTransformationMethod(new MaskTransformation());
        // Draws the first captcha as soon as the screen is created.
        loadCaptcha();
    }

    @Override
    public VerifyIdentityPresenter createPresenter() {
        return new VerifyIdentityPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_switch_code, R.id.tv_next_step})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_switch_code:
                loadCaptcha();
                break;
            case R.id.tv_next_step:
                // Input is copied into the presenter before submit, because submit reads only the
                // presenter's fields. A failed check does not redraw the captcha.
                collectInput();
                // Shown before validation, so a local validation failure still closes it through
                // showError.
                LoadingDialog.showLoading(this, "正在验证身份...");
                getPresenter().submit();
                break;
            default:
                break;
        }
    }

    private void collectInput() {
        userName = AndroidUtils.getTextTrimmed(etName);
        certificateId = AndroidUtils.getTextTrimmed(etId);
        phone = AndroidUtils.getTextTrimmed(etPhone);
        code = AndroidUtils.getTextTrimmed(etCode);
        getPresenter().setIdentityInfo(userName, certificateId, phone, code, captchaKey);
    }

    /**
     * The key is read right after createBitmap from the same generator instance. Both fields are
     * replaced together on every refresh.
     */
    private void loadCaptcha() {
        captchaBitmap = CaptchaGenerator.getInstance().createBitmap();
        captchaKey = CaptchaGenerator.getInstance().getCode();
        ivCode.setImageBitmap(captchaBitmap);
    }

    /**
     * Opens the reset screen in reset mode without finishing this one. start() takes down the
     * loading dialog shown on submit.
     */
    @Override
    public void onVerifySuccess() {
        UpdatePwdActivity.start(this, true, userName, certificateId, phone);
    }

    @Override
    public void showError(String message) {
        LoadingDialog.dismissLoading();
        ToastUtils.showError(this, message);
    }
}
