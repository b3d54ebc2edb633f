package com.dalsazo.kxproprietor.activity.main;

/**
 * One home-menu tile: its label and icon resources. Tiles are equal when both resources are.
 */
public class MainItem {
    private final int textRes;
    private final int iconRes;

    public MainItem(int textRes, int iconRes) {
        this.textRes = textRes;
        this.iconRes = iconRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * The label's string resource, for TextView.setText(int).
     */
    public int getTitle() {
        return textRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MainItem)) {
            return false;
        }
        MainItem other = (MainItem) o;
        return textRes == other.textRes && iconRes == other.iconRes;
    }

    @Override
    public int hashCode() {
        return 31 * textRes + iconRes;
    }
}
