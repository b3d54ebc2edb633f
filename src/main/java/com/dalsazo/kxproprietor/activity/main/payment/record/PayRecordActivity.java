/*
 * Lists the household's payment or prepaid records under two tabs and opens a detail screen for a
 * tapped record. The presenter fetches one page and calls back showRecords, which refills the same
 * records list the adapter was given in initList. payTabSelected picks the record type sent to the
 * server (1 payment, 2 prepaid) and is passed on to the detail screen. Every tab tap resets paging
 * and reloads, so the list always shows the first page of the selected type.
 */
package com.dalsazo.kxproprietor.activity.main.payment.record;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.payment.PayRecordAdapter;
import com.dalsazo.kxproprietor.entity.PayRecordBean;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.kxproprietor.weight.BottomLineView;

import java.util.ArrayList;
import java.util.List;

public class PayRecordActivity extends BaseMvpActivity<PayRecordPresenter> implements PayRecordView, PayRecordAdapter.PayRecordAdapterListener {

    /**
     * Owned by the activity and handed once to the adapter; showRecords clears and refills this
     * same instance rather than replacing it.
     */
    private List<PayRecordBean> records = new ArrayList<>();
    private PayRecordAdapter recordAdapter;
    /**
     * True for the payment tab, false for the prepaid tab; the screen starts on payment.
     */
    private boolean payTabSelected = true;
    /**
     * updateTabs resets paging to the first page of 15; nothing shown here advances it.
     */
    private int pageIndex = 0;
    private int pageSize = 15;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.blv_pay_record)
    BottomLineView blvPayRecord;
    @BindView(R.id.blv_recharge_record)
    BottomLineView blvRechargeRecord;
    @BindView(R.id.ev_record)
    ExpandableListView evRecord;
    @BindView(R.id.tv_not_data)
    TextView tvNotData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_record;
    }

    @Override
    public PayRecordPresenter createPresenter() {
        return new PayRecordPresenter(this);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showError(this, error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTitles and initList touch the bound views, so they must follow super.onCreate.
        super.onCreate(savedInstanceState);
        initTitles();
        initList();

        // record type: 1 for payment records, 2 for prepaid records
        getPresenter().loadRecords(payTabSelected ? 1 : 2, pageIndex, pageSize);
    }

    private void initList() {
        evRecord.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recordAdapter = new PayRecordAdapter(this, this);
        recordAdapter.setData(records);
        evRecord.setAdapter(recordAdapter);
    }

    private void initTitles() {
        tvTitleName.setText("缴费记录");
        blvPayRecord.setText("缴费记录");
        blvRechargeRecord.setText("预缴记录");
        updateTabs();
    }

    /**
     * Keeps the two tabs mutually exclusive and resets paging, so a tab switch never asks for a
     * later page of the other type.
     */
    private void updateTabs() {
        blvPayRecord.setSelectedState(payTabSelected);
        blvRechargeRecord.setSelectedState(!payTabSelected);
        pageSize = 15;
        pageIndex = 0;
    }

    @OnClick({R.id.iv_back, R.id.blv_pay_record, R.id.blv_recharge_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.blv_pay_record:
                // Reloads even when this tab is already selected, so a repeat tap acts as a
                // refresh.
                payTabSelected = true;
                updateTabs();
                getPresenter().loadRecords(payTabSelected ? 1 : 2, pageIndex, pageSize);
                break;
            case R.id.blv_recharge_record:
                payTabSelected = false;
                updateTabs();
                getPresenter().loadRecords(payTabSelected ? 1 : 2, pageIndex, pageSize);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRecords(List<PayRecordBean> records) {
        // Replaces rather than appends: a null or empty result leaves the list empty and shows the
        // no-data text.
        this.records.clear();
        if(ListUtils.isNotNull(records) && records.size() > 0) {
            this.records.addAll(records);
        }
        recordAdapter.setData(this.records);
        recordAdapter.notifyDataSetChanged();
        tvNotData.setVisibility(this.records.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The flag sent is the tab selected at tap time, which the detail screen turns into record
     * type 1 or 2.
     */
    @Override
    public void openRecordDetail(String payNumber) {
        RecordDetailActivity.startDetail(this, payNumber, payTabSelected);
    }
}
