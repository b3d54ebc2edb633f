/*
 * Wires TopicDetailsActivity's views. The constructor looks up every bound field by id, failing if
 * any is missing or of the wrong type, and routes clicks on the send button, back area and comment
 * label to the single onViewClicked, which switches on the view id. unbind nulls those fields,
 * detaches the three click listeners and clears its target, so a second call throws.
 */
package com.dalsazo.kxproprietor.activity.main.topic.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.weight.FriendsCircleImageLayout;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners; btnSendView
   * is the same view as mBtnSend.
   */
  private View btnSendView;

  private View llBackView;

  private View tvCommentView;

  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTopicTitle'", TextView.class);
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImageHead'", ImageView.class);
    target.mTextWatchInfo = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTextWatchInfo'", TextView.class);
    target.mTextWatchmaker = Utils.findRequiredViewAsType(source, R.id.tv_release_name, "field 'mTextWatchmaker'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'mTvContext'", TextView.class);
    target.mTv_praise_count = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mTv_praise_count'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_Comment, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", ViewGroup.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", ViewGroup.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
    View view;
    // The send button is both a field and a click target, so it is found once, cast to Button for
    // mBtnSend, and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    btnSendView = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups are independent of the send button binding; their order only decides which
    // missing view is reported first.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'mToggleButton'", ToggleButton.class);
    target.mFriendsCircleImageLayout = Utils.findRequiredViewAsType(source, R.id.friendimage, "field 'mFriendsCircleImageLayout'", FriendsCircleImageLayout.class);

    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The comment label has no field, only a click target that opens the editor through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  @Override
  public void unbind() {
    TopicDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of touching the activity again.
    this.target = null;

    target.mTopicTitle = null;
    target.mImageHead = null;
    target.mTextWatchInfo = null;
    target.mTextWatchmaker = null;
    target.mTvCreateTime = null;
    target.mTvContext = null;
    target.mTv_praise_count = null;
    target.mRecyclerView = null;
    target.mLayoutEdit = null;
    target.mLayoutBottom = null;
    target.mEditComment = null;
    target.mBtnSend = null;
    target.mNestedScrollView = null;
    target.mToggleButton = null;
    target.mFriendsCircleImageLayout = null;

    // The listeners are removed so these views stop calling back into the activity once it is
    // unbound.
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    tvCommentView.setOnClickListener(null);
    tvCommentView = null;

  }
}
