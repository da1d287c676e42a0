/*
 * Declares the analytics contract that app code calls to report screens, content views, video
 * playback, subscriptions, roadblocks, notifications and module interactions. Most members take an
 * Android Context and return Unit, so a caller sends an event and gets nothing back. The few that
 * return something either take a Bundle and hand back a Bundle (setVideoParams, setContentParams,
 * gaParamMaxLengthCheck) or map a String or id to a value. Several names are overloaded with
 * different parameter lists or Kotlin default values, so the overload a call reaches depends on
 * the arguments it passes. The interface declares setters and init calls but imposes no call order
 * between them and the tracking methods.
 */
package com.alravik.android.content

import android.content.Context
import android.os.Bundle
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.content.news.articles.entities.VideoPlaylist
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Default parameter values declared in this interface apply only to Kotlin callers. A Java caller
 * must pass every argument, including defaulted ones such as isVerticalGallery, content or
 * navModule.
 */
interface IAnalyticsService {

    /**
     * setScreenName, setCurrentTab and setContent take no Context and return Unit. Nothing in
     * their signatures ties them to any particular later tracking call.
     */
    fun setScreenName(screenName: String)

    fun setCurrentTab(tabName: String)

    /**
     * Both values are nullable, so a caller may clear the content id or the protection state by
     * passing null. The same contentProtectionState string also appears as a required argument of
     * gaRoadblockPremium and gaRoadblockMetered.
     */
    fun setContent(contentId: String?, contentProtectionState: String?)

    /**
     * Video and playlist are non-null here, unlike the video event methods below where both may be
     * null. Callers should use the returned Bundle rather than assume params was changed in place,
     * since the signature allows either.
     */
    fun setVideoParams(
        video: Video, params: Bundle, videoPlaylist: VideoPlaylist
    ): Bundle

    /**
     * Follows the same Bundle-in, Bundle-out pattern as setVideoParams, with a Context added.
     */
    fun setContentParams(context: Context, content: Content, params: Bundle): Bundle

    /** NAV MODULE ANALYTICS */
    /**
     * Used to track Asset Gallery events (eg articles that reference a gallery asset i.e. "free-form" block, th, etc)
     * */
    fun trackGallery(
        assetGallery: AssetGallery,
        isVerticalGallery: Boolean = false,
        isArticleGallery: Boolean,
        isInlineFront: Boolean,
        originatingSection: String,
        page: Int,
        frontPosition: Int,
        prefix: String,
        publication: String,
        context: Context,
        personalizeModuleAssetPosition: String?,
        isInlineGallery: Boolean
    )

    /**
     * The three trackArticle overloads take 9, 10 and 12 parameters and differ only by inserted
     * arguments. The middle form puts assetPosition after position, and the last also adds status
     * and contentType before context. A positional call must therefore shift context and the
     * trailing arguments to match the chosen form.
     */
    fun trackArticle(
        article: Article,
        prefix: String,
        publication: String?,
        originatingSection: String,
        position: Int,
        context: Context,
        paywallEncountered: Boolean,
        gpsSource: String?
    )

    /** Use this for Personalize Modules as they need to track the asset position e.g.
     *  Picks For You | Position 1 and Important News | Position 2
     * */
    fun trackArticle(
        article: Article,
        prefix: String,
        publication: String?,
        originatingSection: String,
        position: Int,
        assetPosition: String?,
        context: Context,
        paywallEncountered: Boolean,
        gpsSource: String?
    )

    /** Use this for Following Topic For You Module as it needs to track the asset position
     *  and the asset status e.g. Sent By User,        Position 1,    Unread, Read, etc.
     * */
    fun trackArticle(
        article: Article,
        prefix: String,
        publication: String?,
        originatingSection: String,
        position: Int,
        assetPosition: String?,
        status: String,
        contentType: String,
        context: Context,
        paywallEncountered: Boolean,
        gpsSource: String?
    )

    /**
     * Takes the url as its own argument next to the Image. Only prefix and galleryTitle may be
     * null.
     */
    fun trackPhoto(
        url: String,
        context: Context,
        image: Image,
        prefix: String?,
        galleryTitle: String?
    )

