/*
 * Opens a web page in a WebView with JavaScript and DOM storage turned on. A non-empty title extra
 * is fixed as the page title; without one, the title reported by each loaded page replaces it.
 * Back first walks the WebView history and leaves the activity only when there is none, and the
 * WebView is destroyed before the activity's own teardown.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;

/**
 * 网页页面（整页与侧边的打开方式都用它）。extras：web_url 地址，title 标题，为空时用网页标题
 */
public class GameWebActivity extends BaseTitleActivity<BasePresenter> {
    public WebView webView;
    public String title;

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_game_web;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        setPageTitle(title);
        webView = findViewById(IdRes.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Links open inside the page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The title field is checked, not the title on screen, so a given title extra is
                // never overwritten by pages.
                if (TextUtils.isEmpty(title)) {
                    setPageTitle(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("web_url");
        // With no web_url extra nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
