/*
 * Binds the head image, name and position views of a property staff row to
 * PropertyUserAdapter.ViewHolder and sets them to null on unbind. The first unbind clears the
 * stored holder, so a second one throws.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PropertyUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PropertyUserAdapter.ViewHolder holder;

  public PropertyUserAdapter$ViewHolder_ViewBinding(PropertyUserAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, when the id is missing or the view has another class.
    holder.mImageView = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'mImageView'", ImageView.class);
    holder.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
    holder.mTv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTv_position'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyUserAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mImageView = null;
    holder.mTv_name = null;
    holder.mTv_position = null;
  }
}
