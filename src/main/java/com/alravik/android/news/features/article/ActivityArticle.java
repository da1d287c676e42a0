/*
 * Shows a horizontally swipeable pager of articles and other content, and keeps the paywall meter,
 * analytics, audio player, topic-follow prompts and options menu in step with the page on screen.
 * onCreate reads the starting article, exclusions and asset ids from the intent and builds the
 * presenter and content loader. setData receives a ContentFeed through the
 * ArticlePresenter.ArticleView interface. It merges and filters the feed, wraps it in a
 * TransitionalItemProvider that interleaves ad slots, then builds the adapter and page-change
 * callback and jumps to the starting article. Each page selection updates currentPage and
 * currentContent and pushes the content through currentContentLiveData, whose de-duplicated
 * observer fans out to the paywall-meter and analytics listeners. Subscription LiveData observers
 * and onResume checks for text size, night mode and follow state decide when the pager is rebound
 * or the activity recreated.
 */
package com.alravik.android.news.features.article;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.AdUtilityKt;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.audioplayer.AudioPlayerUtil;
import com.alravik.android.common.ui.view.MetricsKtx;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Oembed;
import com.alravik.android.content.news.articles.entities.SectionType;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.Topper;
import com.alravik.android.news.features.article.contributors.models.ActionTapped;
import com.alravik.android.news.features.article.view.ArticleView;
import com.alravik.android.news.features.article.view.VerticalGalleryContainerView;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.AdFreeToastScrollListener;
import com.alravik.android.news.features.base.ArticleToolbarOffsetChangeListener;
import com.alravik.android.news.features.base.NotificationsModalView;
import com.alravik.android.news.features.base.OmnitureCategory;
import com.alravik.android.news.features.base.ToggleableViewPager;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.front.FrontUtilities;
import com.alravik.android.news.features.base.modal.FailOpenAlertDialogs;
import com.alravik.android.news.features.base.tool_tip.SimpleTooltip;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.FollowedTopicUtil;
import com.alravik.android.news.features.base.utils.NavModuleContentLoader;
import com.alravik.android.news.features.base.utils.SessionExperienceUtil;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils;
import com.alravik.android.news.features.base.utils.TaboolaUtils;
import com.alravik.android.news.features.base.utils.TopicsUtilsKt;
import com.alravik.android.news.features.base.utils.UtilNews;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.utils.WinbackUtils;
import com.alravik.android.news.features.base.view.AudioPlayerView;
import com.alravik.android.news.features.base.view.FollowTopicButton;
import com.alravik.android.news.features.base.view.PaywallMeterMessageView;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.enlarged_photo.ActivityEnlargedPhoto;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.front.modules.personalization.RulesKt;
import com.alravik.android.news.features.front.view.EnhancedFeedbackViewModel;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection;
import com.alravik.android.news.features.subscription_selection.CartAbandonmentHelper;
import com.alravik.android.news.features.subscriptions.subscriberLoginAlert.SubscriberLoginAlertBackPressCallback;
import com.alravik.android.news.features.subscriptions.subscriberLoginAlert.SubscriberLoginAlertViewModel;
import com.alravik.android.news.features.subscriptions.subscriberLoginAlert.SubscriberLoginAlerter;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;
import com.alravik.android.news.utils.CoachMarkUtils;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.ExternalLaunchHandler;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.ParselyUtility;
import com.alravik.android.utils.StringTags;
import com.taboola.android.TBLClassicUnit;

import io.realm.Realm;
import io.realm.exceptions.RealmFileException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlinx.coroutines.Dispatchers;

/**
 * The activity is the presenter's view, receives topic follow and unfollow callbacks from the
 * adapter, and handles the buttons of the notification modal shown after a follow.
 */
public class ActivityArticle extends Hilt_ActivityArticle implements ArticlePresenter.ArticleView, ManageFollowTopicsActivity.OnTopicFollowListener, NotificationsModalView.ModalClickListener {
    /**
     * Bundle keys for saved state. STARTING_ARTICLE_ID and LOCAL_PROPERTY_ID are read back in
     * onCreate; the others are read in onRestoreInstanceState.
     */
    private static final String SCROLL_STATE = "SCROLL_STATE";
    private static final String PAGE_NUMBER = "PAGE_NUMBER";
    private static final String STARTING_ARTICLE_ID = "starting_article_id";
    private static final String LOCAL_PROPERTY_ID = "local_property_id";
    private static final String DAY_NIGHT_MODE_STATE = "day_night_mode_state";

    /**
     * Set by setData when the feed carries a non-empty big-story collection, with bigStoryCount
     * taking that collection's size; AnalyticsPageSelectedListener reads both to decide whether to
     * send the big-story event.
     */
    public boolean isBigStoryOn;
    public int bigStoryCount = 4;

    @Inject
    GetPopularArticlesUseCase getPopularArticlesUseCase;

    /**
     * Stays null until setData builds it, which is why lifecycle methods and refreshAdapter check
     * it before use.
     */
    public ArticlesPagerAdapter adapter;
    /**
     * Maps pager positions to content items or ad slots; created in setData together with the
     * adapter, so both are either null or set.
     */
    TransitionalItemProvider itemProvider;

    protected PaywallMeterMessageView paywallMeterMessageView, paywallMeterStickySpacer;
    /**
     * Set when a paywall subscribe flow starts with isAbandon, and cleared when content access is
     * gained or when onResume stores the retarget session.
     */
    private boolean isSubscribeAbandoned;
    /**
     * Read once at creation and updated by the AdFree feature LiveData; setData passes its
     * negation to TransitionalItemProvider as the flag that enables ad slots.
     */
    private boolean adFree;

    /**
     * Pager position of the starting article, or -1 until setData finds that article in the item
     * provider.
     */
    private int startingArticleIndex = -1;
    private NavModuleContentLoader contentLoader;
    /**
     * Null when the ASSET_IDS extra is missing or empty; otherwise a copy of that array.
     */
    private List<String> assetIds;
    private String cst;
    private String localPropertyId;
    private MenuItem buttonListen;
    private ToggleableViewPager pager;
    private ArticleAdapter.ArticleViewListener articleViewListener;
    /**
     * Night-mode preference as it was at creation or at the last onPause; onResume recreates the
     * activity when the stored preference no longer matches.
     */
    private boolean isNightModeEnabled;
    /**
     * Created in setData; registered there and in onResume, unregistered in onStop.
     */
    private ViewPager2.OnPageChangeCallback pageChangeListener;
    private AdUtility.GetFlowGalleryTouchListener getFlowGalleryTouchListener;
    /**
     * Page that was selected before the latest onPageSelected, used to decide whether leaving that
     * page should raise the subscriber login alert.
     */
    private int previousPage = 0;
    private AudioPlayerView audioPlayerView;
    protected Menu optionsMenu;
    /**
     * Built from the configured hosts that require external launch; consulted first when an oembed
     * element is clicked.
     */
    private ExternalLaunchHandler externalLaunchHandler;

    //Id and name of the topic the user just followed, used by the notification modal callbacks.
    private String topicId;
    private String topicName;
    // Whether notifications were enabled when the topic was followed.
    private boolean areNotificationsEnabled;

    // Follow state of the current article's topic at onPause, used in onResume to detect changes
    // to the follow state.
    private boolean topicFollowed;

