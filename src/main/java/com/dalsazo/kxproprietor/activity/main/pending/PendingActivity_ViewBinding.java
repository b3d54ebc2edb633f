/*
 * Connects PendingActivity to its layout. The constructor looks up the list and no-data views into
 * the activity's fields and routes taps on the back row to onViewClicked, and unbind reverses all
 * of it.
 */
package com.dalsazo.kxproprietor.activity.main.pending;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PendingActivity_ViewBinding implements Unbinder {
    private PendingActivity target;

    /**
     * Kept so unbind can still detach the back row's listener.
     */
    private View clickView;

    public PendingActivity_ViewBinding(final PendingActivity activity, View source) {
        target = activity;


        // Throws if the id is missing from the layout or the view has another type; the quoted
        // text names the field in that error.
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        
        activity.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mLayoutNodata'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PendingActivity activity = target;
        if (activity == null) {
            // A second unbind fails here, since the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
        }

        activity.mRecyclerView = null;
        activity.mLayoutNodata = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
