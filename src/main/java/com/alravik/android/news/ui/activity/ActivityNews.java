/*
 * Shows a news module as a headline list, an article pager, or both side by side, choosing the
 * layout from orientation and saved state. Loading runs as a chain. onStart reads saved articles
 * from a file, and NewSavedArticlesRetriever then calls retrieveContent, which fetches the module
 * front. NewContentRetriever stores the articles, picks the current one, then calls
 * addFragmentsAnew to build fragments and reloadBreakingNews to fetch the banner feed.
 * currentState, currentArticleId and userSelected are shared by lifecycle callbacks, fragment
 * listeners and retrievers, and survive recreation through onSaveInstanceState. A full-screen ad
 * tracked by GravityWell's static state is expanded or collapsed here, and suppressGravity blocks
 * automatic expansion while dialogs, tips or the wear welcome screen are up.
 */
package com.alravik.android.news.ui.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.common.ui.view.AnimatedExpandableListView;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle;
import com.alravik.android.content.news.articles.entities.BreakingNewsFeed;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.SavedArticles;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.ui.fragment.FragmentGravityAd;
import com.alravik.android.news.ui.fragment.FragmentNewsList;
import com.alravik.android.news.ui.fragment.FragmentNewsPager;
import com.alravik.android.news.ui.fragment.FragmentSettings;
import com.alravik.android.news.ui.view.WeatherBit;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.utils.CompatibilityUtility;
import com.alravik.android.news.utils.NewsUiHelper;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.base.utils.SavedArticlesManager;
import com.alravik.android.news.utils.TestingRuntimeVariablesUtility;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.news.utils.UserEdManager;
import com.alravik.android.utils.GeneralUtilities;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * Receives headline taps, swipes, ad-page changes and saved-article changes from the list and
 * pager fragments, and connection callbacks from the wearable client used to detect a paired
 * device.
 */
