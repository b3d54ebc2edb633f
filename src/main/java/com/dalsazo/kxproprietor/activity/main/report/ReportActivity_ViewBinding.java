/*
 * Binds ReportActivity's tab bar, empty-state layout, record list and search box into its fields.
 * It also sends clicks on the back view and the date-filter view to onViewClicked. All six ids are
 * required, so a layout missing one fails while the binding is built. unbind nulls the four fields
 * and removes both listeners, which would otherwise keep the activity reachable through the
 * captured target.
 */
package com.dalsazo.kxproprietor.activity.main.report;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalsazo.kxproprietor.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;
    /**
     * The two click-only views have no target fields and are kept here only so unbind can remove
     * their listeners.
     */
    private View viewLlBack;
    private View viewLayoutFilterDate;

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'view'", ViewGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        this.viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.layout_filter_date, "method 'onViewClicked'");
        this.viewLayoutFilterDate = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        ReportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTabLayout = null;
        target.view = null;
        target.recyclerView = null;
        target.mEditText = null;
        this.viewLlBack.setOnClickListener(null);
        this.viewLlBack = null;
        this.viewLayoutFilterDate.setOnClickListener(null);
        this.viewLayoutFilterDate = null;
    }
}
