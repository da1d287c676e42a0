/*
 * Feeds a ViewPager with article pages, promo pages and interstitial ad pages, taking the count,
 * the items and the ad positions from a TransitionalItemProvider. instantiateItem builds each page
 * by type and adds it to the pager, and destroyItem tears it down by the same type test before
 * removing it. Article pages share one HTML cache and are built at the current text size. When
 * updateTextSize changes that size, getItemPosition makes the pager rebuild them. Ad retrievers
 * are kept by position, so flexCommand can reach the ad that is currently shown there.
 */
package com.alravik.android.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;
import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.impl.AbstractArticle;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.ui.view.web.NewsDetailsContainer;
import com.alravik.android.news.features.base.PromoViewContainer;
import com.alravik.android.news.utils.MemoryUtility;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ArticlesListViewPageAdapter extends PagerAdapter {
    private static final String LOG_TAG = ArticlesListViewPageAdapter.class.getSimpleName();

    /**
     * Page type ids returned by getItemViewType. They are unrelated to the row types of the body
     * adapters.
     */
    public static final int INTERSTITIAL_AD = 1;
    public static final int STANDARD_ARTICLE = 0;
    public static final int PROMO_ARTICLE = 2;

    /**
     * Ad position name passed to every DfpAdRetriever created for interstitial pages.
     */
    private final String AD_POSITION_TRANSITIONAL = "transitional";

    private Activity activity;
    private LayoutInflater layoutInfater;
    private TransitionalItemProvider itemProvider;
    private CachingImageLoader imageLoader;
    /**
     * Keyed by pager position. Entries are added when an ad page is built, removed when it is
     * destroyed, and read by flexCommand.
     */
    private SparseArray<DfpAdRetriever> dfpAdRetrievers;
    private String apSourceTag;
    /**
     * headline and abstractArticle are overwritten each time a standard page is built, so they
     * only reflect the most recently instantiated article.
     */
    private String headline;
    private float textSize;
    private String sectionCst;
    private AbstractArticle abstractArticle;
    private AdConfiguration adConfig;
    private SparseArray<Integer> scrollPositions = new SparseArray<>();
    /**
     * Keyed by article id. The same map is handed to every NewsDetailsContainer, so pages share
     * cached HTML until emptyCache clears it.
     */
    private Map<Long, String> articleHtmlCache = new HashMap<Long, String>();
    private final boolean isPhone;

    //contstructor
    public ArticlesListViewPageAdapter(final Activity activity, TransitionalItemProvider itemProvider,
                           float textSize, String sectionCst) {

        dfpAdRetrievers = new SparseArray<>();

        this.itemProvider = itemProvider;
        this.activity = activity;
        this.textSize = textSize;
        this.sectionCst = sectionCst;
        this.layoutInfater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageRetriever.createImageLoader(MemoryUtility.getSizeOfPortionOfMem(activity, 1, 8));
        this.apSourceTag = activity.getResources().getString(R.string.article_source_associated_press_tag);
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(activity);
        adConfig = appConfig.getAdConfiguration();
        // Phones are devices whose isTablet resource is false. Phone pages use the short headline.
        isPhone = (activity.getResources().getBoolean(R.bool.isTablet) == false);
    }

    @Override
    public int getCount() {
        return itemProvider.getCount();
    }

    public TransitionalItemProvider getItemProvider(){
        return itemProvider;
    }

    @SuppressLint("InflateParams")
    @Override
    public View instantiateItem(ViewGroup collection, int position) {
        // The type is recomputed from the provider here and again in destroyItem. The provider
        // must classify a position the same way for as long as its page lives, or the casts in
        // destroyItem fail.
        int type = getItemViewType(position);
        View outerAdView = null;
        switch (type) {
            //Interstitial Ad handling
            case INTERSTITIAL_AD:
                // Pages are inflated without a parent and added to the pager container explicitly
                // below.
                outerAdView = layoutInfater.inflate(R.layout.fragment_articles_view_pager_advertisement, null);
                AdParams adParams = new AdParams.MutableBuilder(activity).setPageType(AdUtility.PageType.STORY).build();
                DfpAdRetriever dfpAdRetriever = new DfpAdRetriever(activity, adConfig, AD_POSITION_TRANSITIONAL, sectionCst, adParams, null, null, "Interstitial",
                        ApplicationConfiguration.getAppConfig(activity).getAds(), ApplicationConfiguration.getAppConfig(activity).getSiteCode());
                // Stored before the ad view is requested so flexCommand can find the retriever at
                // this position.
                dfpAdRetrievers.put(position, dfpAdRetriever);
                View dfpAdView = dfpAdRetriever.getAd();
                // When the retriever returns no view, the empty ad container is still shown as a
                // page.
                if(dfpAdView != null) {
                    ((ViewGroup)outerAdView).addView(dfpAdView);
                }
                collection.addView(outerAdView);
                break;

            //Standard Article handling
            case STANDARD_ARTICLE:

                NewsDetailsContainer articleDisplay = (NewsDetailsContainer) layoutInfater.inflate(R.layout.fragment_article, null);
                outerAdView = articleDisplay;

                Article article = (Article)itemProvider.getItem(position);
                this.abstractArticle = (AbstractArticle)article;

                if(isPhone) {
                    this.headline = abstractArticle.getShortHeadline();
                }else{
                    this.headline = abstractArticle.getHeadline();
                }
                TextView headlineTextView = (TextView)articleDisplay.findViewById(R.id.articleTitle);
                headlineTextView.setText(this.headline);
                // init receives the text size current at build time. getItemPosition later
                // compares against it to detect pages built at a stale size.
                articleDisplay.init(this.activity, article, adConfig, textSize);
                articleDisplay.setArticleHtmlCache(articleHtmlCache);
                // The article id is stored as a Long tag on article and promo pages.
                articleDisplay.setTag(Long.valueOf(article.getId()));
                collection.addView(articleDisplay);
                break;

            //Promo article handling
            case PROMO_ARTICLE:
                PromoViewContainer promoView = (PromoViewContainer) layoutInfater.inflate(R.layout.fragment_article_promo, null);
                outerAdView = promoView;
                Article promoArticle = (Article)itemProvider.getItem(position);
                promoView.setData(promoArticle, false);
                promoView.setTag(Long.valueOf(promoArticle.getId()));
                collection.addView(promoView);
                break;
            // None of the three types reaches this branch, and null would be returned as the page
            // object.
            default:
                break;
        }
        return outerAdView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Only article pages are checked. One whose text size differs from the adapter's gets
        // POSITION_NONE, so the pager destroys it and instantiates it again. For example, pages
        // built at 16f are rebuilt after updateTextSize(18f). Ad and promo pages always stay
        // unchanged.
        int pos = PagerAdapter.POSITION_UNCHANGED;
        if(object instanceof NewsDetailsContainer) {
            if (((NewsDetailsContainer)object).getTextSize() == this.textSize){
                pos = POSITION_UNCHANGED;
            }
            else {
                pos = POSITION_NONE;
            }
        }
        return pos;
    }

    /**
     * Clears the image loader's cache when the loader exists.
     */
    public void freeUpMemory(){
        if(this.imageLoader != null){
            this.imageLoader.clearCache();
        }
    }

    public Content getArticleAt(int position) {
        return itemProvider.getItem(position);
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object viewObject) {
        // Each type tears down its own content before the view is detached at the end. The cast
        // assumes the position still maps to the same type it had when the page was built.
        if(getItemViewType(position)==STANDARD_ARTICLE) {
            NewsDetailsContainer webViewContainer = (NewsDetailsContainer)viewObject;
            webViewContainer.destroyWebView();
        }
        else if (getItemViewType(position)==PROMO_ARTICLE) {
            PromoViewContainer webViewContainer = (PromoViewContainer)viewObject;
            webViewContainer.destroyWebView();
        }
        else {
            //Ad Removal
            dfpAdRetrievers.remove(position);
            ViewGroup adContainer = (ViewGroup)viewObject;
            // Only the first child is treated as the ad. Each known ad view class is destroyed
            // after being detached, and other child views are just removed.
            if(adContainer.getChildCount() > 0) {
                View adView = adContainer.getChildAt(0);
                adContainer.removeAllViews();
                if(adView != null) {
                    if(adView instanceof PublisherAdView) {
                        ((PublisherAdView)adView).destroy();
                    }
                    else if(adView instanceof AdLayout ) {
                        ((AdLayout)adView).destroy();
                    }
                    else if(adView instanceof WebView ) {
                        ((WebView)adView).destroy();
                    }
                }
            }
        }
        collection.removeView((View) viewObject);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    public int getArticlePositionWithId(Long id) {
        // The provider looks items up by string id, so the numeric id is converted.
        return itemProvider.getPositionFromId(String.valueOf(id));
    }

    public boolean isAd(int position) {
        return itemProvider.isAdPosition(position);
    }

    public int getItemViewType(int position) {
        // Ad positions take priority. Other items with EXTERNAL_URL content become promo pages,
        // and everything else is a standard article.
        return isAd(position) ?
                INTERSTITIAL_AD :
                (itemProvider.getItem(position).getContentType() == Content.ContentType.EXTERNAL_URL) ?
                        PROMO_ARTICLE :
                        STANDARD_ARTICLE;
    }

    public void updateTextSize(float newSize){
        this.textSize = newSize;
        // notifyDataSetChanged makes the pager call getItemPosition for each live page, which
        // rebuilds article pages at the new size.
        notifyDataSetChanged();
    }

    public float getTextSize(){
        return this.textSize;
    }

    public void emptyCache(){
        if(articleHtmlCache != null)
            articleHtmlCache.clear();
    }

    public void flexCommand(DfpAdUtility.FlexCommand command, int position) {
        // Nothing happens when no ad page is live at this position. When the retriever has no ad
        // view, null is passed to DfpAdUtility.flexCommand. Otherwise it receives the web view
        // child that findWebViewChild locates from the ad view.
        DfpAdRetriever dfpAdRetriever = dfpAdRetrievers.get(position);
        if(dfpAdRetriever != null) {
            DfpAdUtility.flexCommand(dfpAdRetriever.getAdView() == null ? null : DfpAdRetriever.findWebViewChild(dfpAdRetriever.getAdView(), 0), command);
        }
    }
}
