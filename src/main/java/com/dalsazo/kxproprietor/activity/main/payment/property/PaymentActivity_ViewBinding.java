/*
 * Binds the payment screen's views to fields on a PaymentActivity and sends clicks on seven views
 * to its single onViewClicked handler, using ButterKnife helpers. The constructor looks up every
 * view in the given root, fails if one is absent, and keeps a reference to each clickable view.
 * unbind must run once, after binding, to null the activity's view fields and detach every click
 * listener.
 */
package com.dalsazo.kxproprietor.activity.main.payment.property;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    private PaymentActivity target;

    /**
     * Views kept only so unbind can remove their click listeners; they are not exposed to the
     * activity.
     */
    private View rlSelAllView;
    private View tvPayView;
    private View ivBackView;
    private View tvAdvancePaymentView;
    private View rlPaymentRecordView;
    private View rlAllBillView;
    private View ivCloseHintView;

    /**
     * Every lookup below is required, so a layout lacking any listed id makes this constructor
     * throw instead of leaving a field null.
     */
    public PaymentActivity_ViewBinding(PaymentActivity target, View view) {
        this.target = target;
        // The quoted text only names the field in the error message raised when the id is missing
        // or the view has the wrong type.
        target.tvTitleName = Utils.findRequiredViewAsType(view, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvCurrentHouse = Utils.findRequiredViewAsType(view, R.id.tv_current_house, "field 'tvCurrentHouse'", TextView.class);
        target.tvAllUnpaidAmount = Utils.findRequiredViewAsType(view, R.id.tv_all_unpaid_amount, "field 'tvAllUnpaidAmount'", TextView.class);
        // The field evBillDetail is filled from the view with id ev_record, so the field name and
        // the layout id differ.
        target.evBillDetail = Utils.findRequiredViewAsType(view, R.id.ev_record, "field 'evBillDetail'", ExpandableListView.class);
        target.ivSelAll = Utils.findRequiredViewAsType(view, R.id.iv_sel_all, "field 'ivSelAll'", ImageView.class);
        target.tvAllAmount = Utils.findRequiredViewAsType(view, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
        target.rlArrearsHint = Utils.findRequiredViewAsType(view, R.id.rl_arrears_hint, "field 'rlArrearsHint'", RelativeLayout.class);
        // Views that are both a field and a click target are looked up once as plain Views, then
        // cast, so the same instance gets the field and the listener.
        View view1 = Utils.findRequiredView(view, R.id.rl_sel_all, "field 'rlSelAll' and method 'onViewClicked'");
        target.rlSelAll = Utils.castView(view1, R.id.rl_sel_all, "field 'rlSelAll'", RelativeLayout.class);
        rlSelAllView = view1;
        // The debouncing listener drops clicks that arrive too close together, so a rapid double
        // tap on Pay calls onViewClicked only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view2, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Back, advance payment, payment record, all bills and close-hint get only a click
        // listener; the activity holds no field for them.
        View view3 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_advance_payment, "method 'onViewClicked'");
        tvAdvancePaymentView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.rl_payment_record, "method 'onViewClicked'");
        rlPaymentRecordView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.rl_all_bill, "method 'onViewClicked'");
        rlAllBillView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.iv_close_hint, "method 'onViewClicked'");
        ivCloseHintView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Throws IllegalStateException when called a second time, because target is already null by
     * then.
     */
    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the other work, so a repeat call fails at the null check above
        // rather than clearing fields twice.
        this.target = null;

        target.tvTitleName = null;
        target.tvCurrentHouse = null;
        target.tvAllUnpaidAmount = null;
        target.evBillDetail = null;
        target.ivSelAll = null;
        target.tvAllAmount = null;
        target.rlArrearsHint = null;
        target.rlSelAll = null;
        target.tvPay = null;

        // Removing each listener stops a later click from reaching the released activity through
        // the anonymous listener's captured target.
        rlSelAllView.setOnClickListener(null);
        rlSelAllView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvAdvancePaymentView.setOnClickListener(null);
        tvAdvancePaymentView = null;
        rlPaymentRecordView.setOnClickListener(null);
        rlPaymentRecordView = null;
        rlAllBillView.setOnClickListener(null);
        rlAllBillView = null;
        ivCloseHintView.setOnClickListener(null);
        ivCloseHintView = null;
    }
}
