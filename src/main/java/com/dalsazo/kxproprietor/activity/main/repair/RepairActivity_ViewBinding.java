/*
 * Looks up RepairActivity's layout views by id, stores seven of them in the activity's fields, and
 * wires six clickable views to onViewClicked through debouncing listeners. The clickable views are
 * also kept here so that unbind can detach their listeners. unbind clears the activity's fields
 * and then nulls the binding's own target, so a second call fails fast.
 */
package com.dalsazo.kxproprietor.activity.main.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class RepairActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect a repeated unbind.
   */
  private RepairActivity target;

  private View viewTvAppointment;

  private View viewTvProcessing;

  private View viewTvSolved;

  private View viewTvBack;

  private View viewIvRequestRepair;

  private View viewIvSearchRepair;

  public RepairActivity_ViewBinding(final RepairActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    // A required lookup fails at bind time if the id is absent or the view has the wrong type,
    // instead of leaving a null field.
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onViewClicked'");
    target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    viewTvAppointment = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onViewClicked,
    // which adds its own per-id 1000 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_processing, "field 'tvProcessing' and method 'onViewClicked'");
    target.tvProcessing = Utils.castView(view, R.id.tv_processing, "field 'tvProcessing'", TextView.class);
    viewTvProcessing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_solved, "field 'tvSolved' and method 'onViewClicked'");
    target.tvSolved = Utils.castView(view, R.id.tv_solved, "field 'tvSolved'", TextView.class);
    viewTvSolved = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'etKeyWord'", EditText.class);
    target.rvRepair = Utils.findRequiredViewAsType(source, R.id.rv_repair, "field 'rvRepair'", RecyclerView.class);
    target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tvNotData'", TextView.class);
    // These three views only handle clicks, so they are kept in binding fields rather than
    // activity fields, purely so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_request_repair, "method 'onViewClicked'");
    viewIvRequestRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_repair, "method 'onViewClicked'");
    viewIvSearchRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairActivity target = this.target;
    // Guards against unbinding twice; the second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references after unbinding.
    target.swRefresh = null;
    target.tvAppointment = null;
    target.tvProcessing = null;
    target.tvSolved = null;
    target.etKeyWord = null;
    target.rvRepair = null;
    target.tvNotData = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listeners hold through the captured target.
    viewTvAppointment.setOnClickListener(null);
    viewTvAppointment = null;
    viewTvProcessing.setOnClickListener(null);
    viewTvProcessing = null;
    viewTvSolved.setOnClickListener(null);
    viewTvSolved = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvRequestRepair.setOnClickListener(null);
    viewIvRequestRepair = null;
    viewIvSearchRepair.setOnClickListener(null);
    viewIvSearchRepair = null;
  }
}
