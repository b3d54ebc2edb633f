/*
 * Drives a screen that lists a person's houses, applies for one, and then logs in again for the
 * chosen house. Each public method starts an asynchronous HttpService call through API.of and
 * queues a SimpleCallback. A result reaches the ApplyHouseView only if getView() is still non-null
 * when the callback runs. login sends the stored phone and password with the house's person and
 * community numbers, and saves the returned session in UserSession. It then either reports the
 * result at once or first logs in to NIM through NimUIKit, which reports later.
 */
package com.dalsazo.kxproprietor.activity.main.personal.house;

import android.app.Activity;
import android.util.Log;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.UserBean;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.CommonListDTO;
import com.dalsazo.kxproprietor.net.dto.UserDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.nim.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class ApplyHousePresenter extends ActivityPresenter {

    public ApplyHousePresenter(Activity activity) {
        super(activity);
    }

    /**
     * The position is never sent to the server; it is only handed back to onApplySuccess when the
     * request succeeds, so the view can find the row.
     */
    public void applyHouse(CommonBean commonBean, int position) {
        requestApply(commonBean, position);
    }

    public void loadPersonHouses(int pageNum, int pageSize) {
        // Results are paged by pageNum and pageSize and go to showPersonHouses. onFailed is not
        // overridden here, so failures are left to SimpleCallback's own handling.
        API.of(HttpService.class).queryPersonHouse(
                UserSession.getCompanyId(),
                "",
                pageNum,
                pageSize).enqueue(new SimpleCallback<CommonListDTO>() {
            @Override
            public void onSuccess(CommonListDTO commonListDTO) {
                if (getView() != null) {
                    ((ApplyHouseView) getView()).showPersonHouses(commonListDTO.getCommonBeanList());
                }
            }
        });
    }

    public void login(CommonBean commonBean) {
        String phone = UserSession.getPhoneNumber();
        String password = UserSession.getPassword();
        // The stored NIM token is read before the request so requestLogin can skip a second NIM
        // login when the server returns the same token.
        String token = UserSession.getNeteaseToken();
        requestLogin(commonBean, phone, password, token);
    }

    private void requestLogin(CommonBean commonBean, String phone, String password, String token) {
        Log.d("gy", commonBean.getCommunityNumber() + "  ***  " + commonBean.getPersonNumber());
        // Integer.valueOf throws NumberFormatException before anything is sent if the community
        // number is not a plain decimal integer.
        API.of(HttpService.class).login(
                UserSession.getGtClientId(),
                phone,
                password,
                commonBean.getPersonNumber(),
                Integer.valueOf(commonBean.getCommunityNumber())).enqueue(new SimpleCallback<UserDTO>() {
            @Override
            public void onSuccess(UserDTO userDTO) {
                UserBean userBean = userDTO.getUserBean();
                if (userBean == null) {
                    if (getView() != null) {
                        ((ApplyHouseView) getView()).showError("登录失败，返回数据错误");
                    }
                } else {
                    // The password is put into the bean before it is serialised, so the JSON saved
                    // as the current user carries it.
                    userBean.setPassword(password);
                    UserSession.setToken(userBean.getToken());
                    UserSession.setExpireTime(userBean.getExpireTime());
                    UserSession.setCurrentUser(GsonUtil.toJson(userBean));
                    // There are three outcomes. With no NIM token, the view gets
                    // onLoginResult(true). A token equal to the stored non-blank one gives
                    // onLoginResult(false) without contacting NIM. Any other token goes to
                    // loginNim, which reports the result later.
                    if (StringUtils.isAnyBlank(userBean.getNeteaseToken())) {
                        if (getView() != null) {
                            ((ApplyHouseView) getView()).onLoginResult(true);
                        }
                    } else {
                        if (StringUtils.equalsNonBlank(token, userBean.getNeteaseToken())) {
                            if (getView() != null) {
                                ((ApplyHouseView) getView()).onLoginResult(false);
                            }
                        } else {
                            // The NIM account id is the community number and the phone number
                            // joined as strings, e.g. community 12 and phone 555 give "12555".
                            loginNim(userBean.getCommunityNumber() + userBean.getPhoneNumber(), userBean.getNeteaseToken());
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getView() != null) {
                    ((ApplyHouseView) getView()).showError(msg);
                }
            }
        });
    }

    private void loginNim(String neteaseAccId, String neteaseToken) {
        Log.e("gy", neteaseAccId + "  nim  ");
        // On success the login info is stored as JSON, the AVChat account is set, notifications
        // are turned on and the view gets onLoginResult(false). A failure or an exception shows an
        // error and then onLoginResult(true).
        NimUIKit.login(new LoginInfo(neteaseAccId, neteaseToken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.e("gy", "login success");
                UserSession.setNimInfo(GsonUtil.toJson(loginInfo));
                AVChatKit.setAccount(loginInfo.getAccount());
                NIMClient.toggleNotification(true);
                if (getView() != null) {
                    ((ApplyHouseView) getView()).onLoginResult(false);
                }
            }

            @Override
            public void onFailed(int code) {
                Log.e("gy", "login failure —> " + code);
                if (getView() == null) {
                    return;
                }
                // Codes 302 and 404 get a different message from all other codes; in every failure
                // case onLoginResult(true) follows.
                if (code == 302 || code == 404) {
                    ((ApplyHouseView) getView()).showError("onFailed");
                } else {
                    ((ApplyHouseView) getView()).showError("登录失败");
                }
                ((ApplyHouseView) getView()).onLoginResult(true);
            }

            @Override
            public void onException(Throwable throwable) {
                if (getView() == null) {
                    return;
                }
                ((ApplyHouseView) getView()).showError("onException");
                ((ApplyHouseView) getView()).onLoginResult(true);
            }
        });
    }

    private void requestApply(CommonBean commonBean, int position) {
        API.of(HttpService.class).applyHouse(
                UserSession.getCompanyId(),
                commonBean.getHouseNumber(),
                commonBean.getPersonNumber()).enqueue(new SimpleCallback<BaseDTO>() {
            @Override
            public void onSuccess(BaseDTO baseDTO) {
                if (getView() != null) {
                    ((ApplyHouseView) getView()).onApplySuccess(position);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getView() != null) {
                    ((ApplyHouseView) getView()).showError(msg);
                }
            }
        });
    }
}
