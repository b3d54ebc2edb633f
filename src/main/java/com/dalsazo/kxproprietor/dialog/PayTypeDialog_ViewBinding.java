/*
 * Connects a PayTypeDialog to its inflated layout. The constructor looks up each required view by
 * id and writes eight of them into the dialog's fields. It routes clicks from six views to the
 * dialog's single onViewClicked through ButterKnife's debouncing listeners. The six clickable
 * views are also kept in this object's own fields so unbind can detach their listeners. unbind
 * nulls the dialog's fields and these references, and a second call throws.
 */
package com.dalsazo.kxproprietor.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PayTypeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value tells unbind the bindings are already
   * cleared.
   */
  private PayTypeDialog target;

  /**
   * Views that carry a click listener, kept only so unbind can remove those listeners.
   */
  private View huiAlipayView;

  private View huiWxAlipayView;

  private View wxLayoutView;

  private View aliLayoutView;

  private View leftView;

  private View rightView;

  public PayTypeDialog_ViewBinding(PayTypeDialog target, View source) {
    this.target = target;

    // The two selection icons are bound as ImageViews with no listener. If the id is missing or
    // the view has another class, the lookup fails and uses the quoted text as its description.
    target.ivSelWx = Utils.findRequiredViewAsType(source, R.id.iv_sel_wx, "field 'ivSelWx'", ImageView.class);
    target.ivSelAlipay = Utils.findRequiredViewAsType(source, R.id.iv_sel_alipay, "field 'ivSelAlipay'", ImageView.class);
    // One lookup serves both the field and the listener. castView then checks that this same view
    // is an ImageView.
    View view = Utils.findRequiredView(source, R.id.iv_sel_hui_alipay, "field 'ivSelHuiPay' and method 'onViewClicked'");
    target.ivSelHuiPay = Utils.castView(view, R.id.iv_sel_hui_alipay, "field 'ivSelHuiPay'", ImageView.class);
    huiAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each clickable view routes to the same method, which must tell the views apart by id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sel_hui_wx_alipay, "field 'ivSelHuiWxpay' and method 'onViewClicked'");
    target.ivSelHuiWxpay = Utils.castView(view, R.id.iv_sel_hui_wx_alipay, "field 'ivSelHuiWxpay'", ImageView.class);
    huiWxAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The row goes into a plain View field, so no type check is done.
    view = Utils.findRequiredView(source, R.id.rl_sel_wx, "field 'mWxLayout' and method 'onViewClicked'");
    target.mWxLayout = view;
    wxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mHWxLayout and mHAliLayout are bound as fields only. Clicks on them are not routed anywhere
    // by this class.
    target.mHWxLayout = Utils.findRequiredView(source, R.id.rl_sel_hui_wx_alipay, "field 'mHWxLayout'");
    view = Utils.findRequiredView(source, R.id.rl_sel_alipay, "field 'mAliLayout' and method 'onViewClicked'");
    target.mAliLayout = view;
    aliLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mHAliLayout = Utils.findRequiredView(source, R.id.rl_sel_hui_alipay, "field 'mHAliLayout'");
    // tv_left and tv_right have no field in the dialog. They are looked up only to carry
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be nulled first, before the dialog's fields
    // are cleared through the local.
    PayTypeDialog target = this.target;
    // Calling unbind a second time fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelWx = null;
    target.ivSelAlipay = null;
    target.ivSelHuiPay = null;
    target.ivSelHuiWxpay = null;
    target.mWxLayout = null;
    target.mHWxLayout = null;
    target.mAliLayout = null;
    target.mHAliLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop sending clicks
    // to the dialog.
    huiAlipayView.setOnClickListener(null);
    huiAlipayView = null;
    huiWxAlipayView.setOnClickListener(null);
    huiWxAlipayView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    aliLayoutView.setOnClickListener(null);
    aliLayoutView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
