/*
 * Exercises the repair screens through the UI against the test server: the tabbed list and its
 * search, reporting with a photo, editing, withdrawing, the details screen, and confirming with a
 * rating. Each test logs in, opens 我要报修 from the home grid and waits for the first page. The seed
 * data holds one repair on each of three tabs: pending 厨房水龙头漏水, processing 卧室窗户关不上 and solved
 * 卫生间下水道堵塞 (R202401003). Screens that close with a result are handed back with giveBack, and the
 * list reloads from that result. Rows are read from the laid-out RecyclerView by child index.
 */
package com.dalsazo.kxproprietor.repair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.AppHarness;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.TypeListActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.personal.SubmitSuccessActivity;
import com.dalsazo.kxproprietor.activity.main.repair.RepairActivity;
import com.dalsazo.kxproprietor.activity.main.repair.details.RepairDetailsActivity;
import com.dalsazo.kxproprietor.activity.main.repair.edit.RepairEditActivity;
import com.dalsazo.kxproprietor.adapter.RepairAdapter;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.net.service.HttpService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repairs (jobs 64–69): list, report with a photo, edit, withdraw, details, confirm and rate. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /**
     * JUnit applies this harness rule around every test method.
     */
    @Rule
    public final TestRule quiet = quietAfterEach();

    @Test
    public void browseTabsAndSearch() {
        RepairActivity list = openRepairs();
        assertEquals("厨房水龙头漏水", rowText(list, 0, R.id.tv_reason));
        // A pending row offers 编辑 on its right button.
        assertEquals("编辑", rowText(list, 0, R.id.tv_right));

        click(list, R.id.tv_processing);
        idleUntil("tab 1", () -> "卧室窗户关不上".equals(rowText(list, 0, R.id.tv_reason)));
        // A processing row offers 确认解决 and names its worker.
        assertEquals("确认解决", rowText(list, 0, R.id.tv_right));
        assertEquals("维修师傅 老周", rowText(list, 0, R.id.tv_dealWith_name));

        click(list, R.id.tv_solved);
        idleUntil("tab 2", () -> "卫生间下水道堵塞".equals(rowText(list, 0, R.id.tv_reason)));
        // Solved rows hide the right button altogether.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_right).getVisibility());

        type(list, R.id.et_key_word, "窗户");
        click(list, R.id.iv_search_repair);
        // "窗户" only matches the processing repair, so searching on the solved tab shows the empty
        // hint. The search stays within the current tab.
        idleUntil("no match", () -> list.findViewById(R.id.tv_not_data).getVisibility() == View.VISIBLE);
        type(list, R.id.et_key_word, "R202401003");
        ((TextView) list.findViewById(R.id.et_key_word)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idleUntil("search by number", () -> "卫生间下水道堵塞".equals(rowText(list, 0, R.id.tv_reason)));
    }

    @Test
    public void reportWithPhotoAndItsChecks() throws IOException {
        RepairActivity list = openRepairs();
        click(list, R.id.iv_request_repair);
        RepairEditActivity edit = follow(list, RepairEditActivity.class);
        assertEquals("我要提报", text(edit, R.id.tv_title_name));
        assertEquals("提交", text(edit, R.id.tv_right));

        // The checks fire in order, type, reason, image, then time, so each tap shows only the
        // first missing item.
        click(edit, R.id.tv_right);
        assertEquals("请选择报修类型", toast());
        pickType(edit, "门窗维修");
        click(edit, R.id.tv_right);
        assertEquals("请填写报修原因", toast());
        type(edit, R.id.et_description, "阳台门锁坏了");
        click(edit, R.id.tv_right);
        assertEquals("请上传报修图片", toast());

        // A gallery file the app cannot read blocks the submit.
        pickGalleryImage(edit, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        // The file does not exist, so the app reports an image error. The image slot stays empty,
        // and the next submit stops at the image check.
        idleUntil("the image error", () -> "图片异常，请重试".equals(toast()));
        click(edit, R.id.tv_right);
        assertEquals("请上传报修图片", toast());

        File door = png("door.png");
        pickGalleryImage(edit, door);
        click(edit, R.id.tv_right);
        assertEquals("请选择预约时间", toast());
        pickDate(edit);
        // The chosen date is shown as yyyy-MM-dd.
        assertTrue(text(edit, R.id.tv_booking_time).matches("\\d{4}-\\d{2}-\\d{2}"));

        submit(edit, list, "阳台门锁坏了");
        // Submitting must not delete the picked gallery file.
        assertTrue("the user's own photo is kept", door.exists());
        // The new report comes first and the seed pending repair moves to the second row.
        assertEquals("门窗维修", rowText(list, 0, R.id.tv_service_name));
        assertEquals("厨房水龙头漏水", rowText(list, 1, R.id.tv_reason));
    }

    /** A tab of 16: the first page shows 15, and scrolling to its end loads the 16th. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws IOException {
        MainActivity main = logIn();
        // Fifteen repairs are posted straight through HttpService with synchronous execute().
        // Together with the seed pending repair that makes 16 on tab 0.
        for (int i = 1; i <= 15; i++) {
            Map<String, RequestBody> repair = new HashMap<>();
            repair.put("personNumber", ApiUtils.getTextBody(UserSession.getPersonNumber()));
            repair.put("serviceNumber", ApiUtils.getTextBody("1000101"));
            repair.put("bookingDealTime", ApiUtils.getTextBody("2026-12-20"));
            repair.put("description", ApiUtils.getTextBody("楼道灯不亮 " + i));
            API.of(HttpService.class).addRepair(UserSession.getCompanyId(), repair).execute();
        }
        RepairActivity list = openRepairs(main);
        RepairAdapter adapter = (RepairAdapter) rows(list).getAdapter();
        // The first page holds 15 of the 16.
        assertEquals(15, adapter.getData().size());
        // Scrolling to index 15, the 16th row, then laying out and advancing the clock by 500 ms
        // lets the list's end-of-scroll handling and any delayed work run.
        rows(list).scrollToPosition(15);
        laidOut(rows(list));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil("the second page", () -> adapter.getData().size() == 16);
    }

    @Test
    public void editPending() {
        RepairActivity list = openRepairs();
        // The pending row's 编辑 button opens the edit screen filled from that repair.
        click(row(list, 0).findViewById(R.id.tv_right));
        RepairEditActivity edit = follow(list, RepairEditActivity.class);
        assertEquals("编辑报修", text(edit, R.id.tv_title_name));
        assertEquals("保存", text(edit, R.id.tv_right));
        assertEquals("水电维修", text(edit, R.id.tv_repair_type));
        type(edit, R.id.et_description, "厨房和卫生间水龙头都漏水");
        // The stored photo is fetched again and sent with the edit.
        settle();
        submit(edit, list, "厨房和卫生间水龙头都漏水");
        // Saving changes the existing repair rather than adding one, so the tab still holds a
        // single row.
        assertEquals(1, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void withdrawFromListAndDetails() throws IOException {
        RepairActivity list = openRepairs();
        click(list, R.id.iv_request_repair);
        RepairEditActivity edit = follow(list, RepairEditActivity.class);
        pickType(edit, "其他");
        type(edit, R.id.et_description, "楼道灯不亮");
        pickGalleryImage(edit, png("lamp.png"));
        pickDate(edit);
        submit(edit, list, "楼道灯不亮");

        // The first row is withdrawn; the row below it moves up and is then withdrawn from its details.
        click(row(list, 0).findViewById(R.id.tv_left));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认撤回此报修吗?", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        click(confirm.findViewById(R.id.tv_right));
        // Withdrawing from the list removes the row once the server answers, leaving the seed
        // repair.
        idleUntil("the row removed", () -> rows(list).getAdapter().getItemCount() == 1);
        assertEquals("厨房水龙头漏水", rowText(list, 0, R.id.tv_reason));

        RepairDetailsActivity details = openDetails(list, 0);
        // The details screen's left button withdraws this repair and closes the screen.
        click(details, R.id.tv_left);
        idleUntil("details closed", details::isFinishing);
        // Passing the details result back makes the list reload, and tab 0 is now empty.
        giveBack(details, list);
        assertEquals(0, rows(list).getAdapter().getItemCount());
        click(list, R.id.tv_processing);
        idleUntil("tab 1", () -> "卧室窗户关不上".equals(rowText(list, 0, R.id.tv_reason)));
        click(list, R.id.tv_appointment);
        // Back on tab 0 the server returns nothing, so the empty hint shows.
        idleUntil("the server list", () -> list.findViewById(R.id.tv_not_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void details() {
        RepairActivity list = openRepairs();
        click(list, R.id.tv_solved);
        idleUntil("tab 2", () -> "卫生间下水道堵塞".equals(rowText(list, 0, R.id.tv_reason)));
        RepairDetailsActivity details = openDetails(list, 0);
        assertEquals("管道疏通", text(details, R.id.tv_service_name));
        assertEquals("工单号:R202401003", text(details, R.id.tv_data_number));
        // The booking time ends in a trailing space after the date.
        assertTrue(text(details, R.id.tv_booking_time).matches("预约时间:\\d{4}-\\d{2}-\\d{2} "));
        assertEquals("已解决", text(details, R.id.tv_state));
        assertEquals("维修师傅 老周", text(details, R.id.tv_dealWith_name));
        // The seed solved repair carries a 5-star score.
        assertEquals(5f, ((RatingBar) details.findViewById(R.id.rb_dealWith_score)).getRating(), 0f);
        assertEquals("李明", text(details, R.id.tv_person_name));
        // Solved repairs offer no action on the details screen.
        assertEquals(View.GONE, details.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void confirmSolvedAndRate() {
        RepairActivity list = openRepairs();
        click(list, R.id.tv_processing);
        idleUntil("tab 1", () -> "卧室窗户关不上".equals(rowText(list, 0, R.id.tv_reason)));
        RepairDetailsActivity details = openDetails(list, 0);
        assertEquals("处理中", text(details, R.id.tv_state));
        // 确认解决 on the details screen opens the rating dialog.
        click(details, R.id.tv_right);
        Dialog score = ShadowDialog.getLatestDialog();
        RatingBar stars = score.findViewById(R.id.rb_score);
        stars.setRating(3);
        // The dialog never lets the score fall below one star: setting 0 after 3 leaves 1,
        // labelled 很差.
        stars.setRating(0);
        assertEquals(1f, stars.getRating(), 0f);
        assertEquals("很差", ((TextView) score.findViewById(R.id.tv_star_hint)).getText().toString());
        stars.setRating(4);
        assertEquals("非常满意", ((TextView) score.findViewById(R.id.tv_star_hint)).getText().toString());
        click(score.findViewById(R.id.tv_right));
        // Submitting the rating updates the details screen's state in place.
        idleUntil("solved", () -> "已解决".equals(text(details, R.id.tv_state)));
        click(details, R.id.tv_left_title);
        giveBack(details, list);
        // The processing tab reloads without the confirmed repair.
        assertEquals(0, rows(list).getAdapter().getItemCount());

        click(list, R.id.tv_solved);
        idleUntil("tab 2", () -> rows(list).getAdapter().getItemCount() == 2);
        assertEquals("卧室窗户关不上", rowText(list, 0, R.id.tv_reason));
        // The solved tab now lists two repairs, the newly confirmed one first, with the 4 stars
        // just given.
        assertEquals(4f, ((RatingBar) row(list, 0).findViewById(R.id.rb_dealWith_score)).getRating(), 0f);
    }

    @Test
    public void confirmFromTheList() {
        RepairActivity list = openRepairs();
        click(list, R.id.tv_processing);
        idleUntil("tab 1", () -> "卧室窗户关不上".equals(rowText(list, 0, R.id.tv_reason)));
        click(row(list, 0).findViewById(R.id.tv_right));
        // The list's 确认解决 opens the same rating dialog, and this confirms it with the score it
        // opens with.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        idleUntil("the toast", () -> "操作成功".equals(toast()));
        assertEquals(0, rows(list).getAdapter().getItemCount());
    }

    /** Logs in and taps 我要报修 on the home grid; returns the list once its first page is shown. */
    private static RepairActivity openRepairs() {
        // Logs in fresh through the harness, so every test starts from the seed data.
        return openRepairs(logIn());
    }

    private static RepairActivity openRepairs(MainActivity main) {
        // Lets the home screen finish loading before the grid is tapped.
        settle();
        openGrid(main, "我要报修");
        RepairActivity list = follow(main, RepairActivity.class);
        // rowText gives null until the first row exists, so this waits for the first page.
        idleUntil("the repairs", () -> rowText(list, 0, R.id.tv_reason) != null);
        return list;
    }

    private static RecyclerView rows(RepairActivity list) {
        // Laying out first means child views exist before any row is read.
        return laidOut(list.findViewById(R.id.rv_repair));
    }

    private static View row(RepairActivity list, int index) {
        // Uses the child index, which matches the data position only while the list sits at its
        // top.
        return rows(list).getChildAt(index);
    }

    private static String rowText(RepairActivity list, int index, int id) {
        return AppHarness.rowText(rows(list), index, id);
    }

    private static RepairDetailsActivity openDetails(RepairActivity list, int index) {
        // Tapping the row's root opens the details, which are ready once the work order number has
        // loaded.
        click(row(list, index).findViewById(R.id.ll_repair_root));
        RepairDetailsActivity details = follow(list, RepairDetailsActivity.class);
        idleUntil("the details", () -> text(details, R.id.tv_data_number).startsWith("工单号:R"));
        return details;
    }

    private static void pickType(RepairEditActivity edit, String name) {
        // The tap is repeated inside the wait until it starts a screen, so an early tap that opens
        // nothing is retried.
        idleUntil("the service types", () -> {
            click(edit, R.id.tv_repair_type);
            return shadowOf(edit).peekNextStartedActivity() != null;
        });
        TypeListActivity types = follow(edit, TypeListActivity.class);
        click(AppHarness.row(types.findViewById(R.id.rv_content), name));
        // Hands the picker's result back, and the chosen name must then appear on the form.
        giveBack(types, edit);
        assertEquals(name, text(edit, R.id.tv_repair_type));
    }

    /** Taps the photo, picks 相册 and hands back the chosen file as the gallery would. */
    private static void pickGalleryImage(RepairEditActivity edit, File file) {
        click(edit, R.id.iv_repair_image);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        // The document picker is taken from the plain started-activity queue and answered with the
        // file's Uri.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** Submits, taps the success screen's button and returns to the list reloaded on tab 0. */
    private static void submit(RepairEditActivity edit, RepairActivity list, String description) {
        // After submitting, the success screen's button closes it, and its result and then the
        // edit screen's result are passed back in turn. The list reloads until the new description
        // is in the first row.
        click(edit, R.id.tv_right);
        idleUntil("the success screen", () -> shadowOf(edit).peekNextStartedActivity() != null);
        SubmitSuccessActivity done = follow(edit, SubmitSuccessActivity.class);
        click(done, R.id.tv_operate);
        giveBack(done, edit);
        giveBack(edit, list);
        idleUntil("the reloaded list", () -> description.equals(rowText(list, 0, R.id.tv_reason)));
    }

    private static void pickDate(RepairEditActivity edit) {
        click(edit, R.id.tv_booking_time);
        // Accepts the date dialog with the date it opens on.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static File png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8 by 8 ARGB bitmap written as PNG into the cache folder, overwriting any file with
        // that name. The quality argument has no effect on lossless PNG.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
