/*
 * Read-only view of a bucket's preference data, except for the writable sptPrefs; the annotation
 * makes Jackson bind this interface to GupBucketAttributesImpl.
 */
package com.alravik.android.content.gup.entities

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.alravik.android.content.gup.impl.GupBucketAttributesImpl

@JsonDeserialize(`as` = GupBucketAttributesImpl::class)
interface GupBucketAttributes {
    val bookmarkPrefs: Map<String, List<String>>?
    val contentPrefs: Map<String, List<ContentPrefs>>?
    val playPrefs: Map<String, Any>?
    var sptPrefs: List<GupSportsPlusTopicPrefs>?
}
