package com.alravik.android.content.gup.entities

import com.alravik.android.content.gup.impl.GupBucketImpl
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/** A named store of the reader's attributes on the user platform. */
@JsonDeserialize(`as` = GupBucketImpl::class)
interface GupBucket {
    val attributes: GupBucketAttributes?
}
