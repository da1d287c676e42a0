/*
 * Fragment that lists the playlist's videos in a RecyclerView. All of its state lives in the host
 * activity, which must implement VideoPlaylistTracker. Creating the view restores the saved scroll
 * position from the tracker, and onPause writes it back. A tap on a card changes the tracker's
 * current video. The host calls highlightVideo to mark the card that is playing.
 */
package com.alravik.android.news.features.videoplaylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.databinding.FragmentVideoPlaylistBinding;

/** The videos of the playlist in its host, {@link VideoPlaylistTracker}; a tap plays one. */
public class FragmentVideoPlaylist extends Fragment {
    private RecyclerView recyclerView;
    private VideoPlaylistAdapter adapter;
    private VideoPlaylistTracker tracker;

    public static FragmentVideoPlaylist newInstance() {
        return new FragmentVideoPlaylist();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity does not implement
        // VideoPlaylistTracker.
        tracker = (VideoPlaylistTracker) requireActivity();
        recyclerView = FragmentVideoPlaylistBinding.inflate(inflater, container, false).getRoot();
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoPlaylistAdapter(inflater.getContext(), videoId -> {
            // A tap on the card already playing does nothing, so the current video is not set
            // again.
            if (!videoId.equals(tracker.getCurrentVideoId())) {
                tracker.setCurrentVideo(videoId);
            }
        }, tracker);
        recyclerView.setAdapter(adapter);
        // Scrolls to the position that onPause saved, so the list comes back where the user left
        // it.
        layoutManager.scrollToPosition(tracker.getScrollPosition());
        return recyclerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // With no items laid out, LinearLayoutManager reports NO_POSITION (-1), and that is
            // the value saved.
            tracker.setScrollPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    /** Marks the card of the video now playing. */
    public void highlightVideo(Video video) {
        // Before onCreateView runs, adapter is null and the call returns. After that, recyclerView
        // is set as well.
        if (adapter == null || video == null) {
            return;
        }
        // Only the child views attached right now are visited, so a card that is scrolled off
        // screen is not updated by this call.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof VideoPlaylistAdapter.PlaylistCardViewHolder) {
                VideoPlaylistAdapter.PlaylistCardViewHolder card = (VideoPlaylistAdapter.PlaylistCardViewHolder) holder;
                if (video.getId().equals(card.currentId)) {
                    adapter.highlightView(card);
                } else {
                    adapter.deselectView(card);
                }
            }
        }
    }
}
