/*
 * Builds per-section feed retrievers that each load a ContentFeed and hand out a filtered,
 * size-capped slice of its contents for one slot of the main section feed. The getInstance
 * factories map a SectionType, either directly or through a FrontModuleConfig, to one of four
 * nested subclasses. Each subclass fills the inherited data field in one of two ways:
 * asynchronously in load, by passing itself as the listener to ContentApiKt.loadFront, or
 * synchronously in get. getSizedContents copies the current contents, drops ids in excludedIds and
 * the caller's items, trims the result to size, and keeps it in sectionContents. feedChanged
 * resets that slice on every onResponse and in the get methods that detect a new data reference.
 * The editors' picks retriever makes no request of its own; it wraps the picks of the main section
 * feed it was given.
 */
package com.alravik.android.news.features.base.utils;

import android.content.Context;

import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.SectionType;
import com.alravik.android.content.news.articles.impl.contentapi.LayoutModule;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.MultiLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An abstract base class for retrieving and sizing different section contents
 */
public abstract class SectionFeedRetriever extends MultiLoader.FeedRetriever<ContentFeed> {

    /**
     * Last list built by getSizedContents. When the feed has no data or no contents, that method
     * returns this field unchanged, which is null initially and after feedChanged.
     */
    private List<Content> sectionContents = null;
    /**
     * Ids to drop in getSizedContents. Only the four-argument constructor sets it, and only the
     * local retriever uses that constructor, so for the other nested subclasses it stays null and
     * the id filter is skipped.
     */
    protected Set<String> excludedIds;

    /**
     * Zero-based slot of this component in the main feed, fixed at construction.
     */
    private int position;
    /**
     * Upper bound on how many items getSizedContents returns, fixed at construction.
     */
    private int size;

    protected SectionType type; //subclasses should set this to the correct type

    public Set<String> getExcludedIds() {
        return excludedIds;
    }

    public SectionType getType() {
        return type;
    }

    /**
     * Returns the y/position of this feed's component within the main section feed.
     * @return zero-indexed absolute position within the main feed.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Get the target number content size for this type of section item.  This should be the maximum size, avoid manipulating
     * content feeds until onResponse when the subclass is sure the mainFeed component should display.
     * @return Number of content items to display.
     */
    public int getSize() {
        return size;
    }

    /**
     * Utility method to truncate contents of this feed based on this SectionFeedRetriever's size property and a set of ids to exclude
     * In certain cases, multiple instances of SectionFeedRetriever are responding/loading the contents for subsets of a section's contents,
     * such as when using MultiLoader to get editors' picks and other content to display in a section.
     *
     * @param excludeIds contents to exclude (such as those from the editors' picks)
     * @return content collection with size and ids excluded
     */
    public List<Content> getSizedContents(List<Content> excludeIds) {
        if (getData() != null && getData().getContents() != null) {
            // Copies the feed's list so the removals and trimming below never alter the list held
            // by the feed itself.
            sectionContents = new ArrayList<Content>(getData().getContents());

            Set<String> rem_ids = this.getExcludedIds();
            if(rem_ids != null) {
                // Matches are gathered first and removed in a second loop, because removing from
                // sectionContents while the for-each iterates it would throw
                // ConcurrentModificationException.
                List<Content> releted_ids = new ArrayList<Content>();
                for(Content cont : sectionContents){
                    if(rem_ids.contains(cont.getId()))
                        releted_ids.add(cont);
                }
                // remove(Object) drops the first equal element for each collected item, so an
                // entry that appears twice in the feed is collected twice and removed twice.
                for(Content cont : releted_ids) {
                    sectionContents.remove(cont);
                }
            }

            // excludeIds must not be null, since the for-each would throw. Each item removes at
            // most one entry, matched with equals rather than by id.
            for (Content exclude : excludeIds) {
                sectionContents.remove(exclude);
            }

            if (sectionContents != null) {
                // Example: 12 remaining items and size 5 give subList(0, 5), the first five, as a
                // view over the copy. With 3 items and size 5, the list is returned whole.
                if (sectionContents.size() > getSize()) {
                    sectionContents = sectionContents.subList(0, getSize());
                }
            }
        }
        // When data or contents are missing, this is the previous result, or null if nothing has
        // been built since the last feedChanged.
        return sectionContents;
    }

