// Stand-in for the NetEase NIM UI kit's IContact: a contact found by the search.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {

    String getContactId();

    String getDisplayName();
}
