/*
 * Lists the user's houses page by page with pull-to-refresh and load-more, and lets the user apply
 * for a house or make one current. ApplyHousePresenter loads pages by pageOffset and pageSize and
 * answers through showPersonHouses. Item taps from HouseAdapter go to onHouseItemAction, which
 * shows a loading dialog that onApplySuccess, onLoginResult or showError dismisses.
 * AddHouseActivity is started with request code 9, and a newly added house is put first on return.
 * Leaving by back returns the list only after a successful add, while onLoginResult always returns
 * it with isSetCurrentHouse.
 */
package com.dalsazo.kxproprietor.activity.main.personal.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.f.ui.LoadMoreListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.HouseAdapter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HouseListActivity extends BaseMvpActivity<ApplyHousePresenter>
        implements ApplyHouseView, LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.tv_current_community)
  TextView tvCurrentCommunity;
  @BindView(R.id.tv_current_house_address)
  TextView tvCurrentHouseAddress;
  @BindView(R.id.tv_house_person_type)
  TextView tvHousePersonType;
  @BindView(R.id.sw_refresh)
  SwipeRefreshLayout swRefresh;
  @BindView(R.id.rv_house)
  RecyclerView rvHouse;

  private boolean isAddSuccess = false;
  /**
   * Method reference that HouseAdapter calls with the tapped position and an action code.
   */
  private HouseAdapter.OperateListener itemClickListener = this::onHouseItemAction;

  private HouseAdapter houseAdapter;

  /**
   * Offset of the next page to request; 0 means the next response replaces the list.
   */
  private int pageOffset = 0;
  private int pageSize = 15;

  private List<CommonBean> houseList = new ArrayList<>();


  /////////////////////////////  activity ///////////////////////////////

  @Override
  protected int getLayoutId() {
    return R.layout.activity_house_list;
  }

  @Override
  public ApplyHousePresenter createPresenter() {
    return new ApplyHousePresenter(this);
  }

  @Override
  public void showError(String error) {
    LoadingDialog.dismissLoading();
    ToastUtils.showError(this, error);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // No request code is checked here; any OK result with data must carry intent_bundle, or
    // requireNonNull throws.
    if (resultCode == RESULT_OK && data != null) {
      // 判断是添加成功回调
      Bundle bundle = data.getBundleExtra("intent_bundle");
      if (Objects.requireNonNull(bundle).getBoolean("intent_is_refresh", false)) {
        CommonBean commonBean = (CommonBean) bundle.getSerializable("newCommonBean");
        if (commonBean == null) return;
        // Marks that the caller must get the updated list when this screen closes.
        isAddSuccess = true;
        houseList.add(0, commonBean);
        houseAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onBackPressed() {
    finishWithResult();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initAdapter();
    // The spinner is turned on by hand because onRefresh is called directly rather than by a
    // swipe.
    swRefresh.setRefreshing(true);
    onRefresh();
  }

  @OnClick({R.id.iv_back, R.id.tv_right})
  public void onViewClicked(View view) {
    if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
      return;
    }
    switch (view.getId()) {
      case R.id.iv_back:
        finishWithResult();
        break;
      case R.id.tv_right:
        startActivityForResult(new Intent(this, AddHouseActivity.class), 9);
        break;
    }
  }

  /////////////////////////////  method ///////////////////////////////

  private void initView() {
    tvTitleName.setText("我的府邸");
    tvRight.setText("添加");
    tvRight.setVisibility(View.VISIBLE);
    tvCurrentCommunity.setText(UserSession.getCommunityName());
    tvCurrentHouseAddress.setText(UserSession.getAddress());
    // 1:业主 2住户
    switch (UserSession.getUserType()) {
      case 1:
        tvHousePersonType.setText("我是业主");
        break;
      case 2:
        tvHousePersonType.setText("我是住户");
        break;
      // Any user type other than 1 or 2 falls here and is shown as tenant.
      default:
        tvHousePersonType.setText("我是租客");
        break;
    }
  }

  private void initAdapter() {
    houseAdapter = new HouseAdapter(this, itemClickListener);
    houseAdapter.setLoadMoreListener(this);
    houseAdapter.setData(houseList);
    rvHouse.setLayoutManager(new LinearLayoutManager(this));
    rvHouse.setAdapter(houseAdapter);
    swRefresh.setOnRefreshListener(this);
  }


  /**
   * Finds the first entry whose person number matches the stored current user, copies its fields
   * onto that user, and saves the user back as JSON. It then removes the entry from the page; the
   * break right after the removal keeps the for-each iterator from advancing over the changed
   * list.
   */
  private void updateCurrentHouse(List<CommonBean> list) {
    CommonBean local = UserSession.getCurrentUser();
    // Without a stored user, nothing is matched or removed.
    if (local == null) return;
    for (CommonBean house : list) {
      if (StringUtils.equalsNonBlank(house.getPersonNumber(), local.getPersonNumber())) {
        local.setCommunityName(house.getCommunityName());
        local.setBuildingAreaName(house.getBuildingAreaName());
        local.setBuildingName(house.getBuildingName());
        local.setBuildUnitName(house.getBuildUnitName());
        local.setHouseName(house.getHouseName());
        local.setHouseNumber(house.getHouseNumber());
        local.setName(house.getName());
        local.setPhoneNumber(house.getPhoneNumber());
        local.setIdCard(house.getIdCard());
        local.setFaceList(house.getFaceList());
        local.setSex(house.getSex());
        local.setWorkUnit(house.getWorkUnit());
        local.setCountry(house.getCountry());
        local.setEmail(house.getEmail());
        local.setBirthTime(house.getBirthTime());
        UserSession.setCurrentUser(GsonUtil.toJson(local));
        list.remove(house);
        break;
      }
    }
  }

  @Override
  public void onRefresh() {
    pageOffset = 0;
    getPresenter().loadPersonHouses(pageOffset, pageSize);
  }

  @Override
  public void onLoadMore() {
    // pageOffset already points past the last page received.
    getPresenter().loadPersonHouses(pageOffset, pageSize);
  }

  @Override
  public void showPersonHouses(List<CommonBean> list) {
    LoadingDialog.dismissLoading();
    // isEnd is judged before the current house is removed. With pageSize 15, a first page of 15
    // sets the offset to 15 and allows more, even if one entry matches the current user and only
    // 14 are shown. A next page of 7 sets the offset to 30 and ends loading.
    boolean isRefresh = pageOffset == 0;
    boolean isEnd = list.size() < pageSize;
    if (isRefresh) {
      houseList.clear();
      updateCurrentHouse(list);
    }
    houseList.addAll(list);
    pageOffset += pageSize;
    postRefreshList(isEnd);
  }

  @Override
  public void onApplySuccess(int position) {
    LoadingDialog.dismissLoading();
    // Updates only the applied item and redraws that one row.
    houseList.get(position).setStatus(1);
    houseAdapter.notifyItemChanged(position);
  }


  /////////////////////////////  item 点击回调/////////////////////////////////

  private void onHouseItemAction(int position, int action) {
    LoadingDialog.showLoading(this, "正在设置...");
    // Action 2 applies for the house at position; any other action code logs in with it.
    if (action == 2) {
      getPresenter().applyHouse(houseList.get(position), position);
    } else {
      getPresenter().login(houseList.get(position));
    }
  }

  @Override
  public void onLoginResult(boolean loginError) {
    LoadingDialog.dismissLoading();
    if (loginError) {
      ToastUtils.show(this, "音视频通话服务登录失败", -1);
    } else {
      ToastUtils.showSuccess(this, "设置成功");
    }

    // The result is sent whether or not the login failed, carrying the whole list and
    // isSetCurrentHouse.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putSerializable("intent_house_data", (Serializable) houseList);
    bundle.putBoolean("isSetCurrentHouse", true);
    intent.putExtra("intent_bundle", bundle);
    setResult(RESULT_OK, intent);
    finish();
  }



  /////////////////////////////  其他方法///////////////////////////

  private void finishWithResult() {
    // Without a successful add, no result is set and the activity just finishes.
    if (isAddSuccess) {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putSerializable("intent_house_data", (Serializable) houseList);
      bundle.putBoolean("isAddSuccess", isAddSuccess);
      intent.putExtra("intent_bundle", bundle);
      setResult(RESULT_OK, intent);
    }
    finish();
  }

  private void postRefreshList(boolean isEnd) {
    // Adapter updates are posted through the handler from ThreadUtils.getMainHandler() instead of
    // running inline.
    ThreadUtils.getMainHandler().post(() -> refreshList(isEnd));
  }

  private void refreshList(boolean isEnd) {
    swRefresh.setRefreshing(false);
    houseAdapter.notifyDataSetChanged();
    // isEnd tells the adapter whether to stop offering more pages.
    houseAdapter.finishLoadMore(isEnd);
  }
}
