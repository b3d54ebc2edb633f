/*
 * Drives ChooseActivity's network and session work: loading and deleting bound entries, logging in
 * to another community and fetching its details. A switch first runs login. On success it refills
 * UserSession, registers a push tag, enables push and attempts a NIM login. Every branch after a
 * stored login ends by calling onSwitchRequested, which makes the activity call loadCommunities.
 * Failures go to showError, and each callback checks getView() first, dropping results once the
 * view is gone.
 */
package com.dalsazo.kxproprietor.activity.main.choose;

import android.app.Activity;
import android.util.Log;

import com.dalsazo.AppContext;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.entity.UserBean;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.CommunityDTO;
import com.dalsazo.kxproprietor.net.dto.PersonBlindDTO;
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

import java.util.List;

public class ChoosePresenter extends ActivityPresenter {
    public ChoosePresenter(Activity activity) {
        super(activity);
    }

    /**
     * Deletes one bound entry by its data number under the session's company id. Only success or
     * failure is reported; the response body is not read.
     */
    public void deleteBlind(int dataNumber) {
        API.of(HttpService.class)
                .del_personBlind(UserSession.getCompanyId(),dataNumber)
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO dto) {
                        if (getView() != null) {
                            ((ChooseView) getView()).onUnbindSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((ChooseView) getView()).showError(error);
                        }
                    }
                });
    }

    /**
     * Forwards unchanged to doLogin; loadCommunities below likewise only forwards to
     * fetchCommunities.
     */
    public void login(int companyNumber, String phoneNumber, String password) {
        doLogin(companyNumber, phoneNumber, password);
    }

    public void loadCommunities(String companyNumber) {
        fetchCommunities(companyNumber);
    }

    private void doLogin(int companyNumber, String phoneNumber, String password) {
        // Sends the push client id, the account, the password, an empty string in the fourth
        // position, and the number. The password must already be plain text; ChooseActivity
        // decrypts stored passwords before calling.
        API.of(HttpService.class).login(UserSession.getGtClientId(), phoneNumber, password, "",companyNumber).enqueue(new SimpleCallback<UserDTO>() {
            @Override
            public void onSuccess(UserDTO dto) {
                UserBean user = dto.getUserBean();
                // A success without a user body is reported as an error and returns before
                // clearSession, so the existing session is left untouched.
                if (user == null) {
                    if (getView() != null) {
                        ((ChooseView) getView()).showError("登录失败，返回数据错误");
                    }
                    return;
                }
                // The old session is cleared before the new token, expiry and user are written, so
                // the clear cannot wipe those writes. The password is set on the user first so
                // that the stored JSON carries it.
                UserSession.clearSession();
                user.setPassword(password);
                UserSession.setToken(user.getToken());
                UserSession.setExpireTime(user.getExpireTime());
                UserSession.setCurrentUser(GsonUtil.toJson(user));
                // registerPushTag reads the community number from UserSession, so it has to run
                // after the new user is stored.
                registerPushTag();
                PushManager.getInstance().turnOnPush(AppContext.getInstance());
                // Without a NIM token the NIM login is skipped and the switch continues with flag
                // true.
                if (StringUtils.isAnyBlank(user.getNeteaseToken())) {
                    if (getView() != null) {
                        ((ChooseView) getView()).onSwitchRequested(true);
                    }
                    return;
                }
                // The NIM account is built as getCommunityNumber() + getPhoneNumber() of the newly
                // logged-in user.
                loginNim(user.getCommunityNumber()+user.getPhoneNumber(), user.getNeteaseToken());
            }

            @Override
            public void onFailed(String error) {
                if (getView() != null) {
                    ((ChooseView) getView()).showError(error);
                }
            }
        });
    }

    /**
     * Logs in to NIM. On success it saves the login info as JSON, sets the account for both
     * AVChatKit and NimUIKit, takes the nickname from the session and turns notifications on. The
     * head image is set in a background task via ThreadUtils. Success reports flag false, while
     * failure codes and exceptions report true, so the community switch goes on either way.
     */
    private void loginNim(String account, String token) {
        Log.e("gy", account + "  nim");
        final LoginInfo userInfo = new LoginInfo(account, token);
        NimUIKit.login(userInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.e("gy", "login success");
                UserSession.setNimInfo(GsonUtil.toJson(loginInfo));
                AVChatKit.setAccount(loginInfo.getAccount());
                NimUIKit.setAccount(loginInfo.getAccount());
                NimUIKit.setNick(UserSession.getUserName());
                NIMClient.toggleNotification(true);
                ThreadUtils.submit(new Runnable() {
                    @Override
                    public void run() {
                        NimUIKit.setHeadImage(UserSession.getFaceImage());
                    }
                });
                if (getView() != null) {
                    ((ChooseView) getView()).onSwitchRequested(false);
                }
            }

            @Override
            public void onFailed(int i) {
                Log.e("gy", "login failure —> " + i);
                if (getView() != null) {
                    ((ChooseView) getView()).onSwitchRequested(true);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (getView() != null) {
                    ((ChooseView) getView()).onSwitchRequested(true);
                }
            }
        });
    }

    /**
     * Uses the single-argument queryCommunity with the number passed in. The returned list,
     * possibly null, goes to onCommunitiesLoaded, which keeps only its first entry.
     */
    private void fetchCommunities(final String companyNumber) {
        API.of(HttpService.class).queryCommunity(companyNumber).enqueue(new SimpleCallback<CommunityDTO>() {
            @Override
            public void onSuccess(CommunityDTO dto) {
                List<CommunityBean> communityBeans = dto.getCommunityBeanList();
                if (getView() != null) {
                    ((ChooseView) getView()).onCommunitiesLoaded(communityBeans);
                }
            }

            @Override
            public void onFailed(String error) {
                if (getView() != null) {
                    ((ChooseView) getView()).showError(error);
                }
            }
        });
    }

    private void registerPushTag() {
        // The tag name is the session's community number prefixed with XQ; for example, community
        // 1024 gives XQ1024.
        String communityNumber = "XQ" + String.valueOf(UserSession.getCommunityNumber());
        Log.d("gy", "communityNumber  =" + communityNumber);
        int gtTagResult;
        Tag[] tags = new Tag[1];
        // The loop runs once to fill the single-slot array. The same name is also passed as
        // setTag's third argument, and the returned code is only logged.
        for (int i = 0; i < 1; i++) {
            Tag t = new Tag();
            t.setName(communityNumber);
            tags[i] = t;
            Log.d("gyGeTuiSDK", tags[i].getName());
        }
        gtTagResult = PushManager.getInstance().setTag(getActivity(), tags, communityNumber);
        Log.d("gyGeTuiSDK", "gtTagResult = " + gtTagResult);
    }

    public void loadBlinds() {
        // Fetches the bound entries for the session's company id and hands the list to
        // showPersonBlinds exactly as returned.
        API.of(HttpService.class).queryPersonBlind(UserSession.getCompanyId()).enqueue(new SimpleCallback<PersonBlindDTO>() {
            @Override
            public void onSuccess(PersonBlindDTO dto) {
                if (getView() != null) {
                    ((ChooseView) getView()).showPersonBlinds(dto.getBeanList());
                }
            }

            @Override
            public void onFailed(String error) {
                if (getView() != null) {
                    ((ChooseView) getView()).showError(error);
                }
            }
        });
    }
}
