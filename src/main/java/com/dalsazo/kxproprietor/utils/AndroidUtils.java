/*
 * Static helpers over the Android framework: toggling an EditText's focus, reading the device
 * model, trimmed text and the top of the visible window frame, looking up version code and name
 * through PackageManager, hiding the soft keyboard, and checking whether this app's process is in
 * the foreground. The methods share no state; each takes its Context, View or widget on every
 * call. Version lookups catch NameNotFoundException and fall back to 0 or an empty string, and the
 * keyboard helpers catch any exception and only log it.
 */
package com.dalsazo.kxproprietor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

/**
 * android相关工具类
 */
public class AndroidUtils {

    /**
     * Enabling sets touch-mode focusability before plain focusability and only then requests
     * focus, so requestFocus can take effect; disabling clears both flags but does not move focus
     * elsewhere itself.
     */
    public static void setEditTextFocusable(EditText e, boolean focusable) {
        if (focusable) {
            e.setFocusableInTouchMode(true);
            e.setFocusable(true);
            e.requestFocus();
        } else {
            e.setFocusable(false);
            e.setFocusableInTouchMode(false);
        }
    }

    public static String getModel() {
        return Build.MODEL; // 手机型号
    }

    public static String getTextTrimmed(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * The framework fills a fresh Rect with the visible display frame of the window this view is
     * attached to, which accounts for screen decorations above the window; only its top coordinate
     * in pixels is returned.
     */
    public static int getVisibleTop(View view) {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        return r.top;
    }

    /**
     * Falls back to 0 when the package manager cannot find this app's own package name.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("获取当前代码版本号", e);
        }

        return versionCode;
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    /**
     * Works for any installed package name; an unknown package, a null versionName, or a blank or
     * literal "null" value all come back as an empty string through StringUtils.isAnyBlank.
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("获取程序版本名称", e);
        }
        if (StringUtils.isAnyBlank(versionName)) {
            versionName = "";
        }
        return versionName;
    }


    /**
     * The Context must be an Activity, because the focused view is read from it; any other Context
     * makes the cast throw, and the catch turns that into a log entry. With no focused view there
     * is no window token to use, so it returns without calling the input method manager.
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = ((Activity) context).getCurrentFocus();
            if (v == null) {
                return;
            }
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("Sigh can't event hide ", e.getMessage());
        }
    }

    /**
     * Uses the given view's own window token, so no Activity is needed as long as the view is
     * attached; HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
     */
    public static void hideKeyboardFromView(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("Sigh can't event hide ", e.getMessage());
        }
    }

    /**
     * 判断当前应用程序处于前台还是后台 ? true 在后台 false在前台
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // get the info from the currently running processes
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // Scans the running processes for one whose name equals the package name, and the first
        // match decides: any importance other than IMPORTANCE_FOREGROUND counts as background. If
        // no process matches, it reports false, meaning foreground.
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (process.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace ="
                        + process.importance + ",context.getClass().getName()="
                        + context.getClass().getName());
                if (process.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + process.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + process.processName);
                    return false;
                }
            }
        }
        return false;
    }

}
