/*
 * Wires TopicActivity's views. The constructor finds the topic RecyclerView and the search
 * EditText by id, and sends clicks on the back area and the release button to the same
 * onViewClicked, which switches on the view id. unbind clears the fields and both listeners.
 */
package com.dalsazo.kxproprietor.activity.main.topic;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  /**
   * The back-area and release-button views are kept only so unbind can remove their click
   * listeners.
   */
  private View llBackView;

  private View btnReleaseView;

  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    target.mRecyclerTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRecyclerTopic'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mEditText'", EditText.class);

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onViewClicked'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerTopic = null;
    target.mEditText = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;

  }
}
