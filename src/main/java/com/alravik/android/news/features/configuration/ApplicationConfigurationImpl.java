/*
 * Holds the app's remote configuration as typed fields and fills them from a parsed JSON map in
 * transform, which must run before the front-config and recommendation getters that read fields
 * only transform assigns. The constructor sets defaults. transform then reads a generalConfig
 * sub-map and many top-level sections: some settings are replaced only when their key is present,
 * while other flags are recomputed and fall to false when absent. Nested sections go to their own
 * transform or fromConfig methods or are mapped by Jackson through ContentRetriever. A few
 * sections also configure shared singletons as a side effect: ConsentService, the
 * content-protection rewrites helper and EEditionConfig. Getters mostly return stored values, some
 * turn null into an empty string or collection on first read, and a few combine a flag with
 * consent, subscription or build state.
 */
package com.alravik.android.news.features.configuration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.alravik.android.ads.ConsentService;
import com.alravik.android.configuration.LegalUrl;
import com.alravik.android.configuration.entities.AdFreePromptConfig;
import com.alravik.android.configuration.entities.AdditionalTopicsContentConfig;
import com.alravik.android.configuration.entities.AdditionalTopicsContentConfigImpl;
import com.alravik.android.configuration.entities.Ads;
import com.alravik.android.configuration.entities.AlertTag;
import com.alravik.android.configuration.entities.AppLinksConfig;
import com.alravik.android.configuration.entities.AppReviewConfig;
import com.alravik.android.configuration.entities.AutoFragmentConfig;
import com.alravik.android.configuration.entities.CatchUpEntertainmentConfig;
import com.alravik.android.configuration.entities.ChannelSuggestConfig;
import com.alravik.android.configuration.entities.ContentApiFeatures;
import com.alravik.android.configuration.entities.ContinuousLoadMoreConfig;
import com.alravik.android.configuration.entities.DynamicTabsConfig;
import com.alravik.android.configuration.entities.EnhancedFeedbackConfig;
import com.alravik.android.configuration.entities.Environment;
import com.alravik.android.configuration.entities.ExclusiveContent;
import com.alravik.android.configuration.entities.FeedRecAiConfig;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.configuration.entities.FollowableTopicConfig;
import com.alravik.android.configuration.entities.FrontAutoRefreshConfig;
import com.alravik.android.configuration.entities.FrontConfig;
import com.alravik.android.configuration.entities.ListicleConfig;
import com.alravik.android.configuration.entities.LiveCoverage;
import com.alravik.android.configuration.entities.LocalContentMatchConfig;
import com.alravik.android.configuration.entities.Location;
import com.alravik.android.configuration.entities.MoreLikeThisRecAIConfig;
import com.alravik.android.configuration.entities.NavigationRibbonConfig;
import com.alravik.android.configuration.entities.NewsSegment;
import com.alravik.android.configuration.entities.PersonalizedModuleConfig;
import com.alravik.android.configuration.entities.PremiumContinuousLoadMoreConfig;
import com.alravik.android.configuration.entities.SignInPromptConfig;
import com.alravik.android.configuration.entities.SuggestedTopicsConfig;
import com.alravik.android.configuration.entities.TaboolaFrontsConfig;
import com.alravik.android.configuration.impl.AdConfigurationImpl;
import com.alravik.android.configuration.impl.AdFreePromptConfigImpl;
import com.alravik.android.configuration.impl.AppLinksConfigImpl;
import com.alravik.android.configuration.impl.AppReviewConfigImpl;
import com.alravik.android.configuration.impl.AutoFragmentConfigImpl;
import com.alravik.android.configuration.impl.ChannelSuggestConfigImpl;
import com.alravik.android.configuration.impl.ContentApiFeaturesImpl;
import com.alravik.android.configuration.impl.ContinuousLoadMoreConfigImpl;
import com.alravik.android.configuration.impl.DefaultHomeOption;
import com.alravik.android.configuration.impl.EEditionConfig;
import com.alravik.android.configuration.impl.EnhancedFeedbackConfigImpl;
import com.alravik.android.configuration.impl.EnvironmentImpl;
import com.alravik.android.configuration.impl.ExclusiveContentImpl;
import com.alravik.android.configuration.impl.FireflyConfigImpl;
import com.alravik.android.configuration.impl.FollowableTopicConfigImpl;
import com.alravik.android.configuration.impl.ForceUpgradeConfigImpl;
import com.alravik.android.configuration.impl.FrontAutoRefreshConfigImpl;
import com.alravik.android.configuration.impl.FrontModulesConfigsImpl;
import com.alravik.android.configuration.impl.LargerUiCard;
import com.alravik.android.configuration.impl.LocalContentMatchConfigImpl;
import com.alravik.android.configuration.impl.LocationImpl;
import com.alravik.android.configuration.impl.NewsLetterConfig;
import com.alravik.android.configuration.impl.NewsSegmentImpl;
import com.alravik.android.configuration.impl.PersonalizedModuleConfigImpl;
import com.alravik.android.configuration.impl.PremiumContinuousLoadMoreConfigImpl;
import com.alravik.android.configuration.impl.SearchConfigImpl;
import com.alravik.android.configuration.impl.SignInPromptConfigImpl;
import com.alravik.android.configuration.impl.StoryHighlightsConfig;
import com.alravik.android.configuration.impl.SuggestedTopicsConfigImpl;
import com.alravik.android.configuration.impl.TaboolaFrontsConfigImpl;
import com.alravik.android.content.Transformer;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.LocalPublications;
import com.alravik.android.content.utils.ContentProtectionStateRewritesHelper;
import com.alravik.android.content.utils.prefs.PreferencesManager;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.core.data.fronts.FrontDto;
import com.alravik.android.news.core.entities.content.fronts.Front;
import com.alravik.android.news.entities.ArticlePlusConfig;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.saved.SavedContent;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.GeneralUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * transform fills this same instance and returns it, so callers can chain a new instance straight
 * into transform.
 */
public class ApplicationConfigurationImpl extends ApplicationConfiguration implements Transformer<Map<String, Object>, ApplicationConfigurationImpl>, Serializable {

