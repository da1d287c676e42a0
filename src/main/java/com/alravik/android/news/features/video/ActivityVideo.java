/*
 * Plays one video full-screen through ImaPlayer, or a preroll ad on its own before moving on to a
 * puzzle section or promo page, and after a video completes it can show an up-next overlay of
 * related videos. Static factory methods write the shared static videoType and build an Intent
 * with the asset id, targeting, page-type and start extras. onCreate reads that Intent. The
 * standalone branch plays only the ad and then navigates to the target class. The normal path
 * loads the video in processExternalIntent, chooses the ad tag, and starts the player once
 * initializeAdSources reports its ad sources are ready. Related videos arrive in two requests:
 * RelatedVideoRequestListener turns ids into full contents, RelatedVideoListener keeps the Video
 * entries and hands them to updateUpNext, and createOverLay then uses the list that updateUpNext
 * filled.
 */
package com.alravik.android.news.features.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.AdUtility.PageType;
import com.alravik.android.audioplayer.AudioPlayerUtil;
import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.gup.entities.GupUser;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.RelatedVideo;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.imaPlayer.ImaPlayer;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.OmnitureCategory;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.OpinionLabeling;
import com.alravik.android.news.features.base.utils.ReaderProfileRepositoryOld;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.news.utils.IsApiInProductionUseCase;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.ParselyUtility;
import com.alravik.android.utils.StringTags;
import com.alravik.android.utils.WindowInsetsListenerWithBackgroundColor;
import com.alravik.android.utils.WindowInsetsListenerWithBackgroundColorFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

/**
 * Hilt injects isApiInProductionUseCase and windowInsetsListenerWithBackgroundColorFactory before
 * onCreate uses them. The class implements VideoStartListener, so onVideoStarted runs once the
 * player has been given this activity through setVideoStartListener.
 */
@AndroidEntryPoint
public class ActivityVideo extends Hilt_ActivityVideo implements ImaPlayer.VideoStartListener {

    public static final String ADPASS = "app-adpass";

    /**
     * The value is always the name of a PageType constant, because getVideoPrerollPageType parses
     * it with PageType.valueOf.
     */
    private static final String ARG_PAGE_TYPE = "ARG_PAGE_TYPE";
    /**
     * getExternalIntent always sets this to "user"; playVideoFromRelatedVideoClick overwrites it
     * with its own argument, such as "auto-continuous" when the countdown runs out.
     */
    private static final String  ARG_VIDEO_START = "ARG_VIDEO_START";
    /**
     * Read back by getPlayerType, which gives "" when the extra is absent or null, and passed on
     * to the next video's intent from the overlay.
     */
    public static final String  ARG_PLAYER_TYPE = "ARG_PLAYER_TYPE";
    /**
     * The videoType value used by the preroll, deep-link, media-index, front and
     * personalize-module factories; the content factories take the caller's value instead.
     */
    private static final String STANDALONE = "standalone";
    /**
     * Static and shared by every instance: each factory writes it before building its Intent, the
     * Intent carries it as an extra, and onCreate restores it from that extra before ImaPlayer is
     * constructed.
     */
    private static String videoType = STANDALONE;
    /**
     * The videoType value for videos launched from the up-next overlay, set both in
     * playVideoFromRelatedVideoClick and in getExternalIntentForRelatedVideo.
     */
    private static final String ENDSLATE = "endslate";
    /**
     * Bundle key under which onSaveInstanceState stores currentProgress; the end of onCreate reads
     * it back.
     */
    private static final String COUNTDOWN_PROGRESS = "COUNTDOWN_PROGRESS";
    /**
     * Extra set only by getExternalIntentForRelatedVideo; processExternalIntent copies it into
     * playerStatus, which is then given to the player and to the back-press analytics.
     */
    private static final String PLAYER_STATUS = "PLAYER_STATUS";

    /**
     * Loaded by processExternalIntent from the ASSET_ID extra; it stays null in the standalone
     * preroll branch, which hands the player a null video.
     */
    private Video video;
    /**
     * Set by createOverLay to the first related video. Both the overlay click and the countdown's
     * onFinish launch this video, so it must be set before either can fire.
     */
    private Video upNextVideo;

    /**
     * Created in both branches of onCreate. onPause, onResume, onSaveInstanceState and
     * onBackPressedAndHandled use it with no null check, so it has to be assigned before those
     * run.
     */
    public ImaPlayer imaPlayer;
    /**
     * The next three fields come from ApplicationConfiguration in onCreate. The related-video
     * request is made only when this flag is true, and relatedVideoUrlBase is the first segment of
     * its path.
     */
    private boolean relatedVideoEnabled = false;
    private String relatedVideoUrlBase = null;
    /**
     * Countdown length handed to upNextVideoView.setData; the -1 default is replaced in onCreate
     * before any related videos can arrive.
     */
    private int relatedVideoCountdown = -1;
    /**
     * Set to true by the completion callbacks; pauseCounter and resumeCounter act only after this,
     * so scrolling the app bar during playback has no effect on the countdown.
     */
    public boolean videoComplete = false;
    /**
     * Kept in step with each configuration change so the ad-free toast closes only when the
     * orientation really changes, not on other configuration changes.
     */
    private int currentOrientation;
    /**
     * Saved and restored under MUTE_STATE across recreation; no other code in this class reads it.
     */
    private boolean isVidMuted;
    private long currentProgress;
    private String website;
    @Nullable
    private CancelableRequest request;
    /**
     * Used both as a path segment and as the site-code parameter of the related-video query, and
     * again when the full contents of related videos are loaded.
     */
    private String siteCode;
    /**
     * Starts empty so that onCreate looks up an id. The asynchronous lookup may fill it only after
     * the ad tag has already been built.
     */
    private String adId = "";
    /**
     * Taken from the CST extra when it is present, otherwise from the loaded video in
     * processExternalIntent; it goes into the ad unit id, the ad tag and the prebid config.
     */
    private String cst;

    /**
     * Set from video.areAdsEnabled() in processExternalIntent and checked together with the AdFree
     * feature when the preroll tag is chosen.
     */
    private boolean areAdsEnabled;

