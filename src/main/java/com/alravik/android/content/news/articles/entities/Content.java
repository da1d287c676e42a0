/*
 * Defines what every content item exposes: identity, headlines, dates, access flags, assets,
 * contributors and related topics. The string constants are raw content-type names, and
 * ContentType pairs most of them with an enum value whose canonical name is that string.
 * fromString can then turn a raw type back into the enum. The two breaking-news strings have no
 * enum entry. Besides getters, the interface declares a few mutators: populateAssets,
 * setSectionPublicationName, setTag and the two hero-spike setters.
 */
package com.alravik.android.content.news.articles.entities;

import com.alravik.android.content.news.articles.impl.AssetImpl;
import com.alravik.android.content.news.articles.impl.contentapi.Contributor;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Content is the base interface for all content.
 * <p/>
 * All content has an identifier and a title/headline.
 */
public interface Content extends Serializable {

    /**
     * Also the canonical name of ContentType.UNKNOWN, which fromString returns for any string it
     * does not match.
     */
    public static final String UNKNOWN = "unknown";
    public static final String TEXT = "text";
    public static final String LIVEVIDEO = "livevideo";
    /**
     * The constant is PHOTOS but its string is "gallery", so fromString("gallery") gives PHOTOS
     * while fromString("photos") gives UNKNOWN.
     */
    public static final String PHOTOS = "gallery";
    public static final String VIDEO = "video";
    public static final String IMAGE = "image";
    public static final String SPONSORED_CONTENT = "sponsor-story";
    public static final String SPONSORED_CONTENT_BOTTOM = "sponsor-story-bottom";
    /**
     * Named PULL_QUOTE here but PULLQUOTE in the enum; both carry "pullquote".
     */
    public static final String PULL_QUOTE = "pullquote";
    public static final String OEMBED = "oembed";
    public static final String FEEDBACK_TEXT = "feedback_text";
    public static final String AD = "ad";
    public static final String VIDEO_PLAYLIST = "video-playlist";
    public static final String TOP_ARTICLES = "topArticles";
    public static final String TOP_VIDEOS = "topVideos";
    public static final String HAPPENING_NOW = "happeningNow";
    public static final String QUIZ = "quiz";
    public static final String TOP_GALLERY = "topGallery";
    /**
     * The string "360video" sits under VRVIDEO, so fromString("360video") gives VRVIDEO.
     */
    public static final String VRVIDEO = "360video";
    public static final String ALBUM = "album";
    public static final String CONTENT_LIST = "contentlist";
    public static final String LIVESTORY = "livestory";
    public static final String LIVEPOST = "livepost";
    public static final String EXTERNAL_URL = "externalurl";
    /**
     * These two strings have no ContentType entry, so fromString maps both to UNKNOWN.
     */
    public static final String BREAKINGNEWS_PHONE = "breakingnewsmobile";
    public static final String BREAKINGNEWS_TABLET = "breakingnewsipad";

    /**
     * Enum for supported content types
     */
    enum ContentType {
        /**
         * Declaration order sets the order of values() and so the order fromString tries entries;
         * since no two canonical names are equal, that order never changes the result.
         */
        UNKNOWN(Content.UNKNOWN),
        TEXT(Content.TEXT),
        LIVEVIDEO(Content.LIVEVIDEO),
        PHOTOS(Content.PHOTOS),
        VIDEO(Content.VIDEO),
        IMAGE(Content.IMAGE),
        SPONSORED_CONTENT(Content.SPONSORED_CONTENT),
        SPONSORED_CONTENT_BOTTOM(Content.SPONSORED_CONTENT_BOTTOM),
        PULLQUOTE(Content.PULL_QUOTE),
        OEMBED(Content.OEMBED),
        AD(Content.AD),
        VIDEO_PLAYLIST(Content.VIDEO_PLAYLIST),
        TOP_ARTICLES(Content.TOP_ARTICLES),
        TOP_VIDEOS(Content.TOP_VIDEOS),
        HAPPENING_NOW(Content.HAPPENING_NOW),
        QUIZ(Content.QUIZ),
        TOP_GALLERY(Content.TOP_GALLERY),
        VRVIDEO(Content.VRVIDEO),
        ALBUM(Content.ALBUM),
        CONTENT_LIST(Content.CONTENT_LIST),
        FEEDBACK_TEXT(Content.FEEDBACK_TEXT),
        LIVESTORY(Content.LIVESTORY),
        LIVEPOST(Content.LIVEPOST),
        EXTERNAL_URL(Content.EXTERNAL_URL);

