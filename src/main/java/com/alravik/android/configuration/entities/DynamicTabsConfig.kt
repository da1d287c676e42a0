/*
 * Tab list configuration whose JSON Jackson binds to DynamicTabsConfigImpl.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(`as` = DynamicTabsConfigImpl::class)
interface DynamicTabsConfig {
    val tabs: List<DynamicTab>
}
