/*
 * Searches keys by keyword with paged loading and opens a door when a result is tapped. A search
 * from the keyboard or the search icon resets offset to 0. Load-more keeps the current offset.
 * onKeyListLoaded either replaces or appends to keyBeans depending on offset, advances offset by
 * pageSize and posts a list redraw. Open-door outcomes appear in the result panel.
 */
package com.dalsazo.kxproprietor.activity.main.key;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.f.ui.EmptyTextWatcher;
import com.dalsazo.f.ui.LoadMoreListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.KeyAdapter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.KeyBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class SearchKeyActivity extends BaseMvpActivity<KeyPresenter>
        implements KeyView, LoadMoreListener {

    @BindView(R.id.iv_clear_input)
    ImageView       ivClearInput;
    @BindView(R.id.et_key_word)
    EditText        etKeyWord;
    @BindView(R.id.rv_community)
    RecyclerView    rvKey;
    @BindView(R.id.tv_not_data)
    TextView        tvNotData;
    @BindView(R.id.tv_result)
    TextView        tvResult;
    @BindView(R.id.ll_open_door_result)
    LinearLayout    llOpenDoorResult;
    /**
     * The same list instance is given to the adapter through setData, so it is changed in place
     * and then redrawn.
     */
    List<KeyBean> keyBeans = new ArrayList<>();
    private KeyAdapter adapter;
    private String keyword = "";
    private int    offset = 0;
    /**
     * Both the request size and the threshold for isNoMore in onKeyListLoaded.
     */
    private int    pageSize = 15;

    private void initAdapter() {
        adapter = new KeyAdapter(this, (view, index, bean) -> getPresenter().openDoor(bean));
        adapter.setData(keyBeans);
        adapter.setLoadMoreListener(this);
        rvKey.setLayoutManager(new LinearLayoutManager(this));
        rvKey.setAdapter(adapter);
    }

    /**
     * Every page, first or later, redraws the whole list. The
     * empty-state text follows whether the adapter's data is empty.
     */
    private void updateList(boolean isNoMore) {
        adapter.notifyDataSetChanged();
        adapter.finishLoadMore(isNoMore);
        tvNotData.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returning true consumes every other editor action. The search action starts a fresh search
     * from offset 0 and returns false, leaving default handling to the platform.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            offset = 0;
            searchKeys();
            return false;
        }
        return true;
    }

    private void postUpdateList(boolean isNoMore) {
        ThreadUtils.getMainHandler().post(() -> updateList(isNoMore));
    }

    private void searchKeys() {
        LoadingDialog.showLoading(this, "正在查询钥匙数据...");
        // The keyword is read again from the field on every call, load-more included, so text
        // edited since the last search is used for the next page.
        keyword = etKeyWord.getText().toString();
        getPresenter().queryKeys(keyword, offset, pageSize);
    }

    @Override
    public void onKeyListLoaded(List<KeyBean> keyBeans) {
        LoadingDialog.dismissLoading();
        // Example with pageSize 15: a first page of 15 clears the list, sets offset to 15 and
        // isNoMore to false. A next page of 7 is appended, offset becomes 30 and isNoMore is true.
        boolean isRefresh = offset == 0;
        boolean isNoMore = keyBeans.size() < pageSize;
        if (isRefresh) {
            this.keyBeans.clear();
        }
        this.keyBeans.addAll(keyBeans);
        // Advances by pageSize whatever the number of items returned.
        offset += pageSize;
        postUpdateList(isNoMore);
    }

    @Override
    public void onOpenDoorResult(boolean success) {
        // Nothing in this class hides the panel again once it is shown.
        llOpenDoorResult.setVisibility(View.VISIBLE);
        tvResult.setText(success ? "开门成功" : "开门失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_key;
    }

    @Override
    public KeyPresenter createPresenter() {
        return new KeyPresenter(SearchKeyActivity.this);
    }

    @Override
    public void showError(String error) {
        LoadingDialog.dismissLoading();
        ToastUtils.showFailure(this, error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
        etKeyWord.addTextChangedListener(new EmptyTextWatcher(ivClearInput));
        etKeyWord.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    @Override
    public void onLoadMore() {
        searchKeys();
    }

    @OnClick({R.id.iv_clear_input, R.id.iv_search_community, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Rejects a repeat click on the same view id inside 1000 ms, as judged by DoubleClickUtil.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_clear_input:
                etKeyWord.setText("");
                break;
            case R.id.iv_search_community:
                offset = 0;
                searchKeys();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
