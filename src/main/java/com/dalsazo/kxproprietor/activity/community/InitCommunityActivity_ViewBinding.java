/*
 * Connects InitCommunityActivity to its layout. The constructor finds the rlv_sel_community view
 * under the given root and sends its clicks to onViewClicked through a debouncing listener. unbind
 * removes that listener and drops both references.
 */
package com.dalsazo.kxproprietor.activity.community;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class InitCommunityActivity_ViewBinding implements Unbinder {
  private InitCommunityActivity target;

  private View viewSelCommunity;

  public InitCommunityActivity_ViewBinding(final InitCommunityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlv_sel_community, "method 'onViewClicked'");
    viewSelCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InitCommunityActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSelCommunity.setOnClickListener(null);
    viewSelCommunity = null;
  }
}
