/*
 * Retrofit service that sends a GET to the full URL passed on each call.
 */
package com.prideria.play.config.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface AppConfigurationService {
    @GET
    suspend fun getConfiguration(@Url url: String): Response<AppConfigurationDto>
}
