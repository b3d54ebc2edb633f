// Stand-in for the NetEase NIM UI kit's UserInfoHelper: the title shown for a session.
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class UserInfoHelper {

    /**
     * The shown name of the session's account (every session here is one-to-one).
     */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        // The sessionType argument is ignored here; the real kit uses it to pick a team name for
        // team sessions.
        return NimUIKit.getUserInfoProvider().getUserInfo(account).getName();
    }
}
