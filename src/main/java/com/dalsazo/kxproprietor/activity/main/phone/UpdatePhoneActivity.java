/*
 * Lets the signed-in user change their phone number. It shows the current number masked, draws a
 * captcha image generated on the device, and on save passes the trimmed form fields and the
 * captcha's code to the presenter, which validates them and sends the request. Results come back
 * through onUpdateSuccess or showError, and both close the loading dialog opened on save.
 */
package com.dalsazo.kxproprietor.activity.main.phone;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.ActivityStack;
import com.dalsazo.UserSession;
import com.dalsazo.f.ui.MaskTransformation;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.CaptchaGenerator;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class UpdatePhoneActivity extends BaseMvpActivity<UpdatePhonePresenter> implements UpdatePhoneView {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.et_identity_id)
    EditText etIdentityId;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Only loadCaptcha sets these two, and it replaces the image and the code together, so the
     * code sent on save always belongs to the image on screen.
     */
    private Bitmap captchaBitmap;
    private String captchaKey;

    private void loadCaptcha() {
        captchaBitmap = CaptchaGenerator.getInstance().createBitmap();
        captchaKey = CaptchaGenerator.getInstance().getCode();
        ivCode.setImageBitmap(captchaBitmap);
    }

    private void initView() {
        tvTitleName.setText("修改手机号");
        tvCurrentPhone.setText(StringUtils.maskPhone(UserSession.getPhoneNumber()));
        etCode.setTransformationMethod(new MaskTransformation());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void onUpdateSuccess() {
        LoadingDialog.dismissLoading();
        ToastUtils.showSuccess(UpdatePhoneActivity.this, "修改手机号成功，请重新登录");
        // The activity finishes at once, while the logout is posted to the main-thread handler and
        // runs 1500 ms later.
        ThreadUtils.getMainHandler().postDelayed(() -> ActivityStack.logout(false), 1500);
        finish();
    }

    @Override
    public UpdatePhonePresenter createPresenter() {
        return new UpdatePhonePresenter(this);
    }

    /**
     * Also receives the presenter's validation messages, so an empty or mismatched field still
     * clears the loading dialog shown on save.
     */
    @Override
    public void showError(String message) {
        LoadingDialog.dismissLoading();
        ToastUtils.showError(UpdatePhoneActivity.this, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadCaptcha();
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_switch_code})
    public void onViewClicked(View view) {
        // A repeat click on the same view within 1000 ms is dropped, so one tap cannot submit the
        // form twice.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                LoadingDialog.showLoading(UpdatePhoneActivity.this, "正在保存...");
                // The current number comes from UserSession, not from the screen, which shows it
                // only in masked form.
                getPresenter().setFormData(
                        UserSession.getPhoneNumber(),
                        AndroidUtils.getTextTrimmed(etNewPhone),
                        AndroidUtils.getTextTrimmed(etIdentityId),
                        AndroidUtils.getTextTrimmed(etCode),
                        captchaKey);
                getPresenter().submit();
                break;
            // Draws a new captcha and replaces the expected code; any code the user has already
            // typed is kept.
            case R.id.tv_switch_code:
                loadCaptcha();
                break;
        }
    }
}
