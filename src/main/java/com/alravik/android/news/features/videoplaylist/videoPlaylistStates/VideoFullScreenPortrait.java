/*
 * Full-screen state used while the device is upright. refreshLayout hides the action bar, the
 * status bar, both playlist containers and the details. It then sizes the player to a 16:9 frame
 * across the full screen width on a black background. Turning to landscape switches to
 * VideoFullScreenLandscape. Enlarge, Back, Up and the end of the video list all switch to
 * VideoPlaylistPortrait.
 */
package com.alravik.android.news.features.videoplaylist.videoPlaylistStates;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alravik.android.news.R;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;

/** Full screen held upright: the player fills the width, centred on black; no playlist or details. */
public class VideoFullScreenPortrait implements LayoutState {
    private final ActivityVideoPlaylist activity;
    private final View portraitContainer;
    private final View landscapeContainer;
    private final View layoutContainer;
    private final View playlistWrapper;
    private final View videoDetails;
    private final View videoContainer;

    /**
     * The views are looked up once, here, so the activity's content must already contain these ids
     * when the state is built.
     */
    public VideoFullScreenPortrait(ActivityVideoPlaylist activity) {
        this.activity = activity;
        portraitContainer = activity.findViewById(R.id.playlist_container_portrait);
        landscapeContainer = activity.findViewById(R.id.playlist_container_landscape);
        layoutContainer = activity.findViewById(R.id.video_playlist_container);
        playlistWrapper = activity.findViewById(R.id.playlist_wrapper);
        videoDetails = activity.findViewById(R.id.video_playlist_details);
        videoContainer = activity.findViewById(R.id.player_view);
    }

    @Override
    public void refreshLayout(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // FLAG_FULLSCREEN hides the status bar. The null check skips this step when the activity
        // has no window.
        activity.hideActionBar();
        if (activity.getWindow() != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Both playlist containers and the details are hidden, so only the player area is left on
        // screen.
        portraitContainer.setVisibility(View.GONE);
        landscapeContainer.setVisibility(View.GONE);
        videoDetails.setVisibility(View.GONE);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Keeps a 16:9 frame at full width: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.5,
        // which rounds to 608.
        videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(width, Math.round(width * 9 / 16f)));
        RelativeLayout.LayoutParams playlistLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The wrapper is centred both ways in its parent, so the black space is split evenly
        // around it.
        playlistLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playlistWrapper.setLayoutParams(playlistLayoutParams);
        // Clears any padding, so the black background reaches the screen edges.
        layoutContainer.setPadding(0, 0, 0, 0);
        layoutContainer.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void rotate(VideoPlaylistLayoutContext videoPlaylistLayoutContext, int orientation) {
        // Only a turn to landscape changes state. Portrait or an undefined orientation keeps this
        // full-screen layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoPlaylistLayoutContext.setState(new VideoFullScreenLandscape(activity));
        }
    }

    @Override
    public void rotate(VideoPlaylistLayoutContext videoPlaylistLayoutContext, Configuration newConfig) {
        // Reads the orientation from the new configuration and handles it like the int overload.
        rotate(videoPlaylistLayoutContext, newConfig.orientation);
    }

    @Override
    public void enlargeClicked(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // Enlarge works as a toggle here and leaves full screen for the portrait playlist.
        videoPlaylistLayoutContext.setState(new VideoPlaylistPortrait(activity));
    }

    @Override
    public boolean onBack(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // Back behaves exactly like Up.
        return onUp(videoPlaylistLayoutContext);
    }

    @Override
    public boolean onUp(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        videoPlaylistLayoutContext.setState(new VideoPlaylistPortrait(activity));
        // Returning true marks the event as handled: it leaves full screen instead of leaving the
        // screen.
        return true;
    }

    @Override
    public void videoListComplete(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // When the list finishes, full screen is left and the portrait playlist is shown.
        videoPlaylistLayoutContext.setState(new VideoPlaylistPortrait(activity));
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