    /**
     * Manifest meta-data key that getMetaData looks up the first time the deep-link scheme is
     * requested.
     */
    private static final String DEEP_LINK_SCHEME = "DEEP_LINK_SCHEME";
    /**
     * Fixed serialization id; changing it makes previously serialized instances of this class fail
     * to deserialize.
     */
    private static final long serialVersionUID = 8322045556311066815L;
    private ForceUpgradeConfigImpl forceUpdateConfig;
    private ArticlePlusConfig articlePlusConfig;
    private LiveCoverage liveCoverage;
    private ExclusiveContent exclusiveContent;
    private ListicleConfig listicleConfig;
    private MoreLikeThisRecAIConfig moreLikeThisRecAIConfig;
    private FeedRecAiConfig feedRecAiConfig;
    private StoryHighlightsConfig storyHighlightsConfig;
    /**
     * False by default and changed only when the top-level forSubscribersHatEnabled key is
     * present.
     */
    private boolean forSubscribersHatEnabled = false;
    private Map<String, AlertTag> alertTags;
    private FireflyConfigImpl fireFlyConfig;
    private SearchConfigImpl searchConfig;
    private boolean fireflyConfigured;
    private String fireflyMarketId;
    private String fireflyPublicationCode;
    private String fireflyUnitNumber;
    private boolean iabPurchaseTrackingApiCallsEnabled;
    private String iabPurchaseTrackingApiUrl;
    private List<String> hostsRequiringExternalLaunch;
    private String publicationName;
    private String website;
    private ContinuousLoadMoreConfig continuousLoadMoreConfig;
    private PremiumContinuousLoadMoreConfig premiumContinuousLoadMoreConfig;
    private TaboolaFrontsConfig taboolaFrontsConfig;
    private boolean googleAnalyticsEnabled;
    private boolean kruxEnabled;
    private List<Location> locations;
    private String hostname;
    /**
     * Not read from config; transform derives it from hostname, and it stays empty while hostname
     * is blank.
     */
    private String marketName = "";
    private String faqUrl;
    /**
     * Configured overrides for the built-in legal document URLs, matched by exact title in
     * getDocumentUrl; replaced only when the whole legalUrls block converts without error.
     */
    private List<LegalUrl> legalUrls = new ArrayList<>();
    private String adChoicesUrl;
    private String commentSite;
    private boolean allowViewCommentsUnregistered;
    private SignInPromptConfig signInPromptConfig;
    private boolean adFreeEnabled = false;
    private Map<String, String> targetingTemplates;
    private AdConfigurationImpl adConfiguration;
    private List<AppLinksConfig> appLinks;
    private String contentApiUrlPattern;
    private String siteCode;
    private boolean contributorPhotoEnabled;
    private Map<String, String> adjustTokens;
    private String recAiBaseUrl;
    private String gupBucketsUaid;
    private AppReviewConfigImpl appReviewConfig;
    private List<NewsLetterConfig> newsLettersConfigs;
    private ChannelSuggestConfig channelSuggestConfig;
    private LocalContentMatchConfig localContentMatchConfig;
    /**
     * Both radius values start at 0 and take Integer values from generalConfig only when their
     * keys are present.
     */
    private int localContentRadius;
    private int maxLocalContentRadius;
    private boolean newsletterEnabled;
    private String newsletterBusinessUnitCode;
    private List<String> newsletterListCodes;
    private String newsletterWebLandingPageUrl;
    private boolean relatedArticlesEnabled;
    private boolean relatedVideoEnabled;
    private String relatedVideoUrlBase;
    private int nextVideoCountdownDuration;
    private boolean premiumRecirculationModuleEnabled;
    /**
     * Number of recent sections kept: 6 unless generalConfig supplies numRecentSectionsToRemember.
     */
    private int numRecentSectionsToRemember = 6;
    private AutoFragmentConfig autoFragmentConfig;
    private boolean homeScreenShortcutsEnabled;
    private ContentApiFeatures contentApiFeatures;
    private boolean opinionLabelEnabled;
    private boolean parselyEnabled;
    private boolean enhancedUserFeedbackEnabled;
    private boolean reviewedButtonsEnabled;
    private AdFreePromptConfigImpl adFreePromptConfig;
    private boolean bcTileEnabled;
    private boolean eventShareEnabled;
    private SuggestedTopicsConfig suggestedTopicsConfig;
    private boolean inlineGalleriesEnabled;
    private boolean taboolaArticleRecommendationsEnabled;
    private boolean subscribeMenuButtonEnabled;
    private boolean adjustEnabled;
    private boolean hideAdsEnabled;
    private boolean hideLocalSection;
    private boolean nightModeEnabled;
    private boolean hearStoryEnabled;
    private boolean hearStoryPremiumOnlyEnabled;
    private List<String> searchSiteCodes = new ArrayList<>();
    private boolean searchIncludesAdditionalSiteCodes;
    private List<NewsSegment> newsSegments;
    private boolean atomsEnabled;
    /**
     * Built by transform from slash-separated strings; transform adds to whatever list is already
     * here.
     */
    private List<Classification> taboolaSstsBlocklist;
    private boolean followTopicsEnabled;
    /**
     * Top-level followable topics, each of which may hold one level of child topics that
     * getFollowableTopicsConfigById also searches.
     */
    private List<FollowableTopicConfig> followableTopicConfigs = new ArrayList<>();
    private String followableTopicsUaid;
    private int numFollowTopicResultsToDisplay;
    private int numPersonalizedModuleResultsToDisplayInArticlePager;
    private int followTopicsAdInterval;
    private int sessionPeriodForTopicsCoachMark;
    private int checkTopicsContentPeriod;
    /**
     * transform sets this to -1 when generalConfig lacks the key, so -1 rather than 0 marks an
     * unconfigured prompt.
     */
    private int articlesBeforeFollowTopicPrompt;
    private boolean featuredTopicTabEnabled;
    private boolean featuredTopicArticleModuleEnabled;
    private int featuredTopicArticleModuleSize;
    private List<PersonalizedModuleConfig> personalizedModuleConfigs;
    /**
     * Keyed by the type EnvironmentImpl.determineType derives from each key of the environments
     * block; null until transform sees that block or getEnvironments creates an empty map.
     */
    private Map<Environment.EnvironmentType, Environment> environments;
    private boolean isCaughtUpConfiguredSingleColumn;
    /**
     * Backs the three getFrontConfigs methods; assigned only in transform, with a default instance
     * when the block is absent or invalid.
     */
    private FrontModulesConfigsImpl frontModulesConfigs;
    /**
     * Starts as an empty instance, so getFrontModulesConfigs returns an object even before
     * transform runs.
     */
    private com.alravik.android.news.impl.FrontModulesConfigsImpl olderFrontModulesConfigs = new com.alravik.android.news.impl.FrontModulesConfigsImpl();
    private com.alravik.android.news.entities.appconfig.SportsScoresConfiguration sportsScoresConfiguration;
    private FrontAutoRefreshConfigImpl frontAutoRefreshConfig;
    //If we should include onetrust
    private boolean onetrustEnabled;
    /**
     * Home-screen choices; an empty list by default, replaced as a whole when the top-level
     * defaultHome list is present.
     */
    private List<DefaultHomeOption> defaultHomeOptions;
    @Override
    public FollowableTopicConfig getFollowableTopicsConfigById(String topicId) {

        // Parents are checked before their children and topics are visited in list order. Example:
        // with topics [A(front "x", children [B(front "y")])], id "y" misses A, then matches B
        // inside A's children before the next top-level topic. Only one nesting level is searched,
        // and a null topicId matches nothing, so null comes back.
        for (FollowableTopicConfig topic : followableTopicConfigs) {
            if (topic.getFront() != null && topic.getFront().equals(topicId)) {
                return topic;
            }

            if (topic.getTopics() != null) {
                List<FollowableTopicConfig> topics = topic.getTopics();

                for (FollowableTopicConfig sub : topics) {
                    if (sub.getFront() != null && sub.getFront().equals(topicId)) {
                        return sub;
                    }
                }
            }
        }

        return null;
    }
    /**
     * Null when the enhancedFeedback block is present but fails its transform; a fresh default
     * instance when the block is absent.
     */
    private EnhancedFeedbackConfigImpl enhancedFeedbackConfigs;
    private boolean mParticleEnabled;
    private boolean mParticleInProduction;
    /**
     * Zero unless autoNavUserHomeConfiguration has enabled set to true; then it holds the
     * configured period.
     */
    private long autoNavUserHomeInactivityPeriodInMillis;
    private boolean gupSyncEnabled;
    /**
     * Both blockers default to true but take effect only together with gupSyncEnabled; see the two
     * registration tooltip getters.
     */
    private boolean savedBlockerEnabled;
    private boolean topicBlockerEnabled;
    /**
     * The new-user form is used when the user has nothing stored and no history of storing; the
     * unregistered form is used otherwise. Config strings replace either when present.
     */
    private String newUserSavedBlockerText;
    private String unregisteredUserSavedBlockerText;
    @Override
    public List<PersonalizedModuleConfig> getPersonalizedModuleConfigs() {
        // The empty list is created once and stored, so the result is never null and additions
        // made through it stay in this object.
        if (personalizedModuleConfigs == null) {
            personalizedModuleConfigs = new ArrayList<>();
        }
        return personalizedModuleConfigs;
    }
    private String newUserTopicBlockerText;
    private String unregisteredUserTopicBlockerText;
    @Override
    public boolean isReviewedButtonsEnabled() {
        return reviewedButtonsEnabled;
    }
    /**
     * Zero means unset; getAppConfigRefreshTimeInMin then falls back to 720 minutes.
     */
    private int appConfigRefreshTimeInMin;
    @Override
    public boolean isNightModeEnabled() {
        return nightModeEnabled;
    }
    /**
     * Publication list sizes, 5 and 10 by default, overridden only by non-null Integer values in
     * generalConfig.
     */
    private int defaultPublicationsLimit = 5;
    private int expandedPublicationsLimit = 10;
    /**
     * Replaced by the suggested-topics config's own additional-topics settings when follow topics
     * is enabled.
     */
    private AdditionalTopicsContentConfig additionalTopicsContentConfig;
    /**
     * Front built from the top-level ForYou block; null when the block is absent or cannot be
     * converted.
     */
    private Front forYouFront;
    private String feedbackUrl;
    private CatchUpEntertainmentConfig catchUpEntertainmentConfig;
    private boolean adPassEnabled;
    private List<String> oembedBrandHostPaths = new ArrayList<>();
    private NavigationRibbonConfig navigationRibbon;
    /**
     * Held as a double: 365 by default, set only from Integer or Double config values.
     */
    private double winbackEligibilityDays;
    /**
     * Has a built-in default module name that an empty or non-string config value does not
     * replace.
     */
    private String obitsNavModuleName;
    private LocalPublications localPublications;
    private LargerUiCard largerUiCard;
    private DynamicTabsConfig dynamicTabsConfig;
    private Ads ads;
    private String ageBlockerExternalLinkText;
    private String ageBlockerTermsAndPrivacyText;
    /**
     * Starts as the immutable empty list from Collections; transform stores a mutable copy when
     * the config supplies a list.
     */
    private List<String> playInAppPurchaseProducts;

    /**
     * default constructor
     */
    public ApplicationConfigurationImpl() {
        // Baseline values: settings that transform assigns only when a key is present keep these,
        // while flags that transform recomputes on every call (such as atomsEnabled) ignore them.
        faqUrl = null;
        adChoicesUrl = null;
        legalUrls = new ArrayList<LegalUrl>();
        publicationName = null;
        hostname = "";
        marketName = "";
        adFreeEnabled = false;
        // Default countdown of 5, replaced only by an Integer countdown inside the relatedVideo
        // block.
        nextVideoCountdownDuration = 5;
        // On by default; only an explicit gaEnabled value turns it off, and
        // isGoogleAnalyticsEnabled adds a build check on top.
        googleAnalyticsEnabled = true;
        defaultHomeOptions = new ArrayList<>();
        // Enabled unless generalConfig gives newsletterEnabled as false.
        newsletterEnabled = true;
        numRecentSectionsToRemember = 6;
        obitsNavModuleName = "obituaries_topstories";
        sessionPeriodForTopicsCoachMark = 20;
        dynamicTabsConfig = null;

        numFollowTopicResultsToDisplay = 40;
        numPersonalizedModuleResultsToDisplayInArticlePager = 40;
        followTopicsAdInterval = 5;
        checkTopicsContentPeriod = 15;
        atomsEnabled = false;
        taboolaSstsBlocklist = new ArrayList<>();

        followableTopicConfigs = new ArrayList<>();

        adjustTokens = new HashMap<>();
        subscribeMenuButtonEnabled = false;
        adjustEnabled = false;
        searchSiteCodes = new ArrayList<>();
        searchIncludesAdditionalSiteCodes = false;
        featuredTopicArticleModuleSize = 5;
        // True by default; transform also copies any configured onetrust enabled value into
        // ConsentService's static flag.
        onetrustEnabled = true;
        hideLocalSection = false;
        nightModeEnabled = false;
        hearStoryEnabled = false;
        hearStoryPremiumOnlyEnabled = true;
        // Story highlights, exclusive content and additional topics start as non-null defaults, so
        // those getters return an object even when config omits their sections.
        storyHighlightsConfig = new StoryHighlightsConfig();
        mParticleEnabled = true;
        reviewedButtonsEnabled = true;
        mParticleInProduction = true;
        exclusiveContent = new ExclusiveContentImpl();
        savedBlockerEnabled = true;
        topicBlockerEnabled = true;
        gupSyncEnabled = false;
        // Texts with bold markup, used by the tooltip getters until config supplies replacements.
        newUserSavedBlockerText = "<b>Create a free account</b> to save articles so you can read them later.";
        unregisteredUserSavedBlockerText = "<b>Create a free account</b> to save more articles and access them across all your devices. (You can still access your older articles.)";

        newUserTopicBlockerText = "<b>Create a free account</b> to follow topics and stay up-to-date on all your devices.";
        unregisteredUserTopicBlockerText = "<b>Create a free account</b> to follow more topics. (You can still access your current topics.)";
        // Zero so that the refresh getter uses its 720-minute fallback until config provides a
        // positive value.
        appConfigRefreshTimeInMin = 0;
        defaultPublicationsLimit = 5;
        expandedPublicationsLimit = 10;
        additionalTopicsContentConfig = new AdditionalTopicsContentConfigImpl();
        forYouFront = null;
        // Default feedback address, replaced when generalConfig has a non-null feedbackUrl.
        feedbackUrl = "https://feedback.publisher.example/forms/website_appfeedback";
        catchUpEntertainmentConfig = null;
        adPassEnabled = false;
        oembedBrandHostPaths = new ArrayList<>();
        // 365 days unless the top-level winbackEligibilityDays is an Integer or Double.
        winbackEligibilityDays = 365;
        largerUiCard = null;
        ads = null;
        playInAppPurchaseProducts = Collections.emptyList();
    }

    public boolean isMParticleenabled() {
        return mParticleEnabled;
    }

    public String getRecAiBaseUrl() {
        return recAiBaseUrl;
    }

    public boolean getMparticleInProduction() {
        return mParticleInProduction;
    }

    public boolean getGupSyncEnabled() {
        return gupSyncEnabled;
    }

    public String getSavedRegistrationTooltipText(Context ctx) {
        // Returns an empty string unless both the saved blocker and sync are enabled. Example:
        // both flags on and one saved item gives the unregistered-user text.
        if (savedBlockerEnabled && gupSyncEnabled) {
            // The new-user text needs both an empty saved store and no recorded save ever, so a
            // user who saved and later removed everything still gets the unregistered-user text.
            return (SavedContent.size() <= 0 && !PreferencesManager.hasEverSaved(ctx)) ? newUserSavedBlockerText : unregisteredUserSavedBlockerText;
        }
        else { return ""; }
    }

