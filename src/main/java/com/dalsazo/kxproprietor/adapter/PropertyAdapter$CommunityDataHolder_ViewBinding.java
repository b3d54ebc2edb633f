/*
 * Finds each view of a property notice row in the given root and assigns it to the matching field
 * of PropertyAdapter.CommunityDataHolder; unbind sets those fields back to null. A binding can be
 * unbound only once, because the second call finds the stored holder already null and throws.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PropertyAdapter$CommunityDataHolder_ViewBinding implements Unbinder {
  private PropertyAdapter.CommunityDataHolder holder;

  public PropertyAdapter$CommunityDataHolder_ViewBinding(PropertyAdapter.CommunityDataHolder holder,
      View source) {
    this.holder = holder;

    // A missing id or a view of another class makes the lookup throw, with the field named in the
    // message.
    holder.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    holder.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    holder.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    holder.ivPropertyImage = Utils.findRequiredViewAsType(source, R.id.iv_property_image, "field 'ivPropertyImage'", ImageView.class);
    holder.tvPropertyTitle = Utils.findRequiredViewAsType(source, R.id.tv_property_title, "field 'tvPropertyTitle'", TextView.class);
    holder.tvPropertyDetails = Utils.findRequiredViewAsType(source, R.id.tv_property_details, "field 'tvPropertyDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyAdapter.CommunityDataHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first is what lets the check above catch a second unbind.
    this.holder = null;

    holder.llRoot = null;
    holder.ivTop = null;
    holder.tvCreateDate = null;
    holder.ivPropertyImage = null;
    holder.tvPropertyTitle = null;
    holder.tvPropertyDetails = null;
  }
}
