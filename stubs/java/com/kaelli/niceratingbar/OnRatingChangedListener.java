// Stand-in for NiceRatingBar's OnRatingChangedListener: told the new rating of a NiceRatingBar.
package com.kaelli.niceratingbar;

public interface OnRatingChangedListener {
    void onRatingChanged(float rating);
}
