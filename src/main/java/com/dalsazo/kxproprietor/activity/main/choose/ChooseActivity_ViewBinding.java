/*
 * Connects ChooseActivity's layout to its fields and handlers. The constructor finds the
 * current-community text and the list by id and assigns them into the activity. It then routes
 * both the back view and the add button to onViewClicked, which tells them apart by id. unbind
 * clears the fields and both listeners.
 */
package com.dalsazo.kxproprietor.activity.main.choose;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ChooseActivity_ViewBinding implements Unbinder {
    private ChooseActivity target;

    private View backView;

    private View blindView;

    public ChooseActivity_ViewBinding(final ChooseActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent or the view is of another type; the
        // description string names what was being bound.
        target.mTextCommunity = Utils.findRequiredViewAsType(source, R.id.tv_use_community, "field 'mTextCommunity'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        // Debounced listeners drop rapid repeat taps, and one handler method serves both views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_blind, "method 'onViewClicked'");
        blindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseActivity target = this.target;
        // Calling unbind twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextCommunity = null;
        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
        blindView.setOnClickListener(null);
        blindView = null;
    }
}
