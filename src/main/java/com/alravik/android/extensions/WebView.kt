package com.alravik.android.extensions

import android.webkit.CookieManager
import android.webkit.WebView

import com.alravik.android.content.utils.Utils
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.AppConfigValues
import com.alravik.android.utils.DateFormatUtil

import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date

import kotlinx.serialization.json.Json

/**
 * targeting fills consent group 4; when it is null, no consent cookie is written.
 */
fun WebView.setCookies(url: String, targeting: String?) {
    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptCookie(true)
    // Third-party cookie acceptance is set per view, so it applies to this WebView only.
    cookieManager.setAcceptThirdPartyCookies(this, true)

    // Pages on the app's own host use the configured cookie domain
    var targetUrl = ""
    AppConfigValues.hostname?.let {
        if (url.contains(it)) {
            targetUrl = AppConfigValues.cookieDomain ?: ""
        }
    }

    if (targetUrl.isEmpty()) {
        targetUrl = try {
            val host = URI(url).host ?: ""
            if (host.contains("www.")) {
                host.substring(3)
            } else {
                host
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            ""
        }
        targetUrl = "https://$targetUrl"
    }

    var date = DateFormatUtil.format("EEE MMM dd yyyy HH:mm:ss 'GMT'Z '('zzzz')'", Date())
    val groupInfo =
        "isIABGlobal=false&datestamp=$date&version=5.14.0&" +
                "AwaitingReconsent=false&groups=1:1,2:1,3:1,4:${targeting}&landingPath=${url}"

    val longLivedSessionKey = SubscriptionManager.getLongLivedSessionKey(context)
    val llSessionKey = SubscriptionManager.getSessionKey(context)
    val anonymousId = SubscriptionManager.getAnonymousId(context)
    val gupUser = SubscriptionManager.getGupUser(context)

    // Cookies are set one at a time, so any set before an encoding exception stay in place.
    try {
        if (targeting != null) {
            cookieManager.setCookie(
                targetUrl,
                "OptanonConsent=${URLEncoder.encode(groupInfo, "UTF-8")}"
            )

        }
        if (longLivedSessionKey != null) {
            cookieManager.setCookie(
                targetUrl,
                "gup_lsid=${longLivedSessionKey}"
            )
        }
        if (llSessionKey != null) {
            cookieManager.setCookie(
                targetUrl,
                "sessionKey=${llSessionKey}"
            )
        }
        if (anonymousId != null) {
            cookieManager.setCookie(
                targetUrl,
                "gup_anonid=${anonymousId}"
            )
        }
        gupUser?.let {

            val hasSuppressAds = SubscriptionManager.hasKnownAccess(context)
            val hasKnownAccess = SubscriptionManager.hasKnownAccess(context)
            val fullName = it.welcomeName
            val premium = it.hasMarketAccess()
            val pianoCxSubj = it.pianoToken
            // Seconds, not milliseconds; for example, 12345 ms becomes 12.
            val rptLatestVisitMs = System.currentTimeMillis() / 1000
            // The email is normalized before hashing, and an absent or empty email leaves the hash
            // null.
            val emailHash = if (it.email.isNullOrEmpty()) null else sha256(Utils.normalizeEmail(it.email!!))
            val cookie = GupLngCookie(
                true, hasSuppressAds, hasKnownAccess,
                fullName, premium, pianoCxSubj, rptLatestVisitMs, emailHash
            )
            // Serialized to JSON, then URL-encoded so the whole object fits in one cookie value.
            val cookieJson = Json.encodeToString(GupLngCookie.serializer(), cookie)
            cookieManager.setCookie(
                targetUrl,
                "gup_lng=${URLEncoder.encode(cookieJson, "UTF-8")}"
            )
        }
    } catch (throwable: UnsupportedEncodingException) {
    }
}

fun WebView.clearCookies() {
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
}

/**
 * Returns SHA-256 of the UTF-8 bytes as lowercase hex. BigInteger drops leading zeros, so padStart
 * restores all 64 characters. Returns null if the algorithm is unavailable.
 */
private fun sha256(raw: String) : String? {
    try {
        val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
        digest.reset()
        val bytes: ByteArray = raw.toByteArray(charset("UTF-8"))
        digest.update(bytes)
        return BigInteger(1, digest.digest()).toString(16).padStart(64, '0')
    } catch (ne: NoSuchAlgorithmException) {
        return null
    } catch (uee: UnsupportedEncodingException) {
        return null
    }
}
