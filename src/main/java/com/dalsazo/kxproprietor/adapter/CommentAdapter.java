/*
 * List adapter for comments that uses a single row layout. Each row loads the commenter's avatar
 * with Glide, falling back to a default head image on error. Unless hideDetails is set, the row
 * also fills four text views: the session's community name joined with the commenter info, the
 * commenter, the time and the content. With hideDetails set, those four views are hidden, and only
 * the avatar shows.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseListAdapter;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.entity.CommentBean;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;

public class CommentAdapter extends BaseListAdapter<CommentBean> {

    /**
     * Defaults to false. The setter does not refresh the list, so only rows bound after the change
     * pick up the new value.
     */
    private boolean hideDetails;

    public CommentAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_topic_comment;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.item_topic_comment) {
            View itemView = getInflater().inflate(viewType, parent, false);
            return new ViewHolder(itemView);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public void setHideDetails(boolean hideDetails) {
        this.hideDetails = hideDetails;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_head)
        ImageView mImageHead;
        @BindView(R.id.tv_community_name)
        TextView mTextCommunityName;
        @BindView(R.id.tv_comment_name)
        TextView mTvCommentName;
        @BindView(R.id.tv_create_time)
        TextView mTextTime;
        @BindView(R.id.tv_comment_context)
        TextView mTvContext;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            CommentBean comment = getItem(position);

            // Builds a bitmap request that shows the default head drawable if the load fails.
            RequestBuilder builder = (RequestBuilder) Glide.with(getActivity())
                    .asBitmap()
                    .error(R.drawable.icon_default_head);
            builder.load(comment.getFaceImage());
            ((RequestBuilder) builder.transform(new CenterCrop(), new ImageLoadListener(getActivity(), 0))).into(mImageHead);

            // Visibility is set in both branches because holders are recycled, and a row hidden in
            // an earlier bind must be shown again.
            if (hideDetails) {
                mTextCommunityName.setVisibility(View.GONE);
                mTvCommentName.setVisibility(View.GONE);
                mTextTime.setVisibility(View.GONE);
                mTvContext.setVisibility(View.GONE);
            } else {
                mTextCommunityName.setVisibility(View.VISIBLE);
                mTvCommentName.setVisibility(View.VISIBLE);
                mTextTime.setVisibility(View.VISIBLE);
                mTvContext.setVisibility(View.VISIBLE);
                // The community name and the commenter info are joined with no separator between
                // them.
                mTextCommunityName.setText(UserSession.getCommunityName() + comment.getCommentPersonInfo());
                mTvCommentName.setText(comment.getCommentPerson());
                mTextTime.setText(comment.getCommentTime());
                mTvContext.setText(comment.getCommentContent());
            }
        }
    }
}
