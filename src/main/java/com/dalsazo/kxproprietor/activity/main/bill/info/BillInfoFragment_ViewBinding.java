/*
 * Wires BillInfoFragment's annotated fields and its click handler to views in the inflated layout,
 * and clears them again on unbind. A binding serves one fragment; unbind must run once, after
 * which the fragment's view fields are null.
 */
package com.dalsazo.kxproprietor.activity.main.bill.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class BillInfoFragment_ViewBinding implements Unbinder {
  private BillInfoFragment target;

  private View clickView;

  /**
   * Each findRequired lookup throws if the id is missing from source or has the wrong type.
   */
  public BillInfoFragment_ViewBinding(final BillInfoFragment target, View source) {
    this.target = target;

    target.tv_choose_date = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tv_choose_date'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_monkey = Utils.findRequiredViewAsType(source, R.id.tv_monkey, "field 'tv_monkey'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'view'", ViewGroup.class);
    clickView = Utils.findRequiredView(source, R.id.layout_choose, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillInfoFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose_date = null;
    target.tv_type = null;
    target.tv_monkey = null;
    target.recyclerView = null;
    target.view = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
