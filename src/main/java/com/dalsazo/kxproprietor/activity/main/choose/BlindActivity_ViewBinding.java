/*
 * Connects BlindActivity's layout to its fields and click handler. The constructor looks up the
 * search field and the list by id, stores them in the activity and wires the back view to
 * onViewClicked; unbind undoes all of this.
 */
package com.dalsazo.kxproprietor.activity.main.choose;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class BlindActivity_ViewBinding implements Unbinder {
    private BlindActivity target;

    private View backView;

    public BlindActivity_ViewBinding(final BlindActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from source or has the wrong type; the text
        // names the field in that error.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_community, "field 'mEditText'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        // The debounced listener drops rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BlindActivity target = this.target;
        // A second unbind fails at once instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
