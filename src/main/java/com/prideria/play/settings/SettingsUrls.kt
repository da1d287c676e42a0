/*
 * Holds the fixed web addresses opened from settings rows, mostly pages on the cm host. The help,
 * terms and privacy pages end in a slash, while the account, delete and feedback addresses do not.
 */
package com.prideria.play.settings

object SettingsUrls {
    const val ACCOUNT = "https://account.newsdesk.example"
    const val DELETE_ACCOUNT =
        "https://privacyportal.onetrust.com/webform/YOUR_ONETRUST_ORG_ID/YOUR_ONETRUST_WEBFORM_ID"
    /**
     * The query marks feedback sent from this platform.
     */
    const val FEEDBACK = "https://cm.newsdesk.example/site-feedback?platform=Play"
    const val HELP_CENTER = "https://help.newsdesk.example/"
    const val TERMS = "https://cm.newsdesk.example/terms/"
    const val PRIVACY = "https://cm.newsdesk.example/privacy/"
    const val SUBSCRIPTION_TERMS = "https://cm.newsdesk.example/about-your-subscription/"
    const val CALIFORNIA_NOTICE = "https://cm.newsdesk.example/california-collection-notice/"
    const val YOUR_PRIVACY_CHOICES = "https://cm.newsdesk.example/your-privacy-choices/"
}
