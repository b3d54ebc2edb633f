/*
 * Exercises the door keys that the app caches in UserSession after login: opening doors from the
 * key gallery and from search, refusing a key the server does not grant, and registering a visitor
 * whose invitation can be saved and shared. logInWithKeys waits for the key cache before a test
 * goes on. openKeys taps the main door button and follows the key screen. item scrolls the gallery
 * until the named key has a view. invitation runs the visitor form and returns the invitation
 * screen that registerVisitor and saveAndShareInvitation inspect.
 */
package com.dalsazo.kxproprietor.key;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.key.AllKeyActivity;
import com.dalsazo.kxproprietor.activity.main.key.SearchKeyActivity;
import com.dalsazo.kxproprietor.activity.main.share.InvitationCodeActivity;
import com.dalsazo.kxproprietor.activity.main.share.ShareActivity;
import com.dalsazo.kxproprietor.activity.main.visitor.VisitorActivity;
import com.dalsazo.kxproprietor.entity.KeyBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Door keys and visitors (jobs 70–74). */
@RunWith(RobolectricTestRunner.class)
public class KeyVisitorTest {

    /**
     * Applies the harness rule around every test method; JUnit only picks up rule fields that are
     * public.
     */
    @Rule
    public final TestRule quiet = quietAfterEach();

    @Test
    public void loadKeysAtStart() {
        logInWithKeys();
        List<String> names = new ArrayList<>();
        for (KeyBean key : UserSession.getEntranceGuardList()) {
            names.add(key.getName());
        }
        // The names are compared in cache order; registerVisitor later sees the same four keys in
        // reverse order.
        assertEquals("[东门, 西门, 地下车库, 1栋1单元门]", names.toString());
    }

    @Test
    public void openDoorFromTheMainScreen() {
        AllKeyActivity keys = openKeys(logInWithKeys());
        // The hint shows "开门中..." at once, and the success text only after the server answers, so
        // only the second check waits.
        item(keys, "西门").performClick();
        assertEquals("开门中...", text(keys, R.id.tv_hint));
        idleUntil("the door", () -> "开门成功".equals(text(keys, R.id.tv_hint)));
        // The hint icon must be the open-door drawable, checked by the resource it was created
        // from.
        assertEquals(R.mipmap.ic_main_door_open, shadowOf(((ImageView) keys.findViewById(R.id.iv_hint)).getDrawable()).getCreatedFromResId());
        click(keys, R.id.iv_close_hint);
        assertTrue(keys.isFinishing());
    }

