/*
 * Static helpers for the application's default SharedPreferences, plus the app and image
 * directories resolved through FileUtil. Each call reaches storage through AppContext.getInstance,
 * so it depends on the Application having been created first. Writes open a new editor and commit
 * it at once.
 */
package com.dalsazo;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalsazo.kxproprietor.utils.FileUtil;

import java.io.File;

public class AppPrefs {

    /**
     * Public and mutable; changing it moves both getAppDir and getImageDir.
     */
    public static String appDirName = "Proprietor";

    public static String imageDirName = "images";

    public static File getAppDir() {
        return FileUtil.getDiskDir(AppContext.getInstance(), appDirName);
    }

    public static File getImageDir() {
        // With the defaults this asks FileUtil for "Proprietor/images" built with the platform
        // separator.
        return FileUtil.getDiskDir(AppContext.getInstance(), appDirName + File.separator + imageDirName);
    }

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static String getString(String key) {
        // Uses a null default, so a missing key returns null.
        return getString(key, null);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        // commit writes synchronously and returns only after the write is done, so a read made
        // right after sees the value.
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * All removals go through one editor and one commit; an empty argument list commits with no
     * changes.
     */
    public static void remove(String... key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        for (String k : key) {
            editor.remove(k);
        }
        editor.commit();
    }
}
