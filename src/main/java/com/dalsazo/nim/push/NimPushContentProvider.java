/*
 * Both hooks answer null for every message without reading it, so nothing here depends on the
 * message's type or content.
 */
package com.dalsazo.nim.push;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * Push text and payload for messages the kit sends. The app keeps the SDK's own push text (null)
 * and reads no payload.
 */
public class NimPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        return null;
    }
}
