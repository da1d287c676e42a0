/*
 * Shows a video playlist: it loads a playlist by id, builds ad parameters, places the playlist
 * fragment in the container for the current orientation and plays one video at a time in an
 * ImaPlayer. The static intent factories fill the extras that onCreate reads, and onCreate then
 * calls continueWithAssets, which either starts a by-id load whose VideoPlaylistRetriever callback
 * fills currentPlaylist or proceeds directly when a playlist is already set. setCurrentVideo is
 * the hub: it picks the video, zeroes its position, reports analytics, animates the info panel and
 * calls displayCurrentVideo, which replaces the player. The player's completion callback calls
 * setCurrentVideo with the next id, wrapping to the first video, so playback continues through the
 * list. The lifecycle methods pause, save and release the player, and cancel or restart the
 * pending load.
 */
package com.alravik.android.news.features.videoplaylist;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.media3.ui.PlayerView;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.common.ui.view.InlineErrorView;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.imaPlayer.ImaPlayer;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.ContentActivity;
import com.alravik.android.news.features.base.OmnitureCategory;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.videoplaylist.videoPlaylistStates.VideoPlaylistLayoutContext;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.ParselyUtility;
import com.alravik.android.utils.StringTags;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The VideoPlaylistTracker methods below expose the current video, the playlist and the list
 * scroll position, and let a caller switch videos through setCurrentVideo.
 */
public class ActivityVideoPlaylist extends ContentActivity implements VideoPlaylistTracker {

    private static String LOG_TAG = ActivityVideoPlaylist.class.getSimpleName();

    /**
     * Used both as the default player video type and as the VIDEO_TYPE extra written by the front,
     * deep-link and by-id factories.
     */
    private static final String PLAYLIST = "playlist";
    /**
     * Every intent factory puts the video type in the intent; onCreate reads it from there for
     * this activity's players.
     */
    private String playerVideoType = PLAYLIST;
    private static String CONTENT_PAUSED = ActivityVideo.class.getCanonicalName() + "_CONTENT_PAUSED";
    /**
     * Passed as the ad position to both getPrerollAd and getFullAdId, so the preroll tag and the
     * prebid ad unit id refer to the same slot.
     */
    private static String AD_POSITION = "preroll";

    /**
     * playlistScrollPosition is stored for the list through setScrollPosition and survives
     * recreation through the saved state; frontPosition comes from the POSITION_INDEX extra and is
     * -1 when that extra is absent.
     */
    private int playlistScrollPosition, frontPosition;
    /**
     * Holds the last known player position; a value above zero makes displayCurrentVideo drop the
     * preroll tag and hand this position to the new player.
     */
    private long savedVideoPosition;
    /**
     * videoPlaylistId is always held as a String, whatever type the extra had; exclusions is the
     * comma-joined list built by getExternalIntent.
     */
    private String videoPlaylistId, exclusions;
    /**
     * Null on a fresh launch; a null id makes getVideoFromId fall back to the first video in the
     * playlist.
     */
    public String savedVideoId;

    public Video currentVideo;
    public ImaPlayer videoPlayer;
    public CancelableRequest request;
    private PlayerView playerView;

    private TextView playlistName, videoTitle, videoLength, videoDescription;
    private View videoInfo, videoDetails, descriptionScrollView, arrowIcon, descriptionGradient,
            articleFeedLoadScreen, progressBar;
    /**
     * Flipped only when an expand or collapse animation ends, so during the animation it still
     * describes the starting state.
     */
    boolean isExpanded = false;

    private AlphaAnimation progressFadeOut;
    private Animation inAnimationVideoInfo, inAnimationArrow, outAnimationVideoInfo;

    public VideoPlaylistLayoutContext videoPlaylistStateManager;

    private FragmentVideoPlaylist fragmentVideoPlaylist;

    private VideoPlaylist currentPlaylist;
    public AdParams adParams;
    private InlineErrorView viewGroupInlineError;


    String category = "";
    String section = "";

    /**
     * True on a fresh launch; this class only restores it and writes it back to the saved state.
     */
    private boolean isFirstVideo = true;

    @Override
    protected Content getCurrentContent() {
        return currentPlaylist;
    }

