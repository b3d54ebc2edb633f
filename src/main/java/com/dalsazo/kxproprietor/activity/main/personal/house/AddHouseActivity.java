/*
 * Lets the user add a house by choosing a room and an identity, then submitting them through
 * HouseListPresenter. On creation the presenter loads the building tree and the user types. These
 * arrive in showBuildingTree and showUserTypes and fill the option lists handed to
 * TypeListActivity. Picks come back in onActivityResult, where an identity with user type "1" plus
 * a room triggers owner verification, answered by onOwnerValidated. After onHouseAdded the success
 * screen opens, and its refresh result makes this activity return the new house to its caller.
 */
package com.dalsazo.kxproprietor.activity.main.personal.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.TypeListActivity;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.personal.SubmitSuccessActivity;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.TypeBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddHouseActivity extends BaseMvpActivity<HouseListPresenter> implements HouseListView {
  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
  @BindView(R.id.tv_sel_identity)
  TextView tvSelIdentity;
  @BindView(R.id.tv_sel_room)
  TextView tvSelRoom;
  @BindView(R.id.tv_identity_error_hint)
  TextView tvIdentityErrorHint;
  @BindView(R.id.line_divider)
  View lineDivider;

  /**
   * Filled in place by the presenter callbacks; a tap before loading finishes opens the picker
   * with an empty list.
   */
  private List<TypeBean> roomList = new ArrayList<>();  // 房间列表
  private List<TypeBean> identityList = new ArrayList<>();  // 身份列表

  private TypeBean selectedRoom;  // 当前房间
  private TypeBean selectedIdentity;  // 当前身份
  /**
   * onActivityResult uses this to tell which picker answered, since the request-code-5 branch does
   * not otherwise distinguish them.
   */
  private boolean isRoomSelecting;  // 正在选择房间
  private CommonBean submittedBean;


  private void initView() {
    tvTitleName.setText("添加府邸");
  }



  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_house;
  }

  @Override
  public HouseListPresenter createPresenter() {
    return new HouseListPresenter(this);
  }

  @Override
  public void showError(String error) {
    ToastUtils.showError(this, error);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();

    // load data
    getPresenter().loadBuildingTree();
    getPresenter().loadUserTypes();
  }

  @OnClick({R.id.iv_back, R.id.tv_sel_identity, R.id.tv_sel_room, R.id.tv_add_house})
  public void onViewClicked(View view) {
    if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
      return;
    }

    List<TypeBean> options;
    boolean selectRoom;
    String title;
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_sel_identity:
        selectRoom = false;
        isRoomSelecting = false;
        title = "请选择身份";
        options = identityList;
        TypeListActivity.startForResult(this, title, selectRoom, options);
        break;
      case R.id.tv_sel_room:
        selectRoom = true;
        isRoomSelecting = true;
        title = "请选择房号";
        options = roomList;
        TypeListActivity.startForResult(this, title, selectRoom, options);
        break;
      case R.id.tv_add_house:
        // Either pick may still be null at this point.
        getPresenter().setSelection(selectedRoom, selectedIdentity);
        getPresenter().submitHouse();
        break;
    }
  }

  //////// 选择身份或房间 ////////
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode != RESULT_OK || data == null) {
      return;
    }

    switch (requestCode) {
      case 5:
        if (isRoomSelecting) {
          selectedRoom = (TypeBean) data.getSerializableExtra("typeBean");
          tvSelRoom.setText(data.getStringExtra("houseAddress"));
          tvSelRoom.setTextColor(getResources().getColor(R.color.black3));
        } else {
          selectedIdentity = (TypeBean) data.getSerializableExtra("typeBean");
        }

        // Validation reruns after each pick once an identity is set. For example, if an identity
        // of type "1" is picked first with no room yet, it is accepted at once; picking a room
        // later calls verifyOwner with that room's house number. Any other type is accepted
        // without a check.
        if (selectedIdentity != null) {
          if (selectedRoom != null && StringUtils.equalsNonBlank("1", selectedIdentity.getUserType())) {
            getPresenter().verifyOwner(selectedRoom.getHouseNumber());
          } else {
            onOwnerValidated(true);
          }
        }
        break;
      // A request-code-8 result with intent_is_refresh true makes this activity pass submittedBean
      // back under intent_bundle, the shape HouseListActivity reads in its onActivityResult, and
      // then close.
      case 8:
        if (data.getBooleanExtra("intent_is_refresh", false)) {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putSerializable("newCommonBean", submittedBean);
          bundle.putBoolean("intent_is_refresh", true);
          intent.putExtra("intent_bundle", bundle);
          setResult(RESULT_OK, intent);
          finish();
        }
        break;
    }
  }

  @Override
  public void onOwnerValidated(boolean isValid) {
    // The error hint and divider swap visibility. On failure selectedIdentity is cleared, so the
    // next room pick skips verification until a new identity is chosen.
    tvSelIdentity.setText(isValid ? selectedIdentity.getName() : "请选择身份");
    tvSelIdentity.setTextColor(getResources().getColor(isValid ? R.color.black3 : R.color.grayCC));
    tvIdentityErrorHint.setVisibility(isValid ? View.GONE : View.VISIBLE);
    lineDivider.setVisibility(isValid ? View.VISIBLE : View.GONE);
    if (!isValid) {
      selectedIdentity = null;
    }
  }

  @Override
  public void showUserTypes(List<TypeBean> typeBeanList) {
    identityList.clear();
    identityList.addAll(typeBeanList);
  }


  @Override
  public void showBuildingTree(List<TypeBean> typeBeanList) {
    roomList.clear();
    roomList.addAll(typeBeanList);
  }

  @Override
  public void onHouseAdded(CommonBean newBean) {
    // Kept until the request-code-8 result arrives, when it is returned to the caller.
    submittedBean = newBean;
    // 跳转添加成功页面
    SubmitSuccessActivity.start(this, true);
  }
}
