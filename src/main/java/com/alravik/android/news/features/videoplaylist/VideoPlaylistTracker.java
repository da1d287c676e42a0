/*
 * Implemented by the host activity. FragmentVideoPlaylist casts its activity to this type, keeps
 * the scroll position through it, and changes the current video when a card is tapped.
 */
package com.alravik.android.news.features.videoplaylist;

import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;

/** The playlist screen's state that its list reads and changes. */
public interface VideoPlaylistTracker {
    void setScrollPosition(int newPosition);

    int getScrollPosition();

    String getCurrentVideoId();

    Video getCurrentVideo();

    void setCurrentVideo(String videoId);

    VideoPlaylist getVideoPlaylist();

    void resetCurrentPosition();
}
