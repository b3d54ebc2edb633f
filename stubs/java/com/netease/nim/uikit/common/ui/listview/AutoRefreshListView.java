// Stand-in for the NetEase NIM UI kit's AutoRefreshListView: a ListView that asks for more rows when scrolled to its end.
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {

    public enum Mode {
        /**
         * Only END exists here, so onRefreshFromStart is never called; the real view also offers
         * START and BOTH modes.
         */
        END
    }

    public interface OnRefreshListener {

        void onRefreshFromStart();

        void onRefreshFromEnd();
    }

    private Mode mode;
    private OnRefreshListener refreshListener;
    private boolean refreshing;

    public AutoRefreshListView(Context context) {
        this(context, null);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once the user stops scrolling on the last row, the end is refreshed.
                if (scrollState == SCROLL_STATE_IDLE && mode == Mode.END && refreshListener != null && !refreshing
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    refreshing = true;
                    refreshListener.onRefreshFromEnd();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }
}
