/*
 * Builds a followable-topic configuration either through Jackson annotations or from a raw map
 * passed to transform. A map with a topics key becomes a group: its category is kept and each map
 * inside topics becomes a nested config, built the same way. Any other map becomes a leaf: its
 * fields are copied as strings and a logo URL is built from front. A topics value of the wrong
 * type ends as InvalidEntityException.
 */
package com.alravik.android.configuration.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.content.Transformer
import com.alravik.android.exceptions.InvalidEntityException

/**
 * Follow configuration
 */
@JsonIgnoreProperties(ignoreUnknown = true)
internal class FollowableTopicConfigImpl : FollowableTopicConfig,
    Transformer<Map<String, Any?>, FollowableTopicConfig> {

    @JsonProperty("category")
    override var category: String? = null

    @JsonProperty("front")
    override var front: String? = null

    @JsonProperty("name")
    override var name: String? = null

    @JsonProperty("content_tag_id")
    override var contentTagId: String? = null

    @JsonProperty("acronym")
    override var acronym: String? = null

    @JsonProperty("team_id")
    override var teamId: String? = null

    @JsonProperty("league")
    override var league: String? = null

    @JsonProperty("topics")
    override var topics: List<FollowableTopicConfig>? = null

    @JsonProperty("logo")
    override var logo: String? = null

    override fun transform(input: Map<String, Any?>): FollowableTopicConfig {
        try {
            // The branch depends on whether the key exists, even when its value is null, and only
            // category and topics are set in this branch.
            if (input.containsKey("topics")) {
                input["category"]?.let { this.category = it.toString() }
                // Elements that are not maps are skipped without error, while a topics value that
                // is not a List throws ClassCastException, which is caught below.
                input["topics"]?.let { rawTopics ->
                    this.topics = (rawTopics as List<*>).asSequence()
                        .filterIsInstance<Map<String, Any?>>()
                        .map { FollowableTopicConfigImpl().transform(it) }
                        .toList()
                }
            } else {
                input["front"]?.let { this.front = it.toString() }
                input["name"]?.let { this.name = it.toString() }
                input["content_tag_id"]?.let { this.contentTagId = it.toString() }
                input["acronym"]?.let { this.acronym = it.toString() }
                input["team_id"]?.let { this.teamId = it.toString() }
                input["league"]?.let { this.league = it.toString() }
                // Assigned on every leaf call, after front has been copied, so the URL uses the
                // value just read from this map.
                this.logo =
                    "https://images.example/personalization-images/USPT/${this.front}.png"
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
            // Only ClassCastException is wrapped here, and other exceptions propagate unchanged.
            throw InvalidEntityException("Element is wrong type", e)
        }
        // Returns this same instance, so a second call writes the new map's keys over the values
        // left by the first.
        return this
    }
}
