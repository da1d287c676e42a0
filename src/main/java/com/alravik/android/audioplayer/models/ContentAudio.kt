package com.alravik.android.audioplayer.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The spoken version of a story: which content it reads and where its audio file is. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentAudio(
    var contentId: String? = null,
    var url: String? = null,
)
