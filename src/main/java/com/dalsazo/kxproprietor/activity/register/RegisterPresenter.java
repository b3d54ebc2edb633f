/*
 * Validates the registration inputs and asks the server whether the phone number can register. The
 * view must call setInputs before submit, because validation reads only the stored fields. When
 * the checks pass, validatePhone is queued with the phone and the community number. The result
 * goes back to the view as navigateToCertificate on success or showError with the message on
 * failure.
 */
package com.dalsazo.kxproprietor.activity.register;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.StringUtils;

public class RegisterPresenter extends ActivityPresenter {
    private String phone;
    private String password;
    private String surePassword;

    public RegisterPresenter(Activity activity) {
        super(activity);
    }

    public void setInputs(String phone, String password, String surePassword) {
        this.phone = phone;
        this.password = password;
        this.surePassword = surePassword;
    }

    private boolean validateInput() {
        // The rules run in order and only the first failing one shows its message. Example: phone
        // "1380000" with passwords filled has 7 characters, so only the phone-number message
        // appears.
        if (StringUtils.isAnyBlank(phone, password, surePassword)) {
            ((RegisterView) getView()).showError("请正确填写手机号、密码和确认密码");
        } else if (phone.length() != 11) {
            ((RegisterView) getView()).showError("请输入正确的手机号");
        } else if (password.length() < 6 || password.length() > 20) {
            ((RegisterView) getView()).showError("请输入6-20位英文字母、数字或符号");
        } else if (!StringUtils.equalsNonBlank(password, surePassword)) {
            ((RegisterView) getView()).showError("两次密码输入不一致,请检查!");
        } else {
            return true;
        }
        return false;
    }

    public void submit() {
        if (validateInput()) {
            requestPhoneValidation();
        }
    }

    private void requestPhoneValidation() {
        // The community number is sent as its decimal string form.
        API.of(HttpService.class)
                .validatePhone(phone, String.valueOf(UserSession.getCommunityNumber()))
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO data) {
                        // The view may be gone by the time the response arrives, so each callback
                        // checks it before calling back.
                        if (getView() != null) {
                            ((RegisterView) getView()).navigateToCertificate();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((RegisterView) getView()).showError(error);
                        }
                    }
                });
    }
}
