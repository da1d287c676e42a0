/*
 * Renders a text article in a web view as one HTML page built from a bundled template, the body
 * elements and ad placeholders, then places native views (banner ads and inline galleries) over
 * the page at positions that the page script reports. init has to supply the data before the view
 * is attached. onAttachedToWindow resets state and wires the web view, and a one-shot pre-draw
 * listener then builds and loads the page. Two flags, one set when page loading finishes and one
 * set by the script's init callback, must both be true before queued script calls run; native
 * views are attached again each time new data arrives. Detaching saves the scroll offset on the
 * article, cancels gallery requests and destroys the web view, and a one-shot layout listener
 * later scrolls back to the saved offset.
 */
package com.alravik.android.news.ui.view.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alravik.android.ads.AdDetails;
import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.GalleryFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Oembed;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.enlarged_photo.ActivityEnlargedPhoto;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.base.AdapterInlineGallery;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;
import com.alravik.android.news.ui.activity.ActivityVirtualReality;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.NewsUiHelper;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.news.features.base.utils.UtilAsset;
import com.alravik.android.news.features.base.utils.UtilGallery;
import com.alravik.android.news.features.base.utils.GalleryFeedLoader;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.manage_publications.UtilNativeViews;
import com.alravik.android.news.features.base.utils.UtilNews;
import com.alravik.android.utils.GeneralUtilities;
import com.google.android.gms.ads.AdSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.alravik.android.ads.JavascriptCallbackInterface;
import com.alravik.android.news.features.base.WebChromeClientCustom;

/**
 * View containing WebView for news article
 * with supporting native items
 */
public class NewsDetailsContainer extends RelativeLayout {
    
    /**
     * A tablet bottom ad is considered only when the count of body elements is greater than this,
     * so 13 or more elements.
     */
    private static final int MIN_PARAS_FOR_BOTTOM_AD = 12;
    /**
     * Body element index before which the tablet top ad goes when the lede asset is vertical;
     * otherwise the index is 0.
     */
    private static final int FLOAT_AD_PARA_FOR_VERTICAL_LEDE = 2;
    private static final int MIN_PARAS_BETWEEN_ADS = 9;   // Minimum number of body elements between the
                                                          // top (float) ad position and the bottom ad.
    private static final String PHONE = "phone";
    /**
     * Device bucket strings. The chosen one fills the template's deviceClass placeholder and also
     * decides where ads go and whether an ad floats right.
     */
    private static final String TABLET = "tablet";

    /**
     * Name under which the callback bridge is exposed to page script; destroyWebView removes the
     * bridge under the same name.
     */
    public static final String JAVASCRIPT_INTERFACE = "Android";

    /**
     * Holds the web view and is also the parent into which native ad and gallery views are
     * attached.
     */
    private ViewGroup wvContainer;
    private WebViewNonFocusable newsWebView;
    private ScrollView scrollView;
    /**
     * Article being shown; its tag carries the saved scroll offset from one detach to the next
     * layout pass.
     */
    private Article content;
    private Activity activity;
    private AdConfiguration adConfig;
    /**
     * Starting text size, turned into an em value for the template's fontSize placeholder in
     * assembleArticlePage.
     */
    private float textSize;
    private String publicationName;
    private Animation progressSlideAnimation;
    /**
     * Gallery feed requests that may still be running; destroyWebView cancels each one.
     */
    private Set<CancelableRequest> activeRequests = new HashSet<>();
    /**
     * Queue of script URLs that doWaitingJsCalls loads one at a time, starting the next after each
     * page-finished callback.
     */
    private List<String> waitingJsCalls = new ArrayList<>();
    /**
     * Native views keyed through UtilNativeViews.putViewData, filled by the ad builder, the
     * gallery builder and the script's position callback.
     */
    private Map<String, UtilNativeViews.NativeView> nativeViews = new HashMap<>();
    /**
     * Adapters of inline galleries; destroyWebView calls freeUpMemory on each one.
     */
    private List<AdapterInlineGallery> galleryAdapters = new ArrayList<>();
    private View progress;
    private TextView publication;
    /**
     * Set by ContentWebViewClient.onPageFinished once the article page has loaded.
     */
    private boolean webViewReady = false;
    /**
     * Set when page script calls onGdInit; together with webViewReady it controls whether queued
     * script calls run.
     */
    private boolean apolloInitialized = false;
    private FrameLayout progressBar;

    /**
     * Optional map of article id to generated HTML, supplied from outside; when null the page is
     * rebuilt on every populate.
     */
    private Map<Long, String> articleHtmlCache;
    private String originatingSection;
    private ViewGroup seriesAdView;
    private TextView seriesLabel;
    private TextView seriesTitle;
    private ViewTreeObserver.OnGlobalLayoutListener scrollViewLayoutListener;
    private View articleNativeHeader;
    private WebChromeClientCustom webChromeClient;

    /**
     * Static and built only by the first init call, then shared by every instance; handleUrl and
     * onTrackClick match links against it, so it must be set before either runs.
     */
    private static Pattern prestoRegex;


    /**
     * The constructors only call the superclass; article data comes later through init, before the
     * view is attached.
     */
    public NewsDetailsContainer(Context context) {
        super(context);
    }

    public NewsDetailsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * As the six-argument init, for an article shown without a publication name or an
     * originating section.
     */
    public void init(Activity a, Article article, AdConfiguration adConfiguration, float textSize) {
        init(a, article, adConfiguration, textSize, null, null);
    }

