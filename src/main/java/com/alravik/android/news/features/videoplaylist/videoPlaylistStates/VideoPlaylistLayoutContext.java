/*
 * Holds the current layout state of the playlist screen and forwards each screen event to it:
 * enlarge, rotation, refresh, up, back and playlist completion. Each call passes the context
 * itself, so a state can replace itself through setState. setState always refreshes the layout, so
 * every transition redraws at once. The first state is portrait or landscape, taken from the
 * activity's current configuration.
 */
package com.alravik.android.news.features.videoplaylist.videoPlaylistStates;

import android.content.res.Configuration;

import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;

public class VideoPlaylistLayoutContext {
    LayoutState state;
    boolean inPortraitOnlyMode;

    public VideoPlaylistLayoutContext(ActivityVideoPlaylist activity, boolean inPortraitOnlyMode) {
        // The state is chosen first, but refreshLayout runs only after the portrait-only flag is
        // stored. The portrait state reads that flag while refreshing, so these three lines must
        // stay in this order.
        state = getStateFromOrientation(activity);
        this.inPortraitOnlyMode = inPortraitOnlyMode;
        refreshLayout();
    }

    protected LayoutState getStateFromOrientation(ActivityVideoPlaylist activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        // Any value other than portrait, including undefined, yields the landscape playlist state.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return new VideoPlaylistPortrait(activity);
        } else {
            return new VideoPlaylistLandscape(activity);
        }
    }

    public void enlargeClicked() {
        state.enlargeClicked(this);
    }

    public void rotate(int orientation) {
        state.rotate(this, orientation);
    }

    public void rotate(Configuration newConfig) {
        state.rotate(this, newConfig);
    }

    public void refreshLayout() {
        state.refreshLayout(this);
    }

    /**
     * Refreshing here means a state never needs to lay itself out when it is installed.
     */
    public void setState(LayoutState state) {
        this.state = state;
        refreshLayout();
    }

    public LayoutState getState() {
        return state;
    }

    public boolean onUp() {
        return state.onUp(this);
    }

    /**
     * The return value is the state's answer; the portrait state returns false so back is not
     * consumed there.
     */
    public boolean onBack() {
        return state.onBack(this);
    }

    public boolean getPortraitOnlyModeStatus() {
        return inPortraitOnlyMode;
    }

    public boolean isFullScreen() {
        return state.isFullScreen();
    }

    public void videoListComplete() {
        state.videoListComplete(this);
    }
}
