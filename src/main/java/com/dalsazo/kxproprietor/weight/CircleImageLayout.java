package com.dalsazo.kxproprietor.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsazo.kxproprietor.dialog.ShowImageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a post: up to nine thumbnails, three to a row (a single picture is shown
 * larger); a tap shows the picture enlarged.
 */
public class CircleImageLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int spacing;
    private final List<String> urls = new ArrayList<>();

    public CircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageUrls(List<String> imageUrls) {
        urls.clear();
        removeAllViews();
        if (imageUrls != null) {
            for (String url : imageUrls) {
                if (urls.size() == MAX_COUNT) {
                    break;
                }
                urls.add(url);
            }
        }
        for (String url : urls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                ShowImageDialog dialog = new ShowImageDialog(getContext());
                dialog.setImageUrl(url);
                dialog.show();
            });
            addView(imageView);
            Glide.with(getContext()).load(url).centerCrop().into(imageView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            return width * 2 / 3;
        }
        return (width - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int cell = cellSize(width);
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
