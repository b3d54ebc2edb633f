/*
 * Fills ServerSetActivity's title, save text, URL field, radio buttons and radio group from the
 * inflated layout. It also routes clicks on tv_right and iv_back to onViewClicked through
 * debouncing listeners, passing the clicked view along. unbind nulls the fields, detaches both
 * listeners and may run only once.
 */
package com.dalsazo.kxproprietor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ServerSetActivity_ViewBinding implements Unbinder {
  private ServerSetActivity activity;

  private View tvRightView;

  private View ivBackView;

  public ServerSetActivity_ViewBinding(final ServerSetActivity target, View source) {
    this.activity = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tv_right is looked up once as a plain view because it is both a field and a click target. It
    // is then cast for the field, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.etServerUrl = Utils.findRequiredViewAsType(source, R.id.et_server_url, "field 'etServerUrl'", EditText.class);
    target.rbFormal = Utils.findRequiredViewAsType(source, R.id.rb_formal, "field 'rbFormal'", RadioButton.class);
    target.rbTest = Utils.findRequiredViewAsType(source, R.id.rb_test, "field 'rbTest'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.rgSelUrl = Utils.findRequiredViewAsType(source, R.id.rg_sel_url, "field 'rgSelUrl'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // As with tv_right, the back view is kept for detaching in unbind.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServerSetActivity target = this.activity;
    // The check fails on a repeated unbind, since activity was nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.tvTitleName = null;
    target.tvRight = null;
    target.etServerUrl = null;
    target.rbFormal = null;
    target.rbTest = null;
    target.rbOther = null;
    target.rgSelUrl = null;

    // The listeners are removed as well as the fields, so later clicks cannot reach the released
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
