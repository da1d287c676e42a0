package com.alravik.android.news.core.entities.content

/**
 * A piece of content, known by its id.
 *
 * @property id The content identification.
 */
data class Content(
    val id: Id,
) {
    /** A content id as the content API knows it. */
    data class Id(val value: String)
}
