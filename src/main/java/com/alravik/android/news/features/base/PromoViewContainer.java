/*
 * Hosts a WebView that shows a promo page or a given URL, with an optional paywall overlay drawn
 * over it. Callers pass the page through one of the setData methods. The WebView is only looked up
 * and configured in onAttachedToWindow, so setData loads at once only when the view is already
 * attached, and otherwise the attach step loads it. populateWebView builds the final URL, sets
 * cookies and headers, installs a SchemingWebViewClient and loads the page. That client's
 * callbacks then route special schemes, track reading, keep the back controls in step and replay
 * any restored history. Back/forward URLs saved in onSaveInstanceState are replayed one page at a
 * time by repopulateHistoricUrl, and a change of the long-lived session key triggers a reload.
 */
package com.alravik.android.news.features.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;

import com.alravik.android.ads.ConsentService;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.extensions.ContextKt;
import com.alravik.android.extensions.WebViewKt;
import com.alravik.android.news.R;
import com.alravik.android.news.features.FeedRecAiUseCase;
import com.alravik.android.news.features.article.morelikethis.TrainParselyProfileUseCase;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.ReaderProfileRepositoryOld;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.PaywallView;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration;
import com.alravik.android.news.features.subscriptions.SubscriptionUtility;
import com.alravik.android.news.settings.test_options.urls_recap.IUrlsRepository;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.utils.ExternalLaunchHandler;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.IdentifierUtils;
import com.alravik.android.utils.UserAgentUseCase;
import com.alravik.android.utils.WebViewSubscriptionHeaderHandler;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.annotation.Nullable;
import javax.inject.Inject;

import kotlin.Unit;

public class PromoViewContainer extends Hilt_PromoViewContainer {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both sides must use
     * the same strings.
     */
    private final String SUPER_STATE = "super_state";
    private final String WEB_BACK_HISTORY_URLS = "web_back_history_urls";
    @Inject
    TrainParselyProfileUseCase trainParselyProfileUseCase;
    @Inject
    GupLocalDataSource gupLocalDataSource;
    @Inject
    WebViewSubscriptionHeaderHandler webViewSubscriptionHeaderHandler;
    @Inject
    IUrlsRepository urlsRepository;
    @Inject
    UserAgentUseCase userAgentUseCase;
    /**
     * Page source used only when contentUrl is null, and only loaded when its isPromo() is true.
     */
    private Content content;
    private boolean isPaywallForceAppended;
    /**
     * Set in init only while access control is active. When null, the paywall overlay stays hidden
     * and SchemingWebViewClient gets no host name, so the session-cookie check and profile
     * training are skipped.
     */
    private FireflyConfig fireflyConfig;
    private PaywallView paywallView;
    private View paywallViewWrapper;
    /**
     * Kept so that a listener set before the WebView is found can still be applied in
     * setUpWebView.
     */
    private OnTouchListener onTouchListener;
    public WebView promoWebview;
    ExternalLaunchHandler externalLaunchHandler;

    /**
     * Set when a fresh URL is loaded so that onPageFinished wipes the WebView history once that
     * page is done.
     */
    private boolean clearHistory = false;
    /**
     * The following member variables are used to keep track of the webview's history so that when
     * the configuration changes they can all be repopulated.
     */
    private int currentUrlIndex = 0;
    /**
     * URLs restored from saved state, oldest first; null or empty means no replay is pending.
     * currentUrlIndex points at the entry expected to load next.
     */
    private ArrayList<String> webBackForwardUrls;


    /**
     * When non-null, loaded in preference to the content's own URL.
     */
    private String contentUrl;

    /**
     * Runs on each change of the long-lived session key; reload does nothing until the WebView has
     * been found.
     */
    private final Observer<String> llsObserver = value -> reload();

    /**
     * Enabled only while the WebView can go back, updated from the client's history and
     * page-finished callbacks.
     */
    public OnBackPressedCallback onBackPressedCallback;

    public PromoViewContainer(Context context) {
        super(context);
        init();
    }

