/*
 * Plays a 360-degree video full screen, with its own control panel and an optional head-mounted VR
 * mode. onCreate builds the player fragment, wires the control panel, the tap interceptor and a
 * content listener, then loads the URL from the launching intent and shows controls that fade
 * after a timeout. Auto-hiding uses a Handler message that hides the panel only while a video is
 * playing. The flags isPlaying, controlToggleLocked and playOnOrientationChange are shared by
 * player callbacks, taps and the countdown. Entering VR mode requests landscape, waits for a
 * layout change if the screen is not yet landscape, then runs a countdown before playback resumes.
 */
package com.alravik.android.news.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravik.android.content.news.articles.entities.Rendition;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.base.view.InterceptorFrameLayout;
import com.alravik.android.news.features.base.view.StatefulImageButton;
import com.alravik.android.news.features.base.view.TrackingSeekBar;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.RenditionSelector;
import com.zenleria.android.sdk.LSPlayerControls;
import com.zenleria.android.sdk.LSPlayerFragment;
import com.zenleria.android.sdk.LSVideo;

import fi.solnotec.orion360.OrionContentBase;
import fi.solnotec.orion360.OrionContentListener;

import java.lang.ref.WeakReference;
import com.alravik.android.news.features.base.BaseActivity;

public class ActivityVirtualReality extends BaseActivity {
    /**
     * Used only as the log tag for the player error callbacks at the end of the class.
     */
    private static final String TAG = ActivityVirtualReality.class.getSimpleName();

    /**
     * Time in milliseconds it takes for the player controls to automatically fade out
     */
    private static final int CONTROLS_TIMEOUT = 3000;

    /**
     * Time in seconds it takes for the user to reposition their device
     */
    private static final int CARDBOARD_WAIT = 5;

    /**
     * Whether the video is currently playing
     */
    private boolean isPlaying;

    /**
     * One shared instance; it is added to playerView when a reorientation is expected and removes
     * itself on the first layout change.
     */
    private OrientationChangeListener orientationChangeListener = new OrientationChangeListener();
    private View playerView;

    /**
     * Whether to play the video when device is ready
     */
    private boolean playOnOrientationChange;

    private StatefulImageButton vrModeButton;

    /**
     * True while the countdown runs, so single taps cannot bring the panel up over it. Both
     * showControls() and the end of the countdown reset it.
     */
    private boolean controlToggleLocked;

    /**
     * Countdown view
     */
    private View countdownLayout;
    private ProgressBar countdownProgress;
    private TextView countdownCounter;
    private TextView countdownCancelButton;

    /**
     * Video player and controls
     */
    LSPlayerFragment player;
    LSPlayerControls controlPanel;
    /**
     * Its visibility is the only state controlsVisible() checks.
     */
    private View controlView;

