/*
 * Holds the two observers as final fields of one instance, so the same objects are passed when
 * register is called with true and later with false. Both observers forward straight to AVChatKit.
 */
package com.dalsazo.nim;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * The app-wide NIM observers of the main process: kicks of the logged-in account and incoming
 * calls, both handed to AVChatKit.
 */
public class NimObserverManager {
    private static final NimObserverManager instance = new NimObserverManager();

    private final Observer<StatusCode> onlineStatusObserver = status -> {
        // All other status codes are ignored.
        if (status == StatusCode.KICKOUT || status == StatusCode.KICK_BY_OTHER_CLIENT) {
            AVChatKit.onKicked();
        }
    };

    private final Observer<AVChatData> incomingCallObserver = AVChatKit::onIncomingCall;

    public static NimObserverManager getInstance() {
        return instance;
    }

    public void register(boolean register) {
        // One flag for both observers: true subscribes them and false unsubscribes them together.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, register);
    }
}
