/*
 * Wires the four views of a house list row into a HouseAdapter.CommunityDataHolder and clears them
 * later. The constructor resolves each view from the row, and unbind releases them once.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class HouseAdapter$CommunityDataHolder_ViewBinding implements Unbinder {
  private HouseAdapter.CommunityDataHolder target;

  public HouseAdapter$CommunityDataHolder_ViewBinding(HouseAdapter.CommunityDataHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the row layout lacks the id or holds a view
    // of another type, so the layout must keep all four.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseAdapter.CommunityDataHolder target = this.target;
    // A second call to unbind is rejected, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvOperate = null;
    target.tvAddress = null;
    target.tvStatus = null;
  }
}
