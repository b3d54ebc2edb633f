/*
 * View contract that presenters use to send an error message to the screen.
 */
package com.dalsazo.kxproprietor.activity.base;

public interface BaseView {

    void showError(String msg);
}
