/*
 * Shows a house's smart-meter records for one year (charge 1) or one month (charge 2), with a
 * record count, a total amount and a list. onCreate reads type and charge from the intent.
 * initView then sets the current period, fires the first query and builds a year or year-month
 * picker. Each picked date updates the shared dayParam or monthParam and the date label, and
 * queryRecords sends the presenter only the param that matches charge. The presenter answers
 * through showRecords, which switches between the empty view and the list plus summary.
 */
package com.dalsazo.kxproprietor.activity.main.payment.meter;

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

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.BillAdapter;
import com.dalsazo.kxproprietor.entity.CommonBillBean;
import com.dalsazo.kxproprietor.entity.SmartMeterChargeBean;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MeterRecordActivity extends BaseMvpActivity<MeterRecordPresenter> implements MeterRecordView {

    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_choose_date)
    TextView tv_choose_date;
    @BindView(R.id.layout_nodata)
    ViewGroup view_nodata;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_monkey)
    TextView tv_monkey;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_currency)
    TextView tv_currency;

    /**
     * Passed through to the query unchanged; read from the "type" extra with default 0.
     */
    private int type;
    // 1 查询按年, 2 查询按月
    private int charge;
    /**
     * Year string for the query and the only date used when charge is 1; it is refreshed on every
     * pick.
     */
    private String dayParam;
    /**
     * Year-month string, used only when charge is 2 and changed only by picks in that mode.
     */
    private String monthParam;
    private TimePickerView timePicker;
    private BillAdapter billAdapter;

    /**
     * When empty, the summary views use INVISIBLE rather than GONE, so they keep their layout
     * space while the list is removed.
     */
    private void showContent(boolean hasData) {
        if (hasData) {
            view_nodata.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tv_currency.setVisibility(View.VISIBLE);
            tv_count.setVisibility(View.VISIBLE);
            tv_monkey.setVisibility(View.VISIBLE);
        } else {
            view_nodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tv_currency.setVisibility(View.INVISIBLE);
            tv_count.setVisibility(View.INVISIBLE);
            tv_monkey.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends only one of the two params, the year for charge 1 and the year-month otherwise, so
     * each must stay current for its own mode.
     */
    private void queryRecords(String dateParam, String monthParam) {
        String date = charge == 1 ? dateParam : monthParam;
        getPresenter().queryMeterCharge(String.valueOf(type), String.valueOf(charge), date);
    }

    private void initAdapter() {
        billAdapter = new BillAdapter(this, false, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(billAdapter);
    }

    /**
     * Must run after charge is read, since the label format, title, first query and picker columns
     * all depend on it.
     */
    private void initView() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        dayParam = DateUtil.formatDate(calendar.getTime(), DateUtil.YEAR_FORMAT);
        monthParam = DateUtil.formatDate(calendar.getTime(), DateUtil.YEAR_MONTH_FORMAT);
        if (charge == 1) {
            tv_choose_date.setText(DateUtil.formatDate(calendar.getTime(), DateUtil.CN_YEAR_FORMAT));
            mTv_title.setText(getResources().getString(R.string.text_recharge_record));
        } else {
            tv_choose_date.setText(DateUtil.formatDate(calendar.getTime(), DateUtil.CN_YEAR_MONTH_FORMAT));
            mTv_title.setText(getResources().getString(R.string.text_payment_record));
        }

        // Loads the current period at once, before the user opens the picker.
        queryRecords(dayParam, monthParam);

        Date date = new Date(System.currentTimeMillis());
        // Current year and 1-based month (April gives 4), used to set the picker's upper bound.
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy").format(date));
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM").format(date));
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // 日期为0时取上个月最后一天，即当前月的最后一天
        endDate.set(year, month, 0);
        timePicker = new TimePickerBuilder(MeterRecordActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The year is stored below in every mode, so a month pick also moves dayParam,
                // while a year pick leaves monthParam unchanged.
                if (charge == 2) {
                    monthParam = DateUtil.formatDate(date, DateUtil.YEAR_MONTH_FORMAT);
                    tv_choose_date.setText(DateUtil.formatDate(date, DateUtil.CN_YEAR_MONTH_FORMAT));
                } else {
                    tv_choose_date.setText(DateUtil.formatDate(date, DateUtil.CN_YEAR_FORMAT));
                }
                dayParam = DateUtil.formatDate(date, DateUtil.YEAR_FORMAT);
                queryRecords(dayParam, monthParam);
            }
        }).setType(new boolean[]{true, charge == 2, false, false, false, false}).setLabel("年", "月", "", "", "", "")
                .isCyclic(false).setDividerColor(getResources().getColor(R.color.line_color)).setTextColorCenter(Color.BLACK).setTextColorOut(getResources().getColor(R
                        .color.gray_90))
                .setContentTextSize((int) getResources().getDimension(R.dimen.dp_10)).setDate(selectedDate).setLineSpacingMultiplier(getResources().getDimension(R.dimen
                        .dp_4)).setTextXOffset(0, 0, 0, 0, 0, 0).setRangDate(startDate, endDate).setDecorView(null).build();
    }

    /**
     * Copies each record's time into the title and its amount into a CommonBillBean, replaces the
     * adapter data and replays the layout animation.
     */
    private void showBills(List<SmartMeterChargeBean> bills) {
        List<CommonBillBean> commonBillBeans = new ArrayList<>();
        for (SmartMeterChargeBean smartMeterChargeBean : bills) {
            CommonBillBean bean = new CommonBillBean();
            bean.setTitle(smartMeterChargeBean.getTime());
            bean.setAmount(smartMeterChargeBean.getAmount());
            commonBillBeans.add(bean);
        }
        billAdapter.setData(commonBillBeans);
        billAdapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * The label word depends on charge, and the total is shown through double-to-string, so 12.5
     * appears as "12.5".
     */
    private void showSummary(int count, double sumAmount) {
        String text = charge == 1 ? "充值" : "缴费";
        tv_count.setText(getString(R.string.text_count_label, text, count));
        tv_monkey.setText(sumAmount + "");
    }

    @Override
    public void showRecords(List<SmartMeterChargeBean> bills, int count, double sumAmount) {
        // A null or empty list shows only the empty view and leaves the previous summary text
        // untouched.
        if (bills == null || (bills != null && bills.size() == 0)) {
            showContent(false);
        } else {
            showContent(true);
            showBills(bills);
            showSummary(count, sumAmount);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meter_record;
    }

    @Override
    public void showError(String errMsg) {
        ToastUtils.show(this, errMsg, -1);
    }

    @Override
    public MeterRecordPresenter createPresenter() {
        return new MeterRecordPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be read before initView, which branches on charge.
        type = getIntent().getIntExtra("type", 0);
        charge = getIntent().getIntExtra("charge", 1);
        // The adapter is created first so that results passed to showBills have an adapter to
        // fill.
        initAdapter();
        initView();
    }

    @OnClick({R.id.layout_choose, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_choose:
                // The shown label is parsed back with the same format it was written in, so the
                // picker opens at the period on screen.
                if (timePicker != null) {
                    Calendar calendar = Calendar.getInstance();
                    if (charge == 2) {
                        calendar.setTime(DateUtil.parseDate(tv_choose_date.getText().toString(), DateUtil.CN_YEAR_MONTH_FORMAT));
                    } else {
                        calendar.setTime(DateUtil.parseDate(tv_choose_date.getText().toString(), DateUtil.CN_YEAR_FORMAT));
                    }
                    timePicker.setDate(calendar);
                    timePicker.show();
                }
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }
}
