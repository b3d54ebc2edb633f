/*
 * Binds MeterRecordActivity's views to its fields and wires its two click handlers. The
 * constructor looks up each required view by id and stores it on the target. Clicks on the choose
 * and back views go to onViewClicked through debouncing listeners. Those two views are kept so
 * that unbind can detach their listeners, after which it nulls every bound field.
 */
package com.dalsazo.kxproprietor.activity.main.payment.meter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class MeterRecordActivity_ViewBinding implements Unbinder {
  private MeterRecordActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View layoutChooseView;

  private View backView;

  public MeterRecordActivity_ViewBinding(final MeterRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.tv_choose_date = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tv_choose_date'", TextView.class);
    target.view_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'view_nodata'", ViewGroup.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_monkey = Utils.findRequiredViewAsType(source, R.id.tv_monkey, "field 'tv_monkey'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tv_currency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tv_currency'", TextView.class);
    // Both clickable views call the same onViewClicked, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.layout_choose, "method 'onViewClicked'");
    layoutChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeterRecordActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title = null;
    target.tv_choose_date = null;
    target.view_nodata = null;
    target.tv_count = null;
    target.tv_monkey = null;
    target.recyclerView = null;
    target.tv_currency = null;

    layoutChooseView.setOnClickListener(null);
    layoutChooseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
