/*
 * Builds the ordered list of rows for an asset landing screen, each row tagged with an integer
 * view type from LandingPageViewTypes. One constructor maps a loaded Content through map. It picks
 * rows by content type and gates ad rows on ad-free subscription access, topic rows on the
 * follow-topics flag, the Taboola header on TaboolaUtils and recirculation on non-empty related
 * content. The other constructor builds a short list from push-alert text alone. After either
 * constructor runs, editDescription and editTagline rewrite row text in place without adding or
 * removing rows.
 */
package com.alravik.android.news.features.base.asset_landing

import android.content.Context
import com.alravik.android.ads.AdParams
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Content.ContentType
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.entities.Topic
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.content.news.articles.entities.VideoPlaylist
import com.alravik.android.content.news.articles.entities.VrVideo
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.features.base.RelatedTagModel
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.AD
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.BOTTOM_TIME
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.DESCRIPTION
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.EMPTY_SPACE
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.FEEDBACK
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.GALLERY
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.HEADLINE
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.IMAGE
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.PROMO
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.RECIRC
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.RETRY
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.TABOOLA
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.TAG_LINE
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.TOPICS
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.VIDEO
import com.alravik.android.news.features.base.asset_landing.AssetLandingPageViewModel.LandingPageViewTypes.Companion.VIDEO_PLAYLIST
import com.alravik.android.news.features.base.utils.TaboolaUtils
import com.alravik.android.news.features.base.utils.UtilNews
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager
import java.util.Calendar

class AssetLandingPageViewModel {

    /**
     * Rows in the order they were appended. Both constructors fill it once, and later calls only
     * change text inside existing rows.
     */
    val items: MutableList<LandingPageItem> = ArrayList()

    /**
     * Only the push-alert constructor assigns this, so reading it after the content constructor
     * throws UninitializedPropertyAccessException.
     */
    lateinit var headline: String

    var assetId = ""
    var assetUrl = ""

    /**
     * Null for the push-alert constructor. The content constructor sets it after map, which reads
     * content.contentType itself, so the order of those two steps does not affect the rows.
     */
    var contentType: Content.ContentType? = null

    var section = ""

    var dateCreated: Calendar? = null
    var dateModified: Calendar? = null
    var topic: Topic? = null
    var asset: Content? = null

    constructor(context: Context, content: Content, relatedContent: List<Content>?) {
        map(context, content, relatedContent)
        this.contentType = content.contentType
    }

    /**
     * For an empty assetId with tagline "Breaking", the rows are HEADLINE, DESCRIPTION, TAG_LINE,
     * EMPTY_SPACE, FEEDBACK. For assetId "123", RETRY replaces TAG_LINE and the tagline is
     * ignored. An empty id with a null tagline gives four rows.
     */
    constructor(pushAlertText: String, tagline: String?, headline: String, assetId: String) {
        items.add(LandingPageItem(HEADLINE))
        items.add(LandingPageDescriptionItem(pushAlertText))
        if (assetId.isEmpty()) {
            if (tagline != null) {
                items.add(LandingPageTaglineItem(tagline))
            }
        } else {
            items.add(LandingPageRetryItem())
        }

        items.add(LandingPageSpaceItem())
        items.add(LandingPageFeedbackItem())

        this.headline = headline
        this.assetId = assetId
    }

    /**
     * HEADLINE is always the first row, and TOPIC is second when follow topics is enabled. A
     * content type outside the four handled branches falls to else and keeps only those rows.
     */
    private fun map(context: Context, content: Content, relatedContent: List<Content>?) {
        assetId = content.id
        // A null url becomes an empty string, so assetUrl is never null.
        assetUrl = content.url.orEmpty()
        if (content.classification != null) {
            section = content.classification!!.section
        }
        val isAdFree = SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)
        // Computed for every content type, even when follow topics is off. When the flag is on,
        // each topic row below applies !! to it, so a null result then throws
        // NullPointerException.
        val relatedTagsList = UtilNews.getRelatedAndFollowedTags(
            context,
            content,
            PreferencesManager.getFollowedTopicsList(context)
        )

        val isFollowTopicsEnabled = Utils.isFollowTopicsEnabled(context)

        items.add(LandingPageItem(HEADLINE))

        if (isFollowTopicsEnabled) {
            items.add(LandingPageItem(LandingPageViewTypes.TOPIC))
        }

