package com.alravik.android.news.features.base.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Asset
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.entities.Oembed
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.content.news.articles.entities.VideoPlaylist
import com.alravik.android.content.news.articles.entities.VrVideo
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.R
import com.alravik.android.news.features.base.RelatedTagModel
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities
import com.alravik.android.news.features.topic_front.ActivityTopic
import java.io.IOException
import java.util.regex.Pattern

/** Helpers for news stories: related lists, tags, short texts, oembed templates, tablet layouts. */
object UtilNews {
    private const val TAG = "UtilNews"
    private const val MAX_RELATED = 5

    /** Marks the asset as read, so lists can show it as viewed. */
    @JvmStatic
    fun rememberReadAsset(assetId: String?) {
        if (!assetId.isNullOrEmpty()) RealmDb.trackViewedContent(assetId)
    }

    /**
     * The story's short text: its description, else the start of its body, cut at a word boundary
     * to at most [maxChars] characters with an ellipsis.
     */
    @JvmStatic
    fun getArticleChatter(article: Article, maxChars: Int): String {
        val source = article.description?.takeIf { it.isNotBlank() }
            ?: article.body?.let { android.text.Html.fromHtml(it, android.text.Html.FROM_HTML_MODE_LEGACY).toString() }
            ?: return ""
        val text = source.replace(Regex("\\s+"), " ").trim()
        if (text.length <= maxChars) return text
        val cut = text.substring(0, maxChars - 1)
        val space = cut.lastIndexOf(' ')
        return (if (space > maxChars / 2) cut.substring(0, space) else cut).trimEnd() + "\u2026"
    }

    /**
     * The other stories of the pager for the end of a story or asset page: other articles than
     * [currentId], at most five, in pager order.
     */
    @JvmStatic
    fun filterRelatedContent(context: Context, items: List<Content>?, currentId: String?): List<Content> =
        items.orEmpty()
            .filter { it.id != currentId && it.contentType == Content.ContentType.TEXT }
            .take(MAX_RELATED)

    /** The story's followable topics as tags, those the reader follows first. */
    @JvmStatic
    fun getRelatedAndFollowedTags(context: Context, content: Content, followed: List<FollowedTopic>?): List<RelatedTagModel> {
        val followedIds = followed.orEmpty().map { it.id }.toSet()
        return content.relatedTopics.orEmpty()
            .filter { !it.isExcludedFromFollowing && !it.id.isNullOrEmpty() }
            .distinctBy { it.id }
            .sortedBy { if (it.id in followedIds) 0 else 1 }
            .map { RelatedTagModel(it.displayName, it.id, ActivityTopic.Type.TOPIC_TAG) }
    }

    /** Matches oembed URLs that are this publication's own stories (shown natively). */
    @JvmStatic
    fun getOembedSpikeUrlCheckRegex(context: Context): Pattern {
        val host = ApplicationConfiguration.getAppConfig(context).website
            .removePrefix("https://").removePrefix("http://").removePrefix("www.").trimEnd('/')
        return Pattern.compile("^https?://([a-z0-9-]+\\.)*" + Pattern.quote(host) + "/.*\\d{5,}.*", Pattern.CASE_INSENSITIVE)
    }

    /** The story id in a story URL: its last all-digit path segment of five or more digits. */
    @JvmStatic
    fun parseArticleId(url: String?): String? = url?.let { DeepLinkUtilities.parseArticleId(it) }

    /** The text of a file in the app's assets, "" when it cannot be read. */
    @JvmStatic
    fun getAndroidAssetFile(context: Context, name: String): String = try {
        context.assets.open(name).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        Log.w(TAG, "asset $name not readable", e)
        ""
    }

    /** Fills the template's placeholder for [key] ("<!-- {{key}} -->" or "{{key}}") with [value]. */
    @JvmStatic
    fun replaceInTemplate(template: String, key: String, value: String?): String =
        template.replace("<!-- {{$key}} -->", value.orEmpty()).replace("{{$key}}", value.orEmpty())

    /**
     * The HTML of an asset in an article web page (see NewsDetailsContainer, whose page has the
     * JavaScript interface "Android"): a photo with its caption; a video, 360° video, embed or
     * playlist as its picture and title, calling the interface when tapped; a gallery as an empty
     * block ("native-component", the asset id as its id) a slide high, 16:9 of the web view's width
     * (CSS pixels are dp), over which the native gallery is laid. "" for any other asset or none.
     */
    @JvmStatic
    fun getAssetHtml(context: Context, asset: Asset?, webView: WebView): String {
        if (asset == null) return ""
        val id = asset.id
        val title = TextUtils.htmlEncode(asset.title.orEmpty())
        return when (asset) {
            is Image -> "<figure class=\"asset image\"><img src=\"${TextUtils.htmlEncode(asset.getCrop(Image.CROP_4x3).orEmpty())}\"/>" +
                "<figcaption>${TextUtils.htmlEncode(asset.caption.orEmpty())}</figcaption></figure>"
            is VrVideo -> tappableAssetHtml("video vr", "onVrVideoOpen($id, 0)", asset.thumbnail, title)
            is Video -> tappableAssetHtml("video", "onVideoOpen($id, 0)", asset.thumbnail, title)
            is VideoPlaylist -> tappableAssetHtml("videoplaylist", "onVideoPlaylistOpen($id)", asset.imageUrl, title)
            is Oembed -> tappableAssetHtml("oembed", "onOembedOpen($id)", null, title)
            is AssetGallery -> {
                val height = UtilGallery.getNativeGalleryHeight(context, UtilAsset.getDp(context, webView.width))
                "<div class=\"asset gallery native-component\" id=\"$id\" style=\"height:${height}px\"></div>"
            }
            else -> ""
        }
    }

    private fun tappableAssetHtml(type: String, call: String, imageUrl: String?, title: String): String =
        "<div class=\"asset $type\" onclick=\"Android.$call\">" +
            (if (imageUrl.isNullOrEmpty()) "" else "<img src=\"${TextUtils.htmlEncode(imageUrl)}\"/>") +
            "<p>$title</p></div>"

    /**
     * The tablet grouping layout for a grouping cut down to [cells] cells in [columns] columns,
     * with the ad in its last cell when [withAd]; [standardLayout] when no such layout exists.
     */
    @JvmStatic
    fun getTruncatedLayoutId(columns: Int, cells: Int, withAd: Boolean, standardLayout: Int): Int =
        truncatedLayouts[Triple(columns, cells, withAd)] ?: standardLayout

    private val truncatedLayouts = mapOf(
        Triple(2, 1, false) to R.layout.front_two_col_truncated_1,
        Triple(2, 2, false) to R.layout.front_two_col_truncated_2,
        Triple(2, 3, false) to R.layout.front_two_col_truncated_3,
        Triple(2, 2, true) to R.layout.front_two_col_truncated_ad_2,
        Triple(2, 4, true) to R.layout.front_two_col_truncated_ad_4,
        Triple(2, 5, true) to R.layout.front_two_col_truncated_ad_5,
        Triple(3, 3, false) to R.layout.front_three_col_truncated_3,
        Triple(3, 4, true) to R.layout.front_three_col_truncated_ad_4,
        Triple(3, 5, true) to R.layout.front_three_col_truncated_ad_5,
    )
}
