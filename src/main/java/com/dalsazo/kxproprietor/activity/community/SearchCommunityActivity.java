/*
 * Lets the user narrow a community list, passed in through startWithCommunities, by typing a
 * keyword; picking an entry stores it in UserSession and restarts the login screen. onCreate runs
 * initData, which copies the passed list into allCommunities and searchResults, and then
 * initAdapter, which gives searchResults to the adapter. After that, the text watcher calls
 * filterCommunities on every edit. filterCommunities rebuilds searchResults in place and then
 * calls notifyDataSetChanged so the list redraws.
 */
package com.dalsazo.kxproprietor.activity.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.ActivityStack;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.login.LoginActivity;
import com.dalsazo.kxproprietor.adapter.CommunityAdapter;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class SearchCommunityActivity extends BaseMvpActivity implements CommunityAdapter.OnCommunityClickListener {

    @BindView(R.id.iv_clear_input)
    ImageView ivClearInput;
    @BindView(R.id.et_key_word)
    EditText  etKeyWord;
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    @BindView(R.id.tv_not_data)
    TextView  tvNotData;


    /**
     * This is the list given to the adapter in initAdapter; filterCommunities only clears and
     * refills it, and then notifies the adapter.
     */
    List<CommunityBean> searchResults = new ArrayList<>();
    private CommunityAdapter adapter;


    /**
     * The full list taken from the intent; only initData writes to it, and every filter pass reads
     * from it.
     */
    private List<CommunityBean> allCommunities = new ArrayList<>();

    /**
     * Rebuilds searchResults from allCommunities: a blank keyword restores every entry, and any
     * other keyword keeps names that contain it as a case-sensitive substring. For example, "Park"
     * matches "Green Park" but not "green park". The empty-state label is shown whenever
     * adapter.getData() is empty.
     */
    private void filterCommunities(String str) {
        // 如果输入为空，显示所有小区
        if (StringUtils.isAnyBlank(str)) {
            searchResults.clear();
            searchResults.addAll(allCommunities);

            // 如果输入不为空，进行模糊搜索
        } else {
            searchResults.clear();
            for (CommunityBean community : allCommunities) {
                if (community.getName().contains(str)) {
                    searchResults.add(community);
                }
            }
        }
        adapter.notifyDataSetChanged();
        tvNotData.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the list in a Bundle under intent_community_data and nests that Bundle in the intent
     * under intent_bundle, which are the two keys initData reads. The cast needs the caller's List
     * implementation to be Serializable.
     */
    public static void startWithCommunities(Context context, List<CommunityBean> communities){
        Intent intent = new Intent(context, SearchCommunityActivity.class);
        Bundle  bundle = new Bundle();
        bundle.putSerializable("intent_community_data", (Serializable) communities);
        intent.putExtra("intent_bundle", bundle);
        context.startActivity(intent);
    }

    private void initAdapter() {
        adapter = new CommunityAdapter(this);
        adapter.setOnCommunityClickListener(this);
        adapter.setData(searchResults);

        rvCommunity.setLayoutManager(new LinearLayoutManager(this));
        rvCommunity.setAdapter(adapter);
    }

    /**
     * When ListUtils.isEmpty reports the passed list empty, this returns early, both lists stay
     * empty and the screen starts with nothing listed.
     */
    private void initData() {
        Bundle                   bundle   = getIntent().getBundleExtra("intent_bundle");
        List<CommunityBean> communities = (List<CommunityBean>) bundle.getSerializable("intent_community_data");
        if (ListUtils.isEmpty(communities)) {
            return;
        }
        allCommunities.clear();
        allCommunities.addAll(communities);

        // Seeds the visible results with every community, so the full list shows before any
        // keyword is typed.
        searchResults.clear();
        searchResults.addAll(allCommunities);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_community;
    }

    @Override
    public void onCommunityClick(CommunityBean community) {
        UserSession.setFirstOpen(false);
        UserSession.setCurrentCommunity(GsonUtil.toJson(community));
        ActivityStack.finishActivity(LoginActivity.class);
        LoginActivity.start(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData fills the lists before initAdapter attaches them to the RecyclerView.
        initData();
        initAdapter();

        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon follows the raw text, while the filter gets the trimmed text, so
                // input of only spaces shows the icon but filters with an empty keyword.
                ivClearInput.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                filterCommunities(etKeyWord.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.iv_clear_input, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Ignores a second click on the same view within 1000 ms, as DoubleClickUtil judges it.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_clear_input:
                // Clearing the text fires the watcher, which filters again with an empty keyword
                // and restores the full list.
                etKeyWord.setText("");
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
