/*
 * Lists every bill of the current house, grouped by year in an expandable list, lets the user tick
 * whole years or single monthly bills, totals what is ticked and starts payment. BillPresenter
 * loads the pay configuration and the bills, which come back through setPayConfig and
 * showYearBills. BillAdapter reports ticks to onYearSelectChanged and onBillSelectChanged. Both
 * mark the bill beans, rebuild selectedSubBills, redraw through refreshYearGroup and re-total
 * through updatePayAmount. The UserSession refresh flag triggers a reload in onResume and is
 * written back when the screen closes.
 */
package com.dalsazo.kxproprietor.activity.main.payment.bill;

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
import com.dalsazo.kxproprietor.activity.main.payment.bill.details.BillDetailsActivity;
import com.dalsazo.kxproprietor.adapter.bill.BillAdapter;
import com.dalsazo.kxproprietor.dialog.PayTypeDialog;
import com.dalsazo.kxproprietor.entity.BillBean;
import com.dalsazo.kxproprietor.entity.BillDetailBean;
import com.dalsazo.kxproprietor.entity.PayConfigBean;
import com.dalsazo.kxproprietor.entity.YearBillBean;
import com.dalsazo.kxproprietor.net.module.PayUtils;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.NumberUtil;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllBillActivity extends BaseMvpActivity<BillPresenter> implements BillView, BillAdapter.BillSelectListener, PayTypeDialog.OnPayTypeConfirmListener {
	@BindView(R.id.ev_record)
	ExpandableListView evBillDetail;
	@BindView(R.id.iv_sel_all)
	ImageView ivSelAll;
	@BindView(R.id.tv_pay)
	TextView tvPay;
	@BindView(R.id.tv_pay_amount)
	TextView tvPayAmount;
	@BindView(R.id.tv_not_data)
	TextView tvNotData;
	@BindView(R.id.rl_bottom)
	RelativeLayout rlBottom;

	@BindView(R.id.tv_title_name)
	TextView tvTitleName;
	@BindView(R.id.tv_current_house)
	TextView tvCurrentHouse;

	private boolean allSelected;
	//按年分组的账单数据
	private List<YearBillBean> yearBills = new ArrayList<>();
	private BillAdapter billAdapter;
	private float payAmount = 0;
	/**
	 * Maps sub-bill number to payable amount; keying by number means reselecting a sub-bill
	 * overwrites its entry instead of counting it twice. This map is what gets paid.
	 */
	private Map<String, Float> selectedSubBills = new HashMap<>();
	private PayConfigBean payConfig;
	/**
	 * True only inside the select-all loop, so refreshYearGroup does not reset allSelected from
	 * years the loop has not reached yet.
	 */
	private boolean selectingAll;
	private String balance;
	/**
	 * Becomes true once onResume reloads the bills, and is written to UserSession whenever the
	 * screen closes.
	 */
	boolean refreshed = false;

	//计算所有选中的子账单的总金额
	private void updatePayAmount() {
		// Sums in hundredths as ints and divides once, e.g. 12.5 and 3.25 give 1250 + 325 = 1575
		// and then 15.75, rather than adding floats.
		int pay = 0;
		for (Map.Entry<String, Float> map : selectedSubBills.entrySet()) {
			pay += NumberUtil.multiplyToInt(map.getValue(), 100);
		}
		payAmount = NumberUtil.divideToFloat(pay, 100);
		tvPayAmount.setText(getString(R.string.show_cost, String.valueOf(payAmount)));
	}

	//更新当前选中的大账单（月）
	private void updateBillSelection(boolean selected, BillBean currentBill) {
		if (currentBill == null) {
			return;
		}
		currentBill.setSelStatus(selected ? 1 : 0);

		if (currentBill.getUnpaidAmount() == 0) {
			return;
		}

		List<BillDetailBean> subBills = currentBill.getSubBillRespList();
		if (ListUtils.isEmpty(subBills)) {
			return;
		}

		for (int j = 0; j < subBills.size(); j++) {
			BillDetailBean subBill = subBills.get(j);

			//更新选中的子账单
			if (selected && subBill.getBillState() != 5) {
				selectedSubBills.put(subBill.getSubBillNumber(), Float.valueOf(subBill.getAccountPayable()));
			} else {
				selectedSubBills.remove(subBill.getSubBillNumber());
			}
		}
	}

	private void setupList() {
		evBillDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
		billAdapter = new BillAdapter(this, this);
		billAdapter.setData(yearBills);
		evBillDetail.setAdapter(billAdapter);
	}

	private void showBills(List bills) {
		yearBills.clear();
		// Null or empty input leaves yearBills empty, so updateEmptyView shows the no-data text
		// and hides the pay bar.
		if (ListUtils.isNotEmpty(bills)) {
			if (bills.size() > 0) {
				yearBills.addAll(bills);
			}
		}

		billAdapter.setData(yearBills);
		billAdapter.notifyDataSetChanged();
		updateEmptyView();
	}

	private void updateEmptyView() {
		boolean empty = yearBills.size() == 0;
		tvNotData.setVisibility(empty ? View.VISIBLE : View.GONE);
		rlBottom.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	private void refreshYearGroup(int index) {
		billAdapter.setData(yearBills);
		billAdapter.notifyDataSetChanged();
		// Collapsing and re-expanding the group redraws its child rows with the new ticks and
		// leaves the group open.
		evBillDetail.collapseGroup(index);
		evBillDetail.expandGroup(index);

		// selCount counts fully ticked years. totalCount counts ticked monthly bills that still
		// have an unpaid amount and is shown on the pay button.
		int selCount = 0;
		int totalCount = 0;
		for (YearBillBean yearBill : yearBills) {
			if (yearBill.getSelStatus() == 1) {
				selCount++;
			}

			List<BillBean> bills = yearBill.getBills();
			if (ListUtils.isEmpty(bills)) {
				continue;
			}

			for (BillBean bill : bills) {
				if (bill.getUnpaidAmount() == 0) {
					continue;
				}
				if (bill.getSelStatus() == 1) {
					totalCount++;
				}
			}
		}

		tvPay.setText("支付(" + totalCount + ")");
		if (selectingAll) {
			return;
		}
		// Select-all shows as checked only when every year has status 1, which is also true when
		// there are no years.
		allSelected = selCount == yearBills.size();
		ivSelAll.setImageResource(allSelected ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_all_bill;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// refreshed is still false here, so the session flag is cleared before the first load and
		// the first onResume does not load a second time.
		UserSession.setRefreshBill(refreshed);
		initData();
		setupList();
		getPresenter().loadPayConfig();
		getPresenter().loadAllBills();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (UserSession.isRefreshBill()){
			refreshed = true;
			//重置标志位
			ivSelAll.setImageResource(selectingAll ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
			selectedSubBills.clear();
			payAmount = 0;
			tvPayAmount.setText(getString(R.string.show_cost, String.valueOf(payAmount)));
			getPresenter().loadAllBills();
		}
	}

	private void initData() {
		tvTitleName.setText("全部账单");
		tvCurrentHouse.setText(UserSession.getAddress());
		balance = getIntent().getStringExtra("balance");
	}

	@OnClick({R.id.iv_back, R.id.iv_sel_all, R.id.tv_pay})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				UserSession.setRefreshBill(refreshed);
				finish();
				break;
			case R.id.iv_sel_all:
				allSelected = !allSelected;
				selectingAll = allSelected;
				ivSelAll.setImageResource(allSelected ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
				// Clearing first and then reapplying every year leaves the map holding exactly the
				// sub-bills of the years now ticked.
				selectedSubBills.clear();
				for (int i = 0; i < yearBills.size(); i++) {
					onYearSelectChanged(allSelected ? 1 : 0, i);
				}
				selectingAll = false;
				break;
			case R.id.tv_pay:
				if (payAmount > 0) {
					new PayTypeDialog(this, this, payConfig).show();
				} else {
					showError("请选择支付项");
				}
				break;
		}
	}

	@Override
	public void openBillDetails(int assignMonth, int assignYear) {
		Intent intent = new Intent(AllBillActivity.this, BillDetailsActivity.class);
		intent.putExtra("assignMonth",assignMonth);
		intent.putExtra("assignYear",assignYear);
		intent.putExtra("balance",balance);
		startActivity(intent);
	}

	@Override
	public void showError(String message) {
		ToastUtils.showError(this, message);
	}

	@Override
	public BillPresenter createPresenter() {
		return new BillPresenter(this);
	}

	@Override
	public void setPayConfig(PayConfigBean payConfig) {
		this.payConfig = payConfig;
	}

	@Override
	public void onPayTypeConfirmed(int payType, String remark) {
		// The total is passed as a string, together with the sub-bill map built by the selection
		// handlers.
		PayUtils.payTask(this, 1, payType, remark, String.valueOf(payAmount), "", selectedSubBills);
	}

	@Override
	public void showYearBills(List<YearBillBean> bills) {
		// Posted to the main handler so list and view updates run on the main thread, whichever
		// thread delivered the result.
		ThreadUtils.getMainHandler().post(() -> showBills(bills));
	}

	public int calcSelectStatus(List<BillBean> bills) {
		// Starts at the bill count, adds one for each ticked or state-5 bill and subtracts one
		// otherwise. If all n bills count, the sum is 2n and the status is 1; if none count, it is
		// 0; anything else gives 2. For 3 bills with 2 counted, 3 + 2 - 1 = 4, so the status is 2.
		// An empty list returns 0.
		int size = bills.size();
		//1-全选，0-全部没选，2-选了部分
		for (BillBean bill : bills) {
			if (bill.getSelStatus() == 1 || bill.getBillState() == 5) {
				size++;
			} else {
				size--;
			}
		}

		if (size == 0) {
			return 0;
		} else if (size == bills.size() * 2) {
			return 1;
		} else {
			return 2;
		}
	}

	//某一年账单被选中，那么下面的所有账单都对应修改
	@Override
	public void onYearSelectChanged(int selStatus, int parentPos) {
		YearBillBean yearBillBean = yearBills.get(parentPos);
		if (yearBillBean == null) {
			return;
		}

		yearBillBean.setSelStatus(selStatus);
		List<BillBean> bills = yearBillBean.getBills();
		if (ListUtils.isEmpty(bills)) {
			return;
		}
		for (BillBean bill : bills) {
			updateBillSelection(selStatus == 1, bill);
		}
		refreshYearGroup(parentPos);
		updatePayAmount();
	}

	//具体某一项大账单被选中
	@Override
	public void onBillSelectChanged(boolean selected, int parentPos, int childPos) {
		YearBillBean yearBillBean = yearBills.get(parentPos);
		if (yearBillBean == null) {
			return;
		}
		List<BillBean> bills = yearBillBean.getBills();
		if (ListUtils.isEmpty(bills)) {
			return;
		}
		BillBean currentBill = bills.get(childPos);
		updateBillSelection(selected, currentBill);

		//更新yearBill
		yearBillBean.setSelStatus(calcSelectStatus(bills));
		refreshYearGroup(parentPos);

		updatePayAmount();
	}

	@Override
	public void onBackPressed() {
		// Same exit as the back icon: stores refreshed in UserSession and finishes without calling
		// super.
		UserSession.setRefreshBill(refreshed);
		finish();
	}
}
