/*
 * Shows a news front, the scrolling list of content modules for the current navigation module, and
 * hosts a breaking-news banner, a full-screen gravity ad container and an on-boarding overlay
 * around it. A static FrontPresenter drives the screen. onCreate finds every view, wires the
 * presenter in as scroll, refresh and expand listener, and attaches the activity last through
 * setView. The presenter then calls back into setData, showLoading, showBreakingNews and the
 * launch methods. setData uses the numberOfFrontCols resource to pick a two- or three-column
 * grouping factory or a one-column ungrouped adapter, and the positions it records feed the
 * local-context checks used in analytics calls. Gravity ad state lives in GravityWell's static
 * flags plus forcedBackToPortrait, which is saved across recreation.
 */
package com.alravik.android.news.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.ads.GravityWell;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.common.ui.view.CustomFontTextView;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.DayGalleryElement;
import com.alravik.android.content.news.articles.entities.Promo;
import com.alravik.android.content.news.articles.entities.Rendition;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.FrontAdapter;
import com.alravik.android.news.adapter.UngroupedModulesAdapter;
import com.alravik.android.news.entities.FrontModuleConfigs;
import com.alravik.android.news.features.saved.SavedContent;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.front.animations.VisibilityAnimationListener;
import com.alravik.android.news.ui.fragment.FragmentGravityAd;
import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.ui.view.Front;
import com.alravik.android.news.ui.view.FrontSwipeRefreshLayout;
import com.alravik.android.news.features.base.front.ModuleGrouping;
import com.alravik.android.news.ui.view.SectionView;
import com.alravik.android.news.features.onboarding.OnBoardingView;
import com.alravik.android.news.ui.view.frontgrouping.ModuleGroupingFactory;
import com.alravik.android.news.ui.view.frontgrouping.ThreeColModuleGroupingFactory;
import com.alravik.android.news.ui.view.frontgrouping.TwoColModuleGroupingFactory;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.utils.CompatibilityUtility;
import com.alravik.android.news.features.base.utils.NavModuleContentLoader;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.utils.RenditionSelector;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.news.features.base.utils.UtilGallery;
import com.alravik.android.news.features.base.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.alravik.android.news.features.sports_scores.ActivityScores;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;
import com.alravik.android.weather.ActivityWeather;
import com.alravik.android.content.news.articles.entities.SectionType;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.article.ActivityArticle;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.promo_detail.ActivityPromo;

/**
 * Extends NavigationActivity, from which it reads currentModule, currentSection, drawerLayout,
 * navHeader, adConfig and mainNavStructure without declaring them. Most public methods here are
 * callbacks invoked by the presenter or by the module views.
 */
public class FrontActivity extends NavigationActivity {

    /**
     * Bundle key under which the on-boarding overlay's own state is nested inside the activity's
     * saved state; written in onSaveInstanceState and read in onRestoreInstanceState.
     */
    private static final String ON_BOARDING_VIEW_STATE = "on_boarding_view_state";

    /**
     * The layout sent with the loaded content. It is passed along to analytics on later actions.
     */
    private String layout;

    /**
     * Built in onCreate for the module that is current at creation; isInLocalSectionModule asks it
     * for the size of the local secondary feed to learn how many front positions the local section
     * spans.
     */
    private NavModuleContentLoader contentLoader;

    /**
     * Static, so one presenter outlives activity recreation and keeps its state across rotations.
     * Each instance attaches itself through setView in onCreate and detaches in onDestroy if it
     * is still the attached instance.
     */
    protected static FrontPresenter frontPresenter;
    private Front front;
    private Toolbar toolbar;
    private View toolbarGradient;
    /**
     * Toolbar parts that updateNav shows or hides per navigation type and that transitionToolbar
     * fades as the front scrolls.
     */
    private View toolbarBackground, logoIcon, logoIconTrans, titleTextSingle, titleTextDouble, titleTextDoubleBlack, toolbarDrawerButtons;
    private ErrorHandlingView errorHandlingView;
    private FrontSwipeRefreshLayout swipeContainer;
    private ImageView breakingNewsNavDrawer;
    private LinearLayout breakingNewsContainer;
    private View breakingBanner;
    private View breakingNewsDeveloping;
    private ImageView closeButton;

    /**
     * Module that was current when the activity last paused; onResume compares it by reference
     * with currentModule to decide whether to track the front again.
     */
    private NavModule moduleOnLastPause;

    /**
     * Rows of the one-column front, filled only by the ungrouped branch of setData and edited in
     * place by removeChildAtPosition.
     */
    private List<com.alravik.android.news.features.base.view.Front.FrontModule> moduleList;
    /**
     * Content returned by getArticles; while it is null, getArticles falls back to the presenter's
     * feed contents.
     */
    protected List<com.alravik.android.content.news.articles.entities.Content> articles;
    /**
     * Maps a section module name to the front position of its first article, as reported by the
     * grouping factory or ungrouped adapter in setData; isInLocalSectionModule looks up the local
     * section name here.
     */
    private Map<String, Integer> personalizedContentArticlePositions;
    /**
     * Content position reported by the grouping factory or ungrouped adapter after the front is
     * built.
     */
    private int contentLength;

    /**
     * setData creates only one of these two adapters per call, chosen by column count; refreshAds
     * and removeChildAtPosition work with whichever is set.
     */
    private UngroupedModulesAdapter ungroupedModulesAdapter;
    private FrontAdapter frontAdapter;
    /**
     * Groupings shown by frontAdapter on multi-column layouts; removeChildAtPosition removes from
     * this list and then notifies the adapter.
     */
    private List<ModuleGrouping> moduleGroupingList;

    private ModuleGroupingFactory moduleGroupingFactory;
    /**
     * Per-module display configs for the current column count, keyed by module name and looked up
     * in setData.
     */
    private Map<String, ? extends FrontModuleConfigs> frontModulesConfig;

    private OnBoardingView onBoardingView;
    /**
     * Last saved on-boarding state, handed to the overlay by displayOnBoarding; null when nothing
     * was saved.
     */
    private Bundle onBoardingStateBundle = null;

