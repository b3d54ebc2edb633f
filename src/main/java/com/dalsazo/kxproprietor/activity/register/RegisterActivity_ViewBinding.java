/*
 * Wires RegisterActivity's annotated fields and click handler to its layout. The constructor finds
 * each required view by id, assigns the text fields and icons, and sets a debouncing listener on
 * the four clickable ids that forwards to onViewClicked. unbind clears the fields, detaches the
 * listeners and throws if it is called a second time.
 */
package com.dalsazo.kxproprietor.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between the constructor and the first unbind; a second call finds it null and
     * throws.
     */
    private RegisterActivity target;

    /**
     * The clickable views are held so unbind can remove their listeners even after the target's
     * fields are nulled.
     */
    private View showPwdView;
    private View showSurePwdView;
    private View backView;
    private View nextStepView;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of another type; the quoted text
        // names the field in that error.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'etSurePwd'", EditText.class);
        View view;
        // Each eye icon is found once and then cast, because it is both a field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
        target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
        showPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_sure_pwd, "field 'ivShowSurePwd' and method 'onViewClicked'");
        target.ivShowSurePwd = Utils.castView(view, R.id.iv_show_sure_pwd, "field 'ivShowSurePwd'", ImageView.class);
        showSurePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // iv_back and tv_next_step only trigger onViewClicked, so no field is assigned for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onViewClicked'");
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind fails at the check above.
        this.target = null;

        target.tvTitleName = null;
        target.etPhone = null;
        target.etPwd = null;
        target.etSurePwd = null;
        target.ivShowPwd = null;
        target.ivShowSurePwd = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        showPwdView.setOnClickListener(null);
        showPwdView = null;
        showSurePwdView.setOnClickListener(null);
        showSurePwdView = null;
        backView.setOnClickListener(null);
        backView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
