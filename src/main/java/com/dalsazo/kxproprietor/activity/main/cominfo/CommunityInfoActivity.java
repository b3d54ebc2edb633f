/*
 * Displays details of the user's community and a three-column grid of property users, filled by
 * two independent requests to CommunityPresenter. onCreate starts both loads. The presenter
 * answers through showCommunity, which stores the first community and writes its labels, and
 * through showPropertyUsers, which hands the list to the adapter. The community name in the header
 * comes from UserSession, not from the response.
 */
package com.dalsazo.kxproprietor.activity.main.cominfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.PropertyUserAdapter;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.entity.CommunityStatisticsBean;
import com.dalsazo.kxproprietor.entity.DetailExtendInfoBean;
import com.dalsazo.kxproprietor.entity.PropertyUserInfoBean;

import java.util.List;

public class CommunityInfoActivity extends BaseMvpActivity<CommunityPresenter> implements CommunityView {

    @BindView(R.id.tv_community_name)
    TextView mTv_com_name;
    @BindView(R.id.tv_name)
    TextView mTv_name;
    @BindView(R.id.tv_years)
    TextView mTv_years;
    @BindView(R.id.tv_belonging)
    TextView mTv_belong;
    @BindView(R.id.tv_address)
    TextView mTv_address;
    @BindView(R.id.tv_area)
    TextView mTv_area;
    @BindView(R.id.tv_company)
    TextView mTv_compamy;
    @BindView(R.id.tv_rate)
    TextView mTv_rate;
    @BindView(R.id.tv_greening)
    TextView mTv_greening;
    @BindView(R.id.tv_households)
    TextView mTv_houses;
    @BindView(R.id.tv_parking)
    TextView mTv_parking;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;

    /**
     * Last community received through showCommunity. It is null until the first successful load,
     * and while it is null showCommunityInfo writes nothing.
     */
    private CommunityBean community;
    private PropertyUserAdapter userAdapter;


    /**
     * Fills each label through a string resource that takes one format argument. Fields from the
     * extended info and statistics objects are written only when those objects are non-null. So
     * when the extended info is null, the years, belonging, ratio, greening and parking labels
     * keep whatever text they already had.
     */
    private void showCommunityInfo() {
        if (community != null) {
            mTv_name.setText(getString(R.string.text_community_name, community.getName()));
            DetailExtendInfoBean extendInfo = community.getDetailExtendInfo();
            if (extendInfo != null) {
                mTv_years.setText(getString(R.string.text_community_Years, extendInfo.getBuildingAge()));
                mTv_belong.setText(getString(R.string.text_community_Belonging, extendInfo.getCommunityBelong()));
                mTv_rate.setText(getString(R.string.text_community_rate, extendInfo.getPlotRatio()));
                mTv_greening.setText(getString(R.string.text_community_greening, extendInfo.getLandscapingRatio()));
                mTv_parking.setText(getString(R.string.text_community_parking, extendInfo.getParkingSpaces()));
            }
            mTv_address.setText(getString(R.string.text_community_address, community.getAddress()));
            mTv_area.setText(getString(R.string.text_community_area, community.getArea()));
            mTv_compamy.setText(getString(R.string.text_community_company, community.getCompanyName()));
            CommunityStatisticsBean statistics = community.getCommunityStatistics();
            if (statistics != null) {
                mTv_houses.setText(getString(R.string.text_community_households, statistics.getHouseCount()));
            }
        }
    }

    private void initAdapter() {
        userAdapter = new PropertyUserAdapter(this);
        // Three users per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(userAdapter);
    }

    private void initView() {
        mTv_com_name.setText(getString(R.string.text_community_info1, UserSession.getCommunityName()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_info;
    }

    @Override
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    public void showCommunity(CommunityBean community) {
        // Overwrites any earlier community, so a later response replaces every label it can fill.
        this.community = community;
        showCommunityInfo();
    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The community load is sent before the views are set up. The user load is sent only after
        // initAdapter, because showPropertyUsers writes into userAdapter.
        getPresenter().loadCommunity();
        initView();
        initAdapter();
        getPresenter().loadPropertyUsers();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showPropertyUsers(List<PropertyUserInfoBean> users) {
        // A null or empty list leaves the adapter's previous data in place instead of clearing it.
        if (users != null && users.size() > 0) {
            userAdapter.setData(users);
            userAdapter.notifyDataSetChanged();
        }
    }
}