    /**
     * Resolves the activity class by name at runtime from the app's package name and returns null
     * when no such class exists, so callers must handle a null intent. When RenditionSelector
     * picks no rendition, the video still URL is sent in place of a stream URL.
     */
    public static Intent getIntent(Context context, Video video) {
        final Intent intent;
        try {
            String className = context.getPackageName() + ".LocalActivityVirtualReality";
            final Class<?> clazz = Class.forName(className);
            intent = new Intent(context, clazz);
            intent.putExtra(StringTags.VIDEO_ID, video.getId());
            intent.putExtra(StringTags.TITLE, video.getTitle());
            Rendition rendition = RenditionSelector.pickRenditionOnBitrate(video, context);
            intent.putExtra(StringTags.VIDEO_URL, rendition == null ? video.getVideostill() : rendition.getUrl());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          } catch (ClassNotFoundException e) {
            return null;
          }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialised with the application context before the fragment instance is created below.
        LSPlayerFragment.init(getApplicationContext());
        // Called before setContentView, so the first layout is already drawn without the system
        // bars.
        hideSystemControls();

        setContentView(R.layout.vr_player);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra(StringTags.TITLE));
        }

        //Setup player and control panel
        player = LSPlayerFragment.newInstance();
        controlView = findViewById(R.id.control_panel_container);
        // Besides building the panel, this assigns the vrModeButton field, which the countdown
        // later uses.
        controlPanel = setPlayerControls(player, controlView);
        // executePendingTransactions on the next line applies this replace right away instead of
        // on a later main-loop pass, so the fragment is already added when it is configured below.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, player, LSPlayerFragment.FRAGMENT_TAG).commit();
        getFragmentManager().executePendingTransactions();
        playerView = findViewById(R.id.fragment_container);
        player.contentSetControlPanel(controlPanel);
        player.contentSetListener(new ContentListener());

        //Setup countdown until VR mode is applied
        countdownLayout = findViewById(R.id.vr_countdown);
        // INVISIBLE rather than GONE, so the countdown keeps its layout space. countdownVisible()
        // tests for VISIBLE, so it reports false here.
        countdownLayout.setVisibility(View.INVISIBLE);
        countdownProgress = (ProgressBar) findViewById(R.id.countdown_progress);
        countdownCounter = (TextView) findViewById(R.id.countdown_counter);
        countdownCancelButton = (TextView) findViewById(R.id.countdown_dismiss);

        //Dispatch touch events to control panel
        InterceptorFrameLayout interceptorView = (InterceptorFrameLayout) findViewById(R.id.interceptor);
        // Gestures on the interceptor go to TapDetector, where a confirmed single tap toggles the
        // panel.
        interceptorView.setOnGestureListener(this, new TapDetector());

        launchVideo(getIntent().getStringExtra(StringTags.VIDEO_URL));
        //Automatically fade out controls
        showControls(CONTROLS_TIMEOUT);
    }

    /**
     * Binds the panel's buttons, seek bar and position label to the player, and sets up the VR
     * toggle as a side effect.
     */
    private LSPlayerControls setPlayerControls(LSPlayerFragment player, View v) {
        LSPlayerControls controlPanel = new LSPlayerControls(player);
        controlPanel.setPlayButton((ImageButton) v.findViewById(R.id.control_panel_play_button), R.drawable.vr_control_play, R.drawable.vr_control_pause, R.drawable.vr_control_play);
        controlPanel.setAudioMuteButton((ImageButton) v.findViewById(R.id.control_panel_mute_button), R.drawable.vr_control_sound, R.drawable.vr_control_mute);
        TrackingSeekBar seekBar = (TrackingSeekBar) v.findViewById(R.id.control_panel_seek_bar);
        controlPanel.setSeekBar(seekBar);
        TextView label = (TextView) v.findViewById(R.id.control_panel_position_text);
        controlPanel.setPositionLabel(label);
        setupSeekBarTracking(seekBar, label);

        vrModeButton = (StatefulImageButton) v.findViewById(R.id.control_panel_vr_mode_button);
        vrModeButton.setStateImageResources(R.drawable.vr_control_cardboard, R.drawable.vr_control_phone);
        vrModeButton.setStateChangeListener(new OnVRModeChangeListener());

        // Hide the VR mode button on tablets
        if (getResources().getBoolean(R.bool.isTablet)) {
            vrModeButton.setVisibility(View.GONE);
        }
        // On phone, check if device has the necessary sensor, else hide button
        else {
            SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            Sensor gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (gyroSensor == null) {
                vrModeButton.setVisibility(View.GONE);
            }
        }
        return controlPanel;
    }

    /**
     * While the thumb is being dragged the fade-out is suspended. Releasing it starts a fresh
     * timeout, so the panel cannot disappear mid-seek.
     */
    private void setupSeekBarTracking(TrackingSeekBar seekBar, final TextView textView) {
        seekBar.setOnTrackingSeekBarChangeListener(new TrackingSeekBar.OnTrackingSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(TrackingSeekBar seekBar) {
                cancelControlsFadeout();
            }

            @Override
            public void onStopTrackingTouch(TrackingSeekBar seekBar) {
                showControls(CONTROLS_TIMEOUT);
            }

            @Override
            public void onProgressChanged(TrackingSeekBar seekBar, int progress, boolean fromUser) {
                // Centres the position label over the thumb: left margin = thumb centre minus half
                // the label width. With the thumb centre at 300 px and a label 80 px wide, the
                // margin is 260. If the label's parent is not a RelativeLayout, nothing moves.
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                    Rect r = seekBar.getSeekBarThumb().getBounds();
                    params.setMargins(
                        r.centerX() - textView.getWidth() / 2,
                        0,
                        0,
                        0
                    );
                    textView.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Wraps the URL in an LSVideo as its local URL and hands it to the player. The URL is not
     * checked for null.
     */
    public void launchVideo(String url) {
        LSVideo currentVideo = new LSVideo();
        currentVideo.localUrl = url;
        player.contentSetSource(currentVideo);
    }

    /**
     * Rewinds to the start and pauses. The no-argument showControls() schedules no fade, so the
     * panel stays until the user taps.
     */
    private void onVideoEnded() {
        player.contentSeekTo(0);
        player.contentPause();
        showControls();
    }

    @Override
    protected boolean getSmallNormalPortraitOnly() {
        return false;
    }

    @Override
    public ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.BACK;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the toolbar's options menu is empty.
        return true;
    }

    private void hideSystemControls() {
        // From KitKat, immersive sticky mode lets the bars reappear briefly on a swipe and then
        // hide again. Older releases only dim the status bar and hide navigation, which comes back
        // on the next touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }

    /**
     * Clicking will toggle the player controls visible or hidden
     */
    class TapDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * onSingleTapConfirmed fires only once a double tap has been ruled out, so a double tap
         * never toggles the panel.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!controlToggleLocked) {
                toggleControls();
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    // Show control panel for certain amount of time before fading out
    private static final int FADE_OUT = 1;
    /**
     * Delay before the system bars are hidden again after the window regains focus.
     */
    private static final long INITIAL_HIDE_DELAY = 3000;

    /**
     * Holds the activity weakly, so a pending delayed message does not keep a finished activity in
     * memory. On FADE_OUT it hides the panel only if the video is still playing.
     */
    static class HideControlsHandler extends Handler {
        private WeakReference<ActivityVirtualReality> ref;

        public HideControlsHandler(ActivityVirtualReality activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityVirtualReality activity = ref.get();
            if (activity != null && activity.isPlaying) {
                activity.hideControls();
            }
        }
    }

    /**
     * Reapplies the system UI flags when its message arrives, and holds the activity weakly for
     * the same reason as HideControlsHandler.
     */
    static class HideHandler extends Handler {
        private WeakReference<ActivityVirtualReality> ref;

        public HideHandler(ActivityVirtualReality activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityVirtualReality activity = ref.get();
            if (activity != null) {
                activity.hideSystemControls();
            }
        }
    }

    /**
     * Will toggle the controls. If controls hidden will show, else will hide.
     */
    private void toggleControls() {
        // Showing from a tap always uses the timeout, so a tapped-open panel fades on its own
        // during playback.
        if (controlsVisible()) {
            hideControls();
        } else {
            showControls(CONTROLS_TIMEOUT);
        }
    }

    /**
     * Built during field initialisation on the main thread, so its messages are handled on the UI
     * thread.
     */
    private HideControlsHandler hideControlsHandler = new HideControlsHandler(this);

    /**
     * Shows the panel and releases the tap lock. It leaves any pending FADE_OUT message in place.
     */
    private void showControls() {
        controlToggleLocked = false;
        controlView.setVisibility(View.VISIBLE);
    }

    private boolean controlsVisible() {
        return controlView.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the panel if needed and restarts the fade timer. The message is obtained before
     * removeMessages, which only clears messages already queued, so the new one survives. A delay
     * of 0 means no fade. For example, a tap at 0 ms queues a hide for 3000 ms, and it only hides
     * if isPlaying is true then.
     */
    public void showControls(int delay) {
        if (!controlsVisible()) {
            showControls();
        }
        Message msg = hideControlsHandler.obtainMessage(FADE_OUT);
        hideControlsHandler.removeMessages(FADE_OUT);
        if (delay != 0) {
            hideControlsHandler.sendMessageDelayed(msg, delay);
        }
    }

    private void cancelControlsFadeout() {
        hideControlsHandler.removeMessages(FADE_OUT);
    }

    /**
     * GONE takes the panel out of the layout, and controlsVisible() then returns false.
     */
    private void hideControls() {
        controlView.setVisibility(View.GONE);
    }

    /**
     * Called by the VR toggle. On entering VR, playback is held back until the screen is
     * landscape; on leaving, orientation is freed and the keep-screen-on flag is dropped.
     */
    private void setVRMode(boolean vrMode) {
        if (vrMode) {
            AnalyticsUtility.trackGenericEvent(
                "360VideoCardboard Mode",
                getApplicationContext()
            );

            // Delay play start until the device is reoriented to landscape
            if (player.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                playOnOrientationChange = true;
                playerView.addOnLayoutChangeListener(orientationChangeListener);
            } else {
                delayedVRModePlay();
            }
            // Requested after the branch is chosen; it is this request that triggers the layout
            // change the listener waits for.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            AnalyticsUtility.trackGenericEvent(
                "360VideoStandard Mode",
                getApplicationContext()
            );

            // Hands the orientation choice back to the system before VR rendering is turned off.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            player.setVRModeEnabled(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Turns VR on and pauses the player. The countdown's end handler resumes playback, giving the
     * user time to place the device in a viewer.
     */
    private void delayedVRModePlay() {
        player.setVRModeEnabled(true);
        player.contentPause();
        countdownTimer(CARDBOARD_WAIT);
    }

    /**
     * Animates the progress bar from its max down to 0 over 1000 ms and repeats seconds-1 times,
     * so the run lasts seconds*1000 ms. With 5, onAnimationStart shows 5 and each repeat shows 4,
     * 3, 2, 1.
     */
    private void countdownTimer(int seconds) {
        countdownLayout.setVisibility(View.VISIBLE);
        countdownCounter.setText(String.valueOf(seconds));

        final ObjectAnimator animation = ObjectAnimator.ofInt(countdownProgress, "progress", countdownProgress.getMax(), 0);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(seconds - 1);
        animation.addListener(new Animator.AnimatorListener() {
            // Starts from the seconds argument and is post-decremented by countDown, so the value
            // shown is the value before the decrement.
            private int iteration = seconds;
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Won't receive onAnimationRepeat on first iteration
                countDown();
            }

            // The animator calls this both after a natural finish and after a cancel, so the flag
            // set in onAnimationCancel decides the outcome. On cancel, a simulated click on the VR
            // button leaves VR mode and the panel comes back; otherwise playback starts.
            @Override
            public void onAnimationEnd(Animator animation) {
                countdownLayout.setVisibility(View.INVISIBLE);
                controlToggleLocked = false;
                if (canceled) {
                    vrModeButton.onClick(vrModeButton);
                    showControls(CONTROLS_TIMEOUT);
                } else {
                    player.contentPlay();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                countDown();
            }

            private void countDown() {
                countdownCounter.setText(String.valueOf(iteration--));
            }
        });
        // A new click listener is set for each countdown, so the dismiss button cancels only the
        // current animation.
        countdownCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation.cancel();
            }
        });

        // The panel is hidden and taps are locked before the animation starts, so nothing covers
        // the countdown.
        hideControls();
        controlToggleLocked = true;
        animation.start();
    }

    private boolean countdownVisible() {
        return countdownLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When VR is on and landscape was requested but the configuration is not yet landscape,
        // the layout listener is re-added so VR is reapplied after the turn.
        // playOnOrientationChange is not set here, so no countdown follows.
        if (player.isVRModeEnabled()
            && player.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
            && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            playerView.addOnLayoutChangeListener(orientationChangeListener);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Hide system controls again shortly after regaining focus
            new HideHandler(this).sendEmptyMessageDelayed(0, INITIAL_HIDE_DELAY);
        }
    }

    /**
     * The user has reoriented their device and VR mode can be applied.
     */
    private class OrientationChangeListener implements View.OnLayoutChangeListener {
        /**
         * Removes itself first, so later layout changes do not re-trigger it. Switching VR off and
         * on again reapplies VR mode in the new orientation. The countdown starts only when
         * setVRMode asked for it.
         */
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Remove listener, as we are already in correct orientation
            playerView.removeOnLayoutChangeListener(this);
            // Toggle VR mode to reapply it in the new orientation
            player.setVRModeEnabled(false);
            player.setVRModeEnabled(true);
            if (playOnOrientationChange) {
                delayedVRModePlay();
            }
            playOnOrientationChange = false;
        }
    }

    /**
     * Listener for VR mode changes
     */
    private class OnVRModeChangeListener implements StatefulImageButton.OnStateChangeListener {
        @Override
        public void onStateChanged(StatefulImageButton view, int newState) {
            if (player != null) {
                // State 1 turns VR mode on; any other state turns it off.
                boolean vrMode = newState == 1;
                setVRMode(vrMode);
            }
        }
    }

    /**
     * Video player listener methods
     */
    private class ContentListener implements OrionContentListener {
        @Override
        public void onVideoPrepared(OrionContentBase orionContentBase, String s) {
        }

        @Override
        public void onVideoStarted(OrionContentBase orionContentBase, String s) {
            // The fade is restarted only if the panel is already visible, so starting playback
            // never brings hidden controls up. The screen is kept on only in VR mode.
            isPlaying = true;
            if (controlsVisible()) {
                showControls(CONTROLS_TIMEOUT);
            }
            if (player.isVRModeEnabled()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        @Override
        public void onVideoPaused(OrionContentBase orionContentBase, String s) {
            isPlaying = false;
            // The panel stays hidden while the countdown is showing. The keep-screen-on flag is
            // cleared on any pause.
            if (!countdownVisible()) {
                showControls();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        @Override
        public void onVideoStopped(OrionContentBase orionContentBase, String s) {
            isPlaying = false;
            // Like a pause, but the panel is shown even during a countdown.
            showControls();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        @Override
        public void onSourceURIChanged(OrionContentBase orionContentBase, String s) {
        }

        @Override
        public void onVideoSeekStarted(OrionContentBase orionContentBase, String s, int i) {
        }

        @Override
        public void onVideoSeekCompleted(OrionContentBase orionContentBase, String s, int i) {
        }

        @Override
        public void onVideoCompleted(OrionContentBase orionContentBase, String s) {
            // Completion is handled by rewinding and pausing rather than closing the activity.
            onVideoEnded();
        }

        @Override
        public void onVideoPositionChanged(OrionContentBase orionContentBase, String s, int i) {
        }

        @Override
        public void onVideoDurationUpdate(OrionContentBase orionContentBase, String s, int i) {
        }

        @Override
        public void onVideoSizeChanged(OrionContentBase orionContentBase, String s, int i, int i1) {
        }

        @Override
        public void onVideoBufferingStart(OrionContentBase orionContentBase, String s) {
        }

        @Override
        public void onVideoBufferingEnd(OrionContentBase orionContentBase, String s) {
        }

        @Override
        public void onVideoBufferingUpdate(OrionContentBase orionContentBase, String s, int i, int i1) {
        }

        @Override
        public void onVideoRenderingStart(OrionContentBase orionContentBase, String s) {
        }

        @Override
        public void onVideoError(OrionContentBase orionContentBase, String s, int i, int i1) {
            // Errors are only logged; the user sees nothing.
            Log.d(TAG, "onVideoError");
        }

        @Override
        public void onVideoInfo(OrionContentBase orionContentBase, String s, int i, String s1) {
        }

        @Override
        public void onInvalidURI(OrionContentBase orionContentBase, String s) {
            Log.d(TAG, "onInvalidURI");
        }
    }
}
