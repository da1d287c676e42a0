/*
 * Shows one article as a scrolling list inside this view, with an optional app bar, a progress
 * spinner and a paywall blocker overlay. setArticleInfo stores the display settings and restarts
 * market-access watching. If the article's assets are not yet populated, it requests them and
 * replays itself through AssetPopulateListener with forceProcessIncomplete set to true. Otherwise
 * it posts the article to articleMutableLiveData and, for non-live articles, builds a
 * PhoneArticleAdapter straight away. Once attached to a window, the view observes that LiveData. A
 * LiveStoryArticle gets an ArticleViewViewModel whose UI state drives the Compose view, and that
 * view asks for the adapter through a callback; other articles redraw their topic row when
 * followed topics change. The blocker shows only while showPaywall is true and the market-access
 * LiveData has not granted access, and every observer registered with observeForever is removed
 * again in onDetachedFromWindow or cleanMarketAccess.
 */
package com.alravik.android.news.features.article.view;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.news.FollowedTopic;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.LivePostArticle;
import com.alravik.android.content.news.articles.entities.LiveStoryArticle;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.Topper;
import com.alravik.android.news.features.FeedRecAiUseCase;
import com.alravik.android.news.features.article.ArticleAdapter;
import com.alravik.android.news.features.article.ArticleViewModel;
import com.alravik.android.news.features.article.ArticleViewViewModel;
import com.alravik.android.news.features.article.PhoneArticleAdapter;
import com.alravik.android.news.features.article.contributors.ContributorsDisplayUseCase;
import com.alravik.android.news.features.article.livepost.LivePostContentRetriever;
import com.alravik.android.news.features.article.livepost.LiveStoryAdInserter;
import com.alravik.android.news.features.article.morelikethis.MoreLikeThisParseLyUseCase;
import com.alravik.android.news.features.article.morelikethis.TrainParselyProfileUseCase;
import com.alravik.android.news.features.article.utils.LocalHrefLinkClickHandler;
import com.alravik.android.news.features.base.utils.MinimalLifecycleListener;
import com.alravik.android.news.features.base.utils.ReaderProfileRepositoryOld;
import com.alravik.android.news.features.base.utils.TopicsUtilsKt;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.FollowTopicButton;
import com.alravik.android.news.features.base.view.PaywallBlockerModal;
import com.alravik.android.news.features.base.view.PaywallView;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.news.features.my_topics.TopicButtonInteractionController;
import com.alravik.android.news.features.my_topics.TopicButtonInteractionControllerAssistedFactory;
import com.alravik.android.news.features.notifications.AlertTagsRepository;
import com.alravik.android.news.features.topic_front.ActivityTopic;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.domain.WatchMarketAccessUseCase;
import com.alravik.android.utils.Network;
import com.alravik.android.utils.UserAgentUseCase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Article View is meant to display an individual native article.
 */
public class ArticleView extends Hilt_ArticleView implements MinimalLifecycleListener, LocalHrefLinkClickHandler, LiveStory.LivePostToggler {

    /**
     * Provides the followed-topics LiveData that non-live articles observe, and is passed into the
     * live story view model factory.
     */
    @Inject
    AlertTagsRepository alertTagsRepository;
    /**
     * Invoked with the article's site code; resetMarketAccessLiveData converts the returned flow
     * to LiveData to learn whether the user may read that market.
     */
    @Inject
    WatchMarketAccessUseCase watchMarketAccessUseCase;
    /**
     * Executed on every createAdapter call, and the result is handed to the new adapter.
     */
    @Inject
    UserAgentUseCase userAgentUseCase;
    @Inject
    SubscriptionRepository subscriptionRepository;
    /**
     * Only used as an argument to the live story view model factory.
     */
    @Inject
    IAnalyticsService analyticsService;

    /**
     * Copied from the article in setArticleInfo; selects which market access is watched and is
     * echoed in log lines.
     */
    private String siteCode;
    private String originatingSection;
    protected AppBarLayout appBarLayout;
    /**
     * Stays null until createAdapter runs. For a live story that only happens when the Compose
     * view calls the adapter factory, so onPause and onResume return early while it is null.
     */
    private ArticleAdapter adapter;
    private FrameLayout contentFrame;
    /**
     * Copies of the last setArticleInfo arguments; createAdapter reads these fields rather than
     * taking them as parameters.
     */
    private List<Content> relatedContent;
    private String frontAssignment;
    private Topper topper;
    private ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener;
    private FollowTopicButton.PreConditionClickListener preConditionClickListener;
    @Inject
    ContributorsDisplayUseCase contributorsDisplayUseCase;

