/*
 * Opens a date picker preset to today and passes the chosen date to the listener; Calendar.MONTH
 * is zero-based, as DatePickerDialog expects, so the listener also receives months 0 to 11.
 */
package com.dalsazo.kxproprietor.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

public class DatePickerUtil {
    public static void showDatePicker(Context context, DatePickerDialog.OnDateSetListener onDateSetListener) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(context, onDateSetListener, year, month, day);
        dialog.show();
    }
}
