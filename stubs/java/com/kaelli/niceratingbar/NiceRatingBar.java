// Stand-in for NiceRatingBar's NiceRatingBar: a row of five stars; clicking a star sets the
// rating to its number, fills the stars up to it and tells the listener.
package com.kaelli.niceratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiceRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    private float rating;
    private OnRatingChangedListener onRatingChangedListener;

    public NiceRatingBar(Context context, AttributeSet attrs) {
        // Five stars and whole ratings are fixed here; the library's bar reads its star count,
        // rating and images from its XML attributes.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            int value = i + 1;
            star.setOnClickListener(v -> setRating(value));
            addView(star);
        }
        showStars();
    }

    public void setOnRatingChangedListener(OnRatingChangedListener onRatingChangedListener) {
        this.onRatingChangedListener = onRatingChangedListener;
    }

    private void setRating(float rating) {
        this.rating = rating;
        showStars();
        if (onRatingChangedListener != null) {
            onRatingChangedListener.onRatingChanged(rating);
        }
    }

    private void showStars() {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setText(i < rating ? "★" : "☆");
        }
    }
}
