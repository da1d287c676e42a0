/*
 * Declares how a news list hands tapped content to the screen that shows it, with one method for
 * each content kind: articles, videos, VR videos, playlists, galleries and promos. Some methods
 * take a list position or an optional SectionType that defaults to null. The standalone variants,
 * the one-argument launchGallery and launchModuleGallery take neither.
 */
package com.alravik.android.news.features.base.news

import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.content.news.articles.entities.VideoPlaylist

/**
 * Opens the screen for a tapped item; the content to open is always given.
 */
interface NewsListLaunchController {
    fun launchArticle(article: Article, sectionType: SectionType? = null)
    fun launchStandaloneArticle(article: Article)
    fun launchVideo(video: Video, position: Int)
    fun launchGallery(gallery: AssetGallery)
    fun launchGallery(gallery: AssetGallery, position: Int, sectionType: SectionType? = null)
    fun launchVrVideo(vrVideo: Video, position: Int)
    fun launchVideoPlaylist(videoPlaylist: VideoPlaylist, position: Int)
    fun launchPromo(promo: Article, sectionType: SectionType?)
    fun launchStandalonePromo(promo: Article)
    /**
     * Accepts any Content rather than only an Article.
     */
    fun launchStandalonePromo(content: Content)
    fun launchModuleGallery(gallery: AssetGallery, isTablet: Boolean)
}
