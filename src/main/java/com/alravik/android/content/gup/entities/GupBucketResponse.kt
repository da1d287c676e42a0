/*
 * Wraps a returned GupBucket under response; Jackson builds it as GupBucketResponseImpl.
 */
package com.alravik.android.content.gup.entities

import com.alravik.android.content.gup.impl.GupBucketResponseImpl
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(`as` = GupBucketResponseImpl::class)
interface GupBucketResponse {
    val response: GupBucket?
}
