// Stand-in for the NetEase NIM SDK's SDKOptions: the options handed to NIMClient.init (the in-memory SDK needs none).
package com.netease.nimlib.sdk;

/**
 * Empty here; the real SDKOptions carries settings such as appKey.
 */
public class SDKOptions {
}
