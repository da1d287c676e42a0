/*
 * Loads a navigation module's front feed together with the section feeds named in its front
 * config, using the MultiLoader base. The main feed is registered as the one required feed and
 * each section as an optional feed, with a 30 s full timeout and a 10 s post-primary timeout. The
 * Builder picks one of three main-feed retrievers from the module's navigation type, app id and
 * URL suffixes, and keeps the section retrievers sorted by position. When the main feed responds,
 * its data is also handed to the editors-picks section before the base class sees the response.
 * Callers read the result through getMainFeed, which caps contents with TruncatedFeed and, when a
 * secondary-market section exists, merges its contents in with MergeContentsFeed.
 */
package com.alravik.android.news.features.base.utils;

import android.content.Context;

import com.alravik.android.configuration.entities.FrontConfig;
import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.SectionType;
import com.alravik.android.content.news.articles.impl.contentapi.LayoutModule;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.MultiLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the main retriever and the position-sorted section retrievers taken from the Builder, both
 * set once in the constructor and read by every lookup below.
 */
public class NavModuleContentLoader extends MultiLoader {

    private NavModuleFeedRetriever mainFeed;
    /**
     * Sorted by ascending position by the Builder and never null after construction, so the type
     * lookups below can iterate it without a null check.
     */
    private List<SectionFeedRetriever> sectionFeeds;

    /**
     * Passed to withFullTimeout in the Builder.
     */
    private static final int STANDALONE_SECONDARY_TIMEOUT_MS = 30000;
    /**
     * Passed to withPostPrimaryTimeout in the Builder.
     */
    private static final int POST_PRIMARY_TIMEOUT = 10000;

    @Override
    public void onFeedResponse(FeedRetriever feedRetriever) {
        // Compares by identity, so only the main retriever instance triggers the forwarding;
        // section responses go straight to the base class.
        if (feedRetriever == mainFeed) {
            // Ensure that editorsPicks section has main feed data
            SectionFeedRetriever secondaryFeedRetriever = getSecondaryFeedRetriever(SectionType.EDITORSPICKS);
            if (secondaryFeedRetriever != null) {
                secondaryFeedRetriever.onResponse(mainFeed.getData());
            }
        }
        // Called after the forwarding, so the editors-picks section already holds the main data
        // when the base class handles the main response.
        super.onFeedResponse(feedRetriever);
    }

    /*
     * Returns the sized main feed. When a secondary market content section exists, its contents
     * are merged into the main feed's contents, without duplicates and sorted newest first.
     */
    public ContentFeed getMainFeed() {

        ContentFeed feed;
        // Both checks are needed: the section must exist and the main data must be loaded. An
        // inactive or still-empty section still takes the merge path; getFeedRetriever then gives
        // an empty list, and the result is the main contents, deduplicated and re-sorted by date.
        if (getSecondaryFeedRetriever(SectionType.SECONDARY_MARKET_CONTENT) != null && mainFeed.getSizedFeed() != null) {
            // A new merged feed is built on every call; nothing here caches it.
            feed = new MergeContentsFeed(mainFeed.getSizedFeed(), getFeedRetriever(SectionType.SECONDARY_MARKET_CONTENT));
        } else {
            // Null while a normal main retriever has no data yet; an EmptyFeedRetriever gives its
            // fixed empty feed instead.
            feed = mainFeed.getSizedFeed();
        }
        return feed;
    }

    public boolean loadsMainFeedContent() {
        // False only when the Builder chose EmptyFeedRetriever because a feed URL suffix was
        // missing.
        return !(mainFeed instanceof EmptyFeedRetriever);
    }

    public SectionFeedRetriever getSecondaryFeedRetriever(SectionType type) {
        SectionFeedRetriever retriever = null;
        // There is no break, so when two sections share a type the last one in position order is
        // returned; null when none matches.
        for (SectionFeedRetriever feedRetriever : sectionFeeds) {
            if (feedRetriever.getType() == type) {
                retriever = feedRetriever;
            }
        }
        return retriever;
    }

