package com.alravik.android.news.features.e_edition

import android.net.Uri
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.core_networking.HeaderRetriever
import com.alravik.android.subscriptions.SubscriptionRepository
import com.alravik.android.subscriptions.domain.GupRepository
import java.util.Calendar
import javax.inject.Inject
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Use case handling caching of Quadevia token. A cached token is reused only when the lls key it
 * was generated for matches the current lls key and it is still within the configured token
 * lifetime; otherwise a new token is generated and cached.
 */
class GetQuadeviaTokenUseCase @Inject constructor(
    private val getNativeEEditionUrlUseCase: GetNativeEEditionUrlUseCase,
    private val subscriptionRepository: SubscriptionRepository,
    private val gupRepository: GupRepository,
    private val applicationConfiguration: IApplicationConfiguration
){
    @Serializable
    private data class QuadeviaSdkAccessToken(
        val token: String,
        val dateGenerated: Long,
        val userLlsKey: String,
    )

    suspend operator fun invoke(): String {
        /**
         * Without access the cached token is cleared, so a token never outlives access; callers
         * get an empty string.
         */
        if (subscriptionRepository.hasAccess.value != true) {
            subscriptionRepository.setEEditionTokenCombo(null)
            return ""
        }

        val cachedToken = subscriptionRepository.eEditionTokenCombo.value
        /**
         * Taken before generation, so a stored token is dated from the start of the request.
         */
        val now = Calendar.getInstance().timeInMillis

        cachedToken?.let {
            // A cached value that fails to decode falls through to generation and is overwritten.
            try {
                val accessToken = Json.decodeFromString<QuadeviaSdkAccessToken>(cachedToken)
                // Reused only for the same lls key and while young enough. Generated at 1000 ms,
                // lifetime 3000 ms: reused up to 4000 ms, regenerated after.
                if (subscriptionRepository.llsKey.value == accessToken.userLlsKey && now - accessToken.dateGenerated <= applicationConfiguration.eNewspaperConfig.tokenLifetime) {
                    return accessToken.token
                }
            } catch (exception: Exception) {
                //noop
            }
        }
        val generatedToken = generateToken()
        /**
         * Empty results are not cached, so the next call tries again.
         */
        if (generatedToken.isNotEmpty()) {
            // A null lls key is stored as an empty string, which never equals a null current key,
            // so such a token is not reused.
            val tokenString = Json.encodeToString(QuadeviaSdkAccessToken(generatedToken, now, subscriptionRepository.llsKey.value ?: ""))
            subscriptionRepository.setEEditionTokenCombo(tokenString)
        }
        return generatedToken
    }

    /**
     * Called when getting the token fails; requests the GUP users again
     */
    private fun refreshGupUsers() {
        if (subscriptionRepository.hasAccess.value == true) {
            gupRepository.requestGupUsers(forceRefresh = true)
        }
    }

    private suspend fun generateToken(): String {
        val url = getNativeEEditionUrlUseCase().toString()
        val headMap: Map<String, List<String>>? = HeaderRetriever.suspendHeadRequest(url)
        //The location header holds a redirect url whose query carries token, cnum and fod
        val resultLocation: String? = headMap?.get("location")?.first()
        return resultLocation?.let { string ->
            val uri = Uri.parse(string)
            val params = uri.queryParameterNames
            val map = params.associateWith { key ->
                uri.getQueryParameter(key)
            }

            val token = map["token"]
            val cnum = map["cnum"]
            val fod = map["fod"]
            if (token != null && cnum != null && fod != null) {
                //Returns a compound string for the token in the format <token>_<cnum>_<fod>
                "${token}_${cnum}_${fod}"
            } else {
                // Any of token, cnum or fod missing counts as a failure.
                refreshGupUsers()
                ""
            }
        } ?: kotlin.run {
            refreshGupUsers()
            ""
        }
    }



}
