/*
 * Tests the app's reaction to IM events injected straight into the NIMClient and AVChatManager
 * services. An incoming call opens the call screen while the process is in the foreground. It
 * becomes a NotifyService notification once the process is reported as cached. A broadcast is
 * shown as a toast, and a kick is announced once, after which the account is dropped. logInWithIm
 * gives the second test a resident who also has an IM login, since the call test only needs an
 * ordinary login.
 */
package com.dalsazo.kxproprietor.message;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.server.TestServer;
import com.dalsazo.kxproprietor.service.NotifyService;
import com.dalsazo.nim.AVChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 87–88: an incoming property call, IM broadcasts and kicks (the IM server's side is the NIM stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ImTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    @Test
    public void incomingCallOpensTheCallScreenOrPostsANotification() {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        // The call is not started from an activity, so the started activity is read from the
        // application's shadow rather than from a screen.
        AVChatManager.getInstance().receiveIncomingCall(new AVChatData("butler"));
        assertEquals(AVChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the app in the background the call arrives as a notification.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // IMPORTANCE_CACHED puts the app in the background as seen through ActivityManager's
        // running process list. That list holds only this process, matched by package name and
        // pid.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        AVChatManager.getInstance().receiveIncomingCall(new AVChatData("butler"));
        // In the background the call starts no activity. It starts NotifyService instead, and the
        // test must run that service itself because Robolectric does not run started services.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
        // Creating the service and handing it the captured intent through startCommand, with flags
        // 0 and start id 1, is what posts the notification checked below.
        Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1);

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("CHANNEL_ONE_ID", notification.getChannelId());
        assertEquals("物业", shadowOf(notification).getContentTitle());
        assertEquals("您有一条来电信息", shadowOf(notification).getContentText());
        // The tap intent saved in the notification's PendingIntent is launched unchanged, so the
        // call screen must get the caller account from it alone. Here that account is the one
        // passed to AVChatData, and the screen shows it in its first line.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        AVChatActivity call = launch(AVChatActivity.class, open);
        LinearLayout layout = (LinearLayout) ((ViewGroup) call.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("butler 来电", ((TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void broadcastIsToastedAndAKickIsToldOnce() {
        logInWithIm();
        // The broadcast text is toasted after a fixed prefix.
        NIMClient.getService(MsgService.class).receiveBroadcastMessage(new BroadcastMessage("今晚停电"));
        assertEquals("收到全员广播 ：今晚停电", toast());

        NIMClient.getService(AuthServiceObserver.class).notifyOnlineStatus(StatusCode.KICKOUT);
        // Idling the main looper runs what the status observer posted, so the toast exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("被踢出去了", toast());
        // The kicked account is forgotten: a second kick tells nothing.
        ShadowToast.reset();
        NIMClient.getService(AuthServiceObserver.class).notifyOnlineStatus(StatusCode.KICK_BY_OTHER_CLIENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(toast());
    }

    /** Logs in as the seed resident who has an IM account, so the app also logs in to IM. */
    private static MainActivity logInWithIm() {
        server();
        grantPermissions();
        UserSession.setUserConfirm(true);
        // The community list leads to the login screen, which receives the phone number and
        // password below.
        LoginActivity login = pickCommunity(launch(SelCommunityActivity.class));
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_password, TestServer.SEED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login, R.id.tv_login);
        // Login finishes asynchronously; the peek leaves the started intent for follow to read.
        idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, MainActivity.class);
    }
}
