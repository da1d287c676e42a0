/*
 * Binds a video playlist row, using the playlist's first video for the thumbnail and showing the
 * playlist's headline, description and video count. A tap hands the whole playlist and the
 * article's exclusions to the article listener.
 */
package com.alravik.android.news.features.article.viewholder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.content.news.articles.entities.VideoPlaylist
import com.alravik.android.news.R
import com.alravik.android.news.features.article.ArticleAdapter
import com.alravik.android.news.features.article.PhoneArticleAdapter
import com.alravik.android.news.features.article.PhoneArticleViewModel
import com.alravik.android.news.features.base.utils.Utils

class VideoPlaylistViewHolder(itemView: View) : PhoneArticleAdapter.VideoViewHolder(itemView, false) {

    override fun bind(videoItem: PhoneArticleViewModel.AssetItem,
                      articleViewListener: ArticleAdapter.ArticleViewListener,
                      article: Article) {
        val videoPlaylist = videoItem.asset as VideoPlaylist

        // Get first video from the playlist
        val video: Video = (videoPlaylist.assetVideos.firstOrNull() as? Video) ?: return

        // Reached only when the first playlist entry is a Video; an empty list or another entry
        // type returns earlier, leaving every view as the previous bind left it.
        val flexGlideImageView = configureVideoThumb(itemView.context,
                video, videoPlaylist.imageUrl)

        flexGlideImageView.setOnClickListener {
            view ->
            articleViewListener.onVideoPlaylistClicked(view, videoPlaylist, article.exclusions)
        }

        // The count label formats the list size, so three entries read "3 Videos"; the size counts
        // all entries, not only Video ones.
        auxInfo.setData(ResourcesCompat.getDrawable(itemView.resources, R.drawable.ic_video_white,
                itemView.context.theme),"%s Videos".format(videoPlaylist.assetVideos.size))

        flexGlideImageView.contentDescription = "Video Playlist ${videoPlaylist.assetVideos.size} videos"
        videoTitle.text = videoPlaylist.headline
        // The HTML description is parsed with the standard link color before it goes to the rich
        // caption.
        videoDescription.setRichCaption(Utils.getTextFromHtml(videoPlaylist.description,
                ContextCompat.getColor(itemView.context, R.color.standard_link_color)))
    }
}
