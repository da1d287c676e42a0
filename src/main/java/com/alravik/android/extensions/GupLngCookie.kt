package com.alravik.android.extensions

import kotlinx.serialization.Serializable

/** The login state handed to the web pages in the gup_lng cookie. */
@Serializable
data class GupLngCookie(
    val loggedIn: Boolean,
    val hasSuppressAds: Boolean,
    val hasKnownAccess: Boolean,
    val fullName: String?,
    val premium: Boolean,
    val pianoCxSubj: String?,
    val rptLatestVisitMs: Long,
    val emailHash: String?
)
