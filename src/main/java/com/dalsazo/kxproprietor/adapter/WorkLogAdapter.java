/*
 * Lists WorklogRecordBean entries as daily work-log cards that can be searched by worker name.
 * Each bind loads the worker's face with Glide and writes the name with keyword highlighting. It
 * also fills in three labelled work texts, an optional picture grid, the like and comment counts,
 * and the date. Views are bound by Butter Knife. A tap on the row root is forwarded to the
 * WorkLogClickListener with the item at the row's current position.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.SearchableAdapter;
import com.dalsazo.kxproprietor.entity.WorklogRecordBean;
import com.dalsazo.kxproprietor.weight.CircleImageLayout;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;

import java.util.List;

public class WorkLogAdapter extends SearchableAdapter<WorklogRecordBean> {

    /**
     * May be null, in which case row clicks are ignored.
     */
    private WorkLogClickListener listener;

    public WorkLogAdapter(Activity activity, WorkLogClickListener listener) {
        super(activity);
        this.listener = listener;
    }


    /**
     * The worker name is the search key; secondary text is not used.
     */
    @Override
    public String getPrimaryText(WorklogRecordBean item) {
        return item.getWorkerName();
    }

    @Override
    public String getSecondaryText(WorklogRecordBean item) {
        return null;
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_worklog;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the item_worklog view type gets this holder; any other type falls back to the base
        // adapter.
        if (viewType == R.layout.item_worklog) {
            View v = getInflater().inflate(viewType, viewGroup, false);
            return new ViewHolder(v);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    public interface WorkLogClickListener {
        void onItemClick(View view, WorklogRecordBean bean);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img_head)
        ImageView mImageHead;
        @BindView(R.id.tv_name)
        TextView mTextName;
        @BindView(R.id.tv_processing_context)
        TextView mTvProcessing;
        @BindView(R.id.tv_date)
        TextView mTextDate;
        @BindView(R.id.tv_finish_context)
        TextView mTvFinish;
        @BindView(R.id.tv_unfinish_context)
        TextView mTvUnfinish;
        @BindView(R.id.friendimage)
        CircleImageLayout circleImageLayout;
        @BindView(R.id.tv_comment_count)
        TextView mTvComment;
        @BindView(R.id.tv_praise_count)
        TextView mTvPraise;
        @BindView(R.id.rootView)
        ViewGroup rootView;

        @BindView(R.id.line_space1)
        ImageView mImageLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            WorklogRecordBean item = getItem(position);

            // Loads as a bitmap with the default head icon shown on error, then applies a center
            // crop and an ImageLoadListener transformation built with the activity and 0.
            RequestBuilder builder2 = (RequestBuilder) Glide.with(getActivity()).asBitmap().error(R.drawable.icon_default_head);
            builder2.load(item.getFaceImage());
            ((RequestBuilder) builder2.transform(new CenterCrop(), new ImageLoadListener(getActivity(), 0)))
                    .into(mImageHead);


            // The name plus a fixed suffix passes through highlightKeyword, so a search match on
            // the worker name is marked in this text.
            mTextName.setText(highlightKeyword(item.getWorkerName() + "的日报"));

            SpannableString spannableString = new SpannableString("日报：" + item.getWorking());
            // The span covers characters 0 to 3, which is exactly the three-character prefix, so
            // only the label turns black and the work text keeps the TextView's colour. The same
            // prefix and span are used for all three texts below.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvProcessing.setText(spannableString);
            spannableString = new SpannableString("日报：" + item.getFinishedWork());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvFinish.setText(spannableString);
            spannableString = new SpannableString("日报：" + item.getUnfinishedWork());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvUnfinish.setText(spannableString);

            List<String> picList = item.getPicBean();
            // The picture grid shows only when the list is non-null and non-empty; otherwise it is
            // hidden so a recycled row does not keep old images.
            if (picList != null && picList.size() > 0) {
                circleImageLayout.setVisibility(View.VISIBLE);
                circleImageLayout.setImageUrls(picList);
            } else circleImageLayout.setVisibility(View.GONE);

            // Concatenating with an empty string turns the counts into text.
            mTvPraise.setText(item.getLikeCount()+"");
            mTvComment.setText(item.getCommentCount()+"");

            mTextDate.setText(item.getLogDate());

            // The divider is shown under every row, including the last.
            mImageLine.setVisibility(View.VISIBLE);
        }


        /**
         * The Butter Knife binding attaches a debouncing listener to rootView that calls this
         * method.
         */
        @OnClick({R.id.rootView})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rootView:
                    if (listener != null) {
                        // The item is read by layout position at click time, so it matches the row
                        // even after the list has shifted.
                        listener.onItemClick(view, getItem(getLayoutPosition()));
                    }
                    break;
            }
        }
    }
}