    /**
     * Bundle key for the playback position in milliseconds, stored as an int. A positive value on
     * recreation drops the preroll and becomes the player's start position.
     */
    private static final String SEEK_POSITION_TAG = ActivityVideo.class.getCanonicalName() + "_seekPos";
    private static final String MUTE_STATE = ActivityVideo.class.getCanonicalName() + "MUTE_STATE";
    /**
     * Default status, replaced by the PLAYER_STATUS extra and copied into imaPlayer.playerStatus
     * before init; the back-press analytics report it.
     */
    public String playerStatus = "click to play";
    /**
     * Reset to "" and then filled from the PERSONALIZE_MODULE_ASSET_POSITION extra in
     * processExternalIntent.
     */
    private String personalizeModuleAssetPosition;
    /**
     * The opinion hat views start hidden in onCreate; the ad state listener hides them during an
     * ad and shows them through showOpinionHat once the ad ends or none plays.
     */
    private View opinionHatLayout;
    private TextView opinionHeader;
    private TextView opinionDescription;
    /**
     * Targeting for the preroll. The standalone branch builds it inline, processExternalIntent
     * builds it through Utils.buildAdParamsForVideo, and it is then passed to
     * AdUtility.getPrerollAd.
     */
    private AdParams adParams;

    @Inject IsApiInProductionUseCase isApiInProductionUseCase;

    @Inject WindowInsetsListenerWithBackgroundColorFactory windowInsetsListenerWithBackgroundColorFactory;

    /**
     * Hidden while the up-next overlay shows and visible again when a video is replayed or
     * launched from the overlay.
     */
    private PlayerView playerView;

    //Related Video
    private UpNextVideoView upNextVideoView;
    private TextView videoTitleToolbar;
    /**
     * The overlay views are looked up in initOverLay and made visible by createOverLay when a
     * video completes.
     */
    private CoordinatorLayout overlayWrapper;
    private RecyclerView upNextVideoList;
    private AppBarLayout appBarLayout;
    private View thumbnailOverlay;
    /**
     * Filled by updateUpNext only when at least one Video arrives, so it stays null when nothing
     * is found. createOverLay removes its first entry, so the list shrinks by one on each call.
     */
    private List<Video> relatedVideo;

