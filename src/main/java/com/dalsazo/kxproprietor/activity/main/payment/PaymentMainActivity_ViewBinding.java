/*
 * Binds the payment screen's four clickable views to PaymentMainActivity.onViewClicked and keeps
 * them so unbind can detach the listeners. The root view passed in must contain all four ids,
 * since findRequiredView throws when one is missing and uses the description string in its
 * message. Every listener forwards the tapped view, so the activity can switch on its id.
 * DebouncingOnClickListener drops further clicks until the current one has been handled, so a
 * double tap does not start two screens.
 */
package com.dalsazo.kxproprietor.activity.main.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PaymentMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses it as the bound flag.
     */
    private PaymentMainActivity target;
    private View backView;
    private View propertyView;
    private View electricView;
    private View waterView;

    public PaymentMainActivity_ViewBinding(final PaymentMainActivity paymentMainActivity, View view) {
        this.target = paymentMainActivity;
        View llBack = Utils.findRequiredView(view, R.id.ll_back, "method 'onViewClicked'");
        this.backView = llBack;
        llBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentMainActivity.onViewClicked(view);
            }
        });
        View layoutProperty = Utils.findRequiredView(view, R.id.layout_property, "method 'onViewClicked'");
        this.propertyView = layoutProperty;
        layoutProperty.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentMainActivity.onViewClicked(view);
            }
        });
        View layoutElectric = Utils.findRequiredView(view, R.id.layout_electric, "method 'onViewClicked'");
        this.electricView = layoutElectric;
        layoutElectric.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentMainActivity.onViewClicked(view);
            }
        });
        View layoutWater = Utils.findRequiredView(view, R.id.layout_water, "method 'onViewClicked'");
        this.waterView = layoutWater;
        layoutWater.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                paymentMainActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (this.target != null) {
            this.target = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.propertyView.setOnClickListener(null);
            this.propertyView = null;
            this.electricView.setOnClickListener(null);
            this.electricView = null;
            this.waterView.setOnClickListener(null);
            this.waterView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
