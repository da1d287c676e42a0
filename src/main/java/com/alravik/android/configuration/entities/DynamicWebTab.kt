/*
 * Tab that also carries a url; Jackson maps it to DynamicWebTabImpl.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonDeserialize(`as` = DynamicWebTabImpl::class)
interface DynamicWebTab : DynamicTab {
    val url: String
}
