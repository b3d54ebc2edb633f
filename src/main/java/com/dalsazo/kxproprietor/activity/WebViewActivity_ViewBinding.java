/*
 * Binds WebViewActivity's title and WebView fields by id, and sends back-icon clicks through a
 * debouncing listener to onViewClicked. unbind clears both fields and detaches that listener, and
 * a second call throws.
 */
package com.dalsazo.kxproprietor.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;
    private View viewIvBack;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.wvContain = Utils.findRequiredViewAsType(source, R.id.wv_contain, "field 'wvContain'", WebView.class);

        View view;
        // The back icon is bound only for its click, not as a field, so this class keeps the view
        // to detach the listener in unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Clearing target first makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;
        target.wvContain = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