    /**
     * Returns a list of zero or one feed. The single element is present only when the section
     * exists, is active, and has data with non-null contents, which is the list form
     * MergeContentsFeed consumes.
     */
    public List<ContentFeed> getFeedRetriever(SectionType type) {
        List<ContentFeed> contentFeedList = new ArrayList<>();
        SectionFeedRetriever sectionFeed = getSecondaryFeedRetriever(type);
        if (sectionFeed != null && sectionFeed.isActive() && sectionFeed.getData() != null && sectionFeed.getData().getContents() != null) {
            contentFeedList.add(sectionFeed.getData());
        }
        return contentFeedList;
    }
    /**
     * Returns the data of an active secondary feed that has contents, or null otherwise.
     *
     * @param type  Type of the secondary feed to be returned.
     */
    public ContentFeed getSecondaryFeed(SectionType type) {
        if (type == null) {
            return null;
        }
        SectionFeedRetriever sectionFeed = getSecondaryFeedRetriever(type);
        // Same four checks as getFeedRetriever, so a non-null result always has non-null contents.
        if (sectionFeed != null && sectionFeed.isActive() && sectionFeed.getData() != null && sectionFeed.getData().getContents() != null) {
            return sectionFeed.getData();
        } else {
            return null;
        }
    }

    /**
     * Loads the secondary feed.
     *
     * @param type   Type of feed to load
     * @param cachePolicy the cache policy
     * @param listener   success or failure for callback
     */
    public void loadSecondaryFeed(SectionType type, ContentRetriever.CachePolicy cachePolicy, MultiLoaderListener listener) {
        SectionFeedRetriever sectionFeed = getSecondaryFeedRetriever(type);

        // When no section of this type exists, nothing is loaded and the listener is not called at
        // all.
        if (sectionFeed != null && sectionFeed.getType() == type) {
            if (sectionFeed.isActive()) {
                // The base class loads just this one retriever and reports back to the listener.
                loadSingleFeed(sectionFeed, cachePolicy, listener);
            } else {
                // An inactive section is reported to the listener as an error, with this loader as
                // the source.
                listener.onError(this, new Exception("Requested feed is not active"));
            }
        }
    }

    /**
     * @param type   Type of the secondary feed
     * @return configured size of the feed, or 0 if it is missing or inactive
     */
    public int getSecondaryFeedSize(SectionType type) {
        SectionFeedRetriever sectionFeed = getSecondaryFeedRetriever(type);

        if (sectionFeed != null && sectionFeed.isActive()) {
            return sectionFeed.getSize();
        }
        return 0;
    }

    /**
     * Takes the retrievers the Builder created; the base class receives the required and optional
     * sets, and the timeouts, through super.
     */
    public NavModuleContentLoader(Builder builder) {
        super(builder);
        mainFeed = builder.mainFeed;
        sectionFeeds = builder.sectionFeeds;
    }

    public static class Builder extends MultiLoader.Builder {

        protected NavModuleFeedRetriever mainFeed;
        protected List<SectionFeedRetriever> sectionFeeds;

        public Builder(Context context, NavModule navModule) {
            this(context, navModule, null, null);
        }

        public Builder(Context context, NavModule navModule, Set<String> blackListSections) {
            this(context, navModule, blackListSections, null);
        }

        public Builder(Context context, NavModule navModule, String appId) {
            this(context, navModule, null, appId);
        }

