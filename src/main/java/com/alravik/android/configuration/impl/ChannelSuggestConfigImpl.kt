/*
 * Builds the notification channel suggestion settings from an untyped map instead of through
 * Jackson. A non-map input yields the all-default config, and a channel entry that is not a map is
 * dropped.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.ChannelSuggestConfig
import com.alravik.android.configuration.entities.SingleChannelConfig

/** The "notificationChannelSuggestions" section, keyed by section name. */
data class ChannelSuggestConfigImpl(
    override val isEnabled: Boolean = false,
    override val consumptionTrigger: Int = 0,
    override val channels: Map<String, SingleChannelConfig> = emptyMap()
) : ChannelSuggestConfig {
    companion object {
        @JvmStatic
        fun transform(value: Any?): ChannelSuggestConfig {
            val map = value as? Map<*, *> ?: return ChannelSuggestConfigImpl()
            val channels = (map["channels"] as? Map<*, *>).orEmpty().mapNotNull { (key, raw) ->
                val c = raw as? Map<*, *> ?: return@mapNotNull null
                fun text(k: String, default: String = "") = c[k]?.toString() ?: default
                val section = key.toString()
                // prefKey defaults to the section name, the background to white and the threshold
                // to 100. For example, {"sports": {"title": "Go"}} gives prefKey "sports" and
                // percentThreshold 100.
                section to SingleChannelConfig(
                    section, text("prefKey", section), text("channelLabel"), text("title"), text("body"),
                    text("backgroundColor", "#FFFFFF"), (c["percentThreshold"] as? Number)?.toInt() ?: 100
                )
            }.toMap()
            // enabled is true only for a Boolean true, so the string "true" gives false. A
            // non-numeric trigger becomes 0.
            return ChannelSuggestConfigImpl(
                map["enabled"] == true, (map["consumptionTrigger"] as? Number)?.toInt() ?: 0, channels
            )
        }
    }
}