    /**
     * trackInlineGallery, trackInlineGalleryFront and trackFrontGallery share the gallery,
     * originatingSection, page and frontPosition arguments, and only the front form adds a prefix.
     * In trackGallery the defaulted isVerticalGallery is followed by required parameters, so that
     * default can be used only by naming the later arguments, for example isArticleGallery = true.
     */
    fun trackInlineGallery(
        assetGallery: AssetGallery,
        originatingSection: String,
        page: Int,
        frontPosition: Int,
        context: Context
    )

    fun trackInlineGalleryFront(
        assetGallery: AssetGallery,
        originatingSection: String,
        page: Int,
        frontPosition: Int,
        context: Context
    )

    fun trackFrontGallery(
        gallery: AssetGallery,
        originatingSection: String,
        page: Int,
        frontPosition: Int,
        prefix: String,
        context: Context
    )

    /** TRACK FRONT AND SUBSECTION FRONT */
    /**
     * Used to Start a new front e.g. "main market news", "entertainment", etc.
     * */
    fun trackFront(module: NavModule, prefix: String?, isVideoPresent: Boolean, context: Context, cst: String?)

    /**
     * Overloads trackFront with a plain page name in place of a NavModule and drops the prefix.
     * cst stays nullable in both forms.
     */
    fun trackFront(pageName: String, isVideoPresent: Boolean, context: Context, cst: String?)

    fun trackMediaIndex(module: NavModule, context: Context, cst: String?)

    /**
     * Every Adjust-named call below takes only a Context, apart from trackAdjustEvent, which also
     * takes an Int resource id.
     */
    fun resetAdjustDurationTracking(context: Context)
    fun initAdjust(context: Context)
    fun trackAdjustEvent(context: Context, resId: Int)
    fun resetAdjustCrosswordDurationTracking(context: Context)
    fun adjustTrackVideoView(context: Context)
    fun gaAdjustCampaignId(context: Context)
    /**
     * Both lookups are keyed by a String and may return null, so callers must handle a missing
     * mapping.
     */
    fun getActivityContentType(activity: String): String?
    fun getActivityScreenName(activity: String): String?

    fun videoPlay(
        context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )


    /**
     * completionPercent is a nullable String here, whereas trackVideoCompletion takes the
     * percentage as an Int.
     */
    fun videoComplete(
        context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?,
        videoSize: String?, completionPercent: String?, videoPlaylist: VideoPlaylist?
    )

