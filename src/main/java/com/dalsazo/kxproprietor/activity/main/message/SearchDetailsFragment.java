/*
 * Lists every hit for one keyword inside one conversation, loading more pages as the user reaches
 * the end of the list. setSearchRecord must run before the view is created, because initView reads
 * totalCount, sessionId, sessionType and keyword to build the title, the tip and the first query.
 * SearchDataProvider appends each page to the shared records list, and the refresh listener uses
 * that list's size and last item to decide whether to load again. Tapping a row opens the matched
 * message.
 */
package com.dalsazo.kxproprietor.activity.main.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseFragment;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.nim.session.search.DisplayMessageActivity;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.provider.MsgDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.MsgHolder;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.search_result_list)
    AutoRefreshListView lvContacts;

    @BindView(R.id.search_result_tip)
    TextView tipTextView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private ContactDataAdapter contactAdapter; // 搜索结果的adapter

    /**
     * Total number of hits reported by the record; it sets the tip text and the point where paging
     * stops.
     */
    private int totalCount;

    private String sessionId;

    private SessionTypeEnum sessionType;

    private String keyword;

    /**
     * The same list the provider fills, so its size equals the number of hits loaded so far.
     */
    private List<AbsContactItem> records;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return root;
    }


    private void initView() {
        tv_title.setText(UserInfoHelper.getUserTitleName(sessionId, sessionType));
        // With totalCount 3 and keyword "abc", the tip reads 共3条与"abc"相关的聊天记录.
        tipTextView.setText(String.format("共%d条与\"%s\"相关的聊天记录", totalCount, keyword));

        // item type 4: message record
        SearchDataProvider searchDataProvider = new SearchDataProvider(new ArrayList<AbsContactItem>(), 4);

        // No group strategy is passed, and every load completion also ends the list's refresh
        // indicator.
        contactAdapter = new ContactDataAdapter(getActivity(), null, searchDataProvider) {
            @Override
            protected void onPostLoad(boolean empty, String query, boolean all) {
                super.onPostLoad(empty, query, all);
                lvContacts.onRefreshComplete();
            }
        };
        contactAdapter.addViewHolder(-1, LabelHolder.class);
        contactAdapter.addViewHolder(4, MsgHolder.class);

        // Refresh is allowed only from the end, so onRefreshFromStart is never the path used for
        // loading.
        lvContacts.setMode(AutoRefreshListView.Mode.END);
        lvContacts.setAdapter(contactAdapter);
        lvContacts.setOnItemClickListener(this);
        lvContacts.setOnRefreshListener(new AutoRefreshListView.OnRefreshListener() {
            @Override
            public void onRefreshFromStart() {
            }

            @Override
            public void onRefreshFromEnd() {
                // With totalCount 25 and 20 records loaded, another query runs; once 25 are
                // loaded, the indicator simply completes.
                if (records != null && records.size() < totalCount) {
                    TextQuery textQuery = new TextQuery(keyword);
                    // The third extra is the last record already shown, whereas the first query
                    // below passes a new record built from the keyword with a null first argument.
                    textQuery.extra = new Object[]{sessionType, sessionId, ((MsgItem) records.get(records.size() - 1)).getRecord()};
                    contactAdapter.query(textQuery);
                } else {
                    lvContacts.onRefreshComplete();
                }
            }
        });
        TextQuery textQuery = new TextQuery(keyword);
        textQuery.extra = new Object[]{sessionType, sessionId, new MsgIndexRecord(null, keyword)};
        contactAdapter.query(textQuery);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted so that the list position matches the adapter index.
        AbsContactItem item = (AbsContactItem) contactAdapter.getItem(position - lvContacts.getHeaderViewsCount());
        // Only message-record rows respond; label rows are ignored.
        if (item.getItemType() == 4) {
            MsgIndexRecord record = ((MsgItem) item).getRecord();
            DisplayMessageActivity.start(getActivity(), record.getMessage());
        }
    }


    public void setSearchRecord(MsgIndexRecord record) {
        // A null record leaves the previous values in place.
        if (record != null) {
            this.totalCount = record.getCount();
            // Converts the record's session type through its int value into SessionTypeEnum.
            this.sessionType = SessionTypeEnum.typeOfValue(record.getSessionType().getValue());
            this.sessionId = record.getSessionId();
            this.keyword = record.getQuery();
        }
    }


    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        // Repeat taps on the same id within 1000 ms are dropped.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                // Pops the activity's fragment back stack rather than finishing the activity.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }


    /**
     * Inner class, so it can write straight into the enclosing fragment's records field.
     */
    private class SearchDataProvider extends ContactDataProvider {

        public SearchDataProvider(List<AbsContactItem> records, int... viewTypes) {
            super(viewTypes);
            // Publishes the list to the fragment so the refresh listener can read its size and
            // last record.
            SearchDetailsFragment.this.records = records;
        }

        @Override
        public List<AbsContactItem> provide(TextQuery query) {
            // Appends rather than replaces, so after two pages of 20 the adapter receives all 40
            // items.
            records.addAll(MsgDataProvider.provide(query));
            return records;
        }
    }
}
