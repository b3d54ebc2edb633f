// Stand-in for the NetEase NIM SDK's Observer: receives the events the in-memory services report.
package com.netease.nimlib.sdk;

/**
 * Unlike the SDK's Observer, this one does not extend Serializable.
 */
public interface Observer<T> {

    void onEvent(T event);
}
