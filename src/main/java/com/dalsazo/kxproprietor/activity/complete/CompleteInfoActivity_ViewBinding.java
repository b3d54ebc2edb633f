/*
 * Connects CompleteInfoActivity to its inflated layout. The constructor looks up each annotated
 * view, stores it in the matching activity field, and gives ten clickable views a debouncing
 * listener that forwards to onViewClicked. The clickable views are also kept in this object's own
 * fields so that unbind can later detach their listeners. unbind may run only once: it clears the
 * target reference first, then nulls every bound field and removes every listener.
 */
package com.dalsazo.kxproprietor.activity.complete;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private CompleteInfoActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View viewShowMore;
    private View viewSelIdentity;
    private View viewSelRoom;
    private View viewWoman;
    private View viewMan;
    private View viewBirthday;
    private View viewNationality;
    private View viewBack;
    private View viewPhotoRule;
    private View viewSubmitRegister;

    /**
     * Every lookup is required: a missing id throws, and the quoted field or method text is used
     * in the message. A view that is both a field and a click target is found once, cast to its
     * field type and then given a listener.
     */
    public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore' and method 'onViewClicked'");
        target.tvShowMore = Utils.castView(view, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
        viewShowMore = view;
        // ButterKnife's debouncing listener drops clicks that arrive too soon after an accepted
        // one; onViewClicked applies its own DoubleClickUtil check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sel_identity, "field 'tvSelIdentity' and method 'onViewClicked'");
        target.tvSelIdentity = Utils.castView(view, R.id.tv_sel_identity, "field 'tvSelIdentity'", TextView.class);
        viewSelIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use the typed lookup directly, with no listener.
        target.tvIdentityErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_identity_error_hint, "field 'tvIdentityErrorHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sel_room, "field 'tvSelRoom' and method 'onViewClicked'");
        target.tvSelRoom = Utils.castView(view, R.id.tv_sel_room, "field 'tvSelRoom'", TextView.class);
        viewSelRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_woman, "field 'btnWoman' and method 'onViewClicked'");
        target.btnWoman = Utils.castView(view, R.id.btn_woman, "field 'btnWoman'", Button.class);
        viewWoman = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_man, "field 'btnMan' and method 'onViewClicked'");
        target.btnMan = Utils.castView(view, R.id.btn_man, "field 'btnMan'", Button.class);
        viewMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthDay' and method 'onViewClicked'");
        target.tvBirthDay = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthDay'", TextView.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nationality, "field 'tvCountry' and method 'onViewClicked'");
        target.tvCountry = Utils.castView(view, R.id.tv_nationality, "field 'tvCountry'", TextView.class);
        viewNationality = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etWorkAddress = Utils.findRequiredViewAsType(source, R.id.et_work_address, "field 'etWorkAddress'", EditText.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        // These three ids have no field in the activity and are bound for clicks only, so their
        // description strings name just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_photo_rule, "method 'onViewClicked'");
        viewPhotoRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_register, "method 'onViewClicked'");
        viewSubmitRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before any clearing, so a second
        // call hits the null check and throws instead of running twice.
        CompleteInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree.
        target.tvTitleName = null;
        target.tvName = null;
        target.rvPhoto = null;
        target.tvShowMore = null;
        target.tvSelIdentity = null;
        target.tvIdentityErrorHint = null;
        target.tvSelRoom = null;
        target.btnWoman = null;
        target.btnMan = null;
        target.tvBirthDay = null;
        target.tvCountry = null;
        target.etEmail = null;
        target.etWorkAddress = null;
        target.llMore = null;


        // Listeners are removed through the retained views because three of them have no activity
        // field through which to reach them.
        viewShowMore.setOnClickListener(null);
        viewShowMore = null;
        viewSelIdentity.setOnClickListener(null);
        viewSelIdentity = null;
        viewSelRoom.setOnClickListener(null);
        viewSelRoom = null;
        viewWoman.setOnClickListener(null);
        viewWoman = null;
        viewMan.setOnClickListener(null);
        viewMan = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewNationality.setOnClickListener(null);
        viewNationality = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPhotoRule.setOnClickListener(null);
        viewPhotoRule = null;
        viewSubmitRegister.setOnClickListener(null);
        viewSubmitRegister = null;
    }
}
