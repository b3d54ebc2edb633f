/*
 * Shows the company's arrears list. onCreate sets up the RecyclerView adapter and asks
 * PendingPresenter to load, and the presenter later calls back showArrears with the list or
 * showError with a message. showArrears switches between the list and the no-data layout, and the
 * back row closes the screen.
 */
package com.dalsazo.kxproprietor.activity.main.pending;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.PendingAdapter;
import com.dalsazo.kxproprietor.entity.ArrearsBean;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.List;

public class PendingActivity extends BaseMvpActivity<PendingPresenter>
        implements PendingView {

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_nodata)
    ViewGroup mLayoutNodata;
    private PendingAdapter adapter;

    /**
     * Must run before loading starts, because showArrears writes into this adapter.
     */
    private void initAdapter() {
        adapter = new PendingAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pending;
    }

    @Override
    public PendingPresenter createPresenter() {
        return new PendingPresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(this, msg, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();

        getPresenter().loadArrears();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // Only ll_back is bound to this method, so this check passes for every click that reaches
        // it.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void showArrears(List<ArrearsBean> arrearsBeans) {
        // A null or empty list shows the no-data layout; the adapter keeps whatever data it held
        // before, only hidden.
        if (arrearsBeans != null && arrearsBeans.size() > 0) {
            mLayoutNodata.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setData(arrearsBeans);
            adapter.notifyDataSetChanged();
        } else {
            mLayoutNodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
