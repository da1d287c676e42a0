/*
 * Default portrait layout state for the playlist screen. refreshLayout shows the action bar and
 * clears full screen. It sizes the player to the screen width at 16:9, puts the details panel
 * below the player and shows the portrait playlist container. Taps on the details or the
 * description toggle expand/collapse through the activity. In portrait-only mode it locks the
 * screen to portrait, and enlarge asks for landscape orientation instead of switching state. Back
 * and up return false, leaving them unconsumed.
 */
package com.alravik.android.news.features.videoplaylist.videoPlaylistStates;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravik.android.news.R;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;

public class VideoPlaylistPortrait implements LayoutState {
    private ActivityVideoPlaylist activity;
    private View portraitContainer;
    private View landscapeContainer;
    private View layoutContainer;
    private View playlistWrapper;
    private View videoDetails;
    private TextView videoDescription;
    private View descriptionScrollView;
    private ViewGroup videoInfoDrawables;
    private View descriptionGradient;
    private View descriptionShadow;
    private View videoContainer;
    private ExpandCollapseClickListener clickListener;

    /**
     * Views are looked up once, so the activity's layout must already be set; the one click
     * listener is shared by both tap targets.
     */
    public VideoPlaylistPortrait(ActivityVideoPlaylist activity) {
        this.activity = activity;
        portraitContainer = activity.findViewById(R.id.playlist_container_portrait);
        landscapeContainer = activity.findViewById(R.id.playlist_container_landscape);
        layoutContainer = activity.findViewById(R.id.video_playlist_container);
        playlistWrapper = activity.findViewById(R.id.playlist_wrapper);
        videoDetails = activity.findViewById(R.id.video_playlist_details);
        videoDescription = activity.findViewById(R.id.video_description);
        descriptionScrollView = activity.findViewById(R.id.video_description_scroll_view);
        videoInfoDrawables = activity.findViewById(R.id.video_info_drawables);
        descriptionGradient = activity.findViewById(R.id.video_description_gradient);
        descriptionShadow = activity.findViewById(R.id.description_shadow);
        videoContainer = activity.findViewById(R.id.player_view);
        clickListener = new ExpandCollapseClickListener();
    }

    @Override
    public void refreshLayout(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        //If we are in portrait only mode, make sure screen doesn't rotate
        if (videoPlaylistLayoutContext.getPortraitOnlyModeStatus()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (activity != null) {
            activity.showActionBar();
            if (activity.getWindow() != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        // The player width is the full display width in pixels.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Only the 16 is a float, so width times 9 is integer math before a float division; for a
        // width of 1080, 9720 / 16 = 607.5, which rounds to 608.
        int height = Math.round(width * 9 / (float) 16); //Maintain 16:9 aspect ratio

        // An explicit pixel size replaces the MATCH_PARENT size the full-screen states set.
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(width, height);
        videoContainer.setLayoutParams(playerParams);
        layoutContainer.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams playlistLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Fresh params drop the CENTER_IN_PARENT rule the full-screen landscape state adds to the
        // wrapper.
        playlistWrapper.setLayoutParams(playlistLayoutParams);

        int videoInfoHeight = activity.getResources().getDimensionPixelSize(R.dimen.video_info_height);
        RelativeLayout.LayoutParams videoDetailsLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoInfoHeight);
        // The details panel sits directly under the player and has a fixed height taken from a
        // dimension resource.
        videoDetailsLayoutParams.addRule(RelativeLayout.BELOW, R.id.player_view);
        videoDetails.setLayoutParams(videoDetailsLayoutParams);
        portraitContainer.setVisibility(View.VISIBLE);
        videoDetails.setVisibility(View.VISIBLE);
        landscapeContainer.setVisibility(View.GONE);
        videoInfoDrawables.setVisibility(View.VISIBLE);
        descriptionGradient.setVisibility(View.VISIBLE);
        descriptionShadow.setVisibility(View.VISIBLE);

        // Listeners are set again on every refresh, each time with the same instance.
        videoDetails.setOnClickListener(clickListener);
        videoDescription.setOnClickListener(clickListener);
        // The current configuration is passed on so the activity can set up its playlist fragment
        // for this orientation.
        activity.setPlaylistFragment(activity.getResources().getConfiguration());
    }

    @Override
    public void rotate(VideoPlaylistLayoutContext videoPlaylistLayoutContext, int orientation) {
        // Only a landscape value changes state; any other value keeps this state.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In portrait-only mode a landscape turn always means full-screen video, never the
            // landscape playlist.
            if (videoPlaylistLayoutContext.getPortraitOnlyModeStatus()) {
                videoPlaylistLayoutContext.setState(new VideoFullScreenLandscape(activity));
            } else {
                videoPlaylistLayoutContext.setState(new VideoPlaylistLandscape(activity));
            }
        }
        // Runs in every case; after setState this is a second refresh of the new state, and
        // without a change it reapplies the portrait layout.
        videoPlaylistLayoutContext.refreshLayout();
    }

    @Override
    public void rotate(VideoPlaylistLayoutContext videoPlaylistLayoutContext, Configuration newConfig) {
        rotate(videoPlaylistLayoutContext, newConfig.orientation);
    }

    @Override
    public void enlargeClicked(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        if (videoPlaylistLayoutContext.getPortraitOnlyModeStatus()) {
            // Only the orientation is requested here. The switch happens when rotate later
            // receives landscape, which picks VideoFullScreenLandscape in portrait-only mode.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            videoPlaylistLayoutContext.setState(new VideoFullScreenPortrait(activity));
        }
    }

    @Override
    public boolean onBack(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        // False leaves back unconsumed for the caller to handle.
        return false;
    }

    @Override
    public boolean onUp(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {
        return false;
    }

    @Override
    public void videoListComplete(VideoPlaylistLayoutContext videoPlaylistLayoutContext) {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Delegates every tap to the activity's toggle, so expanded or collapsed is tracked by the
     * activity, not by this state.
     */
    private class ExpandCollapseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            activity.expandCollapseToggle();
        }
    }
}
