// Stand-in for the NetEase NIM SDK's AuthServiceObserver: keeps the online-status observers and calls them when the status changes.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {

    private final List<Observer<StatusCode>> observers = new ArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /**
     * The status the server reports for this client, e.g. a kick when the account logs in elsewhere.
     */
    public void notifyOnlineStatus(StatusCode status) {
        for (Observer<StatusCode> observer : new ArrayList<>(observers)) {
            observer.onEvent(status);
        }
    }
}
