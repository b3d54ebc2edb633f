/*
 * Covers choosing the community before login: from the first-open screen through the server's
 * community list to the login screen, and filtering the already-loaded list on the search screen,
 * including its empty state.
 */
package com.dalsazo.kxproprietor.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.community.InitCommunityActivity;
import com.dalsazo.kxproprietor.activity.community.SearchCommunityActivity;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.*;

/** Jobs 9 and 10: picking the community from the server's list, and searching the loaded list. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPickTest {

    /**
     * Applies the harness rule around every test method; JUnit only picks up rule fields that are
     * public.
     */
    @Rule
    public final TestRule quiet = quietAfterEach();

    @Test
    public void pickingACommunityStoresItAndOpensLoginWithItsName() {
        server();
        // The first-open flag is set before launch, and picking a community must clear it.
        UserSession.setFirstOpen(true);
        InitCommunityActivity init = launch(InitCommunityActivity.class);
        click(init, R.id.rlv_sel_community);
        LoginActivity login = pickCommunity(follow(init, SelCommunityActivity.class));
        assertEquals("幸福花园", text(login, R.id.tv_use_community));
        // The community number 10001 is stored along with the name shown on the login screen.
        assertEquals(10001, UserSession.getCommunityNumber());
        assertFalse(UserSession.isFirstOpen());
    }

    @Test
    public void searchingFiltersTheLoadedCommunitiesAndShowsWhenNoneMatch() {
        server();
        SelCommunityActivity pick = launch(SelCommunityActivity.class);
        RecyclerView loaded = pick.findViewById(R.id.rv_community);
        // The test waits for more than one community, so the search has a list to filter.
        idleUntil("the communities", () -> loaded.getAdapter().getItemCount() > 1);
        click(pick, R.id.rlv_search_community);
        SearchCommunityActivity search = follow(pick, SearchCommunityActivity.class);
        RecyclerView found = search.findViewById(R.id.rv_community);

        type(search, R.id.et_key_word, "阳光");
        settle();
        // The result list is measured and laid out by hand so that getChildAt(0) exists before it
        // is clicked.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, search.findViewById(R.id.tv_not_data).getVisibility());
        click(found.getChildAt(0));
        LoginActivity login = follow(search, LoginActivity.class);
        assertEquals("阳光小区", text(login, R.id.tv_use_community));

        // The search screen is still open after starting login, so it is typed into again and
        // shows the empty-state view for a name with no match.
        type(search, R.id.et_key_word, "没有这个小区");
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_not_data).getVisibility());
    }
}
