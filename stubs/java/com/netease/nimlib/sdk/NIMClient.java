// Stand-in for the NetEase NIM SDK's NIMClient: starts the in-memory SDK, hands out its services and keeps the notification switch.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    private static boolean notificationEnabled;

    /**
     * Starts with fresh services, as a new process would; a stored login logs in again at once.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        services.clear();
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    /**
     * One instance per service class, made on first request.
     */
    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                // Real services are SDK-provided implementations of interfaces; here the class
                // itself is instantiated by reflection.
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such service: " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    /**
     * This stand-in shows no status-bar notifications; it only keeps the setting.
     */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }
}
