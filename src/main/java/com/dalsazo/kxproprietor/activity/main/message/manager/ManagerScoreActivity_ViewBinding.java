/*
 * Binds ManagerScoreActivity's four rating bars and routes back and submit clicks to onViewClicked
 * through debouncing listeners. The clickable views are kept so unbind can detach them. unbind
 * clears the fields and listeners and can succeed only once.
 */
package com.dalsazo.kxproprietor.activity.main.message.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;
import com.kaelli.niceratingbar.NiceRatingBar;

public class ManagerScoreActivity_ViewBinding implements Unbinder {
    private ManagerScoreActivity target;

    private View viewBack;

    private View viewSubmit;

    public ManagerScoreActivity_ViewBinding(final ManagerScoreActivity target, View source) {
        this.target = target;

        View view;
        // The rating bars are bound as fields only; the activity sets their change listeners
        // itself in initView.
        target.mRatingBar_service = Utils.findRequiredViewAsType(source, R.id.ratingBar_service, "field 'mRatingBar_service'", NiceRatingBar.class);
        target.mRatingBar_professional = Utils.findRequiredViewAsType(source, R.id.ratingBar_professional, "field 'mRatingBar_professional'", NiceRatingBar.class);
        target.mRatingBar_efficiency = Utils.findRequiredViewAsType(source, R.id.ratingBar_efficiency, "field 'mRatingBar_efficiency'", NiceRatingBar.class);
        target.mRatingBar_composite = Utils.findRequiredViewAsType(source, R.id.ratingBar_composite, "field 'mRatingBar_composite'", NiceRatingBar.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        // The submit button has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.btn_sumbit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ManagerScoreActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRatingBar_service = null;
        target.mRatingBar_professional = null;
        target.mRatingBar_efficiency = null;
        target.mRatingBar_composite = null;

        // Removing the listeners drops their references to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
