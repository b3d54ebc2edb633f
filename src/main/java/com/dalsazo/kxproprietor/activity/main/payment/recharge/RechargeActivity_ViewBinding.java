/*
 * Binds the recharge screen's nine views to fields on a RechargeActivity and sends clicks on back,
 * charge, charge record and charge detail to its onViewClicked method. Lookups are required, so a
 * layout lacking any of these ids makes the constructor throw. The four clickable views are kept
 * so that unbind can remove their listeners, and unbind may run only once.
 */
package com.dalsazo.kxproprietor.activity.main.payment.recharge;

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
   * Bound activity; null after unbind, which makes a repeated unbind throw.
   */
  private RechargeActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the activity holds no field
   * for them.
   */
  private View llBackView;
  private View btnChargeView;
  private View tvChargeRecordView;
  private View tvChargeDetailView;

  public RechargeActivity_ViewBinding(RechargeActivity target, View view) {
    this.target = target;
    // The quoted string names the field in the error raised when the id is missing or the view is
    // not of the expected type.
    target.mTv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.imageType = Utils.findRequiredViewAsType(view, R.id.img_type, "field 'imageType'", ImageView.class);
    target.mTv_type = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'mTv_type'", TextView.class);
    target.mTv_userNumber = Utils.findRequiredViewAsType(view, R.id.tv_user_number, "field 'mTv_userNumber'", TextView.class);
    target.mTv_meterNumber = Utils.findRequiredViewAsType(view, R.id.tv_meter_number, "field 'mTv_meterNumber'", TextView.class);
    target.mTv_conNumber = Utils.findRequiredViewAsType(view, R.id.tv_consumption_number, "field 'mTv_conNumber'", TextView.class);
    target.mTv_accountNumber = Utils.findRequiredViewAsType(view, R.id.tv_account_number, "field 'mTv_accountNumber'", TextView.class);
    target.mTv_userName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'mTv_userName'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(view, R.id.edit_pay, "field 'editText'", EditText.class);
    // Each of the four clickable views gets a debouncing listener, so clicks in quick succession
    // reach onViewClicked only once.
    View view1 = Utils.findRequiredView(view, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.btn_charge, "method 'onViewClicked'");
    btnChargeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.tv_charge_record, "method 'onViewClicked'");
    tvChargeRecordView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.tv_charge_detail, "method 'onViewClicked'");
    tvChargeDetailView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls the activity's view fields and detaches the listeners, so the views and the activity no
   * longer refer to each other.
   */
  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared first, so any later unbind call fails at the null check above.
    this.target = null;

    target.mTv_title = null;
    target.imageType = null;
    target.mTv_type = null;
    target.mTv_userNumber = null;
    target.mTv_meterNumber = null;
    target.mTv_conNumber = null;
    target.mTv_accountNumber = null;
    target.mTv_userName = null;
    target.editText = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
    tvChargeRecordView.setOnClickListener(null);
    tvChargeRecordView = null;
    tvChargeDetailView.setOnClickListener(null);
    tvChargeDetailView = null;
  }
}