    public PromoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PromoViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Read once per instance, so later changes to the access-control switch or the configuration
     * are not picked up here.
     */
    private void init() {
        isPaywallForceAppended = false;

        ApplicationConfiguration applicationConfiguration = ApplicationConfiguration.getAppConfig(getContext());

        if (SubscriptionManager.isAccessControlActive()) {
            fireflyConfig = applicationConfiguration.getFireFlyConfig();
        }

        externalLaunchHandler = new ExternalLaunchHandler(applicationConfiguration.getHostsRequiringExternalLaunch());
    }

    /**
     * If the view is not yet attached, the load waits for onAttachedToWindow. The paywall overlay
     * is set up only while access control is active.
     */
    public void setData(Content content, boolean isPaywallForceAppended) {
        this.content = content;

        if (isAttachedToWindow()) {
            populateWebView();
        }

        this.isPaywallForceAppended = isPaywallForceAppended;

        if (content instanceof Article) {
            Article article = (Article) content;
            AnalyticsUtility.trackInAppBrowserEvent(article.getSection(), getContext());
        }

        if (SubscriptionManager.isAccessControlActive()) {
            setupPaywallOverlayView(content.isPremiumContent());
        }
    }

    /**
     * Stores the listener and applies it now if the WebView has already been found; otherwise
     * setUpWebView applies it.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
        if (promoWebview != null) {
            promoWebview.setOnTouchListener(onTouchListener);
        }
    }

    /**
     * Sets a URL that overrides the content's URL in populateWebView.
     */
    public void setData(String contentUrl) {
        this.contentUrl = contentUrl;

        if (isAttachedToWindow()) {
            populateWebView();
        }
    }

