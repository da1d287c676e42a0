/*
 * Builds the pages of a RecyclerView-based article pager. For each position it asks the
 * TransitionalItemProvider for a page type (interstitial ad, promo, video, playlist, gallery or
 * standard article) and builds a matching view. onCreateViewHolder makes only an empty
 * MinimalLifecycleLayout. onBindViewHolder fills it through createItemView and records the page in
 * boundViews, which the rebind check, onPageSelected and onViewRecycled all read. onPageSelected
 * tracks the current and previous positions, pauses the outgoing ArticleView, resumes the incoming
 * one and publishes it through LiveData. Ad pages keep a DfpAdRetriever per position, and a flow
 * ad can swap its ad layout for a fetched article; a saved scroll state is reapplied on tablets
 * when its page is rebuilt.
 */
package com.alravik.android.news.features.article;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.view.ArticleInterstitialScrollHost;
import com.alravik.android.news.features.article.view.ArticleView;
import com.alravik.android.news.features.article.view.MinimalLifecycleLayout;
import com.alravik.android.news.features.article.view.VerticalGalleryContainerView;
import com.alravik.android.news.features.base.PromoViewContainer;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.asset_landing.AssetLandingPage;
import com.alravik.android.news.features.base.utils.MinimalLifecycleListener;
import com.alravik.android.news.features.base.utils.UtilNews;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.FollowTopicButton;
import com.alravik.android.news.features.base.view.HideAdDialogView;
import com.alravik.android.news.features.base.view.PaywallView;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides the pages of the article pager: articles, promo articles, videos, video playlists,
 * galleries and interstitial ads.
 */
public class ArticlesPagerAdapter extends RecyclerView.Adapter<ArticlesPagerAdapter.PageViewHolder> implements MinimalLifecycleListener {

    /**
     * View type codes returned by getItemViewType; each one selects a single branch of
     * createItemView.
     */
    public static final int PROMO_ARTICLE = 2;
    public static final int VIDEO = 3;
    public static final int GALLERY = 4;
    public static final int VIDEO_PLAYLIST = 5;
    /**
     * Joined with the position to tag each page view, so page 3 is tagged "POSITION3", while its
     * container is tagged with the bare Integer 3.
     */
    public static final String POSITION_TAG_PREFIX = "POSITION";

    private static final int STANDARD_ARTICLE = 0;
    private static final int INTERSTITIAL_AD = 1;
    /**
     * Ad position name given to every DfpAdRetriever built for an interstitial page.
     */
    public static final String AD_POSITION_TRANSITIONAL = "transitional";


    /**
     * One ad retriever per interstitial position; replaced when that page is rebuilt, and
     * destroyed when it is recycled or in onDestroy.
     */
    private SparseArray<DfpAdRetriever> adRetrievers = new SparseArray<>();
    /**
     * Holds the listener of the most recently built interstitial; each ad page built overwrites
     * it.
     */
    private AdUtility.AdRequestListener adRequestListener;
    private LayoutInflater inflater;
    private TransitionalItemProvider itemProvider;
    private AdConfiguration adConfig;

    private String sectionCst;
    private String ssts;
    private String cstOriginatingSection;
    private String originatingSection;
    private String sectionUrl;
    private Context context;
    /**
     * Font size sent with ad requests; setTextSize affects only ads built after the change.
     */
    private Float textSize;
    private ArticleAdapter.ArticleViewListener articleViewListener;
    private AssetLandingPage.AssetLandingPageClickListener assetLandingPageClickListener;
    private PaywallView.InteractionHandler paywallInteractionListener;
    private ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener;

    /**
     * Map<position, page view>, lets an already bound page be kept instead of being created again.
     */
    private final SparseArray<View> boundViews = new SparseArray<>();

    /**
     * Selected page; -1 until onPageSelected first runs.
     */
    private int currentPosition = -1;
    /**
     * Page selected before currentPosition; together they give the paging direction used by
     * getNextPos.
     */
    private int lastPosition = -1;
    /**
     * Selecting this position calls onAdCollapse on the article view listener; -1 matches no page.
     */
    public int skipAdAt = -1;

    /**
     * Pending scroll state: first is the page number, second the saved RecyclerView state;
     * getArticleView consumes it once.
     */
    private Pair<Integer, Parcelable> pageNumberToScrollState;

