/*
 * Fragment counterpart of ActivityPresenter: keeps the Fragment and exposes it as a BaseView only
 * between attachView and detachView.
 */
package com.dalsazo.kxproprietor.activity.base;

import androidx.fragment.app.Fragment;

public class FragmentPresenter {

    private Fragment fragment;

    private BaseView view;

    public FragmentPresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public BaseView getView() {
        return view;
    }

    public void attachView() {
        // Throws ClassCastException unless the Fragment implements BaseView.
        view = (BaseView) fragment;
    }

    public void detachView() {
        view = null;
    }
}
