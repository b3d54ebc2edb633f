/*
 * Shows a visitor's invitation details and turns the screen into a shareable image. start() packs
 * a VisitorBean and a key-area string into a bundle, and onCreate reads them into fields and fills
 * the text views. Tapping the create button changes the screen, captures the window into a PNG
 * under the app image directory and opens ShareActivity with that file's path. Without storage
 * permission, the capture waits for the grant. The grant arrives through
 * onRequestPermissionsResult under request code 2 and reuses the path chosen at click time.
 */
package com.dalsazo.kxproprietor.activity.main.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.AppPrefs;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.VisitorBean;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.utils.DialogUtil;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.FileUtil;
import com.dalsazo.kxproprietor.utils.ImageUtils;

import java.io.File;

/**
 * InvitationCodeActivity 邀请码
 */
public class InvitationCodeActivity extends BaseMvpActivity {
    /**
     * Key for the VisitorBean inside the bundle. start() and initData() must use the same key, as
     * they also must for intentKeyStr below.
     */
    private static String intentVisitorInfo = "intent_visitor_info";
    private static String intentKeyStr = "intent_key_str";

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_visitor_pwd)
    TextView tvVisitorPwd;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_invitation_name)
    TextView tvInvitationName;
    @BindView(R.id.tv_invitation_phone)
    TextView tvInvitationPhone;
    @BindView(R.id.tv_key_area)
    TextView tvKeyArea;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_create_code)
    TextView tvCreateCode;

    private String visitorName;
    private String visitorPwd;
    private String phoneNumber;
    private String keyArea;
    /**
     * Path of the PNG, set on each create-button click. saveScreenshot() and both ShareActivity
     * launches read it, so it must be set before either runs.
     */
    private String sharePath;
    private VisitorBean visitor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData() fills the fields that initView() copies into the views, so it must run first.
        initData();
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 2 matches the one requestStoragePermission() sends; results for other codes
        // are ignored.
        if (requestCode == 2) {
            // Only a single granted result counts. An empty result array, as when the request is
            // interrupted, falls through to the denial message.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The grant lets saveScreenshot() pass its permission check and write to the
                // sharePath computed at click time. Its return value is not used here.
                saveScreenshot();
                ShareActivity.start(this, sharePath);
            } else {
                DialogUtil.showMessageDialog(this, getString(R.string.request_storage_permission));
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_create_code})
    public void onViewClicked(View view) {
        // Drops the click when DoubleClickUtil flags it as a repeat, keyed by the view id with a
        // 1000 ms argument.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create_code:
                // Each click builds a new file name from the current time, formatted with
                // DATE_TIME_DASH_FORMAT.
                sharePath = AppPrefs.getImageDir().getPath() + File.separator + "share_" +
                        DateUtil.formatNow(DateUtil.DATE_TIME_DASH_FORMAT) + ".png";
                // These changes come before the capture, so the image shows tvHint and the new
                // title without ivBack, tvTitleName or tvCreateCode. They are not undone
                // afterwards, so the screen keeps this look when the user comes back from sharing.
                ivBack.setVisibility(View.INVISIBLE);
                tvTitleName.setVisibility(View.INVISIBLE);
                tvTitle.setText("您的访问密码为");
                tvHint.setVisibility(View.VISIBLE);
                tvCreateCode.setVisibility(View.INVISIBLE);
                // The share screen starts here only when the file was written; otherwise it
                // starts from onRequestPermissionsResult() after the grant.
                if (saveScreenshot()) {
                    ShareActivity.start(this, sharePath);
                }
                break;
        }
    }

    private void initData() {
        // Expects the bundle that start() builds. If the activity is launched without it, the
        // bundle or visitor is null and the calls below throw.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        visitor = (VisitorBean) bundle.getSerializable(intentVisitorInfo);
        visitorPwd = visitor.getPwd();
        visitorName = visitor.getVisitorName();
        phoneNumber = visitor.getPhoneNumber();
        keyArea = bundle.getString(intentKeyStr);
    }

    private void initView() {
        tvDate.setText(visitor.getCreateTime());
        tvVisitorPwd.setText(visitorPwd);
        tvInvitationName.setText(visitorName);
        tvInvitationPhone.setText(phoneNumber);
        tvKeyArea.setText(keyArea);
    }

    /**
     * Without storage permission this only asks for it and returns false. The save then happens
     * in onRequestPermissionsResult().
     */
    private boolean saveScreenshot() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
            return false;
        }
        Bitmap bitmap = captureScreen();
        File imageDirFile = AppPrefs.getImageDir();
        // Makes sure the image directory exists under the app directory, then the target file
        // under the image directory, before the bitmap is written to sharePath.
        FileUtil.ensureFile(AppPrefs.getAppDir().getPath(), imageDirFile);
        File screenshotFile = new File(sharePath);
        FileUtil.ensureFile(AppPrefs.getImageDir().getPath(), screenshotFile);
        ImageUtils.saveBitmap(true, bitmap, screenshotFile);
        return true;
    }

    private Bitmap captureScreen() {
        View decorView = getWindow().getDecorView();
        // Requests fullscreen on the decor view before drawing; the window keeps this flag after
        // the capture.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bmp = decorView.getDrawingCache();
        // Crops off the rows above the visible top. For a 1080 x 1920 cache with a visible top of
        // 72, the copy starts at y = 72 and is 1080 x 1848.
        int vTop = AndroidUtils.getVisibleTop(decorView);
        int vHeight = bmp.getHeight() - vTop;
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, vTop, bmp.getWidth(), vHeight);
        decorView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static void start(Activity from, VisitorBean visitor, String keyStr) {
        Intent intent = new Intent(from, InvitationCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(intentVisitorInfo, visitor);
        bundle.putString(intentKeyStr, keyStr);
        intent.putExtra("intent_bundle", bundle);
        // Dismisses the loading dialog before the calling screen starts this one.
        LoadingDialog.dismissLoading();
        from.startActivity(intent);
    }

    private void requestStoragePermission() {
        // When a rationale should be shown, the message appears and the request is made as well.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DialogUtil.showMessageDialog(this, getString(R.string.request_storage_permission));
        }
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }
}
