/*
 * Pairs each media icon type with a drawable and a content-description string, and maps article
 * content to one of these types.
 */
package com.alravik.android.news.core.ui.components.mediaicon

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.core.ui.R

/**
 * A media icon type with the drawable icon to show and the content description to use.
 */
enum class MediaIconType(@DrawableRes val resourceIcon: Int, @StringRes val contentDescription: Int) {
    GALLERY(R.drawable.ic_gallery, R.string.gallery_desc),
    VIDEO(R.drawable.ic_video, R.string.video_desc),
    AUDIO(R.drawable.ic_audio, R.string.audio_desc),
    LINK(R.drawable.ic_link, R.string.link_desk);

    companion object {
        /**
         * Returns GALLERY for photo content and VIDEO for video content; every other content type
         * yields null, so AUDIO and LINK never come from here.
         */
        fun fromContent(content: Content): MediaIconType? {
            return when (content.contentType) {
                Content.ContentType.PHOTOS -> GALLERY
                Content.ContentType.VIDEO -> VIDEO
                else -> null
            }
        }
    }
}
