/*
 * Response envelope that reads one bucket from the JSON key "response"; unknown keys are ignored,
 * and without that key response stays null.
 */
package com.alravik.android.content.gup.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.content.gup.entities.GupBucket
import com.alravik.android.content.gup.entities.GupBucketResponse

@JsonIgnoreProperties(ignoreUnknown = true)
data class GupBucketResponseImpl(
    @JsonProperty("response") override val response: GupBucket? = null) : GupBucketResponse
