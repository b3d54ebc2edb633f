// Stand-in for the NetEase NIM UI kit's OnlineStateContentProvider: what the app plugs in to word a contact's online state.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {

    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
