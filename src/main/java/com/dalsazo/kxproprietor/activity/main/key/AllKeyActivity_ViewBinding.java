/*
 * Connects AllKeyActivity's annotated fields and its close-button click to views in the given
 * layout, and unbind reverses it.
 */
package com.dalsazo.kxproprietor.activity.main.key;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class AllKeyActivity_ViewBinding implements Unbinder {
  private AllKeyActivity target;

  private View closeHintView;

  public AllKeyActivity_ViewBinding(final AllKeyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_hint, "method 'onViewClicked'");
    // Kept so unbind can detach the listener.
    closeHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllKeyActivity target = this.target;
    // A second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.ivHint = null;
    target.tvHint = null;

    closeHintView.setOnClickListener(null);
    closeHintView = null;
  }
}
