/*
 * Fetches the user record over HTTP. It builds a base URL from the request's uaid, then a user
 * data URL with the session key, anonymous id and device targeting id. It loads the raw body and
 * parses it with Jackson into GupUser, returning both the object and the raw JSON so a caller can
 * cache the text. It returns null for a non-success status or an IOException.
 */
package com.alravik.android.subscriptions.data

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.UrlData
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class GupRemoteDataSource @Inject constructor(
    private val buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
    private val buildUserDataUrlUseCase: BuildUserDataUrlUseCase,
    private val generalService: ContentRetriever.GeneralService,
    private val objectMapper: ObjectMapper
) {

    suspend fun getUserData(userRequestData: UserRequestData): Pair<GupUser, String>? {
        val baseUrl = buildUserBaseUrlUseCase.execute(userRequestData.uaid)
        val userDataUrl = buildUserDataUrlUseCase.execute(
            UrlData(
                baseUrl,
                "user/",
                userRequestData.longLivedSessionKey,
                userRequestData.anonymousId,
                null,
                userRequestData.deviceTargetingId
            )
        )

        try {
            val response: Response<ResponseBody> = generalService.loadRawDirect(userDataUrl, mapOf())
            if (response.isSuccessful) {
                val responseBody = response.body()
                // The body can be read only once, so the single string is both parsed and
                // returned.
                val responseBodyString = responseBody?.string()
                val gupUser = objectMapper.readValue(
                    responseBodyString,
                    GupUser::class.java
                )
                return gupUser to responseBodyString!!
            }
        } catch (e: IOException) {
            Log.d("DEBUG", "getUserData", e)
        }

        return null
    }
}
