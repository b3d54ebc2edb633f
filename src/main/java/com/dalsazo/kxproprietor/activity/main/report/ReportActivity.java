/*
 * Shows one day's work log records for one department at a time, with a tab per department, a text
 * filter and a date picker. On creation it sets the date to today, wires the listeners and asks
 * for departments. showDepartments builds the tabs, and selecting the first tab starts the first
 * record load. The selected tab index, the date and the department list are shared state that
 * every reload reads, whether the reload comes from a tab change, a date pick or an EventBus
 * message.
 */
package com.dalsazo.kxproprietor.activity.main.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dalsazo.event.MessageEvent;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.report.details.ReportDetailsActivity;
import com.dalsazo.kxproprietor.adapter.WorkLogAdapter;
import com.dalsazo.kxproprietor.entity.CompanyOGBean;
import com.dalsazo.kxproprietor.entity.WorklogRecordBean;
import com.dalsazo.kxproprietor.utils.DatePickerUtil;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportActivity extends BaseMvpActivity<ReportPresenter> implements ReportView, DatePickerDialog.OnDateSetListener, WorkLogAdapter.WorkLogClickListener {
    /**
     * Tab position of the selected department, used as an index into departments because tabs are
     * added in that list's order.
     */
    private int currentTabIndex;
    /**
     * Sent with every record query; it starts as today and is replaced by the date picker.
     */
    private String date;
    @BindView(R.id.edit)
    EditText mEditText;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_nodata)
    ViewGroup view;
    private WorkLogAdapter workLogAdapter;
    private List<WorklogRecordBean> workLogRecords = new ArrayList<>();
    private List<CompanyOGBean> departments = new ArrayList<>();

    /**
     * Hiding both views first keeps old rows and the empty message out of sight until showRecords
     * decides which to show.
     */
    private void loadRecords(String department) {
        this.view.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
        getPresenter().loadWorkLogRecords(department, this.date);
    }

    /**
     * The record travels in the "worklog" extra, so it must be Parcelable or Serializable for
     * putExtra to accept it.
     */
    public static void openDetails(Context context, WorklogRecordBean record) {
        Intent intent = new Intent(context, ReportDetailsActivity.class);
        intent.putExtra("worklog", record);
        context.startActivity(intent);
    }

    private void refreshList() {
        if (this.workLogRecords != null) {
            // The adapter gets the same list as its data and as its filter source, so typed text
            // filters the current records.
            this.workLogAdapter.setData(this.workLogRecords);
            this.workLogAdapter.setFilterSource(this.workLogRecords);
            this.workLogAdapter.notifyDataSetChanged();
            this.recyclerView.scheduleLayoutAnimation();
        }
    }

    private void initAdapter() {
        this.workLogAdapter = new WorkLogAdapter(this, this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.workLogAdapter);
    }

    private void initView() {
        this.mTabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        // Registered before any tabs exist, so the tab that populateTabs selects first already
        // reaches this listener.
        this.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ReportActivity.this.currentTabIndex = tab.getPosition();
                String department = ((CompanyOGBean) ReportActivity.this.departments.get(ReportActivity.this.currentTabIndex)).getDepartmentNumber();
                // Clearing the search text resets the filter, so the new department's records are
                // not shown under the old query.
                ReportActivity.this.mEditText.setText("");
                ReportActivity.this.loadRecords(department);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        this.mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ReportActivity.this.workLogAdapter.getFilter().filter(s);
            }
        });
    }

    private void populateTabs() {
        this.mTabLayout.removeAllTabs();
        if (this.departments != null) {
            for (int i = 0; i < this.departments.size(); i++) {
                TabLayout.Tab tab = this.mTabLayout.newTab().setText(this.departments.get(i).getName());
                if (i == 0) {
                    // Adding the first tab as selected fires onTabSelected, which loads the first
                    // department's records.
                    this.mTabLayout.addTab(tab, i, true);
                } else {
                    this.mTabLayout.addTab(tab, i);
                }
            }
        }
    }

    /**
     * MAIN delivery lets the handler touch views; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if ("message_update_worklog".equals(messageEvent.getMessage())) {
            String department = this.departments.get(this.currentTabIndex).getDepartmentNumber();
            this.mEditText.setText("");
            loadRecords(department);
        }
    }

    @Override
    public void showDepartments(List<CompanyOGBean> departments) {
        this.workLogRecords.clear();
        this.departments.clear();
        // With no departments the tabs are removed, refreshList pushes the emptied record list to
        // the adapter, and only the empty view stays.
        if (departments == null || departments.size() <= 0) {
            this.mTabLayout.removeAllTabs();
            refreshList();
            this.view.setVisibility(View.VISIBLE);
            return;
        }
        this.view.setVisibility(View.GONE);
        this.departments.addAll(departments);
        populateTabs();
    }

    @Override
    public void showRecords(List<WorklogRecordBean> workLogRecords) {
        this.workLogRecords.clear();
        // An empty result does not refresh the adapter, but the list stays hidden from
        // loadRecords, so its old rows are not seen.
        if (workLogRecords == null || workLogRecords.size() <= 0) {
            this.view.setVisibility(View.VISIBLE);
            return;
        }
        this.view.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.workLogRecords.addAll(workLogRecords);
        refreshList();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(this, errorMsg, -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    public void onItemClick(View view, WorklogRecordBean record) {
        openDetails(this, record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before departments load, because the first tab selection sends this date.
        this.date = DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.DATE_FORMAT);
        initView();
        initAdapter();
        getPresenter().loadDepartments();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, hence the +1; month 0 and day 5 give "<year>-1-5",
        // with no zero padding.
        this.date = year + "-" + (month + 1) + "-" + dayOfMonth;
        // With no departments, index 0 fails this check and nothing loads, but the new date is
        // kept for the next load.
        if (this.currentTabIndex < this.departments.size()) {
            loadRecords(this.departments.get(this.currentTabIndex).getDepartmentNumber());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds this activity once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ll_back, R.id.layout_filter_date})
    public void onViewClicked(View view) {
        // A click that DoubleClickUtil reports as a fast repeat on the same view id within 300 ms
        // is dropped.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 300L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_filter_date:
                DatePickerUtil.showDatePicker(this, this);
                return;
            case R.id.ll_back:
                finish();
                return;
            default:
                return;
        }
    }
}
