// Stand-in for the NetEase NIM SDK's RecentContact: a session with its latest message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * In the SDK, RecentContact is an interface; this stub builds one from a message.
 */
public class RecentContact {

    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final String recentMessageId;
    private final int unreadCount;

    public RecentContact(IMMessage recentMessage, int unreadCount) {
        this.contactId = recentMessage.getSessionId();
        this.sessionType = recentMessage.getSessionType();
        this.recentMessageId = recentMessage.getUuid();
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