    /**
     * Container holding the gravity ad fragment; displayGravityAd and collapseGravityAd slide and
     * fade it.
     */
    private ViewGroup gravityContainer;
    private FragmentGravityAd fragmentGravityAd;
    /**
     * True when collapsing the gravity ad in landscape forced the screen back to portrait. While
     * it is true, maybeExpandGravityAd expands only on a user action or manual override. Saved
     * under FORCED_TO_PORTRAIT and read back in onCreate, but only when the screen is landscape.
     */
    private boolean forcedBackToPortrait;

    private GravityWell.GravityCollapseListener gravityCollapseListener;

    /**
     * Finds the views, applies status-bar padding and section colours, restores gravity ad and
     * orientation state, and attaches the static presenter last, after every view it may touch has
     * been looked up.
     */
    @SuppressWarnings("deprecation")
    @Override
    @TargetApi(21)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Make the window background transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Must come before obtainGravityFragment and the findViewById calls below, since the
        // fragment is added into R.id.viewGroupGravityAd and every lookup reads this layout.
        setContentView(R.layout.activity_front);

        // Done before the gravity display or collapse further down, which both use
        // fragmentGravityAd.
        obtainGravityFragment();

        contentLoader = new NavModuleContentLoader.Builder(this, currentModule).build();

        // Navigation highlight colour of the current section; painted on the toolbar background
        // here and computed again by updateNav.
        int color = getResources().getColor(SectionEnum.toUpperCaseValueOf(currentSection.getName(), getApplicationContext()).getNavHighlightColor());

        // Front-view tracking happens here only for an intent flagged FROM_INITIAL_LAUNCH; later
        // views are tracked in setData and onResume.
        if (getIntent().getBooleanExtra(StringTags.FROM_INITIAL_LAUNCH, false)) {
            AnalyticsUtility.trackFrontView(getCurrentModule().getName(), getApplicationContext());
        }

        // The numberOfFrontCols integer resource selects which module configs apply, so a device
        // whose resources give 3 columns gets the 3-column configs.
        frontModulesConfig = ApplicationConfiguration.getAppConfig(getApplicationContext()).getFrontModulesConfigs().getFrontModuleConfigByColumnCount(getResources().getInteger(R.integer.numberOfFrontCols));

        front = (Front) findViewById(R.id.front);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        gravityContainer = (ViewGroup) findViewById(R.id.viewGroupGravityAd);
        toolbarGradient = findViewById(R.id.top_gradient);

        // Zero insets let the custom toolbar content span the full width, with no default start
        // inset.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);

        errorHandlingView = (ErrorHandlingView) findViewById(R.id.failure_view);
        toolbarBackground = findViewById(R.id.toolbar_background);
        toolbarBackground.setBackgroundColor(color);

        breakingBanner = findViewById(R.id.breaking_news_banner_new);
        breakingNewsContainer = (LinearLayout) findViewById(R.id.breakingNewsContainer);

        breakingNewsDeveloping = findViewById(R.id.breaking_news_developing_container);

        // The banner stays hidden until the presenter calls showBreakingNews.
        breakingBanner.setVisibility(View.GONE);


        // From Lollipop the status bar is made transparent, so each top view is padded down by the
        // status bar height and the gradient grows by the same amount. Example: a 72px status bar
        // pushes the toolbar, its background, the banner and the drawer header down 72px and adds
        // 72px to the gradient height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));

            toolbar.setPadding(0, Utils.getStatusBarHeight(getApplicationContext()), 0, 0);
            toolbarBackground.setPadding(0, Utils.getStatusBarHeight(getApplicationContext()), 0, 0);
            breakingBanner .setPadding(0, Utils.getStatusBarHeight(getApplicationContext()), 0, 0);
            toolbarGradient .getLayoutParams().height += Utils.getStatusBarHeight(getApplicationContext());

