/*
 * Builds the singleton networking stack for fetching app configuration: a base URL read from a
 * string resource, an OkHttp client with logging and timeouts, a shared Json instance, and a
 * Retrofit instance combining them that creates AppConfigurationService. Dagger resolves this
 * chain through parameters, so each piece is built once per application component and reused.
 */
package com.prideria.play.di

import android.content.Context
import android.util.Log
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.prideria.play.config.data.AppConfigurationService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Hilt module for networking-related dependencies.
 */
@Module
@InstallIn(SingletonComponent::class)
object PlayNetworkingModule {
    @Provides
    @Singleton
    @Named(value = "app_config_base_url")
    fun provideAppConfigurationBaseUrl(@ApplicationContext context: Context): String =
        context.getString(com.alravik.android.news.R.string.play_app_config_base_url)

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient =
        OkHttpClient
            .Builder()
            .addInterceptor(
                interceptor =
                    HttpLoggingInterceptor().apply {
                        // Body logging is chosen only when the OkHttp tag is loggable at DEBUG.
                        // This is checked once, when the client is built, so later log-level
                        // changes do not affect this client.
                        level =
                            if (Log.isLoggable("OkHttp", Log.DEBUG)) {
                                HttpLoggingInterceptor.Level.BODY
                            } else {
                                HttpLoggingInterceptor.Level.NONE
                            }
                    },
            ).connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .build()

    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        json: Json,
        @Named(value = "app_config_base_url") baseUrl: String,
    ): Retrofit =
        Retrofit
            .Builder()
            .baseUrl(baseUrl.trimEnd('/') + "/")
            .addConverterFactory(
                json.asConverterFactory(contentType = "application/json".toMediaType()),
            ).client(okHttpClient)
            .build()

    @Provides
    @Singleton
    fun provideAppConfigurationService(retrofit: Retrofit): AppConfigurationService =
        retrofit.create(AppConfigurationService::class.java)

    @Provides
    @Singleton
    fun provideJson(): Json =
        Json {
            // Lets responses carry fields the models lack, and accepts relaxed JSON syntax instead
            // of failing to decode.
            ignoreUnknownKeys = true
            isLenient = true
        }
}