    fun videoAdStart(
        context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    fun videoAdSkip(
        context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    fun videoResume(
        context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    /**
     * The mute state is passed as a nullable String named unmute, not as a Boolean.
     */
    fun videoMute(
        context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?,
        videoSize: String?, unmute: String?, videoPlaylist: VideoPlaylist?
    )

    fun videoSeek(
        context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    fun videoPause(
        context: Context, video: Video?, playerStatus: String?, adName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    /**
     * The ga-prefixed video family matches the calls above parameter for parameter under other
     * names: playerStatus becomes videoPlayStatus and adName becomes videoAdName.
     */
    fun gaVideoPlay(
        context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    /**
     * videoMilestone takes the place that completionPercent holds in videoComplete.
     */
    fun gaVideoComplete(
        context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?,
        videoSize: String?, videoMilestone: String?, videoPlaylist: VideoPlaylist?
    )

    fun gaVideoAdStart(
        context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    fun gaVideoAdSkip(
        context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    fun gaVideoResume(
        context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    /**
     * muteAction takes the place of unmute in videoMute.
     */
    fun gaVideoMute(
        context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?,
        videoSize: String?, muteAction: String?, videoPlaylist: VideoPlaylist?
    )

    fun gaVideoSeek(
        context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    fun gaVideoPause(
        context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    /**
     * gaVideoResize and gaVideoTerminate have no counterpart in the video family above.
     */
    fun gaVideoResize(
        context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?,
        videoSize: String?, videoPlaylist: VideoPlaylist?
    )

    /**
     * secondsWatched is the only non-null value after context, so a caller must always supply a
     * number even when video or playlist is null.
     */
    fun gaVideoTerminate(
        context: Context, video: Video?, videoPlayStatus: String?, videoAdName: String?, videoType: String?,
        videoSize: String?, completionPercent: String?, secondsWatched: Long,
        videoPlaylist: VideoPlaylist?
    )

    /**
     * Takes and returns the duration as Strings, so a caller holding a numeric duration must
     * convert it first.
     */
    fun bucketVideoDuration(givenDuration: String): String

    /**
     * position, content and numberOfStories default to null and come last, so a call passing only
     * context, modulesTracked and module is valid. modulesTracked is a read-only Set, so this type
     * gives an implementation no way to add to it.
     */
    fun gaModuleImpressionInformation(
        context: Context,
        modulesTracked: Set<String>,
        module: String,
        position: Int? = null,
        content: Content? = null,
        numberOfStories: Int? = null
    )

    /**
     * The parameter name is in snake case, and a named-argument call must spell it that way.
     */
    fun gaModuleLogoTap(context: Context, content_tag_placement: String)
    fun gaModuleAction(context: Context, module: String, action: String)
    fun gaInAppMessage(context: Context, messageText: String)
    fun gaDefaultHomeFront(context: Context, displayName: String)
    /**
     * Same Bundle-in, Bundle-out shape as setContentParams, without a Context.
     */
    fun gaParamMaxLengthCheck(params: Bundle): Bundle
    /**
     * items is an array of Bundles, so each item's fields travel as its own Bundle.
     */
    fun gaSubscriptionImpression(
        context: Context, sku: String, name: String, brand: String, entryPoint: String,
        items: Array<Bundle>
    )

    fun gaSubscriptionClick(
        context: Context, sku: String, name: String, brand: String, eventData: String
    )

    fun gaSubscribeTerms(context: Context)
    fun gaScoreOptions(context: Context)
    fun gaModuleSectionManage(context: Context, module: String)
    fun gaModuleOptionToggle(context: Context, module: String, action: String)
    /**
     * content and position default to null and are the last two parameters, so both may be left
     * out of a positional call.
     */
    fun gaModuleArticleTap(context: Context, module: String, content: Content? = null, position: Int? = null)
    fun gaModuleManageTap(context: Context)
    fun gaModuleDismiss(context: Context, module: String)
    fun gaModuleMoreFrom(context: Context, module: String)
    fun gaModuleDownload(context: Context, module: String)
    /**
     * Takes only a Bundle and no Context, unlike its neighbours.
     */
    fun gaUserLoggedIn(params: Bundle)
    fun gaWeatherLocationModule(context: Context)
    fun gaCatchUpModule(context: Context)
    fun gaArticleSave(context: Context, content: Content)
    fun gaNewsletterSignup(
        context: Context, moduleName: String, newsletterName: String,
        validation: String, failureReason: String
    )

    fun gaNewsletterSeeMore(context: Context, clickUrl: String)
    fun gaNavigationTab(context: Context, tabSection: String)

    /**
     * gaPromotionClick and gaPromotionImpression have identical parameter lists. Here sku may be
     * null, whereas the subscription calls above require it.
     */
    fun gaPromotionClick(
        context: Context, sku: String?, creativeName: String, creativeSlot: String, contentType: String?,
        gpsSource: String?
    )

    fun gaPromotionImpression(
        context: Context, sku: String?, creativeName: String, creativeSlot: String, contentType: String?,
        gpsSource: String?
    )

    /**
     * Takes only the host string of a URL, with no Context.
     */
    fun gaReviewedProductCardClick(urlHost: String)

    fun gaWebViewCardTap(
        context: Context,
        moduleName: String,
        position: Int
    )

    /**
     * Unlike gaModuleImpressionInformation, the position argument is a required non-null Int.
     */
    fun gaWebViewCardModuleImpressionInformation(
        context: Context,
        modulesTracked: Set<String>,
        moduleName: String,
        position: Int
    )


    fun gaNightModeInteraction(context: Context, nightModeInteraction: String)
    fun gaNotificationTopic(context: Context, status: String, category: String)
    /**
     * validation and failureReason are non-null here, but gaRegistration accepts null for both.
     */
    fun gaLogin(context: Context, validation: String, failureReason: String)
    fun gaLoginClick(context: Context)
    /**
     * Both context and searchTerm are nullable, so this call can be made without a Context.
     */
    fun gaSearch(context: Context?, searchTerm: String?, label: String)
    fun gaNavigateToSection(context: Context, section: String, location: String)
    fun gaHearTheStoryStart(
        context: Context,
        content: Content,
        duration: Long
    )

    /**
     * Stop carries playerType and the current position as well as the duration, which the start
     * call does not.
     */
    fun gaHearTheStoryStop(
        context: Context,
        content: Content,
        playerType: String,
        currentPosition: Long,
        duration: Long
    )

    fun gaHearTheStoryExpanded(
        context: Context,
        content: Content
    )


    /**
     * Takes three Strings and no Context, as does gaStoreCampaignUserProp with one.
     */
    fun gaLiveCoverageEvent(eventName: String, eventDetail: String, eventData: String)

    fun gaStoreCampaignUserProp(campaign: String)
    fun gaRegistration(context: Context, validation: String?, failureReason: String?)
    fun gaOfflineReadingInteraction(context: Context, interaction: String)
    fun gaNotificationRecomendationOptIn(context: Context, channel: String, messageText: String)
    fun gaNotificationRecomendationImpression(context: Context, channel: String, messageText: String)
    fun gaNotificationEditorial(context: Context, status: String, category: String)
    // `gaRoadblockAdPass` track each time a reader accesses a roadblock
    fun gaRoadblockAdPass(context: Context, eventDetail: String)
    fun gaDebug(context: Context, debug: String)
    fun gaRoadblockRegisterSubscribe(context: Context)
    fun gaRoadblockRegisterSignIn(context: Context)
    fun gaRoadblockRegisterCreate(context: Context)
    fun gaRoadblockRegister(context: Context)
    fun gaRoadblockPremium(context: Context, contentProtectionState: String)
    fun gaRoadblockMetered(context: Context, contentProtectionState: String)
    fun gaRoadblockBonus(context: Context) 
    
    /**
     * The disclaimer impression takes the module set used by other impression calls, while the
     * click takes the tapped url instead.
     */
    fun gaDisclaimerModuleImpression(
        context: Context,
        topicAnalyticId: String,
        modulesTracked: Set<String>
    )

    fun gaDisclaimerModuleClick(
        context: Context,
        topicAnalyticId: String,
        url: String
    )

    fun gaAdAdvisorySegment(context: Context, adAdvisorySegment: String)
    fun gaPublicationInteraction(context: Context, publicationAddOrRemove: String, publicationName: String)
    fun trackTopicLandingPage(context: Context)
    /**
     * subsection is nullable for the nav and recent-sections taps but required in
     * trackSubsectionsRibbonTap.
     */
    fun trackNavSectionTap(section: String, subsection: String?, context: Context)
    fun trackRecentSectionsRibbonTap(section: String, subsection: String?, context: Context)

    fun trackSubsectionsRibbonTap(section: String, subsection: String, context: Context)

    fun trackArticleTap(eventData: String, module: String, context: Context)
    fun trackBigStoryArticle(context: Context, position: Int)
    fun trackTabSelect(tab: String, context: Context)
    fun trackWeather(screen: String, context: Context)
    fun trackScores(league: String, context: Context)
    fun trackPaidTrialSubmit(context: Context)
    /**
     * Both load-more calls take the size as a plain Int.
     */
    fun trackContinuousLoadMore(context: Context, size: Int)
    fun trackLoadMore(context: Context, size: Int)
    fun trackSignInClickedEvent(location: String, context: Context)
    fun trackSignInFailed(context: Context)
    fun trackSignInSuccess(userId: String, context: Context)
    /**
     * content is non-null, so a caller must hold a Content before reporting a subscribe click.
     */
    fun trackSubscribeClickedEvent(
        location: String,
        sku: String,
        context: Context,
        content: Content,
        buttonLabel: String
    )

    fun trackSubscribePremiumClickedEvent(
        sku: String,
        context: Context,
        content: Content,
        buttonLabel: String,
        analyticsKey: String
    )

    fun trackSubscribeFailed(context: Context)
    fun trackSubscribeSuccess(
        context: Context,
        sku: String
    )

    fun trackSubscriptionDuration(context: Context)
    fun trackViewLess(section: String, context: Context)
    fun trackViewMore(section: String, context: Context)
    //used to track if user pressed Log In from Settings Menu
    fun trackLoginMenu(context: Context)
    fun trackLocalPublicationRemoved(context: Context, publicationName: String)
    /**
     * Being vararg, it accepts zero or more names, and an existing array must be passed with the
     * spread operator, for example *names.
     */
    fun trackLocalPublicationSelected(context: Context, vararg publicationNames: String)
    fun trackLocalPromoClosed(context: Context)
    fun trackLocalPromoSelected(context: Context)
    fun trackNearbyNewsMoreStoriesArticle(context: Context)
    fun trackNearbyNewsMoreStoriesDownload(context: Context)
    fun trackNearbyNewsMoreStoriesOpen(context: Context)
    fun trackDevelopingBreakingNews(
        alertMessage: String,
        context: Context
    )

    fun trackOfflineReadingCancel(context: Context)
    fun trackOfflineReadingStart(context: Context)
    fun trackOfflineReadingStartOnLaunch(context: Context)
    fun trackOfflineReadingStartOnLaunchTurnedOn(context: Context)
    fun trackOfflineReadingStartOnLaunchTurnedOff(context: Context)
    /**
     * The action form requires actionName and a non-null isTopicNotification, while the tap form
     * below accepts a nullable Boolean.
     */
    fun trackPushAlertAction(
        alertContentId: String?,
        assetContentId: String?,
        title: String?,
        isTopicNotification: Boolean,
        actionName: String,
        context: Context,
        category: String?
    )

    fun trackPushAlertTap(
        alertContentId: String?,
        assetContentId: String?,
        title: String?,
        isTopicNotification: Boolean?,
        context: Context,
        category: String?
    )

    fun trackSignOut(context: Context)
    fun trackSettingsNightmode(on: Boolean, context: Context)
    //track top carousel swipe
    fun trackTopCarouselSwipe(slot: Int, context: Context)
    /**
     * A call such as trackAction("x", ctx) matches this form and the defaulted three-argument
     * overload further down. Kotlin picks the form that needs no default values, which is this
     * one, so the other overload is reached only when contextData is passed.
     */
    fun trackAction(action: String, context: Context)
    fun trackAdFreeToastAction(
        context: Context, status: String, contentType: String,
        count: Int
    )
    fun trackFreeTrialModalAction(
        context: Context,
        status: String,
        isEligibleForRetarget: Boolean,
        isLocal: Boolean
    )

    fun trackAdFreeModalAction(context: Context, status: String)
    fun trackAdFreeDialogAction(context: Context, status: String)
    /**
     * eventPublicationName and alertTags default to null and come last, so most callers can stop
     * after alertId.
     */
    fun uaCustomEvent(
        context: Context, content: Content?, contentId: String?, eventName: String,
        alertMessage: String?, alertId: String?, eventPublicationName: String? = null, alertTags: String? = null
    )

    /**
     * attr must be a LinkedHashMap specifically, so a Map built with mapOf cannot be passed
     * without copying it into one. context is nullable in both overloads.
     */
    fun trackGenericEvent(
        tag: String,
        attr: LinkedHashMap<String, String>,
        useVarsForOmniture: Boolean,
        context: Context?
    )

    fun trackGenericEvent(tag: String, context: Context?)
    /**
     * The getter returns a plain Int keyed by a nullable id, so it has no null result with which
     * to signal an unknown id.
     */
    fun getLoadMorePosition(id: String?): Int
    fun setLoadMorePosition(id: String?, position: Int)

    /**
     * moduleName defaults to null and comes last, as it does in gaSuggestedTopics.
     */
    fun gaTopicInteraction(
        context: Context,
        topicButtonLocation: String,
        topicFollowOrUnfollow: String,
        topicName: String,
        moduleName: String? = null
    )

    fun gaSuggestedTopics(context: Context, moduleName: String? = null)

    // call this method when you want to send a screen analytics event to Google
    fun gaScreenView(
        context: Context,
        content: Content? = null,
        originatingSection: String?,
        singleUseScreenName: String?,
        galleryIndex: Int?,
        contentType: String?,
        cst: String?,
        galleryTitle: String?,
        paywallEncountered: Boolean,
        gpsSource: String?,
        navModule: NavModule? = null
    )
    /**
     * When a call leaves out navModule, this overload wins over the form above, because Kotlin
     * prefers the candidate that needs fewer default values filled in. For example, a call passing
     * all arguments but content needs one default here and two above.
     */
    fun gaScreenView(
        context: Context,
        content: Content? = null,
        originatingSection: String?,
        singleUseScreenName: String?,
        galleryIndex: Int?,
        contentType: String?,
        cst: String?,
        galleryTitle: String?,
        paywallEncountered: Boolean,
        gpsSource: String?
    )

    // call this method when you want to send a screen analytics event to Google
    fun gaScreenView(
        context: Context,
        originatingSection: String?,
        singleUseScreenName: String?,
        galleryIndex: Int?,
        contentType: String?,
        cst: String?,
        galleryTitle: String?
    )

    fun trackSettings(screen: String, context: Context)

    fun gaScreenAction(context: Context, action: String)
    /**
     * The two result counts are separate Ints, and context may be null.
     */
    fun trackSearchScreen(context: Context?, searchQuery: String?, contentResults: Int, sectionResults: Int)
    fun trackFrontOembed(context: Context, frontName: String, position: Int, oembedId: String)
    fun track360Video(
        video: Video,
        frontPosition: Int,
        prefix: String,
        originatingSection: String,
        publication: String,
        context: Context
    )

    fun trackVideoFromPlaylist(context: Context, playlist: VideoPlaylist, video: Video)
    fun trackLandingPageVideoPlaylist(
        videoPlaylist: VideoPlaylist,
        originatingSection: String,
        context: Context
    )

    fun trackLandingPageVideo(
        video: Video, originatingSection: String, context: Context
    )

    /**
     * Takes the same three arguments as trackLandingPageVideo, while track360Video needs front
     * position, prefix and publication as well.
     */
    fun trackLandingPage360Video(
        video: Video, originatingSection: String, context: Context
    )

    fun trackLandingPageContent(content: Content, originatingSection: String, context: Context)
    fun trackGallerySwipe(direction: String, context: Context)
    fun trackLandingPageGallery(
        assetGallery: AssetGallery,
        originatingSection: String,
        page: Int,
        context: Context
    )

    fun trackArticleRecircClicked(context: Context, assetId: String, position: Int)

    fun trackInAppBrowserEvent(section: String?, context: Context)
    /**
     * The percentage here is an Int and the id a Long, unlike the String percentages in the video
     * event calls.
     */
    fun trackVideoCompletion(
        completionPercent: Int,
        title: String,
        id: Long,
        context: Context
    )

    /**
     * The logged-in state is passed as a String, not a Boolean.
     */
    fun setGaLoggedIn(context: Context, loggedIn: String)
    fun trackContributorModuleImpression(
        eventData: String?,
        module: String?,
        context: Context,
        modulesTracked: Set<String>
    )

    fun setGaOffsetHours(context: Context)

    fun setGaSubscriberStatus(context: Context)
    /**
     * gupId may be null, unlike the Context-only setters around it.
     */
    fun setGaGupId(context: Context, gupId: String?)
    fun setIfClientIsInDarkMode(context: Context, isDarkMode: Boolean)

    /**
     * Takes three flags and no Context, like setRoadblockName and setIsGetFlow below.
     */
    fun setOriginatingFrontCardContext(
        isMedia: Boolean,
        isLarge: Boolean,
        isBoosted: Boolean
    )

    fun setRoadblockName(roadblockName: String?)
    fun setIsGetFlow()

    /**
     * This method is to track the impression information when tapping and loading a Web Page
     * */

    fun trackModuleImpression(
        context: Context,
        modulesTracked: Set<String>,
        moduleName: String,
        eventData: String?,
    )

    /**
     * contextData is the only extra argument over the two-argument trackAction, and it is the only
     * way to reach this overload.
     */
    fun trackAction(
        action: String,
        context: Context,
        contextData: HashMap<String, String>? = null
    )

    /**
     * Has the same shape as gaDebug, a Context plus one String.
     */
    fun debug(
        context: Context,
        debugMessage: String
    )

    /**
     * Initializes Firebase Analytics.
     */
    fun initFirebaseAnalytics(context: Context)
}