    /**
     * Builds a standalone, video-less intent for a preroll shown before a puzzle section.
     * NO_HISTORY keeps this activity out of the back stack once the completion callback has
     * navigated on. GAMES replaces the STORY page type that getExternalIntent wrote.
     */
    public static Intent getExternalIntentForPreroll(final Context context, String cst, String nextSection, String currentSection, Class<?> targetClass){
        videoType = STANDALONE;
        final Intent intent = getExternalIntent(context, null, cst, null, null, null, -1,  null, true, nextSection, currentSection, targetClass, null, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(ARG_PAGE_TYPE, PageType.GAMES.toString());

        return intent;
    }

    /**
     * Same as getExternalIntentForPreroll, but it also carries a url; the completion callback
     * opens ActivityPromo with that url when the target class is ActivityPromo.
     */
    public static Intent getIntentForPrerollPromo(final Context context, String cst,String nextSection,
                                                  String currentSection, Class<?> targetClass, String url){
        videoType = STANDALONE;
        final Intent intent =  getExternalIntent(context, null, cst, null, null, null, -1, null,
                true, nextSection, currentSection, targetClass, url, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(ARG_PAGE_TYPE, PageType.GAMES.toString());
        return intent;
    }

    /**
     * Delegates with an empty frontAssignment, so FRONT_ASSIGNMENT is always present on these
     * intents, as "".
     */
    private static Intent getExternalIntent(final Context context,
                                            final Video video,
                                            final String cst,
                                            final String section,
                                            final OmnitureCategory category,
                                            final String prefix,
                                            final int positionIndex,
                                            final String publication,
                                            final boolean isStandalone,
                                            final String nextSection,
                                            final String currentSection,
                                            final Class<?> targetClass,
                                            final String url,
                                            final Content parentArticle) {
        return getExternalIntent(context, video, cst, section, category, prefix, positionIndex, publication, isStandalone,
            nextSection, currentSection, targetClass, url, "", parentArticle);
    }

    /**
     * Shared builder for most factories. The Intent keeps the last value put under a key, so
     * callers can override the STORY page type and the "user" video start written here. VIDEO_TYPE
     * records the static videoType as it stood when the intent was built.
     */
    private static Intent getExternalIntent(@NonNull  final Context context,
                                            final Video video,
                                            final String  cst,
                                            final String section,
                                            final OmnitureCategory category,
                                            final String prefix,
                                            final int positionIndex,
                                            final String publication,
                                            final boolean isStandalone,
                                            final String nextSection,
                                            final String currentSection,
                                            final Class<?> targetClass,
                                            final String url,
                                            final String frontAssignment,
                                            final Content parentArticle) {

        // Parent-article exclusions go in first and video exclusions after them; the LinkedHashSet
        // keeps first-seen order and drops duplicates. For example, parent [a, b] and video [b, c]
        // give the ordered set a, b, c, which is passed to commaDelimit.
        final Set<String> exclusionSet = new LinkedHashSet<>();
        if(parentArticle != null && parentArticle.getExclusions() != null){
            exclusionSet.addAll(parentArticle.getExclusions());
        }

        if(video != null && video.getExclusions() != null){
            exclusionSet.addAll(video.getExclusions());
        }

        String exclusions = GeneralUtilities.commaDelimit(exclusionSet.toArray(new String[0]));
        final Intent intent =  new Intent(context, ActivityVideo.class);
        // Without a video no ASSET_ID is written; processExternalIntent then looks up content with
        // "".
        if (video != null) {
            intent.putExtra(StringTags.ASSET_ID, video.getId());
        }

        intent.putExtra(StringTags.CST, cst);
        intent.putExtra(StringTags.SECTION, section);
        // The category is stored as its canonical name; the related-video intents use the same key
        // for their own categories.
        if (category != null) {
            intent.putExtra("CATEGORY", category.getCanonicalName());
        }
        intent.putExtra(StringTags.PREFIX, prefix);
        intent.putExtra(StringTags.POSITION_INDEX, positionIndex);
        intent.putExtra("PUBLICATION", publication);
        intent.putExtra("STANDALONE", isStandalone);
        intent.putExtra("NEXT_SECTION", nextSection);
        intent.putExtra("CURRENT_SECTION", currentSection);
        if (targetClass != null) {
            intent.putExtra("TARGET_CLASS", targetClass.getCanonicalName());
        }
        intent.putExtra(StringTags.URL, url);
        intent.putExtra("FRONT_ASSIGNMENT", frontAssignment);
        intent.putExtra("EXCLUSIONS", exclusions);
        // onCreate restores the static videoType from this extra, so the value seen at build time
        // wins over later factory calls.
        intent.putExtra("VIDEO_TYPE", videoType);
        intent.putExtra(ARG_PAGE_TYPE, PageType.STORY.toString());
        intent.putExtra(ARG_VIDEO_START, "user");
        // onCreate passes this id to processExternalIntent, which loads the parent article so it
        // can take part in the ad params.
        if(parentArticle != null){
            intent.putExtra("PARENT_ARTICLE_ID", parentArticle.getId());
        }
        return intent;
    }

    /**
     * Content factory: the caller's videoType becomes the shared static value before the intent is
     * built. checkVideoParameter only records a null video; it does not stop the build.
     */
    public static Intent getExternalIntentForContent(@NonNull Context context,
                                                     Video video,
                                                     String cst,
                                                     String section,
                                                     OmnitureCategory category,
                                                     String videoType,
                                                     Content parentArticle) {
        ActivityVideo.videoType = videoType;
        checkVideoParameter(video);
        return getExternalIntent(context, video, cst, section, category, null, -1, null, false, null, null,
                null, null, parentArticle);
    }

    /**
     * Variant that also carries a front assignment and a player type; it writes the STORY page
     * type again, the same value getExternalIntent already set.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static Intent getExternalIntentForContent(@NonNull Context context,
                                                     Video video,
                                                     String cst,
                                                     String section,
                                                     OmnitureCategory category,
                                                     String videoType,
                                                     String frontAssignment,
                                                     Content parentArticle,
                                                     String playerType) {
        ActivityVideo.videoType = videoType;
        checkVideoParameter(video);
        final Intent intent = getExternalIntent(context, video, cst, section, category, null, -1, null, false,
            null, null, null, null, frontAssignment, parentArticle);

        intent.putExtra(ARG_PLAYER_TYPE, playerType);
        intent.putExtra(ARG_PAGE_TYPE, PageType.STORY.toString());
        return intent;
    }

    /**
     * Deep-link factory: the prefix reaches AnalyticsUtility.trackVideo, and the page type becomes
     * VIDEO_ASSET.
     */
    public static Intent getExternalIntentForDeepLink(final Context context, final Video video, final String prefix) {
        ActivityVideo.videoType = STANDALONE;
        checkVideoParameter(video);

        final Intent intent = getExternalIntent(context, video, null, null, null, prefix, -1, null, false,
                null, null, null, null, null);
        intent.putExtra(ARG_PAGE_TYPE, PageType.VIDEO_ASSET.toString());
        return intent;
    }

    /**
     * Media-index factory: like the deep-link one, but it also records the item's position index
     * and the player type.
     */
    public static Intent getExternalIntentForMediaIndex(final Context context, final Video video, final String prefix, final int positionIndex, String playerType) {
        ActivityVideo.videoType = STANDALONE;
        checkVideoParameter(video);

        final Intent intent = getExternalIntent(context, video, null, null, null, prefix, positionIndex, null,
                false, null, null, null, null, null);

        intent.putExtra(ARG_PLAYER_TYPE, playerType);
        intent.putExtra(ARG_PAGE_TYPE, PageType.VIDEO_ASSET.toString());
        return intent;
    }

    /**
     * Front factory: passes section, position, publication and front assignment through to the
     * shared builder, with a VIDEO_ASSET page type.
     */
    public static Intent getExternalIntentForFront(final Context context, final Video video, final String section, final int positionIndex,
                                                   final String publication, final String frontAssignment, String playerType) {
        ActivityVideo.videoType = STANDALONE;
        checkVideoParameter(video);

        final Intent intent = getExternalIntent(context, video, null, section, null, null, positionIndex, publication, false,
                null, null, null, null, frontAssignment, null);

        intent.putExtra(ARG_PLAYER_TYPE, playerType);

        intent.putExtra(ARG_PAGE_TYPE, PageType.VIDEO_ASSET.toString());
        return intent;
    }

    /**
     * Adds the module asset position, which processExternalIntent reads back into
     * personalizeModuleAssetPosition.
     */
    public static Intent getExternalIntentForPersonalizeModule(final Context context, final Video video, final String section, final int positionIndex,
                                                               final String publication, final String personalizeModuleAssetPosition, String playerType) {
        ActivityVideo.videoType = STANDALONE;
        checkVideoParameter(video);

        final Intent intent = getExternalIntent(context, video, null, section, null, null, positionIndex, publication, false,
                null, null, null, null, null);
        intent.putExtra("PERSONALIZE_MODULE_ASSET_POSITION", personalizeModuleAssetPosition);
        intent.putExtra(ARG_PLAYER_TYPE, playerType);
        intent.putExtra(ARG_PAGE_TYPE, PageType.VIDEO_ASSET.toString());
        return intent;
    }

    /**
     * Builds the overlay's intent directly, not through getExternalIntent, so it carries no CST,
     * exclusions or STANDALONE extra. The category names either continuous play or a related pick,
     * and the position is a label such as "recommendedvideo|1".
     */
    private static Intent getExternalIntentForRelatedVideo(final Context context, final Content video, boolean continuousVideo,final String position, String playerStatus) {
        ActivityVideo.videoType = ENDSLATE;
        checkVideoParameter(video);

        final Intent intent =  new Intent(context, ActivityVideo.class);
        intent.putExtra(StringTags.ASSET_ID, video.getId());
        intent.putExtra(PLAYER_STATUS, playerStatus);
        intent.putExtra("VIDEO_TYPE", videoType);
        intent.putExtra("CATEGORY", continuousVideo ? OmnitureCategory.VIDEOENDCARDCONTINUOUS.getCanonicalName() : OmnitureCategory.VIDEOENDCARDRELATED.getCanonicalName());
        intent.putExtra(StringTags.POSITION_INDEX, position);
        return intent;
    }


    /**
     * Records a non-fatal exception with Firebase Crashlytics when video is null and returns
     * normally, so the caller still builds and returns an intent.
     */
    private static void checkVideoParameter(Content video) {
        if (video == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("ActivityVideo intent with null video"));
        }
    }

    /**
     * Returns the text after the last dot, for example "clip.mp4" gives "mp4". With no dot,
     * lastIndexOf gives -1, the start index is 0 and the whole string comes back.
     */
    private String getExtension(final String fileUrl) {
        return fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
    }

    /**
     * The order of steps matters here: restore videoType, set up the window and views, read the
     * configuration, then either run the standalone preroll and return, or load the video, pick
     * the ad tag, and start the player once its ad sources are ready.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The static value may have been changed by another factory call since this intent was
        // built, so it is restored before either ImaPlayer constructor reads it.
        if (getIntent().getStringExtra("VIDEO_TYPE") != null) {
            videoType = getIntent().getStringExtra("VIDEO_TYPE");
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs before setContentView so the window is already full-screen when the layout is
        // inflated.
        hideSystemUI();
        setContentView(R.layout.activity_video);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Throws if the toolbar could not become the action bar, because requireNonNull rejects a
        // null action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(false);

        // Applied to the root view, so window insets are handled by a listener built with the
        // black color from resources.
        WindowInsetsListenerWithBackgroundColor windowInsetsListenerWithBackgroundColor = windowInsetsListenerWithBackgroundColorFactory.create(
            ContextCompat.getColor(this, R.color.black)
        );
        ViewCompat.setOnApplyWindowInsetsListener(
            getWindow().getDecorView().getRootView(),
            windowInsetsListenerWithBackgroundColor
        );

        // Pauses the app's audio player before the video starts.
        AudioPlayerUtil.INSTANCE.pause();
        currentOrientation = getResources().getConfiguration().orientation;
        playerView = findViewById(R.id.player_view);
        opinionHatLayout = findViewById(R.id.hat_layout);
        opinionHeader = findViewById(R.id.opinion_header);
        opinionDescription = findViewById(R.id.opinion_description);
        if (opinionHatLayout != null) {
            opinionHatLayout.setVisibility(View.GONE);
        }

        final ApplicationConfiguration configuration = ApplicationConfiguration.getAppConfig(getApplicationContext());

        final AdConfiguration adConfiguration = configuration.getAdConfiguration();
        relatedVideoEnabled = configuration.getRelatedVideoEnabled();
        relatedVideoUrlBase = configuration.getRelatedVideoUrlBase();
        relatedVideoCountdown = configuration.getNextVideoCountdownDuration();
        website = configuration.getWebsite();

        siteCode = configuration.getSiteCode();

        // A cached device targeting id is used straight away. Otherwise the id is looked up
        // asynchronously, and the lambda's own adId parameter hides the field, which is why it
        // assigns through this.adId.
        if (adId.isEmpty()) {
            if(AdUtility.getDeviceTargetingId() != null){
                adId = AdUtility.getDeviceTargetingId();
            } else {
                GeneralUtilities.getAdvertisingId(getApplicationContext(), adId -> {
                    if(adId != null) this.adId = adId;
                });
            }
        }

        // An explicit CST extra takes priority; in the normal path processExternalIntent applies
        // the same rule again once the video is loaded.
        final String callSign = getIntent().getStringExtra(StringTags.CST);
        if (callSign != null) {
            cst = callSign;
        }

        if (cst == null && video != null) {
            cst = video.getCst();
        }


        // Ad unit id for the standalone branch; the normal path computes it again after
        // processExternalIntent has settled cst.
        final String videoAdUnitId = AdUtility.getFullAdId(getApplicationContext(), adConfiguration, "preroll", cst);

        // Must run before either branch, because it assigns upNextVideoView and the overlay views
        // that onPause, onResume and the completion callbacks use.
        initOverLay();
        // The display size in pixels becomes the player's width and height arguments.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        //Standalone is for preroll videos from the Games section
        if (getIntent().getBooleanExtra("STANDALONE", false)) {
            // This branch has no video asset: the player plays only the ad from vastTag and then
            // hands control to the target class named in the intent.
            String url;
            String exclusions;
            Class<?> targetClass = null;
            String nextSection = getIntent().getStringExtra("NEXT_SECTION");
            String currentSection = getIntent().getStringExtra("CURRENT_SECTION");
            String className = getIntent().getStringExtra("TARGET_CLASS");
            // The target class is resolved by name. An unknown name is ignored and leaves
            // targetClass null, and then the completion callback does nothing.
            try {
                if (className != null) {
                    targetClass = Class.forName(className);
                }
            } catch (ClassNotFoundException ignored) {
            }
            url = getIntent().getStringExtra(StringTags.URL);
            exclusions = getIntent().getStringExtra("EXCLUSIONS");
            ImaPlayer.VideoPrebidConfig prebidConfig = buildVideoPrebidConfig(videoAdUnitId, cst);
            ActionBar actionBar = getSupportActionBar();
            String pageContent = "";
            // Only for the crosswords and sudoku sections: the title is the app name, a space and
            // the module's display name, with only the app name in bold. For an app name of 4
            // characters the bold span covers 0 to 4. pageContent becomes the ad content URL.
            if (nextSection != null && (nextSection.equals("crosswords") || nextSection.equals("sudoku")) && actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                String title = mainNavStructure.getModuleByName(nextSection).getDisplayName();

                String appName = getString(R.string.app_name);
                String finalTitle = appName + " " + title;

                Spannable titleSpannable = new SpannableString(finalTitle);
                titleSpannable.setSpan(
                        new TypefaceSpan(getApplicationContext(), R.font.unify_sans_bold),
                        0,
                        appName.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                actionBar.setTitle(titleSpannable);
                actionBar.setDisplayShowHomeEnabled(false);

                pageContent = nextSection.equals("crosswords") ?
                        "https://puzzles.news.example/" :
                        "https://puzzles.news.example/sudoku/";
            }
            // With no known user the qqid stays "", and that empty value goes into the ad params.
            GupUser userInfo = SubscriptionManager.getGupUser(getApplicationContext());
            String qqid = "";
            if (userInfo != null) {
                qqid = userInfo.getCommaSeparatedQqid();
            }
            // The page type comes from ARG_PAGE_TYPE, which both standalone factories set to
            // GAMES; the aic params are null here because video is null in this branch.
            adParams = new AdParams.MutableBuilder(getApplicationContext())
                    .setQqid(qqid)
                    .setAicParams(video != null ? video.getAudienceInformedContextualParams() : null)
                    .setPageType(getVideoPrerollPageType())
                    .setFrontAssignment(getIntent().getStringExtra("FRONT_ASSIGNMENT"))
                    .setCst(cst)
                    .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                    .setCategoryValue(exclusions)
                    .setContentUrl(pageContent)
                    .setIsNightMode(PreferencesManager.getNightModeEnabled(this))
                    .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                    .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(this))
                    .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(this))
                    .setSubscriberStatus(SubscriptionManager.getLicenseDFP(this))
                    .setUserGuid(SubscriptionManager.getAnonymousId(this))
                    .build();

            String vastTag = AdUtility.getPrerollAd(getApplicationContext(), adConfiguration, cst, "preroll", adParams);

            imaPlayer = new ImaPlayer(this, videoType, size.x, size.y,
                    getResources().getBoolean(R.bool.isUsat),
                    getResources().getString(R.string.comscore_c3_value),
                    getResources().getString(R.string.app_name),
                    ApplicationConfiguration.getAppConfig(getApplicationContext()).getWebsite(),
                    prebidConfig);

            imaPlayer.setPageContentUrl(pageContent);

            // Copies into effectively final locals so the completion lambda can capture them.
            Class<?> finalTargetClass = targetClass;
            String finalUrl = url;
            // The player is set up only inside this callback, after its ad sources are ready. It
            // is given a null video, so only the ad plays.
            imaPlayer.initializeAdSources(ApplicationConfiguration.getAdConfig(this).getA9slotUuidVideo(), vastTag, () -> {
                imaPlayer.playerStatus = playerStatus;
                imaPlayer.init(playerView, null, false, true);
                imaPlayer.setVideoStartListener(this);
                // When the ad finishes, a promo target opens ActivityPromo with the url and the
                // share action hidden. Any other target class opens with the section extras, and a
                // null target leaves the screen as it is.
                imaPlayer.setCompleteCallback(() -> {
                    if (finalTargetClass == ActivityPromo.class) {
                        Intent intent = new Intent(getApplicationContext(), ActivityPromo.class);
                        intent.putExtra("article_url", finalUrl);
                        intent.putExtra("hide_share", true);
                        startActivity(intent);
                    } else if (finalTargetClass != null) {
                        Intent cleanupIntent = buildStandardIntent(nextSection, currentSection, finalTargetClass);
                        executeNavigationIntent(cleanupIntent);
                    }
                });
            });

            // Stops here so the standalone preroll never reaches the video loading below.
            return;
        }

        // If the loaded video is null, its dereferences at the end of processExternalIntent throw
        // NullPointerException, and that closes the activity here.
        try {
            processExternalIntent();
        } catch (NullPointerException npex) {
            finish();
            return;
        }
        String adTag;
        // Computed again because processExternalIntent may have taken cst from the video.
        final String videoAdUnitIdNew = AdUtility.getFullAdId(getApplicationContext(), adConfiguration, "preroll", cst);

        ParselyUtility.INSTANCE.trackPageView(video);

        if (video == null) {
            finish();
            return;
        }
        // The preroll tag is used only when the user lacks the AdFree feature and both ad flags
        // are true; otherwise adTag is "" and no preroll is requested. For example, an AdFree
        // subscriber gets "" even when the video allows ads.
        adTag =
            (((!SubscriptionManager.hasFeatureAccess(this, SubscriptionFeature.AdFree.getId()) && areAdsEnabled && video.areAdsEnabled())) ?
                (AdUtility.getPrerollAd(getApplicationContext(), adConfiguration, cst, "preroll", adParams)) : "");

        // A positive saved position means the activity is being recreated mid-playback, so the
        // preroll is skipped; 0 or no bundle keeps the tag.
        if((bundle != null ? bundle.getInt(SEEK_POSITION_TAG) : 0) > 0)
        {
            adTag = "";
        }

        if (video == null) {
            finish();
            return;
        }

        // A recorded load-more position, anything but -1, wins over the POSITION_INDEX extra.
        int loadMorePosition = AnalyticsUtility.getLoadMorePosition(video.getId());
        String position = loadMorePosition == -1
                ? getIntent().getStringExtra(StringTags.POSITION_INDEX)
                : String.valueOf(loadMorePosition);

        if (String.valueOf(position).equals("-1")) {
            personalizeModuleAssetPosition.isEmpty();
        }

        ImaPlayer.VideoPrebidConfig prebidConfig = buildVideoPrebidConfig(videoAdUnitIdNew, cst);

        // Built the same way as in the standalone branch, except that this prebid config uses the
        // recomputed ad unit id.
        imaPlayer = new ImaPlayer(this, videoType, size.x, size.y,
                getResources().getBoolean(R.bool.isUsat),
                getResources().getString(R.string.comscore_c3_value),
                getResources().getString(R.string.app_name),
                ApplicationConfiguration.getAppConfig(getApplicationContext()).getWebsite(),
                prebidConfig);

        // The video's URL serves as the page content URL for ad targeting.
        imaPlayer.setPageContentUrl((video != null) ? video.getUrl() : "");

        final String finalAdTag = adTag;
        // The saved position, or 0, is given to the player before init so playback resumes where
        // it stopped. The video start listener is registered only after init.
        imaPlayer.initializeAdSources(ApplicationConfiguration.getAdConfig(this).getA9slotUuidVideo(), finalAdTag, () -> {
            imaPlayer.playerStatus = playerStatus;
            imaPlayer.currentPosition = (bundle != null ? bundle.getInt(SEEK_POSITION_TAG) : 0);
            imaPlayer.init(playerView, video, false, true);
            imaPlayer.setVideoStartListener(this);
            // On completion the overlay appears only when related videos have arrived and the
            // isUsat resource is true, and it is reset first if this was a replay; otherwise the
            // activity closes.
            imaPlayer.setCompleteCallback(() -> {
                videoComplete = true;
                if (relatedVideo != null && getResources().getBoolean(R.bool.isUsat)) {
                    if (imaPlayer.isReplay()) {
                        resetOverlay();
                    }
                    createOverLay();
                } else {
                    finish();
                }
            });
        });
        if (video == null) {
            finish();
            return;
        }

        // The video headline becomes the action bar title, with an up arrow.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(video.getHeadline());
        }

        // Shows the opinion hat only for opinion-tagged videos. Outside production the mock flag
        // lets OpinionLabeling treat the video as tagged with a mock label.
        Runnable showOpinionHat = () -> {
            /* If we are *not* in production, we want to show a mock opinion tag */
            boolean isMock = !isApiInProductionUseCase.execute(Unit.INSTANCE);
            if (OpinionLabeling.isSystemTaggedOpinion(video, isMock))
            {
                OpinionLabeling.Display opinionDisplay = OpinionLabeling.createDisplay(video, this, isMock);

                opinionHatLayout.setVisibility(View.VISIBLE);
                opinionHeader.setText(opinionDisplay.getHat());
                opinionDescription.setText(opinionDisplay.getDescription());
            }
        };
        // The hat stays hidden while an ad plays and appears after the ad ends or when no ad is
        // served.
        imaPlayer.setAdStateListener(new ImaPlayer.AdStateListener() {
            @Override
            public void onAdStart() {
                if (opinionHatLayout != null) {
                    opinionHatLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onAdEnd() {
                showOpinionHat.run();
            }
            @Override
            public void onNoAd() {
                showOpinionHat.run();
            }
        });

        // These values are restored last, after the player callbacks have been set up.
        if (bundle != null) {
            isVidMuted = bundle.getBoolean(MUTE_STATE);
            currentProgress = bundle.getLong(COUNTDOWN_PROGRESS);
        }
    }

    /**
     * Gathers the configured ads settings, the ad unit id, the site code and cst into the player's
     * prebid config.
     */
    private ImaPlayer.VideoPrebidConfig buildVideoPrebidConfig(String videoAdUnitId, String cst) {
        ApplicationConfiguration config = ApplicationConfiguration.getAppConfig(this);
        return new ImaPlayer.VideoPrebidConfig(
            config.getAds(),
            videoAdUnitId,
            config.getSiteCode(),
            cst
        );
    }

    /**
     * Loads the video synchronously by asset id and then derives everything else from it: player
     * status, analytics, the related-video request, ad params, cst and the ads flag. Later steps
     * dereference video, so a missing asset throws NullPointerException, which onCreate catches.
     */
    private void processExternalIntent() {
        final String assetId = getIntent().getStringExtra(StringTags.ASSET_ID);
        video = (Video) ContentApiKt.getContent(ApiEnvironmentManager.isProduction(getApplicationContext()),
                assetId != null ? assetId : "");

        personalizeModuleAssetPosition = "";
        if (getIntent().hasExtra("PERSONALIZE_MODULE_ASSET_POSITION")) {
            personalizeModuleAssetPosition = getIntent().getStringExtra("PERSONALIZE_MODULE_ASSET_POSITION");
        }

        if (getIntent().hasExtra(PLAYER_STATUS)) {
            playerStatus = getIntent().getStringExtra(PLAYER_STATUS);
        }

        AnalyticsUtility.trackVideo(video, getIntent().getStringExtra(StringTags.PREFIX), getIntent().getStringExtra(StringTags.SECTION), getApplicationContext());

        // Related videos are requested only when the feature is enabled and Utils.sstsStartsWith
        // returns false for this video.
        if (relatedVideoEnabled && !Utils.sstsStartsWith(video, getApplicationContext())) {
            requestRelatedVideo(video);
        }

        // With a parent article id, that article is loaded and passed into the ad params;
        // otherwise null is passed. Both calls use the same front assignment, exclusions, page
        // type, video start and player type.
        String parentArticleId = getIntent().getStringExtra("PARENT_ARTICLE_ID");
        if(parentArticleId != null){
            Content parentArticle = ContentApiKt.getContent(ApiEnvironmentManager.isProduction(getApplicationContext()), parentArticleId);

            adParams = Utils.buildAdParamsForVideo(
                this,
                video,
                getIntent().hasExtra("FRONT_ASSIGNMENT") ? getIntent().getStringExtra("FRONT_ASSIGNMENT") : "",
                getIntent().getStringExtra("EXCLUSIONS"),
                parentArticle,
                getVideoPrerollPageType(),
                getVideoStart(),
                getPlayerType()
            );
        } else {
            adParams = Utils.buildAdParamsForVideo(
                this,
                video,
                getIntent().hasExtra("FRONT_ASSIGNMENT") ? getIntent().getStringExtra("FRONT_ASSIGNMENT") : "",
                getIntent().getStringExtra("EXCLUSIONS"),
                null,
                getVideoPrerollPageType(),
                getVideoStart(),
                getPlayerType()
            );
        }

        // The CST extra wins, and the video's own cst is the fallback.
        final String cstExtra = getIntent().getStringExtra(StringTags.CST);
        cst = cstExtra == null ? video.getCst() : cstExtra;
        areAdsEnabled = video.areAdsEnabled();
    }

    /**
     * Gives "" rather than null when the intent or the extra is missing, so callers can always
     * pass the result on.
     */
    public String getPlayerType() {
        if(getIntent() != null && getIntent().hasExtra(ARG_PLAYER_TYPE) && getIntent().getStringExtra(ARG_PLAYER_TYPE) != null) {
           return getIntent().getStringExtra(ARG_PLAYER_TYPE);
        }
        return "";
    }

    /**
     * Same rule as getPlayerType for the video start extra: missing or null gives "".
     */
    private String getVideoStart() {
        if(getIntent() != null && getIntent().hasExtra(ARG_VIDEO_START) && getIntent().getStringExtra(ARG_VIDEO_START) != null) {
            return getIntent().getStringExtra(ARG_VIDEO_START);
        }
        return "";
    }

    /**
     * VIDEO_ASSET is used only when the extra is absent. A present value must be a PageType
     * constant name, because valueOf throws for any other string or for null.
     */
    private PageType getVideoPrerollPageType() {
        if(getIntent() != null && getIntent().hasExtra(ARG_PAGE_TYPE) ) {
            String pageType = getIntent().getStringExtra(ARG_PAGE_TYPE);
            return PageType.valueOf(pageType);
        }
        return PageType.VIDEO_ASSET;
    }

    /**
     * Releases the player before the base class tears down.
     */
    @Override
    protected void onDestroy() {

        if (imaPlayer != null) {
            imaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Pauses analytics tracking and playback and cancels the up-next countdown so it cannot fire
     * while the activity is in the background.
     */
    @Override
    protected void onPause() {
        ParselyUtility.INSTANCE.pause();
        super.onPause();
        imaPlayer.setPlayPause(false);
        upNextVideoView.cancel();
    }

    /**
     * Restarts the countdown if the overlay is showing with its counter hidden, resumes any ad,
     * and marks this video as the current content.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeCounter();
        imaPlayer.resumeAd();
        if(video != null){
            AnalyticsUtility.setCurrentContent(video);
        }
    }

    /**
     * The position is stored as an int of milliseconds, which holds up to 2,147,483,647 ms, about
     * 24.8 days; onCreate reads it back to skip the preroll and to seek.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong(COUNTDOWN_PROGRESS, currentProgress);
        outState.putInt(SEEK_POSITION_TAG, (int) imaPlayer.getCurrentPosition());
        outState.putBoolean(MUTE_STATE, isVidMuted);
    }

    /**
     * Closes the ad-free toast only when the orientation changes and the toast is attached to a
     * parent.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != currentOrientation && adFreeToastView != null && adFreeToastView.getParent() != null) {
            closeAdFreeToast();
        }

        currentOrientation = newConfig.orientation;
    }

    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.BACK;
    }

    /**
     * Reports how the video was left, using the player's state at this moment; the position is
     * divided by 1000 to give seconds, so 65432 ms becomes 65. Returning true tells the caller the
     * back press is handled.
     */
    @Override
    protected boolean onBackPressedAndHandled() {
        AnalyticsUtility.gaVideoTerminate(getApplicationContext(), video,
                playerStatus,
                imaPlayer.adName,
                imaPlayer.getVideoType(),
                imaPlayer.videoSize,
                imaPlayer.getCompletionPercent(),
                (imaPlayer.getCurrentPosition() / 1000),
                imaPlayer.playlist);
        finish();

        return true;
    }

    /**
     * Gives the loaded video, or null in the standalone branch, as the current content.
     */
    @Override
    protected Content getCurrentContent() {
        return video;
    }

    public boolean arePrerollsDisabled() {
        return areAdsEnabled;
    }

    public void setArePrerollsDisabled(final boolean areAdsEnabled) {
        this.areAdsEnabled = areAdsEnabled;
    }

    /**
     * Both toolbars get a close icon whose click replays the current video. A tap on the up-next
     * view launches upNextVideo as continuous play at position 0, which becomes the label
     * "recommendedvideo|1".
     */
    public void initOverLay()
    {
        Toolbar toolbar = findViewById(R.id.initial_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new ToolbarClickListener(this));

        Toolbar infoTool = findViewById(R.id.info_toolbar);
        infoTool.setNavigationIcon(R.drawable.ic_close_white);
        infoTool.setNavigationOnClickListener(new ToolbarClickListener(this));
        appBarLayout = findViewById(R.id.app_bar);
        videoTitleToolbar=findViewById(R.id.video_title_toolbar);
        thumbnailOverlay=findViewById(R.id.thumbnail_overlay);
        upNextVideoList =  findViewById(R.id.next_up_video_list);
        overlayWrapper =  findViewById(R.id.video_overlay_container);
        upNextVideoView = findViewById(R.id.video_overlay);
        upNextVideoView.setOnClickListener(view -> playVideoFromRelatedVideoClick(upNextVideo,true,0,"click to play","user"));
    }

    /**
     * Requires relatedVideo to be non-empty, because get(0) throws otherwise. It takes the first
     * entry as up next, lists the rest, swaps the player for the overlay and starts the countdown.
     * With 3 results, 1 becomes up next and 2 are listed. Each call registers another offset
     * listener on the app bar.
     */
    public void createOverLay() {
        upNextVideo = relatedVideo.get(0);
        videoTitleToolbar.setText(upNextVideo.getHeadline());
        overlayWrapper.setVisibility(View.VISIBLE);
        upNextVideoList.setVisibility(View.VISIBLE);
        upNextVideoView.setVisibility(View.VISIBLE);
        thumbnailOverlay.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);
        RelativeLayout counterAndProgress = findViewById(R.id.counter_and_progress);
        counterAndProgress.setVisibility(View.VISIBLE);
        relatedVideo.remove(0);
        ContinuousVideoListAdapter adapter = new ContinuousVideoListAdapter(relatedVideo, this);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        upNextVideoList.setLayoutManager(manager);
        upNextVideoList.setAdapter(adapter);
        /* Pause the countdown timer when the upNextVideoView is scrolled up */
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // An offset of 0 means the app bar is fully expanded, so the countdown runs; any other
            // offset pauses it.
            if (verticalOffset != 0) {
                pauseCounter();
            } else {
                resumeCounter();
            }
        });
        upNextVideoView.startCountDown();
    }

