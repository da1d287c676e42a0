/*
 * Decides which personalized modules a front shows, using the app config, reading history stored
 * in Realm, followed topics from preferences and the last known location.
 * getCurrentPersonalizedModules opens Realm, finds the current session id and walks the configured
 * modules in order. It calls getActiveModule for each enabled one until max modules are collected.
 * getActiveModule returns a cached config from the repository when there is one; otherwise it
 * builds one by module type, using getBecauseYouReadTopic for history-based topics and
 * getNearbyLocalProperties for location. Configs built on its shared final path are saved back to
 * the repository under the front's name, and Realm file errors delete the database.
 */
package com.alravik.android.news.features.front.modules.personalization

import android.content.Context
import android.location.Location

import com.alravik.android.configuration.entities.LocalProperty
import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.configuration.entities.PersonalizedModuleConfig
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.defaultContentTypes
import com.alravik.android.content.news.articles.defaultSiteCode
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.euclid_repository.tracking.models.PageView
import com.alravik.android.euclid_repository.tracking.models.PerSessionTracking
import com.alravik.android.euclid_repository.tracking.models.Session
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.R
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RecommendationsApis
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.utils.NavigationTransformer
import com.google.android.gms.common.util.CollectionUtils

import io.realm.Realm
import io.realm.exceptions.RealmFileException

import java.util.Calendar

const val RETRY_DELAY_MS = 300L

/**
 * Used as the search age filter for the YOUR_TOPICS module; with 30 it becomes "30d".
 */
const val YOUR_TOPICS_MAX_AGE = 30
const val YOUR_TOPICS_AGE_FILTER = "${YOUR_TOPICS_MAX_AGE}d"

/**
 * Bundles need at least two followed topics, so 0 or 1 gives false and 2 gives true.
 */
fun shouldShowTopicBundles(followedCount: Int): Boolean {
	return followedCount > 1
}

/**
 * A positive maxModuleCount caps the bundles, and zero or negative falls back to the followed
 * count: (5, 3) gives 3, (5, 0) gives 5.
 */
fun maxTopicBundles(followedCount: Int, maxModuleCount: Int): Int {
	return if (maxModuleCount > 0) maxModuleCount else followedCount
}

/**
 * Content without a modified date never counts as old, and Calendar.before returns false for a
 * null maxAgeDate, so a null cutoff also never marks content old.
 */
fun isOldContent(content: Content, maxAgeDate: Calendar?): Boolean {
	return content.dateModified.let { it != null && it.before(maxAgeDate) }
}

/**
 * Both results are fixed, and the context argument is not read.
 */
fun isAdFreeInlineModuleActive(context: Context): Boolean = false

fun isEnhancedFeedbackInline(context: Context): Boolean = true

/**
 * Takes the id of the last element of the unsorted Session query and converts it to Int. If there
 * are no sessions the result is 0. A RealmFileException deletes the Realm database and also yields
 * 0.
 */
fun getCurrentSessionId(realm: Realm) =  try {
	realm.where(Session::class.java).findAll().run {
		takeIf {!isNullOrEmpty() }?.let { it[it.size-1] }?.id?.toInt() ?: 0
	}
} catch(e: RealmFileException) {
	RealmDb.deleteRealm()
	0
}

fun getCurrentPersonalizedModules(
	context: Context,
	navModule: NavModule,
	max: Int,
	personalizeModuleConfigRepository: PersonalizeModuleConfigRepository
) : List<PersonalizeModuleConfig> {

	val activeModules = mutableListOf<PersonalizeModuleConfig>()

	// A non-positive max returns the empty list without opening Realm.
	if (max <= 0) return activeModules

	try {
		// use closes the Realm instance when the block ends, including the early exit through
		// return@use.
		Realm.getDefaultInstance().use { realm ->
			val sessionId = getCurrentSessionId(realm)

			// Config order sets priority, because earlier active modules fill the max slots first.
			// Disabled configs are skipped without calling getActiveModule.
			ApplicationConfiguration.getAppConfig(context).personalizedModuleConfigs.forEach { config ->

				val active = if (config.enabled) getActiveModule(context, navModule, realm, sessionId, config, personalizeModuleConfigRepository) else null
				if (active != null) activeModules.add(active)
				// Stops evaluating further configs once the cap is reached; with max = 2, the loop
				// stops right after the second active module.
				if(activeModules.size >= max) return@use

			}
		}
	} catch(e: RealmFileException) {
		// The database is deleted, and any modules collected before the failure are still returned
		// below.
		RealmDb.deleteRealm()
	} catch(e: IllegalStateException) {
		// Realm is not available; return what was collected so far
	}

	return activeModules
}

