/*
 * Retrofit call that fetches a story's audio by content id from audio/{id}.
 */
package com.alravik.android.audioplayer.network

import com.alravik.android.audioplayer.models.ContentAudio
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AudioService {
    @GET("audio/{id}")
    fun getAudio(@Path("id") id: String): Call<ContentAudio>
}
