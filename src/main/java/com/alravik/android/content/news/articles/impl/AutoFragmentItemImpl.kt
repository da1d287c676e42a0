/*
 * Binds one auto fragment entry from JSON and validates it afterwards: transform throws
 * InvalidEntityException when metadata, the only nullable field, is null.
 */
package com.alravik.android.content.news.articles.impl

import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.content.Transformable
import com.alravik.android.content.news.articles.entities.AutoFragmentItem
import com.alravik.android.content.news.articles.entities.AutoFragmentItemMetadata
import com.alravik.android.content.news.articles.entities.AutoFragmentItemParameter
import com.alravik.android.exceptions.InvalidEntityException

data class AutoFragmentItemImpl(
    @JsonProperty("metadata")
    override val metadata: AutoFragmentItemMetadata?,
    @JsonProperty("fragmentID")
    override val fragmentID: String,
    @JsonProperty("parameters")
    override val parameters: List<AutoFragmentItemParameter>
) : AutoFragmentItem, Transformable {
    @Throws(InvalidEntityException::class)
    override fun transform() {
        // The Elvis result is discarded, so a present metadata passes without changing the object.
        metadata ?: throw InvalidEntityException("null metadata")
    }
}
