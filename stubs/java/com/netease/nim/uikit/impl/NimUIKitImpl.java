// Stand-in for the NetEase NIM UI kit's NimUIKitImpl: keeps the kit's state in memory (current user, butler info, providers) and opens the chat screen.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.SessionActivity;
import com.netease.nim.uikit.entity.ButlerBean;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NimUIKitImpl {

    private static String account;
    private static String nick;
    private static String headImage;
    /** Butler JSON by IM account. */
    private static final Map<String, String> managerInfos = new HashMap<>();
    /**
     * The real kit's default provider reads profiles through the SDK's user service; this one
     * builds names only from the account, nick and butler fields kept here.
     */
    private static final IUserInfoProvider<UserInfo> userInfoProvider = new LocalUserInfoProvider();
    private static LocationProvider locationProvider;
    private static CustomPushContentProvider customPushContentProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;

    /**
     * Starts with an empty state, as a new process would.
     */
    public static void init(Context context) {
        account = null;
        nick = null;
        headImage = null;
        managerInfos.clear();
    }

    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    public static void setNick(String nick) {
        NimUIKitImpl.nick = nick;
    }

    public static void setHeadImage(String headImage) {
        NimUIKitImpl.headImage = headImage;
    }

    /**
     * Keeps the butler's JSON (a ButlerBean) so the butler's name shows for that account.
     */
    public static void setManangerInfo(String account, String butlerJson) {
        managerInfos.put(account, butlerJson);
    }

    public static IUserInfoProvider<UserInfo> getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static void startP2PSession(Context context, String account) {
        SessionActivity.start(context, account);
    }

    /**
     * Names come from what the kit knows: the own nick, a stored butler's name, else the account.
     */
    private static class LocalUserInfoProvider implements IUserInfoProvider<UserInfo> {

        @Override
        public UserInfo getUserInfo(String account) {
            String name = account;
            if (account != null && account.equals(NimUIKitImpl.account) && nick != null) {
                name = nick;
            } else if (managerInfos.containsKey(account)) {
                ButlerBean butler = new Gson().fromJson(managerInfos.get(account), ButlerBean.class);
                if (butler != null && butler.getWorkerName() != null) {
                    name = butler.getWorkerName();
                }
            }
            return new LocalUserInfo(account, name);
        }

        @Override
        public List<UserInfo> getUserInfo(List<String> accounts) {
            List<UserInfo> infos = new ArrayList<>();
            for (String account : accounts) {
                infos.add(getUserInfo(account));
            }
            return infos;
        }

        @Override
        public void getUserInfoAsync(String account, SimpleCallback<UserInfo> callback) {
            // Answers at once on the caller's thread with code 200, where the real kit may fetch a
            // profile from the server first.
            callback.onResult(true, getUserInfo(account), 200);
        }

        @Override
        public void getUserInfoAsync(List<String> accounts, SimpleCallback<List<UserInfo>> callback) {
            callback.onResult(true, getUserInfo(accounts), 200);
        }
    }

    private static class LocalUserInfo implements UserInfo {

        private final String account;
        private final String name;

        LocalUserInfo(String account, String name) {
            this.account = account;
            this.name = name;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
