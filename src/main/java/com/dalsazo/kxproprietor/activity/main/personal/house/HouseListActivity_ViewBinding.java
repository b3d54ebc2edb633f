/*
 * Connects a HouseListActivity to its layout. Each required view is looked up under source and
 * stored in the activity's field, and the tv_right and iv_back views get debouncing click
 * listeners that call onViewClicked. unbind reverses this by nulling those fields and listeners,
 * and it may run only once per binding.
 */
package com.dalsazo.kxproprietor.activity.main.personal.house;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class HouseListActivity_ViewBinding implements Unbinder {
  private HouseListActivity target;

  private View tvRightView;

  private View ivBackView;

  public HouseListActivity_ViewBinding(final HouseListActivity target, View source) {
    // target is kept so that unbind can clear it; a null target marks the binding as already
    // released.
    this.target = target;

    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tv_right is both a field and a click source, so it is looked up once and cast separately.
    // Butterknife's Utils throw if a required view is absent from source.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The raw view is kept so that unbind can detach its listener after the activity's field has
    // been nulled.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentCommunity = Utils.findRequiredViewAsType(source, R.id.tv_current_community, "field 'tvCurrentCommunity'", TextView.class);
    target.tvCurrentHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_house_address, "field 'tvCurrentHouseAddress'", TextView.class);
    target.tvHousePersonType = Utils.findRequiredViewAsType(source, R.id.tv_house_person_type, "field 'tvHousePersonType'", TextView.class);
    target.rvHouse = Utils.findRequiredViewAsType(source, R.id.rv_house, "field 'rvHouse'", RecyclerView.class);
    // iv_back has no field on the activity; only its click is bound, and it goes to the same
    // onViewClicked, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
    HouseListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swRefresh = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.tvCurrentCommunity = null;
    target.tvCurrentHouseAddress = null;
    target.tvHousePersonType = null;
    target.rvHouse = null;

    // Removing the listeners stops later clicks from calling into the released activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