    /**
     * Merges the caller's exclusions with the playlist's own in a LinkedHashSet, which keeps
     * first-seen order and drops duplicates. For example, migrated [a, b] and playlist [b, c] give
     * the set a, b, c, which commaDelimit then joins. All the extras that onCreate,
     * continueWithAssets and getPageType read are written here, and the NEW_TASK flag allows a
     * start from a non-activity context.
     */
    private static Intent getExternalIntent(Context context, VideoPlaylist videoPlaylist, String departingSection,
                                            OmnitureCategory category, int position, String publication,
                                            String frontAssignment, List<String> migratedExclusions, AdUtility.PageType pageType,
                                            String videoType) {
        Set<String> exclusions = new LinkedHashSet<>();
        if (migratedExclusions != null) exclusions.addAll(migratedExclusions);
        if (videoPlaylist.getExclusions() != null) exclusions.addAll(videoPlaylist.getExclusions());

        String exclusionString = GeneralUtilities.commaDelimit(exclusions.toArray(new String[0]));

        Intent intent = new Intent(context, ActivityVideoPlaylist.class);
        intent.putExtra(StringTags.SECTION, departingSection);
        intent.putExtra("CATEGORY", category.getCanonicalName());
        intent.putExtra(StringTags.POSITION_INDEX, position);
        intent.putExtra("PUBLICATION", publication);
        intent.putExtra(StringTags.VIDEO_PLAYLIST_ID, videoPlaylist.getId());
        intent.putExtra("FRONT_ASSIGNMENT", frontAssignment);
        intent.putExtra("EXCLUSIONS", exclusionString);
        intent.putExtra("PAGE_TYPE", pageType);
        intent.putExtra("VIDEO_TYPE", videoType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Used for a playlist embedded in a story: there is no front position (-1), the page type is
     * STORY, the caller's video type is kept, and the caller's exclusions are merged with the
     * playlist's.
     */
    public static Intent getExternalIntentForContent(Context context, VideoPlaylist videoPlaylist,
                                                     String departingSection, String videoType, String publication, List<String> exclusions) {
        return getExternalIntent(context, videoPlaylist, departingSection, OmnitureCategory.PLAYLISTVIDEOEMBEDDED, -1,
                null, publication, exclusions, AdUtility.PageType.STORY, videoType);
    }

    /**
     * Used for a playlist opened from a front: it records the list position and front assignment
     * and always uses the PLAYLIST video type with the VIDEO_ASSET page type.
     */
    public static Intent getExternalIntentForFront(Context context, VideoPlaylist videoPlaylist,
                                                   String departingSection, int position, String publication, String frontAssignment) {
        return getExternalIntent(context, videoPlaylist, departingSection, OmnitureCategory.PLAYLISTVIDEO, position,
                publication, frontAssignment, null, AdUtility.PageType.VIDEO_ASSET, PLAYLIST);
    }

    /**
     * Used for a deep link: there is no section or position and the front assignment is empty;
     * only the playlist's own exclusions are included.
     */
    public static Intent getExternalIntentForDeepLink(Context context, VideoPlaylist videoPlaylist) {
        return getExternalIntent(context, videoPlaylist, null, OmnitureCategory.PLAYLISTVIDEO, -1, null, "", null,
                AdUtility.PageType.VIDEO_ASSET, PLAYLIST);
    }

    /**
     * Only the playlist id and video type extras are set, so getPageType falls back to VIDEO_ASSET
     * and the other extras read in onCreate are absent.
     */
    public static Intent getIntent(Context context, long videoPlaylistId) {
        Intent intent = new Intent(context, ActivityVideoPlaylist.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id is put as a long here, whereas the other factories store the result of getId;
        // onCreate reads either form through bundle.get and String.valueOf.
        intent.putExtra(StringTags.VIDEO_PLAYLIST_ID, videoPlaylistId);
        intent.putExtra("VIDEO_TYPE", PLAYLIST);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_playlist_layout);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // The tablet flag comes from a resource boolean and is passed to
        // VideoPlaylistLayoutContext, which chooses the layout states.
        boolean isPhone = !getResources().getBoolean(R.bool.isTablet);

        // The info panel and the arrow get separate animation instances, so each can run and carry
        // its own listener.
        inAnimationVideoInfo = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
        inAnimationArrow = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
        outAnimationVideoInfo = AnimationUtils.loadAnimation(this, R.anim.slide_out_from_top);

        // After recreation every value read from bundle comes from the saved state, which holds
        // only the keys written in onSaveInstanceState; category, section, exclusions and front
        // position are therefore read from the intent extras.
        Bundle bundle = savedInstanceState;
        if (bundle == null) bundle = getIntent().getExtras();

        // bundle.get accepts both the long put by getIntent and a String id; for example a long 42
        // becomes "42", and a missing key stays null.
        Object playlistIdValue = bundle.get(StringTags.VIDEO_PLAYLIST_ID);
        videoPlaylistId = playlistIdValue == null ? null : String.valueOf(playlistIdValue);
        // The video type is always read from the intent, even after recreation, because
        // onSaveInstanceState does not save it.
        String extraVideoType = getIntent().getStringExtra("VIDEO_TYPE");
        playerVideoType = extraVideoType != null ? extraVideoType : PLAYLIST;

        savedVideoId = (savedInstanceState == null) ? null : savedInstanceState.getString(StringTags.VIDEO_ID);
        // The saved position was narrowed to int in onSaveInstanceState and is widened back to
        // long here.
        savedVideoPosition = (savedInstanceState == null) ? 0 : savedInstanceState.getInt(StringTags.VIDEO_POSITION);
        playlistScrollPosition = (savedInstanceState == null) ? 0
                                                              : savedInstanceState.getInt(StringTags.VIDEOPLAYLIST_SCROLL_POSITION);
        // Reads as true on a fresh launch; after recreation it takes whatever value was saved.
        isFirstVideo = savedInstanceState == null || savedInstanceState.getBoolean(StringTags.FROM_INITIAL_LAUNCH);

        Bundle extras = getIntent().getExtras();
        // getExtras is used without a null check; every factory above writes at least the id and
        // video type extras, so a launch through them always has extras.
        exclusions = extras.getString("EXCLUSIONS");

        category = extras.getString("CATEGORY");
        section = extras.getString(StringTags.SECTION);
        // Defaults to -1 when the extra is missing, as it is for intents built by getIntent.
        frontPosition = extras.getInt(StringTags.POSITION_INDEX, -1);

        playlistName = (TextView) findViewById(R.id.playlist_name);
        videoTitle = (TextView) findViewById(R.id.video_title);
        videoLength = (TextView) findViewById(R.id.video_length);
        videoDescription = (TextView) findViewById(R.id.video_description);
        videoInfo = findViewById(R.id.video_info);
        videoDetails = findViewById(R.id.video_playlist_details);
        descriptionScrollView = findViewById(R.id.video_description_scroll_view);
        arrowIcon = findViewById(R.id.description_arrow_icon);
        descriptionGradient = findViewById(R.id.video_description_gradient);
        articleFeedLoadScreen = findViewById(R.id.load_screen);
        progressBar = findViewById(R.id.feed_loading_progress);

        viewGroupInlineError = (InlineErrorView) findViewById(R.id.viewGroupInlineError);
        playerView = (PlayerView) findViewById(R.id.player_view);

        // Created after every view lookup because it receives the activity and the phone flag.
        videoPlaylistStateManager = new VideoPlaylistLayoutContext(this, isPhone);

        //If asset videos were not included with the prefetched content
        if (currentPlaylist != null && currentPlaylist.getAssetVideos().size() == 0) {
            // The listener keeps both bundles so that, once the assets are filled in,
            // continueWithAssets can carry on with the same source of extras.
            boolean production = ApiEnvironmentManager.isProduction(getApplicationContext());
            ContentRetrievalListener<Content> retrievalListener
                    = new ActivityVideoPlaylist.VideoPlaylistPopulateListener(savedInstanceState, bundle, this);

            ContentApiKt.populateContent(production, currentPlaylist, currentPlaylist.getSiteCode(),
                    ContentRetriever.CachePolicy.PREFER_FRESH, retrievalListener);
        } else {
            // With no playlist yet, this branch starts the by-id load.
            continueWithAssets(bundle);
        }
    }

    /**
     * Takes one of two routes. Without a playlist it starts the by-id load and stores the request
     * so onStop can cancel it, and the rest of the setup happens in
     * VideoPlaylistRetriever.onResponse. With a playlist it builds the ad params, places the
     * fragment, selects a video, and fades out the load screen.
     */
    private void continueWithAssets(Bundle bundle) {

        if (currentPlaylist == null) {
            boolean production = ApiEnvironmentManager.isProduction(getApplicationContext());
            ContentRetrievalListener<Content> retrievalListener = new ActivityVideoPlaylist.VideoPlaylistRetriever(this);

            // The bundle argument is not read on this branch; the load depends only on
            // videoPlaylistId and the environment flag.
            request = ContentApiKt.loadContent(production, videoPlaylistId, ContentApiKt.getDefaultSiteCode(),
                    ContentRetriever.CachePolicy.PREFER_FRESH, 300000L,
                    true, true, retrievalListener);
        } else {
            // Here the ad params get the "user" trigger string and the front assignment from the
            // bundle, while the retriever path passes "auto-continuous" and an empty assignment.
            adParams = Utils.buildAdParamsForVideoPlaylist(
                    this,
                    currentPlaylist,
                    bundle.getString("FRONT_ASSIGNMENT", ""),
                    exclusions,
                    getPageType(),
                    "user");

            setPlaylistFragment(getResources().getConfiguration());
            if(savedVideoId == null){
                // The playlist's own id is passed, so unless a video shares that id,
                // getVideoFromId falls back to the first video.
                setCurrentVideo(currentPlaylist.getId());
            }
            else setCurrentVideo(savedVideoId);
            // The load screen fades out over 500 ms and is then marked GONE so it no longer covers
            // the player.
            progressFadeOut = new AlphaAnimation(1.0f, 0.0f);
            progressFadeOut.setDuration(500);
            articleFeedLoadScreen.startAnimation(progressFadeOut);
            articleFeedLoadScreen.setVisibility(View.GONE);
        }
    }


    /**
     * Combines the app-level ads configuration and site code with the ad unit id and cst of the
     * current video.
     */
    private ImaPlayer.VideoPrebidConfig buildVideoPrebidConfig(String videoAdUnitId, String cst) {

        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(this);

        return new ImaPlayer.VideoPrebidConfig(appConfig.getAds(), videoAdUnitId, appConfig.getSiteCode(), cst);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout changes on rotation are handled by the state manager.
        videoPlaylistStateManager.rotate(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback and records the position, so onSaveInstanceState and a later
        // displayCurrentVideo can resume from it.
        if (videoPlayer != null) {
            videoPlayer.setPlayPause(false);
            savedVideoPosition = videoPlayer.getCurrentPosition();
        }
        ParselyUtility.INSTANCE.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the initial by-id load; onStart loads again if no playlist has arrived.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the superclass teardown runs.
        if(videoPlayer != null)
            videoPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After onCreate this is usually skipped because the request was already stored; it only
        // reloads when a request was cancelled by onStop and no playlist has arrived. The intent
        // extras are passed, but the null-playlist branch of continueWithAssets does not read
        // them.
        if (request == null && currentPlaylist == null) {
            continueWithAssets(getIntent().getExtras());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new fragment instance replaces the previous one on every resume once a playlist is
        // loaded.
        setPlaylistFragment(getResources().getConfiguration());
        if (videoPlayer != null) {
            // resumeAd is called on the existing player; playback itself is not restarted here.
            videoPlayer.resumeAd();
        }
        ParselyUtility.INSTANCE.trackPageView(currentVideo);

        // The current content for analytics is updated only when a video is selected, while the
        // page view call above runs even when currentVideo is null.
        if (currentVideo != null) {
            AnalyticsUtility.setCurrentContent(currentVideo);
        }
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        // Refreshes the position from a live player, since a pause may not have happened yet.
        if (videoPlayer != null) savedVideoPosition = videoPlayer.getCurrentPosition();
        outState.putString(StringTags.VIDEO_PLAYLIST_ID, videoPlaylistId);
        if (currentVideo != null) outState.putString(StringTags.VIDEO_ID, currentVideo.getId());
        // The position is narrowed to int, so a long value above Integer.MAX_VALUE would not
        // survive recreation.
        outState.putInt(StringTags.VIDEO_POSITION, (int) savedVideoPosition);
        outState.putInt(StringTags.VIDEOPLAYLIST_SCROLL_POSITION, playlistScrollPosition);
        outState.putBoolean(StringTags.FROM_INITIAL_LAUNCH, isFirstVideo);
    }

    @Override
    protected void onUp() {
        // The state manager gets the first chance to handle up navigation; the default up behavior
        // runs only when it returns false.
        if (!videoPlaylistStateManager.onUp()) {
            super.onUp();
        }
    }

    @Override
    protected boolean onBackPressedAndHandled() {
        // The terminate event is sent on every back press while a player and a video exist, even
        // when the state manager then consumes the press. The current position is divided by 1000
        // before it is reported.
        if (videoPlayer != null && currentVideo != null) {
            AnalyticsUtility.gaVideoTerminate(getApplicationContext(), currentVideo, videoPlayer.playerStatus,
                    videoPlayer.adName, videoPlayer.getVideoType(), videoPlayer.videoSize,
                    videoPlayer.getCompletionPercent(), videoPlayer.getCurrentPosition() / 1000, videoPlayer.playlist);
        }
        // The superclass handler runs only when the state manager does not handle the press.
        return videoPlaylistStateManager.onBack() || super.onBackPressedAndHandled();
    }

    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.BACK;
    }

    @Override
    public void setScrollPosition(int newPosition) {
        // Only stores the value, which onSaveInstanceState later saves.
        playlistScrollPosition = newPosition;
    }

    @Override
    public int getScrollPosition() {
        return playlistScrollPosition;
    }

    @Override
    public String getCurrentVideoId() {
        // Requires a selected video; the field is null until setCurrentVideo has run.
        return currentVideo.getId();
    }

    @Override
    public Video getCurrentVideo() {
        return currentVideo;
    }

    @Override
    public void setCurrentVideo(String videoId) {
        // TODO Possible NPE if currentPlaylist is null - create an empty list if that's the case?
        currentVideo = getVideoFromId(currentPlaylist.getAssetVideos(), videoId);
        // Each selection starts the chosen video from position zero, so displayCurrentVideo below
        // sees no saved position and keeps the preroll tag.
        resetVideoPosition();
        ParselyUtility.INSTANCE.trackPageView(currentVideo);
        AnalyticsUtility.setCurrentContent(currentVideo);
        // The fragment may not exist yet, so the highlight is skipped when it is null.
        if (fragmentVideoPlaylist != null) fragmentVideoPlaylist.highlightVideo(currentVideo);
        // Each call replaces the listener of the shared out-animation. When the panel has slid
        // out, the texts are updated for the new video and the panel slides back in.
        outAnimationVideoInfo.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                String playlistNameString = "";
                // The headline is shown in upper case, and the playlist name is left empty when
                // there is no playlist.
                if (currentPlaylist != null) playlistNameString = currentPlaylist.getHeadline().toUpperCase();
                playlistName.setText(playlistNameString);
                videoTitle.setText(currentVideo.getHeadline());
                videoLength.setText(currentVideo.getLength());
                // Removing the line limit lets getLineCount measure the full description once the
                // in-animation ends.
                videoDescription.setMaxLines(Integer.MAX_VALUE);
                videoDescription.setText(currentVideo.getShortDescription());
                descriptionScrollView.scrollTo(0, 0);
                descriptionGradient.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.GONE);
                inAnimationVideoInfo.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Shows the arrow when the full text is at least as tall as the scroll
                        // viewport; for example 6 lines of 40 px give 240, and 240 ≥ 200 shows the
                        // arrow, while shorter text hides the gradient instead.
                        if (videoDescription.getLineCount() * videoDescription.getLineHeight() >= descriptionScrollView.getHeight()) {
                            arrowIcon.setVisibility(View.VISIBLE);
                            arrowIcon.startAnimation(inAnimationArrow);
                        } else {
                            descriptionGradient.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                videoInfo.startAnimation(inAnimationVideoInfo);
            }
        });
        // The player is replaced right away by displayCurrentVideo; it does not wait for the slide
        // animations to finish.
        videoInfo.startAnimation(outAnimationVideoInfo);
        displayCurrentVideo();
    }

