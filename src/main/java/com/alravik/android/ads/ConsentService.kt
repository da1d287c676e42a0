/*
 * Answers consent questions for analytics and ad code by asking the OneTrust headless SDK, with
 * two overrides. A stored opt-out preference forces DENIED for per-SDK checks, and turning
 * isOneTrustEnabled off makes the status checks report AUTHORIZED. From the per-SDK status for the
 * DFP entry it builds the US Privacy string and the targeting-cookie flag. init starts the SDK and
 * showPreferences opens its preference center. Every function that uses the SDK creates a new
 * OTPublishersHeadlessSDK instance.
 */
package com.alravik.android.ads

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.alravik.android.content.utils.prefs.PreferencesManager
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

import java.util.Locale

import kotlin.jvm.JvmStatic

class ConsentService {

    companion object {

        /**
         * Named status codes; when OneTrust is enabled, the SDK's integer results are returned as
         * they are, without mapping.
         */
        @JvmField var NOT_DETERMINED = -1
        @JvmField var DENIED = 0
        @JvmField var AUTHORIZED = 1

        /** One Trust Group IDs */
        @JvmField var STRICTLY_NECESSARY = "1"
        @JvmField var ANALYTICS_TOOLS = "2"
        @JvmField var FUNCTIONAL_TOOLS = "3"
        @JvmField var ADVERTISING_TOOLS = "4"
        @JvmField var SOCIAL_MEDIA_TOOLS = "5"

        /** One Trust SDK IDs */
        @JvmField var FACEBOOK_ID = "5b804337-22c8-46b8-8c83-09dd1adea8b0"
        @JvmField var DTB_ID = "0dcd9818-8b8e-4fd5-a59a-0a7e3b67b9de"
        @JvmField var UA_ID = "026a58fb-9184-4676-9b9a-4bd2e8848088"
        @JvmField var KRUX_ID = "3c2a0ee5-4398-4ee4-b7e8-5e76cd2ca5b5"
        @JvmField var IMA_ID = "7efb664e-93fa-4d5d-8b77-69f549fa3832"
        @JvmField var COMSCORE_ID = "826f9296-1e5d-4542-89ca-7dddef6d8e45"
        @JvmField var DFP_ID = "e66f38aa-05dc-4c33-89e2-7ece0813ea8a"
        @JvmField var ADJUST_ID = "847343f0-dda7-4a8a-bdf6-971513794432"
        @JvmField var CRASHLYTICS_ID = "d64bd596-7936-4f6f-9be5-99c2675c9c6b"
        @JvmField var TABOOLA_ID = "c6c93014-3995-4a43-ab6c-ab248d3d92b0"
        @JvmField var FIREBASE_ID = "c8becf7f-3e0e-42d8-9648-cc66db56682b"
        @JvmField var OM_ID = "d6c602a5-21bc-4ec8-95f3-6e948c9ed37f"
        @JvmField var PARSELY_ID = "f6ff286a-91a8-4cc4-885d-b830d41c664b"
        @JvmField var RECOMMENDATION_AI = "d10c251d-fa44-4162-9c76-af2a56f4b8c6"
        @JvmField var MPARTICLE = "193ae814-e52d-4eec-a7cb-4e66c565c62d"

        /**
         * When false, none of the status, notice, privacy-string or cookie functions calls the
         * SDK; init and showPreferences still call it.
         */
        @JvmField var isOneTrustEnabled = true

        /**
         * The stored opt-out is checked first, so it gives DENIED even when OneTrust is disabled;
         * only after that does a disabled OneTrust give AUTHORIZED.
         */
        @JvmStatic
        fun authorizationStatus(context: Context, id: String): Int {
            return when {
                PreferencesManager.getIsOneTrustOptedOut(context) -> DENIED
                !isOneTrustEnabled -> AUTHORIZED
                else -> OTPublishersHeadlessSDK(context).getConsentStatusForSDKId(id)
            }
        }

        /**
         * Unlike authorizationStatus, this ignores the stored opt-out preference.
         */
        @JvmStatic
        fun authorizationStatusForGroupId(context: Context, groupId: String): Int {
            return when {
                !isOneTrustEnabled -> AUTHORIZED
                else -> OTPublishersHeadlessSDK(context).getConsentStatusForGroupId(groupId)
            }
        }

        @JvmStatic
        fun getPrivacyString(context: Context): String {
            return interactiveAdvertisingBureauUsPrivacyValue(context)
        }

        /**
         * With OneTrust disabled the result is just "1". Otherwise it has four characters: "1",
         * then Y/N for the notice, then Y if the DFP entry is DENIED, then a fixed Y. For example,
         * a shown banner with DFP denied gives "1YYY", and no banner with DFP authorized gives
         * "1NNY".
         */
        fun interactiveAdvertisingBureauUsPrivacyValue(context: Context): String {
            return when {
                //specification version number
                !isOneTrustEnabled -> "1"
                else -> "1" +
                        //specification version number
                        //IAB CCPA compliance
                        //Explicit notice
                        (if (noticeProvided(context)) "Y" else "N") +
                        //Opt out notice - Targeting Cookies
                        (if (authorizationStatus(context, DFP_ID) == DENIED) "Y" else "N") +
                        "Y" //LSPA covered transaction
            }
        }

        /**
         * Any isBannerShown result other than -1 counts as the notice having been given.
         */
        fun noticeProvided(context: Context): Boolean {
            return when {
                !isOneTrustEnabled -> false
                else -> OTPublishersHeadlessSDK(context).isBannerShown(context) != -1
            }
        }

        /**
         * The sense is inverted: "0" when the DFP entry is DENIED, which includes a stored
         * opt-out, and "1" for every other status, including NOT_DETERMINED.
         */
        @JvmStatic
        fun getTargetingCookieValue(context: Context): String {
            // 1 is opt out = false. 0 is opt out = true
            return when {
                //Opt out notice - Targeting Cookies
                authorizationStatus(context, DFP_ID) == DENIED -> "0"
                else -> "1"
            }
        }

        /**
         * Uses the device's current default language at call time, and hands ConsentInitCallback
         * to startSDK.
         */
        @JvmStatic
        fun init(context: Context, appId: String) {
            with(OTPublishersHeadlessSDK(context)) {
                startSDK(
                    "cdn.cookielaw.org",
                    appId,
                    Locale.getDefault().language,
                    null,
                    ConsentInitCallback()
                )
            }
        }

        /**
         * One SDK instance is used for UI setup, for showing the preference center and for
         * registering ShowPreferencesListener. The listener is registered only after the center
         * has been shown.
         */
        fun showPreferences(activity: AppCompatActivity) {
            val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(activity)
            otPublishersHeadlessSDK.apply {
                // UI type used for the preference center
                setupUI(activity, 1)
                showPreferenceCenterUI(activity)
                addEventListener(ShowPreferencesListener(activity))
            }
        }
    }
}
