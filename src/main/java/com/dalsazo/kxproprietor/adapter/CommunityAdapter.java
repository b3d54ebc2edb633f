/*
 * Shows communities as a paged list of tappable name rows, with a closing hint row right after the
 * last community whenever the list is non-empty. getItemCount adds that hint row on top of the
 * count from LoadMoreAdapter, getLayoutId picks the hint layout for the position just past the
 * data, and onCreateViewHolder builds the matching holder. A tap on a row goes to the listener set
 * through setOnCommunityClickListener, so that must be set before rows are clicked.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.LoadMoreAdapter;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class CommunityAdapter extends LoadMoreAdapter<CommunityBean> {
    private OnCommunityClickListener listener;

    public CommunityAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId(int position) {
        // A position equal to the data size is the slot right after the last community; with 5
        // communities, position 5 gets the hint layout. When a loading row is also shown it comes
        // after the hint, at position 6, because LoadMoreAdapter claims the last position first.
        if (position == getData().size()) {
            return R.layout.item_foot_hint;
        }
        return R.layout.item_community;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.item_community) {
            View view = getInflater().inflate(viewType, parent, false);
            return new CommunityViewHolder(view);
        } else if (viewType == R.layout.item_foot_hint) {
            View view = getInflater().inflate(viewType, parent, false);
            return new FootHintViewHolder(view);
        }
        // Other view types, such as the loading row, are built by LoadMoreAdapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // An empty list shows no hint row at all.
        if (itemCount == 0) {
            return itemCount;
        }
        return itemCount + 1;
    }

    class CommunityViewHolder extends BaseViewHolder {
        TextView nameView;
        View divider;
        RelativeLayout rootLayout;

        public CommunityViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_community_name);
            this.divider = view.findViewById(R.id.line_divider);
            this.rootLayout = view.findViewById(R.id.rlv_root);
        }

        @Override
        public void bind(int position) {
            // The first row has no divider above it.
            this.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            CommunityBean bean = getItem(position);
            this.nameView.setText(bean.getName());
            this.rootLayout.setOnClickListener(v -> onCommunityClicked(bean, v));
        }

        private void onCommunityClicked(CommunityBean bean, View view) {
            // Repeat taps on the same view that DoubleClickUtil flags with the 1000 argument are
            // dropped.
            if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) {
                return;
            }
            listener.onCommunityClick(bean);
        }
    }

    class FootHintViewHolder extends BaseViewHolder {
        public FootHintViewHolder(View view) {
            super(view);
        }
    }

    public void setOnCommunityClickListener(OnCommunityClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommunityClickListener {
        void onCommunityClick(CommunityBean bean);
    }
}
