/*
 * Describes an article contributor bound from JSON and exposes the nested ContributorFields
 * through read-only shortcuts, each of which is null when that nested object is null.
 * hasSocialNetworks reports whether any contact link exists.
 */
package com.alravik.android.content.news.articles.impl.contentapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.alravik.android.content.news.articles.entities.Image
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Contributor(
    var contributorId: String? = null,
    var name: String? = null,
    var contributor: ContributorFields? = null,
    var image: Image? = null
) : Serializable {
    val byline: String?
        get() = contributor?.byline
    val profileImageId: String?
        get() = contributor?.profileImageId
    val profileImage: Image?
        get() = contributor?.profileImage
    val profileUrl: String?
        get() = contributor?.profileUrl
    val expandedByline: String?
        get() = contributor?.expandedByline
    /**
     * Some shortcuts are renamed: jobTitle reads reporterBioTitle, and the social getters below
     * read instagramUrl, facebookUrl, twitterHandle and email.
     */
    val jobTitle: String?
        get() = contributor?.reporterBioTitle
    val igUrl: String?
        get() = contributor?.instagramUrl
    val fbUrl: String?
        get() = contributor?.facebookUrl
    val xUrl: String?
        get() = contributor?.twitterHandle
    val emailUrl: String?
        get() = contributor?.email

    /**
     * True when at least one of email, twitterHandle, facebookUrl or instagramUrl holds non-blank
     * text. A null contributor, or values that are all blank, give false.
     */
    fun hasSocialNetworks(): Boolean {
        return contributor?.email.isNullOrBlank().not() ||
                contributor?.twitterHandle.isNullOrBlank().not() ||
                contributor?.facebookUrl.isNullOrBlank().not() ||
                contributor?.instagramUrl.isNullOrBlank().not()
    }

    companion object {
        private const val serialVersionUID = 1L
    }

}
