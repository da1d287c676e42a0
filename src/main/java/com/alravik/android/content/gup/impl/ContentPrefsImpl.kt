/*
 * Jackson-readable ContentPrefs. A missing key leaves its field null and unknown keys are ignored.
 * Equality compares all three fields.
 */
package com.alravik.android.content.gup.impl

import com.alravik.android.content.gup.entities.ContentPrefs
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentPrefsImpl(
    @JsonProperty("id") override val id: String? = null,
    @JsonProperty("name") override val name: String? = null,
    @JsonProperty("type") override val type: String? = null
) : ContentPrefs