    /**
     * Cancels the countdown and resets the player; used before the overlay is rebuilt for a replay
     * and when the close toolbar is tapped.
     */
    public void resetOverlay() {
        upNextVideoView.cancel();
        imaPlayer.reset();
    }

    /**
     * Cancels only after completion, with the overlay visible and the counter visible, which is
     * the state in which the countdown is running.
     */
    private void pauseCounter() {
        if (videoComplete && overlayWrapper.getVisibility() == View.VISIBLE && upNextVideoView.counterAndProgress.getVisibility() == View.VISIBLE) {
            upNextVideoView.cancel();
        }
    }

    /**
     * Restarts only after completion, with the overlay visible and the counter GONE; resetProgress
     * runs first, so the countdown begins again from its start rather than from where it paused.
     */
    private void resumeCounter() {
        if (videoComplete && overlayWrapper.getVisibility()==View.VISIBLE && upNextVideoView.counterAndProgress.getVisibility()==View.GONE)
        {
            upNextVideoView.resetProgress();
            upNextVideoView.startCountDown();
        }
    }

    /**
     * position is zero-based, so 0 gives the label "recommendedvideo|1". status goes into
     * PLAYER_STATUS, and the playerStatus argument into ARG_VIDEO_START. setFlags replaces any
     * flags with CLEAR_TOP and addFlags then adds NEW_TASK. The player view is shown again after
     * the launch.
     */
    public void playVideoFromRelatedVideoClick(Video video, boolean isContinuousVideo ,int position,String status,String playerStatus) {
        videoType = ENDSLATE;
        imaPlayer.setIsReplay(false);
        final Intent intent = getExternalIntentForRelatedVideo(this, video, isContinuousVideo,"recommendedvideo|" + (position + 1), status);
        intent.putExtra(ARG_VIDEO_START, playerStatus);
        intent.putExtra(ARG_PAGE_TYPE, PageType.VIDEO_ASSET.toString());
        intent.putExtra(ARG_PLAYER_TYPE, getPlayerType());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        overlayWrapper.setVisibility(View.GONE);

        playerView.setVisibility(View.VISIBLE);
    }

