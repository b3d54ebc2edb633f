/*
 * Wires UpdatePwdActivity to its layout: the constructor finds each required view in source,
 * stores it in the activity's fields, and routes the four icon or button clicks plus the back icon
 * to onViewClicked. unbind reverses this. It nulls the activity fields and detaches every click
 * listener, so the activity's views stop holding listeners that point back at it. unbind may run
 * only once per binding.
 */
package com.dalsazo.kxproprietor.activity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which makes a second unbind throw instead of silently doing nothing.
   */
  private UpdatePwdActivity target;

  /**
   * Kept only so unbind can remove the listeners; the back icon has no activity field, so backView
   * is the only reference to it.
   */
  private View showOldPwdView;
  private View showNewPwdView;
  private View showSurePwdView;
  private View submitPwdView;
  private View backView;

  /**
   * A missing id or a view of the wrong type fails during construction. The quoted strings name
   * the field or method so the resulting error points at the binding that failed.
   */
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rlvOldPwd = Utils.findRequiredViewAsType(source, R.id.rlv_old_pwd, "field 'rlvOldPwd'", RelativeLayout.class);
    // This view is both a field and a click target, so it is found once, then cast and listened
    // to.
    view = Utils.findRequiredView(source, R.id.iv_show_old_pwd, "field 'ivShowOldPwd' and method 'onViewClicked'");
    target.ivShowOldPwd = Utils.castView(view, R.id.iv_show_old_pwd, "field 'ivShowOldPwd'", ImageView.class);
    showOldPwdView = view;
    // DebouncingOnClickListener drops repeated clicks before onViewClicked, which also runs its
    // own 1000 ms double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_new_pwd, "field 'ivShowNewPwd' and method 'onViewClicked'");
    target.ivShowNewPwd = Utils.castView(view, R.id.iv_show_new_pwd, "field 'ivShowNewPwd'", ImageView.class);
    showNewPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_sure_pwd, "field 'ivShowSurePwd' and method 'onViewClicked'");
    target.ivShowSurePwd = Utils.castView(view, R.id.iv_show_sure_pwd, "field 'ivShowSurePwd'", ImageView.class);
    showSurePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_pwd, "field 'tvSubmitPwd' and method 'onViewClicked'");
    target.tvSubmitPwd = Utils.castView(view, R.id.tv_submit_pwd, "field 'tvSubmitPwd'", TextView.class);
    submitPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon is bound for clicks only; onViewClicked finishes the activity for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Clearing target first means any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.rlvOldPwd = null;
    target.ivShowOldPwd = null;
    target.etOldPassword = null;
    target.ivShowNewPwd = null;
    target.etNewPassword = null;
    target.ivShowSurePwd = null;
    target.etSurePassword = null;
    target.tvSubmitPwd = null;

    // Each clickable view loses its listener before its reference is dropped. The anonymous
    // listeners capture target and would otherwise keep the activity reachable from the views.
    showOldPwdView.setOnClickListener(null);
    showOldPwdView = null;
    showNewPwdView.setOnClickListener(null);
    showNewPwdView = null;
    showSurePwdView.setOnClickListener(null);
    showSurePwdView = null;
    submitPwdView.setOnClickListener(null);
    submitPwdView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
