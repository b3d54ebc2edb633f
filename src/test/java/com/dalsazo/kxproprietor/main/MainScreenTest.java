/*
 * Robolectric tests of the main screen after a login against the test server. They cover the home
 * tab's notice card, monthly income, topics and entrance list, then the personal tab's house
 * count. They check that recreating the activity keeps exactly one home page and one personal
 * page, and that each home grid entry and shortcut opens its screen. They also check that a
 * community without services answers each grid entry with a dialog instead of a new screen, and
 * how an unknown or expired token is handled.
 */
package com.dalsazo.kxproprietor.main;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.cominfo.CommunityInfoActivity;
import com.dalsazo.kxproprietor.activity.main.house.HouseActivity;
import com.dalsazo.kxproprietor.activity.main.payment.PaymentMainActivity;
import com.dalsazo.kxproprietor.activity.main.repair.RepairActivity;
import com.dalsazo.kxproprietor.activity.main.tel.TelListActivity;
import com.dalsazo.kxproprietor.server.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 17, 18 and 19: the main screen with the server's data, its entries, and the reply rules. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    /**
     * Reads the message of the most recent dialog and then dismisses it. The dismiss matters:
     * getLatestDialog keeps returning the same dialog until another one appears, so on the next
     * call the isShowing check proves that a new dialog was shown. The dialog's layout must hold a
     * TextView with id tv_content, or the lookup fails.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        dialog.dismiss();
        return text;
    }

    @Test
    public void theHomeAndPersonalTabsShowTheServersData() {
        MainActivity main = logIn();
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        // One condition covers every part that loads after the screen opens: topics, the first
        // property card, the notice title and the entrance guard list kept in UserSession.
        // Asserting on any of them earlier could see an empty screen.
        idleUntil("the home data", () -> topics.getAdapter().getItemCount() > 0
                && main.findViewById(R.id.rlv_property_one).getVisibility() == View.VISIBLE
                && text(main, R.id.tv_property_warning_title).length() > 0
                && UserSession.getEntranceGuardList() != null && !UserSession.getEntranceGuardList().isEmpty());
        assertEquals("物业费缴纳提醒", text(main, R.id.tv_property_warning_title));
        // Calendar.MONTH counts from zero, so the label expects one more: a run in March gets 2
        // from Calendar and expects the label to start with 3.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertEquals(month + "月收入", text(main, R.id.tv_current_month_income));
        // The pattern needs the yuan sign followed by a non-zero first digit, so an empty label or
        // a zero amount such as ￥0.00 keeps the wait going instead of passing.
        idleUntil("this month's income", () -> text(main, R.id.tv_current_month_income_monkey).matches("￥[1-9][0-9.]*"));
        // The home topic list is capped; more than three rows fails here.
        assertTrue(topics.getAdapter().getItemCount() <= 3);
        assertTrue(text(main, R.id.tv_update_time).startsWith("更新时间"));

        click(main, R.id.tv_tab_personal);
        // The house count loads after the tab switch, and the pattern needs at least one house:
        // 共2套房屋 matches but 共0套房屋 does not.
        idleUntil("the house count", () -> text(main, R.id.tv_current_house_number).matches("共[1-9]\\d*套房屋"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_current_house_number).getVisibility());
        // isShown is false once any ancestor is hidden, so this proves the home list is no longer
        // visible under the personal tab.
        assertFalse(main.findViewById(R.id.rv_topic).isShown());
    }

    @Test
    public void turningTheScreenKeepsOneHomeAndOnePersonalPage() {
        // Recreation restores the FragmentManager's fragments. If the activity also added its
        // pages again, more than two fragments would sit in fl_main_content.
        MainActivity main = recreate(logIn());
        long pages = main.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page.getId() == R.id.fl_main_content).count();
        assertEquals(2, pages);
        RecyclerView topics = main.findViewById(R.id.rv_topic);
        // After recreation the home list must still be the visible page and must fill again.
        idleUntil("the home data", () -> topics.isShown() && topics.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theHomeEntriesOpenTheirScreens() {
        MainActivity main = logIn();
        settle();
        // Each entry is opened and followed in turn from the same main screen, so every check
        // concerns only the activity that entry started.
        openGrid(main, "物业电话");
        follow(main, TelListActivity.class);
        openGrid(main, "物业缴费");
        follow(main, PaymentMainActivity.class);
        openGrid(main, "我要报修");
        follow(main, RepairActivity.class);
        openGrid(main, "我的房屋");
        follow(main, HouseActivity.class);
        click(main, R.id.layout_info);
        follow(main, CommunityInfoActivity.class);
        // The budget shortcut starts no screen and shows the not-opened dialog instead.
        click(main, R.id.layout_budget);
        assertEquals("很抱歉，此功能暂未开通", dialogText());
    }

    @Test
    public void inACommunityWithoutServicesTheGridSaysSo() {
        // This test logs in by hand instead of through logIn because it must choose the third
        // community in the list, the one expected to have no services.
        server();
        grantPermissions();
        SelCommunityActivity pick = launch(SelCommunityActivity.class);
        RecyclerView list = pick.findViewById(R.id.rv_community);
        idleUntil("the communities", () -> list.getAdapter().getItemCount() >= 3);
        // laidOut comes before getChildAt because a RecyclerView has no child views until it is
        // measured and laid out; index 2 is the third community.
        click(laidOut(list).getChildAt(2));
        LoginActivity login = follow(pick, LoginActivity.class);
        type(login, R.id.et_phone, "13800000009");
        type(login, R.id.et_password, TestServer.SEED_PASSWORD);
        click(login, R.id.cb_agree);
        click(login, R.id.tv_login);
        // peekNextStartedActivity leaves the intent in place, so follow can still read it on the
        // next line.
        idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = follow(login, MainActivity.class);

        // The grid still holds four entries in this community: missing services appear as dialogs,
        // not as missing items.
        assertEquals(4, laidOut(main.findViewById(R.id.rv_main)).getAdapter().getItemCount());
        openGrid(main, "物业电话");
        assertEquals("很抱歉，当前小区物业暂未设置号码", dialogText());
        openGrid(main, "物业缴费");
        assertEquals("很抱歉，当前小区未开启物业缴费服务", dialogText());
        openGrid(main, "我要报修");
        assertEquals("很抱歉，当前小区未开启报修服务", dialogText());
        // Null here proves none of the three taps started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anUnknownTokenLogsOut() {
        logIn();
        // The user stays in the session but now carries a token the server does not know, so the
        // main screen's requests are refused.
        UserSession.setToken("forged");
        MainActivity main = launch(MainActivity.class);
        // The wait ends when the main screen starts another activity, which here is the login
        // screen after the session has been cleared.
        idleUntil("the logout", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("请重新登录", toast());
        assertNull(UserSession.getCurrentUser());
        follow(main, LoginActivity.class);
    }

    @Test
    public void anExpiredTokenAsksToRetry() {
        TestServer server = server();
        // A negative lifetime makes every token issued during this test already one hour past its
        // expiry.
        server.setTokenTtlSeconds(-3600);
        try {
            logIn();
            idleUntil("the retry hint", () -> toast() != null && toast().endsWith("请重试"));
        } finally {
            // This runs in finally so a failing assertion cannot leave the server issuing expired
            // tokens. The value is seven days in seconds, 604800.
            server.setTokenTtlSeconds(7 * 24 * 3600);
        }
    }
}
