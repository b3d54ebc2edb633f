/*
 * Sorts search results into labelled sections: the constructor registers five group keys, each
 * with an order value and a display label, and belongs picks a key from an item's type.
 */
package com.dalsazo.kxproprietor.activity.main.message;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;

public class MessageGroupStrategy extends ContactGroupStrategy {

    MessageGroupStrategy() {
        add("?", 0, "");
        add("TEAM", 1, "群组");
        add("FRIEND", 2, "好友");
        add("CONTACTS", 3, "联系人");
        add("MSG", 4, "聊天记录");
    }

    @Override
    public String belongs(AbsContactItem item) {
        // Types 4 and 5 are the ones MessageActivity registers, mapping to MSG and CONTACTS; types
        // 1 and 2 map to FRIEND and TEAM, and any other type returns null.
        int type = item.getItemType();
        switch (type) {
            case 1:
                return "FRIEND";
            case 2:
                return "TEAM";
            case 4:
                return "MSG";
            case 5:
                return "CONTACTS";
        }

        return null;
    }
}
