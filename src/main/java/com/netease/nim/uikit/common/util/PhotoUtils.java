/*
 * Writes a Bitmap to a file, compressing as PNG when the flag is true and as JPEG when it is
 * false; the three-argument form uses quality 80. Errors are printed rather than thrown, and the
 * stream is closed in finally whenever it was opened.
 */
package com.netease.nim.uikit.common.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {
    public static void saveJPEGOrPNG(boolean jpegOrPNG, Bitmap bm, File file) {
        saveJPEGOrPNG(jpegOrPNG, bm, file, 80);
    }

    public static void saveJPEGOrPNG(boolean jpegOrPNG, Bitmap bm, File file, int quality) {
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            bm.compress(jpegOrPNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, os);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