    public String getTopicRegistrationTooltipText(Context ctx) {
        // Same rule as the saved tooltip, using the followed-topics list from the local_storage
        // preferences and the ever-followed flag from the content preferences.
        if (topicBlockerEnabled && gupSyncEnabled) {
            return (com.alravik.android.news.features.local_storage.PreferencesManager.getFollowedTopicsList(ctx).size() <= 0 && !PreferencesManager.hasEverFollowedTopic(ctx)) ? newUserTopicBlockerText : unregisteredUserTopicBlockerText;
        }
        else { return ""; }
    }

    public int getAppConfigRefreshTimeInMin() {
        // Only a positive value is used: a configured 30 gives 30, while 0 or -5 gives
        // TWELVE_HOURS_IN_MINUTES, which is 720.
        if (appConfigRefreshTimeInMin > 0) return appConfigRefreshTimeInMin;
        else return (TWELVE_HOURS_IN_MINUTES);
    }

    public int getSessionPeriodForTopicsCoachMark() {
        return sessionPeriodForTopicsCoachMark;
    }

    public String getGupBucketsUaid() {
        return gupBucketsUaid;
    }

    public DynamicTabsConfig getDynamicTabsConfig() {
        return dynamicTabsConfig;
    }

    public int getDefaultPublicationsLimit() {
        return defaultPublicationsLimit;
    }

    public int getExpandedPublicationsLimit() {
        return expandedPublicationsLimit;
    }

    public AdditionalTopicsContentConfig getAdditionalTopicsContentConfig() {
        return additionalTopicsContentConfig;
    }

    public Front getForYouFront() {
        return forYouFront;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public CatchUpEntertainmentConfig getCatchUpEntertainment() {
        return catchUpEntertainmentConfig;
    }

    /**
     * Returns the Kotlin companion itself; its contents come from EEditionConfig.Companion.init,
     * which transform calls when it finds an e_edition block.
     */
    @Override
    public EEditionConfig.Companion getENewspaperConfig() {
        return EEditionConfig.Companion;
    }

    public List<String> getOembedBrandHostPaths() {
        return oembedBrandHostPaths;
    }

    public NavigationRibbonConfig getNavigationRibbon() {
        return navigationRibbon;
    }

    public double getWinbackEligibilityDays() {
        return winbackEligibilityDays;
    }

    public String getObitsNavModuleName() {
        return obitsNavModuleName;
    }

    public LocalPublications getLocalPublications() {
        return localPublications;
    }

    public LargerUiCard getLargerUiCard() {
        return largerUiCard;
    }

    public Ads getAds() { return ads; }

    public String getAgeBlockerText() {
        // Null becomes an empty string on every read, without storing it.
        return ageBlockerExternalLinkText == null ? "" : ageBlockerExternalLinkText;
    }

    public String getAgeBlockerTermsAndPrivacyText() {
        return ageBlockerTermsAndPrivacyText == null ? "" : ageBlockerTermsAndPrivacyText;
    }

    public List<String> getPlayInAppPurchaseProducts() {
        return playInAppPurchaseProducts;
    }

    /**
     * 12 hours times 60 minutes gives 720.
     */
    private static final int TWELVE_HOURS_IN_MINUTES = 720;

    @Override
    public ArticlePlusConfig getArticlePlusConfig() {
        return articlePlusConfig;
    }

    @Override
    public LiveCoverage getLiveCoverage() {
        return liveCoverage;
    }

    @Override
    public ExclusiveContent getExclusiveContent() {
        return exclusiveContent;
    }

    @Override
    public ListicleConfig getListicleConfig() {
        return listicleConfig;
    }

    @Override
    public MoreLikeThisRecAIConfig getMoreLikeThisRecAIConfig() {
        return moreLikeThisRecAIConfig;
    }

    @Override
    public FeedRecAiConfig getFeedRecAiConfig() {
        return feedRecAiConfig;
    }

    @Override
    public StoryHighlightsConfig getStoryHighlightsConfig() {
        return storyHighlightsConfig;
    }

    @Override
    public String getFollowableTopicsUaid() {
        return followableTopicsUaid;
    }

    @Override
    public boolean getContributorPhotoEnabled() {
        return contributorPhotoEnabled;
    }

    @Override
    public String getContentApiUrlPattern() {
        // Null is replaced by an empty string and stored, so later calls skip the check; transform
        // normally supplies a default pattern when generalConfig exists.
        if (contentApiUrlPattern == null) {
            contentApiUrlPattern = "";
        }
        return contentApiUrlPattern;
    }

    @Override
    public String getSiteCode() {
        // transform rejects a config without siteCode, so the empty string appears only before
        // transform or when generalConfig was absent.
        if (siteCode == null) {
            siteCode = "";
        }
        return siteCode;
    }

    /**
     * Tracks initialization apart from the value, so a null result from getMetaData is cached too
     * and the package manager is queried only once per instance.
     */
    private boolean deepLinkCustomSchemeInitialized = false;
    private String deepLinkCustomScheme;
    @Override
    public String getDeepLinkCustomScheme(Context ctx) {
        if (!deepLinkCustomSchemeInitialized) {
            deepLinkCustomScheme = getMetaData(ctx, DEEP_LINK_SCHEME);
            deepLinkCustomSchemeInitialized = true;
        }
        return deepLinkCustomScheme;
    }

    @Override
    public List<DefaultHomeOption> getHomeScreenOptions() {
        return defaultHomeOptions;
    }

    @Override
    public Environment getEnvironment(Environment.EnvironmentType type) {
        // Returns null when transform never saw an environments block or the type has no entry,
        // and unlike getEnvironments it does not create the map.
        return environments != null ? environments.get(type) : null;
    }

    @Override
    public Map<Environment.EnvironmentType, Environment> getEnvironments() {
        // The empty map is created on first call and stored, so later puts through the returned
        // map stay in this object.
        if (environments == null) {
            environments = new HashMap<>();
        }

        return environments;
    }

    @Override
    public boolean isFireflyConfigured() {
        return fireflyConfigured;
    }

    @Override
    public String getFireflyMarketId() { return fireflyMarketId; }

    @Override
    public String getFireflyPublicationCode() { return fireflyPublicationCode; }

    @Override
    public String getFireflyUnitNumber() { return fireflyUnitNumber; }

    @Override
    public boolean getIabPurchaseTrackingApiCallsEnabled() { return iabPurchaseTrackingApiCallsEnabled; }

    @Override
    public String getIabPurchaseTrackingApiUrl() { return iabPurchaseTrackingApiUrl; }

    /** The first access SKU flagged purchasable, or null. */
    @Override
    public String getPurchaseableSku() {
        // Walks the access SKUs of the AtomsConfiguration singleton in list order and returns the
        // first purchasable id; no field of this object is involved.
        for (com.alravik.android.configuration.entities.IabSku sku : com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration.INSTANCE.getAccessSkus()) {
            if (sku.isPurchaseable()) {
                return sku.getSku();
            }
        }
        return null;
    }

    @Override
    public boolean isAdFreeEnabled() {
        return adFreeEnabled;
    }

    @Override
    public boolean isHideAdsEnabled() {
        return hideAdsEnabled;
    }

    @Override
    public boolean isEnhancedUserFeedbackEnabled() { return enhancedUserFeedbackEnabled; }

    @Override
    public boolean isParselyEnabled() { return parselyEnabled; }

    public boolean isOpinionLabelingEnabled() {
        return opinionLabelEnabled;
    }

    public boolean isEventShareEnabled() {
        return eventShareEnabled;
    }

    @Override
    public List<Location> getLocations() {
        // transform always assigns a list, so the lazy empty list matters only before transform
        // runs.
        if (locations == null) {
            locations = new ArrayList<>();
        }

        return locations;
    }

    @Override
    public boolean isForSubscribersHatEnabled() {
        return forSubscribersHatEnabled;
    }

    /*
    * @return current Map of AlertTags
    * */
    public Map<String, AlertTag> getAlertTags() {
        // Created once and stored; transform replaces it with a fresh insertion-ordered map on
        // each call.
        if (alertTags == null) {
            alertTags = new HashMap<String, AlertTag>();
        }
        return alertTags;
    }

    @Override
    public List<String> getHostsRequiringExternalLaunch() {
        return hostsRequiringExternalLaunch;
    }

    @Override
    public List<AppLinksConfig> getAppLinks() {
        return appLinks;
    }

    @Override
    public long getautoNavUserHomeInactivityPeriodInMillis() { return autoNavUserHomeInactivityPeriodInMillis; }

    @Override
    public AdConfigurationImpl getAdConfiguration() {
        return adConfiguration;
    }

    @Override
    public String getFaqUrl() {
        if (faqUrl == null) {
            faqUrl = "";
        }
        return faqUrl;
    }

    /**
     * Returns the url of one of the known documents.
     *
     * @param document the document we need the url for.
     * @return the url of the document we're after.
     */
    @Override
    public String getDocumentUrl(String document) {
        String docTitle = null;
        String retVal = null;
        // Names compare ignoring case. ad_choices and faq return the stored field as it is, which
        // can be null. The four legal documents start from a built-in default and get a title so
        // the loop below can swap in a configured URL. Unknown names and null return null.
        if (document == null) {
            //noop
        } else if (document.equalsIgnoreCase("ad_choices")) {
            retVal = adChoicesUrl;
        } else if (document.equalsIgnoreCase("privacy")) {
            docTitle = "Privacy Policy";
            retVal = DEFAULT_PRIVACY_URL;
        } else if (document.equalsIgnoreCase("faq")) {
            retVal = faqUrl;
        } else if (document.equalsIgnoreCase("tos")) {
            docTitle = "Terms of Service";
            retVal = DEFAULT_TOS_URL;
        } else if (document.equalsIgnoreCase("caprivacy")) {
            docTitle = "Your California Privacy Rights / Privacy Policy";
            retVal = DEFAULT_CA_PRIVACY_URL;
        } else if (document.equalsIgnoreCase("stac")) {
            docTitle = "Subscription Terms & Conditions";
            retVal = DEFAULT_STAC_URL;
        }

        // Only titled documents are looked up, and titles compare case-sensitively; the first
        // matching legalUrls entry wins. Example: "TOS" sets the Terms of Service title, and an
        // entry with exactly that title replaces the default, otherwise the default stays.
        if (docTitle != null) {
            for (LegalUrl url : legalUrls) {
                if (url.getTitle().equals(docTitle)) {
                    retVal = url.getUrl();
                    break;
                }
            }
        }

        return retVal;
    }

    /**
     * Built-in legal URLs that getDocumentUrl returns when legalUrls has no entry with the
     * matching title.
     */
    private static final String DEFAULT_PRIVACY_URL = "https://cm.news-site.example/privacy/";

    private static final String DEFAULT_TOS_URL = "https://cm.news-site.example/terms/";

    private static final String DEFAULT_CA_PRIVACY_URL = "https://cm.news-site.example/privacy-policy/";

    private static final String DEFAULT_STAC_URL = "https://cm.news-site.example/about-your-subscription/";

    @Override
    public String getPublicationName() {
        // Null becomes an empty string and is stored for later calls.
        if (publicationName == null) {
            publicationName = "";
        }
        return publicationName;
    }

    @Override
    public String getWebsite() {
        if (website == null) {
            website = "";
        }
        return website;
    }

    @Override
    public String getHostname() {
        if (hostname == null) {
            hostname = "";
        }
        return hostname;
    }

    public String getMarketName() {
        // Never null: it starts empty and transform assigns it only from a non-blank hostname.
        return marketName;
    }

    @Override
    public String getCommentSite() {
        return commentSite;
    }

    @Override
    public boolean getAllowViewCommentsUnregistered() {
        return allowViewCommentsUnregistered;
    }

    @Override
    public com.alravik.android.news.entities.FrontModulesConfigs getFrontModulesConfigs() {
        // Returns the older-format configs, not frontModulesConfigs, although both are parsed from
        // the same config block.
        return olderFrontModulesConfigs;
    }

    @Override
    public com.alravik.android.news.entities.appconfig.SportsScoresConfiguration getSportsScoresConfiguration() {
        return sportsScoresConfiguration;
    }

    /**
     * @return Map of FrontConfig for the given column count
     */
    @Override
    public Map<String, FrontConfig> getFrontConfigsByColumnCount(int columnCount) {
        // frontModulesConfigs is assigned only in transform, so this getter and the next two need
        // transform to have run first.
        return frontModulesConfigs.getFrontConfigsByColumnCount(columnCount);
    }

    /**
     * @return Map of FrontConfig for the given device type (tablet or phone)
     */
    @Override
    public Map<String, FrontConfig> getFrontConfigsByScreen(boolean isTablet) {
        return frontModulesConfigs.getFrontConfigsByScreen(isTablet);
    }

    @Override
    public Map<String, FrontConfig> getFrontConfigsAdaptive() {
        return frontModulesConfigs.getFrontConfigsAdaptive();
    }

    @Override
    public ForceUpgradeConfigImpl getForceUpdateConfig() {
        return forceUpdateConfig;
    }

    @Override
    public SearchConfigImpl getSearchConfig() {
        return searchConfig;
    }

    @Override
    public ContinuousLoadMoreConfig getContinuousLoadMoreConfig() {
        return continuousLoadMoreConfig;
    }

    public PremiumContinuousLoadMoreConfig getPremiumContinuousLoadMoreConfig() {
        return premiumContinuousLoadMoreConfig;
    }

    public TaboolaFrontsConfig getTaboolaFrontsConfig() {
        return taboolaFrontsConfig;
    }

    public boolean getNewsletterEnabled() {
        return this.newsletterEnabled;
    }

    public String getNewsletterBusinessUnitCode() {
        if (newsletterBusinessUnitCode == null) {
            newsletterBusinessUnitCode = "";
        }

        return this.newsletterBusinessUnitCode;
    }

    public ContentApiFeatures getContentApiFeatures(){
        return this.contentApiFeatures;
    }

    /**
     * @return the 0th list code, or an empty string if there is none.
     */
    public String getNewsLetterListCode() {
           // Example: codes ["a","b"] give "a"; a null or empty list gives "".
           return (newsletterListCodes != null && newsletterListCodes.size() >= 1) ? newsletterListCodes.get(0) : "";
    }

    @Override
    public String getNewsletterWebLandingPageUrl() {
        if (newsletterWebLandingPageUrl == null) {
            newsletterWebLandingPageUrl = "";
        }
        return newsletterWebLandingPageUrl;
    }

    public AppReviewConfig getAppReviewConfig() {
        return appReviewConfig;
    }

    public boolean getRelatedArticlesEnabled() {
        return relatedArticlesEnabled;
    }

    public boolean getRelatedVideoEnabled() {
        return relatedVideoEnabled;
    }

    public String getRelatedVideoUrlBase() {
        return relatedVideoUrlBase;
    }

    public boolean getPremiumRecirculationModuleEnabled() {
        return premiumRecirculationModuleEnabled;
    }

    public int getNumRecentSectionsToRemember() {
        return numRecentSectionsToRemember;
    }

    public boolean getHomeScreenShortcutsEnabled() {
        return homeScreenShortcutsEnabled;
    }

    @Override
    public AdFreePromptConfig getAdFreePromptConfig() {
        return adFreePromptConfig;
    }

    @Override
    public SuggestedTopicsConfig getSuggestedTopicsConfig() {
        return suggestedTopicsConfig;
    }

    public FireflyConfig getFireFlyConfig() { return fireFlyConfig; }

    public boolean isGoogleAnalyticsEnabled() {
        // A true gaEnabled still yields false on builds where the Utils build check reports true.
        return this.googleAnalyticsEnabled && !Utils.isAmazonBuild();
    }

    @Override
    public boolean isInlineGalleryEnabled() {
        return inlineGalleriesEnabled;
    }

    /**
     * Needs the config flag and a consent status other than DENIED; any status except DENIED
     * counts as allowed.
     */
    public boolean isKruxEnabled(Context ctx) { return kruxEnabled && ConsentService.authorizationStatus(ctx, ConsentService.KRUX_ID) != ConsentService.DENIED; }

    public List<Classification> getTaboolaSstsBlocklist() {
        if (taboolaSstsBlocklist == null) {
            taboolaSstsBlocklist = new ArrayList<>();
        }
        return taboolaSstsBlocklist;
    }

    @Override
    public boolean isTaboolaArticleRecommendationsEnabled(Context context) {
        // All three must hold: no ad-free feature access, the fronts config enabled, and the
        // article flag. taboolaFrontsConfig is assigned only when transform saw generalConfig, so
        // this needs that to have happened.
        return !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId()) &&
            taboolaFrontsConfig.getEnabled() &&
            taboolaArticleRecommendationsEnabled;
    }

