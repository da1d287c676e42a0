/*
 * Plays an article video in a media3 ExoPlayer with IMA-inserted ads, its own overlay controls and
 * several analytics reports. Callers construct it and may call initializeAdSources, waiting for
 * A9RequestCallback while header-bid and Prebid targeting is appended to the ad tag. They then
 * call init, which builds the ads loader, data sources, player, media source and listeners. Player
 * and ad events update shared flags such as donePlaying, allAdsCompleted, noAdNotified and
 * newTrack, and these flags decide which completion, error, ad-state and start callbacks fire and
 * which comScore, ParselyUtility and app analytics calls are made. Overlay buttons call mute,
 * setPlayPause and the caption toggle, and a main-thread handler fades the controls out after a
 * timeout.
 */
package com.alravik.android.imaPlayer;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.ClippingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.comscore.streaming.StreamingAnalytics;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.ComScoreSidecarKt;
import com.alravik.android.ads.ConsentService;
import com.alravik.android.ads.prebid.PrebidManager;
import com.alravik.android.analytics.ComScoreTracker;
import com.alravik.android.configuration.entities.Ads;
import com.alravik.android.configuration.entities.PrebidAds;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.gup.entities.GupUser;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.utils.prefs.PreferencesManager;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.imaplayer.R;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.utils.FragmentAlertDialog;
import com.alravik.android.utils.ParselyUtility;
import com.alravik.android.utils.StringTags;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.prebid.mobile.InStreamVideoAdUnit;
import org.prebid.mobile.ResultCode;

public class ImaPlayer {
    /**
     * Action strings passed to analyticsService.videoMute so one report method can tell a mute
     * from an unmute.
     */
    private static final String MUTE_ACTION = "mute";
    private static final String UNMUTE_ACTION = "unmute";

    /**
     * Both factories are set by init and read by buildMediaSource and buildMediaSourceFactory, so
     * those builders only work after init has run at least once.
     */
    private DataSource.Factory manifestDataSourceFactory;
    private DataSource.Factory mediaDataSourceFactory;
    private ExoPlayer player;
    private ImaAdsLoader adsLoader;
    private String adUrl;
    private PlayerView playerView;
    private boolean isFadingOut;
    /**
     * Set when init runs and on each tracks-changed event; the STATE_READY branch of the player
     * listener acts only while it is true, then clears it, so that branch's reports run once per
     * new track set.
     */
    private boolean newTrack = false;
    private String contentUrl = "";
    private String pageContentUrl = "";
    /**
     * Length of the looping clip in preview mode; init turns it into microseconds, so the default
     * 5000 ms ends the clip at 5,000,000 µs.
     */
    private int previewDurationMs = 5000;
    /**
     * Tracks what the user last asked for, not what the player is doing; togglePlayPause flips it,
     * so with the initial true the first tap pauses.
     */
    private boolean shouldBePlaying = true;
    /**
     * Becomes true once content (not an ad) first reaches READY with a non-empty URL; the ad-ended
     * callback uses it to resume content analytics only when content was already prepared.
     */
    private boolean contentReady = false;
    private boolean isVidMuted = false;
    /**
     * Position to restore: getCurrentPosition returns it when no player exists, and init seeks to
     * it when it is above zero.
     */
    public long currentPosition = 0;
    /**
     * Main-looper handler that runs the delayed FADE_OUT message posted by show.
     */
    private final Handler handler = new MessageHandler(this);
    private View tapForSound;
    private ImageButton pausePlayButton;
    private ImageButton muteButton;
    private ImageView enlargeButton;
    private ImageButton closedCaptionsButton;
    private FrameLayout playbackControlRootView;
    private ViewGroup view;
    public VideoPlaylist playlist;
    public String videoSize;
    private String videoType;
    private final Activity activity;
    private boolean isReplay;
    private Video video;
    private final Context context;
    private CompleteCallback completeCallback;
    private ErrorCallback errorCallback;
    private AdStateListener adStateListener;
    private VideoStartListener videoStartListener;
    private final boolean isUsat;
    private HashMap<String, String> contentMetaData = new HashMap<>();
    private HashMap<String, String> adMetaData = new HashMap<>();
    private boolean isPreview = false;
    private boolean isDisplayingMuteButton = false;
    public String adName;
    public String playerStatus = "click to play";
    private boolean videoPlayEventSent = false;
    /**
     * Caption state as the button shows it; each button click flips it after applying the matching
     * track selection.
     */
    private boolean closedCaptionsEnabled = true;
    /**
     * Makes the caption-track check in onTracksChanged run once per init; init resets it.
     */
    private boolean ccCheck = false;
    /**
     * Set when an ad is skipped or reaches its third quartile; where the code must choose between
     * errorCallback and completeCallback, it uses errorCallback only while this is false.
     */
    private boolean allAdsCompleted = false;
    private boolean adSkipped = false;
    /**
     * Stops adStateListener.onNoAd from firing more than once; an ad start or reset() clears it.
     */
    private boolean noAdNotified = false;
    /**
     * One-shot flag for the error fallback: onPlayerError sets it before re-running init, and init
     * clears it right after choosing the URL, so it affects only that single init.
     */
    private boolean useExtractedUrl = false;

    private static final String VERTICAL = "vertical";

    private static final int FADE_OUT = 1;
    private static final int DEFAULT_TIMEOUT_MS = 2000;
    private static final int FADE_OUT_DURATION_MS = 400;

    private static final String TAG = ImaPlayer.class.getName();
    private static final String ON_RESUME = "onResume()";
    private static final String ON_PLAY = "onPlay()";

    private final IAnalyticsService analyticsService;
    private final int playerWidth;
    private final int playerHeight;
    private final StreamingAnalytics comscoreStreamingTag;
    private final String comscoreC3;
    private final String appName;
    private final String website;
    private final VideoPrebidConfig videoPrebidConfig;
    private boolean adStarted;
    private final SubscriptionRepository subscriptionRepository;
    private boolean donePlaying;
    private boolean contentStarted;
    /**
     * Connect and read timeout for both HTTP data sources, read from preferences when the object
     * is built; an IMA timeout error raises the stored value, which only later instances pick up.
     */
    private final int videoLoadTimeout;
    /**
     * IMA error code that createImaAdsLoader compares against the ad event's errorCode field to
     * detect a load timeout.
     */
    private static final String ERROR_CODE_TIMEOUT = "402";

