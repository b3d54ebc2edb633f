/*
 * Keeps the host Activity for its whole life and exposes it as a BaseView only between attachView
 * and detachView.
 */
package com.dalsazo.kxproprietor.activity.base;

import android.app.Activity;

public class ActivityPresenter {

    private Activity activity;

    private BaseView view;

    public ActivityPresenter(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public BaseView getView() {
        return view;
    }

    public void attachView() {
        // Throws ClassCastException unless the Activity implements BaseView.
        view = (BaseView) activity;
    }

    public void detachView() {
        view = null;
    }
}
