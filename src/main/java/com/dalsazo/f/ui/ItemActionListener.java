/*
 * A single-method callback that takes a position, a tag object and an action id.
 */
package com.dalsazo.f.ui;

public interface ItemActionListener {

    void onItemAction(int position, Object tag, int actionId);

}
