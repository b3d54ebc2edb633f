/*
 * Small file helpers: make sure a directory and a file exist, delete a file, and pick a named
 * directory, on external storage when it is mounted or in the app cache otherwise.
 */
package com.dalsazo.kxproprietor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    /**
     * Creates path with all missing parents, then the file if absent; an IOException is only
     * printed, so the file may still be missing afterwards. The file need not lie inside path.
     */
    public static void ensureFile(String path, File file) {
        File imgDir = new File(path);

        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除单个文件
     *
     * @param file  要删除的文件的文件对象
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static File getDiskDir(Context context, String uniqueName) {
        File file;
        if (isExternalStorageMounted()) {
            // Can read and write the media
            file = new File(Environment.getExternalStorageDirectory() + File.separator + uniqueName);
        } else {
            file = new File(context.getCacheDir() + File.separator + uniqueName);
        }

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /*
     * SD卡是否能用
     */
    public static boolean isExternalStorageMounted() {
        return StringUtils.equalsNonBlank(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
    }
}
