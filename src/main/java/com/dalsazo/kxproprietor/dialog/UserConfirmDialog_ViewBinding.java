/*
 * Binds UserConfirmDialog's text field and sends taps on btn_no and btn_yes to its onViewClicked
 * through debouncing listeners. The two button views are kept here so unbind can remove their
 * listeners. unbind may run once, and it nulls the dialog's text field before releasing the
 * buttons.
 */
package com.dalsazo.kxproprietor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class UserConfirmDialog_ViewBinding implements Unbinder {
  private UserConfirmDialog target;

  private View noView;

  private View yesView;

  public UserConfirmDialog_ViewBinding(UserConfirmDialog target, View source) {
    this.target = target;

    // The lookup checks that the view is a TextView and fails, quoting the field name, if the id
    // is missing.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    // The no button is wired before the yes button. Both lead to the same method, which chooses
    // its action by view id.
    View view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserConfirmDialog target = this.target;
    // A second unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;

    // Detaching both listeners keeps taps from reaching the dialog after it is unbound.
    noView.setOnClickListener(null);
    noView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
