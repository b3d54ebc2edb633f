/*
 * Shows one topic with its comments and a like toggle. onCreate reads the TopicBean extra and, if
 * it is present, asks TopicDetailsPresenter for comments and fills the header, HTML body, images
 * and listeners. Tapping the comment label swaps the bottom bar for an edit box and opens the
 * keyboard; sending posts the text, and onCommentSent clears the box, reloads the comments and
 * scrolls down. Toggling the like calls updateLike, and onLikeCountUpdated shows the new count and
 * posts "message_update_topic" so TopicActivity reloads, while inline images in the HTML body
 * download in the background and appear in the text when ready.
 */
package com.dalsazo.kxproprietor.activity.main.topic.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsazo.UserSession;
import com.dalsazo.event.MessageEvent;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.CommentAdapter;
import com.dalsazo.kxproprietor.entity.CommentBean;
import com.dalsazo.kxproprietor.entity.TopicBean;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.kxproprietor.weight.FriendsCircleImageLayout;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 话题详情
 */
public class TopicDetailsActivity extends BaseMvpActivity<TopicDetailsPresenter> implements TopicDetailsView {
    /**
     * Key of the topic used for every presenter call; it stays 0 if the intent carried no
     * TopicBean.
     */
    private int topicNumber;
    /**
     * Null when the intent has no "TopicBean" extra. initView dereferences it, so initView runs
     * only when this is set.
     */
    private TopicBean topic;
    private CommentAdapter commentAdapter;

