/*
 * Request and result bodies for the training call. Request nests product, attribution and user
 * values in small wrapper classes, so its JSON holds objects such as productDetails[].product.id.
 * Result ignores unknown fields and leaves attributionToken null when it is absent.
 */
package com.alravik.android.data_rec_ai.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A reader event sent to train the recommendations. */
object FeedRecAi {
    data class Request(
        val attributionToken: String?,
        val eventType: String,
        val productDetails: List<RecAiProductDetail>,
        val attribution: RecAiAttribute,
        val userInfo: RecAiUserInfo,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Result(
        val attributionToken: String? = null,
    )
}

data class RecAiProductDetail(
    val product: RecAiProduct,
)

data class RecAiProduct(
    val id: String,
)

data class RecAiAttribute(
    val siteCode: String,
)

data class RecAiUserInfo(
    val userId: String,
)
