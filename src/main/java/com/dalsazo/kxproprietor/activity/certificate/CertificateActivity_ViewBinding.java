/*
 * Connects CertificateActivity's annotated fields to views in its layout, wires its clickable
 * views to onViewClicked, and undoes all of this in unbind. The constructor finds each id inside
 * the source view and fails if a required view is missing or has the wrong type. It keeps a
 * reference to every view that received a click listener so that unbind can detach them later. All
 * six clickable views share the single onViewClicked handler through DebouncingOnClickListener,
 * and the handler tells them apart by view id.
 */
package com.dalsazo.kxproprietor.activity.certificate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class CertificateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CertificateActivity target;

  /**
   * Clickable views are kept here, separate from the target's fields, so their listeners can be
   * removed even after those fields are cleared.
   */
  private View viewRlPassport;

  private View viewRlOther;

  private View viewRlOne;

  private View viewRlTwo;

  private View viewIvBack;

  private View viewTvNextStep;

  /**
   * Fields must be bound before the activity uses them; onCreate reads tvTitleName, rgCertificate
   * and the others right after its super call.
   */
  public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rgCertificate = Utils.findRequiredViewAsType(source, R.id.rg_certificate, "field 'rgCertificate'", RadioGroup.class);
    View view;
    // The same looked-up view is both cast into the field and given the click listener, so the
    // field and the clickable view are one object.
    view = Utils.findRequiredView(source, R.id.rl_passport, "field 'rlPassport' and method 'onViewClicked'");
    target.rlPassport = Utils.castView(view, R.id.rl_passport, "field 'rlPassport'", RelativeLayout.class);
    viewRlPassport = view;
    // The debouncing listener filters rapid repeat taps before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPassport = Utils.findRequiredViewAsType(source, R.id.iv_passport, "field 'ivPassport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_other, "field 'rlOther' and method 'onViewClicked'");
    target.rlOther = Utils.castView(view, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
    viewRlOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.iv_other, "field 'ivOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'onViewClicked'");
    target.rlOne = Utils.castView(view, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    viewRlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'onViewClicked'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    viewRlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCertificateId = Utils.findRequiredViewAsType(source, R.id.et_certificate_id, "field 'etCertificateId'", EditText.class);
    target.rbIdentify = Utils.findRequiredViewAsType(source, R.id.rb_identify, "field 'rbIdentify'", RadioButton.class);
    target.rbHukou = Utils.findRequiredViewAsType(source, R.id.rb_hukou, "field 'rbHukou'", RadioButton.class);
    target.rbPassport = Utils.findRequiredViewAsType(source, R.id.rb_passport, "field 'rbPassport'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.tv_upload_hint = Utils.findRequiredViewAsType(source, R.id.tv_upload_hint, "field 'tv_upload_hint'", TextView.class);
    target.tv_type_hint = Utils.findRequiredViewAsType(source, R.id.tv_type_hint, "field 'tv_type_hint'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    // The back and next-step views get listeners but no field, because the activity refers to them
    // only by id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onViewClicked'");
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every bound field and detaches every click listener, so the released views no longer
   * call into the activity.
   */
  @Override
  public void unbind() {
    CertificateActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.rgCertificate = null;
    target.rlPassport = null;
    target.ivPassport = null;
    target.rlOther = null;
    target.ivOther = null;
    target.rlOne = null;
    target.ivOne = null;
    target.rlTwo = null;
    target.ivTwo = null;
    target.etName = null;
    target.etCertificateId = null;
    target.rbIdentify = null;
    target.rbHukou = null;
    target.rbPassport = null;
    target.rbOther = null;
    target.tv_upload_hint = null;
    target.tv_type_hint = null;
    target.tv_hint = null;

    viewRlPassport.setOnClickListener(null);
    viewRlPassport = null;
    viewRlOther.setOnClickListener(null);
    viewRlOther = null;
    viewRlOne.setOnClickListener(null);
    viewRlOne = null;
    viewRlTwo.setOnClickListener(null);
    viewRlTwo = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
  }
}