    @BindView(R.id.tv_topic_title)
    TextView mTopicTitle; //话题标题
    @BindView(R.id.img_head)
    ImageView mImageHead; //头像
    @BindView(R.id.tv_community_name)
    TextView mTextWatchInfo;
    @BindView(R.id.tv_release_name)
    TextView mTextWatchmaker;  //发布者
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;  //创建时间
    @BindView(R.id.tv_context)
    TextView mTvContext;  //文本
    @BindView(R.id.tv_praise_count)
    TextView mTv_praise_count;  //点赞总数
    @BindView(R.id.recycle_Comment)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_edit)
    ViewGroup mLayoutEdit;
    @BindView(R.id.layout_bottom)
    ViewGroup mLayoutBottom;
    @BindView(R.id.edit_comment)
    EditText mEditComment;
    @BindView(R.id.btn_send)
    Button mBtnSend; //评论按钮
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.toggle)
    ToggleButton mToggleButton;  //切换
    @BindView(R.id.friendimage)
    FriendsCircleImageLayout mFriendsCircleImageLayout;

    private void sendComment() {
        String commentContent = mEditComment.getText().toString();
        // Sends the box's text as it stands; success comes back through onCommentSent.
        getPresenter().postComment(topicNumber, commentContent);
    }

    /**
     * The bottom bar and the edit box are always opposites: true shows the edit box and false
     * shows the bottom bar.
     */
    private void showEditLayout(boolean show) {
        if (show) {
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutEdit.setVisibility(View.VISIBLE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mLayoutEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentSent() {
        // Clearing the text runs the watcher from initView, which sets the send button's state for
        // the now empty box.
        mEditComment.setText("");
        showEditLayout(false);
        getPresenter().loadComments(topicNumber);
        // Posted to the view's queue so the scroll runs after pending layout rather than
        // immediately.
        mNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                mNestedScrollView.fullScroll(View.FOCUS_DOWN); //向下滚动
            }
        });
    }

    @Override
    public void showComments(List<CommentBean> commentBeanList) {
        // A null or empty list leaves the previous comments shown.
        if (null != commentBeanList && commentBeanList.size() > 0) {
            commentAdapter.setData(commentBeanList);
            commentAdapter.notifyDataSetChanged();
            for (CommentBean commentBean : commentBeanList) {
                // If any comment by the signed-in person has isLike 1, the toggle is checked.
                // setChecked fires the listener from initView when the state changes, which calls
                // updateLike with true.
                if (commentBean.getCommentPersonNumber().equals(UserSession.getPersonNumber()) && commentBean.getIsLike() == 1) {
                    mToggleButton.setChecked(true);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(this, msg, -1);
    }

    @Override
    public TopicDetailsPresenter createPresenter() {
        return new TopicDetailsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The topic arrives as a Serializable under the key that
        // TopicActivity.startDetailsActivity uses.
        topic = (TopicBean) getIntent().getSerializableExtra("TopicBean");
        if (null != topic) {
            topicNumber = topic.getTopicNumber();
            getPresenter().loadComments(topicNumber);
            initView();
        }
        // Runs even when no topic was passed, so the comment list is always given an adapter.
        initAdapter();
    }

    @OnClick({R.id.ll_back, R.id.tv_comment, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                showEditLayout(true);
                // Focus is requested before showKeyboard so the keyboard attaches to the comment
                // box through getCurrentFocus.
                mEditComment.requestFocus();
                showKeyboard(true);
                break;
            case R.id.btn_send:
                sendComment();
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    //点赞总数
    @Override
    public void onLikeCountUpdated(TopicBean topic) {
        // The count is formatted through the text_praise_count string resource, the same way
        // initView sets it.
        mTv_praise_count.setText(getString(R.string.text_praise_count, topic.getLikeCount()));
        //通知列表更新数据
        EventBus.getDefault().post(new MessageEvent("message_update_topic"));
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        commentAdapter = new CommentAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(commentAdapter);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTopicTitle.setText(topic.getTopicTitle());
        // Loads the avatar as a bitmap, falls back to the default head icon on error, and applies
        // CenterCrop before the ImageLoadListener transform.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(this).asBitmap().error(R.drawable.icon_default_head);
        requestBuilder.load(topic.getFaceImage());
        ((RequestBuilder) requestBuilder.transform(new CenterCrop(), new ImageLoadListener(this, 0))).into(mImageHead);
        // The session's community name is prefixed to the topic's info text with no separator.
        mTextWatchInfo.setText(UserSession.getCommunityName() + topic.getWatchmakerInfo());
        mTextWatchmaker.setText(topic.getWatchmaker());
        mTvCreateTime.setText(topic.getCreateTime());
        HtmlImageGetter htmlImageGetter = new HtmlImageGetter();
        // Each img tag in the HTML asks htmlImageGetter for a drawable, which starts a download
        // and returns an empty placeholder that is filled in later.
        Spanned contentSpanned = Html.fromHtml(topic.getTopicContent(), htmlImageGetter, null);
        mTvContext.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvContext.setText(contentSpanned);
        mTv_praise_count.setText(getString(R.string.text_praise_count, topic.getLikeCount()));
        List<String> picBeanList = topic.getPicBean();
        // Without a picture list, the image layout is left untouched.
        if (null != picBeanList) {
            mFriendsCircleImageLayout.setImageUrls(picBeanList);
        }

        //输入框监听
        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button enabled only while StringUtils.isAllNotBlank accepts the
                // current text.
                if (StringUtils.isAllNotBlank(s.toString())) {
                    mBtnSend.setEnabled(true);
                } else {
                    mBtnSend.setEnabled(false);
                }
            }
        });

        //切换按钮
        mToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every check change, whether made by the user or by showComments, sends the new
                // like state for this topic.
                getPresenter().updateLike(topicNumber, isChecked);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the comment editor is open, back closes it instead of leaving the screen.
        if (mLayoutEdit.getVisibility() == View.VISIBLE) {
            showEditLayout(false);
        } else {
            super.onBackPressed();
        }
    }

    protected void showKeyboard(boolean isShow) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            // With no focused view there is nothing to pass to showSoftInput, so the keyboard is
            // forced open with toggleSoftInput instead.
            if (getCurrentFocus() == null) {
                //第一个参数是InputMethodManager.SHOW_FORCED表示强制显示
                //第二个参数是InputMethodManager没有隐藏的标志
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                inputMethodManager.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            // Hiding needs a focused view's window token; without focus, nothing is hidden.
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Html.ImageGetter that answers each image source with an empty LevelListDrawable and starts
     * an ImageLoadTask to fill it.
     */
    private final class HtmlImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            // The source URL and the placeholder go in as untyped parameters, and doInBackground
            // casts them back in this order.
            new ImageLoadTask().execute(source, levelListDrawable);
            return levelListDrawable;
        }
    }

    private final class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
        /**
         * Set in doInBackground from the second parameter and read in onPostExecute.
         */
        private LevelListDrawable levelDrawable;

        @Override
        protected Bitmap doInBackground(Object... objects) {
            String source = (String) objects[0];
            levelDrawable = (LevelListDrawable) objects[1];
            try {
                // A URL that fails to parse, is not found or cannot be read makes the task return
                // null, as does data that BitmapFactory cannot decode.
                InputStream inputStream = new URL(source).openStream();
                return BitmapFactory.decodeStream(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("TopicDetailsActivity", e + "");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap leaves the placeholder as it was returned, with no level 1 image.
            if (null != bitmap) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                // The bitmap becomes level 1, with bounds equal to its pixel size; a 300x200 image
                // gets bounds (0, 0, 300, 200), and switching to level 1 makes it the image that
                // is drawn.
                levelDrawable.addLevel(1, 1, bitmapDrawable);
                levelDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                levelDrawable.setLevel(1);
                CharSequence mtext = mTvContext.getText();
                // Setting the same text again makes the TextView lay out anew, so the
                // placeholder's new bounds take effect.
                mTvContext.setText(mtext);
            }

        }
    }
}
