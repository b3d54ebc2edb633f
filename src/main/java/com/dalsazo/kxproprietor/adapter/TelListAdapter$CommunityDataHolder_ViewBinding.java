/*
 * Butter Knife binding for TelListAdapter.CommunityDataHolder. It looks up the required text and
 * phone-icon views in the row and assigns them to the holder, and unbind nulls them. Calling
 * unbind again after the first time throws IllegalStateException.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class TelListAdapter$CommunityDataHolder_ViewBinding implements Unbinder {
    private TelListAdapter.CommunityDataHolder target;

    public TelListAdapter$CommunityDataHolder_ViewBinding(TelListAdapter.CommunityDataHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the layout lacks the id or the view has
        // another type.
        target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
        target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    }

    @Override
    public void unbind() {
        TelListAdapter.CommunityDataHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProperty = null;
        target.ivTel = null;
    }
}
