/*
 * init registers StickerAttachment.parse as the parser of custom attachments; JSON that parse
 * rejects goes back to the SDK as null.
 */
package com.dalsazo.nim.session;

import com.dalsazo.nim.session.extension.StickerAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Session setup for the UI kit: custom messages whose attachment JSON is a sticker are read back
 * as StickerAttachment.
 */
public class SessionHelper {

    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(StickerAttachment::parse);
    }
}
