/*
 * Static helpers around the HTTP layer: a session-expiry check on a time string, a background
 * update check that can show a forced-update dialog, text and file bodies for multipart forms, and
 * the token refresh that APICallback starts when the server reports an expired token.
 */
package com.dalsazo.kxproprietor.net.module;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dalsazo.ActivityStack;
import com.dalsazo.AppContext;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.dialog.MustUpdateDialog;
import com.dalsazo.kxproprietor.entity.TokenBean;
import com.dalsazo.kxproprietor.entity.VersionBean;
import com.dalsazo.kxproprietor.net.dto.TokenDTO;
import com.dalsazo.kxproprietor.net.dto.VersionDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.utils.DateUtils;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

public class ApiUtils {

    /**
     * Parses stateTime with DATE_TIME_FORMAT and returns true for a blank time or an "expired"
     * unit. Past thirty days it toasts, logs out and returns false; otherwise unit "时" returns
     * false only when the value exceeds 12, and any other unit returns false. Example: unit "时"
     * with value 5 gives true, with value 20 gives false.
     */
    public static boolean JudgeExpireTime(Context context, String stateTime) {
        boolean b = true;
        if (StringUtils.isAnyBlank(stateTime))
            return b;

        if (DateUtils.isOverThirtyDays(DateUtil.parseMillis(stateTime, DateUtil.DATE_TIME_FORMAT))) {
            ToastUtils.showError(context, "登录失效，请重新登录");
            ActivityStack.logout(false);
            return false;
        } else {
            String timeLeftUnit = DateUtils.getTimeLeftUnit(DateUtil.parseMillis(stateTime, DateUtil.DATE_TIME_FORMAT));
            int timeLeftValue = DateUtils.getTimeLeftValue(DateUtil.parseMillis(stateTime, DateUtil.DATE_TIME_FORMAT));

            if (StringUtils.equalsNonBlank(timeLeftUnit, "expired")) {
                return b;
            } else if (StringUtils.equalsNonBlank(timeLeftUnit, "时")) {
                if (timeLeftValue > 12)
                    return false;
            } else {
                return false;
            }
        }

        return b;
    }

    /**
     * Sends device serial, model, a fixed "9", company, community and version code; the result is
     * handled only in the callback, and the method returns at once.
     */
    public static void checkVersionUpdateTask() {

        Call<VersionDTO> call = API.of(HttpService.class).checkUpdate(
                UserSession.getDeviceSerial(),
                AndroidUtils.getModel(),
                "9",
                UserSession.getCompanyId(),
                String.valueOf(UserSession.getCommunityNumber()),
                AndroidUtils.getVersionCode(AppContext.getInstance())
        );
        call.enqueue(new SimpleCallback<VersionDTO>() {
            @Override
            public void onSuccess(VersionDTO versionDTO) {
                if (versionDTO == null)
                    return;
                VersionBean version = versionDTO.getVersion();
                if (version == null)
                    return;

                // Only priority 2 acts; Objects.requireNonNull throws when no activity is on the
                // stack, so the dialog is shown only with a host activity.
                if (version.getPriority() == 2) {//2强制更新
                    Activity topActivity = ActivityStack.top();
                    Objects.requireNonNull(topActivity);
                    new MustUpdateDialog(topActivity, version).show();
                }
            }

            // Overridden empty so a failed update check stays silent instead of toasting.
            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * Wraps the whole file as a multipart/form-data part; OkHttp reads the file when the request
     * body is written, not here.
     */
    public static RequestBody getImageBody(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * Parts like this fill the form map that PayUtils.setMapData sends.
     */
    public static RequestBody getTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * Sends the current token with the stored credentials; the request also carries that same
     * token in a header through the API interceptor.
     */
    public static void refreshToken() {
        Log.d("gy", "refreshToken");
        Call<TokenDTO> call = API.of(HttpService.class).refreshToken(
                UserSession.getToken(),
                UserSession.getGtClientId(),
                UserSession.getPhoneNumber(),
                UserSession.getPassword(),
                UserSession.getPersonNumber(),
                UserSession.getCommunityNumber()
        );
        call.enqueue(new SimpleCallback<TokenDTO>() {
                         @Override
                         public void onSuccess(TokenDTO tokenDTO) {
                             TokenBean tokenBean = tokenDTO.getTokenBean();
                             if (tokenBean == null) {
                                 ToastUtils.showError(AppContext.getInstance(),"token 异常，请重新登录");
                                 return;
                             }
                             // Expire time is saved before the token, and both only when the
                             // response carries a TokenBean.
                             UserSession.setExpireTime(tokenBean.getExpireTime());
                             UserSession.setToken(tokenBean.getToken());
                         }

                         @Override
                         public void onFailed(String error) {
                             // Replaces the default toast with an error-styled one.
                             ToastUtils.showError(AppContext.getInstance(),error);
                         }

                     }
        );

    }

}
