/*
 * Tells whether a tap on the same control comes within a time window of the last accepted tap,
 * using one static record shared by all callers.
 */
package com.dalsazo.kxproprietor.utils;

import android.util.Log;

public class DoubleClickUtil {
    private static int lastClickId = -1;
    private static long lastClickTime=0;

    public static boolean isFastDoubleClick(int id, long intervalTime) {
        long nowTime = System.currentTimeMillis();
        // A different id, or no earlier tap, is accepted and becomes the new reference.
        if (lastClickId != id || lastClickTime <= 0) {
            lastClickTime=nowTime;
            lastClickId=id;
            return false;
        }

        // Rejected taps do not move the reference time: with a 500 ms interval, taps at 0, 300 and
        // 600 ms return false, true and false.
        if (nowTime - lastClickTime < intervalTime) {
            Log.v("isFastDoubleClick","短时间内按钮多次触发");
            return true;
        }

        lastClickTime=nowTime;
        lastClickId=id;
        return false;
    }
}
