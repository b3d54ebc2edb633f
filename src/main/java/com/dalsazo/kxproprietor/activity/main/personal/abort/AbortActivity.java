/*
 * Shows the about screen: the version label, a marker and dialog when a newer build exists, an
 * update check on tap, and the user protocol and privacy PDFs. The activity asks AbortPresenter to
 * check the version, and the presenter answers through showVersion or showVersionError on this
 * AbortView. The boolean passed to checkVersion comes back as the flag that decides whether "no
 * new version" and errors are toasted. On open the check runs silently, but only when
 * READ_PHONE_STATE is already granted; otherwise only the permission request is made.
 */
package com.dalsazo.kxproprietor.activity.main.personal.abort;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.dialog.MustUpdateDialog;
import com.dalsazo.kxproprietor.dialog.UpdateVersionDialog;
import com.dalsazo.kxproprietor.entity.VersionBean;
import com.dalsazo.kxproprietor.utils.DialogUtil;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.PageNavigator;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class AbortActivity extends BaseMvpActivity<AbortPresenter> implements AbortView {

    @BindView(R.id.iv_new_version)
    ImageView ivNewVersion;
    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;

    @Override
    public AbortPresenter createPresenter() {
        return new AbortPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvVersionNumber.setText("KXFW_V1.3_20210728");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPhoneStatePermission(this);
        } else {
            // false keeps the start-up check quiet, so neither "no new version" nor a failure is
            // toasted.
            getPresenter().checkVersion(false);
        }
    }

    @Override
    public void showError(String error) {

    }


    /**
     * Shows the rationale dialog when the system says one is due, and asks with request code 3
     * either way.
     */
    private static void requestPhoneStatePermission(final Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_PHONE_STATE)) {
            DialogUtil.showMessageDialog(activity, activity.getString(R.string.request_photo_state_permission));
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_PHONE_STATE}, 3);
    }


    /**
     * 显示版本检测错误
     *
     * @param showError, 是否弹出Toast提示错误
     * @param errorInfo, 错误信息
     */
    @Override
    public void showVersionError(boolean showError, String errorInfo) {
        if (showError) {
            ToastUtils.showFailure(this, errorInfo);
        }
    }

    /**
     * 显示版本信息
     *
     * @param isClick, 是否是手动点击检测版本信息
     * @param bean,    版本信息
     */
    @Override
    public void showVersion(boolean isClick, VersionBean bean) {
        // A null bean is how the result reports that no newer version exists; the toast only
        // appears for a manual check, so opening the screen stays silent.
        if (bean == null) {
            if (isClick) {
                ToastUtils.showSuccess(this, "暂无新版本");
            }
        } else {
            // Any returned bean shows the new-version marker before a dialog opens.
            ivNewVersion.setVisibility(View.VISIBLE);
            // Forced updates get MustUpdateDialog with the whole bean; optional ones get
            // UpdateVersionDialog with the version name, remark and file path.
            if (bean.isForceUpdate()) {
                new MustUpdateDialog(this, bean).show();
            } else {
                new UpdateVersionDialog(this, bean.getVersionName(), bean.getRemark(), bean.getFilePath()).show();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.rlv_check_version, R.id.rlv_privacy_policy, R.id.tv_protocol})
    public void onViewClicked(View view) {
        // DoubleClickUtil judges a repeat tap on the same id within 1000 ms, and such a tap is
        // dropped before any action.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlv_check_version:
                // true marks a manual check, so the user sees a toast both when there is no update
                // and when the check fails.
                getPresenter().checkVersion(true);
                break;
            case R.id.rlv_privacy_policy:
            case R.id.tv_protocol:
                // The two entries share one branch and differ only by the PDF file name chosen
                // from the clicked id.
                String name = view.getId() == R.id.tv_protocol ? "bljy_user_protocol.pdf" : "bljy_privacy_protocol.pdf";
                PageNavigator.openPdf(this, "用户协议", name);
                break;
        }
    }
}
