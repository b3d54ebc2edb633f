package com.dalsazo.kxproprietor.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery of one row: the item nearest the centre snaps to it and is reported as selected; the
 * scroll listener transforms the items while they move.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private OnGalleryScrollListener galleryScrollListener;
    private OnItemSelectedListener itemSelectedListener;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int initialPosition;
    private boolean centred;
    private boolean selectionPending;

    public GalleryLayoutManager(int orientation) {
        // LinearLayoutManager does not use the context.
        super(null, orientation, false);
    }

    public void attachToRecyclerView(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        this.initialPosition = selectedPosition;
        recyclerView.setLayoutManager(this);
        recyclerView.setClipToPadding(false);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportSelection();
                }
            }
        });
        scrollToPosition(selectedPosition);
    }

    public void setOnGalleryScrollListener(OnGalleryScrollListener listener) {
        this.galleryScrollListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (selectionPending) {
            // The layout with the start item centred is done.
            selectionPending = false;
            recyclerView.post(this::reportSelection);
        }
        if (!centred && recyclerView != null && getChildCount() > 0) {
            View first = getChildAt(0);
            boolean horizontal = getOrientation() == HORIZONTAL;
            int padding = horizontal ? (getWidth() - first.getWidth()) / 2 : (getHeight() - first.getHeight()) / 2;
            if (padding > 0) {
                centred = true;
                int position = Math.max(Math.min(initialPosition, state.getItemCount() - 1), 0);
                // Layout requests made during a layout pass are dropped, so the padding that lets
                // the first and last items reach the centre is set after it.
                recyclerView.post(() -> {
                    if (horizontal) {
                        recyclerView.setPadding(padding, recyclerView.getPaddingTop(), padding, recyclerView.getPaddingBottom());
                    } else {
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), padding, recyclerView.getPaddingRight(), padding);
                    }
                    scrollToPositionWithOffset(position, 0);
                    selectionPending = true;
                });
            }
        }
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        if (galleryScrollListener == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float centre = horizontal
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float size = horizontal ? child.getWidth() : child.getHeight();
            galleryScrollListener.onGalleryScroll(child, size == 0 ? 0 : (childCentre - centre) / size);
        }
    }

    private void reportSelection() {
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position != selectedPosition) {
            selectedPosition = position;
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(recyclerView, snapView, position);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView parent, View item, int position);
    }
}
