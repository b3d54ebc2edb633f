/*
 * Posts an incoming-call notification that opens AVChatActivity when tapped. Each start command
 * first copies the call details from the starting intent into the three fields. It then makes sure
 * the notification channel exists on Android O and later. Finally it wraps a fresh activity
 * intent, built from those fields, in a PendingIntent. The fields are the only state:
 * restoreCallExtras fills them and buildCallIntent reads them, so restoreCallExtras must run
 * first.
 */
package com.dalsazo.kxproprietor.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.nim.AVChatActivity;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.Objects;

public class NotifyService extends Service {
    /**
     * Call details carried from the start intent to the tap intent; they keep their last values
     * across start commands.
     */
    private String displayName;
    private AVChatData callConfig;
    private int source;

    String channelId = "CHANNEL_ONE_ID";
    String channelName = "CHANNEL_ONE_ID";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.e("NotifyService", "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("NotifyService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("NotifyService", "onStartCommand");
        // Must run before buildCallIntent, which reads the fields this fills.
        restoreCallExtras(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so later
            // starts keep the first settings.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means each start rewrites the extras of the same
        // pending intent instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, buildCallIntent(), PendingIntent.FLAG_UPDATE_CURRENT);

        // setPriority only matters below Android O; from O on, the channel's importance decides
        // how the notification is shown.
        Notification notification = new Notification.Builder(this).setChannelId(channelId)
                .setSmallIcon(R.mipmap.ic_launcher_bljy)
                .setContentIntent(pendingIntent) // 设置点击事件
                .setContentTitle("物业")
                .setContentText("您有一条来电信息")
                .setPriority(Notification.PRIORITY_MAX) // 设置该通知优先级
                .setAutoCancel(true)
                .build();
        // Plain assignment replaces whatever flags the builder set, which is why auto-cancel is
        // listed again; FLAG_INSISTENT repeats the alert sound until the notification is opened or
        // cancelled.
        notification.flags = Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL;
        // The fixed id 1 makes a new call notification replace the previous one rather than stack.
        Objects.requireNonNull((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
        Log.d("NotifyService", "stopSelf");
        // When the system restarts the service it passes a null intent, which restoreCallExtras
        // ignores, so the fields keep their defaults of null and 0.
        return START_STICKY;
    }

    private Intent buildCallIntent() {
        Intent intent = new Intent();
        intent.setClass(this, AVChatActivity.class);
        // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP reuses an
        // AVChatActivity already on top instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_CALL_CONFIG", callConfig);
        intent.putExtra("KEY_DISPLAY_NAME", displayName);
        // Always marks the call as in progress, whatever the starting intent held.
        intent.putExtra("KEY_IN_CALLING", true);
        intent.putExtra("source", source);
        return intent;
    }

    private void restoreCallExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        // Missing extras give null here and -1 for source.
        callConfig = (AVChatData) intent.getSerializableExtra("KEY_CALL_CONFIG");
        displayName = intent.getStringExtra("KEY_DISPLAY_NAME");
        source = intent.getIntExtra("source", -1);
    }

}