    public boolean isBcTileEnabled() {
        return bcTileEnabled;
    }

    @Override
    public boolean isSubscribeMenuButtonEnabled() {
        return subscribeMenuButtonEnabled;
    }

    @Override
    public boolean isAdjustEnabled(Context ctx) {
        // As with the other consent-gated flag, only a DENIED status turns this off when the
        // config enables it.
        return adjustEnabled && ConsentService.authorizationStatus(ctx, ConsentService.ADJUST_ID) != ConsentService.DENIED;
    }

    @Override
    public boolean isHearStoryEnabled() {
        return hearStoryEnabled;
    }

    @Override
    public boolean isHearStoryPremiumOnlyEnabled() {
        return hearStoryPremiumOnlyEnabled;
    }

    @Override
    public boolean isHideLocalSectionEnabled() {
        return hideLocalSection;
    }

    public AutoFragmentConfig getAutoFragmentConfig() {
        return autoFragmentConfig;
    }

    @Override
    public List<String> getSearchSiteCodes() {
        return searchSiteCodes;
    }

    @Override
    public boolean includeAdditionalSiteCodes() {
        return searchIncludesAdditionalSiteCodes;
    }

    @Override
    public int getNextVideoCountdownDuration() {
        return nextVideoCountdownDuration;
    }

    @Override public boolean isFollowTopicsEnabled() { return  followTopicsEnabled; }

    @Override public List<NewsSegment> getSegmentPriority() { return newsSegments; }

    @Override public boolean isFeaturedTopicTabEnabled() {
        return featuredTopicTabEnabled;
    }

    @Override public boolean isFeaturedTopicArticleModuleEnabled() {
        return featuredTopicArticleModuleEnabled;
    }

    @Override public int getFeaturedTopicArticleModuleSize() {
        return featuredTopicArticleModuleSize;
    }

    @Override public int getNumFollowTopicResultsToDisplay() {
        return numFollowTopicResultsToDisplay;
    }

    @Override public int getNumPersonalizedModuleResultsToDisplayInArticlePager() {
        return numPersonalizedModuleResultsToDisplayInArticlePager;
    }

    @Override public boolean isAtomsEnabled() { return atomsEnabled; }

    @Override public int getFollowTopicsAdInterval() { return followTopicsAdInterval; }

    @Override public int getCheckTopicsContentPeriod() { return  checkTopicsContentPeriod; }

    @Override
    public List<FollowableTopicConfig> getFollowableTopicConfigs() {
        return followableTopicConfigs;
    }

    @Override
    public List<NewsLetterConfig> getNewsLetterConfigs() {
        if (newsLettersConfigs == null) {
            newsLettersConfigs = new ArrayList<NewsLetterConfig>();
        }
        return newsLettersConfigs;
    }

    public ChannelSuggestConfig getChannelSuggestConfig() {
        return channelSuggestConfig;
    }

    @Override
    public LocalContentMatchConfig getLocalContentMatchConfig() {
        return localContentMatchConfig;
    }

    @Override
    public int getLocalContentRadius() {
        return localContentRadius;
    }

    @Override
    public int getMaxLocalContentRadius() {
        return maxLocalContentRadius;
    }

    public int getArticlesBeforeFollowTopicPrompt() {
        return articlesBeforeFollowTopicPrompt;
    }

    public FrontAutoRefreshConfig getFrontAutoRefreshConfig() {
        return frontAutoRefreshConfig;
    }

    public boolean isCaughtUpConfigured(int column) {
        // Only a single-column layout can report true; transform computes the flag from the
        // one-column front configs.
        if (column == 1) {
            return isCaughtUpConfiguredSingleColumn;
        }
        return  false;
    }

    public boolean isOneTrustEnabled() {return  onetrustEnabled;}

    public SignInPromptConfig getSignInPromptConfig() {
        return this.signInPromptConfig;
    }

    public Map<String,String> getTargetingTemplates() {
        return targetingTemplates;
    }

    @Override
    public Map<String, String> getAdjustTokens() {
        return adjustTokens;
    }

    @Override public EnhancedFeedbackConfig getEnhancedFeedbackConfig() { return enhancedFeedbackConfigs; }

    @Override public boolean getAdPassEnabled() { return adPassEnabled; }

