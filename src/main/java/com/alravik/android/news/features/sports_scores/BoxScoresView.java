/*
 * Pull-to-refresh container around a single web view that shows box scores. init builds the web
 * view, configures it, and wires a swipe to reload the page; canChildScrollUp lets a swipe start a
 * refresh only when the page is scrolled to its top. loadUrl tags each address with an identifier
 * fragment, records it in the injected URL repository, then loads it.
 */
package com.alravik.android.news.features.sports_scores;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alravik.android.common.ui.view.DarkeningWebView;
import com.alravik.android.news.settings.test_options.urls_recap.IUrlsRepository;
import com.alravik.android.utils.IdentifierUtils;
import com.alravik.android.utils.UserAgentUseCase;

import javax.inject.Inject;

import kotlin.Unit;

public class BoxScoresView extends Hilt_BoxScoresView {

    private WebView webView;

    @Inject
    IUrlsRepository urlsRepository;

    @Inject
    UserAgentUseCase userAgentUseCase;

    public BoxScoresView(Context context) {
        super(context);
        init();
    }

    public BoxScoresView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors and, outside edit mode, reads the injected userAgentUseCase, so
     * injection must be done before the constructor body reaches here.
     */
    private void init() {
        webView = new DarkeningWebView(getContext());
        addView(webView);

        // In the layout editor the web view is added but left unconfigured, and the injected use
        // case is not touched.
        if (!isInEditMode()) {
            webView.getSettings().setJavaScriptEnabled(true);
            final String userAgentString = webView.getSettings().getUserAgentString();
            // The app's own suffix is appended to the default user agent rather than replacing it.
            webView.getSettings().setUserAgentString(userAgentString + userAgentUseCase.execute(Unit.INSTANCE));
            webView.getSettings().setAllowFileAccess(false);
        }

        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                webView.reload();
                // The spinner is cleared at once, without waiting for the reload to finish.
                setRefreshing(false);
            }
        });
    }

    public void loadUrl(final String url) {
        // The identifier goes in a fragment, after #, appended to the url as given; the same
        // tagged address is both recorded and loaded.
        final String urlToLoad = url + "#gnt-u-pid=" + IdentifierUtils.INSTANCE.getOrGenerate();

        urlsRepository.addUrl(urlToLoad);
        webView.loadUrl(urlToLoad);
    }

    @Override
    public boolean canChildScrollUp() {
        return this.webView.getScrollY() > 0;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }
}
