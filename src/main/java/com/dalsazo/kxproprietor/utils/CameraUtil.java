/*
 * Launches the system camera, or the document picker, to get a single image, asking for the needed
 * runtime permission first. openCamera creates a timestamped JPEG in the app's external pictures
 * directory and keeps its path in static state. It hands the camera a Uri to write into, and the
 * caller reads the path through getPhotoPath when the result with request code 4 arrives. Gallery
 * picks return under request code 10. Permission requests use 1 for camera and 2 for storage, the
 * same codes PermissionUtil uses.
 */
package com.dalsazo.kxproprietor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.dalsazo.kxproprietor.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraUtil {
    /**
     * Path of the file the last camera launch wrote to, shared by every caller; it is null before
     * the first launch and an empty string after clearPhotoPath.
     */
    private static String photoPath;
    // 图片Uri
    private static Uri photoUri;

    /**
     * 创建图片文件
     */
    private static File createImageFile(Activity activity) throws IOException {
        // Names have one-second resolution, so two captures in the same second reuse one file
        // name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".jpg";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageFileName);
        // Returns null when that storage is not mounted, which makes openCamera skip the launch.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }

    public static String getPhotoPath() {
        return photoPath;
    }


    public static void openCamera(Activity activity) {
        // Without the permission it only starts the request and returns; the caller must call
        // again once the user grants it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission(activity);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Returns without doing anything when no app can handle image capture.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        // 创建临时文件
        File file = null;
        try {
            file = createImageFile(activity);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 获取Uri
        if (file != null) {
            photoPath = file.getAbsolutePath();
            // From Android N a file Uri handed to another app throws, so a FileProvider content
            // Uri is used instead; its authority must match the provider declared for the app.
            photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, "com.dalsazo.kxproprietor.provider", file)
                    : Uri.fromFile(file);
        } else {
            photoUri = null;
        }
        if (photoUri != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 设置输出路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // 打开拍照Activity
            activity.startActivityForResult(intent, 4);
        }
    }

    public static void openGallery(Activity activity) {
        // As in openCamera, a missing permission only triggers the request and returns.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(activity);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // 选取单张图片
        intent.setType("image/*");
        // 打开图库
        activity.startActivityForResult(intent, 10);
    }

    private static void requestCameraPermission(Activity activity) {
        // The rationale dialog appears only after an earlier denial, and the system request
        // follows at once without waiting for the dialog to close.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            DialogUtil.showMessageDialog(activity, activity.getString(R.string.request_camera_permission));
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
    }

    private static void requestStoragePermission(Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DialogUtil.showMessageDialog(activity, activity.getString(R.string.request_storage_permission));
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }

    public static void clearPhotoPath() {
        photoPath = "";
    }
}