    private boolean isPaywallForceAppended;

    private boolean isFlowAd;
    @Inject
    TrainParselyProfileUseCase trainParselyProfileUseCase;
    @Inject
    MoreLikeThisParseLyUseCase moreLikeThisParseLyUseCase;
    /**
     * Assigned in init; updatePaywallBlockerShown toggles its visibility between VISIBLE and GONE.
     */
    protected PaywallBlockerModal paywallBlockerModal;
    /**
     * Last result of shouldShowPaywall; createAdapter and the live story adapter callback pass it
     * to each new adapter.
     */
    private boolean paywallBlockerShown;
    private PaywallView.InteractionHandler paywallInteractionListener;

    @Inject
    CoroutineDispatcher backgroundDispatcher;

    /**
     * Set only by the public setArticleInfo and passed to the live story view model factory when
     * the article is observed.
     */
    private String deepLinkUrl;
    private ArticleViewViewModel articleViewViewModel;
    private ArticleAdapter.ArticleViewListener articleViewListener;
    protected ProgressBar progressBar;
    /**
     * Set from Utils.showPaywallBlockingModal in setArticleInfo, and also overwritten with
     * paywallBlockerShown whenever watchMarketAccess finds a market-access LiveData.
     */
    private boolean showPaywall = false;
    /**
     * Assigned only when showPaywall is true; createAdapter reads it only when hasPaywall is true,
     * to pick the premium gpsSource.
     */
    private boolean isPremium;
    @Inject
    TopicButtonInteractionControllerAssistedFactory topicButtonInteractionControllerAssistedFactory;
    /**
     * Rebuilt on every setArticleInfo call; null when the article has no followable topic, and the
     * live story follow callback checks for that.
     */
    private TopicButtonInteractionController topicButtonInteractionController;
    private Topic topic;
    /**
     * Per-instance number from getNextId, prefixed to every log line so messages from several
     * ArticleViews can be told apart.
     */
    private int id;
    private RecyclerView recyclerView;
    /**
     * Recreated from the current ad configuration on each setArticleInfo call before any adapter
     * is built with it.
     */
    LiveStoryAdInserter liveStoryAdInserter;
    @Inject
    LivePostContentRetriever.LivePostContentRetrieverAssistedFactory livePostContentRetrieverAssistedFactory;
    /**
     * distinctUntilChanged over articleMutableLiveData, so posting an article equal to the current
     * one does not run articleObserver again and rebuild the live story view model.
     */
    private LiveData<Article> distinctArticleLiveData;
    /**
     * Re-renders the Compose live story view for each UI state; it is kept in a field so
     * onDetachedFromWindow can unregister it.
     */
    private Observer<ArticleViewViewModel.UIState> livePostObserver;
    private LiveData<ArticleViewViewModel.UIState> uiStateLiveData;
    /**
     * Kept in a field only so onDetachedFromWindow can remove it from the repository's LiveData.
     */
    private Observer<List<FollowedTopic>> followedTopicObserver;

    private ComposeView composeView;
    private final static String LOG_TAG = "NAPPS-2713";

    /**
     * True if the user has access to the article's market
     */
    private boolean hasAccessToArticle = false;

    /**
     * Ignores null emissions. Each non-null value updates hasAccessToArticle and recomputes
     * blocker visibility, so access granted while the view is shown hides the blocker.
     */
    private final Observer<Boolean> articleMarketAccessObserver = hasAccess -> {
        if (hasAccess != null) {
            log("hasAccessObserver(" + hasAccess + ")");
            hasAccessToArticle = hasAccess;
            updatePaywallBlockerShown();
        }
    };
    /**
     * Null when the article has no site code, and after cleanMarketAccess has unregistered it.
     */
    private LiveData<Boolean> articleMarketAccess = null;

    /**
     * Worked cases: if showPaywall is true and hasAccessToArticle is false, the result is true. If
     * access is then granted, the same call returns false.
     */
    private boolean shouldShowPaywall() {
        log("shouldShowPaywall: " + showPaywall + " " + !hasAccessToArticle);
        return showPaywall && !hasAccessToArticle;
    }

    /**
     * Starts at false and is set to true by postValue each time createAdapter runs; postValue
     * delivers on the main thread, so observers see it after the current call returns.
     */
    private final MutableLiveData<Boolean> adapterPopulatedMutableLiveData = new MutableLiveData<>(false);
    public LiveData<Boolean> adapterPopulatedLiveData = adapterPopulatedMutableLiveData;
    /**
     * Receives only articles that are ready to display; nothing reacts to it until
     * onAttachedToWindow registers articleObserver.
     */
    private final MutableLiveData<Article> articleMutableLiveData = new MutableLiveData<>();
    private Observer<Article> articleObserver;

