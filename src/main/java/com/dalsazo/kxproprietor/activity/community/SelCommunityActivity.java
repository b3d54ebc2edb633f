/*
 * Lets the user pick a community from a paged server list, or reuse the community already stored
 * in UserSession. onCreate builds the adapter around the shared communities list, then shows the
 * current community and asks SelCommunityPresenter for the first page. The presenter answers
 * through showCommunities or showError. Scrolling to the end calls onLoadMore and a swipe calls
 * onRefresh; both send the current offset, which showCommunities advances by pageSize after each
 * reply. Both the adapter's row click and the use-current-community button end in selectCommunity.
 */
package com.dalsazo.kxproprietor.activity.community;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.ActivityStack;
import com.dalsazo.UserSession;
import com.dalsazo.f.ui.LoadMoreListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.adapter.CommunityAdapter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class SelCommunityActivity extends BaseMvpActivity<SelCommunityPresenter> implements CommunityAdapter.OnCommunityClickListener, LoadMoreListener, SelCommunityView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.rv_community)
    RecyclerView       rvCommunity;
    @BindView(R.id.tv_use_community)
    TextView           tvUseCommunity;
    @BindView(R.id.tv_not_data)
    TextView           tvNotData;


    /**
     * Given to the adapter and to SearchCommunityActivity. showCommunities clears it on a first
     * page and appends to it otherwise.
     */
    List<CommunityBean> communities = new ArrayList<>();

    private CommunityAdapter adapter;
    private CommunityBean    currentCommunity;
    /**
     * The start index of the next request, where 0 marks the next reply as a first page. For
     * example, after two replies with pageSize 15 it is 30.
     */
    private int              offset   = 0;
    private int              pageSize = 15;

    private void loadCurrentCommunity() {
        currentCommunity = UserSession.getCurrentCommunity();
        // When UserSession holds no community, the shortcut is hidden and its text is emptied.
        tvUseCommunity.setVisibility(null == currentCommunity ? View.GONE : View.VISIBLE);
        tvUseCommunity.setText(null == currentCommunity ? "" : currentCommunity.getName());

        requestCommunities(false);
    }

    /**
     * Stores the choice and its two certificate-add flags in UserSession, then replaces any
     * LoginActivity on the stack with a fresh one. The shortcut calls this with currentCommunity,
     * and the shortcut is only visible when currentCommunity is non-null.
     */
    private void selectCommunity(CommunityBean community) {
        UserSession.setFirstOpen(false);
        UserSession.setCurrentCommunity(GsonUtil.toJson(community));

        UserSession.setDefaultCertificateAdd(community.getIsAllowCertificateAdd());
        UserSession.setDefaultOtherCertificateAdd(community.getIsAllowOtherCertificateAdd());
        ActivityStack.finishActivity(LoginActivity.class);

        LoginActivity.start(this, false);
    }

    /**
     * Every non-empty page redraws every row.
     */
    private void refreshList(boolean isFirstPage, boolean noMoreData, boolean hasNoData) {
        // Stops the swipe spinner, tells the adapter whether loading more is finished, and shows
        // the empty label according to adapter.getData().
        swRefresh.setRefreshing(false);
        // As called from showCommunities, noMoreData holds whether the reply was empty, so a
        // non-empty later page also redraws.
        if (isFirstPage || !noMoreData) {
            adapter.notifyDataSetChanged();
        }
        adapter.finishLoadMore(hasNoData);
        tvNotData.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
    }

    private void postRefreshList(boolean noMoreData, boolean isFirstPage, boolean hasNoData) {
        // Runs refreshList on the main thread's handler. This method takes noMoreData first, but
        // refreshList takes isFirstPage first.
        ThreadUtils.getMainHandler().post(() -> refreshList(isFirstPage, noMoreData, hasNoData));
    }

    private void requestCommunities(boolean isLoadMore) {
        if (!isLoadMore) {
            // Only a non-load-more request shows the blocking dialog. The keyword is always empty,
            // so the server pages through its full list.
            LoadingDialog.showLoading(this, "正在查询数据");
        }
        getPresenter().requestCommunities("", offset, pageSize);
    }

    private void initAdapter() {
        adapter = new CommunityAdapter(this);
        adapter.setOnCommunityClickListener(this);
        adapter.setLoadMoreListener(this);
        adapter.setData(communities);

        rvCommunity.setLayoutManager(new LinearLayoutManager(this));
        rvCommunity.setAdapter(adapter);
        swRefresh.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_community;
    }

    @Override
    public SelCommunityPresenter createPresenter() {
        return new SelCommunityPresenter(this);
    }

    @Override
    public void showError(String error) {
        LoadingDialog.dismissLoading();
        ToastUtils.showFailure(this, error);
        swRefresh.setRefreshing(false);
    }

    @Override
    public void showCommunities(List<CommunityBean> communities) {
        LoadingDialog.dismissLoading();
        // offset still holds the value sent with this request, so 0 means this reply is the first
        // page. With pageSize 15, a reply of 15 leaves noMoreData false, and a reply of 9 sets it
        // to true.
        boolean isFirstPage = offset == 0;
        boolean noMoreData  = communities.size() < pageSize;
        if (isFirstPage) {
            this.communities.clear();
        }
        this.communities.addAll(communities);

        // Advances even when the reply is short or empty, so the next request starts one page
        // further on.
        offset = offset + pageSize;

        // The reply-was-empty flag goes into the noMoreData slot and the short-page flag into the
        // hasNoData slot, so finishLoadMore receives the short-page flag.
        postRefreshList(communities.size() == 0, isFirstPage, noMoreData);
    }

    @Override
    public void onCommunityClick(CommunityBean community) {
        selectCommunity(community);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initAdapter();
        loadCurrentCommunity();

    }

    @Override
    public void onLoadMore() {
        requestCommunities(true);
    }

    @Override
    public void onRefresh() {
        // Resets paging so the reply replaces the list. No loading dialog is shown here, so the
        // swipe spinner is the only progress indicator, and showError stops it if the request
        // fails.
        offset = 0;
        getPresenter().requestCommunities("", offset, pageSize);
    }

    @OnClick({R.id.tv_use_community, R.id.tv_cancel, R.id.rlv_search_community})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }

        switch (view.getId()) {
            case R.id.rlv_search_community:
                // Passes only the pages loaded so far, so the search screen filters only those
                // communities.
                SearchCommunityActivity.startWithCommunities(this, communities);
                break;
            case R.id.tv_use_community:
                selectCommunity(currentCommunity);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
