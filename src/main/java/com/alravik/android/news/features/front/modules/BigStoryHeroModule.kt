/*
 * Builds the front-page hero view for one content item and routes its clicks to an optional list
 * click listener. initView maps the content, headline and promo image into a light-themed,
 * home-front view model with a 16_9 value, fills a FrontBigStoryHeroArticle, wires its listeners
 * and stores it. The constructor builds it once, getView builds only if nothing is stored, and
 * update always rebuilds. position and sectionType come from the FrontModule base and are read
 * when a click happens, not when the view is built.
 */
package com.alravik.android.news.features.front.modules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.content.news.articles.entities.VideoPlaylist
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.view.Front
import com.alravik.android.news.features.front.view.FrontBigStoryHeroArticle

class BigStoryHeroModule(
    context: Context,
    val content: Content?,
    private val frontHeadline: String?,
    private val promoImage: Image?,
    private val iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
    newsListClickListener: NewsListFragment.NewsListClickListener?
) : Front.FrontModule(newsListClickListener) {

    private var view: View? = null

    init { initView(context) }

    private fun initView(context: Context) {
        val bigStoryView = FrontBigStoryHeroArticle(context)

        val viewModel = FrontContentViewModel.Mapper.map(
            content,
            frontHeadline,
            promoImage,
            context,
            FrontContentViewModel.Theme.THEME_LIGHT,
            FrontContentViewModel.FrontType.HOME,
            "16_9"
        )

        // When the view model has an image URL, its image object is cleared, so only the URL
        // reaches the view.
        if (viewModel.imageUrl != null) {
            viewModel.image = null
        }

        if (content != null && RealmDb.identifyViewedContentEnabled) {
            RealmDb.isViewed(content.id)
        }

        bigStoryView.setBackgroundColor(ContextCompat.getColor(context, R.color.bigstory_background_color))
        bigStoryView.setData(viewModel, iconStatusUpdateRegistrationListener, false)

        // A click does nothing unless both listener and content exist; Video and VideoPlaylist
        // content is also tracked as a big-story article before the click is forwarded.
        bigStoryView.setContentClickListener { v ->
            if (newsListClickListener != null && content != null) {
                if (content is Video || content is VideoPlaylist) {
                    AnalyticsUtility.trackBigStoryArticle(context, position)
                }
                newsListClickListener.onContentClicked(content, v, position, sectionType)
            }
        }

        // The long press is forwarded even when content is null, and returning true marks it as
        // consumed.
        bigStoryView.setOnLongClickListener { v ->
            newsListClickListener?.onLongClicked(content, v, position)
            true
        }

        bigStoryView.setSaveClickListener { v ->
            if (newsListClickListener != null && content != null) {
                newsListClickListener.onSaveClicked(content, v)
            }
        }

        view = bigStoryView
    }

    override fun getView(container: ViewGroup): View {
        // initView always assigns view, so the non-null assertion below holds.
        view ?: initView(container.context)
        return view!!
    }

    override fun update(context: Context) {
        // A new view with new listeners replaces the stored one; a view already returned by
        // getView is left as it was.
        initView(context)
    }

}
