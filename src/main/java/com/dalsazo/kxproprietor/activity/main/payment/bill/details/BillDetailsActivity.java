/*
 * Shows one month's bill as an expandable list, lets the user pick sub-bills, totals the picked
 * amounts and starts payment. The presenter loads the pay configuration and the bill data, and
 * showBill then sets the header figures and refreshes the list. The adapter calls back
 * onGroupSelectChanged and onChildSelectChanged, which update each BillDetailBean's selection
 * status, the selectedAmounts map and the total shown. The pay button hands totalAmount and
 * selectedAmounts to PayUtils.payTask once a pay type is confirmed. A refresh flag in UserSession,
 * written from paySwitchFlag, decides whether onResume clears the selection and reloads.
 */
package com.dalsazo.kxproprietor.activity.main.payment.bill.details;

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
import com.dalsazo.kxproprietor.activity.main.payment.charge.RechargeActivity;
import com.dalsazo.kxproprietor.activity.main.payment.property.PaymentPresenter;
import com.dalsazo.kxproprietor.activity.main.payment.property.PaymentView;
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

public class BillDetailsActivity extends BaseMvpActivity<PaymentPresenter> implements PaymentView, BillDetailAdapter.BillSelectListener, PayTypeDialog.OnPayTypeConfirmListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_current_house)
    TextView tvCurrentHouse;
    @BindView(R.id.ev_record)
    ExpandableListView evBillDetail;
    @BindView(R.id.iv_sel_all)
    ImageView ivSelAll;
    @BindView(R.id.rl_sel_all)
    RelativeLayout rlSelAll;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_arrears_hint)
    RelativeLayout rlArrearsHint;

    /**
     * Month and year come from the intent extras, or -1 when absent, and are passed unchanged to
     * every loadBillData call.
     */
    private int billMonth;
    private int billYear;
    /**
     * Mirrors the select-all checkbox: the select-all row toggles it, and refreshGroup sets it
     * true only when every group's status equals 1.
     */
    private boolean allSelected;
    /**
     * Group data backing the adapter, where index i matches adapter group i + 1; this is why the
     * handlers subtract one and the loops run from 1 to size inclusive.
     */
    private List<BillDetailBean> billDetails = new ArrayList<>();
    private BillDetailAdapter billAdapter;
    /**
     * Sum of selectedAmounts, set only by updateTotalAmount or zeroed in onResume; the pay button
     * refuses to go on unless it is above zero.
     */
    private float totalAmount = 0;
    /**
     * Keyed by sub-bill number, so selecting the same child again overwrites its entry instead of
     * counting it twice.
     */
    private Map<String, Float> selectedAmounts = new HashMap<>();
    /**
     * True only while the select-all loop runs, so that refreshGroup does not overwrite
     * allSelected partway through the loop.
     */
    private boolean selectAllClicked;
    private PayConfigBean payConfig;
    private String balance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // paySwitchFlag is still false here, so the onResume that follows creation skips its
        // reload; the bill is already requested below.
        UserSession.setRefreshBill(paySwitchFlag);
        initView();
        initData();
        getPresenter().loadPayConfig();
        getPresenter().loadBillData(billMonth, billYear);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the session's refresh flag is set, every selection is cleared and the bill
        // reloaded; paySwitchFlag becomes true so that leaving this screen later passes the
        // refresh on.
        if (UserSession.isRefreshBill()){
            paySwitchFlag = true;
            ivSelAll.setImageResource(selectAllClicked ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
            selectedAmounts.clear();
            totalAmount = 0;
            tvAllAmount.setText(getString(R.string.show_cost, String.valueOf(totalAmount)));
            getPresenter().loadBillData(billMonth, billYear);
        }
    }
    //-------------------------------------------------------------------------------------------
    //
    // 数据初始化
    //
    //-------------------------------------------------------------------------------------------

    private void initData() {
        // Missing extras give -1 for month and year and null for balance.
        billMonth = getIntent().getIntExtra("assignMonth", -1);
        billYear = getIntent().getIntExtra("assignYear", -1);
        balance = getIntent().getStringExtra("balance");
    }

    //-------------------------------------------------------------------------------------------
    //
    // 视图初始化
    //
    //-------------------------------------------------------------------------------------------

    private void initView() {
        tvTitleName.setText("账单详情");
        tvCurrentHouse.setText(UserSession.getAddress());
        evBillDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The activity serves as both context and selection listener, and the adapter is handed
        // the same billDetails list that refreshBillList later clears and refills.
        billAdapter = new BillDetailAdapter(this, this);
        billAdapter.setData(billDetails);
        evBillDetail.setAdapter(billAdapter);
    }

    //-------------------------------------------------------------------------------------------
    //
    // 列表控制
    //
    //-------------------------------------------------------------------------------------------

    /**
     * 显示账单信息
     *
     * @param billBean 账单相关数据
     */
    private void showBillInfo(BillBean billBean) {
        refreshBillList(billBean.getBillDetailBeans());
    }

    /**
     * 刷新账单列表，默认展开所有组
     */
    private void refreshBillList(List<BillDetailBean> billDetails) {
        rlSelAll.setVisibility(View.VISIBLE);
        tvPay.setVisibility(View.VISIBLE);
        // A null or empty result shows a toast and hides the select-all row and the pay button;
        // the list below is still cleared so that old groups disappear.
        if (ListUtils.isEmpty(billDetails) || billDetails.size() < 1) {
            ToastUtils.showError(this, "暂无账单数据");
            rlSelAll.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
        }
        this.billDetails.clear();
        if (ListUtils.isNotEmpty(billDetails) && billDetails.size() > 0) {
            this.billDetails.addAll(billDetails);
        }
        billAdapter.setData(this.billDetails);
        billAdapter.notifyDataSetChanged();
        // Groups are expanded from position 1 up to size, matching the one-position offset of bill
        // groups in the adapter.
        for (int i = 1; i < BillDetailsActivity.this.billDetails.size() + 1; i++) {
            evBillDetail.expandGroup(i);
        }
    }

    /**
     * 刷新组，防止子项目刷新时组收缩，主动展开收缩的组
     *
     * @param groupPosition 需要刷新的组索引，在列表中位置
     */
    private void refreshGroup(int groupPosition) {
        billAdapter.setData(billDetails);
        billAdapter.notifyDataSetChanged();
        // Collapsing and then expanding keeps the group open after notifyDataSetChanged.
        evBillDetail.collapseGroup(groupPosition);
        evBillDetail.expandGroup(groupPosition);
        // During select-all the click handler sets the checkbox, so the recount is skipped.
        if (selectAllClicked) return;
        int selectedCount = 0;
        for (BillDetailBean billDetailBean : billDetails)
            if (billDetailBean.getSelStatus() == 1) selectedCount++;
        // The select-all box is checked only when every group has status 1, and a partial group
        // (status 2) leaves it unchecked; an empty list counts as all selected, since 0 equals 0.
        boolean groupChecked = selectedCount == billDetails.size();
        allSelected = groupChecked;
        ivSelAll.setImageResource(groupChecked ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
    }

    /**
     * 根据子项目的的选择状态，计算组的选择状态
     *
     * @return 新的组状态
     */
    public int calcGroupSelectStatus(List<BillDetailBean> billDetailBeans) {
        // The value starts at the child count and gains one per selected child or loses one
        // otherwise, so all-unselected ends at 0 and all-selected at twice the count. For example,
        // three children with one selected give 3 + 1 - 1 - 1 = 2, which is neither bound, so the
        // result is 2 (partial). An empty list gives 0 and returns 0.
        int selectStatusVal = billDetailBeans.size();
        for (BillDetailBean billDetailBean : billDetailBeans) {
            if (billDetailBean.getSelStatus() == 1) {
                selectStatusVal++;
            } else {
                selectStatusVal--;
            }
        }
        if (selectStatusVal == 0) {
            return 0;
        } else if (selectStatusVal == billDetailBeans.size() * 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onGroupSelectChanged(int selectStatus, int groupPosition) {
        // Adapter group positions are one ahead of billDetails indices, so a position of 0 or one
        // past the end throws IndexOutOfBoundsException.
        BillDetailBean billDetailBean = billDetails.get(groupPosition - 1);
        if (billDetailBean == null) return;
        billDetailBean.setSelStatus(selectStatus);
        List<BillDetailBean> billDetailBeans = billDetailBean.getBillDetailBeans();
        if (ListUtils.isEmpty(billDetailBeans)) return;
        for (int i = 0; i < billDetailBeans.size(); i++) {
            BillDetailBean children = billDetailBeans.get(i);
            children.setSelStatus(selectStatus);
            // Children with bill state 5 take the new selection status but never add an amount,
            // and any entry they already have is removed.
            if (selectStatus == 1 && children.getBillState() != 5) {
                selectedAmounts.put(children.getSubBillNumber(), Float.valueOf(children.getAccountPayable()));
            } else selectedAmounts.remove(children.getSubBillNumber());
        }
        // refreshGroup also recomputes the select-all box, unless the select-all loop is running.
        refreshGroup(groupPosition - 1);
        updateTotalAmount();
    }

    @Override
    public void onChildSelectChanged(boolean checked, int groupPosition, int childPosition) {
        BillDetailBean billDetailBean = billDetails.get(groupPosition - 1);
        if (billDetailBean == null) return;
        List<BillDetailBean> billDetailBeans = billDetailBean.getBillDetailBeans();
        if (ListUtils.isEmpty(billDetailBeans)) return;
        BillDetailBean children = billDetailBeans.get(childPosition);
        if (checked && children.getBillState() != 5) {
            selectedAmounts.put(children.getSubBillNumber(), Float.valueOf(children.getAccountPayable()));
        } else selectedAmounts.remove(children.getSubBillNumber());
        children.setSelStatus(checked ? 1 : 0);
        // The group's status is recalculated from all its children after this child changes,
        // giving 0, 1 or 2.
        billDetailBean.setSelStatus(calcGroupSelectStatus(billDetailBeans));
        refreshGroup(groupPosition - 1);
        updateTotalAmount();
    }

    /**
     * 计算选中项目的总金额，并更新界面上的总计金额
     */
    private void updateTotalAmount() {
        // Summing in integer hundredths avoids float drift: 12.5 and 0.3 become 1250 + 30 = 1280,
        // shown as 12.8.
        int allAmountFen = 0;
        for (Map.Entry<String, Float> entry : selectedAmounts.entrySet())
            allAmountFen += NumberUtil.multiplyToInt(entry.getValue(), 100);

        totalAmount = NumberUtil.divideToFloat(allAmountFen, 100);
        tvAllAmount.setText(getString(R.string.show_cost, String.valueOf(totalAmount)));
    }
    //-------------------------------------------------------------------------------------------
    //
    // 数据加载
    //
    //-------------------------------------------------------------------------------------------

    @Override
    public void showBill(BillBean billBean) {
        if (billBean == null) return;
        // Header figures go to the adapter at once, while the list refresh is queued on the main
        // handler, so it runs on the UI thread after this call returns.
        billAdapter.setHeaderData(billMonth, billBean.getAccountBalance(), billBean.getTotalBill(),
                billBean.getUnpaidAmount(), billBean.getPaidAmount());
        ThreadUtils.getMainHandler().post(() -> showBillInfo(billBean));
    }

    @Override
    public void showPayConfig(PayConfigBean payConfig) {
        // Kept for the pay-type dialog and the recharge screen; it stays null until the presenter
        // reports it.
        this.payConfig = payConfig;
    }

    @Override
    public void showError(String error) {
        ToastUtils.showError(this, error);
    }

    //-------------------------------------------------------------------------------------------
    //
    // 按钮点击和交互处理
    //
    //-------------------------------------------------------------------------------------------
    boolean paySwitchFlag = false;
    @Override
    public void onBackPressed() {
        // Passes the refresh decision to the session before leaving; it is true only if onResume
        // has reloaded here at least once.
        UserSession.setRefreshBill(paySwitchFlag);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.rl_sel_all, R.id.tv_pay, R.id.tv_advance_payment, R.id.iv_close_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                UserSession.setRefreshBill(paySwitchFlag);
                finish();
                break;
            case R.id.rl_sel_all:
                // Toggles every group to the new state, with selectedAmounts cleared first and
                // rebuilt group by group through onGroupSelectChanged.
                allSelected = !allSelected;
                selectAllClicked = allSelected;
                ivSelAll.setImageResource(allSelected ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
                selectedAmounts.clear();
                for (int i = 1; i < billDetails.size() + 1; i++) {
                    onGroupSelectChanged(allSelected ? 1 : 0, i);
                }
                selectAllClicked = false;
                break;
            case R.id.tv_pay:
                // When nothing is selected, or only state-5 children are selected, the total stays
                // at 0 and payment is blocked.
                if (totalAmount <= 0) {
                    ToastUtils.showError(this, "请选择支付项");
                    return;
                }
                PayTypeDialog payTypeDialog = new PayTypeDialog(this, this, payConfig);
                payTypeDialog.show();
                break;
            case R.id.tv_advance_payment:
                // Opens the recharge screen with the balance from the intent and whatever pay
                // config has been stored.
                RechargeActivity.start(this, "0", balance, payConfig);
                break;
            case R.id.iv_close_hint:
                rlArrearsHint.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPayTypeConfirmed(int payType, String payPassword) {
        // Sends the displayed total as a string together with the map of sub-bill numbers to
        // amounts; the selection is cleared only in onResume, when the refresh flag is set, not
        // here.
        PayUtils.payTask(this, 1,payType,payPassword,String.valueOf(totalAmount),"",selectedAmounts);
    }

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter(this);
    }
}
