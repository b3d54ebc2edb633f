// Stand-in for the NetEase NIM SDK's AVChatData: the data of an incoming call, passed between screens as an extra.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

public interface AVChatData extends Serializable {
}
