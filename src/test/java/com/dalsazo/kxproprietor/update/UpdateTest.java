/*
 * Robolectric tests of the app update flow. openAbout goes from the personal tab to the about
 * screen, whose check on opening may show an UpdateVersionDialog. logInOffered sets the server's
 * offered version code and priority before logging in, and with (9999, 2) the main screen shows a
 * MustUpdateDialog instead. Accepting an update shows a DownloadDialog and starts DownAPKService,
 * which Robolectric only records; runDownload runs it from the recorded intent, and the tests then
 * wait for the completion toast and, where checked, the install intent.
 */
package com.dalsazo.kxproprietor.update;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalsazo.f.storage.UpdateFile;
import com.dalsazo.kxproprietor.AppHarness;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.personal.abort.AbortActivity;
import com.dalsazo.kxproprietor.dialog.DownloadDialog;
import com.dalsazo.kxproprietor.dialog.MustUpdateDialog;
import com.dalsazo.kxproprietor.dialog.UpdateVersionDialog;
import com.dalsazo.kxproprietor.server.TestServer;
import com.dalsazo.kxproprietor.service.DownAPKService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.dalsazo.kxproprietor.AppHarness.click;
import static com.dalsazo.kxproprietor.AppHarness.follow;
import static com.dalsazo.kxproprietor.AppHarness.idleUntil;
import static com.dalsazo.kxproprietor.AppHarness.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 99–102: the version check, the optional and forced update dialogs, the download and install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Rule from the harness's quietAfterEach, applied around every test in this class.
     */
    @Rule
    public final TestRule quiet = AppHarness.quietAfterEach();

    /** Personal tab → 关于: the quiet check on open offers the newer version; 确定 downloads it and opens the installer. */
    @Test
    public void aboutOffersTheNewVersionAndInstallsIt() {
        AbortActivity about = openAbout(AppHarness.logIn());
        // The check runs on opening, and the offer arrives asynchronously, so the test waits for
        // the dialog's type.
        idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("最新版本：9.9.9", text(offer, R.id.tv_version_name));
        // The about screen also shows its new-version mark.
        assertEquals(View.VISIBLE, about.findViewById(R.id.iv_new_version).getVisibility());

        // tv_right accepts the offer; the offer closes and a DownloadDialog replaces it.
        click(offer.findViewById(R.id.tv_right));
        assertFalse(offer.isShowing());
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof DownloadDialog);
        // The recorded service start is not run by Robolectric, so runDownload plays the system's
        // part.
        runDownload();
        // The install starts only once the whole file is written.
        idleUntil("the download", () -> "下载完成".equals(toast())
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The file's full length is checked alongside the 100% label, which the dialog still shows
        // after closing.
        assertEquals(4096, UpdateFile.apkFile.length());
        assertFalse(download.isShowing());
        assertEquals("100%", text(download, R.id.tv_progress));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.dalsazo.kxproprietor.provider", install.getData().getAuthority());
        // The install is a VIEW of a content Uri under the app's provider authority, with read
        // permission granted to the installer.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** No newer version: the quiet check says nothing, the manual one says so. */
    @Test
    public void manualCheckWithoutNewVersionSaysSo() {
        // With version code 0 nothing is newer, so the check on opening shows neither a toast nor
        // a dialog.
        AbortActivity about = openAbout(logInOffered(0, 1));
        AppHarness.settle();
        assertNotEquals("暂无新版本", toast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(about, R.id.rlv_check_version);
        // The manual check answers with a toast, and the new-version mark stays hidden.
        idleUntil("the answer", () -> "暂无新版本".equals(toast()));
        assertEquals(View.GONE, about.findViewById(R.id.iv_new_version).getVisibility());
    }

    /** Without the phone-state permission, opening 关于 asks for it and checks nothing. */
    @Test
    public void aboutWithoutPhoneStateAsksForIt() {
        MainActivity main = AppHarness.logIn();
        // Denies the permission after login and before opening about, so only the about screen's
        // check is affected.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        AbortActivity about = openAbout(main);
        AppHarness.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        assertEquals(3, asked.requestCode);
        // The screen requests only READ_PHONE_STATE under code 3 and shows no update dialog.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);
    }

    /** A forced version found at the main screen's start: back is ignored, after 10 s the download starts; back there leaves it running. */
    @Test
    public void forcedUpdateCountsDownAndDownloads() {
        logInOffered(9999, 2);
        idleUntil("the forced update", () -> ShadowDialog.getLatestDialog() instanceof MustUpdateDialog);
        Dialog must = ShadowDialog.getLatestDialog();
        assertEquals("1.修复已知问题\n2.优化使用体验", text(must, R.id.tv_content));
        must.onBackPressed();
        // Back is ignored, so the forced dialog stays.
        assertTrue(must.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 s the button shows a countdown.
        assertTrue(text(must, R.id.tv_update).endsWith("秒后自动更新"));

        // Eight more seconds, 11 s in all, passes the 10 s countdown, so the dialog closes and the
        // download dialog opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(must.isShowing());
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof DownloadDialog);
        download.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the download dialog hides it with a toast, and the service is still run
        // afterwards to finish the download.
        assertEquals("后台下载", toast());
        assertFalse(download.isShowing());
        runDownload();
        idleUntil("the download", () -> "下载完成".equals(toast()));
    }

    /** AppHarness.logIn with the server offering the given version. */
    private static MainActivity logInOffered(int versionCode, int priority) {
        // The offer is set before logging in so the check at the main screen's start already sees
        // it.
        AppHarness.server().setUpdate(versionCode, priority);
        return AppHarness.logInAs(TestServer.SEED_PHONE);
    }

    private static AbortActivity openAbout(MainActivity main) {
        click(main, R.id.tv_tab_personal);
        click(main, R.id.rlv_abort);
        return follow(main, AbortActivity.class);
    }

    /** Runs the download service the dialog started, as the system would. */
    private static void runDownload() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService takes the recorded intent off the queue, and it must name
        // DownAPKService.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownAPKService.class.getName(), start.getComponent().getClassName());
        // Builds the service with that intent and calls create, then startCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(DownAPKService.class, start).create().startCommand(0, 1);
    }

    private static String text(Dialog dialog, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
