/*
 * Holds a section feed read by Jackson from a content API response, in one of two shapes: a plain
 * "Items" list, or a list of layout modules. For the module shape, setLayoutModules sorts each
 * module by name into base contents, hero spikes or editors picks, and keeps a front-headline map
 * and a promo-image map for each group. The classification setter supplies the section names, and
 * getCstOriginatingSection derives a missing originating section from the section path. After
 * deserialising, transform() fills defaults and then transformModules builds the big-story group
 * and attaches hero spikes to the first base article. The deep-modified flag is read once and
 * cleared by checkAndClearDeepModified.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.impl.contentapi.LayoutModule;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ContentFeed implementation using Jackson serializing/deserializing for the content API response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentFeedImpl implements ContentFeed, Transformable {

    private static final long serialVersionUID = -1230591061949924340L;

    private boolean deepModified = false;            // set when a transform alters the complex content

    /*
     * section feed elements
     */
    private static final String HERO_SPIKES_NAME = "packagedcontent";
    /**
     * Module names matched in setLayoutModules; a module whose name matches none of these is
     * skipped there.
     */
    private static final String CONTENT_LIST_NAME = "content-list";
    private static final String EDITORS_PICKS_NAME = "editors-picks";
    private static final String DISCOVER_NAME = "showcase";

    /**
     * Not bound directly: JSON fills it through setArticles ("Items") or setLayoutModules, and it
     * is written out through getItems.
     */
    @JsonIgnore
    private List<Content> contents;

    private String sectionCst;

    private String cstOriginatingSection;

    /**
     * The key strings of these maps are looked up by article id in transformModules; each map is
     * created empty on first get if nothing filled it.
     */
    private Map<String, String> contentsFrontHeadlines;

    private Map<String, Image> contentsPromoImages;

    @JsonIgnore
    private List<Content> heroSpikes;

    private Map<String, String> heroSpikesFrontHeadlines;

    private Map<String, Image> heroSpikesPromoImages;

    @JsonIgnore
    private List<Content> editorsPicks;

    private Map<String, String> editorsPicksFrontHeadlines;

    private Map<String, Image> editorsPicksPromoImages;

    @JsonIgnore
    private List<Content> bigStoryCollection;

    private Map<String, String> bigStoryFrontHeadlines;

    private Map<String, Image> bigStoryPromoImages;

    /**
     * Only the "logoUrl" entry is read, by getLogoUrl.
     */
    protected Map<String, String> attributes;

    protected String layout;

    /**
     * Jackson fills this through setLayoutModules, not through the field; transformModules
     * iterates it, so it must be non-null before that call.
     */
    @JsonIgnore
    public List<LayoutModule> layoutModules;

    /**
     * Asset ids gathered from every content-list module, in module order; reset to null at the
     * start of each setLayoutModules call.
     */
    public List<String> contentsIds;

    /**
     * Filled from the classification's path and used only to derive the originating section.
     */
    private String sectionPath;

    public String ssts;

    /**
     * create an empty, usable feed
     */
    public ContentFeedImpl() {
        // Required default constructor
    }

    /**
     * create a feed from existing content
     *
     * @param contents              the content items for the basic list
     * @param sectionCst            section name associated with this feed
     * @param cstOriginatingSection section the feed originates from
     */
    public ContentFeedImpl(List<Content> contents, String sectionCst,
                           String cstOriginatingSection) {
        this.contents = contents;
        this.sectionCst = sectionCst;
        this.cstOriginatingSection = cstOriginatingSection;
    }

    public ContentFeedImpl(List<Content> contents, String sectionCst) {
        this(contents, sectionCst, null);
    }

    /**
     * Sets all three section names to one value; once cstOriginatingSection is non-null,
     * getCstOriginatingSection returns it and no longer derives anything from sectionPath.
     */
    @Override
    public void updateCstNames(String cstSection) {
        this.sectionCst = cstSection;
        this.ssts = cstSection;
        this.cstOriginatingSection = cstSection;
    }

    /*
     *  ContentFeed methods
     */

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

    /**
     * This getter and the seven map getters after it never return null: a missing map is replaced
     * by an empty HashMap that is stored in the field, so entries a caller puts into it stay on
     * the feed.
     */
    @Override
    public Map<String, String> getContentsFrontHeadlines() {
        if (contentsFrontHeadlines == null) {
            contentsFrontHeadlines = new HashMap<>();
        }
        return contentsFrontHeadlines;
    }

    @Override
    public Map<String, String> getHeroSpikesFrontHeadlines() {
        if (heroSpikesFrontHeadlines == null) {
            heroSpikesFrontHeadlines = new HashMap<>();
        }
        return heroSpikesFrontHeadlines;
    }

    @Override
    public Map<String, String> getEditorsPicksFrontHeadlines() {
        if (editorsPicksFrontHeadlines == null) {
            editorsPicksFrontHeadlines = new HashMap<>();
        }
        return editorsPicksFrontHeadlines;
    }

    @Override
    public Map<String, String> getBigStoryFrontHeadlines() {
        if (bigStoryFrontHeadlines == null) {
            bigStoryFrontHeadlines = new HashMap<>();
        }
        return bigStoryFrontHeadlines;
    }

    @Override
    public Map<String, Image> getContentsPromoImages() {
        if (contentsPromoImages == null) {
            contentsPromoImages = new HashMap<>();
        }
        return contentsPromoImages;
    }

    @Override
    public Map<String, Image> getHeroSpikesPromoImages() {
        if (heroSpikesPromoImages == null) {
            heroSpikesPromoImages = new HashMap<>();
        }
        return heroSpikesPromoImages;
    }

    @Override
    public Map<String, Image> getEditorsPicksPromoImages() {
        if (editorsPicksPromoImages == null) {
            editorsPicksPromoImages = new HashMap<>();
        }
        return editorsPicksPromoImages;
    }

    @Override
    public Map<String, Image> getBigStoryPromoImages() {
        if (bigStoryPromoImages == null) {
            bigStoryPromoImages = new HashMap<>();
        }
        return bigStoryPromoImages;
    }

    @Override
    public String getSectionCst() {
        return sectionCst;
    }

    /**
     * The derived value is cached in the field. Example: "news/local/main" loses "/main" to give
     * "news/local", the last slash is at index 4, and the result is "local". A path with no slash
     * ("news") or ending in a slash ("news/") is kept whole. With no sectionPath it returns null
     * and tries again on the next call.
     */
    @Override
    public String getCstOriginatingSection() {
        if (cstOriginatingSection == null) {
            if (sectionPath != null) {
                String tmpWork = sectionPath;
                if (tmpWork.endsWith("/main")) {
                    tmpWork = tmpWork.substring(0, tmpWork.length() - "/main".length());
                }
                int lastSlash = tmpWork.lastIndexOf('/');
                if (lastSlash >= 0 && lastSlash < tmpWork.length() - 1) {
                    cstOriginatingSection = tmpWork.substring(lastSlash + 1);
                } else {
                    cstOriginatingSection = tmpWork;
                }
            }
        }
        return cstOriginatingSection;
    }

    @Override
    public String getLayout() {
        return layout;
    }

    @Override
    public String getSsts() {
        return ssts;
    }

    /*
     *   JSON marshal setters/getters
     */

    @JsonProperty("Items")
    public void setArticles(ContentItemsImpl items) {
        // A null "Items" value leaves any existing contents untouched.
        if (items != null) {
            contents = items.getContents();
        }
    }

    @JsonProperty("Items")
    public ContentItemsImpl getItems() {
        // A null or empty list gives null, so no ContentItemsImpl wrapper is built for it.
        if (contents != null && !contents.isEmpty()) {
            return new ContentItemsImpl(contents);
        }
        return null;
    }

    @JsonProperty("Hero Spikes")
    public void setHeroSpikes(ContentItemsImpl spikes) {

        // A null or empty spike list keeps the hero spikes already held.
        List<Content> contents = spikes.getContents();
        if (contents != null && !contents.isEmpty()) {
            this.heroSpikes = contents;
        }
    }

    @JsonProperty("Hero Spikes")
    public ContentItemsImpl getHeroSpikeItems() {

        if (heroSpikes != null && !heroSpikes.isEmpty()) {
            ContentItemsImpl contentItems = new ContentItemsImpl();
            contentItems.setContents(heroSpikes);
            return contentItems;
        }
        return null;
    }

    @JsonProperty("Editors Picks")
    public void setEditorsPicks(ContentItemsImpl editorsPicks) {
        this.editorsPicks = editorsPicks.getContents();
        // Editors picks are kept only in full sets: a list of 5 becomes null, while 6 or more are
        // kept. Modules in setLayoutModules skip this minimum.
        if (this.editorsPicks.size() < 6) {
            this.editorsPicks = null;
        }
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    @Override
    public String getLogoUrl() {
        // Null when no attributes were set or the map has no "logoUrl" key.
        return attributes != null ? attributes.get("logoUrl") : null;
    }

    @JsonProperty("layoutModules")
    public void setLayoutModules(List<LayoutModule> layoutModules) {
        // Base contents and ids are cleared first, so a second call replaces them rather than
        // appending; the contents headline and image maps are not cleared and keep merging.
        contentsIds = null;
        contents = null;
        this.layoutModules = layoutModules;
        for (LayoutModule currentModule : layoutModules) {
            final String name = currentModule.getName();
            // A null name is mapped to "" because switching on a null String throws
            // NullPointerException; "" matches no case.
            switch (name == null ? "" : name) {
                case EDITORS_PICKS_NAME: {
                    editorsPicksFrontHeadlines = currentModule.getFrontHeadlines();
                    editorsPicksPromoImages = currentModule.getPromoImageAssets();
                    // A later editors-picks module in the list overwrites an earlier one; the same
                    // holds for the hero-spikes module.
                    editorsPicks = currentModule.getContents();
                }
                break;
                case HERO_SPIKES_NAME: {
                    heroSpikesFrontHeadlines = currentModule.getFrontHeadlines();
                    heroSpikesPromoImages = currentModule.getPromoImageAssets();
                    heroSpikes = currentModule.getContents();
                    // An empty hero list becomes null, matching setHeroSpikes and
                    // getHeroSpikeItems, which treat an empty list as absent.
                    if (heroSpikes != null && heroSpikes.isEmpty()) {
                        heroSpikes = null;
                    }
                }
                break;
                case DISCOVER_NAME: {
                    // Discover and content-list modules both append to the base contents in list
                    // order; for example, a showcase module of 3 followed by a content-list of 10
                    // gives 13 contents.
                    if (currentModule.getContents() != null) {
                        if (contents == null) {
                            contents = new ArrayList<>();
                        }
                        contents.addAll(currentModule.getContents());
                    }
                }
                break;
                case CONTENT_LIST_NAME: {
                    if (currentModule.getAssetIds() != null) {
                        if (contentsIds == null) {
                            contentsIds = new ArrayList<>();
                        }
                        contentsIds.addAll(currentModule.getAssetIds());
                    }

                    // The first content-list module supplies the map itself; each later one merges
                    // into it, so a key repeated in a later module takes that module's value.
                    if (contentsFrontHeadlines == null) {
                        contentsFrontHeadlines = currentModule.getFrontHeadlines();
                    } else {
                        contentsFrontHeadlines.putAll(currentModule.getFrontHeadlines());
                    }
                    if (contentsPromoImages == null) {
                        contentsPromoImages = currentModule.getPromoImageAssets();
                    } else {
                        contentsPromoImages.putAll(currentModule.getPromoImageAssets());
                    }
                    if (currentModule.getContents() != null) {
                        if (contents == null) {
                            contents = new ArrayList<>();
                        }
                        contents.addAll(currentModule.getContents());
                    }
                }
                break;
            }
        }
    }

    @JsonProperty("layoutName")
    public void setLayoutName(String name) {
        this.layout = name;
    }

    @JsonProperty("classificationV2")
    public void setClassification(Classification classification) {

        // A null classification leaves every section name unchanged.
        if (classification != null) {
            sectionCst = classification.getAwsPathFront();
            sectionPath = classification.getAwsPath();
            ssts = classification.getSstsPath();
        }
    }

    @Override
    public boolean isBigStoryOn() {
        // A big story counts as on only when the collection holds at least one article; both null
        // and empty give false.
        return bigStoryCollection != null && !bigStoryCollection.isEmpty();
    }

    /**
     * fills in defaults for missing contents and layout
     *
     * @throws InvalidEntityException
     */
    @Override
    public void transform() throws InvalidEntityException {

        // A non-null contents list is what lets transformModules call contents.size() without a
        // null check.
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (layout == null) {
            layout = "";
        }
    }

    /**
     * Expects layoutModules to be set and transform() to have run first. isProd is passed through
     * to the article fetch for a delegate.
     */
    public void transformModules(Boolean isProd) {

        // fill in the big event promo articles, replacing a delegate first article with the full one
        for (LayoutModule module : layoutModules) {
            // Only the first module named "big-event" is used; the break skips any later ones.
            // Without such a module the big-story fields keep their earlier values.
            if (module.getName() != null && module.getName().equals("big-event")) {
                bigStoryCollection = module.getContents();
                bigStoryFrontHeadlines = module.getFrontHeadlines();
                bigStoryPromoImages = module.getPromoImageAssets();

                // Only the first article is checked. When it carries a delegate id, the full
                // article is fetched with isProd passed through; if the fetch returns null, the
                // delegate stays in place.
                if (isBigStoryOn()) {
                    Content oneArticle = bigStoryCollection.get(0);
                    if (oneArticle.getDelegateId() != null) {
                        String articleId = oneArticle.getDelegateId();
                        Content realArticle = ContentApiKt.getContent(isProd, articleId);
                        if (realArticle != null) {
                            bigStoryCollection.set(0, realArticle);

                            // The headline stored under the delegate's id is copied to the real
                            // article's id; the old entry stays in the map.
                            String headline = bigStoryFrontHeadlines.get(oneArticle.getId());
                            if (headline != null) {
                                bigStoryFrontHeadlines.put(realArticle.getId(), headline);
                            }
                        }
                    }
                }
                break;
            }
        }

        // attach the hero spikes to the first article in the base feed
        if (contents.size() > 0) {
            // The first base article gets the hero spikes and their headlines, which may be null;
            // an empty feed skips this step.
            contents.get(0).setHeroSpikes(heroSpikes);
            contents.get(0).setHeroSpikesFrontHeadlines(heroSpikesFrontHeadlines);
        }
    }

    /**
     * User of a feed needs to be aware/respect whether a transform has altered its complex content contents when persisting it.
     *
     * @return boolean if modified in transform/ specifier
     */
    @Override
    public boolean checkAndClearDeepModified() {
        // Returns true once after setDeepModified, then false until setDeepModified is called
        // again.
        boolean retVal = deepModified;
        deepModified = false;
        return retVal;
    }

    public void setDeepModified() {
        deepModified = true;
    }

    @Override
    public List<LayoutModule> getLayoutModules() {
        return layoutModules;
    }

}
