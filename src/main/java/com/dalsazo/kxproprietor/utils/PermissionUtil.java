/*
 * Checks single runtime permissions and requests any that are missing. Each check returns true
 * only when the permission is already granted. Otherwise it starts the request and returns false
 * at once, so the caller must act on the answer in onRequestPermissionsResult. Request codes are 0
 * for audio, 1 for camera, 2 for storage, 3 for phone state and 13 for location. The camera and
 * storage codes match CameraUtil, so one result handler can serve both.
 */
package com.dalsazo.kxproprietor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.dalsazo.kxproprietor.R;

public class PermissionUtil {
    /**
     * A false return means a request is now pending, not that the user refused.
     */
    public static boolean checkRecordAudioPermission(Activity activity) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission(activity);
            return false;
        }
        return true;
    }

    public static boolean checkCameraPermission(Activity activity) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission(activity);
            return false;
        }
        return true;
    }

    public static boolean checkPhoneStatePermission(Activity activity) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPhoneStatePermission(activity);
            return false;
        }
        return true;
    }

    /**
     * Only fine location counts, so a user who grants just coarse location still gets false and a
     * new request.
     */
    public static boolean checkFineLocationPermission(Activity activity) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestFineLocationPermission(activity);
            return false;
        }
        return true;
    }

    /**
     * Same permission and code as CameraUtil.openGallery checks.
     */
    public static boolean checkStoragePermission(Activity activity) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(activity);
            return false;
        }
        return true;
    }

    private static void requestRecordAudioPermission(Activity activity) {
        // The rationale dialog appears only after an earlier denial and does not block: the system
        // prompt is requested right after it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
            DialogUtil.showMessageDialog(activity, activity.getString(R.string.request_audio_permission));
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
    }

    private static void requestCameraPermission(Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            DialogUtil.showMessageDialog(activity, activity.getString(R.string.request_camera_permission));
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
    }

    private static void requestFineLocationPermission(Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            DialogUtil.showMessageDialog(activity, activity.getString(R.string.request_location_permission));
        }
        // Asks for fine and coarse location together under code 13, so the result arrays hold two
        // entries.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 13);
    }

    private static void requestPhoneStatePermission(Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
            DialogUtil.showMessageDialog(activity, activity.getString(R.string.request_photo_state_permission));
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 3);
    }

    private static void requestStoragePermission(Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DialogUtil.showMessageDialog(activity, activity.getString(R.string.request_storage_permission));
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }
}
