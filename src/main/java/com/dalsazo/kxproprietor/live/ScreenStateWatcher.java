/*
 * Forwards screen-on and screen-off system broadcasts to a single listener. start stores the
 * listener and then registers a receiver for those two actions on the application context. Each
 * later broadcast calls the matching listener method.
 */
package com.dalsazo.kxproprietor.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStateWatcher {
    private Context context;
    private ScreenReceiver receiver;
    private ScreenListener listener;

    public ScreenStateWatcher(Context context) {
        // The application context outlives any activity, so the registration is not tied to a
        // screen that may be closed.
        this.context = context.getApplicationContext();
        receiver = new ScreenReceiver();
    }

    // 动态注册广播
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }

    // 开始监听
    public void start(ScreenListener screenListener) {
        // Set before registration, because onReceive calls the listener without a null check.
        listener = screenListener;
        registerReceiver();
    }

    /**
     * 互相传递状态的监听接口
     */
    public interface ScreenListener {
        void onScreenOn();  // 屏幕是打开的

        void onScreenOff();  // 屏幕是关闭的
    }

    /**
     * 具体的广播接收类。
     */
    private class ScreenReceiver extends BroadcastReceiver {  //接收广播
        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {

            lastAction = intent.getAction();   // 保存当前的状态
            // Any other action is ignored, and only these two are in the filter.
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                // 亮屏
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenOff();   //当前屏幕是关闭的
            }
        }
    }
}
