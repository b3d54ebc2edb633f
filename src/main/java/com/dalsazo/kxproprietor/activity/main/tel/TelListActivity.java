/*
 * Shows the community phone list. onCreate sets the title, attaches a TelListAdapter over telList
 * to the RecyclerView, and then copies the numbers held by UserSession into telList. The back icon
 * finishes the activity.
 */
package com.dalsazo.kxproprietor.activity.main.tel;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.TelListAdapter;
import com.dalsazo.kxproprietor.entity.TelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区电话号码
 */
public class TelListActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rv_tel)
    RecyclerView rvTel;
    private List<TelBean> telList = new ArrayList<>();

    private void initAdapter() {
        TelListAdapter telListAdapter = new TelListAdapter(this);
        telListAdapter.setData(telList);
        rvTel.setLayoutManager(new LinearLayoutManager(this));
        rvTel.setAdapter(telListAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Appends rather than replaces, so the list object given to the adapter stays the same
        // one.
        telList.addAll(UserSession.getCommunityTelList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tel_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitleName.setText("物业电话");
        // The adapter is attached while telList is still empty; the phone numbers are appended to
        // that same list in the next step.
        initAdapter();
        initData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