    @Override
    public VideoPlaylist getVideoPlaylist() {
        return currentPlaylist;
    }

    @Override
    public void resetCurrentPosition() {
        // Stops the player first and then clears both stored positions.
        if (videoPlayer != null) videoPlayer.stop();
        resetVideoPosition();
    }

    private void resetVideoPosition() {
        // Zeroes both the player's own position field and the activity copy, so neither can resume
        // the previous video.
        if (videoPlayer != null) videoPlayer.currentPosition = 0L;
        savedVideoPosition = 0;
    }

    /**
     * Uses indexOf, which relies on equals. For a list of 3 videos, index 1 gives 1 < 2 and
     * returns true, and index 2 returns false. A video not in the list gives -1 and so returns
     * true for any non-empty list, which makes getNextVideo return index 0; an empty list gives -1
     * < -1, which is false.
     */
    public static boolean hasNextVideo(List<? extends Asset> videoPlaylist, Video currentVideo) {
        return videoPlaylist.indexOf(currentVideo) < videoPlaylist.size() - 1;
    }

    /**
     * Callers must check hasNextVideo first, since get(nextIndex) throws past the end. The result
     * is looked up again by id, so the first video carrying that id is returned.
     */
    public static Video getNextVideo(List<? extends Asset> videoPlaylist, Video currentVideo) {
        int nextIndex = videoPlaylist.indexOf(currentVideo) + 1;
        return getVideoFromId(videoPlaylist, videoPlaylist.get(nextIndex).getId());
    }

