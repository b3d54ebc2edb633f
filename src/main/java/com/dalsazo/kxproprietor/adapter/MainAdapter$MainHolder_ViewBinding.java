/*
 * Resolves the label, icon and root container of a menu grid cell into MainAdapter.MainHolder, and
 * clears them on unbind.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class MainAdapter$MainHolder_ViewBinding implements Unbinder {
  private MainAdapter.MainHolder holder;

  public MainAdapter$MainHolder_ViewBinding(MainAdapter.MainHolder holder, View source) {
    this.holder = holder;

    // Every lookup is required. A missing id or a wrong view type fails with the quoted field
    // name.
    holder.textView = Utils.findRequiredViewAsType(source, R.id.grid_tv, "field 'textView'", TextView.class);
    holder.imageView = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'imageView'", ImageView.class);
    holder.rootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MainAdapter.MainHolder holder = this.holder;
    // Unbinding twice throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.textView = null;
    holder.imageView = null;
    holder.rootView = null;
  }
}
