// Stand-in for the NetEase NIM UI kit's RecentContactsFragment: lists the in-memory recent sessions (name and digest of the latest message) and reports taps.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentContactsFragment extends Fragment {

    private final List<RecentContact> items = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private RecentContactsCallback callback;

    private final Observer<List<RecentContact>> recentObserver = this::refresh;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    /**
     * The sessions shown, newest first.
     */
    public List<RecentContact> getItems() {
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                callback.onItemClick(items.get(position));
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        refresh(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        return listView;
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    private void refresh(List<RecentContact> recents) {
        items.clear();
        items.addAll(recents);
        rows.clear();
        int unreadCount = 0;
        for (RecentContact recent : items) {
            rows.add(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()) + "\n" + digestOf(recent));
            unreadCount += recent.getUnreadCount();
        }
        adapter.notifyDataSetChanged();
        if (callback != null) {
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(unreadCount);
        }
    }

    private String digestOf(RecentContact recent) {
        IMMessage message = NIMClient.getService(MsgService.class)
                .queryMessageListByUuidBlock(Collections.singletonList(recent.getRecentMessageId())).get(0);
        String digest = null;
        if (callback != null && message.getAttachment() != null) {
            digest = callback.getDigestOfAttachment(recent, message.getAttachment());
        } else if (callback != null && TextUtils.isEmpty(message.getContent())) {
            digest = callback.getDigestOfTipMsg(recent);
        }
        if (digest == null) {
            digest = message.getContent() == null ? "" : message.getContent();
        }
        return digest;
    }
}