fun getActiveModule(
	context: Context,
	navModule: NavModule,
	realm: Realm,
	currentSessionId: Int,
	moduleConfig: PersonalizedModuleConfig,
	personalizeModuleConfigRepository: PersonalizeModuleConfigRepository
): PersonalizeModuleConfig? {

	// AD_FREE_INLINE modules are never produced. A null frontRestriction allows every front;
	// otherwise the front's name must be listed.
	if (moduleConfig.type == PersonalizeModuleType.AD_FREE_INLINE) return null
	if(moduleConfig.frontRestriction.let{ it!=null && !it.contains(navModule.name)}) return null

	val pc = if (moduleConfig.enabled) {
		// moduleId starts as the analytics tag and may be renamed in the default branch. A cached
		// config is looked up by front name, type and analytics tag, and is returned before any
		// Realm query runs.
		var moduleId = moduleConfig.analyticsTag
		// Try to get the cached config from the repository
		// If it exists, return it
		personalizeModuleConfigRepository.getConfig(navModule.name, moduleConfig.type, moduleConfig.analyticsTag)?.let { return it }

		// These values are filled per type. The final builder needs active to be true and either a
		// deep link, or both a search template and search parameters.
		val active: Boolean
		var deepLink: String? = null
		var pvTag: String? = null
		var contentSearch: SearchParameters? = null
		var nav: NavModule? = null
		var followedTopic: FollowedTopic? = null

		when (moduleConfig.type) {
			PersonalizeModuleType.BECAUSE_YOU_READ -> {
				// Active only when a history topic is found and remote config is not showing the
				// Recommended-for-you module. The search then asks for 20 text items tagged with
				// that topic.
				followedTopic = getBecauseYouReadTopic(context, realm, currentSessionId, moduleConfig)

				if ((followedTopic!=null)&& !RemoteConfig.showRecommendedForYouModule) {
					pvTag = "asset_by_tag_id"
					val contentType = Content.ContentType.TEXT.canonicalName
					contentSearch = SearchParameters(contentType, tagIds = mutableListOf(followedTopic?.id ?: ""), numberOfResults = 20, siteCode = defaultSiteCode)
					active = true
				} else active = false
			}
			PersonalizeModuleType.NEWS_NEAR_YOU -> {
				// enabled is already known to be true here, so nearby properties are always looked
				// up.
				val nearByProps = if(moduleConfig.enabled) getNearbyLocalProperties(context) else emptyList<LocalProperty>()
				pvTag = "asset_recent_by_site"
				val contentType = Content.ContentType.TEXT.canonicalName
				nav = null

				val siteCodes = nearByProps.map { it.siteCode }
				contentSearch = SearchParameters(contentType, numberOfResults = 20, siteCodes = siteCodes)
				// The For You front shows this module even when no nearby site was found, in which
				// case siteCodes is empty.
				active = FrontUtilities.isForYouFront(navModule) || nearByProps.isNotEmpty()

			}
			PersonalizeModuleType.RECOMMENDED_FOR_YOU -> {

				// Returns directly, so these configs skip the repository save at the end. Each
				// recommendation source gets its own analytics tag.
				return when (RemoteConfig.recommendationsApiSource) {
					RecommendationsApis.PARSE_LY -> {
						PersonalizeModuleConfig(
							type = PersonalizeModuleType.RECOMMENDED_FOR_YOU,
							title = moduleConfig.title,
							url = null,
							analyticsTag = "morestoriesabout-parsely",
							topic = null,
							multiTopic = moduleConfig.multiTopic,
							searchTemplate = null,
							searchParameters = null,
							contentType = moduleConfig.contentType,
							count = moduleConfig.count,
							fallbackTopics = moduleConfig.fallbackTopics,
							sectionLink = null,
							numberedCards = false,
							premiumOnly = moduleConfig.premiumOnly
						)
					}
					RecommendationsApis.GOOGLE_REC_AI -> {
						PersonalizeModuleConfig(
							type = PersonalizeModuleType.RECOMMENDED_FOR_YOU,
							title = moduleConfig.title,
							url = null,
							analyticsTag = "morestoriesabout-grecai",
							topic = null,
							multiTopic = moduleConfig.multiTopic,
							searchTemplate = null,
							searchParameters = null,
							contentType = moduleConfig.contentType,
							count = moduleConfig.count,
							fallbackTopics = moduleConfig.fallbackTopics,
							sectionLink = null,
							numberedCards = false,
							premiumOnly = moduleConfig.premiumOnly
						)
					}
					else -> {
						// With no history topic the tag id is an empty string, and the search
						// still asks for 5 text items.
						val recommendedTopic = getBecauseYouReadTopic(context, realm, currentSessionId, moduleConfig)
						val tagId = recommendedTopic?.id ?: ""
						val contentType = Content.ContentType.TEXT.canonicalName
						val search = SearchParameters(contentType, tagIds = CollectionUtils.listOf(tagId), numberOfResults = 5, siteCode = defaultSiteCode)
						PersonalizeModuleConfig(
							type = PersonalizeModuleType.RECOMMENDED_FOR_YOU,
							title = moduleConfig.title,
							url = null,
							analyticsTag = "morestoriesabout",
							topic = null,
							multiTopic = moduleConfig.multiTopic,
							searchTemplate = "asset_by_tag_id",
							searchParameters = search,
							contentType = moduleConfig.contentType,
							count = moduleConfig.count,
							fallbackTopics = moduleConfig.fallbackTopics,
							sectionLink = null,
							numberedCards = false,
							premiumOnly = moduleConfig.premiumOnly
						)
					}
				}
			}
			PersonalizeModuleType.SPORTSPLUS_HEADLINES -> {
				// Returns directly without saving to the repository, keeping the configured
				// analytics tag.
				return PersonalizeModuleConfig(
					type = PersonalizeModuleType.SPORTSPLUS_HEADLINES,
					title = moduleConfig.title,
					url = null,
					analyticsTag = moduleId,
					topic = null,
					multiTopic = moduleConfig.multiTopic,
					searchTemplate = null,
					searchParameters = null,
					contentType = moduleConfig.contentType,
					count = moduleConfig.count,
					fallbackTopics = moduleConfig.fallbackTopics,
					sectionLink = null,
					numberedCards = false
				)
			}
			PersonalizeModuleType.YOUR_TOPICS -> {
				val fs = PreferencesManager.getFollowedTopicsList(context)
				val list = fs.map { it.id }

				val contentTypes = defaultContentTypes
				// Falls back to 40 results when the app config is null. The module is active even
				// if no topics are followed and tagIds is empty.
				val numberOfResults = ApplicationConfiguration.getAppConfig(context)?.numFollowTopicResultsToDisplay ?: 40
				val tagIds = list
				val siteCodes = CollectionUtils.listOf(defaultSiteCode)
				val age = YOUR_TOPICS_AGE_FILTER

				contentSearch = SearchParameters(
					contentTypes = contentTypes,
					tagIds = tagIds,
					numberOfResults = numberOfResults,
					siteCodes = siteCodes,
					age = age,
				)
				pvTag = "asset_by_tag_id"

				active = true
			}
			else -> {
				// Special case for Popular Trending
				if (moduleConfig.type == PersonalizeModuleType.POPULAR_CONTENT && moduleConfig.contentType == Content.ContentType.TEXT) {
					// Text POPULAR_CONTENT modules are reported under the "Trending" analytics
					// tag.
					moduleId = "Trending"
				}

				// Determine nav type from content type config
				val navType = when (moduleConfig.contentType) {
					Content.ContentType.PHOTOS -> NavModule.NavType.GALLERY
					Content.ContentType.VIDEO -> NavModule.NavType.VIDEO
					else -> NavModule.NavType.POPULAR
				}

				// Get module from nav config
				nav = NewsContent
					.getNavigation(
						context,
						R.raw.nav_config,
						NavigationTransformer()
					).getFirstModuleOfType(navType)

				// Without a matching nav module the module is inactive.
				if (nav != null) {
					val pageViewType = moduleConfig.pageViewType

					val itemViewed: Boolean = if (pageViewType != null) {
						// Counts consumed page views of the configured type from currentSessionId
						// minus sessionCount up to the current session, with both ends included.
						// For example, current 10 and sessionCount 3 covers sessions 7 to 10, and
						// the module needs at least count views.
						realm.where(PageView::class.java).between("session", (currentSessionId - moduleConfig.sessionCount), currentSessionId)
							.equalTo("contentType", pageViewType)
							.equalTo("consumed", true).count() >= moduleConfig.count

					} else {
						false
					}

					// When a per-session attribute is configured, the sum of that field over the
					// same session window replaces the page-view check.
					val tracking = moduleConfig.perSessionAttribute !== null

					val viewedEnough = if (tracking) {
						realm.where(PerSessionTracking::class.java).between("session", currentSessionId - moduleConfig.sessionCount, currentSessionId)
							.sum(moduleConfig.perSessionAttribute!!).toInt() >= moduleConfig.count
					}
					else {
						itemViewed
					}

					if (moduleConfig.contentType == Content.ContentType.VIDEO) {
						PreferencesManager.getPersonalizeVideo(context)
					}

					if (moduleConfig.contentType == Content.ContentType.PHOTOS) {
						PreferencesManager.getPersonalizePhoto(context)
					}

					// An empty but non-null deep link is enough to pass the final check without a
					// search template.
					deepLink = ""
					// The For You front always shows these modules
					active = FrontUtilities.isForYouFront(navModule) || viewedEnough

				} else active = false
			}
		}

		// && binds tighter than ||, so this reads as deepLink != null || (pvTag != null &&
		// contentSearch != null). The built config carries no count or fallback topics.
		if (active && (deepLink != null || pvTag != null && contentSearch != null)) {
			PersonalizeModuleConfig(
				type = moduleConfig.type,
				title = moduleConfig.title,
				url = deepLink,
				analyticsTag = moduleId,
				topic = followedTopic,
				multiTopic = moduleConfig.multiTopic,
				searchTemplate = pvTag,
				searchParameters = contentSearch,
				contentType = moduleConfig.contentType,
				count = null,
				fallbackTopics = null,
				sectionLink = moduleConfig.sectionLink,
				numberedCards = moduleConfig.numberedCards,
				premiumOnly = moduleConfig.premiumOnly,
				viewAllFront = nav,
			)
		} else null
	} else null

	// Only configs built on this final path are cached for the front.
	if (pc!=null) personalizeModuleConfigRepository.saveConfig(navModule.name, pc)
	return pc
}

