/*
 * Shows a clear control only while the watched text is non-empty, and hides it as soon as the text
 * becomes empty.
 */
package com.dalsazo.f.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

public class EmptyTextWatcher implements TextWatcher {
    private TextView hintView;
    private View clearView;

    /**
     * The clear view must not be null, because onTextChanged uses it on every change.
     */
    public EmptyTextWatcher(View clearView) {
        this.clearView = clearView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != hintView) {
            hintView.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats both null and zero-length text as empty.
        if (TextUtils.isEmpty(s)) {
            clearView.setVisibility(View.GONE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
