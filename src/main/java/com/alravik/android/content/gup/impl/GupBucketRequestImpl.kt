/*
 * Request envelope carrying one bucket under the JSON key "request"; unknown keys are ignored, and
 * a missing key yields a null request.
 */
package com.alravik.android.content.gup.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.content.gup.entities.GupBucket
import com.alravik.android.content.gup.entities.GupBucketRequest

@JsonIgnoreProperties(ignoreUnknown = true)
data class GupBucketRequestImpl(@JsonProperty("request") override val request: GupBucket? = null):
    GupBucketRequest
