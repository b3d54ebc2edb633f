/*
 * One static flag, initially false, that any code can read or set.
 */
package com.dalsazo.f.storage;

public class UpdateState {
    public static boolean downloading = false;
}
