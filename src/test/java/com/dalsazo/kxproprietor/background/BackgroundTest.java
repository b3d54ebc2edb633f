/*
 * Checks behaviour that runs in the background under Robolectric. It covers the one-pixel activity
 * started on screen off and finished on screen on, the network receiver registered once at
 * start-up, and clock and time-zone broadcasts logged only while the main activity exists. It also
 * checks the locale set through AppContext.setLanguage. After each send, the main looper is idled
 * so the broadcast reaches its receivers, and logged messages are read back through ShadowLog by
 * tag.
 */
package com.dalsazo.kxproprietor.background;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalsazo.AppContext;
import com.dalsazo.kxproprietor.AppHarness;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.live.KeepAliveManager;
import com.dalsazo.kxproprietor.live.SinglePixelActivity;
import com.dalsazo.kxproprietor.receiver.NetworkReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 103–106: the one-pixel screen while the screen is off, network and clock broadcasts, the app language. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Rule
    public final TestRule quiet = AppHarness.quietAfterEach();

    /** Screen off: one one-pixel screen opens, however often the main screen has opened; screen on closes it. */
    @Test
    public void screenOffKeepsOneOnePixelScreen() {
        // The singleton outlives the application of an earlier test in this JVM.
        KeepAliveManager.instance = null;
        // Two logins create the main activity twice; the test then expects only a single one-pixel
        // start.
        AppHarness.logIn();
        // Logged in a second time, as after logging out.
        AppHarness.logIn();
        Application app = RuntimeEnvironment.getApplication();
        // Drains every activity start recorded so far, so the next one read is the start caused by
        // the screen-off broadcast.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Receivers run only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), next.getComponent().getClassName());
        // A second start here would mean more than one receiver reacted to the same broadcast.
        assertNull(shadowOf(app).getNextStartedActivity());
        SinglePixelActivity pixel = AppHarness.launch(SinglePixelActivity.class, next);
        // The one-pixel activity sets its window width to exactly 1.
        assertEquals(1, pixel.getWindow().getAttributes().width);
        assertFalse(pixel.isFinishing());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen-on broadcast finishes the same instance that screen off started.
        assertTrue(pixel.isFinishing());
    }

    /** The app registers its network receiver once when it starts; a change is logged. */
    @Test
    public void networkChangesAreLogged() {
        Application app = RuntimeEnvironment.getApplication();
        // Counts the registered receivers of type NetworkReceiver; there must be exactly one.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof NetworkReceiver).count());
        // Clearing first keeps start-up logs out of the comparison.
        ShadowLog.clear();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log("NetworkReceiver").contains("-----------networktest---------"));
    }

    /** Clock and time-zone changes are logged while the main screen lives, and no longer once it is gone. */
    @Test
    public void clockChangesAreLoggedWhileTheMainScreenLives() {
        MainActivity main = AppHarness.logIn();
        Application app = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy, the third broadcast must not be logged, so the tag holds exactly the two
        // earlier messages.
        AppHarness.destroy(main);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // log joins messages with newlines, so any extra message breaks this equality.
        assertEquals("system time changed\nsystem time zone changed", log("gy"));
    }

    /** The app starts in Simplified Chinese; setLanguage switches the resources to the other two. */
    @Test
    public void languageSwitchesTheResources() {
        AppContext app = AppContext.getInstance();
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().locale);
        // As the asserts show, 2 gives US English and 1 gives Hong Kong Chinese.
        app.setLanguage(2);
        assertEquals(Locale.US, app.getResources().getConfiguration().locale);
        app.setLanguage(1);
        assertEquals(new Locale("zh", "HK"), app.getResources().getConfiguration().locale);
    }

    /**
     * Joins the messages logged under the tag, in order and one per line; the result is the empty
     * string when there are none.
     */
    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }
}
