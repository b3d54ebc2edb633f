/*
 * Callback of the time picker whose overloads all have empty default bodies, so an implementation
 * overrides only the form it reads and the other calls do nothing.
 */
package com.dalsazo.kxproprietor.weight.pickerview.builder;

import android.view.View;

import java.util.Date;

/**
 * Receives the picked time. The picker calls all three; each caller overrides the one it needs.
 * month is 1-based, date is "yyyy-MM-dd" and time "HH:mm".
 */
public interface OnTimeSelectListener {

    default void onTimeSelect(Date date, View v) {
    }

    default void onTimeSelect(int year, int month, int day, String date) {
    }

    default void onTimeSelect(int hour, int minute, String date, String time) {
    }
}
