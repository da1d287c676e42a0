/*
 * Keeps the user's followed sports topics in one shared in-memory list, checks which topics may be
 * followed against the app config, and sends the full list to the remote bucket through
 * Gup.updateGupBucket after each follow, unfollow, alert change or reorder. initGupAlertsSync
 * watches hasGupUserLiveData, and syncSportsplusGupAlerts fetches the stored prefs.
 * resetCurrentUserGupTopicPrefs then replaces the list, fills blank fields from configMap, brings
 * PreferencesManager and AlertsHelper in line with it, and finally sets
 * topicPrefsInitializedLiveData to true. Remote write results are ignored, so the local list
 * changes whether or not the request succeeds.
 */
package com.alravik.android.news.features.base.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.content.gup.entities.GupBucketResponse
import com.alravik.android.content.gup.entities.GupSportsPlusTopicPrefs
import com.alravik.android.content.gup.impl.GupBucketAttributesImpl
import com.alravik.android.content.gup.impl.GupBucketImpl
import com.alravik.android.content.gup.impl.GupBucketRequestImpl
import com.alravik.android.content.gup.impl.GupSportsPlusTopicPrefsImpl
import com.alravik.android.content.news.articles.entities.Topic
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.Gup
import com.alravik.android.subscriptions.SubscriptionManager

class SportsPlusGupTopicUtils {

