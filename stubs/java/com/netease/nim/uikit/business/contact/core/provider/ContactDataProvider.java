// Stand-in for the NetEase NIM UI kit's ContactDataProvider: gathers the search rows of the item types it was made for (5 recent contacts, 4 chat history).
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class ContactDataProvider {

    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    /**
     * The recent contacts that the contact rows are searched in.
     */
    public void setRecentData(List<RecentContact> recentContacts) {
        RecentDataProvider.setRectData(recentContacts);
    }

    public List<AbsContactItem> provide(TextQuery query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (int itemType : itemTypes) {
            if (itemType == 5) {
                items.addAll(RecentDataProvider.provide(query));
            } else if (itemType == 4) {
                items.addAll(MsgDataProvider.provide(query));
            }
        }
        return items;
    }
}
