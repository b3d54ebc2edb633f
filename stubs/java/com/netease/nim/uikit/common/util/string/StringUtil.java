// Stand-in for the NetEase NIM UI kit's StringUtil: string checks.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
