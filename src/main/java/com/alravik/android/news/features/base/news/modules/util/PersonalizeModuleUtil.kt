/*
 * Decides how a personalize module is laid out and how its section header, footer and actions are
 * built. Short predicates classify a module from its moduleType, and for some kinds also from its
 * cst or contentType. getSectionCollapsibleType and buildSectionData run those predicates through
 * ordered when chains, so a narrower predicate must come before a broader one it overlaps.
 * buildSectionData returns a SectionData whose lambdas pass taps to the nullable list click
 * listener or to private helpers that start activities or look up modules in the navigation
 * config. The last two functions split module kinds into two named groups and leave some kinds in
 * neither.
 */
package com.alravik.android.news.features.base.news.modules.util

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.common.ui.view.ModuleDivider
import com.alravik.android.configuration.entities.LocalProperty
import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.extensions.findActivity
import com.alravik.android.extensions.unwrap
import com.alravik.android.news.R
import com.alravik.android.news.core.entities.content.fronts.modules.Module
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.modules.model.SectionData
import com.alravik.android.news.features.base.news.modules.model.SectionDataActionMenuType
import com.alravik.android.news.features.base.news.modules.model.SectionDataActionType
import com.alravik.android.news.features.base.view.LocalFrontRibbon
import com.alravik.android.news.features.base.view.PosterCardPager
import com.alravik.android.news.features.base.view.SectionCollapsibleType
import com.alravik.android.news.features.base.view.SectionYourTopicsTabs
import com.alravik.android.news.features.base.view.SuggestedTopicsView
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.front.modules.PersonalizeModule
import com.alravik.android.news.features.my_topics.ActivitySuggestedTopics
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.onboarding.RippleButton
import com.alravik.android.news.features.topic_front.ActivityTopic
import com.alravik.android.utils.NavigationTransformer

/**
 * Picks the collapsible layout from the screen size class and the module kind. The wide and
 * non-wide branches list the same kinds with the same results except trending, which is FULL_WIDTH
 * on wide screens and CARDS otherwise. A new kind must be added to both branches to get anything
 * other than the FULL_WIDTH fallback.
 */
fun PersonalizeModule.getSectionCollapsibleType(context: Context) = when {
    context.sizeClass == SizeClass.Wide -> {
        when {
            isTrending() -> SectionCollapsibleType.FULL_WIDTH
            // Home-page local news depends on isContentAvailable(): it is VERTICAL with content
            // and FULL_WIDTH without. Local news with any other cst fails the for-you check too
            // and lands on the FULL_WIDTH fallback.
            isLocalNewsHomePage() -> {
                when {
                    isContentAvailable() -> SectionCollapsibleType.VERTICAL
                    else -> SectionCollapsibleType.FULL_WIDTH
                }
            }
            isLocalNewsForYou() -> SectionCollapsibleType.FULL_WIDTH
            isPopularContent() -> SectionCollapsibleType.FULL_WIDTH
            isYourTopicsAny() -> SectionCollapsibleType.FULL_WIDTH
            isRecommendedForYou() -> SectionCollapsibleType.FULL_WIDTH
            isNewsNearYou() -> SectionCollapsibleType.FULL_WIDTH
            isSuggestedTopics() -> SectionCollapsibleType.FULL_WIDTH
            isHoroscopes() -> SectionCollapsibleType.FULL_WIDTH
            isTopics() -> SectionCollapsibleType.FULL_WIDTH
            // Besides narrow-screen trending and home-page local news with content, only these
            // four kinds get a style other than FULL_WIDTH.
            isWeather() -> SectionCollapsibleType.CARDS
            isEditorsPicks() -> SectionCollapsibleType.CARDS_WITH_SEPARATOR
            isPremiumContent() -> SectionCollapsibleType.FULL
            isSavedArticles() -> SectionCollapsibleType.VERTICAL
            else -> SectionCollapsibleType.FULL_WIDTH
        }
    }
    else -> {
        when {
            // Trending must stay ahead of isPopularContent because a trending module also passes
            // isPopularContent. If it came after, this branch could never be reached and trending
            // would get FULL_WIDTH instead of CARDS.
            isTrending() -> SectionCollapsibleType.CARDS
            isLocalNewsHomePage() -> {
                when {
                    isContentAvailable() -> SectionCollapsibleType.VERTICAL
                    else -> SectionCollapsibleType.FULL_WIDTH
                }
            }
            isLocalNewsForYou() -> SectionCollapsibleType.FULL_WIDTH
            isPopularContent() -> SectionCollapsibleType.FULL_WIDTH
            isYourTopicsAny() -> SectionCollapsibleType.FULL_WIDTH
            isRecommendedForYou() -> SectionCollapsibleType.FULL_WIDTH
            isNewsNearYou() -> SectionCollapsibleType.FULL_WIDTH
            isSuggestedTopics() -> SectionCollapsibleType.FULL_WIDTH
            isHoroscopes() -> SectionCollapsibleType.FULL_WIDTH
            isTopics() -> SectionCollapsibleType.FULL_WIDTH
            isWeather() -> SectionCollapsibleType.CARDS
            isEditorsPicks() -> SectionCollapsibleType.CARDS_WITH_SEPARATOR
            isPremiumContent() -> SectionCollapsibleType.FULL
            isSavedArticles() -> SectionCollapsibleType.VERTICAL
            else -> SectionCollapsibleType.FULL_WIDTH
        }
    }
}