    /**
     * Every constructor finishes with init, so the child views are found before any setter can use
     * them.
     */
    public ArticleView(Context context) {
        super(context);
        init();
    }

    public ArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArticleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setFollowTopicPreConditionListener(FollowTopicButton.PreConditionClickListener clickListener) {
        this.preConditionClickListener = clickListener;
    }

    /**
     * Relies on articleViewViewModel, which onAttachedToWindow assigns only for a
     * LiveStoryArticle; the live story adapter routes here through livePostToggler.
     */
    @Override
    public void toggleLivePost(LivePostArticle data, boolean isLikelyExpanded) {
        articleViewViewModel.toggleLivePost(data, isLikelyExpanded);
    }

    /**
     * An interface to hook into the completion of article info population.
     */
    public interface ArticleInfoCompletion {
        /**
         * Called synchronously at the end of setArticleInfo. For an incomplete article, it is
         * called only after the population request answers and the call is replayed.
         */
        void onArticleInfoComplete(Article article);
    }

    /**
     * A listener to listen for incomplete article completion
     */
    private class AssetPopulateListener implements ContentRetrievalListener<Content> {

        /**
         * Holds every setArticleInfo argument so the call can be replayed unchanged once
         * population finishes.
         */
        Article article;
        List<Content> relatedContent;
        String originatingSection;
        boolean isPaywallForceAppended;
        boolean isFlowAd;
        String frontAssignment;
        ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener;
        ArticleView.ArticleInfoCompletion articleInfoCompletion;

        AssetPopulateListener(Article article,
                              List<Content> relatedContent,
                              String originatingSection,
                              boolean isPaywallForceAppended,
                              boolean isFlowAd, String frontAssignment,
                              ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener,
                              ArticleView.ArticleInfoCompletion articleInfoCompletion) {
            this.article = article;
            this.relatedContent = relatedContent;
            this.originatingSection = originatingSection;
            this.isPaywallForceAppended = isPaywallForceAppended;
            this.isFlowAd = isFlowAd;
            this.frontAssignment = frontAssignment;
            this.onTopicFollowListener = onTopicFollowListener;
            this.articleInfoCompletion = articleInfoCompletion;
        }

        /**
         * The returned content is ignored. The original article is replayed with
         * forceProcessIncomplete set to true, so rendering goes ahead and no second population
         * request is made.
         */
        @Override
        public void onResponse(@org.jetbrains.annotations.Nullable Content content) {
            ArticleView.this.setArticleInfo(article, relatedContent, originatingSection, isPaywallForceAppended, isFlowAd, frontAssignment, onTopicFollowListener, true, articleInfoCompletion);
        }

        @Override
        public void onError(@org.jetbrains.annotations.Nullable Exception e) {
            // A failed population also replays with forceProcessIncomplete set to true, so the
            // view renders whatever the article holds instead of leaving the spinner up.
            ArticleView.this.setArticleInfo(article, relatedContent, originatingSection, isPaywallForceAppended, isFlowAd, frontAssignment, onTopicFollowListener, true, articleInfoCompletion);
        }
    }

    /**
     * Inflate the layout of ArticleView and initialize the RecyclerView with its LayoutManager.
     */
    private void init() {
        // Inflates with this view as the root, so the inflated children become children of
        // ArticleView.
        LayoutInflater.from(getContext()).inflate(R.layout.follow_topic_content_view, this);

        appBarLayout = findViewById(R.id.app_bar_layout);
        contentFrame = findViewById(R.id.content_frame);
        id = getNextId();

        // Inflated with attachToRoot false and then added by hand, so the article layout is sized
        // by contentFrame.
        View article = LayoutInflater.from(getContext()).inflate(R.layout.native_article, contentFrame, false);
        contentFrame.addView(article);

        composeView = findViewById(R.id.compose);

        recyclerView = findViewById(R.id.recycler_article);
        // getRecyclerViewState and restoreRecyclerViewState cast the layout manager to
        // LinearLayoutManager, so any replacement here must remain one.
        recyclerView.setLayoutManager(new PreCachingLayoutManager(getContext()));
        // With no item animator, notifyItemChanged in the followed-topics observer redraws the
        // topic row in place without a change animation.
        recyclerView.setItemAnimator(null);
        // Lets the RecyclerView take focus before offering it to its children.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        paywallBlockerModal = findViewById(R.id.paywall_blocker_modal);
        progressBar = findViewById(R.id.progress_bar);
    }

