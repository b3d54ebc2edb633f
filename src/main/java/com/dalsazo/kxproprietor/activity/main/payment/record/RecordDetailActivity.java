/*
 * Shows one payment or prepaid record, identified by the pay number and record-kind flag passed in
 * through startDetail. onCreate reads those extras in initView, builds the bill list, and requests
 * the detail unless the pay number is blank. The response fills the summary fields in showDetail.
 * Payment records show a tappable row that reveals the bill list, while prepaid records show a
 * charge-type name instead. The request is made directly from this activity rather than through a
 * presenter.
 */
package com.dalsazo.kxproprietor.activity.main.payment.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.payment.BillDetailAdapter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.BillDetailBean;
import com.dalsazo.kxproprietor.entity.RecordDetailBean;
import com.dalsazo.kxproprietor.net.dto.PayRecordDetailDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordDetailActivity extends BaseMvpActivity implements BillDetailAdapter.BillSelectListener {

    private BillDetailAdapter detailAdapter;
    /**
     * 1 for a payment record, 2 for a prepaid record; initView sets it from isPayRecord, and it is
     * sent with the detail request.
     */
    private int recordType = 1;
    private String payNumber = "";
    private boolean isPayRecord;
    /**
     * Given to the adapter once; showDetail refills this same list.
     */
    private List<BillDetailBean> billList = new ArrayList<>();

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_number)
    TextView tvPayNumber;
    @BindView(R.id.tv_pay_person_name)
    TextView tvPayPersonName;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_recharge_name)
    TextView tvRechargeName;
    @BindView(R.id.tv_detail_amount)
    TextView tvDetailAmount;
    @BindView(R.id.rl_pay_detail)
    RelativeLayout rlPayDetail;
    @BindView(R.id.ev_recharge_detail)
    ExpandableListView evRechargeDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must come first because it fills payNumber, which the blank check below reads.
        initView();
        initList();
        // With no pay number the screen stays empty and no request is sent.
        if(StringUtils.isAnyBlank(payNumber)) {
            ToastUtils.showError(RecordDetailActivity.this, "数据异常，请重试");
            return;
        }

        loadDetail();
    }

    private void initList() {
        evRechargeDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailAdapter = new BillDetailAdapter(this, this);
        detailAdapter.setDetailMode(true);
        detailAdapter.setData(billList);
        evRechargeDetail.setAdapter(detailAdapter);
    }

    /**
     * The extra keys here must match the ones read in initView; the boolean decides both the
     * request type and which section is shown.
     */
    public static void startDetail(Activity activity, String payNumber, boolean isPayRecord) {
        Intent intent = new Intent(activity, RecordDetailActivity.class);
        intent.putExtra("payNumber", payNumber);
        intent.putExtra("isPayRecord", isPayRecord);
        activity.startActivity(intent);
    }

    private void loadDetail() {
        LoadingDialog.showLoading(this, "正在查询详情数据...");
        API.of(HttpService.class).queryRecordDetailData(UserSession.getCompanyId(), recordType, payNumber).enqueue(new SimpleCallback<PayRecordDetailDTO>() {
            @Override
            public void onSuccess(PayRecordDetailDTO data) {
                // The success handler moves to the main thread before touching views; a null body
                // only shows an error toast.
                ThreadUtils.getMainHandler().post(() -> {
                    if(data == null) {
                        ToastUtils.showError(RecordDetailActivity.this, "数据异常");
                        return;
                    }

                    showDetail(data.getRecordDetailBean());
                });
            }

            @Override
            public void onFailed(String message) {
                // Failure shows a toast; onFinish still closes the loading dialog.
                ToastUtils.showError(RecordDetailActivity.this, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ThreadUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                    }
                });
            }
        });
    }

    /**
     * Both amount fields show the same pay amount through the show_cost format. For example, a
     * prepaid record (isPayRecord false) hides the payment row and shows the charge-type name,
     * falling back to a general prepaid label when the name is blank.
     */
    private void showDetail(RecordDetailBean detailBean) {
        tvPayAmount.setText(getString(R.string.show_cost, detailBean.getPayAmount()));
        tvDetailAmount.setText(getString(R.string.show_cost, detailBean.getPayAmount()));
        tvHouseName.setText(detailBean.getPayHouseName());
        tvPayTime.setText(detailBean.getPayTime());
        tvPayPersonName.setText(detailBean.getPayPersonName());
        tvPayNumber.setText(detailBean.getPayNumber());
        tvPayType.setText(detailBean.getPayMothod());

        rlPayDetail.setVisibility(isPayRecord ? View.VISIBLE : View.GONE);
        tvRechargeName.setText(StringUtils.isAnyBlank(detailBean.getChargeTypeName()) ? "通用预存款" : detailBean.getChargeTypeName());
        tvRechargeName.setVisibility(isPayRecord ? View.GONE : View.VISIBLE);

        List<BillDetailBean> bills = detailBean.getBillBeans();
        // A null or empty bill list leaves the previous entries in place; because the list starts
        // empty, a first load with no bills shows none.
        if(ListUtils.isNotNull(bills) && bills.size() > 0) {
            billList.clear();
            billList.addAll(bills);
            detailAdapter.setData(billList);
            detailAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_pay_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_pay_detail:
                // Only ever reveals the bill list; no shown path hides it again.
                evRechargeDetail.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initView() {
        tvTitleName.setText("详情");
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        payNumber = getIntent().getStringExtra("payNumber");
        // Defaults to false, so a missing flag is treated as a prepaid record.
        isPayRecord = getIntent().getBooleanExtra("isPayRecord", false);

        // record type: 1 for payment records, 2 for prepaid records
        recordType = isPayRecord ? 1 : 2;
    }

    /**
     * Left empty: the detail screen loads everything in one request and does not page.
     */
    @Override
    public void onRefreshState(boolean isRefresh, int pageIndex, int pageSize) {

    }

    @Override
    public void onPageSelected(int pageIndex, int pageSize) {

    }
}
