/*
 * Robolectric tests of the start screen's routes. Each test sets up the harness server and
 * UserSession state (terms confirmed, first open, stored user, login expiry), then launches
 * StartActivity and checks which activity it starts next, through follow or the shadow's queue of
 * started activities. The terms dialog, the permission request and the remaining login time each
 * decide the route. in() writes expiry strings in the stored DateUtil format relative to the
 * current time.
 */
package com.dalsazo.kxproprietor.start;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.community.InitCommunityActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.start.StartActivity;
import com.dalsazo.kxproprietor.utils.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 4, 6, 7 and 8: the process start, the terms, the permissions and the splash routes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    @Test
    public void firstLaunchStartsTheSdksAsksForTheTermsThenOpensTheCommunityPick() {
        server();
        grantPermissions();
        StartActivity start = launch(StartActivity.class);
        // Job 1: Chinese is forced, and GeTui has handed its client id to the app's intent service.
        assertEquals(Locale.SIMPLIFIED_CHINESE, RuntimeEnvironment.getApplication().getResources().getConfiguration().locale);
        // The push client id is filled in asynchronously, so the test waits until it is non-empty.
        idleUntil("the push client id", () -> !UserSession.getGtClientId().isEmpty());

        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) terms.findViewById(R.id.text)).getText().toString().contains("《用户服务隐私协议》"));
        // Agreeing stores the confirmation in UserSession, and on a first launch the route then
        // goes to the community pick.
        click(terms.findViewById(R.id.btn_yes));
        assertTrue(UserSession.isUserConfirmed());
        follow(start, InitCommunityActivity.class);
    }

    @Test
    public void refusingTheTermsClosesTheApp() {
        server();
        StartActivity start = launch(StartActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_no));
        // Refusing finishes the activity and starts nothing; getNextStartedActivity returns null
        // when its queue is empty.
        assertTrue(start.isFinishing());
        assertFalse(UserSession.isUserConfirmed());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void aDeniedPermissionStopsTheRouteWithItsHint() {
        server();
        // With the terms already confirmed no terms dialog appears, and because permissions are
        // not granted here, the camera permission is the first one requested.
        UserSession.setUserConfirm(true);
        StartActivity start = launch(StartActivity.class);
        assertEquals(Manifest.permission.CAMERA, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        // Feeds a denial back under request code 1, and the route stops on a hint dialog carrying
        // the camera message.
        start.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(start.getString(R.string.request_camera_permission), ((TextView) hint.findViewById(R.id.tv_msg)).getText().toString());
        // The only started activity is the permission request itself; each getNextStartedActivity
        // call takes one entry off the queue, so the following null proves no route screen was
        // opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(start).getNextStartedActivity().getAction());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void withNoStoredUserTheSplashOpensLogin() {
        server();
        grantPermissions();
        UserSession.setUserConfirm(true);
        UserSession.setFirstOpen(false);
        // Terms confirmed, not a first open and no stored user: the splash goes to login.
        follow(launch(StartActivity.class), LoginActivity.class);
    }

    @Test
    public void aReturningUserWithALongValidLoginGoesStraightToTheMainScreen() {
        logIn();
        String expiry = in(20 * 24);
        // Twenty days (480 hours) left is long enough that the expiry is kept unchanged.
        UserSession.setExpireTime(expiry);
        follow(launch(StartActivity.class), MainActivity.class);
        assertEquals(expiry, UserSession.getExpireTime());
    }

    @Test
    public void aTokenWithLessThanTwelveHoursLeftIsRefreshedFirst() {
        logIn();
        String expiry = in(6);
        UserSession.setExpireTime(expiry);
        StartActivity start = launch(StartActivity.class);
        // With 6 hours left, the token is refreshed before routing, so the test peeks without
        // consuming until the next screen appears, then checks that the stored expiry changed.
        idleUntil("the main screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        follow(start, MainActivity.class);
        assertNotEquals(expiry, UserSession.getExpireTime());
    }

    @Test
    public void aLoginExpiredForAMonthLogsOut() {
        logIn();
        // -31 * 24 = -744 hours, a login that lapsed a month ago: a toast, the user cleared and a
        // route to login only.
        UserSession.setExpireTime(in(-31 * 24));
        StartActivity start = launch(StartActivity.class);
        assertEquals("登录失效，请重新登录", toast());
        assertNull(UserSession.getCurrentUser());
        follow(start, LoginActivity.class);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /** The stored expiry format, the given number of hours from now. */
    private static String in(int hours) {
        // hours * 3600_000L is computed as a long, so large offsets cannot overflow int; for
        // example in(6) is now plus 21,600,000 ms, and a negative count gives a time in the past.
        return DateUtil.formatDate(new java.util.Date(System.currentTimeMillis() + hours * 3600_000L), DateUtil.DATE_TIME_FORMAT);
    }
}
