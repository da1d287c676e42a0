/*
 * Keeps a map from each uaid to a feature key, fetches remote user data for every uaid and stores
 * each result locally under its feature key. setConfigs rebuilds the map and starts the fetch,
 * deleteUserLoginData drops the login entries, and requestGupUsers refetches them all. Fetches are
 * launched on the given scope with the IO dispatcher, so they complete after the call returns.
 */
package com.alravik.android.subscriptions.domain

import com.alravik.android.subscriptions.data.GupLocalDataSource
import com.alravik.android.subscriptions.data.GupRemoteDataSource
import com.alravik.android.subscriptions.data.UserRequestData

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class GupRepository @Inject constructor(
    private val gupLocalDataSource: GupLocalDataSource,
    private val gupRemoteDataSource: GupRemoteDataSource,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) {
    private var defaultUaid: String? = null
    private var deviceTargetingId: String? = null
    private val uaidFeatureMap = mutableMapOf<String, String>()
    private val localPropertiesMap = mutableMapOf<String, String>()

    fun setConfigs(
        defaultUaid: String,
        additionalUaidFeatures: Map<String, String>,
        localPropertiesMap: Map<String, String>,
        deviceTargetingId: String?
    ) {
        this.defaultUaid = defaultUaid
        this.deviceTargetingId = deviceTargetingId

        uaidFeatureMap.clear()
        // The default uaid maps to an empty feature key, and a later entry with the same key
        // overwrites it.
        uaidFeatureMap[defaultUaid] = ""

        additionalUaidFeatures.forEach {
            uaidFeatureMap[it.key] = it.value
        }

        this.localPropertiesMap.clear()
        this.localPropertiesMap.putAll(localPropertiesMap)

        // The local property entries are merged in as well, so deleteUserLoginData can later strip
        // exactly these keys from the feature map.
        localPropertiesMap.forEach {
            uaidFeatureMap[it.key] = it.value
        }

        requestGupUsers()
    }

    fun getLocalPropertyIds() =
        localPropertiesMap.values.toList()

    fun deleteUserLoginData() {
        localPropertiesMap.keys.forEach { k ->
            uaidFeatureMap.remove(k)
        }
        localPropertiesMap.clear()
    }

    fun requestGupUsers(forceRefresh: Boolean = false) {
        uaidFeatureMap.forEach { uaidFeature ->
            requestGupUser(uaidFeature.key, forceRefresh)
        }
    }

    private fun requestGupUser(uaid: String, forceRefresh: Boolean = false) {
        val currentTime = System.currentTimeMillis()
        val uaidFeature = uaidFeatureMap[uaid] ?: ""
        // A uaid is skipped when its feature key was synced within DURATION (two days in ms) and
        // forceRefresh is false. For example, a sync one day ago is skipped.
        if (currentTime - gupLocalDataSource.getUserSyncTime(uaidFeature) <= DURATION && !forceRefresh) {
            return
        }
        scope.launch(ioDispatcher) {
            val gupUser = gupRemoteDataSource.getUserData(
                UserRequestData(
                    longLivedSessionKey = gupLocalDataSource.longLivedSessionKeyLiveData.value,
                    anonymousId = gupLocalDataSource.anonymousId,
                    deviceTargetingId = deviceTargetingId,
                    uaid = uaid
                )
            )
            // A null result leaves the stored data untouched; otherwise the pair is saved under
            // the feature key.
            gupUser?.let { gupLocalDataSource.saveUserData(it.first, it.second, uaidFeature) }
        }
    }

    companion object {
        private const val DURATION = 2 * 24 * 60 * 60 * 1000
    }

}
