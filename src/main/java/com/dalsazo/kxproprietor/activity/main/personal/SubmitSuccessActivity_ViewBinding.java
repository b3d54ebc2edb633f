/*
 * Attaches SubmitSuccessActivity to its layout. The title and hint views are looked up into
 * fields, while the back icon and the operate button are both stored as fields and given listeners
 * that forward to onViewClicked. unbind clears the fields, detaches both listeners and may run
 * only once.
 */
package com.dalsazo.kxproprietor.activity.main.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
    private SubmitSuccessActivity target;

    /**
     * operateView and backView repeat tvOperate and ivBack, so the listeners can still be removed
     * after the activity's fields are nulled.
     */
    private View operateView;

    private View backView;

    public SubmitSuccessActivity_ViewBinding(final SubmitSuccessActivity activity, View source) {
        target = activity;


        activity.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        View view;
        // One lookup serves both the ivBack field and the click binding; castView throws if the
        // view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        
        activity.tvSuccessHint = Utils.findRequiredViewAsType(source, R.id.tv_success_hint, "field 'tvSuccessHint'", TextView.class);
        View view1;
        // Same dual lookup for the operate button, cast to TextView for the field.
        view1 = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
        activity.tvOperate = Utils.castView(view1, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        operateView = view1;
        // A tap here makes onViewClicked set RESULT_OK with intent_is_refresh and finish the
        // activity.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubmitSuccessActivity activity = target;
        if (activity == null) {
            // Reached on a second unbind, because target was cleared the first time.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
        }

        activity.tvTitleName = null;
        activity.ivBack = null;
        activity.tvSuccessHint = null;
        activity.tvOperate = null;

        // Detaching both listeners stops the views from calling back into an activity whose fields
        // are already null.
        backView.setOnClickListener(null);
        backView = null;
        operateView.setOnClickListener(null);
        operateView = null;
    }
}
