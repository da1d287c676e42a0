/*
 * Wraps a GupBucket under the request property.
 */
package com.alravik.android.content.gup.entities

interface GupBucketRequest {
    val request: GupBucket?
}
