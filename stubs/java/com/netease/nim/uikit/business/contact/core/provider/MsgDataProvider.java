// Stand-in for the NetEase NIM UI kit's MsgDataProvider: searches the in-memory chat history for the query text.
package com.netease.nim.uikit.business.contact.core.provider;

import android.text.TextUtils;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.ArrayList;
import java.util.List;

public class MsgDataProvider {

    /** Hits handed out per page inside one session. */
    private static final int PAGE_SIZE = 20;

    /**
     * Without extra: one record per session with hits (its latest hit and the number of hits).
     * With extra {session type, session id, anchor record}: that session's hits after the anchor's
     * message (from the first when the anchor has none), one record each, a page at a time.
     */
    public static List<AbsContactItem> provide(TextQuery query) {
        List<AbsContactItem> items = new ArrayList<>();
        if (query == null || TextUtils.isEmpty(query.text)) {
            return items;
        }
        // The real provider asks the SDK's full-text search, while this stub scans every stored
        // message with a case-sensitive substring match.
        MsgService msgService = NIMClient.getService(MsgService.class);
        if (query.extra == null) {
            for (RecentContact recent : msgService.queryRecentContactsBlock()) {
                List<IMMessage> hits = new ArrayList<>();
                for (IMMessage message : msgService.queryMessageListBySessionBlock(recent.getContactId())) {
                    if (hit(message, query)) {
                        hits.add(message);
                    }
                }
                if (!hits.isEmpty()) {
                    items.add(new MsgItem(new MsgIndexRecord(hits.get(hits.size() - 1), query.text, hits.size())));
                }
            }
            return items;
        }
        String sessionId = (String) query.extra[1];
        IMMessage anchor = ((MsgIndexRecord) query.extra[2]).getMessage();
        boolean afterAnchor = anchor == null;
        for (IMMessage message : msgService.queryMessageListBySessionBlock(sessionId)) {
            if (afterAnchor && hit(message, query)) {
                items.add(new MsgItem(new MsgIndexRecord(message, query.text)));
                if (items.size() == PAGE_SIZE) {
                    break;
                }
            }
            if (message == anchor) {
                afterAnchor = true;
            }
        }
        return items;
    }

    private static boolean hit(IMMessage message, TextQuery query) {
        return message.getContent() != null && message.getContent().contains(query.text);
    }
}
