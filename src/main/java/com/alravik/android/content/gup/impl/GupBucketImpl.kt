/*
 * Envelope holding a bucket's attributes under the JSON key "attributes"; other keys are ignored,
 * and a missing key leaves attributes null.
 */
package com.alravik.android.content.gup.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.content.gup.entities.GupBucket
import com.alravik.android.content.gup.entities.GupBucketAttributes

@JsonIgnoreProperties(ignoreUnknown = true)
data class GupBucketImpl(
    @JsonProperty("attributes") override val attributes: GupBucketAttributes? = null): GupBucket
