/*
 * A topic that can be followed, with an id, a display name and a type; Jackson builds it as
 * SuggestedTopicImpl.
 */
package com.alravik.android.configuration.entities

import com.alravik.android.configuration.impl.SuggestedTopicImpl
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.io.Serializable

@JsonDeserialize(`as` = SuggestedTopicImpl::class)
interface SuggestedTopic : Serializable {
    val id: String
    val displayName: String
    val type: String
}
