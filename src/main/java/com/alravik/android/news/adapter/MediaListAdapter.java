package com.alravik.android.news.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.features.media_news_list.MediaPresenter;
import com.alravik.android.news.ui.view.MediaGlossArticle;
import com.alravik.android.news.ui.view.MediaViewModel;

import java.util.List;

/**
 * The cards of the older media index (ActivityMedia): one MediaGlossArticle per gallery, video or VR
 * video. A tap opens or plays the card's content and a long press shares it, both through the
 * presenter.
 */
public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaViewHolder> {

    private static final int VIEW_TYPE_CARD = 0;
    /** A card as wide as the whole list: every card of one column, the first (and an even list's last) of two. */
    private static final int VIEW_TYPE_FULL_WIDTH_CARD = 1;

    private final List<Content> contents;
    private final MediaPresenter presenter;
    private final ImageLoader imageLoader;
    private final boolean twoColumns;
    private final boolean landscape;

    /**
     * @param twoColumns whether the grid has two columns (its first card, and the last of an even
     *                   count, span both, as ActivityMedia's span lookup gives them)
     * @param landscape  whether the screen is in landscape, where a full-width card is kept to the
     *                   list's height so it fits on the screen
     */
    public MediaListAdapter(List<Content> contents, MediaPresenter presenter, ImageLoader imageLoader,
                            boolean twoColumns, boolean landscape) {
        this.contents = contents;
        this.presenter = presenter;
        this.imageLoader = imageLoader;
        this.twoColumns = twoColumns;
        this.landscape = landscape;
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        boolean fullWidth = !twoColumns || position == 0
                || (contents.size() % 2 == 0 && position == contents.size() - 1);
        return fullWidth ? VIEW_TYPE_FULL_WIDTH_CARD : VIEW_TYPE_CARD;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MediaGlossArticle card = new MediaGlossArticle(parent.getContext());
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == VIEW_TYPE_FULL_WIDTH_CARD && landscape && parent.getHeight() > 0) {
            // The card's own aspect ratio would make it taller than the screen.
            card.getLayoutParams().height = parent.getHeight();
        }
        return new MediaViewHolder(card);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        holder.bind(contents.get(position));
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        private final MediaGlossArticle card;
        private Content content;

        MediaViewHolder(MediaGlossArticle card) {
            super(card);
            this.card = card;
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (content != null && position != RecyclerView.NO_POSITION) {
                        presenter.onMediaClicked(content, position);
                    }
                }
            });
            card.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (content == null) {
                        return false;
                    }
                    presenter.onMediaShareClicked(content);
                    return true;
                }
            });
        }

        void bind(Content content) {
            this.content = content;
            // A VR video is a video; MediaViewModel.map(Content) maps only galleries and videos.
            MediaViewModel model = content.getContentType() == Content.ContentType.VRVIDEO
                    ? MediaViewModel.map((Video) content) : MediaViewModel.map(content);
            card.setData(model, imageLoader);
        }
    }
}
