/*
 * Validates the phone and password stored by setCredentials and sends the login request. On
 * success it stores the token, expiry and user JSON in UserSession, sets a community push tag and
 * turns push on. It then logs in to NIM with an account id built from the community number and the
 * phone number. Every successful path ends with onLoginResult, whose flag says whether the NIM
 * step failed or was skipped. Invalid input and server errors go to showError.
 */
package com.dalsazo.kxproprietor.activity.login;

import android.app.Activity;
import android.util.Log;

import com.dalsazo.AppContext;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.UserBean;
import com.dalsazo.kxproprietor.net.dto.UserDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.nim.AVChatKit;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class LoginPresenter extends ActivityPresenter {

    private String phone;

    private String password;

    public LoginPresenter(Activity activity) {
        super(activity);
    }

    private boolean validateInput() {

        String message = null;
        // A blank field fails first. After that the password must be 6 to 20 characters long, so 5
        // or 21 characters are rejected.
        if (StringUtils.isAnyBlank(phone, password)) {
            message = "请正确填写手机号、密码和确认密码";
        } else if (password.length() < 6 || password.length() > 20) {
            message = "请输入6-20位英文字母、数字或符号";
        }
        if (null != message) {
            ((LoginView)getView()).showError(message);
            return false;
        }
        return true;
    }

    private void requestLogin(int cmtNo) {
        // Sends the stored client id, the phone, the password, an empty string and the community
        // number. The view may already be detached when a callback runs, so each callback checks
        // getView.
        API.of(HttpService.class).login(UserSession.getGtClientId(), phone, password, "", cmtNo).enqueue(new SimpleCallback<UserDTO>() {
            @Override
            public void onSuccess(UserDTO data) {
                UserBean userBean = data.getUserBean();
                if (userBean == null) {
                    if (getView() != null) {
                        ((LoginView)getView()).showError("登录失败，返回数据错误");
                    }
                    return;
                }
                userBean.setPassword(password);
                // Session data is stored before the NIM login, so the app session exists even if
                // NIM fails.
                UserSession.setToken(userBean.getToken());
                UserSession.setExpireTime(userBean.getExpireTime());
                UserSession.setCurrentUser(GsonUtil.toJson(userBean));
                setPushTag();
                // 打开个推
                PushManager.getInstance().turnOnPush(AppContext.getInstance());
                // A missing NIM token skips the NIM login and reports the result with the failure
                // toast.
                if (StringUtils.isAnyBlank(userBean.getNeteaseToken())) {
                    if (getView() != null) {
                        ((LoginView)getView()).onLoginResult(true);
                    }
                    return;
                }
                // The NIM account id is the community number followed by the phone number; for
                // example, 12 and 13800000000 give 1213800000000.
                loginNim(userBean.getCommunityNumber() + userBean.getPhoneNumber(), userBean.getNeteaseToken());
            }

            @Override
            public void onFailed(String errorMsg) {
                if (getView() != null) {
                    ((LoginView)getView()).showError(errorMsg);
                }
            }
        });
    }


    private void loginNim(final String accid, String password) {
        Log.e("gy", accid + "  nim");
        NimUIKit.login(new LoginInfo(accid, password), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.e("gy", "login success");
                UserSession.setNimInfo(GsonUtil.toJson(param));
                AVChatKit.setAccount(param.getAccount());
                NimUIKit.setAccount(param.getAccount());
                NimUIKit.setNick(UserSession.getUserName());
                NIMClient.toggleNotification(true);
                // Setting the head image is submitted to the worker pool instead of running inside
                // this callback.
                ThreadUtils.submit(new Runnable() {
                    @Override
                    public void run() {
                        NimUIKit.setHeadImage(UserSession.getFaceImage());
                    }
                });
                if (getView() != null) {
                    ((LoginView)getView()).onLoginResult(false);
                }
            }

            @Override
            public void onFailed(int code) {
                Log.e("gy", "login failure —> " + code);
                if (getView() != null) {
                    ((LoginView)getView()).onLoginResult(true);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (getView() != null) {
                    ((LoginView)getView()).onLoginResult(true);
                }
            }
        });
    }

    private void setPushTag() {
        int communityNumber = UserSession.getCommunityNumber();
        // A single tag named XQ plus the community number, so community 12 gives XQ12. The same
        // string is also passed as setTag's third argument.
        String tagName = "XQ" + String.valueOf(communityNumber);
        Log.d("gy", "communityNumber  =" + tagName);

        Tag[] tagList = new Tag[1];
        String[] s = new String[1];
        s[0] = tagName;
        for (int i = 0; i < tagList.length; i++) {
            Tag t = new Tag();
            t.setName(s[i]);

            tagList[i] = t;
            Log.d("gyGeTuiSDK", tagList[i].getName());
        }
        // The result code is only logged; login continues whatever it is.
        int result = PushManager.getInstance().setTag(getActivity(), tagList, tagName);

        Log.d("gyGeTuiSDK", "gtTagResult = " + result);
    }


    public void setCredentials(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    /**
     * Invalid input shows an error and sends nothing. setCredentials must have been called before
     * this.
     */
    public void login(int cmtNo) {
        if (validateInput()) {
            requestLogin(cmtNo);
        }
    }
}
