/*
 * Binds one personalised news module into a RecyclerView, choosing a card view per position and
 * wiring its clicks and analytics. The itemTypes list drives everything: it gives the item count
 * and each position's view type, and for card types the same index is used into contents, or into
 * trendingTopicsContent for trending topics, so those lists must line up with itemTypes by
 * position. Card taps go through onContentClick, which picks the ContentClickListener method by
 * content type. Impressions flow the other way: the RecyclerView hooks and the host's notifyResume
 * and onOuterScroll calls feed rvImpressionTracker, whose visibility callback calls
 * trackModuleImpression for the position.
 */
package com.alravik.android.news.features.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.configuration.entities.LocalProperty
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.data.repository.TopicsCacheRepository
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.horoscopes.HoroscopesModule
import com.alravik.android.news.features.base.news.PhoneSectionNewsListAdapter
import com.alravik.android.news.features.base.news.RecyclerViewImpressionTracker
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.modules.model.SectionData
import com.alravik.android.news.features.base.news.modules.model.TrendingTopicContent
import com.alravik.android.news.features.base.news.modules.model.TrendingTopicsData
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener
import com.alravik.android.news.features.base.view.CarouselCardView
import com.alravik.android.news.features.base.view.CarouselCardViewAllView
import com.alravik.android.news.features.base.view.CarouselCardViewMoreFromLocalView
import com.alravik.android.news.features.base.view.FollowTopicButton
import com.alravik.android.news.features.base.view.LocalNewsEmptyStateView
import com.alravik.android.news.features.base.view.SuggestedTopicsSkeletonView
import com.alravik.android.news.features.base.view.SuggestedTopicsView
import com.alravik.android.news.features.base.view.TrendingItemView
import com.alravik.android.news.features.base.view.WeatherView
import com.alravik.android.news.features.base.view.YourTopicsEmptyStateView
import com.alravik.android.news.features.base.view.YourTopicsSkeletonView
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration
import com.alravik.android.news.features.front.view.AssetCardSmallView
import com.alravik.android.news.features.front.view.AssetCardView
import com.alravik.android.news.features.my_topics.ActivitySuggestedTopics
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.topic_front.ActivityTopic
import com.alravik.android.weather.utils.IWeatherUrlProducer

/**
 * Context is used both to build views and to start activities. modulePosition is sent to analytics
 * as modulePosition + 1, so a module at index 0 is reported as 1. itemsMaxLimit falls back to 0
 * when null. itemWidth defaults to -1 and, with isAdaptive, is only passed on to the weather view.
 * The modulesTracked set is handed to every impression call, so a caller that supplies its own set
 * shares it across adapters.
 */
