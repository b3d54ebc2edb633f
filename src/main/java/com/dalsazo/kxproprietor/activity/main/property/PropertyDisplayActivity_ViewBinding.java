/*
 * Finds the activity's views in a root view, stores them in its annotated fields and routes clicks
 * on eight views to onViewClicked. The constructor does all the binding in one pass. unbind later
 * clears the fields and the listeners so the activity's views are no longer referenced. Each
 * clickable view is kept in its own field here only so that unbind can remove its listener.
 */
package com.dalsazo.kxproprietor.activity.main.property;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PropertyDisplayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private PropertyDisplayActivity target;

    private View viewBtnPropertyBulletin;
    private View viewBtnPropertyStyle;
    private View viewRlvStartTime;
    private View viewRlvEndTime;
    private View viewTvSure;
    private View viewTvFilter;
    private View viewTvResetFilter;
    private View viewIvBack;

    public PropertyDisplayActivity_ViewBinding(final PropertyDisplayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing from the
        // layout or the view has another type.
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
        // The two tab buttons are both stored in a field and given a click listener, so they are
        // looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.btn_property_bulletin, "field 'btnPropertyBulletin' and method 'onViewClicked'");
        target.btnPropertyBulletin = Utils.castView(view, R.id.btn_property_bulletin, "field 'btnPropertyBulletin'", Button.class);
        viewBtnPropertyBulletin = view;
        // DebouncingOnClickListener drops a further click that arrives before the main thread has
        // run its pending reset, adding to the per-id 1000 ms check in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_property_style, "field 'btnPropertyStyle' and method 'onViewClicked'");
        target.btnPropertyStyle = Utils.castView(view, R.id.btn_property_style, "field 'btnPropertyStyle'", Button.class);
        viewBtnPropertyStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data_hint, "field 'tvNotData'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'etKeyWord'", EditText.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        // The back icon, filter, date rows, reset and confirm views have no field in the activity;
        // they are looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'");
        viewTvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlv_start_time, "method 'onViewClicked'");
        viewRlvStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlv_end_time, "method 'onViewClicked'");
        viewRlvEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_filter, "method 'onViewClicked'");
        viewTvResetFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PropertyDisplayActivity target = this.target;
        // A second call fails here instead of silently repeating the clean-up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so an unbind that fails partway still counts as done.
        this.target = null;

        target.swRefresh = null;
        target.btnPropertyBulletin = null;
        target.btnPropertyStyle = null;
        target.rvContent = null;
        target.tvStartTime = null;
        target.tvNotData = null;
        target.tvEndTime = null;
        target.etKeyWord = null;
        target.llFilter = null;

        // Listeners are removed as well as the references, so a click after unbind no longer
        // reaches the released activity.
        viewBtnPropertyBulletin.setOnClickListener(null);
        viewBtnPropertyBulletin = null;
        viewBtnPropertyStyle.setOnClickListener(null);
        viewBtnPropertyStyle = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvFilter.setOnClickListener(null);
        viewTvFilter = null;
        viewRlvStartTime.setOnClickListener(null);
        viewRlvStartTime = null;
        viewRlvEndTime.setOnClickListener(null);
        viewRlvEndTime = null;
        viewTvResetFilter.setOnClickListener(null);
        viewTvResetFilter = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
