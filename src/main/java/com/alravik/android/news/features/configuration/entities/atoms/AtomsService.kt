/*
 * Retrofit service that fetches the ATOMS config from a full URL given per call.
 */
package com.alravik.android.news.features.configuration.entities.atoms

import retrofit2.http.GET
import retrofit2.http.Url

interface AtomsService {
    @GET
    suspend fun getAtomsConfig(@Url url: String): AtomsConfiguration
}
