/*
 * Configures the Prebid SDK at startup and provides helpers for each ad request. They turn a site
 * code and section into a Prebid config id, build banner and in-stream video ad units, and pass a
 * winning bid's keywords on as targeting. initialize saves the privacy string, then sets sharing,
 * account, status endpoint and server host before starting the SDK. After bidding,
 * addPrebidParamsToAdManagerAdRequest writes keywords into an Ad Manager request builder, and
 * buildVideoTargeting returns them as a map for video.
 */
package com.alravik.android.ads.prebid

import android.app.Application
import android.util.Log
import androidx.preference.PreferenceManager
import com.alravik.android.ads.ConsentService
import com.alravik.android.ads.R
import com.alravik.android.configuration.entities.PrebidAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.util.HashMap
import kotlin.jvm.JvmStatic
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.BannerParameters
import org.prebid.mobile.InStreamVideoAdUnit
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.ResultCode
import org.prebid.mobile.Signals
import org.prebid.mobile.VideoParameters
import org.prebid.mobile.api.data.BidInfo
import org.prebid.mobile.api.data.InitializationStatus

object PrebidManager {
    private const val TAG = "PrebidManager"
    /**
     * Targeting keyword names that are read from a bid and written as Ad Manager custom targeting
     * keys.
     */
    private const val PREBID_HB_BIDDER = "hb_bidder"
    private const val PREBID_HB_ENV = "hb_env"
    private const val PREBID_HB_PB = "hb_pb"
    private const val PREBID_HB_AP = "hb_ap"
    private const val PREBID_HB_CACHE_HOST = "hb_cache_host"
    private const val PREBID_HB_CACHE_PATH = "hb_cache_path"
    private const val PREBID_HB_CACHE_ID = "hb_cache_id"
    private const val PREBID_HB_SIZE = "hb_size"
    /**
     * Its value comes from the vendor id in PrebidAds, not from the bid's keywords.
     */
    private const val PREBID_HB_AP_ID = "hb_ap_id"
    /**
     * IAB US privacy key in the default shared preferences, where savePrivacyString stores the
     * consent string.
     */
    private const val IABUS_PRIVACY = "IABUSPrivacy_String"
    private const val PREBID_GNT_STAGING_KEY = "gnt-prebid-staging"
    private const val PREBID_GNT_STAGING_VALUE = "1"
    private const val VIDEO = "video"
    private const val VIDEO_FORMAT_MP4 = "video/mp4"
    private const val SITE_GROUP_USAT = "usat"
    private const val SITE_GROUP_USCP = "uscp"
    private const val SECTION_GROUP_OTHER = "other"

    /**
     * Allowed section groups per site group. buildConfigId takes the first entry that is a prefix
     * of the section, so a section such as "newsletter" matches "news".
     */
    private val sectionGroups = mapOf(
        SITE_GROUP_USAT to setOf(
            "homepage",
            "news",
            "sports",
            "life",
            "entertainment",
            "money",
            "tech",
            "travel",
            "opinion",
            "weather",
            "search",
            SECTION_GROUP_OTHER,
        ),
        SITE_GROUP_USCP to setOf(
            "homepage",
            "entertainment",
            "news",
            "sports",
            SECTION_GROUP_OTHER,
        ),
    )

    /**
     * The privacy string is saved first, so it is already in preferences when initializeSdk
     * starts.
     */
    @JvmStatic
    fun initialize(context: Application) {
        // Save privacy string
        savePrivacyString(context)

        // Share geolocation
        PrebidMobile.setShareGeoLocation(true)

        // Set Prebid account ID
        PrebidMobile.setPrebidServerAccountId(context.getString(R.string.prebid_server_account_id))

        // Set status endpoint
        PrebidMobile.setCustomStatusEndpoint(context.getString(R.string.prebid_status))

        // Prebid SDK compatibility check against GAM version
        PrebidMobile.checkGoogleMobileAdsCompatibility(MobileAds.getVersion().toString())

        // Initialize Prebid SDK
        val host = context.getString(R.string.prebid_server_host)
        // The status arrives through this callback and is only logged, so a failed start does not
        // stop the caller.
        PrebidMobile.initializeSdk(context, host) { status: InitializationStatus ->
            when (status) {
                InitializationStatus.SUCCEEDED -> Log.d(TAG, "SDK initialized successfully!")
                // A failed server status check is logged apart from other initialization errors.
                InitializationStatus.SERVER_STATUS_WARNING -> {
                    Log.e(
                        TAG,
                        "Prebid Server status checking failed: " +
                                status.toString() + "\n" + status.getDescription()
                    )
                }

                else -> Log.e(
                    TAG,
                    "SDK initialization error: " + status.toString() + "\n" +
                            status.getDescription()
                )
            }
        }
    }

    /**
     * Stores whatever ConsentService returns; apply writes to disk asynchronously.
     */
    private fun savePrivacyString(context: Application) {
        val pString = ConsentService.getPrivacyString(context)
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = pref.edit()
        editor.putString(IABUS_PRIVACY, pString)
        editor.apply()
    }

