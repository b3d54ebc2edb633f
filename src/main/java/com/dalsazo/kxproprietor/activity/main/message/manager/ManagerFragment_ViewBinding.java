/*
 * Binds ManagerFragment's recycler view, no-data group and back click to views found under the
 * source root. unbind nulls both fields and removes the back listener.
 */
package com.dalsazo.kxproprietor.activity.main.message.manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ManagerFragment_ViewBinding implements Unbinder {
    private ManagerFragment target;

    private View viewBack;

    public ManagerFragment_ViewBinding(ManagerFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view is of the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'view'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener forwards filtered clicks to the fragment's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ManagerFragment target = this.target;
        // Throws when the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.view = null;

        // Detaching the listener drops the reference the anonymous listener holds to the fragment.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