        /**
         * Matched exactly and case-sensitively by fromString, so "Video" does not give VIDEO.
         */
        private final String canonicalName;

        ContentType(final String canonicalName) {
            this.canonicalName = canonicalName;
        }

        public String getCanonicalName() {
            return canonicalName;
        }

        /**
         * Null and unrecognised strings both yield UNKNOWN, since each check calls equals on a
         * canonical name. Every constant's canonical name maps back to that constant, so
         * getCanonicalName round-trips.
         */
        public static ContentType fromString(String contentType) {
            // A linear scan over all 24 entries that returns the first whose canonical name equals
            // the argument.
            for (ContentType type : values()) {
                if (type.canonicalName.equals(contentType)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    String getId();

    String getTitle();

    String getByline();

    String getAuthor();

    String getHeadline();

    String getBigHeadline();

    String getShortHeadline();

    String getStatus();

    String getAuthoringTypeCode();

    String getSiteCode();

    String getCanonicalUrl();

    ContentType getContentType();

    Calendar getDateCreated();

    Calendar getDateModified();

    List<ContentSource> getContentSources();

    String getContentSourceCode();

    String getContentProtectionState();

    List<String> getAssetIds();

    /**
     * Gets the list of media assets included in this Content.
     *
     * @return the list of assets
     */
    List<? extends Asset> getAssets();

    /**
     * Populates assets for this content
     *
     * @param assetList
     */
    void populateAssets(List<AssetImpl> assetList);

    String getUrl();

    /*
     * Gets the full publication name excluding the site code
     */
    String getPublicationName();

    /*
     * Gets the full section publication name
     */
    String getSectionPublicationName();

    /*
     * Sets the full section publication name
     */
    void setSectionPublicationName(String sectionPublicationName);

    String getDelegateId();

    String getPrestoTagNames();

    String formatTopicNames();

    boolean hasAuthor();

    /**
     * @return the of description of the content
     */
    String getDescription();

    String getSourceOrganization();

    boolean hasDescription();

    boolean isRegistrationRequired();

    boolean isPromo();

    boolean isMeteredContent();

    boolean isPremiumContent();

    boolean isFreeContent();

    boolean areReaderCommentsDisabled();

    String getCst();

    String getAudienceInformedContextualParams();

    Map<String, String> getAssetHeadlineOverrides();

    boolean areAssetsPopulated();

    List<String> getExclusions();

    Map<String, String> getCaptionOverrides();

    Image getPromoImage();

    Calendar getPublishDate();

    List<? extends Topic> getRelatedTopics();

    Classification getClassification();

    Object getTag();

    /**
     * The tag is an untyped Object paired with getTag, so a caller must cast whatever it reads
     * back.
     */
    void setTag(Object tag);

    boolean areAdsEnabled();

    Image getProfileImage();

    List<Contributor> getContributors();

    String getContributorByline();

    String getProfileImageId();

    Topic getPrimaryTag();

    List<Content> getHeroSpikes();

    /**
     * The hero-spike list and its id-to-headline map each have a setter beside their getter.
     */
    void setHeroSpikes(List<Content> heroSpikes);

    Map<String, String> getHeroSpikesFrontHeadlines();

    void setHeroSpikesFrontHeadlines(Map<String, String> heroSpikesFrontHeadlines);

    List<String> getStoryHighlights();

    String getAugmentedRealityId();
}
