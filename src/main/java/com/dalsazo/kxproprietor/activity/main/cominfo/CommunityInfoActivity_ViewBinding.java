/*
 * Connects CommunityInfoActivity's annotated fields and its back-click handler to views inside a
 * given root view, and undoes that on unbind. The constructor looks up each field by resource id
 * with ButterKnife's required lookups, which throw when a view is missing or has another type. The
 * layout must therefore contain all twelve field ids plus ll_back. unbind may run once; it clears
 * the target's view fields and removes the back listener.
 */
package com.dalsazo.kxproprietor.activity.main.cominfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class CommunityInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are written. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private CommunityInfoActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View backView;

    public CommunityInfoActivity_ViewBinding(final CommunityInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTv_com_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTv_com_name'", TextView.class);
        target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
        target.mTv_years = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'mTv_years'", TextView.class);
        target.mTv_belong = Utils.findRequiredViewAsType(source, R.id.tv_belonging, "field 'mTv_belong'", TextView.class);
        target.mTv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTv_address'", TextView.class);
        target.mTv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTv_area'", TextView.class);
        target.mTv_compamy = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTv_compamy'", TextView.class);
        target.mTv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTv_rate'", TextView.class);
        target.mTv_greening = Utils.findRequiredViewAsType(source, R.id.tv_greening, "field 'mTv_greening'", TextView.class);
        target.mTv_houses = Utils.findRequiredViewAsType(source, R.id.tv_households, "field 'mTv_houses'", TextView.class);
        target.mTv_parking = Utils.findRequiredViewAsType(source, R.id.tv_parking, "field 'mTv_parking'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its re-enable
        // runnable, posted on the view, has run. Quick repeated taps on back therefore reach
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityInfoActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTv_com_name = null;
        target.mTv_name = null;
        target.mTv_years = null;
        target.mTv_belong = null;
        target.mTv_address = null;
        target.mTv_area = null;
        target.mTv_compamy = null;
        target.mTv_rate = null;
        target.mTv_greening = null;
        target.mTv_houses = null;
        target.mTv_parking = null;
        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
