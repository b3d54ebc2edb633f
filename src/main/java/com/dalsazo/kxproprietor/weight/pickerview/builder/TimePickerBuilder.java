/*
 * Collects the look, range and start value of a time picker through chained setters that each
 * return the builder; build then hands all of them, with the listener, to a TimePickerView. Fields
 * left null (type, the range ends, the start date) are resolved only in build, so the setters may
 * be called in any order before it. Several setters take a value and drop it, so a call chain that
 * uses them still compiles and runs without changing the picker.
 */
package com.dalsazo.kxproprietor.weight.pickerview.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.dalsazo.kxproprietor.weight.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Settings of a TimePickerView. Without setType the wheels are year/month/day once a year range
 * or a date is given, otherwise hour/minute.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    /**
     * Which wheels show, in the order year, month, day, hour, minute, second; it stays null until
     * setType, and build chooses a default when it is.
     */
    private boolean[] type;
    /**
     * Units written after each wheel's values, in the same six-slot order as type.
     */
    private String[] labels = {"年", "月", "日", "时", "分", "秒"};
    private String title = "";
    private String submitText = "确定";
    private int submitColor = Color.parseColor("#009900");
    private int cancelColor = Color.parseColor("#999999");
    private int submitTextSize = 16;
    private int titleSize = 18;
    private int contentTextSize = 18;
    private int textColorCenter = Color.BLACK;
    /**
     * Passed to the picker unchanged; false unless isCyclic is called.
     */
    private boolean cyclic;
    /**
     * If any of these three is non-null, build switches the default wheels to the date form.
     */
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
        this.labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    /**
     * Text size of the wheels.
     */
    public TimePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * The wheels draw the other rows in the centre colour faded, so this colour is not used.
     */
    public TimePickerBuilder setTextColorOut(int textColorOut) {
        return this;
    }

    /**
     * The wheels draw their own divider, so this colour is not used.
     */
    public TimePickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    /**
     * The wheels space their rows themselves, so this value is not used.
     */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /**
     * The wheels are centred in their columns, so these offsets are not used.
     */
    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int minutes, int seconds) {
        return this;
    }

    /**
     * The picker shows as a dialog over the current window, so no decor view is needed.
     */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    public TimePickerBuilder setRangeStart(int year) {
        startDate = Calendar.getInstance();
        // The start covers the whole first day of the year, from midnight on the first of January.
        startDate.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        return this;
    }

    public TimePickerBuilder setRangeEnd(int year) {
        endDate = Calendar.getInstance();
        // The end is the last second of the year, so the whole year is in range;
        // setRangeStart(2000) with setRangeEnd(2010) spans eleven full years.
        endDate.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // The caller's Calendar objects are kept as given, so changing them before build changes
        // the range.
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * The date the wheels open on, "yyyy-MM-dd"; text in another form leaves today.
     */
    public TimePickerBuilder setDate(String date) {
        // Starts at the current moment; a successful parse replaces it with the parsed day at
        // 00:00 in the default time zone.
        Calendar calendar = Calendar.getInstance();
        // A ParseException, or any runtime failure while parsing, leaves the calendar at now
        // instead of breaking the chain.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            calendar.setTime(format.parse(date));
        } catch (ParseException | RuntimeException e) {
            // today stays
        }
        this.date = calendar;
        return this;
    }

    public TimePickerView build() {
        boolean[] wheels = type;
        // Default wheels when setType was not called. Any range end or start date picks the date
        // form: only setRangeStart gives {true, true, true, false, false, false}. With none of
        // them set the result is {false, false, false, true, true, false}. Seconds never show by
        // default.
        if (wheels == null) {
            boolean dateMode = startDate != null || endDate != null || date != null;
            wheels = new boolean[]{dateMode, dateMode, dateMode, !dateMode, !dateMode, false};
        }
        // An explicit type array is passed on as the same array, and range ends or a date that
        // were never set reach the picker as null.
        return new TimePickerView(context, wheels, labels, startDate, endDate, date, title, titleSize,
                submitText, submitTextSize, submitColor, cancelColor, contentTextSize, textColorCenter,
                cyclic, listener);
    }
}
