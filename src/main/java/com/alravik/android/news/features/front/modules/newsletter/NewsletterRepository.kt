/*
 * Serves the front-page newsletter module by combining network calls with locally stored state.
 * Loading newsletters and subscribing go through NewsContent, and their Result is returned as is,
 * without a dispatcher switch. The local reads and writes go through PreferencesManager on the
 * injected ioDispatcher. These cover the subscribed list codes, a counter of module closes and a
 * fallback email, and they turn any thrown Exception into Result.failure. saveStatus appends to
 * the same comma-separated string that getNewsLetterSubscriptions returns.
 */
package com.alravik.android.news.features.front.modules.newsletter

import android.content.Context
import com.alravik.android.configuration.impl.NewsLetterConfig
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.articles.entities.NewsletterPublicationResponse
import com.alravik.android.content.news.articles.impl.NewsLettersResponse
import com.alravik.android.content.news.articles.impl.NewsletterSubscriptionRequest
import com.alravik.android.news.features.base.utils.UrlProducer
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class NewsletterRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Runs on the caller's dispatcher, and the Result comes straight from NewsContent with no
     * extra error wrapping.
     */
    suspend fun loadNewsLetters(url: String): Result<NewsLettersResponse> {
        return NewsContent.loadNewsLetters(context, url)
    }

    suspend fun getNewsLetterSubscriptions(): Result<String> = withContext(ioDispatcher) {
        try {
            // Returns the stored comma-separated string without splitting it, so callers parse
            // list codes themselves.
            Result.success(PreferencesManager.getNewsLetterSubscriptions(context))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getUserClosedNewsletterModuleCounter(): Result<Int> = withContext(ioDispatcher) {
        try {
            Result.success(PreferencesManager.getUserClosedNewsletterModuleCounter(context))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun incrementUserClosedNewsletterModuleCounter(): Result<Unit> = withContext(ioDispatcher) {
        try {
            // The counter lives in preferences and is read back by
            // getUserClosedNewsletterModuleCounter.
            PreferencesManager.incrementUserClosedNewsletterModuleCounter(context)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getEmail(): Result<String?> = withContext(ioDispatcher) {
        try {
            val gupUser = SubscriptionManager.getGupUser(context)
            // The signed-in user's email wins, and the stored newsletter email is used only when
            // getGupUser gives null or its email is null. If neither is set, the success value is
            // null.
            val email = gupUser?.email ?: PreferencesManager.getNewsletterEmail(context)
            Result.success(email)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun setNewsletterEmail(email: String): Result<Unit> = withContext(ioDispatcher) {
        try {
            PreferencesManager.setNewsletterEmail(context, email)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun subscribeToNewsletter(
        email: String,
        newsLetterConfig: NewsLetterConfig
    ): Result<NewsletterPublicationResponse> {
        // When no signup URL can be produced, an empty string is passed on and the request is
        // still sent.
        val url = UrlProducer.produceNewsletterSignupUrl(context) ?: ""
        // The request carries only one publication list, the config's listCode.
        val newsletterSubscriptionRequest = NewsletterSubscriptionRequest(email = email,
            businessUnitCode = newsLetterConfig.businessUnitCode,
            publicationList = NewsletterSubscriptionRequest.PublicationList(
                newsLetterConfig.listCode,
                true
            )
        )
        return NewsContent.subscribeToNewsLetter(
            context = context,
            url = url,
            newsletterSubscriptionRequest = newsletterSubscriptionRequest)
    }

    /**
     * Only updates local preferences and makes no network call.
     */
    suspend fun saveStatus(newsLetterConfig: NewsLetterConfig): Result<Unit> = withContext(ioDispatcher) {
        try {
            // Subscriptions are stored as a comma-separated list of list codes
            val subscriptions = PreferencesManager.getNewsLetterSubscriptions(context)
            // The new code goes at the end of the list: a stored "a,b" with listCode "c" becomes
            // "a,b,c".
            var newsLetterSubscriptions = subscriptions.split(",").toMutableList().apply { add(newsLetterConfig.listCode) }
            PreferencesManager.setNewsLetterSubscriptions(context, newsLetterSubscriptions.joinToString(","))
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
