/*
 * Connects PayRecordActivity's annotated fields and click handler to views in the layout for
 * ButterKnife. The constructor looks up each required view, casts it into the activity's field,
 * and routes clicks on the back button and both tabs to onViewClicked. unbind undoes all of that
 * exactly once. The clickable views are also kept here so their listeners can be removed after the
 * activity's fields are nulled.
 */
package com.dalsazo.kxproprietor.activity.main.payment.record;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.weight.BottomLineView;

public class PayRecordActivity_ViewBinding implements Unbinder {
  private PayRecordActivity target;

  /**
   * Held separately from the activity's fields so unbind can detach the click listener after those
   * fields are cleared.
   */
  private View viewIvBack;

  private View viewBlvPayRecord;

  private View viewBlvRechargeRecord;

  public PayRecordActivity_ViewBinding(final PayRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat click that arrives while the previous one is still
    // being handled, so a double tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blv_pay_record, "field 'blvPayRecord' and method 'onViewClicked'");
    target.blvPayRecord = Utils.castView(view, R.id.blv_pay_record, "field 'blvPayRecord'", BottomLineView.class);
    viewBlvPayRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blv_recharge_record, "field 'blvRechargeRecord' and method 'onViewClicked'");
    target.blvRechargeRecord = Utils.castView(view, R.id.blv_recharge_record, "field 'blvRechargeRecord'", BottomLineView.class);
    viewBlvRechargeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.evRecord = Utils.findRequiredViewAsType(source, R.id.ev_record, "field 'evRecord'", ExpandableListView.class);
    target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tvNotData'", TextView.class);
  }

  @Override
  public void unbind() {
    PayRecordActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.blvPayRecord = null;
    target.blvRechargeRecord = null;
    target.evRecord = null;
    target.tvNotData = null;

    // Detaching the listeners releases the anonymous callbacks that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBlvPayRecord.setOnClickListener(null);
    viewBlvPayRecord = null;
    viewBlvRechargeRecord.setOnClickListener(null);
    viewBlvRechargeRecord = null;
  }
}
