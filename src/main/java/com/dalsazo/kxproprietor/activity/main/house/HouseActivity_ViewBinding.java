/*
 * Connects HouseActivity's six view fields and its click handler to views inside a given root, and
 * releases them on unbind. The required lookups throw if any id is absent or has the wrong type.
 * iv_add_person is both stored in a field and given a listener, while iv_back only gets a
 * listener. Both views are kept so unbind can remove those listeners.
 */
package com.dalsazo.kxproprietor.activity.main.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class HouseActivity_ViewBinding implements Unbinder {
    private HouseActivity target;

    private View addPersonView;
    private View backView;

    public HouseActivity_ViewBinding(final HouseActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
        target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
        target.tvPersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_person_number, "field 'tvPersonNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_person, "field 'ivAddPerson' and method 'onViewClicked'");
        // Casts the view already found, so a view with this id that is not an ImageView fails
        // here.
        target.ivAddPerson = Utils.castView(view, R.id.iv_add_person, "field 'ivAddPerson'", ImageView.class);
        addPersonView = view;
        // Both listeners are debounced and call the same onViewClicked, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HouseActivity target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleName = null;
        target.swRefresh = null;
        target.tvCommunityName = null;
        target.tvPersonNumber = null;
        target.ivAddPerson = null;
        target.rvPerson = null;

        addPersonView.setOnClickListener(null);
        addPersonView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
