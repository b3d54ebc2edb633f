/*
 * Connects RepairDetailsActivity's annotated fields and its click handler to the views inside a
 * given source view. The constructor looks up each view by id, casts it to the declared type and
 * assigns it to the activity field. It attaches debouncing click listeners to the three clickable
 * views, and each listener forwards to onViewClicked. Those three views are also kept here, so
 * that unbind can detach their listeners after clearing every field. unbind works once; a second
 * call throws.
 */
package com.dalsazo.kxproprietor.activity.main.repair.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class RepairDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what marks the bindings as already cleared.
   */
  private RepairDetailsActivity target;

  /**
   * Kept only so that unbind can remove the listener attached in the constructor.
   */
  private View rightView;

  private View leftView;

  private View leftTitleView;

  public RepairDetailsActivity_ViewBinding(final RepairDetailsActivity target, View source) {
    this.target = target;

    // ButterKnife fails with an exception that names the field if the id is missing or the view
    // has another type. A layout change therefore breaks at bind time, not later.
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivRepairImage = Utils.findRequiredViewAsType(source, R.id.iv_repair_image, "field 'ivRepairImage'", ImageView.class);
    target.tvBookingTime = Utils.findRequiredViewAsType(source, R.id.tv_booking_time, "field 'tvBookingTime'", TextView.class);
    target.tvDataNumber = Utils.findRequiredViewAsType(source, R.id.tv_data_number, "field 'tvDataNumber'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDealWithTime = Utils.findRequiredViewAsType(source, R.id.tv_dealWith_time, "field 'tvDealWithTime'", TextView.class);
    target.tvDealWithName = Utils.findRequiredViewAsType(source, R.id.tv_dealWith_name, "field 'tvDealWithName'", TextView.class);
    target.rbDealWithScore = Utils.findRequiredViewAsType(source, R.id.rb_dealWith_score, "field 'rbDealWithScore'", RatingBar.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    View view;
    // One lookup serves both the tvRight field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. The activity's per-id 1000 ms
    // check then filters again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_left_title has no field in the activity, only the click method, so only the view
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.tv_left_title, "method 'onViewClicked'");
    leftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RepairDetailsActivity target = this.target;
    // The target is copied to a local first, so that every field below is still reachable after
    // this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceName = null;
    target.tvDescription = null;
    target.ivRepairImage = null;
    target.tvBookingTime = null;
    target.tvDataNumber = null;
    target.tvState = null;
    target.tvDealWithTime = null;
    target.tvDealWithName = null;
    target.rbDealWithScore = null;
    target.tvPersonName = null;
    target.tvPersonPhone = null;
    target.tvCreateTime = null;
    target.tvRight = null;
    target.tvLeft = null;

    // Removing the listeners breaks the link from the views, through the anonymous listeners, back
    // to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    leftTitleView.setOnClickListener(null);
    leftTitleView = null;
  }
}
