/*
 * Hosts a vertical photo gallery in a RecyclerView taken from an inflated layout. setAssetGallery
 * stores the gallery with its section and front details, then starts a content fetch that prefers
 * fresh data. When the fetch responds, the adapter and a page-view analytics listener are built
 * from that stored state. Analytics start disabled and are switched on by notifyViewOnScreen,
 * which may come before or after the data: a flag carries an early call over until the listener
 * exists. Fetch errors are ignored, so the list then stays empty.
 */
package com.alravik.android.news.features.article.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.content.news.articles.populateContent
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.gallery_vertical.GalleryClickListener
import com.alravik.android.news.features.gallery_vertical.VerticalGalleryAdapter
import com.alravik.android.news.features.gallery_vertical.VerticalGalleryLayoutManager
import com.alravik.android.news.features.gallery_vertical.VerticalGalleryPageViewListener
import com.alravik.android.subscriptions.SubscriptionManager

import java.lang.ref.WeakReference

/**
 * A View that wraps a RecyclerView for hosting a Vertical Photo Gallery
 */
class VerticalGalleryContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init from the inflated layout; later code assumes it is there.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Null until setAssetGallery runs; a response that arrives without it builds nothing.
     */
    private var assetGallery: AssetGallery? = null

    /**
     * Created only after the slides load, so while it is null no data has arrived yet.
     */
    private var analyticsListener: VerticalGalleryPageViewListener? = null
    /**
     * Records a notifyViewOnScreen call made before the listener existed; it is used once, when
     * the listener is built.
     */
    private var enableAnalyticsAfterDataLoad = false

    /**
     * Public, but setAssetGallery overwrites all four. They are read when the slides load, not
     * when the fetch starts, so changes made between those two moments still take effect.
     */
    var section: String = ""
    var frontPosition = -1
    var frontAssignment: String? = null
    var publication: String? = null

    init {
        // Fills the parent unless a container assigns other layout params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        //Inflate the gallery view and wrap it so the recycler view can be referenced directly
        inflate(context, R.layout.vertical_gallery_fragment, this).run {
            recyclerView = findViewById(R.id.vertical_gallery_recycler_view)
            // The page-view listener later casts this manager to VerticalGalleryLayoutManager, so
            // another manager type would fail at that cast.
            recyclerView.layoutManager = VerticalGalleryLayoutManager(recyclerView.context)
        }
    }

    fun setAssetGallery(
        assetGallery: AssetGallery,
        section: String,
        frontPosition: Int = -1,
        frontAssignment: String?,
        publicationName: String? = null
    ) {
        this.assetGallery = assetGallery
        this.section = section
        this.frontPosition = frontPosition
        this.frontAssignment = frontAssignment
        this.publication = publicationName
        // The response data is not used. The callback reads the stored assetGallery instead.
        populateContent(
            ApiEnvironmentManager.isProduction(context),
            assetGallery,
            assetGallery.siteCode,
            ContentRetriever.CachePolicy.PREFER_FRESH,
            listener = GallerySlidesRetrievalListener(this)
        )
    }

    /**
     * Notify the analytics listener that the view is now visible. Call this when it is safe for
     * analytics events to be fired.
     */
    fun notifyViewOnScreen() {
        // The assignment yields Unit, not null, so the elvis branch runs only when no listener
        // exists yet.
        analyticsListener?.run {
            enabled = true
        } ?: run {
            enableAnalyticsAfterDataLoad = true
        }
    }

    private fun gallerySlidesRetrieved() {
        val gallery = assetGallery ?: return

        val adConfig = ApplicationConfiguration.getAdConfig(context)
        // Both the adapter and the page-view listener use the gallery stored on this view, not the
        // response.
        val pageURL = gallery.url!!

        val adapter = VerticalGalleryAdapter(
            gallery,
            false,
            frontAssignment,
            adConfig,
            pageURL,
            SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id),
            galleryClickListener = GalleryClickListener(),
            context
        )
        recyclerView.adapter = adapter

        // Without a layout manager no analytics listener is made, and a later notifyViewOnScreen
        // only sets the flag.
        recyclerView.layoutManager?.let { layoutManager ->
            analyticsListener = VerticalGalleryPageViewListener(
                recyclerView,
                layoutManager as VerticalGalleryLayoutManager,
                adapter,
                gallery, false, section, false, frontPosition, null, null, publication
            ).also {
                // Starts disabled so no page views fire before the view is reported on screen.
                it.enabled = false
                recyclerView.addOnChildAttachStateChangeListener(it)

                // The notifyViewOnScreen call came first, so analytics switch on now and the flag
                // is cleared.
                if (enableAnalyticsAfterDataLoad) {
                    it.enabled = true
                    enableAnalyticsAfterDataLoad = false
                }
            }
        }
    }

    private class GallerySlidesRetrievalListener(view: VerticalGalleryContainerView) :
        ContentRetrievalListener<Content> {

        /**
         * Held weakly so a slow fetch does not keep a detached view alive; once the view is
         * collected, the response is dropped.
         */
        val ref = WeakReference(view)

        override fun onResponse(data: Content) {
            ref.get()?.gallerySlidesRetrieved() ?: return
        }

        /**
         * A failure leaves the recycler without an adapter and leaves any pending on-screen flag
         * set.
         */
        override fun onError(e: Exception) {
            // Do nothing
        }
    }
}
