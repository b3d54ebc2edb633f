/*
 * Holds one shared helper that launches a single-pixel activity and later finishes the activity
 * handed to setActivity. That activity is held only through a weak reference.
 */
package com.dalsazo.kxproprietor.live;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class KeepAliveManager {
    private Context context;

    private WeakReference<Activity> activityRef;

    public static KeepAliveManager instance;

    // 单例模式，保存一个上下文对象
    private KeepAliveManager(Context context) {
        this.context = context;
    }

    public static KeepAliveManager getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so the singleton never keeps an activity alive;
            // later calls ignore their context argument.
            instance = new KeepAliveManager(context.getApplicationContext());
        }
        return instance;
    }

    // 打开一个1像素的Activity
    // 开启页面
    public void startSinglePixelActivity() {
        SinglePixelActivity.start(context);
    }

    // 为了防止内存泄漏，使用弱引用
    // 当内存不够，进行GC回收的时候，对象自动被回收了
    // 关闭页面
    public void finishActivity() {
        // Nothing happens if setActivity was never called.
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                // 结束页面
                activity.finish();
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
