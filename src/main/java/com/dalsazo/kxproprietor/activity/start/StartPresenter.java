/*
 * Decides which screen follows the start screen and refreshes the session token when needed.
 * Routing happens only when all five permission checks in PermissionUtil pass. It then goes by
 * UserSession state: a first open goes to init-community, no current user goes to login, and
 * otherwise the token's expiry is checked. A token due for refresh goes to the server through
 * HttpService, and the new token and expiry are saved to UserSession before the main screen opens.
 */
package com.dalsazo.kxproprietor.activity.start;

import android.app.Activity;
import android.util.Log;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.TokenBean;
import com.dalsazo.kxproprietor.net.dto.TokenDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.PermissionUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;

import java.util.Objects;

public class StartPresenter extends ActivityPresenter {

    StartPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    public void checkPermissionsAndRoute() {
        // The && chain stops at the first check that returns false. In that case this method does
        // nothing, and routing waits for a later call such as the one from StartActivity's
        // permission result handler.
        if (PermissionUtil.checkCameraPermission(getActivity())
                && PermissionUtil.checkStoragePermission(getActivity())
                && PermissionUtil.checkRecordAudioPermission(getActivity())
                && PermissionUtil.checkFineLocationPermission(getActivity())
                && PermissionUtil.checkPhoneStatePermission(getActivity())) {
            routeByUserState();
        }
    }

    private void routeByUserState() {
        // The first-open check comes before the user check, so a first launch always goes to
        // init-community, even if a user is stored.
        if (UserSession.isFirstOpen()) {
            ((StartView) getView()).openInitCommunity();
        } else if (UserSession.getCurrentUser() == null) {
            ((StartView) getView()).openLogin();
        } else {
            checkTokenExpiry();
        }
    }

    private void checkTokenExpiry() {
        String token = UserSession.getToken();
        String tokenExpire = UserSession.getExpireTime();
        Log.d("gy", "expireTime = " + tokenExpire);
        // A blank token or a blank expiry time cannot be checked or refreshed, so the user must
        // log in again.
        if (StringUtils.isAnyBlank(token, tokenExpire)){
            ((StartView) getView()).openLogin();
        } else {
            // When ApiUtils.JudgeExpireTime returns true, the token is refreshed before the main
            // screen opens. Otherwise the main screen opens directly, unless the check has just
            // logged out a login expired for 30 days and opened the login screen.
            if (ApiUtils.JudgeExpireTime(getActivity(), tokenExpire)) {
                refreshToken();
            } else if (UserSession.getCurrentUser() != null) {
                ((StartView) getView()).openMain();
            }
        }
    }

    private void refreshToken() {
        HttpService httpService = API.of(HttpService.class);//刷新Token
        String token = UserSession.getToken();
        String clientId = UserSession.getGtClientId();
        String phone = UserSession.getPhoneNumber();
        String password = UserSession.getPassword();
        // requireNonNull makes a missing current user throw here instead of sending a null person
        // number in the request.
        String personNumber = Objects.requireNonNull(UserSession.getCurrentUser()).getPersonNumber();
        int communityNumber = UserSession.getCommunityNumber();

        httpService.refreshToken(token, clientId, phone, password, personNumber, communityNumber)
                .enqueue(new SimpleCallback<TokenDTO>() {
            @Override
            public void onSuccess(TokenDTO data) {
                TokenBean dto = data.getTokenBean();
                // A success response without a token bean shows an error and opens no screen, so
                // the user stays on the start screen.
                if (dto == null) {
                    if (getView() != null) {
                        ((StartView) getView()).showError("token 异常，请重新登录");
                    }
                } else {
                    // The new expiry and token are stored before the main screen opens, so later
                    // requests and the next launch's expiry check use them.
                    UserSession.setExpireTime(dto.getExpireTime());
                    UserSession.setToken(dto.getToken());

                    if (getView() != null) {
                        ((StartView) getView()).openMain();
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // getView is checked because the response arrives asynchronously and the view may
                // be gone. On failure the error is shown, but the main screen still opens with the
                // old token.
                if (getView() != null) {
                    ((StartView) getView()).showError(errorMsg);
                    ((StartView) getView()).openMain();
                }
            }
        });
    }

}
