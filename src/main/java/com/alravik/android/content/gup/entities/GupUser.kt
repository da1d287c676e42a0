package com.alravik.android.content.gup.entities

import com.alravik.android.content.gup.impl.GupUserImpl
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/** The reader as the user platform describes them. Plain data: nothing here asks a server. */
@JsonDeserialize(`as` = GupUserImpl::class)
interface GupUser {
    val guid: String?
    val anonymousId: String?
    val firstName: String?
    val lastName: String?
    val email: String?
    val isAuthenticated: Boolean
    val isAnonymous: Boolean
    val isNewlyCreated: Boolean
    val fireflyUserIdString: String?
    val pianoToken: String?
    val userLicenseType: String?
    val commaSeparatedQqid: String?
    val welcomeName: String?
    val entitlements: Map<String, Boolean>?
    val rawJson: String?

    /** The reader's fields by name, a fresh mutable copy for each read (handed to the puzzles' channel). */
    val userMap: MutableMap<String?, Any?>

    fun hasMarketAccess(): Boolean
    fun getLicenses(): List<License>?

    /** One license held by the reader; only enabled ones count. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class License(var licenseType: String = "", var enabled: Boolean = false)
}
