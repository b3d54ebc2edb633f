/*
 * Connects CheckPwdDialog's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup throws if its id is missing or the view has a different
 * type, so the layout must contain all four.
 */
package com.dalsazo.kxproprietor.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class CheckPwdDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as released.
   */
  private CheckPwdDialog target;

  public CheckPwdDialog_ViewBinding(CheckPwdDialog target, View source) {
    this.target = target;

    target.mTv_community = Utils.findRequiredViewAsType(source, R.id.tv_use_community, "field 'mTv_community'", TextView.class);
    target.mTv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTv_account'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mEditText'", EditText.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_blind, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    CheckPwdDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_community = null;
    target.mTv_account = null;
    target.mEditText = null;
    target.mButton = null;
  }
}
