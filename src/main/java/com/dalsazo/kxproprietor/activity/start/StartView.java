/*
 * Navigation callbacks that the start presenter calls once routing is decided.
 */
package com.dalsazo.kxproprietor.activity.start;

import com.dalsazo.kxproprietor.activity.base.BaseView;

public interface StartView extends BaseView {

    void openLogin();

    void openInitCommunity();

    void openMain();
}
