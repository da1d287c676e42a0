/*
 * Turns one article into the ordered list of items a phone screen renders. A single pass over the
 * body elements turns text and asset references into items. The same pass interleaves headers, a
 * paywall marker or blocking paywall, mid-page topic and local-content modules, and ads, all
 * placed by running character and item counters. After the pass it appends disclaimers,
 * recommendation, more-like-this, related and news-near-you items, then inserts an auto-fragment
 * item into the finished list. FeaturedTopicsItem and LocalContentMatchItem start network loads in
 * their constructors and notify a registered listener when results arrive.
 */
package com.alravik.android.news.features.article;

import android.content.Context;
import android.text.Spannable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.alravik.android.ads.AdUtility;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.configuration.entities.AutoFragmentConfig;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.configuration.entities.LocalContentMatchConfig;
import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.configuration.entities.SuggestedTopic;
import com.alravik.android.configuration.impl.FeaturedTopicsConfig;
import com.alravik.android.configuration.impl.SuggestedTopicImpl;
import com.alravik.android.content.news.FollowedTopic;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AutoFragmentItem;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.LivePostFooterBodyElement;
import com.alravik.android.content.news.articles.entities.LivePostHeaderBodyElement;
import com.alravik.android.content.news.articles.entities.LiveStoryArticle;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.entities.WhatWeKnowBodyElement;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.livecoverage.ui.LiveCoverageStatus;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.Topper;
import com.alravik.android.news.features.article.articleitems.LivePostFooterArticleItem;
import com.alravik.android.news.features.article.articleitems.LivePostHeaderArticleItem;
import com.alravik.android.news.features.article.articleitems.LiveStoryHeadlineArticleItem;
import com.alravik.android.news.features.article.articleitems.WhatWeKnowArticleItem;
import com.alravik.android.news.features.article.contributors.ContributorsDisplayUseCase;
import com.alravik.android.news.features.article.dig_deeper.LocalContentMatchUtil;
import com.alravik.android.news.features.article.listicle.Listicle;
import com.alravik.android.news.features.article.listicle.ListicleDividerArticleItem;
import com.alravik.android.news.features.article.livepost.LiveStoryAdInserter;
import com.alravik.android.news.features.article.morelikethis.MoreLikeThisParseLyUseCase;
import com.alravik.android.news.features.article.view.LiveStory;
import com.alravik.android.news.features.base.utils.TopicsUtilsKt;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.utils.Network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Phone variant of the article view model; every constructor argument is handed to
 * ArticleViewModel, and the builder below reads those inherited fields (topper, relatedContent,
 * context, liveStoryHeadlineData and others).
 */
public class PhoneArticleViewModel extends ArticleViewModel {

    public PhoneArticleViewModel(Article article, List<Content> relatedContent, Context context, boolean isPaywallForceAppended, boolean isPaywallForceDisabled, Topper topper,
                                 MoreLikeThisParseLyUseCase moreLikeThisUseCase, ArticleViewViewModel.LiveStoryHeadlineData liveStoryHeadlineData, LiveStoryAdInserter liveStoryAdInserter,
                                 CoroutineDispatcher defaultDispatcher, ContributorsDisplayUseCase contributorsDisplayUseCase, SubscriptionRepository subscriptionRepository) {
        super(article, relatedContent, context, isPaywallForceAppended, isPaywallForceDisabled, topper, moreLikeThisUseCase, contributorsDisplayUseCase, liveStoryHeadlineData, liveStoryAdInserter, subscriptionRepository, defaultDispatcher);
    }

    /**
     * Rebuilds the inherited articleItems from the fields captured at construction.
     * liveStoryHeadlineData is stored first because the live-story headline branch of the builder
     * reads the field, not a parameter. isPrintRelease is passed as false, so every ad check that
     * requires it is skipped; only the ad before a run of consecutive assets can still be added.
     */
    public void assembleArticleItems(Article article, ArticleViewViewModel.LiveStoryHeadlineData liveStoryHeadlineData) {
        this.liveStoryHeadlineData = liveStoryHeadlineData;
        articleItems = assembleArticleItems(article, relatedContent, context, isPaywallForceAppended, isPaywallForceDisabled, false, subscriptionRepository);
    }

