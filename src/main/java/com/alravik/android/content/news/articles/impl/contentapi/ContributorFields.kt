package com.alravik.android.content.news.articles.impl.contentapi

import com.alravik.android.content.news.articles.impl.ImageImpl
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** A contributor's profile as the content API gives it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContributorFields(
    var byline: String? = null,
    var expandedByline: String? = null,
    var profileImageId: String? = null,
    var profileImage: ImageImpl? = null,
    var profileUrl: String? = null,
    var reporterBioTitle: String? = null,
    var instagramUrl: String? = null,
    var facebookUrl: String? = null,
    var twitterHandle: String? = null,
    var email: String? = null
) : Serializable
