/*
 * Builds, once per app, the networking bundle used to fetch content: two Retrofit instances, the
 * 128 MiB response cache, the data directory and the user agent. The pristine client has no cache
 * and does not follow redirects. The caching client is derived from it with redirects on, the disk
 * cache, a wider dispatcher and two interceptors. As a side effect, Glide is switched to a third
 * plain client, so that change happens when ContentRetrieverData is first requested.
 */
package com.alravik.android.news.di

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.alravik.android.content.Parser
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.core_networking.ContentRetrieverData
import com.alravik.android.core_networking.StaleIfErrorInterceptor
import com.alravik.android.utils.UserAgentUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.io.InputStream
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class ContentRetrieverModule {

    @Provides
    @Singleton
    fun provideContentRetrieverData(
        userAgentUseCase: UserAgentUseCase,
        @ApplicationContext context: Context
    ): ContentRetrieverData {
        NewsContent.init()

        val parserMapper = jacksonObjectMapper()
        val dataDirectory = context.filesDir
        // The response cache lives in its own "responses" subdirectory, so deleting the "content"
        // directory below leaves it untouched.
        val cacheDirectory = File(context.cacheDir, "responses")
        val cacheSize = 128 * 1024 * 1024L // 128 MiB
        val cache = Cache(cacheDirectory, cacheSize)
        // Get rid of our regular content cache.
        File(context.cacheDir, "content").deleteRecursively()
        // Pristine client without cache.
        val pristineClient = OkHttpClient.Builder()
            .followRedirects(false)
            .build()
        // This Retrofit converts with Parser.objectMapper only, while the caching one tries
        // parserMapper first.
        val pristineRetrofit = Retrofit.Builder()
            .baseUrl("https://dummy.cdn.example/")
            .addConverterFactory(JacksonConverterFactory.create(Parser.objectMapper))
            .client(pristineClient)
            .build()
        // OkHttp's defaults allow 64 concurrent requests and 5 per host; both are raised to 128
        // here, so a single host may use the whole limit.
        val dispatcher = Dispatcher().apply {
            maxRequests = 128
            maxRequestsPerHost = maxRequests
        }
        // newBuilder keeps the pristine settings and overrides only what is set here. Interceptors
        // run in the order added, so StaleIfErrorInterceptor sees each request before the user
        // agent interceptor does.
        val cachingClient = pristineClient.newBuilder()
            .followRedirects(true)
            .cache(cache)
            .dispatcher(dispatcher)
            .addInterceptor(StaleIfErrorInterceptor())
            .addInterceptor(ContentRetriever.UserAgentInterceptor())
            .build()
        // Retrofit asks converter factories in the order they were added, so parserMapper is
        // offered each type before Parser.objectMapper.
        val cachingRetrofit = Retrofit.Builder()
            .baseUrl("https://dummy.cdn.example/")
            .addConverterFactory(JacksonConverterFactory.create(parserMapper))
            .addConverterFactory(JacksonConverterFactory.create(Parser.objectMapper))
            .client(cachingClient)
            .build()
        // Client without cache, used by Glide for downloading images.
        val nonCachingClient = OkHttpClient.Builder()
            .build()
        // replace registers this GlideUrl loader in place of any already registered for that type;
        // Glide.get also initialises Glide if needed.
        Glide.get(context).registry
            .replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(nonCachingClient))
        // The user agent is computed once here and then kept in the singleton
        // ContentRetrieverData.
        val userAgent = userAgentUseCase.execute(Unit)
        return ContentRetrieverData(
            cachingRetrofit,
            cache,
            dataDirectory,
            pristineRetrofit,
            cachingClient,
            userAgent
        )
    }
}
