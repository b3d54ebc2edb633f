/*
 * Covers the forgotten-password path from the login screen. VerifyIdentityActivity checks the
 * name, ID number, phone and captcha with the server, then UpdatePwdActivity in reset mode takes
 * the new password. login() builds a fresh server, grants permissions, marks the user confirmation
 * and picks a community to reach the login screen. fill types all four identity fields, always
 * using the seed phone. verified submits them and follows to the reset screen once the server
 * accepts. The local click returns its activity, so a click can be passed straight to follow.
 */
package com.dalsazo.kxproprietor.register;

import static com.dalsazo.kxproprietor.AppHarness.follow;
import static com.dalsazo.kxproprietor.AppHarness.quietAfterEach;
import static com.dalsazo.kxproprietor.AppHarness.idleUntil;
import static com.dalsazo.kxproprietor.AppHarness.toast;
import static com.dalsazo.kxproprietor.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.AppHarness;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.password.UpdatePwdActivity;
import com.dalsazo.kxproprietor.activity.password.VerifyIdentityActivity;
import com.dalsazo.kxproprietor.server.TestServer;
import com.dalsazo.kxproprietor.utils.CaptchaGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    /**
     * The seed user's name and ID number, which the server matches during the identity check.
     */
    private static final String NAME = "李明";
    private static final String ID = "330102198801011238";

    /** Forgotten password: the seed user proves who he is, sets a new password and logs in with it. */
    @Test
    public void resetsForgottenPassword() {
        LoginActivity login = login();
        VerifyIdentityActivity verify = follow(click(login, R.id.tv_update_pwd), VerifyIdentityActivity.class);
        fill(verify, NAME, ID, captcha());
        UpdatePwdActivity reset = verified(verify);
        // In reset mode the old-password row is hidden.
        assertEquals(View.GONE, reset.findViewById(R.id.rlv_old_pwd).getVisibility());
        type(reset, R.id.et_new_password, "newpass1");
        type(reset, R.id.et_sure_password, "newpass1");
        click(reset, R.id.tv_submit_pwd);
        idleUntil("the reset", reset::isFinishing);
        assertEquals(reset.getString(R.string.rest_pwd_success), toast());
        // Success closes the verify screen as well, which leaves the login screen in front.
        assertTrue(verify.isFinishing());
        type(login, R.id.et_phone, TestServer.SEED_PHONE);
        type(login, R.id.et_password, "newpass1");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login, R.id.tv_login);
        idleUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
    }

    /** Identity check: every field, the picture's code, then the server's match. */
    @Test
    public void verifyChecks() {
        VerifyIdentityActivity verify = follow(click(login(), R.id.tv_update_pwd), VerifyIdentityActivity.class);
        // An empty code fails the form check before any code comparison.
        fill(verify, NAME, ID, "");
        click(verify, R.id.tv_next_step);
        assertEquals("请正确填写资料", toast());
        // A code that never matches the one drawn.
        fill(verify, NAME, ID, "????");
        click(verify, R.id.tv_next_step);
        assertEquals("验证码不匹配", toast());
        // The code is right but the name is different, so only the server can refuse this, hence
        // the wait.
        fill(verify, "王芳", ID, captcha());
        click(verify, R.id.tv_next_step);
        idleUntil("the refusal", () -> "身份信息不匹配".equals(toast()));
        // The refused check starts no reset screen.
        assertEquals(null, shadowOf(verify).getNextStartedActivity());
    }

    /** New password: both fields, 6 to 20 characters, the same twice. */
    @Test
    public void resetChecks() {
        VerifyIdentityActivity verify = follow(click(login(), R.id.tv_update_pwd), VerifyIdentityActivity.class);
        fill(verify, NAME, ID, captcha());
        UpdatePwdActivity reset = verified(verify);
        // cases[i] pairs with toasts[i]: an empty confirmation, both passwords too short, and two
        // different passwords.
        String[][] cases = {{"newpass1", ""}, {"abc", "abc"}, {"newpass1", "newpass2"}};
        String[] toasts = {"请输入新密码或确认密码", "请输入6~20位密码", "两次密码输入不一致,请检查"};
        for (int i = 0; i < cases.length; i++) {
            type(reset, R.id.et_new_password, cases[i][0]);
            type(reset, R.id.et_sure_password, cases[i][1]);
            click(reset, R.id.tv_submit_pwd);
            assertEquals(toasts[i], toast());
        }
        // None of the invalid attempts closes the screen.
        assertTrue(!reset.isFinishing());
    }

    private static LoginActivity login() {
        AppHarness.server();
        AppHarness.grantPermissions();
        UserSession.setUserConfirm(true);
        return AppHarness.pickCommunity(AppHarness.launch(SelCommunityActivity.class));
    }

    /** The code the screen drew, as the user reads it off the picture. */
    private static String captcha() {
        // Lowercased, so these tests also show that the screen accepts the code regardless of
        // case.
        return CaptchaGenerator.getInstance().getCode().toLowerCase();
    }

    private static void fill(VerifyIdentityActivity verify, String name, String id, String code) {
        type(verify, R.id.et_name, name);
        type(verify, R.id.et_certificate_id, id);
        type(verify, R.id.et_phone, TestServer.SEED_PHONE);
        type(verify, R.id.et_code, code);
    }

    private static UpdatePwdActivity verified(VerifyIdentityActivity verify) {
        click(verify, R.id.tv_next_step);
        // Waits for the server's answer, which starts the reset screen.
        idleUntil("the identity check", () -> shadowOf(verify).peekNextStartedActivity() != null);
        return follow(verify, UpdatePwdActivity.class);
    }

    /**
     * Wraps the harness click so it returns the activity, letting follow(click(...)) read in one
     * line.
     */
    private static <T extends Activity> T click(T activity, int id) {
        AppHarness.click(activity, id);
        return activity;
    }
}
