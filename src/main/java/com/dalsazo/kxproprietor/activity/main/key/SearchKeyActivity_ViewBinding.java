/*
 * Binds SearchKeyActivity's six view fields and routes clicks on the clear, search and cancel
 * views to its single onViewClicked, which switches on the view id. The constructor must run with
 * a layout containing every id, since each lookup is required. unbind reverses every step and may
 * run only once.
 */
package com.dalsazo.kxproprietor.activity.main.key;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class SearchKeyActivity_ViewBinding implements Unbinder {
  private SearchKeyActivity target;

  private View clearInputView;

  private View searchCommunityView;

  private View cancelView;

  public SearchKeyActivity_ViewBinding(final SearchKeyActivity target, View source) {
    this.target = target;

    View view;
    // iv_clear_input is both a field and a click target. It is looked up once, cast to ImageView
    // for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'ivClearInput' and method 'onViewClicked'");
    target.ivClearInput = Utils.castView(view, R.id.iv_clear_input, "field 'ivClearInput'", ImageView.class);
    clearInputView = view;
    // The same kind of wrapper is attached to all three click targets, each forwarding to
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'etKeyWord'", EditText.class);
    // The layout id rv_community is bound to the field rvKey.
    target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvKey'", RecyclerView.class);
    target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tvNotData'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.llOpenDoorResult = Utils.findRequiredViewAsType(source, R.id.ll_open_door_result, "field 'llOpenDoorResult'", LinearLayout.class);
    // The search icon and the cancel text have only click handlers and no fields, so just the
    // views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_community, "method 'onViewClicked'");
    searchCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchKeyActivity target = this.target;
    // Throws on a second call because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point into the released layout.
    target.ivClearInput = null;
    target.etKeyWord = null;
    target.rvKey = null;
    target.tvNotData = null;
    target.tvResult = null;
    target.llOpenDoorResult = null;

    // Each listener is removed before its view reference is dropped, so no click can still reach
    // the activity.
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    searchCommunityView.setOnClickListener(null);
    searchCommunityView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
