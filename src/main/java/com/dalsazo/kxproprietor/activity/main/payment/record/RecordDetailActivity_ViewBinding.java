/*
 * Connects RecordDetailActivity's annotated fields and click handler to views in the layout for
 * ButterKnife. Display views are found and cast straight into the activity's fields. The
 * pay-detail row is both a field and a click source, while the back button is only a click source
 * because the activity declares no field for it. unbind clears the fields and listeners exactly
 * once.
 */
package com.dalsazo.kxproprietor.activity.main.payment.record;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field for the same view is nulled.
   */
  private View viewRlPayDetail;

  /**
   * The back button's only reference, since the activity holds none.
   */
  private View viewIvBack;

  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, so a missing view fails at bind time rather
    // than on first use.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'tvPayNumber'", TextView.class);
    target.tvPayPersonName = Utils.findRequiredViewAsType(source, R.id.tv_pay_person_name, "field 'tvPayPersonName'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvRechargeName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_name, "field 'tvRechargeName'", TextView.class);
    target.tvDetailAmount = Utils.findRequiredViewAsType(source, R.id.tv_detail_amount, "field 'tvDetailAmount'", TextView.class);
    // Taps on this row reach onViewClicked, which reveals the bill list.
    view = Utils.findRequiredView(source, R.id.rl_pay_detail, "field 'rlPayDetail' and method 'onViewClicked'");
    target.rlPayDetail = Utils.castView(view, R.id.rl_pay_detail, "field 'rlPayDetail'", RelativeLayout.class);
    viewRlPayDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.evRechargeDetail = Utils.findRequiredViewAsType(source, R.id.ev_recharge_detail, "field 'evRechargeDetail'", ExpandableListView.class);
    // The description mentions only the method, matching the absence of a field to fill.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Debounced like the row, so a rapid double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    // Calling unbind again throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvPayAmount = null;
    target.tvPayTime = null;
    target.tvPayType = null;
    target.tvPayNumber = null;
    target.tvPayPersonName = null;
    target.tvHouseName = null;
    target.tvRechargeName = null;
    target.tvDetailAmount = null;
    target.rlPayDetail = null;
    target.evRechargeDetail = null;

    // Detaching the listeners drops the callbacks that capture the activity.
    viewRlPayDetail.setOnClickListener(null);
    viewRlPayDetail = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
