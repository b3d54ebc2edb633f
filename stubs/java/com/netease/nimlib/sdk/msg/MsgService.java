// Stand-in for the NetEase NIM SDK's MsgService: keeps the messages and recent sessions in memory and reports changes to MsgServiceObserve.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageFilter;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgService {

    private final List<IMMessageFilter> filters = new ArrayList<>();
    /** Oldest first. */
    private final List<IMMessage> messages = new ArrayList<>();
    /** Newest session first. */
    private final List<RecentContact> recentContacts = new ArrayList<>();

    public void registerIMMessageFilter(IMMessageFilter filter) {
        filters.add(filter);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages) {
            if (uuids.contains(message.getUuid())) {
                found.add(message);
            }
        }
        return found;
    }

    /**
     * The messages of one session, oldest first.
     */
    public List<IMMessage> queryMessageListBySessionBlock(String sessionId) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message.getSessionId().equals(sessionId)) {
                found.add(message);
            }
        }
        return found;
    }

    public List<RecentContact> queryRecentContactsBlock() {
        return new ArrayList<>(recentContacts);
    }

    /**
     * A message this user sends: stored, and its session moves to the top.
     */
    public void sendMessage(IMMessage message) {
        store(message, 0);
    }

    /**
     * A message arriving for this user (what the server pushes): dropped when a registered filter
     * says so, otherwise stored and counted as unread.
     */
    public void receiveMessage(IMMessage message) {
        for (IMMessageFilter filter : filters) {
            if (filter.shouldIgnore(message)) {
                return;
            }
        }
        store(message, 1);
    }

    /**
     * A broadcast arriving for every user (what the server pushes).
     */
    public void receiveBroadcastMessage(BroadcastMessage message) {
        NIMClient.getService(MsgServiceObserve.class).notifyBroadcastMessage(message);
    }

    public void clearUnreadCount(String sessionId) {
        for (int i = 0; i < recentContacts.size(); i++) {
            RecentContact recent = recentContacts.get(i);
            if (recent.getContactId().equals(sessionId) && recent.getUnreadCount() > 0) {
                IMMessage latest = queryMessageListByUuidBlock(Collections.singletonList(recent.getRecentMessageId())).get(0);
                recentContacts.set(i, new RecentContact(latest, 0));
                NIMClient.getService(MsgServiceObserve.class).notifyRecentContact(queryRecentContactsBlock());
                return;
            }
        }
    }

    private void store(IMMessage message, int unread) {
        messages.add(message);
        for (int i = 0; i < recentContacts.size(); i++) {
            RecentContact recent = recentContacts.get(i);
            if (recent.getContactId().equals(message.getSessionId())) {
                unread += recent.getUnreadCount();
                recentContacts.remove(i);
                break;
            }
        }
        recentContacts.add(0, new RecentContact(message, unread));
        NIMClient.getService(MsgServiceObserve.class).notifyRecentContact(queryRecentContactsBlock());
    }
}
