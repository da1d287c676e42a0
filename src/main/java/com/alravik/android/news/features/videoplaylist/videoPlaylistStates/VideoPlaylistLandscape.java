/*
 * Landscape state that shows the playlist. refreshLayout restores the action bar and the status
 * bar. It sizes the player to a 16:9 frame two thirds of the screen wide, shows the landscape
 * playlist container on white, hides the portrait container and the details, and asks the activity
 * to place the playlist fragment. A turn to portrait switches to VideoPlaylistPortrait, and
 * enlarge switches to VideoFullScreenLandscape. Back and Up are not consumed.
 */
package com.alravik.android.news.features.videoplaylist.videoPlaylistStates;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alravik.android.news.R;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;

/** Landscape playlist state: the player on the left, the playlist beside it, no details. */
public class VideoPlaylistLandscape implements LayoutState {
    private final ActivityVideoPlaylist activity;
    private final View portraitContainer;
    private final View landscapeContainer;
    private final View layoutContainer;
    private final View playlistWrapper;
    private final View videoDetails;
    private final View videoContainer;

    /**
     * The views are looked up once, so the activity's content must already hold these ids.
     */
    public VideoPlaylistLandscape(ActivityVideoPlaylist activity) {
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
        // Undoes what the full-screen states set, bringing back the action bar and the status bar.
        // The null check skips the flag when there is no window.
        activity.showActionBar();
        if (activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Integer division comes before the 16:9 height: 2340 pixels gives 1560 wide, and 1560 * 9
        // / 16 = 877.5 rounds to 878.
        int width = activity.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(width, Math.round(width * 9 / 16f)));
        RelativeLayout.LayoutParams playlistLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the wrapper vertically only, unlike the full-screen layout, which centres it
        // both ways.
        playlistLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        playlistWrapper.setLayoutParams(playlistLayoutParams);
        // White replaces the black background that full screen uses.
        layoutContainer.setBackgroundColor(Color.WHITE);
        portraitContainer.setVisibility(View.GONE);
        videoDetails.setVisibility(View.GONE);
        // The landscape container is made visible before the activity is asked to place the
        // playlist fragment for the current configuration.
        landscapeContainer.setVisibility(View.VISIBLE);
        activity.setPlaylistFragment(activity.getResources().getConfiguration());
    }

    @Override
    public void rotate(VideoPlaylistLayoutContext videoPlaylistLayoutContext, int orientation) {
        // Only a turn to portrait changes state. Any other orientation keeps this layout.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoPlaylistLayoutContext.setState(new VideoPlaylistPortrait(activity));
        }
    }

    @Override
    public void rotate(VideoPlaylistLayoutContext videoPlaylistLayoutContext, Configuration newConfig) {
        rotate(videoPlaylistLayoutContext, newConfig.orientation);
    }

    @Override
    public void enlargeClicked(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // Enlarge moves to full screen in the same orientation.
        videoPlaylistLayoutContext.setState(new VideoFullScreenLandscape(activity));
    }

    @Override
    public boolean onBack(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // False leaves the Back event to the caller's default handling.
        return false;
    }

    @Override
    public boolean onUp(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        return false;
    }

    /**
     * The end of the video list does not change anything in this layout.
     */
    @Override
    public void videoListComplete(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
