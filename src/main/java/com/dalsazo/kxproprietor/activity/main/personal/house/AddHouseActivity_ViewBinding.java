/*
 * Connects AddHouseActivity to its layout. The constructor assigns the five view fields and routes
 * clicks on the identity picker, room picker, back and add views into onViewClicked, keeping each
 * of those four views for unbind. unbind nulls the fields, detaches the four listeners, and throws
 * if called a second time.
 */
package com.dalsazo.kxproprietor.activity.main.personal.house;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class AddHouseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind call throw.
     */
    private AddHouseActivity target;

    private View viewSelIdentity;

    private View viewSelRoom;

    private View viewBack;

    private View viewAddHouse;

    public AddHouseActivity_ViewBinding(final AddHouseActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        // The identity and room views serve both as fields and as click targets. One required
        // lookup is cast to TextView for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_sel_identity, "field 'tvSelIdentity' and method 'onViewClicked'");
        target.tvSelIdentity = Utils.castView(view, R.id.tv_sel_identity, "field 'tvSelIdentity'", TextView.class);
        viewSelIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sel_room, "field 'tvSelRoom' and method 'onViewClicked'");
        target.tvSelRoom = Utils.castView(view, R.id.tv_sel_room, "field 'tvSelRoom'", TextView.class);
        viewSelRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIdentityErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_identity_error_hint, "field 'tvIdentityErrorHint'", TextView.class);
        // lineDivider is kept as a plain View, so no cast is needed.
        target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // Each listener only forwards the clicked view; onViewClicked picks the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_house, "method 'onViewClicked'");
        viewAddHouse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddHouseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;
        target.tvSelIdentity = null;
        target.tvSelRoom = null;
        target.tvIdentityErrorHint = null;
        target.lineDivider = null;

        // Listeners are detached after the fields are cleared, so the four clicked views stop
        // holding the activity.
        viewSelIdentity.setOnClickListener(null);
        viewSelIdentity = null;
        viewSelRoom.setOnClickListener(null);
        viewSelRoom = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAddHouse.setOnClickListener(null);
        viewAddHouse = null;
    }
}
