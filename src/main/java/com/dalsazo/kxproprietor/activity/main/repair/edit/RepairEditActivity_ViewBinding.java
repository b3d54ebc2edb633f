/*
 * Binds the repair edit screen's views into a RepairEditActivity and routes clicks on five views
 * to its onViewClicked; unbind undoes both. The constructor looks up each view by id in the source
 * hierarchy and stores it in the target's field. For each clickable view it also keeps its own
 * reference so the listener can be removed later. Every lookup is required, so a layout missing
 * any of these ids fails while the binding is being built rather than on first use. unbind may run
 * only once, and after it the target's bound fields are null and the views hold no listener.
 */
package com.dalsazo.kxproprietor.activity.main.repair.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class RepairEditActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private RepairEditActivity target;
    /**
     * Kept only so unbind can detach its listener; the back button has no matching field on the
     * target.
     */
    private View viewIvBack;
    private View viewIvRepairImage;
    private View viewTvRight;
    private View viewTvBookingTime;
    private View viewTvRepairType;

    public RepairEditActivity_ViewBinding(final RepairEditActivity target, View source) {
        this.target = target;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        // The description names both the field and the method, so the exception for a missing view
        // says what needed it.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        this.viewTvRight = view;
        // Each listener captures target, so the view keeps the activity reachable until unbind
        // removes it; all five views share onViewClicked, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_repair_type, "field 'tvRepairType' and method 'onViewClicked'");
        target.tvRepairType = Utils.castView(view2, R.id.tv_repair_type, "field 'tvRepairType'", TextView.class);
        this.viewTvRepairType = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_repair_image, "field 'ivRepairImage' and method 'onViewClicked'");
        target.ivRepairImage = Utils.castView(view3, R.id.iv_repair_image, "field 'ivRepairImage'", ImageView.class);
        this.viewIvRepairImage = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAddHint = Utils.findRequiredViewAsType(source, R.id.tv_add_hint, "field 'tvAddHint'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_booking_time, "field 'tvBookingTime' and method 'onViewClicked'");
        target.tvBookingTime = Utils.castView(view4, R.id.tv_booking_time, "field 'tvBookingTime'", TextView.class);
        this.viewTvBookingTime = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for its click, so unbind clears just its listener and no target field.
        View view5 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.viewIvBack = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RepairEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so a second unbind call stops at the guard above.
        this.target = null;
        target.tvTitleName = null;
        target.tvRight = null;
        target.tvRepairType = null;
        target.etDescription = null;
        target.ivRepairImage = null;
        target.tvAddHint = null;
        target.tvBookingTime = null;
        // Removing the listeners drops the anonymous classes that hold the activity, so it can be
        // collected even if the views outlive it.
        this.viewTvRight.setOnClickListener(null);
        this.viewTvRight = null;
        this.viewTvRepairType.setOnClickListener(null);
        this.viewTvRepairType = null;
        this.viewIvRepairImage.setOnClickListener(null);
        this.viewIvRepairImage = null;
        this.viewTvBookingTime.setOnClickListener(null);
        this.viewTvBookingTime = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
    }
}
