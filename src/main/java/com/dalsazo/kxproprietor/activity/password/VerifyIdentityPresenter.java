/*
 * Validates the identity form for VerifyIdentityActivity and asks the server to confirm it through
 * forgetPassword. setIdentityInfo must be called before submit, and the activity calls it on every
 * next-step click. The view receives showError for a local or server failure, or onVerifySuccess
 * when the request succeeds.
 */
package com.dalsazo.kxproprietor.activity.password;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.StringUtils;

public class VerifyIdentityPresenter extends ActivityPresenter {

    private String userName;
    private String certificateId;
    private String phone;
    private String code;
    private String captchaKey;

    public VerifyIdentityPresenter(Activity activity) {
        super(activity);
    }

    /**
     * captchaKey is the generator's code for the image shown when the user pressed next step.
     */
    public void setIdentityInfo(String userName, String certificateId, String phone, String code, String captchaKey) {
        this.userName = userName;
        this.certificateId = certificateId;
        this.phone = phone;
        this.code = code;
        this.captchaKey = captchaKey;
    }

    /**
     * The request is sent only when every local check passes.
     */
    public void submit() {
        if (validateInput()) {
            resetPassword();
        }
    }

    /**
     * The first check already covers a blank code along with the other three fields.
     */
    private boolean validateInput() {
        if (StringUtils.isAnyBlank(userName, certificateId, phone, code)) {
            ((VerifyIdentityView) getView()).showError("请正确填写资料");
            return false;
        }
        if (StringUtils.isAnyBlank(code)) {
            ((VerifyIdentityView) getView()).showError("请输入验证码");
            return false;
        }
        // Only the user's answer is upper-cased. Typing "ab3d" matches a key of "AB3D", but a key
        // with lowercase letters can never match.
        if (!StringUtils.equalsNonBlank(this.code.toUpperCase(), captchaKey)) {
            ((VerifyIdentityView) getView()).showError("验证码不匹配");
            return false;
        }
        return true;
    }

    /**
     * Uses the same forgetPassword request as UpdatePwdPresenter.resetPassword, sending an empty
     * string where that one sends the new password.
     */
    private void resetPassword() {
        API.of(HttpService.class).
                forgetPassword(userName, phone, certificateId, "", UserSession.getCommunityNumber())
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO response) {
                        // Results arriving with no view attached are ignored.
                        if (getView() != null) {
                            ((VerifyIdentityView) getView()).onVerifySuccess();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() != null) {
                            ((VerifyIdentityView) getView()).showError(message);
                        }
                    }
                });
    }
}
