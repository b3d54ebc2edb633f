/*
 * Butter Knife binding for TopicAdapter.ViewHolder. It finds the badge image, title text and
 * divider image in the row and assigns them to the holder's fields. unbind nulls those fields and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopicAdapter.ViewHolder target;

    public TopicAdapter$ViewHolder_ViewBinding(TopicAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mImageTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImageTop'", ImageView.class);
        target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTv_title'", TextView.class);
        // The divider is looked up under the id line but stored in mImageLine.
        target.mImageLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mImageLine'", ImageView.class);
    }

    @Override
    public void unbind() {
        TopicAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageTop = null;
        target.mTv_title = null;
        target.mImageLine = null;
    }
}
