// Stand-in for the NetEase NIM UI kit's LocationProvider: what the app plugs in to pick and show locations in chats.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

public interface LocationProvider {

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);

    interface Callback {

        void onSuccess(double longitude, double latitude, String address);
    }
}
