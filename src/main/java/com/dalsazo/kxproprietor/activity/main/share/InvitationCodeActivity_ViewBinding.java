/*
 * Connects InvitationCodeActivity to its layout. The constructor finds each view by id in the
 * given root and stores it in the matching activity field. It routes clicks on the back icon and
 * the create button to onViewClicked through debouncing listeners. unbind() reverses this once,
 * nulling the fields and detaching the listeners. Field names and ids must match the layout: each
 * lookup is required and throws when a view is missing or of the wrong type.
 */
package com.dalsazo.kxproprietor.activity.main.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind(); null marks the bindings as cleared.
   */
  private InvitationCodeActivity target;

  /**
   * The back and create views are kept so unbind() can detach their listeners after the activity
   * fields are nulled.
   */
  private View ivBackView;

  private View tvCreateCodeView;

  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The description string only appears in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVisitorPwd = Utils.findRequiredViewAsType(source, R.id.tv_visitor_pwd, "field 'tvVisitorPwd'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInvitationName = Utils.findRequiredViewAsType(source, R.id.tv_invitation_name, "field 'tvInvitationName'", TextView.class);
    target.tvInvitationPhone = Utils.findRequiredViewAsType(source, R.id.tv_invitation_phone, "field 'tvInvitationPhone'", TextView.class);
    target.tvKeyArea = Utils.findRequiredViewAsType(source, R.id.tv_key_area, "field 'tvKeyArea'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_code, "field 'tvCreateCode' and method 'onViewClicked'");
    target.tvCreateCode = Utils.castView(view, R.id.tv_create_code, "field 'tvCreateCode'", TextView.class);
    tvCreateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A second unbind() call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvVisitorPwd = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvInvitationName = null;
    target.tvInvitationPhone = null;
    target.tvKeyArea = null;
    target.tvHint = null;
    target.tvCreateCode = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCreateCodeView.setOnClickListener(null);
    tvCreateCodeView = null;
  }
}
