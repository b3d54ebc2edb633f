/*
 * Lets the user take a photo with the camera or pick one from the gallery through CameraUtil,
 * using the Activity passed in, or simply close. Every choice dismisses the dialog first. Taps are
 * ignored when DoubleClickUtil reports a fast repeat on the same view id.
 */
package com.dalsazo.kxproprietor.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.CameraUtil;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class PhotoDialog extends BaseDialog {
    /**
     * The Activity itself is kept because CameraUtil's open methods are given this Activity, not
     * the dialog's context.
     */
    private Activity activity;

    public PhotoDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_take_photo, R.id.tv_photo_album, R.id.tv_close})
    public void onViewClicked(View view) {
        // The repeat check runs before any dismiss, so a double tap cannot start the camera or
        // gallery twice.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_take_photo:
                // The dialog is dismissed before the camera or gallery opens, so it is already
                // gone when that screen appears.
                dismiss();
                CameraUtil.openCamera(activity);
                break;
            case R.id.tv_photo_album:
                dismiss();
                CameraUtil.openGallery(activity);
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }
}
