/*
 * Shows a house's charge or expenditure statistics for a chosen month or year as a list, a label
 * and a total, with BillInfoPresenter doing the loading. The host calls setQueryParams before the
 * view is created, and onCreateView then sets up the list and the date picker and runs the first
 * query. Picking a date rewrites the query dates and queries again. The presenter answers through
 * showChargesStatistics, showExpenditureStatistics or showError, which turn rows into
 * CommonBillBean items for BillAdapter and switch between the list and a no-data layout.
 */
package com.dalsazo.kxproprietor.activity.main.bill.info;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.dalsazo.kxproprietor.activity.base.BaseFragment;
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

public class BillInfoFragment extends BaseFragment<BillInfoPresenter> implements BillInfoView {
    @BindView(R.id.tv_choose_date)
    TextView tv_choose_date;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_monkey)
    TextView tv_monkey;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_nodata)
    ViewGroup view;

    /**
     * Year string sent as the start of every query; initDatePicker also parses it as a number for
     * the picker's end year.
     */
    private String queryStartDate;
    /**
     * End of the query range; queryBills drops it whenever timeMode is 1.
     */
    private String queryEndDate;
    private String displayDate;

    /**
     * 0 picks by month and sets queryEndDate on selection; 1 picks by year and always queries with
     * a null end date.
     */
    private int timeMode;
    private int houseId;
    /**
     * 0 queries charges; any other value queries expenditure.
     */
    private int billType;

    private BillAdapter billAdapter;
    /**
     * Name of the last row bound by either bind method, later shown in tv_type.
     */
    private String lastItemName;

    private TimePickerView timePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_billinfo;
    }

    @Override
    public BillInfoPresenter createPresenter() {
        return new BillInfoPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both helpers read the query params, so setQueryParams must run before this; a null
        // queryStartDate makes Double.parseDouble throw a NullPointerException.
        initAdapter();
        initDatePicker();

        queryBills(queryStartDate, queryEndDate, timeMode, billType);
        return view;
    }

    @OnClick({R.id.layout_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_choose:
                if (timePicker != null) {
                    Calendar c = Calendar.getInstance();
                    if (timeMode == 0) {
                        // The shown text is parsed back with the format that matches the mode, so
                        // the picker opens on the date currently displayed; the text must match
                        // that format.
                        c.setTime(DateUtil.parseDate(tv_choose_date.getText().toString(), DateUtil.CN_YEAR_MONTH_FORMAT));
                    } else {
                        c.setTime(DateUtil.parseDate(tv_choose_date.getText().toString(), DateUtil.CN_YEAR_FORMAT));
                    }
                    timePicker.setDate(c);
                    timePicker.show();
                }
                break;
            default:
        }
    }

    private void initDatePicker() {
        tv_choose_date.setText(displayDate);

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // queryStartDate must be a numeric year such as "2023".
        int endYear = (int) Double.parseDouble(queryStartDate);
        // Current month as 1 to 12.
        int endMonth = (int) Double.parseDouble(new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis())));
        // January 1, 2020 is the earliest selectable date, because Calendar months start at 0.
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Day 0 rolls back to the last day of the previous zero-based month, so endYear 2023 with
        // endMonth 6 gives July 0, which is June 30 2023: the end of the current month number in
        // endYear.
        endDate.set(endYear, endMonth, 0);


        TimePickerBuilder builder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (timeMode == 0) {//如果选择的为月模式，默认为查询每月数据
                    queryEndDate = DateUtil.formatDate(date, DateUtil.YEAR_MONTH_FORMAT);
                    tv_choose_date.setText(DateUtil.formatDate(date, DateUtil.CN_YEAR_MONTH_FORMAT));
                } else {
                    tv_choose_date.setText(DateUtil.formatDate(date, DateUtil.CN_YEAR_FORMAT));
                }

                // In every mode the start becomes the selected year, and the new range is queried
                // at once.
                queryStartDate = DateUtil.formatDate(date, DateUtil.YEAR_FORMAT);
                queryBills(queryStartDate, queryEndDate, timeMode, billType);
            }
        });

        boolean[] type;

        if (timeMode == 0) {//选择的是月模式
            // Month mode shows only the second of the six columns (labelled 月); year mode shows
            // only the first (年).
            type = new boolean[]{false, true, false, false, false, false};
        } else {
            type = new boolean[]{true, false, false, false, false, false};
        }

        builder.setType(type)
                .setLabel("年", "月", "", "", "", "")
                .isCyclic(false)//是否循环滚动
                .setDividerColor(getResources().getColor(R.color.line_color))//设置分割线的颜色
                .setTextColorCenter(0xFF000000)//设置选中项的颜色
                .setTextColorOut(getResources().getColor(R.color.gray_90))//设置没有被选中项的颜色
                .setContentTextSize((int) getResources().getDimension(R.dimen.dp_10))
                .setDate(selectedDate)
                .setLineSpacingMultiplier(getResources().getDimension(R.dimen.dp_4))
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDecorView(null);

        timePicker = builder.build();
    }

    @Override
    public void showChargesStatistics(List<ChargesStatisticsRespBean> statisticsRespBeans, int sumSize, double examples) {
        // A null or empty result shows the no-data layout and returns early, so the adapter keeps
        // its old rows, hidden.
        if (statisticsRespBeans == null || (statisticsRespBeans != null && statisticsRespBeans.size() == 0)) {
            updateVisibility(false);
            return;
        }

        updateVisibility(true);

        // Rows get a month prefix only when timeMode is 1.
        boolean isByMonth = timeMode == 1;
        bindChargesData(statisticsRespBeans, isByMonth);

        // The label shows the final row's name, and the total is formatted into the
        // text_monkey_label string.
        tv_type.setText(lastItemName);
        tv_monkey.setText(getResources().getString(R.string.text_monkey_label, examples));
    }

    /**
     * 绑定收支接口实体
     */
    private void bindChargesData(List<ChargesStatisticsRespBean> statisticsRespBeans, boolean isByMonth) {
        List<CommonBillBean> billBeans = new ArrayList<>();
        for (ChargesStatisticsRespBean statisticsRespBean : statisticsRespBeans) {
            CommonBillBean billBean = new CommonBillBean();
            billBean.setTitle(statisticsRespBean.getChargeName());
            String title;
            if (isByMonth) {
                int month = DateUtil.parseMonth(statisticsRespBean.getBillMonth(), DateUtil.YEAR_MONTH_FORMAT);
                // The month is zero-padded to two digits, so month 3 gives "03月" before the charge
                // name and month 11 gives "11月".
                title = (month < 10 ? "0" : "") + month + "月" + statisticsRespBean.getChargeName();
            } else {
                title = statisticsRespBean.getChargeName();
            }
            billBean.setTitle(title);
            billBean.setAmount(statisticsRespBean.getAccountPaid());
            billBean.setNumber(statisticsRespBean.getChargeNumber());
            billBeans.add(billBean);
            // Overwritten on each pass, so it ends as the last row's name.
            lastItemName = statisticsRespBean.getChargeName();
        }

        // Replaces the whole list, refreshes it and replays the layout animation.
        billAdapter.setData(billBeans);
        billAdapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * 绑定支出接口实体
     */
    private void bindExpenditureData(List<ExpenditureStaticsBean> staticsBeans, boolean isByMonth) {
        List<CommonBillBean> billBeans = new ArrayList<>();
        for (ExpenditureStaticsBean staticsBean : staticsBeans) {
            CommonBillBean billBean = new CommonBillBean();
            String title;
            if (isByMonth) {
                // Same month-prefix rule as the charge rows, here applied to the classify name.
                int month = DateUtil.parseMonth(staticsBean.getMonth(), DateUtil.YEAR_MONTH_FORMAT);
                title = (month < 10 ? "0" : "") + month + "月" + staticsBean.getClassifyName();
            } else {
                title = staticsBean.getClassifyName();
            }

            billBean.setTitle(title);
            billBean.setAmount(staticsBean.getAmount());
            billBean.setNumber(staticsBean.getClassifyNumber());
            billBeans.add(billBean);
            lastItemName = staticsBean.getClassifyName();

        }

        billAdapter.setData(billBeans);
        billAdapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void showExpenditureStatistics(List<ExpenditureStaticsBean> staticsBeans, int sumSize, double extended) {
        // Same empty handling as the charge result.
        if (staticsBeans == null || (staticsBeans != null && staticsBeans.size() == 0)) {
            updateVisibility(false);
            return;
        }

        updateVisibility(true);

        boolean isByMonth = timeMode == 1;

        bindExpenditureData(staticsBeans, isByMonth);

        tv_type.setText(lastItemName);
        tv_monkey.setText(getResources().getString(R.string.text_monkey_label, extended));
    }

    /**
     * true shows the list, type label and total and hides the no-data layout; false does the
     * reverse.
     */
    private void updateVisibility(boolean visibility) {
        if (visibility) {
            view.setVisibility(View.GONE);
            tv_type.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the label's space in the layout, while the list is GONE and
            // collapses.
            tv_type.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        tv_monkey.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only stores the values without querying; onCreateView reads them, and later picker
     * selections overwrite the dates.
     */
    public void setQueryParams(String displayDate, String queryStartDate, String queryEndDate, int mode, int type, int houseId) {
        this.queryStartDate = queryStartDate;
        this.queryEndDate = queryEndDate;
        this.timeMode = mode;
        this.billType = type;
        this.houseId = houseId;
        this.displayDate = displayDate;
    }

    private void queryBills(String queryStartDate, String queryEndDate, int selectMode, int type) {
        String queryEndTime = queryEndDate;
        // Year mode (1) always sends a null end date, whatever queryEndDate holds.
        if (selectMode == 1) {
            queryEndTime = null;
        }

        // Both queries are scoped to houseId.
        if (type == 0)
            getPresenter().queryChargesByMonth(queryStartDate, queryEndTime, houseId);
        else
            getPresenter().queryExpenditureByMonth(queryStartDate, queryEndTime, houseId);
    }

    private void initAdapter() {
        billAdapter = new BillAdapter(getActivity(), false, null);

        // The rows are laid out as a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(billAdapter);
    }

    @Override
    public void showError(String msg) {
        // Both failure paths of the presenter end here, and the list and labels stay as they were.
        ToastUtils.show(getContext(), msg, -1);
    }
}
