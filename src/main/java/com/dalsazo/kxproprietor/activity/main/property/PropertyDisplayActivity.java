/*
 * Shows a community's property bulletins and property style entries as two tabs over one paged,
 * pull-to-refresh list, with an optional keyword and date-range filter. A click, refresh or
 * load-more request sets the filter on PropertyPresenter and asks it for a page. The presenter
 * answers through showBulletins, showProperties or showError, which store the rows in the tab's
 * own list and post the screen update to the main thread. Both tabs share pageOffset and
 * isLoading, so a tab switch is refused while a request is in flight.
 */
package com.dalsazo.kxproprietor.activity.main.property;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.f.ui.LoadMoreListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.PropertyAdapter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.PropertyBean;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.kxproprietor.weight.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.List;

public class PropertyDisplayActivity extends BaseMvpActivity<PropertyPresenter>
        implements PropertyListView, LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.btn_property_bulletin)
    Button btnPropertyBulletin;
    @BindView(R.id.btn_property_style)
    Button btnPropertyStyle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_not_data_hint)
    TextView tvNotData;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    private PropertyAdapter adapter;
    // true while the bulletin tab is shown, false for the style tab
    private boolean isBulletin = true;
    /**
     * Tells the shared date-picker callback which field to fill: true for the start date, false
     * for the end date.
     */
    private boolean choiceSelectType = true;
    /**
     * Set when a request is sent and cleared when a reply or error arrives; tab buttons are
     * ignored while it is set.
     */
    private boolean isLoading = false;
    // stays true until the style tab has been opened once, so each tab refreshes on its first visit
    private boolean isLoad = true;
    /**
     * Cached rows of the style tab, kept so that returning to the tab can show them without a new
     * request.
     */
    private List<PropertyBean> list = new ArrayList<>();
    private List<PropertyBean> listBulletin = new ArrayList<>();
    private int pageSize = 15;
    /**
     * Offset of the next page to request, shared by both tabs; 0 means the next reply replaces the
     * tab's list instead of extending it.
     */
    private int pageOffset;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_details;
    }

    @Override
    public void showError(String errorMsg) {
        // Posted to the main thread because the presenter may report errors from a network
        // callback thread.
        ThreadUtils.getMainHandler().post(() -> {
            LoadingDialog.dismissLoading();
            isLoading = false;
            swRefresh.setRefreshing(false);
            ToastUtils.showError(this, errorMsg);
        });
    }

    @Override
    public PropertyPresenter createPresenter() {
        return new PropertyPresenter(this);
    }

    @Override
    public void showBulletins(List<PropertyBean> styleBeanList) {
        ThreadUtils.getMainHandler().post(LoadingDialog::dismissLoading);
        isLoading = false;
        // Captured before pageOffset is advanced below, so it tells whether this reply is the
        // first page.
        boolean addAll = pageOffset == 0;
        // Fewer than pageSize rows ends load-more, as on the style tab.
        boolean finished = styleBeanList.size() < pageSize;
        if (addAll) {
            listBulletin.clear();
        }
        listBulletin.addAll(styleBeanList);
        // Example with pageSize 15: a first reply of 15 rows moves the offset from 0 to 15 and
        // keeps load-more on, while a later reply of 7 rows sets finished.
        pageOffset = pageOffset + pageSize;
        ThreadUtils.getMainHandler().post(() -> handleUIUpdate(finished));
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void exitPage() {
        // Returns RESULT_OK with an empty Intent to whichever screen started this one.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void handleUIUpdate(boolean finished) {
        swRefresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
        adapter.finishLoadMore(finished);
        // The empty-list hint text depends on the current tab and is shown only when the adapter
        // holds no rows.
        tvNotData.setText(getString(isBulletin ? R.string.property_notice_hint : R.string.property_style_hint));
        tvNotData.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before refreshDataType, because its first-load path reaches
        // onRefresh, which calls adapter.setData.
        initAdapter();
        refreshDataType();
    }

    private void initAdapter() {
        adapter = new PropertyAdapter(this);
        adapter.setLoadMoreListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        swRefresh.setOnRefreshListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_filter,
            R.id.rlv_start_time, R.id.rlv_end_time,
            R.id.tv_reset_filter, R.id.tv_sure,
            R.id.btn_property_bulletin, R.id.btn_property_style})
    public void onViewClicked(View v) {
        // Repeated clicks on the same view within 1000 ms are dropped.
        if (DoubleClickUtil.isFastDoubleClick(v.getId(), 1000L))
            return;
        switch (v.getId()) {
            case R.id.iv_back:
                exitPage();
                break;
            case R.id.btn_property_bulletin:
                // A tab switch during a request is refused, so a late reply cannot land in the
                // wrong tab's list.
                if (isLoading)
                    return;
                if (!isBulletin) {
                    isBulletin = true;
                    refreshDataType();
                }
                break;
            case R.id.btn_property_style:
                if (isLoading)
                    return;
                if (isBulletin) {
                    isBulletin = false;
                    refreshDataType();
                }
                break;
            case R.id.rlv_start_time:
                choiceSelectType = true;
                showDatePickerDialog();
                break;
            case R.id.rlv_end_time:
                choiceSelectType = false;
                showDatePickerDialog();
                break;
            case R.id.tv_filter:
                llFilter.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_reset_filter:
                tvStartTime.setText("");
                tvEndTime.setText("");
                etKeyWord.setText("");
                break;
            case R.id.tv_sure:
                // Resetting the offset makes the filtered reply replace the current tab's list
                // rather than add to it.
                pageOffset = 0;
                llFilter.setVisibility(View.GONE);
                AndroidUtils.hideKeyboardFromView(etKeyWord);
                getPresenter().setFilter(
                        AndroidUtils.getTextTrimmed(etKeyWord),
                        AndroidUtils.getTextTrimmed(tvStartTime),
                        AndroidUtils.getTextTrimmed(tvEndTime));
                loadMore(false);
                break;
        }
    }

    private void loadMore(boolean reset) {
        // A pull-to-refresh already shows the swipe spinner, so only non-refresh loads show the
        // loading dialog.
        if (!reset)
            LoadingDialog.showLoading(this, "正在查询数据...");
        isLoading = true;
        // The tab flag picks the endpoint, and with it whether showBulletins or showProperties
        // receives the reply.
        if (isBulletin)
            getPresenter().loadBulletins(pageOffset, pageSize);
        else
            getPresenter().loadProperties(pageOffset, pageSize);
    }

    private void showDatePickerDialog() {
        AndroidUtils.hideKeyboardFromView(etKeyWord);
        TimePickerView.TimePickerBuilder pvCustomTime = new TimePickerView.TimePickerBuilder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int year, int month, int day, String date) {
                // The flag was set by whichever date row was clicked, so the chosen date fills the
                // start or the end field.
                if (choiceSelectType) {
                    tvStartTime.setText(date);
                } else {
                    tvEndTime.setText(date);
                }
            }
        });
        pvCustomTime.setSubmitText("确定");
        pvCustomTime.setTitleText("报修日期");
        pvCustomTime.setSubmitTextSize(16);
        pvCustomTime.setTitleSize(25);
        pvCustomTime.setCancelColor(Color.parseColor("#999999"));
        pvCustomTime.setSubmitColor(Color.parseColor("#009900"));
        // The picker offers only the years 2019 to 2029 and opens on today's date, formatted with
        // DateUtil.DATE_FORMAT.
        pvCustomTime.setRangeStart(2019);
        pvCustomTime.setRangeEnd(2029);
        pvCustomTime.setDate(DateUtil.formatNow(DateUtil.DATE_FORMAT));
        TimePickerView pvTime = pvCustomTime.build();
        pvTime.setCyclic(false);
        pvTime.show(this);
    }

    private void refreshDataType() {
        btnPropertyBulletin.setSelected(isBulletin);
        btnPropertyStyle.setSelected(!isBulletin);
        // On create the bulletin tab takes this branch; the first switch to the style tab takes it
        // too and then clears isLoad, so every later switch shows the cached list.
        if (isLoad) {
            swRefresh.setRefreshing(true);
            onRefresh();
        } else {
            // The cached path sends no request, so the tab shows the rows it last received.
            List<PropertyBean> curList = isBulletin ? listBulletin : list;
            adapter.setData(curList);
            adapter.notifyDataSetChanged();
        }
        if (!isBulletin) {
            isLoad = false;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page at the current pageOffset, which the last reply advanced by pageSize.
        loadMore(false);
    }

    @Override
    public void onRefresh() {
        // A refresh clears the filter fields and offset, then sends the now-empty filter, so it
        // always reloads from the first page without a filter.
        pageOffset = 0;
        tvEndTime.setText("");
        etKeyWord.setText("");
        tvStartTime.setText("");
        // Points the adapter at the current tab's list before loading, so the reply's rows appear
        // in the right tab.
        adapter.setData(isBulletin ? listBulletin : list);
        getPresenter().setFilter(
                AndroidUtils.getTextTrimmed(etKeyWord),
                AndroidUtils.getTextTrimmed(tvStartTime),
                AndroidUtils.getTextTrimmed(tvEndTime));
        loadMore(true);
    }

    @Override
    public void showProperties(List<PropertyBean> propertyBeanList) {
        ThreadUtils.getMainHandler().post(LoadingDialog::dismissLoading);
        isLoading = false;
        boolean addAll = pageOffset == 0;
        // Fewer rows than pageSize means the server has no further page, so load-more is ended.
        boolean finished = propertyBeanList.size() < pageSize;
        if (addAll) {
            list.clear();
        }
        list.addAll(propertyBeanList);
        pageOffset = pageOffset + pageSize;
        ThreadUtils.getMainHandler().post(() -> handleUIUpdate(finished));
    }

}
