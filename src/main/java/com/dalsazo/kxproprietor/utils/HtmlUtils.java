package com.dalsazo.kxproprietor.utils;

import android.text.Html;

import java.util.regex.Pattern;

public class HtmlUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    private static final Pattern PASSPORT = Pattern.compile("^[A-Za-z0-9]{5,17}$");

    /**
     * HTML shown as styled text; null gives "".
     */
    public static CharSequence fromHtml(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * HTML reduced to its plain text.
     */
    public static String toPlainText(String html) {
        return fromHtml(html).toString().trim();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * Passport numbers: 5 to 17 letters or digits.
     */
    public static boolean isPassportNumber(String text) {
        return text != null && PASSPORT.matcher(text).matches();
    }
}
