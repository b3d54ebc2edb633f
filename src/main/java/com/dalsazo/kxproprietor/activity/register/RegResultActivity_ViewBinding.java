/*
 * Wires RegResultActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it to the target.
 * For the four clickable ids it also keeps the view and sets a debouncing listener that forwards
 * the click to onViewClicked. unbind reverses all of this: it clears every field and listener and
 * may run only once.
 */
package com.dalsazo.kxproprietor.activity.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class RegResultActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; its being null is how a second unbind is
     * detected.
     */
    private RegResultActivity target;

    /**
     * The clickable views are held here so that unbind can detach their listeners after the
     * target's fields have been cleared.
     */
    private View showMoreView;
    private View hideMoreView;
    private View backView;
    private View understoodView;

    public RegResultActivity_ViewBinding(final RegResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tvNationality'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.llShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
        // Views that serve both as a field and as a click source are found once with
        // findRequiredView and then cast, so one lookup serves both uses.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore' and method 'onViewClicked'");
        target.tvShowMore = Utils.castView(view, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
        showMoreView = view;
        // DebouncingOnClickListener drops clicks that arrive too close together across the app;
        // onViewClicked adds its own per-id 1000 ms check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hide_more, "field 'tvHideMore' and method 'onViewClicked'");
        target.tvHideMore = Utils.castView(view, R.id.tv_hide_more, "field 'tvHideMore'", TextView.class);
        hideMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // The certificate images are plain fields with no click handler.
        target.ivCertificateOne = Utils.findRequiredViewAsType(source, R.id.iv_certificate_one, "field 'ivCertificateOne'", ImageView.class);
        target.ivCertificateTwo = Utils.findRequiredViewAsType(source, R.id.iv_certificate_two, "field 'ivCertificateTwo'", ImageView.class);
        // iv_back and tv_understood only trigger onViewClicked, so no activity field is assigned
        // for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_understood, "method 'onViewClicked'");
        understoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    public void unbind() {
        RegResultActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind fails at the check above.
        this.target = null;

        target.tvTitleName = null;
        target.ivHead = null;
        target.tvName = null;
        target.ivTag = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvId = null;
        target.tvEmail = null;
        target.tvSex = null;
        target.tvNationality = null;
        target.tvBirthday = null;
        target.tvWorkAddress = null;
        target.rvPhoto = null;
        target.llShowMore = null;
        target.tvShowMore = null;
        target.tvHideMore = null;
        target.ivCertificateOne = null;
        target.ivCertificateTwo = null;

        // Detaching the listeners drops the anonymous classes' reference to the activity, which
        // would otherwise live as long as the views.
        showMoreView.setOnClickListener(null);
        showMoreView = null;
        hideMoreView.setOnClickListener(null);
        hideMoreView = null;
        backView.setOnClickListener(null);
        backView = null;
        understoodView.setOnClickListener(null);
        understoodView = null;
    }
}
