/*
 * Opens a gallery, found either by its id or by a tag, and hands it to a VerticalGalleryFragment
 * for display. onCreate builds the screen, adds the fragment and starts one content request. The
 * shared listener checks that the result is a gallery, loads its slides when only their ids came,
 * and shows it once the activity is at least started. The pending request sits in one field so
 * onDestroy can cancel whichever stage is running. The companion's factory methods write the
 * extras that show later passes on to the fragment: section, front position, front assignment,
 * publication and the inline flag.
 */
package com.alravik.android.news.features.gallery_vertical

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.content.news.articles.loadAssetSearchList
import com.alravik.android.content.news.articles.loadContent
import com.alravik.android.content.news.articles.populateContent
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.utils.StringTags
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch

/** A gallery as one scrolling column of its slides, each with its caption. */
class ActivityVerticalGallery : AppCompatActivity() {

    /**
     * Set in onCreate before any request starts, so show can always reach it.
     */
    private lateinit var fragment: VerticalGalleryFragment
    /**
     * Holds the latest stage: first the gallery or search load, then the slide load that replaces
     * it.
     */
    private var request: CancelableRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vertical_gallery_activity)
        // requireViewById throws if the layout has no view with this id, so the layout must
        // contain the toolbar.
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        // The fragment's container is built in code with a fresh id and added beside the app bar.
        // ScrollingViewBehavior places it below the bar and lets its scrolling move the bar.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        val appBar = ActivityCompat.requireViewById<AppBarLayout>(this, R.id.activity_app_bar_layout)
        // Assumes the app bar's direct parent is a CoordinatorLayout; any other parent throws
        // ClassCastException here.
        val root = appBar.parent as CoordinatorLayout
        root.layoutParams?.height = CoordinatorLayout.LayoutParams.MATCH_PARENT
        root.addView(container, CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT
        ).apply { behavior = AppBarLayout.ScrollingViewBehavior() })
        fragment = VerticalGalleryFragment()
        // commitNow attaches the fragment synchronously, so it exists before any response can call
        // setGallery on it.
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()

        val isProd = ApiEnvironmentManager.isProduction(this)
        val galleryId = intent.getStringExtra(StringTags.GALLERY_ID)
        val galleryTag = intent.getStringExtra(EXTRA_GALLERY_TAG)
        // An id wins over a tag. A tag search asks for one photo-gallery asset carrying that tag,
        // and its first hit is taken.
        request = when {
            !galleryId.isNullOrEmpty() -> loadContent(isProd, galleryId, caching = ContentRetriever.CachePolicy.PREFER_FRESH,
                listener = listener { it })
            !galleryTag.isNullOrEmpty() -> loadAssetSearchList(isProd, template = "asset_by_tag_id",
                parameters = SearchParameters(
                    contentTypes = listOf(Content.ContentType.PHOTOS.canonicalName), tagIds = listOf(galleryTag), size = 1),
                listener = listener { it.firstOrNull() })
            else -> null
        }
        // Without an id or a tag there is nothing to load, so the activity closes at once.
        if (request == null) finish()
    }

    /**
     * Builds a listener for any result type. pick pulls the content out of the result: the item
     * itself, or the first search hit. populate says whether a gallery still lacking its slides
     * may start a second load.
     */
    private fun <T> listener(populate: Boolean = true, pick: (T) -> Content?): ContentRetrievalListener<T> = object : ContentRetrievalListener<T> {
        override fun onResponse(result: T) {
            // A null pick or a non-gallery result takes the error path: toast and close.
            val gallery = pick(result) as? AssetGallery ?: return onError(IllegalStateException("not a gallery"))
            // A gallery arrives with its slide ids only; its slides are loaded before it is shown
            if (populate && !gallery.areAssetsPopulated()) {
                // The slide load reuses this listener with populate false, so its result is shown
                // as it is and cannot start a third load. Storing it in request lets onDestroy
                // cancel this stage instead of the finished one.
                request = populateContent(ApiEnvironmentManager.isProduction(this@ActivityVerticalGallery), gallery,
                    caching = ContentRetriever.CachePolicy.PREFER_FRESH, listener = listener<Content>(populate = false) { it })
                return
            }
            // withStarted waits until the activity is at least STARTED, so a response that arrives
            // while it is in the background is shown on return. lifecycleScope drops the wait if
            // the activity is destroyed first.
            lifecycleScope.launch { lifecycle.withStarted { show(gallery) } }
        }

        override fun onError(e: Exception) {
            // Once the activity is closing, a late failure shows no toast and does not call finish
            // again.
            if (isFinishing || isDestroyed) return
            Toast.makeText(this@ActivityVerticalGallery, R.string.error_message_fail_open, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun show(gallery: AssetGallery) {
        // Repeats the closing check, since the wait in the listener can end close to the activity
        // finishing.
        if (isFinishing || isDestroyed) return
        title = gallery.title
        // A missing section becomes an empty string. Front assignment falls back to the section
        // when its own extra is absent, and front position defaults to -1.
        val section = intent.getStringExtra(StringTags.SECTION) ?: ""
        fragment.setGallery(
            gallery,
            section,
            isFromInlineGallery = intent.getBooleanExtra(EXTRA_INLINE, false),
            isFrontGallery = intent.getBooleanExtra(EXTRA_FRONT, false),
            frontPosition = intent.getIntExtra(StringTags.POSITION_INDEX, -1),
            frontAssignment = intent.getStringExtra(EXTRA_FRONT_ASSIGNMENT) ?: section,
            publicationName = intent.getStringExtra(EXTRA_PUBLICATION),
            contentUrl = gallery.url,
        )
    }

    override fun onDestroy() {
        // Cancels whichever stage the field holds at this point, gallery load or slide load.
        request?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_INLINE = "INLINE"
        private const val EXTRA_FRONT = "FRONT"
        private const val EXTRA_FRONT_ASSIGNMENT = "FRONT_ASSIGNMENT"
        private const val EXTRA_PUBLICATION = "PUBLICATION"
        private const val EXTRA_GALLERY_TAG = "GALLERY_TAG"

        /**
         * Each factory that takes a gallery starts from this intent, so the id path in onCreate is
         * the one used; the others add context extras on top.
         */
        @JvmStatic
        fun createIntent(context: Context, gallery: AssetGallery): Intent =
            Intent(context, ActivityVerticalGallery::class.java).putExtra(StringTags.GALLERY_ID, gallery.id)

        /**
         * Marks an inline gallery and sets its front assignment and section; front position stays
         * at the -1 default.
         */
        @JvmStatic
        fun createInlineGalleryIntent(context: Context, gallery: AssetGallery, frontAssignment: String?, section: String?): Intent =
            createIntent(context, gallery)
                .putExtra(EXTRA_INLINE, true)
                .putExtra(EXTRA_FRONT_ASSIGNMENT, frontAssignment)
                .putExtra(StringTags.SECTION, section)

        /**
         * Marks a front gallery with its position, section and publication name. No assignment
         * extra is set, so show passes the section as the front assignment too.
         */
        @JvmStatic
        fun createFrontAssetGalleryIntent(context: Context, gallery: AssetGallery, frontPosition: Int, section: String?,
                                          publication: String?): Intent =
            createIntent(context, gallery)
                .putExtra(EXTRA_FRONT, true)
                .putExtra(StringTags.POSITION_INDEX, frontPosition)
                .putExtra(StringTags.SECTION, section)
                .putExtra(EXTRA_PUBLICATION, publication)

        /**
         * Only the fixed section text "saved articles" is added; every other extra takes its
         * default in show.
         */
        @JvmStatic
        fun createSavedGalleryIntent(context: Context, gallery: AssetGallery): Intent =
            createIntent(context, gallery).putExtra(StringTags.SECTION, "saved articles")

        /**
         * Carries a tag and no id, so onCreate takes the search path; if the module's tag is null
         * or empty, the activity closes at once. The section comes from the module's analytics
         * tracking name.
         */
        @JvmStatic
        fun createNavModuleIntent(context: Context, navModule: NavModule): Intent =
            Intent(context, ActivityVerticalGallery::class.java)
                .putExtra(EXTRA_GALLERY_TAG, navModule.galleryTag)
                .putExtra(StringTags.SECTION, navModule.analyticsTrackingName)
    }
}