    /**
     * ArticleView of the selected page, or null when the selected page is not a bound standard
     * article.
     */
    private ArticleView currentArticleView;

    /**
     * Emits each ArticleView that becomes current; it starts as null and is never set back to null
     * here.
     */
    private final MutableLiveData<ArticleView> articleMutableLiveData = new MutableLiveData<>(null);
    /**
     * Read-only view of the LiveData above.
     */
    LiveData<ArticleView>  currentArticleViewLiveData = articleMutableLiveData;
    public FollowTopicButton.PreConditionClickListener followTopicPreconditionListener;
    /**
     * Listeners handed to every ArticleView built after they are added; pages already built do not
     * receive later additions.
     */
    private List<RecyclerView.OnScrollListener> onScrollListeners;
    private AdUtility.GetFlowGalleryTouchListener getFlowGalleryTouchListener;
    private AdUtility.AdInteractionListener adInteractionListener;
    /**
     * Optional touch listener given to promo containers built after it is set.
     */
    private View.OnTouchListener paywallMeterMessageOnTouchListener;

    /**
     * Stores the inputs every page needs, and reads the ad configuration once.
     * onTopicFollowListener and the paywall meter touch listener come later through setters and
     * reach only pages built afterwards.
     */
    public ArticlesPagerAdapter(Context context, TransitionalItemProvider itemProvider, String sectionCst, String ssts,
                                String cstOriginatingSection, String sectionUrl, Float textSize,
                                AssetLandingPage.AssetLandingPageClickListener assetLandingPageClickListener,
                                String originatingSection, ArticleAdapter.ArticleViewListener articleViewListener,
                                @NonNull PaywallView.InteractionHandler paywallInteractionListener,
                                @NonNull AdUtility.GetFlowGalleryTouchListener getFlowGalleryTouchListener,
                                @NonNull FollowTopicButton.PreConditionClickListener preConditionListener) {
        this.inflater = LayoutInflater.from(context);
        this.itemProvider = itemProvider;
        this.adConfig = ApplicationConfiguration.getAdConfig(context);
        this.sectionCst = sectionCst;
        this.cstOriginatingSection = cstOriginatingSection;
        this.ssts = ssts;
        this.sectionUrl = sectionUrl;
        this.textSize = textSize;
        this.originatingSection = originatingSection;
        this.context = context;
        this.articleViewListener = articleViewListener;
        this.assetLandingPageClickListener = assetLandingPageClickListener;
        this.paywallInteractionListener = paywallInteractionListener;
        this.getFlowGalleryTouchListener = getFlowGalleryTouchListener;
        onScrollListeners = new ArrayList<>();
        followTopicPreconditionListener = preConditionListener;
    }

    /**
     * Builds the view for one position according to its view type, reading the item from
     * itemProvider again on each call. It returns null only for an unhandled type, and
     * onBindViewHolder then leaves the container untouched.
     */
    private View createItemView(ViewGroup parent, int position) {
        final View pageView;
        switch (getItemViewType(position)) {
            case INTERSTITIAL_AD:
                // The ad layout is wrapped in an ArticleInterstitialScrollHost, and that host, not
                // the inner layout, is returned and added to the pager container.
                ArticleInterstitialScrollHost hostContainer = new ArticleInterstitialScrollHost(parent.getContext());
                hostContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pageView = inflater.inflate(R.layout.fragment_articles_view_pager_advertisement, hostContainer, false);
                hostContainer.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The root of the ad layout is a MinimalLifecycleLayout; a flow ad response later
                // replaces its children with an article.
                final MinimalLifecycleLayout container = (MinimalLifecycleLayout) pageView;

                // When getGupUser returns null the request carries an empty qqid.
                String qqid = SubscriptionManager.getGupUser(context) != null ? SubscriptionManager.getGupUser(context).getCommaSeparatedQqid() : "";
                // Targeting values for the ad request, taken from preferences, subscription state,
                // remote config variants and this section's cst, ssts and URL.
                final AdParams params = new AdParams
                        .MutableBuilder(context)
                        .setQqid(qqid)
                        .setPageType(AdUtility.PageType.STORY)
                        .setContentUrl(sectionUrl)
                        .setFontSize(textSize)
                        .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                        .setIsNightMode(PreferencesManager.getNightModeEnabled(context))
                        .setCst(sectionCst)
                        .setSsts(Utils.getCategory(ssts))
                        .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                        .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(context))
                        .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(context))
                        .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
                        .setUserGuid(SubscriptionManager.getAnonymousId(context))
                        .build();

