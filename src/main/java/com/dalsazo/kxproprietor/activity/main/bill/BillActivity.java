/*
 * Shows the income or expenditure breakdown for a chosen month or year and lets the user open the
 * details of one category. The two tabs set dateMode and the two header labels set billType.
 * Together with the period strings startDate and endDate, these fields decide which presenter
 * query loadBills sends. The presenter answers through the BillView methods, which switch between
 * the list and the no-data layout and fill the shared adapter from either bean type. The date
 * picker is rebuilt from one shared builder on each tab change, and a picked date updates the
 * label and reloads.
 */
package com.dalsazo.kxproprietor.activity.main.bill;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsazo.kxproprietor.weight.pickerview.TimePickerView;
import com.dalsazo.kxproprietor.weight.pickerview.builder.OnTimeSelectListener;
import com.dalsazo.kxproprietor.weight.pickerview.builder.TimePickerBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.bill.info.BillInfoFragment;
import com.dalsazo.kxproprietor.adapter.BillAdapter;
import com.dalsazo.kxproprietor.entity.ChargesStatisticsRespBean;
import com.dalsazo.kxproprietor.entity.CommonBillBean;
import com.dalsazo.kxproprietor.entity.ExpenditureStaticsBean;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 账单
 */
public class BillActivity extends BaseMvpActivity<BillPresenter>
        implements BillView, BillAdapter.BillItemListener {

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.tv_income)
    TextView mTv_in;
    @BindView(R.id.tv_payout)
    TextView mTv_out;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_charge)
    TextView mTv_charge;

    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_monkey)
    TextView tv_monkey;
    @BindView(R.id.tv_choose_month)
    TextView tv_choose_month;
    @BindView(R.id.layout_nodata)
    ViewGroup view_nodata;
    @BindView(R.id.tv_currency)
    TextView tv_currency;

    /**
     * Shared by both bill types; showChargesList and showExpenditureList replace its whole data
     * set.
     */
    private BillAdapter billAdapter;

    /**
     * Null until the first tab selection builds it; a click on the period chooser does nothing
     * while it is null.
     */
    private TimePickerView datePicker;
    /**
     * Holds the selection callback and all picker settings; buildDatePicker reconfigures this same
     * instance on every tab change.
     */
    private TimePickerBuilder pickerBuilder;

    /**
     * Created once in initView and reused for every item click, with fresh query parameters set
     * each time.
     */
    private BillInfoFragment infoFragment;
    //0: 按月查询   1：按年查询
    private int dateMode = 0;
    /**
     * Always formatted with DateUtil.YEAR_FORMAT, in both modes.
     */
    private String startDate;
    /**
     * Formatted with DateUtil.YEAR_MONTH_FORMAT and refreshed only in month mode; loadBills drops
     * it in year mode.
     */
    private String endDate;
    private int billType = 0; //0：收入    1：支出
    /**
     * Read from the starting intent under "account", 0 when absent, and shown once in mTv_charge.
     */
    private float account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDatePicker must run before initView. Adding the first tab selects it, and that
        // selection calls buildDatePicker on pickerBuilder and starts the first load.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        account = intent.getFloatExtra("account", 0.0F);
        initDatePicker();
        initView();
        initAdapter();
    }

    private void initAdapter() {
        billAdapter = new BillAdapter(this, true, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(billAdapter);
    }

    private void initView() {
        // Captured once, so every tab switch resets the period to the time the screen was set up,
        // not the moment of the switch.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        setInfoTitle(true);
        mTab.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.grayCC)));
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both period strings are reset before the mode is chosen, so switching tabs
                // discards any period the user picked.
                startDate = DateUtil.formatDate(calendar.getTime(), DateUtil.YEAR_FORMAT);
                endDate = DateUtil.formatDate(calendar.getTime(), DateUtil.YEAR_MONTH_FORMAT);
                switch (tab.getPosition()) {
                    case 0:
                        dateMode = 0;
                        tv_choose_month.setText(DateUtil.formatDate(calendar.getTime(), DateUtil.CN_YEAR_MONTH_FORMAT));
                        buildDatePicker(true);
                        break;
                    case 1:
                        dateMode = 1;
                        tv_choose_month.setText(DateUtil.formatDate(calendar.getTime(), DateUtil.CN_YEAR_FORMAT));
                        buildDatePicker(false);
                        break;
                }
                loadBills(startDate, endDate, dateMode, billType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener must be registered before this line: adding this tab with setSelected true
        // fires onTabSelected at once, which builds the picker and sends the first query.
        mTab.addTab(mTab.newTab().setText(R.string.text_month), 0, true);
        mTab.addTab(mTab.newTab().setText(R.string.text_year), 1);

        infoFragment = new BillInfoFragment();

        // String concatenation gives the float's default text, e.g. 12.5F shows as "12.5".
        mTv_charge.setText(account + "");
    }

    private void initDatePicker() {
        pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // In year mode only the label and startDate change; endDate keeps its last month
                // value, which loadBills ignores for mode 1.
                if (dateMode == 0) {
                    endDate = DateUtil.formatDate(date, DateUtil.YEAR_MONTH_FORMAT);
                    tv_choose_month.setText(DateUtil.formatDate(date, DateUtil.CN_YEAR_MONTH_FORMAT));
                } else
                    tv_choose_month.setText(DateUtil.formatDate(date, DateUtil.CN_YEAR_FORMAT));

                startDate = DateUtil.formatDate(date, DateUtil.YEAR_FORMAT);
                loadBills(startDate, endDate, dateMode, billType);
            }
        });
    }

    /**
     * Toggles the no-data layout against the list, its heading, tv_currency and the two summary
     * texts as one group, so the two never show together.
     */
    private void showContent(boolean hasData) {
        if (hasData) {
            view_nodata.setVisibility(View.GONE);
            tv_info.setVisibility(View.VISIBLE);
            tv_currency.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tv_count.setVisibility(View.VISIBLE);
            tv_monkey.setVisibility(View.VISIBLE);
        } else {
            view_nodata.setVisibility(View.VISIBLE);
            tv_info.setVisibility(View.GONE);
            tv_currency.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tv_count.setVisibility(View.GONE);
            tv_monkey.setVisibility(View.GONE);
        }
    }

    /**
     * In year mode a null end date is sent, so only the year string reaches the query. Type 0 asks
     * for charges and any other value asks for expenditure.
     */
    private void loadBills(String start, String end, int mode, int type) {
        String newEndDate = end;
        if (mode == 1)
            newEndDate = null;
        BillPresenter presenter = getPresenter();
        if (type == 0)
            presenter.queryChargesStatistics(start, newEndDate);
        else
            presenter.queryExpenditure(start, newEndDate);
    }

    /**
     * Marks which header label is selected and sets the breakdown heading; it is called with true
     * at startup to match billType 0.
     */
    private void setInfoTitle(boolean in) {
        if (in) {
            mTv_in.setSelected(true);
            mTv_out.setSelected(false);
            tv_info.setText("收入构成");
        } else {
            mTv_in.setSelected(false);
            mTv_out.setSelected(true);
            tv_info.setText("支出构成");
        }
    }

    /**
     * Reconfigures the shared builder and replaces datePicker. The range runs from 1 January 2020
     * to the last day of the current month, and the current time is preselected.
     */
    private void buildDatePicker(boolean monthMode) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        //获取系统的时间
        int year = (int) (Double.parseDouble(sdf.format(date)));
        sdf = new SimpleDateFormat("MM");
        int month = (int) (Double.parseDouble(sdf.format(date)));
        Calendar selectedDate = Calendar.getInstance();
        //设置最小时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        //设置最大时间
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from 0 while month is 1-based, so day 0 of month index month rolls
        // back to the last day of the current month. In March, month is 3, and day 0 of April
        // gives March 31.
        endDate.set(year, month - 0, 0);

        TimePickerBuilder builder = pickerBuilder;
        // Flags for year, month, day, hour, minute and second: year is always shown, month only in
        // month mode.
        builder.setType(new boolean[]{true, monthMode, false, false, false, false});
        builder.setLabel("年", "月", "", "", "", "");
        builder.isCyclic(false);
        builder.setDividerColor(getResources().getColor(R.color.line_color));
        builder.setTextColorCenter(Color.BLACK);
        builder.setTextColorOut(getResources().getColor(R.color.gray_90));
        builder.setContentTextSize((int) getResources().getDimension(R.dimen.dp_10));
        builder.setDate(selectedDate);
        builder.setLineSpacingMultiplier(getResources().getDimension(R.dimen.dp_4));
        builder.setTextXOffset(0, 0, 0, 0, 0, 0);
        builder.setRangDate(startDate, endDate);
        builder.setDecorView(null);
        datePicker = builder.build();
    }

    @OnClick({R.id.ll_back, R.id.tv_income, R.id.tv_payout, R.id.layout_choose})
    public void onViewClicked(View view) {
        // Picker and back clicks return directly. A click on the bill type that is already active
        // also returns, so only a real change of type reaches the reload at the end, which keeps
        // the current period.
        switch (view.getId()) {
            case R.id.layout_choose:
                if (datePicker != null) {
                    Calendar calendar = Calendar.getInstance();
                    if (dateMode == 0) {
                        // The picker opens at the date parsed from the label text, not from
                        // startDate. Parsing uses the same format that was used to write the label
                        // for the current mode.
                        calendar.setTime(DateUtil.parseDate(tv_choose_month.getText().toString(),
                                DateUtil.CN_YEAR_MONTH_FORMAT));
                    } else {
                        calendar.setTime(DateUtil.parseDate(tv_choose_month.getText().toString(),
                                DateUtil.CN_YEAR_FORMAT));
                    }
                    datePicker.setDate(calendar);
                    datePicker.show();
                }
                return;
            case R.id.ll_back:
                onBackPressed();
                return;
            case R.id.tv_income:
                if (billType != 0) {
                    billType = 0;
                    setInfoTitle(true);
                } else return;
                break;
            case R.id.tv_payout:
                if (billType != 1) {
                    billType = 1;
                    setInfoTitle(false);
                } else return;
                break;
            default:
                return;
        }
        loadBills(startDate, endDate, dateMode, billType);
    }

    /**
     * Maps classify name, amount and classify number into the common bean so one adapter can show
     * both bill types; the list is replaced, not appended to.
     */
    private void showExpenditureList(List<ExpenditureStaticsBean> staticsBeans) {
        List<CommonBillBean> billBeans = new ArrayList<>();
        for (ExpenditureStaticsBean beans : staticsBeans) {
            CommonBillBean billBean = new CommonBillBean();
            billBean.setTitle(beans.getClassifyName());
            billBean.setAmount(beans.getAmount());
            billBean.setNumber(beans.getClassifyNumber());
            billBeans.add(billBean);
        }
        billAdapter.setData(billBeans);
        billAdapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Same mapping for charges, using charge name, paid amount and charge number.
     */
    private void showChargesList(List<ChargesStatisticsRespBean> staticsRespBeans) {
        List<CommonBillBean> billBeans = new ArrayList<>();
        for (ChargesStatisticsRespBean beans : staticsRespBeans) {
            CommonBillBean billBean = new CommonBillBean();
            billBean.setTitle(beans.getChargeName());
            billBean.setAmount(beans.getAccountPaid());
            billBean.setNumber(beans.getChargeNumber());
            billBeans.add(billBean);
        }
        billAdapter.setData(billBeans);
        billAdapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @SuppressLint("StringFormatMatches")
    private void showSummary(int sum, double extended) {
        String text = billType == 0 ? "收入" : "支出";
        tv_count.setText(getString(R.string.text_count_label, text, sum));
        tv_monkey.setText(extended + "");
    }

    @Override
    public BillPresenter createPresenter() {
        return new BillPresenter(this);
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(this, error, -1);
    }

    @Override
    public void showChargesStatistics(List<ChargesStatisticsRespBean> chargesStatisticsRespBeans, int size, double doubleExtended) {
        // A null or empty list shows the no-data layout and leaves the old list and summary texts
        // unchanged, only hidden.
        if (chargesStatisticsRespBeans == null || chargesStatisticsRespBeans.size() == 0) {
            showContent(false);
            return;
        }
        showContent(true);
        showChargesList(chargesStatisticsRespBeans);
        showSummary(size, doubleExtended);
    }

    @Override
    public void showExpenditureStatistics(List<ExpenditureStaticsBean> expenditureStaticsBeans, int size, double doubleExtended) {
        // Same flow as showChargesStatistics, applied to expenditure results.
        if (expenditureStaticsBeans == null || expenditureStaticsBeans.size() == 0) {
            showContent(false);
            return;
        }
        showContent(true);
        showExpenditureList(expenditureStaticsBeans);
        showSummary(size, doubleExtended);
    }

    @Override
    public void onItemClick(int position, int classifyNumber) {
        // Passes the displayed period label, both period strings, the mode, the type and the
        // clicked category number to the reused fragment, then adds it to the fragment_info
        // container.
        infoFragment.setQueryParams(tv_choose_month.getText().toString(),
                startDate, endDate, dateMode, billType, classifyNumber);
        addFragment(infoFragment, R.id.fragment_info, "fragment_info", true);
    }
}