	companion object {
		@JvmStatic
		fun initialized() {
			// The check means repeated calls do not re-notify observers. LiveData.setValue must
			// run on the main thread.
			if (topicPrefsInitializedLiveData.value != true)
				topicPrefsInitializedLiveData.value = true
		}

		@JvmStatic
		var configMap: Map<String, FollowableTopicConfig>? = null

		@JvmStatic
		var pendingTopicId: String? = null

		@JvmStatic
		fun getAllowMap(context: Context): Map<String, FollowableTopicConfig>? =
			configMap ?: run {
				val configs =
					ApplicationConfiguration.getAppConfig(context).followableTopicConfigs

				configMap = mutableMapOf<String, FollowableTopicConfig>().apply {
					configs?.forEach { config ->
						val topicConfigs = config.topics

						if (topicConfigs != null) {
							for (topic in topicConfigs) {
								putNonNull(topic.front, topic)
							}
						} else {
							putNonNull(config.front, config)
						}
					}
				}

				configMap
			}

		private fun <T, V> MutableMap<T, V>.putNonNull(key: T?, value: V) {
			if (key != null)
				put(key, value)
		}

		@JvmStatic
		fun isAllowedToFollow(context: Context, topic: Topic): Boolean =
			when (hasAllowList(context)) {
				false -> true
				else -> getAllowList(context).let { allowList ->
					allowList.isNotEmpty() && allowList.any { config ->
						config.contentTagId == topic.id
					}
				}
			}

		@JvmStatic
		fun isAllowedToFollow(context: Context, topic: GupSportsPlusTopicPrefs): Boolean =
			when (hasAllowList(context)) {
				false -> true
				else -> getAllowList(context).let { allowList ->
					allowList.isNotEmpty() && allowList.any { config ->
						config.contentTagId == topic.contentTagId
					}
				}
			}

		@JvmStatic
		fun getAllowList(context: Context): List<FollowableTopicConfig> {
			val configs =
				ApplicationConfiguration.getAppConfig(context).followableTopicConfigs

			return mutableListOf<FollowableTopicConfig>().also { allowedTopics ->

				configs?.forEach { config ->
					val topics = config.topics

					if (topics != null) {
						allowedTopics.addAll(topics)
					} else {
						allowedTopics.add(config)
					}
				}
			}
		}

		@JvmStatic
		fun hasAllowList(context: Context): Boolean =
			context.resources.getBoolean(R.bool.hasAllowList)

		@JvmStatic
		var currentUserGupTopicPrefs: MutableList<GupSportsPlusTopicPrefs> = mutableListOf()

		@JvmStatic
		var topicPrefsInitializedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

		@JvmStatic
		fun unFollow(topicId: String, context: Context) {
			// Works on a copy, so the shared list is swapped only after the request has been built
			// from the copy.
			val updatedPrefs = currentUserGupTopicPrefs.toMutableList()
			val front = getAllowList(context).firstOrNull {
				it.contentTagId == topicId
			}
			// Prefs are matched by front, not by contentTagId, because stored prefs are keyed by
			// frontId.
			updatedPrefs.removeAll { it.frontId == front?.front }
			val followableTopicsUaid = ApplicationConfiguration.getAppConfig(context).followableTopicsUaid
			val user = SubscriptionManager.getGupUser(context)
			val atyponId = SubscriptionManager.getAtyponid(context)
			val camEid = SubscriptionManager.getCamEid(context)
			Gup.updateGupBucket(
				object : ContentRetrievalListener<Unit> {
					override fun onResponse(data: Unit) {}

					override fun onError(e: Exception) {}
				},
				updatedPrefs.makeRequest(),
				user?.guid,
				SubscriptionManager.getLongLivedSessionKey(context),
				atyponId,
				camEid,
				SubscriptionManager.getAnonymousId(context),
				followableTopicsUaid
			)
			// Assigned without waiting for the request, whose callbacks are empty.
			currentUserGupTopicPrefs = updatedPrefs
		}

		@JvmStatic
		fun follow(topicId: String, context: Context, notificationsOnByDefault: Boolean) {
			// This is the shared list itself, not a copy, so add() changes
			// currentUserGupTopicPrefs directly.
			val updatedPrefs = currentUserGupTopicPrefs
			getAllowList(context).firstOrNull {
				it.contentTagId == topicId
			}?.let { config ->
				if (updatedPrefs.none { it.frontId == config.front }) {
					val configMap = getAllowMap(context)
					updatedPrefs.add(
						GupSportsPlusTopicPrefsImpl().also { prefs ->
							prefs.frontId = config.front.orEmpty()
							prefs.mobilePushNotifications = if (notificationsOnByDefault) 1 else 0
							prefs.desktopPushNotifications = 0
							prefs.acronym = config.acronym.orEmpty()
							prefs.name = config.name.orEmpty()
							prefs.teamId = config.teamId.orEmpty()
							prefs.league = config.league.orEmpty()
							// Resolved through getAllowMap by front. If two configs share a front,
							// the later one's contentTagId is stored.
							prefs.contentTagId = configMap?.get(prefs.frontId)?.contentTagId
						}
					)
					updateGupUserTopicPrefs(context, updatedPrefs)
					currentUserGupTopicPrefs = updatedPrefs
				}
			}
		}

		@JvmStatic
		fun setAlertState(topicId: String, context: Context, isOn: Boolean) {
			val updatedPrefs = currentUserGupTopicPrefs
			getAllowList(context).firstOrNull {
				it.contentTagId == topicId
			}?.let { config ->
				updatedPrefs.firstOrNull {
					it.frontId == config.front
				}?.let { topic ->
					(topic as GupSportsPlusTopicPrefsImpl).mobilePushNotifications = if (isOn) 1 else 0
					updateGupUserTopicPrefs(context, updatedPrefs)
				}
			}
		}

		/**
		 * Sends the complete list as the new bucket contents, using the current user's
		 * identifiers. Errors are ignored.
		 */
		private fun updateGupUserTopicPrefs(
			context: Context,
			prefs: List<GupSportsPlusTopicPrefs>
		) {
			val followableTopicsUaid = ApplicationConfiguration.getAppConfig(context).followableTopicsUaid
			val user = SubscriptionManager.getGupUser(context)
			val atyponId = SubscriptionManager.getAtyponid(context)
			val camEid = SubscriptionManager.getCamEid(context)
			Gup.updateGupBucket(
				object : ContentRetrievalListener<Unit> {
					override fun onResponse(data: Unit) {}

					override fun onError(e: Exception) {}
				},
				prefs.makeRequest(),
				user?.guid,
				SubscriptionManager.getLongLivedSessionKey(context),
				atyponId,
				camEid,
				SubscriptionManager.getAnonymousId(context),
				followableTopicsUaid
			)
		}

		@JvmStatic
		fun updateOrder(sourcePosition: Int, targetPosition: Int, context: Context) {
			val updatedPrefs = currentUserGupTopicPrefs
			// Both positions must be valid indices. The removal happens first, so targetPosition
			// refers to the shortened list. For example, [A,B,C] with 0→2 becomes [B,C] and then
			// [B,C,A].
			val topic = updatedPrefs[sourcePosition]
			updatedPrefs.removeAt(sourcePosition)
			updatedPrefs.add(targetPosition, topic)
			val user = SubscriptionManager.getGupUser(context)
			val atyponId = SubscriptionManager.getAtyponid(context)
			val camEid = SubscriptionManager.getCamEid(context)
			val followableTopicsUaid = ApplicationConfiguration.getAppConfig(context).followableTopicsUaid
			Gup.updateGupBucket(
				object : ContentRetrievalListener<Unit> {
					override fun onResponse(data: Unit) {}

					override fun onError(e: Exception) {}
				},
				updatedPrefs.makeRequest(),
				user?.guid,
				SubscriptionManager.getLongLivedSessionKey(context),
				atyponId,
				camEid,
				SubscriptionManager.getAnonymousId(context),
				followableTopicsUaid
			)
			currentUserGupTopicPrefs = updatedPrefs
		}

		/**
		 * Wraps the whole list as the sptPrefs of a single bucket, so every write replaces the
		 * full set.
		 */
		private fun List<GupSportsPlusTopicPrefs>.makeRequest() =
			GupBucketRequestImpl(
				GupBucketImpl(
					GupBucketAttributesImpl(sptPrefs = this)
				)
			)

		@JvmStatic
		fun resetCurrentUserGupTopicPrefs(context: Context, data: GupBucketResponse?) {
			// A null anywhere along the response path gives an empty list, which is also how
			// signed-out state is applied.
			currentUserGupTopicPrefs =
				data?.response?.attributes?.sptPrefs?.toMutableList() ?: mutableListOf()
			// Fills in contentTagId from config by front. It also fills display fields only where
			// the server value is empty, so non-empty stored values are kept. Entries that are not
			// Impl get only contentTagId.
			getAllowMap(context)?.let { configMap ->
				currentUserGupTopicPrefs.forEach { userPrefs ->
					configMap[userPrefs.frontId]?.let { topic ->
						userPrefs.contentTagId = topic.contentTagId
						(userPrefs as? GupSportsPlusTopicPrefsImpl)?.let { prefs ->
							if (prefs.acronym.isEmpty())
								topic.acronym?.let { prefs.acronym = it }
							if (prefs.name.isEmpty())
								topic.name?.let { prefs.name = it }
							if (prefs.teamId.isEmpty())
								topic.teamId?.let { prefs.teamId = it }
							if (prefs.league.isEmpty())
								topic.league?.let { prefs.league = it }
						}
					}
				}
			}
			// Local follows are reconciled before initialized(), so observers of the flag see
			// synced local state.
			updatePushAlerts(context)
			initialized()
		}

		// Followed status is 2 when push notifications are on and 0 when they are off
		private fun updatePushAlerts(context: Context) {
			val userPrefs = currentUserGupTopicPrefs
			val localTopics = PreferencesManager.getFollowedTopicsList(context)!!

			localTopics.filter { localTopic ->
				userPrefs.none { userPref -> localTopic.id == userPref.contentTagId }
			}.forEach { topic ->
				PreferencesManager.removeFollowedTopic(context, topic.id)
				AlertsHelper.toggleFollowTopic(topic, false, context)
			}

			userPrefs.filter { userPref ->
				localTopics.none { localTopic -> localTopic.id == userPref.contentTagId }
			}.forEach { topic ->
				val status = if (topic.mobilePushNotifications == 1) 2 else 0
				PreferencesManager.addFollowedTopic(
					context,
					topic.contentTagId,
					topic.name,
					status
				)
				FollowedTopicUtil.findTopicById(context, topic.contentTagId)
					?.let {
						AlertsHelper.toggleFollowTopic(it, topic.mobilePushNotifications != 0, context)
					}
			}

			userPrefs.filter { userPref ->
				localTopics.any { localTopic ->
					localTopic.id == userPref.contentTagId &&
						localTopic.followedStatus.statusDiffers(userPref.mobilePushNotifications)
				}
			}.forEach { topic ->
				val newStatus = if (topic.mobilePushNotifications == 1) 2 else 0
				PreferencesManager.editFollowedTopicStatus(
					context,
					topic.contentTagId,
					newStatus
				)
				FollowedTopicUtil.findTopicById(context, topic.contentTagId)
					?.let {
						AlertsHelper.toggleFollowTopic(it, topic.mobilePushNotifications != 0, context)
					}
			}
		}

		/**
		 * With push 1, only status 2 matches; with push 0, only status 0 matches. For example,
		 * push 1 with status 0 gives true. Push values other than 0 and 1 never differ.
		 */
		private fun Int.statusDiffers(mobilePushNotifications: Int) =
			(mobilePushNotifications == 1 && this != 2) ||
				(mobilePushNotifications == 0 && this != 0)

		@JvmStatic
		@JvmOverloads
		fun syncSportsplusGupAlerts(
			context: Context,
			listener: GupTopicsStatusListener? = null
		) {
			// With no user, prefs are cleared, local follows are removed, and the listener still
			// gets onSuccess.
			val user = SubscriptionManager.getGupUser(context)

			if (user != null) {
				val atyponId: String? = SubscriptionManager.getAtyponid(context)
				val camEid = SubscriptionManager.getCamEid(context)

				Gup.getUserTopicPreferences(
					object : ContentRetrievalListener<GupBucketResponse> {
						override fun onResponse(data: GupBucketResponse) {
							resetCurrentUserGupTopicPrefs(context, data)
							listener?.onSuccess()
						}

						// Still marks initialization done so waiters are released. The previous
						// list stays unchanged.
						override fun onError(e: Exception) {
							initialized()
							listener?.onFailure()
						}
					},
					user.guid,
					SubscriptionManager.getLongLivedSessionKey(context),
					atyponId,
					camEid,
					SubscriptionManager.getAnonymousId(context),
					ApplicationConfiguration.getAppConfig(context).followableTopicsUaid
				)
			} else {
				resetCurrentUserGupTopicPrefs(context, null)
				listener?.onSuccess()
			}
		}

		@JvmStatic
		fun initGupAlertsSync(context: Context) {
			// Runs only when the resource flag is on. observeForever has no lifecycle, so each
			// change re-syncs on true and clears prefs on false or null.
			if (context.resources.getBoolean(R.bool.gup_alerts_enabled))
				SubscriptionManager.hasGupUserLiveData.observeForever { isSubscribed ->
					when (isSubscribed) {
						true -> {
							syncSportsplusGupAlerts(context)
						}
						else -> {
							resetCurrentUserGupTopicPrefs(context, null)
						}
					}
				}
		}
	}

	/**
	 * Reports the outcome of syncSportsplusGupAlerts. A missing user counts as success.
	 */
	interface GupTopicsStatusListener {
		fun onSuccess()
		fun onFailure()
	}
}
