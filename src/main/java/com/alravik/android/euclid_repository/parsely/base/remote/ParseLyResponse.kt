package com.alravik.android.euclid_repository.parsely.base.remote

import kotlinx.serialization.Serializable

/**
 * A Parse.ly API reply: the posts it lists, or null when it lists none.
 */
@Serializable
data class ParseLyResponse(
    val data: List<ParseLyMetaDataResponse>? = null,
)