        /**
         * Every other constructor delegates here, passing null for the blacklist or app id it
         * lacks.
         */
        public Builder(Context context, NavModule navModule, Set<String> blackListSections, String appId) {
            Context appContext = context.getApplicationContext();
            // Front config for this module's name; when absent, the size passed on is 0, which
            // getSizedFeed treats as no cap.
            FrontConfig frontConfig = ApplicationConfiguration.getAppConfig(appContext).getFrontConfigsByScreen(false).get(navModule.getName());

            // A local module without an app id falls through to the suffix checks below.
            if (navModule.getNavigationType() == NavModule.NavType.LOCAL && appId != null) {
                mainFeed = new LocalModuleFeedRetriever(context, navModule, appId, frontConfig != null ? frontConfig.getContentLength() : 0);
            } else if (GeneralUtilities.isNull(navModule.getFeedUrlSuffixPhone())
                    || GeneralUtilities.isNull(navModule.getFeedUrlSuffixTablet())) {
                mainFeed = new EmptyFeedRetriever(context, navModule);
            } else {
                mainFeed = new NavModuleFeedRetriever(appContext, navModule, frontConfig != null ? frontConfig.getContentLength() : 0);
            }

            sectionFeeds = new ArrayList<>();

            Set<FeedRetriever> optionalFeeds = new HashSet<>();

            if (frontConfig != null && frontConfig.getSections() != null) {
                for (FrontModuleConfig sectionConfig : frontConfig.getSections()) {
                    // Sections for which getInstance returns null are skipped and never
                    // registered.
                    SectionFeedRetriever feedRetriever = SectionFeedRetriever.getInstance(
                            appContext, sectionConfig, mainFeed, blackListSections);

                    if (feedRetriever != null) {
                        // Keep section feeds ordered by position
                        int insertAt = sectionFeeds.size();
                        for (int i = 0; i < sectionFeeds.size(); i++) {
                            if (feedRetriever.getPosition() < sectionFeeds.get(i).getPosition()) {
                                insertAt = i;
                                break;
                            }
                        }
                        sectionFeeds.add(insertAt, feedRetriever);
                        // The optional set is a HashSet, so order is kept only in sectionFeeds.
                        optionalFeeds.add(feedRetriever);
                    }
                }
            }

            withOptionalFeeds(optionalFeeds);

            Set<FeedRetriever> required = new HashSet<>();
            // Only the main feed is required; the sections added above are all optional.
            required.add(mainFeed);
            withRequiredFeeds(required);
            withFullTimeout(STANDALONE_SECONDARY_TIMEOUT_MS);
            withPostPrimaryTimeout(POST_PRIMARY_TIMEOUT);
        }

        @Override
        public NavModuleContentLoader build() {
            return new NavModuleContentLoader(this);
        }
    }

    /**
     * Presents the main feed unchanged except for its contents, which become the main contents
     * plus every secondary feed's contents, deduplicated and sorted newest first.
     */
    private static class MergeContentsFeed implements ContentFeed {

        private List<Content> contents;
        private List<Content> heroSpikes;
        private List<Content> editorsPicks;
        private List<Content> bigStoryCollection;
        private Map<String, String> contentsFrontHeadlines;
        private Map<String, String> heroSpikesFrontHeadlines;
        private Map<String, String> editorsPicksFrontHeadlines;
        private Map<String, String> bigStoryFrontHeadlines;
        private Map<String, Image> contentsPromoImages;
        private Map<String, Image> heroSpikesPromoImages;
        private Map<String, Image> editorsPicksPromoImages;
        private Map<String, Image> bigStoryPromoImages;
        private String sectionCst;
        private String cstOriginatingSection;
        private String layout;
        private String logoUrl;
        private String ssts;
        private List<LayoutModule> layoutModules;

