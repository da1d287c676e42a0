/*
 * Turns taps on news list items into activity launches for fragments built on NewsListFragment.
 * The base class asks getNewsListClickListener for its listener, and this class returns one
 * SimpleNewsListClickListener. Because that listener is an inner class, it reads the fragment's
 * context, analyticsFrontName and cstOriginatingSection when a click happens. Each launch method
 * builds an intent for one screen and starts it only through a non-null context, so nothing opens
 * while the fragment has no context.
 */
package com.alravik.android.news.features.base.simple_news

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.ads.getPlayerTypePromo
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.content.news.articles.entities.VideoPlaylist
import com.alravik.android.news.R
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.gallery_pager.ActivityGallery
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery
import com.alravik.android.news.features.promo_detail.ActivityPromo
import com.alravik.android.news.features.standalone.ActivityStandaloneNews
import com.alravik.android.news.features.video.ActivityVideo
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist

abstract class SimpleNewsListFragment : NewsListFragment() {

    /**
     * Created once per fragment, so each call to getNewsListClickListener returns the same
     * listener object.
     */
    private val newsListClickListener = SimpleNewsListClickListener()

    override fun getNewsListClickListener(): NewsListClickListener = newsListClickListener

    open inner class SimpleNewsListClickListener : NewsListClickListener() {
        override fun launchArticle(article: Article, sectionType: SectionType?) {
            // The intent is built even when context is null; the safe call on the next line then
            // skips the launch.
            val intent = ActivityStandaloneNews.getFrontClickLaunchIntent(context, article.id, analyticsFrontName, cstOriginatingSection)
            context?.startActivity(intent)
        }

        override fun launchPromo(promo: Article, sectionType: SectionType?) {
            // The promo screen takes its section from the promo's own classification, not from the
            // sectionType argument.
            context?.let { instance -> instance.startActivity(ActivityPromo.getPromoArticleIntent(instance, promo, promo.classification.section)) }
        }

        override fun launchVideo(video: Video, position: Int) {
            context?.let {
                // Passes the front's analytics name, the literal "standalone", the originating
                // section and a player type read from the context, and leaves the other slots
                // null.
                it.startActivity(
                    ActivityVideo.getExternalIntentForContent(
                        it,
                        video,
                        null,
                        analyticsFrontName,
                        null,
                        "standalone",
                        cstOriginatingSection,
                        null,
                        getPlayerTypePromo(it)
                    )
                )
            }
        }

        override fun launchVrVideo(vrVideo: Video, position: Int) {
        }

        override fun launchVideoPlaylist(videoPlaylist: VideoPlaylist, position: Int) {
            // The list position is passed as the position and also to
            // getPublicationNameIfInLocalContext; the resulting intent is started only if context
            // is non-null.
            val intent = ActivityVideoPlaylist.getExternalIntentForFront(
                context,
                videoPlaylist,
                analyticsFrontName,
                position,
                getPublicationNameIfInLocalContext(position),
                cstOriginatingSection
            )
            context?.startActivity(intent)
        }

        override fun launchGallery(gallery: AssetGallery, position: Int, sectionType: SectionType?) {
            context?.let { ctx ->
                val intent = ActivityVerticalGallery.createFrontAssetGalleryIntent(
                    ctx,
                    gallery,
                    position,
                    cstOriginatingSection,
                    getPublicationNameIfInLocalContext(position)
                )

                // When the R.bool.isTablet resource is true, the paged ActivityGallery intent is
                // used; otherwise the vertical gallery intent built above is launched.
                val isTablet: Boolean = ctx.resources.getBoolean(R.bool.isTablet)
                val launchIntent =
                    if (isTablet) ActivityGallery.getLaunchIntentForFrontAssetGallery(
                        ctx,
                        gallery,
                        position,
                        getPublicationNameIfInLocalContext(position),
                        cstOriginatingSection
                    ) else intent
                ctx.startActivity(launchIntent)
            }
        }
    }

    // region Layout
    val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(context)
    // endregion

    // region OmnitureTracking
    abstract val analyticsFrontName : String
    // endregion
}
