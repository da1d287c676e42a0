/*
 * Shows one piece of content in a PromoViewContainer and lays paywall meter messages, blocker
 * modals, a "hear this story" audio player and share, bookmark and listen menu items over it.
 * Static factory methods build the launching Intent with extras. onCreate reads those extras,
 * resolves either a Content looked up by id or a bare URL, and decides which paywall UI to show.
 * LiveData observers on SubscriptionManager call refreshPaywall whenever access changes, and
 * onResume re-checks the prepurchase blocker and restores the audio player bar. The listen button
 * depends on both an async audio lookup and the options menu, so setupHeadsetVisibility runs from
 * both, and whichever finishes last sets the final state.
 */
package com.alravik.android.news.features.promo_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alravik.android.audioplayer.AudioPlayerUtil;
import com.alravik.android.audioplayer.models.ContentAudio;
import com.alravik.android.common.ui.view.MetricsKtx;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.AdFreeContentActivity;
import com.alravik.android.news.features.base.PromoViewContainer;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.tool_tip.SimpleTooltip;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.utils.WinbackUtils;
import com.alravik.android.news.features.base.view.AudioPlayerView;
import com.alravik.android.news.features.base.view.PaywallBlockerModal;
import com.alravik.android.news.features.base.view.PaywallMeterMessageView;
import com.alravik.android.news.features.base.view.PaywallView;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection;
import com.alravik.android.news.features.subscriptions.subscriberLoginAlert.SubscriberLoginAlertBackPressCallback;
import com.alravik.android.news.features.subscriptions.subscriberLoginAlert.SubscriberLoginAlertViewModel;
import com.alravik.android.news.features.subscriptions.subscriberLoginAlert.SubscriberLoginAlerter;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.ParselyUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kotlinx.coroutines.Dispatchers;

/**
 * This activity is used to handle Content entities.
 * To display an Article, use {@link ActivityPromo#getBrandedContentLaunchIntent(android.content.Context, String, String)}
 * with the article url. You can also pass in a quicklink target (the content to be modal),
 * and a section, if we originated from a section
 */
public class ActivityPromo extends AdFreeContentActivity implements PaywallView.CloseableInteractionHandler {
    /**
     * Intent extra keys. The private ones can only be set through this class's factory methods,
     * while the public ones may also be put on intents by callers.
     */
    private static final String PROMO_ID = "promo_id";
    private static final String IS_AD = "is_ad";
    private static final String FROM_PUSH_ALERT = "from_push_alert";
    public static final String ARTICLE_URL = "article_url";
    /**
     * When present, onCreate URL-decodes it as UTF-8, loads it in place of the content chosen
     * earlier and hides the share item.
     */
    public static final String QUICKLINK_TARGET = "quicklinks_target"; //passed in url is modal, we should show this url instead
    public static final String SECTION_NAME = "section_name";
    public static final String HIDE_SHARE = "hide_share";

    /**
     * Set only when a PROMO_ID extra resolves to Content. Otherwise it stays null and the activity
     * works from promoUrl alone, which is why so many methods check it for null.
     */
    private Content promo;
    /**
     * This is the resolved content's own URL when promo is set, else the ARTICLE_URL extra. It can
     * be null when neither extra was supplied.
     */
    private String promoUrl;
    private PaywallBlockerModal paywallBlockerModal;
    private PromoViewContainer promoViewContainer;
    private AudioPlayerView audioPlayerView;
    /**
     * Assigned by the async audio callback only when the audio's content id matches promo's id.
     * Being non-null is what makes the listen button visible and playable.
     */
    private ContentAudio contentAudio = null;
    /**
     * Cached in onPrepareOptionsMenu. Until the menu is prepared it is null, so setHeadsetVisible
     * and showHeadphoneTooltip do nothing.
     */
    private MenuItem buttonListen;
    private boolean shouldPauseAudio = false;
    private String originatingSection;
    /**
     * True when the HIDE_SHARE extra is set, when the page is not shareable, or when a quicklink
     * target is loaded. onPrepareOptionsMenu removes the share item in that case.
     */
    private boolean hideShare = false;
    private static final String AR_EXPERIENCE_TAG = "experienceID=";

    /**
     * The message view and its sticky spacer are always passed together to
     * showPaywallMeterMessageSnackbar.
     */
    private PaywallMeterMessageView paywallMeterMessageView;
    private PaywallMeterMessageView paywallMeterStickySpacer;
    /**
     * Set after the premium prepurchase screen is launched. If the user comes back without access,
     * onResume finishes the activity instead of revealing the content behind it.
     */
    private boolean prepurchaseBlockerShown;