        MergeContentsFeed(ContentFeed mainFeed, List<ContentFeed> secondaryContentFeedList) {

            heroSpikes = mainFeed.getHeroSpikes();
            editorsPicks = mainFeed.getEditorsPicks();
            bigStoryCollection = mainFeed.getBigStoryCollection();
            contentsFrontHeadlines = mainFeed.getContentsFrontHeadlines();
            heroSpikesFrontHeadlines = mainFeed.getHeroSpikesFrontHeadlines();
            editorsPicksFrontHeadlines = mainFeed.getEditorsPicksFrontHeadlines();
            bigStoryFrontHeadlines = mainFeed.getBigStoryFrontHeadlines();
            contentsPromoImages = mainFeed.getContentsPromoImages();
            heroSpikesPromoImages = mainFeed.getHeroSpikesPromoImages();
            editorsPicksPromoImages = mainFeed.getEditorsPicksPromoImages();
            bigStoryPromoImages = mainFeed.getBigStoryPromoImages();
            sectionCst = mainFeed.getSectionCst();
            cstOriginatingSection = mainFeed.getCstOriginatingSection();
            layout = mainFeed.getLayout();
            logoUrl = mainFeed.getLogoUrl();
            ssts = mainFeed.getSsts();
            layoutModules = mainFeed.getLayoutModules();
            List<Content> secondaryContentList = new ArrayList<>();
            // A null or empty list leaves only the main contents. Each secondary feed's contents
            // must be non-null, which getFeedRetriever already checks.
            if (secondaryContentFeedList != null && !secondaryContentFeedList.isEmpty()) {
                for (ContentFeed secondaryContentFeed : secondaryContentFeedList) {
                    secondaryContentList.addAll(secondaryContentFeed.getContents());
                }
            }

            // Set to remove duplicates - maintains order
            Set<Content> contentSet = new LinkedHashSet<>();
            if (mainFeed.getContents() != null) {
                // Main items go in first, so when a secondary item equals a main one, the main
                // instance is kept. Duplicate detection relies on the equals and hashCode of
                // Content.
                contentSet.addAll(mainFeed.getContents());
            }

            contentSet.addAll(secondaryContentList);
            contents = new ArrayList<>(contentSet);
            // Items with no creation date sort first; the rest sort newest first because second is
            // compared to first. Example: A on day 2, B undated, C on day 5 gives [B, C, A].
            // Collections.sort is stable, so items with equal dates keep their merge order, main
            // items before secondary ones.
            Collections.sort(contents, (first, second) -> {
                if (first.getDateCreated() == null) {
                    if (second.getDateCreated() == null) {
                        return 0;
                    } else {
                        return -1;
                    }
                }

                if (second.getDateCreated() == null) {
                    return 1;
                }

                return second.getDateCreated().compareTo(first.getDateCreated());
            });
        }

        @Override
        public List<Content> getContents() {
            return contents;
        }

        @Override
        public List<Content> getHeroSpikes() {
            return heroSpikes;
        }

        @Override
        public List<Content> getEditorsPicks() {
            return editorsPicks;
        }

        @Override
        public List<Content> getBigStoryCollection() {
            return bigStoryCollection;
        }

        @Override
        public Map<String, String> getContentsFrontHeadlines() {
            return contentsFrontHeadlines;
        }

        @Override
        public Map<String, String> getHeroSpikesFrontHeadlines() {
            return heroSpikesFrontHeadlines;
        }

        @Override
        public Map<String, String> getEditorsPicksFrontHeadlines() {
            return editorsPicksFrontHeadlines;
        }

        @Override
        public Map<String, String> getBigStoryFrontHeadlines() {
            return bigStoryFrontHeadlines;
        }

        @Override
        public Map<String, Image> getContentsPromoImages() {
            return contentsPromoImages;
        }

        @Override
        public Map<String, Image> getHeroSpikesPromoImages() {
            return heroSpikesPromoImages;
        }

        @Override
        public Map<String, Image> getEditorsPicksPromoImages() {
            return editorsPicksPromoImages;
        }

        @Override
        public Map<String, Image> getBigStoryPromoImages() {
            return bigStoryPromoImages;
        }

        @Override
        public String getSectionCst() {
            return sectionCst;
        }

        @Override
        public String getCstOriginatingSection() {
            return cstOriginatingSection;
        }

        @Override
        public String getLayout() {
            return layout;
        }

        @Override
        public String getLogoUrl() {
            return logoUrl;
        }

        @Override
        public String getSsts() {
            return ssts;
        }

        /**
         * All three names are set to the same value.
         */
        @Override
        public void updateCstNames(String cst) {
            sectionCst = cst;
            ssts = cst;
            cstOriginatingSection = cst;
        }

        @Override
        public List<LayoutModule> getLayoutModules() {
            return layoutModules;
        }

        @Override
        public boolean checkAndClearDeepModified() {
            // Merged feed doesn't track modifications
            return false;
        }

