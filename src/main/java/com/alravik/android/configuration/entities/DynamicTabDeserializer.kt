/*
 * Turns one tab JSON object into a DynamicTab, picking the concrete type by whether a url field is
 * present. It reads the tree once, takes id, title and enabled, then builds a web or plain tab.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class DynamicTabDeserializer : StdDeserializer<DynamicTab>(DynamicTab::class.java) {
    override fun deserialize(
        jp: JsonParser,
        ctxt: DeserializationContext
    ): DynamicTab {
        val node = jp.codec.readTree<TreeNode>(jp) as JsonNode

        // Missing id or title fields yield empty strings rather than failing.
        val id = node.path("id").asText("")
        val title = node.path("title").asText("")
        // Without enabled, both flags are false; e.g. an object with id and url only becomes a web
        // tab off at every width.
        val enabled = node["enabled"]?.let { jp.codec.treeToValue(it, DynamicTabEnabledImpl::class.java) }
            ?: DynamicTabEnabledImpl()

        // A tab that carries a "url" is a web tab
        return if (node.has("url")) {
            DynamicWebTabImpl(
                id = id,
                title = title,
                enabled = enabled,
                url = node["url"].asText()
            )
        } else {
            DynamicTabImpl(
                id = id,
                title = title,
                enabled = enabled
            )
        }
    }
}
