/*
 * Jackson binding for bucket attributes. Each property reads the snake_case JSON key named in its
 * annotation, keys not listed are ignored, and an absent key leaves its property null. sptPrefs is
 * a var, so the list can be replaced after parsing.
 */
package com.alravik.android.content.gup.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.content.gup.entities.ContentPrefs
import com.alravik.android.content.gup.entities.GupBucketAttributes
import com.alravik.android.content.gup.entities.GupSportsPlusTopicPrefs

@JsonIgnoreProperties(ignoreUnknown = true)
class GupBucketAttributesImpl(
    @JsonProperty("content_prefs") override val contentPrefs: Map<String, List<ContentPrefs>>? = null,
    @JsonProperty("bookmark_prefs") override val bookmarkPrefs: Map<String, List<String>>? = null,
    @JsonProperty("spt_prefs") override var sptPrefs: List<GupSportsPlusTopicPrefs>? = null,
    @JsonProperty("play_prefs") override val playPrefs: Map<String, Any>? = null): GupBucketAttributes
