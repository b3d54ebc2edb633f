/*
 * Tests the butler pages reached from the message tab: the profile and like count, the single like
 * a resident may give, opening a chat with the butler's IM account, sending a rating, and the
 * service page's back button. openButler walks the shared path from login to a loaded profile
 * page, so each test starts with the data already shown. The last test puts ManagerFragment in a
 * bare FragmentActivity and checks its empty state.
 */
package com.dalsazo.kxproprietor.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.message.MessageActivity;
import com.dalsazo.kxproprietor.activity.main.message.details.ManagerInfoActivity;
import com.dalsazo.kxproprietor.activity.main.message.manager.ManagerActivity;
import com.dalsazo.kxproprietor.activity.main.message.manager.ManagerFragment;
import com.dalsazo.kxproprietor.activity.main.message.manager.ManagerScoreActivity;
import com.netease.nim.uikit.business.session.SessionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 82–86: the property butler reached from the message screen. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    /** Logs in, opens the message tab and its butler entry; returns the butler page once loaded. */
    private static ManagerInfoActivity openButler() {
        MainActivity main = logIn();
        click(main, R.id.tv_tab_message);
        MessageActivity messages = follow(main, MessageActivity.class);
        click(messages, R.id.layout_manager);
        ManagerInfoActivity info = follow(messages, ManagerInfoActivity.class);
        // The profile loads after the page opens. The wait ends when the butler's name shows, so
        // callers can read the other fields at once.
        idleUntil("the butler", () -> "刘芳".equals(text(info, R.id.personName)));
        return info;
    }

    @Test
    public void butlerShowsAndTakesOneLike() {
        ManagerInfoActivity info = openButler();
        assertEquals("A区管家：", text(info, R.id.classifyName));
        assertEquals("有事请随时联系我", text(info, R.id.title_tip));
        // The count starts at 12, so one accepted like must turn it into 13.
        assertEquals("12", text(info, R.id.tv_count));
        assertEquals(View.GONE, info.findViewById(R.id.layout_nodata).getVisibility());

        click(info, R.id.iv_parise);
        idleUntil("the like", () -> "13".equals(text(info, R.id.tv_count)));
        // A second tap is refused with a toast and the count stays 13, which proves a resident can
        // add only one like.
        click(info, R.id.iv_parise);
        idleUntil("the refusal", () -> "您已经点过赞了".equals(toast()));
        assertEquals("13", text(info, R.id.tv_count));
    }

    @Test
    public void chatWithTheButler() {
        ManagerInfoActivity info = openButler();
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_session).getVisibility());
        click(info, R.id.btn_session);
        SessionActivity chat = follow(info, SessionActivity.class);
        // The chat opens with the butler's IM account id, not the display name.
        assertEquals("1000113900000001wy", chat.getIntent().getStringExtra("account"));
        // The chat screen's title row names the butler the page stored for that account.
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("刘芳", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void rateTheButler() {
        ManagerInfoActivity info = openButler();
        click(info, R.id.layout_score);
        ManagerScoreActivity score = follow(info, ManagerScoreActivity.class);
        // Tapping the fifth child view of the rating widget sets the score before it is submitted.
        click(((ViewGroup) score.findViewById(R.id.ratingBar_composite)).getChildAt(4));
        click(score, R.id.btn_sumbit);
        idleUntil("the rating", () -> "评分成功".equals(toast()));
        // A successful rating closes the page.
        assertTrue(score.isFinishing());
    }

    @Test
    public void servicePageClosesWithBack() {
        ManagerInfoActivity info = openButler();
        click(info, R.id.layout_service);
        ManagerActivity service = follow(info, ManagerActivity.class);
        // This checks only that a view with the page's title text exists somewhere under the decor
        // view.
        assertTrue(find(service.getWindow().getDecorView(), "管家服务") != null);
        click(service, R.id.ll_back);
        assertTrue(service.isFinishing());
    }

    /** Nothing in the app hosts the butler list yet: a bare screen holds it. */
    @Test
    public void butlerListShowsItsEmptyStateAndGoesBack() {
        server();
        // setup takes the activity through create, start and resume, so commitNow can attach the
        // fragment and build its view at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ManagerFragment list = new ManagerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // getChildCount counts laid-out rows, and it is 0 because the list has no data and shows
        // layout_nodata instead.
        assertEquals(0, ((RecyclerView) list.getView().findViewById(R.id.recycleView)).getChildCount());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.layout_nodata).getVisibility());
        // The fragment's back button finishes whatever activity hosts it.
        click(list.getView().findViewById(R.id.ll_back));
        assertTrue(host.isFinishing());
    }
}
