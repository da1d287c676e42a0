/*
 * Shows day galleries as media gloss cards. The adapter builds a DayGalleryListViewModel from the
 * galleries and reads its items by position, so view types and item count come from that model.
 * Each row gets a DayGalleryViewHolder, which maps its gallery to a front content view model. The
 * holder forwards content and save clicks, with the adapter position, to the list click listener.
 */
package com.alravik.android.news.features.media_news_list

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.NewsListAdapter
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.view.FrontGlossArticle

class DayInPicturesListAdapter(context: Activity, galleries: List<AssetGallery>, override var newsListClickListener: NewsListFragment.NewsListClickListener,
                                var iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener):
    NewsListAdapter(context){

    override val model: DayGalleryListViewModel = DayGalleryListViewModel(context, galleries)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 0 is the only one this model produces; any other value gets a collapsed
            // placeholder holder.
            DayGalleryListViewModel.ViewTypes.VIEW_TYPE_DAY_GALLERY -> DayGalleryViewHolder(parent)
            else -> NewsListAdapter.CollapseViewHolder(parent.context, null, "")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newsListItem = model.newsListItems[position]
        // Only gallery holders are bound. The cast holds because every item this model builds is a
        // NewsListContentItem.
        when (holder) {
            is DayGalleryViewHolder ->
                holder.bind(newsListItem as NewsListViewModel.NewsListContentItem,
                    model.isTwoColumns,
                    newsListClickListener, iconStatusUpdateRegistrationListener)

        }
    }

    class DayGalleryViewHolder(parent: ViewGroup):
        RecyclerView.ViewHolder(FrontGlossArticle(parent.context)) {

        private val frontGlossArticle: FrontGlossArticle = itemView as FrontGlossArticle

        /**
         * Style and card type are set once per holder, since every row in this list uses the same
         * card.
         */
        init {
            frontGlossArticle.setStyle(FrontGlossArticle.VAR3)
            frontGlossArticle.setCardType(FrontGlossArticle.MEDIA_CARD)
        }

        fun bind(data: NewsListViewModel.NewsListContentItem, isTwoColumn: Boolean,
                 newsListClickListener: NewsListFragment.NewsListClickListener,
                 iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener) {
            val content = data.content as AssetGallery

            // Dark theme in the two-column layout, light otherwise. The two null arguments take
            // the slots that the media list fills with headline and promo image.
            val viewModel = FrontContentViewModel.Mapper.map(content, null, null,
                itemView.context,
                if (isTwoColumn) FrontContentViewModel.Theme.THEME_DARK else FrontContentViewModel.Theme.THEME_LIGHT,
                FrontContentViewModel.FrontType.HOME)

            frontGlossArticle.setData(viewModel, iconStatusUpdateRegistrationListener)
            frontGlossArticle.setContentClickListener { v: View ->
                AnalyticsUtility.setOriginatingFrontCardContext(true,true,false)
                newsListClickListener.onContentClicked(content, v, this.adapterPosition) }
            frontGlossArticle.setSaveClickListener { v: View -> newsListClickListener.onSaveClicked(content, v) }
        }
    }

}
