/*
 * View binding in ButterKnife's form for CommentAdapter's ViewHolder: it fills the avatar image
 * and the four text views of a comment row by id, and nulls them all on unbind.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the named field in its message if the id is absent or the
    // view has the wrong type.
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImageHead'", ImageView.class);
    target.mTextCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTextCommunityName'", TextView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTextTime'", TextView.class);
    target.mTvContext = Utils.findRequiredViewAsType(source, R.id.tv_comment_context, "field 'mTvContext'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException. The stored target is nulled before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageHead = null;
    target.mTextCommunityName = null;
    target.mTvCommentName = null;
    target.mTextTime = null;
    target.mTvContext = null;
  }
}
