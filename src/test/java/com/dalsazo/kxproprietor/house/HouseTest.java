/*
 * Drives the app's household-member and house screens under Robolectric: each test logs in through
 * the shared harness, opens a screen, acts on its views and asserts on labels, toasts and dialogs.
 * The private helpers at the end do the shared navigation. openMembers reaches the member list
 * from the home grid and openHouses reaches the house list from the personal tab. choose walks the
 * TypeListActivity picker one level per name, pickImage answers the album request with a generated
 * PNG, and rows waits for a list to hold enough items before laying it out. Screens that start
 * another screen are reached with follow and closed with giveBack, so the caller receives the
 * result and reloads.
 */
package com.dalsazo.kxproprietor.house;

import static com.dalsazo.kxproprietor.AppHarness.click;
import static com.dalsazo.kxproprietor.AppHarness.find;
import static com.dalsazo.kxproprietor.AppHarness.follow;
import static com.dalsazo.kxproprietor.AppHarness.quietAfterEach;
import static com.dalsazo.kxproprietor.AppHarness.giveBack;
import static com.dalsazo.kxproprietor.AppHarness.idleUntil;
import static com.dalsazo.kxproprietor.AppHarness.laidOut;
import static com.dalsazo.kxproprietor.AppHarness.logIn;
import static com.dalsazo.kxproprietor.AppHarness.logInAs;
import static com.dalsazo.kxproprietor.AppHarness.openGrid;
import static com.dalsazo.kxproprietor.AppHarness.row;
import static com.dalsazo.kxproprietor.AppHarness.rowText;
import static com.dalsazo.kxproprietor.AppHarness.server;
import static com.dalsazo.kxproprietor.AppHarness.settle;
import static com.dalsazo.kxproprietor.AppHarness.text;
import static com.dalsazo.kxproprietor.AppHarness.toast;
import static com.dalsazo.kxproprietor.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.TypeListActivity;
import com.dalsazo.kxproprietor.activity.complete.PersonInfoActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.house.HouseActivity;
import com.dalsazo.kxproprietor.activity.main.personal.SubmitSuccessActivity;
import com.dalsazo.kxproprietor.activity.main.personal.house.AddHouseActivity;
import com.dalsazo.kxproprietor.activity.main.personal.house.HouseListActivity;
import com.dalsazo.kxproprietor.entity.UserBean;
import com.dalsazo.kxproprietor.utils.GsonUtil;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Household members and houses (jobs 39–47). */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {

    /**
     * Applies the harness rule around every test method; JUnit only picks up rule fields that are
     * public.
     */
    @Rule
    public final TestRule quiet = quietAfterEach();

    /** Job 39: the home grid's 我的房屋 lists the members of the current house. */
    @Test
    public void membersOfTheCurrentHouse() {
        // openMembers returns only once the count label begins with "共", so the checks below see
        // the server's list and not an empty screen.
        HouseActivity house = openMembers(logIn());
        assertEquals("府邸人员", text(house, R.id.tv_title_name));
        // rows waits for at least two items; the exact count is pinned by the "共2人" label on the
        // next line.
        RecyclerView list = rows(house, R.id.rv_person, 2);
        assertEquals("共2人", text(house, R.id.tv_person_number));
        assertEquals("李明", rowText(list, 0, R.id.tv_person_name));
        assertEquals("王芳", rowText(list, 1, R.id.tv_person_name));
    }

    /** Job 42: the owner removes a member through the delete dialog. */
    @Test
    public void ownerRemovesAMember() {
        HouseActivity house = openMembers(logIn());
        RecyclerView list = rows(house, R.id.rv_person, 2);
        // Row 0 has no delete icon, while row 1's icon is tapped below, so only the second member
        // can be removed in this flow.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());
        click(list.getChildAt(1).findViewById(R.id.iv_delete));
        assertEquals("确认删除该成员吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // tv_right confirms the dialog; the deletion then goes to the server, so the test waits
        // for the label to drop from 2 to 1 instead of asserting at once.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        idleUntil("the delete", () -> "共1人".equals(text(house, R.id.tv_person_number)));
        assertEquals("删除成功", toast());
    }

    /** Job 40: the owner adds a member with a face and an ID photo; the list then counts three. */
    @Test
    public void ownerAddsAMember() throws Exception {
        HouseActivity house = openMembers(logIn());
        click(house, R.id.iv_add_person);
        PersonInfoActivity info = follow(house, PersonInfoActivity.class);
        assertEquals("新增", text(info, R.id.tv_left_title));
        // The extra fields start hidden, and tv_show_more is what makes them visible.
        assertEquals(View.GONE, info.findViewById(R.id.ll_more).getVisibility());
        click(info, R.id.tv_show_more);
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_more).getVisibility());
        choose(info, R.id.tv_sel_identity, "住户");
        type(info, R.id.et_name, "赵敏");
        type(info, R.id.et_phone, "13800000009");
        fillOtherCertificate(info, "E1234567");
        // laidOut gives the photo list child views, without which getChildAt(0) would be null.
        RecyclerView faces = laidOut(info.findViewById(R.id.rv_photo));
        pickImage(info, faces.getChildAt(0).findViewById(R.id.iv_photo));
        click(info, R.id.tv_right);
        // Saving finishes the form only after the server answers; giveBack then hands its result
        // to the member list, which reloads and counts 2 + 1 = 3.
        idleUntil("the new member", info::isFinishing);
        giveBack(info, house);
        idleUntil("the list", () -> "共3人".equals(text(house, R.id.tv_person_number)));
        // After an addition, leaving the member list must report isUpdateData = true in its result
        // intent.
        house.onBackPressed();
        assertTrue(shadowOf(house).getResultIntent().getBooleanExtra("isUpdateData", false));
    }

    /** Job 40 checks: the add gate (switched off, member limit reached), a blank name, a second owner. */
    @Test
    public void addAMemberChecks() {
        HouseActivity house = openMembers(logIn());
        UserBean user = UserSession.getCurrentUser();
        // The gates are tested in order: the allow flag first, then the member-limit flag, then
        // the form opens once both pass.
        user.setIsAllowAPPAdd(0);
        // The changed user is written back as JSON, so the session carries the switched-off flag
        // when the add button is tapped.
        UserSession.setCurrentUser(GsonUtil.toJson(user));
        click(house, R.id.iv_add_person);
        assertEquals("很抱歉，该功能已被关闭", toast());
        user.setIsAllowAPPAdd(1);
        UserSession.setCurrentUser(GsonUtil.toJson(user));
        UserSession.setAddPerson(false);
        click(house, R.id.iv_add_person);
        assertEquals("当前人数已达上限,请联系物业管理员", toast());
        UserSession.setAddPerson(true);
        click(house, R.id.iv_add_person);
        PersonInfoActivity info = follow(house, PersonInfoActivity.class);
        choose(info, R.id.tv_sel_identity, "住户");
        // An identity alone, with name and certificate number left blank, is refused with the
        // fill-in toast.
        click(info, R.id.tv_right);
        idleUntil("the check", () -> "请正确填写姓名和证件号数据".equals(toast()));
        // This house already has an owner, so choosing 业主 shows the error hint and resets the
        // label to its placeholder.
        choose(info, R.id.tv_sel_identity, "业主");
        idleUntil("the owner check", () -> info.findViewById(R.id.tv_identity_error_hint).getVisibility() == View.VISIBLE);
        assertEquals("请选择身份", text(info, R.id.tv_sel_identity));
    }

    /** Job 41: the owner opens a member read-only, switches to editing and saves a change. */
    @Test
    public void ownerEditsAMember() throws Exception {
        HouseActivity house = openMembers(logIn());
        // Tapping a row's root opens the form read-only, with the title "查看".
        click(rows(house, R.id.rv_person, 2).getChildAt(1).findViewById(R.id.rlv_root));
        PersonInfoActivity info = follow(house, PersonInfoActivity.class);
        assertEquals("查看", text(info, R.id.tv_left_title));
        assertEquals("王芳", text(info, R.id.et_name));
        // The first tap on tv_right switches to editing and relabels the button "保存"; the second
        // tap, after the changes, saves.
        click(info, R.id.tv_right);
        assertEquals("保存", text(info, R.id.tv_right));
        fillOtherCertificate(info, "E7654321");
        type(info, R.id.et_work_address, "新单位");
        click(info, R.id.tv_right);
        idleUntil("the update", info::isFinishing);
        giveBack(info, house);
        // The same row is reopened after saving, so the asserted values come from the reloaded
        // list and not from the form that was just edited.
        settle();
        click(rows(house, R.id.rv_person, 2).getChildAt(1).findViewById(R.id.rlv_root));
        PersonInfoActivity again = follow(house, PersonInfoActivity.class);
        assertEquals("新单位", text(again, R.id.et_work_address));
        assertEquals("E7654321", text(again, R.id.et_certificate_id));
    }

    /** Job 41 check: a member who is not the owner cannot edit someone else. */
    @Test
    public void memberCannotEditOthers() {
        // The harness server is started explicitly before logging in with 13800000002, a member
        // who is not the owner.
        server();
        HouseActivity house = openMembers(logInAs("13800000002"));
        click(rows(house, R.id.rv_person, 2).getChildAt(0).findViewById(R.id.rlv_root));
        PersonInfoActivity info = follow(house, PersonInfoActivity.class);
        click(info, R.id.tv_right);
        assertEquals("不可编辑，请联系业主", toast());
        // The refusal leaves the button at "编辑", showing that the form never entered edit mode.
        assertEquals("编辑", text(info, R.id.tv_right));
    }

    /** Job 43: 我的府邸 from the personal page lists the other houses of the account with their states. */
    @Test
    public void myHouses() {
        HouseListActivity list = openHouses(logIn());
        assertEquals("我是业主", text(list, R.id.tv_house_person_type));
        // rows waits for at least three items; the next line pins the count to exactly three.
        RecyclerView rows = rows(list, R.id.rv_house, 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row 0 offers 设置当前, row 1 is pending and row 2 was rejected; the later tests rely on
        // these positions.
        assertEquals("设置当前", rowText(rows, 0, R.id.tv_operate));
        assertEquals("待审核", rowText(rows, 1, R.id.tv_status));
        assertEquals("被拒绝", rowText(rows, 2, R.id.tv_status));
    }

    /** Job 44: 设置当前 logs in on that house; the personal page then shows it. */
    @Test
    public void makeAHouseCurrent() {
        MainActivity main = logIn();
        HouseListActivity list = openHouses(main);
        // Making row 0 current logs in on that house; the list finishes itself and the stored
        // person number becomes "20002".
        click(rows(list, R.id.rv_house, 3).getChildAt(0).findViewById(R.id.tv_operate));
        idleUntil("the login", list::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("20002", UserSession.getPersonNumber());
        // Only after giveBack does the main screen show the new house in its current-house label.
        giveBack(list, main);
        idleUntil("the new house", () -> text(main, R.id.tv_current_house).contains("2栋 - 1单元 - 302"));
    }

    /** Job 45: a rejected house is applied for again and turns pending. */
    @Test
    public void reapplyForARejectedHouse() {
        HouseListActivity list = openHouses(logIn());
        RecyclerView rows = rows(list, R.id.rv_house, 3);
        assertEquals("重新申请", rowText(rows, 2, R.id.tv_operate));
        click(rows.getChildAt(2).findViewById(R.id.tv_operate));
        // The status changes in place on the same row, from 被拒绝 to 待审核.
        idleUntil("the application", () -> "待审核".equals(rowText(rows, 2, R.id.tv_status)));
    }

    /** Job 46: 添加 on my houses picks a room and an identity; the new house heads the list, pending. */
    @Test
    public void addAHouse() {
        HouseListActivity list = openHouses(logIn());
        // Waiting for the existing three rows first makes the later count of four a real increase.
        rows(list, R.id.rv_house, 3);
        click(list, R.id.tv_right);
        AddHouseActivity add = follow(list, AddHouseActivity.class);
        assertEquals("添加府邸", text(add, R.id.tv_title_name));
        settle();
        // The room picker has four levels: area, building, unit and room. The label joins them
        // with "—", as in "A区 — 1栋 — 1单元 — 201", while the house list later uses " - ".
        choose(add, R.id.tv_sel_room, "A区", "1", "1", "201");
        assertEquals("A区 — 1栋 — 1单元 — 201", text(add, R.id.tv_sel_room));
        choose(add, R.id.tv_sel_identity, "住户");
        assertEquals("住户", text(add, R.id.tv_sel_identity));
        click(add, R.id.tv_add_house);
        // The success page is started only after the server accepts, so the test waits for the
        // started activity to appear.
        idleUntil("the success page", () -> shadowOf(add).peekNextStartedActivity() != null);
        SubmitSuccessActivity done = follow(add, SubmitSuccessActivity.class);
        click(done, R.id.tv_operate);
        // Results are handed back down the chain, success page to add screen to list, so the list
        // reloads with four rows and the new pending house first.
        giveBack(done, add);
        giveBack(add, list);
        RecyclerView rows = rows(list, R.id.rv_house, 4);
        assertEquals("A区 - 1栋 - 1单元 - 201", rowText(rows, 0, R.id.tv_address));
        assertEquals("待审核", rowText(rows, 0, R.id.tv_status));
    }

    /** Job 46 checks: nothing chosen; an owner for a house that has one. */
    @Test
    public void addAHouseChecks() {
        MainActivity main = logIn();
        click(main, R.id.tv_tab_personal);
        // This entry comes from the personal tab instead of the house list; the checks are the
        // same.
        click(main, R.id.tv_add_house);
        AddHouseActivity add = follow(main, AddHouseActivity.class);
        settle();
        // Submitting with nothing chosen is refused before any request is sent.
        click(add, R.id.tv_add_house);
        assertEquals("请选择相应房号和个人身份", toast());
        // Room 101 already has an owner, so 业主 triggers the hint and resets the identity label.
        choose(add, R.id.tv_sel_room, "A区", "1", "1", "101");
        choose(add, R.id.tv_sel_identity, "业主");
        idleUntil("the owner check", () -> add.findViewById(R.id.tv_identity_error_hint).getVisibility() == View.VISIBLE);
        assertEquals("请选择身份", text(add, R.id.tv_sel_identity));
    }

    /** Job 47: the personal page shows how many houses the account has. */
    @Test
    public void houseCountOnThePersonalPage() {
        MainActivity main = logIn();
        // Four fits the three other houses listed in myHouses plus the current one.
        idleUntil("the house count", () -> "共4套房屋".equals(text(main, R.id.tv_current_house_number)));
    }

    private static HouseActivity openMembers(MainActivity main) {
        // The grid entry is found by its label, and the test waits until the count label shows
        // that the members have loaded.
        openGrid(main, "我的房屋");
        HouseActivity house = follow(main, HouseActivity.class);
        idleUntil("the members", () -> text(house, R.id.tv_person_number).startsWith("共"));
        return house;
    }

    private static HouseListActivity openHouses(MainActivity main) {
        // The switch-house row is on the personal tab, so that tab is opened first; no rows are
        // awaited here, and callers use rows for that.
        click(main, R.id.tv_tab_personal);
        click(main, R.id.rlv_switch_house);
        return follow(main, HouseListActivity.class);
    }

    /** Certificate type 其他 with its number and a photo of it. */
    private static void fillOtherCertificate(PersonInfoActivity info, String number) throws Exception {
        // The 其他 certificate type is chosen before its number is typed; rl_other is the photo slot
        // for that certificate.
        click(info, R.id.rb_other);
        type(info, R.id.et_certificate_id, number);
        pickImage(info, info.findViewById(R.id.rl_other));
    }

    /** Taps a photo slot and answers the album with a picture file. */
    private static void pickImage(Activity a, View slot) throws Exception {
        // Tapping the slot opens a chooser dialog, and its album entry starts an activity whose
        // intent is taken from the shadow.
        click(slot);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        Intent album = shadowOf(a).getNextStartedActivity();
        File file = File.createTempFile("face", ".png", a.getCacheDir());
        // A blank 64×64 RGB image is written to a temporary PNG in the cache directory through
        // ImageIO, which runs on the test JVM.
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(picture, "png", file);
        // The album request is answered with RESULT_OK and the file's URI; idling the main looper
        // lets the result be handled before this helper returns.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row that opens the picker, then the named entries level by level. */
    private static void choose(Activity from, int id, String... names) {
        click(from, id);
        TypeListActivity pick = follow(from, TypeListActivity.class);
        RecyclerView list = pick.findViewById(R.id.rv_content);
        // Each level loads only after the previous tap, so every name is awaited in the laid-out
        // list before it is tapped; for example "A区", "1", "1", "201" takes four rounds.
        for (String name : names) {
            idleUntil(name, () -> find(laidOut(list), name) != null);
            click(row(list, name));
        }
        // giveBack returns the picker's result to the calling screen, which then fills its label.
        giveBack(pick, from);
    }

    /** The list once it holds n rows, laid out. */
    private static RecyclerView rows(Activity a, int id, int n) {
        RecyclerView list = a.findViewById(id);
        // The adapter can still be null before the data arrives, so the check guards against that
        // before counting; the list is laid out only after at least n items exist.
        idleUntil("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        return laidOut(list);
    }
}
