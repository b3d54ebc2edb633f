/*
 * Binds MustUpdateDialog's notes view and countdown label by id and clears both on unbind.
 * Construction throws if either view is missing or has the wrong type, and calling unbind twice
 * throws.
 */
package com.dalsazo.kxproprietor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class MustUpdateDialog_ViewBinding implements Unbinder {
  private MustUpdateDialog target;

  public MustUpdateDialog_ViewBinding(MustUpdateDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    MustUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvUpdate = null;
  }
}
