/*
 * Start screen that asks for user consent, has permissions checked, and then hands off to the
 * init-community, login or main screen. onCreate reads the stored consent flag from UserSession
 * and, when it is not set, shows UserConfirmDialog with this activity as its listener. Confirming
 * stores the flag and asks StartPresenter to check permissions and route. Cancelling closes the
 * activity. StartPresenter calls back through the StartView methods, and each open method starts
 * its target and finishes this activity. Permission results re-run the presenter's check on a
 * grant, or show a dialog that explains the missing permission.
 */
package com.dalsazo.kxproprietor.activity.start;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.community.InitCommunityActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.dialog.UserConfirmDialog;
import com.dalsazo.kxproprietor.utils.DialogUtil;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class StartActivity extends BaseMvpActivity<StartPresenter> implements StartView, UserConfirmDialog.OnConfirmListener {

    private void showToast(String text) {
        ToastUtils.showError(this, text);
    }

    @Override
    public void onConfirmed() {
        // The flag is saved before routing, so the next launch skips the dialog even if routing
        // stops on a missing permission.
        UserSession.setUserConfirm(true);
        getPresenter().checkPermissionsAndRoute();
    }

    @Override
    public void onCancelled() {
        finish(); // 拒绝授权直接退出 App
    }

    @Override
    public void showError(String errorMsg) {
        // Posting to the main handler lets the presenter's network callbacks call this from any
        // thread and still show the toast on the UI thread.
        ThreadUtils.getMainHandler().post(() -> showToast(errorMsg));
    }

    @Override
    public void openInitCommunity() {
        startActivity(new Intent(this, InitCommunityActivity.class));
        // Finishing removes the start screen from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public StartPresenter createPresenter() {
        return new StartPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean userAccepted = UserSession.isUserConfirmed();
        if (userAccepted) {
            // Consent was given on an earlier launch, so routing starts at once.
            getPresenter().checkPermissionsAndRoute();
        } else {
            new UserConfirmDialog(this, this).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // hint is assigned only on the denial paths. Every grant path returns early, so the dialog
        // below always has a value.
        int hint;
        switch (requestCode) {
            case 0:
                // A grant needs exactly one result, and it must be granted. An empty result array
                // counts as a denial and shows the hint.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-running the whole check moves on to the next check that fails, or routes
                    // once all of them pass.
                    getPresenter().checkPermissionsAndRoute();
                } else {
                    hint = R.string.request_audio_permission;
                    break;
                }
                return;
            case 2:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPresenter().checkPermissionsAndRoute();
                } else {
                    hint = R.string.request_storage_permission;
                    break;
                }
                return;
            case 1:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPresenter().checkPermissionsAndRoute();
                } else {
                    hint = R.string.request_camera_permission;
                    break;
                }
                return;
            case 3:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPresenter().checkPermissionsAndRoute();
                } else {
                    hint = R.string.request_photo_state_permission;
                    break;
                }
                return;
            case 13:
                // Request code 13 expects two results, but only the first one must be granted.
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPresenter().checkPermissionsAndRoute();
                } else {
                    hint = R.string.request_location_permission;
                    break;
                }
                return;
            default:
                // Request codes not listed here go to the superclass and never show the hint
                // dialog.
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                return;
        }
        // Reached only through a break, that is, after a denial with its hint resource set.
        DialogUtil.showMessageDialog(this, this.getString(hint));
    }


}
