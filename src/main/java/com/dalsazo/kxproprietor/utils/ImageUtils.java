/*
 * Image processing for files on disk: decoding bitmaps from paths or through Glide, reading EXIF
 * orientation and rotating, downscaling so the long side is about 1024 pixels, overlaying a
 * centered watermark resource, and writing bitmaps as JPEG or PNG. processFaceImage chains
 * readExifRotation, rotateImage and compressImageFile into a timestamped file in
 * AppPrefs.getImageDir(). addWatermark chains decodeBitmap, addWatermarkCenter and saveBitmap into
 * the same directory.
 */
package com.dalsazo.kxproprietor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.dalsazo.AppContext;
import com.dalsazo.AppPrefs;
import com.dalsazo.kxproprietor.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片类
 */

public class ImageUtils {

    /**
     * Centers the overlay by halving the size difference, so a watermark larger than the source
     * gets negative offsets and is clipped; for example a 200x100 watermark on a 100x100 image is
     * drawn at left -50, top 0. Both bitmaps must be non-null here, since their sizes are read
     * before drawOverlay runs.
     */
    public static Bitmap addWatermarkCenter(Bitmap src, Bitmap watermark) {
        Log.d("gy","createWaterMaskCenter : " + (src == null));
        int w = src.getWidth();
        int h = src.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        int left = (w - ww) / 2;
        int top = (h - wh) / 2;
        return drawOverlay(src, watermark, left, top);
    }

    /**
     * Draws onto a new ARGB_8888 bitmap the size of the source, so the source is left unchanged
     * and any part of the overlay outside its bounds is dropped.
     */
    private static Bitmap drawOverlay(Bitmap src, Bitmap overlay, int left, int top) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
        cv.drawBitmap(overlay, left, top, null);// 在指定位置画入水印
        cv.save();
        cv.restore();
        return newb;
    }

    /**
     * The first pass with inJustDecodeBounds only fills the size fields of the options; the second
     * pass asks for pixels at full size, since inSampleSize is 1. Any exception, including a
     * missing file, is printed and gives null.
     */
    public static Bitmap decodeBitmap(String imgPath) {
        Log.d("gy","decodeFile : " + imgPath);
        try {
            FileInputStream is = new FileInputStream(imgPath);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(is.getFD(), null, o);
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            return BitmapFactory.decodeFileDescriptor(is.getFD(), null, o);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Blocks the calling thread until Glide finishes, so it has to be called off the main thread;
     * any failure yields null.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            // Integer.MIN_VALUE：按原始尺寸加载
            bitmap = Glide.with(AppContext.getInstance()).asBitmap().load(url).format(DecodeFormat.PREFER_ARGB_8888).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Any exception returns an empty string instead of a path. The watermarked image is saved as
     * JPEG at quality 80 under a yyyyMMdd_HHmmss name, and the result bitmap is recycled only
     * after it is written.
     */
    public static String addWatermark(String imgPath) {
        try {
            String newPath = AppPrefs.getImageDir().getPath() + File.separator + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_watermark.jpg";

            Bitmap result = addWatermarkCenter(decodeBitmap(imgPath), BitmapFactory.decodeResource(AppContext.getInstance().getResources(), R.mipmap.bg_watermark));

            File newPathFile = new File(newPath);
            FileUtil.ensureFile(AppPrefs.getImageDir().getPath(), newPathFile);
            saveBitmap(false, result, newPathFile);
            if (result != null) {
                result.recycle();
            }
            return newPath;
        } catch (Exception e) {
            return "";
        }
    }

    public static String rotateImage(String imgPath) {

        int degree = readExifRotation(imgPath);
        Bitmap rotatedBitmap = rotateBitmap(degree, decodeBitmap(imgPath));

        // The rotated copy sits next to the input with _rotate appended to its name and is written
        // as JPEG at quality 80, whatever the input's format.
        String outPutfile = imgPath + "_rotate";
        File newSelectCoverPath = new File(outPutfile);
        FileUtil.ensureFile(AppPrefs.getImageDir().getPath(), newSelectCoverPath);
        saveBitmap(false, rotatedBitmap, newSelectCoverPath);

        return outPutfile;
    }

    public static void compressImageFile(String imageFile, String outPutfile) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        BitmapFactory.decodeFile(imageFile, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // Picks a scale factor so the longer side fits 1024: a 4000x3000 image gives be 3.90625,
        // is decoded with inSampleSize 3 and then scaled to 1024x768. Equal width and height, or
        // sides within 1024, keep be at 1.
        float hh = 1024f;

        float ww = 1024f;
        float be = 1;
        if (w > h && w > ww) {
            be = (float) w / ww;
        } else if (w < h && h > hh) {
            be = (float) h / hh;
        } else {
            be = 1f;
        }
        // Keeps the factor positive before it is truncated into inSampleSize.
        if (be <= 0) be = 1f;
        newOpts.inSampleSize = (int) be;

        Bitmap bitmap = BitmapFactory.decodeFile(imageFile, newOpts);
        if (bitmap != null) {
            // inSampleSize only shrinks in whole steps, so the decoded bitmap is scaled again to
            // the exact target of the original size divided by be.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float) w / be), (int) ((float) h / be), true);
        }

        // Writes JPEG at quality 100; opening the stream creates the output file even when
        // decoding gave no bitmap.
        int quality = 100;
        try {
            FileOutputStream stream1 = new FileOutputStream(outPutfile);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream1);
            }

        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only inputs with a nonzero EXIF rotation go through rotateImage. With deleteOriginal, the
     * input is deleted right after rotating, and afterwards whichever file was compressed is
     * deleted too, which is the input itself when no rotation was needed.
     */
    public static String processFaceImage(String imgPath, boolean deleteOriginal) {
        String newPath = AppPrefs.getImageDir().getPath() + File.separator + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        Log.d("gy"," getDealWithFaceImage : " + imgPath);

        String filePathTmp = imgPath;
        if (readExifRotation(imgPath) != 0) {
            filePathTmp = rotateImage(imgPath);
            if (deleteOriginal) {
                new File(imgPath).delete();
            }
        }

        File newSelectCoverPath = new File(newPath);
        FileUtil.ensureFile(AppPrefs.getImageDir().getPath(), newSelectCoverPath);
        compressImageFile(filePathTmp, newSelectCoverPath.getPath());
        if (deleteOriginal) {
            new File(filePathTmp).delete();
        }
        return newPath;
    }

    /**
     * Maps only the three pure-rotation EXIF orientations to degrees; flipped or transposed
     * orientations, a missing tag and unreadable files all give 0.
     */
    public static int readExifRotation(String p) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(p);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * createBitmap applies the matrix and recomputes bounds, so a 90 degree turn of a 400x300
     * bitmap yields 300x400, with filtering smoothing the result.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Defaults to quality 80, which PNG ignores because it is lossless.
     */
    public static void saveBitmap(boolean png, Bitmap mBitmap, File file) {
        saveBitmapWithQuality(png, mBitmap, file, 80);
    }

    /**
     * The stream is closed in finally whether or not compression succeeds; a null bitmap throws
     * inside the try and is only printed.
     */
    public static void saveBitmapWithQuality(boolean png, Bitmap mBitmap, File file, int quality) {
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            mBitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != stream)
                    stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
