/*
 * Binds ShowImageDialog's img_large field to the layout's ImageView and nulls it on unbind.
 * Calling unbind twice throws.
 */
package com.dalsazo.kxproprietor.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ShowImageDialog_ViewBinding implements Unbinder {
  private ShowImageDialog target;

  public ShowImageDialog_ViewBinding(ShowImageDialog target, View source) {
    this.target = target;

    // Fails, quoting the field name, if large_img is missing or is not an ImageView.
    target.img_large = Utils.findRequiredViewAsType(source, R.id.large_img, "field 'img_large'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_large = null;
  }
}
