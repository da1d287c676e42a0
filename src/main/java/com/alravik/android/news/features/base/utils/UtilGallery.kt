package com.alravik.android.news.features.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.alravik.android.content.news.articles.entities.GalleryFeed
import com.alravik.android.news.features.base.AdapterInlineGallery
import com.alravik.android.news.features.base.view.InlineViewPager
import com.alravik.android.news.features.gallery_pager.ActivityGallery
import com.alravik.android.news.features.manage_publications.UtilNativeViews
import com.alravik.android.utils.StringTags
import kotlin.math.roundToInt

/** Sizes of inline galleries, and the inline gallery of an article web page. */
object UtilGallery {
    /** Inline gallery images are 16:9. */
    private const val IMAGE_RATIO = 9f / 16f

    /** Lets neighbouring slides peek into the article's side margin (wide on tablets). */
    @JvmStatic
    fun setGalleryPeekWidth(pager: InlineViewPager) {
        pager.setPeekingWidth(UtilAsset.getMarginForTabletArticle(pager.context).toFloat())
    }

    /** The image height in dp of a gallery card [cardWidthDp] dp wide. */
    @JvmStatic
    fun getNativeGalleryHeight(context: Context, cardWidthDp: Int): Int = (cardWidthDp * IMAGE_RATIO).roundToInt()

    /**
     * Opens gallery [galleryId] full screen at image [startAt] (0: its first image); a main gallery (a front's day
     * gallery) or an article's inline gallery. The gallery screen loads it by id and reads no cst, topic, ssts, url
     * or ads extras.
     */
    @JvmStatic
    @JvmOverloads
    fun launchFullscreenGallery(activity: Activity, galleryId: String, startAt: Long, cst: String?, topic: String?,
                                originatingSection: String?, ssts: String?, url: String?, isMainGallery: Boolean,
                                areAdsEnabled: Boolean, frontPosition: Int = -1) {
        val intent = Intent(activity, ActivityGallery::class.java)
            .putExtra("GALLERY_TYPE", ActivityGallery.Type.ASSET_GALLERY)
            .putExtra(StringTags.GALLERY_ID, galleryId)
            .putExtra("FROM_ARTICLE", !isMainGallery)
            .putExtra(StringTags.MAIN_GALLERY, isMainGallery)
            .putExtra(StringTags.POSITION_INDEX, frontPosition)
        if (startAt > 0) intent.putExtra(StringTags.GALLERY_IMAGE_ID, startAt.toString())
        if (originatingSection != null) intent.putExtra(StringTags.GALLERY_ORIGINATION_SECTION, originatingSection)
        activity.startActivity(intent)
    }

    /** The same for a gallery known by its numeric id (the older day gallery). */
    @JvmStatic
    @JvmOverloads
    fun launchFullscreenGallery(activity: Activity, galleryId: Long, startAt: Long, cst: String?, topic: String?,
                                originatingSection: String?, ssts: String?, url: String?, isMainGallery: Boolean,
                                areAdsEnabled: Boolean, frontPosition: Int = -1) =
        launchFullscreenGallery(activity, galleryId.toString(), startAt, cst, topic, originatingSection, ssts, url,
            isMainGallery, areAdsEnabled, frontPosition)

    /**
     * The inline gallery of an article web page as a native view over the page element
     * [galleryId]: a pager of [adapter]'s slides, peeking, as high as a slide as wide as [container].
     */
    @JvmStatic
    fun buildNativeGalleryView(context: Context, container: ViewGroup, galleryId: Long, gallery: GalleryFeed,
                               adapter: AdapterInlineGallery): UtilNativeViews.NativeView {
        val pager = InlineViewPager(context)
        val heightDp = getNativeGalleryHeight(context, UtilAsset.getWidthDp(context, container, 0))
        pager.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilAsset.getPx(context, heightDp))
        setGalleryPeekWidth(pager)
        pager.setAdapter(adapter)
        pager.addOnPageSelectedListener { adapter.onPageSelected(it) }
        return UtilNativeViews.NativeView(galleryId.toString(), pager)
    }
}
