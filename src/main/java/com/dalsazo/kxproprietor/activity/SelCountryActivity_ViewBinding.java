/*
 * Fills SelCountryActivity's list and loading text fields from the inflated layout, and clears
 * them again on unbind.
 */
package com.dalsazo.kxproprietor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class SelCountryActivity_ViewBinding implements Unbinder {
  private SelCountryActivity activity;

  public SelCountryActivity_ViewBinding(SelCountryActivity target, View source) {
    this.activity = target;

    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    SelCountryActivity target = this.activity;
    // Calling unbind a second time throws, because activity is set to null on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.rvRight = null;
    target.tvLoading = null;
  }
}
