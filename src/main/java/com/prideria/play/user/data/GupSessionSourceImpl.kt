package com.prideria.play.user.data

import android.content.Context

import androidx.lifecycle.asFlow

import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionRepository
import com.prideria.play.user.domain.GupSessionSource

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Because [session] is a cold flow, each collector starts its own LiveData observation and its own
 * user resolution.
 */
@Singleton
class GupSessionSourceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val subscriptionRepository: SubscriptionRepository,
) : GupSessionSource {

    /**
     * Emits the current [GupUser] session.
     *
     * [SubscriptionManager.hasGupUserLiveData] and [SubscriptionRepository.initialized] are
     * combined: every time either changes the current user is re-resolved. While the
     * repository is not initialized, null is emitted.
     *
     * [distinctUntilChangedBy] deduplicates re-evaluations using [sessionIdentity].
     */
    override val session: Flow<GupUser?> = combine(
        SubscriptionManager.hasGupUserLiveData.asFlow(),
        subscriptionRepository.initialized.asFlow(),
    ) { _, isInitialized ->
        if (!isInitialized) null
        else resolveCurrentUser()
    }.distinctUntilChangedBy { user -> sessionIdentity(user) }

    /**
     * Unlike [session], this does not wait for the repository to be initialized, so it may return
     * a user while [session] still emits null.
     */
    override fun currentUser(): GupUser? = resolveCurrentUser()

    private fun resolveCurrentUser(): GupUser? {
        SubscriptionManager.getGupUser(context)?.let { return it }
        // The lookup is repeated only when logged in; a second null still ends in null.
        if (SubscriptionManager.isLoggedIn(context)) return SubscriptionManager.getGupUser(context)
        return null
    }

    // Identity captures both the GUID and authentication status so that an anonymous→authenticated
    // session on the same GUID is still emitted. Anonymous → anonymous has the same guid + same
    // isAuthenticated value, so it is suppressed. Without a user, the login state is the identity.
    private fun sessionIdentity(user: GupUser?): Any? =
        user?.let { it.guid to it.isAuthenticated }
            ?: SubscriptionManager.isLoggedIn(context)
}
