package com.alravik.android.news.features.front.modules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.alravik.android.configuration.entities.Environment
import com.alravik.android.content.news.articles.defaultSiteCode
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.AssetGalleryImpl
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.content.news.articles.loadAssetSearch
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.view.DayInPicturesView
import com.alravik.android.news.features.base.view.Front
import com.alravik.android.news.features.configuration.ApiEnvironmentManager

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * A [Front.FrontModule] that displays an [AssetGalleryImpl] as a Day in Pictures module.
 *
 * @property[context] An instance of [Context] used for retrieving and displaying pictures
 * @property[position] An instance of [Int] that represents the display position of this module
 * @property[sectionNewsListClickListener] The instance of [SectionNewsListFragment.SectionNewsListClickListener]
 * used to handle pictures click
 * @property[analyticsTag] An instance of [String] that represents the tag used for analytics
 */
class DayInPicturesModule(
    val context: Context,
    private val analyticsTag: String,
    private val position: Int,
    private val tagNames: List<String>,
    sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?
) : Front.FrontModule(sectionNewsListClickListener) {
    private companion object {
        /**
         * The number of articles to be displayed by this module
         */
        const val ARTICLES_SIZE = 1

        /**
         * The default number of hours searched back for the primary gallery
         */
        const val PRIMARY_GALLERY_UPDATE_HOURS_DEFAULT = 24

        const val SECONDARY_GALLERY_UPDATE_HOURS_DEFAULT = 24

        const val SECONDARY_GALLERY_UPDATE_SECTION_DEFAULT = "entertainment"
    }

    /**
     * The header content that will be displayed in the [view]
     */
    internal var element: Content? = null

    /**
     * The listener for picture clicks; the adapter hands on its current one each time it binds the
     * shared module again.
     */
    var newsListClickListener: SectionNewsListFragment.SectionNewsListClickListener? = sectionNewsListClickListener

    /**
     * getView always returns this same instance and ignores the container.
     */
    private var dayInPicturesView: DayInPicturesView = DayInPicturesView(context)

    private val environment: Environment by lazy { ApiEnvironmentManager.getApiEnvironment(context) }
    private val tags = mutableListOf<String>()

    /**
     * This init block must stay below the property declarations, because `tags` and
     * `dayInPicturesView` must already exist when it runs. At this point `element` is still null,
     * so initView does nothing, and the view is filled in later by a retrieval listener.
     */
    init {
        retrieveContent()
        initView()
    }

    override fun getView(container: ViewGroup): View? = dayInPicturesView

    /**
     * This re-binds the current element and does not fetch again.
     */
    override fun update(context: Context) {
        initView()
    }

    /**
     * Retrieves the gallery for the configured tags; the listener falls back
     * to [retrieveBackupContent] when nothing is found
     */
    private fun retrieveContent() {
        // Tag names with no entry in dayGalleryTagMap are skipped. If none match, `tags` is empty
        // and the search is still sent.
        tagNames.forEach { tagName ->
            environment.dayGalleryTagMap[tagName]?.let {
                tags.add(element = it)
            }
        }

        // If the environment gives no value, the limit is 24 and the call string is "24h".
        val limit = environment.primaryGalleryUpdateHours ?: PRIMARY_GALLERY_UPDATE_HOURS_DEFAULT
        val call = "${limit}h"
        val params = SearchParameters(
            contentTypes = listOf(Content.ContentType.PHOTOS.canonicalName),
            tagIds = tags,
            numberOfResults = ARTICLES_SIZE,
            siteCode = defaultSiteCode,
            dateRangeParameter = call
        )
        // A cached result is used for up to 300000 ms, which is 5 minutes.
        loadAssetSearch(
            isProduction = ApiEnvironmentManager.isProduction(context),
            originSiteCode = defaultSiteCode,
            templateName = "asset_by_tag_id",
            parameters = params,
            cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
            cacheTime = 300000L,
            contentRetrievalListener = DayInPicturesRetrievalListener(this)
        )
    }

    /**
     * An asset passes only if its creation time is positive, not in the future, and within the
     * window. A null date fails. Integer division truncates, so with the default of 24, an age of
     * 24h59m gives 24 and passes.
     */
    private fun isWithinSecondaryGalleryWindow(asset: Content): Boolean {
        val windowHours = environment.secondaryGalleryUpdateHours ?: SECONDARY_GALLERY_UPDATE_HOURS_DEFAULT
        return asset.dateCreated?.timeInMillis?.let {
            val now = System.currentTimeMillis()
            val valid = 1.toLong() <= it && it <= now
            if (valid) {
                val diffHours = (now - it) / TimeUnit.HOURS.toMillis(1)
                diffHours <= windowHours
            } else false
        } ?: false
    }

    /**
     * This search has no time limit, so it returns the newest photos in one section. The age check
     * is done later by the backup listener.
     */
    private fun retrieveBackupContent() {
        val params = SearchParameters(
            contentTypes = listOf(Content.ContentType.PHOTOS.canonicalName),
            numberOfResults = ARTICLES_SIZE,
            siteCode = defaultSiteCode,
            taxonomyIds = listOf(environment.secondaryGalleryUpdateSection ?: SECONDARY_GALLERY_UPDATE_SECTION_DEFAULT)
        )
        loadAssetSearch(
            isProduction = ApiEnvironmentManager.isProduction(context),
            originSiteCode = defaultSiteCode,
            templateName = "asset_reverse_chron",
            parameters = params,
            cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
            cacheTime = 300000L,
            contentRetrievalListener = DayInPicturesBackupRetrievalListener(this)
        )
    }

    /**
     * An impression is reported only once the element is an AssetGalleryImpl.
     */
    fun onModuleImpression(modulesTracked: Set<String>) {
        val element = element
        if (element is AssetGalleryImpl) {
            AnalyticsUtility.gaModuleImpressionInformation(
                context,
                modulesTracked,
                "Day in Pictures",
                position + 1,
                element,
                1
            ) // screen positions start at 1
        }
    }

    /**
     * Initialize the [dayInPicturesView] with [element]. Calls [setupListeners]
     * to wire up click listeners.
     */
    private fun initView() {
        if (element == null) return
        with(element!!) {
            if (this is AssetGalleryImpl) {
                dayInPicturesView.setData(this)
            }
            // Click handling is set for any Content, but the view's data is set only for an
            // AssetGalleryImpl.
            setupListeners(this)
        }
    }

    /**
     * Sets up on list item click event listeners for [dayInPicturesView] views created in [initView].
     *
     * @param[content] An instance of [Content] that represents the content associated with the
     * list item
     */
    private fun setupListeners(content: Content) = with(newsListClickListener) {
        // If the listener is null, a tap is still logged to analytics.
        val listener = this as? SectionNewsListFragment.SectionNewsListClickListener
        dayInPicturesView.setOnClickListener { pictures ->
            AnalyticsUtility.gaModuleArticleTap(context, analyticsTag, content, position + 1) // screen positions start at 1
            listener?.onDayGalleryClicked(content)
        }
    }

    private fun hideModule() = dayInPicturesView.hideView()

    /**
     * A weak reference lets the module be collected while a request is pending. If it has been
     * collected, the response is dropped.
     */
    private class DayInPicturesRetrievalListener(module: DayInPicturesModule) :
        ContentRetrievalListener<Array<Content?>> {

        private val ref: WeakReference<DayInPicturesModule> = WeakReference(module)

        override fun onResponse(data: Array<Content?>) {
            val module = ref.get() ?: return
            // An empty result triggers the backup search, just as an error does.
            val gallery = data.getOrNull(0)
            if (gallery != null) {
                module.element = gallery
                module.initView()
            } else {
                module.retrieveBackupContent()
            }
        }

        override fun onError(e: Exception) {
            val module = ref.get() ?: return
            module.retrieveBackupContent()
        }
    }
    private class DayInPicturesBackupRetrievalListener(module: DayInPicturesModule) :
        ContentRetrievalListener<Array<Content?>> {

        private val ref: WeakReference<DayInPicturesModule> = WeakReference(module)

        override fun onResponse(data: Array<Content?>) {
            val module = ref.get() ?: return
            // Only the first asset within the window is used. If none is found, or if the backup
            // search fails, the module is hidden and no further search is made.
            val gallery = data.find {
                it != null && module.isWithinSecondaryGalleryWindow(it)
            }
            if (gallery != null) {
                module.element = gallery
                module.initView()
            } else {
                module.hideModule()
            }
        }

        override fun onError(e: Exception) {
            val module = ref.get() ?: return
            module.hideModule()
        }
    }
}
