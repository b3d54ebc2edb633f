/*
 * Connects ManagerInfoActivity's annotated fields and its click handler to the views under a given
 * root view. The constructor looks up each required view, casts it and assigns it to the activity.
 * For the five clickable ids it wraps onViewClicked in a debouncing listener and keeps the view so
 * that unbind can detach it. unbind reverses all of this and can succeed only once.
 */
package com.dalsazo.kxproprietor.activity.main.message.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class ManagerInfoActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; once it is null, the binding counts as
     * cleared.
     */
    private ManagerInfoActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View viewParise;

    private View viewSession;

    private View viewService;

    private View viewScore;

    private View viewBack;

    public ManagerInfoActivity_ViewBinding(final ManagerInfoActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type; the string
        // only goes into that error message.
        target.image_cover = Utils.findRequiredViewAsType(source, R.id.iamge_cover, "field 'image_cover'", ImageView.class);
        target.tv_classify = Utils.findRequiredViewAsType(source, R.id.classifyName, "field 'tv_classify'", TextView.class);
        target.personName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'personName'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        // iv_parise is both a field and a click target, so it is found once with findRequiredView
        // and then cast.
        view = Utils.findRequiredView(source, R.id.iv_parise, "field 'iv_parise' and method 'onViewClicked'");
        target.iv_parise = Utils.castView(view, R.id.iv_parise, "field 'iv_parise'", ImageView.class);
        viewParise = view;
        // The debouncing listener filters clicks that arrive in quick succession before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_session, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn_session, "field 'btn'", Button.class);
        viewSession = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.mtitleTip = Utils.findRequiredViewAsType(source, R.id.title_tip, "field 'mtitleTip'", TextView.class);
        target.mImageHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImageHead'", ImageView.class);
        target.mLayoutNo = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'mLayoutNo'", ViewGroup.class);
        target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mLayoutNodata'", ViewGroup.class);
        // layout_service, layout_score and ll_back have click handlers only and no activity field.
        view = Utils.findRequiredView(source, R.id.layout_service, "method 'onViewClicked'");
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_score, "method 'onViewClicked'");
        viewScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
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
        ManagerInfoActivity target = this.target;
        // A second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.image_cover = null;
        target.tv_classify = null;
        target.personName = null;
        target.tv_count = null;
        target.iv_parise = null;
        target.btn = null;
        target.mtitleTip = null;
        target.mImageHead = null;
        target.mLayoutNo = null;
        target.mLayoutNodata = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity.
        viewParise.setOnClickListener(null);
        viewParise = null;
        viewSession.setOnClickListener(null);
        viewSession = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewScore.setOnClickListener(null);
        viewScore = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
