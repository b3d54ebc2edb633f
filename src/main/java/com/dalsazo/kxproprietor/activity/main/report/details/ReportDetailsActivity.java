/*
 * Shows one work report passed in the intent under "worklog", with its author, texts, pictures,
 * likes and comments, and lets the user like it or comment on it. onCreate fills the header from
 * the record, builds the two lists and asks ReportDetailsPresenter for comments (type null) and
 * likes (type 1). Results come back through showComments, onLikeSuccess and onCommentSent. The
 * user's like state lives in isLiked; presenter callbacks update it, and the like click sends its
 * opposite.
 */
package com.dalsazo.kxproprietor.activity.main.report.details;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsazo.UserSession;
import com.dalsazo.event.MessageEvent;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.CommentAdapter;
import com.dalsazo.kxproprietor.entity.CommentBean;
import com.dalsazo.kxproprietor.entity.WorklogRecordBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.kxproprietor.weight.CircleImageLayout;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportDetailsActivity extends BaseMvpActivity<ReportDetailsPresenter> implements ReportDetailsView {

    @BindView(R.id.img_head)
    ImageView mImageHead;
    @BindView(R.id.tv_name)
    TextView mTextName;
    @BindView(R.id.tv_processing_context)
    TextView mTvProcessing;
    @BindView(R.id.tv_finish_context)
    TextView mTvFinish;
    @BindView(R.id.tv_unfinish_context)
    TextView mTvUnfinish;
    @BindView(R.id.line_space)
    ImageView mImageLine;
    @BindView(R.id.recycle_Comment)
    RecyclerView mRecyclerComment;
    @BindView(R.id.recycleView_like)
    RecyclerView mRecyclerLike;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.friendimage)
    CircleImageLayout circleImageLayout;
    @BindView(R.id.img_praise)
    ImageView mImgPraise;
    @BindView(R.id.layout_edit)
    ViewGroup mLayoutEdit;
    @BindView(R.id.edit_comment)
    EditText mEditComment;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_date)
    TextView mTextDate;

    /**
     * Filled by showComments when the type is null; one row per comment in a vertical list.
     */
    private CommentAdapter commentAdapter;
    /**
     * Same adapter class as the comment list, but with details hidden and laid out in a
     * seven-column grid; holds the people who liked the report.
     */
    private CommentAdapter likeAdapter;
    /**
     * Record read from the intent in onCreate; its worklog number keys every presenter call made
     * from this screen.
     */
    private WorklogRecordBean worklogRecord;

    /**
     * Current user's like state; starts false, is set by onLikeSuccess and by the like list when
     * it contains the user, and is inverted into the request by the like click.
     */
    private boolean isLiked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_details;
    }

    @Override
    public ReportDetailsPresenter createPresenter() {
        return new ReportDetailsPresenter(this);
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(this, error, -1);
    }


    /**
     * Applies a finished like request. The icon follows the requested state, the count comes from
     * the record the server returned (the parameter, not the field used on the last line), other
     * screens get the "message_update_worklog" event, and the like grid (type 1) is reloaded so
     * the avatars match.
     */
    @Override
    public void onLikeSuccess(WorklogRecordBean worklogRecord, boolean isLiked) {
        this.isLiked = isLiked;
        mImgPraise.setImageResource(isLiked ? R.mipmap.icon_praise_press : R.drawable.icon_praise_1);
        mTvPraise.setText("" + worklogRecord.getLikeCount());
        EventBus.getDefault().post(new MessageEvent("message_update_worklog"));
        getPresenter().loadComments(this.worklogRecord.getWorklogNumber(), 1);
    }

    /**
     * Routes a result by commentType, the same value the presenter was called with: 1 fills the
     * like grid, null fills the comment list and its count. A null or empty result clears the like
     * grid but leaves the comment list and count as they were.
     */
    @Override
    public void showComments(List<CommentBean> commentBeans, Integer commentType) {
        RecyclerView.Adapter adapter;

        if (commentBeans != null && commentBeans.size() > 0) {
            // a non-null type belongs to the like list
            if (commentType != null) {
                likeAdapter.setData(commentBeans);
                adapter = likeAdapter;
                // Looks for the current user among the likers to restore isLiked; if the user is
                // absent the old value stays, and if several entries match, the last one wins.
                // Example: an entry with this person number and getIsLike() == 1 switches the icon
                // to the pressed image.
                for (CommentBean comment : commentBeans) {
                    if (comment.getCommentPersonNumber().equals(UserSession.getPersonNumber())) {
                        this.isLiked = (comment.getIsLike() == 1);
                        mImgPraise.setImageResource(this.isLiked ? R.mipmap.icon_praise_press : R.drawable.icon_praise_1);
                    }
                }
            } else {
                // The shown count is the size of the loaded list, replacing the getCommentCount
                // value set in bindWorklogData.
                mTvComment.setText("" + commentBeans.size());
                commentAdapter.setData(commentBeans);
                adapter = commentAdapter;
            }
            adapter.notifyDataSetChanged();
        } else {
            if (commentType != null) {
                likeAdapter.clear();
                adapter = likeAdapter;
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Back first closes an open comment panel and leaves the screen only when the panel is not
     * visible.
     */
    @Override
    public void onBackPressed() {
        if (mLayoutEdit.getVisibility() == View.VISIBLE) {
            mLayoutEdit.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a record nothing is bound and no adapters are created, so the header, lists and
        // requests are skipped; initView still runs.
        worklogRecord = (WorklogRecordBean) getIntent().getSerializableExtra("worklog");

        if (worklogRecord != null) {
            bindWorklogData();
            initAdapter();

            // Two independent requests for the same worklog: null loads comments, 1 loads likes.
            // Their answers may arrive in either order, because showComments tells them apart by
            // type.
            getPresenter().loadComments(worklogRecord.getWorklogNumber(), null);
            getPresenter().loadComments(worklogRecord.getWorklogNumber(), 1);
        }

        initView();
    }

    @OnClick({R.id.btn_send, R.id.ll_back, R.id.layout_comment, R.id.layout_like})
    public void onViewClicked(View view) {

        // Drops the click when DoubleClickUtil reports a repeat for this view id with a 1000 ms
        // window, before any branch runs.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.layout_comment:
                mLayoutEdit.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_like:
                // Asks for the opposite of the current state, so isLiked must match the server for
                // the toggle to go the right way.
                getPresenter().updateLike(worklogRecord.getWorklogNumber(), !isLiked);
                break;
            case R.id.btn_send:
                sendComment();
                break;

            default:
                break;
        }
    }

    /**
     * After a successful post the input is cleared, which disables the send button through the
     * text watcher; the panel hides, and only the comment list (type null) is reloaded.
     */
    @Override
    public void onCommentSent() {
        mEditComment.setText("");
        mLayoutEdit.setVisibility(View.GONE);
        getPresenter().loadComments(worklogRecord.getWorklogNumber(), null);
        // post defers the scroll to a later message on the UI thread instead of scrolling inside
        // this callback.
        mNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                mNestedScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Sends the text as typed, without trimming; the blank check lives in the text watcher that
     * enables the send button.
     */
    private void sendComment() {
        String commentContent = mEditComment.getText().toString();
        getPresenter().sendComment(worklogRecord.getWorklogNumber(), commentContent);
    }

    private void bindWorklogData() {
        mImageLine.setVisibility(View.VISIBLE);

        // Loads the author's picture as a bitmap, center-cropped and then passed through
        // ImageLoadListener; a failed load shows icon_default_head.
        Glide.with(this)
                .asBitmap()
                .error(R.drawable.icon_default_head)
                .load(worklogRecord.getFaceImage())
                .transform(new CenterCrop(), new ImageLoadListener(this, 0))
                .into(mImageHead);
        mTextName.setText(worklogRecord.getWorkerName() + "的日报");
        SpannableString spannableString = new SpannableString("日报：" + worklogRecord.getWorking());
        // The span covers characters 0 to 3, exactly the three-character prefix, so only the label
        // is black and the report text keeps the view's color.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProcessing.setText(spannableString);
        SpannableString spannableString2 = new SpannableString("日报：" + worklogRecord.getFinishedWork());
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvFinish.setText(spannableString2);
        SpannableString spannableString3 = new SpannableString("日报：" + worklogRecord.getUnfinishedWork());
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvUnfinish.setText(spannableString3);

        // The picture grid is shown only when the record has at least one URL; null and empty
        // lists both hide it.
        List<String> imgs = worklogRecord.getPicBean();
        if (imgs != null && imgs.size() > 0) {
            circleImageLayout.setVisibility(View.VISIBLE);
            circleImageLayout.setImageUrls(imgs);
        } else {
            circleImageLayout.setVisibility(View.GONE);
        }
        // These counts are the record's values when the screen opens; onLikeSuccess and
        // showComments replace them later.
        mTvPraise.setText("" + worklogRecord.getLikeCount());
        mTvComment.setText("" + worklogRecord.getCommentCount());
        mTextDate.setText(worklogRecord.getLogDate());
    }

    /**
     * Both lists use CommentAdapter. The like grid has seven columns, so 8 likers fill one row and
     * start a second.
     */
    private void initAdapter() {
        commentAdapter = new CommentAdapter(this);
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerComment.setAdapter(commentAdapter);

        likeAdapter = new CommentAdapter(this);
        likeAdapter.setHideDetails(true);
        mRecyclerLike.setLayoutManager(new GridLayoutManager(this, 7));
        mRecyclerLike.setAdapter(likeAdapter);
    }

    /**
     * Keeps the send button enabled only while StringUtils.isAllNotBlank accepts the whole input;
     * the other two callbacks are required by TextWatcher and do nothing.
     */
    private void initView() {
        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isAllNotBlank(s.toString())) {
                    mBtnSend.setEnabled(true);
                } else {
                    mBtnSend.setEnabled(false);
                }
            }
        });
    }
}