    /**
     * Passed to the back-press callback. It asks for an alert only when SubscriptionManager
     * reports the user as an in-app-only subscriber.
     */
    private final SubscriberLoginAlerter subscriberLoginAlerter = new SubscriberLoginAlerter() {
        @Override
        public boolean shouldAlertUser() {
            return SubscriptionManager.isInAppSubscriberOnly(ActivityPromo.this);
        }
    };

    /**
     * Uses the simple up button for the toolbar.
     * @return The ActivityUpBehavior.BACK value
     */
    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.BACK;
    }

    /**
     * Builds a URL-based launch. The section extra is omitted when null, so originatingSection
     * stays null and the status bar colour falls back to currentSection.
     */
    public static Intent getBrandedContentLaunchIntent(Context context, String url, String section){
        Intent promoIntent = new Intent(context, ActivityPromo.class);
        promoIntent.putExtra(ActivityPromo.ARTICLE_URL, url);

        if(section != null) {
            promoIntent.putExtra(SECTION_NAME, section);
        }

        return promoIntent;
    }

    public static Intent getPromoArticleIntent(Context context, Content promo, String section){
        // Delegates to the four-argument overload with isAd set to false.
        return getPromoArticleIntent(context, promo, section, false);
    }

    /**
     * Carries only the content id, not the object itself. onCreate fetches the Content again
     * through ContentApiKt.getContent, and promo must be non-null here.
     */
    public static Intent getPromoArticleIntent(Context context, Content promo, String section, boolean isAd) {
        Intent promoIntent = new Intent(context, ActivityPromo.class);
        promoIntent.putExtra(PROMO_ID, promo.getId());
        promoIntent.putExtra(SECTION_NAME, section);
        promoIntent.putExtra(IS_AD, isAd);
        return promoIntent;
    }

    /**
     * Same as the Content overload, but takes the id directly when the caller has no Content
     * object.
     */
    public static Intent getPromoArticleIntent(Context context, String promoId, String section, boolean isAd) {
        Intent promoIntent = new Intent(context, ActivityPromo.class);
        promoIntent.putExtra(PROMO_ID, promoId);
        promoIntent.putExtra(SECTION_NAME, section);
        promoIntent.putExtra(IS_AD, isAd);
        return promoIntent;
    }

    /**
     * Puts the content's URL rather than its id. The activity therefore starts with promo null and
     * treats the page as URL-only, which skips the meter, audio and Content-based sharing.
     */
    public static Intent getPromoURLIntent(Context context, Content promo, String section, boolean isAd){
        Intent intent = new Intent(context, ActivityPromo.class);
        intent.putExtra(ARTICLE_URL, promo.getUrl());
        intent.putExtra(SECTION_NAME, section);
        intent.putExtra(IS_AD, isAd);
        return intent;
    }

    /**
     * Always writes the section extra, even when it is null, unlike getBrandedContentLaunchIntent.
     */
    public static Intent getOembedIntent(Context context, String url, String section) {
        Intent promoIntent = new Intent(context, ActivityPromo.class);
        promoIntent.putExtra(ActivityPromo.ARTICLE_URL, url);
        promoIntent.putExtra(SECTION_NAME, section);

        return promoIntent;
    }

    /**
     * Adds the section only when the intent explicitly targets this activity. Implicit intents
     * (null component) and intents for other classes come back unchanged. The same Intent object
     * is changed in place and returned.
     */
    public static Intent updateOembedIntent(Intent oembedIntent, String section) {
        if(oembedIntent.getComponent() != null && oembedIntent.getComponent().getClassName().equals(ActivityPromo.class.getName())) {
            oembedIntent.putExtra(SECTION_NAME, section);
        }

        return oembedIntent;
    }

    /**
     * URL-based launch for a breaking-news link, tagged with the given section.
     */
    public static Intent getBreakingNewsAssociatedUrlIntent(Context context, String url, String section) {
        Intent breakingNewsAssociatedUrlIntent = new Intent(context, ActivityPromo.class);
        breakingNewsAssociatedUrlIntent.putExtra(ARTICLE_URL, url);
        breakingNewsAssociatedUrlIntent.putExtra(SECTION_NAME, section);

        return breakingNewsAssociatedUrlIntent;
    }

    /**
     * Example: a submodule named "Weather" under a parent named "Local" gets the section "Local",
     * while a top-level module "Local" gets its own name.
     */
    public static Intent getNavModuleIntent(Context context, NavModule module) {
        Intent navModuleIntent = new Intent(context, ActivityPromo.class);
        navModuleIntent.putExtra(ARTICLE_URL, module.getUrl());

        // Submodules use their parent's name as the section
        if(module.getParent() == null) {
            navModuleIntent.putExtra(SECTION_NAME, module.getName());
        }
        else {
            navModuleIntent.putExtra(SECTION_NAME, module.getParent().getName());
        }
        return navModuleIntent;
    }

    /**
     * The fixed section "coupons" is what onCreate checks to show the paywall blocker modal to
     * users without access.
     */
    public static Intent getCouponsIntent(Context context, String url) {
        Intent couponsIntent = new Intent(context, ActivityPromo.class);
        couponsIntent.putExtra(ARTICLE_URL, url);
        couponsIntent.putExtra(SECTION_NAME, "coupons");
        return couponsIntent;
    }

    /**
     * No section extra is added, so the status bar colour comes from currentSection.
     */
    public static Intent getHoroscopesIntent(Context context, String url) {
        Intent horoscopesIntent = new Intent(context, ActivityPromo.class);
        horoscopesIntent.putExtra(ARTICLE_URL, url);
        return horoscopesIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is tied to this activity's lifecycle through the dispatcher. The alerter's
        // checks are handed the IO dispatcher, and the Main dispatcher is passed for UI work.
        getOnBackPressedDispatcher().addCallback(this, new SubscriberLoginAlertBackPressCallback(
                this, subscriberLoginAlerter, Dispatchers.getIO(), Dispatchers.getMain(), true));

        // Registered before the views are looked up. LiveData delivers values only once the owner
        // is at least started, so by then the observers' uses of paywallMeterMessageView and
        // promoViewContainer find them assigned.
        initLiveData();

        setContentView(R.layout.activity_promo);

        // Hides the title on whatever action bar exists before the layout's toolbar replaces it
        // below.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        originatingSection = getIntent().getStringExtra(SECTION_NAME);
        // The launching section wins when given; otherwise the inherited currentSection chooses
        // the colour resource.
        int statusBarColorRes = originatingSection != null ? Utils.getStatusBarColorForSection(this, originatingSection) : Utils.getStatusBarColorForSection(this, currentSection);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColorRes));

        boolean isAd = getIntent().getBooleanExtra(IS_AD, false);
        // Ads cannot be bookmarked.
        isBookmarkAllowed = !isAd;

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is cleared so that only ads show a title, the "recommended" string set just
        // below.
        getSupportActionBar().setTitle("");

        if (isAd) {
            getSupportActionBar().setTitle(R.string.article_recommended_browser_title);
        }

        String promoId = getIntent().getStringExtra(PROMO_ID);

        if (null != promoId) {
            // An id takes priority over a URL: once the Content resolves, its URL replaces any
            // ARTICLE_URL extra.
            promo = ContentApiKt.getContent(ApiEnvironmentManager.isProduction(this), promoId);
        }

        promoUrl = promo == null ? getIntent().getStringExtra(ARTICLE_URL) : promo.getUrl();

        String screenName = "home front";

        // Example: if the nav config's "sudoku" module URL equals promoUrl ignoring case, the
        // screen name is set to "sudoku" and the view is reported as "games"; otherwise it is
        // "home front".
        NavModule gamesModule = NewsContent.getNavigation(this, R.raw.nav_config).getModuleByName("sudoku");

        if( (promoUrl != null && gamesModule != null) && (promoUrl.equalsIgnoreCase(gamesModule.getUrl()) )) {
            AnalyticsUtility.setScreenName("sudoku");
            screenName = "games";
        }

        // Logs a single screen view per onCreate, not per resume.
        AnalyticsUtility.gaScreenView(this, null, null, null, null, screenName, null, null, false, null);

        setSnackBarFrame((FrameLayout) findViewById(R.id.snack_bar_frame));

        paywallBlockerModal = findViewById(R.id.paywall_blocker_modal);
        promoViewContainer = findViewById(R.id.promo_webview_container);
        paywallMeterMessageView = findViewById(R.id.paywall_meter_message);
        paywallMeterStickySpacer = findViewById(R.id.paywall_meter_message_sticky);
        audioPlayerView = findViewById(R.id.audio_player);

        // Paywall metering, audio and the first-touch listener apply only to resolved Content;
        // URL-only pages skip straight to setData(promoUrl).
        if (promo != null) {
            boolean restrictedAsset = Utils.isPaywallDisabledByPreviousView(this, promo);
            boolean accessControlInactive = Utils.isPaywallDisabledByMeter(this, promo);
        
            // Access is granted if either check disables the paywall, and the container uses this
            // flag to render the content.
            final boolean hasAccess = accessControlInactive || restrictedAsset;
        
            promoViewContainer.setData(promo, hasAccess);

            // Undoes the 55dp top margin that onHearStoryClicked and onResume add when the player
            // bar appears.
            audioPlayerView.setCloseCallback(() -> {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) promoViewContainer.getLayoutParams();
                params.topMargin = 0;
                promoViewContainer.setLayoutParams(params);
            });

            // Subscribes the player view to the shared AudioPlayerUtil singleton so it tracks
            // playback state.
            AudioPlayerUtil.INSTANCE.addListener( audioPlayerView);

            ApplicationConfiguration applicationConfiguration = ApplicationConfiguration.getAppConfig(this);
            // Example: with hear-story enabled and premium-only enabled, non-premium content gives
            // false and premium content gives true. With premium-only disabled, any content gives
            // true. With hear-story disabled, always false.
            final boolean shouldFetchContentAudio = applicationConfiguration.isHearStoryEnabled() && (
                    (applicationConfiguration.isHearStoryPremiumOnlyEnabled() && promo.isPremiumContent())
                            || !applicationConfiguration.isHearStoryPremiumOnlyEnabled());

            if (shouldFetchContentAudio) {
                // Ignores audio that belongs to other content, but calls setupHeadsetVisibility
                // either way, which hides the button when nothing matched. If the menu is not
                // ready yet, onPrepareOptionsMenu repeats the call.
                AudioPlayerUtil.INSTANCE.getAudio(promo, audio -> {
                    if (audio != null && promo != null && promo.getId().equals(audio.getContentId())) {
                        contentAudio = audio;
                    }

                    setupHeadsetVisibility();
                });
            }

            // Only views admitted by the meter are counted and can trigger meter messaging.
            if (accessControlInactive) {
                PreferencesManager.registerMeteredContentView(this, promo);

                if (shouldShowPaywallMeter()) {
                    int maxViewCount = PreferencesManager.getMaxMeteredContentViews(this, SubscriptionManager.isLoggedIn(this));
                    int currentViewCount = PreferencesManager.getUsedMeteredContentViews(this);

                    int appConfigModalView = applicationConfiguration.getFireFlyConfig().getPaywallShowModalAtContentViewsCount();

                    // Example: max 10, used 7 and a config of 3 gives 10 - 7 = 3, so the modal
                    // appears. A config of -1 disables the modal, and any other remaining count
                    // falls through to the message.
                    if (appConfigModalView != -1 && appConfigModalView == (maxViewCount - currentViewCount)) {
                        showPaywallMeterModal(action -> {
                            // The modal's action becomes either a registration or a subscription
                            // flow, both tagged with the "metermodal" source.
                            final FireflyConfig fireflyConfig = ApplicationConfiguration.getAppConfig(getApplicationContext()).getFireFlyConfig();

                            if (Utils.isMeterModalRegister(getApplicationContext(), fireflyConfig)) {
                                onCreateAccountClicked("metermodal", "", "");
                            } else {
                                onSubscribeClicked("metermodal", false, "", "", action, null);
                            }
                        });
                    } else {
                        // A sticky meter message the user dismissed earlier stays hidden. The
                        // dismissal is stored by onCloseClicked.
                        if (applicationConfiguration.getFireFlyConfig().getPaywallMeterSticky() &&
                                PreferencesManager.getStickyPaywallMessageDismissed(this)) {
                            //do nothing
                        } else {
                            // Fills the message text using either the asset-based meter or the
                            // standard meter, depending on the remote flag.
                            if (ApplicationConfiguration.getAppConfig(getApplicationContext()).getFireFlyConfig().getAssetPaywallMeterEnabled()) {
                                updateAssetPaywallMeterMessage(paywallMeterMessageView);
                            } else {
                                updatePaywallMeterMessage(paywallMeterMessageView);
                            }

                            showPaywallMeterMessageSnackbar(paywallMeterMessageView, paywallMeterStickySpacer);
                            // Routes the message's subscribe, sign-in, create-account and close
                            // actions to this activity's handler methods.
                            paywallMeterMessageView.setInteractionHandler(this);
                        }
                    }
                }
            }

            // The first touch down hides the meter message and removes the listener, so this
            // happens once. Returning false lets the container still handle the touch, for example
            // a scroll.
            promoViewContainer.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    userHidePaywallMeterMessage(paywallMeterMessageView);
                    view.setOnTouchListener(null);
                }

                return false;
            });
        } else {
            // URL-only page: the container loads the address with no paywall or audio setup.
            promoViewContainer.setData(promoUrl);
        }

        hideShare = getIntent().getBooleanExtra(HIDE_SHARE, false)
                || !isShareable();

        // Paywall buttons inside the container are routed here only while access control is
        // active.
        if(SubscriptionManager.isAccessControlActive()) {
            promoViewContainer.setPaywallViewInteractionHandler(this);
        }

        // The blocker covers the page for the coupons section or a "coupon" deep link when the
        // user has no access. Its actions come back to this activity.
        if (((originatingSection != null && originatingSection.equals("coupons")) ||
            (deepLinkTitle != null && deepLinkTitle.equals("coupon"))) &&
                !SubscriptionManager.hasAccess(getApplicationContext())) {
            paywallBlockerModal.setVisibility(View.VISIBLE);
            paywallBlockerModal.setData(PaywallBlockerModal.ViewModel.Mapper.map(
                    ApplicationConfiguration.getAppConfig(getApplicationContext()).getFireFlyConfig(), true, true, false, getApplicationContext(),
                    promo.getContentType().toString()));
            paywallBlockerModal.setContent(promo);
            paywallBlockerModal.setInteractionHandler(this);
        }

        String quicklinkTarget = getIntent().getStringExtra(QUICKLINK_TARGET);

        if(quicklinkTarget != null) {
            try {
                hideShare = true;
                promoViewContainer.setData(URLDecoder.decode(quicklinkTarget, "UTF-8"));
            }
            catch(UnsupportedEncodingException uee) {
                // Keep showing the originally loaded content
            }
        }
    }

    /**
     * Wires three observers: two access LiveData objects that update the paywall, and the
     * login-alert view model's cancellation.
     */
    private void initLiveData() {
        SubscriptionManager.getHasAccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasAccess) {
                // Gaining access hides the meter message. refreshPaywall runs in both cases, so
                // the overlay also returns when access is lost.
                if(hasAccess) {
                    hidePaywallMeterMessage(paywallMeterMessageView);
                }

                refreshPaywall();
            }
        });

        SubscriptionManager.getHasGupAccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasAccess) {
                if (hasAccess) {
                    // The second access signal reloads the container so the newly unlocked page is
                    // fetched again.
                    promoViewContainer.reload();
                }

                refreshPaywall();
            }
        });

        SubscriberLoginAlertViewModel subscriberLoginAlertViewModel
            = new ViewModelProvider(this).get(SubscriberLoginAlertViewModel.class);
        subscriberLoginAlertViewModel.getCancelledLiveData().observe(this, cancelled -> {
            // A cancelled alert is turned into a back press through the dispatcher.
            if (cancelled) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        paywallBlockerModal.resume();

        // Example: the prepurchase screen was shown and the user returned without subscribing, so
        // the activity closes. If not shown yet and the remote flag plus a premium block apply, it
        // is shown now.
        if (prepurchaseBlockerShown && !SubscriptionManager.hasAccess(this)) {
            finish();
        } else if (RemoteConfig.getUsePrepurchaseScreenAsBlocker() && Utils.isPremiumPaywallBlock(this, promo) ) {
            showPremiumPrePurchaseBlocker();
        }

        // Restores the player bar when playback began elsewhere and the view is hidden. The 55dp
        // margin matches the one onHearStoryClicked sets.
        if(AudioPlayerUtil.INSTANCE.hasStarted() && audioPlayerView.getVisibility() != View.VISIBLE) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) promoViewContainer.getLayoutParams();
            params.topMargin = MetricsKtx.dpToPx(getApplicationContext(), 55);
            promoViewContainer.setLayoutParams(params);

            audioPlayerView.setData(AudioPlayerUtil.INSTANCE.getContent());
            audioPlayerView.updatePlayPause();
            audioPlayerView.updateCollapsedLayoutVisibility();
            audioPlayerView.setVisibility(View.VISIBLE);
            audioPlayerView.updateProgressBar();
        }

        // Page-view tracking prefers the Content object and falls back to the URL; nothing is
        // tracked when both are null.
        if(promo != null) {
            ParselyUtility.INSTANCE.trackPageView(promo);
        }

        else if(promoUrl != null) {
            ParselyUtility.INSTANCE.trackPageView(promoUrl);
        }

        if (promo != null) {
            AnalyticsUtility.setCurrentContent(promo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Mirrors onResume: tracking is paused and the blocker modal is paused to match its resume
        // call.
        ParselyUtility.INSTANCE.pause();

        paywallBlockerModal.pause();
    }

    /**
     * Articles use a Content-based share intent, while any other Content or a URL-only page shares
     * promoUrl. The menu only offers this when isShareable was true.
     */
    public void share() {
        Intent shareIntent;

        if(promo != null && (promo instanceof Article)) {
            shareIntent = SharingUtility.createSharePromoIntent(getApplicationContext(), (Article) promo, ActivityShare.ShareFrom.ARTICLE_TOP);
        }

        else {
            shareIntent = SharingUtility.createSharePromoUrlIntent(getApplicationContext(), promoUrl);
        }

        startActivity(shareIntent);
    }

    /**
     * True for Article content or any non-null URL, so a non-Article Content still counts through
     * its URL.
     */
    private boolean isShareable(){
        return promo instanceof Article || promoUrl != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_promo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Re-evaluated each time the menu is prepared. Bookmark shows only for promo content URLs,
     * text size always shows, and share is either removed or given an icon that contrasts with the
     * action bar colour.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem buttonFavorites = menu.findItem(R.id.menuButtonBookmark);
        if(buttonFavorites != null){
            if (!NewsContent.isPromoContent(promoUrl)) {
                buttonFavorites.setVisible(false);
            }
            else {
                buttonFavorites.setVisible(true);
                updateFavoriteMenuItem(isActionBarWhite());
            }
        }

        MenuItem buttonTextSize = menu.findItem(R.id.button_articleTextSize);
        if(buttonTextSize != null){
            // Show the text size for the WebView.
            buttonTextSize.setVisible(true);
        }

        if (hideShare) {
            menu.removeItem(R.id.button_articleShare);
        }
        else {
            MenuItem buttonShare = menu.findItem(R.id.button_articleShare);
            if (buttonShare != null) {
                buttonShare.setVisible(true);
                buttonShare.setIcon(ContextCompat.getDrawable(getApplicationContext(), isActionBarWhite() ? R.drawable.ic_share_black : R.drawable.ic_share_white));
            }
        }

        // Caches the listen item here so the async audio callback and other methods can update it
        // later.
        buttonListen = menu.findItem(R.id.button_listen);

        if (buttonListen != null) {
            setupHeadsetVisibility();
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.button_articleShare) {
            share();
            return true;
        } else if (itemId == R.id.button_listen) {
            return onHearStoryClicked();
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the listen button only when the loaded audio matches promo. The tooltip appears once
     * per access state, because each flag is saved right after showing, so a user who saw the
     * unregistered tip sees the registered one once after gaining access.
     */
    private void setupHeadsetVisibility() {
        Context context = getApplicationContext();

        if(contentAudio != null && promo != null && promo.getId().equals(contentAudio.getContentId())) {
            setHeadsetVisible(true);

            if(SubscriptionManager.hasAccess(context)){
                if(!PreferencesManager.getRegisteredUserHasSeenHearThisStory(context)){
                    showHeadphoneTooltip(true);
                    PreferencesManager.setRegisteredUserHasSeenHearThisStory(context, true);
                }
            }
            else {
                if(!PreferencesManager.getUnregisteredUserHasSeenHearThisStory(context)) {
                    showHeadphoneTooltip(false);
                    PreferencesManager.setUnregisteredUserHasSeenHearThisStory(context, true);
                }
            }
        }
        else {
            setHeadsetVisible(false);
        }
    }

    public void setHeadsetVisible(boolean visibility) {
        if (buttonListen != null) {
            buttonListen.setVisible(visibility);
        }
    }

    /**
     * The tooltip is anchored below the listen item's action view and is skipped when that view
     * does not exist.
     */
    public void showHeadphoneTooltip(boolean info) {
        if(buttonListen != null && buttonListen.getActionView() != null) {
            View view = buttonListen.getActionView();
            int gravity = Gravity.BOTTOM;
            int text = info ? R.string.registered_hear_story_tooltip : R.string.unregistered_hear_story_tooltip;
            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(this).anchorView(view).text(text).gravity(gravity).build();
            simpleTooltip.show();
        }
    }

    /**
     * With access and matching audio, this starts playback and reveals the player bar, pushing
     * content down 55dp. Without access it shows the unregistered tooltip instead. It always
     * returns true so the menu event counts as handled.
     */
    private boolean onHearStoryClicked() {
        Context context = getApplicationContext();

        if (SubscriptionManager.hasAccess(context)) {
            if(contentAudio != null) {
                AudioPlayerUtil.INSTANCE.play(context, contentAudio, promo);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) promoViewContainer.getLayoutParams();
                params.topMargin = MetricsKtx.dpToPx(getApplicationContext(), 55);
                promoViewContainer.setLayoutParams(params);

                audioPlayerView.setData(promo);
                audioPlayerView.updateCollapsedLayoutVisibility();
                audioPlayerView.updatePlayPause();
                audioPlayerView.setVisibility(View.VISIBLE);
                shouldPauseAudio = true;
            }
        }
        else {
            showHeadphoneTooltip(false);
        }

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Keeps the play/pause icon in step with playback that may have changed while another
        // window had focus.
        super.onWindowFocusChanged(hasFocus);
        if(audioPlayerView != null) {
            audioPlayerView.updatePlayPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null-checked because the view field may not be assigned if the activity was torn down
        // early.
        if(audioPlayerView != null) {
            audioPlayerView.onDestroy();
        }

        paywallBlockerModal.destroy();
    }

    @Override
    protected Content getCurrentContent() {
        return promo;
    }

    /**
     * Needs both the container and resolved Content. The overlay depends only on whether the
     * content is premium.
     */
    public void refreshPaywall() {
        if(promoViewContainer != null && promo != null) {
            promoViewContainer.setupPaywallOverlayView(promo.isPremiumContent());
        }
    }

    /**
     * Empty screen and roadblock names leave the analytics values untouched. The premium-block
     * flag and promo are passed along so the subscribe flow knows what was walled.
     */
    @Override
    public void onSubscribeClicked(String source, boolean legalConsentError,
            String screenName, String source2, String headlineText, CharSequence bodyText) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }

        if (!source2.isEmpty()) {
            AnalyticsUtility.setRoadblockName(source2);
        }

        String bodyTextString = bodyText != null ? bodyText.toString() : null;

        startPaywallSubscribe(source, legalConsentError, Utils.isPremiumPaywallBlock(getApplicationContext(), promo), headlineText, promo, bodyTextString);
    }

    /**
     * An empty screen name leaves the analytics screen unchanged before sign-in starts.
     */
    @Override
    public void onSignInClicked(String s, String screenName) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }

        startPaywallSignIn(s);
    }

    @Override
    public void onCreateAccountClicked(String s, String source, String screenName) {
        // The screen name is applied only when non-empty, then account creation starts with the
        // given source.
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }

        startPaywallCreateAccount(s, source);
    }

    /**
     * Saves the dismissal so later launches skip the sticky meter message, then hides the current
     * one.
     */
    @Override
    public void onCloseClicked(String s, String screenName) {
        if (!screenName.isEmpty()) {
            AnalyticsUtility.setScreenName(screenName);
        }

        PreferencesManager.setStickyPaywallMessageDismissed(this, true);
        hidePaywallMeterMessage(paywallMeterMessageView);
    }

    /**
     * Eligible users are sent in as "retarget" and others as "paywall-premium", each adjusted by
     * WinbackUtils. The flag set afterwards makes onResume finish the activity if the user returns
     * without access.
     */
    private void showPremiumPrePurchaseBlocker() {
        String walledPoint =
          SubscriptionManager.isEligibleForRetarget(this) ? "retarget" : "paywall-premium";

        ActivitySubscriptionSelection.showPreview(this, null, false,
                WinbackUtils.winbackAdjustedEntryPoint(this, walledPoint), true,
                promo != null ? promo.getContentType().toString() : null, "CPNINLROADBLOCK");

        prepurchaseBlockerShown = true;
    }
}
