package com.dalsazo.kxproprietor.adapter;

import android.view.View;

/**
 * Shrinks and fades gallery items by their distance from the centre.
 */
public class OnGalleryScrollListener {

    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.5f;

    /**
     * fraction is the item's distance from the centre in item widths (0 = centred).
     */
    public void onGalleryScroll(View item, float fraction) {
        float distance = Math.min(1f, Math.abs(fraction));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