    /**
     * Records this video as viewed and sends the full viewed list as notIds, so videos already
     * watched are excluded from the results.
     */
    public void requestRelatedVideo(Video video) {
        //cancel current request, if any
        if (request != null) {
            request.cancel();
        }

        final List<String> allViewedVideoIds = PreferencesManager.addViewedVideoContentId(this, video.getId());
        final String path = buildRelatedVideoPath(video, allViewedVideoIds);
        // No classification means no path, and then no request is made and relatedVideo stays as
        // it was.
        if(path != null){
            final String url = "https://" + website + "/" + path;
            request = NewsContent.loadRelatedVideo(url, new RelatedVideoRequestListener(this));
        }
    }

    /**
     * Only the classification levels that are present become filters. The LinkedHashMap keeps
     * insertion order, so UrlProducer.appendParameters appends the parameters in the order they
     * are put, after relatedVideoUrlBase/siteCode/.
     */
    private String buildRelatedVideoPath(Video video, List<String> allViewedVideoIds) {
        Classification classification = video.getClassification();
        if(classification == null){
            return null;
        }

        final Map<String, String> parameters = new LinkedHashMap<>();

        if(classification.getSection() != null){
            parameters.put("sections", classification.getSection());
        }

        if(classification.getSubsection() != null){
            parameters.put("subsections", classification.getSubsection());
        }

        if(classification.getTopic() != null){
            parameters.put("topics", classification.getTopic());
        }

        if(classification.getSubtopic() != null){
            parameters.put("subtopics", classification.getSubtopic());
        }

        parameters.put("site-code", siteCode);
        // Asks for at most 3 results, backfilled, no older than 60 days and at most 180 in length,
        // sorted by page views.
        parameters.put("size", "3");
        parameters.put("notIds", String.join(",",allViewedVideoIds));
        parameters.put("backfill", "true");
        parameters.put("noOlderThan", "60d");

        // Sort results by page views.
        parameters.put("sortByPageViews", "true");
        // Max length
        parameters.put("maxVideoLength", "180");

        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(relatedVideoUrlBase).append('/').append(siteCode).append('/');
        return UrlProducer.appendParameters(stringBuilder, parameters);
    }

