/*
 * Connects a RestSettingActivity to its layout. Seven views are stored in the activity's fields,
 * and five views get debouncing click listeners that all call onViewClicked, which tells them
 * apart by id. tv_right and cb_switch_mode are both stored and clickable, while iv_back and the
 * two time rows are only clickable. unbind nulls the fields, detaches the listeners and marks the
 * binding cleared, so it must run at most once.
 */
package com.dalsazo.kxproprietor.activity.main.personal.rest;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RestSettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null means the binding has been released.
   */
  private RestSettingActivity target;

  /**
   * These raw view references exist only so that unbind can remove each click listener.
   */
  private View tvRightView;

  private View cbSwitchModeView;

  private View ivBackView;

  private View llSetStartTimeView;

  private View llSetEndTimeView;

  public RestSettingActivity_ViewBinding(final RestSettingActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tv_right is looked up once and then cast, since it serves as both a field and a click
    // source; a missing required view makes Utils throw.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_switch_mode, "field 'cbSwitchMode' and method 'onViewClicked'");
    target.cbSwitchMode = Utils.castView(view, R.id.cb_switch_mode, "field 'cbSwitchMode'", CheckBox.class);
    cbSwitchModeView = view;
    // The checkbox's click reaches onViewClicked, which ignores its id. Its on/off text is set by
    // the change listener the activity attaches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvWorkNumber = Utils.findRequiredViewAsType(source, R.id.tv_work_number, "field 'tvWorkNumber'", TextView.class);
    target.tflWeekTag = Utils.findRequiredViewAsType(source, R.id.tfl_week_tag, "field 'tflWeekTag'", TagFlowLayout.class);
    // iv_back and the two time rows have no activity field; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_start_time, "method 'onViewClicked'");
    llSetStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_end_time, "method 'onViewClicked'");
    llSetEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RestSettingActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvRight = null;
    target.cbSwitchMode = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvWorkNumber = null;
    target.tflWeekTag = null;

    // Detaching the listeners from the kept views stops later clicks from calling into the
    // released activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    cbSwitchModeView.setOnClickListener(null);
    cbSwitchModeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSetStartTimeView.setOnClickListener(null);
    llSetStartTimeView = null;
    llSetEndTimeView.setOnClickListener(null);
    llSetEndTimeView = null;
  }
}