    /**
     * A linear search that casts every asset to Video. A null or unknown id falls through to the
     * first element, and an empty list makes get(0) throw.
     */
    public static Video getVideoFromId(List<? extends Asset> videoPlaylist, String videoId) {
        for (int i = 0; i < videoPlaylist.size(); i++) {
            Video video = (Video) videoPlaylist.get(i);
            if (video.getId().equals(videoId)) {
                return video;
            }
        }
        return (Video) videoPlaylist.get(0);
    }

    /**
     * The state manager changes the layout first, and the resize event is then reported only when
     * a player exists.
     */
    private void toggleFullscreen() {
        videoPlaylistStateManager.enlargeClicked();
        if (videoPlayer != null) {
            AnalyticsUtility.gaVideoResize(getApplicationContext(), currentVideo, videoPlayer.playerStatus,
                    videoPlayer.adName, videoPlayer.getVideoType(), videoPlayer.videoSize, currentPlaylist);
        }
    }

    /**
     * Ads are on only when the user lacks ad-free access and the playlist allows ads;
     * currentPlaylist must be non-null here.
     */
    public void displayCurrentVideo() {
        boolean adsEnabled = !SubscriptionManager.hasFeatureAccess(getApplicationContext(),
                SubscriptionFeature.AdFree.getId()) && currentPlaylist.areAdsEnabled();
        displayCurrentVideo(adsEnabled);
    }

