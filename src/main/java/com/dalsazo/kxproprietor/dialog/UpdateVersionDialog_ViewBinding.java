/*
 * Fills UpdateVersionDialog's version-name and content TextViews from the layout and sends taps on
 * tv_left and tv_right to its onViewClicked. The two buttons are kept here only so unbind can
 * detach their listeners. unbind runs once: it nulls the dialog's two fields and this object's
 * references, and throws if called again.
 */
package com.dalsazo.kxproprietor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class UpdateVersionDialog_ViewBinding implements Unbinder {
  private UpdateVersionDialog target;

  private View leftView;

  private View rightView;

  public UpdateVersionDialog_ViewBinding(UpdateVersionDialog target, View source) {
    this.target = target;

    // If either TextView id is missing or holds another view type, binding fails, quoting the
    // field name.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    leftView = view;
    // The debouncing listener sits in front of the dialog's own DoubleClickUtil check, so a tap
    // must pass both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateVersionDialog target = this.target;
    // A null target means unbind already ran, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.tvContent = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call back
    // into the dialog.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
