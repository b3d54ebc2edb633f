/*
 * Tests the login screen and what depends on it. They cover the order of its input checks, the
 * session, IM and push state after a login, a login without an IM token, the kicked notice after
 * logout, the user-agreement PDF, and the hidden server setting. loginScreen prepares the server
 * and permissions and picks a community, and submit fills the form and taps login. NoExit lets the
 * server switch request its restart without ending the test JVM.
 */
package com.dalsazo.kxproprietor.login;

import android.app.AlarmManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.dalsazo.ActivityStack;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.PDFActivity;
import com.dalsazo.kxproprietor.activity.ServerSetActivity;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.server.TestServer;
import com.igexin.sdk.PushManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.security.Permission;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 11 to 16: logging in with its checks, IM and push after it, the kicked notice, the PDFs, the server switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Applies the harness rule around every test method; JUnit only picks up rule fields that are
     * public.
     */
    @Rule
    public final TestRule quiet = quietAfterEach();

    /**
     * Starts the harness server, grants permissions and picks a community, returning the login
     * screen that the pick leads to.
     */
    private static LoginActivity loginScreen() {
        server();
        grantPermissions();
        return pickCommunity(launch(SelCommunityActivity.class));
    }

    private static void submit(LoginActivity login, String phone, String password, boolean agree) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(agree);
        click(login, R.id.tv_login);
    }

    @Test
    public void loggingInStoresTheUserLogsInToImAndOpensTheMainScreen() {
        LoginActivity login = loginScreen();
        MainActivity main = logIn(login);
        assertEquals(TestServer.SEED_PHONE, UserSession.getPhoneNumber());
        assertFalse(UserSession.getToken().isEmpty());
        // The phone history holds exactly the one phone used.
        assertArrayEquals(new String[]{TestServer.SEED_PHONE}, UserSession.getPhoneHistory());
        // Job 12: the IM account is the community number followed by the phone number.
        assertEquals("10001" + TestServer.SEED_PHONE, UserSession.getNimLoginInfo().getAccount());
        assertEquals("10001" + TestServer.SEED_PHONE, NIMClient.getService(AuthService.class).getAccount());
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theLoginChecksRefuseWhatTheyShould() {
        LoginActivity login = loginScreen();
        // The checks are hit in order: agreement, empty phone, then a password that is too short
        // ("12345" has 5 characters, below 6), and finally the server's rejection.
        submit(login, TestServer.SEED_PHONE, TestServer.SEED_PASSWORD, false);
        assertEquals("请先阅读用户协议，并同意", toast());
        submit(login, "", TestServer.SEED_PASSWORD, true);
        assertEquals("请正确填写手机号、密码和确认密码", toast());
        submit(login, TestServer.SEED_PHONE, "12345", true);
        assertEquals("请输入6-20位英文字母、数字或符号", toast());
        submit(login, TestServer.SEED_PHONE, "wrong-password", true);
        idleUntil("the server's answer", () -> toast().contains("密码错误"));
        // A refused login starts no activity and stores no user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserSession.getCurrentUser());
    }

    @Test
    public void withoutAnImTokenTheUserIsToldAndStillReachesTheMainScreen() {
        server();
        grantPermissions();
        SelCommunityActivity pick = launch(SelCommunityActivity.class);
        androidx.recyclerview.widget.RecyclerView list = pick.findViewById(R.id.rv_community);
        idleUntil("the communities", () -> list.getAdapter().getItemCount() >= 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The third community (index 2) is picked; its user 13800000009 has no IM token, yet the
        // login still moves on to the main screen.
        click(list.getChildAt(2));
        LoginActivity login = follow(pick, LoginActivity.class);
        submit(login, "13800000009", TestServer.SEED_PASSWORD, true);
        idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("音视频通话服务登录失败", toast());
        follow(login, MainActivity.class);
    }

    @Test
    public void loggingOutTurnsPushOffAndShowsTheKickedNoticeUntilItIsClosed() {
        MainActivity main = logIn();
        // logout(true) clears the user, turns push off and shows the offline notice on the login
        // screen until tv_sure is tapped.
        ActivityStack.logout(true);
        assertNull(UserSession.getCurrentUser());
        assertFalse(PushManager.getInstance().isPushTurnedOn(main));
        LoginActivity login = follow(main, LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.flv_off_line).getVisibility());
        click(login, R.id.tv_sure);
        assertEquals(View.GONE, login.findViewById(R.id.flv_off_line).getVisibility());
        // Job 13: logging in again turns push on again.
        logIn(login);
        assertTrue(PushManager.getInstance().isPushTurnedOn(login));
    }

    @Test
    public void theUserAgreementOpensAsAPdfAndBackClosesIt() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_protocol);
        PDFActivity pdf = follow(login, PDFActivity.class);
        assertEquals("用户协议", text(pdf, R.id.tv_title_name));
        // The PDF view's text begins with the asset's file name.
        assertTrue(text(pdf, R.id.pv_contain).startsWith("bljy_user_protocol.pdf"));
        click(pdf, R.id.iv_back);
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void sixQuickTapsOpenTheServerSettingWhichNeedsAnAddressAndRestartsOnSave() {
        LoginActivity login = loginScreen();
        View serverSet = login.findViewById(R.id.iv_server_set);
        // Six ACTION_DOWN events with the same event time count as quick taps and open the server
        // setting.
        for (int i = 0; i < 6; i++) {
            serverSet.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        ServerSetActivity set = follow(login, ServerSetActivity.class);
        // An address of only spaces is refused.
        type(set, R.id.et_server_url, "  ");
        click(set, R.id.tv_right);
        assertEquals("请配置服务器地址", toast());

        click(set, R.id.rb_test);
        SecurityManager before = System.getSecurityManager();
        // The restart path ends the process, so NoExit turns the exit into an exception; the
        // previous manager is restored in finally, even if the click throws.
        System.setSecurityManager(new NoExit());
        try {
            click(set, R.id.tv_right);
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals("https://test.server.example/", UserSession.getBaseUrl());
        // Choosing rb_test stores the test address and URL type 2 and clears the user.
        assertEquals(2, UserSession.getUrlType());
        assertNull(UserSession.getCurrentUser());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // The restart is requested through AlarmManager, so an alarm must be scheduled.
        assertNotNull(alarms.getNextScheduledAlarm());
        assertTrue(set.isFinishing());
    }

    /** Lets the app ask for its restart without ending the test run (the process would end on a phone). */
    private static class NoExit extends SecurityManager {
        /**
         * Allows every other check, including putting the previous manager back.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Throws so that System.exit cannot end the test JVM.
            throw new SecurityException("exit");
        }
    }
}
