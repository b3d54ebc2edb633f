/*
 * Converts between epoch milliseconds and date strings in the pattern constants, and derives
 * relative-time labels and counts from the difference to the current clock. Each call builds a new
 * SimpleDateFormat in the default time zone, except the getChina methods, which fix the zone to
 * GMT+08. The string-to-string converters use java.time on API 26 and above and fall back to this
 * class's SimpleDateFormat helpers below it. Parse failures are absorbed with fallback values that
 * differ by method: the current time, 0 or 0L.
 */
package com.netease.nim.uikit.common.util;

import android.annotation.SuppressLint;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {

    public static final String CM = "yyyy-MM-dd HH:mm:ss";
    public static final String CM_1 = "yyyy-MM-dd HH:mm";
    public static final String DD = "dd";
    public static final  String HH = "HH:mm:ss";
    public static final String HH_1 = "HH:mm";
    public static final String SIMPLY = "yyyy-MM-dd";

    public static final String YM = "yyyy-MM";



    /**
     * The long is boxed and passed to format as a Number, which SimpleDateFormat treats as epoch
     * milliseconds.
     */
    public static String SimpleString(long ms, String pattern) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(ms);
    }

    /**
     * A null argument throws NullPointerException when it is unboxed for new Long.
     */
    public static String SimpleString(Long date) {
        SimpleDateFormat sf = new SimpleDateFormat(CM);
        return sf.format(new Long(date));

    }

    public static String SimpleString1(Long date) {
        SimpleDateFormat sf = new SimpleDateFormat(SIMPLY);
        return sf.format(new Long(date));

    }

    /**
     * Unparseable input yields the current time instead of an error; parse matches from the start,
     * so trailing text after the pattern is ignored.
     */
    public static Long StringSimple(String date) {
        SimpleDateFormat sf = new SimpleDateFormat(CM);
        try {
            return sf.parse(date).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * The pattern stops at minutes, so on a full "yyyy-MM-dd HH:mm:ss" string the seconds are left
     * unread and dropped.
     */
    public static Long StringSimple1(String date) {
        SimpleDateFormat sf = new SimpleDateFormat(CM_1);
        try {
            return sf.parse(date).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * Returns 0 on failure, unlike StringSimple, which returns the current time.
     */
    public static long StringSimpleYMD(String date) {
        SimpleDateFormat sf = new SimpleDateFormat(SIMPLY);
        try {
            return sf.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String TimeString(Long date) {
        SimpleDateFormat sf = new SimpleDateFormat(HH);
        return sf.format(new Long(date));

    }

    // 返回距离目标时间的时间单位
    public static String differenceUnit(long startTime2) {
        Date date = new Date();
        long s1 = date.getTime();
        // Returns "expired" once the target is reached. Comparisons are strict: 90 minutes left
        // gives the hour label, but exactly 60 minutes gives the minute label.
        if (s1 >= startTime2) {
            return "expired";
        }
        long s = startTime2 - s1;
        if (s > hour) { // 超过1小时
            return "时";
        } else if (s > minute) { // 超过1分钟
            return "分";
        } else {
            return "now";
        }
    }

    // 距离目标时间的间隔数值
    public static int differenceNumber(long startTime2) {
        Date date = new Date();
        long s1 = date.getTime();
        long s = startTime2 - s1;
        // Picks the largest of day, hour or minute that s exceeds, then divides with truncation:
        // 25 hours gives 1 (day), 90 minutes gives 1 (hour), and one minute or less, including
        // past targets, gives 0.
        long unit = day;
        if (s <= unit ) { // 不超过1天
            unit = hour;
            if (s <= unit) { // 不超过1小时
                unit = minute;
                if (s <= unit){
                    return 0;
                }
            }
        }
        return Long.valueOf(s / unit).intValue();
    }

    /**
     * 是否过期30天
     */
    public static boolean expireThirtyDays(long time) {
        Date date = new Date();
        long s1 = date.getTime();
        long s = s1 - time;
        // day is truncated, so the result is true only after 30 whole days; future times make s
        // negative and give false.
        int day = (int) (s / (24 * 60 * 60 * 1000));
        return s > (24 * 60 * 60 * 1000) && day >= 30;
    }

    /**
     * 获取中国时区的时间
     */
    public static String getChinaHM() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CM_1);
        // GMT+08 is fixed here, so the result does not depend on the device's zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String time = simpleDateFormat.format(new Date());
        return time;
    }

    public static String getChinaTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CM);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String time = simpleDateFormat.format(new Date());
        return time;
    }
    public static String getChinaTimeYM(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YM);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String time = simpleDateFormat.format(new Date());
        return time;
    }
    public static String getChinaYMD(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SIMPLY);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String time = simpleDateFormat.format(new Date());
        return time;
    }

    public static int getDay(String yMd){
        // On API 26+ LocalDate.parse needs ISO yyyy-MM-dd and throws DateTimeParseException on bad
        // input; older devices go through StringSimpleYMD, which returns 0 on failure, and read
        // the day digits in the default zone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.time.LocalDate localDate = java.time.LocalDate.parse(yMd);
            return localDate.getDayOfMonth();
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DD);
            Date date = new Date(StringSimpleYMD(yMd));
            return Integer.parseInt(simpleDateFormat.format(date));
        }
    }


    private static final long day = 24 * 60 * 60 * 1000; // 天
    private static final long hour = 60 * 60 * 1000;// 小时
    private static final long minute = 60 * 1000;// 分钟
    /**
     * Month and year are approximated as 31 and 372 days, so 400 days ago shows as 1 year.
     */
    private static final long month = 31L * 24 * 60 * 60 * 1000; // 月
    private static final long year = 12L * 31 * 24 * 60 * 60 * 1000; // 年

    /**
     * @param millisTime 毫秒
     */
    public static String getTimeFormatText(long millisTime) {
        // Checks units from largest to smallest with strict comparisons and truncating division: 3
        // days 5 hours ago gives "3天前". Future times give a negative diff and fall through to the
        // final label.
        long diff = new Date().getTime() - millisTime;
        long r = 0;
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 获取小时的差值
     */
    public static String getOffsetTime(long time) {
        // time is a duration in milliseconds, not a timestamp: 150 minutes gives "2", and one hour
        // or less gives an empty string.
        if (time > hour) {
            return String.valueOf((time / hour));
        }
        return "";
    }


    public static Long getStringHHMM(String yMDHMS) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(CM_1);
        try {
            return simpleDateFormat.parse(yMDHMS).getTime();
        } catch (ParseException parseException) {
            // Returns 0L on failure, so callers cannot tell a bad string from the epoch.
            return 0L;
        }
    }


    /**
     * 获取小时
     * "yyyy-MM-dd HH:mm:ss" => "yyyy-MM-dd HH:mm"
     */
    public static String getStringHM(String yMDHMS) {
        String h;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // java.time parsing needs the whole string to match CM and throws
            // DateTimeParseException otherwise, while the fallback returns the current time.
            DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern(CM);
            java.time.LocalDateTime parse = java.time.LocalDateTime.parse(yMDHMS, ofPattern);
            java.time.format.DateTimeFormatter outFormat = DateTimeFormatter.ofPattern(CM_1);
            h = parse.format(outFormat);
        } else {

            // The fallback parses only to minutes through StringSimple1, which is enough for this
            // output pattern.
            h = SimpleString(StringSimple1(yMDHMS), CM_1);
        }
        return h;
    }

    /**
     * 获取小时
     * "yyyy-MM-dd HH:mm:ss" => "HH:mm:ss"
     */
    public static String getStringHMS(String yMDHMS) {
        String hms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern(CM);
            java.time.LocalDateTime parse = java.time.LocalDateTime.parse(yMDHMS, ofPattern);
            java.time.format.DateTimeFormatter outFormat = DateTimeFormatter.ofPattern(HH);
            hms = parse.format(outFormat);
        } else {
            hms = SimpleString(StringSimple1(yMDHMS), HH);
        }
        return hms;
    }

    /**
     * 获取小时
     * "yyyy-MM-dd HH:mm:ss" => format
     */
    public static String getStringHMS(String yMDHMS, String format) {
        String hms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern(CM);
            java.time.LocalDateTime parse = java.time.LocalDateTime.parse(yMDHMS, ofPattern);
            // format is applied by DateTimeFormatter here and by SimpleDateFormat in the fallback,
            // so it should use pattern letters that both accept.
            java.time.format.DateTimeFormatter outFormat = DateTimeFormatter.ofPattern(format);
            hms = parse.format(outFormat);
        } else {
            hms = SimpleString(StringSimple1(yMDHMS), format);
        }
        return hms;
    }


}
