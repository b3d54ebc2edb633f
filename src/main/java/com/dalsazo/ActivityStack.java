/*
 * Keeps a process-wide stack of open activities so code that holds no Activity reference can find
 * the newest one, close particular screens or all of them, and end the process. Activities enter
 * through push and leave through remove, finishActivity or finishAll, and top reports the most
 * recently pushed one. logout and restartApp build on these: logout clears the stored login data
 * and opens the login screen from the top activity, while restartApp schedules a relaunch and then
 * calls exitApp to finish everything and kill the process.
 */
package com.dalsazo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.igexin.sdk.PushManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.Stack;

public class ActivityStack {
    /**
     * Shared by every static method here; entries sit in push order, so lastElement is the newest
     * activity and index 0 is the oldest.
     */
    private static final Stack<Activity> stack = new Stack<>();

    public static void push(Activity activity) {
        stack.add(activity);
    }

    /**
     * Returns null on an empty stack, and logout passes that result straight to
     * LoginActivity.start.
     */
    public static Activity top() {
        if (stack.isEmpty()) {
            return null;
        }
        return stack.lastElement();
    }

    /**
     * finishAll runs before killProcess so every tracked activity gets finish called first; a
     * thrown exception is only logged, and the process then keeps running.
     */
    public static void exitApp() {
        try {
            Log.e("exitApp", DateUtil.formatNow(DateUtil.DATE_TIME_FORMAT));
            finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            Log.w("Exit failure", e.getMessage());
        }
    }

    /**
     * Matches on the exact runtime class, so a subclass of ownerClass is not closed, and only the
     * first match goes. The break is needed because removing from the stack inside a for-each
     * would make the next iteration throw ConcurrentModificationException.
     */
    public static void finishActivity(Class<?> ownerClass) {
        if (stack.isEmpty()) {
            return;
        }
        for (Activity activity : stack) {
            if (activity.getClass().equals(ownerClass)) {
                activity.finish();
                stack.remove(activity);
                break;
            }
        }
    }

    public static void finishAll() {
        if (stack.isEmpty()) {
            return;
        }
        // The size is read once and the stack is cleared only after the loop, so calling finish
        // cannot shift the indices being walked; null entries are skipped.
        int queueLength = stack.size();
        for (int i = 0; i < queueLength; i++) {
            if (stack.get(i) != null) {
                stack.get(i).finish();
            }
        }
        stack.clear();
    }

    /**
     * Scans from oldest to newest and skips a MainActivity that is destroyed or finishing. It
     * returns null when no live instance is found.
     */
    public static MainActivity getMainActivity() {
        if (stack.isEmpty()) {
            return null;
        }
        int queueLength = stack.size();
        Activity activity;
        for (int i = 0; i < queueLength; i++) {
            activity = stack.get(i);
            if (activity instanceof MainActivity) {
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    return (MainActivity) activity;
                }
            }
        }
        return null;
    }

    /**
     * Only the stored user and NIM login info are blanked here; other session keys stay until
     * clearSession runs.
     */
    public static void logout(boolean isClicked) {
        NIMClient.getService(AuthService.class).logout();
        UserSession.setCurrentUser("");
        UserSession.setNimInfo("");
        PushManager.getInstance().turnOffPush(AppContext.getInstance());
        LoginActivity.start(top(), isClicked);
        Log.d("gy", "loginOut  startActivity ");
    }

    /**
     * Removes by equality, so only that instance goes; a null or an untracked activity changes
     * nothing.
     */
    public static void remove(Activity activity) {
        if (stack.isEmpty()) return;
        if (activity != null) {
            stack.remove(activity);
        }
    }

    /**
     * The app's launch intent is set as a one-shot alarm 300 ms ahead on the wall clock. The
     * system holds that alarm, so it still fires after exitApp kills this process.
     */
    public static void restartApp() {
        Application application = AppContext.getInstance();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent restartIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 300, restartIntent);

        exitApp();
    }
}
