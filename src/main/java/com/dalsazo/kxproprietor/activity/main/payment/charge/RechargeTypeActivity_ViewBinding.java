/*
 * Binds RechargeTypeActivity's seven view fields, sends the back arrow and the title's right-hand
 * button to onViewClicked, and clears both on unbind.
 */
package com.dalsazo.kxproprietor.activity.main.payment.charge;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class RechargeTypeActivity_ViewBinding implements Unbinder {
  private RechargeTypeActivity target;

  private View rightButtonView;

  private View backView;

  public RechargeTypeActivity_ViewBinding(RechargeTypeActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // Found once as a plain View and then cast for the field, so the same view also carries the
    // click listener.
    View rightButtonView = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(rightButtonView, R.id.tv_right, "field 'tvRight'", TextView.class);
    this.rightButtonView = rightButtonView;
    rightButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.tvCurrentHouse = Utils.findRequiredViewAsType(source, R.id.tv_current_house, "field 'tvCurrentHouse'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.rvRechargeType = Utils.findRequiredViewAsType(source, R.id.rv_recharge_type, "field 'rvRechargeType'", RecyclerView.class);
    target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tvNotData'", TextView.class);
    target.tvBottomHint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'tvBottomHint'", TextView.class);

    // The back arrow has no field and is held here only so unbind can detach it.
    View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeTypeActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvRight = null;
    target.tvCurrentHouse = null;
    target.tvAccountBalance = null;
    target.rvRechargeType = null;
    target.tvNotData = null;
    target.tvBottomHint = null;

    // Removing the listener drops the captured reference to the activity.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
