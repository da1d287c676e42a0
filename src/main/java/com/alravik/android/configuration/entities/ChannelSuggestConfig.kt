package com.alravik.android.configuration.entities

import java.io.Serializable

/** Suggests a notification channel once a reader keeps reading one section. */
interface ChannelSuggestConfig : Serializable {
    val isEnabled: Boolean
    val consumptionTrigger: Int
    val channels: Map<String, SingleChannelConfig>
}

data class SingleChannelConfig(
    val section: String = "",
    val prefKey: String = "",
    val channelLabel: String = "",
    val title: String = "",
    val body: String = "",
    val backgroundColor: String = "#FFFFFF",
    val percentThreshold: Int = 100
) : Serializable
