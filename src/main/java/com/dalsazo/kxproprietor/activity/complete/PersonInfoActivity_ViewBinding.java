/*
 * Connects a PersonInfoActivity to the views of its layout and later releases them, following the
 * ButterKnife Unbinder contract. The constructor runs once per layout. It looks up every required
 * id under source, casts each view to the declared type and writes it into a field of the
 * activity. For the twelve clickable views, it also keeps the view in a private field and attaches
 * a debounced listener that forwards to target.onViewClicked. unbind is the matching teardown: it
 * empties the activity fields, then detaches those listeners, and it may succeed only once.
 */
package com.dalsazo.kxproprietor.activity.complete;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind, so a null value here also marks the
   * bindings as already cleared.
   */
  private PersonInfoActivity target;

  /**
   * Each of the twelve View fields holds one clickable view so that unbind can still reach it to
   * remove its listener after the activity's own fields have been nulled.
   */
  private View leftTitleView;

  private View rightView;

  private View selIdentityView;

  private View selRoomView;

  private View yesView;

  private View noView;

  private View photoRuleView;

  private View showMoreView;

  private View womanView;

  private View manView;

  private View birthdayView;

  private View nationalityView;

  /**
   * Any id missing from source, or a view of the wrong class, makes the ButterKnife lookup throw.
   * Binding is all-or-nothing per layout, and every field listed here must exist in it.
   */
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view, so that the same object is cast into the
    // activity field and saved for unbind.
    View view;
    // The description string names both the field and the handler method, and ButterKnife puts it
    // into the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle' and method 'onViewClicked'");
    target.tvLeftTitle = Utils.castView(view, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    leftTitleView = view;
    // The debounced listener drops rapid repeat clicks. All twelve listeners call the same
    // onViewClicked, so the activity has to tell them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so this view keeps a reference to the activity
        // until unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are bound in one step and are not kept here, because unbind
    // has no listener to detach from them.
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPwdHint = Utils.findRequiredViewAsType(source, R.id.tv_pwd_hint, "field 'tvPwdHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRequired = Utils.findRequiredViewAsType(source, R.id.iv_required, "field 'ivRequired'", ImageView.class);
    target.rlvHouse = Utils.findRequiredViewAsType(source, R.id.rlv_house, "field 'rlvHouse'", RelativeLayout.class);
    target.tvIdentityHint = Utils.findRequiredViewAsType(source, R.id.tv_identity_hint, "field 'tvIdentityHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_identity, "field 'tvSelIdentity' and method 'onViewClicked'");
    target.tvSelIdentity = Utils.castView(view, R.id.tv_sel_identity, "field 'tvSelIdentity'", TextView.class);
    selIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIdentityErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_identity_error_hint, "field 'tvIdentityErrorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_room, "field 'tvSelRoom' and method 'onViewClicked'");
    target.tvSelRoom = Utils.castView(view, R.id.tv_sel_room, "field 'tvSelRoom'", TextView.class);
    selRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlvUsePhone = Utils.findRequiredViewAsType(source, R.id.rlv_use_phone, "field 'rlvUsePhone'", RelativeLayout.class);
    target.tvUsePhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_use_phone_hint, "field 'tvUsePhoneHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btn_no, "field 'btnNo'", Button.class);
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlvPhone = Utils.findRequiredViewAsType(source, R.id.rlv_phone, "field 'rlvPhone'", RelativeLayout.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Bound as the ViewStub object itself, not as any layout it might later inflate.
    target.vsCertificate = Utils.findRequiredViewAsType(source, R.id.vs_certificate, "field 'vsCertificate'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_rule, "field 'tvPhotoRule' and method 'onViewClicked'");
    target.tvPhotoRule = Utils.castView(view, R.id.tv_photo_rule, "field 'tvPhotoRule'", TextView.class);
    photoRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvPhotoHint = Utils.findRequiredViewAsType(source, R.id.tv_photo_hint, "field 'tvPhotoHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore' and method 'onViewClicked'");
    target.tvShowMore = Utils.castView(view, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNotRequired = Utils.findRequiredViewAsType(source, R.id.tv_not_required, "field 'tvNotRequired'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_woman, "field 'btnWoman' and method 'onViewClicked'");
    target.btnWoman = Utils.castView(view, R.id.btn_woman, "field 'btnWoman'", Button.class);
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_man, "field 'btnMan' and method 'onViewClicked'");
    target.btnMan = Utils.castView(view, R.id.btn_man, "field 'btnMan'", Button.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id tv_birthday is written into the field tvBirthDay, and error messages use the field's
    // spelling.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthDay' and method 'onViewClicked'");
    target.tvBirthDay = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthDay'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id tv_nationality is bound to the field tvCountry, so the lookup id and the field name
    // differ here.
    view = Utils.findRequiredView(source, R.id.tv_nationality, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_nationality, "field 'tvCountry'", TextView.class);
    nationalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etWorkAddress = Utils.findRequiredViewAsType(source, R.id.et_work_address, "field 'etWorkAddress'", EditText.class);
    // After this line, all 31 activity fields that unbind clears have been assigned.
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
  }

  /**
   * Must follow a successful construction. A second call fails instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // The copy in a local lets this.target be cleared at once while the fields below are still
    // reached through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the bound views after unbinding.
    target.tvLeftTitle = null;
    target.tvCommunityName = null;
    target.tvAddress = null;
    target.tvPwdHint = null;
    target.tvRight = null;
    target.ivRequired = null;
    target.rlvHouse = null;
    target.tvIdentityHint = null;
    target.tvSelIdentity = null;
    target.tvIdentityErrorHint = null;
    target.tvSelRoom = null;
    target.rlvUsePhone = null;
    target.tvUsePhoneHint = null;
    target.btnYes = null;
    target.btnNo = null;
    target.rlvPhone = null;
    target.tvPhoneHint = null;
    target.etPhone = null;
    target.vsCertificate = null;
    target.tvPhotoRule = null;
    target.rvPhoto = null;
    target.tvPhotoHint = null;
    target.tvShowMore = null;
    target.tvNotRequired = null;
    target.btnWoman = null;
    target.btnMan = null;
    target.tvBirthDay = null;
    target.tvCountry = null;
    target.etEmail = null;
    target.etWorkAddress = null;
    target.llMore = null;

    // Each listener holds the captured activity, so clearing it removes that link from the view
    // back to the activity. The saved field is then dropped too.
    leftTitleView.setOnClickListener(null);
    leftTitleView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    selIdentityView.setOnClickListener(null);
    selIdentityView = null;
    selRoomView.setOnClickListener(null);
    selRoomView = null;
    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
    photoRuleView.setOnClickListener(null);
    photoRuleView = null;
    showMoreView.setOnClickListener(null);
    showMoreView = null;
    womanView.setOnClickListener(null);
    womanView = null;
    manView.setOnClickListener(null);
    manView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    nationalityView.setOnClickListener(null);
    // After this, target and all twelve saved views are null, and any further unbind call throws
    // IllegalStateException.
    nationalityView = null;
  }
}
