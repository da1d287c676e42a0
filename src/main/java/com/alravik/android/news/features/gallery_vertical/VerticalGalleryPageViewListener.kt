/*
 * Reports an analytics view for each image slide of a gallery once it is shown. Attach callbacks
 * collect the adapter positions of image slides into positionsToTrack. The scroll listener built
 * in init then tracks and removes each pending visible position whose image center lies on screen.
 * A Parsely page view for the whole gallery is sent once, at construction.
 */
package com.alravik.android.news.features.gallery_vertical

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.utils.ParselyUtility

class VerticalGalleryPageViewListener(
        val recyclerView: RecyclerView,
        val layoutManager: VerticalGalleryLayoutManager,
        val adapter: VerticalGalleryAdapter,
        val assetGallery: AssetGallery,
        val isFrontGallery: Boolean,
        val section: String,
        val isFromInlineGallery: Boolean = false,
        val frontPosition: Int = -1,
        val deeplinkPrefix: String? = null,
        val personalizationModulePosition : String ? = null,
        val publicationName : String ? = null) : RecyclerView.OnChildAttachStateChangeListener {

    /**
     * A position leaves only when tracked and is added again when its view reattaches, so
     * scrolling back to a slide can report it again.
     */
    private val positionsToTrack = mutableSetOf<Int>()

    lateinit var scrollListener:RecyclerView.OnScrollListener

    /**
     * The initializer sets the backing field directly, so the setter and its call into
     * scrollListener run only on later assignments.
     */
    var enabled: Boolean = true
    set(value) {
        field = value
        if(field){
            // Rerunning the check lets slides already on screen be tracked without waiting for a
            // scroll; the deltas are unused.
            scrollListener.onScrolled(recyclerView, 0 ,0)
        }
    }

    init {

         scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (enabled) {
                    val context = this@VerticalGalleryPageViewListener.recyclerView.context
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    for (page in firstVisibleItemPosition..lastVisibleItemPosition) {
                        if (positionsToTrack.contains(page)) {

                            val view = layoutManager.findViewByPosition(page)
                            view?.let {
                                val imageView = it.findViewById<View>(R.id.slide_image_view)
                                imageView?.let { iv ->
                                    val top = it.top + iv.top
                                    // Coordinates are relative to the RecyclerView: an item at top
                                    // 100 with its image from 20 to 420 gives top 120 and centerY
                                    // (120 + 520) / 2 = 320.
                                    val centerY = (top + (it.top + iv.bottom)) / 2
                                    // Track only slides whose image center is on screen
                                    if (centerY in 1..(Utils.getScreenHeight(context) - 1)) {
                                        trackSlidePageView(context, page)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        recyclerView.addOnScrollListener(scrollListener)
        ParselyUtility.trackPageView(assetGallery)
    }

    override fun onChildViewAttachedToWindow(view: View) {
        val position = layoutManager.getPosition(view)
        val type = adapter.getItemViewTypeFromPosition(position)
        if(type == VerticalGalleryViewModel.GalleryItem.VIEW_TYPE_IMAGE_ITEM){
            positionsToTrack.add(position)
        }
    }

    /**
     * Detaching keeps the position, so a slide scrolled off before being seen stays pending.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
    }

    private fun trackSlidePageView(context: Context, position: Int) {
        if (positionsToTrack.contains(position)) {
            // Removing first means repeated scroll events for a slide still on screen report it
            // only once.
            positionsToTrack.remove(position)

            if (isFrontGallery) {
                // Front galleries report the raw adapter position, which counts the title and any
                // ad items before the slide; the other branch converts it to an image index.
                AnalyticsUtility.trackFrontGallery(
                        assetGallery,
                        section,
                        position, frontPosition, deeplinkPrefix.orEmpty(), context)
            } else {
                val type = adapter.getItemViewTypeFromPosition(position)
                if (type == VerticalGalleryViewModel.GalleryItem.VIEW_TYPE_IMAGE_ITEM) {
                    // A load-more position stored for this gallery id takes precedence; -1 means
                    // none is stored, so frontPosition is used.
                    val loadMoreFrontPosition = if (AnalyticsUtility.getLoadMorePosition(assetGallery.id) == -1) {
                        frontPosition
                    } else {
                        AnalyticsUtility.getLoadMorePosition(assetGallery.id)
                    }
                    AnalyticsUtility.trackGallery(assetGallery, true, isFromInlineGallery,
                            false, section, adapter.getImageIndexFromAdapterPosition(position), loadMoreFrontPosition, deeplinkPrefix.orEmpty(), publicationName.orEmpty(), context, personalizationModulePosition, false)
                }
            }
        }
    }
}
