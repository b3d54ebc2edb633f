/*
 * Wires RechargeActivity's annotated view fields and its click handler to views found in the
 * inflated layout, and undoes that wiring on unbind. The constructor looks up each required view
 * by id and stores it in the activity's package-visible fields. It attaches a
 * DebouncingOnClickListener to six ids, and all of them forward to onViewClicked, whose switch
 * picks the action by view id. Its own references to the clickable views let unbind detach the
 * listeners after it has nulled the activity's fields, and a second unbind throws.
 */
package com.dalsazo.kxproprietor.activity.main.payment.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-cleared guard.
   */
  private RechargeActivity target;

  /**
   * Held here as well as in the activity so the listeners can still be removed after unbind clears
   * the activity's fields.
   */
  private View wxLayoutView;
  private View hWxLayoutView;

  private View aliLayoutView;
  private View hAliLayoutView;

  private View backView;

  private View payView;

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvCurrentHouse = Utils.findRequiredViewAsType(source, R.id.tv_current_house, "field 'tvCurrentHouse'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.ivSelWx = Utils.findRequiredViewAsType(source, R.id.iv_sel_wx, "field 'ivSelWx'", ImageView.class);
    target.ivSelAlipay = Utils.findRequiredViewAsType(source, R.id.iv_sel_alipay, "field 'ivSelAlipay'", ImageView.class);
    target.ivSelHuiPay = Utils.findRequiredViewAsType(source, R.id.iv_sel_hui_alipay, "field 'ivSelHuiPay'", ImageView.class);
    target.ivSelHuiWxpay = Utils.findRequiredViewAsType(source, R.id.iv_sel_hui_wx_alipay, "field 'ivSelHuiWxpay'", ImageView.class);

    // The field is typed View, so no cast is needed, and the same view is both the field and the
    // click source.
    View wxLayoutView = Utils.findRequiredView(source, R.id.rl_sel_wx, "field 'mWxLayout' and method 'onViewClicked'");
    target.mWxLayout = wxLayoutView;
    this.wxLayoutView = wxLayoutView;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    wxLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View hWxLayoutView = Utils.findRequiredView(source, R.id.rl_hui_wx_alipay, "field 'mHWxLayout' and method 'onViewClicked'");
    target.mHWxLayout = hWxLayoutView;
    this.hWxLayoutView = hWxLayoutView;
    hWxLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View aliLayoutView = Utils.findRequiredView(source, R.id.rl_sel_alipay, "field 'mAliLayout' and method 'onViewClicked'");
    target.mAliLayout = aliLayoutView;
    this.aliLayoutView = aliLayoutView;
    aliLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View hAliLayoutView = Utils.findRequiredView(source, R.id.rl_hui_alipay, "field 'mHAliLayout' and method 'onViewClicked'");
    target.mHAliLayout = hAliLayoutView;
    this.hAliLayoutView = hAliLayoutView;
    hAliLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Back and pay are click sources only, with no activity field, so this binding alone holds
    // them.
    View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View payView = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    this.payView = payView;
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after unbinding.
    target.tvTitleName = null;
    target.tvCurrentHouse = null;
    target.tvAccountBalance = null;
    target.etAmount = null;
    target.etRemark = null;
    target.ivSelWx = null;
    target.ivSelAlipay = null;
    target.ivSelHuiPay = null;
    target.ivSelHuiWxpay = null;
    target.mWxLayout = null;
    target.mHWxLayout = null;
    target.mAliLayout = null;
    target.mHAliLayout = null;

    // Removing the listener also drops the anonymous class's reference to target.
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;

    hWxLayoutView.setOnClickListener(null);
    hWxLayoutView = null;

    aliLayoutView.setOnClickListener(null);
    aliLayoutView = null;

    hAliLayoutView.setOnClickListener(null);
    hAliLayoutView = null;

    backView.setOnClickListener(null);
    backView = null;

    payView.setOnClickListener(null);
    payView = null;
  }
}
