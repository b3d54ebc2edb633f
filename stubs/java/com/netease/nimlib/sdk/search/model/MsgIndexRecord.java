// Stand-in for the NetEase NIM SDK's MsgIndexRecord: a message found by a text search and how many messages of its session matched.
package com.netease.nimlib.sdk.search.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgIndexRecord {

    private final IMMessage message;
    private final String query;
    private final int count;

    /**
     * A record of one message; a null message marks the start of a session's hits.
     */
    public MsgIndexRecord(IMMessage message, String query) {
        this(message, query, message == null ? 0 : 1);
    }

    public MsgIndexRecord(IMMessage message, String query, int count) {
        this.message = message;
        this.query = query;
        this.count = count;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getQuery() {
        return query;
    }

    public int getCount() {
        return count;
    }

    public SessionTypeEnum getSessionType() {
        return message == null ? null : message.getSessionType();
    }

    public String getSessionId() {
        return message == null ? null : message.getSessionId();
    }
}
