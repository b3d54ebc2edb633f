/*
 * Attaches the head image view, the category name view and the row click handler to a
 * ManagerAdapter$ManagerViewHolder, and undoes both on unbind.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ManagerAdapter$ManagerViewHolder_ViewBinding implements Unbinder {
  private ManagerAdapter$ManagerViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same root view.
   */
  private View clickTarget;

  public ManagerAdapter$ManagerViewHolder_ViewBinding(final ManagerAdapter$ManagerViewHolder target,
      View source) {
    this.target = target;

    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.classifyName = Utils.findRequiredViewAsType(source, R.id.classifyName, "field 'classifyName'", TextView.class);
    // The root view is required even though no field holds it, since it carries the click.
    clickTarget = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // forwards only one click to onViewClicked.
    clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerAdapter$ManagerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.classifyName = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
