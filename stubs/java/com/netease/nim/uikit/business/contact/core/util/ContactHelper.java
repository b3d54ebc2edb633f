// Stand-in for the NetEase NIM UI kit's ContactHelper: turns a user into a contact for the search list.
package com.netease.nim.uikit.business.contact.core.util;

import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class ContactHelper {

    public static IContact makeContactFromUserInfo(final UserInfo userInfo) {
        return new IContact() {
            @Override
            public String getContactId() {
                return userInfo.getAccount();
            }

            @Override
            public String getDisplayName() {
                return userInfo.getName();
            }
        };
    }
}