        @Override
        public void setDeepModified() {
            // Merged feed doesn't track modifications
        }

        /**
         * Reports false whatever the main feed's own value is.
         */
        @Override
        public boolean isBigStoryOn() {
            return false;
        }
    }

    /**
     * The parent constructor first sets ids from the currently selected local property; this
     * constructor then replaces them with the property for the given app id. When that lookup
     * finds nothing, the parent's values stay.
     */
    public static class LocalModuleFeedRetriever extends NavModuleFeedRetriever {

        public LocalModuleFeedRetriever(Context context, NavModule navModule, String appId, int size) {
            super(context, navModule, size);

            LocalProperty localProperty = LocalPropertiesConfiguration.getLocalPropsConfig(context).getLocalPropertyByAppId(appId);

            if (navModule.getNavigationType() == NavModule.NavType.LOCAL && localProperty != null) {
                // Replaces the module, site code and transformer with values for the property for
                // appId, with the transformer built for the LOCAL section type.
                moduleName = UrlProducer.produceLocalNewsModuleId(appContext, localProperty);
                siteCode = localProperty.getSiteCode();
                transformer = new ContentFeedTransformer(SectionType.LOCAL, localProperty.getPublicationName(), false);
            }
        }
    }

    /**
     * Copy of a feed with its contents capped at a given count; every other value is taken from
     * the source feed.
     */
    private static class TruncatedFeed implements ContentFeed {

        private String sectionCst;
        private String cstOriginatingSection;
        private String layout;
        private String logoUrl;
        protected List<Content> contents;
        private List<Content> heroSpikes;
        private List<Content> editorsPicks;
        private List<Content> bigStoryCollection;
        private Map<String, String> contentsFrontHeadlines;
        private Map<String, String> heroSpikesFrontHeadlines;
        private Map<String, String> editorsPicksFrontHeadlines;
        private Map<String, String> bigStoryFrontHeadlines;
        private Map<String, Image> contentsPromoImages;
        private Map<String, Image> heroSpikesPromoImages;
        private Map<String, Image> editorsPicksPromoImages;
        private Map<String, Image> bigStoryPromoImages;
        private String ssts;
        private List<LayoutModule> layoutModules;

        public TruncatedFeed(ContentFeed contentFeed, int size) {
            sectionCst = contentFeed.getSectionCst();
            cstOriginatingSection = contentFeed.getCstOriginatingSection();
            layout = contentFeed.getLayout();
            logoUrl = contentFeed.getLogoUrl();
            // Math.min keeps subList within bounds when the cap is larger than the list; for
            // example, a cap of 10 on 25 items keeps the first 10. The result is a List.subList
            // view over the source list, and the source contents must be non-null.
            contents = contentFeed.getContents().subList(0, Math.min(size, contentFeed.getContents().size()));
            heroSpikes = contentFeed.getHeroSpikes();
            editorsPicks = contentFeed.getEditorsPicks();
            bigStoryCollection = contentFeed.getBigStoryCollection();
            contentsFrontHeadlines = contentFeed.getContentsFrontHeadlines();
            heroSpikesFrontHeadlines = contentFeed.getHeroSpikesFrontHeadlines();
            editorsPicksFrontHeadlines = contentFeed.getEditorsPicksFrontHeadlines();
            bigStoryFrontHeadlines = contentFeed.getBigStoryFrontHeadlines();
            contentsPromoImages = contentFeed.getContentsPromoImages();
            heroSpikesPromoImages = contentFeed.getHeroSpikesPromoImages();
            editorsPicksPromoImages = contentFeed.getEditorsPicksPromoImages();
            bigStoryPromoImages = contentFeed.getBigStoryPromoImages();
            ssts = contentFeed.getSsts();
            layoutModules = contentFeed.getLayoutModules();
        }

        @Override
        public List<Content> getContents() {
            return contents;
        }

        @Override
        public List<Content> getHeroSpikes() {
            return heroSpikes;
        }

