/*
 * The screen passes each event to the current state together with the shared context. A state
 * changes the layout by handing that context a new state through setState.
 */
package com.alravik.android.news.features.videoplaylist.videoPlaylistStates;

import android.content.res.Configuration;

/** One layout of the playlist screen and how it answers the screen's events. */
public interface LayoutState {
    void refreshLayout(VideoPlaylistLayoutContext videoPlaylistLayoutContext);

    void rotate(VideoPlaylistLayoutContext videoPlaylistLayoutContext, int orientation);

    void rotate(VideoPlaylistLayoutContext videoPlaylistLayoutContext, Configuration newConfig);

    void enlargeClicked(VideoPlaylistLayoutContext videoPlaylistLayoutContext);

    /**
     * In the states shown here, true means the state handled Back or Up itself, and false leaves
     * it to the caller.
     */
    boolean onBack(VideoPlaylistLayoutContext videoPlaylistLayoutContext);

    boolean onUp(VideoPlaylistLayoutContext videoPlaylistLayoutContext);

    void videoListComplete(VideoPlaylistLayoutContext videoPlaylistLayoutContext);

    boolean isFullScreen();
}
