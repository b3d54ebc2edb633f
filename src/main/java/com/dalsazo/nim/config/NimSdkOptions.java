/*
 * Returns a fresh default SDKOptions on every call; the context parameter is not read.
 */
package com.dalsazo.nim.config;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * Options handed to NIMClient.init. The app keeps the SDK defaults.
 */
public class NimSdkOptions {

    public static SDKOptions build(Context context) {
        return new SDKOptions();
    }
}
