/*
 * Hosts a vertically scrolling gallery in a RecyclerView. onCreateView creates the list with a
 * VerticalGalleryLayoutManager; setGallery must run after that to build the adapter and attach a
 * VerticalGalleryPageViewListener. scrollToImageId reads the adapter's model to center a slide, so
 * it does nothing until setGallery has installed a VerticalGalleryAdapter.
 */
package com.alravik.android.news.features.gallery_vertical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.subscriptions.SubscriptionManager

class VerticalGalleryFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView

    private var galleryClickListener: GalleryClickListener = GalleryClickListener()

    private var isFrontGallery = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.vertical_gallery_fragment, container, false)

        recyclerView = layout.findViewById(R.id.vertical_gallery_recycler_view)
        // setGallery and scrollToImageId both cast the layout manager to this type, so replacing
        // it breaks them.
        recyclerView.layoutManager = VerticalGalleryLayoutManager(recyclerView.context)

        return layout
    }

    fun setGallery(assetGallery: AssetGallery, section: String, isFromInlineGallery: Boolean = false, isFrontGallery: Boolean, frontPosition: Int = -1, frontAssignment: String, deeplinkPrefix: String? = null, personalizationModulePosition: String? = null, publicationName: String? = null, contentUrl: String? = null) {
        this.isFrontGallery = isFrontGallery
        // Without an attached context nothing is built and the list keeps its previous adapter.
        context?.let {
            // The content URL given by the caller is handed to the adapter, the gallery id when none is given
            val adapter = VerticalGalleryAdapter(assetGallery, isFrontGallery, frontAssignment, ApplicationConfiguration.getAdConfig(it), contentUrl ?: assetGallery.id, SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id), galleryClickListener, it)
            // Creating the page view listener also registers its scroll listener and sends a page
            // view for the gallery, so each call to setGallery does both again.
            recyclerView.layoutManager?.let { lm ->
                val onPageChangeListener = VerticalGalleryPageViewListener(recyclerView, lm as VerticalGalleryLayoutManager, adapter, assetGallery, isFrontGallery, section, isFromInlineGallery, frontPosition, deeplinkPrefix, personalizationModulePosition, publicationName)
                recyclerView.addOnChildAttachStateChangeListener(onPageChangeListener)
            }
            recyclerView.adapter = adapter
        }
    }

    fun scrollToImageId(id: String) {
        val adapter = recyclerView.adapter
        val verticalGalleryAdapter = adapter as? VerticalGalleryAdapter
        if (verticalGalleryAdapter != null) {

            val layoutManager = recyclerView.layoutManager as VerticalGalleryLayoutManager
            // The index counts every model item, including the title and ad items, so it is an
            // adapter position; -1 means no slide has this image id.
            val imagePosition = verticalGalleryAdapter.model.items.indexOfFirst { it is VerticalGalleryViewModel.GallerySlideItem && it.image.id == id }

            if (imagePosition > -1) {
                val screenHeightHalf = Utils.getScreenHeight(recyclerView.context) / 2
                val imageHeight = verticalGalleryAdapter.getImageHeightAtPosition(recyclerView.context, imagePosition)
                // The offset puts the image's top half an image height above mid-screen: with a
                // 2000 pixel screen and a 600 pixel image, the top lands at 1000 - 300 = 700.
                layoutManager.scrollToPositionWithOffset(imagePosition, screenHeightHalf - imageHeight / 2)
            }

        }
    }

}