    /**
     * Populate this ApplicationConfigurationImpl from a Map.
     *
     * @param config the configuration map
     * @return this
     */
    @Override
    public ApplicationConfigurationImpl transform(Map<String, Object> config) throws InvalidEntityException {
        // Everything up to the firefly section sits in this try, so a wrong-typed value there
        // becomes InvalidEntityException; casts after the try propagate as ClassCastException.
        try {
            Object obj;

            // The period is read only when enabled is exactly true. Casting to Number accepts
            // Integer or Long values from JSON parsing, and longValue widens either.
            Map<String, Object> autoNavUserHomeMap = (Map)config.get("autoNavUserHomeConfiguration");
            if (autoNavUserHomeMap != null) {
                Boolean enabled = (Boolean)autoNavUserHomeMap.get("enabled");
                if (enabled != null && enabled) {
                    autoNavUserHomeInactivityPeriodInMillis = ((Number) autoNavUserHomeMap.get("inactivityPeriodInMillis")).longValue();
                }
            }

            // Generic casts are unchecked, so non-string values in this map fail only where a
            // caller reads them.
            targetingTemplates = (Map<String, String>) config.get("targeted_config");

            Map<String, Object> generalConfigMap = (Map<String, Object>) config.get("generalConfig");
            // Most feature flags live in generalConfig; when it is missing, siteCode is not
            // checked and none of the generalConfig defaults below, such as the continuous-load
            // configs, are created.
            if (generalConfigMap != null) {
                if (generalConfigMap.get("feedbackUrl") != null) {
                    feedbackUrl = (String) generalConfigMap.get("feedbackUrl");
                }
                // Assigns and tests in one step; a missing pattern gets a default format string
                // with a %1$s slot.
                if ((contentApiUrlPattern = (String) generalConfigMap.get("contentApiUrlPattern")) == null) {
                    contentApiUrlPattern = "https://%1$scontent-api.publisher-digital.example/assets?";
                }
                // siteCode is the only generalConfig value whose absence aborts parsing.
                if ((siteCode = (String) generalConfigMap.get("siteCode")) == null) {
                    throw new InvalidEntityException("SiteCode must not be null");
                }
                faqUrl = (String) generalConfigMap.get("faqUrl");
                adChoicesUrl = (String) generalConfigMap.get("adChoicesUrl");
                publicationName = (String) generalConfigMap.get("publicationName");
                website = (String) generalConfigMap.get("website");
                if (generalConfigMap.get("hostname") != null) {
                    hostname = (String) generalConfigMap.get("hostname");
                }
                if (hostname.isBlank() && website != null) {
                    hostname = website;
                    if (hostname.startsWith("www.")) {
                        hostname = hostname.substring("www.".length());
                    }
                }
                // Cuts at the last dot: name.tld gives name, a.b.c gives a.b, a dot-free hostname
                // is used whole, and idx > 0 keeps a hostname with only a leading dot, like .tld,
                // whole.
                if (!hostname.isBlank()) {
                    int idx = hostname.lastIndexOf('.');
                    if (idx > 0) {
                        marketName = hostname.substring(0, idx);
                    } else {
                        marketName = hostname;
                    }
                }

                commentSite = (String) generalConfigMap.get("commentSite");

                // Keep-if-absent pattern: a missing key leaves the constructor default or the
                // value from an earlier transform call.
                if (generalConfigMap.get("allowViewCommentsUnregistered") != null) {
                    allowViewCommentsUnregistered = (Boolean) generalConfigMap.get("allowViewCommentsUnregistered");
                }

                if (generalConfigMap.get("nightModeEnabled") != null) {
                    nightModeEnabled = (Boolean) generalConfigMap.get("nightModeEnabled");
                }

                if (generalConfigMap.get("hearStoryEnabled") != null) {
                    hearStoryEnabled = (Boolean) generalConfigMap.get("hearStoryEnabled");
                }

                if (generalConfigMap.get("hearStoryPremiumOnlyEnabled") != null) {
                    hearStoryPremiumOnlyEnabled = (Boolean) generalConfigMap.get("hearStoryPremiumOnlyEnabled");
                }

                if (generalConfigMap.get("localContentRadius") != null) {
                    // Direct Integer casts: a number parsed as another type throws
                    // ClassCastException, which the outer catch turns into InvalidEntityException.
                    localContentRadius = (Integer) generalConfigMap.get("localContentRadius");
                }

                if (generalConfigMap.get("maxLocalContentRadius") != null) {
                    maxLocalContentRadius = (Integer) generalConfigMap.get("maxLocalContentRadius");
                }

                if (generalConfigMap.get("subscribeMenuButtonEnabled") != null) {
                    subscribeMenuButtonEnabled = (Boolean) generalConfigMap.get("subscribeMenuButtonEnabled");
                }

                // True unless a Boolean false is given; it decides below whether a configured
                // ad-free prompt is used.
                boolean adFreePurchaseEnabled = true;
                obj = generalConfigMap.get("adFreePurchaseEnabled");
                if (obj instanceof Boolean) {
                    adFreePurchaseEnabled = (Boolean) obj;
                }

                // Each of these three sections falls back to a default instance, so their getters
                // return an object after a transform that saw generalConfig.
                obj = generalConfigMap.get("continuousLoadMore");
                if (obj != null) {
                    continuousLoadMoreConfig = new ContinuousLoadMoreConfigImpl().transform((Map<String, Object>) obj);
                } else {
                    continuousLoadMoreConfig = new ContinuousLoadMoreConfigImpl();
                }

                obj = generalConfigMap.get("premiumContinuousLoadMore");
                if (obj != null) {
                    premiumContinuousLoadMoreConfig = new PremiumContinuousLoadMoreConfigImpl().transform((Map<String, Object>)obj);
                } else {
                    premiumContinuousLoadMoreConfig = new PremiumContinuousLoadMoreConfigImpl();
                }

                obj = generalConfigMap.get("taboola");
                if (obj != null) {
                    taboolaFrontsConfig = new TaboolaFrontsConfigImpl().transform((Map<String, Object>) obj);
                } else {
                    taboolaFrontsConfig = new TaboolaFrontsConfigImpl();
                }

                // These static transforms receive the raw value, which may be null, and decide for
                // themselves how to handle it.
                this.newsLettersConfigs = NewsLetterConfig.transform(generalConfigMap.get("newsletters"));
                this.channelSuggestConfig = ChannelSuggestConfigImpl.transform(generalConfigMap.get("notificationChannelSuggestions"));
                this.localContentMatchConfig = LocalContentMatchConfigImpl.transform(generalConfigMap.get("localContentMatching"));

                Map<String, Object> adFreePromptMap = (Map<String, Object>)generalConfigMap.get("adFreePrompt");
                // A false adFreePurchaseEnabled overrides any configured prompt. Example:
                // adFreePurchaseEnabled false plus an adFreePrompt map still yields the default
                // prompt config.
                if (!adFreePurchaseEnabled || adFreePromptMap == null) {
                    adFreePromptConfig = new AdFreePromptConfigImpl();
                } else {
                    adFreePromptConfig = ContentRetriever.parseJsonEntityFromMap(adFreePromptMap, AdFreePromptConfigImpl.class);
                }

                Boolean boolVal = (Boolean) generalConfigMap.get("newsletterEnabled");
                if (boolVal != null) {
                    this.newsletterEnabled = boolVal;
                }

                // nullToEmpty keeps both strings non-null; the list codes may stay null, which
                // getNewsLetterListCode handles.
                this.newsletterBusinessUnitCode = GeneralUtilities.nullToEmpty((String) generalConfigMap.get("newsletterBusinessUnitCode"));
                this.newsletterListCodes = (List<String>) generalConfigMap.get("newsletterListCodes");
                this.newsletterWebLandingPageUrl = GeneralUtilities.nullToEmpty((String) generalConfigMap.get("newsletterWebLandingPageUrl"));

                // Reset-to-false pattern: unlike the keep-if-absent flags above, a missing key
                // turns this off even if an earlier call set it true.
                boolVal = (Boolean) generalConfigMap.get("relatedArticlesEnabled");
                this.relatedArticlesEnabled = (boolVal != null) ? boolVal : false;

                Map<String, Object> videoMap = (Map<String, Object>)generalConfigMap.get("relatedVideo");
                // enabled is read only once a non-blank urlBase is known, otherwise
                // relatedVideoEnabled keeps its previous value, which is false on a new instance.
                // Example: urlBase "" with enabled true leaves it off.
                if (videoMap != null) {
                    Object value = videoMap.get("urlBase");
                    if (value instanceof String) {
                        this.relatedVideoUrlBase = (String)value;
                    }
                    if (this.relatedVideoUrlBase != null && !this.relatedVideoUrlBase.isBlank()) {
                        value = videoMap.get("enabled");
                        this.relatedVideoEnabled = (value instanceof Boolean) && (Boolean)value;
                    }
                    // countdown must be an Integer; any other type keeps the earlier value, 5 by
                    // default.
                    value = videoMap.get("countdown");
                    if (value instanceof Integer) {
                        this.nextVideoCountdownDuration = (Integer) value;
                    }
                }

                boolVal = (Boolean) generalConfigMap.get("reviewedButtonsEnabled");
                if (boolVal != null) {
                    this.reviewedButtonsEnabled = boolVal;
                }

                boolVal = (Boolean) generalConfigMap.get("premiumRecirculationModuleEnabled");
                this.premiumRecirculationModuleEnabled = (boolVal != null) ? boolVal : false;

                // Keys checked with containsKey rather than a null test, so these take the stored
                // value whenever the key exists.
                if (generalConfigMap.containsKey("autoFragments")) {
                    autoFragmentConfig = new AutoFragmentConfigImpl().transform((Map)generalConfigMap.get("autoFragments"));
                }

                if (generalConfigMap.containsKey("additionalSiteCodes")) {
                    searchSiteCodes = (List<String>)generalConfigMap.get("additionalSiteCodes");
                }

                if (generalConfigMap.containsKey("includeAdditionalSiteCodeForSearch")) {
                    searchIncludesAdditionalSiteCodes = (Boolean)generalConfigMap.get("includeAdditionalSiteCodeForSearch");
                }

                if (generalConfigMap.containsKey("numRecentSectionsToRemember")) {
                    this.numRecentSectionsToRemember = (Integer) generalConfigMap.get("numRecentSectionsToRemember");
                }

                boolVal = (Boolean) generalConfigMap.get("homeScreenShortcutsEnabled");
                this.homeScreenShortcutsEnabled = (boolVal != null) ? boolVal : false;

                // True only for an explicit true; a missing key or false both give false,
                // replacing any earlier value.
                Boolean boolValue = (Boolean) generalConfigMap.get("bcTileEnabled");
                if (boolValue != null && boolValue) {
                    this.bcTileEnabled = true;
                } else {
                    this.bcTileEnabled = false;
                }

                boolValue = (Boolean) generalConfigMap.get("inlineGalleriesEnabled");
                if (boolValue != null && boolValue) {
                    this.inlineGalleriesEnabled = true;
                } else {
                    this.inlineGalleriesEnabled = false;
                }

                Boolean boolean_taboola_article_recs = (Boolean) generalConfigMap.get("taboolaArticleRecommendationsEnabled");
                if (boolean_taboola_article_recs != null && boolean_taboola_article_recs) {
                    this.taboolaArticleRecommendationsEnabled = true;
                } else {
                    this.taboolaArticleRecommendationsEnabled = false;
                }

                // Replaced on every call that sees generalConfig, with whatever the static
                // transform returns for the raw value.
                this.newsSegments = NewsSegmentImpl.transform(generalConfigMap.get("segmentPriority"));

                List<String> classifications = (List<String>) generalConfigMap.get("taboolaSstsBlocklist");
                if (classifications != null) {
                    for (String s : classifications) {
                        // String.split drops trailing empty parts, so "news/" gives one segment
                        // and "news//x" gives three with an empty middle.
                        String[] segments = s.split("/");

                        String sec = "";
                        String subsec = "";
                        String topicsec = "";
                        String subtopicsec = "";

                        // One to four segments fill the levels in order, lowercased, and levels
                        // without a segment stay "". More than four segments match no case, so all
                        // four levels stay empty. Example: "News/Local" gives section "news",
                        // subsection "local", topic "" and subtopic "".
                        switch (segments.length) {
                            case 1:
                                sec = segments[0].toLowerCase();
                                break;
                            case 2:
                                sec = segments[0].toLowerCase();
                                subsec = segments[1].toLowerCase();
                                break;
                            case 3:
                                sec = segments[0].toLowerCase();
                                subsec = segments[1].toLowerCase();
                                topicsec = segments[2].toLowerCase();
                                break;
                            case 4:
                                sec = segments[0].toLowerCase();
                                subsec = segments[1].toLowerCase();
                                topicsec = segments[2].toLowerCase();
                                subtopicsec = segments[3].toLowerCase();
                                break;
                        }

                        // Effectively final copies, needed because the anonymous class below
                        // captures them.
                        String section = sec;
                        String subsection = subsec;
                        String topic = topicsec;
                        String subtopic = subtopicsec;

                        // Carries only the four hierarchy levels; the display name is empty and
                        // every path getter returns null.
                        Classification classification = new Classification() {
                            @Override
                            public String getDisplayName() {
                                return "";
                            }

                            @Override
                            public String getAwsPath() {
                                return null;
                            }

                            @Override
                            public String getAwsPathFront() {
                                return null;
                            }

                            @Override
                            public String getSstsPath() {
                                return null;
                            }

                            @Override
                            public String getSection() {
                                return section;
                            }

                            @Override
                            public String getSubsection() {
                                return subsection;
                            }

                            @Override
                            public String getTopic() {
                                return topic;
                            }

                            @Override
                            public String getSubtopic() {
                                return subtopic;
                            }
                        };
                        // Added to the existing list, so it holds entries from every transform
                        // call made on this instance.
                        taboolaSstsBlocklist.add(classification);
                    }
                }

                //Check if analytics is set -- if so use it.
                if (generalConfigMap.get("gaEnabled") != null) {
                    // Keep-if-absent, so the constructor's true stays unless gaEnabled is given.
                    this.googleAnalyticsEnabled = (Boolean) generalConfigMap.get("gaEnabled");
                }

                Boolean boolean_krux = (Boolean) generalConfigMap.get("kruxEnabled");
                // Reset-to-false: only an explicit true enables it.
                if (boolean_krux != null && boolean_krux) {
                    this.kruxEnabled = true;
                } else {
                    this.kruxEnabled = false;
                }

                //Check if Adjust is set -- if so use it.
                if (generalConfigMap.get("adjustEnabled") != null) {
                    this.adjustEnabled = (Boolean) generalConfigMap.get("adjustEnabled");
                }

                //Check if hide local section is set -- if so use it.
                if (generalConfigMap.get("hideLocalSection") != null) {
                    this.hideLocalSection = (Boolean) generalConfigMap.get("hideLocalSection");
                }

                Boolean boolean_atomsEnabled = (Boolean) generalConfigMap.get("atomsEnabled");
                // A missing or false value disables atoms; null is checked before unboxing.
                this.atomsEnabled = boolean_atomsEnabled != null && boolean_atomsEnabled;

                obj = generalConfigMap.get("adFreeEnabled");
                // Only a Boolean true enables ad-free; a missing key or any other type gives
                // false.
                this.adFreeEnabled = obj != null && obj instanceof Boolean && (boolean) obj;

                obj = generalConfigMap.get("recAiBaseUrl");
                // Default base URL with a %s slot when recAiBaseUrl is missing.
                this.recAiBaseUrl = obj != null ? (String) obj : "https://%swww.news-site.example";

                obj = generalConfigMap.get("gupBucketsUaid");
                // A fixed fallback id is used when the key is missing.
                this.gupBucketsUaid = obj != null ? (String) obj : "GUP_BUCKETS_UAID_PLACEHOLDER";

                obj = generalConfigMap.get("obitsNavModuleName");
                // An empty or non-string value keeps the current name.
                this.obitsNavModuleName = obj instanceof String && !((String) obj).isEmpty() ? (String) obj : obitsNavModuleName;

                obj = generalConfigMap.get("followTopicsEnabled");
                // This flag also decides later whether suggestedTopicsConfig is required.
                this.followTopicsEnabled = obj != null && obj instanceof Boolean && (boolean)obj;

                if (generalConfigMap.containsKey("sessionPeriodForTopicsCoachMark")) {
                    sessionPeriodForTopicsCoachMark = (Integer)generalConfigMap.get("sessionPeriodForTopicsCoachMark");
                }

                obj = generalConfigMap.get("featuredTopicTabEnabled");
                this.featuredTopicTabEnabled = obj != null && obj instanceof Boolean && (boolean)obj;

                obj = generalConfigMap.get("featuredTopicArticleModuleEnabled");
                this.featuredTopicArticleModuleEnabled = obj != null && obj instanceof Boolean && (boolean)obj;

                if (generalConfigMap.containsKey("featuredTopicArticleModuleSize")) {
                    this.featuredTopicArticleModuleSize = (Integer)generalConfigMap.get("featuredTopicArticleModuleSize");
                }

                if (generalConfigMap.containsKey("numFollowTopicResultsToDisplay")) {
                    this.numFollowTopicResultsToDisplay = (Integer)generalConfigMap.get("numFollowTopicResultsToDisplay");
                }

                if (generalConfigMap.containsKey("numPersonalizedModuleResultsToDisplayInArticlePager")) {
                    this.numPersonalizedModuleResultsToDisplayInArticlePager = (Integer)generalConfigMap.get("numPersonalizedModuleResultsToDisplayInArticlePager");
                }

                if (generalConfigMap.containsKey("followTopicsAdInterval")) {
                    this.followTopicsAdInterval = (Integer)generalConfigMap.get("followTopicsAdInterval");
                }

                if (generalConfigMap.containsKey("checkTopicsContentPeriod")) {
                    this.checkTopicsContentPeriod = (Integer) generalConfigMap.get("checkTopicsContentPeriod");
                }

                if (generalConfigMap.containsKey("articlesBeforeFollowTopicPrompt")) {
                    this.articlesBeforeFollowTopicPrompt = (Integer) generalConfigMap.get("articlesBeforeFollowTopicPrompt");
                } else {
                    // -1 marks the absent setting; see the field.
                    this.articlesBeforeFollowTopicPrompt = -1;
                }

                // May be null; no default is applied.
                this.followableTopicsUaid = (String) generalConfigMap.get("followableTopicsUaid");

                obj = generalConfigMap.get("contributorPhotoEnabled");
                // Only a Boolean true enables contributor photos.
                this.contributorPhotoEnabled = obj != null && obj instanceof Boolean && (boolean)obj;

                // Each section here is parsed only when present. When absent, exclusiveContent and
                // storyHighlightsConfig keep their constructor defaults, while articlePlusConfig,
                // liveCoverage and listicleConfig stay null or keep earlier values.
                if (generalConfigMap.get("articlePlus") != null) {
                    Map<String, Object> articlePlusMap = (Map<String, Object>)generalConfigMap.get("articlePlus");
                    articlePlusConfig = ContentRetriever.parseJsonEntityFromMap(articlePlusMap, ArticlePlusConfig.class);
                }

                if (generalConfigMap.get("liveCoverage") != null) {
                    Map<String, Object> liveCoverageMap = (Map<String, Object>) generalConfigMap.get("liveCoverage");
                    liveCoverage = ContentRetriever.parseJsonEntityFromMap(liveCoverageMap, LiveCoverage.class);
                }

                if (generalConfigMap.get("exclusiveContent") != null) {
                    Map<String, Object> exclusiveContentMap = (Map<String, Object>) generalConfigMap.get("exclusiveContent");
                    exclusiveContent = ContentRetriever.parseJsonEntityFromMap(exclusiveContentMap, ExclusiveContent.class);
                }

                if (generalConfigMap.get("listicle") != null) {
                    Map<String, Object> listicleMap = (Map<String, Object>) generalConfigMap.get("listicle");
                    listicleConfig = ContentRetriever.parseJsonEntityFromMap(listicleMap, ListicleConfig.class);
                }

                if (generalConfigMap.get("storyHighlights") != null) {
                    Map<String, Object> storyHighlightsConfigMap = (Map<String, Object>) generalConfigMap.get("storyHighlights");
                    storyHighlightsConfig = ContentRetriever.parseJsonEntityFromMap(storyHighlightsConfigMap, StoryHighlightsConfig.class);
                }

                // Only Boolean values change the sync and blocker flags; other types are ignored
                // rather than rejected.
                if (generalConfigMap.get("gupSyncEnabled") != null && generalConfigMap.get("gupSyncEnabled") instanceof Boolean) {
                    gupSyncEnabled = (Boolean)generalConfigMap.get("gupSyncEnabled");
                }

                if (generalConfigMap.get("savedBlockerEnabled") != null && generalConfigMap.get("savedBlockerEnabled") instanceof Boolean) {
                    savedBlockerEnabled = (Boolean)generalConfigMap.get("savedBlockerEnabled");
                }

                if (generalConfigMap.get("topicBlockerEnabled") != null && generalConfigMap.get("topicBlockerEnabled") instanceof Boolean) {
                    topicBlockerEnabled = (Boolean)generalConfigMap.get("topicBlockerEnabled");
                }

                // A non-null text replaces the default; a non-string value throws
                // ClassCastException and becomes InvalidEntityException.
                if (generalConfigMap.get("newUserSavedBlockerText") != null) {
                    newUserSavedBlockerText = (String)generalConfigMap.get("newUserSavedBlockerText");
                }

                if (generalConfigMap.get("unregisteredUserSavedBlockerText") != null) {
                    unregisteredUserSavedBlockerText = (String)generalConfigMap.get("unregisteredUserSavedBlockerText");
                }

                if (generalConfigMap.get("newUserTopicBlockerText") != null) {
                    newUserTopicBlockerText = (String)generalConfigMap.get("newUserTopicBlockerText");
                }

                if (generalConfigMap.get("unregisteredUserTopicBlockerText") != null) {
                    unregisteredUserTopicBlockerText = (String)generalConfigMap.get("unregisteredUserTopicBlockerText");
                }

                // Both the key and its value are checked, so an explicit null keeps the current
                // limit.
                if (generalConfigMap.containsKey("defaultPublicationsLimit")) {
                    Integer value = (Integer) generalConfigMap.get("defaultPublicationsLimit");
                    if (value != null) {
                        defaultPublicationsLimit = value;
                    }
                }
                if (generalConfigMap.containsKey("expandedPublicationsLimit")) {
                    Integer value = (Integer) generalConfigMap.get("expandedPublicationsLimit");
                    if (value != null) {
                        expandedPublicationsLimit = value;
                    }
                }

                // May be null when the key is absent.
                hostsRequiringExternalLaunch = (List<String>) generalConfigMap.get("hostsRequiringExternalLaunch");
                try {
                    // The list really holds raw JSON maps; Jackson convertValue turns them into
                    // AppLinksConfigImpl objects, and any failure becomes InvalidEntityException
                    // with the cause attached.
                    List<AppLinksConfigImpl> confList = (List<AppLinksConfigImpl>)generalConfigMap.get("appLinks");
                    if (confList != null) {
                        this.appLinks = new ArrayList<>(ContentRetriever.INSTANCE.getKMapper().
                                convertValue(confList, new TypeReference<List<AppLinksConfigImpl>>() {
                            }
                        ));
                    }
                } catch (Exception e) {
                    throw new InvalidEntityException("Error parsing appLinks config", e);
                }

                String url = hostname;
                if (!url.startsWith("http")) {
                    url = "https://" + url;
                }

                // A missing or non-string value resets to the built-in text, not to a previously
                // configured one.
                if ((generalConfigMap.get("ageBlockerExternalLinkText") != null) &&
                        (generalConfigMap.get("ageBlockerExternalLinkText") instanceof String) ) {
                    ageBlockerExternalLinkText = (String)generalConfigMap.get("ageBlockerExternalLinkText");
                }
                else {
                    ageBlockerExternalLinkText = "This app is available in your state only to users who are 18 years of age or older. Based on age information received from your app store account, access to this app and its features is blocked. If you believe this is an error, please check your age settings in the app store or contact the app store\u2019s support for assistance.";
                }

                if ((generalConfigMap.get("ageBlockerTermsAndPrivacyText") != null) &&
                        (generalConfigMap.get("ageBlockerTermsAndPrivacyText") instanceof String) ) {
                    ageBlockerTermsAndPrivacyText = (String)generalConfigMap.get("ageBlockerTermsAndPrivacyText");
                }
                else {
                    // Missing or non-string terms text resets to an empty string.
                    ageBlockerTermsAndPrivacyText = "";
                }
            }

            // The remaining sections are top-level keys, read whether or not generalConfig was
            // present.
            if (config.get("signInPrompt") != null) {
                // A default prompt config is stored when the section is absent, so the getter
                // returns an object after transform.
                signInPromptConfig = ContentRetriever.parseJsonEntityFromMap((Map<String,Object>)config.get("signInPrompt"), SignInPromptConfigImpl.class);
            } else {
                signInPromptConfig = new SignInPromptConfigImpl();
            }

            if (config.containsKey("adjust")) {
                // Replaced only when the key exists; otherwise the empty map from the constructor
                // or an earlier value stays.
                this.adjustTokens = (Map<String, String>) config.get("adjust");
            }
            if(config.containsKey("contentProtectionStateRewrites")) {
                // Configures a shared singleton, so this affects content-protection handling
                // app-wide, not just this object.
                ContentProtectionStateRewritesHelper.INSTANCE.configure(((Map<String,String>)config.get("contentProtectionStateRewrites")));
            }
            if(config.containsKey("onetrust")) {
                Map<String,Object> onetrustConf = ((Map<String,Object>)config.get("onetrust"));
                if (onetrustConf.containsKey("enabled")){
                    // Only an explicit enabled key changes the flag, and the value is also pushed
                    // into ConsentService's static field, which is shared across the app.
                    onetrustEnabled = (boolean) onetrustConf.get("enabled");
                    ConsentService.isOneTrustEnabled = onetrustEnabled;
                }
            }
            if(config.containsKey("morelikethis_recai")) {
                // The recommendation configs are parsed only when their keys exist; otherwise they
                // stay null or keep earlier values.
                moreLikeThisRecAIConfig = ContentRetriever.parseJsonEntityFromMap((Map<String,Object>)config.get("morelikethis_recai"), MoreLikeThisRecAIConfig.class);
            }
            if(config.containsKey("feed_recai")) {
                feedRecAiConfig = ContentRetriever.parseJsonEntityFromMap((Map<String,Object>)config.get("feed_recai"), FeedRecAiConfig.class);
            }


            List<String> tmpl = (List<String>) config.get("allowedExternalUrlArticleDomains");

            if (tmpl != null) {
                StringBuilder sb = new StringBuilder("(");

                for (Object item : tmpl) {
                    sb.append(item).append("|");
                }

                // Replace last "|" with ")" for regex
                int len = sb.length();
                sb.delete(len - 1, len).append(")");
            }

            if (config.containsKey("playInAppPurchaseProducts")) {
                List<String> allowedList = (List<String>) config.get("playInAppPurchaseProducts");
                if (allowedList != null) {
                    // Copied into a new mutable list, so later changes to the config map's list do
                    // not reach this field.
                    this.playInAppPurchaseProducts = new ArrayList<>(allowedList);
                }
            }

            Map<String, Object> mapVal = (Map) config.get("adConfiguration");
            if (mapVal != null) {
                // Ad configuration stays null unless adConfiguration is present.
                adConfiguration = new AdConfigurationImpl().transform(mapVal);
            }
            Map<String, Object> sportsScoresMap = (Map) config.get("sportsScores");
            if (sportsScoresMap != null) {
                // Sports scores stay null unless the sportsScores block is present.
                sportsScoresConfiguration = new com.alravik.android.news.impl.appconfig.SportsScoresConfigurationImpl().transform(sportsScoresMap);
            }

            Map<String, Object> enMap = (Map) config.get("environments");
            if (enMap != null) {
                // A fresh map each time; keys that determineType maps to the same type overwrite
                // each other, the later key in iteration order winning.
                this.environments = new HashMap<>();
                for (String type : enMap.keySet()) {
                    Map<String, Object> innerMap = (Map) enMap.get(type);
                    Environment environment = new EnvironmentImpl().transform(innerMap);
                    this.environments.put(EnvironmentImpl.determineType(type), environment);
                }
            }

            List<Map<String, Object>> locationMaps = (List) config.get("locations");
            List<Location> tmpLocations = new ArrayList<>();
            if (locationMaps != null) {
                for (Map m : locationMaps) {
                    tmpLocations.add(new LocationImpl().transform(m));
                }
            }

            // Always replaced: an absent locations list leaves an empty list, not the previous
            // locations.
            this.locations = tmpLocations;

            if (config.containsKey("mParticleEnabled")) {
                // These top-level keys are cast straight to Boolean, so a present key with a
                // non-Boolean value throws and becomes InvalidEntityException.
                mParticleEnabled = (Boolean) config.get("mParticleEnabled");
            }

            if (config.containsKey("mparticleInProduction")) {
                mParticleInProduction = (Boolean) config.get("mparticleInProduction");
            }

            if (config.containsKey("navigationRibbon")) {
                // Stays null unless navigationRibbon is present.
                navigationRibbon = ContentRetriever.parseJsonEntityFromMap((Map<String, Object>)config.get("navigationRibbon"), NavigationRibbonConfig.class);
            }

            if (config.containsKey("forSubscribersHatEnabled")) {
                forSubscribersHatEnabled = (Boolean)config.get("forSubscribersHatEnabled");
            }

            List<Object> alertTagsTmp = (List<Object>)config.get("alertTags");
            // LinkedHashMap keeps the config order. Entries failing AlertTag.fromMap are skipped,
            // a repeated pref key keeps the later tag, and the map is always replaced.
            Map<String, AlertTag> alertTagMap = new LinkedHashMap<>();
            if (alertTagsTmp != null) {
                for (Object tmpEach : alertTagsTmp) {
                    try {
                        AlertTag alertTag = AlertTag.fromMap((Map)tmpEach);
                        alertTagMap.put(alertTag.getPrefKey(), alertTag);
                    } catch (InvalidEntityException ex) {
                        //Skip alert tags missing required params
                    }
                }
            }

            alertTags = alertTagMap;

            Map<String, Object> tmp = (Map) config.get("adpass");
            if (tmp != null && tmp.get("enabled") != null) {
                // Changed only when the adpass block has an enabled value.
                adPassEnabled = (Boolean) tmp.get("enabled");
            }

            tmp = (Map) config.get("enhancedFeedback");
            if (tmp != null) {
                try {
                    // Asymmetric fallback: a block that fails its transform gives null, while an
                    // absent block gives a default instance.
                    enhancedFeedbackConfigs = ContentRetriever.parseJsonEntityFromMap(tmp, EnhancedFeedbackConfigImpl.class);
                    enhancedFeedbackConfigs.transform();
                } catch (InvalidEntityException e) {
                    enhancedFeedbackConfigs = null;
                }
            } else {
                enhancedFeedbackConfigs = new EnhancedFeedbackConfigImpl();
            }

            tmp = (Map) config.get("parsely");
            // These sections are objects with an enabled field, not bare booleans. A missing
            // section, missing field or non-Boolean field gives false.
            if (tmp != null) {
                obj = tmp.get("enabled");
                this.parselyEnabled = obj != null && obj instanceof Boolean && (boolean)obj;
            } else {
                this.parselyEnabled = false;
            }

            // fromConfig receives the raw value, which may be null.
            this.contentApiFeatures = ContentApiFeaturesImpl.fromConfig((Map<String, Object>) config.get("content_api_features"));

            List<Map<String, String>> homesUi = (List<Map<String, String>>) config.get("defaultHome");
            if (homesUi != null) {
                // Options are converted in list order; an absent list keeps the existing options.
                List<DefaultHomeOption> tmpHomePageOption = new ArrayList<>();
                for (Map<String, String> option : homesUi) {
                    tmpHomePageOption.add(DefaultHomeOption.fromConfig(option));
                }
                this.defaultHomeOptions = tmpHomePageOption;
            }

            tmp = (Map)config.get("opinion_labeling");
            if (tmp != null) {
                obj = tmp.get("enabled");
                this.opinionLabelEnabled = obj != null && obj instanceof Boolean && (boolean)obj;
            } else {
                this.opinionLabelEnabled = false;
            }

            tmp = (Map)config.get("enhancedUserFeedback");
            if (tmp != null)  {
                obj = tmp.get("enabled");
                this.enhancedUserFeedbackEnabled = obj != null && obj instanceof Boolean && (boolean)obj;
            } else {
                this.enhancedUserFeedbackEnabled = false;
            }

            // look for event share
            tmp = (Map) config.get("eventShareEnabled");
            if (tmp != null) {
                obj = tmp.get("enabled");
                this.eventShareEnabled = obj != null && obj instanceof Boolean && (boolean)obj;
            } else {
                this.eventShareEnabled = false;
            }

            // look for hide ads
            tmp = (Map) config.get("hideAds");
            if (tmp != null) {
                obj = tmp.get("enabled");
                this.hideAdsEnabled = obj != null && obj instanceof Boolean && (boolean)obj;
            } else {
                this.hideAdsEnabled = false;
            }

            // the older fronts' module configurations: the same front config block, read in the older form
            tmp = (Map) config.get("frontModulesConfigurations");
            if (tmp != null) {
                try {
                    // Parse or transform failures, including IllegalArgumentException, fall back
                    // to an empty older-format instance.
                    olderFrontModulesConfigs = ContentRetriever.parseJsonEntityFromMap(tmp, com.alravik.android.news.impl.FrontModulesConfigsImpl.class);
                    olderFrontModulesConfigs.transform();
                } catch (InvalidEntityException | IllegalArgumentException e) {
                    olderFrontModulesConfigs = new com.alravik.android.news.impl.FrontModulesConfigsImpl();
                }
            }

            //look for front config
            tmp = (Map) config.get("frontModulesConfigurations");
            // Absent or invalid gives defaults.
            if (tmp != null) {
                // A transform failure falls back to a default instance, the same as an absent
                // block.
                try {
                    frontModulesConfigs = ContentRetriever.parseJsonEntityFromMap(tmp, FrontModulesConfigsImpl.class);
                    frontModulesConfigs.transform();
                } catch (InvalidEntityException e) {
                    // ignore
                    frontModulesConfigs = new FrontModulesConfigsImpl();
                }
            } else {
                // Build defaults
                frontModulesConfigs = new FrontModulesConfigsImpl();
            }

            // Must follow the assignment above because it reads frontModulesConfigs through
            // getFrontConfigsByColumnCount. Any one-column front with caught-up configured sets
            // the flag; otherwise it keeps its previous value.
            Map<String, FrontConfig> frontConfigMap = getFrontConfigsByColumnCount(1);
            for (FrontConfig front_config : frontConfigMap.values()) {
                if (front_config.getIsCaughtUpConfigured()) {
                    isCaughtUpConfiguredSingleColumn = true;
                    break;
                }
            }

            tmp = (Map)config.get("searchConfig");
            if (tmp != null) {
                try {
                    // Asymmetric fallback: an absent block gives a default instance, while a block
                    // that fails transform leaves searchConfig null.
                    searchConfig = ContentRetriever.parseJsonEntityFromMap(tmp, SearchConfigImpl.class);
                    searchConfig.transform();
                } catch (InvalidEntityException e) {
                    // ignore
                    searchConfig = null;
                }
            }else {
                // Build defaults
                searchConfig = new SearchConfigImpl();
            }

            // With follow topics on, the suggested topics block is required; its absence throws
            // InvalidEntityException, which passes the ClassCastException catch unchanged.
            if (followTopicsEnabled) {
                tmp = (Map) config.get("suggestedTopicsConfig");
                if (tmp != null) {
                    SuggestedTopicsConfigImpl suggestedTopicsConfigImpl = ContentRetriever.parseJsonEntityFromMap(tmp, SuggestedTopicsConfigImpl.class);
                    suggestedTopicsConfigImpl.transform();
                    this.suggestedTopicsConfig = suggestedTopicsConfigImpl;
                    // Also replaces the constructor's additional-topics default with the suggested
                    // config's own settings.
                    this.additionalTopicsContentConfig = suggestedTopicsConfigImpl.getAdditionalTopicsConfig();
                } else {
                    throw new InvalidEntityException("Suggested topics not configured, but Follow Topics is enabled");
                }
            }

            tmp = (Map) config.get("ForYou");
            if (tmp != null) {
                try {
                    // Any conversion or mapping failure leaves the For You front null rather than
                    // failing the whole config.
                    forYouFront = ContentRetriever.INSTANCE.getKMapper().convertValue(tmp, FrontDto.class).toEntity("ForYou");
                } catch (Exception e) {
                    // ignore
                    forYouFront = null;
                }
            }

            tmp = (Map)config.get("forceUpgradeConfiguration");
            if (tmp != null) {
                // A parse failure propagates, while a failed transform leaves forceUpdateConfig
                // null.
                forceUpdateConfig = ContentRetriever.parseJsonEntityFromMap(tmp, ForceUpgradeConfigImpl.class);
                try {
                    forceUpdateConfig.transform();
                } catch (InvalidEntityException e) {
                    // ignore
                    forceUpdateConfig = null;
                }
            }

            tmp = (Map)config.get("appReviewPrompt");
            if (tmp != null) {
                // Falls back to a default review config when the block is absent.
                appReviewConfig = ContentRetriever.parseJsonEntityFromMap(tmp, AppReviewConfigImpl.class);
            } else {
                appReviewConfig = new AppReviewConfigImpl();
            }

            tmp = (Map) config.get("frontsAutoRefreshTimeInMinute");
            if (tmp != null) {
                // Stays null when absent; exceptions from this transform are not caught here.
                frontAutoRefreshConfig = ContentRetriever.parseJsonEntityFromMap(tmp, FrontAutoRefreshConfigImpl.class);
                frontAutoRefreshConfig.transform();
            }

            tmp = (Map)config.get("e_edition");
            if (tmp != null) {
                // Initializes the EEditionConfig companion that getENewspaperConfig returns.
                EEditionConfig.Companion.init(
                    ContentRetriever.parseJsonEntityFromMapK(tmp, EEditionConfig.class)
                );
            }

            tmp = (Map)config.get("largerUICard");
            if (tmp != null) {
                // largerUiCard and ads stay null unless their blocks are present.
                largerUiCard = ContentRetriever.parseJsonEntityFromMap(tmp, LargerUiCard.class);
            }
            tmp = (Map)config.get("ads");
            if (tmp != null) {
                ads = ContentRetriever.parseJsonEntityFromMap(tmp, Ads.class);
            }
        } catch (ClassCastException ex) {
            throw new InvalidEntityException("Element is wrong type", ex);
        }

        // look for firefly
        Map<String, Object> tmp = (Map)config.get("firefly");
        if (tmp != null) {
            fireFlyConfig = ContentRetriever.parseJsonEntityFromMap(tmp, FireflyConfigImpl.class);
            fireFlyConfig.transform();
            fireflyConfigured = true;
            fireflyMarketId = (String) tmp.get("marketId");
            fireflyPublicationCode = (String) tmp.get("publicationCode");
            fireflyUnitNumber = (String) tmp.get("unitNumber");
            // Boolean.TRUE.equals accepts only a real Boolean true; the string "true" or a missing
            // value gives false.
            iabPurchaseTrackingApiCallsEnabled = Boolean.TRUE.equals(tmp.get("iabPurchaseTrackingApiCallsEnabled"));
            iabPurchaseTrackingApiUrl = (String) tmp.get("iabPurchaseTrackingApiUrl");
        }
        else {
            // Build defaults
            fireFlyConfig = new FireflyConfigImpl();
            // Only the configured flag is reset; the id and tracking fields keep any earlier
            // values.
            fireflyConfigured = false;
        }

        List<Map<String, Object>> personalized_modules = (List<Map<String, Object>>) config.get("personalizedModules");
        // Replaced only when the list is present; otherwise the getter's lazy empty list or
        // earlier modules remain.
        if (personalized_modules != null) {
            List<PersonalizedModuleConfig> tmp_modules = new ArrayList<>();
            for (Map m : personalized_modules) {
                tmp_modules.add(new PersonalizedModuleConfigImpl().transform(m));
            }
            this.personalizedModuleConfigs = tmp_modules;
        }

        // look for followable topics
        List<Map<String, Object>> followable_topics = (List<Map<String, Object>>) config.get("followableTopics");
        // Parsed from the raw value, which is null when the key is absent.
        this.localPublications = ContentRetriever.parseJsonEntityFromMap((Map<String, Object>)config.get("localPublications"), LocalPublications.class);

        if (followable_topics != null) {
            List<FollowableTopicConfig> followable_topics_config = new ArrayList<>();
            for (Map m : followable_topics) {
                followable_topics_config.add(new FollowableTopicConfigImpl().transform(m));
            }
            // Replaced only when the list is present, so the constructor's empty list stays
            // otherwise.
            this.followableTopicConfigs = followable_topics_config;
        }

        Object o = config.get("appConfigRefreshTimeInMin");
        // An Integer is used directly, and any other value is parsed from its string form.
        // Example: "30" gives 30, but a Double 30.0 becomes "30.0", fails to parse and leaves the
        // value unchanged.
        if (o instanceof Integer) {
            appConfigRefreshTimeInMin = ((Integer)o).intValue();
        }
        else if (o != null){
            try {
                appConfigRefreshTimeInMin = Integer.parseInt("" + o);
            } catch (Exception ex) {
                //Means not valid integer was provided
            }
        }

        o = config.get("legalUrls");
        // Expects a map with a values list. Every entry is converted by Jackson, and the list is
        // swapped in only if all succeed; any failure is logged and the previous URLs stay.
        if (o instanceof Map) {
            try {
                List<Object> values = (List<Object>)((Map)o).get("values");
                List<LegalUrl> tmpUrls = new ArrayList<>();
                for (Object value : values) {
                    LegalUrl url = ContentRetriever.INSTANCE.getKMapper().convertValue(value, new TypeReference<LegalUrl>() {});
                    tmpUrls.add(url);
                }
                legalUrls = tmpUrls;
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        Map<String, Object> catchUpEnt = (Map) config.get("catchUpEntertainment");
        if(catchUpEnt != null) {
            // Stays null unless catchUpEntertainment is present.
            catchUpEntertainmentConfig = ContentRetriever.parseJsonEntityFromMapK(catchUpEnt, CatchUpEntertainmentConfig.class);
        }

        Map<String, Object> embedConf = (Map) config.get("embedManglerRules");
        if (embedConf != null) {
            Object enabled = embedConf.get("enabled");
            // Rules are read only when enabled is a Boolean true. Each useBrandHost rule with a
            // string pathPattern adds that pattern to the existing list.
            if (enabled instanceof Boolean && (boolean)enabled) {
                // only useBrandHost rules currently supported
                List<Map<String, Object>> rules = (List) embedConf.get("rules");
                if (rules != null) {
                    for (Map<String, Object> rule : rules) {
                        Object ruleName = rule.get("rule");
                        if (ruleName instanceof String && ruleName.equals("useBrandHost")) {
                            Object pattern = rule.get("pathPattern");
                            if (pattern instanceof String) {
                                oembedBrandHostPaths.add((String)pattern);
                            }
                        }
                    }
                }
            }
        }

        if (config.get("dynamicTabs") != null) {
            // Stays null unless dynamicTabs is present.
            dynamicTabsConfig = ContentRetriever.parseJsonEntityFromMap((Map<String, Object>) config.get("dynamicTabs"), DynamicTabsConfig.class);
        }

        if (config.containsKey("winbackEligibilityDays")) {
            Object obj = config.get("winbackEligibilityDays");
            // Example: 30 gives 30.0 and 45.5 stays 45.5; other types keep the current value, 365
            // by default.
            if (obj instanceof Integer) {
                winbackEligibilityDays = ((Integer)obj).doubleValue();
            } else if (obj instanceof Double) {
                winbackEligibilityDays = (Double)obj;
            }
        }

        return this;
    }

    private String getMetaData(Context ctx, String key) {
        try {
            // Reads the application's manifest meta-data, where a missing key gives a null string.
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.getString(key);
            // The literal "n/a" is treated as absent. A missing package logs a stack trace, and in
            // both cases null is returned.
            if (value != null && !value.equals("n/a")) {
                return (String)value;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
