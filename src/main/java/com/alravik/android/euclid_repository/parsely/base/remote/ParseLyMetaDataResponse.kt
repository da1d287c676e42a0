/*
 * Serializable pair of nullable id and type strings, decoded by kotlinx.serialization.
 */
package com.alravik.android.euclid_repository.parsely.base.remote

import kotlinx.serialization.Serializable

@Serializable
data class ParseLyMetaDataResponse(
    val id: String?,
    val type: String?,
)
