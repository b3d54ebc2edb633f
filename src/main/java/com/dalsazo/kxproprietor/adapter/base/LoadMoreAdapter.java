/*
 * Adds an animated loading row after the items while hasMore is set, and asks the listener set by
 * setLoadMoreListener for more data each time that row is bound. Binding the row starts the
 * spinner in LoadingFooter and schedules onLoadMore; the caller then calls finishLoadMore, which
 * stops the spinner and removes or inserts the row. hasMore and the shared loadingHolder tie these
 * steps together, and disableLoadMore drops the holder so the next bind builds a fresh one.
 */
package com.dalsazo.kxproprietor.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsazo.f.ui.LoadMoreListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.weight.LoadingDrawable;

/**
 * Before you use this adapter, make sure you implement your own {@link LoadMoreListener}, and add it to adapter with
 * {@link #setLoadMoreListener(LoadMoreListener)}.
 */
public abstract class LoadMoreAdapter<T> extends BaseListAdapter<T> {
    private boolean hasMore = false;
    private LoadingFooter loadingHolder;
    private LoadMoreListener loadMoreListener;

    public LoadMoreAdapter(Activity activity) {
        super(activity);
    }

    // final 修饰
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subclasses cannot override this; their rows reach holder.bind through the base class,
        // while the loading row is handled here.
        if (holder.getItemViewType() == R.layout.include_loading) {
            // Each bind of the loading row while hasMore is set fires another request, so
            // rebinding it, for example after scrolling back, asks again.
            if (hasMore) {
                if (loadingHolder == null) {
                    loadingHolder = new LoadingFooter(getActivity(), holder.getRootView());
                }
                loadingHolder.startLoading();
                triggerLoadMore();
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.include_loading) {
            View v = getInflater().inflate(viewType, parent, false);
            // A new footer is made for every loading row created, replacing the one held before.
            loadingHolder = new LoadingFooter(getActivity(), v);
            return new BaseViewHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        int listItemCount = getDataSize();
        // With 10 items and hasMore set the count is 11, and position 10 is the loading row.
        return hasMore ? listItemCount + 1 : listItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1 && hasMore) {
            return R.layout.include_loading;
        }

        return super.getItemViewType(position);
    }

    public void disableLoadMore() {
        hasMore = false;
        if (loadingHolder != null) {
            loadingHolder.stopLoading();
            loadingHolder = null;
        }
    }

    public void enableLoadMore() {
        hasMore = true;
    }

    /**
     * Invoke this when you want to automatically call onLoadMore() in LoadMoreListener. E.g., you can invoke this
     * when you need to load data for the first time.
     * 当你想自动请求更多的时候调用这个
     */
    public void triggerLoadMore() {
        // With no listener set nothing happens; otherwise the Handler is tied to the calling
        // thread's looper, so onLoadMore runs on that same thread after the delay.
        if (loadMoreListener != null) {
            // 延迟 500 毫秒后通知加载更多
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMore();
                }
            }, 500);
        }
    }

    /**
     * Invoke this when a load has finished. Pass true when there is no more data, e.g. if the backend informs you
     * that there is no more data on the server; pass false to keep the loading footer.
     * 当你确定没有更多请求的时候
     */
    public void finishLoadMore(boolean noMore) {
        if (loadingHolder != null) {
            loadingHolder.stopLoading();
        }

        if (noMore) {
            // Removal is reported only when the row was showing. After disableLoadMore the count
            // drops back to the data size, which is the old row's position, so with 10 items the
            // row at 10 is removed.
            if (hasMore) {
                disableLoadMore();
                notifyItemRemoved(getItemCount());
            }
        } else if (!hasMore) {
            // Enabling first makes the count include the row, so getItemCount() - 1 is its new
            // position; with 10 items the row is inserted at 10.
            enableLoadMore();
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // Stops the spinner when the loading row leaves the screen; a later bind starts it again.
        if (loadingHolder != null && holder.getItemViewType() == R.layout.include_loading) {
            loadingHolder.stopLoading();
        }
        super.onViewDetachedFromWindow(holder);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private class LoadingFooter {
        private Context context;
        private LoadingDrawable loadingDrawable;
        private ImageView loadingIcon;
        private View rootView;

        public LoadingFooter(Context context, View rootView) {
            this.context = context;
            this.rootView = rootView;
        }

        private Context getContext() {
            return context;
        }

        /**
         * Built lazily on the first startLoading, with full opacity (255), size type 0 and
         * colorPrimaryDark for all three colours.
         */
        private void initDrawable() {
            loadingIcon = (ImageView) rootView.findViewById(R.id.iv_loading);
            loadingDrawable = new LoadingDrawable(getContext(), rootView);
            loadingDrawable.setAlpha(255);
            loadingDrawable.setSizeType(0);
            Resources res = getContext().getResources();
            loadingDrawable.setColors(
                    res.getColor(R.color.colorPrimaryDark),
                    res.getColor(R.color.colorPrimaryDark),
                    res.getColor(R.color.colorPrimaryDark)
            );
        }

        public void startLoading() {
            if (loadingDrawable == null) {
                initDrawable();
            }
            // Skipping a running drawable keeps repeated binds from restarting the animation.
            if (!loadingDrawable.isRunning()) {
                loadingIcon.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
            }
        }

        public void stopLoading() {
            if (rootView != null) {
                if (loadingDrawable != null && loadingIcon != null) {
                    loadingDrawable.stop();
                    loadingIcon.setImageDrawable(null);
                }
            }
        }
    }
}
