/*
 * Connects AbortActivity to its inflated layout. The constructor fills the two view fields and
 * routes clicks on the back, check-version, privacy-policy and protocol views into onViewClicked,
 * keeping each clicked view so unbind can detach its listener. unbind reverses this and may run
 * only once per binding.
 */
package com.dalsazo.kxproprietor.activity.main.personal.abort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class AbortActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private AbortActivity target;

  private View viewBack;

  private View viewCheckVersion;

  private View viewPrivacyPolicy;

  private View viewProtocol;

  public AbortActivity_ViewBinding(final AbortActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail here if the layout lacks an id, so a missing view shows up at bind
    // time rather than as a later null.
    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'ivNewVersion'", ImageView.class);
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Clicks pass through ButterKnife's debouncing listener and then through the 1000 ms repeat
    // check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlv_check_version, "method 'onViewClicked'");
    viewCheckVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlv_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AbortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewVersion = null;
    target.tvVersionNumber = null;

    // Removing the listeners drops the anonymous classes that hold the activity; the fields were
    // already nulled above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckVersion.setOnClickListener(null);
    viewCheckVersion = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
  }
}
