/*
 * Butter Knife binding for ReleaseActivity. The constructor looks up the title, body and image
 * grid views and assigns them to the activity's fields. It also routes clicks on the back and
 * release views to onViewClicked through debouncing listeners. unbind reverses all of this and may
 * run only once; a second call throws IllegalStateException.
 */
package com.dalsazo.kxproprietor.activity.main.topic.release;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
    private ReleaseActivity target;
    /**
     * Held only so unbind can detach its click listener.
     */
    private View backView;
    private View releaseView;

    public ReleaseActivity_ViewBinding(final ReleaseActivity releaseActivity, View view) {
        this.target = releaseActivity;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout mismatch shows up at bind time.
        releaseActivity.mEditTitle = (EditText) Utils.findRequiredViewAsType(view, R.id.edit_title, "field 'mEditTitle'", EditText.class);
        releaseActivity.mEditContext = (EditText) Utils.findRequiredViewAsType(view, R.id.edit_context, "field 'mEditContext'", EditText.class);
        releaseActivity.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        View backView = Utils.findRequiredView(view, R.id.ll_back, "method 'onViewClicked'");
        this.backView = backView;
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled, so a quick double tap on release reaches onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                releaseActivity.onViewClicked(view);
            }
        });
        View releaseView = Utils.findRequiredView(view, R.id.btn_release, "method 'onViewClicked'");
        this.releaseView = releaseView;
        releaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                releaseActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseActivity releaseActivity = this.target;
        if (releaseActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call fail the check above.
        this.target = null;
        releaseActivity.mEditTitle = null;
        releaseActivity.mEditContext = null;
        releaseActivity.mRecyclerView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.releaseView.setOnClickListener(null);
        this.releaseView = null;
    }
}
