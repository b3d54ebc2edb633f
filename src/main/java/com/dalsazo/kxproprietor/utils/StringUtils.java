/*
 * Blank checks treat null, empty, whitespace-only and the literal text null or NULL alike as
 * blank, and the phone mask builds on them.
 */
package com.dalsazo.kxproprietor.utils;

public class StringUtils {

    /**
     * 遮盖手机号码中间四位
     *
     * @param phone 手机号码
     */
    public static String maskPhone(String phone) {
        // Needs at least 11 characters and keeps the first three and the last four, so 12345678901
        // becomes 123****8901; in longer input everything in between is dropped.
        if (isAllNotBlank(phone) && phone.length() >= 11) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return "";
    }

    /**
     * A null array counts as blank, and the first blank element returns true at once; an empty
     * argument list returns false.
     */
    public static boolean isAnyBlank(String... strings) {
        if (strings == null)
            return true;
        for (String str : strings) {
            if (str == null || str.isEmpty()) {
                return true;
            }

            if ("null".equals(str) || "NULL".equals(str)) {
                return true;
            }
            //仅包含空白字符
            if (str.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllNotBlank(String... strings) {
        if (strings == null)
            return false;
        for (String str : strings) {
            if (isAnyBlank(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both must be non-blank before they are compared, so two nulls or two empty strings are not
     * equal.
     */
    public static boolean equalsNonBlank(String str, String other) {
        if (isAnyBlank(str, other)) {
            return false;
        }
        return str.equals(other);
    }
}