    /**
     * Initializes ArticleView with data to retrieve and display an article.
     *
     * @param article             to be requested and displayed
     * @param relatedContent      that will be presented at the bottom of the article
     * @param originatingSection  that initiated the display of the article
     * @param isPaywallForceAppended    whether to include the paywall.
     * @param onTopicFollowListener Listener to handle follow topic change states
     * @param completion   A callback to do custom processing of article info. Nullable.
     */
    public void setArticleInfo(Article article,
                               List<Content> relatedContent,
                               String originatingSection,
                               boolean isPaywallForceAppended,
                               boolean isFlowAd,
                               String frontAssignment,
                               ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener,
                               ArticleView.ArticleInfoCompletion completion,
                               String deeplinkSection) {

        // Stored before delegating, so it is already in place when articleObserver builds the live
        // story view model after the article is posted.
        deepLinkUrl = deeplinkSection;
        // Passing false means an article whose assets are not populated is fetched first and then
        // replayed.
        setArticleInfo(article, relatedContent, originatingSection, isPaywallForceAppended, isFlowAd, frontAssignment, onTopicFollowListener, false, completion);
    }

    /**
     * Builds a new PhoneArticleAdapter from the stored fields and reapplies any listeners set
     * earlier. Non-live articles call it from setArticleInfo, and live stories call it from the
     * Compose adapter callback.
     */
    private void createAdapter(Article article,
                               Boolean hasPaywall,
                               ArticleViewViewModel.LiveStoryHeadlineData liveStoryHeadlineData){
        adapter = new PhoneArticleAdapter(getContext(), article, relatedContent, isPaywallForceAppended, isFlowAd,
                paywallBlockerShown, originatingSection, frontAssignment, topper, preConditionClickListener, this,
                moreLikeThisParseLyUseCase, contributorsDisplayUseCase, backgroundDispatcher, subscriptionRepository,
                liveStoryHeadlineData,
                liveStoryAdInserter, userAgentUseCase.execute(Unit.INSTANCE));
        // The gpsSource is chosen in priority order. Premium wins first; then registration
        // required or a visible register-for-more option; then metered content. If none of these
        // applies, gpsSource is not set here. Callers pass primitive booleans, so the Boolean
        // unboxing here gets a value.
        if(hasPaywall) {
            adapter.getViewModel().hasPaywall = true;
            if (isPremium) {
                adapter.getViewModel().gpsSource = "CPNINLROADBLOCK";


            }else if (article.isRegistrationRequired() || paywallBlockerModal.getPaywallView().binding.getPaywallViewModel().registerForMoreVisible) {
                adapter.getViewModel().gpsSource = "CPNREGROADBLOCK";

            } else {
                if (article.isMeteredContent()) {
                    adapter.getViewModel().gpsSource = "CPNMETERRB";
                }
            }
        }

        // Each call makes a new adapter, so listeners stored earlier by the setters must be copied
        // onto it.
        if(articleViewListener != null) {
            adapter.setArticleViewListener(articleViewListener);
        }
        if(paywallInteractionListener != null) {
            adapter.setPaywallInteractionListener(paywallInteractionListener);
        }
        if (onTopicFollowListener != null) {
            adapter.setOnTopicFollowListener(onTopicFollowListener);
        }
        adapterPopulatedMutableLiveData.postValue(true);
    }

