/*
 * Binds MessageActivity's title, search box and result list by id, and attaches debounced click
 * listeners to the manager and back views, both of which call onViewClicked. The clickable views
 * are kept in fields so that unbind can detach their listeners. unbind clears every field it set,
 * and a second call throws.
 */
package com.dalsazo.kxproprietor.activity.main.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept only so that unbind can remove the listener it attached.
   */
  private View layoutManagerView;

  private View backView;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookup fails when the id is absent or the view has a different type, and
    // names the quoted field in its message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    target.lvContacts = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'lvContacts'", ListView.class);
    // Only the View is needed here, since the click is forwarded to onViewClicked with the clicked
    // view, which switches on its id.
    view = Utils.findRequiredView(source, R.id.layout_manager, "method 'onViewClicked'");
    layoutManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and nulls the field first, so a repeated unbind finds null and throws
    // instead of clearing twice.
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.editText = null;
    target.lvContacts = null;

    // Detaching the listeners drops their reference to the activity as well as the view
    // references.
    layoutManagerView.setOnClickListener(null);
    layoutManagerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
