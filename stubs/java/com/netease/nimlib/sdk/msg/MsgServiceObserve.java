// Stand-in for the NetEase NIM SDK's MsgServiceObserve: registers observers and calls them when MsgService reports a change.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * In the SDK, MsgServiceObserve is an interface obtained from NIMClient.getService; this stub is a
 * class that holds its own observer lists and adds notify methods.
 */
public class MsgServiceObserve {

    private final List<Observer<BroadcastMessage>> broadcastObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentContactObservers = new ArrayList<>();

    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        toggle(broadcastObservers, observer, register);
    }

    /**
     * The observer gets the whole recent list, newest first, after each change.
     */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        toggle(recentContactObservers, observer, register);
    }

    void notifyBroadcastMessage(BroadcastMessage message) {
        for (Observer<BroadcastMessage> observer : new ArrayList<>(broadcastObservers)) {
            observer.onEvent(message);
        }
    }

    void notifyRecentContact(List<RecentContact> recentContacts) {
        for (Observer<List<RecentContact>> observer : new ArrayList<>(recentContactObservers)) {
            observer.onEvent(recentContacts);
        }
    }

    private static <T> void toggle(List<T> observers, T observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }
}
