/*
 * Static state set by the app through init and the setters, then read by the two package-private
 * callbacks that NimObserverManager triggers. init must run first: until it does, onIncomingCall
 * ignores every call. A kick clears the account, so repeated kick statuses reach the listener only
 * once. An incoming call becomes either a started activity or a started service, both carrying the
 * same two extras.
 */
package com.dalsazo.nim;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.dalsazo.kxproprietor.service.NotifyService;
import com.dalsazo.nim.config.AVChatKickListener;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Holds what the call module needs: the application context, the NIM account in use, the kick
 * listener and the user-info provider. Incoming calls reported by NimObserverManager are routed
 * here.
 */
public class AVChatKit {
    private static Context context;
    private static String account;
    private static AVChatKickListener kickListener;
    private static IUserInfoProvider userInfoProvider;

    public static void init(Context context) {
        // The application context is kept so the static field holds no activity; it is the context
        // later used to start the call screen or the service.
        AVChatKit.context = context.getApplicationContext();
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }

    public static void setKickListener(AVChatKickListener kickListener) {
        AVChatKit.kickListener = kickListener;
    }

    public static void setUserInfoProvider(IUserInfoProvider userInfoProvider) {
        AVChatKit.userInfoProvider = userInfoProvider;
    }

    /**
     * Only an account that was logged in can be kicked; it is forgotten afterwards.
     */
    static void onKicked() {
        if (account == null) {
            return;
        }
        // Cleared before the listener runs, so a later kick status returns at the check above.
        account = null;
        if (kickListener != null) {
            kickListener.onKicked(context);
        }
    }

    /**
     * In the foreground the call screen opens at once; in the background NotifyService posts a
     * notification that opens it.
     */
    static void onIncomingCall(AVChatData data) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // Both extras are put before the branch, so the screen and the service receive identical
        // data.
        intent.putExtra(AVChatActivity.KEY_CALL_CONFIG, data);
        intent.putExtra(AVChatActivity.KEY_DISPLAY_NAME, getDisplayName(data.getAccount()));
        if (isForeground()) {
            intent.setClass(context, AVChatActivity.class);
            // Needed to start an activity from the application context, which has no task of its
            // own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            intent.setClass(context, NotifyService.class);
            context.startService(intent);
        }
    }

    /**
     * The caller's name from the user-info provider, or the account when it knows none.
     */
    private static String getDisplayName(String caller) {
        UserInfo userInfo = userInfoProvider == null ? null : userInfoProvider.getUserInfo(caller);
        // An unset provider, an unknown user or a user with no name all fall back to the raw
        // account.
        if (userInfo == null || userInfo.getName() == null) {
            return caller;
        }
        return userInfo.getName();
    }

    private static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // A smaller importance value means more important, so only foreground importance or above
        // counts; an app that is merely visible takes the notification path.
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
