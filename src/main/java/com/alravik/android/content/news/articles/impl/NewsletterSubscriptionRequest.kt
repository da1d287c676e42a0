package com.alravik.android.content.news.articles.impl

/** The body of a newsletter sign-up: one list, subscribed or not. */
data class NewsletterSubscriptionRequest(
    val email: String,
    val businessUnitCode: String?,
    val publicationList: PublicationList
) {
    data class PublicationList(val listCode: String?, val subscribed: Boolean)
}
