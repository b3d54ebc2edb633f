/*
 * Wires ManagerActivity's back control. The constructor finds the required ll_back view and
 * attaches a debouncing listener that calls onViewClicked. unbind detaches it and clears the
 * target, and a second call throws.
 */
package com.dalsazo.kxproprietor.activity.main.message.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ManagerActivity_ViewBinding implements Unbinder {
    private ManagerActivity target;

    /**
     * Kept only so unbind can detach its listener.
     */
    private View viewBack;

    public ManagerActivity_ViewBinding(final ManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ManagerActivity target = this.target;
        // Guards against a second unbind, which throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
