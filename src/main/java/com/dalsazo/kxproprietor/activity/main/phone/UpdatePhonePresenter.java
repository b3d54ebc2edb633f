/*
 * Validates the phone-change form held in its fields. When every check passes, it asks the server
 * to change the number and copies the change into the stored user. setFormData must run before
 * submit, because submit reads only the fields. Every failure reaches the view through showError,
 * and success reaches it through onUpdateSuccess.
 */
package com.dalsazo.kxproprietor.activity.main.phone;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;

public class UpdatePhonePresenter extends ActivityPresenter {

    private String currentPhone;
    private String newPhone;
    private String identityId;
    private String inputCode;
    private String captchaCode;

    public UpdatePhonePresenter(Activity context) {
        super(context);
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    public void setFormData(String currentPhone, String newPhone, String identityId, String inputCode, String captchaCode) {
        this.currentPhone = currentPhone;
        this.newPhone = newPhone;
        this.identityId = identityId;
        this.inputCode = inputCode;
        this.captchaCode = captchaCode;
    }

    public void submit() {
        if (validateInputs()) {
            requestPhoneUpdate();
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows. Only the typed
     * code is upper-cased before the comparison, so an entry of "ab3k" matches a stored "AB3K" but
     * can never match a stored lowercase code.
     */
    private boolean validateInputs() {
        if (StringUtils.isAnyBlank(newPhone)) {
            ((UpdatePhoneView) getView()).showError("请输入新手机号");
            return false;
        }
        if (StringUtils.isAnyBlank(identityId)) {
            ((UpdatePhoneView) getView()).showError("请输入证件号");
            return false;
        }
        if (StringUtils.isAnyBlank(inputCode)) {
            ((UpdatePhoneView) getView()).showError("请输入验证码");
            return false;
        }
        if (!StringUtils.equalsNonBlank(inputCode.toUpperCase(), captchaCode)) {
            ((UpdatePhoneView) getView()).showError("验证码不正确,请检查");
            return false;
        }
        return true;
    }

    private void requestPhoneUpdate() {
        // The identity number is upper-cased before sending; the phone numbers are sent as given.
        API.of(HttpService.class).updatePhone(UserSession.getCompanyId(), identityId.toUpperCase(), currentPhone, newPhone).enqueue(new SimpleCallback<BaseDTO>() {
            @Override
            public void onSuccess(BaseDTO data) {
                // The cached user is updated with newPhone and saved back as JSON, so later reads
                // of the session's phone number return the new one.
                CommonBean user = UserSession.getCurrentUser();
                user.setPhoneNumber(newPhone);
                UserSession.setCurrentUser(GsonUtil.toJson(user));
                // The view may have detached before the response arrives, which is why both
                // callbacks check for null.
                if (getView() != null) {
                    ((UpdatePhoneView) getView()).onUpdateSuccess();
                }
            }

            @Override
            public void onFailed(String error) {
                if (getView() != null) {
                    ((UpdatePhoneView) getView()).showError(error);
                }
            }
        });
    }
}