                // Also stored in a field that the next ad page overwrites; the page itself keeps
                // the instance passed to its retriever.
                adInteractionListener = new FlowAdInteractionListener(this, container, position);
                // The callbacks read this page's position and inner ad view, so they act on the
                // interstitial that made the request.
                final ViewGroup[] pageInnerAdView = new ViewGroup[1];
                adRequestListener = new AdUtility.AdRequestListener() {
                    @Override
                    public void onAdRetrieved(String adPosition) {
                        AdManagerAdView adView = null;
                        // The retriever is looked up by the captured position when the callback
                        // runs, so it finds the one stored for this page below.
                        DfpAdRetriever adRetriever = adRetrievers.get(position);
                        if (adRetriever != null) {
                            adView = adRetriever.getAdView();
                        }

                        // Only an ad whose size has height 1 gets the interstitial configuration
                        // and screen name; other sizes do nothing here.
                        if (adView != null && adView.getAdSize().getHeight() == 1) {
                            if (pageInnerAdView[0] != null) {
                                HideAdDialogView.configureParamount(pageInnerAdView[0], "articleInterstitial");
                            }
                            AnalyticsUtility.setScreenName("interstitialad");
                        }
                    }

                    @Override
                    public void onAdNotRetrieved(String adPosition) {
                        // On failure the header inside the inner ad view is hidden, if that inner
                        // view was ever built.
                        if (pageInnerAdView[0] != null) {
                            ViewGroup paramountHeader = pageInnerAdView[0].findViewById(R.id.paramount_header_layout);
                            if (paramountHeader != null) {
                                paramountHeader.setVisibility(View.GONE);
                            }
                        }
                    }
                };

                // The host's context is cast to Activity, so the pager's context must be an
                // Activity or this throws ClassCastException.
                DfpAdRetriever adRetriever = new DfpAdRetriever((Activity) hostContainer.getContext(), adConfig,
                        AD_POSITION_TRANSITIONAL, sectionCst, params, adRequestListener, adInteractionListener, "Interstitial",
                        ApplicationConfiguration.getAppConfig(context).getAds(),
                        ApplicationConfiguration.getAppConfig(context).getSiteCode());

                // An older retriever for the same position is destroyed before it is replaced, so
                // each position holds at most one live ad.
                if (adRetrievers.get(position) != null) {
                    adRetrievers.get(position).destroyAd();
                }
                adRetrievers.put(position, adRetriever);
                View adView = adRetriever.getAd();
                // getAd may return null. The page then shows only the empty ad layout.
                if (adView != null) {
                    // Inflated with container as parent only for layout params; it is attached by
                    // hand after the ad view is added to it.
                    ViewGroup innerAdView = (ViewGroup) inflater.inflate(R.layout.fullscreen_gallery_view_pager_advertisement_inner, container, false);
                    pageInnerAdView[0] = innerAdView;
                    innerAdView.addView(adView);
                    HideAdDialogView.configure(innerAdView, "articleInterstitial", false);
                    container.addView(innerAdView);
                }
                return hostContainer;

            case STANDARD_ARTICLE:
                // The screen name is set when the page is built, which need not be when it is
                // shown.
                AnalyticsUtility.setScreenName("article");
                // The cast relies on getItemViewType: any non-ad, non-promo item that is not a
                // video, playlist or photos item lands here.
                final Article currentArticle = (Article) itemProvider.getItem(position);
                pageView = getArticleView(parent.getContext(), currentArticle, position, false);
                return pageView;

            case PROMO_ARTICLE:
                final Content content = itemProvider.getItem(position);
                // Promo pages skip the login rule that getArticleView also checks; only the meter
                // and previous-view rules lift their paywall.
                boolean disablePaywall = Utils.isPaywallDisabledByMeter(context, content) ||
                        Utils.isPaywallDisabledByPreviousView(context, content);
                pageView = inflater.inflate(R.layout.promo_article_view, parent, false);
                final PromoViewContainer promoViewContainer = (PromoViewContainer) pageView.findViewById(R.id.promo_webview_container);
                promoViewContainer.setData(content, disablePaywall);
                // The container is tagged with the item's content id.
                promoViewContainer.setTag(itemProvider.getItem(position).getId());
                promoViewContainer.setPaywallViewInteractionHandler(paywallInteractionListener);

