/*
 * Supplies the pages of PosterCardPager's ViewPager2, where each page is a full-size
 * PosterCardView bound to one display model. Tapping a card records the front-card context and a
 * module tap. It then opens the article screen with the tapped id and the ids of every card, in
 * pager order. Save taps are forwarded to the optional listener. The list is fixed when the
 * adapter is constructed.
 */
package com.alravik.android.news.features.base.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.features.article.ActivityArticle
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import kotlin.Pair

class PosterCardPagerAdapter(
    private val contents: List<Pair<Content, FrontContentViewModel>>,
    private val sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?,
    private val analyticsModuleName: String,
    private val cst: String,
    private val modulePosition: Int
) : RecyclerView.Adapter<PosterCardPagerAdapter.PosterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterCardPagerAdapter.PosterViewHolder {
        val content = PosterCardView(parent.context)
        // ViewPager2 requires every page to fill the pager, so both dimensions are MATCH_PARENT.
        content.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PosterViewHolder(content)
    }

    override fun onBindViewHolder(
        holder: PosterCardPagerAdapter.PosterViewHolder,
        position: Int
    ) {
        val cardView = holder.cardView
        val content = contents[position].first
        val model = contents[position].second
        // This rebuilds the full id list on each bind, so the opened article screen can move
        // through every card in the carousel.
        val assetIds = contents.map { it.first.id }
        cardView.setData(model)
        cardView.setOnClickListener {
            // The first flag is true for any content type other than TEXT.
            AnalyticsUtility.setOriginatingFrontCardContext(
                content.contentType != Content.ContentType.TEXT,
                true,
                false
            )
            AnalyticsUtility.gaModuleArticleTap(
                it.context,
                analyticsModuleName,
                content,
                modulePosition+1
            )
            val intent = ActivityArticle.getAssetListLaunchIntent(
                cardView.context,
                content.id,
                assetIds,
                cst)
            cardView.context.startActivity(intent)
        }
        cardView.setSaveClickListener {
            // With a null listener, save taps are ignored.
            sectionNewsListClickListener?.onSaveClicked(content, it)
        }
    }

    override fun getItemCount(): Int = contents.size

    class PosterViewHolder(val cardView: PosterCardView) : RecyclerView.ViewHolder(cardView)
}
