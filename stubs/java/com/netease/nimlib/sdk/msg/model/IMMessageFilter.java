// Stand-in for the NetEase NIM SDK's IMMessageFilter: decides whether an arriving message is dropped.
package com.netease.nimlib.sdk.msg.model;

public interface IMMessageFilter {

    /**
     * True drops the message.
     */
    boolean shouldIgnore(IMMessage message);
}
