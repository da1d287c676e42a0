/*
 * Declares the read-only contract for this application's settings: feature flags, hosts and URLs,
 * counts and limits, and typed configuration blocks, all read through one interface. Most members
 * are vals. A few are functions, several of them taking a Context, so an implementation can base
 * those answers on the caller's context instead of fixed values. Nullable types mark settings an
 * implementation may leave unset, such as the firefly identifiers, the purchasable SKU and the
 * sign-in prompt config. Front configurations come from an adaptive map, by a wide-screen Boolean,
 * or by column count.
 */
package com.alravik.android.configuration

import android.content.Context

import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.configuration.entities.AdFreePromptConfig
import com.alravik.android.configuration.entities.AdditionalTopicsContentConfig
import com.alravik.android.configuration.entities.Ads
import com.alravik.android.configuration.entities.AlertTag
import com.alravik.android.configuration.entities.AppLinksConfig
import com.alravik.android.configuration.entities.AppReviewConfig
import com.alravik.android.configuration.entities.AutoFragmentConfig
import com.alravik.android.configuration.entities.CatchUpEntertainmentConfig
import com.alravik.android.configuration.entities.ChannelSuggestConfig
import com.alravik.android.configuration.entities.ContentApiFeatures
import com.alravik.android.configuration.entities.ContinuousLoadMoreConfig
import com.alravik.android.configuration.entities.DynamicTabsConfig
import com.alravik.android.configuration.entities.EnhancedFeedbackConfig
import com.alravik.android.configuration.entities.Environment
import com.alravik.android.configuration.entities.ExclusiveContent
import com.alravik.android.configuration.entities.FeedRecAiConfig
import com.alravik.android.configuration.entities.FireflyConfig
import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.configuration.entities.ForceUpgradeConfig
import com.alravik.android.configuration.entities.FrontAutoRefreshConfig
import com.alravik.android.configuration.entities.FrontConfig
import com.alravik.android.configuration.entities.ListicleConfig
import com.alravik.android.configuration.entities.LiveCoverage
import com.alravik.android.configuration.entities.LocalContentMatchConfig
import com.alravik.android.configuration.entities.Location
import com.alravik.android.configuration.entities.MoreLikeThisRecAIConfig
import com.alravik.android.configuration.entities.NavigationRibbonConfig
import com.alravik.android.configuration.entities.NewsSegment
import com.alravik.android.configuration.entities.PersonalizedModuleConfig
import com.alravik.android.configuration.entities.PremiumContinuousLoadMoreConfig
import com.alravik.android.configuration.entities.SearchConfig
import com.alravik.android.configuration.entities.SignInPromptConfig
import com.alravik.android.configuration.entities.SuggestedTopicsConfig
import com.alravik.android.configuration.entities.TaboolaFrontsConfig
import com.alravik.android.configuration.impl.DefaultHomeOption
import com.alravik.android.configuration.impl.EEditionConfig
import com.alravik.android.configuration.impl.LargerUiCard
import com.alravik.android.configuration.impl.NewsLetterConfig
import com.alravik.android.configuration.impl.StoryHighlightsConfig
import com.alravik.android.content.news.articles.entities.Classification
import com.alravik.android.content.news.articles.entities.LocalPublications
import com.alravik.android.news.core.entities.content.fronts.Front
import com.alravik.android.news.entities.ArticlePlusConfig

