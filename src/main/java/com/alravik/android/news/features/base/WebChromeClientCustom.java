package com.alravik.android.news.features.base;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alravik.android.utils.WebViewSubscriptionHeaderHandler;

/**
 * Chrome client of the promo web view. A link that asks for a new window is not opened in one:
 * the subscription header handler gets it first (login, logout, subscribe), and any other link
 * loads in the same web view.
 */
public class WebChromeClientCustom extends WebChromeClient {

    private final WebViewSubscriptionHeaderHandler webViewSubscriptionHeaderHandler;

    public WebChromeClientCustom(WebViewSubscriptionHeaderHandler webViewSubscriptionHeaderHandler) {
        this.webViewSubscriptionHeaderHandler = webViewSubscriptionHeaderHandler;
    }

    /** For a web view without a subscription header (the article web view): every such link loads in it. */
    public WebChromeClientCustom() {
        this(null);
    }

    /**
     * Returns false, so WebView treats the request as creating no window.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        String url = null;
        if (view.getHandler() != null) {
            Message href = view.getHandler().obtainMessage();
            view.requestFocusNodeHref(href);
            url = href.getData().getString("url");
        }
        if (url == null && view.getHitTestResult() != null) {
            url = view.getHitTestResult().getExtra();
        }
        if (url != null
                && (webViewSubscriptionHeaderHandler == null || !webViewSubscriptionHeaderHandler.handleUrl(url))) {
            view.loadUrl(url);
        }
        return false;
    }
}
