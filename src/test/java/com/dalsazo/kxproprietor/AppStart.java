/*
 * Drives the app from its launcher intent through the terms dialog, community setup, community
 * choice and login against a local test server, printing the visible text of each screen it
 * reaches. The single test passes each activity on to the next step, so the calls must run in
 * order: the terms are accepted before the community setup screen is followed, and the server is
 * stopped only after the main screen is printed. The print helpers walk a view tree depth-first
 * and skip any view that is not visible, together with all of its children.
 */
package com.dalsazo.kxproprietor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsazo.kxproprietor.activity.community.InitCommunityActivity;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.server.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.dalsazo.kxproprietor.AppHarness.*;

/**
 * Starts the app as a user would on a new phone: the backend on this machine, the app's server
 * setting pointed at it, the launcher screen, the terms accepted, the permissions granted, a
 * community picked and the seed account logged in. Prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Rule
    public final TestRule quiet = quietAfterEach();

    @Test
    public void start() {
        // The server handle is kept so it can be stopped once the last screen is printed, and
        // permissions are granted before the first activity launches.
        TestServer server = server();
        grantPermissions();
        // The launcher intent is resolved from the package manager rather than naming an activity,
        // so the test starts at whatever activity the manifest marks as launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = launch(activityClass(launcher), launcher);
        // The terms dialog has its own window, so its decor view is printed instead of the
        // activity's.
        Dialog terms = ShadowDialog.getLatestDialog();
        print(start.getClass().getName() + " with its terms dialog", terms.getWindow().getDecorView());
        // Accepting the terms is what leads on to InitCommunityActivity, which is followed next.
        click(terms.findViewById(R.id.btn_yes));

        InitCommunityActivity init = follow(start, InitCommunityActivity.class);
        print(init);
        click(init, R.id.rlv_sel_community);
        SelCommunityActivity pick = follow(init, SelCommunityActivity.class);
        print(pick);
        LoginActivity login = pickCommunity(pick);
        print(login);
        MainActivity main = logIn(login);
        // Lets pending work finish so the main screen's text is printed after its data has
        // arrived.
        settle();
        print(main);
        server.stop();
    }

    /**
     * Loads the launcher component by class name; the unchecked cast is not checked at runtime,
     * and a missing class becomes an IllegalStateException so the test fails without declaring a
     * checked exception.
     */
    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        print(activity.getClass().getName(), activity.getWindow().getDecorView());
    }

    /**
     * Prints one header line "[screen] name", then one line indented by two spaces for each
     * non-empty visible text.
     */
    private static void print(String screen, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[screen] " + screen + "\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view ends the walk for its whole subtree, because its children
        // cannot be seen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so they are collected too, while empty texts
        // are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        // Children are visited in index order, depth-first; for example, a title followed by a
        // group holding two labels prints the title and then both labels.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
