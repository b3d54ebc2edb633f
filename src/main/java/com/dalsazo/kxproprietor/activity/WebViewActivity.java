/*
 * Shows a page in a WebView under a title bar; startWebView passes the URL and title as intent
 * extras. onCreate reads the extras, configures the WebView settings, and only then loads the URL.
 * The hardware back key steps back through the WebView's history and leaves the screen only when
 * there is none; the back icon leaves at once.
 */
package com.dalsazo.kxproprietor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.utils.NetworkUtils;

/**
 * 外链浏览器
 *
 */
public class WebViewActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.wv_contain)
    WebView wvContain;

    private String title;
    private String url;

    WebSettings webSettings;

    private void configureSettings() {
        webSettings = wvContain.getSettings();
        webSettings.setTextZoom(100);
        // Online, the normal cache rules apply; offline, cached copies are used even when stale,
        // with the network as fallback.
        if (NetworkUtils.isNetworkAvailable(this))
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        else
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
        // instead of blocking all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pages loaded from file URLs are kept from reaching other file or web origins, while
        // JavaScript, DOM storage and zoom stay enabled.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
    }

    private void loadContent() {
        wvContain.loadUrl(url);
        wvContain.setWebViewClient(new WebViewClient());
        wvContain.setWebChromeClient(new WebChromeClient());
        wvContain.setWebViewClient(new WebViewClient());
    }

    public static void startWebView(Context context, String title, String url) {
        Intent intent1 = new Intent(context, WebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.putExtra("url", url);
        intent1.putExtra("title", title);
        Log.d("gy", "url = " + url);
        context.startActivity(intent1);
    }

    /**
     * Must run before the title is set and before loadContent, which loads url.
     */
    private void initData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        tvTitleName.setText(title);

        configureSettings();
        loadContent();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed only while the page has history to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvContain.canGoBack()) {
            wvContain.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
