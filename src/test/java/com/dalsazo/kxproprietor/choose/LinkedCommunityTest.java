/*
 * Exercises binding a second community account to the logged-in one, switching to it and unbinding
 * it, all against the local test server. Each test starts from openChoose, which logs in and opens
 * ChooseActivity from the personal tab. bind then goes through BlindActivity, fills in the
 * password dialog and hands the OK result back to ChooseActivity so its bound list reloads.
 * Assertions read toast text, row text from the RecyclerViews, and the UserSession values after a
 * switch.
 */
package com.dalsazo.kxproprietor.choose;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.choose.BlindActivity;
import com.dalsazo.kxproprietor.activity.main.choose.ChooseActivity;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.server.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community accounts bound to the logged-in one: binding, switching, unbinding (jobs 36–38). */
@RunWith(RobolectricTestRunner.class)
public class LinkedCommunityTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    /**
     * Name of the second seeded community; it is matched against row text and against the
     * community field of the bind dialog.
     */
    private static final String OTHER = "阳光小区";
    /**
     * Password of the seed phone's account in OTHER, typed into the bind dialog.
     */
    private static final String OTHER_PASSWORD = "654321";

    @Test
    public void bindAnotherCommunity() {
        ChooseActivity choose = openChoose();
        RecyclerView links = choose.findViewById(R.id.recycleView);
        // A fresh login has nothing bound, so the list starts empty; after bind, its only row is
        // OTHER.
        assertEquals(0, links.getAdapter().getItemCount());
        bind(choose);
        assertEquals(OTHER, rowText(links, 0, R.id.tv_community_name));
    }

    @Test
    public void bindNeedsTheRightPassword() {
        BlindActivity blind = openBlind(openChoose());
        RecyclerView list = blind.findViewById(R.id.recycleView);
        click(row(list, OTHER).findViewById(R.id.tv_setting));
        // Pressing bind with the password field left empty is refused with a toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_blind));
        assertEquals("请输入密码", toast());

        click(row(list, OTHER).findViewById(R.id.tv_setting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_pwd)).setText("000000");
        click(dialog.findViewById(R.id.btn_blind));
        idleUntil("the refusal", () -> "密码错误".equals(toast()));
        assertFalse(blind.isFinishing());
    }

    @Test
    public void switchToBoundCommunity() {
        ChooseActivity choose = openChoose();
        bind(choose);
        RecyclerView links = choose.findViewById(R.id.recycleView);
        click(row(links, OTHER).findViewById(R.id.tv_setting));
        MainActivity main = switched(choose);
        assertEquals(OTHER, UserSession.getCommunityName());
        // 10002 is the community number the server gives OTHER, the same number passed to
        // forgetPassword in the next test.
        assertEquals("10002", String.valueOf(UserSession.getCommunityNumber()));
        // The personal tab now shows the name of the switched-to community.
        click(main, R.id.tv_tab_personal);
        assertEquals(OTHER, text(main, R.id.tv_community_name));
    }

    @Test
    public void switchAsksAgainForAChangedPassword() throws Exception {
        ChooseActivity choose = openChoose();
        bind(choose);
        // The password of the other account was reset since it was bound.
        Thread reset = new Thread(() -> {
            try {
                // Resets the password of the seed phone's account in community 10002 to the value
                // typed into the dialog further down.
                API.of(HttpService.class).forgetPassword("李明", TestServer.SEED_PHONE, "330102198801011238", "112233", 10002).execute();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // join waits for the reset, so the server already holds the new password when the switch
        // is tried.
        reset.start();
        reset.join();

        RecyclerView links = choose.findViewById(R.id.recycleView);
        click(row(links, OTHER).findViewById(R.id.tv_setting));
        // The switch first tries the password stored at bind time; once the server refuses it, the
        // app shows the password dialog, recognised by its tv_pwd field, along with the refusal
        // toast.
        idleUntil("the password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pwd) != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("密码错误", toast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(OTHER, ((TextView) dialog.findViewById(R.id.tv_use_community)).getText().toString());
        ((TextView) dialog.findViewById(R.id.tv_pwd)).setText("112233");
        // With the new password entered, the same dialog completes the switch.
        click(dialog.findViewById(R.id.btn_blind));
        switched(choose);
        assertEquals(OTHER, UserSession.getCommunityName());
    }

    @Test
    public void unbind() {
        ChooseActivity choose = openChoose();
        bind(choose);
        RecyclerView links = choose.findViewById(R.id.recycleView);
        click(row(links, OTHER).findViewById(R.id.text_unblind));
        // The toast confirms the unbinding, and the adapter must be empty by then.
        idleUntil("the unbinding", () -> "解绑成功".equals(toast()));
        assertEquals(0, links.getAdapter().getItemCount());
        // Gone on the server too.
        ChooseActivity again = launch(ChooseActivity.class);
        settle();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    /** Logs in and opens 切换小区 on the personal tab. */
    private static ChooseActivity openChoose() {
        MainActivity main = logIn();
        click(main, R.id.tv_tab_personal);
        click(main, R.id.tv_change_community);
        ChooseActivity choose = follow(main, ChooseActivity.class);
        settle();
        return choose;
    }

    private static BlindActivity openBlind(ChooseActivity choose) {
        click(choose, R.id.btn_blind);
        BlindActivity blind = follow(choose, BlindActivity.class);
        RecyclerView list = blind.findViewById(R.id.recycleView);
        // Waits until the adapter holds all three communities the server seeds.
        idleUntil("the communities", () -> list.getAdapter().getItemCount() == 3);
        return blind;
    }

    /** Binds the seed phone's account in the other community through 绑定; Choose lists it on return. */
    private static void bind(ChooseActivity choose) {
        BlindActivity blind = openBlind(choose);
        RecyclerView list = blind.findViewById(R.id.recycleView);
        // Typing part of OTHER's name narrows the list to that single row.
        type(blind, R.id.et_community, "阳光");
        idleUntil("the filtered communities", () -> list.getAdapter().getItemCount() == 1);
        click(row(list, OTHER).findViewById(R.id.tv_setting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(OTHER, ((TextView) dialog.findViewById(R.id.tv_use_community)).getText().toString());
        assertEquals(TestServer.SEED_PHONE, ((TextView) dialog.findViewById(R.id.tv_account)).getText().toString());
        ((TextView) dialog.findViewById(R.id.tv_pwd)).setText(OTHER_PASSWORD);
        click(dialog.findViewById(R.id.btn_blind));
        idleUntil("the binding", blind::isFinishing);
        // Robolectric does not pass BlindActivity's result back on its own, so the intent that
        // choose started is handed back to choose with RESULT_OK, which reloads its bound list.
        assertEquals(Activity.RESULT_OK, shadowOf(blind).getResultCode());
        shadowOf(choose).receiveResult(shadowOf(choose).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        RecyclerView links = choose.findViewById(R.id.recycleView);
        idleUntil("the bound community", () -> links.getAdapter().getItemCount() == 1);
    }

    private static MainActivity switched(ChooseActivity choose) {
        // A switch finishes ChooseActivity and starts MainActivity from it; that main screen is
        // returned.
        idleUntil("the switch", choose::isFinishing);
        return follow(choose, MainActivity.class);
    }
}
