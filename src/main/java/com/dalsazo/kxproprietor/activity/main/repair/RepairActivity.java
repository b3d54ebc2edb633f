/*
 * Shows a paged, searchable list of repair requests for one of three processing states, leaving
 * network calls to RepairPresenter, which reports back through RepairView callbacks. Tab switches,
 * search and pull-to-refresh reset offset to zero and reload. The adapter's load-more trigger
 * reloads at the current offset. onListLoaded replaces or appends to repairList depending on
 * whether offset was zero, then advances offset by one page. Row actions record selectedPosition
 * and selectedRepair so that later dialog and presenter callbacks know which row to act on, and
 * results from the details and edit screens either remove a row or reload the current tab.
 */
package com.dalsazo.kxproprietor.activity.main.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.f.ui.LoadMoreListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.repair.details.RepairDetailsActivity;
import com.dalsazo.kxproprietor.activity.main.repair.edit.RepairEditActivity;
import com.dalsazo.kxproprietor.adapter.RepairAdapter;
import com.dalsazo.kxproprietor.dialog.DeleteDialog;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.dialog.ScoreDialog;
import com.dalsazo.kxproprietor.entity.RepairBean;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairActivity extends BaseMvpActivity<RepairPresenter> implements RepairView, LoadMoreListener, RepairAdapter.OnRepairActionListener, ScoreDialog.OnScoreListener, SwipeRefreshLayout.OnRefreshListener, DeleteDialog.OnRightClickListener {
    /**
     * Request code compared in onActivityResult to recognise a result coming back from the details
     * screen.
     */
    private static final int REQUEST_DETAILS = 2;

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.tv_processing)
    TextView tvProcessing;
    @BindView(R.id.tv_solved)
    TextView tvSolved;
    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.rv_repair)
    RecyclerView rvRepair;
    @BindView(R.id.tv_not_data)
    TextView tvNotData;
    /**
     * 0 待预约   1 待处理   2 已处理
     */
    private int dealState = 0;
    private RepairAdapter adapter;
    private List<RepairBean> repairList = new ArrayList<>();
    /**
     * Index of the next record to request. Zero means the next loaded page replaces the list, and
     * each loaded page advances it by pageSize.
     */
    private int offset;
    /**
     * Sent with every query and also used as the threshold for more data: a page with fewer than
     * 15 records ends paging.
     */
    private int pageSize = 15;
    /**
     * Set by row actions and read later by the dialog callbacks onRightClick and onScoreSelected.
     */
    private int selectedPosition;
    /**
     * Only onRightClick2 assigns this, so onScoreSelected depends on that call having happened
     * first.
     */
    private RepairBean selectedRepair;

    @OnClick({R.id.tv_back, R.id.iv_request_repair, R.id.iv_search_repair, R.id.tv_appointment, R.id.tv_processing, R.id.tv_solved})
    public void onViewClicked(View view) {
        // Drops a second click on the same view id within 1000 ms, on top of the debouncing
        // listeners installed by the binding class.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_request_repair:
                RepairEditActivity.start(this, false, null);
                break;
            case R.id.iv_search_repair:
                search();
                break;
            case R.id.tv_appointment:
                // Clicking the tab that is already active returns early, so the list is not
                // reloaded needlessly.
                if (dealState == 0) return;
                dealState = 0;
                switchTab();
                break;
            case R.id.tv_processing:
                if (dealState == 1) return;
                dealState = 1;
                switchTab();
                break;
            case R.id.tv_solved:
                if (dealState == 2) return;
                dealState = 2;
                switchTab();
                break;
        }
    }

    @Override
    public void onDealWithClick(int position, String dataNumber) {
        selectedPosition = position;
        // The adapter position goes to the details screen, and onActivityResult later removes
        // whatever position comes back under "intent_position".
        RepairDetailsActivity.start(this, position, dataNumber);
    }

    @Override
    public void onLeftClick(int position) {
        selectedPosition = position;
        // This activity is the dialog's right-click listener, so confirming lands in onRightClick,
        // which reads the selectedPosition stored just above.
        new DeleteDialog(this, "确认撤回此报修吗?", "撤回后，物业将无法看到该报修单，是否确认", "确定", this).show();
    }

    @Override
    public void onRightClick2(int position) {
        selectedRepair = repairList.get(position);
        selectedPosition = position;
        // State 0 reopens the editor in edit mode with this record, state 1 opens the score dialog
        // whose choice arrives in onScoreSelected, and any other state does nothing.
        if (selectedRepair.getDealState() == 0) {
            RepairEditActivity.start(this, true, selectedRepair);
        } else if (selectedRepair.getDealState() == 1) {
            new ScoreDialog(this, this).show();
        }
    }

    @Override
    public void onScoreSelected(int score) {
        // The score is sent as a string, and selectedPosition is passed through so the success
        // callback knows which row to remove.
        getPresenter().confirmSolution(String.valueOf(score), selectedRepair.getDataNumber(), selectedPosition);
    }

    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
        adapter.notifyItemRemoved(position);
        // Reached after a successful withdrawal. Besides removing the row, it shows the empty
        // placeholder once the adapter data is empty.
        tvNotData.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRightClick(int position) {
        // Uses the record at selectedPosition, which onLeftClick saved when it opened the dialog.
        getPresenter().deleteRepair(repairList.get(selectedPosition).getDataNumber(), selectedPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent may preselect a tab through the "dealState" extra; without it the
        // first tab, 0, is shown.
        dealState = getIntent().getIntExtra("dealState", 0);
        // The adapter must exist before switchTab, because switchTab triggers a load whose results
        // update the adapter.
        initAdapter();
        switchTab();
        bindSearchListener();
    }

    private void bindSearchListener() {
        etKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false lets the editor's default action handling continue after the search
            // starts.
            return false;
        });
    }

    private void search() {
        AndroidUtils.hideKeyboardFromView(etKeyWord);
        // Restarting at offset 0 makes onListLoaded replace the list rather than append the search
        // results.
        offset = 0;
        loadRepairs(false);
    }

    @Override
    public void onLoadMore() {
        // Keeps the current offset so the next page is appended. Like search, it goes through the
        // loading-dialog path.
        loadRepairs(false);
    }

    @Override
    public void onRefresh() {
        offset = 0;
        loadRepairs(true);
    }

    @Override
    public RepairPresenter createPresenter() {
        return new RepairPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    private void initAdapter() {
        adapter = new RepairAdapter(this, this);
        adapter.setRepairActionListener(this);
        adapter.setLoadMoreListener(this);
        adapter.setData(repairList);
        rvRepair.setLayoutManager(new LinearLayoutManager(this));
        rvRepair.setAdapter(adapter);
        swRefresh.setOnRefreshListener(this);
    }

    public void switchTab() {
        tvAppointment.setSelected(dealState == 0);
        tvProcessing.setSelected(dealState == 1);
        tvSolved.setSelected(dealState == 2);
        // Clears the keyword before onRefresh, because loadRepairs reads the field and would
        // otherwise filter the new tab by the old search.
        etKeyWord.setText("");
        onRefresh();
    }

    private void loadRepairs(boolean isOnRefresh) {
        // Pull-to-refresh and tab switches pass true and skip the loading dialog. Search and
        // load-more pass false and show it.
        if (!isOnRefresh)
            LoadingDialog.showLoading(this, "正在查询数据...");
        getPresenter().queryRepairs(dealState, AndroidUtils.getTextTrimmed(etKeyWord), offset, pageSize);
    }

    @Override
    public void onListLoaded(List<RepairBean> repairBeanList) {
        LoadingDialog.dismissLoading();
        // Example: after a first page of 15 records, offset becomes 15. A second page of 7 is then
        // appended, offset becomes 30, and hasMore is false, so load-more is finished with no more
        // data.
        boolean isOnRefresh = offset == 0;
        boolean hasMore = repairBeanList.size() >= pageSize;
        if (isOnRefresh) {
            repairList.clear();
        }
        repairList.addAll(repairBeanList);
        offset += pageSize;
        postRefreshUi(!hasMore);
    }

    private void postRefreshUi(boolean noMoreData) {
        // Posting to the main handler makes the view updates run on the main thread.
        ThreadUtils.getMainHandler().post(() -> refreshList(noMoreData));
    }

    private void refreshList(boolean noMoreData) {
        swRefresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
        // Passes true when the last page was short, telling the adapter that no further pages
        // exist.
        adapter.finishLoadMore(noMoreData);
        tvNotData.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        LoadingDialog.dismissLoading();
        swRefresh.setRefreshing(false);
        // Passes false, the same flag refreshList uses when more pages may remain.
        adapter.finishLoadMore(false);
        ToastUtils.showError(this, message);
    }

    @Override
    public void onDeleteSuccess(int position) {
        // Reached after a successful score confirmation. The scored row is removed at the position
        // captured when the dialog was opened.
        ToastUtils.showSuccess(this, "操作成功");
        adapter.removeItem(position);
        adapter.notifyItemRemoved(position);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data are handled; anything else is ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_DETAILS) {
                int position = data.getIntExtra("intent_position", -1);
                // A missing "intent_position" yields -1, and then no row is removed.
                if (position == -1) return;
                adapter.removeItem(position);
                adapter.notifyItemRemoved(position);
            } else if (requestCode == RepairEditActivity.requestCode) {
                boolean isEdit = data.getBooleanExtra(RepairEditActivity.isEditKey, false);
                boolean isUpdate = data.getBooleanExtra("intent_is_refresh", false);
                // An edit always reloads the current tab. A new request reloads only when
                // "intent_is_refresh" is true, and first jumps to tab 0: isEdit false and isUpdate
                // true give dealState 0 and then switchTab.
                if (!isEdit) {
                    if (!isUpdate) {
                        return;
                    }
                    dealState = 0;
                }
                switchTab();
            }
        }
    }
}
