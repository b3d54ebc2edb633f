/*
 * Base Fragment that inflates the subclass layout, binds its annotated views with ButterKnife, and
 * ties an optional presenter to the lifetime of the view. onCreateView binds the views before it
 * creates and attaches the presenter. onDestroyView detaches the presenter and unbinds before
 * calling super, so the presenter never outlives the bound views.
 */
package com.dalsazo.kxproprietor.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<T extends FragmentPresenter> extends Fragment {

    private T presenter;

    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    private void attachPresenter() {
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView();
        }
    }

    private void detachPresenter() {
        if (null != presenter) {
            presenter.detachView();
        }
    }

    /**
     * Subclasses override this to supply a presenter. The default null makes getPresenter return
     * null, and attach and detach are then skipped.
     */
    public T createPresenter() {
        return null;
    }

    public T getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        attachPresenter();
        return view;
    }

    @Override
    public void onDestroyView() {
        detachPresenter();
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
