/*
 * Holds the configured tabs; the list defaults to empty when not supplied.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class DynamicTabsConfigImpl(
    @JsonProperty("tabs") override val tabs: List<DynamicTabImpl> = listOf()
) : DynamicTabsConfig
