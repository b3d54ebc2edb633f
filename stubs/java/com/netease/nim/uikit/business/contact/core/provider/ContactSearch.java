// Stand-in for the NetEase NIM UI kit's ContactSearch: matches a user against the search text.
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Locale;

public class ContactSearch {

    /**
     * True when the user's shown name contains the text, ignoring case.
     */
    public static boolean hitNick(UserInfo userInfo, TextQuery query) {
        String name = userInfo.getName();
        // Only a plain case-insensitive substring match on the name; the real kit also matches
        // pinyin.
        return name != null && query.text != null
                && name.toLowerCase(Locale.ROOT).contains(query.text.toLowerCase(Locale.ROOT));
    }
}
