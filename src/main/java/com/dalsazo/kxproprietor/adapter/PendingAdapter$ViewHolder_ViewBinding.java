/*
 * Resolves the address and amount text views of a pending-payment row into
 * PendingAdapter.ViewHolder, and clears them on unbind.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PendingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PendingAdapter.ViewHolder holder;

  public PendingAdapter$ViewHolder_ViewBinding(PendingAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Both lookups are required. Each names its field if the id is missing or the view is not a
    // TextView.
    holder.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    holder.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    PendingAdapter.ViewHolder holder = this.holder;
    // A repeated unbind throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvAddress = null;
    holder.mTvAccount = null;
  }
}
