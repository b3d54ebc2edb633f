package com.dalsazo.kxproprietor.weight;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation rounding the image corners by a radius in dp; 0 leaves them square.
 */
public class ImageLoadListener extends BitmapTransformation {

    private static final String ID = "com.dalsazo.kxproprietor.weight.ImageLoadListener";
    private static final int DEFAULT_RADIUS_DP = 5;

    private final int radiusPx;

    public ImageLoadListener(Context context) {
        this(context, DEFAULT_RADIUS_DP);
    }

    public ImageLoadListener(Context context, int radiusDp) {
        radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (radiusPx <= 0) {
            return toTransform;
        }
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageLoadListener && ((ImageLoadListener) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }
}