    /**
     * Clears the previous slice before passing the feed on, so a feed without contents makes
     * getSizedContents return null instead of the old slice.
     */
    @Override public void onResponse(ContentFeed data) {
        feedChanged();
        super.onResponse(data);
    }

    /**
     * Only the slice is reset; data is left untouched. Subclasses call this from get when the data
     * reference changes.
     */
    protected void feedChanged() {
        this.sectionContents = null;
    }

    /**
     * Required constructor for subclasses to set positionInFeed and size.
     * No excluded ids for this section type.
     * @param appContext - Application context
     * @param positionInFeed - feed order
     * @param size - total number of items for this feed
     */
    private SectionFeedRetriever(Context appContext, int positionInFeed, int size) {
        super(appContext);
        this.position = positionInFeed;
        this.size = size;
    }

    //Factory method, as an alternative to a generic collection constructor param for a SectionFeedRetriever.
    public static SectionFeedRetriever getInstance(Context appContext, FrontModuleConfig frontModuleConfig, NavModuleContentLoader.NavModuleFeedRetriever mainFeed, Set<String> remIds) {
        // Converts the configured module type to a SectionType and forwards the config's position,
        // item count and request parameters to the overload below.
        return getInstance(appContext, frontModuleConfig.getType().toSectionType(),
                frontModuleConfig.getPosition(),
                frontModuleConfig.getItemCount(),
                frontModuleConfig.getFrozenMinutes(),
                mainFeed,
                remIds,
                frontModuleConfig.getContentUrlSuffix(),
                frontModuleConfig.getSiteCode(),
                frontModuleConfig.getApiKey());
    }

    public static SectionFeedRetriever getInstance(Context appContext, SectionType type, int position, int size, int frozenMinutes,
            NavModuleContentLoader.NavModuleFeedRetriever mainSectionFeedRetriever, Set<String> remIds, String contentUrlSuffix, String siteCode, String apiKey) {
        // Each type takes different constructor arguments: the editors' picks retriever gets the
        // main feed, the local retriever gets remIds, and the secondary retriever gets the URL
        // suffix and site code. A null type throws NullPointerException from the switch.
        switch (type) {
            case YOURSECTIONS:
                return new YourSectionsRetriever(appContext, position, size);
            case EDITORSPICKS:
                return new EditorsPicksContentRetriever(appContext, position, size, mainSectionFeedRetriever);
            case LOCAL:
                return new LocalContentRetriever(appContext, position, size, remIds);
            case SECONDARY_MARKET_CONTENT:
                return new SecondaryFeedContentRetriever(appContext, position, size, contentUrlSuffix, siteCode, apiKey);
        }
        // Any other SectionType yields null, so callers must check the result.
        return null;
    }

    /**
     * Use this ctor version for section types requiring an excluded ids set (such as local)
     * @param appContext
     * @param positionInFeed
     * @param size
     * @param remIds
     */
    private SectionFeedRetriever(Context appContext, int positionInFeed, int size, Set<String> remIds) {
        // Delegates position and size, then keeps remIds by reference as the set getSizedContents
        // filters by.
        this(appContext, positionInFeed, size);
        this.excludedIds = remIds;
    }

    /**
     * Retrieves Editor's Pick content from the parent feed retriever
     */
    private static class EditorsPicksContentRetriever extends SectionFeedRetriever {

        /**
         * Wrapper last built from the main feed's picks. Its contents list is compared by
         * reference so the wrapper is not rebuilt needlessly.
         */
        private ListContentFeed edpickFeed;
        /**
         * Main section retriever whose data supplies the picks. If it is null, get does nothing.
         */
        private NavModuleContentLoader.NavModuleFeedRetriever mainFeed;

