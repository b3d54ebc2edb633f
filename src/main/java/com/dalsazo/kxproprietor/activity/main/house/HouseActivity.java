/*
 * Lists the household's persons with swipe-to-refresh and paged loading, and opens the person
 * detail and add screens. Loads go through HousePresenter using the shared offset and pageSize
 * fields. showPersons either replaces or appends to the persons list, depending on whether offset
 * was zero, then advances offset. Deletes run adapter, deleteListener, presenter, onPersonDeleted.
 * Detail screens report back through request code 7; that result can trigger a refresh and is
 * passed on to this screen's caller on back press.
 */
package com.dalsazo.kxproprietor.activity.main.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.dalsazo.kxproprietor.activity.complete.PersonInfoActivity;
import com.dalsazo.kxproprietor.adapter.PersonAdapter;
import com.dalsazo.kxproprietor.dialog.DeleteDialog;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 住户信息列表页面
 */
public class HouseActivity extends BaseMvpActivity<HousePresenter> implements HouseView,
        LoadMoreListener, PersonAdapter.OnPersonClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_person_number)
    TextView tvPersonNumber;
    @BindView(R.id.iv_add_person)
    ImageView ivAddPerson;
    @BindView(R.id.rv_person)
    RecyclerView rvPerson;

    private PersonAdapter personAdapter;
    /**
     * Passed to the adapter in initAdapter and afterwards only changed in place, never reassigned.
     */
    private List<CommonBean> persons = new ArrayList<>();
    /**
     * Start index of the next page to request. Zero means the next response replaces the list
     * rather than extending it.
     */
    private int offset = 0;
    private int pageSize = 15;
    /**
     * Set from the most recent detail-screen result, and returned to this screen's caller in
     * finishWithResult.
     */
    boolean isDataUpdated = false;

    /**
     * Receives the position chosen in the adapter's delete dialog.
     */
    private DeleteDialog.OnRightClickListener deleteListener = this::deletePerson;


    /**
     * 初始化
     */
    private void initAdapter() {
        personAdapter = new PersonAdapter(HouseActivity.this, deleteListener, this);
        personAdapter.setLoadMoreListener(this);
        personAdapter.setData(persons);
        rvPerson.setLayoutManager(new LinearLayoutManager(this));
        rvPerson.setAdapter(personAdapter);
        swRefresh.setOnRefreshListener(this);
    }

    private void initView() {
        tvTitleName.setText("府邸人员");
        tvCommunityName.setText(UserSession.getCommunityName() + "-" + UserSession.getAddress());
        // The add button is shown only for user type 1.
        ivAddPerson.setVisibility(UserSession.getUserType() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_person;
    }

    /**
     * 加载成功
     *
     * @param personList 数据
     */
    @Override
    public void showPersons(List<CommonBean> personList) {
        boolean isRefresh = offset == 0;  //是刷新还是加载更多操作

        //判断是否加载完成
        boolean allLoaded = personList.size() < pageSize;

        if (isRefresh) {
            persons.clear();
        }
        // Example with pageSize 15: a refresh returning 15 persons leaves offset at 15 and more
        // loading possible. The next call returning 7 appends them, sets offset to 30, and reports
        // all loaded because 7 < 15. offset grows by pageSize even when fewer rows arrived.
        persons.addAll(personList);
        offset += pageSize;

        //更新列表
        postListUpdate(allLoaded);
    }

    @Override
    public HousePresenter createPresenter() {
        return new HousePresenter(this);
    }

    @Override
    public void showError(String message) {
        // Closes any loading dialog and stops the refresh spinner, so a failed load or delete
        // leaves the screen usable.
        LoadingDialog.dismissLoading();
        ToastUtils.showFailure(this, message);
        swRefresh.setRefreshing(false);
    }

    /**
     * 删除数据成功
     *
     * @param position 位置
     */
    @Override
    public void onPersonDeleted(int position) {
        ToastUtils.showSuccess(HouseActivity.this, "删除成功");
        // position is the one captured when the delete was sent. The count label then shows the
        // number of entries loaded so far.
        persons.remove(position);
        personAdapter.notifyDataSetChanged();
        tvPersonNumber.setText(getString(R.string.person_number_hint, persons.size()));
    }

    /**
     * 接收AddPerson页面返回结果判断是否刷新数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // 7 is the request code that startPersonInfo uses.
                if (requestCode == 7) {
                    // Overwritten on each result, so a later result without the extra resets the
                    // flag to false.
                    isDataUpdated = data.getBooleanExtra("isUpdateData", false);
                    if (isDataUpdated) {
                        onRefresh();
                    }
                }
            }
        }
    }

    /**
     * 返回时判断数据是否有无更新
     */
    @Override
    public void onBackPressed() {
        // Back press hands the update flag to the caller. The on-screen iv_back button calls
        // finish directly instead.
        finishWithResult();
    }

    /**
     * 返回数据更新结果
     */
    private void finishWithResult() {
        Intent mIntent = new Intent();
        mIntent.putExtra("isUpdateData", isDataUpdated);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
        initView();

        // The first page is requested only after the adapter exists, because showPersons ends in
        // an adapter update.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Uses the offset already advanced by the previous showPersons.
        getPresenter().loadPersons(offset, pageSize);
    }

    @Override
    public void onRefresh() {
        // Resetting offset to zero makes the next showPersons clear the list before adding rows.
        offset = 0;
        getPresenter().loadPersons(offset, pageSize);
    }

    @OnClick({R.id.iv_add_person, R.id.iv_back})
    public void onViewClicked(View view) {
        // Returns early when DoubleClickUtil reports a repeat tap on the same view id, with 1000
        // ms passed as the interval.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L))
            return;
        switch (view.getId()) {
            case R.id.iv_add_person:
                //判断是否有权限添加
                //添加
                String toast = "";
                // Adding needs both the session's app-add switch and the isAddPerson flag.
                // HousePresenter refreshes that flag on every person page load.
                if (UserSession.isAllowAppAdd()) {
                    if (UserSession.isAddPerson()) {
                        // No person bean, not personal, add mode, editable.
                        startPersonInfo(null, false, true, true);
                        return;
                    } else {
                        toast = "当前人数已达上限,请联系物业管理员";
                    }
                } else {
                    toast = "很抱歉，该功能已被关闭";
                }
                ToastUtils.showError(HouseActivity.this, toast);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPersonSelected(int position) {
        // Opens an existing person with add and edit both turned off.
        startPersonInfo(persons.get(position), false, false, false);
    }

    /**
     * 跳转PersonInfoActivity界面
     *
     * @param mbean      bean
     * @param isMineItem 是否为个人列表
     * @param isAdd      是否是添加
     * @param isCanEdit  是否能被修改
     */
    private void startPersonInfo(CommonBean mbean, boolean isMineItem, boolean isAdd, boolean isCanEdit) {
        Intent intent = new Intent(HouseActivity.this, PersonInfoActivity.class);
        intent.putExtra("isPersonal", isMineItem);
        intent.putExtra("isAdd", isAdd);//是否是添加
        intent.putExtra("isCanEdit", isCanEdit);//是否能被修改
        intent.putExtra("personBean", mbean);
        // The result comes back to onActivityResult under the same code 7.
        startActivityForResult(intent, 7);
    }

    /**
     * 移除住户数据
     *
     * @param position 位置
     */
    private void deletePerson(int position) {
        // Sends the person's number to the server, and hands the position back for removing the
        // row locally.
        getPresenter().deletePerson(position, persons.get(position).getPersonNumber());
    }

    /**
     * 更新列表界面
     *
     * @param allLoaded 是否加载完成
     */
    private void updateListView(boolean allLoaded) {
        swRefresh.setRefreshing(false);
        personAdapter.notifyDataSetChanged();
        // Passes allLoaded on to the adapter's load-more handling.
        personAdapter.finishLoadMore(allLoaded);

        tvPersonNumber.setText(getString(R.string.person_number_hint, persons.size()));
    }

    private void postListUpdate(boolean allLoaded) {
        // Defers the view update to the main-thread handler. It then runs on the main thread after
        // showPersons returns, whichever thread delivered the response.
        ThreadUtils.getMainHandler().post(() -> updateListView(allLoaded));
    }
}
