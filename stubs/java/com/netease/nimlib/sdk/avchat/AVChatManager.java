// Stand-in for the NetEase NIM SDK's AVChatManager: keeps the incoming-call observers and hands them each call that arrives.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.ArrayList;
import java.util.List;

public class AVChatManager {

    private static final AVChatManager instance = new AVChatManager();

    private final List<Observer<AVChatData>> observers = new ArrayList<>();

    public static AVChatManager getInstance() {
        return instance;
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /**
     * A call arriving for this user (what the server pushes).
     */
    public void receiveIncomingCall(AVChatData data) {
        for (Observer<AVChatData> observer : new ArrayList<>(observers)) {
            observer.onEvent(data);
        }
    }
}