    /**
     * An empty list is ignored, which leaves relatedVideo null, and completion then closes the
     * activity. The countdown's onFinish plays upNextVideo, which createOverLay sets; the
     * countdown itself starts only there.
     */
    private void updateUpNext(List<Video> videos) {
        if(!videos.isEmpty()){
            upNextVideoView.setData(videos.get(0), relatedVideoCountdown, new CounterListener() {
                @Override
                public void onTick(long tick) {

                }

                @Override
                public void onFinish() {
                    playVideoFromRelatedVideoClick(upNextVideo, true, 0,"continuous", "auto-continuous");
                }
            });

            relatedVideo = videos;
        }
    }

    /**
     * Called by the player when playback starts. It may show the ad-free toast over the player,
     * then records the video as viewed and updates the reader's section profile with it.
     */
    @Override
    public void onVideoStarted() {
        if (PreferencesManager.shouldDisplayAdFreeToast(this)) {
            showAdFreeToast(playerView.getOverlayFrameLayout(), "video");
        }

        //track the viewed video
        RealmDb.trackViewedContent(video.getId());

        //update taxonomy
        ReaderProfileRepositoryOld.updateSectionsProfile(video, this);
    }

    /**
     * A null intent is skipped. SAME_ACTIVITY is forced to false before the launch.
     */
    private void executeNavigationIntent(Intent intent) {
        if (intent == null) return;
        intent.putExtra(StringTags.SAME_ACTIVITY, false);
        startActivity(intent);
    }

