/*
 * Keeps one lazily created receiver that an Activity registers for minute ticks, time zone changes
 * and clock changes, and logs the last two. register and unregister both pass the same singleton,
 * so unregister finds the exact receiver that was registered. They must be given the same
 * Activity. Tick broadcasts fall to the default branch and are ignored.
 */
package com.dalsazo.kxproprietor.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.Objects;

public class TimeChangeReceiver extends BroadcastReceiver {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static TimeChangeReceiver instance;

    public static TimeChangeReceiver getInstance() {
        if (instance == null) {
            instance = new TimeChangeReceiver();
        }
        return instance;
    }

    public static void register(Activity context) {
        IntentFilter intentFilter = new IntentFilter();
        // 每分钟发出一个广播
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // 系统时区发生改变时启动
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // 系统时间发生改变时启动
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // A dynamically registered receiver stays registered only until unregister or the Activity
        // is destroyed, so callers pair this with unregister.
        context.registerReceiver(getInstance(), intentFilter);
    }

    public static void unregister(Activity context) {
        context.unregisterReceiver(getInstance());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null action throws here before the switch runs; ACTION_TIME_TICK, sent every minute,
        // reaches the default branch.
        switch (Objects.requireNonNull(action)) {
            case Intent.ACTION_TIMEZONE_CHANGED:
                Log.d("gy", "system time zone changed");
                break;
            case Intent.ACTION_TIME_CHANGED:
                Log.d("gy", "system time changed");
                break;
            default:
                break;
        }
    }
}
