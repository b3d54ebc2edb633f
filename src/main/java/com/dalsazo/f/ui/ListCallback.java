/*
 * A generic single-method callback that receives a loaded list of T.
 */
package com.dalsazo.f.ui;

import java.util.List;

public interface ListCallback<T> {

    void onListLoaded(List<T> response);

}
