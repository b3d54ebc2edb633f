// Stand-in for the NetEase NIM UI kit's RecentContactsCallback: what the app hears from the recent-sessions list and the digests it supplies.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {

    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /**
     * The digest of a latest message with an attachment; null for the default.
     */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /**
     * The digest of a latest message without text of its own; null for the default.
     */
    String getDigestOfTipMsg(RecentContact recent);
}
