package com.alravik.android.news.features

import android.content.Context
import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.euclid_repository.impl.ContentRepository
import com.alravik.android.subscriptions.SubscriptionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Tells Rec AI that the reader opened a piece of content, so its recommendations learn from it.
 * The event is sent in the background with the reader's personalization id and anonymous id; a
 * failed send is only logged.
 */
object FeedRecAiUseCase {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun trainRecAi(context: Context, contentId: String, siteCode: String?) {
        val appContext = context.applicationContext
        val clientId = PreferencesManager.getPersonalizationGuid(appContext).orEmpty()
        val anonymousId = SubscriptionManager.getAnonymousId(appContext).orEmpty()
        scope.launch {
            try {
                ContentRepository.createContentRepo(appContext).trainRecAi(contentId, clientId, anonymousId, siteCode.orEmpty())
            } catch (e: Exception) {
                Timber.d(e, "Rec AI event for %s not sent", contentId)
            }
        }
    }
}