    /**
     * This is used internally to handle population with a force processing of incomplete articles.
     * @see #setArticleInfo(Article, List, String, boolean, boolean, String, ManageFollowTopicsActivity.OnTopicFollowListener, ArticleView.ArticleInfoCompletion, String)
     * For more details.
     */
    private void setArticleInfo(Article article,
                                List<Content> relatedContent,
                                String originatingSection,
                                boolean isPaywallForceAppended,
                                boolean isFlowAd,
                                String frontAssignment,
                                ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener,
                                boolean forceProcessIncomplete,
                                ArticleInfoCompletion completion) {
        // This dereferences the article, so a null article fails here before any state is changed.
        log("setArticleInfo(siteCode=" + article.getSiteCode() + "; acceptIncomplete=" + forceProcessIncomplete + ")");
        // The fields are stored before the possible early return, so createAdapter sees them once
        // the replayed call reaches it.
        this.relatedContent = relatedContent;
        this.originatingSection = originatingSection;
        this.isPaywallForceAppended = isPaywallForceAppended;
        this.isFlowAd = isFlowAd;
        this.frontAssignment = frontAssignment;
        this.onTopicFollowListener = onTopicFollowListener;

        // Reset the hasAccessToArticle value based on the article's market
        siteCode = article.getSiteCode();
        // Runs on every call, including the deferred one, so access watching always follows the
        // current article's site code.
        resetMarketAccessLiveData();

        topic = TopicsUtilsKt.getFollowableTopic(getContext(), article.getRelatedTopics());
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(getContext());

        if (topic != null) {

            // The controller gets the topic id and name plus the follow listener; the live story
            // follow button calls onTopicButtonClicked on it.
            topicButtonInteractionController = topicButtonInteractionControllerAssistedFactory.create(topic.getId(),
                    topic.getDisplayName(),
                    onTopicFollowListener,
                    appConfig.getGupSyncEnabled());
        }else {
            topicButtonInteractionController = null;
        }

        AdConfiguration adConfiguration = appConfig.getAdConfiguration();
        liveStoryAdInserter = new LiveStoryAdInserter(adConfiguration);

        // Worked case: the first call with forceProcessIncomplete false and an unpopulated article
        // hides the list, shows the spinner, requests the content preferring fresh data, and
        // returns. The listener's replay passes true, so the second call skips this branch whether
        // or not population succeeded.
        if(!forceProcessIncomplete && !article.areAssetsPopulated()) {
            log("still populating content");
            // This article is not yet populated with all assets.

            appBarLayout.setVisibility(GONE);

            // INVISIBLE keeps the list's layout space, while GONE on the app bar removes it.
            recyclerView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(VISIBLE);

            AssetPopulateListener assetPopulateListener = new AssetPopulateListener(article, relatedContent,
                    originatingSection, isPaywallForceAppended, isFlowAd, frontAssignment, onTopicFollowListener, completion);
            ContentApiKt.populateContent(ApiEnvironmentManager.isProduction(getContext()),
                    article,
                    article.getSiteCode(),
                    ContentRetriever.CachePolicy.PREFER_FRESH,
                    assetPopulateListener);
            return;
        } else {
            // Triggers articleObserver once the view is attached. A live story builds its view
            // model there, while other articles start watching followed topics.
            articleMutableLiveData.postValue(article);
            // We're ready to handle this article normally
        }

        // Get the topper for this article
        topper = Utils.getArticleTopper(getContext(), article);
        // Worked case: with a topper and a Video or Image lead asset, the app bar is hidden; with
        // no topper or another lead type, it is shown.
        if (topper != null && article.hasLeadAsset() &&
                (article.getLeadAsset() instanceof Video || article.getLeadAsset() instanceof Image)) {
            appBarLayout.setVisibility(GONE);
        } else {
            appBarLayout.setVisibility(VISIBLE);
        }

        // The followable topic is looked up again in the same way; the button is configured only
        // if the inflated layout contains it.
        Topic followTopic = TopicsUtilsKt.getFollowableTopic(getContext(), article.getRelatedTopics());
        if (followTopic != null && findViewById(R.id.follow_topic_button) != null) {
            FollowTopicButton followTopicButton = findViewById(R.id.follow_topic_button);
            followTopicButton.setTopic(followTopic.getId(), followTopic.getDisplayName(), "topic", false, preConditionClickListener);
        }

        FireflyConfig fireflyConfig = ApplicationConfiguration.getAppConfig(getContext()).getFireFlyConfig();

        // Define if we'll show the paywall for this article or not
        showPaywall = Utils.showPaywallBlockingModal(getContext(),
                article,
                fireflyConfig,
                isPaywallForceAppended,
                false
        );
        // The blocker's content is prepared only when a paywall applies; otherwise the modal keeps
        // its earlier data and is hidden by updatePaywallBlockerShown.
        if(showPaywall) {
            isPremium = Utils.isLocalContentBlock(getContext(), article) || article.isPremiumContent();
            PaywallBlockerModal.ViewModel paywallViewModel = PaywallBlockerModal.ViewModel.Mapper.map(fireflyConfig,
                    isPremium,
                    article.isRegistrationRequired(),
                    article.isMeteredContent(),
                    getContext(),
                    article.getContentType().toString());
            paywallBlockerModal.setData(paywallViewModel);
            paywallBlockerModal.setContent(article);
        }
        // Combines the new showPaywall with the latest known market access, setting both the
        // blocker visibility and paywallBlockerShown before createAdapter reads it.
        updatePaywallBlockerShown();
        // A live story gets no adapter here; the Compose view builds it later through the adapter
        // callback in onAttachedToWindow.
        if(!(article instanceof LiveStoryArticle)) {
            createAdapter(article, showPaywall, null);
            recyclerView.setVisibility(View.VISIBLE);

            recyclerView.setAdapter(adapter);

        }




        // Hidden here, but only on the path that reached this point; the incomplete-article path
        // returns earlier with the spinner still showing.
        progressBar.setVisibility(GONE);

        // One-shot listener. On the first scroll state change it records the article as viewed,
        // updates section profiles, and trains recommendations with the article id, site code, URL
        // and the configured hostname. Then it removes itself. Each call that reaches this point
        // adds another such listener.
        recyclerView.addOnScrollListener (new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged (RecyclerView recyclerView, int newState){

                String articleId = adapter.getArticle().getId();
                RealmDb.trackViewedContent(articleId);

                ReaderProfileRepositoryOld.updateSectionsProfile(adapter.getArticle(), getContext());
                FeedRecAiUseCase.trainRecAi(getContext(), articleId, adapter.getArticle().getSiteCode());

                String anonymousId = SubscriptionManager.getAnonymousId(getContext());
                String hostName = fireflyConfig.getHostname();
                trainParselyProfileUseCase.trainParselyProfile(getContext(), anonymousId, adapter.getArticle().getUrl(),
                        hostName);
                // remove this listener, one call is sufficient.
                recyclerView.removeOnScrollListener(this);

            }
        });