    /**
     * Returns a new list and does not assign articleItems itself. Later steps depend on earlier
     * ones: the counters set in the body loop decide ad and module positions, and the
     * auto-fragment and live-story ad steps run last because they scan or edit the finished list.
     */
    @Override
    public List<ArticleViewModel.ArticleItem> assembleArticleItems(Article article, List<Content> relatedContent, Context context, boolean isPaywallForceAppended, boolean isPaywallForceDisabled, boolean isPrintRelease, SubscriptionRepository subscriptionRepository) {
        // Fallbacks passed to Utils.bestCount along with the configured values; the article-plus
        // path uses 350 before the first ad instead of 150.
        final int CHARACTERS_BY_DEFAULT_BETWEEN_BOTTOM_ADS = 350;
        final int CHARACTERS_BY_DEFAULT_BEFORE_FIRST_ARTICLE_AD = 150;
        final int CHARACTERS_BY_DEFAULT_BEFORE_FIRST_ARTICLE_PLUS_AD = 350;

        List<? extends BodyElement> bodyElements = article.getBodyElements();
        List<ArticleItem> items = new ArrayList<>();

        // Rendered characters since the last ad added by the loop; every ad resets it, and
        // paragraph ads need it to reach charactersBetweenBottomAds.
        int charsSinceLastBottomAd = 0;
        // Rendered characters since the last asset, topper or mid-page module; paragraph, native
        // and short-text ads all need more than 250 here.
        int charsSinceLastAsset = 0;
        // Reset by every text element, so only an unbroken run of assets raises it.
        int numberOfAssetsOnScreen = 0; // Tracks number of consecutive asset items without text item between
        int numMoreLikeThisItems = 0;
        // Cumulative rendered length of all text elements so far; compared with the paywall offset
        // and the first-ad threshold.
        int charOffset = 0;
        int paywallMarkerCount = 0;
        // Despite the name, this is incremented by every ad the loop adds. Zero allows the top ad,
        // a value above zero is needed for the short-text ad, and 30 caps all loop ads.
        int numberOfTextViewsWithoutAd = 0;
        int charactersBetweenBottomAds = CHARACTERS_BY_DEFAULT_BETWEEN_BOTTOM_ADS;
        boolean isStoryHighlightsAIAdded = false;
        // One-based ordinal handed to each ReviewedButtonItem and advanced after each one.
        int numberOfButtonItems = 1;

        int charactersBeforeFirstAd = 150;
        // Length of the current run of consecutive short text elements; any ad, asset or module
        // resets it.
        int currPos = 0;

        // Assets are indexed by id because asset-reference body elements carry the id as their
        // value. A lead asset is removed once used in the topper, so its own body element then
        // finds nothing and is not rendered a second time.
        Map<String, Asset> assets = new HashMap<>();
        boolean hasTopper = isArticlePlus();

        for (Asset asset : article.getAssets()) {
            assets.put(asset.getId(), asset);
        }

        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(context);
        String currentSiteCode = appConfig.getSiteCode();
        String sourceSiteCode = article.getSiteCode();
        // True only when the app's site code differs (case-sensitively) from the article's and
        // equals the literal code ignoring case. It suppresses the local content match module and
        // can add item type 20 at the end.
        boolean isUsatNetwork = !currentSiteCode.equals(sourceSiteCode) && currentSiteCode.equalsIgnoreCase("USAT");

        AdConfiguration adConfig = ApplicationConfiguration.getAdConfig(context);
        if (adConfig != null) {
            // Ad configuration overrides both defaults when present.
            charactersBetweenBottomAds = Utils.bestCount(adConfig.getArticleBottomAdCharacterCount(), CHARACTERS_BY_DEFAULT_BETWEEN_BOTTOM_ADS);
            charactersBeforeFirstAd = Utils.bestCount(adConfig.getCharactersBeforeFirstArticleAd(), CHARACTERS_BY_DEFAULT_BEFORE_FIRST_ARTICLE_AD);
        }

        // Article-plus articles take their spacing from the article-plus config, which overrides
        // the ad-config values set just above. Without a topper the list starts with header items:
        // a live-story headline for live stories, which needs liveStoryHeadlineData to be
        // non-null, or the two fixed items otherwise.
        if (topper != null) {
            charactersBetweenBottomAds = appConfig.getArticlePlusConfig() == null ? CHARACTERS_BY_DEFAULT_BETWEEN_BOTTOM_ADS :
                    Utils.bestCount(appConfig.getArticlePlusConfig().getNumberOfCharactersBetweenBottomAds(), CHARACTERS_BY_DEFAULT_BETWEEN_BOTTOM_ADS);
            charactersBeforeFirstAd = appConfig.getArticlePlusConfig() == null ? CHARACTERS_BY_DEFAULT_BEFORE_FIRST_ARTICLE_PLUS_AD :
                    Utils.bestCount(appConfig.getArticlePlusConfig().getNumberOfCharactersBeforeFirstAd(), CHARACTERS_BY_DEFAULT_BEFORE_FIRST_ARTICLE_PLUS_AD);
        } else {
            boolean isLiveStoryArticle = article instanceof LiveStoryArticle;
            if (!isLiveStoryArticle) {
                items.add(new ArticleItem(1));
                items.add(new ArticleItem(111));
            } else if(isLiveStoryArticle) {
                    LiveStoryHeadlineArticleItem headlineArticleItem = new LiveStoryHeadlineArticleItem(
                            liveStoryHeadlineData.getCoverageStatus(),
                            article.getHeadline(),
                            article.getAuthor(),
                            article.getPublicationName(),
                            liveStoryHeadlineData.getTimeStamp()
                    );
                    items.add(headlineArticleItem);
            }
        }

        FireflyConfig fireFlyConfig = ApplicationConfiguration.getAppConfig(context).getFireFlyConfig();
        // How many text paragraphs may be shown before a blocking paywall; zero when there is no
        // paywall config.
        int numParaVisible = fireFlyConfig != null ? fireFlyConfig.getNumberOfVisibleParagraphs() : 0;
        List<Topic> allTopics = new ArrayList<>();
        int numCharsVisible = fireFlyConfig != null ? fireFlyConfig.getPaywallCharacterCount() : 0;
        // Where the paywall marker goes (before the start, counted from the start, or counted from
        // the end) depends on the character allowance and on whether a paywall is appended to this
        // article.
        OffsetType offsetType = determineOffsetType(numCharsVisible, Utils.isPaywallAppended(context, fireFlyConfig, article, isPaywallForceAppended, isPaywallForceDisabled));

        /** charOffset is updated while iterating over the body of the article.
         actualCharOffset is the paywall offset, calculated before iterating over the body.
         **/
        int actualCharOffset = normalizePayWallOffset(offsetType, context, bodyElements, numCharsVisible);

        // A null config disables the matching mid-page module.
        final FeaturedTopicsConfig featuredTopicsConfig = TopicsUtilsKt.getFeaturedTopicsConfig(context, article);
        final LocalContentMatchConfig localContentMatchConfig = LocalContentMatchUtil.getConfig(context, article);
        List<Integer> previousElements = new ArrayList<>(3);
        previousElements.add(1);
        previousElements.add(37);
        previousElements.add(38);


        // One-based position of the latest bottom ad; each bottom ad pre-increments it, so the
        // first one gets 1. The value 1 also gates an early more-like-this item.
        int mrecPosition = 0;
        boolean isMediaVoiceAdhasBeenTriggered = false;
        // For each element, steps run in a fixed order: live-post items, the mid-page featured
        // topics, the topper, the topic scan, the highlights header, the local content match, then
        // the text or asset item with its ads, the short-text ad, and at the last index the
        // end-of-article items. This order fixes where inserted items sit relative to the
        // element's own item.
        for (int j = 0; j < bodyElements.size(); j++) {
            BodyElement bodyElement = bodyElements.get(j);

            if (bodyElement instanceof LivePostHeaderBodyElement) {
                LivePostHeaderBodyElement livePostHeaderBodyElement = (LivePostHeaderBodyElement) bodyElement;


                // Casts the article to LiveStoryArticle, so live post header elements are only
                // handled for live story articles.
                LiveCoverageStatus livePostHeaderCoverageStatus = LiveCoverageStatus.Companion.fromArticle(((LiveStoryArticle) article).getLiveCoverageStatus(), article.getDateModified().getTime());

                LivePostHeaderArticleItem livePostHeaderItem = new LivePostHeaderArticleItem(
                        livePostHeaderBodyElement.getTimeStamp(),
                        livePostHeaderBodyElement.getHeadline(),
                        livePostHeaderBodyElement.getByline(),
                        livePostHeaderCoverageStatus);
                items.add(livePostHeaderItem);

            } else if (bodyElement instanceof LivePostFooterBodyElement) {
                LivePostFooterBodyElement livePostFooterBodyElement = (LivePostFooterBodyElement) bodyElement;
                LivePostFooterArticleItem livePostFooterArticleItem =
                        new LivePostFooterArticleItem(livePostFooterBodyElement.getLivePostArticle(),
                                livePostFooterBodyElement.getShouldExpand(),
                                livePostFooterBodyElement.getShareUrl(),
                                LiveStory.INSTANCE.findPreviousElements(livePostFooterBodyElement.getExpandableElementsSize(), items));
                items.add(livePostFooterArticleItem);
            } else if(bodyElement  instanceof  WhatWeKnowBodyElement){
                    WhatWeKnowBodyElement whatWeKnowBodyElement =
                            (WhatWeKnowBodyElement) bodyElement;
                    WhatWeKnowArticleItem highLightListArticleItem =
                            new WhatWeKnowArticleItem(whatWeKnowBodyElement.getStoryHighlights());
                    items.add(highLightListArticleItem);
            }

            // Midpoint by integer division: 9 elements give j 4 and 10 give j 5. An empty topic
            // list adds no item, but the counters are still reset.
            if (featuredTopicsConfig != null && j == bodyElements.size() / 2) {// featured topic mid page
                FeaturedTopicsItem featuredTopicsItem = new FeaturedTopicsItem(21, context, article, appConfig.getFeaturedTopicArticleModuleSize());
                if (featuredTopicsItem.topicList.size() > 0) {
                    items.add(featuredTopicsItem);
                }
                charsSinceLastAsset = 0;
                currPos = 0;
            }

            // This runs at j == 0 or 1 only while the first item is not a HEADLINE or an article plus
            // header. When the HEADLINE and TOPIC_VIEW_TYPE items were added above, item 0 is a
            // HEADLINE and no topper is added. this.topper is dereferenced here, so this path
            // requires a non-null topper.
            if (hasTopper && (j == 0 || j == 1) && (items.isEmpty() || items.get(0).getItemViewType() != ArticleAdapter.HEADLINE && items.get(0).getItemViewType() != ArticleAdapter.ARTICLE_PLUS_VIEW_TYPE && items.get(0).getItemViewType() != ArticleAdapter.ARTICLE_PLUS_IMAGE_ON_TOP_VIEW_TYPE)) {
                // The lead asset is looked up only when the article declares one, and it is
                // embedded in the topper only if it is an image or a video. Otherwise the topper
                // is built without an asset and the element is handled normally below.
                Asset asset = article.hasLeadAsset() ? assets.get(bodyElement.getValue()) : null;
                boolean hasLeadAsset = asset != null && (asset.getContentType() == Content.ContentType.IMAGE || asset.getContentType() == Content.ContentType.VIDEO);
                if (hasLeadAsset) {
                    if (this.topper.getImageOnTop()) {
                        items.add(new ArticleViewModel.ArticlePlusImageOnTopItem(topper, asset, false));
                    } else {
                        items.add(new ArticleViewModel.ArticlePlusItem(topper, asset, false));
                    }
                    assets.remove(bodyElement.getValue());
                } else {
                    if (this.topper.getImageOnTop()) {
                        items.add(new ArticleViewModel.ArticlePlusImageOnTopItem(topper, null, false));
                    } else {
                        items.add(new ArticlePlusItem(topper, null, false));
                    }
                }
                charsSinceLastAsset = 0;
                currPos = 0;
            }

            // Topics with the AI story-highlights id set the flag and the inherited aiDisclaimer
            // field; all others are collected for the disclaimer section after the loop. The scan
            // repeats for every body element.
            for (Topic t : new ArrayList<>(article.getRelatedTopics())) {
                if (t.getId().equals(STORY_HIGHLIGHTS_AI_TAG)) {
                    isStoryHighlightsAIAdded = true;
                    aiDisclaimer = t;
                } else {
                    allTopics.add(t);
                }
            }
            if (aiDisclaimer != null && aiDisclaimer.getLegalDisclaimer() != null && !aiDisclaimer.getLegalDisclaimer().isEmpty()) {
                article.updateTopicsWithTooltip(Collections.singletonList(aiDisclaimer));
            }

            // Story highlights header goes before the first element, or after a leading asset
            if (appConfig.getStoryHighlightsConfig() != null
                    && appConfig.getStoryHighlightsConfig().getEnabled()
                    && !(article instanceof LiveStoryArticle)
                    && !article.getStoryHighlights().isEmpty()
                    && ((j == 0 && bodyElements.get(0).getType() != BodyElement.BodyElementType.ASSET_REFERENCE) ||
                    (j == 1 && bodyElements.get(0).getType() == BodyElement.BodyElementType.ASSET_REFERENCE))) {
                // The AI-tagged header type 33 replaces the standard type 29.
                if (isStoryHighlightsAIAdded) {
                    items.add(new ArticleItem(33));
                } else {
                    items.add(new ArticleItem(29));
                }
                // Only the short-text run is reset here; the character counters keep running
                // across the header.
                currPos = 0;
            }

            // Placed two elements past the midpoint, for example at j 7 of 10 elements.
            if (localContentMatchConfig != null && bodyElements.size() >= 5 && j == bodyElements.size() / 2 + 2 && !isUsatNetwork) { // local content match mid page
                items.add(new LocalContentMatchItem(22, context, article.getPrimaryTag(), localContentMatchConfig));
                charsSinceLastAsset = 0;
                currPos = 0;
            }
            boolean isHeader = false;
            if (bodyElement.getType() == BodyElement.BodyElementType.TEXT) {
                numParaVisible--;
                boolean isPaywallBlockerModalEnabled = fireFlyConfig.isPremiumPaywallBlockerModalEnabled();
                // With N visible paragraphs, the text element N+1 becomes a BlockingPaywallItem
                // and the loop stops. The end-of-article items are therefore never added, while
                // the disclaimer and recommendation steps after the loop still run. Example: N = 2
                // blocks the third text element. When the blocker modal is enabled this never
                // happens.
                if ( !isPaywallBlockerModalEnabled && (Utils.isPaywallBlock(context, fireFlyConfig, article, isPaywallForceAppended, isPaywallForceDisabled) || Utils.isPremiumPaywallBlock(context, article)) && numParaVisible < 0) {
                    items.add(new BlockingPaywallItem(bodyElement.getValue(), Utils.isPremiumPaywallBlock(context, article)));
                    hasPaywall = true;
                    gpsSource = "CPNINLROADBLOCK";
                    break;
                }
                boolean addPaywallMarkerToTail = false;
                // At most one marker is added inside the loop. BEFORE_START puts it ahead of the
                // first text. FROM_END puts it ahead of, and FROM_START after, the text whose
                // starting offset exactly equals actualCharOffset. charOffset only takes
                // cumulative paragraph lengths, so a match can only happen at a paragraph
                // boundary.
                if (paywallMarkerCount < 1) {
                    if (offsetType == OffsetType.BEFORE_START
                            || (offsetType == OffsetType.FROM_END
                            && actualCharOffset == charOffset)) {

                        items.add(new ArticleItem(13));
                        paywallMarkerCount++;

                    } else if (offsetType == OffsetType.FROM_START
                            && actualCharOffset == charOffset) {
                        addPaywallMarkerToTail = true;
                    }
                }

                // The divider is added ahead of the text item it introduces.
                if (Listicle.isListicle(article, bodyElement.getValue(), context)) {
                    items.add(ListicleDividerArticleItem.INSTANCE);
                }
                // Reviewed-section text that contains the span marker becomes a button item when
                // the feature is on; all other text becomes a TextItem.
                if (bodyElement.getValue().contains(SPAN_MARKER_TAG) &&
                        article.getSubsection().equals(REVIEWED_SECTION_TAG) && ApplicationConfiguration.getAppConfig(context).isReviewedButtonsEnabled()) {
                    items.add(new ReviewedButtonItem(bodyElement.getValue(), numberOfButtonItems));
                    numberOfButtonItems += 1;
                } else {
                    items.add(new TextItem(bodyElement.getValue()));
                }


                if (addPaywallMarkerToTail) {
                    items.add(new ArticleItem(13));
                    paywallMarkerCount++;
                }

                // Lengths are measured on the rendered text, so HTML tags do not count toward any
                // character threshold.
                Spannable text = Utils.getTextFromHtml(bodyElement.getValue(), new ArticleTagHandler(context), ContextCompat.getColor(context, R.color.standard_link_color), null);

                charOffset += text.length();
                charsSinceLastBottomAd += text.length();
                charsSinceLastAsset += text.length();

                // Any value opening with "<h" counts as a header, and no ad is placed right after
                // a header.
                isHeader = bodyElement.getValue().startsWith("<h");

                // Can fire only while no ad has been added yet. Example: a threshold of 150 and
                // paragraphs of 100 and 80 characters put the top ad after the second one, at
                // charOffset 180.
                if (!subscriptionRepository.hasFeatureAccess(SubscriptionFeature.AdFree.getId()) && article.areAdsEnabled() && charOffset >= charactersBeforeFirstAd && (numberOfTextViewsWithoutAd < 1 && !isHeader && isPrintRelease)) {
                    // Top ad, added once enough characters have been shown
                    items.add(new AdItem(101, "article_banner_top", -1, false));
                    numberOfTextViewsWithoutAd += 1;
                    charsSinceLastBottomAd = 0;
                    currPos = 0;
                }
                // Native ad, added at most once
                if (!subscriptionRepository.hasFeatureAccess(SubscriptionFeature.AdFree.getId()) && article.areAdsEnabled() && ApplicationConfiguration.isMediaVoiceEnabled(context) && charsSinceLastBottomAd >= charactersBetweenBottomAds && j < bodyElements.size() - 1 && charsSinceLastAsset > 250 && numberOfTextViewsWithoutAd < 30 &&
                        ArticleViewModel.AutoFragmentArticleItem.isAtLeast250CharsFromNextAssetList(context, bodyElements, j + 1) && !isMediaVoiceAdhasBeenTriggered && !isHeader && isPrintRelease) {
                    // Needs media voice enabled, enough spacing since the last ad, an element
                    // after this one, more than 250 characters since an asset, and the next asset
                    // list at least 250 characters away. Because it resets charsSinceLastBottomAd,
                    // the paragraph ad below cannot also fire for this element.
                    items.add(new AdItem(
                            7,
                            "native-article_link",
                            -1,
                            false));
                    numberOfTextViewsWithoutAd += 1;
                    charsSinceLastBottomAd = 0;
                    currPos = 0;
                    isMediaVoiceAdhasBeenTriggered = true;
                }

                // Added once in the loop, and only right after a text element. Before 2100
                // characters it needs ads allowed and the first bottom ad already placed
                // (mrecPosition 1). From 2100 on it is added without those checks. The count is
                // passed on to the post-loop call.
                if (numMoreLikeThisItems == 0 && isPreviousBodyElementText(bodyElements, j)) { // This protects from adding twice
                    if (charOffset < 2100) {
                        if (article.areAdsEnabled() && ((mrecPosition == 1) && !subscriptionRepository.hasFeatureAccess(SubscriptionFeature.AdFree.getId()))) {
                            addMoreLikeThisItem(context, items, article, relatedContent, numMoreLikeThisItems);
                            numMoreLikeThisItems++;
                            currPos = 0;
                        }
                    } else {
                        addMoreLikeThisItem(context, items, article, relatedContent, numMoreLikeThisItems);
                        numMoreLikeThisItems++;
                        currPos = 0;
                    }
                }

                // Ads between paragraphs
                if ((!subscriptionRepository.hasFeatureAccess(SubscriptionFeature.AdFree.getId()) && article.areAdsEnabled() && charsSinceLastBottomAd >= charactersBetweenBottomAds && charsSinceLastAsset > 250 && numberOfTextViewsWithoutAd < 30
                        && ArticleViewModel.AutoFragmentArticleItem.isAtLeast250CharsFromNextAssetList(context, bodyElements, j + 1) && j < bodyElements.size() - 1 && !isHeader)
                            && isPrintRelease) {


                    // The third ad of the loop (two already placed) uses the high-impact type 109
                    // when that position has configured sizes; otherwise type 102. mrecPosition
                    // numbers these ads 1, 2, 3 and so on.
                    items.add(new AdItem(
                            shouldUseHighImpactBottomAd(context, numberOfTextViewsWithoutAd, adConfig) ? 109 : 102,
                            shouldUseHighImpactBottomAd(context, numberOfTextViewsWithoutAd, adConfig) ? "article_banner_bottom_high_impact" : "article_banner_bottom",
                            ++mrecPosition, false));
                    numberOfTextViewsWithoutAd += 1;
                    charsSinceLastBottomAd = 0;
                    currPos = 0;
                }
                // Any text breaks a run of assets.
                numberOfAssetsOnScreen = 0;
            } else { // !isTextElement
                // An id with no matching asset, including a lead asset already used in the topper,
                // adds no item.
                Asset a = assets.get(bodyElement.getValue());
                if (a != null) {
                    // Ad before every fourth consecutive asset
                    if (!subscriptionRepository.hasFeatureAccess(SubscriptionFeature.AdFree.getId()) && article.areAdsEnabled() && numberOfAssetsOnScreen >= 4 && numberOfAssetsOnScreen % 4 == 0 &&
                            numberOfTextViewsWithoutAd < 30) {
                        items.add(new AdItem(
                                shouldUseHighImpactBottomAd(context, numberOfTextViewsWithoutAd, adConfig) ? 109 : 102,
                                shouldUseHighImpactBottomAd(context, numberOfTextViewsWithoutAd, adConfig) ? "article_banner_bottom_high_impact" : "article_banner_bottom",
                                ++mrecPosition, false));
                        numberOfTextViewsWithoutAd += 1;
                        charsSinceLastBottomAd = 0;
                    }
                    numberOfAssetsOnScreen++;
                    // The body index j is passed as the asset count.
                    items.add(AssetItemFactory.createAssetItem(a, j, hasTopper));
                    charsSinceLastAsset = 0;
                    currPos = 0;
                }
            }

            // Show an ad after 4 short text items in a row
            if (bodyElement.getType() == BodyElement.BodyElementType.TEXT &&
                    Utils.getTextFromHtml(bodyElement.getValue(), new ArticleTagHandler(context), ContextCompat.getColor(context, R.color.standard_link_color), null).length() < 230) {

                currPos++;

                // Needs a run of four short texts and at least one earlier loop ad. Example: after
                // a first bottom ad, four one-line paragraphs in a row with more than 250
                // characters since an asset add an ad after the fourth.
                if (!subscriptionRepository.hasFeatureAccess(SubscriptionFeature.AdFree.getId()) && article.areAdsEnabled() && currPos >= 4 && numberOfTextViewsWithoutAd < 30
                        && numberOfTextViewsWithoutAd > 0 && !isHeader && charsSinceLastAsset > 250 && ArticleViewModel.AutoFragmentArticleItem.isAtLeast250CharsFromNextAssetList(context, bodyElements, j + 1) && isPrintRelease) {
                    items.add(new AdItem(
                            shouldUseHighImpactBottomAd(context, numberOfTextViewsWithoutAd, adConfig) ? 109 : 102,
                            shouldUseHighImpactBottomAd(context, numberOfTextViewsWithoutAd, adConfig) ? "article_banner_bottom_high_impact" : "article_banner_bottom",
                            ++mrecPosition, false));
                    numberOfTextViewsWithoutAd += 1;
                    charsSinceLastBottomAd = 0;
                    currPos = 0;
                }
            } else {
                currPos = 0;
            }

            /**
             * At the last body element, add the paywall marker if none was added yet, then the end-of-article items
             */
            if (j == bodyElements.size() - 1) {
                // Fallback marker when the loop added none; paywallMarkerCount is not updated
                // here.
                if (Utils.isPaywallAppended(context, fireFlyConfig, article, isPaywallForceAppended, isPaywallForceDisabled) && paywallMarkerCount < 1) {
                    items.add(new ArticleItem(13));
                }
                BodyElement lastBodyElement = bodyElements.get(bodyElements.size() - 1);
                // The sponsor disclaimer item is skipped when the final paragraph already contains
                // the disclaimer string, compared ignoring case.
                if (Utils.isBrandedContent(article) && (lastBodyElement.getType() == BodyElement.BodyElementType.TEXT) && (!lastBodyElement.getValue().toLowerCase().contains(context.getString(R.string.articleSponsorDisclaimerBottom).toLowerCase()))) {
                    items.add(new ArticleItem(11));
                }
                // The contributor check is told whether the article ends on an asset.
                boolean isLastAsset = isCurrentBodyElementAsset(bodyElements, j);
                if (contributorsDisplayUseCase.shouldAddContributorItem(article.getContributors(), isLastAsset)) {
                    items.add(new ArticleItem(32));
                }
                // The tail items follow in this fixed order: type 14, then the conditional types
                // 20, 10 and 23, then 19.
                items.add(new ArticleItem(14));
                if ((isUsatNetwork || !currentSiteCode.equals(article.getContentSourceCode()))
                        && (context.getResources().getBoolean(R.bool.isUsat) && !subscriptionRepository.hasFeatureAccess(SubscriptionFeature.NetworkAccess.getId()))) {
                    items.add(new ArticleItem(20));
                }
                if (Network.isNetworkAvailable(context)) {
                    items.add(new ArticleItem(10));
                }
                if (appConfig.getCommentSite() != null && !article.areReaderCommentsDisabled()) {
                    items.add(new ArticleItem(23));
                }
                items.add(new ArticleItem(19));
            }
        }

        // Topics Disclaimers Section
        Collections.sort(allTopics, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
        for (Topic t : allTopics) {
            if (t.getLegalDisclaimer() != null && !t.getLegalDisclaimer().isEmpty()) {
                article.updateTopicsWithDisclaimer(t);
            }
        }
        for (Topic t : article.getTopicsWithDisclaimer()) {
            items.add(new DisclaimerTextItem(t.getAnalyticId(), t.getLegalDisclaimer()));
        }


        boolean articleRecirculationTaboolaEnabled = ApplicationConfiguration.getAppConfig(context).isTaboolaArticleRecommendationsEnabled(context);

        final boolean isBrandedContent = Utils.isBrandedContent(article);
        final boolean skipRecoContentItem = Utils.sstsStartsWith(article, context);
        // Recommendation placeholders are skipped for branded content and when
        // Utils.sstsStartsWith is true.
        if (!isBrandedContent && articleRecirculationTaboolaEnabled && !skipRecoContentItem) {
            addRecommendedContentPlaceHolders(items, context, article);
        }

        addMoreLikeThisItem(context, items, article, relatedContent, numMoreLikeThisItems);
        addRelatedContent(items, relatedContent, context, article, isPaywallForceAppended, isPaywallForceDisabled);

        // The news-near-you block is added only when the tablet resource flag is false.
        if (!context.getResources().getBoolean(R.bool.isTablet)) {
            addNewsNearYouContent(article, items, relatedContent, context);
        }

        //pass the reference to the list, the AutoFragmentArticleItem is inserted into it
        AutoFragmentConfig autoFragmentConfig = ApplicationConfiguration.getAppConfig(context).getAutoFragmentConfig();
        // Runs on the complete list because its placement counts the ads and paragraphs already in
        // it; live-story ads are inserted after it.
        addAutoFragmentArticleItem(autoFragmentConfig, items, article, subscriptionRepository.hasFeatureAccess(SubscriptionFeature.AdFree.getId()));

        if (!subscriptionRepository.hasFeatureAccess(SubscriptionFeature.AdFree.getId()) && article.areAdsEnabled() && ApplicationConfiguration.isMediaVoiceEnabled(context)) {
            if (article instanceof LiveStoryArticle) {
                liveStoryAdInserter.insertAds(items);
            }
        }

        return items;
    }

    /**
     * Inserts at most one auto-fragment item into the finished list. It needs a config, fragments
     * on the article, no excluding tag, an enabled fragment and ads enabled. With ads it counts
     * configured ads, then paragraphs after them; ad-free it counts paragraphs only. The position
     * never goes past the bottom timestamp item.
     */
    private void addAutoFragmentArticleItem(AutoFragmentConfig autoFragmentConfig, List<ArticleItem> items, Article article, boolean isAdFree) {
        //add auto fragment only if config not null.
        if (autoFragmentConfig != null && article.getAutoFragment() != null) {

            boolean excludeAutoFragment = false;
            // Either the production or the stage exclusion tag id blocks the auto fragment.
            for (Topic tag : article.getRelatedTopics()) {
                if (tag.getId().equals(excludeEmbedsTagProd)) {
                    excludeAutoFragment = true;
                }

                if (tag.getId().equals(excludeEmbedsTagStage)) {
                    excludeAutoFragment = true;
                }

            }

            AutoFragmentItem autoFragmentActive = null;
            // The last enabled fragment in the list wins; fragments without metadata are ignored.
            for (AutoFragmentItem autoFragment : article.getAutoFragment().getAutofragments()) {
                if (autoFragment.getMetadata() != null) {
                    if (autoFragmentConfig.isFragmentEnabled(autoFragment.getMetadata().getId())) {
                        autoFragmentActive = autoFragment;
                    }
                }
            }

            if (!excludeAutoFragment && autoFragmentActive != null && article.areAdsEnabled()) {
                int paragraphCount = 0;
                int adCount = 0;
                int placement = -1;
                int lastElementIndex = -1;

                if (!isAdFree) {
                    // check for placement index
                    for (int i = 0; i < items.size(); i++) {

                        // The check runs before item i is counted, so placement keeps moving
                        // forward while both counts still match. Example: with one ad and two
                        // paragraphs configured, it settles at the next text or ad item after the
                        // second paragraph following the first ad, or one index earlier when the
                        // item before is an asset or ad.
                        if (adCount == autoFragmentConfig.getAfterAds() && paragraphCount == autoFragmentConfig.getParagraphs(false)) {
                            //use previous index only if that item is an AssetItem or an AdItem
                            placement = i - 1;
                            if (!(items.get(placement) instanceof AssetItem) && !(items.get(placement) instanceof AdItem)) {
                                placement = i;
                            }
                        }

                        if (items.get(i) instanceof AdItem) {
                            adCount++;
                        }

                        // Paragraphs are counted only while the ad count equals the configured
                        // number, so an extra ad stops the count.
                        if (adCount == autoFragmentConfig.getAfterAds()) {
                            if (items.get(i) instanceof TextItem) {
                                paragraphCount++;
                            }
                        }

                        if (items.get(i).getItemViewType() == ArticleAdapter.BOTTOM_TIMESTAMP) {
                            lastElementIndex = i;
                        }
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {

                        // Checked before counting item i, so placement moves to each index reached
                        // while the count still equals the setting, which ends at the next
                        // TextItem.
                        if (paragraphCount == autoFragmentConfig.getParagraphs(true)) {
                            placement = i;
                        }

                        if (items.get(i) instanceof TextItem) {
                            paragraphCount++;
                        }

                        if (items.get(i).getItemViewType() == ArticleAdapter.BOTTOM_TIMESTAMP) {
                            lastElementIndex = i;
                        }
                    }
                }


                // Clamps to the bottom timestamp item. With no placement found the item goes
                // there, and with no timestamp item either it is appended.
                if (placement > lastElementIndex || placement == -1) {
                    placement = lastElementIndex;
                }

                if (placement == -1) {
                    items.add(new AutoFragmentArticleItem(autoFragmentActive));
                } else {
                    items.add(placement, new AutoFragmentArticleItem(autoFragmentActive));
                }
            }
        }
    }

    /**
     * Determines if the body element at the given position is an asset reference.
     *
     * @param bodyElements the article body elements
     * @param position     index of the body element
     * @return true if the body element is an asset reference
     */
    private static boolean isCurrentBodyElementAsset(List<? extends BodyElement> bodyElements, int position) {
        BodyElement.BodyElementType currentType = bodyElements.get(position).getType();
        return position >= 0 && currentType == BodyElement.BodyElementType.ASSET_REFERENCE;
    }

    /**
     * Determines if the body element at the next position is text.
     *
     * @param bodyElements the article body elements
     * @param position     index of the current body element
     * @return true if the next body element is a text block
     */
    private static boolean isNextBodyElementText(List<? extends BodyElement> bodyElements, int position) {
        return position + 1 < bodyElements.size() &&
                bodyElements.get(position + 1).getType() == BodyElement.BodyElementType.TEXT;
    }

    /**
     * True only when exactly two ads were already placed, making this the third, and sizes exist
     * for the high-impact position.
     */
    private boolean shouldUseHighImpactBottomAd(Context context, int numOfAds, AdConfiguration adConfig) {
        return numOfAds == 2 && AdUtility.getAdPositionSizes(context, adConfig, "article_banner_bottom_high_impact") != null;
    }

    /**
     * Button row with view type 108; buttonCount is the one-based ordinal from the builder, and
     * the two-argument constructor leaves url null.
     */
    public static class ReviewedButtonItem extends ArticleViewModel.ArticleItem {
        private final String text;
        private final int buttonCount;
        private String url;

        public ReviewedButtonItem(String text, String url, int buttonCount) {
            super(108);
            this.text = text;
            this.url = url;
            this.buttonCount = buttonCount;
        }

        public ReviewedButtonItem(String text, int buttonCount) {
            super(108);
            this.text = text;
            this.buttonCount = buttonCount;
        }

        public int getButtonCount() {
            return buttonCount;
        }

        public String getUrl() {
            return url;
        }

        public String getText() {
            return text;
        }
    }


    /**
     * Featured-topics module: the constructor builds the topic list and starts one content request
     * per topic. Responses fill contentList by topic index and notify the interface set through
     * setTopicsModuleInterface.
     */
    public static class FeaturedTopicsItem extends ArticleItem {

        public HashMap<Integer, Content> contentList = new HashMap<>();
        public FeaturedTopicsConfig featuredTopicsConfig;
        public List<SuggestedTopic> topicList;
        FeaturedTopicsModuleInterface topicsModuleInterface;

        public FeaturedTopicsItem(int itemViewType, final Context context, final Article article, int featuredTopicArticleModuleCount) {
            super(itemViewType);
            featuredTopicsConfig = TopicsUtilsKt.getFeaturedTopicsConfig(context, article);

            // The primary tag goes first when it has an id, followed by the featured, all-featured
            // and trending topics, with duplicates removed.
            ArrayList suggestions = new ArrayList();
            if(article.getPrimaryTag().getId() !=null){
                SuggestedTopicImpl primaryTopic = new SuggestedTopicImpl(article.getPrimaryTag().getId(),
                        article.getPrimaryTag().getDisplayName(), "");
                suggestions.add(primaryTopic);
            }else {
                Log.d(PhoneArticleViewModel.class.getName(), "no topic");
            }

            suggestions.addAll(featuredTopicsConfig.getFeaturedTopics());
            suggestions.addAll(featuredTopicsConfig.getAllFeaturedTopics());
            suggestions.addAll(featuredTopicsConfig.getFeaturedTrendingTopics());
            suggestions = (ArrayList) TopicsUtilsKt.removeDuplicates(suggestions);
            List<FollowedTopic> followedTopicsList = PreferencesManager.getFollowedTopicsList(context);
            // Copied so topics the user already follows (matched by id) can be removed while the
            // original suggestions are iterated.
            topicList = new ArrayList<>(suggestions);
            for(SuggestedTopic topic:(ArrayList<SuggestedTopic>)suggestions){
                for(FollowedTopic followedTopic : followedTopicsList){
                    if(topic.getId().equals(followedTopic.getId())){
                        topicList.remove(topic);
                        break;
                    }
                }
            }

            // Trimmed to the configured module size; subList gives a view of the first entries.
            if(topicList.size() > featuredTopicArticleModuleCount){
                topicList=topicList.subList(0,featuredTopicArticleModuleCount);
            }
            // Each request is uncached and carries its topic's index, so responses can arrive in
            // any order.
            requestFeaturedContent(topicList, context);
        }

        public void setTopicsModuleInterface(FeaturedTopicsModuleInterface topicsModuleInterface) {
            this.topicsModuleInterface = topicsModuleInterface;
        }

        private void requestFeaturedContent(List<SuggestedTopic> suggestions, Context context) {
            List<Content.ContentType> standardContentTypes = new ArrayList<>();
            standardContentTypes.add(Content.ContentType.TEXT);
            for (int i = 0; i < suggestions.size(); i++) {
                TopicsUtilsKt.loadSuggestedTopicContent(context, suggestions.get(i), ContentRetriever.CachePolicy.UNCACHED, new TrendingContentRetrievalListener(this, i));
            }
        }

        public interface FeaturedTopicsModuleInterface {
            void update();
        }

        /**
         * Non-static, so it reads the enclosing item's topicsModuleInterface. The builder passes
         * the same item as item, so both refer to one object.
         */
        private class TrendingContentRetrievalListener implements ContentRetrievalListener<Content[]> {
            FeaturedTopicsItem item;
            int position;

            public TrendingContentRetrievalListener(FeaturedTopicsItem featuredTopicsItem, int position) {
                item = featuredTopicsItem;
                this.position = position;
            }

            @Override
            public void onResponse(Content[] contents) {
                // A non-empty response stores its first content under the topic index; an empty
                // one drops the topic at that index if it still exists.
                if (contents.length > 0) {
                    item.contentList.put(position, contents[0]);
                } else {
                    if (item.topicList.size() > position) {
                        item.topicList.remove(position);
                    }
                }
                if (topicsModuleInterface != null) {
                    topicsModuleInterface.update();
                }
            }

            @Override
            public void onError(Exception error) {
                // Errors are only logged, and no update is sent.
                Log.d(PhoneArticleViewModel.class.getName(), "onError: ");
            }
        }
    }

    /**
     * Shows local content matching the article's primary tag, loaded from the local content match configuration.
     */
    public static class LocalContentMatchItem extends ArticleItem {

        List<Content> data;
        DataChangeListener listener;
        String topicDisplay;
        LocalProperty localProperty;
        String siteDisplay;

        /**
         * The site code comes from the config's map for the primary tag's id. The display name
         * falls back to the local property's publication name when the config has none or an empty
         * one. Data loads asynchronously, so data stays null until a response arrives.
         */
        public LocalContentMatchItem(int itemViewType, Context context, Topic primaryTag, LocalContentMatchConfig config) {
            super(itemViewType);
            String localPropId = config.getTopicIdSiteCode().get(primaryTag.getId());
            topicDisplay = primaryTag.getDisplayName();
            localProperty = LocalPropertiesConfiguration.getLocalPropsConfig(context).getLocalPropertyBySiteCode(localPropId);
            siteDisplay = config.getSiteCodeDisplay().get(localPropId);
            if (siteDisplay == null || siteDisplay.isEmpty()) {
                siteDisplay = localProperty.getPublicationName();
            }

            LocalContentMatchUtil.loadData(context,
                    primaryTag.getId(),
                    localPropId,
                    ContentRetriever.CachePolicy.UNCACHED,
                    new LocalContentMatchRetrievalListener(this));
        }

        public String getTopicDisplay() {
            return topicDisplay;
        }

        public String getSiteDisplay() {
            return siteDisplay;
        }

        public List<Content> getData() {
            return data;
        }

        public LocalProperty getLocalProperty() {
            return localProperty;
        }

        public void onDataChangeListener(DataChangeListener listener) {
            this.listener = listener;
        }

        public interface DataChangeListener {
            void onUpdate();
        }

        private static class LocalContentMatchRetrievalListener implements ContentRetrievalListener<Content[]> {

            LocalContentMatchItem item;

            public LocalContentMatchRetrievalListener(LocalContentMatchItem item) {
                this.item = item;
            }

            @Override
            public void onResponse(Content[] contents) {
                // Keeps the first three non-premium contents in response order; an empty response
                // yields an empty list.
                List<Content> validArticles = new ArrayList<>();
                for (Content c : contents) {
                    if (!c.isPremiumContent()) {
                        validArticles.add(c);
                    }

                    if (validArticles.size() == 3) {
                        break;
                    }

                }
                item.data = validArticles;
                if (item.listener != null) {
                    item.listener.onUpdate();
                }
            }

            @Override
            public void onError(Exception error) {
                // The listener is notified even on error, with data left as it was.
                if (item.listener != null) {
                    item.listener.onUpdate();
                }
                error.printStackTrace();
            }
        }
    }

    /**
     * View type 103 when the text contains known HTML tags, otherwise 106; strippedText is the
     * compact HTML rendering with surrounding whitespace removed.
     */
    public static class TextItem extends ArticleItem {
        private String text;
        private String strippedText;

        public TextItem(String text) {
            super(Utils.containsKnownHtmlTags(text) ? 103 : 106);
            this.text = text;
            strippedText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().strip();
        }

        /**
         * Leaves text and strippedText null.
         */
        public TextItem(int itemViewType) {
            super(itemViewType);
        }

        public String getText() {
            return this.text;
        }

        public String getStrippedText(){
            return this.strippedText;
        }
    }

    /**
     * Image assets get ImageAssetItem so the caption can be expanded; any other asset gets a plain
     * AssetItem.
     */
    private static class AssetItemFactory {
        public static AssetItem createAssetItem(Asset asset, int assetCount, boolean hasTopper) {
            if (asset instanceof Image) {
                return new ImageAssetItem(asset, assetCount, hasTopper);
            }
            return new AssetItem(asset, assetCount, hasTopper);
        }
    }

    public static class AssetItem extends ArticleItem {
        private Asset asset;

        public AssetItem(Asset asset, int assetCount, boolean hasTopper) {
            // The view type comes from the content type, the body index and whether the article
            // has a topper.
            super(getViewTypeForContentType(asset.getContentType(), assetCount, hasTopper));
            this.asset = asset;
        }

        public Asset getAsset() {
            return asset;
        }
    }

    public static class ImageAssetItem extends AssetItem {

        /**
         * Mutable per-item flag, false when the item is created.
         */
        public boolean expandedCaption = false;

        public ImageAssetItem(Asset asset, int assetCount, boolean hasTopper) {
            super(asset, assetCount, hasTopper);
        }
    }
}
