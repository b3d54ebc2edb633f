// Stand-in for the NetEase NIM SDK's QueryDirectionEnum: which side of an anchor message a query reads.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
