/*
 * Holds the exclusive-content tag identifier read from JSON and exposes its stage and prod values
 * as one list.
 */
package com.alravik.android.configuration.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.configuration.entities.ExclusiveContent
import com.alravik.android.news.entities.TagIdentifier

@JsonIgnoreProperties(ignoreUnknown = true)
internal class ExclusiveContentImpl : ExclusiveContent {

    @JsonProperty("tagIdentifier")
    override val tagIdentifier: TagIdentifier = TagIdentifier()

    /**
     * Built on each read, stage first and then prod, dropping nulls and blank strings; for
     * example, stage " " and prod "x" give ["x"].
     */
    override val tagList: List<String>
        get() = listOfNotNull(tagIdentifier.stage, tagIdentifier.prod).filter { it.isNotBlank() }
}
