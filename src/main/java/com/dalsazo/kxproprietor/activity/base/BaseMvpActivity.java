/*
 * Base Activity whose onCreate registers it in ActivityStack, makes the status bar transparent,
 * sets the subclass layout, binds ButterKnife fields and only then attaches an optional presenter,
 * so presenter code can already use the bound views. onDestroy detaches the presenter and removes
 * the Activity from ActivityStack, matching the push in onCreate. addFragment lets subclasses
 * stack fragments with optional slide animations.
 */
package com.dalsazo.kxproprietor.activity.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dalsazo.ActivityStack;
import com.dalsazo.kxproprietor.R;

public abstract class BaseMvpActivity<T extends ActivityPresenter> extends AppCompatActivity {

    private T presenter;

    @LayoutRes
    protected abstract int getLayoutId();

    private void setupWindow() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // supportRequestWindowFeature must run before setContentView, which is why onCreate calls
        // setupWindow first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // On API 23 and above this call replaces the LAYOUT_STABLE flag set above, because
        // setSystemUiVisibility overwrites the flags rather than adding to them. The layout then
        // extends under the status bar and the status bar icons turn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
    }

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

    public void addFragment(Fragment fragment, int viewId, String name, boolean hasAnim) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hasAnim) {
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_left_in
                    , R.anim.slide_left_out);
        }
        transaction.add(viewId, fragment, name);
        // The fragment goes on the back stack under name, so Back pops it and, when hasAnim is
        // true, plays the two pop animations.
        transaction.addToBackStack(name);
        transaction.commit();
    }

    public T createPresenter() {
        return null;
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        setupWindow();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        attachPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detachPresenter();
        ActivityStack.remove(this);
    }
}