    /**
     * Opens targetClass with nextSection under SECTION and currentSection under MODULE_NAME.
     */
    private Intent buildStandardIntent(String nextSection, String currentSection, Class<?> targetClass) {
        Intent cleanupIntent = new Intent(getApplicationContext(), targetClass);
        return addModuleExtras(cleanupIntent, nextSection, currentSection);
    }

    private Intent addModuleExtras(Intent intent, String nextSection, String currentSection) {
        intent.putExtra(StringTags.SECTION, nextSection);
        intent.putExtra(StringTags.MODULE_NAME, currentSection);
        return intent;
    }

    /**
     * A change in ad-free access closes the toast.
     */
    @Override
    public void adFreeAccessStateChanged()
    {
        closeAdFreeToast();
    }

    @Override
    protected boolean getSmallNormalPortraitOnly() {
        return false;
    }

    /**
     * Pauses playback while the ad-free dialog is open; closing the dialog does nothing, so
     * playback stays paused.
     */
    @Override
    public void onAdFreeDialogOpen() {
        imaPlayer.setPlayPause(false);
    }

    @Override
    public void onAdFreeDialogClosed() {}

    /**
     * Second stage of the related-video lookup: it holds the activity through a WeakReference so a
     * pending request does not keep it alive, and it drops the response once the activity is gone
     * or destroyed.
     */
    private static class RelatedVideoListener implements ContentRetrievalListener<List<Content>> {
        private final WeakReference<ActivityVideo> ref;
        public RelatedVideoListener(ActivityVideo activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void onResponse(@NonNull List<Content> contentList) {
            final ActivityVideo activity = ref.get();
            if(activity != null && !activity.isDestroyed()) {
                /* Keep only the Video entries of the loaded content list. */
                final List<Video> videos = new ArrayList<>(contentList.size());
                for (Content content : contentList) {
                    if (content instanceof Video) {
                        videos.add((Video)content);
                    }
                }
                activity.updateUpNext(videos);
            }
        }

        /**
         * Errors are ignored, so relatedVideo keeps its previous value.
         */
        @Override
        public void onError(@Nullable Exception e) {

        }
    }