    @JvmStatic
    fun buildConfigId(siteCode: String?, section: String?, isVideo: Boolean): String {
        val siteGroup = when {
            // Any site code other than usat, including null, falls into the uscp group.
            siteCode.equals(SITE_GROUP_USAT, ignoreCase = true) -> SITE_GROUP_USAT
            else -> SITE_GROUP_USCP
        }

        val normalizedSection = section?.lowercase().orEmpty()
        // Example: site "USAT" and section "Sports/NFL" become "sports/nfl", which matches
        // "sports", giving "usat-sports", or "usat-sports-video" when isVideo is set. A null or
        // unmatched section yields "usat-other".
        val sectionGroup = sectionGroups[siteGroup]
            ?.firstOrNull { group -> normalizedSection.startsWith(group, ignoreCase = true) }
            ?: SECTION_GROUP_OTHER

        return buildString {
            append(siteGroup)
            append("-")
            append(sectionGroup)
            if (isVideo) {
                append("-$VIDEO")
            }
        }
    }

    @JvmStatic
    fun buildAdUnit(
        adUnitId: String,
        adCount: Int,
        configId: String,
        width: Int,
        height: Int
    ): BannerAdUnit = BannerAdUnit(configId, width, height)
        .apply {
            // MRAID 2 is the only API signalled for banner units.
            val bannerParameters = BannerParameters()
            bannerParameters.api = listOf(Signals.Api.MRAID_2)
            this.bannerParameters = bannerParameters
            // gpid joins the ad unit id and the count, so "/123/home" with 2 gives "/123/home/2".
            gpid = adUnitId + "/${adCount}"

            Log.d(
                TAG,
                "Prebid AdUnit: parameters.api: " + bannerParameters.api +
                        "\nadUnit.gpid: " + gpid
            )
        }

    @JvmStatic
    fun addPrebidParamsToAdManagerAdRequest(
        prebidAds: PrebidAds,
        bidInfo: BidInfo,
        adRequestBuilder: AdManagerAdRequest.Builder
    ) {
        val targetingKeywords = bidInfo.targetingKeywords
        // Nothing is added unless the bid succeeded and returned at least one keyword.
        if (bidInfo.getResultCode() == ResultCode.SUCCESS &&
            !targetingKeywords.isNullOrEmpty()
        ) {
            Log.d(TAG, "BidInfo targetingKeywords: $targetingKeywords")
            // Each pair is a request key and the bid keyword that supplies its value. Missing or
            // blank values are skipped.
            listOf(
                PREBID_HB_BIDDER to PREBID_HB_BIDDER,
                PREBID_HB_ENV to PREBID_HB_ENV,
                PREBID_HB_PB to PREBID_HB_PB,
                PREBID_HB_AP to PREBID_HB_PB,
                PREBID_HB_CACHE_HOST to PREBID_HB_CACHE_HOST,
                PREBID_HB_CACHE_PATH to PREBID_HB_CACHE_PATH,
                PREBID_HB_CACHE_ID to PREBID_HB_CACHE_ID,
                PREBID_HB_SIZE to PREBID_HB_SIZE,
            ).forEach {
                val key = it.first
                val value =
                    targetingKeywords[it.second]?.takeIf { value -> value.isNotBlank() }
                if (value != null) adRequestBuilder.addCustomTargeting(key, value)
            }
            // The vendor id is looked up by the winning bidder's name in prebidAds.vendors.
            adRequestBuilder.addCustomTargeting(
                PREBID_HB_AP_ID,
                prebidAds.vendors[targetingKeywords[PREBID_HB_BIDDER] ?: ""]?.id ?: ""
            )
        }
    }

    @JvmStatic
    fun buildInStreamVideoAdUnit(
        adUnitId: String,
        adCount: Int,
        configId: String,
        width: Int,
        height: Int
    ): InStreamVideoAdUnit = InStreamVideoAdUnit(configId, width, height)
        .apply {
            // Video units ask for MP4 over VAST 2.0, autoplaying with sound off, in-stream.
            val videoParameters = VideoParameters(listOf(VIDEO_FORMAT_MP4))
            videoParameters.protocols = listOf(Signals.Protocols.VAST_2_0)
            videoParameters.playbackMethod = listOf(Signals.PlaybackMethod.AutoPlaySoundOff)
            videoParameters.placement = Signals.Placement.InStream
            videoParameters.plcmt = Signals.Plcmt.InStream
            this.videoParameters = videoParameters
            gpid = adUnitId + "/${adCount}"

            Log.d(
                TAG,
                "Prebid InStreamVideoAdUnit: parameters.protocols: " + videoParameters.protocols +
                        "\nadUnit.gpid: " + gpid
            )
        }

    @JvmStatic
    fun buildVideoTargeting(prebidAds: PrebidAds?, bidInfo: BidInfo): Map<String, String> {
        val targetingKeywords = bidInfo.targetingKeywords
        if (bidInfo.resultCode == ResultCode.SUCCESS &&
            !targetingKeywords.isNullOrEmpty()
        ) {
            // A copy, so adding hb_ap_id leaves the bid's own keyword map unchanged.
            val targeting = HashMap(targetingKeywords)

            val bidderName = targetingKeywords[PREBID_HB_BIDDER].orEmpty()
            val apId = prebidAds?.vendors?.get(bidderName)?.id.orEmpty()
            // The key is added only when a non-blank vendor id is found for the bidder.
            if (apId.isNotBlank()) {
                targeting[PREBID_HB_AP_ID] = apId
            }

            return targeting
        }
        // Failed bids, and bids without keywords, give an empty map.
        return emptyMap()
    }
}
