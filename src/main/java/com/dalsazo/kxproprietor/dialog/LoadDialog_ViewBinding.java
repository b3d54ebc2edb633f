/*
 * Binds LoadDialog's spinner image and message text by id and releases them on unbind. A missing
 * or wrongly typed view makes construction throw, and a second unbind also throws.
 */
package com.dalsazo.kxproprietor.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class LoadDialog_ViewBinding implements Unbinder {
  private LoadDialog target;

  public LoadDialog_ViewBinding(LoadDialog target, View source) {
    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadDialog target = this.target;
    // Because target is cleared below, a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.tvMsg = null;
  }
}