        protected EditorsPicksContentRetriever(Context appContext, int positionInFeed, int size, NavModuleContentLoader.NavModuleFeedRetriever mainFeed) {
            super(appContext, positionInFeed, size);
            type = SectionType.EDITORSPICKS;
            //The parent section content loader will fetch main feed, which we refer to for creating our own content
            this.mainFeed = mainFeed;
        }

        /**
         * Makes no request and returns null. Data arrives only through onResponse or get, both
         * taken from the main feed.
         */
        @Override public CancelableRequest load(ContentRetriever.CachePolicy policy) {
            return null;
        }

        /**
         * We get a feed from the parent retriever and update with its feed
         * @param data a main section feed containing an list of Editors Picks contents
         */
        @Override public void onResponse(ContentFeed data) {
            // data must be the non-null main section feed. What goes on to
            // SectionFeedRetriever.onResponse is the wrapper built from its picks, not data
            // itself, and that call also resets the slice.
            updateFeed(data);
            super.onResponse(getData());
        }

        @Override public void get() {
            // Runs only once the main feed has data. feedChanged fires only when updateFeed built
            // a new wrapper; an unchanged picks list leaves data as the same object.
            if (mainFeed != null && mainFeed.getData() != null) {
                ContentFeed oldData = getData();
                updateFeed(mainFeed.getData());
                if(getData() != oldData) {
                    feedChanged();
                }
            }
        }

        private void updateFeed(ContentFeed data) {
            if (edpickFeed != null) {
                // Reference comparison: the same list object means nothing changed, while a new
                // list with equal items still triggers a rebuild.
                if (edpickFeed.getContents() == data.getEditorsPicks()) {
                    return;
                }
            }
            // The picks, with their headlines and promo images, go into the wrapper's contents
            // slot, so getSizedContents, which reads getContents, works on the picks. The
            // inherited data field and edpickFeed point to the same object.
            this.data = edpickFeed = new ListContentFeed(
                    data.getEditorsPicks(),
                    data.getEditorsPicksFrontHeadlines(),
                    data.getEditorsPicksPromoImages()
            );
        }

        /**
         * Always reports active, whether or not the main feed has loaded.
         */
        @Override public boolean isActive() {
            return true;
        }
    }

    /**
     * Loads Local content using the selected property's front and site code.
     */
    public static class LocalContentRetriever extends SectionFeedRetriever {

        /**
         * The only subclass that passes remIds, so local contents are filtered by id in
         * getSizedContents.
         */
        protected LocalContentRetriever(Context appContext, int positionInFeed, int size, Set<String> remIds) {
            super(appContext, positionInFeed, size, remIds);
            type = SectionType.LOCAL;
        }

        /**
         * load dereferences the selected property without a null check, so it should run only
         * while this returns true.
         */
        @Override public boolean isActive() {
            return Utils.getCurrentlySelectedLocalProperty(appContext) != null;
        }

        @Override public CancelableRequest load(ContentRetriever.CachePolicy policy) {
            // The transformer gets the section type, the property's publication name, and whether
            // the subscription grants the ad-free feature.
            ContentFeedTransformer transformer = new ContentFeedTransformer(SectionType.LOCAL,
                    Utils.getCurrentlySelectedLocalProperty(appContext).getPublicationName(), SubscriptionManager.hasFeatureAccess(appContext, SubscriptionFeature.AdFree.getId()));
            // Requests the selected local home front and site code with this retriever as
            // listener, so the result arrives in onResponse.
            return ContentApiKt.loadFront(
                    ApiEnvironmentManager.isProduction(appContext),
                    Utils.getCurrentlySelectedLocalHomeFront(appContext),
                    this,
                    transformer,
                    policy,
                    300000L,
                    Utils.getCurrentlySelectedLocalSiteCode(appContext),
                    false
            );
        }

