// Stand-in for the NetEase NIM UI kit's AbsContactViewHolder: makes and fills the view of one kind of search row.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

/**
 * Subclasses need a public no-argument constructor: the adapter makes one per row view.
 */
public abstract class AbsContactViewHolder<T extends AbsContactItem> {

    public abstract View create(Context context);

    public abstract void refresh(T item);
}
