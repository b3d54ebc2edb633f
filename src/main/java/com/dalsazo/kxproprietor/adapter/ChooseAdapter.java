/*
 * Shows communities in a searchable list, with one item layout for every row. Each row displays
 * the community name passed through the base adapter's keyword highlighting, a fixed bind label
 * and a hidden unbind text. A tap on the label reports the view and the community to the listener.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.SearchableAdapter;
import com.dalsazo.kxproprietor.entity.CommunityBean;

/**
 * This is a searchable list of communities. Each row has a bind action, and names come from
 * getPrimaryText.
 */
public class ChooseAdapter extends SearchableAdapter<CommunityBean> {

    private BindClickListener listener;

    public ChooseAdapter(Activity activity, boolean containsAll) {
        super(activity);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_choose;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.item_choose) {
            View itemView = getInflater().inflate(viewType, parent, false);
            return new DataHolder(itemView);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public String getPrimaryText(CommunityBean entity) {
        return entity.getName();
    }

    /**
     * Communities supply only a primary text. Returning null gives the base adapter no secondary
     * text for them.
     */
    @Override
    public String getSecondaryText(CommunityBean entity) {
        return null;
    }

    /**
     * The listener can be set or replaced at any time. Clicks that arrive while none is set are
     * ignored.
     */
    public void setListener(BindClickListener listener) {
        this.listener = listener;
    }

    public interface BindClickListener {
        void onBindClick(View view, CommunityBean bean);
    }

    class DataHolder extends BaseViewHolder {
        @BindView(R.id.tv_community_name)
        TextView mTextName;
        @BindView(R.id.tv_setting)
        TextView mTvSetting;
        @BindView(R.id.text_unblind)
        TextView mTextUnblind;

        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The label text and the hidden unbind view are the same for every row, so they are
            // set once per holder rather than on each bind.
            mTvSetting.setText("绑定");
            mTextUnblind.setVisibility(View.GONE);
        }

        @Override
        public void bind(int position) {
            final CommunityBean community = getItem(position);

            mTextName.setText(highlightKeyword(community.getName()));
            // The listener field is read when the click happens, so a listener set after binding
            // still receives it.
            mTvSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onBindClick(view, community);
                    }
                }
            });
        }
    }
}