    /**
     * Up navigation from an article behaves like the back action.
     */
    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.BACK;
    }
    /**
     * Followable topic of the content on the selected page, refreshed on each page selection;
     * neighboring pages with the same topic id get their follow button reset after a follow or
     * unfollow.
     */
    private Topic primaryTopic;
    private ArticlePresenter articlePresenter;

    /**
     * Only feed items of these six content types survive Utils.filterArticles in setData; anything
     * else never reaches the pager.
     */
    private Content.ContentType[] allowedContentTypes = {
            Content.ContentType.TEXT,
            Content.ContentType.LIVESTORY,
            Content.ContentType.VIDEO,
            Content.ContentType.VRVIDEO,
            Content.ContentType.VIDEO_PLAYLIST,
            Content.ContentType.PHOTOS};

    /**
     * Last known access values. The LiveData observers compare each emission with them, so only a
     * real change rebinds the pager.
     */
    private boolean hasContentAccess = true, hasGupAccess = true;

    /**
     * Only kept up to date when initLiveData registers the login observer; otherwise it stays
     * false.
     */
    private boolean isLoggedIn = false;
    private SimpleTooltip simpleTooltip;
    /**
     * Id of the article to open first, taken from the intent on a fresh start or from saved state
     * after recreation.
     */
    private String startingArticleId;

    /**
     * Pager position last reported by onPageSelected; the login alerter and the cancelled-login
     * observer read it to check the current page's view type.
     */
    private int currentPage = 0;
    private CoachMarkUtils coachMarkUtils;

    /**
     * Taboola unit kept from fetchTaboolaContent so onDestroy can release it.
     */
    protected TBLClassicUnit classicUnit;
    private ArticleToolbarOffsetChangeListener articleToolbarOffsetChangeListener;

    /**
     * Starts as null and is set on each page selection and by switchToStartingPage; the distinct
     * observer in initLiveData reacts only when the value actually changes.
     */
    private final MutableLiveData<Content> currentContentLiveData = new MutableLiveData<>(null);

    /**
     * The back-press callback and the page-change alert ask this object whether to warn the user.
     */
    private final SubscriberLoginAlerter subscriberLoginAlerter = new SubscriberLoginAlerter() {
        @Override
        public boolean shouldAlertUser() {
            // The warning applies only to in-app-only subscribers, and only when the current page
            // has view type 2; a null adapter means no warning.
            return SubscriptionManager.isInAppSubscriberOnly(ActivityArticle.this) && adapter != null && (adapter.getItemViewType(currentPage) == 2);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observers are registered before the layout exists. Their callbacks touch views and the
        // adapter, so they rely on LiveData delivering only once the lifecycle is started.
        initLiveData();

        setContentView(R.layout.articles_pager);

        // The back-press callback is tied to this activity's lifecycle and uses the IO and Main
        // dispatchers for its alert work.
        getOnBackPressedDispatcher().addCallback(this, new SubscriberLoginAlertBackPressCallback(this, subscriberLoginAlerter, Dispatchers.getIO(), Dispatchers.getMain(), true));

        audioPlayerView = findViewById(R.id.audio_player);
        // Closing the audio player removes the 55dp top margin that onResume or the listen button
        // gave the pager.
        audioPlayerView.setCloseCallback(() -> {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
            lp.topMargin = 0;
            pager.setLayoutParams(lp);
        });

        // Registers the player view with the shared audio player so playback updates reach it;
        // onDestroy calls the view's own cleanup.
        AudioPlayerUtil.INSTANCE.addListener(audioPlayerView);


        pager = findViewById(R.id.articles_view_pager);

        paywallMeterMessageView = findViewById(R.id.paywall_meter_message);
        paywallMeterStickySpacer = findViewById(R.id.paywall_meter_message_sticky);

        // Keeps two pages on each side attached. updateNeighboringFollowStates reads this same
        // limit to know which pages to refresh.
        pager.setOffscreenPageLimit(2);


        setSnackBarFrame(findViewById(R.id.snack_bar_frame));

        // Take the starting article and local property from the intent, or from the saved state when recreated.
        if (savedInstanceState == null) {
            startingArticleId = getIntent().getStringExtra(StringTags.ARTICLE_ID);
            localPropertyId = getIntent().getStringExtra(StringTags.LOCAL_PROPERTY_ID);
        } else {
            startingArticleId = savedInstanceState.getString(STARTING_ARTICLE_ID);
            localPropertyId = savedInstanceState.getString(LOCAL_PROPERTY_ID);
        }

        // Lets inline galleries turn pager swiping off while they are being touched; the listener
        // holds the activity weakly.
        getFlowGalleryTouchListener = new GetFlowGalleryTouchListener(this);
        //Setup the nightModeEnabled flag, so we can detect changes to night mode/light mode when
        //the user wants to leave the article. See onResume() for usage.
        this.isNightModeEnabled = PreferencesManager.getNightModeEnabled(getApplicationContext());
        // A missing section extra becomes an empty string before upper-casing. The value sets the
        // status bar color and is passed to video and playlist intents.
        final String fullSectionName = GeneralUtilities.nullToEmpty(getIntent().getStringExtra(StringTags.SECTION)).toUpperCase();
        String frontAssignment = getIntent().getStringExtra("FRONT_ASSIGNMENT");

        // Empty or missing exclusion arrays become null rather than an empty set, and that null is
        // what the content loader receives.
        String[] exclusionArray = getIntent().getStringArrayExtra("EXCLUDED_IDS");
        final Set<String> exclusions;
        if (exclusionArray != null && exclusionArray.length > 0) {
            exclusions = new HashSet<>(exclusionArray.length);
            exclusions.addAll(Arrays.asList(exclusionArray));
        } else {
            exclusions = null;
        }

        cst = getIntent().getStringExtra(StringTags.CST);
        // Written by getAssetListLaunchIntent when its id list is not empty.
        String[] assetIdsArray = getIntent().getStringArrayExtra("ASSET_IDS");
        if (assetIdsArray != null && assetIdsArray.length > 0) {
            assetIds = new ArrayList<>(assetIdsArray.length);
            assetIds.addAll(Arrays.asList(assetIdsArray));
        } else {
            assetIds = null;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar shows only the up arrow with an empty title; the section is shown through
        // the status bar color.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, Utils.getStatusBarColorForSection(this, fullSectionName)));

        // The presenter is created only if none exists yet, and it gets the injected
        // popular-articles use case.
        if (articlePresenter == null) {
            articlePresenter = new ArticlePresenter(this, getPopularArticlesUseCase);
        }

        // Handles taps coming from inside an article's body; the adapter receives this listener in
        // setData.
        articleViewListener = new ArticleAdapter.ArticleViewListener() {
            @Override
            public void onImageClicked(View v, Image image) {
                Intent intent = ActivityEnlargedPhoto.getExternalIntent(getApplicationContext(), image, null);
                v.getContext().startActivity(intent);
            }

            @Override
            public void onVideoClicked(View v, Video video, Article article) {
                // Audio playback is paused before the video activity takes over.
                articlePresenter.pauseAudio();

                Intent intent = ActivityVideo.getExternalIntentForContent(getApplicationContext(), video, article.getCst(), fullSectionName, OmnitureCategory.ARTICLEVIDEO, "inline", frontAssignment, article, AdUtilityKt.getPlayerType(v.getContext(), video, article));
                v.getContext().startActivity(intent);
            }

            @Override
            public void onVrVideoClicked(View v, VrVideo video) {
                // A VR video tap only pauses audio and opens nothing.
                articlePresenter.pauseAudio();
            }

            @Override
            public void onVideoPlaylistClicked(View v, VideoPlaylist playlist, List<String> playlistIds) {
                articlePresenter.pauseAudio();

                Intent intent = ActivityVideoPlaylist.getExternalIntentForContent(getApplicationContext(), playlist, fullSectionName, "inline", frontAssignment, playlistIds);
                v.getContext().startActivity(intent);
            }

            @Override
            public void onGalleryClicked(View v, AssetGallery gallery, String section, boolean alwaysUseVertical, Content parentArticle) {
                // Phones get the vertical inline gallery; on tablets the intent is replaced with
                // the paged gallery, which also receives the parent article's exclusions.
                Intent i = ActivityVerticalGallery.createInlineGalleryIntent(ActivityArticle.this, gallery, frontAssignment, section);
                if (getResources().getBoolean(R.bool.isTablet)) {
                    i = ActivityGallery.getLaunchIntentForInlineGallery(v.getContext(), gallery, section, frontAssignment, parentArticle.getExclusions());
                }
                v.getContext().startActivity(i);
            }

            @Override
            public void onOembedClicked(View v, Oembed element, String url) {
                final Context viewContext = v.getContext();
                final Uri uri = Uri.parse(url);
                // If the external launch handler reports that it handled the URI, nothing else is
                // opened; otherwise the URL loads in ActivityPromo.
                if (externalLaunchHandler.handleUri(viewContext, uri)) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), ActivityPromo.class);
                intent.putExtra("article_url", url);
                v.getContext().startActivity(intent);
            }

            @Override
            public void onSpikeClicked(View v, Oembed element, String url) {
                // currentSection is an inherited field; its upper-cased name tags the spike
                // screen.
                String section = currentSection.getName().toUpperCase();

                Intent intent = ActivityStandaloneNews.getSpikeIntent(v.getContext(), url, section);
                // FLAG_ACTIVITY_NEW_TASK is added because the view's context is used to start the
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }

            @Override
            public void onShareClicked(View v, Article article) {
                Intent shareIntent  = SharingUtility.createShareArticleIntent(v.getContext(), article, ActivityShare.ShareFrom.ARTICLE_BOTTOM);
                v.getContext().startActivity(shareIntent);
                // Users who have not yet rated or left feedback get a completed-feedback override
                // set after sharing.
                if (!PreferencesManager.hasRatedOrLeftFeedback(v.getContext())) {
                    EnhancedFeedbackViewModel.setCompletedFeedbackOverrideTask(true);
                }
            }

            @Override
            public void onExternalLinkClicked(String url, ActionTapped action) {
                openWebView(url);

                logArticleTap(action.getType());
            }

            @Override
            public void onEmailClicked(String email) {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the address
                // also goes in EXTRA_EMAIL.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
                emailIntent.setData(Uri.parse("mailto:" + email));
                try {
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), getString(R.string.no_email_client_found),
                            Toast.LENGTH_SHORT).show();
                }
                logArticleTap(ActionTapped.EMAIL.getType());
            }

            @Override
            public void onNativeAdClicked(boolean targetLinkAddedByClient, String origTargetLinkUrl, String origTargetLinkText) {
                Utils.launchBrandedContent(getApplicationContext(), targetLinkAddedByClient, origTargetLinkUrl, origTargetLinkText);
            }

            @Override
            public void onAdCollapse() {
                // The position is read before the pager moves, because skipAdAt must receive the
                // ad's own position and not the next item's.
                int currentPage = adapter.getCurrentPosition();
                pager.setCurrentItem(adapter.getNextPos());

                adapter.skipAdAt(currentPage);
            }
        };


        // The loader fetches content for the inherited currentModule, honoring the exclusions and
        // local property read above.
        contentLoader = new NavModuleContentLoader.Builder(this, currentModule, exclusions, localPropertyId).build();
        articlePresenter.setView(this);
        // The presenter handles taps on the paywall meter message.
        paywallMeterMessageView.setInteractionHandler(articlePresenter);

        coachMarkUtils = new CoachMarkUtils();

        externalLaunchHandler = new ExternalLaunchHandler(ApplicationConfiguration.getAppConfig().getHostsRequiringExternalLaunch());
    }

    private void logArticleTap(String tapName) {
        // Every tap reported here uses the fixed label "expanded byline" together with the tap
        // type.
        AnalyticsUtility.trackArticleTap(tapName , "expanded byline", getBaseContext());
    }

    public void openWebView(String url) {
        // Opens the URL in ActivityPromo with an empty third argument.
        Intent intent = ActivityPromo.getOembedIntent(getApplicationContext(), url, "");
        startActivity(intent);
    }


    /**
     * Seeds each cached access flag from SubscriptionManager and then observes its LiveData, so
     * only changes after creation trigger work. It also wires the login-cancel observer and the
     * de-duplicated current-content observer.
     */
    private void initLiveData() {
        hasGupAccess = SubscriptionManager.hasGupAccess(this);
        SubscriptionManager.getHasGupAccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isGupActive) {
                // A differing value rebinds the pager, then caches the new value for the next
                // comparison.
                if (hasGupAccess != isGupActive) {
                    refreshAdapter();

                    hasGupAccess = isGupActive;
                }
            }
        });

        hasContentAccess = SubscriptionManager.hasAccess(this);
        SubscriptionManager.getHasAccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isActive) {
                if (hasContentAccess != isActive) {
                    // Gaining access hides the meter message and clears any abandoned-subscribe
                    // flag before the pager is rebound.
                    if(isActive) {
                        hidePaywallMeterMessage(paywallMeterMessageView);
                        isSubscribeAbandoned = false;
                    }

                    refreshAdapter();

                    hasContentAccess = isActive;
                }
            }
        });

        // The login observer is registered only when Firefly is enabled and the user was neither
        // logged in nor fail-open at creation; otherwise isLoggedIn keeps its default.
        if(ApplicationConfiguration.getAppConfig(this).getFireFlyConfig().isFireflyEnabled() && !SubscriptionManager.isLoggedInOrFailOpen(this)) {
            isLoggedIn = SubscriptionManager.isLoggedIn(this);
            ActivityArticle context = this;
            SubscriptionManager.getLoggedInOrFailOpenLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (isLoggedIn != aBoolean){
                        isLoggedIn = aBoolean;
                        refreshAdapter();

                        // When the change comes from fail-open mode, the fail-open access dialog
                        // is shown after the rebind.
                        if(SubscriptionManager.isFailOpen()){
                            FailOpenAlertDialogs.grantAccess(context);
                        }
                    }
                }
            });
        }

        adFree = SubscriptionManager.hasFeatureAccess(this, SubscriptionFeature.AdFree.getId());
        LiveData<Boolean> hasLiveData = SubscriptionManager.getFeatureAccessLiveData(SubscriptionFeature.AdFree.getId());
        // The feature LiveData may be null, in which case adFree keeps its initial value.
        if (hasLiveData != null) {
            hasLiveData.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isAdFree) {
                    // Only true emissions are stored here.
                    if (isAdFree) {
                        adFree = isAdFree;
                    }
                }
            });
        }

        // The view model is scoped to this activity, so it is the same instance used when the
        // alert is shown from onPageSelected.
        SubscriberLoginAlertViewModel viewModel = new ViewModelProvider(this).get(SubscriberLoginAlertViewModel.class);

        viewModel.getCancelledLiveData().observe(this, cancelled -> {
            //If user has refused to login on the login wall, dismiss them from this article.
            if (cancelled && adapter.getItemViewType(currentPage) == 2) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // distinctUntilChanged drops a value equal to the previous one. For example, when
        // switchToStartingPage sets the first article and the posted onPageSelected sets the same
        // article again, the listeners run once.
        LiveData<Content> distinctLiveData = Transformations.distinctUntilChanged(currentContentLiveData);
        distinctLiveData.observe(this, content -> {
            if (content != null) {
                // Whether the visible article view is showing a paywall block; false when no
                // current article view exists.
                boolean blockShown = adapter.getCurrentArticleView()!=null && adapter.getCurrentArticleView().getPaywallBlockerShown();
                // A new listener list is built for every emission; see getPageSelectedListeners.
                for (ArticlesPagerAdapter.PageSelectedListener listener : getPageSelectedListeners()) {
                    listener.onPageSelected(content, currentPage, blockShown);
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        ParselyUtility.INSTANCE.pause();

        if (adapter != null) {
            adapter.onPause();
        }
        //Update the nightModeEnabled local flag, so we can detect changes to night mode/light mode
        //when the user wants to leave the article. See onResume() for usage.
        this.isNightModeEnabled = PreferencesManager.getNightModeEnabled(getApplicationContext());

        // The bounds check skips the snapshot when the pager's current item lies beyond the
        // provider's count.
        if (itemProvider != null && pager != null && itemProvider.getCount() > pager.getCurrentItem()) {
            topicFollowed = isCurrentTopicFollowed(itemProvider.getItem(pager.getCurrentItem()));
        }

        super.onPause();
    }

    @Override
    protected void onResume() {

        // currentContent here is the inherited field set by page selection; Parse.ly resumes for
        // everything except videos.
        if(!(currentContent instanceof Video)) {
            ParselyUtility.INSTANCE.resume(currentContent);
        }

        // Analytics takes the presenter's content, which may differ from the inherited field.
        Content article = getCurrentContent();
        if (article != null) {
            AnalyticsUtility.setCurrentContent(article);
        }

        if (adapter != null) {
            //Refresh the adapter if the article text size has changed
            if (adapter.getTextSize() != getArticleTextSize()) {
                refreshAdapter();
            }
        }

        // Stays -1 when Realm cannot be opened or read, and that -1 then takes part in the
        // retarget arithmetic below.
        int newSessionId = -1;
        //figure out the current app sessionId
        try (Realm realm = Realm.getDefaultInstance()) {
            newSessionId = RulesKt.getCurrentSessionId(realm);
        } catch (RealmFileException e) {
            RealmDb.deleteRealm();
        } catch (IllegalStateException e) {}

        //If the user is subscribed, clear the retarget sessions regardless
        if (hasContentAccess) {
            PreferencesManager.setRetargetSessionNumber(getApplicationContext(), -1);
        }
        else if (isSubscribeAbandoned) {
            isSubscribeAbandoned = false;

            PreferencesManager.setRetargetSessionNumber(getApplicationContext(), newSessionId);
        }

        // The alert fires when the stored session minus the current session is at least the
        // cadence. For example, with stored 7, current 4 and cadence 3, 7 - 4 = 3 ≥ 3, so the
        // marker resets to -1 and the dialog shows.
        int retargetCadence = CartAbandonmentHelper.Companion.getCadence(getApplicationContext());
        if (!hasContentAccess
                && PreferencesManager.getRetargetSessionNumber(getApplicationContext()) > -1
                && (PreferencesManager.getRetargetSessionNumber(getApplicationContext()) - newSessionId) >= retargetCadence) {
            PreferencesManager.setRetargetSessionNumber(getApplicationContext(), -1);

            showRetargetAlert();
        }
        if (adapter != null) {
            adapter.onResume();
        }
        // A night-mode change made while away recreates the activity so the new theme applies.
        if(this.isNightModeEnabled != PreferencesManager.getNightModeEnabled(getApplicationContext())) {
            this.recreate();
        }

        // If following or unfollowing happened on another screen, the pages are rebound so their
        // follow buttons match.
        if ((itemProvider != null) && (pager != null) && (pager.getCurrentItem() < itemProvider.getCount())) {
            if (topicFollowed != isCurrentTopicFollowed(itemProvider.getItem(pager.getCurrentItem()))) {
                refreshAdapter();
            }
        }

        // Playback started elsewhere while the player view is hidden: the pager is pushed down by
        // 55dp and the player is filled, updated and shown.
        if(AudioPlayerUtil.INSTANCE.hasStarted() && audioPlayerView.getVisibility() != View.VISIBLE) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
            lp.topMargin = MetricsKtx.dpToPx(getApplicationContext(), 55);
            pager.setLayoutParams(lp);
            audioPlayerView.setData(AudioPlayerUtil.INSTANCE.getContent());
            audioPlayerView.updatePlayPause();
            audioPlayerView.updateCollapsedLayoutVisibility();
            audioPlayerView.setVisibility(View.VISIBLE);
            audioPlayerView.updateProgressBar();
        }

        //Re-register the page change callback without registering it twice.
        if (pageChangeListener != null) {
            if (pager != null) {
                pager.unregisterOnPageChangeCallback(pageChangeListener);
                pager.registerOnPageChangeCallback(pageChangeListener);
            }
        }

        // super.onResume runs last, after all the checks above.
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Play and pause state is refreshed whenever focus changes.
        audioPlayerView.updatePlayPause();
    }

    private void showRetargetAlert() {
        // Accepting the abandon dialog starts the presenter's subscribe flow; the presenter's
        // content type is passed for tracking, so that content must not be null here.
        CartAbandonmentHelper.Companion.showAbandonDialog(this, () -> {
            //Execute the subscription start
            articlePresenter.onSubscribeClicked();
        }, articlePresenter.currentContent.getContentType().toString());
    }

    /**
     * Setting the adapter again makes ViewPager2 rebuild its pages with the current text size and
     * access state. The position is saved before and restored after, because the reset jumps back
     * to the first page.
     */
    private void refreshAdapter() {
        //Keep track of the currentPosition, so we can put it back afterwards
        int currentItemPosition = pager.getCurrentItem();

        if (adapter != null) {
            // Text size is pushed to the adapter before rebinding, so rebuilt pages use it.
            adapter.setTextSize(getArticleTextSize());
        }
        pager.setAdapter(adapter);

        //Put the current position back, so we return to the correct article when the new adapter is set
        pager.setCurrentItem(currentItemPosition, false);
    }

    @Override
    public void onDestroy() {
        // Adapter, audio player view and Taboola unit are released before super.onDestroy.
        if (adapter != null) {
            adapter.onDestroy();
        }

        audioPlayerView.onDestroy();

        if (classicUnit != null) {
            classicUnit.onDestroy();
            classicUnit = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int currentItem = pager.getCurrentItem();
        if (itemProvider != null && !itemProvider.isAdPosition(currentItem)) {
            final Content content = itemProvider.getItem(pager.getCurrentItem());

            if (content != null) {
                outState.putString(STARTING_ARTICLE_ID, content.getId());
                // adapter is non-null here because it is created in setData together with
                // itemProvider.
                outState.putParcelable(SCROLL_STATE, adapter.onSaveScrollState());
                outState.putInt(PAGE_NUMBER, adapter.getCurrentPosition());
            }
        }

        outState.putBoolean(DAY_NIGHT_MODE_STATE, isNightModeEnabled);
        outState.putString(LOCAL_PROPERTY_ID, localPropertyId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isNightModeEnabled = savedInstanceState.getBoolean(DAY_NIGHT_MODE_STATE);
        localPropertyId = savedInstanceState.getString(LOCAL_PROPERTY_ID);

        int pageNumber = savedInstanceState.getInt(PAGE_NUMBER, 0);
        Parcelable scrollState = savedInstanceState.getParcelable(SCROLL_STATE);
        if (adapter != null && scrollState != null) {
            adapter.onRestoreScrollState(pageNumber, scrollState);
        }

        // Runs only when setData has already located the starting article.
        if (startingArticleIndex != -1) {
            switchToStartingPage();
        }
    }

    /**
     * Moves the pager to startingArticleIndex and makes sure a page selection is reported for it,
     * then sets the starting content and shows the premium preview blocker when required.
     */
    private void switchToStartingPage() {
        if (startingArticleIndex == 0 && pager.getCurrentItem() == 0) {
            //Already on the first page, so the selection has to be reported manually
            pager.post(() -> pageChangeListener.onPageSelected(0));
        }

        if (pager.getCurrentItem() != startingArticleIndex) {
            pager.setCurrentItem(startingArticleIndex, false);
            // The selection is also posted to the callback so the page state updates even if the
            // jump itself does not report it.
            pager.post(() -> pageChangeListener.onPageSelected(startingArticleIndex));
        }

        // Reads the provider at the pager's position after the jump; an ad slot can yield null,
        // which skips the block below.
        Content content = itemProvider.getItem(pager.getCurrentItem());
        if (content != null) {
            // When remote config makes the prepurchase screen a blocker and this content is
            // premium-paywalled, the subscription preview opens with a retarget or paywall-premium
            // entry point adjusted for winback.
            if (RemoteConfig.getUsePrepurchaseScreenAsBlocker() && Utils.isPremiumPaywallBlock(this, content)) {
                String entryPoint = WinbackUtils.winbackAdjustedEntryPoint(this, SubscriptionManager.isEligibleForRetarget(this) ? "retarget" : "paywall-premium");
                ActivitySubscriptionSelection.showPreview(this, null, false, entryPoint, true, content.getContentType().toString(), "CPNINLROADBLOCK");
            }
            currentContent = content;
            currentContentLiveData.setValue(currentContent);
        }
    }

    @Override
    public void setData(ContentFeed feed) {
        List<Content> originalArticles = new ArrayList<>();

        // Big-story items go first, so for a big story of 4 items and 10 regular items the
        // pre-filter list has 14 entries with the big story at indexes 0 to 3.
        final List<Content> bigStoryCollection = feed.getBigStoryCollection();
        if (bigStoryCollection != null && !bigStoryCollection.isEmpty()) {
            isBigStoryOn = true;
            bigStoryCount = bigStoryCollection.size();
            originalArticles.addAll(bigStoryCollection);
        }
        originalArticles.addAll(feed.getContents());

        List<Content> articles = Utils.filterArticles(originalArticles, allowedContentTypes);
        int startingIndex = -1;
        // The loop does not stop early, so the last match wins; the index stays -1 when the
        // starting article is missing or filtered out.
        for (int i = 0; i < articles.size(); i++) {
            if(articles.get(i).getId().equals(startingArticleId)) {
                startingIndex = i;
            }
        }

        // adConfig is inherited. Without it both values stay 0; the frequency also stays 0 unless
        // a transitional ad is configured.
        int adStartIndex = 0;
        int adFrequency = 0;
        if (adConfig != null) {
            adStartIndex = adConfig.getArticleTransitionalFirstAdAfterArticleNumber();
            if (hasTransitional()) {
                adFrequency = adConfig.getArticleTransitionalAdFrequency();
            }
        }
        itemProvider = new TransitionalItemProvider(articles, startingIndex, adStartIndex, adFrequency, !adFree);

        // The presenter is passed twice, filling two different roles in the adapter.
        adapter = new ArticlesPagerAdapter(this, itemProvider, feed.getSectionCst(), feed.getSsts(), feed.getCstOriginatingSection(), currentModule.getUrl(), getArticleTextSize(), articlePresenter, currentModule.getAnalyticsTrackingName(), articleViewListener, articlePresenter, getFlowGalleryTouchListener, new FollowTopicButton.PreConditionClickListener(this));

        // These scroll listeners hide the meter message on a scroll and handle the ad-free toast.
        adapter.addOnScrollListener(new PaywallMeterScrollListener(this));
        adapter.addOnScrollListener(new AdFreeToastScrollListener(this, snackBarFrame));
        adapter.setOnTopicFollowListener(this);
        adapter.setPaywallMeterMessageOnTouchListener(new PaywallMeterOnTouchListener(this));

        pageChangeListener = new ViewPager2.OnPageChangeCallback() {

            // -1 until the first selection, so the ad-free toast is left alone on the initial
            // page.
            private int oldPosition = -1;

            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    adapter.onPageSelected(position);
                }

                if (simpleTooltip != null) simpleTooltip.dismiss();

                // previousPage takes the old currentPage before it is replaced.
                previousPage = currentPage;
                currentPage = position;

                ActivityArticleViewModel viewModel = new ViewModelProvider(ActivityArticle.this).get(ActivityArticleViewModel.class);
                // show alert if user moved to another paywall page
                if (previousPage != currentPage && adapter.getItemViewType(previousPage) == 2) {
                    if(SubscriptionManager.isInAppSubscriberOnly(ActivityArticle.this)) {
                        viewModel.showAlert(subscriberLoginAlerter, ActivityArticle.this, Dispatchers.getIO());
                    }
                }

                // Cleared first so an ad slot leaves both currentContent and the LiveData null.
                currentContent = null;
                ParselyUtility.INSTANCE.pause();
                if (!getItemProvider().isAdPosition(position)) {
                    currentContent = getItemProvider().getItem(position);

                    AnalyticsUtility.setCurrentContent(currentContent);
                    // The player keeps showing the playing story while audio runs; otherwise it
                    // shows the new page's content.
                    if (!AudioPlayerUtil.INSTANCE.hasStarted()) {
                        audioPlayerView.setData(currentContent);
                    }

                    //Track page views for everything except videos and galleries
                    if (!(currentContent instanceof Video) && !(currentContent instanceof AssetGallery)) {
                        ParselyUtility.INSTANCE.trackPageView(currentContent);
                    }

                    // Marks the content read for the app-review session logic.
                    SessionExperienceUtil.readArticle(currentContent, ApplicationConfiguration.getAppConfig(getApplicationContext()).getAppReviewConfig(), getApplicationContext());
                }

                // Set even when null, so listeners see the change from content to an ad slot.
                currentContentLiveData.setValue(currentContent);

                removeSnackBar();
                if (currentContent != null) {
                    primaryTopic = TopicsUtilsKt.getFollowableTopic(ActivityArticle.this, currentContent.getRelatedTopics());
                    topicFollowed = isCurrentTopicFollowed(currentContent);
                }
                // The presenter is told after the follow state updates, and before the menu is
                // refreshed.
                articlePresenter.onPageSelected(currentContent);

                //After an article is loaded, make sure the menu icon still represents the correct action
                if (optionsMenu != null) {
                    onPrepareOptionsMenu(optionsMenu);
                }

                //Close the adfree toast. If there was no previous position, we havent actually
                //toggled an article and we should do nothing.
                if (oldPosition != -1) {
                    closeAdFreeToast();
                }
                oldPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the dragging state is reported to the presenter.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING){
                    // a swipe is in progress
                    articlePresenter.onFirstSwipe();
                }
            }
        };

        // The callback is registered before the adapter is set, so the first selection triggered
        // by binding reaches it.
        pager.registerOnPageChangeCallback(pageChangeListener);

        pager.setAdapter(adapter);

        // For each new current article view, the tooltip check runs once its adapter reports
        // populated; that observer is then removed so the check does not repeat.
        adapter.currentArticleViewLiveData.observe(this, new Observer<ArticleView>() {
            @Override
            public void onChanged(ArticleView articleView) {
                if (articleView != null) {
                    articleView.adapterPopulatedLiveData.observe(ActivityArticle.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean populated) {
                            if (populated) {
                                checkIfTooltipShouldShow();
                                articleView.adapterPopulatedLiveData.removeObservers(ActivityArticle.this);
                            }
                        }
                    });
                }
            }
        });

        // getPositionByContentNumber turns the content index into a pager position that accounts
        // for ad slots.
        if (itemProvider.containsContentId(startingArticleId)) {
            startingArticleIndex = itemProvider.getPositionByContentNumber(startingIndex);
            switchToStartingPage();
        }
    }

    /**
     * Has two exclusive branches. The coach-mark branch needs every listed condition; otherwise
     * the follow-topic prompt is tried with its own view-count and once-per-session rules.
     */
    public void checkIfTooltipShouldShow() {
        View currentViewInPager = getCurrentViewInPager();

        final ArticleView articleView = currentViewInPager instanceof ArticleView ? (ArticleView) currentViewInPager : null;
        final ApplicationConfiguration appConfig =  ApplicationConfiguration.getAppConfig(this);
        if (currentContent != null && articleView != null && coachMarkUtils.shouldShowCoachMark(currentContent, this)
                && appConfig.isFollowTopicsEnabled() && currentContent.getPrimaryTag() != null && !FollowedTopicUtil.isTopicFollowed(this, currentContent.getPrimaryTag().getId())
                && !currentContent.getPrimaryTag().isExcludedFromFollowing() && !currentContent.isPromo()
                && currentContent.getContentType() != Content.ContentType.PHOTOS && !Utils.isPremiumPaywallBlock(this, currentContent)
                && SportsPlusGupTopicUtils.isAllowedToFollow(this, currentContent.getPrimaryTag())) {
            // Only Article content is handled in the coach-mark branch; other content types show
            // nothing there.
            if (currentContent instanceof Article) {
                if (adapter.getCurrentArticleView().getArticleAdapter() != null) {
                    Topper articleTopper = Utils.getArticleTopper(this, (Article) currentContent);
                    if (articleTopper != null) { //if the lede article has a topper, show the article tooltip for the follow topic section instead
                        ArticleAdapter articleAdapter = adapter.getCurrentArticleView().getArticleAdapter();
                        articleAdapter.showArticlePlusTopicTooltip(true);

                    } else {
                        showToolTip(articleView, getResources().getString(R.string.cm_article_description, currentContent.getPrimaryTag().getDisplayName()));
                        // The coach mark is recorded as seen only when the tooltip path is taken.
                        PreferencesManager.setCoachmarkArticleSeen(this, true);
                    }
                } else {
                    // The article's inner adapter is not ready, so nothing is shown yet.
                    return;
                }
            }
        } else {
            //Show a Follow Topic tooltip only when
            //a.this feature of Follow Topic is turned on in the app config.
            //b.the current article is a plain text article and not a promo.
            //c.the count of this article has been met and the user is not already following it.
            //d.the tooltip has not been shown in the current session.
            //e.the tooltip has not been shown before for the same same topic.
            int articlesForPrompt = appConfig.getArticlesBeforeFollowTopicPrompt();
            // RealmDb.isViewedN checks that the topic has reached the configured number of viewed
            // articles.
            if (appConfig.isFollowTopicsEnabled() && articlesForPrompt > 0 && currentContent != null
                    && articleView != null && currentContent.getContentType() == Content.ContentType.TEXT
                    && !currentContent.isPromo()
                    && currentContent.getPrimaryTag() != null && !FollowedTopicUtil.isTopicFollowed(this, currentContent.getPrimaryTag().getId())
                    && !RealmDb.isFollowTopicPromptedForCurrentSession(getApplicationContext())
                    && RealmDb.isViewedN(articlesForPrompt, currentContent.getPrimaryTag())
                    && SportsPlusGupTopicUtils.isAllowedToFollow(this, currentContent.getPrimaryTag())
                    && !PreferencesManager.getPromptedTopicIds(this).contains(currentContent.getPrimaryTag().getId())) {
                if (currentContent instanceof Article) {
                    Article article = (Article) currentContent;
                    Topper articleTopper = Utils.getArticleTopper(getApplicationContext(), article);
                    //check if topper has image and display the tooltip
                    if (currentContent.getPrimaryTag() != null && articleTopper != null && !articleTopper.getImageOnTop() && (article.hasLeadAsset())) {
                        // The topic id is stored first, then the tooltip is shown, the session is
                        // marked as prompted and the event is tracked.
                        PreferencesManager.setPromptedTopicId(this, currentContent.getPrimaryTag().getId());
                        showToolTip(articleView, "Don't miss any stories about <b>" + currentContent.getPrimaryTag().getDisplayName() + "</b>. Add this topic!");
                        RealmDb.setFollowTopicPromptedForCurrentSession();
                        AnalyticsUtility.trackGenericEvent("topic|coachmark|" + currentContent.getPrimaryTag().getDisplayName(), getApplicationContext());
                    }
                } else {
                    PreferencesManager.setPromptedTopicId(this, currentContent.getPrimaryTag().getId());
                    showToolTip(articleView, "Don't miss any stories about <b>" + currentContent.getPrimaryTag().getDisplayName() + "</b>. Add this topic!");
                    RealmDb.setFollowTopicPromptedForCurrentSession();
                    AnalyticsUtility.trackGenericEvent("topic|coachmark|" + currentContent.getPrimaryTag().getDisplayName(), getApplicationContext());
                }
            }
        }

    }

    @Override
    protected void onStop() {
        // Unregistering here pairs with the re-registration in onResume.
        pager.unregisterOnPageChangeCallback(pageChangeListener);
        super.onStop();
    }

    /*
     * Lists of what we need to take action on when the page is selected
     */
    private List<ArticlesPagerAdapter.PageSelectedListener> getPageSelectedListeners() {
        List<ArticlesPagerAdapter.PageSelectedListener> listeners = new ArrayList<>();

        listeners.add(new PaywallMeterPageSelectedListener(this));
        listeners.add(new AnalyticsPageSelectedListener(this));

        return listeners;
    }

    public boolean hasTransitional() {
        // True when the ad config has a transitional placement; setData uses it to pick the ad
        // frequency.
        return AdUtility.isAdConfigured(this, adConfig, "transitional");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fragment_article, menu);

        optionsMenu = menu;
        // The text-size item starts hidden when there is no current content or it is a promo.
        if (articlePresenter.currentContent == null || articlePresenter.currentContent.isPromo()) {
            menu.findItem(R.id.button_articleTextSize).setVisible(false);
        }

        MenuItem subscribeMenuItem = menu.findItem(R.id.button_subscribe);
        // Subscribe and listen items use action views, so their clicks are wired through
        // actionViewOnClick.
        actionViewOnClick(subscribeMenuItem);

        MenuItem listenButton = menu.findItem(R.id.button_listen);
        actionViewOnClick(listenButton);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem favoriteItem = menu.findItem(R.id.menuButtonBookmark);
        MenuItem textSizeItem = menu.findItem(R.id.button_articleTextSize);
        MenuItem shareItem = menu.findItem(R.id.button_articleShare);
        MenuItem subscribeMenuItem = menu.findItem(R.id.button_subscribe);
        buttonListen = menu.findItem(R.id.button_listen);

        //Only enable the font size selector for non-promo content
        boolean currentContentActive = false;
        if ((articlePresenter.currentContent!=null) && (!articlePresenter.currentContent.isPromo())) {
            currentContentActive = true;
        }

        boolean showTextSize = currentContentActive;

        // On phones, photo galleries hide the text-size item; tablets keep it.
        if (articlePresenter.currentContent!= null && articlePresenter.currentContent.getContentType() == Content.ContentType.PHOTOS) {
            //Certain items should be hidden on image galleries
            if (!getResources().getBoolean(R.bool.isTablet)) {
                showTextSize = false;
            }
        }

        // Icon colors follow the action bar color: black icons on a white bar, white otherwise.
        boolean isWhiteBar = isActionBarWhite();

        if (subscribeMenuItem != null) {
            subscribeMenuItem.setVisible(showSubscribeButton());
        }

        if(buttonListen != null) {
            // The presenter decides visibility of the listen button; setHeadsetVisible applies it.
            articlePresenter.setupHeadsetVisibility();
        }

        if (favoriteItem != null) {
            if (articlePresenter.currentContent!= null) {
                favoriteItem.setVisible(true);
            } else {
                favoriteItem.setVisible(false);
            }
            updateFavoriteMenuItem(isWhiteBar);
        }

        if (textSizeItem != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_text_size, getTheme());

            if(drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(this, isWhiteBar ? R.color.black : R.color.white), PorterDuff.Mode.SRC_IN);
            }

            textSizeItem.setIcon(drawable);

            // The text-size item is shown only when both showTextSize and currentContentActive are
            // true.
            if (!showTextSize) {
                textSizeItem.setVisible(false);
            } else {
                if (currentContentActive) {
                    textSizeItem.setVisible(true);
                } else {
                    textSizeItem.setVisible(false);
                }
            }
        }

        if (shareItem != null) {
            shareItem.setVisible(articlePresenter.currentContent != null);

            shareItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), isWhiteBar ? R.drawable.ic_share_black : R.drawable.ic_share_white));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {

            case R.id.button_articleTextSize:
                return articlePresenter.onChangeTextSizeClicked();
            case R.id.button_articleShare:
                return articlePresenter.onShareClicked();
            case R.id.button_subscribe:
                return articlePresenter.onSubscribeMenuButtonClicked();
            case R.id.button_listen:
                // The player is shown and the pager pushed down 55dp only for users with access;
                // the presenter handles everyone else.
                articlePresenter.onHearStoryClicked(audioPlayerView);
                if(SubscriptionManager.hasAccess(getApplicationContext())) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
                    lp.topMargin = MetricsKtx.dpToPx(getApplicationContext(), 55);
                    pager.setLayoutParams(lp);
                    audioPlayerView.setVisibility(View.VISIBLE);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Creates the ActivityArticle launch intent for an explicit list of asset ids.
    public static Intent getAssetListLaunchIntent(Context packageContext, String assetId, List<String> assetIds, String cst) {
        Intent intent = getLaunchIntent(packageContext, assetId, ActivityNavigation.getCurrentSection().getName(), ActivityNavigation.getCurrentModule().getName(), null, null, null);
        intent.putExtra(StringTags.CST, cst);
        if (!assetIds.isEmpty()) {
            String[] assetIdsArray = new String[assetIds.size()];
            assetIds.toArray(assetIdsArray);
            intent.putExtra("ASSET_IDS", assetIdsArray);
        }
        return intent;
    }

    /**
     * Same as the seven-argument form with an empty front assignment.
     */
    public static Intent getLaunchIntent(Context packageContext, String assetId, String section, String moduleName, SectionType sectionModule, String localPropertyId) {
        return getLaunchIntent(packageContext, assetId, section, moduleName, sectionModule, "", localPropertyId);
    }

    /**
     * Exclusions travel as a string array under EXCLUDED_IDS, which onCreate turns back into a
     * set; a null or empty set adds nothing.
     */
    public static Intent getLaunchIntent(Context packageContext, String assetId, String section, String moduleName, SectionType sectionModule, String frontAssignment, Set<String> exclusions, String localPropertyId) {
        Intent intent = getLaunchIntent(packageContext, assetId, section, moduleName, sectionModule, frontAssignment, localPropertyId);
        if (exclusions != null && !exclusions.isEmpty()) {
            String[] exclusionArray = new String[exclusions.size()];
            exclusions.toArray(exclusionArray);
            intent.putExtra("EXCLUDED_IDS", exclusionArray);
        }
        return intent;
    }

    /**
     * CLEAR_TOP reuses an existing instance higher in the back stack by clearing the activities
     * above it. The section module is stored by canonical name only when given.
     */
    public static Intent getLaunchIntent(Context packageContext, String assetId, String section, String moduleName, SectionType sectionModule, String frontAssignment, String localPropertyId) {
        Intent intent = new Intent(packageContext, ActivityArticle.class);
        intent.putExtra(StringTags.SECTION, section);
        intent.putExtra(StringTags.MODULE_NAME, moduleName);
        intent.putExtra("FRONT_ASSIGNMENT", frontAssignment);
        intent.putExtra(StringTags.ARTICLE_ID, assetId);
        intent.putExtra(StringTags.LOCAL_PROPERTY_ID,localPropertyId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (sectionModule != null) {
            intent.putExtra(StringTags.SECTION_MODULE, sectionModule.getCanonicalName());
        }
        return intent;
    }

    @Override
    public void share() {
        final Intent shareIntent = SharingUtility.createShareContentIntent(getApplicationContext(), articlePresenter.currentContent, ActivityShare.ShareFrom.ARTICLE_TOP);
        if (shareIntent != null) {
            startActivity(shareIntent);
        }
    }

    @Override
    public void changeTextSize() {
        final String[] themeSizes = getResources().getStringArray(R.array.settings_text_sizes_values);
        final int currentIndex = Arrays.asList(themeSizes).indexOf(getString(getThemeEnum().getStringValueId()));

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.settings_article_text_size_title));
        builder.setSingleChoiceItems(themeSizes, currentIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trackTextSizeChanged(themeSizes[which]);
                refreshAdapter();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    @Override
    public TransitionalItemProvider getItemProvider() {
        return itemProvider;
    }

    @Override
    public NavModuleContentLoader getContentLoader() {
        return contentLoader;
    }

    @Override
    public void showError(Exception e) {
        showErrorDialogWithException(e);
    }

    @Override
    public void launchVideo(Video video) {
        if (video.getContentType() == Content.ContentType.VRVIDEO) {
            return;
        } else {
            final Intent intent = ActivityVideo.getExternalIntentForContent(getApplicationContext(), video, null, currentModule.getAnalyticsTrackingName(), null, "inline", currentModule.getAnalyticsTrackingName(), getCurrentContent(), AdUtilityKt.getPlayerTypeEmbedded(this));
            startActivity(intent);
        }
    }

    @Override
    public void launchGallery(AssetGallery gallery, String section) {
        // Requires non-null current content for its exclusions.
        Intent intent = ActivityGallery.getLaunchIntentForInlineGallery(this, gallery, section, currentModule.getAnalyticsTrackingName(), getCurrentContent().getExclusions());
        startActivity(intent);
    }

    @Override
    public void launchVideoPlaylist(VideoPlaylist playlist) {
        final Intent intent = ActivityVideoPlaylist.getExternalIntentForContent(getApplicationContext(), playlist, currentModule.getAnalyticsTrackingName(), "inline", currentModule.getAnalyticsTrackingName(), getCurrentContent().getExclusions());
        startActivity(intent);
    }

    @Override
    public void onStartPaywallSubscribe(String entryPoint, boolean isPreview, boolean isWinback, boolean isAbandon, String productID, String freeTrialFlag) {

        // Remembers an abandon-type start so onResume can store the retarget session.
        if(isAbandon) {
            isSubscribeAbandoned = true;
        }

        startPaywallSubscribe(entryPoint, isPreview, isWinback, productID, currentContent, freeTrialFlag);
    }

    @Override
    public void onStartPaywallSignIn(String entryPoint) {
        startPaywallSignIn(entryPoint);
    }

    @Override
    public void onStartPaywallCreateAccount(String entryPoint, String freeTrialFlag) {
        startPaywallCreateAccount(entryPoint, freeTrialFlag);
    }

    @Override
    public void onPaywallClose(String entryPoint) {
        // Dismissal is persisted, so the meter listener keeps the sticky message hidden later.
        PreferencesManager.setStickyPaywallMessageDismissed(this, true);
        hidePaywallMeterMessage(paywallMeterMessageView);
    }

    @Override
    public boolean isPopularSection() {
        return FrontUtilities.isPopularFront(currentSection);
    }

    @Override
    public void setHeadsetVisible(boolean visible) {
        if(buttonListen != null) {
            buttonListen.setVisible(visible);
        }
    }

    @Override
    public void showHeadphoneTooltip(boolean isRegistered) {
        if (buttonListen != null) {
            // The tooltip text depends on registration, anchored below the listen button's action
            // view.
            final int tooltipId = isRegistered ? R.string.registered_hear_story_tooltip : R.string.unregistered_hear_story_tooltip;
            new SimpleTooltip.Builder(this)
                    .anchorView(buttonListen.getActionView())
                    .text(tooltipId)
                    .gravity(Gravity.BOTTOM)
                    .build()
                    .show();
        }
    }

    @Override
    public void showHearStoryRegistrationBlocker() {
        showSubscribeToHearStoryModal(articlePresenter);
    }

    @Override
    public void updateHearThisStoryPlayer(Content content) {
        // Fills the player with the content and updates its collapsed layout and play state.
        audioPlayerView.setData(content);
        audioPlayerView.updateCollapsedLayoutVisibility();
        audioPlayerView.updatePlayPause();
    }

    @Override
    public List<String> getAssetIds() {
        return assetIds;
    }

    @Override
    public String getCst() {
        return cst;
    }

    @Override
    public void fetchTaboolaContent() {
        if (!SubscriptionManager.hasFeatureAccess(getApplicationContext(), SubscriptionFeature.AdFree.getId())) {
            // check to make sure taboola is toggled on, the viewpager item is an article and not null
            if (getCurrentContent() != null && getCurrentContent().getContentType() == Content.ContentType.TEXT) {
                if (ApplicationConfiguration.getAppConfig().isTaboolaArticleRecommendationsEnabled(getApplicationContext())) {
                    ViewGroup taboolaLayout = new FrameLayout(getApplicationContext());
                    if (taboolaLayout.getChildCount() < 1) {
                        taboolaLayout = (ViewGroup) TaboolaUtils.setupPlacement(getApplicationContext(), getCurrentContent().getUrl(),
                                "article", "Below Article Thumbnails", "thumbnails-a",
                                2, getCurrentContent().getClassification().getSection());

                        classicUnit = (TBLClassicUnit) taboolaLayout.getChildAt(0);
                    } else {
                        if (!((TBLClassicUnit) taboolaLayout.getChildAt(0)).getPageUrl().equals(getCurrentContent().getUrl())) {
                            classicUnit.setPageUrl(getCurrentContent().getUrl());

                            taboolaLayout.addView(classicUnit);

                            classicUnit.fetchContent();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected Content getCurrentContent() {
        return articlePresenter.currentContent;
    }

    private View getCurrentViewInPager() {
        return getViewInPager(pager.getCurrentItem());
    }

    private View getViewInPager(int position) {
        // Pages are found by the tag "POSITION" followed by the index; null if no attached view
        // has it.
        return pager.findViewWithTag("POSITION" + position);
    }

    /**
     * Shows, hides or escalates the paywall meter for a selected page, holding the activity weakly
     * so a late callback after destruction does nothing.
     */
    private static class PaywallMeterPageSelectedListener implements ArticlesPagerAdapter.PageSelectedListener {
        private WeakReference<ActivityArticle> ref;
        //Keep track of the paywalled position, since currentContent can be
        //blank when a paywall block is shown, if the block was triggered from a touch preventing a swipe.
        private int paywalledPosition = -1;

        private PaywallMeterPageSelectedListener(ActivityArticle activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void onPageSelected(Content content, int currentPage, boolean blockShown) {
            ActivityArticle activity = ref.get();
            if (activity == null) {
                return;
            }

            // The sticky spacer is hidden on every selection; only showPaywallMeterMessageSnackbar
            // can bring it back.
            activity.paywallMeterStickySpacer.setVisibility(View.GONE);

            if (content == null) {
                activity.hidePaywallMeterMessage(activity.paywallMeterMessageView);
                return;
            }

                //Try to return an accurate paywalled position even for a blank
                //current content
                if (blockShown) {
                    paywalledPosition = currentPage;
                }

                // Counting applies only when the meter currently lifts the paywall for this
                // content; otherwise the message is hidden.
                final boolean isPaywallDisabledByMeter = Utils.isPaywallDisabledByMeter(activity, content);
                Log.i("Review", String.format("onPageSelected: position=%s, blockShown=%s, content=%s", currentPage, blockShown, content));

                if (isPaywallDisabledByMeter) {
                    PreferencesManager.registerMeteredContentView(activity, content);

                    // When this view uses the last metered view, the pages rebind so the paywall
                    // shows where it now applies.
                    if (PreferencesManager.getRemainingMeteredContentViews(activity, SubscriptionManager.isLoggedIn(activity)) == 0) {
                        activity.refreshAdapter();
                    }

                    if (activity.shouldShowPaywallMeter()) {
                        int maxMeteredContentViews = PreferencesManager.getMaxMeteredContentViews(activity, SubscriptionManager.isLoggedIn(activity));
                        int showModalAtCount = ApplicationConfiguration.getAppConfig(activity).getFireFlyConfig().getPaywallShowModalAtContentViewsCount();
                        final int usedMeteredContentViews = PreferencesManager.getUsedMeteredContentViews(activity);

                        // The modal shows when the remaining count equals the configured threshold
                        // and this is not the paywalled page. For example, max 10, used 7 and
                        // threshold 3 give 10 - 7 = 3, so the message hides and the modal opens.
                        if (currentPage != paywalledPosition && maxMeteredContentViews > 0 && showModalAtCount == maxMeteredContentViews - usedMeteredContentViews) {
                            activity.hidePaywallMeterMessage(activity.paywallMeterMessageView);
                            activity.showPaywallMeterModal(
                                    productId -> {
                                        final FireflyConfig fireflyConfig = ApplicationConfiguration.getAppConfig(activity.getApplicationContext()).getFireFlyConfig();
                                        // The modal's action leads to account creation or
                                        // subscription with the "metermodal" entry point,
                                        // depending on the Firefly config.
                                        if (Utils.isMeterModalRegister(activity.getApplicationContext(), fireflyConfig)) {
                                            activity.articlePresenter.onCreateAccountClicked("metermodal", "", "");
                                        } else {
                                            activity.articlePresenter.onSubscribeClicked("metermodal", false, "", "", productId, null);
                                        }
                                    }
                            );
                            return;
                        } else if (ApplicationConfiguration.getAppConfig(activity.getApplicationContext()).getFireFlyConfig().getPaywallMeterSticky()
                                && PreferencesManager.getStickyPaywallMessageDismissed(activity.getApplicationContext())) {
                            activity.hidePaywallMeterMessage(activity.paywallMeterMessageView);
                            return;
                        } else
                            if (ApplicationConfiguration.getAppConfig(activity.getApplicationContext()).getFireFlyConfig().getAssetPaywallMeterEnabled()) {
                                activity.updateAssetPaywallMeterMessage(activity.paywallMeterMessageView);
                            } else {
                                activity.updatePaywallMeterMessage(activity.paywallMeterMessageView);
                            }

                        activity.showPaywallMeterMessageSnackbar(activity.paywallMeterMessageView, activity.paywallMeterStickySpacer);

                    } else {
                        activity.hidePaywallMeterMessage(activity.paywallMeterMessageView);
                    }
                } else {
                    activity.hidePaywallMeterMessage(activity.paywallMeterMessageView);
                }
            }
    }

    /**
     * The first ACTION_DOWN hides the meter message and removes this listener; returning false
     * lets the touch go on to the view.
     */
    private static class PaywallMeterOnTouchListener implements View.OnTouchListener {
        private WeakReference<ActivityArticle> ref;

        PaywallMeterOnTouchListener(ActivityArticle activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            ActivityArticle activity = ref.get();
            if (activity == null) {
                return false;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                activity.userHidePaywallMeterMessage(activity.paywallMeterMessageView);

                //After the page is touched, there is no need to listen to further touches
                view.setOnTouchListener(null);
            }

            return false;
        }
    }

    /**
     * Active only when the configured dismiss timer is negative; a downward scroll larger than the
     * touch slop hides the message, and smaller or upward scrolls are ignored.
     */
    private static class PaywallMeterScrollListener extends RecyclerView.OnScrollListener {
        private WeakReference<ActivityArticle> ref;

        PaywallMeterScrollListener(ActivityArticle activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            ActivityArticle activity = ref.get();
            if ((activity != null) && (ApplicationConfiguration.getAppConfig(activity)
                    .getFireFlyConfig().getPaywallMeterDismissTimer() < 0)) {
                if(dy > ViewConfiguration.get(activity).getScaledTouchSlop()) {
                    //If dismiss timer is not enabled, close the meter when the user scrolls
                    activity.userHidePaywallMeterMessage(activity.paywallMeterMessageView);
                }
            }
        }
    }

    /**
     * Turns off pager swiping while an inline gallery is touched and turns it back on at touch up,
     * so gallery swipes do not change the article.
     */
    private static class GetFlowGalleryTouchListener implements AdUtility.GetFlowGalleryTouchListener {
        private WeakReference<ActivityArticle> ref;

        GetFlowGalleryTouchListener(ActivityArticle activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void onGalleryTouchDown() {
            ActivityArticle activity = ref.get();
            if (activity == null) {
                return;
            }

            activity.pager.setUserInputEnabled(false);
        }

        @Override
        public void onGalleryTouchUp() {
            ActivityArticle activity = ref.get();
            if (activity == null) {
                return;
            }

            activity.pager.setUserInputEnabled(true);
        }
    }

    /**
     * Sends page-view and promotion analytics for the selected content and records it as read;
     * null content, such as an ad slot, sends nothing.
     */
    private static class AnalyticsPageSelectedListener implements ArticlesPagerAdapter.PageSelectedListener {
        private WeakReference<ActivityArticle> ref;

        private final SubscriptionMessagingHelper subscriptionMessagingHelper;

        private AnalyticsPageSelectedListener(ActivityArticle activity) {
            ref = new WeakReference<>(activity);
            //Get an instance of the messaging helper for this Activity
            subscriptionMessagingHelper = new SubscriptionMessagingHelper(activity.getApplicationContext());
        }

        @Override
        public void onPageSelected(Content content, int currentPage, boolean blockShown) {
            ActivityArticle activity = ref.get();
            if (activity == null || content == null) {
                return;
            }

            final String localPropertyName;
            // The local publication name is reported only for LOCAL navigation modules.
            if (activity.currentModule.getNavigationType() == NavModule.NavType.LOCAL) {
                localPropertyName = Utils.getCurrentlySelectedPublicationName(activity.getApplicationContext());
            } else {
                localPropertyName = null;
            }
            // Converts the pager position into the content number the provider assigns to it.
            final int contentNumber = activity.itemProvider.getContentNumber(currentPage);

            //Content Omniture PageView
            if (activity.isBigStoryOn && contentNumber <= activity.bigStoryCount) {
                AnalyticsUtility.trackBigStoryArticle(activity.getApplicationContext(), contentNumber);
            }
            // TEXT content that is not a promo is cast to Article; video types are cast to Video
            // or VideoPlaylist by type.
            if (content.getContentType() == Content.ContentType.TEXT && !content.isPromo()) {
                AnalyticsUtility.trackArticle((Article) content, "", localPropertyName, activity.currentModule.getAnalyticsTrackingName(), contentNumber, activity.getApplicationContext(), activity.adapter.getCurrentPaywallEncountered(), activity.adapter.getCurrentGpsSource());

            } else if (content.getContentType() == Content.ContentType.VIDEO) {
                AnalyticsUtility.trackLandingPageVideo((Video)content, activity.currentSection.getAnalyticsTrackingName(), activity.getApplicationContext());

            } else if (content.getContentType() == Content.ContentType.VRVIDEO) {
                AnalyticsUtility.trackLandingPage360Video((Video)content, activity.currentSection.getAnalyticsTrackingName(), activity.getApplicationContext());

            } else if (content.getContentType() == Content.ContentType.VIDEO_PLAYLIST) {
                AnalyticsUtility.trackLandingPageVideoPlaylist((VideoPlaylist)content, activity.currentSection.getAnalyticsTrackingName(), activity.getApplicationContext());

            } else if (content.getContentType() == Content.ContentType.PHOTOS) {
                View currentViewInPager = activity.getCurrentViewInPager();
                // A vertical gallery page is told that it is on screen.
                if (currentViewInPager instanceof VerticalGalleryContainerView) {
                    ((VerticalGalleryContainerView) currentViewInPager).notifyViewOnScreen();
                }
            }


            //Omniture Ad Tracking when on TransitionalAds
            if (activity.itemProvider.isAdPosition(currentPage)) {
                AnalyticsUtility.setScreenName("interstitialad");
            } else if (!SubscriptionManager.hasAccess(activity.getApplicationContext())) {
                //GA Non-Subscriber Promotion Impression
                String productId = subscriptionMessagingHelper.getDefaultProductId("toolbar");
                AnalyticsUtility.gaPromotionImpression(activity.getApplicationContext(), productId, "subscribelink", AnalyticsUtility.FROM_TOOLBAR, content.getContentType().toString(), AnalyticsUtility.getGpsSourceFromEntryPoint(activity.getApplicationContext(), "toolbar"));
            }

            UtilNews.rememberReadAsset(content.getId());
        }
    }

    @Override
    public void onTopicFollowed(String id, String name) {
        this.topicId = id;
        this.topicName = name;

        // store 'are notifications enabled' flag
        areNotificationsEnabled = Utils.areNotificationsEnabled(getApplicationContext());

        if (isEligibleForModalView(areNotificationsEnabled)) {
            showNotificationModalView(areNotificationsEnabled);
            setNotificationModalClickListener(this);
        } else {
            showTopicFollowedSnackBar(id, name);
        }

        updateNeighboringFollowStates();
    }

    @Override
    public void onTopicUnfollowed(String id, String name, int position, int period) {
        removeSnackBar();
        updateNeighboringFollowStates();
    }


    /**
     * Refreshes pages within the offscreen limit on each side. With limit 2 and current 5 it
     * visits 3, 4, then 7, 6; the current page is not visited.
     */
    private void updateNeighboringFollowStates() {
        int offscreen = pager.getOffscreenPageLimit();
        int current = pager.getCurrentItem();
        for (int i = current - offscreen; i < current; i++) {
            updateFollowStateAtPosition(i);
        }
        for (int i = current + offscreen; i > current; i--) {
            updateFollowStateAtPosition(i);
        }
    }

    private void updateFollowStateAtPosition(int position) {
        // Out-of-range positions and ad slots are skipped.
        if ((position < 0) || (position >= itemProvider.getCount()) || itemProvider.isAdPosition(position)) {
            //Do not attempt to update offscreen pages if they are off the bounds of the viewpager, or if they are an ad
            return;
        }
        View view = getViewInPager(position);
        Topic articleTopic = TopicsUtilsKt.getFollowableTopic(this, itemProvider.getItem(position).getRelatedTopics());

        // Only pages whose followable topic has the same id as primaryTopic and that contain a
        // follow button are updated.
        if ((primaryTopic != null) && (articleTopic != null) && (primaryTopic.getId().equals(articleTopic.getId())) && (view.findViewById(R.id.follow_topic_button)!=null)) {
            ((FollowTopicButton) view.findViewById(R.id.follow_topic_button)).setTopic(articleTopic.getId(), articleTopic.getDisplayName(), "topic", false, null);
        }
    }

    /**
     * All five conditions must hold: subscribe button enabled in config, non-promo content
     * present, asset paywall on, Firefly on, and no access.
     */
    private boolean showSubscribeButton() {
        FireflyConfig fireflyConfig = ApplicationConfiguration.getAppConfig(this).getFireFlyConfig();
        boolean currentContentActive      = (articlePresenter.currentContent != null) && (!articlePresenter.currentContent.isPromo());
        return   (ApplicationConfiguration.getAppConfig(this).isSubscribeMenuButtonEnabled()
                && currentContentActive && Utils.isAssetPaywallEnabled(fireflyConfig)
                && (fireflyConfig.isFireflyEnabled()) && (!SubscriptionManager.hasAccess(this)));
    }

    /**
     * False for null content or content without a primary tag.
     */
    private boolean isCurrentTopicFollowed(Content article) {
        if (article!=null) {
            Topic topic = article.getPrimaryTag();

            if (topic != null) {
                return FollowedTopicUtil.isTopicFollowed(this, topic.getId());
            }
        }
        return false;
    }

    /**
     * Anchors on the follow button of the given page, or searches the whole activity when no page
     * is given; without an anchor no new tooltip is built.
     */
    public void showToolTip(View currentePageContainer,String message) {
        View anchorView = null;
        if (currentePageContainer != null) {
            anchorView = currentePageContainer.findViewById(R.id.follow_topic_button);
        } else {
            anchorView = findViewById(R.id.follow_topic_button);    //If the view pager page is not present for some reason, just flag the static container as a fallback and see what we get
        }

        if (anchorView != null) {
            simpleTooltip = new SimpleTooltip.Builder(this)
                    .anchorView(anchorView)
                    .text(message)
                    .gravity(Gravity.TOP)
                    .build();
        }

        // Shown 200 ms later on the main looper; a show that throws IllegalArgumentException is
        // dropped.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (simpleTooltip != null) {
                try {
                    simpleTooltip.show();
                } catch (IllegalArgumentException e) {
                }
            }
        }, 200);
    }

    @Override
    public void onPositiveButtonClick() {
        //if notifications are disabled, navigate to the app notification settings
        if (!areNotificationsEnabled) {
            navigateToAppNotificationSettings();
        } else {
            //if notifications are enabled, show the snackbar
            showTopicFollowedSnackBar(topicId, topicName);
        }
    }

    @Override
    public void onNegativeButtonClick() {
        //if notifications are enabled, let the user manage topics
        if (areNotificationsEnabled) {
            Intent intent = new Intent(this, ManageFollowTopicsActivity.class);
            startActivity(intent);
        } else {
            //otherwise show the snackbar to confirm
            showTopicFollowedSnackBar(topicId, topicName);
        }
    }
}
