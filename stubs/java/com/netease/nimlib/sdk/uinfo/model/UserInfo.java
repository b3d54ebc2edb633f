// Stand-in for the NetEase NIM SDK's UserInfo: an IM account and the name shown for it.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {

    String getAccount();

    String getName();
}
