/*
 * Concrete width switches; each flag defaults to false when not supplied.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class DynamicTabEnabledImpl(
    @JsonProperty("narrow") override val narrow: Boolean = false,
    @JsonProperty("wide") override val wide: Boolean = false
) : DynamicTabEnabled
