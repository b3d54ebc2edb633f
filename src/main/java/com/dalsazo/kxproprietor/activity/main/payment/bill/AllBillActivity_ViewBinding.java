/*
 * Fills AllBillActivity's view fields from the inflated layout and routes clicks on the select-all
 * box, the pay button and the back icon to its onViewClicked. Each required lookup throws when the
 * id is missing, and castView also throws when the view has the wrong type, naming the field or
 * method in the message. The three clickable views are kept here so unbind can remove their
 * listeners. unbind also nulls every bound field on the activity.
 */
package com.dalsazo.kxproprietor.activity.main.payment.bill;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class AllBillActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind checks it to refuse a second call.
     */
    private AllBillActivity target;
    private View ivSelAllView;
    private View tvPayView;
    private View backView;

    public AllBillActivity_ViewBinding(final AllBillActivity target, View source) {
        this.target = target;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvCurrentHouse = Utils.findRequiredViewAsType(source, R.id.tv_current_house, "field 'tvCurrentHouse'", TextView.class);
        target.evBillDetail = Utils.findRequiredViewAsType(source, R.id.ev_record, "field 'evBillDetail'", ExpandableListView.class);
        // This view is both a field and a click target, so it is looked up once as a plain View
        // and then cast for the field.
        View iv_sel_all = Utils.findRequiredView(source, R.id.iv_sel_all, "field 'ivSelAll' and method 'onViewClicked'");
        target.ivSelAll = Utils.castView(iv_sel_all, R.id.iv_sel_all, "field 'ivSelAll'", ImageView.class);

        ivSelAllView = iv_sel_all;
        // DebouncingOnClickListener ignores clicks until the current one has been handled, so a
        // quick double tap does not toggle select-all twice.
        iv_sel_all.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        View tv_pay = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(tv_pay, R.id.tv_pay, "field 'tvPay'", TextView.class);

        tvPayView = tv_pay;
        tv_pay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tvNotData'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);

        // The back icon has no field on the activity; only its listener is bound.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        AllBillActivity target = this.target;
        if (target != null) {
            this.target = null;
            // After this, the activity's view fields are null, so it must not touch them once
            // unbound.
            target.tvTitleName = null;
            target.tvCurrentHouse = null;
            target.evBillDetail = null;
            target.ivSelAll = null;
            target.tvPay = null;
            target.tvPayAmount = null;
            target.tvNotData = null;
            target.rlBottom = null;

            ivSelAllView.setOnClickListener(null);
            ivSelAllView = null;
            tvPayView.setOnClickListener(null);
            tvPayView = null;
            backView.setOnClickListener(null);
            backView = null;
        } else {
            // A repeated unbind after a successful one ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
