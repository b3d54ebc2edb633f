/*
 * Lets the user pick one TypeBean from a list passed in by startForResult, then returns it to the
 * caller with a readable address. In single-level mode any tap finishes at once. In multistage
 * mode, taps descend from region to building to unit through each bean's children; the unit tap
 * fetches rooms from the server instead, and a room tap then finishes. pathLabels and pathIndexes
 * record the breadcrumb and the index chosen at each level, renderHistory draws the breadcrumb,
 * and tapping a crumb rebuilds the list by walking down from rootTypes again.
 */
package com.dalsazo.kxproprietor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.f.ui.LoadMoreListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.TypeListAdapter;
import com.dalsazo.kxproprietor.entity.TypeBean;
import com.dalsazo.kxproprietor.net.dto.HouseDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TypeListActivity extends BaseMvpActivity implements TypeListAdapter.TypeClickListener, LoadMoreListener {
    /**
     * Extra keys shared by startForResult, which writes the bundle, and initData, which reads it
     * back.
     */
    private static String typeDataKey = "intent_type_data";
    private static String titleKey = "intent_title";
    private static String multistageKey = "intent_is_multistage";

    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.rlv_search_room)
    RelativeLayout rlvSearchRoom;
    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_history_hint)
    LinearLayout llHistoryHint;
    @BindView(R.id.hsv_tag)
    HorizontalScrollView hsvTag;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_not_data_hint)
    TextView tvNotData;

    private TypeListAdapter adapter;
    private String title;
    private boolean isMultistage;
    /**
     * Recomputed from the size of pathLabels by updateLevelFlags and also set directly as
     * onTypeSelected descends; hasRoomLevel means rooms are on screen and the next tap finishes.
     */
    private boolean hasRegionLevel = false;
    private boolean hasBuildingLevel = false;
    private boolean hasFloorLevel = false;
    private boolean hasRoomLevel = false;
    /**
     * rootTypes is the top-level list from the intent and the start of every tree walk; houseList
     * holds the last room batch from queryHouses and is what the keyword filter searches.
     */
    private List<TypeBean> rootTypes = new ArrayList<>();
    private List<TypeBean> houseList = new ArrayList<>();
    /**
     * Handed to the adapter once in initAdapter; later code clears and refills this same list
     * instead of replacing it, then notifies the adapter.
     */
    private List<TypeBean> displayList = new ArrayList<>();
    /**
     * Breadcrumb labels; the last one names the level being chosen and is replaced when an item at
     * that level is tapped. pathIndexes holds one chosen position per completed level, so after a
     * region and a building it has two entries.
     */
    private List<String> pathLabels = new ArrayList<>();
    private List<Integer> pathIndexes = new ArrayList<>();

    /**
     * Grows by pageSize after each room batch; zero marks the next batch as a fresh list rather
     * than an append.
     */
    private int pageOffset = 0;
    private int pageSize = 15;

    /**
     * Substring match on the names in the last room batch; an empty keyword matches every name,
     * and if no rooms have been fetched nothing changes.
     */
    private void filterByKeyword(String str) {
        if (ListUtils.isEmpty(houseList)) return;
        List<TypeBean> filtered = new ArrayList<>();
        for (TypeBean config : houseList)
            if (config.getName().contains(str)) filtered.add(config);
        displayList.clear();
        displayList.addAll(filtered);
        postRefresh(true, true);
    }

    /**
     * Joins every label except the last, which is the placeholder for the level being chosen, with
     * " — ". Labels A, 3栋, 1单元, 房号 give "A — 3栋 — 1单元"; a single label or none gives an empty
     * string.
     */
    private String buildAddressPath() {
        String address = "";
        for (int i = 0; i < pathLabels.size() - 1; i++) {
            if (i == 0) address = pathLabels.get(i);
            else address += " — " + pathLabels.get(i);
        }
        return address;
    }

    private void bindListeners() {
        etKeyWord.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // When the trimmed text passes the StringUtils.isAnyBlank check, the whole last room
            // batch is shown again, which undoes an earlier keyword filter.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isAnyBlank(TypeListActivity.this.etKeyWord.getText().toString().trim())) {
                    displayList.clear();
                    displayList.addAll(houseList);
                    postRefresh(true, true);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Request code 5 is the value the caller matches in its result callback; the list is cast to
     * Serializable, so the List implementation passed in must be serializable.
     */
    public static void startForResult(Activity activity, String title, boolean isMultistage, List<TypeBean> typeBeanList) {
        Intent intent = new Intent(activity, TypeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(typeDataKey, (Serializable) typeBeanList);
        bundle.putString(titleKey, title);
        bundle.putBoolean(multistageKey, isMultistage);
        intent.putExtra("intent_bundle", bundle);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * Returning false leaves the action unconsumed, so the editor's default handling still runs
     * after the filter.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AndroidUtils.hideKeyboardFromView(etKeyWord);
            filterByKeyword(AndroidUtils.getTextTrimmed(etKeyWord));
        }
        return false;
    }

    /**
     * Must run before initData, which notifies this adapter.
     */
    private void initAdapter() {
        adapter = new TypeListAdapter(this);
        adapter.setListener(this);
        adapter.setLoadMoreListener(this);
        adapter.setData(displayList);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
    }

    /**
     * Relies on the bundle written by startForResult; if the bundle or its type list is absent,
     * the getBoolean or addAll call throws a NullPointerException.
     */
    private void initData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        this.isMultistage = bundle.getBoolean(multistageKey, false);
        this.title = bundle.getString(titleKey);
        tvTitle.setText(title);
        List<TypeBean> typeList = (List<TypeBean>) bundle.getSerializable(typeDataKey);
        rootTypes.clear();
        rootTypes.addAll(typeList);
        displayList.clear();
        displayList.addAll(rootTypes);
        adapter.notifyDataSetChanged();
    }

    /**
     * A full refresh redraws every row; otherwise only an insertion is reported. Load-more state
     * is then closed, and the empty-data hint shows whenever the adapter holds no items.
     */
    private void refreshList(boolean isRefresh, boolean hasMore) {
        if (isRefresh) adapter.notifyDataSetChanged();
        else adapter.notifyItemInserted(displayList.size());
        adapter.finishLoadMore(hasMore);
        tvNotData.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The crumb's tag is its index in pathLabels, which is the level to return to; room paging
     * state is dropped because the old room batch no longer applies.
     */
    private void onHistoryClick(TextView v, View view) {
        pageOffset = 0;
        houseList.clear();
        navigateToLevel((Integer) v.getTag());
    }

    /**
     * Posting to the main handler lets network callbacks and filters update views from any thread.
     */
    private void postRefresh(boolean isRefresh, boolean hasMore) {
        ThreadUtils.getMainHandler().post(() -> refreshList(isRefresh, hasMore));
    }

    /**
     * With pageSize 15, the first batch moves pageOffset from 0 to 15 and replaces the list; a
     * later batch sees 15, appends, and moves it to 30. houseList keeps only the newest batch.
     */
    private void showHouses(List<TypeBean> houses) {
        houseList.clear();
        houseList.addAll(houses);
        boolean isRefresh = pageOffset == 0;
        if (isRefresh) displayList.clear();
        displayList.addAll(houses);
        pageOffset += pageSize;
        postRefresh(isRefresh, true);
    }

    /**
     * Restores the multistage start state: no chosen indexes, one placeholder label, only the
     * region flag set, and the root list shown.
     */
    private void resetToRegion() {
        pathIndexes.clear();
        pathLabels.clear();
        pathLabels.add("区域");
        updateLevelFlags();
        renderHistory();
        displayList.clear();
        displayList.addAll(rootTypes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the tapped bean under typeBean, and the breadcrumb path plus its name under
     * houseAddress. In single-level mode the path is empty, so the address starts with the
     * separator.
     */
    private void finishWithSelection(TypeBean config) {
        Intent intent = new Intent();
        intent.putExtra("typeBean", config);
        intent.putExtra("houseAddress", buildAddressPath() + " — " + config.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Draws one crumb per label. Only the last crumb, the current level, shows its underline, and
     * each crumb's text carries its index as a tag for onHistoryClick.
     */
    private void renderHistory() {
        llHistoryHint.removeAllViews();
        if (pathLabels.size() == 0) return;
        for (int i = 0; i < pathLabels.size(); i++) {
            View view = View.inflate(TypeListActivity.this, R.layout.type_list_history_view, null);
            TextView textView = view.findViewById(R.id.tv_history_hint);
            View lineView = view.findViewById(R.id.line_view);
            String label = i == 0 ? pathLabels.get(i) : String.format(" — %s", pathLabels.get(i));
            textView.setText(label);
            if (i == pathLabels.size() - 1) lineView.setVisibility(View.VISIBLE);
            else lineView.setVisibility(View.INVISIBLE);
            textView.setTag(i);
            view.setTag(false);
            textView.setOnClickListener(view1 -> onHistoryClick(textView, view1));
            llHistoryHint.addView(view);
        }
    }

    /**
     * Level 0 means the region list. Otherwise the path is cut back so pathIndexes keeps level
     * entries, and each kept index picks a child list starting from rootTypes; indexes [2, 0] show
     * the children of the first child of rootTypes entry 2.
     */
    private void navigateToLevel(int level) {
        if (level == 0) {
            resetToRegion();
            return;
        }
        truncatePath(level);
        List<TypeBean> list = new ArrayList<>();
        list.addAll(rootTypes);
        // Walk down the tree following the selected index at each level
        for (int i = 0; i < pathIndexes.size(); i++) {
            List<TypeBean> children = list.get(pathIndexes.get(i)).getChildren();
            list.clear();
            list.addAll(children);
        }
        displayList.clear();
        displayList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void updateSearchVisibility() {
        rlvSearchRoom.setVisibility(hasRoomLevel ? View.VISIBLE : View.GONE);
        lineDivider.setVisibility(hasRoomLevel ? View.VISIBLE : View.GONE);
    }

    /**
     * Derived only from the label count: 1 label is the region level, 2 building, 3 unit, 4 room.
     */
    private void updateLevelFlags() {
        hasRegionLevel = pathLabels.size() > 0;
        hasBuildingLevel = pathLabels.size() > 1;
        hasFloorLevel = pathLabels.size() > 2;
        hasRoomLevel = pathLabels.size() > 3;
    }

    /**
     * Keeps labels 0 through level and the first level indexes. For example, labels A, 3栋, 1单元, 房号
     * with indexes [2, 0, 1] and level 1 leave labels A, 3栋 and index [2]; the last label then
     * acts as the placeholder that the next building tap replaces.
     */
    private void truncatePath(int level) {
        int i;
        for (i = pathLabels.size() - 1; i > level; i--) pathLabels.remove(i);
        for (i = pathIndexes.size() - 1; i > level - 1; i--) pathIndexes.remove(i);
        updateLevelFlags();
        renderHistory();
    }

    /**
     * Search visibility is set from the flags before this tap changes them. Trace from the label
     * 区域: tapping region A at index 2 gives labels A, 楼栋 and indexes [2]; building 3 at index 0
     * gives A, 3栋, 单元; unit 1 at index 1 gives A, 3栋, 1单元, 房号 and starts a room query; the next
     * tap finishes.
     */
    @Override
    public void onTypeSelected(TypeBean config, int index) {
        updateSearchVisibility();
        if (!isMultistage) { finishWithSelection(config); return; }
        if (hasRoomLevel) { finishWithSelection(config); return; }

        pathIndexes.add(index);
        // At the unit level the rooms are not in the tree, so the list is emptied here and filled
        // later by queryHouses.
        if (hasFloorLevel) {
            hasRoomLevel = true;
            pathLabels.remove(pathLabels.size() - 1);
            pathLabels.add(config.getName() + "单元");
            pathLabels.add("房号");
            updateSearchVisibility();
            displayList.clear();
            adapter.notifyDataSetChanged();
            queryHouses(config);
            return;
        }
        if (hasBuildingLevel) {
            hasFloorLevel = true;
            pathLabels.remove(pathLabels.size() - 1);
            pathLabels.add(config.getName() + "栋");
            pathLabels.add("单元");
        } else if (hasRegionLevel) {
            hasBuildingLevel = true;
            pathLabels.clear();
            pathLabels.add(config.getName());
            pathLabels.add("楼栋");
        }
        displayList.clear();
        displayList.addAll(config.getChildren());
        adapter.notifyDataSetChanged();
        renderHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
        initData();
        bindListeners();
        // Multistage mode starts at the region level with one placeholder crumb; single-level mode
        // shows no breadcrumb.
        if (isMultistage) {
            hasRegionLevel = true;
            pathLabels.add("区域");
            renderHistory();
        }
    }

    @Override
    public void onLoadMore() {

    }

    @OnClick(R.id.tv_title)
    public void onViewClicked(View view) {
        // Taps on the same view within 1000 ms are dropped.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) return;
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_search_room:
                filterByKeyword(AndroidUtils.getTextTrimmed(etKeyWord));
                break;
        }
    }

    /**
     * Sends the current trimmed keyword and the location numbers of the tapped unit bean. On
     * success the batch goes to showHouses on the main thread; on failure only a toast is shown.
     */
    public void queryHouses(TypeBean position) {
        if (position == null) return;
        HttpService httpService = API.of(HttpService.class);
        httpService.queryHouse(AndroidUtils.getTextTrimmed(etKeyWord),
                position.getCommunityNumber(),
                position.getBuildingAreaNumber(),
                position.getBuildingNumber(),
                position.getBuildUnitNumber()
        ).enqueue(new SimpleCallback<HouseDTO>() {
            private void handleResult(HouseDTO dataDTO) {
                showHouses(dataDTO.getTypeBeanList());
            }
            @Override
            public void onSuccess(HouseDTO houseDTO) {
                ThreadUtils.getMainHandler().post(() -> handleResult(houseDTO));
            }
            @Override
            public void onFailed(String msg) {
                ToastUtils.showFromAnyThread(TypeListActivity.this, "暂无数据", -1);
            }
        });
    }
}
