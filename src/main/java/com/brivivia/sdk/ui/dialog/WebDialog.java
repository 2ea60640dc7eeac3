/*
 * Shows a page in a centered 280 dp WebView dialog with a title bar and a close icon. onCreate
 * sets the layout and window size, then initViews finds the views, configures the WebView and
 * loads the starting URL. Each http or https navigation goes back through loadUrl, which appends a
 * query suffix only for the SDK's own hosts. A page title fills the bar only when none was given.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.utils.NetWorkUtil;
import com.brivivia.sdk.common.base.BaseDialog;
import com.brivivia.sdk.common.base.UrlSuffixHelper;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ResourceIds;

public class WebDialog extends BaseDialog {

    public ImageView closeIcon;
    public WebView webView;
    public TextView titleText;
    public String title;
    public String url;

    public WebDialog(Context context, String url, String title) {
        super(context, ResourceIds.SdkStyles.web_dialog);
        this.url = url;
        this.title = title;
    }

    public final void initViews() {
        titleText = findViewById(ResourceIds.IdRes.tv_title);
        closeIcon = findViewById(ResourceIds.IdRes.iv_close);
        webView = findViewById(ResourceIds.IdRes.web_view);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        titleText.setText(title);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDialog.this.dismiss();
            }
        });
        initWebView();
        loadUrl(url);
    }


    public final void initWebView() {
        webView.setWebChromeClient(new TitleChromeClient());
        webView.setWebViewClient(new UrlOverrideClient());
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // Text is drawn at 80 percent. The cache mode is chosen once, here, from the network
        // state, so when offline, cached copies are used before the network.
        webSettings.setTextZoom(80);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
//        auto adapt the screen
        webSettings.setLoadWithOverviewMode(true);
        if (NetWorkUtil.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                webSettings.setSafeBrowsingEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Back only steps back through page history. super is not called, so Back never closes the
     * dialog; the close icon does.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.dialog_web);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.dpToPx(280.0f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        initViews();
        // Must follow initViews, because setTitle writes to titleText, which is null until then.
        setTitle(title);
    }

    public void setTitle(String title) {
        this.title = title;
        titleText.setText(title);
    }

    /**
     * Ignores empty URLs and calls made before the WebView exists. The plain URL is stored even
     * when a suffix is added, so this.url never carries the suffix. The boolean tells buildSuffix
     * whether the URL still lacks a query: true for ".../page", false for ".../page?a=1".
     */
    public final void loadUrl(String url) {
        if (TextUtils.isEmpty(url) || webView == null) {
            return;
        }
        this.url = url;
        String loadUrl = url;
        if (isSdkHost(this.url)) {
            loadUrl = this.url + UrlSuffixHelper.buildSuffix(!this.url.contains("?"), UrlSuffixHelper.getSuffix());
        }
        webView.loadUrl(loadUrl);
    }

    /**
     * Matches, case-insensitively, the SDK domain or any subdomain of it, plus one fixed address
     * on one port. A URL with no host is never a match. A host that only ends in the domain name,
     * without the leading dot, does not count.
     */
    private static boolean isSdkHost(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        if (host.equals("sdkhost.example") || host.endsWith(".sdkhost.example")) {
            return true;
        }
        return host.equals("203.0.113.10") && uri.getPort() == 7701;
    }

    public class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links not starting with http are left to the WebView's own handling. The rest are
            // loaded here so that SDK hosts get the suffix, and returning true tells the WebView
            // the load is handled.
            if (TextUtils.isEmpty(url) || !(url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https"))) {
                return false;
            }
            loadUrl(url);
            return true;
        }
    }

    public class TitleChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page title is taken only if no title was set, and setTitle then re-applies the
            // stored title, so a given title is never replaced.
            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(WebDialog.this.title)) {
                WebDialog.this.title = title;
            }
            setTitle(WebDialog.this.title);
        }
    }

}
