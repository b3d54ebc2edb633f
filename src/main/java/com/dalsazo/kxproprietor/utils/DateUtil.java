/*
 * Formats and parses dates with a set of shared SimpleDateFormat patterns, and computes the first
 * and last day of a month as yyyy-MM-dd text. The month helpers take a one-based month. When it is
 * zero or negative, they fall back to the month before the current one, and the year variants
 * likewise fall back to the current year. All parsing goes through parseDate, which turns a
 * ParseException into the current time, so parseMonth and parseMillis never fail on unparsable
 * text.
 */
package com.dalsazo.kxproprietor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat CN_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * T and Z are quoted literals, so the Z is matched as plain text and the default time zone
     * applies, not UTC.
     */
    public static final SimpleDateFormat DATE_TIME_MILLIS_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_TIME_DASH_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT2 = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat YEAR_MONTH_FORMAT = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat CN_YEAR_MONTH_FORMAT = new SimpleDateFormat("yyyy年MM月");
    public static final SimpleDateFormat CN_YEAR_FORMAT = new SimpleDateFormat("yyyy年");

    public static String getFirstDayOfMonth(int monthLocale) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, hence the minus one: 3 selects March, and 0 during March
        // selects February. In January the fallback sets -1, which the lenient Calendar rolls to
        // December of the previous year.
        calendar.set(Calendar.MONTH, monthLocale > 0 ? monthLocale - 1 : month - 1);
        // Fields are resolved only at getTime, so setting day 1 after the month still keeps
        // today's day number from spilling into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return DateUtil.DATE_FORMAT.format(calendar.getTime());
    }

    public static String getFirstDayOfMonthInYear(int monthLocale, int yearLocale) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.MONTH, monthLocale > 0 ? monthLocale - 1 : month - 1);
        // A zero or negative year keeps the current year.
        calendar.set(Calendar.YEAR, yearLocale > 0 ? yearLocale : year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return DateUtil.DATE_FORMAT.format(calendar.getTime());
    }

    public static String getLastDayOfMonth(int monthLocale) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        // Day 1 is set before the month because getActualMaximum below resolves the fields: on the
        // 31st, switching to February with day 31 would resolve into March and return March's last
        // day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, monthLocale > 0 ? monthLocale - 1 : month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return DateUtil.DATE_FORMAT.format(calendar.getTime());
    }

    public static String getLastDayOfMonthInYear(int monthLocale, int yearLocale) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, monthLocale > 0 ? monthLocale - 1 : month - 1);
        calendar.set(Calendar.YEAR, yearLocale > 0 ? yearLocale : year);
        // The year is set before getActualMaximum, so February's length follows the requested
        // year: 29 in a leap year, 28 otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return DateUtil.DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * 格式化当前时间
     *
     * @param format 日期格式
     * @return 格式化后日期
     */
    public static String formatNow(SimpleDateFormat format) {
        return formatDate(new Date(), format);
    }

    /**
     * 格式化毫秒数时间
     *
     * @param timeMillis 毫秒数时间
     * @param format     日期格式
     * @return 格式化后日期
     */
    public static String formatMillis(long timeMillis, SimpleDateFormat format) {
        return formatDate(new Date(timeMillis), format);
    }

    /**
     * 格式化日期
     *
     * @param date   日期
     * @param format 格式
     * @return 格式化后
     */
    public static String formatDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * 解析月份
     *
     * @param date   日期
     * @param format 格式
     * @return 月份
     */
    public static int parseMonth(String date, SimpleDateFormat format) {
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(date, format));
        // Adding one gives 1 to 12; unparsable text yields the current month.
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 根据Calendar 取得 星期几
     *
     * @param calendar Calendar
     * @return 星期几
     */
    public static String getWeekdayName(Calendar calendar) {
        // Maps DAY_OF_WEEK to a Chinese weekday label; the final branch, which also returns
        // Monday's label, only serves values outside SUNDAY to SATURDAY.
        if (Calendar.MONDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            return "星期一";
        } else if (Calendar.TUESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            return "星期二";
        } else if (Calendar.WEDNESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            return "星期三";
        } else if (Calendar.THURSDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            return "星期四";
        } else if (Calendar.FRIDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            return "星期五";
        } else if (Calendar.SATURDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            return "星期六";
        } else if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            return "星期日";
        } else {
            return "星期一";
        }
    }


    /**
     * 解析日期
     *
     * @param date   日期字符串
     * @param format 格式
     * @return 解析后的日期
     */
    public static Date parseDate(String date, SimpleDateFormat format) {
        Date d;
        try {
            // Only ParseException is caught, and a failure returns the current time rather than
            // null, so callers can't tell it from a parsed date; text trailing a successful match
            // is ignored.
            d = format.parse(date);
        } catch (ParseException e) {
            d = new Date();
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 解析日期
     *
     * @param date   日期字符串
     * @param format 格式
     * @return 解析后的毫秒数
     */
    public static long parseMillis(String date, SimpleDateFormat format) {
        // Epoch milliseconds of the parsed date, or of the current time when parsing fails.
        return parseDate(date, format).getTime();
    }
}