            navHeader.setPadding(navHeader.getPaddingLeft(), navHeader.getPaddingTop() + Utils.getStatusBarHeight(getApplicationContext()), navHeader.getPaddingRight(), navHeader.getPaddingBottom());
        }

        // Shared by the toolbar drawer buttons and the breaking-news drawer icon; both open the
        // navigation drawer from the left edge.
        android.view.View.OnClickListener drawerListener = new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               drawerLayout.openDrawer(Gravity.LEFT);
           }
        };


        breakingNewsNavDrawer = (ImageView) findViewById(R.id.breaking_news_nav_drawer);
        closeButton = (ImageView) findViewById(R.id.breakingNewsCloseButton);
        // Closing hides the banner in the view first, then notifies the presenter through
        // onBreakingNewsBannerClose.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBreakingNews();
                frontPresenter.onBreakingNewsBannerClose();
            }
        });

        breakingNewsNavDrawer.setOnClickListener(drawerListener);
        toolbarDrawerButtons = toolbar.findViewById(R.id.toolbar_drawer_buttons);
        toolbarDrawerButtons.setOnClickListener(drawerListener);
        logoIcon = toolbar.findViewById(R.id.logo);
        logoIconTrans = toolbar.findViewById(R.id.logo_trans);
        titleTextSingle = toolbar.findViewById(R.id.title_text);
        titleTextDouble = toolbar.findViewById(R.id.title_double_text);
        titleTextDoubleBlack = toolbar.findViewById(R.id.title_double_text_black);

        // Must exist before the scroll and refresh listeners below are set to it.
        if (frontPresenter == null) {
            frontPresenter = new FrontPresenter();
        }

        front.setOnScrollListener(frontPresenter);

        swipeContainer = (FrontSwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // The spinner's end offset is twice the action bar height; getDimension returns pixels,
        // which are cast to int before doubling, so a 168px action bar gives 336px.
        swipeContainer.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material) * 2);
        swipeContainer.setOnRefreshListener(frontPresenter);
        // The front reports whether it can still scroll up, so a pull only starts a refresh once
        // the list is at its top.
        swipeContainer.setOnChildScrollUpListener(front);

        // A fresh launch reads the intent extras and a recreation reads the saved state, so
        // FORCED_TO_PORTRAIT comes from wherever it was last stored.
        Bundle starterPack;
        if (savedInstanceState == null) {
            starterPack = getIntent().getExtras();
        } else {
            starterPack = savedInstanceState;
        }

        // The forced-to-portrait flag is restored only when the screen is currently landscape; in
        // portrait it keeps its default of false.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            forcedBackToPortrait = starterPack.getBoolean(StringTags.FORCED_TO_PORTRAIT, false);
        }

        // GravityWell's expanded flag outlives this activity instance, so an ad that was open
        // before a rotation is shown again at once without animation; otherwise small and normal
        // screens are locked to portrait and the container is hidden without animation.
        if (GravityWell.isGravityExpanded()) {
            displayGravityAd(false);
        } else {
            CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(this);
            collapseGravityAd(false);
        }

        // The FORCE_REFRESH_DESTINATION_ACTIVITY_TAG extra, false when absent, is passed through
        // unchanged as the presenter's third argument.
        frontPresenter.setView(this, currentModule, getIntent().getBooleanExtra(FORCE_REFRESH_DESTINATION_ACTIVITY_TAG, false));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From here on each lifecycle step is forwarded to the presenter in the order the activity
        // receives it.
        frontPresenter.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onStart, so from this point onBoardingStateBundle holds the saved overlay
        // state that displayOnBoarding hands back to the overlay.
        onBoardingStateBundle = savedInstanceState.getBundle(ON_BOARDING_VIEW_STATE);
    }

    @Override
    @SuppressWarnings("all")
    protected void onPostResume() {
        super.onPostResume();
        // onPostResume runs after the activity and its fragments have finished resuming, so the
        // presenter resumes last.
        frontPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recorded before the presenter pauses, so onResume can tell whether the user came back to
        // the same module object.
        moduleOnLastPause = currentModule;
        frontPresenter.onPause();
    }

    @Override
    protected void onStop() {
        // Saved content is persisted on every stop, before the parent's onStop runs.
        SavedContent.save();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only track the front again when the module is the same as when the activity was paused.
        if (currentModule == moduleOnLastPause) {
            // On the first resume moduleOnLastPause is still null, so nothing is tracked here;
            // that first view is tracked by setData or by the initial-launch check in onCreate.
            // The check is by reference, so it passes only for the same NavModule object.
            AnalyticsUtility.trackFrontScreen();
            AnalyticsUtility.trackFront(getCurrentModule(), layout, isFromDeepLink() ? "appindexing" : null, getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        // The overlay is torn down before the presenter is detached.
        if (onBoardingView != null) {
            onBoardingView.onDestroy();
        }
        // Detach from the static presenter, so it no longer calls into or holds this destroyed
        // activity. A newer instance that is already attached stays attached.
        if (frontPresenter.isAttached(this)) {
            frontPresenter.setView(null, null, false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressedAndHandled() {
        // The parent gets the first chance at the back press. Only when it did not handle it does
        // an expanded gravity ad consume it, tracked as a back-button close and collapsed with
        // animation.
        boolean backHandled = super.onBackPressedAndHandled();
        if (!backHandled) {
            if (GravityWell.isGravityExpanded()) {
                OmnitureTracker.trackAction("gravity|closead|backbutton", null, getApplicationContext());
                collapseGravityAd(true);
                backHandled = true;
            }
        }

        return backHandled;
    }

    /**
     * Refresh the options menu when navigating to a local module and let the presenter handle
     * the navigation within this activity.
     */
    @Override
    public void onNavigateWithinActivity(Intent data, boolean resetDestinationActivity) {
        super.onNavigateWithinActivity(data, resetDestinationActivity);
        if (currentModule.getNavigationType() == NavModule.NavType.LOCAL) {
            // Rebuilds the menu so onCreateOptionsMenu can inflate the local front items.
            invalidateOptionsMenu();
        }
        frontPresenter.onNavigateWithinActivity(resetDestinationActivity);
    }

    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.MAIN_NAV;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored so onCreate can restore it after a recreation in landscape, which keeps automatic
        // expansion in maybeExpandGravityAd blocked.
        savedInstanceState.putBoolean(StringTags.FORCED_TO_PORTRAIT, forcedBackToPortrait);

        // Overlay state is saved only while the overlay exists; otherwise the key is absent and
        // onRestoreInstanceState reads null.
        if (onBoardingView != null) {
            onBoardingStateBundle = onBoardingView.onSaveViewState();
            savedInstanceState.putBundle(ON_BOARDING_VIEW_STATE, onBoardingStateBundle);
        }
    }

    /**
     * Inflate the local front menu when the current module is local.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shouldDisplay;

        // Local modules always show this activity's own menu; any other module defers to the
        // parent's menu and its result.
        if (getCurrentModule().getNavigationType() == NavModule.NavType.LOCAL) {
            getMenuInflater().inflate(R.menu.activity_front, menu);
            shouldDisplay = true;
        }
        else {
            shouldDisplay = super.onCreateOptionsMenu(menu);
        }

        return shouldDisplay;
    }

    /**
     * Handle the local front menu items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean shouldDisplay = true;
        int id = item.getItemId();
        switch (id) {
            // Shows an information dialog whose single neutral button only dismisses it.
            case R.id.menu_learn_more:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.logo_usat_network)
                        .setTitle(getString(R.string.usa_today_network))
                        .setMessage(getString(R.string.local_front_learn_more_text))
                        .setNeutralButton(getString(R.string.got_it), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.menu_select_pub:
                // Sets the reselecting preference, then navigates to the current module again so
                // it is shown under the new setting.
                PreferencesManager.setPublicationsReselecting(getApplicationContext(), true);
                navigateTo(currentModule, false);
                break;
            case R.id.menu_localfront_remove:
                // Stores -1 as the selected publication id, then navigates to the current module
                // again with the second argument true.
                PreferencesManager.setPublicationsSelectedId(getApplicationContext(), -1);
                navigateTo(currentModule, true);
                break;
            default:
                // Items not handled here go to the parent, and its result is returned.
                shouldDisplay = super.onOptionsItemSelected(item);
                break;
        }
        return shouldDisplay;
    }

    public void refreshFrontGravityCache() {
        // The listener holds this activity only weakly, so the cache refresh callback does not
        // keep a destroyed activity reachable.
        GravityWell.refreshGravityCache(this.getApplicationContext(), new GravityCreativeListenerImpl(this, adConfig));
    }

    /**
     * Use the Front Configuration object to determine how to display data coming from the server.
     * The configuration for the current module name and the column count decide which grouping
     * is used.
     *
     * @param feedData The data to display in the front
     */
    public void setData(ContentFeed feedData, CachingImageLoader imageLoader) {
        // The presenter serves as click listener, section presenter and icon status registrar;
        // these typed locals only name those roles for the constructors below.
        ModuleClickListener frontClickListener = frontPresenter;
        SectionView.SectionViewPresenter frontSectionViewPresenter = frontPresenter;
        IconStatusUpdateRegistrationListener frontIconStatusUpdateRegistrationListener = frontPresenter;

        if (feedData != null) {

            // Kept so the launch methods can pass the same layout to later analytics calls.
            this.layout = feedData.getLayout();
            AnalyticsUtility.trackFront(getCurrentModule(), this.layout, null, getApplicationContext());

            String currentModuleName = getCurrentModule().getName();
            // Null when the config map has no entry for this module name; it is passed on to the
            // factory or adapter as is.
            FrontModuleConfigs moduleConfigs = frontModulesConfig.get(currentModuleName);

            // If the app is 3 column
            if (getResources().getInteger(R.integer.numberOfFrontCols) == 3) {
                // Both multi-column branches build the grouping list first, wrap it in
                // FrontAdapter, and then read personalized positions and the content position from
                // the same factory, which removeChildAtPosition later uses together with
                // moduleGroupingList.
                moduleGroupingFactory = new ThreeColModuleGroupingFactory(this, imageLoader, moduleConfigs, feedData, currentModule.getUrl(), this.getGravityExpandListener(), frontClickListener, frontIconStatusUpdateRegistrationListener, frontSectionViewPresenter);
                moduleGroupingList = moduleGroupingFactory.getModuleGroupingList();

                frontAdapter = new FrontAdapter(currentModule, moduleGroupingList);
                personalizedContentArticlePositions = moduleGroupingFactory.getPersonalizedContentArticlePositions();
                front.setAdapter(frontAdapter);

                contentLength = moduleGroupingFactory.getContentPosition();
            } else if(getResources().getInteger(R.integer.numberOfFrontCols) == 2){
                // Same steps as the three-column branch, using the two-column factory.
                moduleGroupingFactory = new TwoColModuleGroupingFactory(this, imageLoader, moduleConfigs, feedData, currentModule.getUrl(), this.getGravityExpandListener(), frontClickListener, frontIconStatusUpdateRegistrationListener, frontSectionViewPresenter);
                moduleGroupingList = moduleGroupingFactory.getModuleGroupingList();

                frontAdapter = new FrontAdapter(currentModule, moduleGroupingList);
                personalizedContentArticlePositions = moduleGroupingFactory.getPersonalizedContentArticlePositions();
                front.setAdapter(frontAdapter);

                contentLength = moduleGroupingFactory.getContentPosition();
            } else {

                // If the app is only 1 column
                ungroupedModulesAdapter = new UngroupedModulesAdapter(this, imageLoader, moduleConfigs, feedData, currentModule, frontClickListener, this.getGravityExpandListener(), frontIconStatusUpdateRegistrationListener, frontSectionViewPresenter);
                // The module list is kept so removeChildAtPosition can remove rows from it
                // directly.
                moduleList = ungroupedModulesAdapter.getFrontModuleList();
                front.setAdapter(ungroupedModulesAdapter);
                personalizedContentArticlePositions = ungroupedModulesAdapter.getPersonalizedContentArticlePositions();

                contentLength = ungroupedModulesAdapter.getContentPosition();
            }
        } else {
            // A null feed shows an empty front by passing an empty grouping list.
            List<ModuleGrouping> emptyModuleGroupingList = new ArrayList<>();
            front.setModules(currentModule, emptyModuleGroupingList);
        }
    }

    /**
     * Switches the toolbar between three header styles by navigation type: local shows the
     * two-line publication header, recommended shows a single bold title, and every other type
     * shows the section's logos. The accent colour goes on the toolbar background in all three
     * cases, and on the top header line for local.
     */
    public void updateNav() {
        int accentColor = ContextCompat.getColor(getApplicationContext(), SectionEnum.toUpperCaseValueOf(currentSection.getName(), getApplicationContext()).getNavHighlightColor());

        if (currentModule.getNavigationType() == NavModule.NavType.LOCAL) {
            logoIcon.setVisibility(View.GONE);
            logoIconTrans.setVisibility(View.GONE);
            titleTextSingle.setVisibility(View.GONE);
            titleTextDouble.setVisibility(View.VISIBLE);
            titleTextDoubleBlack.setVisibility(View.VISIBLE);
            CustomFontTextView toolbarTextTop = (CustomFontTextView) toolbar.findViewById(R.id.local_pub_header_top);
            CustomFontTextView toolbarTextBottom = (CustomFontTextView) toolbar.findViewById(R.id.local_pub_header_bottom);
            toolbarTextTop.setTextColor(accentColor);
            // The bottom line shows the selected local publication's name upper-cased with
            // Locale.US, so the result does not vary with the device locale.
            toolbarTextBottom.setText(Utils.getCurrentlySelectedLocalProperty(getApplicationContext()).getPublicationName().toUpperCase(Locale.US));
        } else if (currentModule.getNavigationType() == NavModule.NavType.RECOMMENDED) {
            logoIcon.setVisibility(View.GONE);
            logoIconTrans.setVisibility(View.GONE);
            titleTextDouble.setVisibility(View.GONE);
            titleTextDoubleBlack.setVisibility(View.GONE);
            titleTextSingle.setVisibility(View.VISIBLE);
            CustomFontTextView toolbarText = (CustomFontTextView) titleTextSingle;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("RECOMMENDED");
            // The bold typeface span runs from 0 to the text length, covering the whole title.
            spannableStringBuilder.setSpan(new TypefaceSpan(this, R.font.unify_sans_bold), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            toolbarText.setText(spannableStringBuilder);
        } else {
            titleTextSingle.setVisibility(View.GONE);
            titleTextDouble.setVisibility(View.GONE);
            titleTextDoubleBlack.setVisibility(View.GONE);
            logoIcon.setVisibility(View.VISIBLE);
            logoIconTrans.setVisibility(View.VISIBLE);
            ImageView logoTrans = (ImageView) toolbar.findViewById(R.id.logo_trans);
            ImageView logo = (ImageView) toolbar.findViewById(R.id.logo);
            // Both logo images are chosen from the current section's entry in SectionEnum.
            logoTrans.setImageResource(SectionEnum.toUpperCaseValueOf(currentSection.getName(), getApplicationContext()).getAbTransLogoResourceId());
            logo.setImageResource(SectionEnum.toUpperCaseValueOf(currentSection.getName(), getApplicationContext()).getAbLogoResourceId());
        }
        toolbarBackground.setBackgroundColor(accentColor);
    }

    /**
     * Get and return the name of the current publication if the user is in the local context.
     * Otherwise return null.
     *
     * @param moduleId The index of the article
     * @return The publication name if in local context, else returns null.
     */
    private String getPublicationNameIfInLocalContext(int moduleId) {
        // A name is returned when the whole module is local, or when the given position falls
        // inside the local section module of a mixed front.
        return (currentModule.getNavigationType() == NavModule.NavType.LOCAL || isInLocalSectionModule(moduleId))
                ? Utils.getCurrentlySelectedPublicationName(getApplicationContext())
                : null;
    }

    /**
     * Launch the video activity and pass the selected video and parameters as intent extras.
     *
     * @param video Video that should be launched.
     * @param moduleId The index of the video in the front.
     * @param template The UI template from which a video was picked
     * @param cardType The type of card that is being opened.
     */
    public void launchVideo(Video video, int moduleId, String template, String cardType) {
        // Analytics get the publication name only for local positions, along with the front layout
        // stored by setData.
        AnalyticsUtility.trackVideo(video, false, moduleId, null, currentModule.getAnalyticsTrackingName(), getPublicationNameIfInLocalContext(moduleId), this.layout, template, cardType, getApplicationContext());

        AdParams adParams = new AdParams.MutableBuilder(getApplicationContext()).setPageType(AdUtility.PageType.VIDEO_ASSET).setTitle(video.getTitle())
                .setContentUrl(video.getUrl()).setVideoId(String.valueOf(video.getId())).setVideoTag(video.getTags()).build();

        Intent intent = new Intent(this, ActivityVideo.class);
        intent.putExtra(StringTags.VIDEO_ID, video.getId());
        // Picks a rendition by bitrate; when none is returned, the video still URL is sent under
        // VIDEO_URL instead.
        Rendition r = RenditionSelector.pickRenditionOnBitrate(video, getApplicationContext());
        intent.putExtra(StringTags.VIDEO_URL, r == null ? video.getVideostill() : r.getUrl());
        intent.putExtra(StringTags.AD_PARAMS, adParams);
        intent.putExtra("ARE_ADS_ENABLED", video.areAdsEnabled());
        startActivity(intent);
    }

    /***
     * Launch the 360 video activity and pass the selected video and parameters as intent extras
     * @param vrVideo The vr video passed from the front activity
     * @param moduleId The module id of the vr video selected
     * @param template The UI template from which a video was picked
     * @param cardType The type of card that is being opened.
     */
    public void launchVrVideo(Video vrVideo, int moduleId, String template, String cardType) {
        AnalyticsUtility.track360Video(vrVideo, moduleId, null, currentModule.getAnalyticsTrackingName(), getPublicationNameIfInLocalContext(moduleId), this.layout, template, cardType, getApplicationContext());
        // ActivityVirtualReality may return no intent, in which case nothing is started.
        Intent intent = ActivityVirtualReality.getIntent(getApplicationContext(), vrVideo);

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Launch the video playlist activity using the information passed in.
     *
     * @param videoPlaylist Video Playlist that should be launched
     * @param moduleLocation the position on the front grid of the video playlist
     * @param template The UI template from which a video was picked
     * @param cardType The type of card that is being opened.
     */
    public void launchVideoPlaylist(VideoPlaylist videoPlaylist, int moduleLocation, String template, String cardType) {
        AnalyticsUtility.trackVideoPlaylist(getApplicationContext(), videoPlaylist, false, currentModule.getAnalyticsTrackingName(), moduleLocation, getPublicationNameIfInLocalContext(moduleLocation), this.layout, template, cardType);

        Intent intent = new Intent(getApplicationContext(), ActivityVideoPlaylist.class);
        // The intent is built from the application context and carries FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringTags.VIDEO_PLAYLIST_ID, videoPlaylist.getId());

        AdParams adParams = new AdParams.MutableBuilder(getApplicationContext()).setPageType(AdUtility.PageType.VIDEO_ASSET).setTitle(videoPlaylist.getTitle())
                .setContentUrl(videoPlaylist.getUrl()).setVideoId(String.valueOf(videoPlaylist.getId())).build();
        intent.putExtra(StringTags.AD_PARAMS, adParams);
        startActivity(intent);
    }

    /**
     * Launch the Gallery activity and pass the selected gallery and part of the parameters needed as extras in the intent
     * @param gallery A valid Gallery object that needs to launched
     * @param moduleId The module id of the gallery selected
     * @param template The template on which the gallery appeared
     * @param cardType The type of card that is being opened.
     */
    public void launchGallery(AssetGallery gallery, int moduleId, String template, String cardType) {
        // The intent carries the publication name only when the module position is local.
        Intent intent = ActivityGallery.getLaunchIntentForFrontAssetGallery(getApplicationContext(), gallery, moduleId, getPublicationNameIfInLocalContext(moduleId), currentModule.getAnalyticsTrackingName());
        startActivity(intent);
    }

    public void launchDayGallery(DayGalleryElement dayGalleryElement) {
        // Opens the day gallery by its id through UtilGallery, starting at index 0.
        UtilGallery.launchFullscreenGallery(this, dayGalleryElement.getId(), 0, null, null, null, null, null, true, true, -1);
    }

    /**
     * Takes in the necessary information that the article needs and loads the activity.
     *
     * @param article            The article displayed
     * @param template The UI template from which an article was picked
     * @param cardType The type of card that is being opened.
     */
    public void launchArticle(Article article, String template, String cardType, String sectionModuleName) {
        // The section name is upper-cased, as in the breaking news and promo launches in this
        // class.
        Intent intent = ActivityArticle.getLaunchIntent(getApplicationContext(), article.getId(), currentSection.getName().toUpperCase(), currentModule.getName(), null, null);
        startActivity(intent);
    }

    /**
     * Launch the promo activity.
     *
     * @param promo Promo that should be launched.
     */
    public void launchPromo(Promo promo) {
        // Tracks the promo's section as an in-app browser event before opening it.
        AnalyticsUtility.trackInAppBrowserEvent(promo.getSection(), getApplicationContext());

        startActivity(ActivityPromo.getPromoArticleIntent(getApplicationContext(), promo, currentSection.getName().toUpperCase()));
    }

    /**
     * Find out if the passed in assetPosition is in the local section module. This uses the
     * personalized content position map and gets the value of the field that correlates to that
     * name. Then use the local module content and the secondary feed size to determine if the position
     * of the article is within the range.
     *
     * @param assetPosition The position to track the local articles at.
     * @return True if the article position falls within the local section module, else false.
     */
    private boolean isInLocalSectionModule(int assetPosition) {
        boolean isLocal = false;
        String localSectionName = getString(R.string.local_content_module_name);
        // Returns false when setData has not stored positions yet, when there is no loader, or
        // when the front has no local section.
        if (personalizedContentArticlePositions != null && contentLoader != null && personalizedContentArticlePositions.containsKey(localSectionName)) {

            // Example: if the local module starts at 10 and the local secondary feed holds 5
            // items, the end is 10 + 5 - 1 = 14, so positions 10 through 14 are local and 15 is
            // not. An empty feed gives an end one below the start, so no position matches.
            int startOfLocal = personalizedContentArticlePositions.get(localSectionName);
            int endOfLocal = startOfLocal + contentLoader.getSecondaryFeedSize(SectionType.LOCAL) - 1;

            if (assetPosition >= startOfLocal && assetPosition <= endOfLocal) {
                isLocal = true;
            } else {
                isLocal = false;
            }
        }
        return isLocal;
    }

    public void showBreakingNews(final BreakingNewsArticle breakingNewsArticle) {
        // Cancels any fade started by hideBreakingNews and restores full opacity, so a headline
        // shown during a fade is not left faded or hidden.
        breakingBanner.animate().cancel();
        breakingBanner.setAlpha(1.0f);
        breakingBanner.setVisibility(View.VISIBLE);
        breakingNewsContainer.setVisibility(View.VISIBLE);
        breakingBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A breaking news id of zero or less means there is no article to open; the tap
                // instead reveals the developing-story panel, and only while that panel has no
                // height yet.
                if (breakingNewsArticle.getBreakingNewsId() <= 0) {
                    if (breakingNewsDeveloping.getHeight() <= 0) {
                        breakingNewsDeveloping.setVisibility(View.VISIBLE);
                    }
                } else {
                    launchBreakingNewsArticle(breakingNewsArticle);
                }
            }
        });
        TextView breakingNewsHeadling = (TextView) findViewById(R.id.textViewBreakingNews);

        // Bold covers the first 9 characters, exactly "BREAKING:", leaving the space and the title
        // regular.
        SpannableStringBuilder ssb = new SpannableStringBuilder("BREAKING: " + breakingNewsArticle.getTitle());
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                9,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        breakingNewsHeadling.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    public void hideBreakingNews() {
        // From KitKat the banner fades to transparent over 400 ms on a hardware layer, with a
        // VisibilityAnimationListener given the banner and View.GONE; older versions hide it at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            VisibilityAnimationListener visibilityAnimationListener = new VisibilityAnimationListener(breakingBanner, View.GONE);
            breakingBanner.animate().setDuration(400).alpha(0).withLayer().setListener(visibilityAnimationListener);
        } else {
            breakingBanner.setVisibility(View.GONE);
        }
    }

    public void launchBreakingNewsArticle (BreakingNewsArticle breakingNewsArticle) {
        Intent intent = new Intent(getApplicationContext(), ActivityStandaloneNews.class);
        // Opens the breaking story by its id in the standalone news screen.
        intent.putExtra(StringTags.ARTICLE_ID, breakingNewsArticle.getBreakingNewsId());
        intent.putExtra("section_name", currentSection.getName().toUpperCase());
        startActivity(intent);
    }

    public void launchWeather() {
        Intent intent = new Intent(this, ActivityWeather.class);
        startActivity(intent);
    }

    public void shareContent(Content content) {
        // Each content type gets its own share intent and is cast to the matching class; VRVIDEO
        // reuses the video share intent, and a type not listed here shares nothing.
        if(content.getContentType() == Content.ContentType.TEXT) {
            Intent intent = SharingUtility.createShareArticleIntent(getApplicationContext(), (Article) content, ActivityShare.ShareFrom.FRONT);
            startActivity(intent);
        } else if (content.getContentType() == Content.ContentType.VIDEO) {
            Intent intent = SharingUtility.createVideoShareIntent(getApplicationContext(), (Video) content, ActivityShare.ShareFrom.FRONT, false);
            startActivity(intent);
        } else if (content.getContentType() == Content.ContentType.EXTERNAL_URL) {
            Intent intent = SharingUtility.createSharePromoIntent(getApplicationContext(), (Promo) content, ActivityShare.ShareFrom.FRONT);
            startActivity(intent);
        } else if (content.getContentType() == Content.ContentType.PHOTOS) {
            Intent intent = SharingUtility.createGalleryShareIntent(getApplicationContext(), (AssetGallery) content, ActivityShare.ShareFrom.FRONT);
            startActivity(intent);
        } else if (content.getContentType() == Content.ContentType.VRVIDEO) {
            Intent intent = SharingUtility.createVideoShareIntent(getApplicationContext(), (VrVideo) content, ActivityShare.ShareFrom.FRONT, false);
            startActivity(intent);
        } else if (content.getContentType() == Content.ContentType.VIDEO_PLAYLIST) {
            Intent intent = SharingUtility.createShareContentIntent(getApplicationContext(), (VideoPlaylist) content, ActivityShare.ShareFrom.FRONT);
            startActivity(intent);
        }
    }

    public void launchScores(String leageName) {
        Intent intent = new Intent(getApplicationContext(), ActivityScores.class);
        // Built from the application context with FLAG_ACTIVITY_NEW_TASK; launchBoxScore does the
        // same and adds the event link under BOX_SCORE.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CURRENT_LEAGUE_NAME", leageName);
        startActivity(intent);
    }

    public void launchBoxScore(String eventLink, String leagueName) {
        Intent intent = new Intent(getApplicationContext(), ActivityScores.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CURRENT_LEAGUE_NAME", leagueName);
        intent.putExtra("BOX_SCORE", eventLink);
        startActivity(intent);
    }

    public void refreshAds() {
        // Each adapter that setData has created refreshes its ad views; either one may be null.
        if (this.frontAdapter != null)
            frontAdapter.refreshAdViews();

        if (this.ungroupedModulesAdapter != null)
            ungroupedModulesAdapter.refreshAdViews();
    }

    public void showLoading() {
        // The swipe container's spinner serves as the loading indicator, so a load started any
        // other way shows the same spinner as a pull.
        swipeContainer.setRefreshing(true);
    }

    public void hideLoading() {
        swipeContainer.setRefreshing(false);
    }

    public void showLoadingError() {
        errorHandlingView.setVisibility(View.VISIBLE);
        // The error view's retry action is a FrontErrorClickListener.
        errorHandlingView.setData(getResources().getString(R.string.connectivity_title), getResources().getString(R.string.connectivity_error_message), true, new FrontErrorClickListener());
    }

    public void hideLoadingError() {
        errorHandlingView.setVisibility(View.GONE);
    }

    /**
     * Retry handler for the connectivity error shown by showLoadingError.
     */
    private class FrontErrorClickListener implements View.OnClickListener {

        /**
         * Tell the presenter to attempt to refresh the data since it was set as an error
         * @param v The View clicked
         */
        @Override
        public void onClick(View v) {
            frontPresenter.onRefresh();
            // The error view is hidden right after the refresh is requested.
            errorHandlingView.setVisibility(View.GONE);
        }
    }

    /**
     * For progress between 0 and 1: the background reaches full opacity at 0.8, the logo and black
     * title only start to show above 0.5, and the gradient fades out linearly. Example at 0.8:
     * background 1.0, logo and black title (0.8 - 0.5) × 2 = 0.6, gradient 0.2.
     */
    public void transitionToolbar(float progress) {
        toolbarBackground.setAlpha(progress * 1.25f);
        logoIcon.setAlpha((progress - .5f) * 2.0f);
        titleTextDoubleBlack.setAlpha((progress - .5f) * 2.0f);
        toolbarGradient.setAlpha(1.0f - progress);
    }

    /**
     * Reports the system navigation bar height in pixels. It is 0 when the device has a hardware
     * back or home key, or when the platform dimen is not found.
     */
    public int getNavBarHeight() {
        int result = 0;
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        if (!hasBackKey && !hasHomeKey) {
            //The device has a navigation bar
            Resources resources = getResources();

            // Looks up the platform's own navigation_bar_height dimen by name; an id of 0 means no
            // such resource.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }

        return result;
    }

    @Override
    protected boolean getSmallNormalPortraitOnly() {
        // Returns false; this activity applies its own portrait rule through
        // forcePortraitOrientationOnSmallAndNormal in onCreate and collapseGravityAd.
        return false;
    }

    /**
     * Reuses the ad fragment that the FragmentManager kept under the "high_impact" tag through a
     * recreation. A new one is added only when none is found, and only on that path is
     * GravityWell.zeroGravity called.
     */
    private void obtainGravityFragment() {
        FragmentManager fm = getSupportFragmentManager();
        fragmentGravityAd = (FragmentGravityAd) fm.findFragmentByTag("high_impact");
        if (fragmentGravityAd == null) {
            fragmentGravityAd = new FragmentGravityAd();
            fm.beginTransaction().add(R.id.viewGroupGravityAd, fragmentGravityAd, "high_impact").commit();
            GravityWell.zeroGravity();
        }
    }

    /**
     * Restores the stable layout with the status and navigation bars visible; collapseGravityAd
     * calls this whenever the container exists.
     */
    public void showSystemUI() {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            Log.d("Gravity", "Showing nav bar and status bar");
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            Log.d("Gravity", "Hiding nav bar and status bar");
            // Hides both bars and lays content out beneath them; with IMMERSIVE the bars stay
            // hidden until the user swipes in from an edge.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    public void showPartialSystemUI() {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            Log.d("Gravity", "Showing nav bar but hiding status bar");
            // Hides only the status bar; the navigation bar stays visible while content is laid
            // out as if both were gone.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Remove a module from the front at the given position.
     *
     * @param position The position of the module to remove
     */
    public void removeChildAtPosition(int position) {
        // A position of -1 means there is nothing to remove.
        if (position != -1) {
            RecyclerView.Adapter adapter;
            List items;

            // Any layout other than one column uses the grouped adapter and its factory.
            if(getResources().getInteger(R.integer.numberOfFrontCols) !=1){
                adapter = frontAdapter;
                items = moduleGroupingList;

                // Section positions are adjusted for the removed position before the item leaves
                // the list.
                moduleGroupingFactory.adjustSectionModuleGroupingPositions(position);
            } else{
                adapter = ungroupedModulesAdapter;
                items = moduleList;

                ungroupedModulesAdapter.adjustSectionModulePositions(position);
            }

            // The list removal and the adapter's remove notification happen only when the position
            // is inside the list.
            if (position < items.size()) {
                items.remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
    }

    /**
     * Clears the expanded flag first, so isGravityExpanded reads false for the rest of the
     * collapse. In landscape it forces portrait on small and normal screens and records whether
     * that happened, which later blocks automatic expansion. The drawer is unlocked and the menu
     * rebuilt. An animated collapse slides the container up by the full window height while fading
     * it out; otherwise the container is hidden at once.
     */
    public void collapseGravityAd(boolean animate) {
        GravityWell.setGravityIsExpanded(false);

        if (gravityContainer != null) {
            showSystemUI();
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            forcedBackToPortrait = CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(this);
        }

        // The ad is stopped only when the fragment exists and GravityWell reports it initialized.
        if (fragmentGravityAd != null && GravityWell.isGravityInitalized()) {
            fragmentGravityAd.stopGravityAd(animate);
        }
        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        invalidateOptionsMenu();

        if (animate) {
            float slideOutTo = getGravitySlideInHeight();
            gravityContainer.animate().translationYBy(-slideOutTo).alpha(0.0f);
        } else {
            gravityContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A user action or GravityWell's manual override can expand the ad even after a forced return
     * to portrait; otherwise that flag blocks expansion. Nothing happens without a ready cache id.
     * With one, the forced flag is cleared and the orientation follows the sensor. The ad is
     * restarted if it was initialized before, or initialized now; when initialization fails, the
     * ad is collapsed instead.
     */
    public void maybeExpandGravityAd(boolean userInvoked, boolean animate) {
        boolean ignoreForceToPortrait = userInvoked || GravityWell.isManualOverrideEngaged();

        if (fragmentGravityAd != null && (ignoreForceToPortrait || !forcedBackToPortrait)) {
            String cacheId = GravityWell.getActiveAndReadyCacheId(getApplicationContext(), userInvoked);
            Log.d("Gravity", "No active and ready cache ID; not expanding");
            if (cacheId != null) {
                forcedBackToPortrait = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                if (GravityWell.isGravityInitalized()) {
                    Log.d("Gravity", "Gravity previously initalized; displaying for cacheId " + cacheId);
                    fragmentGravityAd.restartGravityAd();
                    displayGravityAd(animate);

                } else {
                    boolean success = fragmentGravityAd.maybeInitializeGravityAd();
                    if (success) {
                        Log.d("Gravity", "Gravity newly initalized; displaying for cacheId " + cacheId);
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
     * Marks the ad expanded and locks the drawer closed while it shows. An animated display moves
     * the container one window height up, makes it transparent, then slides it down by that height
     * while fading it in; otherwise it snaps to y 0 at full opacity. Example: on a 1920px tall
     * window it starts at y -1920.
     */
    private void displayGravityAd(boolean animate) {
        GravityWell.setGravityIsExpanded(true);
        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        gravityContainer.setVisibility(View.VISIBLE);
        if (animate) {
            float slideInFrom = getGravitySlideInHeight();
            gravityContainer.setY(-slideInFrom);
            gravityContainer.setAlpha(0.0f);
            gravityContainer.animate().translationYBy(slideInFrom).alpha(1.0f);
        } else {
            gravityContainer.setY(0);
            gravityContainer.setAlpha(1.0f);
        }
    }

    /**
     * Window height in pixels from the default display, used as the slide distance both when the
     * ad is shown and when it is collapsed.
     */
    private float getGravitySlideInHeight() {
        Point windowSize = new Point();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(windowSize);
        int y = windowSize.y;
        return y;
    }

    public GravityWell.GravityExpandListener getGravityExpandListener() {
        // setData passes this same presenter to the factories and the ungrouped adapter as their
        // expand listener.
        return frontPresenter;
    }

    /**
     * Returns a new listener on each call, and its callback does nothing.
     */
    public GravityWell.GravityCollapseListener getGravityCollapseListener() {
        return new GravityWell.GravityCollapseListener() {
            @Override
            public void onGravityAdShouldCollapse() {
            }
        };
    }

    /**
     * Show the on-boarding overlay, configured for wear and VR availability, and lock the
     * navigation drawer while it is displayed.
     *
     * @param isWearConnected Whether or not the wear device is currently connected or not.
     */
    public void displayOnBoarding(boolean isWearConnected) {
        // Only shown above JELLY_BEAN_MR2, that is from API 19; on older versions no overlay
        // appears and the drawer lock is left as it was.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Created once and added to the outermost container, with the presenter as its
            // interaction listener.
            if (onBoardingView == null) {
                onBoardingView = new OnBoardingView(this);
                ((ViewGroup) findViewById(R.id.outermostContainer)).addView(onBoardingView);
                onBoardingView.setOnBoardingInteractionListener(frontPresenter);
            }

            // VR counts as enabled when the main navigation has at least one VR video index
            // module.
            boolean isVrEnabled = mainNavStructure.getModulesByType(NavModule.NavType.VRVIDEOINDEX) != null && mainNavStructure.getModulesByType(NavModule.NavType.VRVIDEOINDEX).size() > 0;

            // The display mode changes only when wear or VR applies; otherwise the overlay keeps
            // its current mode.
            if (isWearConnected || isVrEnabled) {
                onBoardingView.updateDisplayMode(isWearConnected, isVrEnabled);
            }

            // Hands back the saved overlay state, which is null when none was saved.
            onBoardingView.onRestoreViewState(onBoardingStateBundle);

            getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Run an animation which moves the on-boarding view off the left side of the screen, then set
     * it so it is no longer a part of the layout.
     */
    public void removeOnBoardingView() {
        final int screenWidth = Utils.getScreenWidth(getApplicationContext());

        if (onBoardingView != null) {
            onBoardingView.onDestroy();
            // Slides the overlay left by a full screen width over 400 ms, speeding up as it goes.
            // When the animation ends the view is hidden, the field is cleared so a later
            // displayOnBoarding builds a new overlay, and the drawer is unlocked.
            onBoardingView.animate().translationX(-screenWidth).setDuration(400).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The field may already be null by the time the animation ends, hence the
                    // check.
                    if (onBoardingView != null) {
                        onBoardingView.setVisibility(View.GONE);
                        onBoardingView = null;
                    }
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }).start();
        }
    }

    /**
     * Hide the soft keyboard if a view currently has focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus, since there is then no window token to pass.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public List<com.alravik.android.content.news.articles.entities.Content> getArticles() {
        // Content stored in articles takes priority; otherwise the presenter's data supplies the
        // list.
        return articles == null ? frontPresenter.data.getContents() : articles;
    }

    /**
     * Makes the gravity info ad call when a new creative is ready. The activity reference is weak
     * so it does not keep the activity from being garbage collected.
     */
    private static class GravityCreativeListenerImpl implements GravityWell.GravityCreativeListener {

        private WeakReference<Activity> activityRef;
        /**
         * Ad configuration captured when the listener is built and reused for each later info ad
         * call.
         */
        private AdConfiguration adConfig;

        public GravityCreativeListenerImpl(Activity activity, AdConfiguration adConfig) {
            this.activityRef = new WeakReference<Activity>(activity);
            this.adConfig = adConfig;
        }

        @Override
        public void onNewCreativeReady() {
            Activity activity = activityRef.get();
            // When the activity has already been collected, the info ad call is skipped.
            if (activity != null) {
                GravityWell.makeGravityInfoAdCall(activity, adConfig, null);
            }
        }
    }
}