fun PersonalizeModule.isPopularContent() = moduleType == PersonalizeModuleType.POPULAR_CONTENT
fun PersonalizeModule.isRecommendedForYou() = moduleType == PersonalizeModuleType.RECOMMENDED_FOR_YOU
fun PersonalizeModule.isLocalNews() = moduleType == PersonalizeModuleType.LOCAL_CONTENT
/**
 * The cst string, compared against CST_HOME_PAGE and CST_FOR_YOU, separates the home-page and
 * for-you variants. A local-content module whose cst is null or any other value matches neither,
 * so buildSectionData returns null for it.
 */
fun PersonalizeModule.isLocalNewsHomePage() = isLocalNews() && cst == CST_HOME_PAGE
fun PersonalizeModule.isLocalNewsForYou() = isLocalNews() && cst == CST_FOR_YOU
fun PersonalizeModule.isYourTopics() = moduleType == PersonalizeModuleType.YOUR_TOPICS
fun PersonalizeModule.isBrokenOutTopics() = moduleType == PersonalizeModuleType.YOUR_TOPICS_BUNDLE
/**
 * Groups the single-topics and bundled-topics kinds for layout. buildSectionData tells them apart
 * and gives the bundled kind its own title and view-all handling.
 */
fun PersonalizeModule.isYourTopicsAny() = isYourTopics() || isBrokenOutTopics()
fun PersonalizeModule.isYourTopicsHomePage() = isYourTopics() && cst == CST_HOME_PAGE
fun PersonalizeModule.isYourTopicsForYou() = isYourTopics() && cst == CST_FOR_YOU
/**
 * Trending is a subset of popular content: POPULAR_CONTENT with the TEXT content type. Every
 * trending module therefore also passes isPopularContent, which is why each when chain tests
 * isTrending first. For example, POPULAR_CONTENT with TEXT gets the Trending id and subheading,
 * while POPULAR_CONTENT with any other content type gets PopularContent.
 */
fun PersonalizeModule.isTrending() = isPopularContent() && contentType == Content.ContentType.TEXT
fun PersonalizeModule.isTopics() = moduleType == PersonalizeModuleType.TOPICS
fun PersonalizeModule.isEditorsPicks() = moduleType == PersonalizeModuleType.EDITORS_PICKS
fun PersonalizeModule.isNewsNearYou() = moduleType == PersonalizeModuleType.NEWS_NEAR_YOU
fun PersonalizeModule.isPremiumContent() = moduleType == PersonalizeModuleType.PREMIUM_CONTENT
fun PersonalizeModule.isSuggestedTopics() = moduleType == PersonalizeModuleType.SUGGESTED_TOPICS
fun PersonalizeModule.isHoroscopes() = moduleType == PersonalizeModuleType.HOROSCOPES
fun PersonalizeModule.isWeather() = moduleType == PersonalizeModuleType.WEATHER
fun PersonalizeModule.isGallery() = moduleType == PersonalizeModuleType.DAY_GALLERY
fun PersonalizeModule.isSavedArticles() = moduleType == PersonalizeModuleType.SAVED_ARTICLES

