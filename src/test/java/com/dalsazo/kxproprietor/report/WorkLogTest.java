/*
 * Robolectric tests that drive the staff work-log screens through AppHarness helpers, with every
 * wait done by idleUntil because lists and counters fill in after the UI thread idles. openReport
 * logs in, taps the work entry on the main screen and returns the ReportActivity only once the
 * first tab's two logs are loaded and laid out. One test checks the department tabs, the name
 * search and the date filter. The other opens the first log's details, posts a comment and toggles
 * a like, checking the counters on both the details screen and the list behind it.
 */
package com.dalsazo.kxproprietor.report;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.report.ReportActivity;
import com.dalsazo.kxproprietor.activity.main.report.details.ReportDetailsActivity;
import com.dalsazo.kxproprietor.adapter.CommentAdapter;
import com.dalsazo.kxproprietor.entity.CommentBean;
import com.google.android.material.tabs.TabLayout;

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

/** Staff work logs: reading them by department and date, commenting and liking (jobs 34, 35). */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTest {

    /**
     * Rule from the harness's quietAfterEach, applied around every test in this class.
     */
    @Rule
    public final TestRule quiet = quietAfterEach();

    @Test
    public void logsByDepartmentSearchAndDate() {
        ReportActivity report = openReport();
        TabLayout tabs = report.findViewById(R.id.tab);
        // Four department tabs with 客服部 first, and the first row's content names that department,
        // so the list shows the selected tab's logs.
        assertEquals(4, tabs.getTabCount());
        assertEquals("客服部", tabs.getTabAt(0).getText().toString());
        RecyclerView list = report.findViewById(R.id.recycleView);
        assertTrue(rowText(list, 0, R.id.tv_finish_context).contains("客服部"));

        // tv_name reads as a name followed by 的日报, and only the part before it is typed as the
        // search; if 的日报 were absent, indexOf gives -1 and substring throws.
        String name = rowText(list, 0, R.id.tv_name);
        type(report, R.id.edit, name.substring(0, name.indexOf("的日报")));
        // The search by that name narrows the list to exactly one log.
        idleUntil("the search", () -> list.getAdapter().getItemCount() == 1);

        tabs.getTabAt(1).select();
        // Both conditions are checked together, so a count of two is not accepted while the rows
        // still hold the previous tab's logs.
        idleUntil("the second department", () -> list.getAdapter().getItemCount() == 2
                && rowText(list, 0, R.id.tv_finish_context).contains("工程部"));

        click(report, R.id.layout_filter_date);
        // The date row must open a DatePickerDialog, or this cast fails; updateDate takes a
        // zero-based month, so 0 is January.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A day with no logs shows the no-data layout and hides the list, rather than showing an
        // empty list.
        idleUntil("no logs that day", () -> report.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.recycleView).getVisibility());
    }

    @Test
    public void commentAndLike() {
        ReportActivity report = openReport();
        RecyclerView list = report.findViewById(R.id.recycleView);
        // Relies on openReport having laid the list out, since getChildAt returns null for rows
        // never laid out.
        click(list.getChildAt(0));
        ReportDetailsActivity details = follow(report, ReportDetailsActivity.class);
        RecyclerView comments = details.findViewById(R.id.recycle_Comment);
        // Both counters are read as plain integers; parseInt would throw if either view held any
        // other text.
        int before = Integer.parseInt(text(details, R.id.tv_comment));
        int likes = Integer.parseInt(text(details, R.id.tv_praise));

        click(details, R.id.layout_comment);
        // Tapping the comment row opens the edit panel, whose send button starts disabled.
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_edit).getVisibility());
        View send = details.findViewById(R.id.btn_send);
        assertFalse(send.isEnabled());
        type(details, R.id.edit_comment, "   ");
        // Whitespace-only input keeps send disabled, so the button needs at least one non-blank
        // character.
        assertFalse(send.isEnabled());
        type(details, R.id.edit_comment, "收到，辛苦了");
        assertTrue(send.isEnabled());
        click(send);
        idleUntil("the new comment", () -> comments.getAdapter().getItemCount() == before + 1);
        // The new comment is appended, so with before comments it sits at index before.
        CommentBean mine = ((CommentAdapter) comments.getAdapter()).getData().get(before);
        assertEquals("收到，辛苦了", mine.getCommentContent());
        // The commenter is the name of the account the harness logged in with.
        assertEquals("李明", mine.getCommentPerson());
        assertEquals(String.valueOf(before + 1), text(details, R.id.tv_comment));
        // Sending hides the edit panel again.
        assertEquals(View.GONE, details.findViewById(R.id.layout_edit).getVisibility());

        click(details, R.id.layout_like);
        // One tap raises the praise counter from likes to likes + 1, and the like grid below gains
        // one entry.
        idleUntil("the like", () -> text(details, R.id.tv_praise).equals(String.valueOf(likes + 1)));
        RecyclerView likers = details.findViewById(R.id.recycleView_like);
        idleUntil("the like grid", () -> likers.getAdapter().getItemCount() == likes + 1);
        // The list behind is reloaded on the change.
        idleUntil("the list's counts", () -> rowText(list, 0, R.id.tv_praise_count).equals(String.valueOf(likes + 1))
                && rowText(list, 0, R.id.tv_comment_count).equals(String.valueOf(before + 1)));

        // A second tap on the same view.
        click(details, R.id.layout_like);
        // The like is a toggle: the second tap brings the counter back to the value read on
        // opening.
        idleUntil("the like withdrawn", () -> text(details, R.id.tv_praise).equals(String.valueOf(likes)));
    }

    /** Logs in and opens the work logs from the home screen; returns once the first tab's logs are shown. */
    private static ReportActivity openReport() {
        MainActivity main = logIn();
        click(main, R.id.layout_work);
        ReportActivity report = follow(main, ReportActivity.class);
        RecyclerView list = report.findViewById(R.id.recycleView);
        // The adapter is checked for null first because it is set only after the first load; two
        // rows is the first department's count.
        idleUntil("the first department's logs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Lays out the list so callers can fetch rows with getChildAt and click them.
        laidOut(list);
        return report;
    }
}
