/*
 * Answers null for every account, in both the short and the detail form, without reading the
 * account.
 */
package com.dalsazo.nim.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online-state text next to contacts. The app subscribes to no online-state events, so it has no
 * state to show (null).
 */
public class NimOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        return null;
    }

    @Override
    public String getDetailDisplay(String account) {
        return null;
    }
}