    public void displayCurrentVideo(boolean adsEnabled) {
        // Without a URL, no player is created and any existing player keeps its state.
        String videoUrl = Utils.extractVideoUrl(currentVideo);
        if (videoUrl == null || videoUrl.equals("")) {
            return;
        }

        String adTag = "";
        if (adsEnabled) {
            // adConfig is not declared in this class and comes from a superclass.
            adTag = AdUtility.getPrerollAd(getApplicationContext(), adConfig, currentVideo.getCst(), AD_POSITION,
                    adParams);
        }

        AnalyticsUtility.trackVideoFromPlaylist(getApplicationContext(), currentPlaylist, currentVideo);

        // A resumed video (position above zero) drops the preroll tag, even when ads are enabled.
        if(savedVideoPosition > 0) adTag = "";
        String prerollAdId = AdUtility.getFullAdId(getApplicationContext(), adConfig, AD_POSITION, currentVideo.getCst());

        // The display size in pixels is passed to the player as its width and height.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        ImaPlayer.VideoPrebidConfig prebidConfig = buildVideoPrebidConfig(prerollAdId, currentVideo.getCst());

        // The previous player is released once this call returns: it may be running its own
        // completion callback, which still reports on that player afterwards.
        final ImaPlayer previousPlayer = videoPlayer;
        if (previousPlayer != null) playerView.post(previousPlayer::release);
        // A new player is built for every video, using the video type taken from the intent in
        // onCreate.
        videoPlayer = new ImaPlayer(
                this,
                playerVideoType,
                size.x,
                size.y,
                getResources().getBoolean(R.bool.isUsat),
                getResources().getString(R.string.comscore_c3_value),
                getResources().getString(R.string.app_name),
                ApplicationConfiguration.getAppConfig(getApplicationContext()).getWebsite(),
                prebidConfig
        );

        videoPlayer.setPageContentUrl(
                currentVideo != null
                    ? currentVideo.getUrl()
                    : "");

        // The setup callback reads the videoPlayer field when it runs, so it acts on whichever
        // player is current at that moment. The playlist and saved position are applied before
        // init, and the completion callback chains to the next video, which keeps playback going
        // through the list.
        videoPlayer.initializeAdSources(ApplicationConfiguration.getAdConfig(this).getA9slotUuidVideo(), adTag,
                () -> {
                    videoPlayer.setPlaylist(currentPlaylist);
                    videoPlayer.currentPosition = savedVideoPosition;

                    videoPlayer.init(playerView, currentVideo, false, true);

                    videoPlayer.setCompleteCallback(() -> setCurrentVideo(getNextVideoId()));

                    // Full-screen callback
                    videoPlayer.setFullscreen(newState -> toggleFullscreen());
                });

        // The click listener is set again on each display and also reads the field, so it always
        // toggles the current player's controls.
        findViewById(R.id.video_playlist_container).setOnClickListener(v -> {
             if (videoPlayer != null) videoPlayer.toggleControlVisibility();
        });
    }

