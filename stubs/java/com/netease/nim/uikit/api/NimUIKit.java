// Stand-in for the NetEase NIM UI kit's NimUIKit: the kit's entry points (start, providers, login, current user, opening a chat); the state lives in NimUIKitImpl.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class NimUIKit {

    /** The code onFailed gets when the account or token is blank. */
    private static final int CODE_LOGIN_REFUSED = 400;

    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    /**
     * Logs in through the SDK's AuthService: onSuccess with the same LoginInfo when account and
     * token are non-blank, onFailed otherwise.
     */
    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        // Decides at once and calls the callback before returning, while the NIM UI kit logs in
        // with the server asynchronously and returns an AbortableFuture.
        if (NIMClient.getService(AuthService.class).login(loginInfo)) {
            NimUIKitImpl.setAccount(loginInfo.getAccount());
            callback.onSuccess(loginInfo);
        } else {
            callback.onFailed(CODE_LOGIN_REFUSED);
        }
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    public static void setNick(String nick) {
        NimUIKitImpl.setNick(nick);
    }

    public static void setHeadImage(String headImage) {
        NimUIKitImpl.setHeadImage(headImage);
    }

    public static IUserInfoProvider<UserInfo> getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static void setLocationProvider(LocationProvider provider) {
        NimUIKitImpl.setLocationProvider(provider);
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        NimUIKitImpl.setCustomPushContentProvider(provider);
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        NimUIKitImpl.setOnlineStateContentProvider(provider);
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKitImpl.startP2PSession(context, account);
    }
}
