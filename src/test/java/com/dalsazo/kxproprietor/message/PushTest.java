/*
 * Tests MyGTIntentService as the GeTui host drives it. Transmitted JSON payloads open a page
 * chosen by their type field or update the current user. An empty or missing payload gives a
 * data-error toast. Notifications either reload the home notice or force a logout. Each test
 * builds the service with Robolectric and passes it as its own context, so the activities it
 * starts are read from the application's shadow through started().
 */
package com.dalsazo.kxproprietor.message;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.WebViewActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.payment.bill.AllBillActivity;
import com.dalsazo.kxproprietor.activity.main.repair.RepairActivity;
import com.dalsazo.kxproprietor.service.MyGTIntentService;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 89–90: GeTui messages and notifications, delivered as the push host does: by calling the
 * app's intent service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    private static GTTransmitMessage message(String json) {
        // A null json leaves the payload null instead of an empty array, which keeps the two
        // bad-payload cases apart; the other fields are fixed values.
        return new GTTransmitMessage("app", "task1", "msg1", json == null ? null : json.getBytes(StandardCharsets.UTF_8), "pkg", "cid");
    }

    /** The activity the push started (the host's service context starts it in a new task). */
    private static Intent started() {
        // getNextStartedActivity also removes the intent, so each call sees only the launch since
        // the previous call, and null means nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void transmittedMessagesOpenTheirPagesAndUpdateTheUser() {
        logIn();
        // Login must have stored the GeTui client id before any message is handled.
        assertFalse(UserSession.getGtClientId().isEmpty());
        MyGTIntentService push = Robolectric.buildService(MyGTIntentService.class).create().get();

        // Types 1 and 2 open the web page with the id taken from noticenumber or cmsnumber and the
        // type as tip: cmsnumber 3 with type 2 gives id=3&tip=2.
        push.onReceiveMessageData(push, message("{\"type\":1,\"title\":\"停水通知\",\"noticenumber\":\"1\"}"));
        Intent notice = started();
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(notice.getStringExtra("url").endsWith("#/queryDetails?id=1&tip=1"));
        push.onReceiveMessageData(push, message("{\"type\":2,\"title\":\"风采\",\"cmsnumber\":\"3\"}"));
        assertTrue(started().getStringExtra("url").endsWith("#/queryDetails?id=3&tip=2"));
        // Type 3 opens the repair screen and passes dealstate on as the dealState extra.
        push.onReceiveMessageData(push, message("{\"type\":3,\"dealstate\":2}"));
        Intent repair = started();
        assertEquals(RepairActivity.class.getName(), repair.getComponent().getClassName());
        assertEquals(2, repair.getIntExtra("dealState", -1));
        push.onReceiveMessageData(push, message("{\"type\":7}"));
        assertEquals(AllBillActivity.class.getName(), started().getComponent().getClassName());
        // Type 5 starts nothing.
        push.onReceiveMessageData(push, message("{\"type\":5}"));
        assertNull(started());

        // Type 6 starts no screen. It copies the repair switch, the app-add switch and the
        // community phone list into the stored user.
        push.onReceiveMessageData(push, message("{\"type\":6,\"isopenrepair\":0,\"isallowappadd\":1,\"propertytel\":\"[]\"}"));
        assertEquals(0, UserSession.getCurrentUser().getIsOpenRepair());
        assertEquals(1, UserSession.getCurrentUser().getIsAllowAPPAdd());
        assertEquals("[]", UserSession.getCurrentUser().getCommunityTel());
    }

    @Test
    public void emptyOrBadPayloadIsADataError() {
        logIn();
        MyGTIntentService push = Robolectric.buildService(MyGTIntentService.class).create().get();
        // A null payload and an empty one give the same toast. The reset between them stops the
        // second assertion from reading the first toast.
        push.onReceiveMessageData(push, message(null));
        assertEquals("数据异常", toast());
        ShadowToast.reset();
        push.onReceiveMessageData(push, message(""));
        assertEquals("数据异常", toast());
        // Neither bad payload opened a page.
        assertNull(started());
    }

    @Test
    public void notificationsRefreshTheHomeNoticeOrForceALogout() {
        MainActivity main = logIn();
        TextView title = main.findViewById(R.id.tv_property_warning_title);
        idleUntil("the notice card", () -> title.getText().length() > 0);
        String shown = title.getText().toString();
        // The card already shows this text, so clearing it lets the wait prove that a fresh reload
        // happened.
        title.setText("");
        MyGTIntentService push = Robolectric.buildService(MyGTIntentService.class).create().get();
        push.onNotificationMessageArrived(push, new GTNotificationMessage("app", "t", "m", "pkg", "cid", "新通知", "请查看"));
        idleUntil("the notices again", () -> shown.equals(title.getText().toString()));

        // A notification carrying this text logs the user out instead of refreshing the notice.
        push.onNotificationMessageArrived(push, new GTNotificationMessage("app", "t", "m", "pkg", "cid", "账号", "您已被强制退出"));
        // The logout toast and the move to the login screen are posted to the main looper, so it
        // is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已被强制退出", toast());
        assertNull(UserSession.getCurrentUser());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told that it was opened because of a kick.
        assertTrue(login.getBooleanExtra("isKicked", false));
    }
}