        /**
         * Synchronous read of the same front that load requests, without a transformer. data is
         * replaced even if getFront returns null.
         */
        @Override public void get() {
            ContentFeed oldData = getData();
            ContentFeed data = ContentApiKt.getFront(
                    ApiEnvironmentManager.isProduction(appContext),
                    Utils.getCurrentlySelectedLocalHomeFront(appContext),
                    Utils.getCurrentlySelectedLocalSiteCode(appContext)
            );
            this.data = data;
            // Reference comparison: only a different object resets the slice.
            if(data != oldData) {
                feedChanged();
            }
        }
    }

    /**
     * Loads the front for the currently selected your-section module, or an empty feed when none
     * is selected.
     */
    private static class YourSectionsRetriever extends SectionFeedRetriever {

        protected YourSectionsRetriever(Context appContext, int positionInFeed, int size) {
            super(appContext, positionInFeed, size);
            type = SectionType.YOURSECTIONS;
        }

        @Override public CancelableRequest load(ContentRetriever.CachePolicy policy) {
            ContentFeedTransformer transformer = new ContentFeedTransformer(SectionType.YOURSECTIONS, null, SubscriptionManager.hasFeatureAccess(appContext, SubscriptionFeature.AdFree.getId()));
            // The selection is read on every call, so a change takes effect on the next load.
            NavModule navModule = Utils.getCurrentlySelectedYourSection(appContext);

            if (navModule != null) {
                // The module is mapped to its front id by UrlProducer. The site code argument is
                // null here.
                String navModuleId = UrlProducer.getModuleId(appContext, navModule);

                return ContentApiKt.loadFront(
                        ApiEnvironmentManager.isProduction(appContext),
                        navModuleId,
                        this,
                        transformer,
                        policy,
                        300000L,
                        null,
                        false
                );
            } else {
                // With no selection, EmptyRequest calls onResponse with an empty feed before load
                // returns, so the response is delivered synchronously.
                EmptyRequest emptyRequest = new EmptyRequest();
                emptyRequest.load(this);
                return emptyRequest;
            }
        }

        @Override public void get() {
            ContentFeed oldData = getData();
            NavModule navModule = Utils.getCurrentlySelectedYourSection(appContext);

            if (navModule != null) {
                String navModuleId = UrlProducer.getModuleId(appContext, navModule);

                this.data = ContentApiKt.getFront(
                        ApiEnvironmentManager.isProduction(appContext),
                        navModuleId
                );
            } else {
                // Mirrors load: no selection gives the empty feed from ContentFeed.getEmptyFeed.
                this.data = ContentFeed.getEmptyFeed();
            }  
            if(getData() != oldData) {
                feedChanged();
            }
        }

        @Override public boolean isActive() {
            return true;
        }
    }

    /**
     * A request that completes within load by responding with an empty feed. cancel only sets the
     * flag that isCanceled reports and has no effect on load.
     */
    public static class EmptyRequest implements CancelableRequest {

        private boolean isCancelled;

        public void load(ContentRetrievalListener<ContentFeed> listener) {
            listener.onResponse(ContentFeed.getEmptyFeed());
        }

        @Override
        public void cancel() {
            isCancelled = true;
        }

        @Override
        public boolean isCanceled() {
            return isCancelled;
        }
    }

    /**
     * A ContentFeed backed by a plain list of contents.
     */
    private static class ListContentFeed implements ContentFeed {

        /**
         * The constructor's list and maps are kept as given, including null, and are not copied.
         */
        protected List<Content> contents;
        protected Map<String, Image> contentsPromoImages;
        protected Map<String, String> contentsFrontHeadlines;

        /**
         * Returned by the hero spike, editors' picks and big story getters, so those callers get
         * empty maps rather than null.
         */
        private Map<String, String> emptyFrontHeadlines = new HashMap<>();
        protected Map<String, Image> emptyPromoImages = new HashMap<>();

