/*
 * Binds TypeListActivity's view fields to views found by id under a given root, and sends title
 * clicks through a debouncing listener to onViewClicked. unbind clears every bound field and
 * detaches that listener; it can run only once, and a second call throws.
 */
package com.dalsazo.kxproprietor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class TypeListActivity_ViewBinding implements Unbinder {
    private TypeListActivity target;
    private View viewTvTitle;

    public TypeListActivity_ViewBinding(TypeListActivity target, View source) {
        this.target = target;
        target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'etKeyWord'", EditText.class);
        target.rlvSearchRoom = Utils.findRequiredViewAsType(source, R.id.rlv_search_room, "field 'rlvSearchRoom'", RelativeLayout.class);
        target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");

        View view;
        // One lookup serves both the tvTitle field and the click binding, and the view is kept so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewTvTitle = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the
        // previous one is handled; the activity adds its own 1000 ms check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llHistoryHint = Utils.findRequiredViewAsType(source, R.id.ll_history_hint, "field 'llHistoryHint'", LinearLayout.class);
        target.hsvTag = Utils.findRequiredViewAsType(source, R.id.hsv_tag, "field 'hsvTag'", HorizontalScrollView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data_hint, "field 'tvNotData'", TextView.class);
    }

    @Override
    public void unbind() {
        TypeListActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyWord = null;
        target.rlvSearchRoom = null;
        target.lineDivider = null;
        target.tvTitle = null;
        target.llHistoryHint = null;
        target.hsvTag = null;
        target.rvContent = null;
        target.tvNotData = null;

        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
    }
}
