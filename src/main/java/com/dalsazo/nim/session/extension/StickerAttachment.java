/*
 * Writes itself as a two-key JSON object and parses the same shape back, so parse reads what
 * toJson writes. Both fields are final and are set only in the constructor.
 */
package com.dalsazo.nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attachment of a sticker message: the sticker's catalog and its name in that catalog. The
 * recent-contacts list shows it as "[贴图]".
 */
public class StickerAttachment implements MsgAttachment {
    /**
     * JSON keys shared by parse and toJson; renaming either stops stored stickers from being read.
     */
    private static final String KEY_CATALOG = "catalog";
    private static final String KEY_CHARTLET = "chartlet";

    private final String catalog;
    private final String chartlet;

    public StickerAttachment(String catalog, String chartlet) {
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    /**
     * Returns null for JSON that is not a sticker.
     */
    public static StickerAttachment parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // Both keys must be present; an object with only one of them is not a sticker.
            if (!object.has(KEY_CATALOG) || !object.has(KEY_CHARTLET)) {
                return null;
            }
            return new StickerAttachment(object.getString(KEY_CATALOG), object.getString(KEY_CHARTLET));
        } catch (JSONException e) {
            // Text that is not a JSON object at all also yields null.
            return null;
        }
    }

    public String toJson(boolean send) {
        try {
            // The send flag is ignored; the output has the form {"catalog":"c1","chartlet":"s1"}.
            return new JSONObject().put(KEY_CATALOG, catalog).put(KEY_CHARTLET, chartlet).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
