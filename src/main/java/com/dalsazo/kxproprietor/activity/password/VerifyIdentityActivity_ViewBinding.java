/*
 * Wires VerifyIdentityActivity to its layout: the constructor fills the title, the four input
 * fields and the captcha image. It also routes clicks on back, switch-captcha and next-step to
 * onViewClicked through debouncing listeners. unbind nulls those fields and removes the listeners,
 * and it throws if called a second time.
 */
package com.dalsazo.kxproprietor.activity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class VerifyIdentityActivity_ViewBinding implements Unbinder {
  private VerifyIdentityActivity target;

  /**
   * None of these three views has an activity field, so these references are what unbind uses to
   * detach their listeners.
   */
  private View backView;
  private View switchCodeView;
  private View nextStepView;

  /**
   * Missing or wrongly typed views fail here, during construction, instead of later on first use.
   */
  public VerifyIdentityActivity_ViewBinding(final VerifyIdentityActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_certificate_id, "field 'etId'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_code, "method 'onViewClicked'");
    switchCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onViewClicked'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After this, the activity's bound fields are null, so any later code touching them must not
   * run.
   */
  @Override
  public void unbind() {
    VerifyIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.etName = null;
    target.etId = null;
    target.etPhone = null;
    target.ivCode = null;
    target.etCode = null;

    backView.setOnClickListener(null);
    backView = null;
    switchCodeView.setOnClickListener(null);
    switchCodeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
