/*
 * Wires TelListActivity's views. The constructor looks up the title text and the phone
 * RecyclerView in the inflated layout and routes clicks on the back icon to onViewClicked. unbind
 * reverses all of it, once.
 */
package com.dalsazo.kxproprietor.activity.main.tel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class TelListActivity_ViewBinding implements Unbinder {
  private TelListActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  private View iconBackView;

  public TelListActivity_ViewBinding(final TelListActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rvTel = Utils.findRequiredViewAsType(source, R.id.rv_tel, "field 'rvTel'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

  }

  @Override
  public void unbind() {
    TelListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitleName = null;
    target.rvTel = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;

  }
}
