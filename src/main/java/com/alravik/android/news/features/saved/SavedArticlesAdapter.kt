/*
 * Binds the saved-articles list to a RecyclerView, choosing a standard card, a gloss card, an ad
 * or a collapse row by view type. The adapter owns the markedForDeletion set and passes it into
 * each content holder's bind. The set records ids the user toggled off while the list is shown, so
 * a recycled card keeps its unsaved look when it is rebound. Save taps by a logged-out user go
 * through the create-account tooltip first when its text is non-blank, and act only when the
 * tooltip completes; otherwise they act at once. updateRemovedContentList prunes the set against
 * SavedContent.
 */
package com.alravik.android.news.features.saved

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.NewsListAdapter
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.simple_news.SimpleNewsListAdapter
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.modules.ad.FrontAdModule
import com.alravik.android.subscriptions.SubscriptionManager

class SavedArticlesAdapter(
    context: Activity,
    content: List<Content>,
    newsListClickListener: NewsListFragment.NewsListClickListener
) : SimpleNewsListAdapter(context, newsListClickListener, "saved articles") {
    /**
     * Holds ids whose save state was toggled on this screen; an id in this set is drawn with the
     * unsaved mask. Each tap adds or removes the id, so after two taps the id is out of the set
     * again.
     */
    private val markedForDeletion = HashSet<String>()

    override val model: SavedArticlesViewModel = SavedArticlesViewModel(context, content)

    class SavedStandardContentViewHolder(itemView: View):  RecyclerView.ViewHolder(itemView) {
        val savedArticleView = itemView as SavedArticleView
        init {
            savedArticleView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }



        fun bind(data: NewsListViewModel.NewsListContentItem, newsListClickListener: NewsListFragment.NewsListClickListener, markedForDeletion: MutableSet<String>) {

            // Wide size classes use the 16_9 crop and all others use 1_1; the same string goes to
            // both the mapper and setData.
            val assetSize = if (savedArticleView.context.sizeClass == SizeClass.Wide) "16_9" else "1_1"
            val model = FrontContentViewModel.Mapper.map(data.content, data.frontHeadline, null, savedArticleView.context, FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.SAVED_CONTENT, assetSize)
            // The mapper's result is asserted non-null, so a null mapping throws a
            // NullPointerException during bind.
            savedArticleView.setData(model!!, assetSize, null)
            savedArticleView.setContentClickListener { view ->
                if (!itemView.context.resources.getBoolean(R.bool.isTablet)) {
                    // Only on phones, this records the originating card context before opening;
                    // the first flag is true for any content that is not text.
                    AnalyticsUtility.setOriginatingFrontCardContext(data.content.contentType != Content.ContentType.TEXT, false, false)
                }
                // adapterPosition is read at tap time rather than bind time, so it follows later
                // moves of the row.
                newsListClickListener.onContentClicked(data.content, view, adapterPosition)
            }
            savedArticleView.setSaveClickListener { v ->
                val toolTipText =
                    ApplicationConfiguration.getAppConfig().getSavedRegistrationTooltipText(itemView.context)
                // With a null view, no tooltip is shown and the tap does nothing.
                if (!SubscriptionManager.isLoggedIn(itemView.context) && toolTipText.isNotBlank()) {
                    if(v != null) {
                        SimpleTooltipUtils.showCreateAccountToolTip(
                            itemView.context,
                            toolTipText,
                            v,
                            object : SubscriptionManager.LoginStatusCheckListener {
                                override fun onComplete() {
                                    newsListClickListener.onSaveClicked(data.content, v)
                                    // Called after onSaveClicked, so the mask reflects
                                    // SavedContent as it stands once the listener has returned.
                                    savedArticleView.toggleSavedState(data.content.id)
                                    // Flips the id's membership: an id that is absent becomes
                                    // present after one tap and absent again after a second tap.
                                    if (markedForDeletion.contains(data.content.id)) {
                                        markedForDeletion.remove(data.content.id)
                                    } else {
                                        markedForDeletion.add(data.content.id)
                                    }
                                }
                            },
                            4,
                            48
                        )
                    }
                }
                else {
                    // Runs the same steps as onComplete above, but at once, for logged-in users or
                    // when the tooltip text is blank.
                    newsListClickListener.onSaveClicked(data.content, v)
                    savedArticleView.toggleSavedState(data.content.id)
                    if (markedForDeletion.contains(data.content.id)) {
                        markedForDeletion.remove(data.content.id)
                    } else {
                        markedForDeletion.add(data.content.id)
                    }
                }
            }
            // Reapplies the mask from markedForDeletion on every bind, so a recycled view does not
            // keep the previous row's state; ids that are not marked show as saved.
            savedArticleView.setSavedStateAppearance(!markedForDeletion.contains(data.content.id))
        }
    }

    class SavedGlossContentViewHolder(context: Context) : RecyclerView.ViewHolder(SavedGlossArticle(context)) {
        val savedArticleView = itemView as SavedGlossArticle
        /**
         * Looked up once by id inside the gloss view's layout; it later receives the saved-stories
         * timestamp.
         */
        private val time2 = itemView.findViewById<AppCompatTextView>(R.id.time2)
        init {
            savedArticleView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            savedArticleView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.standard_background_color
                )
            )
        }
        fun bind(data: NewsListViewModel.NewsListContentItem, newsListClickListener: NewsListFragment.NewsListClickListener, markedForDeletion: MutableSet<String>) {
            // The view is hidden, filled in 8 ms later through postDelayed, and then shown, so the
            // old contents of a recycled view are not visible in between.
            savedArticleView.visibility = View.INVISIBLE
            savedArticleView.postDelayed({
                val model= FrontContentViewModel.Mapper.map(data.content, null, null, itemView.context, FrontContentViewModel.Theme.THEME_DARK, FrontContentViewModel.FrontType.SAVED_CONTENT)
                savedArticleView.setData(model, null)
                // Replaces the mapped time with the saved-stories timestamp built from
                // dateModified; if that result is null, time2 keeps its previous text.
                model.time = Utils.getSavedStoriesTimestamp(data.content.dateModified)
                model.time?.let { time ->
                    time2.text = time
                }
                savedArticleView.setContentClickListener { view ->
                    if (!itemView.context.resources.getBoolean(R.bool.isTablet)) {
                        // Same analytics call as the standard card, except the second flag is true
                        // for gloss cards.
                        AnalyticsUtility.setOriginatingFrontCardContext(data.content.contentType != Content.ContentType.TEXT, true, false)
                    }
                    newsListClickListener.onContentClicked(data.content, view, adapterPosition)
                }
                // Gloss save taps follow the same tooltip check and markedForDeletion toggle as
                // the standard holder.
                savedArticleView.setSaveClickListener { v ->
                    val toolTipText =
                        ApplicationConfiguration.getAppConfig()
                            .getSavedRegistrationTooltipText(itemView.context)
                    if (!SubscriptionManager.isLoggedIn(itemView.context) && toolTipText.isNotBlank()) {
                        if(v != null) {
                            SimpleTooltipUtils.showCreateAccountToolTip(
                                itemView.context,
                                toolTipText,
                                v,
                                object : SubscriptionManager.LoginStatusCheckListener {
                                    override fun onComplete() {
                                        newsListClickListener.onSaveClicked(data.content, v)
                                        savedArticleView.toggleSavedState(data.content.id)
                                        if (markedForDeletion.contains(data.content.id)) {
                                            markedForDeletion.remove(data.content.id)
                                        } else {
                                            markedForDeletion.add(data.content.id)
                                        }
                                    }
                                },
                                4,
                                48
                            )
                        }
                    }
                    else {
                        newsListClickListener.onSaveClicked(data.content, v)
                        savedArticleView.toggleSavedState(data.content.id)
                        if (markedForDeletion.contains(data.content.id)) {
                            markedForDeletion.remove(data.content.id)
                        } else {
                            markedForDeletion.add(data.content.id)
                        }
                    }
                }
                savedArticleView.visibility = View.VISIBLE
            }, 8)
        }

    }

    class SavedAdViewHolder(parent: ViewGroup):
        SimpleNewsListAdapter.AdViewHolder(parent) {
        /**
         * Builds the ad module from the item's adCount, cst and ssts, the fixed name
         * SavedArticles, and the listeners inherited from AdViewHolder.
         */
        override fun getNewAdModule(data: NewsListViewModel.NewsListAdItem): FrontAdModule {
            return FrontAdModule(
                itemView.context, data.adCount, data.cst, data.ssts, null,
                "SavedArticles", null, paramountAdRequestListener, adInteractionListener)
        }

        override val hideAdDialogString: String get() = "savedArticles"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types map as 3 to an ad, 1 to a standard card and 2 to a gloss card; any other type
        // falls back to a collapse row built with null and an empty string.
        return when (viewType) {
            3 -> SavedAdViewHolder(parent)
            1 -> SavedStandardContentViewHolder(
                SavedArticleView(
                    parent.context
                )
            )
            2 -> SavedGlossContentViewHolder(parent.context)
            else -> NewsListAdapter.CollapseViewHolder(parent.context, null, "")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = model.newsListItems[position]

        // Collapse holders match no branch and are left unbound; each cast assumes the item at
        // this position matches the holder's type.
        when (holder) {
            is SavedStandardContentViewHolder -> {
                holder.bind(element as NewsListViewModel.NewsListContentItem, newsListClickListener, markedForDeletion)
            }
            is SavedGlossContentViewHolder -> {
                holder.bind(element as NewsListViewModel.NewsListContentItem, newsListClickListener, markedForDeletion)
            }
            is SavedAdViewHolder -> {
                // The ad holder receives the adapter itself and the position along with the item.
                holder.bind(element as NewsListViewModel.NewsListAdItem, this, position)
            }
        }
    }

    /**
     * Keeps only the ids that are no longer in SavedContent. Ids that are still saved are
     * collected first and removed afterward, because removing from the same HashSet while
     * iterating over it would throw. For example, marked {a, b} with only a still saved leaves
     * {b}.
     */
    fun updateRemovedContentList() {
        val tempMarkedForDeletion = HashSet<String>()
        markedForDeletion.forEach {itemId->
            if(SavedContent.containsKey(itemId)) {
                tempMarkedForDeletion.add(itemId)
            }
        }
        markedForDeletion.removeAll(tempMarkedForDeletion)
    }
}
