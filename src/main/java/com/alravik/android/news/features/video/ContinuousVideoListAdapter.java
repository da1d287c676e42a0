/*
 * RecyclerView adapter that lists related videos under the player. Each row inflates the
 * up_next_video_view layout and shows the headline, thumbnail and an optional duration. Only the
 * first row carries the related-videos header. Tapping a thumbnail sends an analytics event and
 * asks the owning ActivityVideo to play that video.
 */
package com.alravik.android.news.features.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.utils.GeneralUtilities;

import java.util.List;

public class ContinuousVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Video> videos;
    private final ActivityVideo activity;

    /**
     * The list is kept by reference, so changes made elsewhere to it show up only after the
     * adapter is notified.
     */
    public ContinuousVideoListAdapter(List<Video> videos, ActivityVideo activityVideo) {
        this.videos =  videos;
        this.activity = activityVideo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.up_next_video_view, parent, false);

        return new VideosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideosViewHolder videosViewHolder = (VideosViewHolder) holder;
        final Video video = this.videos.get(position);
        // Position 0 shows the header. Every other row sets it GONE explicitly, because a recycled
        // holder may still carry VISIBLE from position 0.
        if(position == 0){
            videosViewHolder.relatedVideosText.setVisibility(View.VISIBLE);
            videosViewHolder.relatedVideosText.setText(R.string.related_videos_text);
        }else{
            videosViewHolder.relatedVideosText.setVisibility(View.GONE);
        }
        // The duration label is hidden when either the raw length or its formatted value is null.
        // Otherwise the formatted text is shown, again setting visibility because holders are
        // reused.
        if (GeneralUtilities.isNull(video.getLength()) || GeneralUtilities.isNull(Utils.formatVideoDuration(video.getLength()))) {
            videosViewHolder.time.setVisibility(View.GONE);
        } else {
            videosViewHolder.time.setVisibility(View.VISIBLE);
            videosViewHolder.time.setText(Utils.formatVideoDuration(video.getLength()));
        }
        videosViewHolder.videoTitle.setText(video.getHeadline());
        String thumbnailUrl = video.getThumbnail();
        videosViewHolder.videoThumbnail.setImageUrl(thumbnailUrl);
        // The video is captured at bind time, but the position is read when the click happens, so
        // a row that moved since binding reports its current place.
        videosViewHolder.videoThumbnail.setOnClickListener(src -> {
            AnalyticsUtility.trackGenericEvent("relatedvideotap",
                    activity.getApplicationContext());
            // The +1 makes the position 1-based: tapping the first row sends 1.
            activity.playVideoFromRelatedVideoClick(video, false,
                    holder.getBindingAdapterPosition() + 1, "click to play", "user");
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Caches the four child views looked up once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    private static class VideosViewHolder extends RecyclerView.ViewHolder{
        TextView videoTitle;
        TextView time;
        FlexGlideImageView videoThumbnail;
        TextView relatedVideosText;

        VideosViewHolder(View itemView){
            super(itemView);
            videoTitle = itemView.findViewById(R.id.video_title);
            time = itemView.findViewById(R.id.video_time);
            videoThumbnail = itemView.findViewById(R.id.video_thumbnail);
            relatedVideosText = itemView.findViewById(R.id.up_next_related_text);
        }
    }
}
