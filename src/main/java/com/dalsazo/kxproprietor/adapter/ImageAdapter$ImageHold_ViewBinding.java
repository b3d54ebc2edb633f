/*
 * Resolves the photo, hint text and delete button of an image grid cell into an
 * ImageAdapter.ImageHold, and releases them on unbind.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ImageAdapter$ImageHold_ViewBinding implements Unbinder {
  private ImageAdapter.ImageHold holder;

  public ImageAdapter$ImageHold_ViewBinding(ImageAdapter.ImageHold holder, View source) {
    this.holder = holder;

    // Each required lookup names its field in the failure if the cell layout lacks the id or holds
    // another view type.
    holder.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    holder.mTv_hint = Utils.findRequiredViewAsType(source, R.id.tv_add_hint, "field 'mTv_hint'", TextView.class);
    holder.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageAdapter.ImageHold holder = this.holder;
    // A second unbind throws instead of passing silently.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.img_photo = null;
    holder.mTv_hint = null;
    holder.img_delete = null;
  }
}