    /**
     * Puts a new FragmentVideoPlaylist into the portrait or the landscape container, depending on
     * the given configuration, and does nothing before a playlist exists. A commit after the state
     * has been saved throws IllegalStateException, which is caught and logged.
     */
    public void setPlaylistFragment(Configuration newConfig) {
        try {
            if (currentPlaylist != null) {
                fragmentVideoPlaylist = FragmentVideoPlaylist.newInstance();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace((newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                                        ? R.id.playlist_container_portrait
                                        : R.id.playlist_container_landscape,
                                fragmentVideoPlaylist)
                        .commit();
            }
        } catch (IllegalStateException e) {
            Log.e(LOG_TAG, "e");
        }
    }

    /**
     * Animates videoDetails between the collapsed dimension and the description's natural height,
     * capped by the expanded dimension.
     */
    public void expandCollapseToggle() {
        int finalHeight, startHeight;

        int minHeight = getResources().getDimensionPixelSize(R.dimen.video_info_height);

        // The natural height is the panel height minus the scroll viewport plus the full
        // description height, with minHeight as a floor. For example, 300 − 120 + 400 = 580, so
        // with min 200 and max 500 expanding goes from 200 to 500.
        int finalMax = Math.max((videoInfo.getHeight() - descriptionScrollView.getHeight()) + videoDescription.getHeight(), minHeight);
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.video_info__expanded_height);

        if (isExpanded) {
            startHeight = finalMax < maxHeight ? finalMax : maxHeight;
            finalHeight = minHeight;
        } else {
            startHeight = minHeight;
            finalHeight = finalMax < maxHeight ? finalMax : maxHeight;

            // The tracking action is sent only when expanding.
            AnalyticsUtility.trackAction("playlistmoretext", getApplicationContext());
        }

        ExpandCollapseAnimation anim = new ExpandCollapseAnimation(videoDetails, startHeight, finalHeight, 300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The full description is restored when either animation starts, so the measured
                // height matches the text shown.
                videoDescription.setMaxLines(Integer.MAX_VALUE);
                videoDescription.setText(getCurrentVideo() != null ? getCurrentVideo().getShortDescription() : "");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isExpanded still holds the starting state here; the arrow points back down after
                // a collapse, and after an expand it turns 180 degrees around a pivot near its
                // top.
                if (isExpanded) {
                    arrowIcon.setRotation(0);
                } else {
                    arrowIcon.setPivotY(arrowIcon.getHeight() / 5.0f);
                    arrowIcon.setPivotX(arrowIcon.getHeight() / 2.0f);
                    arrowIcon.setRotation(180);
                }

                isExpanded = !isExpanded;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        videoDetails.startAnimation(anim);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_video_playlist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each item may be missing from the inflated menu, so each one is shown only when found;
        // the bookmark and share icons follow the toolbar color.
        final MenuItem bookmark = menu.findItem(R.id.menuButtonBookmark);
        final MenuItem textSize = menu.findItem(R.id.button_articleTextSize);
        final MenuItem shareVideo = menu.findItem(R.id.menuButtonShareVideo);
        final boolean isToolbarWhite = isActionBarWhite();

        if (bookmark != null) {
            bookmark.setVisible(true);
            updateFavoriteMenuItem(isToolbarWhite);
        }

        if (textSize != null) {
            textSize.setVisible(true);
        }

        if (shareVideo != null) {
            shareVideo.setVisible(true);
            Drawable shareDrawable = ContextCompat.getDrawable(getApplicationContext(),
                    isToolbarWhite ? R.drawable.ic_share_black : R.drawable.ic_share_white);
            shareVideo.setIcon(shareDrawable);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Sharing needs a loaded playlist, but the click is consumed either way.
        if (id == R.id.menuButtonShareVideo) {
            if (currentPlaylist != null) {
                startActivity(SharingUtility.createVideoShareIntent(getApplicationContext(), getCurrentVideo(),
                        ActivityShare.ShareFrom.ARTICLE_TOP, true));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showActionBar() {
        getSupportActionBar().show();
    }

    public void hideActionBar() {
        getSupportActionBar().hide();
    }

    public AdUtility.PageType getPageType() {
        // An intent built by getIntent has no PAGE_TYPE extra, so VIDEO_ASSET is returned.
        if (getIntent().getExtras().containsKey("PAGE_TYPE")) {
            return (AdUtility.PageType) getIntent().getExtras().getSerializable("PAGE_TYPE");
        } else {
            return AdUtility.PageType.VIDEO_ASSET;
        }
    }

    /**
     * Listener which is notified when a playlist has finished populating assets
     */
    private class VideoPlaylistPopulateListener implements ContentRetrievalListener<Content> {
        /**
         * onError goes through this weak reference, while onResponse uses the outer instance's
         * fields directly.
         */
        private WeakReference<ActivityVideoPlaylist> ref;
        private Bundle savedInstanceState, bundle;

        VideoPlaylistPopulateListener(Bundle savedInstanceState, Bundle bundle, ActivityVideoPlaylist act) {
            this.ref = new WeakReference<>(act);
            this.savedInstanceState = savedInstanceState;
            this.bundle = bundle;
        }

        @Override
        public void onResponse(Content content) {
            // The response is cast to VideoPlaylist without a type check, and the stored bundle is
            // then passed on to continueWithAssets.
            currentPlaylist = (VideoPlaylist) content;
            continueWithAssets(bundle);
        }

        @Override
        public void onError(Exception error) {
            // A collected activity leaves nothing to update, so the error is dropped.
            final ActivityVideoPlaylist act = ref.get();
            if (act == null) {
                return;
            }

            act.progressBar.setVisibility(View.GONE);
            act.viewGroupInlineError.setVisibility(View.VISIBLE);
            if (error instanceof UnknownHostException) {
                act.viewGroupInlineError.setErrorMessage(R.string.error_message_no_network);
            } else {
                act.viewGroupInlineError.setErrorMessage(R.string.unknown_network_error_message, R.color.text_dark);
            }
            // Retry uses the loadContent overload without a site code and hands the result to
            // VideoPlaylistRetriever, not to this listener. The returned request is not kept in
            // the request field, so onStop does not cancel it.
            act.viewGroupInlineError.configureButton(0, R.string.error_message_dialog_retry_button,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean production = ApiEnvironmentManager.isProduction(act.getApplicationContext());

                            ContentApiKt.loadContent(production, act.videoPlaylistId,
                                    ContentRetriever.CachePolicy.PREFER_FRESH, new VideoPlaylistRetriever(act));

                            act.progressBar.setVisibility(View.VISIBLE);
                            act.viewGroupInlineError.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Only a weak reference is held, so a late callback finds null once the activity has been
     * collected and does nothing.
     */
    private static class VideoPlaylistRetriever implements ContentRetrievalListener<Content> {
        private WeakReference<ActivityVideoPlaylist> ref;

        private VideoPlaylistRetriever(ActivityVideoPlaylist act) {
            ref = new WeakReference<>(act);
        }

        @Override
        public void onResponse(Content content) {
            ActivityVideoPlaylist act = ref.get();
            // A null response is ignored without showing the error view.
            if (act == null || content == null) {
                return;
            } else if (content instanceof VideoPlaylist && ((VideoPlaylist) content).getAssetVideos().isEmpty()) {
                // A playlist with no videos has nothing to play or to build ad params from, so it
                // gets the same error view as non-playlist content.
                onError(new IllegalStateException("Playlist has no videos"));
                return;
            } else if (content instanceof VideoPlaylist) {
                act.currentPlaylist = (VideoPlaylist) content;
            } else {
                onError(new ClassCastException(
                        "Expected VideoPlaylist, got " + content.getClass().getSimpleName()));
                return;
            }

            // Unlike continueWithAssets, this path passes an empty front assignment and the
            // "auto-continuous" trigger string.
            act.adParams = Utils.buildAdParamsForVideoPlaylist(
                    act,
                    act.currentPlaylist,
                    "",
                    act.exclusions,
                    act.getPageType(),
                    "auto-continuous");

            act.setPlaylistFragment(act.getResources().getConfiguration());
            // A null savedVideoId, as on a fresh launch, selects the first video through the
            // getVideoFromId fallback.
            act.setCurrentVideo(act.savedVideoId);
            act.progressFadeOut = new AlphaAnimation(1.0f, 0.0f);
            act.progressFadeOut.setDuration(500);
            act.articleFeedLoadScreen.startAnimation(act.progressFadeOut);
            act.articleFeedLoadScreen.setVisibility(View.GONE);

            // Playlist analytics are sent only when the intent carried a category; intents from
            // getIntent have none.
            if (act.currentPlaylist != null && act.category != null && !act.category.isEmpty()) {
                AnalyticsUtility.trackVideoPlaylist(act.getApplicationContext(), act.currentPlaylist, act.category,
                        act.section);
            }
        }

        @Override
        public void onError(Exception error) {
            final ActivityVideoPlaylist act = ref.get();
            if (act == null) {
                return;
            }

            // Hides the spinner and shows the inline error, with a network-specific message for
            // UnknownHostException and a generic message otherwise.
            act.progressBar.setVisibility(View.GONE);
            act.viewGroupInlineError.setVisibility(View.VISIBLE);
            if (error instanceof UnknownHostException) {
                act.viewGroupInlineError.setErrorMessage(R.string.error_message_no_network);
            } else {
                act.viewGroupInlineError.setErrorMessage(R.string.unknown_network_error_message, R.color.text_dark);
            }
            act.viewGroupInlineError.configureButton(0, R.string.error_message_dialog_retry_button,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean production = ApiEnvironmentManager.isProduction(act.getApplicationContext());

                            // Each retry creates a new retriever for the same activity, so a
                            // successful retry runs the full onResponse setup.
                            ContentApiKt.loadContent(production, act.videoPlaylistId,
                                    ContentRetriever.CachePolicy.PREFER_FRESH, new VideoPlaylistRetriever(act));

                            act.progressBar.setVisibility(View.VISIBLE);
                            act.viewGroupInlineError.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * For a list of 3 videos, the current video at index 0 or 1 yields the next id. At index 2 the
     * state manager is told that the list is complete and the first video's id is returned, so
     * playback starts again from the top.
     */
    private String getNextVideoId() {
        if (hasNextVideo(currentPlaylist.getAssetVideos(), currentVideo)) {
            return getNextVideo(currentPlaylist.getAssetVideos(), currentVideo).getId();
        } else {
            videoPlaylistStateManager.videoListComplete();
            return currentPlaylist.getAssetVideos().get(0).getId();
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    protected boolean getSmallNormalPortraitOnly() {
        return false;
    }
}