    /**
     * Init happens here once all data model objects available for rendering. Nothing else should run prior to this, and
     * all processes should be dependent on this method firing first
     * @param a              The Activity hosting this view.
     * @param article             The data model of the article
     * @param adConfiguration     Ad config model, normally as defined in the Application config model
     * @param textSize            Starting text size for the article. Scale is -- 1em = default webview font size (x1.0)
     * <p/>
     * 0.5em = half the font size, 2em = double the font size
     */
    public void init(Activity a, Article article, AdConfiguration adConfiguration,
                     float textSize, String publicationName, String originatingSection) {
        // Only stores the data. Looking up views and setting up the web view wait for
        // onAttachedToWindow, which needs the layout's children.
        this.activity = a;
        this.content = article;
        this.adConfig = adConfiguration;
        this.textSize = textSize;
        this.publicationName = publicationName;
        this.originatingSection = originatingSection;
        // Because the pattern is static, later init calls on any instance reuse it instead of
        // building it again.
        if (prestoRegex == null) {
			prestoRegex = UtilNews.getOembedSpikeUrlCheckRegex(a.getApplicationContext());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces any activity given earlier with the view's own context, so the view must be
        // inflated with an Activity context or the cast throws ClassCastException.
        activity = (Activity) getContext();
        // State is reset before the web view is wired, so a re-attach starts with empty queues, no
        // native views and both readiness flags false.
        initializeState();
        setUpWebView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the activity stops later callbacks (script init, gallery clicks, pre-draw,
        // native view attach) from acting on this view.
        activity = null;

        // The offset is saved only when it is past the native header. With a 300 px header, a
        // scroll of 250 is not saved and leaves any older tag as it was, while 800 is saved for
        // GlobalLayoutListenerImpl to restore.
        int pos = scrollView.getScrollY();
        int aTop = (articleNativeHeader != null) ? articleNativeHeader.getHeight() : 0;
        if(pos > aTop){
            content.setTag(pos);
        }
        if (newsWebView != null) {
            destroyWebView();
        }
        super.onDetachedFromWindow();
    }

    /**
     * removeNativeViewsFromParent runs on the old map before it is replaced, so views from an
     * earlier attach leave their parents first.
     */
    private void initializeState() {
        activeRequests = new HashSet<>();
        waitingJsCalls = new ArrayList<>();
        removeNativeViewsFromParent();
        nativeViews = new HashMap<>();
        webViewReady = false;
        apolloInitialized = false;
    }

    /**
     * Detaches each native view from whatever parent holds it, skipping entries with no view or no
     * parent, then empties the map.
     */
    private void removeNativeViewsFromParent() {
        for (UtilNativeViews.NativeView nativeView : nativeViews.values()) {
            final View view = nativeView.getView();
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
        }
        nativeViews.clear();
    }


    /**
     * Looks up child views by id, so the layout must already be inflated. It shows the publication
     * name, starts the series sponsorship ad, registers the scroll-restore listener, enables
     * JavaScript with the callback bridge, and leaves page building to a one-shot pre-draw
     * listener.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setUpWebView() {

        wvContainer = (ViewGroup) findViewById(R.id.nonVideoViewGroup);
        newsWebView = (WebViewNonFocusable) findViewById(R.id.newsWebView);
        progress = findViewById(R.id.progressBarArticle);
        progressBar = (FrameLayout)findViewById(R.id.article_loading_progressbar);
        progressSlideAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_left_to_right);
        progressSlideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The progress view is hidden at animation start or repeat only when the page has
                // already finished loading; otherwise it keeps showing.
                if(webViewReady){
                    progress.clearAnimation();
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if(webViewReady){
                    progress.clearAnimation();
                    progress.setVisibility(View.GONE);
                }
            }
        });

        // This progress view starts hidden, while progressBar stays visible until the page
        // finishes loading.
        progress.setVisibility(View.GONE);

        articleNativeHeader = findViewById(R.id.articleInfo);
        seriesAdView = (ViewGroup) findViewById(R.id.seriesAd);
        seriesLabel = (TextView) findViewById(R.id.seriesLabel);
        seriesTitle = (TextView) findViewById(R.id.seriesTitle);

        // Must run after the series view lookups above, because it reads the slot's visibility and
        // sets the label and title.
        initSeriesSponsorshipDisplay(content);

        publication = (TextView) findViewById(R.id.publicationName);

        // With a null or empty name the publication label keeps the visibility set in the layout.
        if(publicationName != null && !publicationName.isEmpty()) {
            publication.setText(publicationName);
            publication.setVisibility(View.VISIBLE);
        }

        scrollView = (ScrollView) findViewById(R.id.scrollViewArticle);
        final ViewTreeObserver scrollViewViewTreeObserver = scrollView.getViewTreeObserver();
        if (scrollViewViewTreeObserver.isAlive()) {
            // The listener stays registered through every layout until the article carries a saved
            // scroll tag, then removes itself.
            scrollViewViewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutListenerImpl(this));
        }

        WebSettings settings = newsWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setSupportMultipleWindows(true);

        // Page script reaches NewsDetailCallbackInterfaceImpl through this bridge; the impl holds
        // the container only weakly.
        final JavascriptCallbackInterface jsInterface =
                new JavascriptCallbackInterface(getContext());
        jsInterface.setNewsDetailInterface(new NewsDetailCallbackInterfaceImpl(this));

        newsWebView.addJavascriptInterface(jsInterface, JAVASCRIPT_INTERFACE);
        webChromeClient = new WebChromeClientCustom();
        newsWebView.setWebChromeClient(webChromeClient);
        final ViewTreeObserver viewTreeObserver = newsWebView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // Page building waits for the first pre-draw pass of the web view, when the view has
            // been laid out; the listener then removes itself so the page is built once per
            // attach.
            viewTreeObserver.addOnPreDrawListener(new PreDrawListenerImpl(this));
        }

    }


    /**
     * Only TEXT articles get a page; any other content type leaves the web view empty. The bottom
     * ad index is computed once and used by both the HTML builder and the native ad request, so
     * they agree on whether a tablet bottom ad exists.
     */
    private void populateWebView() {
        // only text content is rendered in the web view
        if (content.getContentType() == Content.ContentType.TEXT) {
            final int tabletBottomPosition
                    = getTabletBottomAdPosition(content.getBodyElements(), ledeAssetIsVertical());
            
            String htmlPage;
            // With a cache, the page for an article id is built once: a first view of article 42
            // builds and stores it, and a later view of 42 reuses the stored HTML.
            if (articleHtmlCache != null) {
                if (articleHtmlCache.containsKey(Long.valueOf(content.getId()))) {
                    htmlPage = articleHtmlCache.get(Long.valueOf(content.getId()));
                } else {
                    htmlPage = assembleArticlePage(tabletBottomPosition);
                    articleHtmlCache.put(Long.valueOf(content.getId()), htmlPage);
                }
            } else {
                htmlPage = assembleArticlePage(tabletBottomPosition);
            }
            // Native ad and gallery requests start before the page loads; their views are attached
            // later, when script positions and load events arrive.
            requestNativeViews(wvContainer, content, tabletBottomPosition);
            // ContentWebViewClient is set before loading, so its onPageFinished marks this load as
            // ready and hides the progress views.
            newsWebView.setWebViewClient(new ContentWebViewClient(this));
            // Using the app's asset folder as base URL lets relative references in the template
            // resolve to bundled files.
            newsWebView.loadDataWithBaseURL("file:///android_asset/", htmlPage, "text/html", "utf-8", null);
        }
    }


    /**
     * Returns true for every non-null URL except a share action with no article, so the web view
     * itself never follows those links; null returns false. Links go one of three ways: app-scheme
     * actions, internal article links matching the static pattern, and everything else, which
     * opens in the promo activity.
     */
    private boolean handleUrl(final String url) {
        boolean handledUrl = false;

        Log.d(getClass().getSimpleName(), "URL from WebView: " + url);

        if (url != null) {
            // check to see if the URL points to an internal article
            final Matcher m = prestoRegex.matcher(url);

            final String usatUrl = "usat://";
            // The action is whatever follows the scheme prefix; for example a link ending in
            // "photo/detail/123" gives the action "photo/detail/123".
            if (url.startsWith(usatUrl)) {
                String action = url.substring(usatUrl.length());
                if (action.equals("share/article")) {
                    if (content == null) {
                        return false;
                    }
                    Intent intent = SharingUtility.createShareArticleIntent(getContext(), content, ActivityShare.ShareFrom.ARTICLE_BOTTOM);
                    getContext().startActivity(intent);
                } else if (action.startsWith("photo/detail")) {
                    String id;
                    int iStartAt;

                    //in the case of lede_image link, we need to remove what comes after the question mark
                    if (action.indexOf("?") != -1) {
                        // The id is the text after the last slash, cut at the last question mark
                        // when there is one: "photo/detail/123?x" and "photo/detail/123" both give
                        // "123".
                        iStartAt = action.lastIndexOf("/") + 1;
                        int iEndAt = action.lastIndexOf("?");
                        id = action.substring(iStartAt, iEndAt);

                    } else {
                        iStartAt = action.lastIndexOf("/") + 1;
                        id = action.substring(iStartAt);
                    }

                    Image img = null;

                    // Asset ids are compared as strings; when nothing matches, img stays null and
                    // no photo screen opens.
                    for (Asset a : content.getAssets()) {
                        if (id.equals("" + a.getId())) {
                            img = ((Image) a);
                        }
                    }
                    if (img != null) {
                        transitionToEnlargedPhotoActivity(img);
                    }
                } else if (action.startsWith("videoplaylist")) {
                    // no action for video playlists
                }
            }  else if (m.matches() && activity != null) {
                // open the internal article in a standalone news activity
                String articleId = m.group(1);

                // The first capture group of the pattern is the article id. When the activity has
                // already been cleared, a matching link falls through to the promo branch instead.
                Intent launch = ActivityStandaloneNews.getSpikeIntent(activity, articleId, null);
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(launch);

            } else {
                // open external links in a promo activity
                final Intent intent = new Intent(getContext(), ActivityPromo.class);
                // The full link is passed to the promo activity under the "article_url" extra.
                intent.putExtra("article_url", url);
                getContext().startActivity(intent);
            }
            handledUrl = true;
        }
        return handledUrl;
    }


    /**
     * Gets (HTML) code for an ad using the given tag, position, and size
     *
     * @param id Position for the ad
     *
     * @param deviceBucket device type (phone, tablet)
     *
     * @param size Size for the ad
     *
     * @return Raw ad html
     */
    private String constructAdHtml(String id, String deviceBucket, final AdSize size) {
        // Gives an empty string when no size exists, so that ad's placeholder receives no markup.
        // Otherwise the native asset template gets its id, width and height filled in (a 300x250
        // size gives 300 and 250), and tablet ads also get float set to right.
        String html = "";

        if (size != null) {
            
            int width = size.getWidth();
            int height = size.getHeight();
            String guts = UtilNews.replaceInTemplate(
                    UtilNews.getAndroidAssetFile(getContext(), "asset.native.html"), "id", id);
            guts = UtilNews.replaceInTemplate(guts, "width", width + "");
            guts = UtilNews.replaceInTemplate(guts, "height", height + "");

            if (deviceBucket.equals(TABLET)) {
                guts = UtilNews.replaceInTemplate(guts, "float", "right");
            }
            
            html = guts;
        }

        return html;
    }


    /**
     * Uses only the first size configured for the tag and returns null when there is none;
     * requestNativeAd uses the same first size, so the HTML slot and the native view match.
     */
    private AdSize getAdSize(String adTag, String cst) {
        AdDetails adDetails = DfpAdUtility
                .getBannerAd(getContext().getApplicationContext(), adConfig, cst, adTag);
        AdSize[] sizes = adDetails.getAdSizes();

        AdSize sizeRequested = null;

        if (sizes != null && sizes.length > 0) {
            sizeRequested = sizes[0];
        }
        return sizeRequested;
    }


    /**
     * Builds a native ad view only when the tag has at least one size; the view's height is that
     * first size in pixels. The view is stored and an attach is tried at once. With no sizes
     * nothing is built and null is returned.
     */
    private AdSize requestNativeAd(final ViewGroup container, String adTag, String cst) {

        AdSize sizeRequested = null;

        AdDetails adDetails = DfpAdUtility
                .getBannerAd(getContext().getApplicationContext(), adConfig, cst, adTag);
        AdSize[] sizes = adDetails.getAdSizes();

        if (sizes != null && sizes.length > 0) {

            sizeRequested = sizes[0];

            // Converts the ad's dp height to device pixels; for example 50 dp at a density of 2
            // becomes 100 px.
            int heightInPixels = sizeRequested.getHeightInPixels(getContext());

            UtilNativeViews.NativeView nativeAdView = UtilNativeViews.buildNativeAdView(activity, container, adConfig,
                                                                                       adTag, content, heightInPixels);
            UtilNativeViews.putViewData(nativeViews, nativeAdView);

            tryInitializeNativeViews();
        }
        return sizeRequested;
    }


    /**
     * Returns the index of the body element that the tablet bottom ad goes before, or -1. Each
     * text element that directly follows another text element moves the candidate to that pair's
     * first index. Once such a pair ends at least 9 elements past the top ad index, the result
     * takes the candidate from the pair before. Trace with 13 text elements and top index 0: at i
     * = 9 the result becomes 7, and by i = 12 it is 10. Non-text elements break runs.
     */
    private int getTabletBottomAdPosition(List<? extends BodyElement> beList, boolean ledeAssetIsVertical) {
        int bottomPosAfterFooterAd = -1;
        int lastPopulatedPos = -1;
        int previousTextPos = -1;
        int lastTextPos = -2; // Never equal to i - 1 for the first element
        int topPosAfterFooterAd = getTabletTopAdPosition(ledeAssetIsVertical);
        int count = beList.size();

        // Articles with 12 or fewer body elements skip the scan and keep -1, so on a tablet they
        // get no bottom ad at all.
        if (count > MIN_PARAS_FOR_BOTTOM_AD) {
            for (int i = 0 ; i < count ; i++) {
                BodyElement be = beList.get(i);
                BodyElement.BodyElementType type = be.getType();

                if (type == BodyElement.BodyElementType.TEXT) {                    
                    if ((lastTextPos == i - 1)) {
                        // consecutive text elements: shift the candidate positions
                        if ((lastPopulatedPos > -1) &&
                            ((i - topPosAfterFooterAd)  >= MIN_PARAS_BETWEEN_ADS)) {
                            bottomPosAfterFooterAd = lastPopulatedPos;
                            lastPopulatedPos = previousTextPos;
                        } else if (previousTextPos > -1) {
                            lastPopulatedPos = previousTextPos;
                        }
                    }
                    
                    lastTextPos = i;
                    previousTextPos = i;
                }
            }
        }

        return bottomPosAfterFooterAd;
    }


    /**
     * The top ad view is always requested. The bottom one is requested on phones in every case and
     * on tablets only when an inline index exists, the same rule assembleArticlePage uses to place
     * its HTML. Every asset reference of type PHOTOS then starts a gallery feed request.
     */
    private void requestNativeViews(final ViewGroup container, final Article article, int tabletBottomAdPosition) {
        requestNativeAd(container, "article_banner_top", article.getCst());

        if (!getContext().getResources().getBoolean(R.bool.isTablet) || tabletBottomAdPosition > -1) {
            requestNativeAd(container, "article_banner_bottom", article.getCst());
        }

        List<? extends BodyElement> bodyElements = article.getBodyElements();
        for (BodyElement be : bodyElements) {
            if (be.getType() == BodyElement.BodyElementType.ASSET_REFERENCE) {
                // Asset reference values must be numeric ids; Long.parseLong throws
                // NumberFormatException otherwise.
                Long assetId = Long.parseLong(be.getValue());
                Asset asset = article.getAsset(assetId);
                if (asset != null && asset.getContentType() == Content.ContentType.PHOTOS) {
                    // The cast relies on every PHOTOS asset being an AssetGallery.
                    AssetGallery assetGallery = (AssetGallery) asset;
                    requestGallery(assetGallery);
                }
            }
        }
    }
    
    
    /**
     * Gives 0 normally and 2 for a vertical lede, so on a tablet the top ad goes before the first
     * body element or before the third.
     */
    private int getTabletTopAdPosition(boolean ledeAssetIsVertical) {
        int topPosAfterFooterAd = 0;
        if (ledeAssetIsVertical) {
            topPosAfterFooterAd = FLOAT_AD_PARA_FOR_VERTICAL_LEDE;
        }
        return topPosAfterFooterAd;
    }


    /**
     * The lede is the asset named by the first body element. Null when the list is null or empty,
     * when it starts with a non-asset element, or when the article has no asset with that id.
     */
    private Asset getLedeAsset() {
        Asset ledeAsset = null;
        
        if ((content.getBodyElements() != null)
            && (content.getBodyElements().size() > 0)
            && (content.getBodyElements().get(0).getType()
                == BodyElement.BodyElementType.ASSET_REFERENCE)) {
            
            Long assetId = Long.parseLong(content.getBodyElements().get(0).getValue());
            ledeAsset = content.getAsset(assetId);
        }

        return ledeAsset;
    }


    /**
     * True only when a lede asset exists and its orientation is VERTICAL; no lede counts as not
     * vertical.
     */
    private boolean ledeAssetIsVertical() {
        boolean ledeAssetIsVertical = false;
        Asset ledeAsset = getLedeAsset();
        if (ledeAsset != null) {
            ledeAssetIsVertical = ((UtilAsset.getAssetOrientation(ledeAsset)
                                    == Image.Orientation.VERTICAL) ? true : false);
        }

        return ledeAssetIsVertical;

    }


    /**
     * Fills template.html placeholders one after another: lede asset, device class, section,
     * subsection, font size, byline, timestamp, body and, on phones, footer. The body is built by
     * walking the body elements and inserting ad HTML at the computed indexes.
     */
    private String assembleArticlePage(int tabletBottomAdPosition) {
        String htmlPage = UtilNews.getAndroidAssetFile(getContext(),
                "template.html").toString();

        boolean ledeAssetIsVertical = ledeAssetIsVertical();

        // -1 means there is no lede, so no body asset is skipped unless its id equals -1.
        long leadAssetId = -1;
        Asset ledeAsset = getLedeAsset();
        if (ledeAsset != null) {
            leadAssetId = GeneralUtilities.safelyParseLong(ledeAsset.getId());
            String ledeAssetCode = UtilNews.getAssetHtml(getContext(), ledeAsset, newsWebView);
            htmlPage = UtilNews.replaceInTemplate(htmlPage, "lede-asset", ledeAssetCode);
        }

        // The isTablet boolean resource picks the device bucket, which then decides every ad
        // placement below.
        String deviceBucket = (getContext().getResources().getBoolean(R.bool.isTablet)
                                   ? TABLET : PHONE);
        htmlPage = UtilNews.replaceInTemplate(htmlPage, "deviceClass", deviceBucket);

        htmlPage = UtilNews.replaceInTemplate(htmlPage, "ssts-section", content.getSection());

        // The subsection falls back to the section when null or empty; section "sports" with an
        // empty subsection fills both placeholders with "sports".
        String subtopic = "";
        if (content.getSubsection() == null || content.getSubsection().isEmpty()) {
            subtopic = content.getSection();
        } else {
            subtopic = content.getSubsection();
        }

        htmlPage = UtilNews.replaceInTemplate(htmlPage, "ssts-subsection", subtopic);

        // The stored text size goes through UtilAsset.getEm before it fills fontSize.
        float ems = UtilAsset.getEm( getTextSize() );

        htmlPage = UtilNews.replaceInTemplate(htmlPage, "fontSize", ems+"");

        htmlPage = UtilNews.replaceInTemplate(htmlPage, "byline", content.getAuthor());
        // Whole seconds: the modified time in milliseconds divided by 1000, so 12345678 ms becomes
        // 12345.
        htmlPage = UtilNews.replaceInTemplate(htmlPage, "timestamp",
                                              (content.getDateModified().getTimeInMillis() / 1000) + "");

        List<? extends BodyElement> bodyElements = content.getBodyElements();

        StringBuilder stringBuilder = new StringBuilder();

        // construct code for top banner ad
        String topAdCode = constructAdHtml("article_banner_top", deviceBucket,
                                           getAdSize("article_banner_top", content.getCst()));

        // Tablet ads go inside the body at their indexes, while the phone top ad goes at the very
        // start of the body; with ads disabled none of the ad HTML is added.
        int tabletTopAdPosition = getTabletTopAdPosition(ledeAssetIsVertical);

        // on the phone the top banner ad goes at the start of the body.
        if (deviceBucket.equals(PHONE) && content.areAdsEnabled()) {
            stringBuilder.append(topAdCode);
        }

        // construct code for bottom banner ad (inline on tablet, in the footer on phone.)
        String bottomAdCode = constructAdHtml("article_banner_bottom", deviceBucket, 
                getAdSize("article_banner_bottom", content.getCst()));

        // On a tablet an ad is added just before the element whose index matches; an index of -1
        // or past the end never matches, so that ad is left out.
        for (int c = 0 ; c < bodyElements.size(); c++) {
            final BodyElement be = bodyElements.get(c);
            final BodyElement.BodyElementType type = be.getType();

            if (deviceBucket.equals(TABLET) && content.areAdsEnabled()) {
                if (c == tabletTopAdPosition) {
                    stringBuilder.append(topAdCode);
                }
                if (c == tabletBottomAdPosition) {
                    stringBuilder.append(bottomAdCode);
                }
            }

            // Body element types other than TEXT and ASSET_REFERENCE add nothing to the body.
            if (type == BodyElement.BodyElementType.TEXT) {
                stringBuilder.append(be.getValue());
            } else if (type == BodyElement.BodyElementType.ASSET_REFERENCE) {
                // the lede asset is already in the page header
                Long assetId = Long.parseLong(be.getValue());
                if (leadAssetId != assetId) {
                    Asset asset = content.getAsset(assetId);
                    String html = UtilNews.getAssetHtml(getContext(), asset, newsWebView);
                    stringBuilder.append(html);
                }
            }
        }

        htmlPage = UtilNews.replaceInTemplate(htmlPage, "body", stringBuilder.toString());

        // set the bottom banner ad only for the phone.
        if (deviceBucket.equals(PHONE) && content.areAdsEnabled()) {
            htmlPage = UtilNews.replaceInTemplate(htmlPage, "footer", bottomAdCode);
        }        

        return htmlPage;
    }


    /**
     * The feed is loaded with STRICT_FRESHNESS. The request is kept so destroyWebView can cancel
     * it, and its listener holds the container weakly.
     */
    private void requestGallery(AssetGallery assetGallery) {
        final CancelableRequest request = GalleryFeedLoader.loadGallery(getContext(), assetGallery,
                ContentRetriever.CachePolicy.STRICT_FRESHNESS, new MyNativeGalleryInterface(this, assetGallery));
        activeRequests.add(request);
    }


    /**
     * Uses the application's ad configuration rather than the one given to init; the local
     * variable hides the field.
     */
    private void loadGallery(AssetGallery assetGallery, GalleryFeed gallery) {
        List<? extends Image> slides = gallery.getSlides();
        if (getContext() != null) {
            AdConfiguration adConfig = ApplicationConfiguration
                    .getAppConfig(getContext())
                    .getAdConfiguration();

            final boolean isConfigured =
                    DfpAdUtility.isAdConfigured(getContext(), adConfig, "transitional_gallery");
            // Without a configured transitional_gallery position the frequency after the first ad
            // is 0; a configured frequency of 5 passes 5. The first-ad slide number is passed in
            // both cases.
            final int freqAfterFirstAd = (isConfigured) ? adConfig.getInlineGalleryAdFrequency() : 0;
            TransitionalItemProvider itemProvider = new TransitionalItemProvider(
                    slides, 0, adConfig.getInlineGalleryFirstAdAfterSlideNumber(), freqAfterFirstAd,
                    assetGallery.areAdsEnabled());
            AdapterInlineGallery inlineGalleryAdapter
                    = new AdapterInlineGallery(activity, wvContainer, new OnInlineGalleryClickImpl(this),
                                               assetGallery, gallery, itemProvider, originatingSection);
            galleryAdapters.add(inlineGalleryAdapter);
            
            UtilNativeViews.NativeView nativeView
                    = UtilGallery.buildNativeGalleryView(getContext(), wvContainer, gallery.getId(),
                                                         gallery, inlineGalleryAdapter);
            // The gallery builder may return null; then only the adapter is kept and no native
            // view is added.
            if (nativeView != null) {
                UtilNativeViews.putViewData(nativeViews, nativeView);
            }
            
            tryInitializeNativeViews();
        }
    }


    private void tryDoWaitingJsCalls() {
        if (webViewReady && apolloInitialized) {
            doWaitingJsCalls();
        }
    }


    /**
     * Each call loads one queued script URL and installs JsCallbackWebViewClient, whose
     * onPageFinished calls back here, so the queue drains one URL per finished load. When the
     * queue is empty or either flag is off, the queue is cleared and NoJsWebViewClient takes over;
     * it still routes links but ignores page-finished events.
     */
    private void doWaitingJsCalls() {
        if (webViewReady && apolloInitialized && waitingJsCalls.size() > 0) {
            newsWebView.setWebViewClient(new JsCallbackWebViewClient(this));
            String jsCall = waitingJsCalls.get(0);
            waitingJsCalls.remove(0);
            newsWebView.loadUrl(jsCall);
        } else {
            waitingJsCalls.clear();
            newsWebView.setWebViewClient(new NoJsWebViewClient(this));
        }
    }


    /**
     * Attach attempts pass the web view's current vertical scroll to attachNativeViews; nothing is
     * attached once detach has cleared the activity.
     */
    private void tryInitializeNativeViews() {
        int scrollY = newsWebView.getScrollY();

        if (activity != null) {
            UtilNativeViews.attachNativeViews(getContext(), wvContainer, nativeViews, scrollY);
        }
    }
    

    public float getTextSize() {
        return textSize;
    }

    /**
     * Handles the transition to the enlarged photos activity.
     * @param img Image to be shown in enlarged photo view
     */
    private void transitionToEnlargedPhotoActivity(final Image img) {
        // Tracking runs even when the activity is gone; only the launch and its transition are
        // skipped.
        AnalyticsUtility.trackPhoto(img.getCrop("4_3"), getContext(), img, null, null);

        if(activity != null) {
            Intent launchIntent
                    = ActivityEnlargedPhoto.getExternalIntent(activity, img, null);

            getContext().startActivity(launchIntent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


    /**
     * onAttachedToWindow overwrites this value with the view's context, so this setter matters
     * only between attaches.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * Cancels running gallery requests, drops the script bridge and queue, and installs blank
     * clients so later callbacks from the dying web view reach none of this class's handlers. It
     * then removes and destroys the web view, detaches the native views and frees each gallery
     * adapter.
     */
    public void destroyWebView() {
        if (activeRequests != null) {
            for (CancelableRequest r : activeRequests) {
                if (r != null) {
                    r.cancel();
                }
            }
        }

        webViewReady = false;

        newsWebView.removeJavascriptInterface(JAVASCRIPT_INTERFACE);

        waitingJsCalls.clear();

        // The blank clients are installed only on API 16 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            newsWebView.setWebViewClient(new WebViewClient() {});
            newsWebView.setWebChromeClient(new WebChromeClient() {});
        }

        wvContainer.removeView(newsWebView);
        newsWebView.destroy();

        removeNativeViewsFromParent();

        for (AdapterInlineGallery adapter : galleryAdapters) {
            adapter.freeUpMemory();
        }

    }


    /**
     * Cache of article webview HTML code, keyed by article id.
     * When set, generated HTML is stored and reused; otherwise the HTML is
     * regenerated every time the article is viewed.
     */
    public void setArticleHtmlCache(Map<Long, String> articleHtmlCache) {
        // Set it before attach so that populateWebView reads and writes this map.
        this.articleHtmlCache = articleHtmlCache;
    }

    /**
     * Initializes the series label and retrieves/loads the ad image.
     * If the article has no series, nothing is set.
     */
    private void initSeriesSponsorshipDisplay(Article content) {
        final String articleSeriesName = content.getSeries();

        // Also returns when the series slot is already visible, a state that onAdRetrieved sets,
        // so no second sponsor ad is requested.
        if (GeneralUtilities.isNull(articleSeriesName) || (seriesAdView.getVisibility() == View.VISIBLE)) {
            return;
        }

        // set the series label and show it.
        seriesLabel.setVisibility(View.VISIBLE);
        seriesTitle.setVisibility(View.VISIBLE);
        seriesTitle.setText(articleSeriesName);
        
        // Targeting for the sponsor ad: story page type plus the series name, title, topic and
        // article URL.
        AdParams params
                = new AdParams.MutableBuilder(activity).setPageType(AdUtility.PageType.STORY)
                .setSeries(articleSeriesName).setTitle(content.getTitle())
                .setTopic(content.getTopic()).setContentUrl(content.getUrl()).build();
        
        final DfpAdUtility.DfpRequestListener listener
                = new SeriesSponsorhipAdListener(this);

        // AD_POSITION_SERIES_SPONSOR is declared further down, but instance field initializers run
        // during construction, so it is already set here.
        final DfpAdRetriever retriever =
                new DfpAdRetriever(activity, adConfig, AD_POSITION_SERIES_SPONSOR,
                                   content.getCst(), params, listener, null, "Article",
                                   ApplicationConfiguration.getAppConfig(activity).getAds(), ApplicationConfiguration.getAppConfig(activity).getSiteCode());

        // The ad view is added to the slot at once; the listener then shows or hides the slot
        // depending on whether an ad came back.
        final View adView = retriever.getAd();
        if (adView != null) {
            seriesAdView.addView(adView);
        }

    }


    /**
     * Instance constants, initialized while the object is constructed and so available to every
     * method.
     */
    private final String AD_POSITION_TOP    = "article_banner_top";
    private final String AD_POSITION_BOTTOM = "article_banner_bottom";
    private final String AD_POSITION_SERIES_SPONSOR = "88x31";

    /**
     * On success it shows the sponsor slot with the sponsored label; on failure it hides the slot
     * and uses the plain series label. The weak reference keeps a pending ad request from holding
     * the container alive.
     */
    private static class SeriesSponsorhipAdListener implements DfpAdUtility.DfpRequestListener {

        private WeakReference<NewsDetailsContainer> ref;

        private SeriesSponsorhipAdListener(NewsDetailsContainer a) {
            ref = new WeakReference<>(a);
        }

        @Override
        public void onAdRetrieved(String bannerId) {
            final NewsDetailsContainer c = ref.get();
            if ((c != null) && (c.getContext() != null)) {
                c.seriesAdView.setVisibility(View.VISIBLE);
                c.seriesLabel.setText(c.getContext().getString(R.string.sponsored_series_label));
            }
        }

        @Override
        public void onAdNotRetrieved(String bannerId) {
            final NewsDetailsContainer c = ref.get();
            if ((c != null) && (c.getContext() != null)) {
                c.seriesAdView.setVisibility(View.GONE);
                c.seriesLabel.setText(c.getContext().getString(R.string.series_label));
            }
        }
    }


    /**
     * Handles calls from page script. onGdInit and onNativeComponentPosition move their state
     * changes onto the UI thread with runOnUiThread; the other handlers track and start activities
     * directly. Each handler does nothing once the container has been collected.
     */
    private static class NewsDetailCallbackInterfaceImpl
            implements JavascriptCallbackInterface.NewsDetailCallbackInterface {

        private WeakReference<NewsDetailsContainer> ref;

        private NewsDetailCallbackInterfaceImpl(NewsDetailsContainer a) {
            ref = new WeakReference<>(a);
        }

        /**
         * Marks the script as initialized, then tries to attach native views and drain the queue;
         * the queue runs only if the page has also finished loading.
         */
        @Override
        public void onGdInit() {
            final NewsDetailsContainer c = ref.get();
            if ((c != null) && (c.activity != null)) {
                c.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        c.apolloInitialized = true;
                        c.tryInitializeNativeViews();
                        c.tryDoWaitingJsCalls();
                    }
                });
            }
        }


        @Override
        public void onNativeComponentPosition(final String id, final int position) {
            final NewsDetailsContainer c = ref.get();
            if ((c != null) && (c.activity != null)) {
                c.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // id is the HTML element id assigned in js
                        UtilNativeViews.NativeView nativeView
                                = new UtilNativeViews.NativeView(id, position);
                        UtilNativeViews.putViewData(c.nativeViews, nativeView);
                        c.tryInitializeNativeViews();
                    }
                });
            }
        }


        /**
         * The asset with this id must be a Video. It is tracked, then the video activity opens
         * with the video URL, cst and ads flag as extras and "inline" as the source.
         */
        @Override
        public void onVideoOpen(long id, long position) {
            final NewsDetailsContainer c = ref.get();
            if ( (c != null) && (c.content != null) && (c.getContext() != null)) {
                final Video video = (Video) c.content.getAsset(id);
                AnalyticsUtility.trackVideo(video, null,
                        c.originatingSection, c.getContext());
                final Intent intent = ActivityVideo.getExternalIntentForContent(c.getContext(), video, video.getCst(),
                        c.originatingSection, null, "inline", c.content);
                intent.putExtra(StringTags.VIDEO_URL, video.getUrl());
                intent.putExtra(StringTags.CST, video.getCst());
                intent.putExtra("ARE_ADS_ENABLED", video.areAdsEnabled());
                c.getContext().startActivity(intent);
            }
        }

        @Override
        public void onVrVideoOpen(long id, long position) {
            final NewsDetailsContainer c = ref.get();
            if ( (c != null) && (c.content != null) && (c.getContext() != null)) {
                final VrVideo video = (VrVideo) c.content.getAsset(id);
                AnalyticsUtility.track360Video(video, -1, null, c.originatingSection, c.getContext());
                final Intent intent = ActivityVirtualReality.getIntent(c.getContext(), video);
                if (intent != null) {
                    c.getContext().startActivity(intent);
                }
            }
        }

        @Override
        public void onOembedOpen(long id) {
            final NewsDetailsContainer c = ref.get();
            if ( (c != null) && (c.content != null) && (c.getContext() != null)) {
                final Oembed oembed = (Oembed) c.content.getAsset(id);
                String url = oembed.getUrl();
                Intent i = GeneralUtilities.getActionViewIntent(c.getContext(), url);
                if (i != null) {
                    c.getContext().startActivity(i);
                }
            }
        }

        @Override
        public void onTrackClick(long id, String provider) {
            final NewsDetailsContainer c = ref.get();
            if (c != null && c.getContext() != null) {
                // report internal article links as "internal"
                final Matcher m = prestoRegex.matcher(provider);
                if (m.matches()) {
                    provider = "internal";
                }

                final String pageName
                        = OmnitureTracker.pipeDelimit("smartembedlink", "" + id, provider);
                OmnitureTracker.trackAction(pageName, null, c.getContext());
            }

        }

        /**
         * The asset must be a VideoPlaylist. It is tracked, then the playlist activity opens with
         * the article's exclusions and "inline" as the source.
         */
        @Override
        public void onVideoPlaylistOpen(long id) {

            final NewsDetailsContainer c = ref.get();
            if (c != null && c.getContext() != null) {
                final VideoPlaylist videoPlaylist
                        = (VideoPlaylist) c.content.getAsset(id);
                AnalyticsUtility.trackVideoPlaylist(c.getContext(), videoPlaylist,
                        null, c.originatingSection);

                final Intent intent = ActivityVideoPlaylist.getExternalIntentForContent(c.getContext(), videoPlaylist,
                        c.originatingSection, "inline", null, c.content.getExclusions());

                c.getContext().startActivity(intent);
            }
        }
    }


    /**
     * Opens the gallery activity at the clicked feed id, passed as a string, along with the
     * article's exclusions and the originating section extra.
     */
    private static class OnInlineGalleryClickImpl
            implements AdapterInlineGallery.InlineGalleryCallback {

        private WeakReference<NewsDetailsContainer> ref;

        private OnInlineGalleryClickImpl(NewsDetailsContainer a) {
            ref = new WeakReference<>(a);
        }

        @Override
        public void onInlineGalleryClick(AssetGallery assetGallery, long clickedFeedId) {
            final NewsDetailsContainer c = ref.get();
            if ((c != null) && (c.activity != null)) {
                c.activity.startActivity(ActivityGallery.getLaunchIntentForInlineGallery(c.activity, assetGallery,
                        String.valueOf(clickedFeedId), c.content.getExclusions())
                        .putExtra(StringTags.GALLERY_ORIGINATION_SECTION, c.originatingSection));
            }
        }
    }


    /**
     * Errors are ignored, so a failed gallery simply gets no native view. A response is loaded
     * only while the container is still alive and has a context.
     */
    private static class MyNativeGalleryInterface implements ContentRetrievalListener<GalleryFeed> {

        private WeakReference<NewsDetailsContainer> ref;
        private final AssetGallery assetGallery;

        private MyNativeGalleryInterface(NewsDetailsContainer a, AssetGallery assetGallery) {
            ref = new WeakReference<>(a);
            this.assetGallery = assetGallery;
        }

        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onResponse(GalleryFeed gallery) {
            final NewsDetailsContainer c = ref.get();
            if ((c != null) && (c.getContext() != null)) {
                c.loadGallery(assetGallery, gallery);
            }
        }
    }


    /**
     * Client for the first article load. Links go through handleUrl; when the container is gone it
     * returns false and the web view loads the URL itself.
     */
    private static class ContentWebViewClient extends WebViewClient {

        private WeakReference<NewsDetailsContainer> ref;

        private ContentWebViewClient(NewsDetailsContainer a) {
            ref = new WeakReference<>(a);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final NewsDetailsContainer c = ref.get();
            return (c != null) && c.handleUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            final NewsDetailsContainer c = ref.get();
            if (c != null) {
                // The flag has to be set before the two try calls below, because both of them
                // check it.
                c.webViewReady = true;
                c.tryInitializeNativeViews();
                c.tryDoWaitingJsCalls();
                c.progress.setVisibility(View.GONE);
                c.progressBar.setVisibility(View.GONE);
                c.newsWebView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        }
    }


    /**
     * Installed once the script queue is empty or cleared; it keeps link routing and ignores
     * page-finished events.
     */
    private static class NoJsWebViewClient extends WebViewClient {
        
        private WeakReference<NewsDetailsContainer> ref;

        private NoJsWebViewClient(NewsDetailsContainer a) {
            ref = new WeakReference<>(a);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final NewsDetailsContainer c = ref.get();
            return (c != null) && c.handleUrl(url);
        }
    }


    /**
     * Installed while queued script URLs run; each finished load pulls the next URL from the
     * queue.
     */
    private static class JsCallbackWebViewClient extends WebViewClient {
        
        private WeakReference<NewsDetailsContainer> ref;

        private JsCallbackWebViewClient(NewsDetailsContainer a) {
            ref = new WeakReference<>(a);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final NewsDetailsContainer c = ref.get();
            return (c != null) && c.handleUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            final NewsDetailsContainer c = ref.get();
            if (c != null) {
                c.doWaitingJsCalls();
            }
        }
    }

    /**
     * Waits for a layout in which the article carries a saved tag, then unregisters itself, using
     * the newer method name on API 16 and above.
     */
    private static  class GlobalLayoutListenerImpl implements ViewTreeObserver.OnGlobalLayoutListener{
    	
    	private WeakReference<NewsDetailsContainer> weakRef;
    	
    	private GlobalLayoutListenerImpl(NewsDetailsContainer container){
    		weakRef = new WeakReference<>(container);
    	}
    	
		@Override
		public void onGlobalLayout() {
        	NewsDetailsContainer c = weakRef.get();
        	
            if ((c != null) && (c.content != null) && (c.content.getTag() != null)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    c.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    c.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                
                // Scrolls only when the tag is an Integer above zero that differs from the current
                // offset: a saved 800 with current 0 scrolls to 800. Any other tag still
                // unregisters the listener without scrolling.
                int current = c.scrollView.getScrollY();
                
                if (c.content.getTag() instanceof Integer) {
                    int pos = (Integer) c.content.getTag();

                    if (pos > 0 && pos != current) {
                        c.scrollView.scrollTo(0, pos);
                    }
                }
            }			
		}    	
    }
    
    /**
     * On the first pre-draw with the web view, activity and context all present, it unregisters
     * itself and builds the page; until then it keeps waiting. Returning true lets each frame
     * draw.
     */
    private static class PreDrawListenerImpl implements ViewTreeObserver.OnPreDrawListener{
    	
    	private WeakReference<NewsDetailsContainer> weakRef;
    	
    	private PreDrawListenerImpl(NewsDetailsContainer container){
    		weakRef = new WeakReference<>(container);
    	}
    	
		@Override
		public boolean onPreDraw() {
    		NewsDetailsContainer c = weakRef.get();
    		
            if ((c != null) && (c.newsWebView != null) && (c.activity != null)
                && (c.getContext() != null)) {
                c.newsWebView.getViewTreeObserver().removeOnPreDrawListener(this);
                c.populateWebView();
            }
			
			return true;		
		}
    	
    }
    
}
