/*
 * Drives resident registration under Robolectric, from the login screen through step 1 (phone and
 * password), step 2 (name, certificate number, photos) and step 3 (room, identity, faces, e-mail)
 * to the result screen. The helpers chain together: login() starts the server and picks a
 * community, register() fills step 1, certificate() passes the server's phone check, and
 * completeInfo() fills step 2. Screens that the app opens for a result are never returned by the
 * runtime here. asked() and answer() hand each result back by request code: 4 for the camera, 5
 * for TypeListActivity pickers, 6 for the country list and 10 for the gallery. Rows are found by
 * their visible text after the list is laid out tall enough to hold every row.
 */
package com.dalsazo.kxproprietor.register;

import static com.dalsazo.kxproprietor.AppHarness.follow;
import static com.dalsazo.kxproprietor.AppHarness.quietAfterEach;
import static com.dalsazo.kxproprietor.AppHarness.idleUntil;
import static com.dalsazo.kxproprietor.AppHarness.text;
import static com.dalsazo.kxproprietor.AppHarness.toast;
import static com.dalsazo.kxproprietor.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.AppHarness;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.SelCountryActivity;
import com.dalsazo.kxproprietor.activity.TypeListActivity;
import com.dalsazo.kxproprietor.activity.WebViewActivity;
import com.dalsazo.kxproprietor.activity.certificate.CertificateActivity;
import com.dalsazo.kxproprietor.activity.community.SelCommunityActivity;
import com.dalsazo.kxproprietor.activity.complete.CompleteInfoActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.register.RegResultActivity;
import com.dalsazo.kxproprietor.activity.register.RegisterActivity;
import com.dalsazo.kxproprietor.server.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * JUnit applies this harness rule around every test method.
     */
    @Rule
    public final TestRule quiet = quietAfterEach();

    /**
     * The new account's phone, 11 digits, which the result screen echoes. It differs from
     * TestServer.SEED_PHONE, which the server already holds.
     */
    private static final String PHONE = "13900000009";
    /**
     * The ID card number typed in step 2 and shown back on the result screen.
     */
    private static final String ID = "330102199001011234";

    /** From the login screen a new resident registers as the owner of A区 1栋 1单元 102. */
    @Test
    public void registersFromLogin() throws Exception {
        CompleteInfoActivity info = completeInfo();
        assertEquals("尊敬的赵云 : ", text(info, R.id.tv_name));
        // The photo-rule link opens the web view at the session's base URL followed by
        // "#/photoRequire".
        WebViewActivity rules = follow(click(info, R.id.tv_photo_rule), WebViewActivity.class);
        assertEquals("照片规范", text(rules, R.id.tv_title_name));
        assertEquals(UserSession.getBaseUrl() + "#/photoRequire",
                shadowOf((WebView) rules.findViewById(R.id.wv_contain)).getLastLoadedUrl());
        // A null miss skips the search for a room that does not exist.
        pickRoom(info, null, "102");
        assertEquals("A区 — 1栋 — 1单元 — 102", text(info, R.id.tv_sel_room));
        pick(info, follow(click(info, R.id.tv_sel_identity), TypeListActivity.class), "业主");
        // Choosing 业主 starts an owner check, and the label only settles on 业主 once that check
        // passes.
        idleUntil("the owner check", () -> text(info, R.id.tv_sel_identity).equals("业主"));
        click(info, R.id.btn_man);
        click(info, R.id.tv_birthday);
        // Confirms the date dialog with the date it opens on, which the result screen later shows
        // as 2013-11-11.
        AppHarness.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        SelCountryActivity country = follow(click(info, R.id.tv_nationality), SelCountryActivity.class);
        AppHarness.click(row(country.findViewById(R.id.rvRight), "中国"));
        // The country list is not a TypeListActivity, so its answer goes back under request code 6
        // rather than through pick().
        answer(info, 6, country);
        type(info, R.id.et_email, "zy@example.com");
        // The optional fields stay hidden until 显示更多 is tapped.
        assertEquals(View.GONE, info.findViewById(R.id.ll_more).getVisibility());
        click(info, R.id.tv_show_more);
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_more).getVisibility());
        type(info, R.id.et_work_address, "城建公司");
        // A real decodable JPEG, unlike the empty file that completeInfoChecks uploads.
        gallery(info, jpeg());
        click(info, R.id.tv_submit_register);
        // Submitting waits for the server, so the test polls until a next screen has been queued.
        idleUntil("the registration", () -> shadowOf(info).peekNextStartedActivity() != null);
        RegResultActivity result = follow(info, RegResultActivity.class);
        assertEquals("赵云", text(result, R.id.tv_name));
        assertEquals("手机号：" + PHONE, text(result, R.id.tv_phone));
        assertEquals("房屋：A区 — 1栋 — 1单元 — 102", text(result, R.id.tv_address));
        assertEquals("证件号：" + ID, text(result, R.id.tv_id));
        assertEquals("性别：男", text(result, R.id.tv_sex));
        assertEquals("国籍：中国", text(result, R.id.tv_nationality));
        assertEquals("出生日期：2013-11-11", text(result, R.id.tv_birthday));
        assertEquals("工作单位：城建公司", text(result, R.id.tv_work_address));
        assertEquals(View.GONE, result.findViewById(R.id.ll_show_more).getVisibility());
        click(result, R.id.tv_show_more);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_show_more).getVisibility());
        // Reaching the result closes step 3, so the back button cannot return to the filled form.
        assertTrue(info.isFinishing());
        click(result, R.id.tv_understood);
        assertTrue(result.isFinishing());
    }

    /** Step 1 checks its fields before asking the server, and the server refuses a phone it knows. */
    @Test
    public void registerStepChecks() {
        // Each row holds phone, password and confirmation, and pairs by index with the toast below
        // it: empty confirmation, a 10-digit phone, a 5-character password, then passwords that
        // differ.
        RegisterActivity reg = register(login());
        String[][] cases = {{PHONE, "abc123", ""}, {"1390000000", "abc123", "abc123"}, {PHONE, "abc12", "abc12"},
                {PHONE, "abc123", "abc124"}};
        String[] toasts = {"请正确填写手机号、密码和确认密码", "请输入正确的手机号", "请输入6-20位英文字母、数字或符号",
                "两次密码输入不一致,请检查!"};
        for (int i = 0; i < cases.length; i++) {
            // All three fields are retyped on every pass, so one case's values never leak into the
            // next.
            type(reg, R.id.et_phone, cases[i][0]);
            type(reg, R.id.et_pwd, cases[i][1]);
            type(reg, R.id.et_sure_pwd, cases[i][2]);
            click(reg, R.id.tv_next_step);
            assertEquals(toasts[i], toast());
        }
        // After the loop the password is still "abc123", so only the phone and the confirmation
        // change. That passes every local check and reaches the server.
        type(reg, R.id.et_phone, TestServer.SEED_PHONE);
        type(reg, R.id.et_sure_pwd, "abc123");
        click(reg, R.id.tv_next_step);
        idleUntil("the refusal", () -> "该手机号已注册".equals(toast()));
        // After the refusal no screen has been started.
        assertEquals(null, shadowOf(reg).getNextStartedActivity());
    }

    /** Step 2: name, number, the photos the type needs, then the number's form. */
    @Test
    public void certificateChecks() throws Exception {
        CertificateActivity cert = certificate(register(login()));
        // The checks fire in a fixed order, name, then number, then photos, then the number's
        // form, so each tap only shows the first failure.
        click(cert, R.id.tv_next_step);
        assertEquals("请输入姓名", toast());
        type(cert, R.id.et_name, "赵云");
        click(cert, R.id.tv_next_step);
        assertEquals("请输入证件号", toast());
        // "A1" is enough to pass the emptiness check and lets the photo checks come up.
        type(cert, R.id.et_certificate_id, "A1");
        click(cert, R.id.tv_next_step);
        // The default certificate type needs both sides, while the passport needs a single photo.
        assertEquals("请拍摄/选择正反面证件图片", toast());
        click(cert, R.id.rb_passport);
        click(cert, R.id.tv_next_step);
        assertEquals("请拍摄/选择证件图片", toast());
        camera(cert, R.id.rl_passport);
        click(cert, R.id.tv_next_step);
        // With the photo present, only the number's form is left to fail. "A1" fails it and
        // nothing is started.
        assertEquals("请输入正确的证件号", toast());
        assertEquals(null, shadowOf(cert).getNextStartedActivity());
    }

    /** Without the camera or storage permission the app asks for it, or explains when the user refused before. */
    @Test
    public void photoNeedsPermissions() throws Exception {
        CertificateActivity cert = certificate(register(login()));
        // Both permissions are denied, so the photo dialog's choices must ask for them instead of
        // opening the camera or gallery.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(cert, R.id.rl_one);
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        // With no rationale flag set, the app requests CAMERA directly.
        assertEquals(Manifest.permission.CAMERA, shadowOf(cert).getLastRequestedPermission().requestedPermissions[0]);
        // Once the storage rationale is flagged, the app shows an explanation dialog instead of a
        // permission request.
        shadowOf(cert.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        click(cert, R.id.rl_two);
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要存储权限，请在设置中开启", ((TextView) explain.findViewById(R.id.tv_msg)).getText().toString());
    }

    /** Step 3: room before identity, an owner check that fails, faces, e-mail, and a face the server refuses. */
    @Test
    public void completeInfoChecks() throws Exception {
        CompleteInfoActivity info = completeInfo();
        // The owner-error hint is hidden until an owner check fails.
        assertEquals(View.GONE, info.findViewById(R.id.tv_identity_error_hint).getVisibility());
        click(info, R.id.tv_sel_identity);
        assertEquals("请先选择房号", toast());
        click(info, R.id.tv_submit_register);
        assertEquals("请选择相应房号和个人身份", toast());
        // Room 999 must show the empty-list hint before 101 is searched and picked.
        pickRoom(info, "999", "101");
        pick(info, follow(click(info, R.id.tv_sel_identity), TypeListActivity.class), "业主");
        View ownerHint = info.findViewById(R.id.tv_identity_error_hint);
        // Room 101 already has an owner on the test server, so the check fails asynchronously and
        // resets the identity label.
        idleUntil("the owner refusal", () -> ownerHint.getVisibility() == View.VISIBLE);
        assertEquals("该房屋已有业主", ((TextView) ownerHint).getText().toString());
        assertEquals("请选择身份", text(info, R.id.tv_sel_identity));
        pick(info, follow(click(info, R.id.tv_sel_identity), TypeListActivity.class), "住户");
        // Choosing 住户 clears the owner error without a server round trip.
        assertEquals(View.GONE, ownerHint.getVisibility());
        click(info, R.id.tv_submit_register);
        assertEquals("请上传人脸照片", toast());
        // A zero-byte image, which the server later refuses as containing no face.
        gallery(info, new byte[0]);
        type(info, R.id.et_email, "zy@");
        click(info, R.id.tv_submit_register);
        // The e-mail form is checked locally before any upload.
        assertEquals("请输入正确的邮箱账号", toast());
        // An empty e-mail passes, so this submit reaches the server, and the refusal names the
        // first picture.
        type(info, R.id.et_email, "");
        click(info, R.id.tv_submit_register);
        idleUntil("the face refusal", () -> "第1张图片不符合要求 : 未检测到人脸".equals(toast()));
    }

    /**
     * Starts the test server, grants the app's permissions and sets the session's user-confirm
     * flag before launching the community picker. Picking a community lands on the login screen.
     */
    private static LoginActivity login() {
        AppHarness.server();
        AppHarness.grantPermissions();
        UserSession.setUserConfirm(true);
        return AppHarness.pickCommunity(AppHarness.launch(SelCommunityActivity.class));
    }

    /**
     * Fills step 1 with valid values but does not submit, so tests can alter fields first.
     */
    private static RegisterActivity register(LoginActivity login) {
        RegisterActivity reg = follow(click(login, R.id.tv_register), RegisterActivity.class);
        type(reg, R.id.et_phone, PHONE);
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_sure_pwd, "abc123");
        return reg;
    }

    /**
     * Step 1's next button asks the server about the phone, so the test waits until a screen has
     * been queued.
     */
    private static CertificateActivity certificate(RegisterActivity reg) {
        click(reg, R.id.tv_next_step);
        idleUntil("the phone check", () -> shadowOf(reg).peekNextStartedActivity() != null);
        return follow(reg, CertificateActivity.class);
    }

    /** Steps 1 and 2 done right: 赵云 with an ID card photographed on both sides. */
    private static CompleteInfoActivity completeInfo() throws Exception {
        // Both ID card sides are photographed, as the default certificate type requires.
        CertificateActivity cert = certificate(register(login()));
        type(cert, R.id.et_name, "赵云");
        type(cert, R.id.et_certificate_id, ID);
        camera(cert, R.id.rl_one);
        camera(cert, R.id.rl_two);
        return follow(click(cert, R.id.tv_next_step), CompleteInfoActivity.class);
    }

    /** Walks the building tree: area, building, unit, then the room found by the search box. */
    private static void pickRoom(CompleteInfoActivity info, String miss, String room) throws Exception {
        // Reads the activity's private roomList by reflection and waits until the building tree
        // has loaded, since the room picker is built from it.
        idleUntil("the building tree", () -> !((List<?>) field(info, "roomList")).isEmpty());
        TypeListActivity rooms = follow(click(info, R.id.tv_sel_room), TypeListActivity.class);
        RecyclerView list = rooms.findViewById(R.id.rv_content);
        // Each tap replaces the list with the next level, so tapping "1" twice selects building 1
        // and then unit 1.
        AppHarness.click(row(list, "A区"));
        AppHarness.click(row(list, "1"));
        AppHarness.click(row(list, "1"));
        // The room level loads asynchronously. More than two rows is taken as the rooms having
        // arrived.
        idleUntil("the rooms", () -> list.getAdapter().getItemCount() > 2);
        if (miss != null) {
            search(rooms, miss);
            assertEquals(View.VISIBLE, rooms.findViewById(R.id.tv_not_data_hint).getVisibility());
        }
        search(rooms, room);
        // The search narrows the list to the single matching room.
        assertEquals(1, list.getAdapter().getItemCount());
        pick(info, rooms, room);
    }

    private static void search(TypeListActivity rooms, String keyWord) {
        // Typing alone does not filter. The IME search action starts the search, and settle() lets
        // it finish.
        type(rooms, R.id.et_key_word, keyWord);
        ((TextView) rooms.findViewById(R.id.et_key_word)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.settle();
    }

    /** Taps the row with that text in a picker and hands its result back to the screen that asked. */
    private static void pick(Activity caller, TypeListActivity picker, String name) {
        AppHarness.click(row(picker.findViewById(R.id.rv_content), name));
        // Both the identity and room pickers are answered under request code 5.
        answer(caller, 5, picker);
    }

    /** The picker's answer, delivered to the caller the way the system does. */
    private static void answer(Activity caller, int requestCode, Activity picker) {
        // The picker must already have set its result and finished. receiveResult then replays the
        // original request to the caller with that code and data.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(asked(caller, requestCode).intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        AppHarness.settle();
    }

    /**
     * Looks the field up on the object's own runtime class only, because getDeclaredField ignores
     * inherited fields.
     */
    private static Object field(Object o, String name) {
        return field(o.getClass(), o, name);
    }

    /**
     * Passing null for o reads a static field. Lookup or access failures are rethrown unchecked,
     * which fails the test.
     */
    private static Object field(Class<?> type, Object o, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of a list showing that text (the list laid out tall enough to hold every row). */
    private static View row(RecyclerView list, String text) {
        // RecyclerView only inflates children that fit its bounds. Laying it out 1080 by 100,000
        // pixels makes every row a child, though rows past that height would still be missed.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100_000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = withText(list.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * A depth-first search that returns the first TextView with exactly this text. If that
     * TextView is not clickable, its parent is returned, on the assumption that the row container
     * holds the listener. Returns null if nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isClickable() ? view : (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the activity so a tap can be passed straight into follow().
     */
    private static <T extends Activity> T click(T activity, int id) {
        AppHarness.click(activity, id);
        return activity;
    }

    /** Taps a photo tile, then 拍照; the host's camera writes a JPEG where the app asked and answers OK. */
    private static void camera(Activity activity, int tile) throws Exception {
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so the app finds an app that can
        // take the photo.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "host.camera";
        camera.activityInfo.name = "host.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
        // Marks the app's external files folder as mounted, where the output file lives.
        ShadowEnvironment.setExternalStorageState(activity.getExternalFilesDir(null), Environment.MEDIA_MOUNTED);
        // FileProvider keeps the roots of the first test's folders in a static cache: a new device each test.
        ((Map<?, ?>) field(FileProvider.class, null, "sCache")).clear();
        click(activity, tile);
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        // The camera request goes out under code 4, and its output Uri must come from the app's
        // FileProvider.
        ShadowActivity.IntentForResult asked = asked(activity, 4);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dalsazo.kxproprietor.provider", out.getAuthority());
        // Writes the JPEG into the Pictures folder under the Uri's last path segment, the file the
        // app reads back.
        Files.write(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()).toPath(), jpeg());
        // The result carries no data, because the photo is already at EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
    }

    /** Taps the add-photo tile, then 相册; the host's picker answers with a JPEG file. */
    private static void gallery(CompleteInfoActivity info, byte[] picture) throws Exception {
        // Finds the row whose counter reads "0/5", then searches that row's window root for
        // iv_photo, which returns the first such view in the whole window.
        AppHarness.click(row(info.findViewById(R.id.rv_photo), "0/5").getRootView().findViewById(R.id.iv_photo));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        // Gallery picks use request code 10 and ACTION_OPEN_DOCUMENT.
        ShadowActivity.IntentForResult asked = asked(info, 10);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
        File picked = new File(info.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), picture);
        // The picked file's Uri goes back as the result data, as a document picker returns it.
        shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** The last activity the screen started for a result with that request code. */
    private static ShadowActivity.IntentForResult asked(Activity activity, int requestCode) {
        // Drains every queued start-for-result and keeps the last one matching the code. Earlier
        // matches and other codes are consumed and lost.
        ShadowActivity.IntentForResult last = null;
        for (ShadowActivity.IntentForResult i; (i = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (i.requestCode == requestCode) {
                last = i;
            }
        }
        assertTrue("nothing started for " + requestCode, last != null);
        // Every queued started intent is drained too, so a later follow() or peek sees only
        // screens started after this point.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // started for a result: not followed as the next screen
        }
        return last;
    }

    /**
     * A 64 by 48 RGB image with one red pixel, encoded to JPEG by ImageIO, so it decodes as a real
     * picture.
     */
    private static byte[] jpeg() throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
