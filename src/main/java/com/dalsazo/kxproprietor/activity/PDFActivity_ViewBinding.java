/*
 * Fills PDFActivity's title and PDF view fields from the inflated layout and routes iv_back clicks
 * to onViewClicked. unbind then undoes all of it once.
 */
package com.dalsazo.kxproprietor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dalsazo.kxproprietor.R;

public class PDFActivity_ViewBinding implements Unbinder {
  private PDFActivity activity;

  private View ivBackView;

  public PDFActivity_ViewBinding(final PDFActivity target, View source) {
    this.activity = target;

    View view;
    // The Butter Knife lookup fails with the given description if the view is missing or has the
    // wrong type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.pvContain = Utils.findRequiredViewAsType(source, R.id.pv_contain, "field 'pvContain'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept so that unbind can detach its listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PDFActivity target = this.activity;
    // A second unbind call throws instead of failing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // activity is cleared first, which is what marks the bindings as released for that check.
    this.activity = null;

    target.tvTitleName = null;
    target.pvContain = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
