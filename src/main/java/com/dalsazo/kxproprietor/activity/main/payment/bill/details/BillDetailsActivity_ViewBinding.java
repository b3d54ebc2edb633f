/*
 * Connects BillDetailsActivity's annotated fields to the views in its layout and routes clicks on
 * five views to its onViewClicked. The constructor looks up each required view by id and assigns
 * it to the activity's field. For each clickable view it keeps a reference here so that unbind can
 * detach the listener. Each listener is a ButterKnife DebouncingOnClickListener, which ignores
 * further clicks fired in quick succession after one is handled. unbind may run once, and it nulls
 * every field it set and removes the listeners.
 */
package com.dalsazo.kxproprietor.activity.main.payment.bill.details;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which treats null as a sign of a second call.
     */
    private BillDetailsActivity target;

    private View advancePaymentView;
    private View selAllView;
    private View closeHintView;
    private View backView;
    private View payView;

    public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field when the id is missing or the view has
        // another type; the description string serves only that message.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvCurrentHouse = Utils.findRequiredViewAsType(source, R.id.tv_current_house, "field 'tvCurrentHouse'", TextView.class);
        target.evBillDetail = Utils.findRequiredViewAsType(source, R.id.ev_record, "field 'evBillDetail'", ExpandableListView.class);
        target.ivSelAll = Utils.findRequiredViewAsType(source, R.id.iv_sel_all, "field 'ivSelAll'", ImageView.class);
        // rl_sel_all and tv_pay are both stored in the activity and wired for clicks, so each is
        // found once and then cast for the field.
        view = Utils.findRequiredView(source, R.id.rl_sel_all, "field 'rlSelAll' and method 'onViewClicked'");
        target.rlSelAll = Utils.castView(view, R.id.rl_sel_all, "field 'rlSelAll'", RelativeLayout.class);
        selAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlArrearsHint = Utils.findRequiredViewAsType(source, R.id.rl_arrears_hint, "field 'rlArrearsHint'", RelativeLayout.class);
        // iv_back, tv_advance_payment and iv_close_hint have no activity field; only their
        // listeners and the kept references use them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_advance_payment, "method 'onViewClicked'");
        advancePaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_hint, "method 'onViewClicked'");
        closeHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BillDetailsActivity target = this.target;
        // A second unbind fails here instead of dereferencing the views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;
        target.tvCurrentHouse = null;
        target.evBillDetail = null;
        target.ivSelAll = null;
        target.rlSelAll = null;
        target.tvAllAmount = null;
        target.tvPay = null;
        target.rlArrearsHint = null;

        // Removing the listeners drops the views' route back to the activity through the anonymous
        // listener classes.
        selAllView.setOnClickListener(null);
        selAllView = null;
        payView.setOnClickListener(null);
        payView = null;
        backView.setOnClickListener(null);
        backView = null;
        advancePaymentView.setOnClickListener(null);
        advancePaymentView = null;
        closeHintView.setOnClickListener(null);
        closeHintView = null;
    }
}
