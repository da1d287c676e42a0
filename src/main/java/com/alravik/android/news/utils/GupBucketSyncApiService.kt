/*
 * Keeps a server-side preference bucket (followed topics, bookmarked articles and a sports-topic
 * list) in step with what the app stores locally. Every operation first fetches the current bucket
 * with Gup.getUserTopicPreferences, changes a copy of it, and writes the whole bucket back with
 * Gup.updateGupBucket, so each write carries the untouched sections exactly as fetched. Full
 * syncs, started by login or session changes, merge in both directions: remote topics and
 * bookmarks are applied locally, and local ones are pushed up. The shared syncing flag stops a
 * second full sync from starting while one is in flight; it is cleared when the write succeeds or
 * when either call fails.
 */
package com.alravik.android.news.utils

import android.content.Context

import com.alravik.android.content.gup.entities.ContentPrefs
import com.alravik.android.content.gup.entities.GupBucketRequest
import com.alravik.android.content.gup.entities.GupBucketResponse
import com.alravik.android.content.gup.entities.GupSportsPlusTopicPrefs
import com.alravik.android.content.gup.impl.ContentPrefsImpl
import com.alravik.android.content.gup.impl.GupBucketAttributesImpl
import com.alravik.android.content.gup.impl.GupBucketImpl
import com.alravik.android.content.gup.impl.GupBucketRequestImpl
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.defaultSiteCode
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.base.utils.FollowedTopicUtil
import com.alravik.android.news.features.configuration.AppConfigRepository
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.saved.SavedContent
import com.alravik.android.subscriptions.Gup
import com.alravik.android.subscriptions.SubscriptionManager

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * A single instance is shared, so the syncing flag below is one flag for the whole app.
 */
