/*
 * Sends a Parse.ly profile request for a reader and a URL in the background. trainParselyProfile
 * does nothing unless uuid, url and apiKey are all non-empty. It then calls the repository on the
 * IO dispatcher and only logs failures.
 */
package com.alravik.android.news.features.article.morelikethis

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/** Tells Parse.ly that the reader [uuid] read [url], so its recommendations learn the reader. */
class TrainParselyProfileUseCase @Inject constructor(
    private val relatedContentRepository: RelatedContentRepository
) {
    fun trainParselyProfile(context: Context, uuid: String?, url: String?, apiKey: String?) {
        if (uuid.isNullOrEmpty() || url.isNullOrEmpty() || apiKey.isNullOrEmpty()) return
        // A LifecycleOwner context cancels the call with its lifecycle; any other context gets a
        // standalone scope.
        val scope = (context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(SupervisorJob())
        scope.launch(Dispatchers.IO) {
            try {
                // The returned value is not read here.
                relatedContentRepository.getProfile(uuid, url, apiKey)
            } catch (e: Exception) {
                Timber.w(e, "Parse.ly profile not trained")
            }
        }
    }
}
