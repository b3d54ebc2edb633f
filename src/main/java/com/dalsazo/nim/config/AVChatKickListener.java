/*
 * Set with AVChatKit.setKickListener; receives the context that AVChatKit.init stored.
 */
package com.dalsazo.nim.config;

import android.content.Context;

/**
 * Told when the NIM account is kicked off (logged in elsewhere or removed by the server).
 */
public interface AVChatKickListener {
    void onKicked(Context context);
}
