/*
 * View binding in ButterKnife's form for ChooseAdapter's DataHolder: it finds the name, setting
 * and unbind text views by id and clears them on unbind.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ChooseAdapter$DataHolder_ViewBinding implements Unbinder {
  private ChooseAdapter.DataHolder target;

  public ChooseAdapter$DataHolder_ViewBinding(ChooseAdapter.DataHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the view is not a TextView.
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTextName'", TextView.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    target.mTextUnblind = Utils.findRequiredViewAsType(source, R.id.text_unblind, "field 'mTextUnblind'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseAdapter.DataHolder target = this.target;
    // Unbinding twice throws. Clearing target first means the binding keeps no reference to the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextName = null;
    target.mTvSetting = null;
    target.mTextUnblind = null;
  }
}
