// Stand-in for the NetEase NIM SDK's AuthService: holds the current login in memory.
package com.netease.nimlib.sdk.auth;

public class AuthService {

    private LoginInfo loginInfo;

    /**
     * Accepts any login whose account and token are both non-blank.
     */
    public boolean login(LoginInfo info) {
        // There is no server check here; the real login is asynchronous and returns a future.
        if (info == null || isBlank(info.getAccount()) || isBlank(info.getToken())) {
            return false;
        }
        loginInfo = info;
        return true;
    }

    public void logout() {
        loginInfo = null;
    }

    /**
     * The logged-in account, null when logged out.
     */
    public String getAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
