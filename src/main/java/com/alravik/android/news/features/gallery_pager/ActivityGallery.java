/*
 * Shows an asset gallery full screen in a swipeable pager, with a companion ad below it that
 * reloads on a timer. The static getLaunchIntentFor... factories write the intent extras that
 * onCreate reads. onCreate then starts a load that passes through up to three callback classes: an
 * optional tag search, the gallery fetch and the slide fetch, which ends in setData.
 * ActivityGalleryPresenter sets the view states (progress, error, data, UI shown or hidden)
 * through the GalleryView methods here, which forward them to FullscreenGalleryView. The ad
 * refresh loop starts only when setData runs prepareAds, stops in onPause and resumes in onResume.
 */
package com.alravik.android.news.features.gallery_pager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.AdFreeContentActivity;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.SavedArticlesManager;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.news.features.base.view.HideAdDialogView;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.saved.SavedContent;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.ParselyUtility;
import com.alravik.android.utils.StringTags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ActivityGallery shows a full screen pager to swipe through the images of an asset gallery,
 * with a periodically refreshed companion ad below it.
 */
public class ActivityGallery extends AdFreeContentActivity
        implements ActivityGalleryPresenter.GalleryView{
    /**
     * Slot id passed to each DfpAdRetriever that getNewAd builds, so every refresh asks for the
     * same placement.
     */
    private static final String PERSISTANT_AD_ID = "leaderboard_gallery_companion";
    private LinearLayout container;
    private FullscreenGalleryView fullscreenGalleryView;
    private Toolbar toolbar;
    /**
     * Read from the FROM_ARTICLE extra; only the inline launch sets it to true, and trackSlide
     * reports it.
     */
    private boolean isArticleGallery;
    private boolean isMainGallery;
    /**
     * Front position of the launching item, or -1 when the intent has no POSITION_INDEX, as with
     * the saved, inline, day and nav module launches.
     */
    private int frontPosition;
    private String publication;
    private String originatingSection;
    private Type type;
    private ActivityGalleryPresenter presenter;
    /**
     * Whether the toolbar and caption are showing; saved in onSaveInstanceState so a recreated
     * activity comes back in the same state.
     */
    private UIState uiState;
    private FrameLayout adFrame;
    private AdParams adParams;
    /**
     * Created in prepareAds only when ads are shown; while it is null, postNextAdRefresh and
     * onPause do nothing about ads.
     */
    private Handler adRefreshHandler;
    private Runnable adRefreshRunnable;
    /**
     * Set to an empty string rather than null when the intent has no GALLERY_ID; loadGallery
     * relies on that to choose the tag search.
     */
    private String galleryId;
    private String galleryTag;
    /**
     * Null until GalleryRetrievalListener receives an AssetGallery; it is set before the slides
     * are requested.
     */
    private AssetGallery assetGallery;
    private String startingImageId;
    private String frontAssignment;
    private String personalizeModuleAssetPosition;
    /**
     * The load in flight, kept so that onDestroy and refreshData can cancel it.
     */
    private CancelableRequest request;
    /**
     * Set by the older gallery fragment (FragmentGallery) it may host: the name of its display state and the id of
     * the slide it shows.
     */
    private String currentDisplayState;
    private String currentImageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        container = (LinearLayout) findViewById(R.id.container);
        fullscreenGalleryView = (FullscreenGalleryView) findViewById(R.id.fullscreen_gallery_view);
        adFrame = (FrameLayout) findViewById(R.id.ad_frame);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The presenter is created and attached before the listeners below, since
        // FullscreenGalleryView reports page changes, zoom, clicks and error retries straight to
        // it.
        presenter = new ActivityGalleryPresenter();
        presenter.setView(this);

        fullscreenGalleryView.setGalleryItemListener(presenter);
        fullscreenGalleryView.setGalleryPageChangeListener(presenter);
        fullscreenGalleryView.setZoomStateChangeListener(presenter);
        fullscreenGalleryView.setItemClickListener(presenter);
        fullscreenGalleryView.setupErrorHandlingView(presenter);

        hideSystemUI();

        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        // Restore the saved UI display state
        if(savedInstanceState != null && savedInstanceState.getSerializable(StringTags.GALLERY_DISPLAY_STATE) != null){
            uiState = (UIState)savedInstanceState.getSerializable(StringTags.GALLERY_DISPLAY_STATE);
            if(uiState == UIState.VISIBLE){
                showUI();
            }else{
                hideUI();
            }
        }else{
            uiState = UIState.VISIBLE;
            showUI();
        }

        // Decides which analytics call trackSlide makes and whether getCurrentContent returns the
        // gallery.
        type = (Type)getIntent().getSerializableExtra("GALLERY_TYPE");
        startingImageId = getIntent().getStringExtra(StringTags.GALLERY_IMAGE_ID);
        isArticleGallery = getIntent().getBooleanExtra("FROM_ARTICLE", false);
        isMainGallery = getIntent().getBooleanExtra(StringTags.MAIN_GALLERY, false);
        frontPosition = getIntent().getIntExtra(StringTags.POSITION_INDEX, -1);
        publication = getIntent().getStringExtra("PUBLICATION");
        originatingSection = getIntent().getStringExtra(StringTags.GALLERY_ORIGINATION_SECTION);
        // Only the saved-gallery intent sets an origination section, so the other launches use the
        // current module's tracking name.
        if(originatingSection == null){
            originatingSection = currentModule.getAnalyticsTrackingName();
        }
        AnalyticsUtility.trackAdjustEvent(this, R.string.adjustPhotoGalleryView);
        frontAssignment = getIntent().getStringExtra("FRONT_ASSIGNMENT");

        // Only the personalize module intent sets this extra; other launches keep null, which
        // trackSlide passes on unchanged.
        if(getIntent().hasExtra("PERSONALIZE_MODULE_ASSET_POSITION")) {
            personalizeModuleAssetPosition = getIntent().getStringExtra("PERSONALIZE_MODULE_ASSET_POSITION");
        } else {
            personalizeModuleAssetPosition = null;
        }

        // Tells the presenter a load has begun before the request is made, the same order
        // refreshData uses.
        presenter.onDataLoading();
        galleryId = getIntent().getStringExtra(StringTags.GALLERY_ID);
        if(galleryId == null){
            // The nav module launch intent carries no GALLERY_ID but the module's gallery tag, so
            // that path looks its gallery up by the tag.
            galleryId = "";
        }
        galleryTag = getIntent().getStringExtra("GALLERY_TAG");

        // The gallery loads in two stages, after a tag search for a nav module launch.
        // GalleryRetrievalListener receives the gallery itself, then asks populateContent to fill
        // in its slides, and GallerySlidesRetrievalListener calls setData only once the slides are
        // present. Any stage failing ends in presenter.onDataError().
        request = loadGallery();
    }

    @Override
    protected void onPause() {
        fullscreenGalleryView.onPause();
        super.onPause();
        // Cancels the pending refresh so no ad loads while paused; onResume posts a new one.
        if(adRefreshHandler != null){
            adRefreshHandler.removeCallbacks(adRefreshRunnable);
        }
        ParselyUtility.INSTANCE.pause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        fullscreenGalleryView.onResume();
        // Restarts the timer that onPause stopped; it does nothing before prepareAds has created
        // the handler.
        postNextAdRefresh();
        hideSystemUI();
        if(assetGallery != null){
            // if assetGallery has not been set, don't send an analytics call for it
            AnalyticsUtility.setCurrentContent(assetGallery);
        }
    }

    @Override
    protected void onDestroy(){
        // Detaches the view first, so presenter calls that come in after this have no activity to
        // update.
        presenter.setView(null);
        // Cancels an unfinished load; its listeners also hold the activity only through weak
        // references.
        if(request != null){
            request.cancel();
        }
        fullscreenGalleryView.onDestroy();
        super.onDestroy();
    }

    /**
     * Must override this to implement back nav only for full screen galleries
     */
    @Override
    protected ActivityUpBehavior getActivityNavType(){
        return ActivityUpBehavior.BACK;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);

        // Read back near the top of onCreate to restore the toolbar and caption state.
        savedInstanceState.putSerializable(StringTags.GALLERY_DISPLAY_STATE, uiState);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        // The bookmark item is always hidden here, and saving goes through onSaveClicked instead;
        // updateActionBar reruns this check through invalidateOptionsMenu.
        MenuItem bookmarkItem = menu.findItem(R.id.menuButtonBookmark);
        if(bookmarkItem != null){
            bookmarkItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Called by GallerySlidesRetrievalListener once the slides are loaded, with assetGallery
     * already set, so prepareAds targets the same gallery. Only the inline launch sets
     * startingImageId, which picks the first page the pager shows; the exclusion list is null
     * unless that launch passed one.
     */
    public void setData(AssetGallery content) {
        ParselyUtility.INSTANCE.trackPageView(content);
        prepareAds();

        // Setup the toolbar
        setToolbarTitle(content.getHeadline());

        // View pager
        fullscreenGalleryView.setArticleExclusions(getIntent().getStringArrayListExtra("EXCLUSIONS"));
        // This is the same FRONT_ASSIGNMENT extra that onCreate stored in frontAssignment.
        fullscreenGalleryView.setFrontAssignment(getIntent().getStringExtra("FRONT_ASSIGNMENT"));
        fullscreenGalleryView.setAdsEnabled(content.areAdsEnabled());
        fullscreenGalleryView.setData(content, startingImageId);
    }

    /**
     * Builds the ad targeting params once for each loaded gallery, shows the first ad at once and
     * starts the refresh loop.
     */
    private void prepareAds() {
        String cst = assetGallery != null ? assetGallery.getCst() : null;
        String topic = null;
        Classification classification = null;
        if (assetGallery != null) {
            // If the gallery turns ads off or the user has the ad-free feature, the frame is
            // hidden and the method returns before the handler exists. No refresh loop then runs
            // for this load.
            if(!assetGallery.areAdsEnabled() || SubscriptionManager.hasFeatureAccess(this, SubscriptionFeature.AdFree.getId())) {
                adFrame.setVisibility(View.GONE);
                HideAdDialogView.configureVisibility(container, true);
                return;
            }
            topic = assetGallery.getPrimaryTag() != null ? assetGallery.getPrimaryTag().getName() : null;
            classification = assetGallery.getClassification();
        }

        // A user with no GUP user record gets an empty QQID list.
        String commaSeparatedQqidList = (SubscriptionManager.getGupUser(getApplicationContext()) != null) ? SubscriptionManager.getGupUser(getApplicationContext()).getCommaSeparatedQqid() : "";
        // get ad params
        adParams = new AdParams.MutableBuilder(this)
                .setQqid(commaSeparatedQqidList)
                .setAicParams(assetGallery.getAudienceInformedContextualParams())
                .setContentId(assetGallery.getId())
                .setPageType(AdUtility.PageType.GALLERY)
                .setTopic(topic)
                .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                .setContentUrl(assetGallery.getUrl())
                .setCst(cst)
                .setIsNightMode(PreferencesManager.getNightModeEnabled(this))
                .setSsts(classification)
                .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(this))
                .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(this))
                .setFrontAssignment(frontAssignment)
                .setSubscriberStatus(SubscriptionManager.getLicenseDFP(this))
                .setUserGuid(SubscriptionManager.getAnonymousId(this))
                .build();

        // Uses the main looper because each run swaps views inside adFrame.
        adRefreshHandler = new Handler(Looper.getMainLooper());
        // Each run loads an ad and then schedules the next one. This forms a loop that lasts until
        // onPause removes the callback.
        adRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                getNewAd();
                postNextAdRefresh();
            }
        };
        // The first ad loads right away; the timer only paces the ones after it.
        getNewAd();
        postNextAdRefresh();
    }

    /**
     * Schedules a single refresh after the configured rate, which is given in seconds; it does
     * nothing until both adConfig and the handler exist.
     */
    private void postNextAdRefresh() {
        if(adConfig != null && adRefreshHandler != null){
            // The cast comes before the multiply, so the product is computed as a long. For
            // example, a rate of 30 gives 30000 ms.
            long refreshRateMs = (long)adConfig.getFullscreenGalleryAdRefreshRate()*1000;
            // Removing first keeps at most one refresh pending, even when onResume and the
            // runnable both post.
            adRefreshHandler.removeCallbacks(adRefreshRunnable);
            adRefreshHandler.postDelayed(adRefreshRunnable, refreshRateMs);
        }
    }

    private void getNewAd() {
        // With no gallery loaded yet, the request has no category exclusions and no cst.
        List<String> exclusionsList = null;
        String cst = null;
        if (assetGallery != null) {
            exclusionsList = assetGallery.getExclusions();
            cst = assetGallery.getCst();
        }

        AdUtility.AdRequestListener adRequestListener = new AdUtility.AdRequestListener() {
            @Override
            public void onAdNotRetrieved(String errorMessage) {
                // A failed load only hides the header layout inside the frame, if it has one; the
                // previous ad view stays in place.
                if (adFrame != null){
                    ViewGroup paramountHeaderLayout = (ViewGroup)adFrame.findViewById(R.id.paramount_header_layout);
                    if (paramountHeaderLayout != null) {
                        paramountHeaderLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdRetrieved(String containerSize) {
            }
        };

        // A new retriever is made for every refresh, with the same slot id and the params built in
        // prepareAds.
        DfpAdRetriever dfpAdRetriever = new DfpAdRetriever(this, adConfig, PERSISTANT_AD_ID, cst, adParams, adRequestListener, null, "persistant gallery", ApplicationConfiguration.getAppConfig(this).getAds(), ApplicationConfiguration.getAppConfig(this).getSiteCode());
        dfpAdRetriever.setCategoryExclusions(exclusionsList);
        View newAd = dfpAdRetriever.getAd();
        // The frame is cleared only when a new view comes back, so a null result keeps the old ad
        // on screen.
        if(newAd != null){
            adFrame.removeAllViews();
            adFrame.addView(newAd);
        }
    }

    @Override
    public void showUI(){
        // On an ad page the caption stays hidden, but the toolbar is still shown.
        if( !fullscreenGalleryView.isAdPosition(fullscreenGalleryView.getCurrentPageNumber()) ){
            fullscreenGalleryView.showCaption();
        }
        toolbar.setVisibility(View.VISIBLE);
        uiState = UIState.VISIBLE;
    }

    @Override
    public void hideUI(){
        fullscreenGalleryView.hideCaption();
        toolbar.setVisibility(View.GONE);
        uiState = UIState.INVISIBLE;
    }

    @Override
    public void showProgress() {
        fullscreenGalleryView.showProgressBar();
    }

    @Override
    public void showError() {
        fullscreenGalleryView.showErrorHandlingView();
    }

    @Override
    public void showData() {
        fullscreenGalleryView.showViewPager();
    }

    @Override
    public void disablePaging() {
        fullscreenGalleryView.setPagingEnabled(false);
    }

    @Override
    public void enablePaging() {
        fullscreenGalleryView.setPagingEnabled(true);
    }

    @Override
    public void refreshData() {
        // Cancels the current load before starting over, so request always holds the latest one.
        if(request != null){
            request.cancel();
        }

        presenter.onDataLoading();
        request = loadGallery();
    }

    /**
     * Loads the gallery by its id or, for a nav module launch without one, the newest gallery
     * with the module's gallery tag.
     */
    private CancelableRequest loadGallery() {
        GalleryRetrievalListener listener = new GalleryRetrievalListener(this, new GallerySlidesRetrievalListener(this));
        // A tag search runs only when there is no id but there is a tag, which is the nav module
        // launch. Otherwise the gallery is loaded by galleryId, which is "" when the intent had
        // neither extra.
        if (galleryId.isEmpty() && galleryTag != null) {
            // Searches content of the photos type under the module's single gallery tag;
            // GalleryTagRetrievalListener takes the first hit.
            SearchParameters parameters = new SearchParameters(Content.ContentType.PHOTOS.getCanonicalName(),
                    Collections.singletonList(galleryTag), 1, null, null);
            return ContentApiKt.loadAssetSearchList(ApiEnvironmentManager.isProduction(this), ContentApiKt.getDefaultSiteCode(),
                    ContentApiKt.TAG_SEARCH, parameters, ContentRetriever.CachePolicy.PREFER_FRESH, 300000L,
                    new GalleryTagRetrievalListener(listener));
        }
        // The result goes to GalleryRetrievalListener, which then requests the slides.
        return ContentApiKt.loadContent(ApiEnvironmentManager.isProduction(this), galleryId, ContentRetriever.CachePolicy.PREFER_FRESH, listener);
    }

    @Override
    public void updateCaption() {
        fullscreenGalleryView.updateCaption();
    }

    @Override
    public void updateActionBar() {
        invalidateOptionsMenu();
    }

    @Override
    public boolean isAdPosition(int position) {
        return fullscreenGalleryView.isAdPosition(position);
    }

    @Override
    public int getCurrentPageNumber() {
        return fullscreenGalleryView.getCurrentPageNumber();
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public UIState getUIState() {
        return uiState;
    }

    @Override
    public void skipAd() {
        fullscreenGalleryView.skipAd();
    }

    @Override
    public void trackSwipe(String selection) {
        AnalyticsUtility.trackGallerySwipe(selection, getApplicationContext());
    }

    @Override
    public void trackSlide(int position, String imageId) {
        // Asset galleries report the full launch context. Nav module galleries report the current
        // module's tracking name instead of originatingSection. A null image id or publication is
        // sent as "".
        if (type == Type.ASSET_GALLERY){
            AnalyticsUtility.trackGallery(assetGallery, false, isArticleGallery, false,  originatingSection, position, frontPosition, imageId != null ? imageId : "", publication != null ? publication : "", getApplicationContext(), personalizeModuleAssetPosition, false);
        } else {
            AnalyticsUtility.trackFrontGallery(assetGallery, currentModule.getAnalyticsTrackingName(), position, frontPosition, imageId != null ? imageId : "", getApplicationContext());
        }

        fullscreenGalleryView.getItemProvider();
    }

    @Override
    protected Content getCurrentContent() {
        // Only asset galleries give their content to the base class; a nav module gallery returns
        // null even after it has loaded.
        if (type == Type.ASSET_GALLERY) {
            return assetGallery;
        }

        return null;
    }

    public void setCurrentDisplayState(String currentDisplayState) {
        this.currentDisplayState = currentDisplayState;
    }

    public void setCurrentImageId(String currentImageId) {
        this.currentImageId = currentImageId;
    }

    public enum Type{
        ASSET_GALLERY,
        NAV_MODULE
    }

    public enum UIState{
        VISIBLE,
        INVISIBLE
    }

    /**
     * Launch from a front: it carries the front position, publication and front assignment used by
     * ads and analytics.
     */
    public static Intent getLaunchIntentForFrontAssetGallery(Context context, AssetGallery galleryItem, int frontPosition, String publication, String frontAssignment){
        Intent galleryIntent = new Intent(context, ActivityGallery.class);
        galleryIntent.putExtra("GALLERY_TYPE", Type.ASSET_GALLERY);
        galleryIntent.putExtra(StringTags.GALLERY_ID, galleryItem.getId());

        galleryIntent.putExtra("FROM_ARTICLE", false);
        galleryIntent.putExtra(StringTags.MAIN_GALLERY, true);
        galleryIntent.putExtra(StringTags.POSITION_INDEX, frontPosition);
        galleryIntent.putExtra("PUBLICATION", publication);
        galleryIntent.putExtra("FRONT_ASSIGNMENT", frontAssignment);
        return galleryIntent;
    }

    /**
     * Same extras as the front launch, but with the personalize module asset position in place of
     * a front assignment.
     */
    public static Intent getLaunchIntentForPersonalizeModule(Context context, AssetGallery galleryItem, int frontPosition,
                                                             String publication, String personalizeModuleAssetPosition){
        Intent galleryIntent = new Intent(context, ActivityGallery.class);

        galleryIntent.putExtra("GALLERY_TYPE", Type.ASSET_GALLERY);
        galleryIntent.putExtra(StringTags.GALLERY_ID, galleryItem.getId());

        galleryIntent.putExtra("FROM_ARTICLE", false);
        galleryIntent.putExtra(StringTags.MAIN_GALLERY, true);
        galleryIntent.putExtra(StringTags.POSITION_INDEX, frontPosition);
        galleryIntent.putExtra("PUBLICATION", publication);
        galleryIntent.putExtra("PERSONALIZE_MODULE_ASSET_POSITION", personalizeModuleAssetPosition);
        return galleryIntent;
    }

    /**
     * Sets both the front assignment and the origination section to "saved articles", so onCreate
     * does not fall back to the module name. With no position given, frontPosition becomes -1.
     */
    public static Intent getLaunchIntentForSavedAssetGallery(Context context, AssetGallery galleryItem){
        Intent galleryIntent = new Intent(context, ActivityGallery.class);

        galleryIntent.putExtra("GALLERY_TYPE", Type.ASSET_GALLERY);
        galleryIntent.putExtra(StringTags.GALLERY_ID, galleryItem.getId());

        galleryIntent.putExtra("FROM_ARTICLE", false);
        galleryIntent.putExtra(StringTags.MAIN_GALLERY, true);
        galleryIntent.putExtra("FRONT_ASSIGNMENT", "saved articles");
        galleryIntent.putExtra(StringTags.GALLERY_ORIGINATION_SECTION, "saved articles");
        return galleryIntent;
    }

    /**
     * Delegates to the full overload with an empty front assignment.
     */
    public static Intent getLaunchIntentForInlineGallery(Context context, AssetGallery galleryItem, String imageId, List<String> exclusions) {
        return getLaunchIntentForInlineGallery(context, galleryItem, imageId, "", exclusions);
    }

    /**
     * The only launch that sets a starting image and marks the gallery as coming from an article.
     * The exclusions are copied into an ArrayList because Intent stores string lists only in that
     * form. A null list leaves the extra out.
     */
    public static Intent getLaunchIntentForInlineGallery(Context context, AssetGallery galleryItem, String imageId, String frontAssignment, List<String> exclusions){
        Intent galleryIntent = new Intent(context, ActivityGallery.class);
        galleryIntent.putExtra("GALLERY_TYPE", Type.ASSET_GALLERY);
        galleryIntent.putExtra(StringTags.GALLERY_ID, galleryItem.getId());

        galleryIntent.putExtra(StringTags.GALLERY_IMAGE_ID, imageId);
        galleryIntent.putExtra("FROM_ARTICLE", true);
        galleryIntent.putExtra(StringTags.MAIN_GALLERY, false);
        galleryIntent.putExtra("FRONT_ASSIGNMENT", frontAssignment);
        if(exclusions != null){
            galleryIntent.putStringArrayListExtra("EXCLUSIONS", new ArrayList<String>(exclusions));
        }
        return galleryIntent;
    }

    /**
     * Minimal launch with no position, publication or front assignment; ads then get a null front
     * assignment.
     */
    public static Intent getLaunchIntentForDayGallery(Context context, AssetGallery galleryItem) {
        Intent galleryIntent = new Intent(context, ActivityGallery.class);
        galleryIntent.putExtra("GALLERY_TYPE", Type.ASSET_GALLERY);
        galleryIntent.putExtra(StringTags.GALLERY_ID, galleryItem.getId());
        galleryIntent.putExtra("FROM_ARTICLE", false);
        galleryIntent.putExtra(StringTags.MAIN_GALLERY, true);
        return galleryIntent;
    }

    /**
     * This intent sets no GALLERY_ID and no position but the module's gallery tag, so onCreate
     * shows the newest gallery with that tag and uses a frontPosition of -1.
     */
    public static Intent getLaunchIntentForNavModuleGallery(Context context, NavModule navModule){
        Intent galleryIntent = new Intent(context, ActivityGallery.class);
        galleryIntent.putExtra("GALLERY_TYPE", Type.NAV_MODULE);
        galleryIntent.putExtra("GALLERY_TAG", navModule.getGalleryTag());

        galleryIntent.putExtra("FROM_ARTICLE", false);
        galleryIntent.putExtra(StringTags.MAIN_GALLERY, true);
        return galleryIntent;
    }

    /**
     * A logged-out user sees a create-account tooltip first, but only when a tooltip text is
     * configured; toggleSaved then runs from the tooltip's callback. Otherwise the save toggles at
     * once.
     */
    @Override
    public void onSaveClicked(Content content) {
        String saveToolipText = ApplicationConfiguration.getAppConfig().getSavedRegistrationTooltipText(getApplicationContext());
        if(!SubscriptionManager.isLoggedIn(getApplicationContext()) && !saveToolipText.isEmpty()){
            SimpleTooltipUtils.showCreateAccountToolTip(getApplicationContext(), saveToolipText, fullscreenGalleryView, () -> toggleSaved(content), 4, Gravity.TOP);
        } else {
            toggleSaved(content);
        }
    }

    /**
     * Removes a gallery that is already saved, or saves one that is not. When there is no space
     * left, the save is skipped and no event is tracked. The bookmark icon is refreshed in every
     * case.
     */
    private void toggleSaved(Content content) {
        String uid = content.getId();
        if (SavedContent.isFavorite(uid)) {
            SavedContent.remove(uid);
            SavedArticlesManager.trackActionUnsaved(this);
        } else {
            if(SavedContent.isSavedArticlesSpaceAvailable(this)){
                AnalyticsUtility.trackGenericEvent("Saved Article", this);
                AnalyticsUtility.gaArticleSave(this, content);

                SavedContent.put(uid);
                SavedArticlesManager.trackActionSaved(this);
            }
        }

        fullscreenGalleryView.updateBookmarkIcon();
    }

    @Override
    public void showTitle(boolean show) {
        if(show) {
            showToolbarTitle();
        } else {
            hideToolbartitle();
        }
    }

    @Override
    public void onShareClicked(Content content) {
        // Casts to AssetGallery, so the content passed in must be one.
        startActivity(SharingUtility.createGalleryShareIntent(getApplicationContext(), (AssetGallery)content, ActivityShare.ShareFrom.ARTICLE_BOTTOM));
    }

    @Override
    protected boolean getSmallNormalPortraitOnly() {
        return false;
    }

    /**
     * Gallery stage of the load, reached directly or after the tag search. It holds the activity
     * weakly, so a pending load does not keep a destroyed activity alive. Once the activity has
     * been collected, responses are dropped.
     */
    private static class GalleryRetrievalListener implements ContentRetrievalListener<Content> {
        private WeakReference<ActivityGallery> ref;
        private GallerySlidesRetrievalListener listener;

        public GalleryRetrievalListener(ActivityGallery activity, GallerySlidesRetrievalListener listener){
            ref = new WeakReference<ActivityGallery>(activity);
            this.listener = listener;
        }

        @Override
        public void onResponse(Content content) {
            ActivityGallery activity = ref.get();
            if(activity != null){
                if(content instanceof AssetGallery) {
                    // Stored before populateContent runs, so GallerySlidesRetrievalListener can
                    // pass it to setData.
                    activity.assetGallery = (AssetGallery) content;
                    ContentApiKt.populateContent(ApiEnvironmentManager.isProduction(activity), activity.assetGallery, activity.assetGallery.getSiteCode(), ContentRetriever.CachePolicy.PREFER_FRESH, listener);
                } else {
                    // Any other content type ends the load as an error.
                    activity.presenter.onDataError();
                }
            }
        }

        @Override
        public void onError(Exception error) {
            // Errors are passed to the slides listener, so every failure ends in its onError and
            // then presenter.onDataError.
            if(listener != null){
                listener.onError(error);
            }
        }
    }

    /**
     * Callback of the tag search for a nav module launch: hands the first gallery found to the
     * gallery listener. An empty result is an error.
     */
    private static class GalleryTagRetrievalListener implements ContentRetrievalListener<List<Content>> {
        private GalleryRetrievalListener listener;

        GalleryTagRetrievalListener(GalleryRetrievalListener listener){
            this.listener = listener;
        }

        @Override
        public void onResponse(List<Content> contents) {
            // A null first entry is treated the same as an empty result.
            if(contents.isEmpty() || contents.get(0) == null){
                // Goes through GalleryRetrievalListener.onError, which ends in
                // presenter.onDataError.
                listener.onError(new Exception("No gallery with the module's tag"));
            } else {
                listener.onResponse(contents.get(0));
            }
        }

        @Override
        public void onError(Exception error) {
            listener.onError(error);
        }
    }

    /**
     * Last stage of the load: it receives the gallery after populateContent has run and either
     * shows it or reports an error.
     */
    private static class GallerySlidesRetrievalListener implements ContentRetrievalListener<Content> {
        private WeakReference<ActivityGallery> ref;

        GallerySlidesRetrievalListener(ActivityGallery activity){
            ref = new WeakReference<ActivityGallery>(activity);
        }

        @Override
        public void onResponse(Content content) {
            ActivityGallery activity = ref.get();
            if(activity != null){
                // A response without populated assets is treated like a network failure and goes
                // through onError.
                if(!content.areAssetsPopulated()) {
                    onError(new Exception("Failed to load gallery slides"));
                } else{
                    // The presenter learns the data arrived before setData fills the pager.
                    activity.presenter.onDataResponse();
                    activity.setData(activity.assetGallery);
                }
            }
        }

        @Override
        public void onError(Exception error) {
            ActivityGallery activity = ref.get();
            if(activity != null){
                activity.presenter.onDataError();
            }
        }
    }
}
