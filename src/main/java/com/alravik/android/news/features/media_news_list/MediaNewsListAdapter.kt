/*
 * Adapter for a media front: the first content shows as a hero gloss card and the rest as regular
 * gloss cards. A footer view type opens a VR stories app, or its store listing when the app is
 * absent. Items and view types come from MediaNewsListViewModel by position. Each gloss holder
 * fixes its style and card type when created, then on bind maps its content to a front content
 * view model and routes clicks to the list click listener.
 */
package com.alravik.android.news.features.media_news_list

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.OrientationClass
import com.alravik.android.news.core.ui.orientationClass
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.NewsListAdapter
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.view.FrontGlossArticle

class MediaNewsListAdapter(context: Activity, contents: List<Content>, frontHeadlines: Map<String, String>?, override var
    newsListClickListener: NewsListFragment.NewsListClickListener, val analyticsTag: String, var
    iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener ) :
    NewsListAdapter(context) {
    override val model = MediaNewsListViewModel(context, contents, frontHeadlines)

    /**
     * Package looked up for the footer's launch intent, and used in the store URI when that app is
     * not installed.
     */
    private val vrStoriesPackageName = "com.alravik.vrstories"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Header and regular gloss items differ only in the hero flag passed to the holder.
            MediaNewsListViewModel.ViewTypes.VIEW_TYPE_HEADER_CONTENT_GLOSS -> GlossContentViewHolder(parent, true)
            MediaNewsListViewModel.ViewTypes.VIEW_TYPE_CONTENT_GLOSS -> GlossContentViewHolder(parent, false)
            MediaNewsListViewModel.ViewTypes.VIEW_TYPE_VR_FOOTER -> {
                // Inflated with attachToRoot false, because RecyclerView attaches item views
                // itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.special_front_footer, parent, false)
                FooterViewHolder(view)
            }
            else -> NewsListAdapter.CollapseViewHolder(parent.context, null, "")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = model.newsListItems[position]
        // Footer and placeholder holders have nothing to bind; the footer's click behaviour is set
        // once in its init.
        if (holder is GlossContentViewHolder) {
            holder.bind(data as NewsListViewModel.NewsListContentItem, newsListClickListener,
                iconStatusUpdateRegistrationListener, analyticsTag)
        }
    }

    /**
     * Inner so that the click listener can read the adapter's vrStoriesPackageName.
     */
    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.setOnClickListener { v ->
                var launchIntent = v.context.packageManager.getLaunchIntentForPackage(vrStoriesPackageName)
                // A null launch intent means the package has no launchable activity, so a market
                // URI for that package is opened instead.
                if (launchIntent == null) {
                    launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$vrStoriesPackageName"))
                }
                try {
                    v.context.startActivity(launchIntent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open the store listing; nothing is launched.
                }
            }
        }

    }

    class GlossContentViewHolder(parent: ViewGroup, isHero: Boolean) : RecyclerView.ViewHolder(FrontGlossArticle(parent.context)) {
        private val frontGlossArticle: FrontGlossArticle = itemView as FrontGlossArticle
        val isTablet = itemView.resources.getBoolean(R.bool.isTablet)

        init {
            frontGlossArticle.setStyle(if (isTablet) FrontGlossArticle.VAR2 else FrontGlossArticle.VAR1)
            // A landscape hero gets the landscape hero card, any other hero gets the hero card,
            // and non-hero items get the media card.
            val cardType: Int = if (itemView.context.orientationClass == OrientationClass.Landscape && isHero)
                FrontGlossArticle.MEDIA_LANDSCAPE_HERO_CARD
            else if (isHero) FrontGlossArticle.HERO_CARD
            else FrontGlossArticle.MEDIA_CARD
            frontGlossArticle.setCardType(cardType)

            if (isHero) {
                // Only the hero card is padded for the toolbar; it is the header item at position
                // 0.
                frontGlossArticle.setPaddingForToolbar()
            }
        }

        fun bind(data: NewsListViewModel.NewsListContentItem, newsListClickListener: NewsListFragment.NewsListClickListener,
                 iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener, analyticsTag: String) {
            // Dark theme on tablets, light on phones, with the MEDIA front type. Headline and
            // promo image come from the list item.
            val viewModel = FrontContentViewModel.Mapper.map(data.content, data.frontHeadline,
                data.promoImage, itemView.context, if (isTablet)
                    FrontContentViewModel.Theme.THEME_DARK else FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.MEDIA)
            frontGlossArticle.setData(viewModel, iconStatusUpdateRegistrationListener)
            // The margin is changed only when the card's layout contains this container.
            if (frontGlossArticle.findViewById<View>(R.id.time_and_aux_container) != null) {
                val params = frontGlossArticle.findViewById<View>(R.id.time_and_aux_container)
                        .layoutParams as RelativeLayout.LayoutParams
                // 14dp is converted to pixels for the left margin, for example 28px at density
                // 2.0; the other margins are set to 0.
                params.setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f,
                    frontGlossArticle.context.resources.displayMetrics).toInt(), 0, 0, 0)
                // Assigning the params back makes the view apply the new margin on its next
                // layout.
                frontGlossArticle.findViewById<View>(R.id.time_and_aux_container).layoutParams = params
            }
            frontGlossArticle.setContentClickListener { v: View ->
                AnalyticsUtility.setOriginatingFrontCardContext(true, true, false)
                // Analytics gets a 1-based position, so the hero at adapter position 0 is reported
                // as 1. The click listener gets the 0-based position.
                AnalyticsUtility.gaModuleArticleTap(v.context,analyticsTag, data.content, this.adapterPosition + 1)
                newsListClickListener.onContentClicked(data.content, v, this.adapterPosition)
            }
            frontGlossArticle.setSaveClickListener { v: View -> newsListClickListener.onSaveClicked(data.content, v) }
            frontGlossArticle.setShareClickListener { v: View -> newsListClickListener.onShareClicked(data.content, v) }
        }
    }
}
