/*
 * Lists the house's bills as expandable groups and lets the user tick whole groups, single
 * sub-bills or everything, then pay the ticked amount. onCreate loads the pay config and bill data
 * through the presenter. showBill stores the balance, fills the adapter header and posts the list
 * fill. Each tick updates the beans' selStatus and the selectedBills map, then refreshGroup
 * redraws and refreshTotal recomputes the amount from that map. Pay opens a PayTypeDialog, and its
 * confirm hands the total and the map to PayUtils.payTask.
 */
package com.dalsazo.kxproprietor.activity.main.payment.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.payment.bill.AllBillActivity;
import com.dalsazo.kxproprietor.activity.main.payment.charge.RechargeTypeActivity;
import com.dalsazo.kxproprietor.activity.main.payment.record.PayRecordActivity;
import com.dalsazo.kxproprietor.adapter.bill.BillDetailAdapter;
import com.dalsazo.kxproprietor.dialog.PayTypeDialog;
import com.dalsazo.kxproprietor.entity.BillBean;
import com.dalsazo.kxproprietor.entity.BillDetailBean;
import com.dalsazo.kxproprietor.entity.PayConfigBean;
import com.dalsazo.kxproprietor.net.module.PayUtils;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.NumberUtil;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentActivity extends BaseMvpActivity<PaymentPresenter> implements PaymentView,
        BillDetailAdapter.BillSelectListener, PayTypeDialog.OnPayTypeConfirmListener {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_arrears_hint)
    RelativeLayout rlArrearsHint;
    @BindView(R.id.tv_current_house)
    TextView tvCurrentHouse;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.tv_all_unpaid_amount)
    TextView tvAllUnpaidAmount;
    @BindView(R.id.ev_record)
    ExpandableListView evBillDetail;
    @BindView(R.id.iv_sel_all)
    ImageView ivSelAll;
    @BindView(R.id.rl_sel_all)
    RelativeLayout rlSelAll;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Tracks the select-all checkbox; it is toggled by its click and recomputed in refreshGroup
     * from the group states.
     */
    private boolean allSelected;
    private PayConfigBean payConfig;
    /**
     * Account balance from the last bill load; it is reset to 0 on each load and passed as a
     * string to the all-bills and recharge screens.
     */
    private float balance = 0;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<BillDetailBean> bills = new ArrayList<>();
    private BillDetailAdapter detailAdapter;
    private float totalAmount = 0.0f;
    /**
     * True only while the select-all loop runs, so refreshGroup skips its recount mid-loop and
     * cannot flip allSelected back.
     */
    private boolean selectingAll;
    /**
     * Maps sub-bill number to payable amount for every ticked sub-bill, and a repeated number
     * overwrites its entry. It is the only source for the total and for the pay request.
     */
    private Map<String, Float> selectedBills = new HashMap<>();

    /**
     * Sums in integer hundredths so float error does not build up: 12.5 and 3.25 become 1250 + 325
     * = 1575, shown as 15.75.
     */
    private void refreshTotal() {
        int sum = 0;
        for (Map.Entry<String, Float> kv : selectedBills.entrySet()) {
            int yuan = NumberUtil.multiplyToInt(kv.getValue(), 100);
            sum += yuan;
        }
        totalAmount = NumberUtil.divideToFloat(sum, 100);
        tvAllAmount.setText(getString(R.string.show_cost, String.valueOf(totalAmount)));
    }

    private void initList() {

        evBillDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);//设置overScroll属性

        detailAdapter = new BillDetailAdapter(this, this);
        detailAdapter.setData(bills);
        evBillDetail.setAdapter(detailAdapter);
    }

    private void showBillDetails(BillBean billBean) {
        showBillList(billBean.getBillDetailBeans());
    }

    /**
     * An empty or null list still clears bills and refreshes the adapter, but it also hides
     * select-all and pay and shows a toast.
     */
    private void showBillList(List<BillDetailBean> billDetailBeans) {
        rlSelAll.setVisibility(View.VISIBLE);
        tvPay.setVisibility(View.VISIBLE);
        if (ListUtils.isEmpty(billDetailBeans) || billDetailBeans.size() < 1) {
            ToastUtils.show(this, "暂无账单数据", -1);
            rlSelAll.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
        }
        bills.clear();
        if (ListUtils.isNotEmpty(billDetailBeans) && billDetailBeans.size() > 0) {
            bills.addAll(billDetailBeans);
        }
        detailAdapter.setData(bills);
        detailAdapter.notifyDataSetChanged();
        //默认展开所有分组，通过expandGroup（int groupPos）方法。
        for (int i = 1; i < bills.size() + 1; i++) {
            // Group positions for bills start at 1, matching the groupPosition - 1 lookups in the
            // select callbacks.
            evBillDetail.expandGroup(i);
        }
    }

    /**
     * Collapsing and then expanding the group makes its children redraw with the new selection
     * state.
     */
    private void refreshGroup(int groupPosition) {
        detailAdapter.setData(bills);
        detailAdapter.notifyDataSetChanged();
        evBillDetail.collapseGroup(groupPosition);
        evBillDetail.expandGroup(groupPosition);
        if (selectingAll) return;
        int selCount = 0;
        for (BillDetailBean bean : bills) {
            if (bean.getSelStatus() == 1) selCount++;
        }
        // Only groups with selStatus 1 count, so a partly selected group (2) leaves select-all
        // off.
        allSelected = selCount == bills.size();
        ivSelAll.setImageResource(allSelected ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
    }

    private void initData() {
        tvTitleName.setText("全部账单");
        tvCurrentHouse.setText(UserSession.getAddress());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void showError(String errMsg) {
        ToastUtils.show(this, errMsg, -1);
    }

    @Override
    public void onPayTypeConfirmed(int payType, String payName) {
        // Pays the total as a string together with the selectedBills map.
        PayUtils.payTask(this, 1, payType, payName, String
                .valueOf(totalAmount), "", selectedBills);
    }

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter(this);
    }

    @Override
    public void showPayConfig(PayConfigBean data) {
        payConfig = data;
    }

    /**
     * Starts from the child count, adds one per ticked child and subtracts one otherwise, so 0
     * means none ticked and twice the count means all. With 3 children and 2 ticked this gives 3 +
     * 2 - 1 = 4, which returns 2 (partial).
     */
    public int calcSelectState(List<BillDetailBean> billDetailBeans) {
        int total = billDetailBeans.size();
        for (BillDetailBean bean : billDetailBeans) {
            if (bean.getSelStatus() == 1) total++;
            else
                total--;
        }
        if (total == 0) return 0; //未选
        if (total == billDetailBeans.size() * 2) return 1;//全选
        return 2; //部分选
    }

    @Override
    public void onGroupSelectChanged(int status, int groupPosition) {
        // Adapter group positions are one ahead of bills indexes.
        BillDetailBean bean = bills.get(groupPosition - 1);
        if (bean == null) return;
        bean.setSelStatus(status);

        List<BillDetailBean> billDetailBeans = bean.getBillDetailBeans();
        if (ListUtils.isEmpty(billDetailBeans)) return;
        for (int j = 0; j < billDetailBeans.size(); j++) {
            BillDetailBean billDetail = billDetailBeans.get(j);
            billDetail.setSelStatus(status);
            // Children with bill state 5 take the group's status but never enter selectedBills, so
            // they add nothing to the total.
            if (status == 1 && billDetail.getBillState() != 5) {
                selectedBills.put(billDetail.getSubBillNumber(), Float.valueOf(billDetail.getAccountPayable()));
            } else {
                selectedBills.remove(billDetail.getSubBillNumber());
            }
        }

        refreshGroup(groupPosition - 1);
        refreshTotal();
    }

    @Override
    public void onChildSelectChanged(boolean selected, int groupPosition, int childPosition) {
        BillDetailBean bean = bills.get(groupPosition - 1);
        if (bean == null) return;

        List<BillDetailBean> billDetailBeans = bean.getBillDetailBeans();
        if (ListUtils.isEmpty(billDetailBeans)) return;
        BillDetailBean subBean = billDetailBeans.get(childPosition);
        // Same rule as for groups: a sub-bill with bill state 5 never enters the map.
        if (selected && subBean.getBillState() != 5) {
            selectedBills.put(subBean.getSubBillNumber(), Float.valueOf(subBean.getAccountPayable()));
        } else {
            selectedBills.remove(subBean.getSubBillNumber());
        }
        subBean.setSelStatus(selected ? 1 : 0);
        // After the change, the group's state is derived from its children as 0, 1 or 2.
        bean.setSelStatus(calcSelectState(billDetailBeans));
        refreshGroup(groupPosition - 1);
        refreshTotal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the refresh flag so onResume does not reload on first show; it reloads only after
        // the session flag is set again.
        UserSession.setRefreshBill(false);
        initData();
        initList();
        getPresenter().loadPayConfig();
        getPresenter().loadBillData(-1, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.isRefreshBill()) {
            ivSelAll.setImageResource(selectingAll ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
            // A reload drops every selection and zeroes the total before fresh data arrives.
            selectedBills.clear();
            totalAmount = 0.0f;
            tvAllAmount.setText(getString(R.string.show_cost, String.valueOf(totalAmount)));
            getPresenter().loadBillData(-1, -1);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_close_hint, R.id.rl_payment_record, R.id.rl_all_bill, R.id
            .tv_advance_payment, R.id.rl_sel_all, R.id.tv_pay})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close_hint:
                rlArrearsHint.setVisibility(View.GONE);
                break;
            case R.id.rl_payment_record:
                intent = new Intent(PaymentActivity.this, PayRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_all_bill:
                intent = new Intent(PaymentActivity.this, AllBillActivity.class);
                intent.putExtra("balance", String.valueOf(balance));
                startActivity(intent);
                break;
            case R.id.tv_advance_payment:
                intent = new Intent(PaymentActivity.this, RechargeTypeActivity.class);
                intent.putExtra("intent_balance", String.valueOf(balance));
                intent.putExtra("payconfig", payConfig);
                startActivity(intent);
                break;
            // Clears the map first, then applies the new state to every group through
            // onGroupSelectChanged, which refills the map on select and leaves it empty on
            // deselect.
            case R.id.rl_sel_all:
                allSelected = !allSelected;
                selectingAll = allSelected;
                ivSelAll.setImageResource(allSelected ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
                selectedBills.clear();
                for (int i = 1; i < bills.size() + 1; i++) {
                    onGroupSelectChanged(allSelected ? 1 : 0, i);
                }
                selectingAll = false;
                break;
            case R.id.tv_pay:
                // The total, not the map, gates payment, so sub-bills that add up to 0 cannot be
                // paid.
                if (totalAmount <= 0) {
                    ToastUtils.show(this, "请选择支付项", -1);
                    return;
                }
                PayTypeDialog payTypeDialog = new PayTypeDialog(this, this, payConfig);
                payTypeDialog.show();
                break;
        }
    }

    @Override
    public void showBill(BillBean billBean) {
        // Balance and list are reset before the null check, so a null result leaves an empty list
        // and a zero balance.
        balance = 0.0f;
        bills.clear();
        if (billBean == null) {
            detailAdapter.notifyDataSetChanged();
            return;
        }
        balance = billBean.getAccountBalance();

        detailAdapter.setHeaderData(-1, billBean.getAccountBalance(), billBean.getTotalBill(), billBean
                .getUnpaidAmount(), billBean.getPaidAmount());
        // The list fill is posted to the main handler, so it runs in a later message after the
        // header data is set.
        ThreadUtils.getMainHandler().post(() -> showBillDetails(billBean));
    }

}