    public String getVideoType() {
        return videoType;
    }

    public long getCurrentPosition() {
        // During an ad, reports 0 so callers never see the ad's position as content progress; with
        // no player it falls back to the cached field.
        if (player != null && player.isPlayingAd()) {
            return 0;
        } else if (player == null) {
            return currentPosition;
        } else {
            return player.getCurrentPosition();
        }
    }

    public void setIsReplay(boolean isReplay) {
        this.isReplay = isReplay;
        // Replay restarts content from the start; the player must already exist when this is true.
        if (isReplay) {
            player.seekTo(0);
        }
    }

    public boolean isReplay() {
        return isReplay;
    }

    public void setDisplayingMuteButton(boolean displayingMuteButton, View tapForSound) {
        isDisplayingMuteButton = displayingMuteButton;
        this.tapForSound = tapForSound;
    }

    public void setPreviewTime(int previewDurationMs) {
        this.previewDurationMs = previewDurationMs;
    }

    /**
     * Swaps the main controls for the preview control and keeps the controller up: a show timeout
     * of 0 and no hide-on-touch keep it visible until hidePreviewControl restores the defaults.
     */
    public void showPreviewControl(View.OnClickListener onClickListener) {
        playerView.findViewById(R.id.main_controls).setVisibility(View.GONE);
        playerView.findViewById(R.id.preview_control).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.preview_control).setOnClickListener(onClickListener);
        playerView.setControllerShowTimeoutMs(0);
        playerView.setControllerHideOnTouch(false);
        playerView.showController();
    }

    public void hidePreviewControl() {
        playerView.findViewById(R.id.main_controls).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.preview_control).setVisibility(View.GONE);
        // Restores the 2000 ms auto-hide and hide-on-touch that showPreviewControl turned off.
        playerView.setControllerShowTimeoutMs(DEFAULT_TIMEOUT_MS);
        playerView.setControllerHideOnTouch(true);
    }

    public void mute() {
        // Volume 0 silences the player without pausing it; the mute flag and icon are updated even
        // when no player exists yet, so the overlay stays in step.
        if (player != null) {
            player.setVolume(0);
        }
        isVidMuted = true;
        if (muteButton != null) {
            // The icon shows the action the next tap will take, so a muted player shows the unmute
            // image.
            muteButton.setImageResource(R.drawable.unmute);
        }
        if (analyticsService != null) {
            analyticsService.videoMute(context, video, playerStatus, adName, videoType, videoSize, MUTE_ACTION, playlist);
        }

    }

    public void unmute() {
        if (player != null) {
            // Volume 1 is full player volume, the opposite of mute.
            player.setVolume(1);
        }
        isVidMuted = false;
        if (muteButton != null) {
            muteButton.setImageResource(R.drawable.mute);
        }
        if (analyticsService != null) {
            analyticsService.videoMute(context, video, playerStatus, adName, videoType, videoSize, UNMUTE_ACTION, playlist);
        }
    }

    public void setFullscreen(View.OnClickListener onClickListener) {
        enlargeButton.setVisibility(View.VISIBLE);
        enlargeButton.setOnClickListener(onClickListener);
    }

    public void resumeAd() {
        // Only acts while an ad is playing; setPlayPause then reports an ad play rather than a
        // content resume.
        if (player != null && player.isPlayingAd()) {
            setPlayPause(true);
        }
    }

    public long getDuration() {
        // Comes from the video metadata, not the player, so it stays the same during ads and
        // before preparation.
        return video.getLengthInMs();
    }

    public void stop() {
        // Stops playback but keeps the player; release is still needed to free it.
        if (player != null) {
            player.stop();
        }
    }

    private static class MessageHandler extends Handler {
        /**
         * Weak reference so a queued fade-out message does not keep the player object and its
         * views alive.
         */
        private final WeakReference<ImaPlayer> ref;

        public MessageHandler(ImaPlayer imaPlayer) {
            // Bound to the main looper so hide, which animates views, runs on the UI thread.
            super(Looper.getMainLooper());
            this.ref = new WeakReference<>(imaPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            ImaPlayer imaPlayer = this.ref.get();
            // Only FADE_OUT is handled; messages sent after the player object has been collected
            // are dropped.
            if (null != imaPlayer && msg.what == FADE_OUT) {
                imaPlayer.hide();
            }
        }
    }

    /**
     * Hooked into the IMA ad player; only onEnded does anything, and the other callbacks are
     * deliberately empty.
     */
    private class VideoAdPlayerCallbackSubClass implements VideoAdPlayer.VideoAdPlayerCallback {
        @Override
        public void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate) { }

        @Override
        public void onBuffering(AdMediaInfo adMediaInfo) { }

        @Override
        public void onContentComplete() { }

        @Override
        public void onError(AdMediaInfo adMediaInfo) { }

        @Override
        public void onLoaded(AdMediaInfo adMediaInfo) { }

        @Override
        public void onPause(AdMediaInfo adMediaInfo) { }

        @Override
        public void onPlay(AdMediaInfo adMediaInfo) { }

        @Override
        public void onResume(AdMediaInfo adMediaInfo) { }

        @Override
        public void onVolumeChanged(AdMediaInfo adMediaInfo, int i) { }

        @Override
        public void onEnded(AdMediaInfo adMediaInfo) {
            if (adStateListener != null) {
                adStateListener.onAdEnd();
            }
            tellAnalyticsAdOrContentIsStopped();
            if (contentReady) {
                tellAnalyticsContentIsPlaying(ON_PLAY);
            }
        }
    }

    public ImaPlayer(Activity activity, String videoType, int playerWidth, int playerHeight, boolean isUsat, String comscoreC3, String appName) {
        this(activity, videoType, playerWidth, playerHeight, isUsat, comscoreC3, appName, null);
    }

    public ImaPlayer(Activity activity, String videoType, int playerWidth, int playerHeight, boolean isUsat, String comscoreC3, String appName, String website) {
        this(activity, videoType, playerWidth, playerHeight, isUsat, comscoreC3, appName, website, null);
    }

    /**
     * Collects services and config up front. The analytics service and subscription repository
     * come from Hilt entry points on the application. videoSize starts from the requested player
     * size, for example 640 and 360 give "640 x 360", until the real video size is known.
     */
    public ImaPlayer(Activity activity, String videoType, int playerWidth, int playerHeight, boolean isUsat, String comscoreC3, String appName, String website, @Nullable VideoPrebidConfig videoPrebidConfig) {
        this.analyticsService = getAnalyticsService(activity.getApplication());
        this.isUsat = isUsat;
        this.comscoreC3 = comscoreC3;
        this.appName = appName;
        this.videoSize = playerWidth + " x " + playerHeight;
        this.playerWidth = playerWidth;
        this.playerHeight = playerHeight;
        this.videoPrebidConfig = videoPrebidConfig;
        comscoreStreamingTag = new StreamingAnalytics();
        this.activity = activity;
        this.context = activity;
        this.videoType = videoType;
        adStarted = false;
        this.website = website;
        // Non-Hilt class, so the repository is pulled from the singleton component through an
        // entry point; createImaAdsLoader later reads the user from it.
        SubscriptionRepositoryEntryPoint entryPoint = EntryPointAccessors.fromApplication(
                activity,
                SubscriptionRepositoryEntryPoint.class
        );
        this.subscriptionRepository = entryPoint.getSubscriptionRepository();
        videoLoadTimeout = PreferencesManager.getVideoLoadTimeout(activity);
    }

    /**
     * Asks for a header-bid video bid first and then falls through to the two-argument overload,
     * which adds Prebid targeting and finally stores adUrl and calls requestCallback. Without a
     * slot id, or with an empty tag, the bid request is skipped. A failed bid also uses the plain
     * tag, so requestCallback runs on every path that reaches the two-argument overload.
     */
    public void initializeAdSources(String amazonSlotId, String googleTagUrl, A9RequestCallback requestCallback) {
        if (amazonSlotId == null || amazonSlotId.isEmpty() || googleTagUrl.isEmpty()) {
            initializeAdSources(googleTagUrl, requestCallback);
            return;
        }

        // The page URL is sent as custom targeting when known; otherwise both keys are removed so
        // a value left from an earlier page is not sent with this request.
        if (!this.pageContentUrl.isEmpty()) {
            AdRegistration.addCustomAttribute("contentURL", this.pageContentUrl);
            AdRegistration.addCustomAttribute("app.content.url", this.pageContentUrl);
        } else {
            AdRegistration.removeCustomAttribute("contentURL");
            AdRegistration.removeCustomAttribute("app.content.url");
        }
        DTBAdNetworkInfo dtbAdNetworkInfo = new DTBAdNetworkInfo(DTBAdNetwork.GOOGLE_AD_MANAGER);
        DTBAdRequest adLoader = new DTBAdRequest(dtbAdNetworkInfo);

        JSONObject privacy = new JSONObject();
        // The stored privacy string is sent with the bid under "us_privacy"; a JSON failure is
        // only printed and the bid goes ahead without it.
        String iabString = ConsentService.getPrivacyString(activity.getApplicationContext());
        try {
            privacy.put("us_privacy", iabString);
        } catch (JSONException jsonException) {
            System.out.println(jsonException.getMessage());
        }
        // The bid is sized to this player's pixel dimensions.
        final DTBAdSize dtbAdSize = new DTBAdSize.DTBVideo(this.playerWidth, this.playerHeight, amazonSlotId);
        dtbAdSize.setPubSettings(privacy);
        adLoader.setSizes(dtbAdSize);
        adLoader.loadAd(new DTBAdCallback() {
            public void onFailure(AdError adError) {
                initializeAdSources(googleTagUrl, requestCallback);
            }

            public void onSuccess(DTBAdResponse adResponse) {
                String slots = "";
                String vid = "";
                String host = "";

                try {
                    // Each pair is percent-encoded as a whole, including its leading & and =, so
                    // the three pieces join the tag URL as escaped text, for example "&amzn_h=x"
                    // becomes "%26amzn_h%3Dx"; a piece whose encoding fails stays empty and is
                    // left out.
                    slots = URLEncoder.encode("&amznslots=" + adResponse.getDefaultPricePoints(), "utf-8");
                } catch (UnsupportedEncodingException encodingException) {
                    encodingException.printStackTrace();
                }

                try {
                    vid = URLEncoder.encode("&amzn_vid=" + adResponse.getBidId(), "utf-8");
                } catch (UnsupportedEncodingException encodingException) {
                    encodingException.printStackTrace();
                }

                try {
                    host = URLEncoder.encode("&amzn_h=" + adResponse.getHost(), "utf-8");
                } catch (UnsupportedEncodingException encodingException) {
                    encodingException.printStackTrace();
                }

                // Order is tag, then slots, bid id and host.
                String compositeAdUrl = googleTagUrl + slots + vid + host;
                initializeAdSources(compositeAdUrl, requestCallback);
            }
        });

    }

    /**
     * One-shot callback that hands over the final ad tag once optional Prebid targeting has been
     * added.
     */
    private interface AdTagReadyListener {
        void onAdTagReady(String adTagUrl);
    }

    /**
     * Final step of ad setup: whatever tag maybePrebid produces becomes adUrl, which init reads,
     * and the caller is told it may now call init.
     */
    private void initializeAdSources(String googleTagUrl, A9RequestCallback requestCallback) {
        maybeAttachPrebid(googleTagUrl, adTagUrl -> {
            adUrl = adTagUrl;
            requestCallback.onRequestComplete();
        });
    }

    private void maybeAttachPrebid(String googleTagUrl, AdTagReadyListener listener) {
        // A null tag is treated as empty, so the listener always gets a non-null string.
        String baseAdTagUrl = googleTagUrl != null ? googleTagUrl : "";

        // Each early return hands back the untouched tag, so disabled Prebid, missing config
        // fields or an empty config id all still complete the request.
        if (!isPrebidEnabled() || TextUtils.isEmpty(baseAdTagUrl)) {
            listener.onAdTagReady(baseAdTagUrl);
            return;
        }

        if (videoPrebidConfig == null || videoPrebidConfig.adsConfig == null
                || videoPrebidConfig.adUnitId == null || videoPrebidConfig.siteCode == null) {
            listener.onAdTagReady(baseAdTagUrl);
            return;
        }

        String configId = PrebidManager.buildConfigId(
                videoPrebidConfig.siteCode,
                videoPrebidConfig.section,
                true
        );
        if (TextUtils.isEmpty(configId)) {
            listener.onAdTagReady(baseAdTagUrl);
            return;
        }

        // A single in-stream unit at the player's size, used for one demand fetch and then
        // destroyed.
        InStreamVideoAdUnit adUnit = PrebidManager.buildInStreamVideoAdUnit(
                videoPrebidConfig.adUnitId,
                1,
                configId,
                playerWidth,
                playerHeight
        );

        String finalBaseAdTagUrl = baseAdTagUrl;
        // The callback always calls the listener, whether the bid succeeded or not; only a success
        // with non-empty targeting keywords changes the tag.
        adUnit.fetchDemand(bidInfo -> {
            String adTagUrl = finalBaseAdTagUrl;
            if (bidInfo.getResultCode() == ResultCode.SUCCESS && bidInfo.getTargetingKeywords() != null
                    && !bidInfo.getTargetingKeywords().isEmpty()) {
                Map<String, String> adUnitTargeting = PrebidManager.buildVideoTargeting(
                        videoPrebidConfig.adsConfig.getPrebidAds(),
                        bidInfo
                );

                StringBuilder adTagAppendix = new StringBuilder();
                for (Map.Entry<String, String> entry : adUnitTargeting.entrySet()) {
                    // Null keys, null values and empty values are skipped; the rest are encoded as
                    // whole "&key=value" text, so "&k=v" adds "%26k%3Dv" to the tag.
                    if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                        try {
                            adTagAppendix.append(URLEncoder.encode("&" + entry.getKey() + "=" + entry.getValue(), "utf-8"));
                        } catch (UnsupportedEncodingException ignored) {}
                    }
                }
                adTagUrl += adTagAppendix;
            }
            // Auto-refresh is stopped and the unit destroyed after the single fetch, so no further
            // demand requests are made for it.
            adUnit.stopAutoRefresh();
            adUnit.destroy();
            listener.onAdTagReady(adTagUrl);
        });
    }

    /**
     * Prebid is controlled per device class: the isTablet resource picks the phone or tablet flag
     * from the Prebid config.
     */
    private boolean isPrebidEnabled() {
        if (videoPrebidConfig == null || videoPrebidConfig.adsConfig == null) {
            return false;
        }
        PrebidAds prebids = videoPrebidConfig.adsConfig.getPrebidAds();
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        return (!isTablet && prebids.getAndroidPhone().getEnablePrebid())
                || (isTablet && prebids.getAndroidTablet().getEnablePrebid());
    }

    /**
     * Binds overlay buttons inside the current play_button_wrapper; it must run after init sets
     * playerView and view, since every lookup goes through them.
     */
    private void setupView(Context context) {
        pausePlayButton = view.findViewById(R.id.pause);
        muteButton = view.findViewById(R.id.volume);
        ImageButton shareButton = view.findViewById(R.id.share);
        playbackControlRootView = view.findViewById(R.id.play_button_wrapper);
        enlargeButton = view.findViewById(R.id.enlarge);
        closedCaptionsButton = view.findViewById(R.id.closed_captions);

        pausePlayButton.setOnClickListener(v -> togglePlayPause());
        // Cleared each setup so tellAnalyticsContentIsPlaying fires onVideoStarted again for the
        // newly loaded video.
        contentStarted = false;

        // Set vars and views if view was passed
        if (isDisplayingMuteButton) {
            // The external tap-for-sound view is hidden and the overlay stops taking clicks; the
            // flag is then cleared, so this runs for the first setup after setDisplayingMuteButton
            // only.
            tapForSound.setVisibility(View.GONE);
            playerView.getOverlayFrameLayout().setClickable(false);
            isDisplayingMuteButton = false;
        }

        shareButton.setOnClickListener(v -> {
            if (video == null) return;
            // Playback pauses before the share sheet opens, and nothing happens when no video is
            // set.
            setPlayPause(false);
            new ShareCompat.IntentBuilder(context)
                    .setType("text/plain")
                    .setChooserTitle(video.getShortHeadline())
                    .setText(getEmailBody())
                    .startChooser();

            if (analyticsService != null) {
                analyticsService.trackGenericEvent("share|article|com.google.android.talk|video", context);
            }
        });

        muteButton.setOnClickListener(v -> {
            if (isVidMuted) {
                unmute();
            } else {
                mute();
            }
        });

        closedCaptionsButton.setOnClickListener(v -> {
            // Captions are applied through track selection, and the icon shows the new state.
            if (closedCaptionsEnabled) {
                closedCaptionsButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cc_off));
                disableClosedCaptions();
            } else {
                closedCaptionsButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cc_on));
                enableClosedCaptions();
            }
            closedCaptionsEnabled = !closedCaptionsEnabled;
        });
    }

    /**
     * Builds the share text from video metadata. A link that does not contain the fixed host
     * string has its host rewritten to the app's website host, and a null link becomes empty. The
     * description paragraph is added only when present, so the text is "Check out this video from
     * Publication: Headline", a blank line, then the description if any, then the link.
     */
    private String getEmailBody() {
        String description = video.getShortDescription();
        String linkUrl = video.getUrl();
        if (linkUrl != null) {
            if (!linkUrl.contains("ftw.prideria.com")) {
                linkUrl = getAppHostUrl(linkUrl);
            }
        } else {
            linkUrl = "";
        }

        if (description == null || description.isEmpty()) {
            return String.format("Check out this %1$s from %2$s%n%n%3$s", "video", getHeader(), linkUrl);
        } else {
            return String.format("Check out this %1$s from %2$s%n%n%3$s%n%n%4$s", "video", getHeader(), description, linkUrl);
        }
    }

    private String getHeader() {
        return String.format("%1$s: %2$s", video.getPublicationName(), video.getShortHeadline());
    }

    /**
     * Builds a {@link RenderersFactory} to be used with the ExoPlayer instance.
     *
     * @param preferExtensionRenderer Whether extension renderer should have priority over the
     *     default MediaCodec renderer.
     * @return A new {@link RenderersFactory}.
     */
    public RenderersFactory buildRenderersFactory(
            Context context, boolean preferExtensionRenderer) {
        // PREFER lets extension decoders be tried before the platform decoders; ON keeps them
        // available but after the platform ones. init passes false, so it uses ON.
        @DefaultRenderersFactory.ExtensionRendererMode
        int extensionRendererMode =
                preferExtensionRenderer
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;

        return new DefaultRenderersFactory(context).setExtensionRendererMode(extensionRendererMode);
    }

    /**
     * Builds the IMA loader for one init. When the signed-in user has an anonymous id, it is set
     * as the PPID. Ad preload is allowed 10000 ms. The event listener records ad name and
     * metadata, reports ad start and skip, and marks ads as completed on skip or third quartile.
     * It also reacts to IMA error logs by falling back to content.
     */
    private ImaAdsLoader createImaAdsLoader() {
        ImaAdsLoader.Builder adBuilder = new ImaAdsLoader.Builder(this.context);

        // Set PPID if available
        GupUser gupUser = subscriptionRepository.getGupUser().getValue();
        if (gupUser != null && gupUser.getAnonymousId() != null) {
            ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
            imaSdkSettings.setPpid(gupUser.getAnonymousId());
            adBuilder.setImaSdkSettings(imaSdkSettings);
        }

        adBuilder.setAdPreloadTimeoutMs(10000);
        adBuilder.setAdEventListener(adEvent -> {
            // Any event whose data carries the timeout error code raises the stored load timeout
            // for later players, whatever the event type.
            if (adEvent.getAdData() != null) {
                String errorCode = adEvent.getAdData().get("errorCode");
                if (errorCode != null && errorCode.equals(ERROR_CODE_TIMEOUT)) {
                    PreferencesManager.increaseVideoLoadTimeout(context);
                }
            }

            switch (adEvent.getType()) {
                case LOADED:
                    // A new ad has loaded, so an earlier skip no longer counts for the completion
                    // checks in onPlayerError.
                    adSkipped = false;
                    if (adEvent.getAd() != null) {
                        this.adName = adEvent.getAd().getTitle();
                        // Keeps the ad's comScore metadata so tellAnalyticsAdIsPlaying reports the
                        // right duration.
                        this.adMetaData = AdUtility.getComScoreAdHashmap(adEvent.getAd().getDuration());
                    }
                    break;
                case STARTED:
                    // A real ad started, so a later READY without an ad may report onNoAd again.
                    noAdNotified = false;
                    if (adStateListener != null) {
                        adStateListener.onAdStart();
                    }
                    if (analyticsService != null) {
                        analyticsService.videoAdStart(context, video, playerStatus, adName, videoType, videoSize, playlist);
                    }
                    break;
                case SKIPPED:
                    this.adSkipped = true;
                    // A skipped ad counts as finished, so later end and error paths choose
                    // completeCallback instead of errorCallback.
                    allAdsCompleted = true;
                    if (adStateListener != null) {
                        adStateListener.onAdEnd();
                    }

                    if (analyticsService != null) {
                        analyticsService.videoAdSkip(context, video, playerStatus, adName, videoType, videoSize, playlist);
                    }
                    break;
                case THIRD_QUARTILE:
                    // Past the third quartile the ad counts as watched for the same completion
                    // choice.
                    this.allAdsCompleted = true;
                    break;
                case LOG:
                    // An IMA error log: with no video nothing can be played, so the player
                    // finishes through the error or completion callback. With a video, the content
                    // alone (no ads wrapper) replaces the source and starts playing.
                    if (adEvent.getAdData().containsKey("errorMessage")) {
                        if (this.video == null) {
                            if (errorCallback != null && !this.allAdsCompleted) {
                                errorCallback.onError();
                            } else {
                                completeCallback.onComplete();
                            }
                        } else {
                            if (player != null) {
                                player.setMediaSource(buildMediaSource(Uri.parse(contentUrl)));
                                player.prepare();
                                player.setPlayWhenReady(true);
                            }
                        }
                    }
                    break;
            }
        });

        adBuilder.setVideoAdPlayerCallback(new VideoAdPlayerCallbackSubClass());
        return adBuilder.build();
    }

    /**
     * Builds a fresh player for one video and starts loading it; it is also re-entered by the
     * error fallback. The order matters: the old player and loader are released first, data source
     * factories are set before buildMediaSource reads them, views are bound after playerView is
     * stored, and listeners are added before prepare so the first state changes are seen. With a
     * non-empty adUrl the content is wrapped in an ads source driven by the new loader.
     */
    public void init(PlayerView playerView, Video video, boolean isPreview, boolean shouldAutoPlay) {
        this.video = video;
        // Vertical videos get "|vertical" on the type, for example "news" becomes "news|vertical";
        // the endsWith check stops a re-init from adding it twice.
        if (video != null && video.isVertical() && !videoType.endsWith("|" + VERTICAL)) {
            videoType += "|" + VERTICAL;
        }
        if (video != null) {
            String hlsUrl = video.getHlsUrl();
            if (hlsUrl != null && !hlsUrl.isEmpty() && !useExtractedUrl) {
                // Id 123 gives hlsUrl + "?subtitles=123". Without an HLS URL, or on the fallback
                // re-init, the extracted URL is used.
                this.contentUrl = video.getHlsUrl() + "?subtitles=" + video.getId();
            } else {
                this.contentUrl = Utils.extractVideoUrl(video);
            }
        }
        // Reset right after use so only one init after an error uses the extracted URL.
        useExtractedUrl = false;
        Log.d(TAG, "ImaPlayer: " + contentUrl);
        // comScore content metadata is rebuilt for each video, before playback starts.
        contentMetaData = ComScoreTracker.getComScoreContentHashmap(context.getApplicationContext(), video, isUsat, comscoreC3, appName);

        releasePlayerAndAdsLoader();
        adsLoader = createImaAdsLoader();

        // Setup DataSourceFactories
        manifestDataSourceFactory = new DefaultDataSource.Factory(
                context,
                new DefaultHttpDataSource.Factory()
                        .setUserAgent(Util.getUserAgent(context, appName))
                        .setConnectTimeoutMs(videoLoadTimeout)
                        .setReadTimeoutMs(videoLoadTimeout)
        );

        // Only the media factory reports transfers to a bandwidth meter; the manifest factory has
        // the same user agent and timeouts but no meter.
        DataSource.Factory mediaDataSourceFactory =
                new DefaultDataSource.Factory(
                        context,
                        new DefaultHttpDataSource.Factory()
                                .setUserAgent(Util.getUserAgent(context, appName))
                                .setConnectTimeoutMs(videoLoadTimeout)
                                .setReadTimeoutMs(videoLoadTimeout)
                                .setTransferListener(
                                        new DefaultBandwidthMeter.Builder(context).build()));
        this.mediaDataSourceFactory = mediaDataSourceFactory;

        player = new ExoPlayer.Builder(context, this.buildRenderersFactory(context, false)).build();
        // Text tracks labelled as English are preferred, which decides the caption track
        // onTracksChanged later finds.
        player.setTrackSelectionParameters(
                player.getTrackSelectionParameters()
                        .buildUpon()
                        .setPreferredTextLanguage("English")
                        .build());

        this.isPreview = isPreview;
        this.playerView = playerView;
        videoPlayEventSent = false;
        view = playerView.findViewById(R.id.play_button_wrapper);
        this.video = video;
        setupView(context);

        // Previews loop forever over the clipped segment; normal playback plays once and is scaled
        // to fit the view.
        if (isPreview) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        } else {
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        // A null URL would make Uri.parse fail; as an empty string it still builds a source, and
        // the listeners treat empty as "no content".
        if (contentUrl == null) {
            contentUrl = "";
        }

        donePlaying = false;
        MediaSource contentMediaSource = buildMediaSource(Uri.parse(contentUrl));
        MediaSource mediaSource;
        // Preview plays only the first previewDurationMs of the content, converted to
        // microseconds.
        if (isPreview) {
            mediaSource =
                    new ClippingMediaSource.Builder(contentMediaSource)
                            .setStartPositionUs(0)
                            .setEndPositionUs(previewDurationMs * 1000L)
                            .build();
        } else {
            mediaSource = contentMediaSource;
        }

        // Create an AdsMediaSource with the media and ad tag uri.
        if (adUrl != null && !adUrl.isEmpty()) {
            AdViewProvider adViewProvider = () -> (ViewGroup) playerView.getAdViewGroup();
            DataSpec dataSpec = new DataSpec(Uri.parse(adUrl));
            AdsMediaSource adsMediaSource = new AdsMediaSource(
                    mediaSource,
                    dataSpec,
                    "adsID",
                    buildMediaSourceFactory(Uri.parse(adUrl)),
                    adsLoader,
                    adViewProvider
            );
            // The loader must know the player before prepare so it can insert ads.
            adsLoader.setPlayer(player);
            mediaSource = adsMediaSource;
        }

        playerView.setPlayer(player);
        ccCheck = false;
        newTrack = true;

        player.addListener(new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                // Tracks-changed takes priority in this chain, so an event batch that also reaches
                // READY only sets newTrack; the READY work runs on a later batch.
                if (events.contains(Player.EVENT_TRACKS_CHANGED)) {
                    newTrack = true;
                } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                    // STATE_ENDED can show up in several event batches; donePlaying makes
                    // completion and its reports run once until reset() or the next init.
                    if (!donePlaying) {
                        if (errorCallback != null && !allAdsCompleted) {
                            errorCallback.onError();
                        } else {
                            completeCallback.onComplete();
                        }
                        String completionPercent = getCompletionPercent();
                        if (analyticsService != null) {
                            analyticsService.videoComplete(context, ImaPlayer.this.video, playerStatus, adName, videoType, videoSize, completionPercent, playlist);
                        }
                        tellAnalyticsAdOrContentIsStopped();
                        donePlaying = true;
                    }
                } else if (player.getPlaybackState() == Player.STATE_READY && newTrack) {
                    // READY on a new track set: an ad reports ad play the first time. Otherwise
                    // onNoAd goes to the listener once, and content analytics start only if the
                    // player is set to play. The videoPlay report is sent once per init.
                    if (player.isPlayingAd() && !adStarted) {
                        tellAnalyticsAdIsPlaying();
                    } else {
                        if (adStateListener != null && !noAdNotified) {
                            noAdNotified = true;
                            adStateListener.onNoAd();
                        }
                        if (!contentUrl.isEmpty() && player.getPlayWhenReady()) {
                            tellAnalyticsContentIsPlaying(ON_PLAY);
                            if (!videoPlayEventSent) {
                                if (analyticsService != null) {
                                    analyticsService.videoPlay(context, ImaPlayer.this.video, playerStatus, adName, videoType, videoSize, playlist);
                                }
                                videoPlayEventSent = true;
                            }
                        }
                    }
                    if (!contentUrl.isEmpty()) {
                        contentReady = true;
                    }
                    newTrack = false;
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Log.d(TAG, "onPlayerError: " + error.getMessage());
                // Fallback order: when the failing URL is not the extracted URL, ads are dropped
                // and init runs again with the extracted URL and autoplay. With no content URL the
                // player finishes through a callback. In all other cases a retry dialog is shown.
                if (ImaPlayer.this.video != null && !contentUrl.equalsIgnoreCase(Utils.extractVideoUrl(ImaPlayer.this.video))) {
                    useExtractedUrl = true;
                    adUrl = "";
                    ImaPlayer.this.init(ImaPlayer.this.playerView, ImaPlayer.this.video, ImaPlayer.this.isPreview, true);
                } else if (contentUrl.isEmpty()) {
                    if (errorCallback != null && !allAdsCompleted) {
                        errorCallback.onError();
                    } else {
                        // A completion report with empty percent is sent only for a video-less,
                        // unskipped run.
                        if (analyticsService != null && !adSkipped && ImaPlayer.this.video == null) {
                            analyticsService.videoComplete(context, ImaPlayer.this.video, playerStatus, adName, videoType, videoSize, "", playlist);
                        }
                        completeCallback.onComplete();
                    }
                } else {
                    displayErrorDialog();
                }
            }

            @Override
            public void onPositionDiscontinuity(
                    Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { }

            @Override
            public void onTracksChanged(Tracks tracks) {
                // Runs once per init and only during content. When a text track is selected and
                // sound is on, the caption button is clicked in code, which with the starting
                // enabled state turns captions off and shows the off icon. The button is shown
                // only when captions exist.
                if (!ccCheck && player != null && !player.isPlayingAd()) {
                    if (tracks.isTypeSelected(C.TRACK_TYPE_TEXT)) {
                        if (!isVidMuted) closedCaptionsButton.callOnClick();
                        closedCaptionsButton.setVisibility(View.VISIBLE);
                    } else {
                        closedCaptionsButton.setVisibility(View.GONE);
                    }
                    ccCheck = true;
                }
            }

            @Override
            public void onPlayerErrorChanged(@Nullable PlaybackException error) { }

        });

        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPositionDiscontinuity(
                    EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                // Only user or code seeks are reported; other position jumps, such as ad
                // transitions, are ignored.
                if (analyticsService != null && reason == Player.DISCONTINUITY_REASON_SEEK) {
                    analyticsService.videoSeek(context, video, playerStatus, adName, videoType, videoSize, playlist);
                }
            }

            @Override
            public void onVideoSizeChanged(
                    EventTime eventTime, VideoSize videoSize) {
                // Zero sizes are ignored, so videoSize keeps its last real value, for example
                // "1920 x 1080".
                if (videoSize.width > 0 && videoSize.height > 0) {
                    ImaPlayer.this.videoSize = videoSize.width + " x " + videoSize.height;
                }
            }
        });

        player.setMediaSource(mediaSource);
        player.prepare();
        // Restores a saved position after prepare, so a re-created player resumes where the last
        // one stopped.
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
        }
        player.setPlayWhenReady(shouldAutoPlay);
    }

    /**
     * Needs a player, so it may only be called after init and before release.
     */
    public void seekTo(long progress) {
        player.seekTo(progress);
    }

    private void setClosedCaptionsEnabled(boolean enabled) {
        // Returns without change when the player does not allow track selection changes, for
        // example before the player is ready for them.
        if (!player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            return;
        }

        TrackSelectionParameters.Builder parametersBuilder =
                player.getTrackSelectionParameters().buildUpon();
        // Captions are switched by disabling or enabling the whole text track type, so the choice
        // of text track is left to the default selector.
        parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled);
        parametersBuilder.clearOverridesOfType(C.TRACK_TYPE_TEXT);

        for (TrackSelectionOverride trackSelectionOverride :
                player.getTrackSelectionParameters().overrides.values()) {
            parametersBuilder.addOverride(trackSelectionOverride);
        }
        player.setTrackSelectionParameters(parametersBuilder.build());
    }

    private void disableClosedCaptions() {
        setClosedCaptionsEnabled(false);
    }

    private void enableClosedCaptions() {
        setClosedCaptionsEnabled(true);
    }

    public boolean isAdFree(Context context) {
        return SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId());
    }

    /**
     * Sends the ad start to comScore; adStarted, once set, sends later READY events to the content
     * branch. A missing native library is reported through analytics debug instead of crashing.
     */
    private void tellAnalyticsAdIsPlaying() {
        adStarted = true;
        try {
            ComScoreSidecarKt.playVideoAdvertisement(comscoreStreamingTag, adMetaData, 211);
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            if (analyticsService != null) {
                analyticsService.debug(context, "comscore UnsatisfiedLinkError: \n" + unsatisfiedLinkError.getLocalizedMessage());
            }
        }
    }

    /**
     * Sends the content segment to comScore. It fires onVideoStarted and the view tracking once
     * per setup through contentStarted. The Parsely play event is sent only for a play, not a
     * resume.
     */
    private void tellAnalyticsContentIsPlaying(String action) {
        try {
            ComScoreSidecarKt.playVideoContentPart(comscoreStreamingTag, contentMetaData, 111);
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            if (analyticsService != null) {
                analyticsService.debug(context, "comscore UnsatisfiedLinkError: \n" + unsatisfiedLinkError.getLocalizedMessage());
            }
        }
        if (videoStartListener != null && !contentStarted) {
            videoStartListener.onVideoStarted();
            contentStarted = true;
            if (analyticsService != null) {
                analyticsService.adjustTrackVideoView(context);
            }
        }
        if (action.equals(ON_PLAY)) {
            ParselyUtility.INSTANCE.onVideoPlaying(video);
        }
    }

    /**
     * Parsely pauses only when content stops. comScore is stopped during ads, with no player, or
     * once playback has finished, so a content pause does not end its session.
     */
    private void tellAnalyticsAdOrContentIsStopped() {
        if (player != null && !player.isPlayingAd()) {
            ParselyUtility.INSTANCE.onVideoPause();
        }
        if (player == null || player.isPlayingAd() || donePlaying) {
            if (comscoreStreamingTag != null) {
                ComScoreSidecarKt.stop(comscoreStreamingTag);
            }
        }
    }

    /**
     * The parameter is true when playing, and the pause image is then shown as the next action.
     */
    private void updatePlayPauseButton(boolean shouldBePaused) {
        if (shouldBePaused) {
            pausePlayButton.setImageResource(R.drawable.pause);
        } else {
            pausePlayButton.setImageResource(R.drawable.play);
        }
    }

    private void togglePlayPause() {
        setPlayPause(!shouldBePlaying);
    }

    /**
     * Central play/pause path used by the button, share, resumeAd and callers. Playing reports an
     * ad play or a content resume and then videoResume. Pausing stops analytics and reports
     * videoPause. Does nothing before init or after release.
     */
    public void setPlayPause(boolean shouldPlay) {
        if (player == null) {
            return;
        }
        shouldBePlaying = shouldPlay;

        boolean isPlayingAd = player.isPlayingAd();
        if (shouldPlay) {
            player.setPlayWhenReady(true);
            if (isPlayingAd) {
                tellAnalyticsAdIsPlaying();
            } else {
                if (!contentUrl.isEmpty()) tellAnalyticsContentIsPlaying(ON_RESUME);
            }
            if (analyticsService != null) {
                analyticsService.videoResume(context, video, playerStatus, adName, videoType, videoSize, playlist);
            }
        } else {
            player.setPlayWhenReady(false);
            tellAnalyticsAdOrContentIsStopped();
            // When the duration is unknown the player returns C.TIME_UNSET, a large negative
            // number, so no pause report is sent.
            if (player.getDuration() >= player.getCurrentPosition()) {
                if (analyticsService != null) {
                    analyticsService.videoPause(context, video, playerStatus, adName, videoType, videoSize, playlist);
                }
            }
        }
        updatePlayPauseButton(shouldPlay);
    }

    public void toggleControlVisibility() {
        if (playbackControlRootView != null && playbackControlRootView.getVisibility() == View.VISIBLE) {
            hide();
        } else {
            show(DEFAULT_TIMEOUT_MS);
        }
    }

    public void show(int timeOut) {
        if (playbackControlRootView != null) {
            playbackControlRootView.setVisibility(View.VISIBLE);
        }
        // Pending fade-outs are removed so each call restarts the timer; a timeout of 0 or less
        // leaves the controls visible until hide runs.
        Message msg = handler.obtainMessage(FADE_OUT);
        handler.removeMessages(FADE_OUT);

        if (timeOut > 0) {
            handler.sendMessageDelayed(msg, timeOut);
        }
    }

    public void setCompleteCallback(CompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setVideoStartListener(VideoStartListener videoStartListener) {
        this.videoStartListener = videoStartListener;
    }

    /**
     * Lets completion handling and onNoAd fire again for the same player, for example before
     * replaying.
     */
    public void reset() {
        donePlaying = false;
        noAdNotified = false;
    }

    /**
     * After this the player is gone; methods that use player without a null check, such as seekTo,
     * need init again.
     */
    public void release() {
        releasePlayerAndAdsLoader();

        tapForSound = null;
    }

    /**
     * Releases the player before the loader and detaches the loader from it first; called at the
     * start of every init so only one player exists at a time.
     */
    private void releasePlayerAndAdsLoader() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (adsLoader != null) {
            adsLoader.setPlayer(null);
            adsLoader.release();
        }
    }

    public void setPlaylist(VideoPlaylist playlist) {
        this.playlist = playlist;
    }

    /**
     * Stored for the next initializeAdSources call; null becomes empty, which removes the page URL
     * keys from the bid request.
     */
    public void setPageContentUrl(String contentUrl) {
        this.pageContentUrl = contentUrl != null ? contentUrl : "";
    }

    public void setAdStateListener(AdStateListener adStateListener) {
        this.adStateListener = adStateListener;
    }

    public interface CompleteCallback {
        void onComplete();
    }

    public interface ErrorCallback {
        void onError();
    }

    public interface VideoStartListener {
        void onVideoStarted();
    }

    public interface AdStateListener {
        void onAdStart();
        void onAdEnd();
        void onNoAd();
    }

    /**
     * Picks a source type from the URI's extension or path, for example ".m3u8" maps to HLS. DASH
     * and SmoothStreaming use the manifest factory for manifests and the media factory for chunks;
     * anything else not recognised is played as a progressive file. The throw covers any type the
     * switch lacks.
     */
    private MediaSource buildMediaSource(Uri uri) {
        @C.ContentType int type = Util.inferContentType(uri);
        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        manifestDataSourceFactory)
                        .createMediaSource(mediaItem);
            case C.CONTENT_TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        manifestDataSourceFactory)
                        .createMediaSource(mediaItem);
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(mediaItem);
            case C.CONTENT_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(mediaItem);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Same type mapping as buildMediaSource but returns the factory; AdsMediaSource uses it to
     * build the ad media sources.
     */
    private MediaSource.Factory buildMediaSourceFactory(Uri uri) {
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        manifestDataSourceFactory);
            case C.CONTENT_TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        manifestDataSourceFactory);
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory);
            case C.CONTENT_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    public void hide() {
        // A fade already running is left alone, so repeated calls during the 400 ms do not restart
        // it.
        if (isFadingOut) {
            return;
        }

        if (playbackControlRootView.getVisibility() == View.VISIBLE) {
            isFadingOut = true;
            playbackControlRootView
                    .animate()
                    .alpha(0f)
                    .setDuration(FADE_OUT_DURATION_MS)
                    .setListener(
                            new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // After the fade the controls become INVISIBLE and the system
                                    // bars are hidden for immersive playback.
                                    isFadingOut = false;
                                    playbackControlRootView.setVisibility(View.INVISIBLE);
                                    activity
                                            .getWindow()
                                            .getDecorView()
                                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            });
        }
    }

    /**
     * Completion as a whole-number percent in long arithmetic, for example 30000 ms played of
     * 120000 gives 100 × 30000 / 120000 = 25. A missing video, zero length or no player gives "0".
     */
    public String getCompletionPercent() {
        if (video == null || video.getLengthInMs() == 0 || player == null) {
            return "0";
        } else {
            return String.valueOf(100 * player.getCurrentPosition() / (video.getLengthInMs()));
        }
    }

    /**
     * Shown when content fails with a real URL. "Retry" finishes through the error or completion
     * callback, chosen by allAdsCompleted. "Go Back" uses the back dispatcher on API 33 and later
     * when the activity supports it, and the old onBackPressed otherwise.
     */
    private void displayErrorDialog() {
        FragmentAlertDialog dialog =
                FragmentAlertDialog.newInstance(
                        false,
                        context.getResources().getString(R.string.error_message_video_playback_error),
                        true,
                        "Retry",
                        true,
                        "Go Back",
                        new FragmentAlertDialog.OnButtonClickListener() {
                            @Override
                            public void onPositiveClicked(Activity activity) {
                                if (errorCallback != null && !allAdsCompleted) {
                                    errorCallback.onError();
                                } else {
                                    completeCallback.onComplete();
                                }
                            }

                            @Override
                            public void onNegativeClicked(Activity activity) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity instanceof ComponentActivity) {
                                    ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                                } else {
                                    activity.onBackPressed();
                                }
                            }
                        });
        try {
            dialog.show(activity.getFragmentManager(), StringTags.DIALOG_FRAGMENT);
        } catch (IllegalStateException e) {
            // The dialog cannot be shown in the activity's current state
        }
    }

    // Replaces the URL's host with the app's website host when they differ
    public String getAppHostUrl(String url) {
        String origHost = Uri.parse(url).getHost();
        // String.replace swaps every match of the old host in the whole URL, not only the host
        // part; a null website or host, or an equal host ignoring case, returns the URL unchanged.
        if (website != null && origHost != null && !origHost.equalsIgnoreCase(website)) {
            return url.replace(origHost, website);
        } else {
            return url;
        }
    }

    /**
     * Hilt entry point used by getAnalyticsService, since this class is created by hand and cannot
     * be injected.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface ImaPlayerEntryPoint {
        IAnalyticsService provideAnalyticsService();
    }

    private static IAnalyticsService getAnalyticsService(Application application) {
        return EntryPoints.get(application, ImaPlayerEntryPoint.class).provideAnalyticsService();
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface SubscriptionRepositoryEntryPoint {
        SubscriptionRepository getSubscriptionRepository();
    }

    public interface A9RequestCallback {
        void onRequestComplete();
    }

    /**
     * Inputs for the Prebid step; a null ads config, ad unit id or site code makes
     * maybeAttachPrebid keep the plain tag.
     */
    public static class VideoPrebidConfig {
        private final Ads adsConfig;
        private final String adUnitId;
        private final String siteCode;
        private final String section;

        public VideoPrebidConfig(Ads adsConfig, String adUnitId, String siteCode, String section) {
            this.adsConfig = adsConfig;
            this.adUnitId = adUnitId;
            this.siteCode = siteCode;
            this.section = section;
        }
    }

}
