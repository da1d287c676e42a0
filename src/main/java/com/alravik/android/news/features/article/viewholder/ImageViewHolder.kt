/*
 * Binds one image asset into an ArticleImageView row, restoring its caption's expanded state and
 * routing image taps to the article listener.
 */
package com.alravik.android.news.features.article.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.news.R
import com.alravik.android.news.features.article.ArticleAdapter
import com.alravik.android.news.features.article.PhoneArticleViewModel
import com.alravik.android.news.features.article.view.ArticleImageView
import com.alravik.android.news.features.base.view.AssetCaptionTextView

class ImageViewHolder(private val articleImageView: ArticleImageView) : RecyclerView.ViewHolder(articleImageView) {

    /**
     * Null when the row layout has no caption view, in which case the caption steps are skipped.
     */
    private val imageCaption: AssetCaptionTextView? =
            articleImageView.findViewById(R.id.txt_nativearticle_imagecaption)

    fun bind(imageItem: PhoneArticleViewModel.ImageAssetItem, articleViewListener: ArticleAdapter.ArticleViewListener,
             isArticlePlus: Boolean, leadAssetId: String?) {
        val image = imageItem.asset as Image

        imageCaption?.let {
            // Recording the expansion on the item lets a recycled holder restore it on the next
            // bind through resetViewState.
            it.setAdapterNotifyingListener { imageItem.expandedCaption = true }
            it.resetViewState(imageItem.expandedCaption)
        }

        // The last flag marks the lead image and is true only when the image id equals
        // leadAssetId.
        articleImageView.setData(image, isArticlePlus, image.id == leadAssetId)

        articleImageView.contentDescription = "Image"

        articleImageView.setImageClickListener { view -> articleViewListener.onImageClicked(view, image) }
    }
}
