/*
 * Static helpers that drive the app's real screens under Robolectric against a local TestServer.
 * server() starts the backend once and resets it on later calls. quietAfterEach, used as a rule in
 * each test class, cancels and drains the replies a test left behind. Activities start through
 * Robolectric controllers, remembered per activity for destroy and recreate, and the wait helpers
 * run the main looper while OkHttp's threads deliver replies. The login helpers chain these steps
 * through the community list and the login screen to the main screen.
 */
package com.dalsazo.kxproprietor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.ActivityStack;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.server.TestServer;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: one backend for the whole run (the app's API keeps the base URL it first
 * reads), reset to its seed data for each test; the app pointed at it through its own setting;
 * the runtime permissions granted as a user would; and waiting on the main looper.
 */
public final class AppHarness {

    static {
        // Retrofit hands replies to the main looper only on Android's VM, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Created on the first server() call and kept for the whole run.
     */
    private static TestServer server;
    /** Whether the running test has used the backend (and so may have replies on their way). */
    private static boolean serverUsed;
    /**
     * Controller of each activity started through launch, looked up by destroy and recreate; the
     * weak keys let activities of finished tests be collected.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private AppHarness() {
    }

    /** The backend with fresh seed data, and the app's base-URL setting pointed at it. */
    public static TestServer server() {
        try {
            // Only the first call starts the server; later calls reset the running one to its seed
            // data.
            if (server == null) {
                server = new TestServer().start();
            } else {
                server.reset();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Written on every call, so each test's app settings point at this backend.
        UserSession.setBaseUrl(server.baseUrl());
        // Marks the test for quietAfterEach, which drains replies only after tests that used the
        // backend.
        serverUsed = true;
        // Robolectric keeps static state from test to test: forget the screens of the tests before
        // (their replies were dropped when they ended, see quietAfterEach).
        ActivityStack.finishAll();
        return server;
    }

    /**
     * Cancels the replies still on their way (a cancelled call reports nothing) and lets the ones
     * already in land; a failure of theirs belongs to the screens of the test that made them.
     */
    private static void dropLeftoverReplies() {
        try {
            OkHttpClient client = httpClient();
            // cancelAll stops the queued and running calls; the loop then waits up to two seconds,
            // polling every 10 ms, for the running ones to end.
            client.dispatcher().cancelAll();
            long end = System.currentTimeMillis() + 2_000;
            while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // idle stops at the first task that throws and leaves the rest queued, so it is retried: a
        // clean pass breaks out, and up to 20 failing leftover tasks are tolerated.
        for (int i = 0; i < 20; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (RuntimeException leftover) {
                // A reply of the test before failing on its screens, which are gone: not this test's.
            }
        }
    }

    private static OkHttpClient httpClient() {
        try {
            // Reads API's private static field by reflection, hence get(null); a renamed field
            // surfaces as an IllegalStateException.
            Field field = API.class.getDeclaredField("httpClient");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For each test class: when a test ends, no reply of it is left to land in the next one. */
    public static TestRule quietAfterEach() {
        return new ExternalResource() {
            @Override
            protected void after() {
                // The flag is cleared first, so the next test skips the drain unless it calls
                // server() itself.
                if (serverUsed) {
                    serverUsed = false;
                    dropLeftoverReplies();
                }
            }
        };
    }

    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application before any screen asks, so no permission dialog blocks a
        // flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        // Gives up after 10 seconds, with an assertion naming what was awaited.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before each check, so a condition met by tasks already queued
            // returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets pending network replies land; for checks that nothing happens. */
    public static void settle() {
        // Always runs the full half second, about 25 rounds of idling and sleeping, because there
        // is no condition to end early on.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume with the given intent.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Remembered so that destroy and recreate can drive this activity's lifecycle later.
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Closes a launched screen as the system does when it goes, through onDestroy, once the replies
     * it asked for have landed (the presenters hand a reply to their screen without checking it).
     */
    public static void destroy(Activity activity) {
        // Waits until OkHttp has no running calls, then idles once more so the replies handed to
        // the looper are delivered before the screen goes.
        idleUntil("the replies", () -> httpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Only activities started through launch or follow have a controller here.
        CONTROLLERS.get(activity).pause().stop().destroy();
    }

    /** Turns the screen as the system does, through its saved state; returns the new activity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        // The old activity's entry is removed and the new instance's added, because recreate
        // replaces the activity the controller holds.
        ActivityController<T> controller = (ActivityController<T>) CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Starts the activity the given one asked for, as the system would; fails if it asked for another. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second follow from the same screen sees
        // the next intent or fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, next != null);
        // Compares the full class name of the intent's component with the expected type.
        assertTrue("started " + next.getComponent() + ", not " + type.getName(),
                type.getName().equals(next.getComponent().getClassName()));
        return launch(type, next);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The failure message names the missing id by its resource entry name.
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), view != null);
        click(view);
    }

    /** A tap a while after the one before (DoubleClickUtil drops a second tap on a view within a second). */
    public static void click(View view) {
        try {
            Field lastClickId = DoubleClickUtil.class.getDeclaredField("lastClickId");
            lastClickId.setAccessible(true);
            // Clearing the recorded last id to -1 keeps this tap from being taken as a repeat of
            // the previous one.
            lastClickId.setInt(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        // Runs what the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events or focus changes.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list measured and laid out on a phone screen, so that its rows are its children. */
    public static RecyclerView laidOut(RecyclerView list) {
        // Zero specs are unspecified with no size, so measuring succeeds; the fixed 1080 by 1920
        // layout then creates and binds the rows that fit.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The text of the view id in the given row of the list; null while the list shows no such row. */
    public static String rowText(RecyclerView list, int row, int id) {
        // row is a child index among the laid-out rows, not an adapter position.
        View view = laidOut(list).getChildAt(row);
        TextView text = view == null ? null : view.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /** The row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        laidOut(list);
        // Returns the first laid-out row whose subtree shows the text; rows outside the laid-out
        // area are not searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The text view in the tree of root that shows the text, or null. */
    public static TextView find(View root, String text) {
        // Searches depth-first in child order; the whole text must match exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the home grid entry with the given label. */
    public static void openGrid(MainActivity main, String label) {
        RecyclerView grid = main.findViewById(R.id.rv_main);
        // Waits until the adapter exists and has at least one item before searching its rows.
        idleUntil("the grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        click(row(grid, label));
    }

    /** Hands a finished screen's result to the screen that started it, as the system does. */
    public static void giveBack(Activity done, Activity to) {
        assertTrue(done + " not finished", done.isFinishing());
        // Passes the result code and data of the finished screen to the screen that started it;
        // settle then runs what that screen does with them, replies included.
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** The text of the toast on screen (ToastUtils shows its text in a custom view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            // The custom toast view is read through its tv_hint text; a plain toast falls back to
            // its own text.
            TextView hint = toast.getView().findViewById(R.id.tv_hint);
            return hint.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A user who has accepted the terms, picking the first community and logging in with the seed
     * account on the screens the app shows; returns the main screen it opens.
     */
    public static MainActivity logIn() {
        // Resets the backend first, so the seed account is in its seed state.
        server();
        return logInAs(TestServer.SEED_PHONE);
    }

    /** As logIn() with the seed user of the given phone, on the backend as it stands. */
    public static MainActivity logInAs(String phone) {
        grantPermissions();
        // Stores the acceptance of the terms before any screen starts.
        UserSession.setUserConfirm(true);
        return logIn(pickCommunity(launch(SelCommunityActivity.class)), phone, TestServer.SEED_PASSWORD);
    }

    /** Taps the first community of the list; returns the login screen it opens. */
    public static LoginActivity pickCommunity(SelCommunityActivity pick) {
        RecyclerView list = pick.findViewById(R.id.rv_community);
        // Waits for the list's first row before tapping it.
        idleUntil("the communities", () -> list.getChildCount() > 0);
        click(laidOut(list).getChildAt(0));
        return follow(pick, LoginActivity.class);
    }

    /** Types the seed account, agrees to the terms and logs in; returns the main screen. */
    public static MainActivity logIn(LoginActivity login) {
        return logIn(login, TestServer.SEED_PHONE, TestServer.SEED_PASSWORD);
    }

    /** Types the account, agrees to the terms and logs in; returns the main screen. */
    public static MainActivity logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // The agree box is checked above, before the login tap.
        click(login, R.id.tv_login);
        // Waits for any started activity; follow then fails if it is not the main screen.
        idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, MainActivity.class);
    }
}
