/*
 * Mutable Jackson target for GupUser. Stored fields are filled from their keys. isAnonymous,
 * commaSeparatedQqid, welcomeName and userMap are worked out from those fields on each read and
 * are hidden from Jackson. rawJson is ignored by Jackson as well, so it is set by the caller and
 * not from the parsed body.
 */
package com.alravik.android.content.gup.impl

import com.alravik.android.content.gup.entities.GupUser
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A missing key leaves its field at the default: no user is signed in and nothing is granted. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class GupUserImpl : GupUser {
    override var guid: String? = null
    override var anonymousId: String? = null
    override var firstName: String? = null
    override var lastName: String? = null
    override var email: String? = null
    @JsonProperty("isAuthenticated") override var isAuthenticated: Boolean = false
    @JsonProperty("isNewlyCreated") override var isNewlyCreated: Boolean = false
    /**
     * Filled from the JSON key fireflyUserId.
     */
    @JsonProperty("fireflyUserId") override var fireflyUserIdString: String? = null
    override var pianoToken: String? = null
    override var userLicenseType: String? = null
    var qqids: List<String>? = null
    @JsonProperty("licenses") var licenseList: List<GupUser.License>? = null
    override var entitlements: Map<String, Boolean>? = null
    @JsonProperty("hasMarketAccess") var marketAccess: Boolean = false

    @JsonIgnore
    override var rawJson: String? = null

    @get:JsonIgnore
    override val isAnonymous: Boolean get() = !isAuthenticated

    @get:JsonIgnore
    override val commaSeparatedQqid: String? get() = qqids?.takeIf { it.isNotEmpty() }?.joinToString(",")

    @get:JsonIgnore
    override val welcomeName: String?
        get() = listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { null }

    /**
     * Edits to the returned map do not reach this object. pianoToken, qqids, licenses and rawJson
     * are left out of it.
     */
    @get:JsonIgnore
    override val userMap: MutableMap<String?, Any?>
        get() = mutableMapOf(
            "guid" to guid,
            "anonymousId" to anonymousId,
            "firstName" to firstName,
            "lastName" to lastName,
            "email" to email,
            "isAuthenticated" to isAuthenticated,
            "isAnonymous" to isAnonymous,
            "isNewlyCreated" to isNewlyCreated,
            "fireflyUserId" to fireflyUserIdString,
            "userLicenseType" to userLicenseType,
            "entitlements" to entitlements,
            "hasMarketAccess" to marketAccess
        )

    override fun hasMarketAccess() = marketAccess

    @JsonIgnore
    override fun getLicenses() = licenseList
}
