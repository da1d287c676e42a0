/*
 * Drives the news front screen by loading the feeds of a NavModule through a
 * NavModuleContentLoader and pushing the result, plus the shared image loader, into the attached
 * FrontActivity. Callbacks from cards, scrolling, swipe-to-refresh, onboarding, settings and the
 * Wear client all arrive here and are mostly forwarded to the activity when one is attached. It
 * also fetches breaking news on its own request and tracks which banner was closed. Shared state
 * (view, contentLoader, data, the static imageLoader) is set up by setView, which must run before
 * refreshContent or the lifecycle methods can do real work.
 */
package com.alravik.android.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle;
import com.alravik.android.content.news.articles.entities.BreakingNewsFeed;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.DayGalleryElement;
import com.alravik.android.content.news.articles.entities.NewsletterPublicationResponse;
import com.alravik.android.content.news.articles.entities.Promo;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.content.news.articles.impl.NewsletterSubscriptionRequest;
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;
import com.alravik.android.news.adapter.NativeScoresAdapter;
import com.alravik.android.news.entities.SavedArticles;
import com.alravik.android.news.features.saved.SavedContent;
import com.alravik.android.news.services.TopContentService;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.ui.fragment.FragmentSettings;
import com.alravik.android.news.ui.view.Front;
import com.alravik.android.news.features.base.view.SavedArticleIcon;
import com.alravik.android.news.ui.view.SectionView;
import com.alravik.android.news.features.onboarding.OnBoardingView;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.MemoryUtility;
import com.alravik.android.utils.MultiLoader;
import com.alravik.android.news.features.base.utils.NavModuleContentLoader;
import com.alravik.android.news.utils.NewsUiHelper;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements several listener interfaces so the activity, its views and the Wear client can all
 * call back into one presenter, which may outlive a single activity instance.
 */