@Singleton
class GupBucketSyncApiService @Inject constructor(
    private val preferencesRepository: IPreferencesRepository,
    private val appConfigRepository: AppConfigRepository,
    @ApplicationContext private val context: Context
) {

    private companion object {
        private const val DEBUG_SYNC_INTERVAL = 1000 * 60
        /**
         * 1000 * 60 * 60 * 24 = 86,400,000 ms, which is one day and fits in an Int.
         */
        private const val RELEASE_SYNC_INTERVAL = 1000 * 60 * 60 * 24
        const val TOPIC_TYPE = "topic"
        const val TAG = "GupBucketSyncApiService"
    }

    /**
     * Set true when a full sync starts and reset by a successful write or by an error in the fetch
     * or the write, including errors from the single-item edits below.
     */
    var syncing = false

    /**
     * On logout the synced marker is cleared, so the next sync after login skips the pruning step
     * in syncContentPrefs and keeps topics followed while logged out. A logout never starts a sync
     * itself.
     */
    fun syncGupBucketForLoginChange(loggedIn: Boolean) {
        if (!loggedIn) preferencesRepository.setGupBucketsSynced(false)
        syncGupBucket(shouldSync = loggedIn && !syncing)
    }

    /**
     * A sync runs only when there is a session, none is in flight and the last sync is over a day
     * old. For example, 25 hours ago gives 90,000,000 > 86,400,000, so it syncs; 23 hours ago does
     * not.
     */
    fun syncGupBucketForSessionChange(session: Long?) {
        val gupBucketsSyncedTime = preferencesRepository.getGupBucketsSyncedTime()
        val currentTime = System.currentTimeMillis()
        syncGupBucket(shouldSync = session != null && !syncing && (currentTime - gupBucketsSyncedTime) > RELEASE_SYNC_INTERVAL)
    }


    // We are saving gup bucket related info in local storage - saved articles, followed topics etc
    // When user is logged in the gup bucket must reflect bucket received from gup call
    // If user uses the app unlogged, he is still allowed to (local) bookmark articles,
    // we also allow him follow topic, current count and the list of followed topic must be saved and applied to gup right after login
    // iterate over all the persistent preference stuff, compare it to whats in the bucket and save it to bucket if needed.
    private fun syncGupBucket(shouldSync: Boolean) {
        Timber.tag(TAG).d("syncing gup persisted data with user $shouldSync")
        // The flag is raised before the asynchronous fetch, so triggers that arrive while it is
        // pending see syncing and do nothing.
        if (shouldSync) {
            syncing = true
            getCurrentBucketState { responseBuckets ->
                completeSync(responseBuckets, preferencesRepository, context)
            }
        }
    }

    /**
     * Builds a new bucket from merged topics and merged bookmarks, passing the fetched sports list
     * through unchanged. The synced marker is set only after the write succeeds, so
     * syncContentPrefs still reads the old value during this pass.
     */
    fun completeSync(buckets: GupBucketResponse, prefs: IPreferencesRepository, context: Context) {
        Timber.tag(TAG).d("completeSync")
        val siteCode = defaultSiteCode
        val contentPrefs = syncContentPrefs(buckets, siteCode, prefs, context)
        val bookmarkPrefs = syncBookmarkPrefs(buckets, siteCode)
        val sportsPlusTopicPrefs = buckets.response?.attributes?.sptPrefs
        val bucketAttrs = GupBucketAttributesImpl(contentPrefs, bookmarkPrefs, sportsPlusTopicPrefs)
        val gupBucket = GupBucketImpl(bucketAttrs)
        updateGupBucket(GupBucketRequestImpl(gupBucket)) {
            syncing = false
            Timber.tag(TAG).d("save gup data has synced")
            prefs.setGupBucketsSynced(true)
        }
    }

    @Suppress("DEPRECATION")
    fun syncContentPrefs(
        buckets: GupBucketResponse,
        siteCode: String,
        prefs: IPreferencesRepository,
        context: Context
    ): MutableMap<String, List<ContentPrefs>> {
        // The local topics are converted into ContentPrefs so they can be merged with the remote
        // list.
        var localTopics = prefs.followedTopicsList
        var followedTopics: MutableList<ContentPrefs> = localTopics.map {
            ContentPrefsImpl(it.id, it.displayName, TOPIC_TYPE)
        }.toMutableList()

        val contentPrefs = buckets.response?.attributes?.contentPrefs?.toMutableMap() ?: mutableMapOf()
        val followedTopicList = contentPrefs[siteCode]

        // This runs only after an earlier sync has completed. A local topic missing from the
        // remote list is then taken as unfollowed elsewhere and is removed locally. The contains
        // check relies on ContentPrefs equality, and a missing remote list removes nothing.
        if (prefs.getGupBucketsSynced()) {
            followedTopics.forEach lit@{ prefFollowedTopic ->
                // We undo all the local topics followup for which we get unfollow from gup
                if (followedTopicList == null || followedTopicList.contains(prefFollowedTopic)) return@lit
                PreferencesManager.removeFollowedTopic(context, prefFollowedTopic.id)
            }
            // The local list is read again so that the later "not yet followed locally" check sees
            // the pruned set.
            localTopics = prefs.followedTopicsList
            followedTopics = localTopics.map {
                ContentPrefsImpl(it.id, it.displayName, TOPIC_TYPE)
            }.toMutableList()
        }

        if (followedTopicList != null) {
            followedTopics.addAll(followedTopicList)
        }

        // saving followed topics between unlogged and follow scenarios
        val unforeseeOverwriteTopicFollowing = followedTopicList?.toMutableList() ?: mutableListOf()
        val persistedTopics = followedTopics.map {
            ContentPrefsImpl(it.id, it.name, TOPIC_TYPE)
        }
        unforeseeOverwriteTopicFollowing.addAll(persistedTopics)
        var uniqueIds = HashSet<String?>()
        val newList = ArrayList<ContentPrefs>()

        // keep the first entry for every topic id
        for (element in unforeseeOverwriteTopicFollowing) {
            // HashSet.add returns false for an id already seen. For example, remote [A,B] and
            // local [B,C] give the combined list [A,B,B,C,A,B], which reduces to [A,B,C].
            if (uniqueIds.add(element.id)) {
                newList.add(element)
            }
        }

        followedTopics = newList.toMutableList()

        // store the merged topics in the bucket and follow locally the ones not followed yet
        if (followedTopics.isNotEmpty()) {
            contentPrefs[siteCode] = followedTopics.toList()

            followedTopics.forEach { prefFollowedTopic ->
                val containsTopic = localTopics.any {
                    it.id == prefFollowedTopic.id
                }

                if (!containsTopic) {
                    // Topics that came only from the bucket are followed locally. The matching
                    // topic, if it can be found, then has AlertsHelper.toggleFollowTopic called
                    // with false.
                    PreferencesManager.addFollowedTopic(context, prefFollowedTopic.id, prefFollowedTopic.name, 2)
                    val topic = FollowedTopicUtil.findTopicById(context, prefFollowedTopic.id)
                    topic?.let { AlertsHelper.toggleFollowTopic(topic, false, context) }
                }
            }
        }
        // Entries for other site codes pass through unchanged.
        return contentPrefs
    }

    /**
     * Takes the union of locally saved article ids and the bucket's ids for the site. For example,
     * local {a,b} and remote [b,c] give {a,b,c}. This union is saved locally and then becomes the
     * bucket entry. If both sides are empty, the map is returned as fetched.
     */
    fun syncBookmarkPrefs(buckets: GupBucketResponse, siteCode: String): MutableMap<String, List<String>> {
        val bookmarkIds = SavedContent.getSavedArticles().savedArticlesIds.toMutableSet()
        val bookmarkPrefs = buckets.response?.attributes?.bookmarkPrefs?.toMutableMap() ?: mutableMapOf()
        val savedIds = bookmarkPrefs[siteCode]?.map {
            it
        }

        savedIds?.forEach { id ->
            bookmarkIds.add(id)
        }

        if (bookmarkIds.isNotEmpty()) {
            SavedContent.putAll(bookmarkIds)
            bookmarkPrefs[siteCode] = SavedContent.getSavedArticles().savedArticlesIds
        }
        return bookmarkPrefs
    }

    /**
     * Sends the bucket together with the user's guid and the identity values from
     * SubscriptionManager. onSuccess runs only on a successful response, and single-item edits use
     * the empty default.
     */
    private fun updateGupBucket(
        request: GupBucketRequest,
        onSuccess: () -> Unit = {}
    ) {
        val listener = object : ContentRetrievalListener<Unit> {
            override fun onResponse(data: Unit) {
                onSuccess()
            }

            override fun onError(e: Exception) {
                syncing = false
                Timber.tag(TAG).d("onError: ")
            }
        }

        val user = SubscriptionManager.getGupUser(context)

        Gup.updateGupBucket(
            listener,
            request,
            user?.guid,
            SubscriptionManager.getLongLivedSessionKey(context),
            SubscriptionManager.getAtyponid(context),
            SubscriptionManager.getCamEid(context),
            SubscriptionManager.getAnonymousId(context),
            appConfigRepository.current.gupBucketsUaid
        )
    }

    /**
     * Appends the topic to the current site's list in a freshly fetched copy. Only the bucket
     * changes here, not local preferences.
     */
    fun followTopic(topic: FollowedTopic) {
        getCurrentBucketState { responseBuckets ->
            val site = defaultSiteCode
            val contentPrefs = responseBuckets.response?.attributes?.contentPrefs?.toMutableMap() ?: mutableMapOf()
            val currentIds = contentPrefs[site]?.toMutableList() ?: mutableListOf()
            currentIds.add(ContentPrefsImpl(topic.id, topic.displayName, TOPIC_TYPE))
            contentPrefs[site] = currentIds
            val currentBookmarks = responseBuckets.response?.attributes?.bookmarkPrefs
            val gupSptPreference = responseBuckets.response?.attributes?.sptPrefs
            updateGupBucket(buildRequest(contentPrefs, currentBookmarks, gupSptPreference))
        }
    }

    fun unfollowTopic(topicId: String) {
        getCurrentBucketState { responseBuckets ->
            val site = defaultSiteCode
            val contentPrefs = responseBuckets.response?.attributes?.contentPrefs?.toMutableMap() ?: mutableMapOf()
            val currentIds = contentPrefs[site]?.toMutableList() ?: mutableListOf()
            // Filtering by id removes every entry with that id. If the site has no list, an empty
            // one is written.
            contentPrefs[site] = currentIds.filter { it.id != topicId }
            val currentBookmarks = responseBuckets.response?.attributes?.bookmarkPrefs
            val gupSptPreference = responseBuckets.response?.attributes?.sptPrefs
            updateGupBucket(buildRequest(contentPrefs, currentBookmarks, gupSptPreference))
        }
    }

    fun addBookmark(articleId: String) {
        getCurrentBucketState { responseBuckets ->
            val site = defaultSiteCode
            val bookmarks = responseBuckets.response?.attributes?.bookmarkPrefs?.toMutableMap() ?: mutableMapOf()
            val currentIds = bookmarks[site]?.toMutableList() ?: mutableListOf()
            currentIds.add(articleId)
            // distinct keeps the first occurrence, so adding an id that is already present leaves
            // the list unchanged.
            bookmarks[site] = currentIds.distinct()
            val currentTopicPrefs = responseBuckets.response?.attributes?.contentPrefs
            val currentSportsPlusPrefs = responseBuckets.response?.attributes?.sptPrefs
            updateGupBucket(buildRequest(currentTopicPrefs, bookmarks, currentSportsPlusPrefs))
        }
    }

    fun removeBookmark(articleId: String) {
        getCurrentBucketState { responseBuckets ->
            val site = defaultSiteCode
            val bookmarks = responseBuckets.response?.attributes?.bookmarkPrefs?.toMutableMap() ?: mutableMapOf()
            val currentIds = bookmarks[site]
            // If the site has no bookmark list, an empty one is written in its place.
            bookmarks[site] = currentIds?.filter { it != articleId } ?: listOf()
            val currentTopicPrefs = responseBuckets.response?.attributes?.contentPrefs
            val currentSportsPlusPrefs = responseBuckets.response?.attributes?.sptPrefs
            updateGupBucket(buildRequest(currentTopicPrefs, bookmarks, currentSportsPlusPrefs))
        }
    }

    fun clearBookmarks() {
        getCurrentBucketState { responseBuckets ->
            val site = defaultSiteCode
            val bookmarks = responseBuckets.response?.attributes?.bookmarkPrefs?.toMutableMap() ?: mutableMapOf()
            // Only the current site's bookmarks are emptied, and the other sites stay as fetched.
            bookmarks[site] = listOf()
            val currentTopicPrefs = responseBuckets.response?.attributes?.contentPrefs
            val currentSportsPlusPrefs = responseBuckets.response?.attributes?.sptPrefs
            updateGupBucket(buildRequest(currentTopicPrefs, bookmarks, currentSportsPlusPrefs))
        }
    }

    /**
     * Null sections are passed through as null rather than replaced with empty collections.
     */
    private fun buildRequest(
        topicPrefs: Map<String, List<ContentPrefs>>?,
        bookmarkPrefs: Map<String, List<String>>?,
        sportsPlusPrefs: List<GupSportsPlusTopicPrefs>?
    ): GupBucketRequest {
        val attrs = GupBucketAttributesImpl(topicPrefs, bookmarkPrefs, sportsPlusPrefs)
        val bucket = GupBucketImpl(attrs)
        return GupBucketRequestImpl(bucket)
    }

    private fun getCurrentBucketState(proceed: (responseBuckets: GupBucketResponse) -> Unit) {
        // When no user is logged in, the method returns without calling proceed, so no write
        // follows.
        if (!SubscriptionManager.isLoggedIn(context)) return

        val listener = object : ContentRetrievalListener<GupBucketResponse> {
            override fun onResponse(data: GupBucketResponse) {
                proceed(data)
            }

            // A failed fetch also ends any full sync in progress by clearing the flag. For an
            // edit, the change is dropped.
            override fun onError(e: Exception) {
                syncing = false
                Timber.tag(TAG).e("syncing gup persisted data with user bucket failed.")
                e.printStackTrace()
            }
        }

        val user = SubscriptionManager.getGupUser(context)

        Gup.getUserTopicPreferences(
            listener,
            user?.guid,
            SubscriptionManager.getLongLivedSessionKey(context),
            SubscriptionManager.getAtyponid(context),
            SubscriptionManager.getCamEid(context),
            SubscriptionManager.getAnonymousId(context),
            appConfigRepository.current.gupBucketsUaid
        )
    }
}
