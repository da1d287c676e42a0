package com.alravik.android.news.features.notifications

/**
 * Extra keys read from the push payload; they must match the sender's keys exactly.
 */
internal interface PushMessageKeys {
    companion object {
        const val CONTENT_ID = "id"  // ID of the article content requested
        const val CONTENT_TYPE = "contentType"  // Type of the article content requested
        const val ALERT_ID = "alertid"
        const val DESCRIPTION = "alertDescription"
        const val TOPIC_TAG_KEY = "tags"
        const val PROMOIMAGE_URL = "promoImageURL"
        const val PROMOIMAGE_ID = "promoImageID"
        const val ASSOCIATED_URL = "associatedUrl"
        const val SEGMENT = "segment"
        const val PROTECTION_STATE = "protectionState"
    }
}
