/*
 * Classifies the current connection on each connectivity broadcast as wired, wireless or none, and
 * logs the result. getNetworkType checks ethernet first, then Wi-Fi, so with both connected it
 * reports wired. Mobile data is not checked and counts as none. The three type fields hold 1, 2
 * and 0, which onReceive's switch matches as literal cases, so changing the field values would
 * break the log mapping.
 */
package com.dalsazo.kxproprietor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkReceiver extends BroadcastReceiver {


    /**
     * Set in the constructor together with wirelessType and noneType and returned by
     * getNetworkType.
     */
    public int wiredType;
    public int wirelessType;
    public int noneType;

    public NetworkReceiver() {
        this.wiredType = 1;
        this.wirelessType = 2;
        this.noneType = 0;
    }



    /**
     * Returns wiredType if the ethernet network is connected, else wirelessType if Wi-Fi is
     * connected, else noneType; a null NetworkInfo means that interface is absent and is treated
     * as not connected.
     */
    private int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return wiredType;
        } else if (wifiInfo != null && wifiInfo.isConnected()) {
            return wirelessType;
        } else {
            return noneType;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only connectivity-change broadcasts are handled; any other action leaves the receiver
        // doing nothing.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)
                || intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int type=getNetworkType(context);
            switch (type){
                case 0:
                    Log.i("NetworkReceiver", "-----------networktest---------无网络");
                    break;
                case 1:
                    Log.i("NetworkReceiver", "-----------networktest---------有线");
                    break;
                case 2:
                    Log.i("NetworkReceiver", "-----------networktest---------无线");
                    break;
            }
        }
    }
}
