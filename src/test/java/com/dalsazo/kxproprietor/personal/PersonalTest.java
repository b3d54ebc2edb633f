/*
 * Exercises the Me tab of the main screen and every screen it opens: profile editing, the
 * notification switch, rest hours, changing phone and password, the about page and logging out.
 * openMe taps the tab and returns the view of the PersonalFragment found by scanning the fragment
 * manager, and shown reads its TextViews. Robolectric does not deliver the results of child
 * screens by itself, so tests pass each result intent back to MainActivity by hand. Phone and
 * password changes end in a delayed logout, which loggedOut releases by moving the virtual clock,
 * while logOut confirms the logout dialog directly. pickTime drives the wheel-style time dialog.
 */
package com.dalsazo.kxproprietor.personal;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.PDFActivity;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.complete.PersonInfoActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.personal.PersonalFragment;
import com.dalsazo.kxproprietor.activity.main.personal.abort.AbortActivity;
import com.dalsazo.kxproprietor.activity.main.personal.rest.RestSettingActivity;
import com.dalsazo.kxproprietor.activity.main.phone.UpdatePhoneActivity;
import com.dalsazo.kxproprietor.activity.password.UpdatePwdActivity;
import com.dalsazo.kxproprietor.server.TestServer;
import com.dalsazo.kxproprietor.utils.CaptchaGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The personal page and its settings (jobs 91–98). */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    @Test
    public void meTabShowsMyCommunityNameAddressAndHouses() {
        MainActivity main = logIn();
        View me = openMe(main);
        assertEquals("幸福花园", shown(me, R.id.tv_community_name));
        // The house count fills in after the page is shown, so the test waits for its 共 prefix
        // before reading the other rows.
        idleUntil("the house count", () -> shown(me, R.id.tv_current_house_number).startsWith("共"));
        assertEquals("李明", shown(me, R.id.tv_name));
        // The address row must match the logged-in user's own address.
        assertEquals(UserSession.getCurrentUser().getAddress(), shown(me, R.id.tv_current_house));
        assertEquals("查看并编辑个人资料", shown(me, R.id.tv_complete_info));
        // In a fresh test, rest hours start off and notifications start enabled.
        assertEquals("已关闭", shown(me, R.id.tv_rest_setting));
        assertEquals("已开启", shown(me, R.id.tv_open_notice_content));
    }

    @Test
    public void editMyProfileSavesOnTheServer() {
        MainActivity main = logIn();
        PersonInfoActivity info = openProfile(main);
        assertEquals("个人信息", text(info, R.id.tv_left_title));
        assertEquals("保存", text(info, R.id.tv_right));
        // tv_show_more reveals the extra fields, the e-mail among them, before anything is typed
        // into them.
        click(info, R.id.tv_show_more);
        type(info, R.id.et_certificate_id, "330102198801011238");
        type(info, R.id.et_email, "liming@example.org");
        click(info, R.id.tv_right);
        // Saving is asynchronous, and the screen finishing marks the server's answer.
        idleUntil("the profile saved", info::isFinishing);
        Intent saved = shadowOf(info).getResultIntent();
        assertTrue(saved.getBooleanExtra("isUpdateData", false));
        // The result is handed back to MainActivity by hand, because Robolectric does not deliver
        // it.
        shadowOf(main).receiveResult(new Intent(main, PersonInfoActivity.class), Activity.RESULT_OK, saved);
        settle();

        // Logging out and back in reloads the current user, so the e-mail checked next is what the
        // server stored.
        LoginActivity login = logOut(main);
        logIn(login);
        assertEquals("liming@example.org", UserSession.getCurrentUser().getEmail());
    }

    @Test
    public void profileWithABadIdNumberOrEmailIsNotSent() {
        MainActivity main = logIn();
        PersonInfoActivity info = openProfile(main);
        // This number differs from the accepted one only in its last digit, and it is refused.
        type(info, R.id.et_certificate_id, "330102198801011230");
        click(info, R.id.tv_right);
        // Polled, since the refusal may come after the click returns.
        idleUntil("the ID check", () -> "请输入正确的证件号".equals(toast()));
        type(info, R.id.et_certificate_id, "330102198801011238");
        click(info, R.id.tv_show_more);
        // An e-mail with no @ or domain fails its check even when the ID number is valid.
        type(info, R.id.et_email, "liming");
        click(info, R.id.tv_right);
        idleUntil("the e-mail check", () -> "请输入正确的邮箱账号".equals(toast()));
        // Neither refusal closes the screen.
        assertFalse(info.isFinishing());
    }

    @Test
    public void noticeRowOpensTheAppsNotificationSettings() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before login, so the page reads the disabled state when it
        // first shows.
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity main = logIn();
        View me = openMe(main);
        assertEquals("未开启，点击开启", shown(me, R.id.tv_open_notice_content));
        click(me.findViewById(R.id.rl_open_notice));
        // The row starts the system notification settings for this app's package.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        shadowOf(nm).setNotificationsEnabled(true);
        // Back from the settings screen: the page reads the state again.
        personal(main).onResume();
        assertEquals("已开启", shown(me, R.id.tv_open_notice_content));
    }

    @Test
    public void restHoursAreStoredAndMeShowsThemOn() {
        MainActivity main = logIn();
        View me = openMe(main);
        click(me.findViewById(R.id.rlv_rest_setting));
        RestSettingActivity rest = follow(main, RestSettingActivity.class);
        // Clicking the switch turns rest mode on.
        click(rest, R.id.cb_switch_mode);
        // From 00:00 to 23:59 on all seven weekday tags covers nearly the whole week, so
        // UserSession.isInRestTime() holds whenever the test runs.
        pickTime(rest, R.id.ll_set_start_time, 0, 0);
        pickTime(rest, R.id.ll_set_end_time, 23, 59);
        ViewGroup week = rest.findViewById(R.id.tfl_week_tag);
        for (int i = 0; i < 7; i++) click(week.getChildAt(i));
        click(rest, R.id.tv_right);
        assertEquals("设置成功", toast());
        assertTrue(rest.isFinishing());
        // The result is passed back by hand so the Me page updates its rest-hours row.
        shadowOf(main).receiveResult(new Intent(main, RestSettingActivity.class), Activity.RESULT_OK,
                shadowOf(rest).getResultIntent());
        assertEquals("已开启", shown(me, R.id.tv_rest_setting));
        assertTrue(UserSession.isInRestTime());
    }

    @Test
    public void restHoursNeedAStartBeforeAnEndAndShowTheNextDay() {
        MainActivity main = logIn();
        click(openMe(main).findViewById(R.id.rlv_rest_setting));
        RestSettingActivity rest = follow(main, RestSettingActivity.class);
        ((CheckBox) rest.findViewById(R.id.cb_switch_mode)).setChecked(true);
        click(rest, R.id.tv_right);
        // Saving with rest mode on but no times set is refused.
        assertEquals("请选择时间", toast());
        click(rest, R.id.ll_set_end_time);
        // The end time cannot be picked before a start time.
        assertEquals("请先选择开始时间", toast());
        pickTime(rest, R.id.ll_set_start_time, 22, 0);
        pickTime(rest, R.id.ll_set_end_time, 6, 30);
        // An end of 06:30 earlier than a start of 22:00 is shown as the next day's 06:30.
        assertEquals("次日 06:30", text(rest, R.id.tv_end_time));
        assertFalse(rest.isFinishing());
    }

    @Test
    public void newPhoneNumberIsTheOneToLogInWith() {
        MainActivity main = logIn();
        click(openMe(main).findViewById(R.id.rlv_change_phone));
        UpdatePhoneActivity phone = follow(main, UpdatePhoneActivity.class);
        type(phone, R.id.et_new_phone, "13900000009");
        type(phone, R.id.et_identity_id, "330102198801011238");
        // The captcha is read from the same generator the screen drew it from.
        type(phone, R.id.et_code, CaptchaGenerator.getInstance().getCode());
        click(phone, R.id.tv_save);
        idleUntil("the phone changed", phone::isFinishing);
        assertEquals("修改手机号成功，请重新登录", toast());
        // The app logs out by itself after a delay; loggedOut releases that delay and returns the
        // login screen.
        LoginActivity login = loggedOut(main);
        // Logging in with the new number and the unchanged seed password proves the change reached
        // the server.
        type(login, R.id.et_phone, "13900000009");
        type(login, R.id.et_password, TestServer.SEED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login, R.id.tv_login);
        idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
    }

    @Test
    public void phoneChangeChecksItsFields() {
        MainActivity main = logIn();
        click(openMe(main).findViewById(R.id.rlv_change_phone));
        UpdatePhoneActivity phone = follow(main, UpdatePhoneActivity.class);
        // Each empty field is refused in turn: new phone, then ID number, then code. A wrong code
        // is caught before any request is sent.
        click(phone, R.id.tv_save);
        assertEquals("请输入新手机号", toast());
        type(phone, R.id.et_new_phone, "13900000009");
        click(phone, R.id.tv_save);
        assertEquals("请输入证件号", toast());
        // This ID number is not the seed user's, so the server refuses the match at the end.
        type(phone, R.id.et_identity_id, "330102199901011234");
        click(phone, R.id.tv_save);
        assertEquals("请输入验证码", toast());
        type(phone, R.id.et_code, "####");
        click(phone, R.id.tv_save);
        assertEquals("验证码不正确,请检查", toast());
        type(phone, R.id.et_code, CaptchaGenerator.getInstance().getCode());
        click(phone, R.id.tv_save);
        // Polled, because only the server's answer produces this toast.
        idleUntil("the server's answer", () -> "身份信息不匹配".equals(toast()));
        assertFalse(phone.isFinishing());
    }

    @Test
    public void newPasswordIsTheOneToLogInWith() {
        MainActivity main = logIn();
        click(openMe(main).findViewById(R.id.rlv_change_pwd));
        UpdatePwdActivity pwd = follow(main, UpdatePwdActivity.class);
        assertEquals("修改密码", text(pwd, R.id.tv_title_name));
        type(pwd, R.id.et_old_password, TestServer.SEED_PASSWORD);
        type(pwd, R.id.et_new_password, "abc12345");
        type(pwd, R.id.et_sure_password, "abc12345");
        click(pwd, R.id.tv_submit_pwd);
        idleUntil("the password changed", pwd::isFinishing);
        assertEquals("修改成功，请重新登录", toast());
        LoginActivity login = loggedOut(main);
        // The seed phone with the new password must now reach the main screen.
        type(login, R.id.et_phone, TestServer.SEED_PHONE);
        type(login, R.id.et_password, "abc12345");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login, R.id.tv_login);
        idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
    }

    @Test
    public void passwordChangeChecksOldAndNewPasswords() {
        MainActivity main = logIn();
        click(openMe(main).findViewById(R.id.rlv_change_pwd));
        UpdatePwdActivity pwd = follow(main, UpdatePwdActivity.class);
        // Each row holds the old password, the new password, the confirmation and the expected
        // toast. Each row corrects the field the previous row was refused for, down to a six-digit
        // wrong old password, a three-letter password below the 6 to 20 range, and two passwords
        // that differ.
        String[][] steps = {
                {"", "", "", "请输入原密码"},
                {"000000", "", "", "请输入正确的原密码"},
                {TestServer.SEED_PASSWORD, "", "", "请输入新密码或确认密码"},
                {TestServer.SEED_PASSWORD, "abc", "abc", "请输入6~20位密码"},
                {TestServer.SEED_PASSWORD, "abc12345", "abc12346", "两次密码输入不一致,请检查"}};
        for (String[] s : steps) {
            type(pwd, R.id.et_old_password, s[0]);
            type(pwd, R.id.et_new_password, s[1]);
            type(pwd, R.id.et_sure_password, s[2]);
            click(pwd, R.id.tv_submit_pwd);
            assertEquals(s[3], toast());
        }
        // No invalid row closes the screen.
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLegalDocuments() {
        // The backend is built here rather than by logIn() so that setUpdate can be called on it
        // before the app starts. Permissions, the user confirmation and the community pick are
        // then done by hand before logging in.
        server().setUpdate(0, 1);
        grantPermissions();
        UserSession.setUserConfirm(true);
        MainActivity main = logIn(pickCommunity(launch(SelCommunityActivity.class)));
        click(openMe(main).findViewById(R.id.rlv_abort));
        AbortActivity about = follow(main, AbortActivity.class);
        assertEquals("KXFW_V1.3_20210728", text(about, R.id.tv_version_number));
        click(about, R.id.rlv_privacy_policy);
        // Each legal row opens PDFActivity with the asset name to show in its filePath extra.
        assertEquals("bljy_privacy_protocol.pdf", follow(about, PDFActivity.class).getIntent().getStringExtra("filePath"));
        click(about, R.id.tv_protocol);
        PDFActivity pdf = follow(about, PDFActivity.class);
        assertEquals("bljy_user_protocol.pdf", pdf.getIntent().getStringExtra("filePath"));
        assertEquals("用户协议", text(pdf, R.id.tv_title_name));
    }

    @Test
    public void logOutAsksFirstThenOpensLogin() {
        MainActivity main = logIn();
        View me = openMe(main);
        // Logging out first asks for confirmation in a dialog.
        click(me.findViewById(R.id.tv_login_out));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("退出后无法接收物业和门禁设备的消息，你确认要退出登录吗？",
                ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("确认", ((TextView) ask.findViewById(R.id.tv_right)).getText().toString());
        // tv_left cancels: the dialog closes, nothing starts and the user stays logged in.
        click(ask.findViewById(R.id.tv_left));
        assertFalse(ask.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(UserSession.getCurrentUser());
        // logOut confirms on a fresh dialog, and only then is the current user cleared.
        logOut(main);
        assertNull(UserSession.getCurrentUser());
    }

    /** Me → my profile, once the stored ID photos are downloaded for sending again. */
    private static PersonInfoActivity openProfile(MainActivity main) {
        click(openMe(main).findViewById(R.id.rlv_complete_info));
        PersonInfoActivity info = follow(main, PersonInfoActivity.class);
        idleUntil("the ID photos", () -> ((CompoundButton) info.findViewById(R.id.rb_identify)).isChecked());
        return info;
    }

    private static View openMe(MainActivity main) {
        // The fragment's view is read right after the tab is clicked.
        click(main, R.id.tv_tab_personal);
        return personal(main).getView();
    }

    private static PersonalFragment personal(MainActivity main) {
        // The page is found by its type rather than by tag or id, and the test fails if the tab
        // never added it.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonalFragment) return (PersonalFragment) f;
        throw new AssertionError("no personal page");
    }

    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Me → log out → confirm; returns the login screen. */
    private static LoginActivity logOut(MainActivity main) {
        click(openMe(main).findViewById(R.id.tv_login_out));
        // tv_right confirms the logout dialog that the row has just opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        return follow(main, LoginActivity.class);
    }

    /** The login screen the delayed logout opens. */
    private static LoginActivity loggedOut(MainActivity main) {
        // Moves Robolectric's virtual clock forward 1600 ms so that the logout posted with a delay
        // runs during settle().
        ShadowSystemClock.advanceBy(Duration.ofMillis(1600));
        settle();
        return follow(main, LoginActivity.class);
    }

    /** Taps a time row and confirms hour:minute on the wheel dialog. */
    private static void pickTime(Activity screen, int row, int hour, int minute) {
        click(screen, row);
        // The wheels are searched from the dialog's decor view, since no view ids are used to
        // reach them.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, NumberPicker.class, wheels);
        // The wheels are collected depth first, so the first is the hour and the second is the
        // minute.
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        List<TextView> texts = new ArrayList<>();
        collect(picker, TextView.class, texts);
        // The confirm button is found by its 确认 text, and every match is clicked.
        for (TextView t : texts) if (t.getText().toString().equals("确认")) click(t);
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // Recursion stops at a NumberPicker, so the wheel's own inner views are never collected
        // and only the two wheels and the dialog's own texts are found.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup && !(v instanceof NumberPicker))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }
}