        @Override
        public List<Content> getEditorsPicks() {
            return editorsPicks;
        }

        @Override
        public List<Content> getBigStoryCollection() {
            return bigStoryCollection;
        }

        @Override
        public Map<String, String> getContentsFrontHeadlines() {
            return contentsFrontHeadlines;
        }

        @Override
        public Map<String, String> getHeroSpikesFrontHeadlines() {
            return heroSpikesFrontHeadlines;
        }

        @Override
        public Map<String, String> getEditorsPicksFrontHeadlines() {
            return editorsPicksFrontHeadlines;
        }

        @Override
        public Map<String, String> getBigStoryFrontHeadlines() {
            return bigStoryFrontHeadlines;
        }

        @Override
        public Map<String, Image> getContentsPromoImages() {
            return contentsPromoImages;
        }

        @Override
        public Map<String, Image> getHeroSpikesPromoImages() {
            return heroSpikesPromoImages;
        }

        @Override
        public Map<String, Image> getEditorsPicksPromoImages() {
            return editorsPicksPromoImages;
        }

        @Override
        public Map<String, Image> getBigStoryPromoImages() {
            return bigStoryPromoImages;
        }

        @Override
        public String getSectionCst() {
            return sectionCst;
        }

        @Override
        public String getCstOriginatingSection() {
            return cstOriginatingSection;
        }

        @Override
        public String getLayout() {
            return layout;
        }

        @Override
        public String getLogoUrl() {
            return logoUrl;
        }

        @Override
        public String getSsts() {
          return ssts;
        }

        @Override
        public void updateCstNames(String cst) {
            // All three names are set to the same value.
            sectionCst = cst;
            ssts = cst;
            cstOriginatingSection = cst;
        }

        @Override
        public List<LayoutModule> getLayoutModules() {
            return layoutModules;
        }

        @Override
        public boolean checkAndClearDeepModified() {
            // Truncated feed doesn't track modifications
            return false;
        }

        @Override
        public void setDeepModified() {
            // Truncated feed doesn't track modifications
        }

        @Override
        public boolean isBigStoryOn() {
            return false;
        }
    }

    /**
     * Fetches one front through ContentApiKt and caches a size-capped view of the result; size 0
     * means no cap.
     */
    public static class NavModuleFeedRetriever extends FeedRetriever<ContentFeed> {

        private boolean hasQuery;
        protected ContentFeedTransformer transformer;
        protected String moduleName;
        protected String siteCode;
        /**
         * Cached result of getSizedFeed, cleared whenever new data arrives so the cap is applied
         * to fresh contents.
         */
        private ContentFeed sizedFeed;
        private int size;

        public NavModuleFeedRetriever(Context context, NavModule navModule, int size) {
            super(context);

            // Three setups: a local module with a selected local property; a query-based module,
            // when both suffixes are missing and a query and content type are set, which leaves
            // moduleName null; otherwise a module id from UrlProducer.
            if (navModule.getNavigationType() == NavModule.NavType.LOCAL &&
                    Utils.getCurrentlySelectedLocalProperty(appContext) != null) {

                moduleName = UrlProducer.produceCurrentLocalNewsModuleId(appContext);
                siteCode = Utils.getCurrentlySelectedLocalProperty(context).getSiteCode();
                transformer = new ContentFeedTransformer(SectionType.LOCAL, Utils.getCurrentlySelectedLocalProperty(appContext).getPublicationName(),
                        false);

            } else if (GeneralUtilities.isNull(navModule.getFeedUrlSuffixPhone()) &&
                    GeneralUtilities.isNull(navModule.getFeedUrlSuffixTablet()) &&
                    navModule.getQuery() != null && navModule.getContentType() != null) {

                hasQuery = true;
                siteCode = Utils.getCurrentlySelectedLocalSiteCode(context);
                // The ad-free flag passed here is overwritten by load and get before each use.
                transformer = new ContentFeedTransformer(null, null, SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId()));
            } else {
                moduleName = UrlProducer.getModuleId(appContext, navModule);

                // The two nav types get a fixed site code.
                if (siteCode == null && (navModule.getNavigationType() == NavModule.NavType.USATFEATURE || navModule.getNavigationType() == NavModule.NavType.VRVIDEOINDEX)) {
                    siteCode = "USAT";
                }
                transformer = new ContentFeedTransformer(null, null, false);
            }
            this.size = size;
        }

