/*
 * Provides one Retrofit instance for the Parse.ly v2 API and the ParseLyApi built from it, both as
 * singletons, plus an unscoped ParseLyItemRemoteMapper. The API provider receives the Retrofit
 * from the first provider, so every ParseLyApi consumer shares one OkHttpClient.
 */
package com.alravik.android.news.di

import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import javax.inject.Singleton

/** The Parse.ly API client behind the related-content and top-posts repositories. */
@Module
@InstallIn(SingletonComponent::class)
class ParseLyModule {
    /**
     * The base URL ends with a slash, as Retrofit requires, so relative endpoint paths resolve
     * under v2. ignoreUnknownKeys lets responses carry fields that the models lack without failing
     * decoding.
     */
    @Provides
    @Singleton
    fun provideParseLyRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(OkHttpClient())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides
    @Singleton
    fun provideParseLyApi(parseLyRetrofit: Retrofit): ParseLyApi = parseLyRetrofit.create(ParseLyApi::class.java)

    /**
     * Unscoped, so each injection point gets a new mapper.
     */
    @Provides
    fun provideParseLyItemRemoteMapper(): ParseLyItemRemoteMapper = ParseLyItemRemoteMapper()

    companion object {
        const val BASE_URL = "https://api.parsely.com/v2/"
    }
}
