/*
 * Loads and saves a user's play preferences in GUP by turning Gup's callback requests into
 * suspending calls. Both public methods go through awaitGupWithSession, which builds a GupSession
 * from SubscriptionManager values at call time and passes it, with a listener, to a block that
 * starts the Gup request. awaitGup then resumes the coroutine from that listener. On save,
 * RemotePrefs is encoded to a JSON object and then to a plain map for the bucket request; on load,
 * the bucket's play-prefs map is decoded back. Saving needs an authenticated, non-anonymous user,
 * while loading needs only some user.
 */
package com.prideria.play.user.data

import android.content.Context

import com.alravik.android.content.gup.entities.GupBucketResponse
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.content.gup.impl.GupBucketAttributesImpl
import com.alravik.android.content.gup.impl.GupBucketImpl
import com.alravik.android.content.gup.impl.GupBucketRequestImpl
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.subscriptions.Gup
import com.alravik.android.subscriptions.SubscriptionManager
import com.prideria.play.user.domain.RemotePrefs
import com.prideria.play.util.MapSerializer

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.jsonObject

@Singleton
class PlayUserService @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * Loads remote preferences for the current GUP user via [Gup.getUserTopicPreferences].
     * Returns null if there is no user or the response contains no play_prefs block.
     */
    suspend fun loadPreferences(): RemotePrefs? {
        // Without a GUP user this returns null and sends no request; anonymous or unauthenticated
        // users are still allowed here, unlike in savePreferences.
        val gupUser = SubscriptionManager.getGupUser(context) ?: return null
        // The user's guid is passed as the session clientId; the lambda receives the listener and
        // a freshly built GupSession.
        val response = awaitGupWithSession(gupUser.guid) { listener, session ->
            Gup.getUserTopicPreferences(
                listener,
                session.clientId,
                session.longLivedSessionKey,
                session.atyponid,
                session.camEid,
                session.anonymousId,
                session.uaid,
            )
        }
        return response.toRemotePrefs()
    }

    /**
     * Persists [prefs] to GUP for the authenticated user using Gup.updateGupBucket.
     */
    suspend fun savePreferences(prefs: RemotePrefs) {
        // requireAuthenticatedUser runs as an argument, so a missing or anonymous user throws
        // IllegalStateException before any Gup call starts.
        awaitGupWithSession(requireAuthenticatedUser().guid) { listener, session ->
            val bucketRequest = buildPrefsUpdateRequest(prefs)
            Gup.updateGupBucket(
                listener,
                bucketRequest,
                session.clientId,
                session.longLivedSessionKey,
                session.atyponid,
                session.camEid,
                session.anonymousId,
                session.uaid,
            )
        }
    }

    /**
     * Credentials are read from SubscriptionManager on every call, so each request uses the values
     * current when it starts; uaid keeps its default.
     */
    private fun gupSession(clientId: String?) = GupSession(
        clientId = clientId,
        longLivedSessionKey = SubscriptionManager.getLongLivedSessionKey(context),
        atyponid = SubscriptionManager.getAtyponid(context),
        camEid = SubscriptionManager.getCamEid(context),
        anonymousId = SubscriptionManager.getAnonymousId(context),
    )

    private fun buildPrefsUpdateRequest(prefs: RemotePrefs): GupBucketRequestImpl {
        // RemotePrefs is encoded to a JSON object and then converted to a plain map, which is the
        // form the bucket attributes take.
        val json = MapSerializer.toAnyMap(MapSerializer.json.encodeToJsonElement(RemotePrefs.serializer(), prefs).jsonObject)
        val attributes = GupBucketAttributesImpl(
            playPrefs = json,
        )
        return GupBucketRequestImpl(GupBucketImpl(attributes))
    }

    private fun requireAuthenticatedUser(): GupUser {
        val user = SubscriptionManager.getGupUser(context)
        if (user == null || !user.isAuthenticated || user.isAnonymous) error("Cannot set play_prefs: user must be authenticated")
        return user
    }

    /**
     * Groups the credentials passed positionally to each Gup call; nothing here overrides the
     * default uaid.
     */
    private data class GupSession(
        val clientId: String?,
        val longLivedSessionKey: String?,
        val atyponid: String?,
        val camEid: String?,
        val anonymousId: String?,
        val uaid: String = "UPLAY-GUP",
    )

    // -------------------------------------------------------------------------
    // Response deserialisation
    // -------------------------------------------------------------------------

    private fun GupBucketResponse.toRemotePrefs(): RemotePrefs? {
        val playMap = response?.attributes?.playPrefs ?: return null
        val element = MapSerializer.toJsonObject(playMap)
        /**
         * The nullable serializer lets a JSON null decode to null instead of throwing.
         */
        return MapSerializer.json.decodeFromJsonElement(
            RemotePrefs.serializer().nullable,
            element,
        )
    }

    // -------------------------------------------------------------------------
    // GUP callback to coroutine bridge
    // -------------------------------------------------------------------------

    private suspend fun <T : Any> awaitGupWithSession(
        clientId: String?,
        block: (ContentRetrievalListener<T>, GupSession) -> Unit,
    ): T = awaitGup { listener -> block(listener, gupSession(clientId)) }

    /**
     * Bridges a one-shot callback API to suspension: block must eventually call onResponse or
     * onError, or the coroutine stays suspended until it is cancelled.
     */
    private suspend fun <T : Any> awaitGup(block: (ContentRetrievalListener<T>) -> Unit): T =
        suspendCancellableCoroutine { continuation ->
            block(object : ContentRetrievalListener<T> {
                override fun onResponse(content: T) {
                    // The isActive check skips resuming after cancellation or an earlier resume,
                    // because resuming a continuation twice throws.
                    if (continuation.isActive) continuation.resume(content)
                }

                override fun onError(e: Exception) {
                    // The exception is rethrown to the caller of loadPreferences or
                    // savePreferences.
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            })
        }
}
