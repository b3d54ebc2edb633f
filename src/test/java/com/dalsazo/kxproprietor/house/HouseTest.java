package com.dalsazo.kxproprietor.house;

import static com.dalsazo.kxproprietor.AppHarness.click;
import static com.dalsazo.kxproprietor.AppHarness.follow;
import static com.dalsazo.kxproprietor.AppHarness.idleUntil;
import static com.dalsazo.kxproprietor.AppHarness.logIn;
import static com.dalsazo.kxproprietor.AppHarness.text;
import static com.dalsazo.kxproprietor.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.house.HouseActivity;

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

    /** The list once it holds n rows, laid out. */
    private static RecyclerView rows(Activity a, int id, int n) {
        RecyclerView list = a.findViewById(id);
        idleUntil("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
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
