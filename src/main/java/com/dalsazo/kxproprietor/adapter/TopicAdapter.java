/*
 * Lists TopicBean entries with keyword highlighting from SearchableAdapter, and marks up to three
 * chosen topics with rank badges. setTopThree stores the ranked topics, and bind compares each
 * row's topic number against them in order. Row taps go to the ItemActionListener with the current
 * position and item.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsazo.f.ui.ItemActionListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.SearchableAdapter;
import com.dalsazo.kxproprietor.entity.TopicBean;

public class TopicAdapter extends SearchableAdapter<TopicBean> {

    private ItemActionListener listener;

    private TopicBean topicFirst;
    private TopicBean topicSecond;
    private TopicBean topicThird;

    /**
     * Each row's search text is the topic title; there is no secondary text.
     */
    @Override
    public String getPrimaryText(TopicBean item) {
        return item.getTopicTitle();
    }

    @Override
    public String getSecondaryText(TopicBean item) {
        return null;
    }

    public TopicAdapter(Activity activity, ItemActionListener l) {
        super(activity);
        listener = l;
    }

    /**
     * Any argument may be null to leave that rank unmarked. Only the fields are stored, so rows
     * show new badges the next time they are bound.
     */
    public void setTopThree(TopicBean topicFirst, TopicBean topicSecond, TopicBean topicThird) {
        this.topicFirst = topicFirst;
        this.topicSecond = topicSecond;
        this.topicThird = topicThird;
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_topic;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == R.layout.item_topic) {
            View v = getInflater().inflate(viewType, viewGroup, false);
            return new ViewHolder(v);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img_top)
        ImageView mImageTop;
        @BindView(R.id.tv_topic_title)
        TextView mTv_title;
        @BindView(R.id.line)
        ImageView mImageLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, and the action code passed is always 0.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemAction(getLayoutPosition(), outerAdapter().getItem(getLayoutPosition()), 0);
                }
            });
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            TopicBean item = getItem(position);
            // Ranks are tested first to third, so a topic matching more than one gets the higher
            // badge. Rows that match none hide the badge, so a recycled view does not keep an old
            // one.
            if (topicFirst != null && item.getTopicNumber() == topicFirst.getTopicNumber()) {
                mImageTop.setVisibility(View.VISIBLE);
                mImageTop.setImageResource(R.drawable.icon_first);
            } else if (topicSecond != null && item.getTopicNumber() == topicSecond.getTopicNumber()) {
                mImageTop.setVisibility(View.VISIBLE);
                mImageTop.setImageResource(R.drawable.icon_second);
            } else if (topicThird != null && item.getTopicNumber() == topicThird.getTopicNumber()) {
                mImageTop.setVisibility(View.VISIBLE);
                mImageTop.setImageResource(R.drawable.icon_third);
            } else {
                mImageTop.setVisibility(View.GONE);
            }

            // Hides the divider under the last row: with four topics, position 3 has no line.
            if (position == getData().size()-1) {
                mImageLine.setVisibility(View.GONE);
            } else {
                mImageLine.setVisibility(View.VISIBLE);
            }

            // The title passes through the base class's highlightKeyword before it is shown.
            mTv_title.setText(highlightKeyword(item.getTopicTitle()));
        }

        final TopicAdapter outerAdapter() {
            return TopicAdapter.this;
        }
    }
}