    /**
     * Has no effect until setupPaywallOverlayView has looked up the paywall view.
     */
    public void setPaywallViewInteractionHandler(PaywallView.InteractionHandler interactionHandler) {
        if (paywallView != null) {
            paywallView.setInteractionHandler(interactionHandler);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered before the WebView is looked up, so if the LiveData delivers its current
        // value right away on the first attach, reload finds promoWebview null and does nothing.
        // It must be removed in onDetachedFromWindow, because observeForever is not tied to a
        // lifecycle.
        gupLocalDataSource.getLongLivedSessionKeyLiveData().observeForever(llsObserver);

        // The layout preview stops here and loads no page.
        if (isInEditMode()) {
            return;
        }

        setUpWebView();
        populateWebView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        gupLocalDataSource.getLongLivedSessionKeyLiveData().removeObserver(llsObserver);
    }

    private ActionBar toolbar;

    /**
     * Expects a WebView with id promo_webview among this container's children.
     */
    private void setUpWebView() {
        promoWebview = findViewById(R.id.promo_webview);
        if (onTouchListener != null) {
            promoWebview.setOnTouchListener(onTouchListener);
        }
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(promoWebview, true);
        WebSettings webSettings = promoWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // The user agent is the platform default with the use case's result appended directly,
        // with no separator added.
        webSettings.setUserAgentString(WebSettings.getDefaultUserAgent(getContext()) + userAgentUseCase.execute(Unit.INSTANCE));

        webSettings.setSupportMultipleWindows(true);
        promoWebview.setWebChromeClient(new WebChromeClientCustom(webViewSubscriptionHeaderHandler));
    }

    /**
     * Goes through populateWebView, so the URL, cookies, headers and client are rebuilt with the
     * current session key.
     */
    public void reload() {
        if (this.promoWebview != null) {
            populateWebView();
        }
    }

    public void setToolbar(ActionBar toolbar) {
        this.toolbar = toolbar;
    }

    public void destroyWebView() {
        if (this.promoWebview != null) {
            this.promoWebview.destroy();
        }
    }

    /**
     * Replays restored URLs one at a time. It is called with null to load the current entry, and
     * afterwards with each visited URL: when that URL matches the entry at currentUrlIndex, the
     * index moves on and the next entry is loaded. For example, with [A, B]: null loads A; A
     * reported moves to index 1 and loads B; B reported moves to index 2 with nothing left to
     * load; the next call resets the list to null and the index to 0. A URL that does not match
     * changes nothing.
     */
    private void repopulateHistoricUrl(String url) {
        if (webBackForwardUrls != null) {
            if (currentUrlIndex < webBackForwardUrls.size()) {
                if (webBackForwardUrls.get(currentUrlIndex).equals(url)) {
                    currentUrlIndex += 1;
                    if (currentUrlIndex < webBackForwardUrls.size()) {
                        promoWebview.loadUrl(webBackForwardUrls.get(currentUrlIndex));
                    }
                } else if (url == null) {
                    promoWebview.loadUrl(webBackForwardUrls.get(currentUrlIndex));
                }
            } else {
                webBackForwardUrls = null;
                currentUrlIndex = 0;
            }
        }
    }

    /**
     * Wraps the parent state in a Bundle only once the WebView exists. Otherwise the parent state
     * is returned as is, and onRestoreInstanceState passes it straight to the parent.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        if (this.promoWebview != null) {
            final Bundle bundle = new Bundle();

            bundle.putParcelable(SUPER_STATE, superState);

            // save the urls in the back/forward history
            WebBackForwardList backForwardList = promoWebview.copyBackForwardList();
            // Only entries up to the current one are kept, so forward history is dropped. With no
            // entries getCurrentIndex is -1, the loop adds nothing and the key is left out.
            final int position = backForwardList.getCurrentIndex();
            final ArrayList<String> backForwardUrls = new ArrayList<>();
            for (int positionIterator = 0; positionIterator <= position; positionIterator++) {
                backForwardUrls.add(backForwardList.getItemAtIndex(positionIterator).getUrl());
            }

            // save things on the bundle
            if (!backForwardUrls.isEmpty()) {
                bundle.putStringArrayList(WEB_BACK_HISTORY_URLS, backForwardUrls);
            }
            return bundle;
        } else {
            return superState;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The restored list is replayed the next time populateWebView runs.
        if (state instanceof Bundle) {

            final Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable(SUPER_STATE);
            super.onRestoreInstanceState(superState);

            //get the previously saved urls for the webview's back and forward lists
            webBackForwardUrls = bundle.getStringArrayList(WEB_BACK_HISTORY_URLS);
        } else {
            super.onRestoreInstanceState(state);
        }
    }


    /**
     * Returns without loading when there is no contentUrl and the content is either missing or not
     * a promo.
     */
    private void populateWebView() {
        String url = contentUrl;
        if (url == null) {
            if (content != null && content.isPromo()) {
                url = content.getUrl();
            } else {
                return;
            }
        }

        // The identifier is added as a URL fragment, so the page can read it but it is not part of
        // the request sent to the server.
        String gntPid = "#gnt-u-pid=" + IdentifierUtils.INSTANCE.getOrGenerate();
        url = url + gntPid;

        Uri uri = Uri.parse(url);

        // The check and the rewrite both run on the URL with the fragment already appended.
        if (NewsContent.isInDepthContent(url)) {
            url = Utils.getAppHostUrl(getContext(), url);
        }

        // nextInt(49) gives 0 to 48, so the header is 1 to 49 by default and 51 to 99 when a
        // premium subscription is configured; 50 is never sent.
        String ubPercentile = "" + (1 + new Random().nextInt(49));
        HashMap<String, String> additionalHttpHeaders = new HashMap<>();
        additionalHttpHeaders.put("gnt-ub", ubPercentile);

        if (SubscriptionUtility.isPremiumSubscriptionConfigured(AtomsConfiguration.INSTANCE.getAccessSkus(), AtomsConfiguration.INSTANCE.getFeatureSkus())) {
            ubPercentile = "" + (51 + new Random().nextInt(49));
            additionalHttpHeaders.put("gnt-ub", ubPercentile);
        }
        // Cookies are set before the client is installed and the page is loaded. A new client is
        // made on each call and captures the session key value current at this moment.
        WebViewKt.setCookies(promoWebview, url, ConsentService.getTargetingCookieValue(getContext()));
        promoWebview.setWebViewClient(new SchemingWebViewClient(webViewSubscriptionHeaderHandler, gupLocalDataSource.getLongLivedSessionKeyLiveData().getValue()));

        // if there are no historic urls saved then load the provided url and save it as a historic url otherwise use the saved historic urls instead
        if (webBackForwardUrls == null || webBackForwardUrls.isEmpty()) {
            // On a fresh start the history is cleared now and again in onPageFinished. Only this
            // path records the URL in urlsRepository and sends the extra header.
            promoWebview.clearHistory();
            clearHistory = true;

            urlsRepository.addUrl(url);
            promoWebview.loadUrl(url, additionalHttpHeaders);
        } else {
            // start repopulating the saved urls; the rest follow as each page loads
            repopulateHistoricUrl(null);

            if (toolbar != null) {
                toolbar.setDisplayHomeAsUpEnabled(promoWebview.canGoBack());
            }
        }
    }

    /**
     * The views are looked up once and cached, and both must exist in the layout.
     */
    public void setupPaywallOverlayView(boolean isPremiumPaywall) {
        if (paywallView == null) {
            paywallView = findViewById(R.id.paywall_overlay_view);
        }
        if (paywallViewWrapper == null) {
            paywallViewWrapper = findViewById(R.id.paywall_wrapper);
        }

        // Touches reaching the wrapper are consumed, so they do not pass to the WebView behind it
        // while the overlay shows.
        paywallViewWrapper.setOnTouchListener((v, motionEvent) -> true);

        // Needs both the config and the content; without either, the overlay is hidden.
        boolean isPaywallBlock = this.fireflyConfig != null && this.content != null && Utils.isPaywallBlock(getContext(), this.fireflyConfig, this.content, this.isPaywallForceAppended, false);

        if (isPaywallBlock) {

            boolean isLoggedIn = SubscriptionManager.isLoggedIn(getContext());
            boolean hasSubscriptionAccess = SubscriptionManager.hasSubscriptionAccess(getContext());
            boolean hasPaywallAccess = SubscriptionManager.hasGupAccess(getContext());

            String paywallBlockids;
            String paywallBlocks;

            // The premium flag picks the block id and block name passed to the paywall view model.
            if (isPremiumPaywall) {
                paywallBlockids = "paywall-premium";
                paywallBlocks = "premium";
            } else {
                paywallBlockids = "articleRoadblockMetered";
                paywallBlocks = "metered";
            }

            PaywallView.ViewModel paywallViewViewModel = PaywallView.ViewModel.Mapper.map(fireflyConfig, isLoggedIn, !hasSubscriptionAccess, !hasPaywallAccess,
                    "articlesnippet", false, false, true,
                    Utils.isPremiumPaywallBlock(getContext(), this.content), this.content.isRegistrationRequired(),
                    Utils.hasUsedRegistrationViews(getContext()), getContext(), paywallBlockids, paywallBlocks,
                    this.content.getContentType().toString());

            paywallView.setData(paywallViewViewModel);

            paywallViewWrapper.setVisibility(View.VISIBLE);
        } else {
            paywallViewWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * A new instance is installed by each populateWebView call.
     */
    private class SchemingWebViewClient extends WebViewClient {
        private final WebViewSubscriptionHeaderHandler headerHandler;
        @Nullable
        private final String lsid;
        @Nullable
        private final String hostName;

        public SchemingWebViewClient(WebViewSubscriptionHeaderHandler headerHandler, @Nullable String lsid) {
            this.headerHandler = headerHandler;
            this.lsid = lsid;
            this.hostName = fireflyConfig != null ? fireflyConfig.getHostname() : null;
        }

        private boolean lsidCookieMissing(@Nullable  android.net.Uri uri) {
            if (lsid == null || lsid.isEmpty()) {
                return false;
            }

            if (uri == null || uri.getHost() == null || !uri.getHost().replaceAll("www.", "").equals(this.hostName)) {
                return false;
            }

            String cookie = android.webkit.CookieManager.getInstance().getCookie(this.hostName);
            if (cookie != null && cookie.contains("gup_lsid")) {
                return false;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The load is stopped, the cookies are set, and the same URL is loaded again without
            // the extra headers that populateWebView sends.
            if (lsidCookieMissing(android.net.Uri.parse(url))) {
                view.stopLoading();
                WebViewKt.setCookies(view, url, ConsentService.getTargetingCookieValue(view.getContext()));
                view.loadUrl(url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Log.d("SchemingWebViewClient", "URL: " + url);

            // For these schemes, a null intent from getActionViewIntent falls through to the
            // header handler.
            if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=") || url.startsWith("maps:")) {
                Intent intent = GeneralUtilities.getActionViewIntent(webView.getContext(), url);
                if (intent != null) {
                    webView.getContext().startActivity(intent);
                    return true;
                }
            } else if (url.startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Clearing the component and selector makes the intent resolve only from its
                    // action, data and categories, not from a class named in the URL, and
                    // BROWSABLE limits it to activities that accept browser links.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        webView.getContext().startActivity(intent);
                        // After a successful launch the hosting activity is finished.
                        ContextKt.findActivity(webView.getContext()).finish();
                        return true;
                    } catch (ActivityNotFoundException e) {
                        // If no activity matches, the "browser_fallback_url" extra is loaded in
                        // place if it is an http or https URL. Otherwise control goes on to the
                        // header handler.
                        String browserFallbackUrl = intent.getStringExtra("browser_fallback_url");
                        String fallbackScheme = browserFallbackUrl != null ? Uri.parse(browserFallbackUrl).getScheme() : null;
                        if ("http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme)) {
                            webView.loadUrl(browserFallbackUrl);
                            return true;
                        }
                    } catch (IllegalStateException e) {
                        // falls through to the header handler below
                    }
                } catch (URISyntaxException e) {
                    // falls through to the header handler below
                }
            } else if (externalLaunchHandler.handleUri(webView.getContext(), request.getUrl())) {
                // The handler was built in init from the configured hosts that need an external
                // app.
                return true;
            }
            // Any URL not handled above reaches the header handler; returning false lets the
            // WebView load the URL itself.
            if (this.headerHandler.handleUrl(url)) {
                return true;
            }
            return false;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Called for each history entry, so the restored-history replay advances here, while
            // the up arrow and back callback follow canGoBack.
            super.doUpdateVisitedHistory(view, url, isReload);
            if (toolbar != null) {
                toolbar.setDisplayHomeAsUpEnabled(promoWebview.canGoBack());
            }

            repopulateHistoricUrl(url);

            if (onBackPressedCallback != null) {
                onBackPressedCallback.setEnabled(promoWebview.canGoBack());
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Viewed-content tracking and profile updates run once per finished page. They run
            // right away if the page cannot scroll down; otherwise they run on the first scroll,
            // after which the listener removes itself.
            if (content != null) {
                // Read when the page finishes, not when the scroll happens.
                String anonymousId = SubscriptionManager.getAnonymousId(getContext());
                if (promoWebview.canScrollVertically(1)) {
                    promoWebview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            RealmDb.trackViewedContent(content.getId());
                            FeedRecAiUseCase.trainRecAi(getContext(), content.getId(), content.getSiteCode());
                            if (hostName != null) {
                                trainParselyProfileUseCase.trainParselyProfile(getContext(), anonymousId, content.getUrl(), hostName);
                            }
                            ReaderProfileRepositoryOld.updateSectionsProfile(content, v.getContext());
                            promoWebview.setOnScrollChangeListener(null);
                        }
                    });
                } else {
                    RealmDb.trackViewedContent(content.getId());
                    FeedRecAiUseCase.trainRecAi(getContext(), content.getId(), content.getSiteCode());
                    if (hostName != null) {
                        trainParselyProfileUseCase.trainParselyProfile(getContext(), anonymousId, content.getUrl(), hostName);
                    }
                    ReaderProfileRepositoryOld.updateSectionsProfile(content, view.getContext());
                }
            }

            // Also called from doUpdateVisitedHistory; the index check keeps the same URL from
            // advancing the replay twice.
            repopulateHistoricUrl(url);
            if (clearHistory) {
                // The last block is to enable/disable the back arrow button on the ActionBar if we are on the first page or not
                promoWebview.clearHistory();
                clearHistory = false;

                if (toolbar != null) {
                    toolbar.setDisplayHomeAsUpEnabled(false);
                }
            }

            if (onBackPressedCallback != null) {
                onBackPressedCallback.setEnabled(promoWebview.canGoBack());
            }
        }
    }
}