class PersonalizeContentAdapter(
    private val context: Context,
    private val contents: List<Content> = emptyList(),
    private val itemTypes: List<Int>,
    private val topic: FollowedTopic?,
    private val analyticsTag: String?,
    private val modulePosition: Int,
    private val contentClickListener: ContentClickListener?,
    private val itemsMaxLimit: Int?,
    private val trendingTopicsContent: List<TrendingTopicContent> = emptyList(),
    private val trendingTopicsData: TrendingTopicsData? = null,
    private val onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener? = null,
    private val newsListClickListener: SectionNewsListFragment.SectionNewsListClickListener? = null,
    private val weatherUrlProducer: IWeatherUrlProducer? = null,
    private val preferencesRepository: IPreferencesRepository? = null,
    private val onUpdateSectionHeader: (data: SectionData) -> Unit = { },
    private val synchronizationProcessListener: ISynchronizationProcessListener? = null,
    private val topicsCacheRepository: TopicsCacheRepository? = null,
    private val isAdaptive: Boolean = false,
    private val itemWidth: Int = -1,
    private val modulesTracked: MutableSet<String> = mutableSetOf(),
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

     // Ids stored in itemTypes and returned from getItemViewType. Ids without their own branch in
     // onCreateViewHolder (standard, for-you list news, topics, your topics, popular, recommended)
     // all get a CarouselCardView.
     companion object {
        const val VIEW_TYPE_STANDARD = 0
        const val VIEW_TYPE_ADD_TOPIC = 1
        const val VIEW_TYPE_MORE_FROM_LOCAL = 2
        const val VIEW_TYPE_TRENDING = 5
        const val VIEW_TYPE_LIST_NEWS_HOME = 6
        const val VIEW_TYPE_LIST_NEWS_FOR_YOU = 7
        const val VIEW_TYPE_LIST_NEWS_EMPTY_STATE = 8
        const val VIEW_TYPE_EDITORS_PICKS = 9
        const val VIEW_TYPE_TOPICS = 10
        const val VIEW_TYPE_VIEW_ALL = 11
        const val VIEW_TYPE_YOUR_TOPICS = 12
        const val VIEW_TYPE_YOUR_TOPICS_EMPTY_STATE = 13
        const val VIEW_TYPE_SUGGESTED_TOPICS = 14
        const val VIEW_TYPE_HOROSCOPES = 15
        const val VIEW_TYPE_WEATHER = 16
        const val VIEW_TYPE_POPULAR_CONTENT = 17
        const val VIEW_TYPE_RECOMMENDED_FOR_YOU = 18
        const val VIEW_TYPE_YOUR_TOPICS_SKELETON = 19
        const val VIEW_TYPE_SUGGESTED_TOPICS_SKELETON = 20
        const val VIEW_TYPE_SAVED_ARTICLES = 21
    }

     // analyticsTag is this adapter's tag. modulePosition arrives null from cards that dispatch
     // without it (wide trending, your topics, popular, recommended and the default card).
     interface ContentClickListener {
        fun onArticleClicked(
            article: Article,
            position: Int,
            analyticsTag: String?,
            modulePosition: Int?,
        )

        fun onVideoClicked(
            video: Video,
            position: Int,
            analyticsTag: String?,
            modulePosition: Int?,
        )

        fun onGalleryClicked(
            gallery: AssetGallery,
            position: Int,
            analyticsTag: String?,
            modulePosition: Int?,
        )

        /**
         * Receives the save button view that was tapped on list-news, saved-article and
         * editors'-picks cards.
         */
        fun onSaveClicked(content: Content, view: View)
        fun onManageClicked()
    }

    // Carries no view references; binding reads holder.itemView and casts it by the type in
    // itemTypes, so the view built for a type must match the cast used when binding it.
    private class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    }

    // Read once when the adapter is built and shared by create and bind, so trending always gets a
    // CarouselCardView on wide screens and a TrendingItemView otherwise; a size class change is
    // not picked up until a new adapter is made.
    private val isWideScreen = context.sizeClass == SizeClass.Wide

    // One tracker per adapter; only the visibility callback does adapter work, by reporting an
    // impression for that position.
    private val rvImpressionTracker: RecyclerViewImpressionTracker = RecyclerViewImpressionTracker(object : RecyclerViewImpressionTracker.Callbacks{
        override fun onHolderVisible(holder: RecyclerView.ViewHolder, position: Int) {
            trackModuleImpression(position)
        }
        // The remaining callbacks only defer to the interface defaults and add no adapter
        // behaviour.
        override fun onOuterScrollChild(view: android.view.View) {
            super.onOuterScrollChild(view)
        }
        override fun onResumeChildVisited(view: android.view.View) {
            super.onResumeChildVisited(view)
        }
        override fun onResumeClearCache() {
            super.onResumeClearCache()
        }
    })

    // Determine the local property that the most contents belong to
    private val maxLocalProperty: LocalProperty?
        get() {
            // Recomputed on every read, walking all of contents. For contents whose site codes map
            // to properties A, A, B, the counts are A=2 and B=1, so A is returned.
            val counts: MutableMap<String, Int> = HashMap<String, Int>()
            val localPropertiesConfiguration = LocalPropertiesConfiguration.getLocalPropsConfig(context)
            val contentCount = contents.size
            for (i in 0..<contentCount) {
                // Contents whose site code has no configured local property are skipped; if none
                // match, the result is null.
                val localProperty = localPropertiesConfiguration
                    .getLocalPropertyBySiteCode(contents[i].siteCode)
                localProperty?.let {
                    val siteCode = localProperty.siteCode
                    // The key is the property's own siteCode, so different content site codes that
                    // map to one property are counted together.
                    counts[siteCode] = counts[siteCode]?.plus(1) ?: 1
                }
            }
            var maxEntry: Map.Entry<String, Int>? = null
            // The strict comparison keeps the first entry among equal counts, and HashMap
            // iteration order is not insertion order, so a tie picks no specific property.
            for (entry in counts.entries) {
                if (maxEntry == null || entry.value > maxEntry.value) {
                    maxEntry = entry
                }
            }
            // The winning key is looked up again to return the property object itself.
            return if(maxEntry != null) localPropertiesConfiguration.getLocalPropertyBySiteCode(maxEntry.key) else null
        }

    // The view chosen here must agree with the cast used for the same type when binding.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Only the add-topic card is inflated from XML; all the others are built in code.
        val view: View = when (viewType) {
            VIEW_TYPE_ADD_TOPIC -> LayoutInflater.from(parent.context)
                .inflate(R.layout.personalized_content_add_topic, parent, false)
            VIEW_TYPE_MORE_FROM_LOCAL -> CarouselCardViewMoreFromLocalView(context)
            VIEW_TYPE_TRENDING -> if (isWideScreen) CarouselCardView(context) else TrendingItemView(context)
            VIEW_TYPE_LIST_NEWS_HOME, VIEW_TYPE_SAVED_ARTICLES -> AssetCardView(context)
            VIEW_TYPE_LIST_NEWS_EMPTY_STATE -> LocalNewsEmptyStateView(context)
            VIEW_TYPE_EDITORS_PICKS -> AssetCardSmallView(context)
            VIEW_TYPE_VIEW_ALL -> CarouselCardViewAllView(context)
            VIEW_TYPE_YOUR_TOPICS_EMPTY_STATE -> YourTopicsEmptyStateView(context)
            VIEW_TYPE_YOUR_TOPICS_SKELETON -> YourTopicsSkeletonView(context)
            VIEW_TYPE_SUGGESTED_TOPICS_SKELETON -> SuggestedTopicsSkeletonView(context)
            VIEW_TYPE_SUGGESTED_TOPICS -> SuggestedTopicsView(context)
            VIEW_TYPE_WEATHER -> WeatherView(context)
            // Horoscopes get an empty ComposeView here; its content is set when it is bound.
            VIEW_TYPE_HOROSCOPES -> ComposeView(context)
            else -> CarouselCardView(context)
        }
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // This is the same value getItemViewType returned, so each cast below matches the view
        // built for this position.
        val itemType = itemTypes[position]
        when (itemType) {
            VIEW_TYPE_MORE_FROM_LOCAL -> {
                val carouselCardViewMoreFromLocalView =
                    holder.itemView as CarouselCardViewMoreFromLocalView
                // Runs the full counting pass over contents each time this card is bound.
                val relevantLocalProperty = maxLocalProperty
                // With no matching local property, the card gets neither data nor a click
                // listener.
                relevantLocalProperty?.let {
                    // Whether the property's app is installed is checked once at bind time; the
                    // click handler reuses that value for its open or download analytics event.
                    val installed = hasLocalPropertyApp(it)
                    carouselCardViewMoreFromLocalView.setData(installed)
                    carouselCardViewMoreFromLocalView.setOnClickListener {
                        if (installed) {
                            AnalyticsUtility.trackNearbyNewsMoreStoriesOpen(carouselCardViewMoreFromLocalView.context)
                        } else {
                            AnalyticsUtility.trackNearbyNewsMoreStoriesDownload(carouselCardViewMoreFromLocalView.context)
                        }

                        val appId = relevantLocalProperty.appId
                        // With a null or empty appId a tap only sends the analytics event.
                        if (appId != null && appId.isNotEmpty()) {
                            // An installed app yields its launch intent; otherwise the store
                            // details page for that appId is opened instead.
                            val launchIntent =
                                carouselCardViewMoreFromLocalView.context.packageManager.getLaunchIntentForPackage(appId)

                            val intent =
                                launchIntent ?: Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$appId"),
                                )
                            // Only a missing activity is caught.
                            try {
                                carouselCardViewMoreFromLocalView.context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No installed app can open the store listing; nothing is launched.
                            }
                        }
                    }
                }
            }

            VIEW_TYPE_TRENDING -> {
                // contents is indexed by adapter position, so it must hold an item wherever
                // itemTypes says trending.
                val data = contents[position]
                // The image ratio string follows the view choice: "16_9" for the wide carousel
                // card, "1_1" for the narrow trending item.
                val frontViewModel = FrontContentViewModel.Mapper.map(
                    data,
                    null,
                    null,
                    context,
                    FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.TOPIC,
                    if (isWideScreen) "16_9" else "1_1",
                )

                if (isWideScreen) {
                    (holder.itemView as CarouselCardView).apply {
                        setData(
                            viewType = itemType,
                            model = frontViewModel,
                            content = data,
                            position = position,
                            contentClickListener = contentClickListener,
                        )
                        // The position is read when the tap happens, not at bind time. This wide
                        // path sends no modulePosition, while the narrow path below does.
                        setOnClickListener { onContentClick(contentClickListener, data, holder.bindingAdapterPosition) }
                    }
                } else {
                    (holder.itemView as TrendingItemView).apply {
                        setData(
                            model = frontViewModel,
                            content = data,
                            position = position,
                        )
                        setOnClickListener { onContentClick(contentClickListener, data, holder.bindingAdapterPosition, modulePosition) }
                    }
                }
            }

            // Home list news and saved articles share one card; they differ only in whether the
            // section label is hidden.
            VIEW_TYPE_LIST_NEWS_HOME, VIEW_TYPE_SAVED_ARTICLES -> {
                val orientationPreference = if (isWideScreen) "16_9" else "1_1"
                val data = contents[position]
                // Unlike trending, this passes the content's promo image and whether the item is a
                // TaboolaPromo.
                val frontViewModel = FrontContentViewModel.Mapper.map(
                    data,
                    null,
                    data.promoImage,
                    context,
                    FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.HOME,
                    orientationPreference,
                    data is PhoneSectionNewsListAdapter.TaboolaPromo,
                )

                (holder.itemView as AssetCardView).apply {
                    setData(frontViewModel, orientationPreference, null)
                    // Saved articles keep the section label; home list news hides it.
                    if(itemType == VIEW_TYPE_LIST_NEWS_HOME){ hideSection() }
                    setContentClickListener {
                        // fromHome is false for text articles and true for every other content
                        // type. The analytics context is set before dispatch, so it is already in
                        // place when the listener opens the content.
                        val fromHome = data.contentType != Content.ContentType.TEXT
                        AnalyticsUtility.setOriginatingFrontCardContext(fromHome, false, false)
                        onContentClick(contentClickListener, data, holder.bindingAdapterPosition, modulePosition)
                    }
                    // Save taps go straight to the listener with the tapped view, without the
                    // analytics context step.
                    setSaveClickListener { v ->
                        contentClickListener?.let { it.onSaveClicked(data, v) }
                    }
                }
            }

            VIEW_TYPE_EDITORS_PICKS -> {
                val orientationPreference = if (isWideScreen) "16_9" else "1_1"
                val data = contents[position]
                // Same mapping as home list news, plus the position as an extra argument.
                val frontViewModel = FrontContentViewModel.Mapper.map(
                    data,
                    null,
                    data.promoImage,
                    context,
                    FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.HOME,
                    orientationPreference,
                    data is PhoneSectionNewsListAdapter.TaboolaPromo,
                    position,
                )

                (holder.itemView as AssetCardSmallView).apply {
                    setData(
                        model = frontViewModel,
                        iconStatusListener = null
                    )
                    setContentClickListener {
                        val fromHome = data.contentType != Content.ContentType.TEXT
                        AnalyticsUtility.setOriginatingFrontCardContext(fromHome, false, false)
                        onContentClick(contentClickListener, data, holder.bindingAdapterPosition, modulePosition)
                    }
                    setSaveClickListener { v ->
                        contentClickListener?.let { it.onSaveClicked(data, v) }
                    }
                }
            }

            VIEW_TYPE_VIEW_ALL -> {
                (holder.itemView as CarouselCardViewAllView).apply {
                    // Target priority on tap: the followed topic's front, else the featured-topics
                    // page for the trending tag, else the list listener's view-all callback.
                    setOnClickListener {
                        // With analyticsTag "tech" and a trending tag "hot", the event becomes
                        // "hot|tech|seeall"; without a trending tag it is "tech|seeall".
                        var gaPromoCustomTag = analyticsTag + "|seeall"
                        if (trendingTopicsData?.tag != null) {
                            gaPromoCustomTag = trendingTopicsData.tag + "|" + gaPromoCustomTag
                        }
                        AnalyticsUtility.trackGenericEvent(gaPromoCustomTag, context)
                        if (topic != null) {
                            val intent = ActivityTopic.getTopicTagIntent(context, topic.id, topic.displayName)
                            context.startActivity(intent)
                        } else {
                            if (trendingTopicsData?.tag != null) {
                                val intent = ActivitySuggestedTopics.getLaunchIntent(
                                    context,
                                    ActivitySuggestedTopics.FEATURED_TOPICS_PAGE,
                                    trendingTopicsData.tag,
                                )
                                context.startActivity(intent)
                            } else {
                                newsListClickListener?.onViewAllTopicsClicked()
                            }
                        }
                    }
                }
            }

            // Trending topics index trendingTopicsContent rather than contents; when that list is
            // empty the card is left unbound.
            VIEW_TYPE_TOPICS -> if (trendingTopicsContent.isNotEmpty()) {
                val trendingTopicContent = trendingTopicsContent[position]
                val trendingTopic = trendingTopicContent.suggestedTopic
                val data = trendingTopicContent.content
                val frontViewModel = FrontContentViewModel.Mapper.map(
                    data,
                    null,
                    data.promoImage,
                    context,
                    FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.HOME,
                    if (isWideScreen) "16_9" else "1_1",
                    data is PhoneSectionNewsListAdapter.TaboolaPromo,
                    position,
                )

                (holder.itemView as CarouselCardView).apply {
                    // Passing the topic and follow listener lets the card handle following; the
                    // card tap below opens the topic instead of the article.
                    setData(
                        viewType = itemType,
                        model = frontViewModel,
                        content = data,
                        position = position,
                        topic = trendingTopic,
                        onTopicFollowListener = onTopicFollowListener,
                    )
                    setOnClickListener { v ->
                        val gaPromoCustomTag = trendingTopicsData?.tag + "|" + analyticsTag
                        AnalyticsUtility.gaModuleArticleTap(context, gaPromoCustomTag, null, modulePosition + 1)

                        // Open the front of the tapped trending topic
                        val intent = ActivityTopic.getTopicTagIntent(v.context, trendingTopic.id, trendingTopic.displayName)
                        v.context.startActivity(intent)
                    }
                }
            }
            // Your-topics cards map like the default card; their taps dispatch without a
            // modulePosition.
            VIEW_TYPE_YOUR_TOPICS -> this@PersonalizeContentAdapter.let {
                val orientationPreference = if (isWideScreen) "16_9" else "1_1"
                val data = contents[position]
                val frontViewModel = FrontContentViewModel.Mapper.map(
                    data,
                    null,
                    null,
                    context,
                    FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.TOPIC,
                    orientationPreference,
                    data is PhoneSectionNewsListAdapter.TaboolaPromo,
                    position,
                )
                (holder.itemView as CarouselCardView).setData(
                    viewType = itemType,
                    model = frontViewModel,
                    content = data,
                    position = position,
                    contentClickListener = contentClickListener,
                )
                // The click is set on the holder's itemView after setData; the position is read at
                // tap time.
                holder.itemView.setOnClickListener { v ->
                    onContentClick(contentClickListener, data, holder.bindingAdapterPosition)
                }
            }

            // Popular and recommended cards are bound and dispatched the same way as your-topics
            // cards.
            VIEW_TYPE_POPULAR_CONTENT,
            VIEW_TYPE_RECOMMENDED_FOR_YOU -> this@PersonalizeContentAdapter.let {
                val orientationPreference = if (isWideScreen) "16_9" else "1_1"
                val data = contents[position]
                val frontViewModel = FrontContentViewModel.Mapper.map(
                    data,
                    null,
                    null,
                    context,
                    FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.TOPIC,
                    orientationPreference,
                    data is PhoneSectionNewsListAdapter.TaboolaPromo,
                    position,
                )
                (holder.itemView as CarouselCardView).setData(
                    viewType = itemType,
                    model = frontViewModel,
                    content = data,
                    position = position,
                    contentClickListener = contentClickListener,
                )

                holder.itemView.setOnClickListener { v ->
                    onContentClick(contentClickListener, data, holder.bindingAdapterPosition)
                }
            }

            // Layout params are set on each bind so this full-width state view spans the list and
            // wraps its height.
            VIEW_TYPE_LIST_NEWS_EMPTY_STATE -> (holder.itemView as LocalNewsEmptyStateView).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setData(modulePosition, contentClickListener)
            }
            VIEW_TYPE_YOUR_TOPICS_EMPTY_STATE -> (holder.itemView as YourTopicsEmptyStateView).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setData(synchronizationProcessListener)
            }
            VIEW_TYPE_SUGGESTED_TOPICS -> (holder.itemView as SuggestedTopicsView).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A null limit is passed as 0.
                setData(itemsMaxLimit ?: 0, onTopicFollowListener)
            }
            VIEW_TYPE_WEATHER -> {
                (holder.itemView as WeatherView).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The weather view gets the host's listener, URL producer and preferences, and
                    // reports section header data back through onUpdateSectionHeader.
                    setData(
                        newsListClickListener,
                        weatherUrlProducer,
                        preferencesRepository,
                        modulePosition,
                        isAdaptive,
                        itemWidth,
                    ) { data -> onUpdateSectionHeader(data) }
                }
            }
            VIEW_TYPE_YOUR_TOPICS_SKELETON -> (holder.itemView as YourTopicsSkeletonView).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            VIEW_TYPE_SUGGESTED_TOPICS_SKELETON -> (holder.itemView as SuggestedTopicsSkeletonView).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            VIEW_TYPE_HOROSCOPES -> (holder.itemView as ComposeView).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Calling setContent on each bind replaces the composition with the module for
                // this adapter's position.
                setContent {
                    HoroscopesModule(modulePosition, newsListClickListener)
                }
            }
            VIEW_TYPE_ADD_TOPIC -> {
                val button = holder.itemView.findViewById<FollowTopicButton>(R.id.follow_topic_button)

                // Without both a topic id and a display name, the button is hidden but still takes
                // its space, and the method returns before the topic text or any listener is set.
                if (topic?.id == null || topic.displayName == null) {
                    button.visibility = View.INVISIBLE
                    return
                }

                holder.itemView.apply {
                    // Tapping the topic name opens that topic's front using the adapter's context,
                    // not the view's.
                    findViewById<UnderlineTagTextView>(R.id.topic).apply {
                        text = topic.displayName
                        setOnClickListener { v ->
                            val adapterContext = this@PersonalizeContentAdapter.context
                            val intent = ActivityTopic.getTopicTagIntent(adapterContext, topic.id, topic.displayName)
                            adapterContext.startActivity(intent)
                        }
                    }
                    // The follow analytics tag is "module|<analyticsTag>|<displayName>", e.g.
                    // "module|tech|Science".
                    button.setTopic(topic.id, topic.displayName, "module|$analyticsTag|${topic.displayName}", true, null)
                    button.setOnTopicFollowListener(onTopicFollowListener)
                    button.visibility = View.VISIBLE
                }
            }
            else -> {
                // Handles the standard and for-you list types and any id with no branch of its
                // own; all use the carousel card built by default.
                val data = contents[position]
                val frontViewModel = FrontContentViewModel.Mapper.map(
                    data,
                    null,
                    null,
                    context,
                    FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.TOPIC,
                    if (isWideScreen) "16_9" else "1_1",
                    data is PhoneSectionNewsListAdapter.TaboolaPromo,
                    position,
                )

                (holder.itemView as CarouselCardView).apply {
                    setData(
                        viewType = itemType,
                        model = frontViewModel,
                        content = data,
                        position = position,
                        contentClickListener = contentClickListener,
                    )
                    setOnClickListener { onContentClick(contentClickListener, data, holder.bindingAdapterPosition) }
                }
            }
        }
    }

    // Nothing happens without a listener. Text, video and photo items are cast to Article, Video
    // and AssetGallery, so an item's contentType must match its class; other content types are
    // ignored.
    private fun onContentClick(
        contentClickListener: ContentClickListener?,
        data: Content,
        position: Int,
        modulePosition: Int? = null,
    ) {
        contentClickListener?.let { listener ->
            when (data.contentType) {
                Content.ContentType.TEXT -> listener.onArticleClicked(
                    data as Article,
                    position,
                    analyticsTag,
                    modulePosition,
                )

                Content.ContentType.VIDEO -> listener.onVideoClicked(
                    data as Video,
                    position,
                    analyticsTag,
                    modulePosition,
                )

                Content.ContentType.PHOTOS -> listener.onGalleryClicked(
                    data as AssetGallery,
                    position,
                    analyticsTag,
                    modulePosition,
                )

                else -> {}
            }
        }
    }

    // Item types come straight from itemTypes, so the type at a position is fixed until the
    // adapter is replaced.
    override fun getItemViewType(position: Int): Int = itemTypes[position]

    // The count is set by itemTypes alone; contents and trendingTopicsContent are read only at
    // positions whose type needs them.
    override fun getItemCount(): Int = itemTypes.size

    // Full impression tracking
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Lets the tracker follow the RecyclerView this adapter is attached to.
        rvImpressionTracker.onAttached(recyclerView = recyclerView)
    }

    // Full impression tracking
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops the tracker following the RecyclerView this adapter leaves.
        rvImpressionTracker.onDetached(recyclerView = recyclerView)
    }

    // Full impression tracking
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Lets the tracker see each holder as its view enters the window.
        rvImpressionTracker.onViewAttached(holder)
    }


    // Full impression tracking
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Lets the tracker drop each holder as its view leaves the window.
        rvImpressionTracker.onViewDetached(holder)
    }

    // Full impression tracking: notifies the tracker that the screen was resumed
    fun notifyResume() {
        // The host must call this when the screen resumes; the adapter itself never does.
        rvImpressionTracker.notifyResume()
    }

    // Full impression tracking: notifies the tracker that the outer list was scrolled
    fun onOuterScroll() {
        // The host must call this when an enclosing list scrolls; the adapter itself never does.
        rvImpressionTracker.onOuterScroll()
    }

    private fun trackModuleImpression(position: Int) {
        // Types whose impression item comes from contents at the same position.
        val trackedViewTypes = listOf(
            VIEW_TYPE_STANDARD,
            VIEW_TYPE_YOUR_TOPICS,
            VIEW_TYPE_SAVED_ARTICLES,
            VIEW_TYPE_TRENDING,
            VIEW_TYPE_LIST_NEWS_HOME,
            VIEW_TYPE_LIST_NEWS_FOR_YOU,
            VIEW_TYPE_EDITORS_PICKS,
        )
        // getOrNull means a position past the end of contents sends no event. Trending topics read
        // from trendingTopicsContent instead, and every other type (weather, skeletons, empty
        // states, view-all, add-topic, more-from-local, horoscopes, suggested topics) sends
        // nothing.
        val content = when (itemTypes[position]) {
            in trackedViewTypes -> contents.getOrNull(position)
            VIEW_TYPE_TOPICS -> trendingTopicsContent[position].content
            VIEW_TYPE_POPULAR_CONTENT,
            VIEW_TYPE_RECOMMENDED_FOR_YOU -> contents.getOrNull(position)
            else -> null
        }
        if (content != null) {
            // A null analyticsTag is sent as "", the module position as one-based, and the total
            // as itemCount, i.e. the size of itemTypes.
            AnalyticsUtility.gaModuleImpressionInformation(context, modulesTracked, analyticsTag.orEmpty(), modulePosition + 1, content, itemCount)
        }
    }

    // getPackageInfo throws NameNotFoundException when no package with that appId is installed,
    // which is reported as false.
    private fun hasLocalPropertyApp(localProperty: LocalProperty): Boolean {
        try {
            val appId = localProperty.appId
            context.packageManager.getPackageInfo(appId, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
}
