/*
 * Connects LoginActivity's @BindView fields and click handlers to the views of its layout, and
 * disconnects them again. The constructor looks up each id in the source view and throws if a view
 * is missing or has the wrong type. It routes seven clickable views to onViewClicked through
 * DebouncingOnClickListener. unbind nulls the fields and listeners and may run only once.
 * ButterKnife.bind in BaseMvpActivity finds this class by its name.
 */
package com.dalsazo.kxproprietor.activity.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null target means the bindings are already released.
     */
    private LoginActivity target;

    /**
     * Each clickable view is kept so that unbind can remove its listener after the activity's
     * fields are nulled.
     */
    private View viewIvClean;

    private View viewTvSure;

    private View viewTvRegister;

    private View viewTvProtocol;

    private View viewTvUpdatePwd;

    private View viewTvLogin;

    private View viewTvSwitchCommunity;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for every view that has a click handler.
        View view;
        target.flvOffLine = Utils.findRequiredViewAsType(source, R.id.flv_off_line, "field 'flvOffLine'", FrameLayout.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.tvUseCommunity = Utils.findRequiredViewAsType(source, R.id.tv_use_community, "field 'tvUseCommunity'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AutoCompleteTextView.class);
        target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
        target.tbPwd = Utils.findRequiredViewAsType(source, R.id.tb_pwd, "field 'tbPwd'", ToggleButton.class);
        // iv_clean is both a bound field and a click target, so it is looked up once and then
        // cast. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
        target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        viewIvClean = view;
        // ButterKnife's debouncing listener ignores repeat clicks posted within the same frame.
        // onViewClicked adds its own 1000 ms check per view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvPswError = Utils.findRequiredViewAsType(source, R.id.tv_psw_error, "field 'tvPswError'", TextView.class);
        target.ivServerSet = Utils.findRequiredViewAsType(source, R.id.iv_server_set, "field 'ivServerSet'", ImageView.class);
        // The remaining buttons only have handlers, so each is kept solely to detach its listener
        // later.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        viewTvProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update_pwd, "method 'onViewClicked'");
        viewTvUpdatePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch_community, "method 'onViewClicked'");
        viewTvSwitchCommunity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (null == target) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first marks the binding as released before the fields are nulled.
        this.target = null;

        // Nulling the fields releases the views even if the activity object lives on.
        target.flvOffLine = null;
        target.cbAgree = null;
        target.tvUseCommunity = null;
        target.etPhone = null;
        target.tvPhoneError = null;
        target.tbPwd = null;
        target.ivClean = null;
        target.etPassword = null;
        target.tvPswError = null;
        target.ivServerSet = null;

        // Removing the listeners stops the views from holding a reference back to the activity.
        viewIvClean.setOnClickListener(null);
        viewIvClean = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewTvProtocol.setOnClickListener(null);
        viewTvProtocol = null;
        viewTvUpdatePwd.setOnClickListener(null);
        viewTvUpdatePwd = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewTvSwitchCommunity.setOnClickListener(null);
        viewTvSwitchCommunity = null;
    }
}
