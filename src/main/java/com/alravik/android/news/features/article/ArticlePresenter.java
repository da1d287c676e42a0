/*
 * Drives an article screen. setView attaches a view and starts one of three loads: the view's
 * asset IDs, the popular-articles request, or the view's NavModuleContentLoader. Each load ends in
 * view.setData or view.showError. onPageSelected records the current content and looks up its
 * audio asynchronously, keeping only audio whose content id still matches the current page.
 * setupHeadsetVisibility then shows or hides the headset. onHearStoryClicked starts playback and
 * sets shouldPauseAudio, which pauseAudio later reads and clears. Paywall and landing-page
 * callbacks set analytics screen names where given and forward to the view.
 */
package com.alravik.android.news.features.article;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.Player;

import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.audioplayer.AudioPlayerUtil;
import com.alravik.android.audioplayer.models.ContentAudio;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.impl.ContentFeedImpl;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.asset_landing.AssetLandingPage;
import com.alravik.android.news.features.base.utils.NavModuleContentLoader;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.PaywallView;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.MultiLoader;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Presenter for an article page. Loads content from asset IDs, the popular articles request,
 * or a {@link NavModuleContentLoader}.
 */
public class ArticlePresenter implements AssetLandingPage.AssetLandingPageClickListener,
                                         PaywallView.CloseableInteractionHandler {

    /**
     * Set only by onPageSelected. While null, onShareClicked returns false; it also feeds the
     * premium paywall check and the audio id match.
     */
    public Content currentContent;
    /**
     * Cleared on every page change and set again only when fetched audio's content id equals the
     * current content's id.
     */
    public ContentAudio currentContentAudio;
    protected ArticleView view;
    private Context context;
    private GetPopularArticlesUseCase getPopularArticlesUseCase;
    private final SubscriptionMessagingHelper subscriptionMessagingHelper;
    /**
     * True only between a hear-story playback start and the next pauseAudio, so repeated
     * pauseAudio calls pause the player once.
     */
    private boolean shouldPauseAudio = false;

    /**
     * Provides a unidirectional pathway to the view. This allows the presenter to make updates to
     * the view while tightly managing the exact nature of the wiring between the view and
     * presenter.
     */
    public interface ArticleView {

        /**
         * Provide methods for updating the view with UI data available via the content as it is
         * loaded
         *
         * @param contents content data from the content API, broken out as a list of individual
         *                 content entities related to the article(s) the user is viewing
         */
        void setData(ContentFeed contents);

        void showError(Exception e);

        /**
         * Used as both text arguments of the ContentFeedImpl built from an asset-ID load.
         */
        String getCst();

        /**
         * Provide access to a list of asset IDs. If the view has asset IDs, they are loaded
         * instead of the content loader's feed.
         *
         * @return a list of asset guids, or null
         */
        List<String> getAssetIds();

        NavModuleContentLoader getContentLoader();

        void launchVideo(Video video);

        void launchVideoPlaylist(VideoPlaylist videoPlaylist);

        void launchGallery(AssetGallery gallery, String source);

        /**
         * Consulted only when the view has no non-empty asset ID list.
         */
        boolean isPopularSection();

        void updateHearThisStoryPlayer(Content content);

        void showHearStoryRegistrationBlocker();

        void changeTextSize();

        void share();

        void showHeadphoneTooltip(boolean registeredUser);

        void setHeadsetVisible(boolean visible);

        /**
         * The presenter's subscribe paths pass meterable true, except the abandon dialog path,
         * which passes false.
         */
        void onStartPaywallSubscribe(String buttonId, boolean isInductionSubscription, boolean showPaywall, boolean meterable, String location, String sequence);

        void onStartPaywallSignIn(String location);

        void onStartPaywallCreateAccount(String buttonId, String location);

        void onPaywallClose(String location);

        TransitionalItemProvider getItemProvider();

        /**
         * Called at the start of every onPageSelected, before any audio lookup.
         */
        void fetchTaboolaContent();
    }

    /**
     * Shared by loadArticles and getContentRetrievalListener. It reads the main feed from the
     * view's content loader and ignores the loader argument.
     */
    private MultiLoader.MultiLoaderListener contentRetrievalListener = new MultiLoader.MultiLoaderListener() {
        @Override
        public void onResponse(MultiLoader loader) {
            // After setView(null) the view is gone and results are dropped.
            if (view == null)
                return;

            ContentFeed contentFeed = view.getContentLoader().getMainFeed();
            if (contentFeed == null) {
                // A missing main feed is routed through onError, so the view gets showError
                // instead of setData(null).
                this.onError(loader, new Exception("Null main feed"));
                return;
            }
            view.setData(contentFeed);
        }

        @Override
        public void onError(MultiLoader loader, Exception e) {
            if (view != null)
                view.showError(e);
        }
    };

    public ArticlePresenter(Context context, GetPopularArticlesUseCase getPopularArticlesUseCase) {
        this.context = context;
        this.getPopularArticlesUseCase = getPopularArticlesUseCase;
        subscriptionMessagingHelper = new SubscriptionMessagingHelper(context);
    }

    /**
     * Pauses only when this presenter started playback; clearing the flag makes later calls do
     * nothing until onHearStoryClicked runs again.
     */
    public void pauseAudio(){
        if (shouldPauseAudio){
            AudioPlayerUtil.INSTANCE.pause();
            shouldPauseAudio = false;
        }
    }

    /**
     * Every non-null view triggers a fresh load. Priority is asset IDs, then the popular section,
     * then the nav loader. An empty asset list falls through to the next check, and a null view
     * only detaches.
     */
    public void setView(ArticleView view) {
        this.view = view;
        if (view != null) {
            //If the view has asset IDs, load those assets
            if (view.getAssetIds() != null && !view.getAssetIds().isEmpty()){
                loadAssets();
                return;
            }
            if (view.isPopularSection()) {
                loadPopularArticles();
                return;
            }
            loadArticles();
        }
    }

    // Fetches list of an asset's content
    private void loadAssets(){
        // The listener holds the view through a weak reference, so a pending request does not keep
        // the view reachable.
        ContentApiKt.loadContentsList(ApiEnvironmentManager.isProduction(context), view.getAssetIds(), ApplicationConfiguration.getAppConfig().getSiteCode(), ContentRetriever.CachePolicy.PREFER_FRESH, 300000L, true, false, new ContentListRetrievalListener(view));
    }

    // Fetches list of content for popularArticles
    private void loadPopularArticles() {
        String siteCode = ApplicationConfiguration.getAppConfig(context).getSiteCode();
        // Casts context to LifecycleOwner, so a context that is not one throws ClassCastException
        // here.
        getPopularArticlesUseCase.launchRequest(
                (LifecycleOwner) context, // context is expected to be a LifecycleOwner
                ApiEnvironmentManager.isProduction(context), // checking if prod
                new PopularContentRetrievalListener(view),
                ContentRetriever.CachePolicy.PREFER_FRESH,
                300000L,
                siteCode);

    }

    /**
     * Load or fetch data from the NavModuleContentLoader
     */
    private void loadArticles() {
        NavModuleContentLoader contentLoader = view.getContentLoader();
        // get is called before isSufficient. When the loader already has enough content, data is
        // set synchronously. Otherwise load delivers it later through contentRetrievalListener.
        contentLoader.get();
        if (contentLoader.isSufficient()) {
            view.setData(view.getContentLoader().getMainFeed());
        } else {
            contentLoader.load(ContentRetriever.CachePolicy.PREFER_FRESH, contentRetrievalListener);
        }
    }

    /**
     * Returns the same listener instance on each call, so outside loaders report to this
     * presenter's view.
     */
    public MultiLoader.MultiLoaderListener getContentRetrievalListener() {
        return contentRetrievalListener;
    }

    /**
     * False means nothing is showing yet. True is returned even with no view attached.
     */
    public boolean onShareClicked() {
        if (currentContent == null)
            return false;
        if (view != null)
            view.share();
        return true;
    }

    public boolean onChangeTextSizeClicked() {
        if (view != null)
            view.changeTextSize();
        return true;
    }

    /**
     * Menu entry: button id "freearticlemenuitem", location "navbar", meterable true, no sequence.
     * The premium flag comes from currentContent.
     */
    public boolean onSubscribeMenuButtonClicked() {
        if (view != null)
            view.onStartPaywallSubscribe("freearticlemenuitem", false, Utils.isPremiumPaywallBlock(context, currentContent), true, "navbar",null);
        return true;
    }

    /**
     * Abandon-dialog subscribe: meterable false and location "abandon-dialog".
     */
    public void onSubscribeClicked() {
        if (view != null)
            view.onStartPaywallSubscribe("abandondialog", false, Utils.isPremiumPaywallBlock(context, currentContent), false, "abandon-dialog",null);
    }

    public void onCloseClicked() {
        if (view != null)
            view.onPaywallClose("abandondialog");
    }
    
    /**
     * With access, playback starts only if audio was found for the current page; otherwise nothing
     * happens but true is still returned. Without access, the registration tooltip variant false
     * is shown.
     */
    public boolean onHearStoryClicked(Player.Listener listener) {
        if (SubscriptionManager.hasAccess(context)) {

            if (currentContentAudio != null) {
                AudioPlayerUtil.INSTANCE.play(context, currentContentAudio, currentContent);
                // The listener is attached after play, on the shared AudioPlayerUtil instance.
                AudioPlayerUtil.INSTANCE.addListener(listener);
                view.updateHearThisStoryPlayer(currentContent);
                // Marks playback as started by this presenter so pauseAudio will act on it.
                shouldPauseAudio = true;
            }

        } else {
            view.showHeadphoneTooltip(false);
        }

        return true;
    }

    public void onPageSelected(Content currentContent) {

        // The previous page's audio is cleared and the headset hidden before the async lookup, so
        // stale audio never shows for the new page.
        this.currentContent = currentContent;
        view.fetchTaboolaContent();
        currentContentAudio = null;
        view.setHeadsetVisible(false);

        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(context);
        if (appConfig.isHearStoryEnabled()) {
            // With hear-story premium-only enabled, audio is fetched only for premium content.
            // Example: feature on, premium-only on, a non-premium page matches neither branch, so
            // the headset stays hidden.
            if (appConfig.isHearStoryPremiumOnlyEnabled() && this.currentContent != null && this.currentContent.isPremiumContent()) {
                AudioPlayerUtil.INSTANCE.getAudio(currentContent, (contentAudio) -> {
                    if (contentAudio != null) {
                        // Drops a late result for a page the user has already left, because its
                        // content id no longer matches currentContent.
                        if (this.currentContent != null && this.currentContent.getId().equals(contentAudio.getContentId())) {
                            currentContentAudio = contentAudio;
                        }
                    }
                    // Runs even when no audio came back, which leaves the headset hidden.
                    setupHeadsetVisibility();
                });
            } else if (!appConfig.isHearStoryPremiumOnlyEnabled()){
                AudioPlayerUtil.INSTANCE.getAudio(currentContent, (contentAudio) -> {
                    if (contentAudio != null) {
                        if (this.currentContent != null && this.currentContent.getId().equals(contentAudio.getContentId())) {
                            currentContentAudio = contentAudio;
                        }
                    }
                    setupHeadsetVisibility();
                });
            }
        }
    }

    /**
     * Shows the headset only when the audio belongs to the current content. A first-time tooltip
     * is shown at most once per preference flag, one flag for users with access and one for users
     * without.
     */
    public void setupHeadsetVisibility() {
        if (view == null)
            return;

        if (currentContentAudio != null && currentContent != null && currentContent.getId().equals(currentContentAudio.getContentId())) {

            view.setHeadsetVisible(true);

            // Uses the application context for the access check, while the preferences calls use
            // the stored context.
            if (SubscriptionManager.hasAccess(context.getApplicationContext())) {
                if (!PreferencesManager.getRegisteredUserHasSeenHearThisStory(context)) {
                    view.showHeadphoneTooltip(true);
                    // The flag is saved right after showing, so the tooltip does not appear again
                    // on later pages or launches.
                    PreferencesManager.setRegisteredUserHasSeenHearThisStory(context, true);
                }

            } else {
                if (!PreferencesManager.getUnregisteredUserHasSeenHearThisStory(context)) {
                    view.showHeadphoneTooltip(false);
                    PreferencesManager.setUnregisteredUserHasSeenHearThisStory(context, true);
                }
            }

        } else {
            view.setHeadsetVisible(false);
        }
    }

    public void onFirstSwipe() {
        /* unused */
    }

    /**
     * Landing-page clicks are forwarded only while a view is attached.
     */
    @Override
    public void onLandingPageVideoClicked(Video video) {
        if (view != null)
            view.launchVideo(video);
    }

    @Override
    public void onLandingPageVideoPlaylistClicked(VideoPlaylist videoPlaylist) {
        if (view != null)
            view.launchVideoPlaylist(videoPlaylist);
    }

    @Override
    public void onLandingPageGalleryClicked(AssetGallery gallery, String source) {
        if (view != null)
            view.launchGallery(gallery, source);

    }

    @Override
    public void onLandingPagePromoClicked(Article relatedArticle) {
    }

    @Override
    public void onLandingPageImageClicked(Image image) {

    }

    /**
     * Screen and roadblock names update analytics only when non-empty. Screen
     * "subscribe_create_prompt" overrides the location with "paywall-registration". A null
     * sequence reaches the view as the string "null" through String.valueOf.
     */
    @Override
    public void onSubscribeClicked(String type, boolean isInductionSubscription,
                                   String screenName, String roadBlockName, String paywallLocation, CharSequence sequence) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }
        if (!roadBlockName.isEmpty()) {
            AnalyticsUtility.setRoadblockName(roadBlockName);
        }
        String location = paywallLocation;
        if (screenName.equals("subscribe_create_prompt")) location = "paywall-registration";
        view.onStartPaywallSubscribe(type, isInductionSubscription, Utils.isPremiumPaywallBlock(context, currentContent), true, location, String.valueOf(sequence));
    }

    /**
     * An empty screen name leaves the current analytics screen unchanged.
     */
    @Override
    public void onSignInClicked(String location, String screenName) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }
        view.onStartPaywallSignIn(location);
    }

    /**
     * An empty screen name leaves the current analytics screen unchanged.
     */
    @Override
    public void onCreateAccountClicked(String type, String location, String screenName) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }
        view.onStartPaywallCreateAccount(type, location);
    }

    /**
     * Besides closing, this records a promotion-close event with fixed "subscribelink" and
     * "metertoast" values.
     */
    @Override
    public void onCloseClicked(String location, String screenName) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }
        view.onPaywallClose(location);
        AnalyticsUtility.gaPromotionClose(context, "subscribelink", "metertoast");
    }

    /**
     * Static, with a weak view reference, so it holds neither the presenter nor the view. If the
     * view has been collected, responses and errors are dropped.
     */
    private static class ContentListRetrievalListener implements ContentRetrievalListener<List<Content>> {

        private WeakReference<ArticleView> ref;

        public ContentListRetrievalListener(ArticleView view) {
            ref = new WeakReference<>(view);
        }

        @Override
        public void onResponse(List<Content> contentList) {
            ArticleView articleView = ref.get();
            if (articleView != null) {
                // Builds the feed from the returned list, using the view's cst for both text
                // arguments.
                ContentFeed feed = new ContentFeedImpl(contentList, articleView.getCst(), articleView.getCst());
                articleView.setData(feed);
            }
        }

        @Override
        public void onError(Exception e) {
            ArticleView articleView = ref.get();
            if (articleView != null) {
                articleView.showError(e);

            }
        }
    }

    /**
     * Same weak-reference handling as ContentListRetrievalListener, for the popular-articles
     * request.
     */
    private static class PopularContentRetrievalListener implements ContentRetrievalListener<List<Content>> {

        private WeakReference<ArticleView> ref;

        public PopularContentRetrievalListener(ArticleView view) {
            ref = new WeakReference<>(view);
        }

        @Override
        public void onResponse(List<Content> contentList) {
            ArticleView articleView = ref.get();
            if (articleView != null) {
                // Popular results are wrapped in a feed labelled "News" instead of one built from
                // the view's cst.
                ContentFeed feed = new ContentFeedImpl(contentList, "News");
                articleView.setData(feed);
            }
        }

        @Override
        public void onError(Exception e) {
            ArticleView articleView = ref.get();
            if (articleView != null) {
                articleView.showError(e);

            }
        }
    }
}
