/*
 * Gives one access point to subscription and user state by forwarding LiveData getters and feature
 * lookups to the legacy data source. User fetches try the local data source first and fall back to
 * the remote one. A listener registered at construction keeps a StateFlow map from uaid to user,
 * with the main user under the null key. watchGupUser and watchMainGupUser derive per-key
 * StateFlows from that map and start a remote fetch when the key has no user yet. The fetch's
 * return value is discarded, so the watched flows change only when that listener fires.
 */
package com.alravik.android.subscriptions

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.subscriptions.data.GupLocalDataSource
import com.alravik.android.subscriptions.domain.EuclidProductDetails
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@Singleton
class SubscriptionRepository @Inject constructor(
    private val gupUserLocalDataSource: GupUserDataSource,
    private val gupUserRemoteDataSource: GupUserDataSource,
    private val legacySubscriptionDataSource: LegacySubscriptionDataSource,
    private val gupLocalDataSource: GupLocalDataSource,
    private val dataCoroutineScope: CoroutineScope
) {
    /**
     * Tag for the watchGupUser log lines.
     */
    private val logTag = "179"


    val llsKey: LiveData<String>
        get() = gupLocalDataSource.longLivedSessionKeyLiveData
    val initialized: LiveData<Boolean>
        get() = legacySubscriptionDataSource.initializationLiveData
    val hasAccess: LiveData<Boolean>
        get() = legacySubscriptionDataSource.hasAccessLiveData
    val loggedIn: LiveData<Boolean>
        get() = legacySubscriptionDataSource.loggedInLiveData
    val gupUser: LiveData<GupUser?>
        get() = legacySubscriptionDataSource.gupUserLiveData

    val isInitialized: Boolean
        get() = legacySubscriptionDataSource.isInitialized

    val userCanceled: LiveData<Boolean>
        get() = legacySubscriptionDataSource.userCanceledLiveData

    /**
     * When the legacy source has no LiveData for this uaid, a new MutableLiveData holding null is
     * returned, so callers always get something to observe.
     */
    fun getGupUserLiveDataForFeature(uaid: String): LiveData<GupUser?> =
        legacySubscriptionDataSource.getGupUserLiveDataForFeature(uaid) ?: MutableLiveData(null)

    fun hasFeatureAccess(featureName: String) =
        legacySubscriptionDataSource.hasFeatureAccess(featureName)

    /**
     * Falls back to a new LiveData fixed at false when the legacy source returns null for this
     * feature name.
     */
    fun getFeatureAccessLiveData(featureName: String): LiveData<Boolean> =
        legacySubscriptionDataSource.getFeatureAccessLiveData(featureName) ?: MutableLiveData(false)

    /**
     * The remote source is asked only when the local lookup yields null. The two overloads below
     * follow the same local-then-remote order.
     */
    suspend fun getGupUser(localPublication: String?): GupUser? = gupUserLocalDataSource.getUser(localPublication)
        ?: gupUserRemoteDataSource.getUser(localPublication)

    suspend fun getGupUser(feature: SubscriptionFeature): GupUser? = gupUserLocalDataSource.getUser(feature)
        ?: gupUserRemoteDataSource.getUser(feature)

    suspend fun getMainGupUser(): GupUser? = gupUserLocalDataSource.getMainUser()
        ?: gupUserRemoteDataSource.getMainUser()

    fun getProductDetails(sku: String?): EuclidProductDetails? =
        legacySubscriptionDataSource.getProductDetails(sku)

    /**
     * Captured once at construction, unlike the getters above, which re-read the data source on
     * each access.
     */
    val eEditionTokenCombo: LiveData<String?> = gupLocalDataSource.eEditionTokenCombo

    /**
     * Reads the current LiveData value, which is null until a combo has been set.
     */
    fun eEditionTokenComboValue(): String? = gupLocalDataSource.eEditionTokenCombo.value

    fun setEEditionTokenCombo(token: String?) {
        gupLocalDataSource.saveEEditionTokenCombo(token)
    }

    // Maps a StateFlow into another StateFlow shared lazily in the data scope
    private fun <T, R> StateFlow<T>.mapState(
        transform: (value: T) -> R
    ): StateFlow<R> {
        // With SharingStarted.Lazily, collection starts at the first subscriber and then runs as
        // long as dataCoroutineScope lives. The initial value is computed right away from the
        // source's current value, so callers can read .value immediately.
        val mapFlow = map { transform(it) }.stateIn(
            scope = dataCoroutineScope,
            SharingStarted.Lazily,
            transform(value)
        )

        return mapFlow
    }

    /**
     * Each call builds a new derived StateFlow, and a remote fetch may be started each time.
     */
    fun watchGupUser(localPublication: String): StateFlow<GupUser?> {
        Log.i(logTag, "watchGupUser(siteCode = $localPublication)")
        val userState =
            featureUserMap.mapState {
                // Example: after the listener receives (user A, uaid "abc"), watchGupUser("abc")
                // yields A, and it yields null while the map has no "abc" entry.
                val user = it[localPublication]
                Log.i(logTag, "watchGupUser(siteCode = $localPublication)#mapState$user")
                user
            }
        // Only the snapshot taken at call time is checked. If the user arrives later through the
        // listener, no fetch is launched.
        if (userState.value == null) {
            Log.i(logTag, "watchGupUser(siteCode = $localPublication)#also user==null => launching request")
            dataCoroutineScope.launch {
                gupUserRemoteDataSource.getUser(localPublication)
            }
        }
        return userState
    }

    fun watchMainGupUser(): StateFlow<GupUser?> {
        val userState =
            featureUserMap.mapState { it[null] }
        if (userState.value == null) {
            dataCoroutineScope.launch {
                gupUserRemoteDataSource.getMainUser()
            }
        }
        return userState
    }

    /**
     * Guid of the user seen in the last listener call. It decides whether the map is replaced or
     * merged.
     */
    private var lastUserId: String? = null
    private var isNewUser: Boolean = true

    init {
        // When the guid differs from the last one, the map is replaced with just this entry,
        // dropping other uaids. Otherwise the entry is merged in and overwrites the same uaid.
        // Example: guid g1 under "a", then g1 under "b", gives {a, b}; g2 under "a" then leaves
        // only {a}. Because lastUserId starts null, a first call with a null user counts as the
        // same user and is merged into the empty map.
        legacySubscriptionDataSource.addListener { user, uaid ->
            val userMap = mapOf(Pair(uaid, user))
            isNewUser = user?.guid != lastUserId
            if (isNewUser) {
                _featureUserMap.value = userMap
                lastUserId = user?.guid
            } else {
                _featureUserMap.value = _featureUserMap.value + userMap
            }
            Unit
        }
    }

    /**
     * Backing map for every watch flow. It starts empty and is written only by the listener in
     * init.
     */
    private val _featureUserMap = MutableStateFlow<Map<String?, GupUser?>>(mapOf())
    private val featureUserMap: StateFlow<Map<String?, GupUser?>> = _featureUserMap
}