        // offlineArticleViewed is static, so this report is sent at most once per process across
        // all ArticleView instances, and only when no network is available.
        if (!offlineArticleViewed && !Network.isNetworkAvailable(getContext())) {
            offlineArticleViewed = true; // only do this once
            String msg = "NAPPS-2713: Article read offline, subscriber=" + SubscriptionManager.hasSubscriptionAccess(getContext());
            Log.d(LOG_TAG, msg);
            FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
        }

        // Null is allowed and simply skips the callback.
        if(completion != null) {
            completion.onArticleInfoComplete(article);
        }
    }
    private static boolean offlineArticleViewed = false;

    /**
     * A fresh articleObserver is created and registered with observeForever on each attach, and it
     * is removed in onDetachedFromWindow.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        articleObserver = article -> {
            if(article instanceof LiveStoryArticle) {
                // The view model is keyed by article id in the view tree's ViewModelStoreOwner, so
                // each live story gets its own instance. requireNonNull throws if the view tree
                // has no owner.
                articleViewViewModel = new ViewModelProvider(Objects.requireNonNull(ViewTreeViewModelStoreOwner.get(this)),
                        ArticleViewViewModel.Companion.provideFactory(livePostContentRetrieverAssistedFactory.create((LiveStoryArticle) article),
                                topic, alertTagsRepository, deepLinkUrl, analyticsService, backgroundDispatcher))
                        .get(article.getId(), ArticleViewViewModel.class);
                // Each UI state emission rebuilds the Compose content with headline data computed
                // from the state's live posts, the topic id and name, and three callbacks: open
                // the topic, follow the topic, and create the adapter.
                livePostObserver = state -> {
                    ArticleViewViewModel.LiveStoryHeadlineData headlineData = articleViewViewModel.getLiveStoryCoverageStatusAndTimeStamp((LiveStoryArticle)article, state.getLivePosts());
                    LiveStory.INSTANCE.createView(composeView, headlineData,
                            state.getUpdateButtonState(), topic != null ? topic.getId() : null, topic != null ? topic.getDisplayName() : null, () -> {
                                if (topic != null) {
                                    Intent topicTagIntent = ActivityTopic.getTopicTagIntent(getContext(), topic.getId(), topic.getDisplayName());
                                    getContext().startActivity(topicTagIntent);
                                }
                                return Unit.INSTANCE;
                            },
                            () -> {
                                if (topicButtonInteractionController != null) {
                                    topicButtonInteractionController.onTopicButtonClicked("topic", false);
                                }
                                return Unit.INSTANCE;
                            }, state.getFollowedTopicState(), state.getLivePosts(),
                            state.getPostToChange(), state.getPostToggled(),
                            state.getScrollToLatest(),
                            () -> {
                                createAdapter(article, paywallBlockerShown, headlineData);
                                adapter.livePostToggler = this;
                                return adapter;
                            },
                            state.getLivePostDeepLinkData());
                };
                // The view model's flow is converted to LiveData and observed without a lifecycle
                // owner, so onDetachedFromWindow must remove livePostObserver.
                uiStateLiveData = FlowLiveDataConversions.asLiveData(articleViewViewModel.getUiState());
                uiStateLiveData.observeForever(livePostObserver);
                // Starts loading live posts, and the results arrive through the UI state observed
                // above.
                articleViewViewModel.getLivePosts();
            } else {
                followedTopicObserver = list -> {
                    // Refresh the follow topic item (TOPIC_VIEW_TYPE) when the followed topics change
                    if (adapter != null) {
                        // Looks up the TOPIC_VIEW_TYPE row, and redraws only that row if it is
                        // present.
                        ArticleViewModel.ArticleItem item = adapter.getViewModel().getArticleItems()
                                .stream().filter(it -> it.getItemViewType() == ArticleAdapter.TOPIC_VIEW_TYPE).findFirst().orElse(null);
                        // If there is no topic row, the item is null and nothing is redrawn;
                        // indexOf then guards against the row having been removed.
                        if(item != null) {
                            int index = adapter.getViewModel().getArticleItems().indexOf(item);
                            if (index > -1) {
                                adapter.notifyItemChanged(index);
                            }
                        }
                    }
                };
                // Registered with observeForever, so it also fires while the view is paused until
                // onDetachedFromWindow removes it.
                alertTagsRepository.getActiveFollowedTopicsLiveData().observeForever(followedTopicObserver);
            }
        };

        distinctArticleLiveData = Transformations.distinctUntilChanged(articleMutableLiveData);
        distinctArticleLiveData.observeForever(articleObserver);
    }

    /**
     * Resets the cached MarketAccess LiveData (and unregisters the old one)
     */
    private void resetMarketAccessLiveData() {
        // Unregisters any old source, creates a new one for the current siteCode, and starts
        // watching it, in that order so two observers never run at once.
        log("resetMarketAccessLiveData(" + siteCode + ")");
        cleanMarketAccess();

        // With a null siteCode no source is created, so watchMarketAccess does nothing and
        // hasAccessToArticle keeps its previous value.
        if (siteCode != null) {
            articleMarketAccess = FlowLiveDataConversions.asLiveData(watchMarketAccessUseCase.invoke(siteCode));
        }
        watchMarketAccess();
    }

    /**
     * Copies any value already held so hasAccessToArticle is current before observing.
     * observeForever then delivers the held value and later changes to
     * articleMarketAccessObserver. Worked case: if showPaywall was true but access had hidden the
     * blocker, paywallBlockerShown is false, so showPaywall becomes false here.
     */
    private void watchMarketAccess() {
        if (articleMarketAccess != null) {
            if (articleMarketAccess.getValue() != null) {
                hasAccessToArticle = articleMarketAccess.getValue();
            }
            articleMarketAccess.observeForever(articleMarketAccessObserver);
            showPaywall = paywallBlockerShown;
        }
    }

    /**
     * Removes the observer and drops the source; a second call finds the field null and does
     * nothing.
     */
    private void cleanMarketAccess() {
        if (articleMarketAccess != null) {
            articleMarketAccess.removeObserver(articleMarketAccessObserver);
            articleMarketAccess = null;
        }
    }

    private void showTopicRegistrationBlocker() {
        Toast.makeText(getContext(), "Show Topic Registration Blocker", Toast.LENGTH_LONG).show();
    }

    /**
     * Add an OnScrollListener to the RecyclerView
     * @param listener
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Listeners go directly to the RecyclerView, so they apply to whichever adapter is shown.
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * Add all OnScrollListeners to the RecyclerView
     * @param listeners
     */
    public void addAllOnScrollListeners(List<RecyclerView.OnScrollListener> listeners) {
        // Each listener in the list is added in order; a null list throws.
        for(RecyclerView.OnScrollListener listener : listeners) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    /**
     * Set the ArticleViewListener to respond to actions on the ArticleAdapter
     * @param listener
     */
    public void setArticleViewListener(ArticleAdapter.ArticleViewListener listener) {
        // Stored so createAdapter can pass it to adapters created later.
        articleViewListener = listener;

        // set the listener on the adapter when available
        if(adapter != null) {
            adapter.setArticleViewListener(listener);
        }
    }

    /**
     * The handler goes to the modal at once, and it is stored so createAdapter can give it to
     * adapters created later.
     */
    public void setPaywallInteractionListener(PaywallView.InteractionHandler listener) {
        paywallInteractionListener = listener;

        // set the InteractionHandler on the paywallBlockerModal
        paywallBlockerModal.setInteractionHandler(paywallInteractionListener);

        // set the InteractionHandler on the adapter when available
        if (adapter != null) {
            adapter.setPaywallInteractionListener(paywallInteractionListener);
        }
    }

    /**
     * Get the RecyclerView's state
     * @return a Parcelable used to restore the RecyclerView's state later
     */
    public Parcelable getRecyclerViewState(){
        // Delegates to the layout manager, so the state covers scroll position only, not adapter
        // data.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).onSaveInstanceState();
    }

    /**
     * Restores the RecyclerView's state to a previously saved state
     * @param state A Parcelable obtained from a previous call to {@link #getRecyclerViewState()}
     */
    public void restoreRecyclerViewState(Parcelable state) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).onRestoreInstanceState(state);
    }

    /**
     * While the adapter is null this returns before anything else, so market-access watching and
     * the modal are not paused either.
     */
    @Override
    public void onPause() {
        if(adapter == null) {
            // nothing to pause
            return;
        }

        adapter.pauseAds();

        // call onPause for lifecycle members
        if (recyclerView != null) {
            // Only children currently attached to the RecyclerView are reached; views that have
            // scrolled off are not notified.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view instanceof MinimalLifecycleListener) {
                    ((MinimalLifecycleListener) view).onPause();
                }
            }
        }
        // Stops reacting to access changes while paused; onResume creates a new source.
        cleanMarketAccess();

        paywallBlockerModal.pause();
    }

    @Override
    public void onResume() {
        if(adapter == null) {
            // nothing to resume
            return;
        }
        // Resumes ads, then the children, then recreates market-access watching, which mirrors the
        // steps in onPause; like onPause, it is skipped while the adapter is null.
        adapter.resumeAds();

        // call the onResume method for lifecycle members
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view instanceof MinimalLifecycleListener) {
                    ((MinimalLifecycleListener) view).onResume();
                }
            }
        }

        // restart the watchMarket access
        resetMarketAccessLiveData();
        // Runs after market access has been re-created, so the modal resumes with visibility
        // already set from the latest access value.
        paywallBlockerModal.resume();
    }

    /**
     * Removes every observer registered with observeForever, so LiveData no longer holds
     * references to this view after it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(uiStateLiveData != null && livePostObserver != null) {
            uiStateLiveData.removeObserver(livePostObserver);
        }
        if(distinctArticleLiveData != null && articleObserver != null) {
            distinctArticleLiveData.removeObserver(articleObserver);
        }
        if (adapter != null) {
            // Any NullPointerException from clearing the children is swallowed, so adapter.destroy
            // still runs.
            try{
                if (recyclerView != null) {
                    recyclerView.removeAllViews();
                }
            } catch (NullPointerException ignored) {
            }
            // The adapter is destroyed but the field keeps the reference, so getArticleAdapter
            // still returns it afterwards.
            adapter.destroy();
        }
        if(followedTopicObserver != null){
            alertTagsRepository.getActiveFollowedTopicsLiveData().removeObserver(followedTopicObserver);
        }
        cleanMarketAccess();
    }

    @Override
    public void onDestroy() {
        // Observer removal and dropping the reference happen in cleanMarketAccess.
        cleanMarketAccess();
        // The modal is destroyed here, not in onDetachedFromWindow.
        paywallBlockerModal.destroy();
    }

    public ArticleAdapter getArticleAdapter() {
        return adapter;
    }

    public boolean getPaywallBlockerShown() {
        return paywallBlockerShown;
    }

    /**
     * Writes paywallBlockerShown first, then applies it to the modal's visibility; runs from
     * setArticleInfo and on each market-access change.
     */
    private void updatePaywallBlockerShown() {
        boolean blockerShown = shouldShowPaywall();
        log("updatePaywallBlockerShown(" + blockerShown + ") for code " + siteCode);
        paywallBlockerShown = blockerShown; // passed to the adapter
        // When the modal is null only a log line is written, and paywallBlockerShown has already
        // been updated above.
        if(paywallBlockerModal != null) {
            paywallBlockerModal.setVisibility(blockerShown ? VISIBLE : GONE);
            log("updated visibility of paywall " + paywallBlockerModal.hashCode());
        } else {
            log("paywall was null");
        }
    }


    /**
     * Scrolls to the row anchored by the tag. A position of -1 means no such anchor and nothing
     * happens. The scroller snaps the target row to the top, and post runs the scroll after the
     * current layout pass.
     */
    @Override
    public void onLocalLinkClicked(String tag) {
        int position = adapter.getLocalAnchorRefPosition(tag);

        if(position > -1) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                @Override protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(position);
            recyclerView.post(() -> recyclerView.getLayoutManager().startSmoothScroll(smoothScroller));
        }
    }

    /**
     * Shared across all instances; getNextId is synchronized, so views built on different threads
     * still get distinct ids.
     */
    private static int viewCount = 0;

    private static synchronized int getNextId() {
        return viewCount++;
    }

    /**
     * Every message is tagged with this view's id so interleaved logs from several views can be
     * separated.
     */
    private void log(String msg) {
        Log.i("179", id + ": " + msg);
    }
}
