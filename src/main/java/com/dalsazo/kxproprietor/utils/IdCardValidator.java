package com.dalsazo.kxproprietor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Resident ID numbers: 18 characters with the ISO 7064 MOD 11-2 check character (X allowed), or
 * the old 15-digit form.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.length() == 15) {
            return idCard.matches("\\d{15}") && isValidDate("19" + idCard.substring(6, 12));
        }
        if (idCard.length() != 18 || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        if (!isValidDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
