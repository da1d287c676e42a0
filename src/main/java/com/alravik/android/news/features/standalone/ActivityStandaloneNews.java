/*
 * Shows one news item fetched by the id in the launch intent. Text and live-story items render in
 * the article view. Promos and photo galleries hand off to other activities and finish. Every
 * other type goes to the asset landing page. The static factories tag each intent with an
 * entry-point marker, and that marker later drives paywall bypass, the analytics source and back
 * navigation. onCreate copies the extras into fields and calls displayContent(), which starts an
 * asynchronous load. A weakly held retriever then passes the result to displayContent(Content),
 * which sets the shared currentContent that the menu, audio player, paywall meter and tooltips
 * read afterwards.
 */
package com.alravik.android.news.features.standalone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.ads.AdUtilityKt;
import com.alravik.android.audioplayer.AudioPlayerUtil;
import com.alravik.android.audioplayer.models.ContentAudio;
import com.alravik.android.common.ui.view.MetricsKtx;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Oembed;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.ArticleAdapter;
import com.alravik.android.news.features.article.contributors.models.ActionTapped;
import com.alravik.android.news.features.article.view.ArticleView;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.AdFreeToastScrollListener;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.base.NotificationsModalView;
import com.alravik.android.news.features.base.OmnitureCategory;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.asset_landing.AssetLandingPage;
import com.alravik.android.news.features.base.modal.FailOpenAlertDialogs;
import com.alravik.android.news.features.base.tool_tip.SimpleTooltip;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.FollowedTopicUtil;
import com.alravik.android.news.features.base.utils.SessionExperienceUtil;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.news.features.base.utils.UtilNews;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.utils.WinbackUtils;
import com.alravik.android.news.features.base.view.AudioPlayerView;
import com.alravik.android.news.features.base.view.FollowTopicButton;
import com.alravik.android.news.features.base.view.PaywallMeterMessageView;
import com.alravik.android.news.features.base.view.PaywallView;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.enlarged_photo.ActivityEnlargedPhoto;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;
import com.alravik.android.news.utils.CoachMarkUtils;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.ExternalLaunchHandler;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.ParselyUtility;
import com.alravik.android.utils.StringTags;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the paywall interaction handler for the article view, the landing page and the meter
 * message. It is also the topic-follow listener and the notification-modal listener, so those
 * components call back into the overridden methods below.
 */
