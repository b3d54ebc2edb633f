/*
 * Butter Knife binding for WorkLogAdapter.ViewHolder. The constructor finds each required view in
 * the row, assigns it to the holder's field, and wires the rootView click to the holder's
 * onViewClicked. unbind nulls every field and detaches that click listener. It may be called only
 * once; a second call throws IllegalStateException.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.weight.CircleImageLayout;

public class WorkLogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WorkLogAdapter.ViewHolder target;

    /**
     * The root view is kept here so unbind can clear its click listener after the holder's fields
     * are nulled.
     */
    private View clickView;

    public WorkLogAdapter$ViewHolder_ViewBinding(final WorkLogAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mImageHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImageHead'", ImageView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextName'", TextView.class);
        target.mTvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing_context, "field 'mTvProcessing'", TextView.class);
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTextDate'", TextView.class);
        target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish_context, "field 'mTvFinish'", TextView.class);
        target.mTvUnfinish = Utils.findRequiredViewAsType(source, R.id.tv_unfinish_context, "field 'mTvUnfinish'", TextView.class);
        target.circleImageLayout = Utils.findRequiredViewAsType(source, R.id.friendimage, "field 'circleImageLayout'", CircleImageLayout.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvComment'", TextView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mTvPraise'", TextView.class);
        // rootView is both a field and a click source, so it is found once as a plain View and
        // then cast to ViewGroup for the field.
        View view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
        target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", ViewGroup.class);
        clickView = view;
        // Butter Knife's DebouncingOnClickListener swallows rapid repeat clicks before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mImageLine = Utils.findRequiredViewAsType(source, R.id.line_space1, "field 'mImageLine'", ImageView.class);
    }

    @Override
    public void unbind() {
        WorkLogAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageHead = null;
        target.mTextName = null;
        target.mTvProcessing = null;
        target.mTextDate = null;
        target.mTvFinish = null;
        target.mTvUnfinish = null;
        target.circleImageLayout = null;
        target.mTvComment = null;
        target.mTvPraise = null;
        target.rootView = null;

        target.mImageLine = null;

        // Removes the listener that captured target, so the row view no longer calls into the
        // holder.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