                //Set OnTouchListener on PromoViewContainer to handle touch events
                if (paywallMeterMessageOnTouchListener != null) {
                    promoViewContainer.setOnTouchListener(paywallMeterMessageOnTouchListener);
                }
                return pageView;

            case VIDEO:
                final Video video = (Video) itemProvider.getItem(position);
                // Related content is the provider's original items filtered against this video's
                // id.
                final List<Content> videoItems = UtilNews.filterRelatedContent(context, itemProvider.getOriginalContentItems(), video.getId());
                final AssetLandingPage videoView = new AssetLandingPage(parent.getContext());
                videoView.setLayoutParams(matchParentPageLayoutParams());
                videoView.addRelatedArticles(videoItems);
                videoView.setAssetLandingPageClickListener(assetLandingPageClickListener);
                videoView.setVideo(video, true, context);
                return videoView;

            case VIDEO_PLAYLIST:
                final VideoPlaylist videoPlayList = (VideoPlaylist) itemProvider.getItem(position);
                final List<Content> videoPlaylistItems = UtilNews.filterRelatedContent(context, itemProvider.getOriginalContentItems(), videoPlayList.getId());
                final AssetLandingPage videoPlaylistView = new AssetLandingPage(parent.getContext());
                videoPlaylistView.setLayoutParams(matchParentPageLayoutParams());
                videoPlaylistView.addRelatedArticles(videoPlaylistItems);
                videoPlaylistView.setAssetLandingPageClickListener(assetLandingPageClickListener);
                videoPlaylistView.setVideoPlaylist(videoPlayList, true);
                return videoPlaylistView;

            case GALLERY:
                final AssetGallery gallery = (AssetGallery) itemProvider.getItem(position);
                // The isTablet boolean resource picks the layout: phones get a vertical gallery,
                // tablets a landing page with related content like the video pages.
                final boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
                if (!isTablet) {
                    final VerticalGalleryContainerView galleryView = new VerticalGalleryContainerView(parent.getContext());
                    galleryView.setLayoutParams(matchParentPageLayoutParams());
                    galleryView.setAssetGallery(gallery, originatingSection, position, cstOriginatingSection, gallery.getSectionPublicationName());
                    return galleryView;
                } else {
                    final List<Content> galleryItems = UtilNews.filterRelatedContent(context, itemProvider.getOriginalContentItems(), gallery.getId());
                    final AssetLandingPage galleryLandingPage = new AssetLandingPage(parent.getContext());
                    galleryLandingPage.setLayoutParams(matchParentPageLayoutParams());
                    galleryLandingPage.addRelatedArticles(galleryItems);
                    galleryLandingPage.setAssetLandingPageClickListener(assetLandingPageClickListener);
                    galleryLandingPage.setAssetGallery(gallery, true, context, originatingSection);
                    return galleryLandingPage;
                }

