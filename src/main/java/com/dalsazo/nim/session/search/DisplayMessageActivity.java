/*
 * start passes only the found message's uuid. onCreate reads the message back, then queries up to
 * twenty older and twenty newer messages around it in blocking calls. It shows each one as a
 * "sender：content" row in a platform ListView.
 */
package com.dalsazo.nim.session.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A message found by the chat-history search, shown in its conversation: up to 20 messages before
 * and after it, in time order, scrolled to the found one.
 */
public class DisplayMessageActivity extends Activity {
    private static final String EXTRA_ANCHOR = "anchor";
    /**
     * Upper bound for each side, so there are at most 41 rows: twenty older, the anchor and twenty
     * newer.
     */
    private static final int LIMIT = 20;

    public static void start(Context context, IMMessage anchor) {
        Intent intent = new Intent(context, DisplayMessageActivity.class);
        // Only the uuid travels in the intent; the message itself is read back in onCreate.
        intent.putExtra(EXTRA_ANCHOR, anchor.getUuid());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MsgService msgService = NIMClient.getService(MsgService.class);
        List<IMMessage> found = msgService.queryMessageListByUuidBlock(
                Collections.singletonList(getIntent().getStringExtra(EXTRA_ANCHOR)));
        // The message may have been deleted since the search.
        if (found == null || found.isEmpty()) {
            finish();
            return;
        }
        IMMessage anchor = found.get(0);
        // The title names the conversation, taken from the anchor's session id and type.
        setTitle(UserInfoHelper.getUserTitleName(anchor.getSessionId(), anchor.getSessionType()));

        List<IMMessage> messages = new ArrayList<>(msgService.queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, LIMIT, true));
        // The anchor's row index equals the count of older messages: with 7 older messages it is
        // 7, however many newer ones follow.
        int anchorPosition = messages.size();
        messages.add(anchor);
        messages.addAll(msgService.queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_NEW, LIMIT, true));

        List<String> lines = new ArrayList<>(messages.size());
        for (IMMessage message : messages) {
            // Each sender is named through a one-to-one lookup of its account, and the content is
            // shown as stored.
            lines.add(UserInfoHelper.getUserTitleName(message.getFromAccount(), SessionTypeEnum.P2P) + "：" + message.getContent());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        // Scrolls so that the found message's row is shown.
        listView.setSelection(anchorPosition);
        setContentView(listView);
    }
}
