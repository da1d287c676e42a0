/*
 * Renders one oEmbed item inside an article, either as WebView content built from a bundled HTML
 * template with the provider's markup spliced in, or, for the "documentcloud" provider, as a
 * tappable PDF preview image. setData drives the whole flow: it rewrites brand hosts, detects
 * spike links, hides the view when any href should be removed, scales iframe sizes to the screen,
 * picks a template and base URL, registers a one-time web message listener for embedded frames,
 * and loads the page. Link clicks pass through nested clients that hold the view weakly and
 * forward to the article listener. setArticleViewListener may run before or after setData, and a
 * flag bridges the two orders. PDF previews come from two chained LiveData streams that are
 * observed forever and detached when the view leaves the window.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.alravik.android.common.ui.view.DarkeningWebView;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.gup.entities.GupUser;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Oembed;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.ArticleAdapter;
import com.alravik.android.news.features.article.utils.DeLinker;
import com.alravik.android.news.features.base.utils.Html;
import com.alravik.android.news.features.base.utils.HtmlAttributeCollector;
import com.alravik.android.news.features.base.utils.HtmlMangler;
import com.alravik.android.news.features.base.utils.MinimalLifecycleListener;
import com.alravik.android.news.features.base.utils.UtilNews;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.document_cloud.DocumentCloudRepository;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.UserAgentUseCase;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@SuppressWarnings({"DataFlowIssue", "unused"})
public class OembedView extends Hilt_OembedView implements MinimalLifecycleListener {

    // Captures the first quoted src value of an iframe tag; getIframeUrl returns group 1 of the
    // first match.
    static Pattern iframeUrlPattern = Pattern.compile("<iframe[^>]*src=[\"|']([^'\"]+)[\"|']");

    private Oembed oembed;

    private Classification articleClassification;
    private String articleContentId;
    private String articleUrl;
    private ArticleAdapter.ArticleViewListener articleViewListener;

    // True when the provider is "reviewed", ignoring case, which makes link clicks report the
    // target host to analytics.
    private boolean isReviewed = false;
    // Set once the web message listener is registered, so later setData calls on the same view do
    // not register it again.
    private boolean qqmsListenerAdded = false;
    // True when the possibly host-rewritten oembed URL fully matches prestoRegex; clicks then go
    // to onSpikeClicked with spikeId.
    private boolean isSpike;

    private String spikeId;
    private Pattern prestoRegex;
    private String websiteBaseUrl;
    private ApplicationConfiguration appConfig;
    private WebView webView;
    private View documentView;
    private ImageView documentPreview;
    // The iframe src of a documentcloud embed; tapping the document view opens it.
    private String documentUrl;
    // Cached resolved PDF path, kept across setData calls only while documentUrl stays the same,
    // so the path is not resolved again.
    private String pdfUrl;
    // Preview size in pixels, derived from the dp size in showPdfPreview and reused by both
    // preview stages.
    private int documentPreviewWidth;
    private int documentPreviewHeight;
    private LiveData<String> pdfUrlLiveData;
    private LiveData<Bitmap> pdfPreviewImageLiveData;
    @Inject
    IAnalyticsService analyticsService;

    @Inject
    DocumentCloudRepository documentCloudRepository;

    @Inject
    UserAgentUseCase userAgentUseCase;

    // Set when the listener arrives before any data; setData then installs the clients after
    // loading and clears the flag.
    private boolean setListenerWhenDataReceived;

    // First preview stage: caches the resolved path and requests a bitmap at the stored pixel
    // size; a null path hides the preview image.
    private final Observer<String> pdfPathObserver = pdfPath -> {
        if (pdfPath != null) {
            pdfUrl = pdfPath;
            getPreviewImage(pdfPath, documentPreviewWidth, documentPreviewHeight);
        } else {
            hidePdfPreview();
        }
    };

    // Second preview stage: shows the bitmap, or hides the preview image when the stream emits
    // null.
    private final Observer<Bitmap> bitmapSourceObserver = bitmap -> {
        if (bitmap != null) {
            documentPreview.setImageBitmap(bitmap);
        } else {
            hidePdfPreview();
        }
    };

    public OembedView(Context context) {
        super(context);
        init();
    }

    public OembedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OembedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Multiple windows must stay enabled for onCreateWindow to be called; wide viewport, overview
    // mode and an initial scale of 1 let wide embeds fit the view width.
    private void init() {
        inflate(getContext(), R.layout.nativearticle_oembed, this);
        webView = findViewById(R.id.webview_oembed);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // The use case output is appended to the default user agent rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + userAgentUseCase.execute(Unit.INSTANCE));
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(getContext());
        websiteBaseUrl = "https://" + appConfig.getWebsite();
        webView.setInitialScale(1);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        documentView = findViewById(R.id.pdf_view);
        documentPreview = findViewById(R.id.pdf_imageview);
        // Taps do nothing until setData has found a document URL.
        documentView.setOnClickListener((view) -> {
            if (documentUrl != null) {
                Intent intent = ActivityPromo.getOembedIntent(getContext(), documentUrl, "");
                getContext().startActivity(intent);
            }
        });
        setListenerWhenDataReceived = false;
        prestoRegex = UtilNews.getOembedSpikeUrlCheckRegex(getContext().getApplicationContext());
        isSpike = false;
        this.appConfig = ApplicationConfiguration.getAppConfig(getContext());
    }

    // oembed must be non-null with a non-null provider and html, since both are dereferenced
    // without checks.
    public void setData(Oembed oembed, Classification classification, String articleId, String articleUrl) {
        this.oembed = oembed;
        this.articleClassification = classification;
        this.articleContentId = articleId;
        this.articleUrl = articleUrl;

        isReviewed = oembed.getProvider().equalsIgnoreCase("reviewed");
        String oembedUrl = oembed.getUrl();

        if (oembedUrl != null) {
            // Replace the domain on some specific brand embedded urls with the actual website domain
            for (String brandPath : appConfig.getOembedBrandHostPaths()) {
                // Only the first matching brand path with a parseable host is applied; replace
                // swaps every occurrence of the host text in the URL, not just the host part.
                if (oembedUrl.contains(brandPath)) {
                    String website = appConfig.getWebsite();
                    String oembedHost = Uri.parse(oembedUrl).getHost();
                    if (oembedHost != null) {
                        oembedUrl = oembedUrl.replace(oembedHost, website);
                        break;
                    }
                }
            }
        }

        // matches() requires the whole URL to fit the pattern, not just a substring.
        isSpike = oembedUrl != null && prestoRegex.matcher(oembedUrl).matches();
        if (isSpike) {
            spikeId = UtilNews.parseArticleId(oembedUrl);
        }

        String oembedHtml = oembed.getHtml();
        // The collector records every href value seen while the markup is parsed; it is handed to
        // both parse calls below.
        final HtmlAttributeCollector htmlAttributeCollector = new HtmlAttributeCollector("href");

        Html.fromHtmlWithCustomTagHandler(
                oembedHtml,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                htmlAttributeCollector
        );
        Utils.getTextFromHtml(oembedHtml, htmlAttributeCollector, ContextCompat.getColor(getContext(), R.color.standard_link_color), null);

        // A single removable link hides the first child, or the view itself when it has none, and
        // returns before anything is loaded.
        for (String attribute : htmlAttributeCollector.getAttributeValues()) {
            if (DeLinker.Companion.shouldRemoveLink(attribute)) {
                View child = getChildAt(0);

                if (child != null) {
                    child.setVisibility(View.GONE);
                } else {
                    setVisibility(View.GONE);
                }

                return;
            }
        }

        webView.setVisibility(VISIBLE);
        documentView.setVisibility(GONE);
        int width = oembed.getWidth();
        int height = oembed.getHeight();
        // Example: a 1080 px screen with 96 px of margins leaves 984 px; at density 3 that is 328
        // dp, so a 600x400 embed becomes 328 wide and round(400 * 0.5467) = 219 high.
        if (oembedHtml.contains("iframe")) {
            int oembedWidth = oembed.getWidth();
            int oembedHeight = oembed.getHeight();
            int endMargin = (int) (getContext().getResources().getDimension(R.dimen.article_margin) * 2);
            int availableWidthInDp = (Utils.getScreenWidth(getContext()) - endMargin);
            int maxWidth = (int) this.getResources().getDimension(R.dimen.native_tablet_article_max_content_width);
            // The smaller of available and maximum pixel width is divided by density to get dp.
            width = Math.round(Math.min(availableWidthInDp, maxWidth) / Utils.getScreenPixelDensity(getContext()));
            double changeRatio = width * 1.0 / oembedWidth;
            height = (int) Math.round(oembedHeight * changeRatio);
            // Only double-quoted attributes carrying the exact original numbers are rewritten; the
            // new values are written single-quoted.
            oembedHtml = oembedHtml.replace("width=\"" + oembedWidth + "\"", "width='" + width + "'").replace("height=\"" + oembedHeight + "\"", "height='" + height + "'");
        }

        String oembedTemplate;
        String baseUrl;
        // Twitter or X embeds use their own template, a 75% width on tablets and 100% elsewhere,
        // and a Twitter base URL.
        if (oembed.getProvider().equalsIgnoreCase("twitter") || oembed.getProvider().equalsIgnoreCase("x")) {
            oembedTemplate = UtilNews.getAndroidAssetFile(getContext(),
                "twitter_oembed.html");
            if (getResources().getBoolean(R.bool.isTablet)) {
                oembedTemplate = oembedTemplate.replace("<!-- {{widthPercentage}} -->", "75%");
            } else {
                oembedTemplate = oembedTemplate.replace("<!-- {{widthPercentage}} -->", "100%");
            }
            baseUrl = getResources().getString(R.string.twitter_base_url);
        } else if (oembed.getProvider().equalsIgnoreCase("documentcloud")) {
            String newDocumentUrl = getIframeUrl(oembedHtml);
            // Clearing pdfUrl on a new or missing URL forces showPdfPreview to resolve the path
            // again; with no iframe src no preview is started.
            if (newDocumentUrl == null || !newDocumentUrl.equals(documentUrl)) {
                pdfUrl = null;
            }
            documentUrl = newDocumentUrl;
            if (documentUrl != null) {
                showPdfPreview(width, height);
            }

            return;
        } else {
            oembedTemplate = UtilNews.getAndroidAssetFile(getContext(), "oembed.html");
            baseUrl = websiteBaseUrl;
        }

        // Night mode switches the template's theme value to dark before the markup is inserted.
        if (PreferencesManager.getNightModeEnabled(getContext())) {
            oembedTemplate = UtilNews.replaceInTemplate(oembedTemplate, "theme", "dark");
        }

        // The template passes through HtmlMangler before the oembed markup is inserted.
        oembedTemplate = HtmlMangler.INSTANCE.maybeAddNappParameter(oembedTemplate);

        // Lets the embedded page request the QQMS user and article parameters through a web message listener
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER) && !qqmsListenerAdded) {
            // On IllegalArgumentException the flag stays false, so the next setData call tries to
            // register again.
            try {
                WebViewCompat.addWebMessageListener(
                    webView,
                    "qqmsParameters",
                    determineAllowedOrigins(websiteBaseUrl),
                    (view, message, sourceOrigin, isMainFrame, replyProxy) -> {
                        // The top document holds the provider's oembed markup, so only embedded frames are answered
                        if (isMainFrame) {
                            return;
                        }
                        // The reply is built per message, so it reflects the current user and the
                        // latest setData fields; keys are added only when their values exist.
                        JSONObject response = new JSONObject();

                        GupUser gupUser = SubscriptionManager.getGupUser(getContext());
                        try {
                            if (gupUser != null) {
                                response.put("gu", gupUser.getAnonymousId());
                                response.put("hma", gupUser.hasMarketAccess());
                                response.put("au", gupUser.isAuthenticated());
                                if (gupUser.getCommaSeparatedQqid() != null) {
                                    response.put("t", gupUser.getCommaSeparatedQqid());
                                }
                                response.put("ut", gupUser.getUserLicenseType());
                            }
                            // The configured website is reduced to its last two host labels, for
                            // example "a.b.c" gives "b.c".
                            response.put("s", getRootDomain(ApplicationConfiguration.getAppConfig().getWebsite()));
                            if (this.articleUrl != null) {
                                response.put("l", this.articleUrl);
                            }
                            if (articleClassification != null) {
                                response.put("se", articleClassification.getSection());
                                response.put("su", articleClassification.getSubsection());
                                response.put("st", articleClassification.getTopic());
                            }
                            if (articleContentId != null) {
                                response.put("ci", articleContentId);
                            }
                            response.put("ct", "story");
                            response.put("pn", view.getContext().getPackageName());
                            replyProxy.postMessage(response.toString());
                        } catch (JSONException e) {
                            Timber.tag("QQMS").e(e, "Failed to build response");
                        }
                    }
                );
                qqmsListenerAdded = true;
            } catch (IllegalArgumentException e) {
                Timber.tag("QQMS").e(e, "Failed to add QQMS WebMessageListener");
            }
        }

        // Loading with a base URL makes relative URLs and the page origin resolve against it.
        String html = oembedTemplate.replace("<!-- {{oembed}} -->", oembedHtml);
        webView.loadDataWithBaseURL(
                baseUrl,
                html,
                "text/html",
                "utf-8",
                null);
        // Clients are installed here only when the listener came first; otherwise
        // setArticleViewListener already installed them.
        if (setListenerWhenDataReceived && articleViewListener != null) {
            setListenerWhenDataReceived = false;
            webView.setWebChromeClient(new WebChromeClientCustom(this));
            webView.setWebViewClient(new WebViewClientCustom(this));
        }
    }

    // dp sizes become pixels with +0.5 rounding, for example 300 dp at density 2.625 is 787.5 +
    // 0.5, truncated to 788.
    private void showPdfPreview(int width, int height) {
        float density = Utils.getScreenPixelDensity(getContext());
        documentPreviewWidth = (int) ((width * density) + 0.5);
        documentPreviewHeight = (int) ((height * density) + 0.5);
        webView.setVisibility(View.GONE);
        documentView.setVisibility(View.VISIBLE);
        documentPreview.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = documentPreview.getLayoutParams();
        // Only the width is applied to the layout; the pixel height is passed to the repository
        // requests.
        layoutParams.width = documentPreviewWidth;

        // The old stream's observer is removed first so only one path stream feeds
        // pdfPathObserver.
        if (pdfUrlLiveData != null) {
            pdfUrlLiveData.removeObserver(pdfPathObserver);
        }
        // A cached path skips the resolution stage and goes straight to the bitmap request.
        if (pdfUrl == null) {
            pdfUrlLiveData = FlowLiveDataConversions.asLiveData(
                    documentCloudRepository.getDocumentCloudPdfPath(documentUrl, documentPreviewWidth, documentPreviewHeight)
            );

            pdfUrlLiveData.observeForever(pdfPathObserver);
        } else {
            getPreviewImage(pdfUrl, documentPreviewWidth, documentPreviewHeight);
        }
    }

    private void hidePdfPreview() {
        documentPreview.setVisibility(View.GONE);
    }

    // Drops the previous bitmap stream's observer before creating a new stream, so stale bitmaps
    // from earlier requests are not shown.
    private void getPreviewImage(String url, int width, int height) {
        if (pdfPreviewImageLiveData != null) {
            pdfPreviewImageLiveData.removeObserver(bitmapSourceObserver);
        }
        pdfPreviewImageLiveData = FlowLiveDataConversions.asLiveData(
                documentCloudRepository.getPdfPreviewImage(url, width, height)
        );
        pdfPreviewImageLiveData.observeForever(bitmapSourceObserver);
    }

    /**
     * Determines the allowed origins for the QQMS WebMessageListener.
     * Allows wildcards for all subdomains to be more specific without hard coding subdomains
     *
     * @param baseUrl The base URL for the WebView
     * @return Set of allowed origin patterns
     */
    public Set<String> determineAllowedOrigins(String baseUrl) {
        Set<String> allowedOrigins = new HashSet<>();
        allowedOrigins.add("https://surveys.newsnetwork.example");
        if (baseUrl != null) {
            Uri uri = Uri.parse(baseUrl);
            String host = uri.getHost();
            if (host != null) {
                String[] parts = host.split("\\.");
                if (parts.length >= 2) {
                    String tldPart = parts[parts.length - 1];
                    String rootPart = parts[parts.length - 2];
                    allowedOrigins.add(uri.getScheme() + "://" + rootPart + "." + tldPart);
                    allowedOrigins.add(uri.getScheme() + "://*." + rootPart + "." + tldPart);
                }
            }
        }

        return allowedOrigins;
    }

    /**
     * Extracts the root domain from a given URL or hostname.
     * Strips the protocol and any subdomains to reach the root domain.
     *
     * @param url The URL or hostname to extract the root domain from
     * @return The root domain, or empty string if url is null
     */
    private String getRootDomain(String url) {
        if (url == null) {
            return "";
        }
        String domain = url;
        try {
            // Prefix a protocol when missing so the host can be parsed
            String uriString = url.startsWith("http://") || url.startsWith("https://") ? url : "https://" + url;
            String host = new URI(uriString).getHost();
            if (host != null) {
                domain = host;
            }
        } catch (URISyntaxException e) {
            // Fall back to treating the input as a hostname
        }
        // Split the domain into parts
        String[] parts = domain.split("\\.");

        // If there are at least 2 parts, return the last 2
        if (parts.length >= 2) {
            String tldPart = parts[parts.length - 1];
            String rootPart = parts[parts.length - 2];
            return rootPart + "." + tldPart;
        }

        return domain;
    }

    // Clients are installed at once when data is already set; otherwise the flag defers them to
    // the next setData call.
    public void setArticleViewListener(ArticleAdapter.ArticleViewListener listener) {
        this.articleViewListener = listener;
        if (oembed != null) {
            webView.setWebChromeClient(new WebChromeClientCustom(this));
            webView.setWebViewClient(new WebViewClientCustom(this));
        } else {
            setListenerWhenDataReceived = true;
        }
    }

    // Returns null when the markup has no iframe with a quoted src.
    private String getIframeUrl(String html) {
        Matcher matcher = iframeUrlPattern.matcher(html);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    // After this call the WebView cannot be used again, so setData and lifecycle callbacks must
    // not follow.
    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    // The forever observers are removed so the repository streams stop referencing this view;
    // reattaching does not restore them until setData runs again.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pdfUrlLiveData != null) {
            pdfUrlLiveData.removeObserver(pdfPathObserver);
        }
        if (pdfPreviewImageLiveData != null) {
            pdfPreviewImageLiveData.removeObserver(bitmapSourceObserver);
        }
    }

    @Override
    public void onResume() {
        // WebView pause and resume are forwarded from the listener callbacks.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Nothing to do here.
    }

    // The view is held weakly so the WebView's client does not keep the view alive.
    private static class WebChromeClientCustom extends WebChromeClient {

        private final WeakReference<OembedView> ref;

        public WebChromeClientCustom(OembedView context) {
            this.ref = new WeakReference<>(context);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            OembedView oembedView = ref.get();
            if (oembedView == null) {
                return false;
            }

            WebView newWebView = new DarkeningWebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClientCustom(oembedView));
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.cancel(); // Do nothing - just dismiss
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            result.cancel(); // Do nothing - just dismiss
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            result.cancel(); // Do nothing - just dismiss
            return true;
        }

    }

    // Intercepts navigation so link taps go to the article listener instead of loading inside the
    // embed.
    private static class WebViewClientCustom extends WebViewClient {

        private final WeakReference<OembedView> ref;

        public WebViewClientCustom(OembedView context) {
            this.ref = new WeakReference<>(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            OembedView oembedView = ref.get();
            // Once the view is collected, navigation is swallowed.
            if (oembedView == null) {
                return true;
            }

            if (oembedView.isSpike) {
                oembedView.articleViewListener.onSpikeClicked(view, oembedView.oembed, oembedView.spikeId);
            } else {
                if (oembedView.isReviewed) {
                    // The analytics call runs before the scheme check, so it fires for non-http
                    // URLs too.
                    oembedView.analyticsService.gaReviewedProductCardClick(request.getUrl().getHost());
                }
                if (request.getUrl().toString().startsWith("http")) {
                    oembedView.articleViewListener.onOembedClicked(view, oembedView.oembed, request.getUrl().toString());
                } else {  // Not an URL to navigate to
                    return false;
                }

            }
            return true;
        }
    }

}