        public int getSize() {
            return size;
        }

        public
        @Override
        CancelableRequest load(ContentRetriever.CachePolicy cachePolicy) {
            // Re-read on every load, so a subscription change after construction still affects
            // which branded items are filtered.
            transformer.setShouldFilterBrandedContent(
                    SubscriptionManager.hasFeatureAccess(appContext, SubscriptionFeature.AdFree.getId()));
            // Passes this retriever along with the module, transformer, cache policy and site
            // code; the last argument comes from a boolean app resource.
            return ContentApiKt.loadFront(
                    ApiEnvironmentManager.isProduction(appContext),
                    moduleName,
                    this,
                    transformer,
                    cachePolicy,
                    300000L,
                    siteCode,
                    appContext.getResources().getBoolean(R.bool.load_front_include_subassets)
            );
        }

        @Override
        public void onResponse(ContentFeed contentFeed) {
            // Cleared before the base class handles the new feed, so the next getSizedFeed
            // rebuilds from the new data instead of the old cap.
            sizedFeed = null;
            super.onResponse(contentFeed);
        }

        @Override
        public void get() {
            // Synchronous counterpart of load: fetch, transform, then store into the inherited
            // data field.
            ContentFeed rawContentFeed= ContentApiKt.getFront(ApiEnvironmentManager.isProduction(appContext), moduleName, siteCode);
            transformer.setShouldFilterBrandedContent(
                    SubscriptionManager.hasFeatureAccess(appContext, SubscriptionFeature.AdFree.getId()));

            ContentFeed contentFeed;
            try {
                contentFeed = transformer.transform(rawContentFeed);
            } catch (InvalidEntityException ex) {
                // Unparseable front leaves the feed empty
                contentFeed = null;
            }

            // Identity check; only a different feed object clears the cached sized feed.
            if (data != contentFeed) {
                // New data, invalidate sized feed
                sizedFeed = null;
            }

            data = contentFeed;
        }

        public
        @Override
        boolean isActive() {
            // A main retriever always reports itself active.
            return true;
        }

        public ContentFeed getSizedFeed() {
            // Built lazily and stays null while there is no data. It needs non-null contents on
            // the loaded data.
            if (sizedFeed == null && data != null) {
                // Example: with a cap of 20, a 12-item feed is returned as is, while a 35-item
                // feed becomes a TruncatedFeed of 20.
                if (size == 0 || data.getContents().size() <= size) {
                    sizedFeed = data;
                } else {
                    sizedFeed = new TruncatedFeed(data, size);
                }
            }
            return sizedFeed;
        }
    }

    /**
     * Used for modules missing a feed URL suffix: it never fetches and always presents an empty
     * feed.
     */
    public static class EmptyFeedRetriever extends NavModuleFeedRetriever {

        /**
         * Hides the parent's sized-feed cache; the getSizedFeed override below returns this field
         * instead.
         */
        private ContentFeed sizedFeed;

        public EmptyFeedRetriever(Context context, NavModule navModule) {
            super(context, navModule, 0);
            sizedFeed = ContentFeed.getEmptyFeed();

        }

        @Override
        public ContentFeed getSizedFeed() {
            // Returns the fixed empty feed, whatever the inherited data holds.
            return sizedFeed;
        }

        @Override
        public CancelableRequest load(ContentRetriever.CachePolicy cachePolicy) {
            // Answers at once with the empty feed through the parent's onResponse, so the loader
            // sees this required feed complete without any request.
            super.onResponse(sizedFeed);
            // Returns a NullCancelableRequest, since no request was started.
            return new ContentRetriever.NullCancelableRequest();
        }

        @Override
        public void get() { }
    }
}
