/*
 * Full-screen landscape layout state for the playlist screen. refreshLayout hides the action bar
 * and sets the window to full screen. It hides both playlist containers and the details panel,
 * stretches the player over its parent and paints the container black. Rotation to portrait, the
 * enlarge button, back, up and playlist completion each hand the context a new state. The
 * portrait-only flag decides which state that is. The context runs refreshLayout on every
 * setState, so the new state's layout is applied at once.
 */
package com.alravik.android.news.features.videoplaylist.videoPlaylistStates;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;

public class VideoFullScreenLandscape implements LayoutState {
    private ActivityVideoPlaylist activity;
    private View portraitContainer;
    private View landscapeContainer;
    private View layoutContainer;
    private View playlistWrapper;
    private View videoDetails;
    private TextView videoDescription;
    private View videoContainer;
    private RelativeLayout videoLayout;

    /**
     * Views are looked up once here, so the activity's content view must already hold these ids
     * when the state is built.
     */
    public VideoFullScreenLandscape(ActivityVideoPlaylist activity) {
        this.activity = activity;
        portraitContainer = activity.findViewById(R.id.playlist_container_portrait);
        landscapeContainer = activity.findViewById(R.id.playlist_container_landscape);
        layoutContainer = activity.findViewById(R.id.video_playlist_container);
        playlistWrapper = activity.findViewById(R.id.playlist_wrapper);
        videoDetails = activity.findViewById(R.id.video_playlist_details);
        videoDescription = activity.findViewById(R.id.video_description);
        videoContainer = activity.findViewById(R.id.player_view);
        videoLayout = activity.findViewById(R.id.video_layout);
    }

    @Override
    public void refreshLayout(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // Runs on every refresh, and the context refreshes on every setState, so each entry into
        // this state records one expand action.
        AnalyticsUtility.trackAction("playlistvideoexpand", activity.getApplicationContext());
        if (activity != null) {
            activity.hideActionBar();
            if (activity.getWindow() != null) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        // Both playlist containers and the details panel are hidden so the player is the only
        // visible content.
        portraitContainer.setVisibility(View.GONE);
        landscapeContainer.setVisibility(View.GONE);
        videoDetails.setVisibility(View.GONE);

        // The player fills its parent both ways, replacing the fixed 16:9 size the portrait state
        // sets.
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoContainer.setLayoutParams(playerParams);
        RelativeLayout.LayoutParams playlistLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The wrapper is centered both ways.
        playlistLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playlistWrapper.setLayoutParams(playlistLayoutParams);
        videoLayout.setGravity(Gravity.CENTER);
        // Padding is cleared so the video reaches the screen edges against the black background.
        layoutContainer.setPadding(0, 0, 0, 0);
        layoutContainer.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void rotate(VideoPlaylistLayoutContext videoPlaylistLayoutContext, int orientation) {
        // Landscape values leave the state as it is; only a portrait value triggers a change.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait-only mode, turning to portrait leaves full screen for the portrait
            // playlist; otherwise the video stays full screen in portrait.
            if (videoPlaylistLayoutContext.getPortraitOnlyModeStatus()) {
                videoPlaylistLayoutContext.setState(new VideoPlaylistPortrait(activity));
            } else {
                videoPlaylistLayoutContext.setState(new VideoFullScreenPortrait(activity));
            }
        }
    }

    @Override
    public void rotate(VideoPlaylistLayoutContext videoPlaylistLayoutContext, Configuration newConfig) {
        rotate(videoPlaylistLayoutContext, newConfig.orientation);
    }

    @Override
    public void enlargeClicked(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // Enlarge acts as a toggle here, leaving full screen for whichever playlist layout suits
        // the mode.
        if (videoPlaylistLayoutContext.getPortraitOnlyModeStatus()) {
            videoPlaylistLayoutContext.setState(new VideoPlaylistPortrait(activity));
        } else {
            videoPlaylistLayoutContext.setState(new VideoPlaylistLandscape(activity));
        }
    }

    @Override
    public boolean onBack(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // Back is handled exactly like up, so it is always consumed.
        return onUp(videoPlaylistLayoutContext);
    }

    @Override
    public boolean onUp(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        if (videoPlaylistLayoutContext.getPortraitOnlyModeStatus()) {
            videoPlaylistLayoutContext.setState(new VideoPlaylistPortrait(activity));
        } else {
            videoPlaylistLayoutContext.setState(new VideoPlaylistLandscape(activity));
        }
        // Returning true tells the caller the event was handled by a state change.
        return true;
    }

    @Override
    public void videoListComplete(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // In portrait-only mode the state is not changed here; it requests portrait orientation
        // instead. A later rotate call with a portrait value then moves to VideoPlaylistPortrait
        // through the branch above.
        if (videoPlaylistLayoutContext.getPortraitOnlyModeStatus()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            videoPlaylistLayoutContext.setState(new VideoPlaylistLandscape(activity));
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