        when (content.contentType) {
            // Gallery rows after the header rows: GALLERY, then AD if not ad-free, BOTTOM_TIME if
            // both dates exist, TOPICS if enabled, FEEDBACK, the Taboola header if allowed, and
            // RECIRC if related content is non-empty.
            ContentType.PHOTOS -> {
                // Relies on PHOTOS content being an AssetGallery; any other object throws
                // ClassCastException here.
                val assetGallery = content as AssetGallery
                items.add(LandingPageGalleryItem(assetGallery))
                if (!isAdFree) {
                    items.add(
                        LandingPageAdItem(
                            assetGallery.cst,
                            Utils.buildAdParamsForGallery(context, assetGallery),
                            assetGallery.exclusions
                        )
                    )
                }
                val stamp =
                    getBottomTimeStamp(assetGallery.dateCreated, assetGallery.dateModified)
                if (stamp != null) {
                    // Reads indexes 0 and 1, so the timestamp array must hold at least two parts.
                    items.add(LandingPageBottomTimeItem(stamp[0], stamp[1]))
                }

                if (isFollowTopicsEnabled) {
                    items.add(LandingPageTopicsItem(relatedTagsList!!))
                }

                items.add(LandingPageFeedbackItem())

                includeTaboola(items, context)

                if (relatedContent != null && relatedContent.isNotEmpty()) {
                    items.add(LandingPageRecircItem(relatedContent))
                }
            }
            // Both video types are cast to Video and share this layout, a DESCRIPTION row from
            // shortDescription following the video row.
            ContentType.VRVIDEO, ContentType.VIDEO -> {
                items.add(LandingPageVideoItem(content as Video))
                items.add(LandingPageDescriptionItem(content.shortDescription))
                if (!isAdFree) {
                    items.add(
                        LandingPageAdItem(
                            content.cst,
                            Utils.buildAdParamsForVideo(context, content),
                            content.exclusions
                        )
                    )
                }
                val stamp = getBottomTimeStamp(content.dateCreated, content.dateModified)
                if (stamp != null) {
                    items.add(LandingPageBottomTimeItem(stamp[0], stamp[1]))
                }

                if (isFollowTopicsEnabled) {
                    items.add(LandingPageTopicsItem(relatedTagsList!!))
                }

                items.add(LandingPageFeedbackItem())

                // hiding Taboola on VR videos
                if (content.contentType == ContentType.VIDEO) {
                    includeTaboola(items, context)
                }

                if (relatedContent != null && relatedContent.isNotEmpty()) {
                    items.add(LandingPageRecircItem(relatedContent))
                }
            }
            // Playlist rows: VIDEO_PLAYLIST, DESCRIPTION, an optional AD, TOPICS if enabled,
            // FEEDBACK and an optional RECIRC, with no timestamp or Taboola row.
            ContentType.VIDEO_PLAYLIST -> {
                items.add(LandingPagePlaylistItem(content as VideoPlaylist))
                items.add(LandingPageDescriptionItem(content.description))
                if (!isAdFree && content.assetVideos.isNotEmpty()) {
                    // The ad unit reads cst from the first playlist video, so the ad row is added
                    // only when the playlist has videos.
                    items.add(
                        LandingPageAdItem(
                            (content.assetVideos[0] as Video).cst,
                            Utils.buildAdParamsForVideoPlaylist(
                                context,
                                content as VideoPlaylist,
                                "auto-continuous",
                            ),
                            content.exclusions
                        )
                    )
                }

                // no time stamps here.

                if (isFollowTopicsEnabled) {
                    items.add(LandingPageTopicsItem(relatedTagsList!!))
                }

                items.add(LandingPageFeedbackItem())

                // no taboola spots

                if (relatedContent != null && relatedContent.isNotEmpty()) {
                    items.add(LandingPageRecircItem(relatedContent))
                }
            }
            // The leanest layout: IMAGE, a caption DESCRIPTION, TOPICS if enabled and FEEDBACK.
            ContentType.IMAGE -> {
                val image = content as Image
                items.add(LandingPageImageItem(image))
                items.add(LandingPageDescriptionItem(image.caption))

                // no ad spot

                // no time stamps

                if (isFollowTopicsEnabled) {
                    items.add(LandingPageTopicsItem(relatedTagsList!!))
                }

                items.add(LandingPageFeedbackItem())

                // no taboola spots
                // no recirc slots.
            }
            else -> {}
        }
    }

    /**
     * Adds a single header row, not the Taboola units themselves, and only when
     * insertStandardTaboolaGrouping returns true for the "asset_landing" key. Callers pass the
     * items field, which the parameter shadows.
     */
    private fun includeTaboola(items: MutableList<LandingPageItem>, context: Context) {
        if (TaboolaUtils.insertStandardTaboolaGrouping(context, "asset_landing")) {
            items.add(LandingPageTaboolaHeader())
        }
    }

    /**
     * Needs both dates; if either is null the result is null and the caller adds no BOTTOM_TIME
     * row.
     */
    private fun getBottomTimeStamp(timeCreated: Calendar?, timeModified: Calendar?): Array<String>? {
        if (timeCreated != null && timeModified != null) {
            return Utils.getArticleTimestampBottom(timeCreated, timeModified)
        }
        return null
    }

    /**
     * Rewrites every description row. The push-alert list and the video, playlist and image lists
     * each hold one, while a gallery list holds none, so the call then has no effect.
     */
    fun editDescription(newDescription: String) {
        for (item in items) {
            if (item is LandingPageDescriptionItem) {
                item.text = newDescription
            }
        }
    }

    /**
     * Tagline rows exist only in a push-alert list built with an empty assetId and a non-null
     * tagline; otherwise nothing changes.
     */
    fun editTagline(newTagline: String) {
        for (item in items) {
            if (item is LandingPageTaglineItem) {
                item.text = newTagline
            }
        }
    }

    /**
     * Uses none of the instance state. The checks run top to bottom and the first matching type
     * wins. A gallery yields its first slide's caption, or null when slides is null or empty.
     */
    fun getAssetDescription(content: Content): String? {
        return when (content) {
            is Image -> {
                content.caption
            }
            is VrVideo -> {
                content.shortDescription
            }
            is Video -> {
                content.shortDescription
            }
            is AssetGallery -> {
                content.slides?.firstOrNull()?.caption
            }
            else -> {
                null
            }
        }
    }

    /**
     * cst and the exclusions come from the content, except for playlists, where cst is taken from
     * the first playlist video.
     */
    data class LandingPageAdItem(
        val cst: String,
        val adParams: AdParams?,
        val contentApiExclusions: List<String>?,
    ) : LandingPageItem(AD)

    /**
     * The two strings returned by Utils.getArticleTimestampBottom, in the same order.
     */
    data class LandingPageBottomTimeItem(
        val firstPart: String,
        val secondPart: String,
    ) : LandingPageItem(BOTTOM_TIME)

    /**
     * Mutable so that editDescription can replace the text after construction.
     */
    data class LandingPageDescriptionItem(
        var text: String,
    ) : LandingPageItem(DESCRIPTION)

    class LandingPageFeedbackItem : LandingPageItem(FEEDBACK)

    data class LandingPageGalleryItem(
        val assetGallery: AssetGallery,
    ) : LandingPageItem(GALLERY)

    data class LandingPageImageItem(
        val image: Image,
    ) : LandingPageItem(IMAGE)

    /**
     * Base row type. HEADLINE and TOPIC rows use it directly because they carry no data of their
     * own.
     */
    open class LandingPageItem(val viewType: Int)

    data class LandingPagePlaylistItem(
        val playlist: VideoPlaylist,
    ) : LandingPageItem(VIDEO_PLAYLIST)

    data class LandingPagePromoItem(
        val promo: Article,
    ) : LandingPageItem(PROMO)

    data class LandingPageRecircItem(
        val content: List<Content>,
    ) : LandingPageItem(RECIRC)

    class LandingPageRetryItem : LandingPageItem(RETRY)

    class LandingPageSpaceItem : LandingPageItem(EMPTY_SPACE)

    class LandingPageTaboolaHeader : LandingPageItem(TABOOLA)

    /**
     * Mutable and nullable so that editTagline can replace the text; the push-alert constructor
     * only creates one from a non-null tagline.
     */
    data class LandingPageTaglineItem(
        var text: String?,
    ) : LandingPageItem(TAG_LINE)

    data class LandingPageTopicsItem(
        val tagModelList: List<RelatedTagModel>,
    ) : LandingPageItem(TOPICS)

    data class LandingPageVideoItem(
        val video: Video,
    ) : LandingPageItem(VIDEO)

    /**
     * Each row's viewType is one of these values. They must stay distinct so that rows of
     * different kinds can be told apart.
     */
    class LandingPageViewTypes {
        companion object {
            const val GALLERY = 1
            const val VIDEO = 2
            const val VIDEO_PLAYLIST = 3
            const val IMAGE = 4
            const val PROMO = 5
            const val AR = 6
            const val AD = 11
            const val BOTTOM_TIME = 12
            const val DESCRIPTION = 10
            const val FEEDBACK = 14
            const val RECIRC = 15
            const val EMPTY_SPACE = 16
            const val TABOOLA = 17
            const val TOPICS = 13
            const val TAG_LINE = 19
            const val HEADLINE = 20
            const val TOPIC = 21
            const val RETRY = 22
        }
    }
}
