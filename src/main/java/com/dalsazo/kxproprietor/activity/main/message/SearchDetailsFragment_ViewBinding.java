/*
 * Binds SearchDetailsFragment's result list, tip text and title by id, and attaches a debounced
 * click listener on the back view that calls onViewClicked. unbind nulls those fields and detaches
 * the listener, and a second call throws.
 */
package com.dalsazo.kxproprietor.activity.main.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;

public class SearchDetailsFragment_ViewBinding implements Unbinder {
  private SearchDetailsFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View backView;

  public SearchDetailsFragment_ViewBinding(final SearchDetailsFragment target, View source) {
    this.target = target;

    View view;
    // The list is looked up as AutoRefreshListView, so the layout must use that type for this id.
    target.lvContacts = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'lvContacts'", AutoRefreshListView.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.search_result_tip, "field 'tipTextView'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulls the target before clearing, so a later unbind sees null and throws.
    SearchDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContacts = null;
    target.tipTextView = null;
    target.tv_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
