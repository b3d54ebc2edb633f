package com.dalsazo.kxproprietor.house;

import static com.dalsazo.kxproprietor.AppHarness.click;
import static com.dalsazo.kxproprietor.AppHarness.follow;
import static com.dalsazo.kxproprietor.AppHarness.idleUntil;
import static com.dalsazo.kxproprietor.AppHarness.logIn;
import static com.dalsazo.kxproprietor.AppHarness.text;
import static com.dalsazo.kxproprietor.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.house.HouseActivity;
import com.dalsazo.kxproprietor.activity.main.personal.house.HouseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Household members and houses (jobs 39–47). */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {

    /** Job 39: the home grid's 我的房屋 lists the members of the current house. */
    @Test
    public void membersOfTheCurrentHouse() {
        HouseActivity house = openMembers(logIn());
        assertEquals("府邸人员", text(house, R.id.tv_title_name));
        RecyclerView list = rows(house, R.id.rv_person, 2);
        assertEquals("李明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_person_name)).getText().toString());
        assertEquals("王芳", ((TextView) list.getChildAt(1).findViewById(R.id.tv_person_name)).getText().toString());
    }

    /** Job 42: the owner removes a member through the delete dialog. */
    @Test
    public void ownerRemovesAMember() {
        HouseActivity house = openMembers(logIn());
        RecyclerView list = rows(house, R.id.rv_person, 2);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());
        click(list.getChildAt(1).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        idleUntil("the delete", () -> "共1人".equals(text(house, R.id.tv_person_number)));
        assertEquals("删除成功", toast());
    }

    /** Job 43: 我的府邸 from the personal page lists the other houses of the account with their states. */
    @Test
    public void myHouses() {
        HouseListActivity list = openHouses(logIn());
        assertEquals("我是业主", text(list, R.id.tv_house_person_type));
        RecyclerView rows = rows(list, R.id.rv_house, 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("设置当前", rowText(rows.getChildAt(0), R.id.tv_operate));
        assertEquals("待审核", rowText(rows.getChildAt(1), R.id.tv_status));
        assertEquals("被拒绝", rowText(rows.getChildAt(2), R.id.tv_status));
    }

    /** Job 44: 设置当前 logs in on that house; the personal page then shows it. */
    @Test
    public void makeAHouseCurrent() {
        MainActivity main = logIn();
        HouseListActivity list = openHouses(main);
        click(rows(list, R.id.rv_house, 3).getChildAt(0).findViewById(R.id.tv_operate));
        idleUntil("the login", list::isFinishing);
        // The stand-in server hands out no NetEase token, so the call service login is reported.
        assertEquals("音视频通话服务登录失败", toast());
        assertEquals("20002", UserSession.getPersonNumber2());
        giveBack(list, main);
        idleUntil("the new house", () -> text(main, R.id.tv_current_house).contains("2栋 - 1单元 - 302"));
    }

    /** Job 45: a rejected house is applied for again and turns pending. */
    @Test
    public void reapplyForARejectedHouse() {
        HouseListActivity list = openHouses(logIn());
        RecyclerView rows = rows(list, R.id.rv_house, 3);
        assertEquals("重新申请", rowText(rows.getChildAt(2), R.id.tv_operate));
        click(rows.getChildAt(2).findViewById(R.id.tv_operate));
        idleUntil("the application", () -> "待审核".equals(rowText(laidOut(rows).getChildAt(2), R.id.tv_status)));
    }

    /** Job 47: the personal page shows how many houses the account has. */
    @Test
    public void houseCountOnThePersonalPage() {
        MainActivity main = logIn();
        idleUntil("the house count", () -> "共4套房屋".equals(text(main, R.id.tv_current_house_number)));
    }

    private static HouseActivity openMembers(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.rv_main);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        click(withText(grid, "我的房屋"));
        HouseActivity house = follow(main, HouseActivity.class);
        idleUntil("the members", () -> text(house, R.id.tv_person_number).startsWith("共"));
        return house;
    }

    private static HouseListActivity openHouses(MainActivity main) {
        click(main, R.id.tv_tab_personal);
        click(main, R.id.rlv_switch_house);
        return follow(main, HouseListActivity.class);
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void giveBack(Activity done, Activity to) {
        assertTrue(done.isFinishing());
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list once it holds n rows, laid out. */
    private static RecyclerView rows(Activity a, int id, int n) {
        RecyclerView list = a.findViewById(id);
        idleUntil("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        return laidOut(list);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The child of the list whose text view reads text. */
    private static View withText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) {
            return text.equals(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
