/*
 * Holds the password form state for UpdatePwdActivity and turns a submit into one of two network
 * calls. setResetInfo must be called once before submit, and setPasswords must be called before
 * each submit. submit validates locally and reports the first problem through showError. On valid
 * input it calls forgetPassword in reset mode or updatePassword otherwise. Both calls end in
 * onUpdateSuccess or showError on the attached view.
 */
package com.dalsazo.kxproprietor.activity.password;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.UserBean;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.StringUtils;

import java.util.Objects;

public class UpdatePwdPresenter extends ActivityPresenter {
    /**
     * Copied from the intent extras via setResetInfo; any of the strings may be null.
     */
    private boolean isReset;
    private String userName;
    private String certificateId;
    private String phone;
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public UpdatePwdPresenter(Activity activity) {
        super(activity);
    }

    public void setResetInfo(boolean isReset, String userName, String certificateId, String phone) {
        this.isReset = isReset;
        this.userName = userName;
        this.certificateId = certificateId;
        this.phone = phone;
    }

    /**
     * Receives trimmed text, so surrounding spaces never count toward the length check.
     */
    public void setPasswords(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    /**
     * Nothing is sent unless validateInput returns true; each failing check has already shown its
     * own message.
     */
    public void submit() {
        if (!validateInput()) {
            return;
        }
        if (isReset) {
            resetPassword();
        } else {
            updatePassword();
        }
    }

    /**
     * Checks run in order and stop at the first failure. A user who both leaves the old password
     * blank and mistypes the confirmation sees only the old-password message.
     */
    private boolean validateInput() {
        // 验证旧密码
        if (!isReset) {
            if (StringUtils.isAnyBlank(oldPassword)) {
                ((UpdatePwdView) getView()).showError("请输入原密码");
                return false;
            }
            // Outside reset mode a signed-in user is required. A null user throws a
            // NullPointerException here instead of showing a message.
            UserBean currentUser = UserSession.getCurrentUser();
            Objects.requireNonNull(currentUser);
            if (!StringUtils.equalsNonBlank(oldPassword, currentUser.getPassword())) {
                ((UpdatePwdView) getView()).showError("请输入正确的原密码");
                return false;
            }
        }

        // The length check applies to the new password only, with 6 to 20 characters inclusive:
        // "abc12" (5) is rejected and "abc123" (6) passes. A confirmation of a different length is
        // caught by the equality check that follows.
        if (StringUtils.isAnyBlank(newPassword, confirmPassword)) {
            ((UpdatePwdView) getView()).showError("请输入新密码或确认密码");
        } else if (newPassword.length() < 6 || newPassword.length() > 20) {
            ((UpdatePwdView) getView()).showError("请输入6~20位密码");
        } else if (!StringUtils.equalsNonBlank(newPassword, confirmPassword)) {
            ((UpdatePwdView) getView()).showError("两次密码输入不一致,请检查");
        } else {
            return true;
        }

        return false;
    }

    /**
     * Sends the user name, phone and certificate id carried over from identity verification,
     * together with the new password and the session's community number.
     */
    private void resetPassword() {
        API.of(HttpService.class).
                forgetPassword(userName, phone, certificateId, newPassword, UserSession.getCommunityNumber())
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO response) {
                        // The null check drops the result when no view is attached by the time the
                        // response arrives.
                        if (getView() != null) {
                            ((UpdatePwdView) getView()).onUpdateSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() != null) {
                            ((UpdatePwdView) getView()).showError(message);
                        }
                    }
                });
    }

    private void updatePassword() {
        // The phone passed to setResetInfo wins; when it is blank the session's phone number is
        // sent instead.
        API.of(HttpService.class).
                updatePassword(
                        UserSession.getCompanyId(),
                        StringUtils.isAnyBlank(phone) ? UserSession.getPhoneNumber() : phone,
                        oldPassword,
                        newPassword
                ).enqueue(new SimpleCallback<BaseDTO>() {
            @Override
            public void onSuccess(BaseDTO response) {
                if (getView() != null) {
                    ((UpdatePwdView) getView()).onUpdateSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    ((UpdatePwdView) getView()).showError(message);
                }
            }
        });
    }
}
