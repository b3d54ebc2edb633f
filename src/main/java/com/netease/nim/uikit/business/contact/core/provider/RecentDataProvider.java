/*
 * Builds contact list items from the recent contacts stored by setRectData. query collects each
 * recent contact's id, fetches user info for those ids from the UIKit user info provider, and
 * drops entries whose nickname does not match the text query. provide then wraps each remaining
 * user info in a ContactItem and logs the count. The recent contact list is static state shared by
 * all callers, so setRectData must run before provide, and a later call replaces the list for
 * everyone.
 */
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.util.ContactHelper;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 提供查询数据：构建联系人列表数据
 * <label>构造联系人数据源</label>
 */
public class RecentDataProvider {
    private static List<RecentContact> recentContacts;
    public static List<AbsContactItem> provide(TextQuery textQuery) {
        List<UserInfo> userInfos = query(textQuery);

        List<AbsContactItem> items = new ArrayList<>(userInfos.size());
        for (UserInfo info : userInfos) {
            items.add(new ContactItem(ContactHelper.makeContactFromUserInfo(info), 5));
        }
        AbsNimLog.i("CONTACT", "contact provide data size =" + items.size());

        return items;
    }

    private final static List<UserInfo> query(final TextQuery textQuery) {
        List<String> ids = new ArrayList<>();
        // Iterates the list set by setRectData, so a null list here throws NullPointerException.
        for (RecentContact recentContact : recentContacts) {
            ids.add(recentContact.getContactId());
        }

        final List<UserInfo> userInfos = NimUIKit.getUserInfoProvider().getUserInfo(ids);
        // A null query means no filtering, so every fetched user info is returned.
        if (textQuery == null) {
            return userInfos; // 返回所有
        }

        // Filters by removing through the iterator, keeping only users that ContactSearch.hitNick
        // accepts.
        for (final Iterator<UserInfo> iterator = userInfos.iterator(); iterator.hasNext(); ) {
            UserInfo userInfo = iterator.next();
            if (!ContactSearch.hitNick(userInfo, textQuery)) {
                iterator.remove();
            }
        }

        return userInfos;
    }

    public static final void setRectData(List<RecentContact> recentContacts){
        RecentDataProvider.recentContacts = recentContacts;
    }
}