/**
 * Builds the header, footer and action configuration for one module, or returns null when no
 * branch matches. It first derives a module id that is used only to pick the accent bar color,
 * then takes the first matching branch. Every lambda captures the context and the nullable
 * listeners, so with a null listener the related taps do nothing.
 */
fun PersonalizeModule.buildSectionData(
    context: Context,
    config: PersonalizeModuleConfig,
    sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?,
    onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?
): SectionData? {

    // Both topics kinds share the YourTopics id and so get the same accent color. Trending is
    // tested before the when because its moduleType is POPULAR_CONTENT and would otherwise map to
    // PopularContent. Unlisted kinds give a null id, which is passed to ModuleDivider.Color.get as
    // it is.
    val id: Module.Id? = if (isTrending()) {
        Module.KnownId.Trending
    } else {
        when (moduleType) {
            PersonalizeModuleType.YOUR_TOPICS -> Module.KnownId.YourTopics
            PersonalizeModuleType.YOUR_TOPICS_BUNDLE -> Module.KnownId.YourTopics
            PersonalizeModuleType.RECOMMENDED_FOR_YOU -> Module.KnownId.RecommendedForYou
            PersonalizeModuleType.BECAUSE_YOU_READ -> Module.KnownId.MoreStories
            PersonalizeModuleType.POPULAR_CONTENT -> Module.KnownId.PopularContent
            PersonalizeModuleType.NEWS_NEAR_YOU -> Module.KnownId.NewsNearYou
            PersonalizeModuleType.LOCAL_CONTENT -> Module.KnownId.LocalNews
            PersonalizeModuleType.EDITORS_PICKS -> Module.KnownId.EditorsPicks
            PersonalizeModuleType.TOPICS -> Module.KnownId.Topics
            PersonalizeModuleType.PREMIUM_CONTENT -> Module.KnownId.PremiumContent
            PersonalizeModuleType.SUGGESTED_TOPICS -> Module.KnownId.SuggestedTopics
            PersonalizeModuleType.HOROSCOPES -> Module.KnownId.Horoscopes
            PersonalizeModuleType.WEATHER -> Module.KnownId.Weather
            PersonalizeModuleType.DAY_GALLERY -> Module.KnownId.DayGallery
            PersonalizeModuleType.SAVED_ARTICLES -> Module.KnownId.SavedArticles
            else -> null
        }
    }

    // Branch order matters here. Trending must precede popular content because it is a subset of
    // it. The single-topics and local-news kinds are split by cst, so a module of those kinds with
    // any other cst falls through to the null result.
    return when {
        // Trending offers view-all and expand/collapse. View-all does nothing when
        // config.viewAllFront is null. Otherwise it logs the navigation for analytics and then
        // casts the unwrapped context to ActivityNavigation with as, which throws a
        // ClassCastException if that context is not one.
        isTrending() -> SectionData(
            title = this.title,
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            subheading = context.getString(R.string.section_trending_subheading),
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.VIEW_ALL,
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onViewAll = {
                config.viewAllFront?.let { front ->
                    AnalyticsUtility.gaNavigateToSection(
                        context,
                        front.name,
                        "sections-module"
                    )
                    (context.unwrap() as ActivityNavigation).navigateToSection(front, false)
                }
            },
            onSaveClicked = { content : Content, contentView : View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        // The bundled topics kind is titled after config.selectedTopic when one is set and falls
        // back to the module title otherwise. It offers view-all, manage and expand/collapse, and
        // manage always goes to the listener's manage-topics callback.
        isBrokenOutTopics() -> SectionData(
            title = config.selectedTopic?.displayName ?: this.title,
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.VIEW_ALL,
                    SectionDataActionMenuType.MANAGE,
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onViewAll = {
                config.selectedTopic?.let {
                    // With a selected topic, view-all opens that topic's page directly, passing
                    // its id and display name.
                    context.startActivity(
                        ActivityTopic.getTopicTagIntent(
                            context,
                            it.id,
                            it.displayName
                        )
                    )
                } ?: run {
                    // Without a selected topic, view-all falls back to the listener's all-topics
                    // callback, as the single-topics branches do.
                    sectionNewsListClickListener?.let {
                        it.onViewAllTopicsClicked()
                    }
                }
            },
            onManage = {
                sectionNewsListClickListener?.let {
                    it.onManageTopicsClicked()
                }
            },
            customHeaderView = null,
            onSaveClicked = { content : Content, contentView : View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        // Home-page local news adds the location ribbon header and the footer button only when
        // isContentAvailable() is true. With no content both are null, and the section keeps just
        // its title and menu.
        isLocalNewsHomePage() -> SectionData(
            title = this.title,
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            subheading = null,
            customHeaderView = if (isContentAvailable()) createLocalNewsCustomHeaderView(context, sectionNewsListClickListener) else null,
            customFooterView = if (isContentAvailable()) getLocalFooterButton(context) else null,
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.MANAGE,
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onManage = {
                sectionNewsListClickListener?.let {
                    // Manage uses the same listener callback as the ribbon's change-publication
                    // button, so both routes reach the same handler.
                    it.onNestedFrontEditPublicationsClicked()
                }
            },
            onFooterLink = {
                sectionNewsListClickListener?.let {
                    it.onLocalFooterClicked()
                }
            },
            onSaveClicked = { content : Content, contentView : View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        // Unlike the home-page variant, this one shows the footer when content is available and
        // uses footer text with a click listener instead of a footer button view.
        isLocalNewsForYou() -> SectionData(
            title = this.title,
            showFooter = isContentAvailable(),
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            customHeaderView = if (isContentAvailable()) createLocalNewsCustomHeaderView(context, sectionNewsListClickListener) else null,
            subheading = context.getString(R.string.local_news_subheading),
            footerLink = isContentAvailable().let {
                FrontUtilities.getLocalFooterTextString(context)
            },
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.MANAGE,
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onManage = {
                sectionNewsListClickListener?.let {
                    it.onNestedFrontEditPublicationsClicked()
                }
            },
            onFooterLink = {
                sectionNewsListClickListener?.let {
                    it.onLocalFooterClicked()
                }
            },
            onSaveClicked = { content : Content, contentView : View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        // This branch is reached only for popular content that is not trending, since trending is
        // caught first. It reuses the recommended subheading string and offers only
        // expand/collapse.
        isPopularContent() -> SectionData(
            title = this.title,
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            subheading = context.getString(R.string.section_recommended_subheading),
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onSaveClicked = { content: Content, contentView: View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        // The home-page and for-you single-topics branches are built identically and differ only
        // in the cst that selects them, so a change meant for both must be made twice. The tabs
        // header appears only when config.multiTopic is true.
        isYourTopicsHomePage() -> SectionData(
            title = this.title,
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.VIEW_ALL,
                    SectionDataActionMenuType.MANAGE,
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onViewAll = {
                sectionNewsListClickListener?.let {
                    it.onViewAllTopicsClicked()
                }
            },
            onManage = {
                sectionNewsListClickListener?.let {
                    it.onManageTopicsClicked()
                }
            },
            customHeaderView = if (config.multiTopic) buildTabs(context, config) else null,
            customFooterView = SuggestedTopicsView(context).apply {
                // The suggested-topics footer gets config.count, or 6 when that is null. For
                // example, a count of 4 passes 4 and a missing count passes 6.
                setData(config.count ?: 6, onTopicFollowListener)
            },
            onSaveClicked = { content : Content, contentView : View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        isYourTopicsForYou() -> SectionData(
            title = this.title,
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.VIEW_ALL,
                    SectionDataActionMenuType.MANAGE,
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onViewAll = {
                sectionNewsListClickListener?.let {
                    it.onViewAllTopicsClicked()
                }
            },
            onManage = {
                sectionNewsListClickListener?.let {
                    it.onManageTopicsClicked()
                }
            },
            customHeaderView = if (config.multiTopic) buildTabs(context, config) else null,
            customFooterView = SuggestedTopicsView(context).apply {
                // Uses the same footer and the same default count of 6 as the home-page branch.
                setData(config.count ?: 6, onTopicFollowListener)
            },
            onSaveClicked = { content : Content, contentView : View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        // Recommended content has no subheading and offers only expand/collapse.
        isRecommendedForYou() -> SectionData(
            title = this.title,
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onSaveClicked = { content : Content, contentView : View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        // News near you offers only expand/collapse. Its itemsMaxLimit is set to null explicitly,
        // as it is for editors' picks, topics, horoscopes and weather.
        isNewsNearYou() -> SectionData(
            title = this.title,
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            itemsMaxLimit = null,
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onSaveClicked = { content : Content, contentView : View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        // Editors' picks uses the None action type instead of a menu and adds a fixed subheading.
        isEditorsPicks() -> SectionData(
            title = this.title,
            subheading = context.getString(R.string.section_editors_picks_subheading),
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            itemsMaxLimit = null,
            sectionDataActionType = SectionDataActionType.None,
            onSaveClicked = { content : Content, contentView : View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        // Topics offers view-all but, unlike most branches, passes no onSaveClicked. View-all logs
        // an event built as tag|analyticsTag|seeall, for example "news|home|seeall" for tag "news"
        // and analyticsTag "home". A null tag is written as "null" by the string template. It then
        // opens the featured-topics page with the same tag.
        isTopics() -> SectionData(
            title = this.title,
            subheading = context.getString(R.string.section_topics_subheading),
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            itemsMaxLimit = null,
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.VIEW_ALL,
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onViewAll = {
                AnalyticsUtility.trackGenericEvent(
                    "${config.trendingTopicsData?.tag}|${analyticsTag}|seeall",
                    context
                )
                context.startActivity(
                    ActivitySuggestedTopics.getLaunchIntent(
                        context,
                        ActivitySuggestedTopics.FEATURED_TOPICS_PAGE,
                        config.trendingTopicsData?.tag
                    )
                )
            }
        )

        // Premium content takes its title from a string resource rather than from the module. Its
        // view-all looks up the subscribers module by name instead of using a front from config.
        isPremiumContent() -> SectionData(
            title = context.getString(R.string.section_premium_content_title),
            customHeaderView = contentsPremium.takeIf { it.isNotEmpty() }?.let {
                PosterCardPager(context).apply {
                    setData(
                        it,
                        sectionNewsListClickListener,
                        config.analyticsTag,
                        cst ?: "",
                        config.position
                    )
                }
            },
            accentBarColor = ModuleDivider.Color.get(id),
            cst = cst,
            sectionDataActionType = SectionDataActionType.Menu(
                listOf(
                    SectionDataActionMenuType.VIEW_ALL,
                    SectionDataActionMenuType.EXPAND_COLLAPSE
                )
            ),
            onViewAll = {
                navigateToSubscribersModule(context)
            },
            onSaveClicked = { content : Content, contentView : View ->
                sectionNewsListClickListener?.onSaveClicked(content, contentView)
            }
        )

        isSuggestedTopics() -> {
            // Suggested topics hides the header and relies on the always-shown footer link for
            // view-all, which logs an analytics event and opens the suggested-topics screen. Its
            // itemsMaxLimit comes straight from config.count, which may be null.
            SectionData(
                showHeader = false,
                itemsMaxLimit = config.count,
                showFooter = true,
                cst = cst,
                sectionDataActionType = SectionDataActionType.None,
                footerLink = context.getString(R.string.section_action_view_all),
                onFooterLink = {
                    navigateToSuggestedTopicsModule(context)
                }
            )
        }
        isHoroscopes() -> {
            // Horoscopes uses a fixed title, subheading and partner image from resources, with no
            // actions and no save callback.
            SectionData(
                title = context.getString(R.string.section_horoscopes_title),
                subheading = context.getString(R.string.section_horoscopes_subheading),
                subheadingImage = R.drawable.horoscopes_partner,
                accentBarColor = ModuleDivider.Color.get(id),
                cst = cst,
                itemsMaxLimit = null,
                sectionDataActionType = SectionDataActionType.None
            )
        }
        isWeather() -> {
            // Weather replaces the menu with a header link, and tapping it runs
            // navigateToWeatherModule with the listener.
            SectionData(
                title = context.getString(R.string.section_weather_title),
                headerLink = context.getString(R.string.section_weather_header_link_manage),
                accentBarColor = ModuleDivider.Color.get(id),
                cst = cst,
                subheading = null,
                itemsMaxLimit = null,
                sectionDataActionType = SectionDataActionType.Link,
                onHeaderLink = {
                    navigateToWeatherModule(
                        context,
                        sectionNewsListClickListener
                    )
                }
            )
        }
        isGallery() -> {
            // The day gallery passes only a title and an accent color, so cst, actions and every
            // other field keep the SectionData defaults.
            SectionData(
                title = context.getString(R.string.section_day_in_pictures_title),
                accentBarColor = ModuleDivider.Color.get(id)
            )
        }
        // showFooter is fixed to true rather than taken from isContentAvailable(). The footer
        // link opens the saved-articles screen through the hosting activity.
        isSavedArticles() -> {
            // Saved articles caps its items at config.count, which may be null, and offers only
            // expand/collapse.
            SectionData(
                title = context.getString(R.string.section_saved_articles_title),
                itemsMaxLimit = config.count,
                showFooter = true,
                accentBarColor = ModuleDivider.Color.get(id),
                cst = cst,
                sectionDataActionType = SectionDataActionType.Menu(
                    listOf(
                        SectionDataActionMenuType.EXPAND_COLLAPSE
                    )
                ),
                footerLink = context.getString(R.string.section_saved_articles_footer_link),
                onFooterLink = {
                    navigateToSavedArticlesModule(context)
                },
                onSaveClicked = { content : Content, contentView : View ->
                    sectionNewsListClickListener?.onSaveClicked(content, contentView)
                }
            )
        }
        else -> null
    }
}

/**
 * Builds the local-news ribbon header and wires both of its callbacks to the list click listener.
 * With a null listener the ribbon's taps do nothing.
 */
private fun createLocalNewsCustomHeaderView(
    context: Context,
    sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?
) = LocalFrontRibbon(context).apply {
    setClickListener(object : LocalFrontRibbon.ClickListener {
        override fun onChangePublicationClicked() {
            sectionNewsListClickListener?.let {
                it.onNestedFrontEditPublicationsClicked()
            }
        }

        // The chosen LocalProperty is not passed on; the listener is only told that a selection
        // happened.
        override fun onLocationSelected(localProperty: LocalProperty) {
            sectionNewsListClickListener?.let {
                it.onNestedFrontPublicationSelected()
            }
        }

    })
}


/**
 * Builds the topic tabs for the single-topics branches from the module's followed topics. It marks
 * the configured selected topic when that topic is among them.
 */
private fun PersonalizeModule.buildTabs(
    context: Context,
    config: PersonalizeModuleConfig
): SectionYourTopicsTabs {
    return SectionYourTopicsTabs(context).apply {
        setTopicsInterface(this@buildTabs.topicsInterface)
        val followedTopics = this@buildTabs.getAvailableFollowedTopics(context)
        val selectedTopic = config.selectedTopic
        setTopics(followedTopics,
            selectedTopic?.let { selected ->
                followedTopics.find {
                    it.id == selected.id
                }
            }
        )
        // Each call replaces the reference held in yourTopicsTabs with the newly built tabs view.
        yourTopicsTabs = this
    }
}

private fun navigateToSubscribersModule(
    context: Context
) {
    // The navigation is loaded from the raw nav_config resource on each tap and searched for the
    // subscribers module by its resource name. If the module is missing or the activity is not an
    // ActivityNavigation, the tap does nothing.
    NewsContent.getNavigation(
        context,
        R.raw.nav_config,
        NavigationTransformer()
    ).getModuleByName(context.getString(R.string.for_subscribers_module_name))?.let {
        (context.findActivity() as? ActivityNavigation)?.let { activityNavigation ->
            activityNavigation.onSectionClicked(it, "sections-module")
        }
    }
}

private fun navigateToSuggestedTopicsModule(
    context: Context
) {
    // The analytics event named by SUGGESTED_TOPICS_TAG is sent before the suggested-topics screen
    // is started.
    AnalyticsUtility.trackGenericEvent(SUGGESTED_TOPICS_TAG, context)
    context.startActivity(
        ActivitySuggestedTopics.getLaunchIntent(context)
    )
}

private fun navigateToWeatherModule(
    context: Context,
    sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?
) {
    // The analytics call runs on every tap, even when the weather module lookup below finds
    // nothing.
    AnalyticsUtility.gaWeatherLocationModule(context)
    val weatherModule = NewsContent.getNavigation(
        context,
        R.raw.nav_config,
        NavigationTransformer()
    ).getModuleByName("weather")
    // The weather module is only checked for presence. When it is found, the listener's
    // onWeatherClicked is called without it; when it is absent or the listener is null, nothing
    // else happens.
    weatherModule?.let {
        sectionNewsListClickListener?.let {
            it.onWeatherClicked()
        }
    }
}

/**
 * Does nothing when the context's activity is not an ActivityNavigation, because of the safe cast.
 */
private fun navigateToSavedArticlesModule(context: Context) {
    (context.findActivity() as? ActivityNavigation)?.navigateToSavedArticles()
}

/**
 * Builds the footer button for home-page local news. Its pixel values come from 6 dp and 24 dp: 24
 * dp is used as the left and right padding and 6 dp as the top margin.
 */
private fun getLocalFooterButton(context: Context): RippleButton {
    val verticalMargin = MetricsKtx.dpToPx(context, 6)
    val horizontalMargin = MetricsKtx.dpToPx(context, 24)

    // The ContextThemeWrapper applies ButtonStyle when the button is constructed, so the padding
    // and text set afterwards take precedence over any the style defines.
    return ContextThemeWrapper(context, R.style.ButtonStyle).let {
        val NHIButton = RippleButton(it).apply {
            setPadding(horizontalMargin, 0, horizontalMargin, 0)
            text = FrontUtilities.getLocalFooterTextString(context)
        }
        // These FrameLayout params center the wrap-content button horizontally and leave the 6 dp
        // gap above it.
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = verticalMargin
        }
        NHIButton.layoutParams = lp
        NHIButton
    }
}

/**
 * These cst values split local-news and single-topics modules into home-page and for-you variants.
 */
const val CST_HOME_PAGE = "homepage"
const val CST_FOR_YOU = "foryou"
const val SEE_ALL = "seeall"
/**
 * Event name logged when the suggested-topics footer link is tapped.
 */
const val SUGGESTED_TOPICS_TAG = "mytopics|manage|suggested topics"


/**
 * Trending counts here because it is popular content, and both topics kinds count whatever their
 * cst. Local news, editors' picks and day gallery return false here and also from
 * sectionsWithSyncedData.
 */
fun PersonalizeModule.sectionsWithAsyncedData(): Boolean {
    return  isPopularContent() ||
            isRecommendedForYou() ||
            isYourTopics()||
            isBrokenOutTopics() ||
            isTopics() ||
            isPremiumContent() ||
            isNewsNearYou() ||
            isSavedArticles()
}

/**
 * True only for suggested topics, horoscopes and weather. None of these appear in the other list,
 * so no kind returns true from both functions.
 */
fun PersonalizeModule.sectionsWithSyncedData(): Boolean {
    return  isSuggestedTopics() ||
            isHoroscopes() ||
            isWeather()
}