/** Configuration specific to this application. Feature flags go here. */
interface IApplicationConfiguration {
    /**
     * A list, so it keeps the order an implementation supplies; nothing here excludes an empty
     * list or repeated options.
     */
    val homeScreenOptions: List<DefaultHomeOption>
    val homeScreenShortcutsEnabled: Boolean
    val siteCode: String
    val marketName: String
    val website: String
    /**
     * Keyed by environment type, so each type maps to at most one Environment; getEnvironment
     * takes the same key type and returns a non-null Environment, so an implementation must choose
     * what happens for a type absent from this map.
     */
    val environments: Map<Environment.EnvironmentType, Environment>
    // client page front configs
    val frontConfigsAdaptive: Map<String, FrontConfig>
    val hostname: String
    val hostsRequiringExternalLaunch: List<String>
    /**
     * Separate from isHideAdsEnabled and adPassEnabled; each is read on its own and the interface
     * ties none of them together.
     */
    val isAdFreeEnabled: Boolean
    val isFireflyConfigured: Boolean
    // the content-access gateway's settings in the "firefly" block, and the first purchasable access SKU
    val fireflyMarketId: String?
    val fireflyPublicationCode: String?
    val fireflyUnitNumber: String?
    val iabPurchaseTrackingApiCallsEnabled: Boolean
    /**
     * Nullable even though iabPurchaseTrackingApiCallsEnabled is a plain Boolean, so callers that
     * see the flag set still have to handle a missing URL.
     */
    val iabPurchaseTrackingApiUrl: String?
    val purchaseableSku: String?
    val isGoogleAnalyticsEnabled: Boolean
    val isHideAdsEnabled: Boolean
    val isBcTileEnabled: Boolean
    val isEnhancedUserFeedbackEnabled: Boolean
    val isInlineGalleryEnabled: Boolean
    val isNightModeEnabled: Boolean
    val isHideLocalSectionEnabled: Boolean
    val enhancedFeedbackConfig: EnhancedFeedbackConfig
    val continuousLoadMoreConfig: ContinuousLoadMoreConfig
    val premiumContinuousLoadMoreConfig: PremiumContinuousLoadMoreConfig
    val isReviewedButtonsEnabled: Boolean
    val isParselyEnabled: Boolean
    val isOpinionLabelingEnabled: Boolean
    val isForSubscribersHatEnabled: Boolean
    val isOneTrustEnabled: Boolean
    val isMParticleenabled: Boolean
    val mparticleInProduction: Boolean
    /**
     * Plain string-to-string map; neither keys nor values carry a declared format here, so their
     * meaning rests with the callers that read them.
     */
    val adjustTokens: Map<String, String>
    val alertTags: Map<String, AlertTag>
    val targetingTemplates: Map<String, String>
    val faqUrl: String
    val feedbackUrl: String
    val isSubscribeMenuButtonEnabled: Boolean
    val newsLetterConfigs: List<NewsLetterConfig>
    val newsLetterListCode: String
    val isEventShareEnabled: Boolean
    val appLinks: List<AppLinksConfig>
    val commentSite: String
    val taboolaSstsBlocklist: List<Classification>
    val isHearStoryEnabled: Boolean
    val isHearStoryPremiumOnlyEnabled: Boolean
    val gupBucketsUaid: String
    val gupSyncEnabled: Boolean
    val navigationRibbon: NavigationRibbonConfig
    val dynamicTabsConfig: DynamicTabsConfig
    val premiumRecirculationModuleEnabled: Boolean
    val relatedVideoEnabled: Boolean
    val articlePlusConfig: ArticlePlusConfig
    val contributorPhotoEnabled: Boolean
    val ageBlockerText: String
    val ageBlockerTermsAndPrivacyText: String
    val relatedVideoUrlBase: String
    val nextVideoCountdownDuration: Int
    val locations: List<Location>
    val numRecentSectionsToRemember: Int
    val segmentPriority: List<NewsSegment>
    val exclusiveContent: ExclusiveContent
    val forYouFront: Front
    val followableTopicsUaid: String
    val followableTopicConfigs: List<FollowableTopicConfig>
    val isFollowTopicsEnabled: Boolean
    val followTopicsAdInterval: Int
    val checkTopicsContentPeriod: Int
    val numFollowTopicResultsToDisplay: Int
    val articlesBeforeFollowTopicPrompt: Int
    val sessionPeriodForTopicsCoachMark: Int
    val featuredTopicArticleModuleSize: Int
    val largerUiCard: LargerUiCard
    val numPersonalizedModuleResultsToDisplayInArticlePager: Int
    val additionalTopicsContentConfig: AdditionalTopicsContentConfig
    /**
     * defaultPublicationsLimit and expandedPublicationsLimit are independent Ints; any ordering
     * between them is left to the implementation.
     */
    val defaultPublicationsLimit: Int
    val expandedPublicationsLimit: Int
    val localPublications: LocalPublications
    val isFeaturedTopicTabEnabled: Boolean
    val catchUpEntertainment: CatchUpEntertainmentConfig
    /**
     * Typed as the companion object of EEditionConfig, not as an instance, so an implementation
     * can only return that one object.
     */
    val eNewspaperConfig: EEditionConfig.Companion
    val relatedArticlesEnabled: Boolean
    /**
     * A Double, so the eligibility period can hold fractional days such as 1.5.
     */
    val winbackEligibilityDays: Double
    val localContentRadius: Int
    val maxLocalContentRadius: Int
    val obitsNavModuleName: String
    val adConfiguration: AdConfiguration
    val searchConfig: SearchConfig
    val frontAutoRefreshConfig: FrontAutoRefreshConfig
    /**
     * A list of product identifiers, kept apart from the single nullable purchaseableSku; the two
     * are separate members.
     */
    val playInAppPurchaseProducts: List<String>
    val liveCoverage: LiveCoverage
    val publicationName: String
    val personalizedModuleConfigs: List<PersonalizedModuleConfig>
    /**
     * A function rather than a val, so an implementation may compute the period on each call; Long
     * leaves room for periods beyond the millisecond range of an Int, about 24.8 days.
     */
    fun getautoNavUserHomeInactivityPeriodInMillis(): Long
    val autoFragmentConfig: AutoFragmentConfig
    val storyHighlightsConfig: StoryHighlightsConfig
    val contentApiUrlPattern: String
    val contentApiFeatures: ContentApiFeatures
    val listicleConfig: ListicleConfig
    val isAtomsEnabled: Boolean
    val suggestedTopicsConfig: SuggestedTopicsConfig
    val channelSuggestConfig: ChannelSuggestConfig
    val appReviewConfig: AppReviewConfig
    val isFeaturedTopicArticleModuleEnabled: Boolean
    val ads: Ads
    val fireFlyConfig: FireflyConfig
    val newsletterBusinessUnitCode: String
    val newsletterWebLandingPageUrl: String
    val newsletterEnabled: Boolean
    val forceUpdateConfig: ForceUpgradeConfig
    /**
     * Paired by name with searchSiteCodes but declared as a function, so its answer may be
     * computed on each call.
     */
    fun includeAdditionalSiteCodes(): Boolean
    val searchSiteCodes: List<String>
    val feedRecAiConfig: FeedRecAiConfig
    val recAiBaseUrl: String
    /**
     * Minutes as an Int; a caller converting to milliseconds multiplies by 60,000, so 15 becomes
     * 900,000.
     */
    val appConfigRefreshTimeInMin : Int
    val localContentMatchConfig: LocalContentMatchConfig
    val moreLikeThisRecAIConfig: MoreLikeThisRecAIConfig
    val allowViewCommentsUnregistered: Boolean
    val adPassEnabled: Boolean

