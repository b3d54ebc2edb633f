/*
 * Attaches debouncing click listeners to PhotoDialog's three text views, all leading to its
 * onViewClicked. It keeps the views so unbind can detach the listeners. No dialog fields are
 * written, so unbind only clears listeners and this object's own references, and it throws if
 * called twice.
 */
package com.dalsazo.kxproprietor.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PhotoDialog_ViewBinding implements Unbinder {
  private PhotoDialog target;

  private View closeView;

  private View takePhotoView;

  private View photoAlbumView;

  public PhotoDialog_ViewBinding(PhotoDialog target, View source) {
    this.target = target;

    // The lookup fails, quoting the method description, if the layout has no view with this id.
    View view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onViewClicked'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_album, "method 'onViewClicked'");
    photoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops further taps from reaching the dialog after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    photoAlbumView.setOnClickListener(null);
    photoAlbumView = null;
  }
}