public class FrontPresenter implements SharedPreferences.OnSharedPreferenceChangeListener, SwipeRefreshLayout.OnRefreshListener,
        GravityWell.GravityExpandListener, Front.FrontScrollListener, SectionView.SectionViewPresenter, OnBoardingView.OnBoardingInteractionListener,
        IconStatusUpdateRegistrationListener, ModuleClickListener, GoogleApiClient.ConnectionCallbacks {
    /**
     * Last feed handed to the view; setView reuses it instead of reloading when the module and
     * loader state allow.
     */
    protected ContentFeed data;
    /**
     * Replaced when the module changes, a refresh is forced or none exists yet; otherwise the same
     * loader is reloaded.
     */
    private NavModuleContentLoader contentLoader;
    private FrontActivity view;
    private NavModule navModule;
    /**
     * Static, so every presenter instance shares it; setView clears and replaces it each time it
     * decides to reload.
     */
    protected static CachingImageLoader imageLoader;
    private NativeScoresAdapter.BoxScoreListener boxScoreListener;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Set true only from the connected-nodes callback in onConnected, and passed to
     * displayOnBoarding.
     */
    private boolean isWearConnected;

    private SavedArticles savedArticles;
    private CancelableRequest activeRequestSavedArticles;
    private CancelableRequest activeBreakingNewsRequest;
    /**
     * Weak references so registered icons can still be garbage collected; onResume hands the set
     * to SavedContent.refreshIconSet.
     */
    private Set<WeakReference<SavedArticleIcon>> savedArticleIcons;
    private long latestBreakingNews;
    /**
     * onResponse shows an article only when its id differs from previousBreakingNews, and
     * onBreakingNewsBannerClose copies this value there, so a closed banner is not shown again.
     */
    private String currentBreakingNews = "-1";
    private String previousBreakingNews = "-2";

    /**
     * While true, onGravityAdShouldExpand does nothing; onStart and onNavigateWithinActivity reset
     * it to false.
     */
    private boolean suppressGravity = false;
    /**
     * When true, onFeedsComplete pushes the feed to the view even if the loader reports no change;
     * the first load of an initial launch sets it, refreshContent clears it.
     */
    private boolean forceDataSet;

    /**
     * Number of milliseconds to cache data so we don't constantly refresh it from the cache.  Will be used to see
     * if we should check the cache again for fresh data.  1 hour currently
     */
    private final long cacheTimeOut = 1 * 60 * 60 * 1000;
    /**
     * Starts at 0, so isStale is true until the first load finishes, because now minus 0 far
     * exceeds 3,600,000 ms.
     */
    private long lastUpdatedTime = 0;
    private boolean fromInitialLaunch;

    public FrontPresenter() {
        isWearConnected = false;
        savedArticleIcons = new HashSet<>();
    }

    /**
     * True while view is the attached activity; a newer instance may have attached since.
     */
    public boolean isAttached(FrontActivity view) {
        // Reference comparison: only the exact activity instance passed to setView counts as
        // attached.
        return this.view == view;
    }

    /**
     * Reloads when a refresh is forced, nothing is loaded yet, the module differs from the stored
     * one, or the existing loader never completed; otherwise it redisplays the cached data.
     */
    public void setView(FrontActivity view, NavModule navModule, boolean forceRefresh) {
        this.view = view;
        // With a null view or module nothing happens, and the stored navModule is left unchanged.
        if (this.view != null && navModule != null) {
            fromInitialLaunch = view.getIntent().getBooleanExtra(StringTags.FROM_INITIAL_LAUNCH, false);
            // These two run on every attach, even when cached data is reused.
            connectToWear();
            loadBreakingNews();

            // The module check compares references, so an equal but distinct NavModule object
            // still triggers a reload.
            if (forceRefresh || data == null || this.navModule != navModule || (contentLoader != null && !contentLoader.isComplete())) {
                if (imageLoader != null) imageLoader.clearCache();
                // A fresh image loader is built, sized by MemoryUtility.getSizeOfPortionOfMem with
                // arguments 1 and 4.
                imageLoader = ImageRetriever.createImageLoader(MemoryUtility.getSizeOfPortionOfMem(view.getApplicationContext(), 1, 4));

                // A load already running for the same module is left alone; its
                // ContentFeedsListener will deliver the result.
                if (!forceRefresh && contentLoader != null && contentLoader.isInProgress() && this.navModule == navModule) {
                    // the running load for this module keeps going
                } else {
                    // Clears the list before loading so stale content from another module is not
                    // shown under the spinner.
                    view.setData(null, imageLoader);
                    // A new loader is built for a forced refresh, a first load or a module change;
                    // otherwise the existing loader for this module is reused.
                    if (forceRefresh || contentLoader == null || this.navModule != navModule) {
                        final NavModuleContentLoader.Builder builder = new NavModuleContentLoader.Builder(view.getApplicationContext(), navModule);
                        contentLoader = builder.build();
                    } else if (contentLoader.isInProgress()) {
                        contentLoader.cancel();
                    }
                    view.showLoading();
                    // On an initial launch the first result must reach the view even if the loader
                    // considers it unchanged.
                    forceDataSet = fromInitialLaunch;
                    contentLoader.load(ContentRetriever.CachePolicy.STRICT_FRESHNESS, new ContentFeedsListener());
                }
            } else {
                // Nothing to reload: the cached feed is shown again with the current image loader.
                view.setData(data, imageLoader);
                view.hideLoading();
            }
            view.updateNav();
            // Stored only after the comparisons above, so they saw the previously displayed
            // module.
            this.navModule = navModule;
        }
    }

    /**
     * Dispatches by runtime type, and the first matching instanceof wins, so reordering changes
     * which launcher handles content that matches several types; content matching none of them is
     * ignored.
     */
    @Override
    public void onContentClicked(final Content content, final View view, final int position, final String template, final String cardType, final String sectionModuleName) {
        if (this.view != null) {
            if (content instanceof VrVideo) {
                this.view.launchVrVideo((VrVideo) content, position, template, cardType);
            } else if (content instanceof Video) {
                this.view.launchVideo((Video) content, position, template, cardType);
            } else if (content instanceof AssetGallery) {
                this.view.launchGallery((AssetGallery) content, position, template, cardType);
            } else if (content instanceof Promo) {
                this.view.launchPromo((Promo) content);
            } else if (content instanceof VideoPlaylist) {
                this.view.launchVideoPlaylist((VideoPlaylist) content, position, template, cardType);
            } else if (content instanceof Article) {
                this.view.launchArticle((Article) content, template, cardType, sectionModuleName);
            }
        }
    }

    @Override
    public void onDayGalleryClicked(final DayGalleryElement dayGallery, final View view) {
        if (this.view != null) {
            this.view.launchDayGallery(dayGallery);
        }
    }

    /**
     * Toggles the saved state of the content id and tracks analytics only when saving; the clicked
     * view must be a SavedArticleIcon, since it is cast to one to redraw itself.
     */
    @Override
    public void onSaveClicked(Content content, View view) {
        if (SavedContent.containsKey(content.getId())) {
            SavedContent.remove(content.getId());
        } else {
            AnalyticsUtility.trackGenericEvent("Saved Article | Section Front", view.getContext());
            SavedContent.put(content.getId());
        }
        final SavedArticleIcon icon = (SavedArticleIcon) view;
        icon.updateImage();
    }

    @Override
    public void onShareClicked(final Content content, final View view) {
        if (this.view != null) {
            this.view.shareContent(content);
        }
    }

    @Override
    public void onWeatherClicked(final View v) {
        if (view != null) {
            view.launchWeather();
        }
    }

    @Override
    public void onScoresClicked(final String leagueName) {
        if (view != null) {
            view.launchScores(leagueName);
        }
    }

    @Override
    public void onBoxScoreClicked(final String eventLink, final String leagueName) {
        if (view != null) {
            view.launchBoxScore(eventLink, leagueName);
        }
    }

    /**
     * Icons are held weakly, so registering does not keep a card alive; the same icon registered
     * twice gets two entries because each WeakReference is a new object.
     */
    @Override
    public void registerForSavedArticleUpdates(SavedArticleIcon view) {
        WeakReference<SavedArticleIcon> ref = new WeakReference<>(view);
        savedArticleIcons.add(ref);
    }

    @Override
    public void onRefresh() {
        if (view != null) {
            AnalyticsUtility.trackGenericEvent("Refresh Content", view.getApplicationContext());
            refreshContent();
        }
    }

    /**
     * Cancels any running load, then reloads with the REFRESH policy; it relies on setView having
     * created contentLoader.
     */
    private void refreshContent() {
        if (contentLoader != null && contentLoader.isInProgress()) {
            contentLoader.cancel();
        }

        if (view != null) {
            view.showLoading();
        }

        // Cleared so a refresh that brings nothing new only hides the spinner and keeps the
        // displayed content.
        forceDataSet = false;
        contentLoader.load(ContentRetriever.CachePolicy.REFRESH, new ContentFeedsListener());

        // The pending breaking news request is cancelled before a new one is issued, so a stale
        // response cannot arrive after the fresh one.
        if (activeBreakingNewsRequest != null) {
            activeBreakingNewsRequest.cancel();
        }
        loadBreakingNews();
    }

    /**
     * Maps how far the first row has scrolled to a toolbar transition value; once any later row is
     * first, the toolbar is fully transitioned.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView) {
        if (view != null) {
            int position = recyclerView.getChildPosition(recyclerView.getChildAt(0));

            if (position == 0) {
                recyclerView.getChildAt(0).getTop();
                // Example: top -50 and height 300 give -50 * -3 / 300 = 0.5; the value reaches 1
                // once a third of the row has scrolled off, and is 0 at rest.
                float progress = recyclerView.getChildAt(0).getTop() * -3F / recyclerView.getChildAt(0).getHeight();
                view.transitionToolbar(progress);
            } else {
                view.transitionToolbar(1F);
            }
        }
    }

    /**
     * The production flag from ApiEnvironmentManager picks the API environment; the returned
     * handle is kept so refreshContent can cancel it.
     */
    private void loadBreakingNews() {
        activeBreakingNewsRequest = ContentApiKt.loadBreakingNews(ApiEnvironmentManager.isProduction(view.getApplicationContext()), new BreakingNewsRetriever(this, view));
    }

    /**
     * Static and holding only weak references, so an in-flight request keeps neither the presenter
     * nor the activity alive.
     */
    private static class BreakingNewsRetriever implements ContentRetrievalListener<BreakingNewsFeed> {
        private final WeakReference<FrontPresenter> ref;
        private final WeakReference<FrontActivity> view;

        public BreakingNewsRetriever(final FrontPresenter presenter, final FrontActivity view) {
            ref = new WeakReference<>(presenter);
            this.view = new WeakReference<>(view);
        }

        @Override
        public void onResponse(final BreakingNewsFeed data) {
            // The list from the feed is sorted in place with the breaking news comparator, and its
            // first element is the one displayed.
            List<? extends BreakingNewsArticle> breakingArticles = data.getBreakingNewsArticles();
            if (breakingArticles.size() > 0) {
                if (breakingArticles.size() > 1) {
                    Collections.sort(breakingArticles, NewsUiHelper.getBreakingNewsComparator());
                }
                BreakingNewsArticle breaking = breakingArticles.get(0);

                FrontPresenter presenter = ref.get();
                FrontActivity view = this.view.get();
                // Objects.equals tolerates null ids; a banner whose id matches the last closed one
                // is neither shown nor recorded.
                if (presenter != null && view != null && !java.util.Objects.equals(breaking.getId(), presenter.previousBreakingNews)) {
                    if (view != null) {
                        view.showBreakingNews(breaking);
                    }
                    presenter.currentBreakingNews = breaking.getId();
                }
            } else if (this.view.get() != null) {
                this.view.get().hideBreakingNews();
            }
        }

        @Override
        public void onError(final Exception e) {
            // A failed request hides the banner instead of leaving an outdated one up.
            if (view.get() != null) {
                view.get().hideBreakingNews();
            }
        }
    }

    /**
     * Clears the initial-launch flag, asks for a non-user, non-animated Gravity ad expansion and
     * refreshes the front's Gravity cache.
     */
    public void onStart() {
        if (view != null) {
            suppressGravity = false;
            clearFromInitialLaunch();
            if (!suppressGravity) {
                view.maybeExpandGravityAd(false,false);
            }

            view.refreshFrontGravityCache();
        }
    }

    /**
     * Refreshes when data is older than an hour, then registers the preference listener that
     * onPause removes, so the two calls must stay paired.
     */
    public void onResume() {
        if (isStale()) {
            refreshContent();
        }

        if (view != null) {
            view.refreshAds();
            final SharedPreferences sharedPreferences = PreferencesSynchKeeper.getSharedPreferences(view.getApplicationContext());
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);

            if (!OnBoardingView.isOnBoardingAcknowledged(view.getApplicationContext())) {
                view.displayOnBoarding(isWearConnected);
            }

            // Lets saved-article icons reflect saves or removals made while this screen was in the
            // background.
            SavedContent.refreshIconSet(savedArticleIcons);
        }
    }

    public void onPause() {
        if (view != null) {
            final SharedPreferences sharedPreferences = PreferencesSynchKeeper.getSharedPreferences(view.getApplicationContext());
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Stale only when no load is running and the last completion is over an hour old; a load
     * finished at T is still fresh at T+59 min and stale at T+61 min.
     */
    private boolean isStale() {
        return ((contentLoader == null || !contentLoader.isInProgress()) && (System.currentTimeMillis() - lastUpdatedTime) > cacheTimeOut);
    }

    /**
     * Re-attaches the same activity with whatever module it now reports, which reloads if that
     * module changed.
     */
    public void onNavigateWithinActivity(boolean forceRefresh) {
        suppressGravity = false;
        if (view != null) {
            setView(view, view.getCurrentModule(), forceRefresh);
        }
    }

    /**
     * Overwrites the extra with false and sets the intent back, so a later setView reading
     * getIntent no longer treats the launch as initial.
     */
    public void clearFromInitialLaunch() {
        fromInitialLaunch = false;
        Intent initialIntent = view.getIntent();
        initialIntent.removeExtra(StringTags.FROM_INITIAL_LAUNCH);
        initialIntent.putExtra(StringTags.FROM_INITIAL_LAUNCH, false);
        view.setIntent(initialIntent);
    }

    //region GoogleApiClient stuff
    @Override
    public void onConnected(Bundle bundle) {
        // Asks for connected Wear nodes; the onboarding with the Wear flag appears only when at
        // least one node exists, onboarding is eligible and the isUsat resource is true.
        if (view != null && mGoogleApiClient.isConnected()) {
            Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>() {
                @Override
                public void onResult(final NodeApi.GetConnectedNodesResult nodes) {
                    if (nodes.getNodes().size() > 0) {
                        if (OnBoardingView.isEligibleForDisplay(view.getApplicationContext())) {
                            final boolean isUsat = view.getApplicationContext().getResources().getBoolean(com.alravik.android.news.R.bool.isUsat);
                            if (isUsat) {
                                isWearConnected = true;
                                view.displayOnBoarding(isWearConnected);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("FrontPresenter", "onConnectionSuspended: ");
    }

    /**
     * Drops the old client's callbacks and disconnects it first, so repeated setView calls do not
     * leave earlier clients calling onConnected; connect is asynchronous.
     */
    private void connectToWear() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(view.getApplicationContext())
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .build();
        mGoogleApiClient.connect();
    }

    //endregion

    //region Shared Preference changed callback


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (view != null) {
            if (key.equals(view.getResources().getString(FragmentSettings.PreferencesEnum.WEAR_NOTIFICATION_PREF.getPrefKeyResId())) ||
                    key.equals(view.getResources().getString(FragmentSettings.PreferencesEnum.WEAR_NOTIFICATION_MORNING_PREF.getPrefKeyResId())) ||
                    key.equals(view.getResources().getString(FragmentSettings.PreferencesEnum.WEAR_NOTIFICATION_EVENING_PREF.getPrefKeyResId()))) {

                final Context context = view.getApplicationContext();
                final Boolean process = PreferencesManager.getWearableNotificationActive(view);
                TopContentService.setServiceAlarm(context, process);

            }
        }
    }
    //endregion


    @Override
    public void onGravityAdShouldExpand(final boolean userInvoked, final boolean animate) {
        if (view != null && !suppressGravity) {
            view.maybeExpandGravityAd(userInvoked, animate);
        }
    }

    /**
     * Remembers the closed banner so the next breaking news response with the same id is skipped.
     */
    public void onBreakingNewsBannerClose() {
        previousBreakingNews = currentBreakingNews;
    }

    @Override
    public void onDone() {
        if (view != null) {
            OnBoardingView.setOnBoardingAcknowledged(view.getApplicationContext());
            view.invalidateNavDrawer();
            view.removeOnBoardingView();
            if (PreferencesManager.getPublicationSelectedId(view) != -1) {
                refreshContent();
            }
        }
    }

    /**
     * The timestamp is updated even without a view, which resets the staleness clock.
     */
    public void onFeedsComplete(MultiLoader feeds) {
        Log.d("FrontPresenter", "onFeedsComplete");
        lastUpdatedTime = System.currentTimeMillis();
        if (view != null) {
            // The article list is always updated, but the displayed feed changes only when the
            // loader reports new content or forceDataSet is set; otherwise just the spinner is
            // hidden.
            view.articles = contentLoader.getMainFeed().getContents();
            if (contentLoader.isChanged() || forceDataSet) {
                data = contentLoader.getMainFeed();
                view.setData(data, imageLoader);
                view.hideLoading();
                view.hideLoadingError();
            } else {
                view.hideLoading();
            }
        }
    }

    @Override
    public void onKeyboardNotNeeded() {
        if (view != null) {
            view.hideKeyboard();
        }
    }

    /**
     * Falls back to whatever main feed the loader still holds; with none, data is cleared so the
     * next setView reloads and the error state is shown.
     */
    public void onContentFeedError(MultiLoader feeds, Exception e) {
        ContentFeed backupData = contentLoader.getMainFeed();
        if (view != null) {
            view.hideLoading();
            if (backupData == null) {
                data = null;
                view.showLoadingError();
            } else {
                data = backupData;
                view.setData(backupData, imageLoader);
                view.hideLoadingError();
            }
        }
    }

    @Override
    public void navigateToNavModule(NavModule navModule, boolean forceRefresh) {
        if (view != null) {
            view.navigateTo(navModule, forceRefresh);
        }
    }

    /**
     * The response is ignored and errors are only printed, so sign-up failures are not reported to
     * the user.
     */
    private static class NewsletterSubscriptionListener implements ContentRetrievalListener<NewsletterPublicationResponse> {
        private WeakReference<FrontPresenter> presenterRef;

        public NewsletterSubscriptionListener(final FrontPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onResponse(final NewsletterPublicationResponse data) {
            // no-op
        }

        @Override
        public void onError(final Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void signUpForNewsLetter(String email, String buCode, String newsletterListCode, String signupUrl) {
        if (view != null) {
            NewsContent.subscribeToNewsLetter(view.getApplicationContext(), signupUrl, new NewsletterSubscriptionRequest(email, buCode, new NewsletterSubscriptionRequest.PublicationList(newsletterListCode, true)), new
                    NewsletterSubscriptionListener(this));
        }
    }

    @Override
    public void removeSectionModule(int position) {
        if (view != null) {
            view.removeChildAtPosition(position);
        }
    }

    @Override
    public void invalidateNavDrawer() {
        if (view != null) {
            view.invalidateNavDrawer();
        }
    }

    /**
     * Inner, not static, so it reaches the presenter's loader and view; each load gets a new
     * instance that forwards to onFeedsComplete or onContentFeedError.
     */
    private class ContentFeedsListener implements MultiLoader.MultiLoaderListener {

        @Override
        public void onResponse(final MultiLoader data) {
            onFeedsComplete(data);
        }

        @Override
        public void onError(final MultiLoader data, final Exception e) {
            onContentFeedError(data, e);
        }
    }
}