            default: return null;
        }
    }

    /**
     * The view type is ignored: every holder starts as the same empty container, so any page type
     * can be bound into any holder.
     */
    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //create an empty container; the page view is created in onBindViewHolder
        MinimalLifecycleLayout container = new MinimalLifecycleLayout(parent.getContext());
        // Match-parent params make each page fill the pager.
        container.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new PageViewHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        // The container's tag holds the position of the page it currently shows, set in the last
        // successful bind.
        ViewGroup container = holder.container;
        Object currentTag = container.getTag();
        // Rebinding is skipped only when the container is tagged with this position and its first
        // child is still the view recorded for it; e.g. binding position 4 into a container tagged
        // 4 that holds boundViews' page 4 keeps that page and its state.
        if (currentTag instanceof Integer && (Integer) currentTag == position && container.getChildCount() > 0 &&
                boundViews.get(position) == container.getChildAt(0)) {
            //skip rebinding for already bound article
            return;
        }

        //create and bind the requested article view
        View newView = createItemView(container, position);
        if (newView == null) {
            //don't rebind
            return;
        }
        // Old children are removed only after the new view exists, so a null result leaves the
        // previous page in place.
        container.removeAllViews();
        newView.setTag(POSITION_TAG_PREFIX + position);
        container.setTag(position);
        container.addView(newView);
        // Recorded so the rebind check, onPageSelected and onViewRecycled can find this page by
        // position.
        boundViews.put(position, newView);
    }

    private static RelativeLayout.LayoutParams matchParentPageLayoutParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * The container's Integer tag identifies the page to release; an untagged container is only
     * emptied.
     */
    @Override
    public void onViewRecycled(@NonNull PageViewHolder holder) {
        //release the recycled page's ad or view
        Object currentTag = holder.container.getTag();
        if (currentTag instanceof Integer) {
            int position = (int)currentTag;
            View view = boundViews.get(position);
            cleanupItem(position, view);
            boundViews.remove(position);
        }
        holder.container.removeAllViews();
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // The count includes ad slots, since ad and content items share one position space in the
        // provider.
        return itemProvider.getCount();
    }

    public ArticleView getCurrentArticleView() { return currentArticleView; }

    /**
     * Returns the view model's gpsSource for the current article, or null when the view, its
     * adapter or the view model is missing.
     */
    public String getCurrentGpsSource(){
        return currentArticleView!=null &&
                currentArticleView.getArticleAdapter()!=null  &&
                currentArticleView.getArticleAdapter().viewModel!=null
                ? currentArticleView.getArticleAdapter().viewModel.gpsSource : null;
    }

    public void setOnTopicFollowListener(ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener) {
        this.onTopicFollowListener = onTopicFollowListener;
    }

    /**
     * Predicts the next page from the direction of the last move: after 2 to 3 it returns 4, after
     * 3 to 2 it returns 1. Before any selection both positions are -1, giving -2.
     */
    public int getNextPos() {
        return (currentPosition > lastPosition) ? currentPosition + 1 : currentPosition - 1;
    }

    public void skipAdAt(int adPosition) {
        skipAdAt = adPosition;
    }

    /**
     * True only when the current article's view model reports a paywall; false when any link in
     * the chain is null.
     */
    public boolean getCurrentPaywallEncountered() {
        return currentArticleView !=null &&
                currentArticleView.getArticleAdapter()!=null  &&
                currentArticleView.getArticleAdapter().viewModel!=null ?
                currentArticleView.getArticleAdapter().viewModel.hasPaywall : false;
    }

    /**
     * Builds and configures one ArticleView; standard pages pass isFlow false and flow ad
     * responses pass true. The paywall is lifted when any of the login, meter or previous-view
     * rules holds.
     */
    private ArticleView getArticleView(Context context, Article article, int position, boolean isFlow) {
        ArticleView articleView = new ArticleView(context);
        articleView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        List<Content> relatedArticles = UtilNews.filterRelatedContent(context, itemProvider.getOriginalContentItems(), article.getId());
        boolean isPaywallDisabled =
                Utils.isPaywallDisabledByLogin(context, article) ||
                        Utils.isPaywallDisabledByMeter(context, article) ||
                        Utils.isPaywallDisabledByPreviousView(context, article);

        articleView.setFollowTopicPreConditionListener(followTopicPreconditionListener);

        articleView.setArticleInfo(article, relatedArticles, originatingSection,
                isPaywallDisabled, isFlow, cstOriginatingSection, onTopicFollowListener,
                null, null);
        articleView.setArticleViewListener(articleViewListener);
        articleView.setPaywallInteractionListener(paywallInteractionListener);
        // Only the scroll listeners registered so far are attached.
        articleView.addAllOnScrollListeners(onScrollListeners);

        final boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        // The saved state is applied only on tablets and only to the page number it was saved for,
        // then cleared so later rebuilds of that page do not restore it again.
        if (isTablet && pageNumberToScrollState != null && position == pageNumberToScrollState.first) {
            articleView.restoreRecyclerViewState(pageNumberToScrollState.second);
            pageNumberToScrollState = null;
        }
        return articleView;
    }

    /**
     * Unlike isAdPosition, this assumes itemProvider is set.
     */
    private boolean isAd(int position){
        return itemProvider.isAdPosition(position);
    }

    /**
     * Checks run in order: ad slot, then promo flag, then content type. A promo video is thus
     * PROMO_ARTICLE, VRVIDEO counts as VIDEO, and every other type falls through to
     * STANDARD_ARTICLE.
     */
    @Override
    public int getItemViewType(int position) {
        if (isAd(position)) {
            return INTERSTITIAL_AD;
        } else if (itemProvider.getItem(position).isPromo()) {
            return PROMO_ARTICLE;
        } else if (itemProvider.getItem(position).getContentType() == Content.ContentType.VIDEO ||
                   itemProvider.getItem(position).getContentType() == Content.ContentType.VRVIDEO) {
            return VIDEO;
        } else if (itemProvider.getItem(position).getContentType() == Content.ContentType.VIDEO_PLAYLIST) {
            return VIDEO_PLAYLIST;
        } else if (itemProvider.getItem(position).getContentType() == Content.ContentType.PHOTOS) {
            return GALLERY;
        }

        return STANDARD_ARTICLE;
    }

    /**
     * Ad positions destroy and drop their retriever; other pages get onDestroy only when their
     * view implements MinimalLifecycleListener.
     */
    private void cleanupItem(int position, View itemView) {
        if (isAd(position)) {
            DfpAdRetriever adRetriever = adRetrievers.get(position);
            if (adRetriever != null) {
                adRetriever.destroyAd();
            }
            adRetrievers.remove(position);
        } else if (itemView instanceof MinimalLifecycleListener) {
            ((MinimalLifecycleListener)itemView).onDestroy();
        }
    }

    public void onPageSelected(int position) {
        // Read before the early return; null when the selected page has not been bound yet.
        View currentView = boundViews.get(position);

        // Reselecting the same page does nothing, so analytics and lifecycle calls run once per
        // change.
        if (position == currentPosition) {
            //already selected
            return;
        }

        // analytics
        Content content = getContent(position);
        // Ad pages have no content, so analytics content is left unchanged for them.
        if (content != null) {
            AnalyticsUtility.setContent(content.getId(), content.getContentProtectionState());
        }

        lastPosition = currentPosition;
        currentPosition = position;

        // The outgoing article is paused before any incoming article is resumed.
        if (currentArticleView != null) {
            currentArticleView.onPause();
        }

        if (getItemViewType(position) == STANDARD_ARTICLE) {
            // currentArticleView still refers to the outgoing page here, so its tooltip is hidden.
            if (this.currentArticleView != null && this.currentArticleView.getArticleAdapter() != null) {
                this.currentArticleView.getArticleAdapter().showArticlePlusTopicTooltip(false);
            }

            // A standard page that is not bound yet leaves currentArticleView null and the
            // LiveData unchanged.
            if (currentView instanceof ArticleView) {
                currentArticleView = (ArticleView) currentView;
                currentArticleView.onResume();
                articleMutableLiveData.setValue(currentArticleView);
            } else {
                currentArticleView = null;
            }
        } else {
            currentArticleView = null;
        }

        // Articles and promos share one Adjust event, galleries get another, and videos and ads
        // send none.
        if (getItemViewType(position) == STANDARD_ARTICLE || getItemViewType(position) == PROMO_ARTICLE) {
            AnalyticsUtility.trackAdjustEvent(context, R.string.adjustArticleView);
        } else if (getItemViewType(position) == GALLERY) {
            AnalyticsUtility.trackAdjustEvent(context, R.string.adjustPhotoGalleryView);
        }

        //Collapsing Ads
        if (position == skipAdAt) {
            // Fires each time the page at skipAdAt is selected, even if it has already fired for
            // that page.
            articleViewListener.onAdCollapse();
        }
    }

    /**
     * Returns the item at position, or null for ad slots.
     */
    private Content getContent(int position) {
        if (isAd(position)) {
            return null;
        } else {
            return itemProvider.getItem(position);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setTextSize(Float textSize) {
        this.textSize = textSize;
    }

    public Float getTextSize() {
        return textSize;
    }

    @Override
    public void onPause() {
        // Only the current article is paused; other bound pages are not notified.
        if (currentArticleView != null) {
            currentArticleView.onPause();
        }
    }

    /**
     * Returns null when no article view is current; onRestoreScrollState takes the value back
     * later.
     */
    public Parcelable onSaveScrollState() {
        Parcelable recyclerViewState = null;
        if (currentArticleView != null) {
            recyclerViewState = currentArticleView.getRecyclerViewState();
        }
        return recyclerViewState;
    }

    /**
     * Kept until getArticleView builds that page on a tablet; a later call replaces any pending
     * state.
     */
    public void onRestoreScrollState(int currentPage, Parcelable listState) {
        pageNumberToScrollState = new Pair<>(currentPage, listState);
    }

    @Override
    public void onResume() {
        if (currentArticleView != null) {
            currentArticleView.onResume();
        }
    }

    /**
     * Destroys the ads of all ad retrievers.
     */
    @Override
    public void onDestroy() {
        // Only ad retrievers are destroyed; the map keeps its entries and article pages are not
        // notified here.
        for (int index = 0; index < adRetrievers.size(); index++) {
            DfpAdRetriever currentAdRetriever = adRetrievers.valueAt(index);
            currentAdRetriever.destroyAd();
        }
    }

    public interface  PageSelectedListener{
        /**
         * Carries the selected content, its position and whether the user started the change.
         */
        public void onPageSelected(Content content, int position, boolean isUserInitiated);
    }

    /**
     * Returns false when no provider is set.
     */
    public boolean isAdPosition(int position) {
        return itemProvider != null && itemProvider.isAdPosition(position);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Reaches only ArticleViews built after this call.
        onScrollListeners.add(listener);
    }

    /**
     * Holds the page container; the page inside is swapped during binding.
     */
    static class PageViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup container;

        PageViewHolder(@NonNull ViewGroup view) {
            super(view);
            this.container = view;
        }

    }

    /**
     * Weak references keep a pending ad or network callback from holding the adapter or page in
     * memory; if either has been collected, the callbacks do nothing.
     */
    private static class FlowAdInteractionListener extends AdUtility.AdInteractionListener {
        private final WeakReference<ArticlesPagerAdapter> adapterRef;
        private final WeakReference<MinimalLifecycleLayout> containerRef;
        /**
         * Set when a flow ad arrives; read later by the retriever for the read-asset record and
         * the error log.
         */
        private String contentId;
        /**
         * Page position the ad was built for, used for article analytics and the tablet scroll
         * state lookup.
         */
        private int position;

        FlowAdInteractionListener(ArticlesPagerAdapter adapter, MinimalLifecycleLayout container, int position) {
            adapterRef = new WeakReference<>(adapter);
            containerRef = new WeakReference<>(container);
            this.position = position;
        }
        @Override
        public void collapseAd(int position) {
            ArticlesPagerAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.articleViewListener.onAdCollapse();
            }
        }

        @Override
        public void onFlowAdReceived(String contentId) {
            ArticlesPagerAdapter adapter = adapterRef.get();
            MinimalLifecycleLayout container = containerRef.get();
            if (adapter != null && container != null) {
                this.contentId = contentId;
                ContentRetrievalListener<Content> standaloneRequester = new StandaloneNewsRetriever();
                boolean isProduction = ApiEnvironmentManager.isProduction(container.getContext());
                ContentApiKt.loadContent(isProduction, contentId, ContentRetriever.CachePolicy.PREFER_FRESH, standaloneRequester);
            }
        }

        /**
         * Inner, non-static class so it can read the outer listener's references, content id and
         * position.
         */
        private class StandaloneNewsRetriever implements ContentRetrievalListener<Content> {

            @Override
            public void onResponse(Content result) {
                ArticlesPagerAdapter adapter = adapterRef.get();
                MinimalLifecycleLayout container = containerRef.get();
                if (adapter != null && container != null) {
                    // Non-Article results are ignored and the page keeps its ad layout.
                    if (result instanceof Article) {
                        Article article = (Article) result;
                        AnalyticsUtility.setIsGetFlow();
                        AnalyticsUtility.trackArticle(article, "", article.getSectionPublicationName(), article.getClassification().getSubsection(), position, adapter.context, false, null);
                        UtilNews.rememberReadAsset(contentId);
                        // Built with isFlow true at the ad's own position, so a pending tablet
                        // scroll state for that page can apply.
                        ArticleView article_view = adapter.getArticleView(container.getContext(), article, position, true);
                        // The ad layout is replaced by the article inside the same
                        // MinimalLifecycleLayout, which then takes the article view as its
                        // lifecycle listener.
                        container.removeAllViews();
                        container.addView(article_view);
                        container.setLifecycleListener(article_view);
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                // Failures are only logged; the page keeps its ad layout.
                Log.d("ArticlesPagerAdapter", "Failed to retrieve Flow article with ID: " + contentId);
            }
        }
    }

    /**
     * Applies only to promo pages built after it is set.
     */
    public void setPaywallMeterMessageOnTouchListener(View.OnTouchListener paywallMeterMessageOnTouchListener) {
        this.paywallMeterMessageOnTouchListener = paywallMeterMessageOnTouchListener;
    }

}
