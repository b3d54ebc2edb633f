// Stand-in for the NetEase NIM UI kit's AbsContactItem: one row of the contact/message search list, told apart by its item type.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {

    public abstract int getItemType();
}
