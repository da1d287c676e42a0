/*
 * Plain tab data class; every property has a default, so omitted values give empty strings and
 * both width flags false.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class DynamicTabImpl(
    @JsonProperty("id") override val id: String = "",
    @JsonProperty("title") override val title: String = "",
    @JsonProperty("enabled") override val enabled: DynamicTabEnabledImpl = DynamicTabEnabledImpl()
) : DynamicTab
