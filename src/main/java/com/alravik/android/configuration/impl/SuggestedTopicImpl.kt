/*
 * Concrete topic bound by Jackson. A missing id, display name or type becomes empty, and unknown
 * keys are ignored.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.SuggestedTopic
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuggestedTopicImpl(
    override val id: String = "",
    override val displayName: String = "",
    override val type: String = ""
) : SuggestedTopic
