/*
 * Connects BillActivity's annotated fields to the views in source and routes clicks on the income,
 * payout, period-chooser and back views to onViewClicked. Each lookup fails if the id is missing
 * or the view has the wrong type, so the layout must contain every one of them. The clickable
 * views are kept so that unbind can detach their listeners after it clears every bound field.
 * unbind may run only once.
 */
package com.dalsazo.kxproprietor.activity.main.bill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalsazo.kxproprietor.R;

public class BillActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws.
   */
  private BillActivity target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View incomeView;

  private View payoutView;

  private View chooseView;

  private View backView;

  /**
   * The income and payout views are both a field and a click source, so each is looked up once,
   * cast and given a listener; layout_choose and ll_back only get a listener.
   */
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'mTv_in' and method 'onViewClicked'");
    target.mTv_in = Utils.castView(view, R.id.tv_income, "field 'mTv_in'", TextView.class);
    incomeView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payout, "field 'mTv_out' and method 'onViewClicked'");
    target.mTv_out = Utils.castView(view, R.id.tv_payout, "field 'mTv_out'", TextView.class);
    payoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_monkey = Utils.findRequiredViewAsType(source, R.id.tv_monkey, "field 'tv_monkey'", TextView.class);
    target.tv_choose_month = Utils.findRequiredViewAsType(source, R.id.tv_choose_month, "field 'tv_choose_month'", TextView.class);
    target.view_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'view_nodata'", ViewGroup.class);
    target.tv_currency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tv_currency'", TextView.class);
    target.mTv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTv_charge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose, "method 'onViewClicked'");
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // Stops a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mTv_in = null;
    target.mTv_out = null;
    target.recyclerView = null;
    target.tv_info = null;
    target.tv_count = null;
    target.tv_monkey = null;
    target.tv_choose_month = null;
    target.view_nodata = null;
    target.tv_currency = null;
    target.mTv_charge = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    incomeView.setOnClickListener(null);
    incomeView = null;
    payoutView.setOnClickListener(null);
    payoutView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
