/*
 * Drives a RecyclerView list of the videos in a playlist and marks the one now playing. The
 * constructor reads the playlist and its asset list from the tracker once. onCreateViewHolder
 * inflates a card and gives it the shared click listener. onBindViewHolder fills the card and
 * stores the video id on the holder. onViewAttachedToWindow compares that stored id with the
 * tracker's current video id to pick the highlighted or plain style. A click reports the same
 * stored id back to the listener.
 */
package com.alravik.android.news.features.videoplaylist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.news.R;

import java.util.List;
import java.util.Objects;

public class VideoPlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected VideoPlaylistTracker videoPlaylistTracker;
    protected VideoPlaylist videoPlaylist;
    /**
     * Read from the playlist once in the constructor; getItemCount treats a null list as empty.
     */
    protected List<? extends Asset> videos;
    protected VideoCardHolderClickListener clickListener;
    protected Context context;
    /**
     * Color state list for the highlighted card background, looked up against selectStates.
     */
    protected ColorStateList csl;
    /**
     * State set meaning pressed and selected, so highlightView takes the color the list defines
     * for that combination.
     */
    protected int[] selectStates;

    public VideoPlaylistAdapter(final Context context, VideoCardHolderClickListener listener, VideoPlaylistTracker videoPlaylistTracker) {
        selectStates = new int[]{android.R.attr.state_pressed, android.R.attr.state_selected};
        this.videoPlaylistTracker = videoPlaylistTracker;
        videoPlaylist = videoPlaylistTracker.getVideoPlaylist();
        videos = videoPlaylist.getAssetVideos();
        clickListener = listener;
        this.context = context;
        csl = ContextCompat.getColorStateList(context, R.color.video_playlist_hightlight);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_playlist_item, parent, false);
        return new PlaylistCardViewHolder(view, clickListener);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        PlaylistCardViewHolder playlistCardViewHolder = (PlaylistCardViewHolder) holder;
        if (Objects.equals(playlistCardViewHolder.currentId, videoPlaylistTracker.getCurrentVideoId())) {
            highlightView(playlistCardViewHolder);
        } else {
            deselectView(playlistCardViewHolder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list is typed as Asset but every entry is cast to Video, so any other Asset subtype
        // here throws ClassCastException.
        Video video = (Video) videos.get(position);
        PlaylistCardViewHolder viewHolder = (PlaylistCardViewHolder) holder;
        viewHolder.videoTitle.setText(video.getHeadline());
        viewHolder.videoLength.setText(video.getLength());
        // The id read later by onViewAttachedToWindow to choose the style and by onClick to report
        // the tapped card.
        viewHolder.currentId = video.getId();
        viewHolder.videoThumbnail.setImageUrl(video.getThumbnail());
        viewHolder.position = position;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of throwing.
        return videos == null ? 0 : videos.size();
    }

    /**
     * Uses the color the state list gives for pressed plus selected, falling back to white when no
     * entry matches. It also whitens the title and swaps the length label for the now-playing
     * label.
     */
    public void highlightView(PlaylistCardViewHolder playlistCardViewHolder) {
        playlistCardViewHolder.videoCard.setBackgroundColor(csl.getColorForState(selectStates, ContextCompat.getColor(playlistCardViewHolder.videoTitle.getContext(), R.color.white)));
        playlistCardViewHolder.videoTitle.setTextColor(ContextCompat.getColor(playlistCardViewHolder.videoTitle.getContext(), R.color.white));
        playlistCardViewHolder.videoLength.setVisibility(View.GONE);
        playlistCardViewHolder.nowPlayingText.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all four properties that highlightView changes. Holders are recycled, so without this
     * a reused card that was highlighted would keep its colors and now-playing label.
     */
    public void deselectView(PlaylistCardViewHolder playlistCardViewHolder) {
        playlistCardViewHolder.videoCard.setBackgroundColor(ContextCompat.getColor(playlistCardViewHolder.videoTitle.getContext(), R.color.white));
        playlistCardViewHolder.videoTitle.setTextColor(ContextCompat.getColor(playlistCardViewHolder.videoTitle.getContext(), R.color.black));
        playlistCardViewHolder.nowPlayingText.setVisibility(View.GONE);
        playlistCardViewHolder.videoLength.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the id stored on the tapped card, which is null if the card has not been bound yet.
     */
    public interface VideoCardHolderClickListener {
        void onCardClick(final String videoId);
    }

    public static class PlaylistCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FlexGlideImageView videoThumbnail;
        public TextView videoTitle;
        public TextView videoLength;
        public TextView nowPlayingText;
        public View videoCard;
        public String currentId;
        public int position;
        /**
         * May be null; onClick checks before calling it.
         */
        private VideoCardHolderClickListener clickListener;

        public PlaylistCardViewHolder(View itemView, VideoCardHolderClickListener listener) {
            super(itemView);
            clickListener = listener;
            videoLength = itemView.findViewById(R.id.video_length);
            videoTitle = itemView.findViewById(R.id.video_title);
            nowPlayingText = itemView.findViewById(R.id.now_playing);
            videoThumbnail = itemView.findViewById(R.id.video_thumbnail);
            videoCard = itemView.findViewById(R.id.playlist_item);
            // The whole item view is the tap target, not only the thumbnail or title.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onCardClick(currentId);
            }
        }
    }
}
