/*
 * Looks up each view of a person row inside the given root view and stores it in the matching
 * field of PersonAdapter.CommunityDataHolder, then sets those fields back to null on unbind. The
 * constructor must run before the holder touches its views. Unbind works once per binding: it
 * clears the stored holder, so a second call throws.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PersonAdapter$CommunityDataHolder_ViewBinding implements Unbinder {
  private PersonAdapter.CommunityDataHolder holder;

  public PersonAdapter$CommunityDataHolder_ViewBinding(PersonAdapter.CommunityDataHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, when the id is missing from the row or the view is not
    // of the requested class, so a layout mismatch shows up as soon as the holder is built.
    holder.rlvRoot = Utils.findRequiredViewAsType(source, R.id.rlv_root, "field 'rlvRoot'", RelativeLayout.class);
    holder.ivHeadAvatar = Utils.findRequiredViewAsType(source, R.id.iv_head_avatar, "field 'ivHeadAvatar'", ImageView.class);
    holder.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    holder.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    holder.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    holder.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    holder.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonAdapter.CommunityDataHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields so that a repeated unbind is caught by the check
    // above.
    this.holder = null;

    holder.rlvRoot = null;
    holder.ivHeadAvatar = null;
    holder.ivDelete = null;
    holder.tvPersonName = null;
    holder.ivTag = null;
    holder.tvPersonPhone = null;
    holder.tvCreateDate = null;
  }
}
