package com.dalsazo.kxproprietor.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinning progress ring of the load-more row. The arc turns once a second and takes the next
 * colour on every turn.
 */
public class LoadingDrawable extends Drawable implements Animatable {

    private static final int LARGE = 0;
    private static final int DEFAULT = 1;

    private static final int LARGE_DIAMETER_DP = 56;
    private static final int DEFAULT_DIAMETER_DP = 40;

    private final View parent;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final ValueAnimator animator;
    private int[] colors = {Color.BLACK};
    private int colorIndex;
    private int alpha = 255;
    private int diameter;
    private float rotation;

    public LoadingDrawable(Context context, View parent) {
        this.parent = parent;
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setSizeType(DEFAULT);
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                colorIndex = (colorIndex + 1) % colors.length;
            }
        });
    }

    /**
     * 0 is the large ring, any other value the default size.
     */
    public void setSizeType(int sizeType) {
        diameter = Math.round((sizeType == LARGE ? LARGE_DIAMETER_DP : DEFAULT_DIAMETER_DP) * density);
        paint.setStrokeWidth(diameter / 12f);
        invalidateSelf();
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            colorIndex = 0;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return diameter;
    }

    @Override
    public int getIntrinsicHeight() {
        return diameter;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float inset = paint.getStrokeWidth() / 2 + 1;
        float left = bounds.centerX() - size / 2;
        float top = bounds.centerY() - size / 2;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        paint.setColor(colors[colorIndex % colors.length]);
        paint.setAlpha(alpha);
        canvas.drawArc(arcBounds, rotation - 90, 270, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
        rotation = 0;
        parent.invalidate();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
