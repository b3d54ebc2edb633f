/*
 * Butter Knife view binding for SwitchAdapter.ViewHolder. The constructor finds the three required
 * TextViews in the row view and assigns them to the holder's fields, and unbind clears those
 * fields again. A missing view or a wrong type fails during construction, and unbind may run only
 * once.
 */
package com.dalsazo.kxproprietor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class SwitchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SwitchAdapter.ViewHolder target;

    public SwitchAdapter$ViewHolder_ViewBinding(SwitchAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTextName'", TextView.class);
        target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
        target.mTextUnblind = Utils.findRequiredViewAsType(source, R.id.text_unblind, "field 'mTextUnblind'", TextView.class);
    }

    @Override
    public void unbind() {
        SwitchAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextName = null;
        target.mTvSetting = null;
        target.mTextUnblind = null;
    }
}
