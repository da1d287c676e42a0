package com.alravik.android.core_networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The content API's reply: {"data": {"response": ...}}. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentApiResponse<T>(
    var data: ContentApiDataContainer? = null
)
