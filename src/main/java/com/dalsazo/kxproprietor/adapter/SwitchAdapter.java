/*
 * Lists PersonBlindBean entries as rows that show the community name and two action labels. Every
 * row uses the item_choose layout, and the holder binds its views through Butter Knife. Taps on
 * either label go to one SwitchClickListener together with the row's item and current position.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseListAdapter;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.entity.PersonBlindBean;

public class SwitchAdapter extends BaseListAdapter<PersonBlindBean> {

    /**
     * Optional; taps are dropped while it is null.
     */
    private SwitchClickListener clickListener;

    public SwitchAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_choose;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the item_choose view type gets this holder; any other type is left to the base
        // adapter.
        if (viewType == R.layout.item_choose) {
            View v = getInflater().inflate(viewType, viewGroup, false);
            return new ViewHolder(v);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    public void setClickListener(SwitchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both labels report through onItemClick, so the receiver tells them apart by the view it is
     * passed.
     */
    public interface SwitchClickListener {
        void onItemClick(View view, PersonBlindBean bean, int position);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_community_name)
        TextView mTextName;
        @BindView(R.id.tv_setting)
        TextView mTvSetting;
        @BindView(R.id.text_unblind)
        TextView mTextUnblind;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Visibility and label text are set once per holder rather than per bind, because they
            // are the same on every row.
            mTvSetting.setVisibility(View.VISIBLE);
            mTextUnblind.setVisibility(View.VISIBLE);
            mTvSetting.setText("设置当前");

            mTvSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // getLayoutPosition is read at click time, so the item matches the row's
                        // current place and not where it was when bound.
                        clickListener.onItemClick(v, outerAdapter().getItem(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });
            mTextUnblind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, outerAdapter().getItem(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });
        }

        @Override
        public void bind(int position) {
            super.bind(position);

            // Only the community name changes from row to row.
            mTextName.setText(getItem(position).getCommunityName());
        }

        /**
         * Gives the click handlers an explicit reference to the enclosing adapter for getItem.
         */
        final SwitchAdapter outerAdapter() {
            return SwitchAdapter.this;
        }
    }
}
