/*
 * Attaches PersonalFragment to its inflated layout. The constructor writes each looked-up view
 * into the fragment's fields and gives each of the twelve clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked, which dispatches by view id. Every
 * clickable view is also kept in its own field here so unbind can clear its listener later; unbind
 * then nulls the fragment's fields and these references, and may run only once.
 */
package com.dalsazo.kxproprietor.activity.main.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private PersonalFragment target;

    /**
     * Same view as fragment.rlPropertyPayment, held separately so its listener can be detached
     * after the fragment's field is nulled.
     */
    private View paymentView;

    private View completeInfoView;

    private View openNoticeView;

    private View switchHouseView;

    private View addHouseView;

    private View restSettingView;

    private View changePhoneView;

    private View changePwdView;

    private View helpView;

    private View abortView;

    private View loginOutView;

    private View changeCommunityView;

    public PersonalFragment_ViewBinding(final PersonalFragment fragment, View source) {
        target = fragment;


        // Each lookup throws if the id is absent or the view has another type; the quoted
        // description names the field in that error.
        fragment.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
        
        fragment.ivHeadAvatar = Utils.findRequiredViewAsType(source, R.id.iv_head_avatar, "field 'ivHeadAvatar'", ImageView.class);
        
        fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        
        fragment.tvCompleteInfo = Utils.findRequiredViewAsType(source, R.id.tv_complete_info, "field 'tvCompleteInfo'", TextView.class);
        
        fragment.tvCurrentHouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_house_number, "field 'tvCurrentHouseNumber'", TextView.class);
        
        fragment.tvCurrentHouse = Utils.findRequiredViewAsType(source, R.id.tv_current_house, "field 'tvCurrentHouse'", TextView.class);
        
        fragment.tvNotDisturbMode = Utils.findRequiredViewAsType(source, R.id.tv_rest_setting, "field 'tvNotDisturbMode'", TextView.class);
        
        fragment.tvUnpaidSum = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_sum, "field 'tvUnpaidSum'", TextView.class);
        View view;
        // rlv_property_payment is both a field and a click target, so it is looked up once, cast
        // to RelativeLayout for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.rlv_property_payment, "field 'rlPropertyPayment' and method 'onViewClicked'");
        fragment.rlPropertyPayment = Utils.castView(view, R.id.rlv_property_payment, "field 'rlPropertyPayment'", RelativeLayout.class);
        paymentView = view;
        // Every listener here calls the same onViewClicked, which tells the rows apart by view id
        // and applies its own fast-repeat check on top of this debouncing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        
        fragment.tvOpenNoticeHint = Utils.findRequiredViewAsType(source, R.id.tv_open_notice_hint, "field 'tvOpenNoticeHint'", TextView.class);
        
        fragment.tvOpenNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_open_notice_content, "field 'tvOpenNoticeContent'", TextView.class);
        View view1;
        // Taps here open the profile screen through startPersonInfo with request code 7.
        view1 = Utils.findRequiredView(source, R.id.rlv_complete_info, "method 'onViewClicked'");
        completeInfoView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        View view2;
        // Taps open the system notification settings; onResume re-reads the notification state
        // when the user returns.
        view2 = Utils.findRequiredView(source, R.id.rl_open_notice, "method 'onViewClicked'");
        openNoticeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        View view3;
        // Taps open the house list with request code 20, whose result can trigger a full refresh.
        view3 = Utils.findRequiredView(source, R.id.rlv_switch_house, "method 'onViewClicked'");
        switchHouseView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        View view4;
        // Taps open AddHouseActivity with request code 9, whose result can lead on to the house
        // list.
        view4 = Utils.findRequiredView(source, R.id.tv_add_house, "method 'onViewClicked'");
        addHouseView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        View view5;
        // Taps open RestSettingActivity with request code 10, whose result relabels the rest row.
        view5 = Utils.findRequiredView(source, R.id.rlv_rest_setting, "method 'onViewClicked'");
        restSettingView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        View view6;
        // Taps start UpdatePhoneActivity without waiting for a result.
        view6 = Utils.findRequiredView(source, R.id.rlv_change_phone, "method 'onViewClicked'");
        changePhoneView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        View view7;
        // Taps start UpdatePwdActivity without waiting for a result.
        view7 = Utils.findRequiredView(source, R.id.rlv_change_pwd, "method 'onViewClicked'");
        changePwdView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        View view8;
        // Taps open the help PDF through PageNavigator.
        view8 = Utils.findRequiredView(source, R.id.rlv_help, "method 'onViewClicked'");
        helpView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        View view9;
        // Taps start AbortActivity directly.
        view9 = Utils.findRequiredView(source, R.id.rlv_abort, "method 'onViewClicked'");
        abortView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        View view10;
        // Taps show the logout confirmation dialog instead of leaving at once.
        view10 = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
        loginOutView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        View view11;
        // Taps start ChooseActivity to switch community.
        view11 = Utils.findRequiredView(source, R.id.tv_change_community, "method 'onViewClicked'");
        changeCommunityView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalFragment fragment = target;
        // Throws on a second call, because the first one set target to null.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
        }

        // The fragment's fields are nulled so it keeps no views after unbind; reading them later
        // yields null.
        fragment.tvCommunityName = null;
        fragment.ivHeadAvatar = null;
        fragment.tvName = null;
        fragment.tvCompleteInfo = null;
        fragment.tvCurrentHouseNumber = null;
        fragment.tvCurrentHouse = null;
        fragment.tvNotDisturbMode = null;
        fragment.tvUnpaidSum = null;
        fragment.rlPropertyPayment = null;
        fragment.tvOpenNoticeHint = null;
        fragment.tvOpenNoticeContent = null;

        // Listeners come off the retained views so those views stop calling into the fragment.
        paymentView.setOnClickListener(null);
        paymentView = null;
        completeInfoView.setOnClickListener(null);
        completeInfoView = null;
        openNoticeView.setOnClickListener(null);
        openNoticeView = null;
        switchHouseView.setOnClickListener(null);
        switchHouseView = null;
        addHouseView.setOnClickListener(null);
        addHouseView = null;
        restSettingView.setOnClickListener(null);
        restSettingView = null;
        changePhoneView.setOnClickListener(null);
        changePhoneView = null;
        changePwdView.setOnClickListener(null);
        changePwdView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        abortView.setOnClickListener(null);
        abortView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        changeCommunityView.setOnClickListener(null);
        changeCommunityView = null;
    }
}