    @Test
    public void refusedDoorIsNotShownOpen() {
        MainActivity main = logInWithKeys();
        // A key the server no longer grants (another community's gate) left in the cache.
        List<KeyBean> cached = UserSession.getEntranceGuardList();
        KeyBean other = new KeyBean();
        other.setName("南门");
        other.setGuardNumber("G101");
        // The extra key is appended to the cached list and stored back, so the gallery shows it
        // while the server refuses it.
        cached.add(other);
        UserSession.setEntranceGuard(cached);
        AllKeyActivity keys = openKeys(main);
        click(item(keys, "南门"));
        idleUntil("the refusal", () -> "开门失败".equals(toast()));
        // After the refusal the hint stays hidden and the icon keeps the default drawable, so a
        // refused door is never shown as open.
        assertEquals(View.GONE, keys.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(R.mipmap.ic_main_door_default, shadowOf(((ImageView) keys.findViewById(R.id.iv_hint)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void visitorNeedsKeys() {
        MainActivity main = logInWithKeys();
        // With an empty key list the visitor entry shows a dialog and starts no activity.
        UserSession.setEntranceGuard(new ArrayList<>());
        AllKeyActivity keys = openKeys(main);
        click(item(keys, "访客"));
        assertEquals("暂无门禁数据，请重试或者联系管理员",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(null, shadowOf(keys).peekNextStartedActivity());
    }

    @Test
    public void registerVisitor() {
        InvitationCodeActivity code = invitation();
        assertTrue(text(code, R.id.tv_visitor_pwd).matches("\\d{6}"));
        assertEquals("赵六", text(code, R.id.tv_invitation_name));
        assertEquals("13900000009", text(code, R.id.tv_invitation_phone));
        // The keys appear in reverse of the cache order [东门, 西门, 地下车库, 1栋1单元门].
        assertEquals("1栋1单元门,地下车库,西门,东门", text(code, R.id.tv_key_area));
        // The date label must begin with "20", as a four-digit year of this century does.
        assertTrue(text(code, R.id.tv_date).startsWith("20"));
    }

    @Test
    public void saveAndShareInvitation() {
        InvitationCodeActivity code = invitation();
        assertEquals("访问密码", text(code, R.id.tv_title));
        // Tapping create-code relabels the title and opens ShareActivity with the path of the
        // saved image, which must not be empty.
        click(code, R.id.tv_create_code);
        assertEquals("您的访问密码为", text(code, R.id.tv_title));
        ShareActivity share = follow(code, ShareActivity.class);
        assertTrue(new File(share.getIntent().getStringExtra("imagePath")).length() > 0);
        click(share, R.id.tv_wx);
        // The messaging client is not installed under Robolectric, so that share button only shows
        // a toast.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(share, R.id.tv_cancel);
        assertTrue(share.isFinishing());

        // Storage refused: the app says why it needs it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(code, R.id.tv_create_code);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(code).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the test calls the callback itself
        // with request code 2 and a denial.
        code.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(code.getString(R.string.request_storage_permission),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void searchKeysAndOpen() {
        MainActivity main = logInWithKeys();
        click(main, R.id.iv_search_key);
        SearchKeyActivity search = follow(main, SearchKeyActivity.class);
        // "车库" matches exactly one key, and the result panel stays hidden until a door has been
        // opened.
        type(search, R.id.et_key_word, "车库");
        click(search, R.id.iv_search_community);
        RecyclerView list = search.findViewById(R.id.rv_community);
        idleUntil("the keys", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, search.findViewById(R.id.ll_open_door_result).getVisibility());
        click(row(list, "地下车库"));
        idleUntil("the door", () -> "开门成功".equals(text(search, R.id.tv_result)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_open_door_result).getVisibility());

        type(search, R.id.et_key_word, "电梯");
        ((TextView) search.findViewById(R.id.et_key_word)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("no keys", () -> search.findViewById(R.id.tv_not_data).getVisibility() == View.VISIBLE);
        click(search, R.id.iv_clear_input);
        assertEquals("", text(search, R.id.et_key_word));
    }

    /** Registers a visitor from the key screen's 访客 entry; returns the invitation screen. */
    private static InvitationCodeActivity invitation() {
        AllKeyActivity keys = openKeys(logInWithKeys());
        click(item(keys, "访客"));
        VisitorActivity visitor = follow(keys, VisitorActivity.class);
        // All four cached keys start selected, shown as "4 / 4".
        assertEquals("4 / 4", text(visitor, R.id.tv_key_number));
        type(visitor, R.id.et_visitor_name, "赵六");
        // A name without a phone is refused with the empty-fields toast; after the phone is added
        // the invitation screen is started asynchronously.
        click(visitor, R.id.tv_create_code);
        assertEquals("访客信息、门禁信息不能为空", toast());
        type(visitor, R.id.et_visitor_phone, "13900000009");
        click(visitor, R.id.tv_create_code);
        idleUntil("the invitation", () -> shadowOf(visitor).peekNextStartedActivity() != null);
        return follow(visitor, InvitationCodeActivity.class);
    }

    private static MainActivity logInWithKeys() {
        MainActivity main = logIn();
        // Returns only once the session holds entrance-guard data, since the key tests read the
        // cache right away.
        idleUntil("the keys", UserSession::hasEntranceGuard);
        return main;
    }

    /** Taps the door button of the main screen. */
    private static AllKeyActivity openKeys(MainActivity main) {
        click(main, R.id.iv_open_door);
        return follow(main, AllKeyActivity.class);
    }

    /** The key of the gallery that shows the name. */
    private static View item(AllKeyActivity keys, String name) {
        // The gallery only has views for the positions it has laid out, so each position is
        // scrolled to and laid out again on a 1080×1920 frame before searching.
        RecyclerView gallery = laidOut(keys.findViewById(R.id.rv_content));
        for (int i = 0; i < gallery.getAdapter().getItemCount(); i++) {
            gallery.scrollToPosition(i);
            gallery.layout(0, 0, 1080, 1920);
            View found = find(gallery, name);
            if (found != null) {
                // find returns the view that shows the name, and its parent is the key item the
                // tests click.
                return (View) found.getParent();
            }
        }
        // If no position shows the name, the test fails with an AssertionError naming the key.
        throw new AssertionError("no key " + name);
    }
}
