/*
 * Tab entry with id, title and width flags; Jackson reads it through DynamicTabDeserializer.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(
    `as` = DynamicTabImpl::class,
    using = DynamicTabDeserializer::class
)
interface DynamicTab {
    val id: String
    val title: String
    val enabled: DynamicTabEnabled
}
