/*
 * Looks up the views of a repair order row in the given root and stores them in
 * RepairAdapter.CommunityDataHolder; unbind releases them by setting each field to null. The
 * holder is kept until unbind, which clears it first so that a second unbind throws.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class RepairAdapter$CommunityDataHolder_ViewBinding implements Unbinder {
  private RepairAdapter.CommunityDataHolder holder;

  public RepairAdapter$CommunityDataHolder_ViewBinding(RepairAdapter.CommunityDataHolder holder,
      View source) {
    this.holder = holder;

    // Every lookup throws, with the field named, when its id is absent from the row or the view
    // has another class, so the row layout must hold all sixteen ids.
    holder.llRepairRoot = Utils.findRequiredViewAsType(source, R.id.ll_repair_root, "field 'llRepairRoot'", LinearLayout.class);
    holder.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    holder.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    holder.tvBookingTime = Utils.findRequiredViewAsType(source, R.id.tv_booking_time, "field 'tvBookingTime'", TextView.class);
    // Resource ids and field names do not always match: R.id.ll_dealWith_person fills
    // llDealWithName, so a rename on either side must keep this pair together.
    holder.llDealWithName = Utils.findRequiredViewAsType(source, R.id.ll_dealWith_person, "field 'llDealWithName'", LinearLayout.class);
    holder.tvDealWithName = Utils.findRequiredViewAsType(source, R.id.tv_dealWith_name, "field 'tvDealWithName'", TextView.class);
    holder.llDealWithTime = Utils.findRequiredViewAsType(source, R.id.ll_dealWith_time, "field 'llDealWithTime'", LinearLayout.class);
    holder.tvDealWithTime = Utils.findRequiredViewAsType(source, R.id.tv_dealWith_time, "field 'tvDealWithTime'", TextView.class);
    holder.llDealWithScore = Utils.findRequiredViewAsType(source, R.id.ll_dealWith_score, "field 'llDealWithScore'", LinearLayout.class);
    // This view must be a RatingBar, since the holder calls setRating on it.
    holder.rbDealWithScore = Utils.findRequiredViewAsType(source, R.id.rb_dealWith_score, "field 'rbDealWithScore'", RatingBar.class);
    holder.tvRepairNumber = Utils.findRequiredViewAsType(source, R.id.tv_repair_number, "field 'tvRepairNumber'", TextView.class);
    holder.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // Both hint text views are filled by updateButtons from string resources chosen by the deal
    // state.
    holder.tvResultHint = Utils.findRequiredViewAsType(source, R.id.tv_result_hint, "field 'tvResultHint'", TextView.class);
    holder.tvResultHint1 = Utils.findRequiredViewAsType(source, R.id.tv_result_hint1, "field 'tvResultHint1'", TextView.class);
    // tvRight and tvLeft are the action buttons whose taps the holder forwards to
    // OnRepairActionListener.
    holder.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    holder.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairAdapter.CommunityDataHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored holder before the fields makes the null check above reject any repeat
    // call.
    this.holder = null;

    holder.llRepairRoot = null;
    holder.tvServiceName = null;
    holder.tvReason = null;
    holder.tvBookingTime = null;
    holder.llDealWithName = null;
    holder.tvDealWithName = null;
    holder.llDealWithTime = null;
    holder.tvDealWithTime = null;
    holder.llDealWithScore = null;
    holder.rbDealWithScore = null;
    holder.tvRepairNumber = null;
    holder.tvCreateTime = null;
    holder.tvResultHint = null;
    holder.tvResultHint1 = null;
    holder.tvRight = null;
    holder.tvLeft = null;
  }
}