        public ListContentFeed(List<Content> contents,
                Map<String, String> frontHeadlines,
                Map<String, Image> promoImages) {
            this.contents = contents;
            this.contentsFrontHeadlines = frontHeadlines;
            this.contentsPromoImages = promoImages;
        }

        @Override public String getLogoUrl() {
            return null;
        }

        @Override public List<Content> getHeroSpikes() {
            return null;
        }

        /**
         * Null here even when the wrapper holds picks; they are exposed through getContents
         * instead.
         */
        @Override public List<Content> getEditorsPicks() {
            return null;
        }

        @Override public List<Content> getBigStoryCollection() {
            return null;
        }

        @Override public List<Content> getContents() {
            return contents;
        }

        @Override public boolean checkAndClearDeepModified() {
            return false;
        }

        @Override public void setDeepModified() {}

        @Override public String getLayout() {
            return null;
        }

        @Override public String getCstOriginatingSection() {
            return null;
        }

        @Override public String getSsts() {
            return null;
        }

        @Override public String getSectionCst() {
            return null;
        }

        @Override public void updateCstNames(String sectionName) {}

        @Override public boolean isBigStoryOn() {
            return false;
        }

        @Override public Map<String, String> getContentsFrontHeadlines() {
            return contentsFrontHeadlines;
        }

        @Override public Map<String, String> getHeroSpikesFrontHeadlines() {
            return emptyFrontHeadlines;
        }

        @Override public Map<String, String> getEditorsPicksFrontHeadlines() {
            return emptyFrontHeadlines;
        }

        @Override public Map<String, String> getBigStoryFrontHeadlines() {
            return emptyFrontHeadlines;
        }

        @Override public Map<String, Image> getContentsPromoImages() {
            return contentsPromoImages;
        }

        @Override public Map<String, Image> getHeroSpikesPromoImages() {
            return emptyPromoImages;
        }

        @Override public Map<String, Image> getEditorsPicksPromoImages() {
            return emptyPromoImages;
        }

        @Override public Map<String, Image> getBigStoryPromoImages() {
            return emptyPromoImages;
        }

        @Override public List<LayoutModule> getLayoutModules() {
            return null;
        }
    }

    /**
     * Loads secondary market content using the configured module name and site code, no Ids to exclude.
     */
    private static class SecondaryFeedContentRetriever extends SectionFeedRetriever {

        /**
         * Front module name taken from the config's content URL suffix, used by both load and get.
         */
        private String moduleName;
        /**
         * Site code from the config, sent with every request.
         */
        private String siteCode;

        protected SecondaryFeedContentRetriever(Context appContext, int positionInFeed, int size, String contentUrlSuffix, String mark, String desc) {
            super(appContext, positionInFeed, size);
            moduleName = contentUrlSuffix;
            siteCode = mark;
            type = SectionType.SECONDARY_MARKET_CONTENT;
        }

        @Override public CancelableRequest load(ContentRetriever.CachePolicy policy) {
            // Same request shape as the local retriever, but the module name and site code are
            // fixed from the config.
            ContentFeedTransformer transformer = new ContentFeedTransformer(SectionType.SECONDARY_MARKET_CONTENT, null, SubscriptionManager.hasFeatureAccess(appContext, SubscriptionFeature.AdFree.getId()));
            return ContentApiKt.loadFront(
                    ApiEnvironmentManager.isProduction(appContext),
                    moduleName,
                    this,
                    transformer,
                    policy,
                    300000L,
                    siteCode,
                    false
            );
        }

        @Override public void get() {
            // Replaces data synchronously. Unlike the other get methods it doesn't call
            // feedChanged; getSizedContents still rebuilds from the new data whenever that data
            // has contents.
            ContentFeed data = ContentApiKt.getFront(ApiEnvironmentManager.isProduction(appContext), moduleName, siteCode);
            this.data = data;
        }

        @Override public boolean isActive() {
            return true;
        }
    }
}