    /**
     * Taboola fronts configuration.
     */
    val taboolaFrontsConfig: TaboolaFrontsConfig

    /**
     * Tool tip text to be used when saving an article without registration
     */
    fun getSavedRegistrationTooltipText(context: Context): String

    val adFreePromptConfig: AdFreePromptConfig

    /**
     * Unlike adFreePromptConfig, this may return null, so callers must handle the case where no
     * sign-in prompt is configured.
     */
    fun getSignInPromptConfig(): SignInPromptConfig?

    fun isAdjustEnabled(context: Context): Boolean

    /**
     * Takes a Context, so the answer can differ between contexts instead of being one fixed flag
     * like the vals above.
     */
    fun isKruxEnabled(context: Context): Boolean

    fun isTaboolaArticleRecommendationsEnabled(context: Context): Boolean

    fun getEnvironment(type: Environment.EnvironmentType): Environment

    /**
     * Maps a document id to a URL string, and the return type is non-null for every id.
     */
    fun getDocumentUrl(id: String): String

    /**
     * Picks a front-config map with one Boolean, while getFrontConfigsByColumnCount picks by
     * column count; both return maps keyed by string, like frontConfigsAdaptive.
     */
    fun getFrontConfigsByScreen(shouldUseWideConfig: Boolean): Map<String, FrontConfig>

    fun getFrontConfigsByColumnCount(columnCount: Int): Map<String, FrontConfig>

    /** The older fronts' module configurations by column count (the config's "frontModulesConfigurations" read in the older form). */
    fun getFrontModulesConfigs(): com.alravik.android.news.entities.FrontModulesConfigs

    /** The older scores screen's leagues, conferences and time ranges (the config's "sportsScores"), or null. */
    fun getSportsScoresConfiguration(): com.alravik.android.news.entities.appconfig.SportsScoresConfiguration?

    fun isCaughtUpConfigured(columnCount: Int): Boolean

    /**
     * Returns a non-null config for any front id even though followableTopicConfigs is a list, so
     * an implementation must choose its result for an id with no matching entry.
     */
    fun getFollowableTopicsConfigById(frontId: String): FollowableTopicConfig

    fun getTopicRegistrationTooltipText(context: Context): String

    fun getDeepLinkCustomScheme(context: Context): String

    val oembedBrandHostPaths: List<String>
}
