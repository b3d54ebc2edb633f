/*
 * Multiplies a float by an int through exact decimals, and divides two ints into a float with two
 * decimals.
 */
package com.dalsazo.kxproprietor.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtil {
    public static int multiplyToInt(float f1, int f2) {
        // Float.toString gives the shortest decimal form, so 19.99f times 100 is exactly 1999;
        // intValue then truncates toward zero, so 1.234f times 100 gives 123.
        BigDecimal b1 = new BigDecimal(Float.toString(f1));
        BigDecimal b2 = new BigDecimal(Integer.toString(f2));
        return b1.multiply(b2).intValue();
    }

    public static float divideToFloat(int f1, int f2) {
        // US symbols keep a dot as separator so parseFloat can read the text back; 1 and 3 format
        // as ".33" and parse to 0.33, while 2 and 3 round to 0.67.
        return Float.parseFloat(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(f1 * 1.0f / f2));
    }
}
