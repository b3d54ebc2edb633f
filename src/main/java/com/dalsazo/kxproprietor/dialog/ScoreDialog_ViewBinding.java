/*
 * Fills ScoreDialog's rating bar and hint fields from the layout and sends taps on tv_left and
 * tv_right to its onViewClicked through debouncing listeners. Only those two buttons are kept
 * here, so unbind can remove their listeners after it nulls the dialog's two fields. unbind is
 * allowed to run once.
 */
package com.dalsazo.kxproprietor.dialog;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ScoreDialog_ViewBinding implements Unbinder {
  private ScoreDialog target;

  private View leftView;

  private View rightView;

  public ScoreDialog_ViewBinding(ScoreDialog target, View source) {
    this.target = target;

    // These are type-checked lookups. A missing id, or a view of the wrong class, fails with the
    // quoted field name.
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvStarHint = Utils.findRequiredViewAsType(source, R.id.tv_star_hint, "field 'tvStarHint'", TextView.class);
    // Both buttons share one handler, which tells them apart by view id.
    View view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    leftView = view;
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
    ScoreDialog target = this.target;
    // A second unbind throws here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbScore = null;
    target.tvStarHint = null;

    // Dropping the listeners stops clicks from reaching a dialog that is being released.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
