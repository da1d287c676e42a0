/*
 * Narrow and wide width switches, bound by Jackson to DynamicTabEnabledImpl.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(`as` = DynamicTabEnabledImpl::class)
interface DynamicTabEnabled {
    val narrow: Boolean
    val wide: Boolean
}
