package com.alravik.android.content.news.articles.entities

import java.io.Serializable

/** One fragment that may be placed into an article body. */
interface AutoFragmentItem : Serializable {
    val metadata: AutoFragmentItemMetadata?
    val fragmentID: String
    val parameters: List<AutoFragmentItemParameter>
}