/**
 * Returns the most-read tag among consumed page views of the configured type in the session
 * window, excluding followed topics, or null if it has fewer than count views.
 */
fun getBecauseYouReadTopic(context: Context, realm: Realm, currentSessionId: Int, moduleConfig: PersonalizedModuleConfig): FollowedTopic? {
	val pageViews = realm.where(PageView::class.java).between("session", currentSessionId - moduleConfig.sessionCount, currentSessionId)
		.equalTo("contentType", moduleConfig.pageViewType)
		.equalTo("consumed", true).findAll()

	// Reduces the views to one row per primary tag. Each followed topic then filters its tag out
	// in turn.
	var list = pageViews.where().distinct("primaryTagId").findAll()

	// Remove followed tags

	val topics = PreferencesManager.getFollowedTopicsList(context)

	topics.forEach { topic -> list = list.where().notEqualTo("primaryTagId", topic.id).findAll() }

	var count: Int = 0
	var mostReadTopic: FollowedTopic? = null

	// Pick the tag with the most page views
	list.forEach {

		// Counts views per tag, and only a strictly higher count replaces the pick, so ties keep
		// the earlier tag. For example, A=3 and B=5 pick B; with moduleConfig.count 4, B is
		// returned, and with 6, null is returned.
		if (pageViews.where().equalTo("primaryTagId", it.primaryTagId).findAll().size > count) {
			count = pageViews.where().equalTo("primaryTagId", it.primaryTagId).findAll().size

			mostReadTopic = FollowedTopic(
				it.primaryTagId.orEmpty(),
				it.primaryTagName.orEmpty(),
				0
			)
		}
	}

	PreferencesManager.getPersonalizeText(context)

	return if (count >= moduleConfig.count) mostReadTopic else null
}

