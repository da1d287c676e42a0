/*
 * Supplies the pages of a hero carousel from one NewsListHeroContentItem: page 0 shows its main
 * content and each later page shows one entry of extraHeroContent. Every page is a
 * FrontStackedHeroArticle sized to fill its parent. Binding maps the chosen Content to a
 * light-theme home card and reads its viewed flag from RealmDb. Taps and long presses go to the
 * section click listener, and taps are also reported to analytics.
 */
package com.alravik.android.news.features.base.view

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.SectionNewsListViewModel

class FrontHeroPagerAdapter(
        var data: SectionNewsListViewModel.NewsListHeroContentItem,
        var sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
        val analyticsModuleName: String
) : RecyclerView.Adapter<FrontHeroPagerAdapter.HeroViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeroViewHolder {
		val heroArticle = FrontStackedHeroArticle(parent.context)
        heroArticle.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
		heroArticle.setBackgroundColor(ContextCompat.getColor(heroArticle.context, R.color.standard_background_color))

        return HeroViewHolder(heroArticle)
    }

    override fun onBindViewHolder(holder: HeroViewHolder, position: Int) {
        val heroView = holder.itemView as FrontStackedHeroArticle

        val prevContent : Content = data.content
        var content = prevContent

        // Page n above 0 shows extraHeroContent[n - 1], so position 2 shows the second extra item;
        // when the list is null, getItemCount allows only position 0.
        if (position > 0) {

            data.extraHeroContent?.let {
                content = it[position-1]
            }
        }

        // The viewed flag comes from the content shown on this page.
        val isViewed = RealmDb.isViewed(content.id)

        val card = FrontContentViewModel.Mapper.map(content, content.headline, content.getPromoImage(),
                heroView.context, FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.HOME)

        heroView.let {
            it.setData(card!!, sectionNewsListClickListener as NewsListFragment.NewsListClickListener, isViewed, position)
            it.setContentClickListener { v: View ->
                AnalyticsUtility.setOriginatingFrontCardContext(!content.contentType.equals(Content.ContentType.TEXT),
                        true, false)
                // Modules whose name contains "Subscriber Exclusives" pass -1 to the listener
                // instead of the page index.
                val clickPosition = when {
                    analyticsModuleName.contains("Subscriber Exclusives") -> -1
                    else -> position
                }
                sectionNewsListClickListener.onContentClicked(content, v, clickPosition, data.sectionType)
                // Analytics gets a 1-based slot, so page 0 is reported as 1 regardless of the
                // listener position above.
                AnalyticsUtility.gaModuleArticleTap(v.context, analyticsModuleName, content,
                        position + 1)
            }

            // Long presses always pass 0 as the position, and returning true consumes the event.
            it.setOnLongClickListener { view -> sectionNewsListClickListener.onLongClicked(content, view, 0);
                true }
        }
    }

    override fun getItemCount(): Int {
        // One page for the main content plus one for each extra item, e.g. three extras give four
        // pages.
        return 1 + (data.extraHeroContent?.size ?: 0)
    }

    class HeroViewHolder(view: FrontStackedHeroArticle) : RecyclerView.ViewHolder(view)
}
