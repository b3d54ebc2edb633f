/*
 * Binds SelCommunityActivity to its layout. The constructor assigns the refresh layout, the list,
 * the current-community text and the empty label to the activity's fields. It also sends clicks on
 * the current-community text, the cancel text and the search row to onViewClicked through
 * debouncing listeners. unbind, which may be called only once, clears those fields and removes the
 * three listeners.
 */
package com.dalsazo.kxproprietor.activity.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class SelCommunityActivity_ViewBinding implements Unbinder {
  private SelCommunityActivity target;

  private View viewUseCommunity;

  private View viewCancel;

  private View viewSearchCommunity;

  public SelCommunityActivity_ViewBinding(final SelCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    // tv_use_community is both a field and a click target, so a single lookup feeds both the
    // TextView cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_use_community, "field 'tvUseCommunity' and method 'onViewClicked'");
    target.tvUseCommunity = Utils.castView(view, R.id.tv_use_community, "field 'tvUseCommunity'", TextView.class);
    viewUseCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tvNotData'", TextView.class);
    // The cancel and search views are looked up only to attach listeners, and they are kept so
    // unbind can remove those listeners.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlv_search_community, "method 'onViewClicked'");
    viewSearchCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelCommunityActivity target = this.target;
    // Throws on a second unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swRefresh = null;
    target.rvCommunity = null;
    target.tvUseCommunity = null;
    target.tvNotData = null;

    // Removing each listener stops clicks on these views from reaching the unbound activity.
    viewUseCommunity.setOnClickListener(null);
    viewUseCommunity = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSearchCommunity.setOnClickListener(null);
    viewSearchCommunity = null;
  }
}
