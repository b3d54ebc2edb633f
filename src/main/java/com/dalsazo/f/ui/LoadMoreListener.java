/*
 * A single callback with no arguments, fired on demand by its caller.
 */
package com.dalsazo.f.ui;

public interface LoadMoreListener {

    void onLoadMore();

}
