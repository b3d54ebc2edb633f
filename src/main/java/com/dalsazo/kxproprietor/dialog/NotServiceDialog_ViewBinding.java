/*
 * Binds NotServiceDialog's message view and sends clicks on the confirm button to its
 * onViewClicked. The button view is kept so that unbind can remove its listener. Construction
 * throws if either id is missing, and unbind throws if called twice.
 */
package com.dalsazo.kxproprietor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class NotServiceDialog_ViewBinding implements Unbinder {
  private NotServiceDialog target;

  /**
   * The confirm button has no field on the dialog, so this is the only reference kept to it.
   */
  private View sureView;

  public NotServiceDialog_ViewBinding(NotServiceDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
