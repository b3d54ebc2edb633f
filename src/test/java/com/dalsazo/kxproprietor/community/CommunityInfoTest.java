/*
 * Covers the community information screens reached from the main activity after login. These
 * include the community details with its staff list, the property phone list and dialling, and the
 * home notice card opening a WebView. They also include the notice and style lists with keyword,
 * date and refresh behaviour. Each test follows a click to the next activity, then waits for list
 * contents that arrive from the local test server. The helpers at the end read row titles from a
 * laid-out RecyclerView, find the first NumberPicker in a dialog's views, and fetch a URL straight
 * from the server.
 */
package com.dalsazo.kxproprietor.community;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.WebViewActivity;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.cominfo.CommunityInfoActivity;
import com.dalsazo.kxproprietor.activity.main.property.PropertyDisplayActivity;
import com.dalsazo.kxproprietor.activity.main.tel.TelListActivity;
import com.dalsazo.kxproprietor.server.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community details, the property phones, notices and property style (jobs 30–33). */
@RunWith(RobolectricTestRunner.class)
public class CommunityInfoTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    @Test
    public void communityDetailsAndStaff() {
        MainActivity main = logIn();
        click(main, R.id.layout_info);
        CommunityInfoActivity info = follow(main, CommunityInfoActivity.class);
        RecyclerView staff = info.findViewById(R.id.recycleView);
        // The staff rows and the household count are waited for separately, each on its own view;
        // 6 is the seeded staff count.
        idleUntil("the staff", () -> staff.getAdapter().getItemCount() == 6);
        idleUntil("the community", () -> text(info, R.id.tv_households).equals("总户数：64"));
        assertEquals("小区名称：幸福花园", text(info, R.id.tv_name));
        assertEquals("物业公司：幸福物业服务有限公司", text(info, R.id.tv_company));
        assertEquals("陈经理", rowText(staff, 0, R.id.tv_name));
    }

    @Test
    public void propertyPhonesListedAndDialled() {
        MainActivity main = logIn();
        openGrid(main, "物业电话");
        TelListActivity tels = follow(main, TelListActivity.class);
        // The list is laid out first so that getChildCount counts real row views; two seeded
        // numbers give two rows.
        RecyclerView list = laidOut(tels.findViewById(R.id.rv_tel));
        assertEquals(2, list.getChildCount());
        assertEquals("保安值班室 : 0571-88880001", rowText(list, 1, R.id.tv_property));
        // The second row is both checked and dialled; its dial intent carries the number as a tel:
        // URI.
        click(list.getChildAt(1).findViewById(R.id.iv_tel));
        Intent dial = shadowOf(tels).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler, so no call is placed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880001", dial.getDataString());
    }

    @Test
    public void onePropertyPhoneDialledDirectly() {
        // 阳光小区 has a single number.
        server();
        grantPermissions();
        UserSession.setUserConfirm(true);
        SelCommunityActivity pick = launch(SelCommunityActivity.class);
        RecyclerView communities = pick.findViewById(R.id.rv_community);
        // Waits for more than one row so that index 1 exists; that row is the second community,
        // whose account is logged into with OTHER's password.
        idleUntil("the communities", () -> communities.getChildCount() > 1);
        click(laidOut(communities).getChildAt(1));
        MainActivity main = logIn(follow(pick, LoginActivity.class), TestServer.SEED_PHONE, "654321");

        openGrid(main, "物业电话");
        // With only one number, the grid item starts the dialler straight from the main screen,
        // and TelListActivity is never opened.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880000", dial.getDataString());
    }

    @Test
    public void noticeReadFromTheHomeCard() throws Exception {
        TestServer server = server();
        MainActivity main = logIn();
        idleUntil("the notice card", () -> text(main, R.id.tv_property_warning_title).length() > 0);
        assertEquals("物业费缴纳提醒", text(main, R.id.tv_property_warning_title));
        click(main, R.id.rlv_property_one);
        WebViewActivity web = follow(main, WebViewActivity.class);
        assertEquals("物业费缴纳提醒", text(web, R.id.tv_title_name));
        WebView page = web.findViewById(R.id.wv_contain);
        // The page is the server's base URL plus a hash route carrying the notice id and tip; here
        // it is id 2 with tip 1, while the style item further down uses tip 2.
        assertEquals(server.baseUrl() + "#/queryDetails?id=2&tip=1", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(page.getSettings().getDomStorageEnabled());
        // What the page's script fetches for that hash.
        assertTrue(get(server.baseUrl() + "web/api/detail?id=2&tip=1").contains("物业费缴纳提醒"));

        // A link followed inside the page: back returns to the notice instead of closing.
        shadowOf(page).pushEntryToHistory(server.baseUrl() + "#/queryDetails?id=2&tip=1");
        shadowOf(page).pushEntryToHistory(server.baseUrl() + "#/photoRequire");
        // With two history entries the WebView can go back, so the back key calls goBack once and
        // does not finish the activity.
        web.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    @Test
    public void noticesAndStyleBrowsed() {
        MainActivity main = logIn();
        click(main, R.id.tv_property_more);
        PropertyDisplayActivity display = follow(main, PropertyDisplayActivity.class);
        RecyclerView list = display.findViewById(R.id.rv_content);
        idleUntil("the notices", () -> titles(list).startsWith("物业费缴纳提醒|"));
        // The three seeded notices, in the order the server returns them, each followed by "|".
        assertEquals("物业费缴纳提醒|关于小区停水的通知|端午节活动通知|", titles(list));

        // The style button refills the same RecyclerView with a different list.
        click(display, R.id.btn_property_style);
        idleUntil("the style items", () -> titles(list).startsWith("小区绿化焕新|"));
        assertEquals("小区绿化焕新|物业团队风采|消防演练回顾|", titles(list));
        // Opening the second style item loads the details route with id 2 and tip 2.
        click(list.getChildAt(1).findViewById(R.id.ll_root));
        WebViewActivity web = follow(display, WebViewActivity.class);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.wv_contain)).getLastLoadedUrl().endsWith("#/queryDetails?id=2&tip=2"));
    }

    @Test
    public void noticesFiltered() {
        MainActivity main = logIn();
        click(main, R.id.tv_property_more);
        PropertyDisplayActivity display = follow(main, PropertyDisplayActivity.class);
        RecyclerView list = display.findViewById(R.id.rv_content);
        idleUntil("the notices", () -> titles(list).split("\\|").length == 3);
        // The filter panel starts hidden, and the filter link shows it.
        assertEquals(View.GONE, display.findViewById(R.id.ll_filter).getVisibility());

        click(display, R.id.tv_filter);
        assertEquals(View.VISIBLE, display.findViewById(R.id.ll_filter).getVisibility());
        type(display, R.id.et_key_word, "停水");
        click(display, R.id.tv_sure);
        idleUntil("the filtered notices", () -> titles(list).equals("关于小区停水的通知|"));

        // From the last year the wheel offers: the seeded notices are all older.
        click(display, R.id.tv_filter);
        // Reset drops the earlier keyword, so the start date is the only filter.
        click(display, R.id.tv_reset_filter);
        click(display, R.id.rlv_start_time);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker found depth-first is the year wheel; the test sets it to its
        // maximum.
        NumberPicker year = wheel(picker);
        assertEquals(2019, year.getMinValue());
        assertEquals(2029, year.getMaxValue());
        year.setValue(2029);
        // The picker's confirm button is found by its text.
        click(find(picker, "确定"));
        assertTrue(text(display, R.id.tv_start_time).startsWith("2029-"));
        click(display, R.id.tv_sure);
        TextView hint = display.findViewById(R.id.tv_not_data_hint);
        // The check allows up to one item even with nothing found, so the hint's visibility is
        // what marks the empty result.
        idleUntil("the empty hint", () -> hint.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() <= 1);
        assertEquals("暂无物业公告", hint.getText().toString());

        // Pulling to refresh drops the filter.
        display.onRefresh();
        idleUntil("all notices again", () -> titles(list).split("\\|").length == 3);
        // The refresh also clears the start time field.
        assertEquals("", text(display, R.id.tv_start_time));
    }

    /** The titles of the rows shown, each followed by "|". */
    private static String titles(RecyclerView list) {
        // Lays out the list first so its row views exist to be read.
        laidOut(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_property_title);
            // Rows without a title view add nothing; for example, three notice rows give "A|B|C|".
            if (title != null) out.append(title.getText()).append('|');
        }
        return out.toString();
    }

    /** The first wheel (the year) of the picker. */
    private static NumberPicker wheel(View view) {
        // Searches depth-first and returns null when the tree holds no NumberPicker.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private static String get(String url) throws Exception {
        // Reads the whole response body as UTF-8; try-with-resources closes the stream, and a
        // failed request throws out of the test.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
