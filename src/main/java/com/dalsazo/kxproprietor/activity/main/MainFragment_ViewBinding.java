/*
 * Connects MainFragment's annotated view fields and click handler to the inflated layout, and
 * later releases them. The constructor looks up each id in the source view and casts it to the
 * field's type. For each clickable id it installs a listener that forwards to onViewClicked.
 * unbind reverses this by nulling the fragment's view fields and removing every listener, and it
 * may run only once per binding.
 */
package com.dalsazo.kxproprietor.activity.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been released.
   */
  private MainFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener without looking the view up
   * again.
   */
  private View viewLayoutIncome;

  private View viewLayoutInfo;

  private View viewLayoutBudget;

  private View viewLayoutPending;

  private View viewLayoutWork;

  private View viewRlvPropertyOne;

  private View viewTvRelease;

  private View viewTvTopicMore;

  /**
   * Every lookup is required: a missing id or a wrong view type fails, and the error message uses
   * the quoted field description.
   */
  public MainFragment_ViewBinding(final MainFragment fragment, View source) {
    target = fragment;

    View view;
    fragment.tvPropertyWarningTitle = Utils.findRequiredViewAsType(source, R.id.tv_property_warning_title, "field 'tvPropertyWarningTitle'", TextView.class);
    fragment.tvPropertyWarningDetails = Utils.findRequiredViewAsType(source, R.id.tv_property_warning_details, "field 'tvPropertyWarningDetails'", TextView.class);
    fragment.tvPropertyWarningTime = Utils.findRequiredViewAsType(source, R.id.tv_property_warning_time, "field 'tvPropertyWarningTime'", TextView.class);
    // rlv_property_one is both a bound field and a click target, so it is found once, cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rlv_property_one, "field 'rlvPropertyOne' and method 'onViewClicked'"); fragment.rlvPropertyOne = Utils.castView(view, R.id.rlv_property_one, "field 'rlvPropertyOne'", RelativeLayout.class);
    viewRlvPropertyOne = view;
    // DebouncingOnClickListener ignores rapid repeat clicks across all views that use it, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'recyclerView'", RecyclerView.class);
    fragment.mTextExMonkey = Utils.findRequiredViewAsType(source, R.id.tv_current_month_expenditure_monkey, "field 'mTextExMonkey'", TextView.class);
    fragment.mTextExp = Utils.findRequiredViewAsType(source, R.id.tv_current_month_expenditure, "field 'mTextExp'", TextView.class);
    fragment.mTextIncome = Utils.findRequiredViewAsType(source, R.id.tv_current_month_income, "field 'mTextIncome'", TextView.class);
    fragment.mTextInMonkey = Utils.findRequiredViewAsType(source, R.id.tv_current_month_income_monkey, "field 'mTextInMonkey'", TextView.class);
    fragment.mRecyclerTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRecyclerTopic'", RecyclerView.class);
    fragment.mTv_updatetime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTv_updatetime'", TextView.class);
    fragment.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    // These views have no field in the fragment; only their click is bound, so the cached
    // reference is the only handle on them.
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'onViewClicked'"); viewLayoutInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_budget, "method 'onViewClicked'"); viewLayoutBudget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_work, "method 'onViewClicked'"); viewLayoutWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_pending, "method 'onViewClicked'"); viewLayoutPending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_topic_more, "method 'onViewClicked'"); viewTvTopicMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'"); viewTvRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });

    view = Utils.findRequiredView(source, R.id.layout_income, "method 'onViewClicked'"); viewLayoutIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });

  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the fragment must not touch its views until it is bound
    // again.
    target.tvPropertyWarningTitle = null;
    target.tvPropertyWarningDetails = null;
    target.tvPropertyWarningTime = null;
    target.rlvPropertyOne = null;
    target.recyclerView = null;
    target.mTextExMonkey = null;
    target.mTextExp = null;
    target.mTextIncome = null;
    target.mTextInMonkey = null;
    target.mRecyclerTopic = null;
    target.mTv_updatetime = null;
    target.mTvCharge = null;

    // Removing the listeners drops each anonymous handler's reference to the fragment.
    viewRlvPropertyOne.setOnClickListener(null);
    viewRlvPropertyOne = null;

    viewLayoutInfo.setOnClickListener(null);
    viewLayoutInfo = null;

    viewLayoutBudget.setOnClickListener(null);
    viewLayoutBudget = null;

    viewLayoutWork.setOnClickListener(null);
    viewLayoutWork = null;

    viewLayoutPending.setOnClickListener(null);
    viewLayoutPending = null;

    viewTvTopicMore.setOnClickListener(null);
    viewTvTopicMore = null;

    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;

    viewLayoutIncome.setOnClickListener(null);
    viewLayoutIncome = null;

  }
}
