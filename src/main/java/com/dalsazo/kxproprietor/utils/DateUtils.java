/*
 * Converts date strings to epoch milliseconds and turns the gap between a timestamp and the
 * current clock into counts of hours, minutes, days, months or years. It uses fixed millisecond
 * constants rather than calendar arithmetic, and each method reads the clock itself.
 */
package com.dalsazo.kxproprietor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 把非标准化日期字符串转成时间戳
     */
    public static Long toMillis(String dateTime) {
        // A string that does not match yyyy-MM-dd HH:mm:ss, parsed in the default time zone,
        // yields the current time instead of an error.
        Long millis;
        // 指定格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(dateTime);
            millis = date.getTime();
        } catch (ParseException e) {
            millis = System.currentTimeMillis();
        }
        return millis;
    }

    /**
     * 给定时间戳距离当前时间还剩的时间的值，如一时或分。
     */
    public static int getTimeLeftValue(long endTime) {
        int value = 0;

        Date curTime = new Date();
        long curTimeL = curTime.getTime();

        long surplusTime = endTime - curTimeL;

        // Boundaries are strict: exactly 3600000 ms left gives 60 minutes, 3600001 ms gives 1
        // hour, and 60000 ms or less, including a past endTime, gives 0; division truncates, so
        // 7199999 ms is 1 hour.
        if (surplusTime > 3600000) {
            value = Long.valueOf(surplusTime / 3600000).intValue();
        } else if (surplusTime > 60000) {
            value = Long.valueOf(surplusTime / 60000).intValue();
        }
        return value;
    }

    /**
     * 是否正在进行，如已经结束返回“expired”，否则返回“时”、“分”或“now”。
     */
    public static String getTimeLeftUnit(long endTime) {
        String surplusUnit = "";
        Date curTime = new Date();
        long curTimeL = curTime.getTime();
        // Uses the same thresholds as getTimeLeftValue, so the pair reads for example 2 and 时; an
        // endTime equal to now already counts as expired.
        if (curTimeL >= endTime) {
            surplusUnit = "expired";
        } else {
            long surplusTime = endTime - curTimeL;
            if (surplusTime > 3600000) {
                surplusUnit = "时";
            } else if (surplusTime > 60000) {
                surplusUnit = "分";
            } else {
                surplusUnit = "now";
            }
        }
        return surplusUnit;
    }

    public static boolean isOverThirtyDays(long startTime) {

        long cha = new Date().getTime() - startTime;
        int day = 30;
        int mDay = 0;

        // Whole elapsed days are truncated, so 30 days minus one millisecond gives 29 and returns
        // false; a start time in the future gives a negative gap and false.
        if (cha > 86400000) {
            mDay = (int) (cha / 86400000);
            return mDay >= day;
        }
        return false;
    }

    public static String formatTimeAgo(long time) {
        String timeAgo = "";

        long cha = new Date().getTime() - time;
        // Years count as 372 days (32140800000 ms) and months as 31 days (2678400000 ms); for
        // example a 40-day gap gives 1个月前, and anything up to one minute, or a future time, gives
        // 刚刚.
        if (cha > 32140800000L) {
            timeAgo = cha / 32140800000L + "年前";
        } else if (cha > 2678400000L) {
            timeAgo = cha / 2678400000L + "个月前";
        } else if (cha > 86400000) {
            timeAgo = cha / 86400000 + "天前";
        } else if (cha > 3600000) {
            timeAgo = cha / 3600000 + "个小时前";
        } else if (cha > 60000) {
            timeAgo = cha / 60000 + "分钟前";
        } else {
            timeAgo = "刚刚";
        }

        return timeAgo;
    }


}