public class ActivityNews extends NavigationActivity implements FragmentNewsList.HeadlineSelectionListener,
        FragmentNewsPager.ArticleSwipeListener, FragmentNewsPager.SavedArticlesUpdateListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "ActivityNews";
    ///// FRAGMENT TAGS /////
    private static final String TAG_NEWS_LIST = "TAG_NEWS_LIST";
    private static final String TAG_NEWS_DETAILS = "TAG_NEWS_DETAILS";

    /**
     * Read from the launching intent's extra and cleared by clearFromInitialLaunch once the push
     * dialog logic has run, so first-launch tracking and the customization dialog happen at most
     * once per launch.
     */
    private boolean fromInitialLaunch; // initial launch from a clean start of the app
    private boolean contentLoaded;

    private Intent initialIntent;

    ///// ENUM OF CONTENT STATES FOR TRANSITIONS IN FRAGMENT DISPLAY /////
    public enum NewsState {
        /**
         * LIST shows only the headline list and DETAIL only the pager, both in portrait; BOTH is
         * used whenever the activity starts in landscape and shows both panes.
         */
        LIST, DETAIL, BOTH // Switch this from DETAIL to LIST on back button
    }
    /**
     * Set once in onCreate and afterwards changed only by headline taps, back/up and in-activity
     * navigation.
     */
    private NewsState currentState;

    private ProgressBar progressBarNewsDetails, progressBarNewsList; // details bar is used only in BOTH mode
    private TextView breadcrumbCurrentModuleName;
    private ImageView currentSectionLogo;
    private WeatherBit weatherBit;
    /**
     * Starts true so no banner appears until a breaking-news response calls
     * displayBreakingNewsBanner, which sets it to false.
     */
    private boolean breakingNewsBannerDismissed = true;
    /**
     * -1 means no breaking story seen yet; saved in the instance state so a rotation does not
     * re-show a banner the user already closed.
     */
    private long latestBreakingNewsId = -1; // global for state across opening / rotating / closing
    private ImageView breakingNewsButton;
    private TextView breakingNewsTextView;
    private ViewGroup breakingNewsContainer;

    /**
     * Public lists of the content types the list and the pager accept; both currently hold TEXT
     * and EXTERNAL_URL.
     */
    public static final Content.ContentType[] NEWS_LIST_ALLOWED_TYPES = new Content.ContentType[]{
            Content.ContentType.TEXT, Content.ContentType.EXTERNAL_URL};

    public static final Content.ContentType[] NEWS_DETAILS_ALLOWED_TYPES = new Content.ContentType[]{
            Content.ContentType.TEXT, Content.ContentType.EXTERNAL_URL};

    ///// GLOBALS FOR BACKSTATE HANDLING /////
    private List<Content> articles;
    /**
     * 0 means nothing selected; onCreate and reload rely on this value to let the next content
     * response choose the first article.
     */
    private long currentArticleId;
    /**
     * When false, NewContentRetriever may overwrite currentArticleId with the first article of a
     * fresh feed; a tap or swipe sets it true so the user's choice is kept.
     */
    private boolean userSelected; // true if user selected an article

    /**
     * Handles for the outstanding front, breaking-news and saved-articles requests, kept so they
     * can be cancelled before being replaced or when the activity stops.
     */
    private CancelableRequest activeRequest;
    public CancelableRequest activeBreakingNewsRequest;
    private CancelableRequest activeRequestSavedArticles;

    /**
     * Set by the pager when the visible page is an ad; onPrepareOptionsMenu then hides the article
     * action items.
     */
    private boolean isAd = false; // if the ad is in front

    ///// USER ED COMPONENTS /////
    private ViewGroup rootViewGroup;
    private UserEdManager userEdManager;
    /**
     * Blocks automatic ad expansion while a tip, push dialog or wear screen is on top, or after a
     * manual refresh; user-invoked expansion and GravityWell's manual override ignore it.
     */
    private boolean suppressGravity = false;

    ///// GRAVITY /////
    private FragmentGravityAd fragmentGravityAd;
    private ViewGroup contentViewGroup;
    private ViewGroup gravityViewGroup;
    /**
     * True when collapsing the ad in landscape forced the screen back to portrait; it blocks
     * automatic expansion and keeps onCreate from restoring DETAIL after that forced rotation.
     */
    private boolean forcedBackToPortrait = false;

    ///// CACHE OF SAVED ARTICLES /////
    private SavedArticles savedArticles = null;

    /**
     * Captured in onPrepareOptionsMenu so setMenuItemsVisibility can reach the items outside a
     * menu callback.
     */
    private Menu actionBarMenu;
    private Dialog askPushDialog;
    private Dialog askPushCustomDialog;

    // Wear connection
    private GoogleApiClient mGoogleApiClient;

    /**
     * Runs after the wearable client connects and asks for connected nodes. If at least one
     * exists, a full-screen welcome overlay is added over the root view, touches under it are
     * swallowed, and the ad is collapsed and suppressed. "Yes" opens the preferences activity on
     * the notifications header; both buttons remove the overlay and lift the suppression.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (mGoogleApiClient.isConnected()) {
            Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).setResultCallback(
                    new ResultCallback<NodeApi.GetConnectedNodesResult>() {
                        @Override
                        public void onResult(final NodeApi.GetConnectedNodesResult result) {
                            if (result.getNodes().size() > 0) {
                                // Make a "welcome screen" for wear notifications.
                                final ViewGroup wearWelcomeScreen = (ViewGroup) getLayoutInflater().inflate(
                                        R.layout.wear_welcome_screen, rootViewGroup, false);
                                wearWelcomeScreen.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        // Consume touches so they don't reach the views below.
                                        return true;
                                    }
                                });
                                // The acknowledgement count is written as soon as the overlay is
                                // built, before any answer, so addFragmentsAnew will not connect
                                // the wearable client again even if the user leaves without
                                // tapping.
                                PreferencesManager.setTimesUserEdAcknowledged(getApplicationContext(),
                                        PreferencesManager.UserEdTag.TIMES_WEAR_ED_ACKNOWLEDGED, 1);
                                final View yesView = wearWelcomeScreen.findViewById(R.id.wear_notification_confirmation);
                                yesView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Yes was clicked. Take user to the notification preferences.
                                        Intent preferenceIntent = new Intent(getApplicationContext(), ActivityPreferences.class);
                                        // PreferenceActivity's extras open FragmentSettings
                                        // directly, with the header tag passed as the fragment's
                                        // argument.
                                        Bundle args = new Bundle();
                                        args.putString("headerId",
                                                FragmentSettings.PrefHeadersEnum.NOTIFICATIONS.getHeaderTag());
                                        preferenceIntent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                                                FragmentSettings.class.getName());
                                        preferenceIntent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS, args);
                                        startActivity(preferenceIntent);
                                        ViewGroup parent = (ViewGroup) wearWelcomeScreen.getParent();
                                        parent.removeView(wearWelcomeScreen);
                                        suppressGravity = false;
                                    }
                                });
                                final View noView = wearWelcomeScreen.findViewById(R.id.wear_notification_denial);
                                noView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ViewGroup parent = (ViewGroup) wearWelcomeScreen.getParent();
                                        parent.removeView(wearWelcomeScreen);
                                        suppressGravity = false;
                                    }
                                });
                                rootViewGroup.addView(wearWelcomeScreen);
                                // suppressGravity is raised after the overlay is added so a later
                                // automatic expansion cannot cover it; collapseGravityAd hides any
                                // ad already showing.
                                suppressGravity = true;
                                collapseGravityAd(false);

                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getThemeEnum().getResourceId());
        setContentView(R.layout.activity_news);

        // Remove detail fragment if it exists
        FragmentNewsPager frag = (FragmentNewsPager) getSupportFragmentManager().findFragmentByTag(
                TAG_NEWS_DETAILS);
        if (frag != null) {
            getSupportFragmentManager().beginTransaction().remove(frag).commit();
        }

        // The retriever holds the activity only weakly, so a slow front request does not keep a
        // finished activity alive.
        setContentRetriever(new NewContentRetriever(this));

        // figure out destination using savedInstanceState and intent
        Bundle pickyBundle;
        Bundle intentBundle = this.getIntent().getExtras();
        // On recreation the saved state wins over the launch extras, so a rotation restores the
        // current selection instead of the article the activity was opened with.
        if (savedInstanceState == null) {
            pickyBundle = intentBundle;
        } else {
            pickyBundle = savedInstanceState;
        }
        // getLong yields 0 when the key is absent, which makes userSelected false and lets the
        // first article of the feed be chosen later.
        currentArticleId = pickyBundle.getLong(StringTags.ARTICLE_ID);
        userSelected = currentArticleId != 0;
        breakingNewsBannerDismissed = pickyBundle.getBoolean(StringTags.BREAKING_NEWS_DISMISSED, true);
        latestBreakingNewsId = pickyBundle.getLong(StringTags.LATEST_BREAKING_NEWS_ID, -1);

        // adding the padding for status bar and action bar
        int statusBarHeight = getStatusBarHeight();
        int actionBarHeight = getActionBarHeight();
        int navBarHeight = getNavBarHeight();
        navigationListView = (AnimatedExpandableListView) findViewById(R.id.nav_list_view);
        navigationListView.setPadding(0, actionBarHeight + statusBarHeight, 0, navBarHeight);

        contentViewGroup = (ViewGroup) findViewById(R.id.viewGroupContent);
        contentViewGroup.setPadding(0, actionBarHeight + statusBarHeight, 0, navBarHeight);
        showSystemUI();

        // We assume that activities must always have a gravity ad container,
        // although it might have View.GONE visibility.
        gravityViewGroup = (ViewGroup) findViewById(R.id.viewGroupGravityAd);
        obtainGravityFragment();

        // The breadcrumb, weather and details progress views are looked up only in landscape; in
        // portrait those fields stay null, which is why the progress helpers null-check them and
        // updateBreadcrumbBar acts only in BOTH.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentState = NewsState.BOTH;
            progressBarNewsDetails = (ProgressBar) findViewById(R.id.progressBarArticles);
            progressBarNewsList = (ProgressBar) findViewById(R.id.progressBarNewsList);
            breadcrumbCurrentModuleName = (TextView) findViewById(R.id.textViewCurrentModule);
            currentSectionLogo = (ImageView) findViewById(R.id.imageViewCurrentModule);
            weatherBit = (WeatherBit) findViewById(R.id.weatherBitFrame);
            weatherBit.setOnClickListener(new NewsUiHelper.WeatherBitOnClickListener(this));
            updateBreadcrumbBar();
        } else {
            forcedBackToPortrait = pickyBundle.getBoolean(StringTags.FORCED_TO_PORTRAIT, false);
            // Use the pickyBundle to determine whether to show the list or detail
            // unless gravity is expanded. If it is: show the list
            if (GravityWell.isGravityExpanded()) {
                currentState = NewsState.LIST;
            } else if (pickyBundle.getBoolean(StringTags.ARTICLE_SELECTED, false) && !forcedBackToPortrait) {
                currentState = NewsState.DETAIL;
            } else {
                currentState = NewsState.LIST;
            }
            progressBarNewsList = (ProgressBar) findViewById(R.id.progressBarNewsList);
            // make gravity invisible in portrait mode
            gravityViewGroup.setVisibility(View.GONE);
        }

        rootViewGroup = (ViewGroup) findViewById(R.id.outermostContainer);

        breakingNewsContainer = (ViewGroup) findViewById(R.id.breakingNewsContainer);
        breakingNewsTextView = (TextView) findViewById(R.id.textViewBreakingNews);
        breakingNewsButton = (ImageView) findViewById(R.id.breakingNewsCloseButton);

        userEdManager = new UserEdManager();

        initialIntent = this.getIntent();
        fromInitialLaunch = initialIntent.getBooleanExtra(StringTags.FROM_INITIAL_LAUNCH, false);
        // The front view is tracked only on a first launch that lands on the list, not on
        // rotations or returns.
        if (fromInitialLaunch && currentState == NewsState.LIST) {
            AnalyticsUtility.trackFrontView(currentModule.getName(), getApplicationContext());
        }

        // The ad stays expanded only when it was already expanded and the state is not DETAIL; in
        // every other case the collapsed look is applied and small and normal screens are held to
        // portrait.
        if (currentState == NewsState.DETAIL || !GravityWell.isGravityExpanded()) {
            // Set the collapsed state.
            CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(this);
            collapseGravityAd(false);
        } else {
            // If the gravity ad is already expanded, make sure it's displayed.
            displayGravityAd(false);
        }
    }

    /**
     * Same value as getCurrentState.
     */
    public NewsState getCurrentFragmentState() {
        return currentState;
    }

    /**
     * Hides both the status and navigation bars and lets content draw behind them; the immersive
     * flag keeps the bars hidden while the user interacts.
     */
    public void hideSystemUI() {
        View view = getWindow().getDecorView();
        if (view != null) {
            Log.d("Gravity", "Hiding nav bar and status bar");
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    // Show partial (nav bar) but remove status bar
    public void showPartialSystemUI() {
        View view = getWindow().getDecorView();
        if (view != null) {
            Log.d("Gravity", "Showing nav bar but hiding status bar");
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Clears the hide flags but keeps the layout flags, so both bars are visible while content
     * still draws under them; onCreate's padding compensates for that.
     */
    public void showSystemUI() {
        View view = getWindow().getDecorView();
        if (view != null) {
            Log.d("Gravity", "Showing nav bar and status bar");
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Reuses the ad fragment the framework restored under the "high_impact" tag; only when none
     * exists is a new one added, and GravityWell is reset because the new fragment has no ad
     * running yet.
     */
    private void obtainGravityFragment() {
        FragmentManager fm = getSupportFragmentManager();
        fragmentGravityAd = (FragmentGravityAd) fm.findFragmentByTag("high_impact");
        if (fragmentGravityAd == null) {
            fragmentGravityAd = new FragmentGravityAd();
            fm.beginTransaction().add(R.id.viewGroupGravityAd, fragmentGravityAd, "high_impact").commit();
            // never illegal here, we're in onCreate() of activity
            GravityWell.zeroGravity(); // because we started a brand-new FragmentGravityAd
        }
    }

    @Override
    protected boolean getSmallNormalPortraitOnly() {
        return false;
    }

    /**
     * Expands the ad only when allowed and when GravityWell reports a ready cache id. User-invoked
     * or manual-override calls ignore suppressGravity and forcedBackToPortrait; for example, a
     * timer-driven call with suppressGravity true does nothing. An ad that was already initialized
     * is restarted and shown; otherwise initialization is attempted and failure collapses instead.
     */
    public void maybeExpandGravityAd(boolean userInvoked, boolean animate) {
        boolean goodToGo;
        boolean manual = userInvoked || GravityWell.isManualOverrideEngaged();
        // if suppressGravity, DON'T EXPAND GRAVITY!
        goodToGo = manual || (!suppressGravity && !forcedBackToPortrait);
        if (fragmentGravityAd != null && goodToGo) {
            String cacheId = GravityWell.getActiveAndReadyCacheId(getApplicationContext(), userInvoked);
            Log.d("Gravity", "No active and ready cache ID; not expanding");
            if (cacheId != null) {
                // forcedBackToPortrait turns to false when gravity is brought up here.
                forcedBackToPortrait = false;
                // Expansion frees the orientation to follow the sensor, undoing the portrait lock
                // that collapseGravityAd may have applied.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                boolean success = true;
                if (GravityWell.isGravityInitalized()) {
                    Log.d("Gravity", "Gravity previously initalized; displaying for cacheId " + cacheId);
                    fragmentGravityAd.restartGravityAd();
                    displayGravityAd(animate);
                } else {
                    success = fragmentGravityAd.maybeInitializeGravityAd();
                    if (success) {
                        Log.d("Gravity", "Gravity newly initalized; displaying for cacheId " + cacheId);
                        // gravity was not previously initialized but it is now, so display ad
                        displayGravityAd(animate);
                    } else {
                        Log.d("Gravity", "Gravity not successfully initalized; collapsing for cacheId " + cacheId);
                        collapseGravityAd(animate);
                    }
                }
            }
        }
    }

    /**
     * Marks the ad expanded, hides the action bar, which also makes the system bars translucent,
     * and locks the drawer closed. When animating, the container starts one window height above
     * the screen and fully transparent, then slides down by that height while fading in.
     */
    private void displayGravityAd(boolean animate) {
        GravityWell.setGravityIsExpanded(true);
        setActionBarVisibility(false);
        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        gravityViewGroup.setVisibility(View.VISIBLE);
        if (animate) {
            float slideInFrom = getGravitySlideInHeight();
            gravityViewGroup.setY(-slideInFrom);
            gravityViewGroup.setAlpha(0);
            gravityViewGroup.animate().translationYBy(slideInFrom).alpha(1);
        } else {
            gravityViewGroup.setY(0);
            gravityViewGroup.setAlpha(1);
        }
    }

    /**
     * Reverses displayGravityAd: marks the ad collapsed, restores the action bar and system UI,
     * and in landscape may force portrait, recording whether it did in forcedBackToPortrait. A
     * running ad is stopped, the drawer unlocked and the menu rebuilt so onPrepareOptionsMenu
     * recomputes drawer and item state.
     */
    public void collapseGravityAd(boolean animate) {
        GravityWell.setGravityIsExpanded(false);
        setActionBarVisibility(true);
        if (gravityViewGroup != null) {
            showSystemUI();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            forcedBackToPortrait = CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(this);
        }
        if (fragmentGravityAd != null) {
            if (GravityWell.isGravityInitalized()) {
                // gravity has been initialized and now we must stop it
                fragmentGravityAd.stopGravityAd(animate);
            }
        }
        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        invalidateOptionsMenu();
        // The animated path slides the container up by the window height while fading it out; only
        // the non-animated path sets it to GONE.
        if (animate) {
            float slideOutTo = getGravitySlideInHeight();
            gravityViewGroup.animate().translationYBy(-slideOutTo).alpha(0); // linear for now
        } else {
            gravityViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the display height in pixels as the slide distance; on a 1920 px tall screen the ad
     * enters from y = -1920 and travels 1920 px down.
     */
    private float getGravitySlideInHeight() {
        Point windowSize = new Point();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(windowSize);
        float slideInFrom = windowSize.y;
        return slideInFrom;
    }

    /**
     * Reads the platform's status_bar_height dimension; getIdentifier returns 0 when the resource
     * does not exist, which leaves the result at 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Resolves the theme's actionBarSize attribute to its resource id and converts that dimension
     * to pixels.
     */
    public int getActionBarHeight() {
        // Calculate ActionBar height
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        int actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);
        return actionBarHeight;
    }

    // Returns 0 when the device has a hardware back or home key.
    public int getNavBarHeight() {
        int result = 0;
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        if (!hasBackKey && !hasHomeKey) {
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * An open drawer always gets the action bar back, even over an expanded ad.
     */
    @Override
    protected void onDrawerOpened() {
        setActionBarVisibility(true);
    }

    /**
     * Closing the drawer hides the action bar again only if the ad is still expanded.
     */
    @Override
    protected void onDrawerClosed() {
        if (GravityWell.isGravityExpanded()) {
            setActionBarVisibility(false);
        }
    }

    /**
     * Keeps the system bars in step with the action bar: a visible action bar gets opaque bars, a
     * hidden one gets translucent bars so the ad can fill the screen.
     */
    private void setActionBarVisibility(boolean visible) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
                setStatusAndNavBarOpacity(true);
            } else {
                actionBar.hide();
                setStatusAndNavBarOpacity(false);
            }
        }
    }

    /**
     * The translucent status and navigation flags exist only from KitKat on, so older devices skip
     * the change.
     */
    private void setStatusAndNavBarOpacity(boolean opaque) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            if (opaque) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Returns a new listener on every call; GravityWell's expand request is routed through
     * maybeExpandGravityAd, so suppression and readiness checks still apply.
     */
    public GravityWell.GravityExpandListener getGravityExpandListener() {
        return new GravityWell.GravityExpandListener() {
            @Override
            public void onGravityAdShouldExpand(boolean userInitiated, boolean animate) {
                maybeExpandGravityAd(userInitiated, animate);
            }
        };
    }

    /**
     * Collapses requested by GravityWell always animate.
     */
    public GravityWell.GravityCollapseListener getGravityCollapseListener() {
        return new GravityWell.GravityCollapseListener() {
            @Override
            public void onGravityAdShouldCollapse() {
                collapseGravityAd(true); // alpha-transition here
            }
        };
    }

    /**
     * Besides the field, the extra in the stored intent is rewritten as false and set back, so a
     * recreated activity reads false from getIntent and does not repeat first-launch tracking or
     * dialogs.
     */
    private void clearFromInitialLaunch() {
        fromInitialLaunch = false;
        initialIntent.removeExtra(StringTags.FROM_INITIAL_LAUNCH);
        initialIntent.putExtra(StringTags.FROM_INITIAL_LAUNCH, false);
        setIntent(initialIntent);
    }

    /**
     * Coming back from the stopped state resets GravityWell, since onStop stopped the ad unless
     * the stop was a configuration change.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        GravityWell.zeroGravity();
    }

    /**
     * Restarts the load chain on every start. Fragments are cleared and progress bars shown unless
     * the state is DETAIL or the intent marks the same activity, and executePendingTransactions
     * finishes the removal before any response can add new fragments.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setTheme(getThemeEnum().getResourceId());

        // Clear existing fragments so they are rebuilt once content has loaded.
        if (currentState != NewsState.DETAIL && !getIntent().getExtras().getBoolean(StringTags.SAME_ACTIVITY)) {
            showProgressBars();
            FragmentManager fm = getSupportFragmentManager();
            FragmentNewsList fnl = (FragmentNewsList) fm.findFragmentByTag(TAG_NEWS_LIST);
            FragmentNewsPager fnd = (FragmentNewsPager) fm.findFragmentByTag(TAG_NEWS_DETAILS);
            FragmentTransaction ft = fm.beginTransaction();
            if (fnl != null)
                ft.remove(fnl);
            if (fnd != null)
                ft.remove(fnd);
            ft.commit();
            fm.executePendingTransactions();
        }

        // In DETAIL, reset the action bar components to their appropriate states.
        if (currentState == NewsState.DETAIL) {
            invalidateOptionsMenu();
        }

        // Loading saved articles is the first step of content loading; NewSavedArticlesRetriever
        // calls retrieveContent whether the read succeeds or fails.
        activeRequestSavedArticles = NewsContent.loadContentArray(
                UrlProducer.getSavedArticlesFilePath(getApplicationContext()), new NewSavedArticlesRetriever());

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateBreadcrumbBar();
        }

        // Check to see if we need to display push dialog.
        if ((currentState == NewsState.LIST || currentState == NewsState.BOTH)
                && !GravityWell.isGravityExpanded()) {
            collapseGravityAd(false);
            if (contentViewGroup != null) {
                showSystemUI();
            }
            displayPushDialog();
        }
    }

    /**
     * The pager gets the current text size, which may have changed in settings while the activity
     * was away, and the latest saved-articles cache.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (currentState == NewsState.BOTH || currentState == NewsState.DETAIL) {
            float ems = getThemeEnum().getArticleTextSize(getApplicationContext());
            FragmentNewsPager fnd = (FragmentNewsPager) getSupportFragmentManager().findFragmentByTag(
                    TAG_NEWS_DETAILS);
            if (fnd != null) {
                fnd.updateTextSize(ems);
                fnd.setSavedArticles(savedArticles);
            }
        }

        if (currentState == NewsState.LIST) {
            AnalyticsUtility.trackFrontScreen();
        } else {
            AnalyticsUtility.trackArticleScreen();
        }
    }

    /**
     * Saved articles are written out whenever the activity pauses, so changes made in the pager
     * survive the process being killed; onStop writes them again with the last argument true.
     */
    @Override
    protected void onPause() {
        if (savedArticles != null) {
            NewsContent.putContentFile(UrlProducer.getSavedArticlesFilePath(getApplicationContext()), savedArticles.toArray(), false);
        }
        super.onPause();
    }

    /**
     * Pending requests are cancelled and the banner hidden on every stop. addFragmentsAnew and
     * displayBreakingNewsBanner show the banner again after the next load. The ad is stopped only
     * when the activity is not being recreated for a configuration change, so a rotation keeps it
     * running.
     */
    @Override
    protected void onStop() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
        if (activeBreakingNewsRequest != null) {
            activeBreakingNewsRequest.cancel();
        }
        breakingNewsContainer.setVisibility(View.GONE); // dismiss breaking news if it's active
        if (activeRequestSavedArticles != null) {
            activeRequestSavedArticles.cancel();
        }
        if (savedArticles != null) {
            NewsContent.putContentFile(UrlProducer.getSavedArticlesFilePath(getApplicationContext()), savedArticles.toArray(), true);
        }
        if (fragmentGravityAd != null) {
            if (!isChangingConfigurations()) {
                // we might be closing the app
                fragmentGravityAd.stopGravityAd(false);
            }
        }
        super.onStop();
    }

    /**
     * Releases the tip overlay and the wearable client; the ad is stopped here only when the
     * activity is finishing, which covers an ad still marked initialized at destruction.
     */
    @Override
    protected void onDestroy() {
        userEdManager.hideAndResetUserEd();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        if (fragmentGravityAd != null) {
            if (GravityWell.isGravityInitalized() && isFinishing()) {
                Log.d(ActivityNews.class.getSimpleName(), "Stopping gravity in " +
                        "ActivityNews.onDestroy()");
                fragmentGravityAd.stopGravityAd(false);
            }
        }
        super.onDestroy();
    }

    /**
     * The article id is saved only when the user chose it; an automatically chosen first article
     * is stored as 0 so it is picked again from fresh content. ARTICLE_SELECTED is true in DETAIL,
     * or in BOTH after a tap or swipe, so rotating such a landscape screen to portrait opens the
     * pager.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong(StringTags.ARTICLE_ID, userSelected ? currentArticleId : 0);
        savedInstanceState.putBoolean(StringTags.ARTICLE_SELECTED,
                (currentState == NewsState.DETAIL) || (currentState == NewsState.BOTH && userSelected));
        savedInstanceState.putBoolean(StringTags.FORCED_TO_PORTRAIT, forcedBackToPortrait);
        savedInstanceState.putBoolean(StringTags.BREAKING_NEWS_DISMISSED, breakingNewsBannerDismissed);
        savedInstanceState.putLong(StringTags.LATEST_BREAKING_NEWS_ID, latestBreakingNewsId);
    }

    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.MAIN_NAV;
    }

    /**
     * Switching module inside this activity updates the breadcrumb and discards both fragments.
     * commitAllowingStateLoss lets this run after state has been saved. The ad is collapsed before
     * reload fires the refresh, and resetDestinationActivity sends DETAIL back to LIST.
     */
    @Override
    public void onNavigateWithinActivity(Intent data, boolean resetDestinationActivity) {
        super.onNavigateWithinActivity(data, resetDestinationActivity);
        updateBreadcrumbBar();
        showProgressBars();
        if (resetDestinationActivity && currentState == NewsState.DETAIL) {
            currentState = NewsState.LIST;
        }
        // Remove existing fragments before reloading.
        FragmentManager fm = getSupportFragmentManager();
        FragmentNewsList fnl = (FragmentNewsList) fm.findFragmentByTag(TAG_NEWS_LIST);
        FragmentNewsPager fnd = (FragmentNewsPager) fm.findFragmentByTag(TAG_NEWS_DETAILS);
        FragmentTransaction ft = fm.beginTransaction();
        if (fnl != null)
            ft.remove(fnl);
        if (fnd != null)
            ft.remove(fnd);
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        collapseGravityAd(true); // if necessary, collapse gravity before firing ad call
        reload(true);
    }

    /**
     * The pager already shows the swiped article; only the side list in BOTH needs its highlight
     * moved.
     */
    @Override
    public void onArticleSwiped(long articleId) {
        currentArticleId = articleId;
        userSelected = true;
        if (currentState == NewsState.BOTH) {
            updateNewsListFragment();
        }
    }

    /**
     * The pager reports whether an ad page is showing, and rebuilding the menu lets
     * onPrepareOptionsMenu hide the article actions for it.
     */
    @Override
    public void updateAdIndicator(boolean isAd) {
        this.isAd = isAd;
        invalidateOptionsMenu();
    }

    /**
     * Also used by the breaking-news banner. In BOTH both panes are updated in place; otherwise
     * the state becomes DETAIL and the list is replaced by a pager opened at the tapped article.
     */
    @Override
    public void onHeadlineTapped(long articleId) {
        currentArticleId = articleId;
        userSelected = true;
        if (currentState == NewsState.BOTH) {
            updateNewsListFragment();
            updateNewsDetailsFragment();
        } else {
            currentState = NewsState.DETAIL;
            addFragmentsAnew();
        }
    }

    /**
     * Order matters: the parent class handles the press first, then an expanded ad is collapsed,
     * then DETAIL returns to LIST with a breaking-news refresh. In LIST with no ad it returns
     * false so the default back behaviour runs.
     */
    @Override
    public boolean onBackPressedAndHandled() {
        boolean handled = false;
        if (!(handled = super.onBackPressedAndHandled())) {
            // the back press wasn't handled by parent class, so let's deal with it
            if (GravityWell.isGravityExpanded()) {
                OmnitureTracker.trackAction("gravity|closead|backbutton", null, getApplicationContext());
                collapseGravityAd(true);
                handled = true;
            } else if (currentState == NewsState.DETAIL) {
                // reverse transition from DETAIL to LIST! back button press
                currentState = NewsState.LIST;
                addFragmentsAnew();
                reloadBreakingNews();
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Up from the pager returns to the list the same way back does; from any other state the
     * parent's up handling runs.
     */
    @Override
    protected void onUp() {
        if (currentState == NewsState.DETAIL) {
            // we want to switch from DETAIL to LIST.
            currentState = NewsState.LIST;
            addFragmentsAnew();
            reloadBreakingNews();
        } else {
            super.onUp();
        }
    }

    /**
     * Cancels any front request in flight and resets the selection to 0 so the response picks the
     * first article again. The reload button forces REFRESH, other callers PREFER_FRESH, and a
     * manual refresh also sets suppressGravity so the ad does not expand over the refreshed list.
     */
    public void reload(boolean fromReloadButton) {
        if (activeRequest != null) {
            activeRequest.cancel();
        }

        currentArticleId = 0;

        ContentRetriever.CachePolicy policy;
        if (fromReloadButton) {
            policy = ContentRetriever.CachePolicy.REFRESH; // refresh immediately
        } else {
            policy = ContentRetriever.CachePolicy.PREFER_FRESH;
        }
        String url = UrlProducer.getModuleId(getApplicationContext(), currentModule);
        activeRequest = ContentApiKt.loadFront(ApiEnvironmentManager.isProduction(getApplicationContext()), url, contentRetriever, null, policy);
        suppressGravity = fromReloadButton;
    }

    /**
     * Requires the list fragment to be present under its tag; it is asked to highlight
     * currentArticleId for the current section and module.
     */
    public void updateNewsListFragment() {
        Bundle args = new Bundle();
        args.putString(StringTags.SECTION, currentSection.getName());
        args.putString(StringTags.MODULE, currentModule.getName());
        args.putLong(StringTags.ARTICLE_ID, currentArticleId);
        FragmentNewsList newsList = (FragmentNewsList) getSupportFragmentManager().findFragmentByTag(
                TAG_NEWS_LIST);
        newsList.updateDisplayedArticle(currentSection.getName(), currentModule.getName(),
                currentArticleId);
    }

    /**
     * Requires the pager fragment to be present; it moves to currentArticleId.
     */
    private void updateNewsDetailsFragment() {
        FragmentNewsPager newsDetails = (FragmentNewsPager) getSupportFragmentManager().findFragmentByTag(
                TAG_NEWS_DETAILS);
        newsDetails.updateDisplayedArticle(currentArticleId);
    }

    /**
     * Rebuilds the fragments for currentState. LIST and BOTH may show the breaking banner, DETAIL
     * hides it. LIST also starts the wearable check, and DETAIL fires the ad info call. The
     * transactions run immediately so the pager can get its listeners, then the matching tip is
     * offered, progress bars hidden and the screen tracked.
     */
    private void addFragmentsAnew() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentNewsList newsList;
        FragmentNewsPager newsDetails = null;
        int userEdLayoutId = -1;
        PreferencesManager.UserEdTag userEdTag = null;
        switch (currentState) {
            case LIST:
                // The banner reappears only when a story has been seen and the user has not closed
                // it.
                if (latestBreakingNewsId != -1 && !breakingNewsBannerDismissed) {
                    breakingNewsContainer.setVisibility(View.VISIBLE);
                }
                newsList = FragmentNewsList.newInstance(currentSection.getName(),
                        currentModule.getName(),
                        currentArticleId);
                fm.beginTransaction().replace(R.id.newsListContainer, newsList, TAG_NEWS_LIST)
                        .commitAllowingStateLoss();
                userEdLayoutId = R.layout.user_ed_article_list;
                userEdTag = PreferencesManager.UserEdTag.TIMES_ARTICLE_LIST_USER_ED_ACKNOWLEDGED;
                // If the wear education hasn't been acknowledged, check for a connected wear device.
                PreferencesManager.UserEdTag tag = PreferencesManager.UserEdTag.TIMES_WEAR_ED_ACKNOWLEDGED;
                // The wear screen counts as acknowledged once the stored count is above 0; until
                // then each LIST rebuild disconnects any earlier client and connects a new one, so
                // onConnected can run the node check again.
                boolean acknowledged = (PreferencesManager.getTimesUserEdAcknowledged(getApplicationContext(), PreferencesManager.UserEdTag.TIMES_WEAR_ED_ACKNOWLEDGED) > 0) ? true : false;
                if (!acknowledged) {
                    if (mGoogleApiClient != null) {
                        mGoogleApiClient.disconnect();
                    }
                    mGoogleApiClient = new GoogleApiClient.Builder(this)
                            .addApi(Wearable.API)
                            .addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this)
                            .build();
                    mGoogleApiClient.connect();
                }
                break;
            case DETAIL:
                breakingNewsContainer.setVisibility(View.GONE);
                newsDetails = FragmentNewsPager.newInstance(currentSection.getName(),
                        currentModule.getName(), currentArticleId,
                        getThemeEnum().getArticleTextSize(getApplicationContext()),
                        savedArticles);
                fm.beginTransaction()
                        .replace(R.id.newsListContainer, newsDetails, TAG_NEWS_DETAILS)
                        .commitAllowingStateLoss();
                userEdLayoutId = R.layout.user_ed_articles;
                userEdTag = PreferencesManager.UserEdTag.TIMES_ARTICLES_USER_ED_ACKNOWLEDGED;
                // Each entry into DETAIL asks GravityWell for ad info, using adConfig from the
                // base class.
                GravityWell.makeGravityInfoAdCall(this, adConfig, null);
                break;
            case BOTH:
                if (latestBreakingNewsId != -1 && !breakingNewsBannerDismissed) {
                    breakingNewsContainer.setVisibility(View.VISIBLE);
                }
                newsDetails = FragmentNewsPager.newInstance(currentSection.getName(),
                        currentModule.getName(), currentArticleId,
                        getThemeEnum().getArticleTextSize(getApplicationContext()),
                        savedArticles);
                newsList = FragmentNewsList.newInstance(currentSection.getName(),
                        currentModule.getName(), currentArticleId);
                // replace both
                fm.beginTransaction()
                        .replace(R.id.newsListContainer, newsList, TAG_NEWS_LIST)
                        .replace(R.id.newsDetailsContainer, newsDetails, TAG_NEWS_DETAILS)
                        .commitAllowingStateLoss();
                break;
        }
        // Apply the transactions now so the fragments can be configured below.
        fm.executePendingTransactions();
        // A pager created here has no swipe listener yet, so one is attached; the saved-articles
        // listener is attached to every pager built here.
        if (currentState == NewsState.BOTH || currentState == NewsState.DETAIL) {
            if (newsDetails.getArticleSwipeListener() == null) {
                newsDetails.setArticleSwipeListener(this);
            }
        }
        if (newsDetails != null) {
            newsDetails.setSavedArticlesUpdateListener(this);
        }

        // Show user education unless gravity is expanded
        if (userEdLayoutId != -1 && userEdTag != null && !GravityWell.isGravityExpanded()) {
            suppressGravity = userEdManager.tryDisplayUserEd(getApplicationContext(), rootViewGroup, userEdLayoutId, userEdTag);
        } else {
            userEdManager.hideAndResetUserEd();
            suppressGravity = false;
        }
        invalidateOptionsMenu();
        hideProgressBars();
        if (currentState == NewsState.LIST) {
            AnalyticsUtility.trackFrontScreen();
        } else {
            AnalyticsUtility.trackArticleScreen();
        }
    }

    /**
     * Only a change to landscape triggers a menu rebuild.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            invalidateOptionsMenu();
        }

    }

    /**
     * The drawer and its indicator are active only on list screens with the ad collapsed; in
     * DETAIL or over the ad the drawer is locked closed and the indicator turned off. When isAd is
     * true the article actions are hidden; when false, items keep the visibility the menu already
     * has.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if ((currentState == NewsState.BOTH || currentState == NewsState.LIST) && !GravityWell.isGravityExpanded()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.setDrawerIndicatorEnabled(true);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
        }
        actionBarMenu = menu;
        if (isAd) {
            setMenuItemsVisibility(false);
        }
        return true;
    }

    /**
     * Each action item is changed only if this menu contains it. Refresh is left alone in BOTH
     * unless the ad is expanded.
     */
    private void setMenuItemsVisibility(boolean visibility) {
        if (actionBarMenu != null) {
            MenuItem buttonArticle = actionBarMenu.findItem(R.id.button_articleShare);
            MenuItem buttonArticleFavorite = actionBarMenu.findItem(R.id.button_articleFavorite);
            MenuItem buttonArticleTextSize = actionBarMenu.findItem(R.id.button_articleTextSize);
            MenuItem buttonMenuRefresh = actionBarMenu.findItem(R.id.buttonMenuRefresh);
            if (buttonArticle != null) {
                buttonArticle.setVisible(visibility);
            }
            if (buttonArticleFavorite != null) {
                buttonArticleFavorite.setVisible(visibility);
            }
            if (buttonArticleTextSize != null) {
                buttonArticleTextSize.setVisible(visibility);
            }
            // don't set the visibility of refresh if we're in the landscape layout
            if (!(currentState == NewsState.BOTH) || GravityWell.isGravityExpanded()) {
                if (buttonMenuRefresh != null) {
                    buttonMenuRefresh.setVisible(visibility);
                }
            }
        }
    }

    /**
     * Replaces any pending breaking-news request; the retriever is given the current article list
     * so it can later tell whether the breaking story is part of this front.
     */
    private void reloadBreakingNews() {
        if (activeBreakingNewsRequest != null) {
            activeBreakingNewsRequest.cancel();
        }
        activeBreakingNewsRequest = ContentApiKt.loadBreakingNews(ApiEnvironmentManager.isProduction(getApplicationContext()),
                new BreakingNewsRetriever(articles));
    }

    /**
     * Records the story as the latest and not dismissed, then sets the banner text. Tapping opens
     * the story in place when it is in the current list, or otherwise launches
     * ActivityBreakingNews with headline and description extras. The close button hides it and
     * marks it dismissed, a flag saved across rotation. The banner is not shown while in DETAIL.
     */
    private void displayBreakingNewsBanner(final String breakingNewsHeadline, final long storyId,
                                           final boolean linkToStory, final String description) {
        breakingNewsBannerDismissed = false;
        latestBreakingNewsId = storyId;
        breakingNewsTextView.setText(NewsUiHelper.produceBreakingNewsBannerText(
                getApplicationContext(), breakingNewsHeadline, storyId != 0));
        breakingNewsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkToStory) {
                    onHeadlineTapped(storyId);
                } else {
                    Intent intent = new Intent(ActivityNews.this, ActivityBreakingNews.class);
                    intent.putExtra(StringTags.ARTICLE_ID, storyId);
                    intent.putExtra(StringTags.IS_BREAKING_NEWS, true);
                    intent.putExtra("com.urbanairship.push.ALERT", breakingNewsHeadline);
                    intent.putExtra(StringTags.ALERT_DESCRIPTION, description);
                    startActivity(intent);
                }
            }
        });
        breakingNewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                breakingNewsContainer.setVisibility(View.GONE);
                breakingNewsBannerDismissed = true;
            }
        });
        if (currentState != NewsState.DETAIL) {
            breakingNewsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The push-notification dialog comes first and leaves suppressGravity untouched. Once it has
     * been shown, a first launch that has not seen the customization dialog shows that dialog and
     * suppresses the ad, while any other case lifts the suppression. Dialogs are created once and
     * not shown twice, and the first-launch flag is cleared even when the testing bypass skips all
     * of this.
     */
    private void displayPushDialog() {
        if (!TestingRuntimeVariablesUtility.ActivityNews.bypassDisplayPushDialog) {
            if (PreferencesManager.hasShownPushNotificationDialog(getApplicationContext())) {
                /*
                 * If the user has initial launch, and has not seen the customization dialog yet,
                 * show the dialog and suppress gravity.
                 */
                if (fromInitialLaunch && !PreferencesManager.hasShownPushCustomizationDialog(getApplicationContext())) {
                    if (askPushCustomDialog == null) {
                        askPushCustomDialog = NewsUiHelper.createPushCustomizationsDialog(this);
                    }
                    if (!askPushCustomDialog.isShowing()) {
                        askPushCustomDialog.show();
                    }
                    suppressGravity = true;
                } else {
                    suppressGravity = false;
                }
            } else {
                if (askPushDialog == null) {
                    askPushDialog = NewsUiHelper.createPushNotificationsDialog(this);
                }
                if (!askPushDialog.isShowing()) {
                    askPushDialog.show();
                }
            }

        }
        clearFromInitialLaunch();
    }

    /**
     * Only bars found in onCreate are touched; the details bar exists only in landscape.
     */
    private void hideProgressBars() {
        if (progressBarNewsList != null) {
            progressBarNewsList.setVisibility(View.GONE);
        }
        if (progressBarNewsDetails != null) {
            progressBarNewsDetails.setVisibility(View.GONE);
        }
    }

    private void showProgressBars() {
        if (progressBarNewsList != null) {
            progressBarNewsList.setVisibility(View.VISIBLE);
        }
        if (progressBarNewsDetails != null) {
            progressBarNewsDetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only in BOTH, where the breadcrumb views were looked up. The two modules named in the
     * check show a logo drawable found by name, "widget_header_" plus "news" or "sports", and hide
     * the text. Other modules show their display name and clear the logo, and the weather view
     * refreshes either way.
     */
    private void updateBreadcrumbBar() {
        // Update landscape breadcrumb bar display for "true" landscapes ONLY
        if (currentState == NewsState.BOTH) {
            // For Sports and Nation Now, use the graphic on the breadcrumb bar.
            // These are like exceptions that must be checked explicitly.
            if (currentModule.getName().equalsIgnoreCase("nation_now")
                    || currentModule.getName().equalsIgnoreCase("usatodaysports")) {

                String section = "";
                // Logo section must be the string after "widget_header_"
                if (currentModule.getName().equalsIgnoreCase("nation_now"))
                    section = "news";
                else if (currentModule.getName().equalsIgnoreCase("usatodaysports"))
                    section = "sports";
                // getIdentifier returns 0 when no drawable has that name.
                int id = getApplicationContext().getResources().getIdentifier("widget_header_" + section, "drawable", getApplicationContext().getPackageName());
                currentSectionLogo.setImageResource(id);
                breadcrumbCurrentModuleName.setVisibility(View.GONE);
            }
            // Display the module if the module isn't Nation Now or Sports
            else {
                breadcrumbCurrentModuleName.setText(currentModule.getDisplayName());
                breadcrumbCurrentModuleName.setVisibility(View.VISIBLE);
                currentSectionLogo.setImageDrawable(null);
            }
            // Update the weather bit
            weatherBit.updateWeather();

        }
    }

    /**
     * In DETAIL with a cached front, fragments are rebuilt from the cache, and only when no pager
     * exists, because a returning activity already has its fragments restored. Every other case
     * requests the front with PREFER_FRESH through contentRetriever, whose response rebuilds the
     * fragments.
     */
    private void retrieveContent() {
        String url = UrlProducer.getModuleId(getApplicationContext(), currentModule);
        if (currentState == NewsState.DETAIL && ContentApiKt.getFront(ApiEnvironmentManager.isProduction(getApplicationContext()), url) != null) {
            // Fragments are auto-recreated when returning to existing activites
            if (getSupportFragmentManager().findFragmentByTag(TAG_NEWS_DETAILS) == null) {
                addFragmentsAnew();
            }
        } else {
            activeRequest = ContentApiKt.loadFront(ApiEnvironmentManager.isProduction(getApplicationContext()), url,
                    contentRetriever, null, ContentRetriever.CachePolicy.PREFER_FRESH);
        }
    }

    /**
     * Keeps the cache that onPause and onStop write out and that new pagers receive.
     */
    @Override
    public void onSavedArticlesUpdate(SavedArticles savedArticles) {
        this.savedArticles = savedArticles;
    }

    public List<Content> getArticles() {
        return articles;
    }

    public long getCurrentArticleId() {
        return currentArticleId;
    }

    /////////////////////////////////////////////////////
    // FUNCTIONAL INJECTORS FOR TESTING
    /////////////////////////////////////////////////////

    public void setContentRetriever(NewContentRetriever newRetriever) {
        this.contentRetriever = newRetriever;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    public void setCurrentArticleId(long currentArticleId) {
        this.currentArticleId = currentArticleId;
    }

    public void setUserSelected(boolean userSelected) {
        this.userSelected = userSelected;
    }

    public ActivityNews.NewsState getCurrentState() {
        return currentState;
    }

    public void setUserEdManager(UserEdManager userEdManager) {
        this.userEdManager = userEdManager;
    }

    private NewContentRetriever contentRetriever;

    ///// RETRIEVAL LISTENER CLASSES /////
    public static class NewContentRetriever implements ContentRetrievalListener<ContentFeed> {
        WeakReference<ActivityNews> ref;

        public NewContentRetriever(ActivityNews activity) {
            ref = new WeakReference<ActivityNews>(activity);
        }

        @Override
        public void onResponse(ContentFeed data) {
            ActivityNews act = ref.get();
            if (act != null) {
                act.articles = data.getContents();
                // if the activity has not selected anything, or if the activity has selected something
                // but the user hasn't then set the article id to the first article.
                // (don't do it if the user has changed the selection)
                if ((act.currentArticleId == 0 || !act.userSelected) && act.articles != null
                        && !act.articles.isEmpty()) {
                    act.currentArticleId = GeneralUtilities.safelyParseLong(act.articles.get(0).getId());
                    act.userSelected = false;
                    // if this is the first launch, and we're swiping to the first article,
                    // we track the first article view here.
                    if (act.fromInitialLaunch && act.currentState != NewsState.LIST) {
                        AnalyticsUtility.trackArticle((Article) act.articles.get(0), 0);
                    }
                }

                // Saved articles are refreshed from the newly loaded feed before any pager
                // receives them.
                if (ref.get().savedArticles != null) {
                    ref.get().savedArticles.updateSavedArticlesFromExternalSource(ref.get().articles);
                }

                // Fragments are built before breaking news is requested, because the breaking-news
                // response looks the fragments up by tag to set badges.
                act.addFragmentsAnew();
                act.reloadBreakingNews();
            }
        }

        @Override
        public void onError(Exception error) {
            ActivityNews act = ref.get();
            if (act != null) {
                Log.e(TAG, "Error retrieving content " + error);
                act.addFragmentsAnew();
                act.reloadBreakingNews();
                act.showErrorDialogWithException(error);
            }
        }
    }

    /**
     * Inner class so it can show the banner and update fragments directly; the article ids are
     * captured when the request starts, not when the response arrives.
     */
    private class BreakingNewsRetriever implements ContentRetrievalListener<BreakingNewsFeed> {
        private List<Long> currentArticleIds;

        private BreakingNewsRetriever(List<Content> currentArticles) {
            currentArticleIds = NewsUiHelper.extractArticleIds(currentArticles);
        }

        @Override
        public void onError(Exception error) {
            breakingNewsContainer.setVisibility(View.GONE);
            Log.d(BreakingNewsRetriever.class.getSimpleName(), "onError() " + error);
        }

        @Override
        public void onResponse(BreakingNewsFeed data) {
            List<? extends BreakingNewsArticle> breakingArticles = data.getBreakingNewsArticles();

            // The feed is sorted with the helper's comparator, and the first entry is the one
            // offered for the banner.
            if (breakingArticles.size() > 1) {
                Collections.sort(breakingArticles, NewsUiHelper.getBreakingNewsComparator());
            }

            // An empty feed has no banner to show
            if (!breakingArticles.isEmpty()) {
                BreakingNewsArticle breaking = breakingArticles.get(0);

                // A banner is shown for a new story or one not yet closed. For example, with story
                // 42 already closed, a feed led by 42 shows nothing, but one led by 43 shows a
                // banner and resets the dismissed flag.
                boolean differentId = breaking.getBreakingNewsId() != latestBreakingNewsId;
                if (differentId || !breakingNewsBannerDismissed) {
                    displayBreakingNewsBanner(breaking.getTitle(), breaking.getBreakingNewsId(),
                            currentArticleIds.contains(breaking.getBreakingNewsId()),
                            breaking.getDescription());
                }
            }
            // Badge ids from the whole feed go to whichever of the list and pager currently exist.
            List<Long> ids = NewsUiHelper.extractBreakingArticleIds(breakingArticles);
            FragmentNewsList newsList = (FragmentNewsList) getSupportFragmentManager()
                    .findFragmentByTag(TAG_NEWS_LIST);
            if (newsList != null) {
                newsList.setBreakingIds(ids);
                newsList.updateBreakingNewsBadges();
            }
            FragmentNewsPager newsDetails = (FragmentNewsPager) getSupportFragmentManager()
                    .findFragmentByTag(TAG_NEWS_DETAILS);
            if (newsDetails != null) {
                newsDetails.setBreakingIds(ids);
                newsDetails.updateBreakingNewsBadges();
            }
        }
    }

    /**
     * Either outcome continues the load chain with retrieveContent, so a failed read of the saved
     * file never blocks the front from loading.
     */
    private class NewSavedArticlesRetriever implements ContentRetrievalListener<Content[]> {

        @Override
        public void onResponse(Content[] data) {
            // A null result leaves any existing cache in place.
            if (data != null) {
                savedArticles = SavedArticles.getInstance(data);
            }
            retrieveContent();
        }

        @Override
        public void onError(Exception error) {
            savedArticles = SavedArticles.getInstance();
            retrieveContent();
        }
    }
}
