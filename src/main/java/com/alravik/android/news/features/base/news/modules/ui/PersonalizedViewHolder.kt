/*
 * Binds a personalized content item to a PersonalizeModule that draws into a
 * SectionCollapsibleView. bind stores the module and feeds it the item's data and callbacks. When
 * needed it refreshes the module once, then initializes the collapsible view and has the module
 * attach its views. Closing logs analytics, reports the adapter position through onClose and
 * disables matching app-config module entries.
 */
package com.alravik.android.news.features.base.news.modules.ui

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.modules.util.getSectionCollapsibleType
import com.alravik.android.news.features.base.view.SectionCollapsibleView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.modules.PersonalizeModule
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.taboola.android.homepage.TBLHomePage

class PersonalizedViewHolder(
    itemView: View,
    private val itemWidth: Int = -1,
    val homePage: TBLHomePage?,
    val sectionName: String,
    val onClose: (position: Int) -> Unit = {}
) : RecyclerView.ViewHolder(itemView) {
    var personalizeModule: PersonalizeModule? = null
        private set
    // The holder must wrap a SectionCollapsibleView, because any other item view fails this cast
    // when the holder is created.
    private var collapsibleView: SectionCollapsibleView = itemView as SectionCollapsibleView

    fun bind(
        data: NewsListViewModel.NewsListPersonalizedContentItem,
        personalizeModule: PersonalizeModule,
        sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
        onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?,
        parentPosition: Int? = null,
        modulesTracked: MutableSet<String> = mutableSetOf()
    ) {
        this.personalizeModule = personalizeModule
        // When the caller omits the set, each bind gets a new empty one, so nothing is shared
        // between binds.
        this.personalizeModule?.modulesTracked = modulesTracked
        this.personalizeModule?.setData(
            data.content,
            data.contentsPremium,
            data.trendingTopicsContent,
            data.itemTypes,
            data.isAsyncDataCalled,
            data::asyncDataCalled,
            data::updateShimmer,
        )

        // Refresh the module only once after the user bucket sync change.
        if (!data.gupUserBucketSyncChangeHandled) {
            // The flag is stored on the data item, so a recycled holder that binds the same item
            // again skips the refresh.
            personalizeModule.update(itemView.context)
            data.gupUserBucketSyncChangeHandled = true
        }

        homePage?.shouldSwapItemInSection(
            bindingAdapterPosition,
            sectionName,
            LinearLayout(itemView.context),
            null,
            null,
            null
        )

        this.personalizeModule?.let {
            data.sectionList?.let { sectionList ->
                it.setContent(sectionList)
            }
            val collapsibleType = it.getSectionCollapsibleType(itemView.context)
            it.setFollowableTopicsConfig(data.followableTopicConfig)
            collapsibleView.initialize(
                collapsibleType,
                it.config.apply { this.position = parentPosition ?: bindingAdapterPosition },
                it.isAdaptive,
                itemWidth,
            ) {
                AnalyticsUtility.gaModuleDismiss(
                    itemView.context,
                    "personalizedModule" + it.analyticsTag
                )
                AnalyticsUtility.trackGenericEvent(
                    "module|" + it.analyticsTag + "|x", itemView.context
                )
                // The position is read at tap time, because a detached holder reports NO_POSITION
                // (-1), and onClose is then skipped.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onClose.invoke(bindingAdapterPosition)
                }
                // Entries are matched by analytics tag, so every config entry that shares this
                // module's tag is disabled.
                ApplicationConfiguration.getAppConfig(itemView.context)
                    .personalizedModuleConfigs
                    .forEach { personalizedModuleConfig ->
                        if (personalizedModuleConfig.analyticsTag == it.analyticsTag) {
                            personalizedModuleConfig.enabled = false
                        }
                    }
            }
            it.setView(collapsibleView, sectionNewsListClickListener, onTopicFollowListener)
        }
    }

    // Shows the skeleton loading state, and it works before any bind because the view is fixed
    // when the holder is created.
    fun starShimmer() {
        collapsibleView.starSkeleton()
    }
}
