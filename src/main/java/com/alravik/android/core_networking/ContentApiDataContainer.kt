/*
 * Holds a Jackson-parsed response of any shape, ignoring unknown JSON fields.
 */
package com.alravik.android.core_networking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentApiDataContainer(
    var response: Any? = null
)