    /**
     * First stage: it collects the ids of the related videos, in response order, and loads their
     * full contents with STRICT_FRESHNESS, passing the result to RelatedVideoListener.
     */
    private static class RelatedVideoRequestListener implements ContentRetrievalListener<List<RelatedVideo>> {
        private final WeakReference<ActivityVideo> ref;
        RelatedVideoRequestListener(ActivityVideo activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void onResponse(@NonNull List<RelatedVideo> relatedVideoList) {
            final ActivityVideo context = ref.get();
            if(context != null && !context.isDestroyed()) {
                /* Load the full contents of the related videos by their ids. */
                final List<String> videoIds = new ArrayList<>(relatedVideoList.size());
                for (final RelatedVideo relatedVideo : relatedVideoList) {
                    videoIds.add(relatedVideo.getId());
                }
                ContentApiKt.loadContentsList(
                        ApiEnvironmentManager.isProduction(context),
                        videoIds,
                        context.siteCode,
                        ContentRetriever.CachePolicy.STRICT_FRESHNESS,
                        new RelatedVideoListener(context)
                );
            }
        }

        @Override
        public void onError(@Nullable final Exception e) {
            /* No op. */
        }
    }

    /**
     * Inner class, so onClick reads and writes the activity's fields directly. A tap replays the
     * current video: it sets a new completion callback, resets the overlay and player, and brings
     * the player view back.
     */
    private class ToolbarClickListener implements View.OnClickListener
    {
        WeakReference<ActivityVideo> ref;
        public ToolbarClickListener(ActivityVideo activity)
        {
            ref = new WeakReference<>(activity);
        }
        @Override
        public void onClick(View v) {

            imaPlayer.setIsReplay(true);
            // Unlike the callback set in onCreate, this one needs a non-empty list and a user
            // without the AdFree feature to show the overlay again; otherwise the activity closes.
            imaPlayer.setCompleteCallback(() -> {
                videoComplete = true;
                if (relatedVideo != null && !relatedVideo.isEmpty() && !SubscriptionManager.hasFeatureAccess(getApplicationContext(), SubscriptionFeature.AdFree.getId())) {
                    if (imaPlayer.isReplay()) {
                        resetOverlay();
                    }
                    createOverLay();
                } else {
                    finish();
                }
            });
            resetOverlay();
            overlayWrapper.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            upNextVideoView.resetProgress();
        }
    }
}
