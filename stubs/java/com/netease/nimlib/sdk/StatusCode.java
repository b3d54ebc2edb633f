// Stand-in for the NetEase NIM SDK's StatusCode: the online states the app reacts to.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * The real enum also has states such as LOGINED and NET_BROKEN.
     */
    KICKOUT, KICK_BY_OTHER_CLIENT
}