/**
 * Picks sites near the last known location that are neither already selected nor the app's own
 * site.
 */
fun getNearbyLocalProperties(context: Context): List<LocalProperty> {
	val nearbyLocalProperties = mutableListOf<LocalProperty>()
	val localPropsConfig = LocalPropertiesConfiguration.getLocalPropsConfig(context)
	val appConfig = ApplicationConfiguration.getAppConfig(context)
	val location = Location("")
	//Location of the site being examined
	val nearbyLocation = Location("")

	val latLongArray = PreferencesManager.getLastKnownLatLongDecoded(context)
	val localSites = PreferencesManager.getSelectedPublicationsList(context)
	val siteCode = ApplicationConfiguration.getAppConfig(context.applicationContext).siteCode

	// Without a two-element latitude/longitude array the result is empty.
	if (latLongArray != null && latLongArray.size == 2) {
		location.latitude = latLongArray[0]
		location.longitude = latLongArray[1]

		//The maximum radius, converted from miles to meters, within which sites are considered at all
		val maxLocalContentRadius = (appConfig.maxLocalContentRadius * 1609.344).toDouble()

		//The radius, converted from miles to meters, within which a site counts as nearby
		val localContentRadius = (appConfig.localContentRadius * 1609.344).toDouble()

		//The largest weighted influence found so far
		var maxInfluence: Float = Float.MIN_VALUE

		//This will make sure than once we have found a site within the nearby radius we don't change
		var nearIsSet = false
		// Sites with a zero latitude or longitude are skipped, as are sites beyond the maximum
		// radius, already selected, equal to the current site code, or without a configured local
		// property.
		localPropsConfig.localProperties.forEach { localProp ->
			//Make sure the lat and long fields are correctly populated
			if (localProp.latitude != 0.0 && localProp.longitude != 0.0) {

				nearbyLocation.latitude = localProp.latitude
				nearbyLocation.longitude = localProp.longitude

				//The distance in meters between the user and the site we are examining
				val distance = location.distanceTo(nearbyLocation).toDouble()

				//If the site isn't within the maximum radius we don't care about it
				if (distance <= maxLocalContentRadius) {

					//if the site is not already selected
					if (!localSites.any { it.equals(localProp.siteCode, ignoreCase = true) }) {

						// if the site isn't the current site
						if (!siteCode.equals(localProp.siteCode, ignoreCase = true)) {

							// Skip sites without a configured local property
							val localProductTmp = localPropsConfig.getLocalPropertyBySiteCode(localProp.siteCode)
							if (localProductTmp != null) {

								//if the site is nearby we always show it's content
								if (distance < localContentRadius) {

									//if no products are nearby we need to clear out the contenders and then set the current site as the only nearby product
									if (!nearIsSet) {
										//clear the set of products
										nearbyLocalProperties.clear()
										// The first site inside the near radius clears any
										// weighted pick. From then on every near site is added and
										// farther sites are ignored.
										nearIsSet = true
									}
									nearbyLocalProperties.add(localProp)
								} else {
									//if there aren't any nearby products, pick the site with the most weighted influence
									if (!nearIsSet) {
										val distantFactor = maxLocalContentRadius - distance
										// Weight grows with closeness and influence. With a
										// 10-mile maximum radius (16093.44 m), a distance of
										// 6093.44 m and influence 2, the factor is 10000 and the
										// weight is 20000.
										val potentialWeight = distantFactor * localProp.influence

										//if this site is a strong contender
										if (potentialWeight > maxInfluence && localProp.reach > 2) {
											// Float.MIN_VALUE is the smallest positive float, so a
											// weight must be positive to win, and the site's reach
											// must be above 2. The list then holds only the
											// current best site.
											maxInfluence = (distantFactor * localProp.influence).toFloat()
											//if this isn't the first time around, clear the old best choice
											nearbyLocalProperties.clear()
											nearbyLocalProperties.add(localProp)
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	// The result holds every near site, or at most one weighted pick, or nothing.
	return nearbyLocalProperties
}