public class ActivityStandaloneNews extends Hilt_ActivityStandaloneNews
        implements PaywallView.CloseableInteractionHandler,
        ManageFollowTopicsActivity.OnTopicFollowListener, NotificationsModalView.ModalClickListener {

    /**
     * Key under which onSaveInstanceState stores the night-mode flag taken at the last pause;
     * onRestoreInstanceState reads it back so onResume can compare it with the current preference.
     */
    private static final String DAY_NIGHT_MODE_STATE = "day_night_mode_state";

    /**
     * Injected before use; it is only asked to load all configs when the activity was opened from
     * a push alert.
     */
    @Inject
    ConfigLoader configLoader;

    /**
     * Extra key for the section name; onCreate falls back to "news" when it is absent.
     */
    public static final String SECTION_NAME = "section_name";
    /**
     * Extra key whose value is one of the FROM_ markers; isPaywallForceDisabledByIntent reads it
     * to decide whether the paywall is bypassed.
     */
    public static final String INTENT_TYPE_TAG = "intent_type_tag";
    public static final String FROM_ARTICLE_EMBEDDED_ASSET = "from_article_embedded_asset";
    public static final String FROM_PERSONALIZED_MODULE = "from_personalized_module";
    public static final String FROM_CAUGHT_UP = "from_caught_up";

    /**
     * Prefix for the boolean extra keys below, so for example FROM_PUSH_ALERT becomes
     * "ActivityStandaloneNewsfrom_push_alert".
     */
    private static final String KEY_PREFIX = "ActivityStandaloneNews";
    public static final String FROM_BRANDED_CONTENT = KEY_PREFIX + "from_branded_content";
    /**
     * Used both as a boolean extra key and, in getPushAlertIntent, as the INTENT_TYPE_TAG value.
     */
    public static final String FROM_PUSH_ALERT = KEY_PREFIX + "from_push_alert";
    public static final String FROM_SPIKE = KEY_PREFIX + "from_spike";
    /**
     * Private markers set only by the saved-article, search and topic factories in this class.
     */
    private static final String FROM_SAVED_ARTICLE = "from_saved_article";
    private static final String FROM_SEARCH = "from_search";
    private static final String FROM_TOPICS = "from_topics";
    public static final String FROM_BREAKING_NEWS_BANNER = "from_breaking_news_banner";
    public static final String FROM_WIDGET = "from_widget";

    public static final String FROM_WATCH = "from_watch";

    private boolean fromWear;
    private boolean fromBrandedContent;
    private boolean fromSpike;
    /**
     * The initial true is always replaced in onCreate by the boolean extra, which defaults to
     * false.
     */
    private boolean fromPushAlert = true;
    /**
     * Alert texts taken from the intent; the landing page shows them when there is no article id,
     * or when a push-alert load fails.
     */
    private String alertTagLine;
    private String alertMessage;
    private String alertDescription;
    /**
     * Never null because every read goes through nullToEmpty. An empty value sends displayContent
     * down the alert-message path, and onResume compares this field with the intent to detect a
     * different article.
     */
    private String articleId = "";
    /**
     * Set only when the fetched audio's content id matches currentContent; it controls the listen
     * button and playback.
     */
    private ContentAudio contentAudio = null;

    /**
     * Cached access state; the LiveData observer acts only when an emission differs from it, so an
     * unchanged value does not trigger a reload.
     */
    private boolean hasContentAccess = true;
    private boolean isLoggedIn = false;
    /**
     * True after the user starts playback from this screen. Back and the media or link handlers
     * pause the shared player once and then clear the flag.
     */
    private boolean shouldPauseAudio = false;

    protected Menu optionsMenu;

    private AssetLandingPage assetLandingPage;
    private ArticleView articleView;
    private String siteCode;
    private String frontAssignment;
    private String sectionName;
    private String originatingSection;

    private AudioPlayerView audioPlayerView;
    private FrameLayout progressBarLayout;
    private Animation progressFadeOut;
    private ExternalLaunchHandler externalLaunchHandler;
    /**
     * Article text size as of the last displayContent call, taken from the current theme.
     */
    private float textSize;

    /**
     * Set after the premium pre-purchase screen is shown; onResume finishes the activity if access
     * is still missing.
     */
    private boolean prepurchaseBlockerShown;
    /**
     * Night-mode preference captured in onPause or restored from saved state; onResume recreates
     * the activity when the preference has changed since.
     */
    private boolean isNightModeEnabled;

    /**
     * The meter message and its sticky spacer are always passed together to the snackbar helper.
     */
    private PaywallMeterMessageView paywallMeterMessageView;
    private PaywallMeterMessageView paywallMeterStickySpacer;

    /**
     * Null until onPrepareOptionsMenu runs; until then setHeadsetVisible and showHeadphoneTooltip
     * do nothing.
     */
    private MenuItem buttonListen;
    /**
     * Kept by onTopicFollowed so the modal's positive and negative callbacks know the notification
     * state and which topic to announce.
     */
    private boolean areNotificationsEnabled;
    private String topicId;
    private String topicName;

    /**
     * Decides whether the follow-topic coach mark is due for an article in onArticleInfoComplete.
     */
    private final CoachMarkUtils coachMarkUtils = new CoachMarkUtils();

    /**
     * The branded-content flag also survives recreation, because onSaveInstanceState writes it and
     * onCreate reads saved state first.
     */
    public static Intent getBrandedContentLaunchIntent(Context context, final String articleId) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra(StringTags.ARTICLE_ID, articleId);
        launchIntent.putExtra(FROM_BRANDED_CONTENT, true);
        return launchIntent;
    }

    /**
     * Carries no SITE_CODE and no INTENT_TYPE_TAG. onCreate therefore uses the configured site
     * code, and the paywall counts as force-disabled for these launches.
     */
    public static Intent getFrontClickLaunchIntent(final Context context,
                                                   final String articleId,
                                                   final String sectionName,
                                                   final String frontAssignment) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra(StringTags.ARTICLE_ID, articleId);
        launchIntent.putExtra("FRONT_ASSIGNMENT", frontAssignment);
        launchIntent.putExtra(SECTION_NAME, sectionName);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return launchIntent;
    }

    /**
     * Same as the overload above, but also pins the site code.
     */
    public static Intent getFrontClickLaunchIntent(final Context context,
                                                   final String articleId,
                                                   final String siteCode,
                                                   final String sectionName,
                                                   final String frontAssignment) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra(StringTags.ARTICLE_ID, articleId);
        launchIntent.putExtra("SITE_CODE", siteCode);
        launchIntent.putExtra("FRONT_ASSIGNMENT", frontAssignment);
        launchIntent.putExtra(SECTION_NAME, sectionName);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return launchIntent;
    }

    /**
     * SINGLE_TOP reuses an instance that is already on top of the stack instead of stacking a new
     * one.
     */
    public static Intent getCaughtUpCardLaunchIntent(final Context context,
                                                     final String articleId,
                                                     final String sectionName) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra(StringTags.ARTICLE_ID, articleId);
        launchIntent.putExtra(SECTION_NAME, sectionName);
        launchIntent.putExtra(INTENT_TYPE_TAG, FROM_CAUGHT_UP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return launchIntent;
    }

    /**
     * The asset position is passed unchanged to trackArticle in onArticleInfoComplete.
     */
    public static Intent getPersonalizeModuleLaunchIntent(final Context context,
                                                          final String articleId,
                                                          final String sectionName,
                                                          final String assetPosition) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra(StringTags.ARTICLE_ID, articleId);
        launchIntent.putExtra(SECTION_NAME, sectionName);
        launchIntent.putExtra(INTENT_TYPE_TAG, FROM_PERSONALIZED_MODULE);
        launchIntent.putExtra("PERSONALIZE_MODULE_ASSET_POSITION", assetPosition);
        return launchIntent;
    }

    /**
     * Only the id is set, so sectionName becomes "news". Because there is no INTENT_TYPE_TAG,
     * isPaywallForceDisabledByIntent(null) returns true and the article opens with the paywall
     * disabled.
     */
    public static Intent getRelatedArticleLaunchIntent(final Context context, final String articleId) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra(StringTags.ARTICLE_ID, articleId);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launchIntent;
    }

    /**
     * Uses "saved articles" both as the originating section for analytics and as the front
     * assignment.
     */
    public static Intent getSavedArticleLaunchIntent(final Context context, final String articleId, final String siteCode) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra(StringTags.ARTICLE_ID, articleId);
        launchIntent.putExtra("SITE_CODE", siteCode);
        launchIntent.putExtra(INTENT_TYPE_TAG, FROM_SAVED_ARTICLE);
        launchIntent.putExtra(StringTags.STORY_ORIGINATION_SECTION, "saved articles");
        launchIntent.putExtra("FRONT_ASSIGNMENT", "saved articles");
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launchIntent;
    }

    /**
     * Builds on the front-click intent with front assignment "search". The added tag is in the
     * listed set, so the paywall is evaluated normally.
     */
    public static Intent getSearchArticleLaunchIntent(final Context context, final String articleId, final String sectionName) {
        final Intent launchIntent = getFrontClickLaunchIntent(context, articleId, sectionName, "search");
        launchIntent.putExtra(INTENT_TYPE_TAG, FROM_SEARCH);
        return launchIntent;
    }

    public static Intent getTopicArticleLaunchIntent(final Context context, final String articleId, final String sectionName) {
        final Intent launchIntent = getFrontClickLaunchIntent(context, articleId, sectionName, "mytopics");
        launchIntent.putExtra(INTENT_TYPE_TAG, FROM_TOPICS);
        return launchIntent;
    }

    /**
     * Tagged as an embedded asset, so the paywall applies, and fromSpike marks the analytics
     * source as "spike|".
     */
    public static Intent getSpikeIntent(final Context context, final String articleId, final String sectionName) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra(FROM_SPIKE, true);
        launchIntent.putExtra(StringTags.ARTICLE_ID, articleId);
        launchIntent.putExtra(SECTION_NAME, sectionName);
        launchIntent.putExtra(INTENT_TYPE_TAG, FROM_ARTICLE_EMBEDDED_ASSET);
        return launchIntent;
    }

    /**
     * The alert message is stored under the push library's extra key, the same key onCreate and
     * getDevelopingBreakingNewsIntent use.
     */
    public static Intent getPushAlertIntent(final Context context, final String articleId, final String alertMessage, final String alertId, final String alertDescription) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra(FROM_PUSH_ALERT, true);
        launchIntent.putExtra(StringTags.ARTICLE_ID, articleId);
        launchIntent.putExtra("com.urbanairship.push.ALERT", alertMessage);
        launchIntent.putExtra(StringTags.ALERT_ID, alertId);
        launchIntent.putExtra(StringTags.ALERT_DESCRIPTION, alertDescription);
        launchIntent.putExtra(INTENT_TYPE_TAG, FROM_PUSH_ALERT);
        return launchIntent;
    }

    /**
     * sectionName must not be null because it is upper-cased here.
     */
    public static Intent getBreakingNewsIntent(final Context context, final String articleId, final String sectionName) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra(StringTags.ARTICLE_ID, articleId);
        launchIntent.putExtra(INTENT_TYPE_TAG, FROM_BREAKING_NEWS_BANNER);
        launchIntent.putExtra(SECTION_NAME, sectionName.toUpperCase());
        return launchIntent;
    }

    /**
     * No article id is set, so onCreate goes straight to showAlertMessage and displays the alert
     * text on the landing page.
     */
    public static Intent getDevelopingBreakingNewsIntent(final Context context, final String alertMessage, final String alertDescription) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtra("com.urbanairship.push.ALERT", alertMessage);
        launchIntent.putExtra(StringTags.ALERT_DESCRIPTION, alertDescription);
        launchIntent.putExtra(INTENT_TYPE_TAG, FROM_BREAKING_NEWS_BANNER);
        return launchIntent;
    }

    /**
     * Copies every extra of the given intent and then overwrites INTENT_TYPE_TAG, so the widget
     * marker wins over any tag it carried.
     */
    public static Intent getWidgetLaunchIntent(Context context, Intent intent) {
        final Intent launchIntent = new Intent(context, ActivityStandaloneNews.class);
        launchIntent.putExtras(intent);
        launchIntent.putExtra(INTENT_TYPE_TAG, FROM_WIDGET);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return launchIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with it.
        setTheme(getThemeEnum().getResourceId());

        // Hosts listed in config make onOembedClicked hand the URL to this handler instead of the
        // in-app web view.
        externalLaunchHandler = new ExternalLaunchHandler(ApplicationConfiguration.getAppConfig().getHostsRequiringExternalLaunch());

        // Registered with this activity as lifecycle owner. It stays enabled, so every back press
        // goes to onBackPressedAndHandled.
        this.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Runs before the views exist. LiveData delivers to lifecycle observers only once the
        // activity is started, so observer callbacks that touch views run after setContentView.
        initLiveData();

        setContentView(R.layout.activity_standalone_news);

        setSnackBarFrame(findViewById(R.id.snack_bar_frame));

        progressBarLayout = findViewById(R.id.progress_bar_layout);
        // When the fade-out ends, the listener removes the progress layout from layout with GONE
        // rather than leaving it transparent.
        progressFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        progressFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (progressBarLayout != null) {
                    progressBarLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });

        // Configures whatever action bar the theme provides; the toolbar set further down replaces
        // it and is configured again.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        fromWear = getIntent().getBooleanExtra("ARTICLE_FROM_WEAR", false);
        // A push-alert launch may be the first entry into the app, so all configs are requested
        // here.
        fromPushAlert = getIntent().getBooleanExtra(ActivityStandaloneNews.FROM_PUSH_ALERT, false);
        if (fromPushAlert) {
            configLoader.loadAllConfigs();
        }
        fromSpike = getIntent().getBooleanExtra(FROM_SPIKE, false);
        // Saved state is preferred because onSaveInstanceState stores FROM_BRANDED_CONTENT there;
        // the other flags come from the intent, which is kept across recreation.
        final Bundle bundleExtras;
        if (savedInstanceState == null) {
            bundleExtras = getIntent().getExtras();
        } else {
            bundleExtras = savedInstanceState;
        }
        fromBrandedContent = bundleExtras != null && bundleExtras.getBoolean(FROM_BRANDED_CONTENT, false);

        alertMessage = getIntent().getStringExtra("com.urbanairship.push.ALERT");
        alertDescription = getIntent().getStringExtra(StringTags.ALERT_DESCRIPTION);

        if (fromPushAlert) {
            // Fills the publication name into the localized "developing" format string; this tag
            // line is only built for push alerts.
            alertTagLine = String.format(getString(R.string.standalone_news_developing),
                    ApplicationConfiguration.getAppConfig(this).getPublicationName());
        }

        // An absent id becomes "", which displayContent treats as "show the alert message".
        articleId = GeneralUtilities.nullToEmpty(getIntent().getStringExtra(StringTags.ARTICLE_ID));
        siteCode = getIntent().getStringExtra("SITE_CODE");

        // Launches without SITE_CODE load from the app's configured site.
        if (siteCode == null) {
            siteCode = ApplicationConfiguration.getAppConfig().getSiteCode();
        }

        assetLandingPage = findViewById(R.id.breaking_news_asset_container);
        articleView = findViewById(R.id.article_view);
        paywallMeterMessageView = findViewById(R.id.paywall_meter_message);
        paywallMeterStickySpacer = findViewById(R.id.paywall_meter_message_sticky);
        textSize = getTextSize();

        // The meter listener hides the paywall meter message once the user scrolls; the second
        // listener receives the snack bar frame set above.
        articleView.addOnScrollListener(new PaywallMeterScrollListener(this));
        articleView.addOnScrollListener(new AdFreeToastScrollListener(this, snackBarFrame));

        final FollowTopicButton.PreConditionClickListener followTopicPreConditionListener = new FollowTopicButton.PreConditionClickListener(this);
        articleView.setFollowTopicPreConditionListener(followTopicPreConditionListener);

        // The defaults guarantee that frontAssignment is "", sectionName is "news", and
        // originatingSection equals sectionName when their extras are absent.
        frontAssignment = GeneralUtilities.nullToEmpty(getIntent().getStringExtra("FRONT_ASSIGNMENT"));
        sectionName = getIntent().getStringExtra(SECTION_NAME);

        if (sectionName == null) {
            sectionName = "news";
        }

        originatingSection = getIntent().getStringExtra(StringTags.STORY_ORIGINATION_SECTION);

        if (originatingSection == null) {
            originatingSection = sectionName;
        }

        audioPlayerView = findViewById(R.id.audio_player);
        // Undoes the top margin that onResume and onHearStoryClicked add while the player is
        // visible.
        audioPlayerView.setCloseCallback(() -> {
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) articleView.getLayoutParams();
            layoutParams.topMargin = 0;
            articleView.setLayoutParams(layoutParams);
        });
        // Registers the view with the shared audio player so it follows playback started anywhere
        // in the app.
        AudioPlayerUtil.INSTANCE.addListener(audioPlayerView);

        // From here on getSupportActionBar returns this toolbar, so the calls below do not return
        // null.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // The status bar color depends on the resolved section name, so this must follow the
        // sectionName defaulting.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, Utils.getStatusBarColorForSection(this, sectionName)));
        // Runs last because both of its branches touch the landing page, the progress layout and
        // the article view found above.
        displayContent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Refreshes the play/pause button whenever focus changes, so it matches the shared
        // player's current state.
        audioPlayerView.updatePlayPause();
    }

    /**
     * Seeds hasContentAccess synchronously, then observes access changes. For example, a change
     * from false to true hides the meter message, reloads the item and, in fail-open mode, shows
     * the grant-access dialog.
     */
    private void initLiveData() {
        hasContentAccess = SubscriptionManager.hasAccess(this);
        LiveData<Boolean> accessLiveData = SubscriptionManager.getHasAccessLiveData();
        final ActivityStandaloneNews activity = this;
        accessLiveData.observe(this, (Boolean hasAccess) -> {
            if (hasContentAccess != hasAccess){
                hasContentAccess = hasAccess;
                if(hasAccess) hidePaywallMeterMessage(paywallMeterMessageView);
                displayContent();
                if (SubscriptionManager.isFailOpen()) {
                    FailOpenAlertDialogs.grantAccess(activity);
                }
            }
        });

        // Only observe the logged-in state when Firefly is enabled and the user is not yet logged in.
        FireflyConfig fireFlyConfig = ApplicationConfiguration.getAppConfig(this).getFireFlyConfig();
        if (fireFlyConfig.isFireflyEnabled() && !SubscriptionManager.isLoggedInOrFailOpen(this)) {
            // isLoggedIn is seeded from the plain login check but compared with the
            // logged-in-or-fail-open emission. A fail-open emission of true while logged out
            // therefore still reloads the item.
            isLoggedIn = SubscriptionManager.isLoggedIn(this);
            LiveData<Boolean> isLoggedInOrFailOpenLD = SubscriptionManager.getLoggedInOrFailOpenLiveData();
            isLoggedInOrFailOpenLD.observe(this, isLoggedInOrFailOpen -> {
                if (isLoggedIn != isLoggedInOrFailOpen) {
                    isLoggedIn = isLoggedInOrFailOpen;
                    displayContent();
                    if (SubscriptionManager.isFailOpen()) {
                        FailOpenAlertDialogs.grantAccess(activity);
                    }
                }
            });
        }
    }

    /**
     * Saves only the branded-content flag and the night-mode flag; all other state is rebuilt from
     * the intent in onCreate.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean(FROM_BRANDED_CONTENT, fromBrandedContent);
        bundle.putBoolean(DAY_NIGHT_MODE_STATE, isNightModeEnabled);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isNightModeEnabled = savedInstanceState.getBoolean(DAY_NIGHT_MODE_STATE);
    }

    @Override
    public ActivityUpBehavior getActivityNavType() {
        // CUSTOM makes the base class route the Up button to onUpCustom.
        return ActivityUpBehavior.CUSTOM;
    }

    @Override
    protected void onUpCustom() {
        // Up does not go to a parent activity; it goes through onBackTriggeredButNotPressed.
        onBackTriggeredButNotPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ParselyUtility.INSTANCE.pause();
        // Captures the preference at pause time so that onResume can tell whether it changed while
        // the activity was in the background.
        isNightModeEnabled = PreferencesManager.getNightModeEnabled(getApplicationContext());
        if (assetLandingPage != null) {
            assetLandingPage.onPause();
        }
        if (articleView != null) {
            articleView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (assetLandingPage != null) {
            // The landing page is torn down on stop; onResume calls its onResume again when the
            // activity returns.
            assetLandingPage.onDestroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioPlayerView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the current intent names a different article than the one last loaded, the activity
        // is rebuilt so onCreate loads the new one.
        if(!articleId.equals(GeneralUtilities.nullToEmpty(getIntent().getStringExtra(StringTags.ARTICLE_ID)))){
            recreate();
        }

        // Recreates only when the preference differs from the captured value and applyDayNight
        // reports that it changed the configuration.
        if (isNightModeEnabled != PreferencesManager.getNightModeEnabled(getApplicationContext()) && getDelegate().applyDayNight()){
            recreate();
        }
        // A pre-purchase screen that was left without buying closes this article instead of
        // showing it unlocked.
        if (prepurchaseBlockerShown && !SubscriptionManager.hasAccess(this)) {
            finish();
        }
        // When playback was started elsewhere and the player bar is hidden here, the article is
        // shifted down 55 dp and the player view is filled from the shared player's content and
        // shown.
        if(AudioPlayerUtil.INSTANCE.hasStarted() && audioPlayerView.getVisibility() != View.VISIBLE) {
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) articleView.getLayoutParams();
            layoutParams.topMargin = MetricsKtx.dpToPx(getApplicationContext(), 55);
            articleView.setLayoutParams(layoutParams);

            audioPlayerView.setData(AudioPlayerUtil.INSTANCE.getContent());
            audioPlayerView.updatePlayPause();
            audioPlayerView.updateCollapsedLayoutVisibility();
            audioPlayerView.setVisibility(View.VISIBLE);
            audioPlayerView.updateProgressBar();
        }

        // currentContent is null until the first load completes; analytics only gets it once it is
        // set.
        ParselyUtility.INSTANCE.resume(currentContent);
        if (currentContent != null) {
            AnalyticsUtility.setCurrentContent(currentContent);
        }
        if (assetLandingPage != null) {
            assetLandingPage.onResume();
        }
        if (articleView != null) {
            articleView.onResume();
        }
    }

    /**
     * Re-reads the id from the intent on every call. It is called from onCreate, from access and
     * login changes, from the landing-page retry and after a text-size choice, so each of these
     * refetches the item.
     */
    private void displayContent() {
        articleId = GeneralUtilities.nullToEmpty(getIntent().getStringExtra(StringTags.ARTICLE_ID));
        if (!articleId.isEmpty()) {
            // Load content from the server.
            ContentApiKt.loadContent(ApiEnvironmentManager.isProduction(getApplicationContext()),
                    articleId, siteCode, ContentRetriever.CachePolicy.PREFER_FRESH,
                    Long.MAX_VALUE, new StandaloneNewsRetriever(this));


            // Remember the article as read.
            UtilNews.rememberReadAsset(articleId);
        } else {
            // With no id there is nothing to fetch, so the landing page shows the push-alert texts
            // or, without them, the screen exits.
            showAlertMessage();
        }

        // Brings the cached size in line with the theme, which may have changed since the
        // text-size dialog ran.
        if (textSize != getTextSize()) {
            textSize = getTextSize();
        }

        // Re-resumes both views so they refresh after a reload.
        if (assetLandingPage != null) {
            assetLandingPage.onResume();
        }

        if (articleView != null) {
            articleView.onResume();
        }
    }

    /**
     * Always returns true, so the back press is consumed. Audio started on this screen is paused
     * first; a push-alert launch goes to the headlines screen because there may be no task below
     * it.
     */
    @Override
    protected boolean onBackPressedAndHandled() {
        if(shouldPauseAudio){
            AudioPlayerUtil.INSTANCE.pause();
            shouldPauseAudio = false;
        }

        if (fromPushAlert) {
            navigateToHeadlinesActivity();
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call on this activity, including the ones from the listeners below,
        // is routed through startActivityMultiInstance.
        super.startActivityMultiInstance(intent);
    }

    /**
     * A push-alert launch has alert text to fall back on, so the landing page shows that text
     * instead of an error dialog.
     */
    private void onLoadError(Exception exception) {
        if (fromPushAlert) {
            showAlertMessage();
        } else {
            showErrorDialogWithException(exception);
        }
    }

    /**
     * Shows the landing page with a retry action. Retry hides the page, shows the progress layout
     * again and reloads.
     */
    private void showAlertMessage() {
        assetLandingPage.setVisibility(View.VISIBLE);
        assetLandingPage.setAssetLandingPageRetryListener(() -> {
            assetLandingPage.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            displayContent();
        });

        // The progress layout fades out and is set GONE by the animation listener from onCreate.
        progressBarLayout.startAnimation(progressFadeOut);
        // Shows the push alert only when extraNullChecker returns non-null for the message;
        // otherwise the back handling runs, which finishes or navigates to headlines.
        if(GeneralUtilities.extraNullChecker(alertMessage) != null) {
            assetLandingPage.setPushAlert(alertDescription, alertTagLine, alertMessage, articleId);
            AnalyticsUtility.trackDevelopingBreakingNews(alertMessage, ActivityStandaloneNews.this);
        }else{
            onBackPressedAndHandled();
        }
    }

    // This is called after the content has been retrieved.
    private void displayContent(Content content) {
        // currentContent is assigned before any branch so that the menu, audio callback and
        // tracking below all see this item.
        progressBarLayout.startAnimation(progressFadeOut);
        currentContent = content;
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(getApplicationContext());

        // Only TEXT and LIVESTORY items are cast to Article and shown inline; the cast depends on
        // this type check.
        if (content.getContentType() == Content.ContentType.TEXT || content.getContentType() == Content.ContentType.LIVESTORY) {

            // Cast content and set it to article object.
            Article article = (Article) content;

            AnalyticsUtility.setContent(article.getId(), article.getContentProtectionState());
            AnalyticsUtility.trackAdjustEvent(ActivityStandaloneNews.this, R.string.adjustArticleView);

            // Promos open in their own screen and this activity finishes, so the audio and
            // tracking steps below still run once before it closes.
            if (!content.isPromo()) {
                displayArticle(article);
            } else {
                final String moduleString = (currentModule != null)? currentModule.getAnalyticsTrackingName() : null;
                startActivity(ActivityPromo.getPromoArticleIntent(ActivityStandaloneNews.this, article, moduleString));
                finish();
            }
        } else if (content.getContentType() == Content.ContentType.PHOTOS) {
            // Photo galleries are replaced by the vertical gallery and this screen finishes.
            startActivity(ActivityVerticalGallery.createIntent(this, (AssetGallery) content));
            finish();
        } else {
            // Video, image, playlist and every other type go to the landing page.
            showAssetLandingPage(content);
        }

        //check for audio if Hear This Story is enabled
        if (appConfig.isHearStoryEnabled() && (
            (appConfig.isHearStoryPremiumOnlyEnabled() && currentContent.isPremiumContent()) ||
                !appConfig.isHearStoryPremiumOnlyEnabled()))
        {

            // The audio callback may arrive after another item has loaded, so it keeps the audio
            // only when its content id matches the current item, then recomputes the listen
            // button.
            AudioPlayerUtil.INSTANCE.getAudio(currentContent, audio -> {
                    if (audio != null && currentContent != null &&
                            currentContent.getId().equals(audio.getContentId())) {
                        contentAudio = audio;
                    }
                    setupHeadsetVisibility();
            });
        }

        // Page-view tracking and the read-article counter run for every content type, including
        // the ones that finish this activity.
        ParselyUtility.INSTANCE.trackPageView(content);
        SessionExperienceUtil.readArticle(currentContent, appConfig.getAppReviewConfig(), getApplicationContext());

        // Without access, the toolbar subscribe link counts as shown, so a promotion impression is
        // recorded for its default product.
        if(!SubscriptionManager.hasAccess(this)) {
            final SubscriptionMessagingHelper messagingHelper = new SubscriptionMessagingHelper(this);
            final String defaultProductId = messagingHelper.getDefaultProductId("toolbar");
            //Tracks the promotion impression for the toolbar
            AnalyticsUtility.gaPromotionImpression(getApplicationContext(), defaultProductId,
                    "subscribelink", AnalyticsUtility.FROM_TOOLBAR,
                    currentContent.getContentType().toString(),
                    AnalyticsUtility.getGpsSourceFromEntryPoint(getApplicationContext(), "toolbar"));
        }
    }

    /**
     * Headline and description prefer the push-alert texts. The options menu is invalidated so
     * onPrepareOptionsMenu re-evaluates with the loaded item, and the paywall meter runs before
     * the page becomes visible.
     */
    private void showAssetLandingPage(Content content) {
        String head = getHeadlineFromPushAlertContent(content);
        String desc = getDescriptionFromPushAlertContent(content);
        invalidateOptionsMenu();
        updatePaywalls(content);
        assetLandingPage.setVisibility(View.VISIBLE);
        assetLandingPage.setAssetLandingPageClickListener(new AssetLandingPage.AssetLandingPageClickListener() {
            @Override
            public void onLandingPageImageClicked(Image image) {
                // Full-screen photo view for the tapped landing-page image.
                final Intent launchIntent = ActivityEnlargedPhoto.getExternalIntent(getApplicationContext(), image, null);
                startActivity(launchIntent);
            }

            @Override
            public void onLandingPageVideoClicked(Video profileVideo) {
                // Each media or promo tap pauses audio started from this screen so two sources do
                // not play at once.
                if(shouldPauseAudio){
                    AudioPlayerUtil.INSTANCE.pause();
                    shouldPauseAudio = false;
                }

                final Intent launchIntent = ActivityVideo.getExternalIntentForContent(getApplicationContext(), profileVideo, null,
                        null, null, "standalone", currentContent);
                startActivity(launchIntent);
            }

            @Override
            public void onLandingPageVideoPlaylistClicked(VideoPlaylist videoPlaylist) {
                if(shouldPauseAudio){
                    AudioPlayerUtil.INSTANCE.pause();
                    shouldPauseAudio = false;
                }
                final Intent launchIntent = ActivityVideoPlaylist.getExternalIntentForContent(getApplicationContext(),
                        videoPlaylist, (currentModule != null) ? currentModule.getAnalyticsTrackingName() : null, "standalone",
                        frontAssignment, null);

                startActivity(launchIntent);
            }

            @Override
            public void onLandingPageGalleryClicked(AssetGallery gallery, final String sectionName) {
                // Uses the current item's exclusions when opening the inline gallery.
                final Intent launchIntent = ActivityGallery.getLaunchIntentForInlineGallery(ActivityStandaloneNews.this,
                        gallery, sectionName, currentContent.getExclusions());
                startActivity(launchIntent);
            }

            @Override
            public void onLandingPagePromoClicked(Article promoArticle) {
                if(shouldPauseAudio){
                    AudioPlayerUtil.INSTANCE.pause();
                    shouldPauseAudio = false;
                }
                final Intent promoIntent = ActivityPromo.getPromoArticleIntent(ActivityStandaloneNews.this, promoArticle, (currentModule != null) ? currentModule.getAnalyticsTrackingName() : null);
                startActivity(promoIntent);
            }
        });
        // The last argument is the tracking callback the landing page invokes; it reads
        // currentSection when it runs.
        assetLandingPage.setContent(currentContent, true, null, false, desc, null,
                head, content.getDateCreated(),
                content.getDateModified(),
                () -> AnalyticsUtility.trackLandingPageContent(
                        currentContent, currentSection.getAnalyticsTrackingName(),
                        getApplicationContext()));
        assetLandingPage.setPaywallInteractionListener(this);
    }

    /**
     * Builds the listener for taps inside the article, decides whether the paywall is disabled,
     * updates the meter, and then hands everything to the article view. Article info completes
     * through onArticleInfoComplete.
     */
    private void displayArticle(Article article) {

        AnalyticsUtility.setScreenName("article");

        invalidateOptionsMenu();

        ArticleAdapter.ArticleViewListener listener = new ArticleAdapter.ArticleViewListener() {
            @Override
            public void onImageClicked(View view, Image image) {
                final Intent launchIntent = ActivityEnlargedPhoto.getExternalIntent(getApplicationContext(), image, null);
                view.getContext().startActivity(launchIntent);
            }

            @Override
            public void onVideoClicked(View view, Video video, Article article) {
                if(shouldPauseAudio){
                    AudioPlayerUtil.INSTANCE.pause();
                    shouldPauseAudio = false;
                }

                // Opens the inline video with the article's cst value, the section and front
                // assignment, and the player type chosen for this video and article.
                final Intent launchIntent = ActivityVideo.getExternalIntentForContent(getApplicationContext(), video, article.getCst(),
                        sectionName, OmnitureCategory.ARTICLEVIDEO, "inline", frontAssignment, currentContent,
                        AdUtilityKt.getPlayerType(view.getContext(), video, article));
                view.getContext().startActivity(launchIntent);
            }

            @Override
            public void onVrVideoClicked(View view, VrVideo vrVideo) {
                if(shouldPauseAudio){
                    AudioPlayerUtil.INSTANCE.pause();
                    shouldPauseAudio = false;
                }
            }

            @Override
            public void onVideoPlaylistClicked(View view, VideoPlaylist videoPlaylist, List<String> articleIdList) {
                if(shouldPauseAudio){
                    AudioPlayerUtil.INSTANCE.pause();
                    shouldPauseAudio = false;
                }
                final Intent launchIntent = ActivityVideoPlaylist.getExternalIntentForContent(getApplicationContext(),
                        videoPlaylist, sectionName, "inline", frontAssignment, articleIdList);

                view.getContext().startActivity(launchIntent);
            }

            @Override
            public void onGalleryClicked(View view, AssetGallery assetGallery, String sectionName, boolean fromLandingPage, Content content) {

                // Phones get the vertical gallery; tablets, detected by the isTablet resource,
                // replace it with the paged gallery using the item's exclusions.
                Intent launchIntent = ActivityVerticalGallery.createInlineGalleryIntent(view.getContext(), assetGallery,
                        frontAssignment, sectionName);

                if (view.getContext().getResources().getBoolean(R.bool.isTablet)) {
                    launchIntent = ActivityGallery.getLaunchIntentForInlineGallery(view.getContext(), assetGallery, sectionName,
                            content.getExclusions());
                }

                view.getContext().startActivity(launchIntent);
            }

            @Override
            public void onOembedClicked(View view, Oembed oembed, String content) {
                if(shouldPauseAudio){
                    AudioPlayerUtil.INSTANCE.pause();
                    shouldPauseAudio = false;
                }
                // handleUri returns true when it has launched the link externally; otherwise the
                // URL opens in the in-app promo screen.
                if (!externalLaunchHandler.handleUri(view.getContext(), Uri.parse(content))) {
                    Intent launchIntent = new Intent(view.getContext(), ActivityPromo.class);
                    launchIntent.putExtra("article_url", content);
                    view.getContext().startActivity(launchIntent);
                }
            }

            @Override
            public void onSpikeClicked(View view, Oembed oembed, String articleId) {
                // The tapped view's context must be a BaseActivity because it is cast to read the
                // current section, which is upper-cased into the spike intent.
                if(articleId != null){
                    if(shouldPauseAudio){
                        AudioPlayerUtil.INSTANCE.pause();
                        shouldPauseAudio = false;
                    }
                    final String section = ((BaseActivity)view.getContext()).getCurrentSection().getName().toUpperCase();
                    final Intent launchIntent = ActivityStandaloneNews.getSpikeIntent(view.getContext(), articleId, section);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(launchIntent);
                }
            }

            @Override
            public void onShareClicked(View view, Article article) {
                final Intent shareIntent = SharingUtility.createShareArticleIntent(view.getContext(), article, ActivityShare.ShareFrom.ARTICLE_BOTTOM);
                view.getContext().startActivity(shareIntent);
            }

            @Override
            public void onExternalLinkClicked(String url, ActionTapped actionTapped) {
                openWebView(url);
                logArticleTap(actionTapped.getType());
            }

            @Override
            public void onEmailClicked(final String emailAddress) {
                // SENDTO with a mailto URI limits the chooser to email apps. If starting the
                // chooser throws, a toast is shown instead, and the tap is logged in both cases.
                Intent launchEmail = new Intent(Intent.ACTION_SENDTO);
                launchEmail.putExtra(Intent.EXTRA_EMAIL, emailAddress);
                launchEmail.setData(Uri.parse("mailto:" + emailAddress));
                try {
                    startActivity(Intent.createChooser(launchEmail, getString(R.string.send_email)));
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), getString(R.string.no_email_client_found), Toast.LENGTH_SHORT).show();
                }
                final String actionTapped = ActionTapped.EMAIL.getType();
                logArticleTap(actionTapped);
            }

            @Override
            public void onNativeAdClicked(boolean isSponsoredArticle, String isUrl, String assetTracking) {
                if(shouldPauseAudio){
                    AudioPlayerUtil.INSTANCE.pause();
                    shouldPauseAudio = false;
                }
                final Context context = getApplicationContext();
                // Uses the application context, so the launch does not depend on this activity.
                Utils.launchBrandedContent(context, isSponsoredArticle, isUrl, assetTracking);
            }

            @Override
            public void onAdCollapse() {

            }
        };

        // The paywall is off if any single source allows it. For example, a related-article launch
        // has no tag, so fromForcedSource is true and the paywall is disabled whatever the meter
        // says.
        boolean paywallDisabledByPreviousView = Utils.isPaywallDisabledByPreviousView(this, article);
        boolean paywallDisabledByMeter = Utils.isPaywallDisabledByMeter(this, article);
        boolean fromForcedSource = isPaywallForceDisabledByIntent(getIntent().getStringExtra(INTENT_TYPE_TAG));
        boolean paywallDisabledByLogin = Utils.isPaywallDisabledByLogin(this, article);
        boolean paywallDisabled = fromForcedSource || paywallDisabledByMeter || paywallDisabledByPreviousView || paywallDisabledByLogin;

        // Meter views are counted only when the meter, and not a forced entry point, is what
        // unlocks the article.
        if (!fromForcedSource && paywallDisabledByMeter) {
            PreferencesManager.registerMeteredContentView(this, article);

            if (shouldShowPaywallMeter()) {

                int maxContentViews = PreferencesManager.getMaxMeteredContentViews(this,
                        SubscriptionManager.isLoggedIn(this));
                int usedContentViews = PreferencesManager.getUsedMeteredContentViews(ActivityStandaloneNews.this);
                int showModalAtContentViewsCount = ApplicationConfiguration.getAppConfig(this).getFireFlyConfig()
                        .getPaywallShowModalAtContentViewsCount();
                // The modal appears when the remaining views equal the configured count. With a
                // maximum of 10, 7 used and a configured count of 3, 10 - 7 = 3 and the modal
                // shows. A maximum of 0 never shows it.
                if (maxContentViews > 0 && showModalAtContentViewsCount == (maxContentViews - usedContentViews)) {
                    // The modal action registers the user when the meter-modal config says so;
                    // otherwise it starts subscribe with the source the modal reports.
                    showPaywallMeterModal(source -> {
                        FireflyConfig fireFlyConfig = ApplicationConfiguration.getAppConfig(getApplicationContext()).getFireFlyConfig();
                        if (Utils.isMeterModalRegister(getApplicationContext(), fireFlyConfig)) {
                            onCreateAccountClicked("metermodal", "", "");
                        } else {
                            onSubscribeClicked("metertoast", false, "", "", source, null);
                        }
                    });
                } else if(!(ApplicationConfiguration.getAppConfig(this).getFireFlyConfig().getPaywallMeterSticky() && PreferencesManager.getStickyPaywallMessageDismissed(this)) ){
                    if(ApplicationConfiguration.getAppConfig(this).getFireFlyConfig().getAssetPaywallMeterEnabled()) {
                        updateAssetPaywallMeterMessage(paywallMeterMessageView);
                    } else {
                        updatePaywallMeterMessage(paywallMeterMessageView);
                    }
                    showPaywallMeterMessageSnackbar(paywallMeterMessageView, paywallMeterStickySpacer);
                    paywallMeterMessageView.setInteractionHandler(this);
                }
            }
        }

        articleView.setArticleViewListener(listener);
        articleView.setPaywallInteractionListener(this);
        // onArticleInfoComplete is passed as the completion callback, and the deep-link extra is
        // forwarded as it stands.
        articleView.setArticleInfo(article, null, sectionName, paywallDisabled, false, frontAssignment, this, this::onArticleInfoComplete, getIntent().getStringExtra(StringTags.DEEP_LINK));

    }

    private void logArticleTap(String actionTapped) {
        // The area of the article that was tapped on.
        final String clickAreaTapped = "expanded byline";
        // All taps logged through here are attributed to the same fixed click area.
        AnalyticsUtility.trackArticleTap(actionTapped, clickAreaTapped, getBaseContext());
    }

    public void openWebView(String linkString) {
        // Opens the link in the in-app promo web screen with an empty third argument.
        Intent webNavIntent = ActivityPromo.getOembedIntent(getApplicationContext(), linkString, "");
        startActivity(webNavIntent);
    }

    /**
     * Reveals the article view once its info is ready, then handles the coach mark, the premium
     * blocker and article analytics.
     */
    public void onArticleInfoComplete(Article articleInfo) {

        articleView.setVisibility(View.VISIBLE);
        // The coach mark needs the feature on, a primary tag that is not followed and not excluded
        // from following, and the coach-mark rules to allow it.
        if(coachMarkUtils.shouldShowCoachMark(articleInfo, this) && ApplicationConfiguration.getAppConfig(this).isFollowTopicsEnabled()) {
            if (articleInfo.getPrimaryTag() != null && !FollowedTopicUtil.isTopicFollowed(this, articleInfo.getPrimaryTag().getId()) && !articleInfo.getPrimaryTag().isExcludedFromFollowing()) {
                // Articles with a topper get the adapter's inline tooltip. Otherwise the popup
                // tooltip shows and the coach mark is marked seen here.
                if (Utils.getArticleTopper(this, articleInfo) != null && articleView != null && articleView.getArticleAdapter() != null) {
                    articleView.getArticleAdapter().showArticlePlusTopicTooltip(true);
                } else {
                    showToolTip();
                    PreferencesManager.setCoachmarkArticleSeen(this, true);
                }
            }
        }

        // With remote config enabled, a premium-blocked item shows the subscription screen;
        // onResume finishes this activity if access is still missing afterwards.
        if (RemoteConfig.getUsePrepurchaseScreenAsBlocker() && Utils.isPremiumPaywallBlock(this, currentContent)) {
            showPremiumPrePurchaseBlocker();
        }

        // The first matching flag wins, in the order wear, push, deep link, spike. A push launch
        // that is also a spike is reported as "push|", and none of them leaves "".
        String insightsSource = "";
        if (fromWear) {
            insightsSource = "wear|";
        } else if (fromPushAlert) {
            insightsSource = "push|";
        } else if (fromDeepLink) {
            insightsSource = "appindexing|";
        } else if (fromSpike) {
            insightsSource = "spike|";
        }
        String personalizeAssetPosition = null;
        if (getIntent() != null && getIntent().hasExtra("PERSONALIZE_MODULE_ASSET_POSITION")) {
            personalizeAssetPosition = getIntent().getStringExtra("PERSONALIZE_MODULE_ASSET_POSITION");
        }

        // The load-more position stored for this article id is reported as the offset.
        int offset = AnalyticsUtility.getLoadMorePosition(articleInfo.getId());
        AnalyticsUtility.trackArticle(articleInfo, insightsSource, null, this.originatingSection, offset, personalizeAssetPosition, getApplicationContext(), false, null);
    }

    /**
     * Runs the same meter registration, modal and bar message as displayArticle for landing-page
     * content, but always subscribes with the "meter-toast" source and does not decide whether the
     * paywall is disabled.
     */
    private void updatePaywalls(Content content){
        boolean paywallDisabledByMeter = Utils.isPaywallDisabledByMeter(this, content);
        boolean fromForcedSource = isPaywallForceDisabledByIntent(getIntent().getStringExtra(INTENT_TYPE_TAG));
        if (!fromForcedSource && paywallDisabledByMeter) {
            PreferencesManager.registerMeteredContentView(this, content);
            if (shouldShowPaywallMeter()) {

                int maxContentViews = PreferencesManager.getMaxMeteredContentViews(this,
                        SubscriptionManager.isLoggedIn(this));
                int usedContentViews = PreferencesManager.getUsedMeteredContentViews(ActivityStandaloneNews.this);
                int showModalAtContentViewsCount = ApplicationConfiguration.getAppConfig(this).getFireFlyConfig()
                        .getPaywallShowModalAtContentViewsCount();
                if (maxContentViews > 0 && showModalAtContentViewsCount == (maxContentViews - usedContentViews)) {
                    showPaywallMeterModal(source -> {
                        FireflyConfig fireFlyConfig = ApplicationConfiguration.getAppConfig(getApplicationContext()).getFireFlyConfig();
                        if (Utils.isMeterModalRegister(getApplicationContext(), fireFlyConfig)) {
                            onCreateAccountClicked("metermodal", "", "");
                        } else {
                            onSubscribeClicked("metertoast", false, "", "", "meter-toast", null);
                        }
                    });
                } else if(!(ApplicationConfiguration.getAppConfig(this).getFireFlyConfig().getPaywallMeterSticky() && PreferencesManager.getStickyPaywallMessageDismissed(this)) ) {
                    if(ApplicationConfiguration.getAppConfig(this).getFireFlyConfig().getAssetPaywallMeterEnabled()) {
                        updateAssetPaywallMeterMessage(paywallMeterMessageView);
                    } else {
                        updatePaywallMeterMessage(paywallMeterMessageView);
                    }
                    showPaywallMeterMessageSnackbar(paywallMeterMessageView, paywallMeterStickySpacer);
                    paywallMeterMessageView.setInteractionHandler(this);
                }
            }
        }
    }

    /**
     * The push-alert message wins when non-empty. Otherwise the headline is used for the listed
     * types, and every other type gets "".
     */
    private String getHeadlineFromPushAlertContent(Content content) {
        if (alertMessage != null && !alertMessage.isEmpty()) {
            return alertMessage;
        }
        if (content.getContentType() == Content.ContentType.VIDEO
                || content.getContentType() == Content.ContentType.VRVIDEO
                || content.getContentType() == Content.ContentType.IMAGE
                || content.getContentType() == Content.ContentType.VIDEO_PLAYLIST
                || content.getContentType() == Content.ContentType.PHOTOS
                || content.getContentType() == Content.ContentType.TEXT) {
            return content.getHeadline();
        }
        return "";
    }

    private String getDescriptionFromPushAlertContent(Content content) {
        if (alertDescription != null && !alertDescription.isEmpty()) {
            return alertDescription;
        }
        // VIDEO and VRVIDEO items are cast to Video, so this depends on those types always being
        // Video instances.
        if(content.getContentType() == Content.ContentType.VIDEO ||
                content.getContentType() == Content.ContentType.VRVIDEO) {

            return ((Video) content).getShortDescription();
        } else if (content.getContentType() == Content.ContentType.IMAGE) {
            return ((Image) content).getCaption();
        } else if (content.getContentType() == Content.ContentType.VIDEO_PLAYLIST){
            return content.getDescription();
        }
        return "";
    }

    private float getTextSize() {
        // Read from the current theme each time, so it reflects a size change without a restart.
        return getThemeEnum().getArticleTextSize(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.fragment_article, menu);
        this.optionsMenu = menu;

        // The text-size item is hidden until content loads and for promos; onPrepareOptionsMenu
        // applies the same rule on every invalidation.
        if (currentContent == null || currentContent.isPromo()) {
            menu.findItem(R.id.button_articleTextSize).setVisible(false);
        }

        // The subscribe and listen items use action views, which need their click wiring set here.
        actionViewOnClick(menu.findItem(R.id.button_subscribe));
        actionViewOnClick(menu.findItem(R.id.button_listen));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem bookmarkItem = menu.findItem(R.id.menuButtonBookmark);
        final MenuItem textSizeItem = menu.findItem(R.id.button_articleTextSize);
        final MenuItem shareItem = menu.findItem(R.id.button_articleShare);
        final MenuItem subscribeItem = menu.findItem(R.id.button_subscribe);
        // Captured on each prepare so setHeadsetVisible and the headphone tooltip have an item to
        // act on.
        buttonListen = menu.findItem(R.id.button_listen);

        final boolean showTextSizeItem = currentContent != null && !currentContent.isPromo();
        // Icon tint and share icon are black on a white action bar and white otherwise.
        final boolean actionBarWhite = isActionBarWhite();

        if(subscribeItem != null) {
            subscribeItem.setVisible(showSubscribeButton());
        }

        if(buttonListen != null) {
            setupHeadsetVisibility();
        }

        if (bookmarkItem != null) {
            bookmarkItem.setVisible(true);
            updateFavoriteMenuItem(actionBarWhite);
        }

        if (textSizeItem != null) {
            final Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_text_size, getTheme());

            if (icon != null) {
                // SRC_IN recolors the whole icon shape with the chosen color.
                icon.setColorFilter(ContextCompat.getColor(this, actionBarWhite ? R.color.black : R.color.white), PorterDuff.Mode.SRC_IN);
            }

            textSizeItem.setIcon(icon);
            textSizeItem.setVisible(showTextSizeItem);
        }

        // Share appears only after an item has loaded.
        if(shareItem != null && currentContent != null) {
            shareItem.setVisible(true);
            shareItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), actionBarWhite ? R.drawable.ic_share_black : R.drawable.ic_share_white));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shows the listen item only when the fetched audio belongs to the current item. On the first
     * match the tooltip for the user's access state is shown once, and a flag stored for that
     * state stops it repeating.
     */
    private void setupHeadsetVisibility() {
        final Context context = getApplicationContext();
        if(contentAudio != null && currentContent != null && currentContent.getId().equals(contentAudio.getContentId())){
            setHeadsetVisible(true);
            if(SubscriptionManager.hasAccess(context)) {
                boolean hasSeen = PreferencesManager.getRegisteredUserHasSeenHearThisStory(context);
                if(!hasSeen) {
                    showHeadphoneTooltip(true);
                    PreferencesManager.setRegisteredUserHasSeenHearThisStory(context, true);
                }
            } else {
                boolean hasSeen = PreferencesManager.getUnregisteredUserHasSeenHearThisStory(context);
                if(!hasSeen) {
                    showHeadphoneTooltip(false);
                    PreferencesManager.setUnregisteredUserHasSeenHearThisStory(context, true);
                }
            }
        } else{
            setHeadsetVisible(false);
        }
    }

    public void setHeadsetVisible(boolean headsetVisible) {
        if(buttonListen != null) {
            buttonListen.setVisible(headsetVisible);
        }
    }

    /**
     * Anchors the tooltip below the listen item's action view; subscribers and others get
     * different text.
     */
    public void showHeadphoneTooltip(boolean isSubscriber) {
        if(buttonListen != null) {
            int id = isSubscriber ? R.string.registered_hear_story_tooltip : R.string.unregistered_hear_story_tooltip;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(this)
                    .anchorView(buttonListen.getActionView())
                    .text(id)
                    .gravity(Gravity.BOTTOM)
                    .build();
            simpleTooltip.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so the base class does not also process it.
        final int id = item.getItemId();

        if (id == R.id.button_articleShare) {
            onShareClick();
            return true;
        } else if (id == R.id.button_articleTextSize) {
            onChangeTextSizeClicked();
            return true;
        } else if (id == R.id.button_subscribe) {
            onSubscribeClicked("freearticlemenuitem", false, "", "", "navbar", null);
            return true;
        } else if(id == R.id.button_listen) {
            return onHearStoryClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With access and matching audio, playback starts, the article shifts down for the player bar
     * and shouldPauseAudio is set. Without access only the non-subscriber tooltip shows. The click
     * is always reported as handled.
     */
    private boolean onHearStoryClicked() {
        Context context = getApplicationContext();
        if(SubscriptionManager.hasAccess(context)) {
            if(contentAudio != null){
                AudioPlayerUtil.INSTANCE.play(context, contentAudio, currentContent);
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) articleView.getLayoutParams();
                layoutParams.topMargin = MetricsKtx.dpToPx(getApplicationContext(), 55);
                articleView.setLayoutParams(layoutParams);
                audioPlayerView.setData(currentContent);

                audioPlayerView.updateCollapsedLayoutVisibility();
                audioPlayerView.updatePlayPause();
                audioPlayerView.setVisibility(View.VISIBLE);
                shouldPauseAudio = true;
            }
        } else {
            showHeadphoneTooltip(false);
        }
        return true;
    }

    private void onShareClick() {
        // Sharing from the top bar needs a loaded item; before the load the tap does nothing.
        if (currentContent != null) {
            startActivity(SharingUtility.createShareContentIntent(getApplicationContext(), currentContent, ActivityShare.ShareFrom.ARTICLE_TOP));
        }
    }

    private void onChangeTextSizeClicked() {
        String[] sizeList = getResources().getStringArray(R.array.settings_text_sizes_values);
        // Preselects the entry matching the theme's size value; if it is not in the list, indexOf
        // gives -1 and no entry is checked.
        int selectedIndex = Arrays.asList(sizeList).indexOf(getString(getThemeEnum().getStringValueId()));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.settings_article_text_size_title));
        // Choosing a size tracks the change and reloads the item through displayContent before the
        // dialog closes.
        builder.setSingleChoiceItems(sizeList, selectedIndex, (dialog, which) -> {
            // Dispatch tracking event for change in text size
            trackTextSizeChanged(sizeList[which]);
            displayContent();
            dialog.dismiss();
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog textSizeDialog = builder.create();
        textSizeDialog.show();
    }

    @Override
    public void onTopicFollowed(String topicId, String topicName) {
        this.topicId = topicId;
        this.topicName = topicName;
        // The notification state is stored so the modal's buttons can choose settings or a
        // snackbar later.
        areNotificationsEnabled = Utils.areNotificationsEnabled(this.getApplicationContext());
        // Eligible users get the notification modal with this activity as its click listener;
        // others see the follow snackbar straight away.
        if (isEligibleForModalView(areNotificationsEnabled)) {
            showNotificationModalView(areNotificationsEnabled);
            setNotificationModalClickListener(this);
        } else {
            showTopicFollowedSnackBar(topicId, topicName);
        }
    }

    @Override
    public void onTopicUnfollowed(String topicId, String topicName, int dialogPositiveResId, int dialogNegativeResId) {
        // Unfollowing only clears any follow snackbar still showing.
        removeSnackBar();
    }

    @Nullable
    @Override
    public Content getCurrentContent() {
        // Null until the first successful load.
        return currentContent;
    }

    /**
     * screenName and roadBlockName must not be null because isEmpty is called on them; empty
     * values leave analytics unchanged.
     */
    @Override
    public void onSubscribeClicked(
            String entryPoint,
            boolean isDarkBg,
            String screenName,
            String roadBlockName,
            String source,
            final CharSequence ctaName) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }
        if (!roadBlockName.isEmpty()) {
            AnalyticsUtility.setRoadblockName(roadBlockName);
        }

        if(screenName.equals("subscribe_create_prompt")) {
            // The registration prompt always reports "paywall-registration" as its source,
            // whatever the caller passed.
            source = "paywall-registration";
        }

        // Subscribe is opened as premium when the current item is premium-blocked; the CTA name is
        // passed as a string or null.
        startPaywallSubscribe(entryPoint, isDarkBg,
                Utils.isPremiumPaywallBlock(getApplicationContext(), currentContent),
                source, currentContent, ctaName != null ? ctaName.toString() : null);
    }

    @Override
    public void onSignInClicked(String entryPoint, final String screenName) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }
        startPaywallSignIn(entryPoint);
    }

    @Override
    public void onCreateAccountClicked(String entryPoint, String subEntryPoint, final String screenName) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }
        startPaywallCreateAccount(entryPoint, subEntryPoint);
    }

    @Override
    public void onCloseClicked(String entryPoint, final String screenName) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }

        // Dismissal is stored, so later loads skip the sticky meter message in displayArticle and
        // updatePaywalls.
        PreferencesManager.setStickyPaywallMessageDismissed(this, true);
        hidePaywallMeterMessage(paywallMeterMessageView);
    }

    /**
     * Returns false for the listed entry-point tags, which keep the paywall, and true for null or
     * any other value. For example, widget launches keep the paywall, while front-click, related
     * and branded launches, which have no tag, bypass it.
     */
    private static boolean isPaywallForceDisabledByIntent(final String intentTypeTag) {
        return !(FROM_ARTICLE_EMBEDDED_ASSET.equals(intentTypeTag) ||
                FROM_PUSH_ALERT.equals(intentTypeTag) ||
                FROM_WIDGET.equals(intentTypeTag) ||
                FROM_WATCH.equals(intentTypeTag) ||
                FROM_SAVED_ARTICLE.equals(intentTypeTag) ||
                FROM_SEARCH.equals(intentTypeTag) ||
                FROM_TOPICS.equals(intentTypeTag) ||
                FROM_BREAKING_NEWS_BANNER.equals(intentTypeTag) ||
                FROM_PERSONALIZED_MODULE.equals(intentTypeTag) ||
                FROM_CAUGHT_UP.equals(intentTypeTag)
                );

    }

    @Override
    public void onPositiveButtonClick() {
        // Notifications off: the positive button opens the app's notification settings; on: it
        // just confirms the follow.
        if(!areNotificationsEnabled) {
            navigateToAppNotificationSettings();
        } else {
            showTopicFollowedSnackBar(topicId, topicName);
        }
    }

    @Override
    public void onNegativeButtonClick() {
        // Notifications on: the negative button opens topic management; off: it just confirms the
        // follow.
        if(areNotificationsEnabled) {
            startActivity(new Intent(this, ManageFollowTopicsActivity.class));
        } else {
            showTopicFollowedSnackBar(topicId, topicName);
        }
    }

    /**
     * Constructed enabled, so it intercepts every back press while the activity is alive.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackPressedAndHandled();
        }
    };

    public ArticleView getArticleView() {
        return articleView;
    }

    /**
     * Holds the activity weakly so the article view's listener does not keep a destroyed activity
     * in memory.
     */
    private static class PaywallMeterScrollListener extends RecyclerView.OnScrollListener{

        private final WeakReference<ActivityStandaloneNews> ref;

        PaywallMeterScrollListener(ActivityStandaloneNews activity) {
            this.ref = new WeakReference<>(activity);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            ActivityStandaloneNews activity = ref.get();
            if (activity == null) return;
            // The touch slop filters small movements. With a slop of 16 px, a dy of 20 hides the
            // meter message and a dy of 10 does not; scrolling back toward the top never hides it.
            final int slop = ViewConfiguration.get(activity).getScaledTouchSlop();

            if (dy > slop) {
                activity.userHidePaywallMeterMessage(activity.paywallMeterMessageView);
            }
        }
    }

    /**
     * Holds the activity weakly and drops results when it has been collected. A null response is
     * turned into a generic error so it follows the same failure path.
     */
    private static class StandaloneNewsRetriever implements ContentRetrievalListener<Content> {

        private final WeakReference<ActivityStandaloneNews> ref;

        StandaloneNewsRetriever(ActivityStandaloneNews activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void onResponse(Content content) {
            ActivityStandaloneNews activity = ref.get();
            if (activity == null) return;
            if (content != null) {
                // displayContent must run first because initContentPresenter and the favorite item
                // use the currentContent it sets.
                activity.displayContent(content);
                activity.initContentPresenter();
                activity.updateFavoriteMenuItem(activity.isActionBarWhite());
            } else {
                onError(new Exception());
            }
        }

        @Override
        public void onError(Exception exception) {
            ActivityStandaloneNews activity = ref.get();
            if (activity == null) return;
            activity.onLoadError(exception);
        }
    }

    /**
     * Anchors above the follow-topic button when the layout has one, with text naming
     * currentContent's primary tag.
     */
    public void showToolTip() {
        if (findViewById(R.id.follow_topic_button) != null) {
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(this)
                    .anchorView(findViewById(R.id.follow_topic_button))
                    .text(getResources().getString(R.string.cm_article_description, currentContent.getPrimaryTag().getDisplayName()))
                    .gravity(Gravity.TOP)
                    .build();
            simpleTooltip.show();
        }
    }

    /*
     * Skip if the user has already purchased
     */
    private boolean showSubscribeButton() {
        // All five conditions must hold: the menu button enabled, a non-promo item loaded, the
        // asset paywall and the feature enabled, and no access.
        final FireflyConfig fireFlyConfig = ApplicationConfiguration.getAppConfig(this).getFireFlyConfig();
        final boolean contentNotNull = currentContent != null && !currentContent.isPromo();
        return (ApplicationConfiguration.getAppConfig(this).isSubscribeMenuButtonEnabled() &&
                contentNotNull &&
                Utils.isAssetPaywallEnabled(fireFlyConfig) &&
                fireFlyConfig.isFireflyEnabled() &&
                !SubscriptionManager.hasAccess(this));
    }

    private void showPremiumPrePurchaseBlocker() {
        // Retarget-eligible users get the "retarget" trigger and others "paywall-premium", each
        // adjusted by the winback rules.
        String trigger = WinbackUtils.winbackAdjustedEntryPoint(this,
                SubscriptionManager.isEligibleForRetarget(this) ? "retarget" : "paywall-premium");
        ActivitySubscriptionSelection.showPreview(
                this,
                null,
                false,
                trigger,
                true,
                currentContent.getContentType().toString(),
                "CPNINLROADBLOCK");
        // The flag lets onResume close this screen if the user returns without gaining access.
        prepurchaseBlockerShown = true;
    }

    /**
     * Clicks on the content of a breaking news landing page (BreakingNewsLandingPageView): a single image or video, or
     * a slide of its inline gallery (the slide's id).
     */
    public interface BreakingNewsContentClickListener {
        void onSimpleContentClicked(View view, Content content);

        void onGalleryContentClicked(View view, AssetGallery gallery, long itemId);
    }
}
