/*
 * Base class for content entities that Jackson fills from a JSON payload through annotated
 * setters. Several setters also derive state: asset counts, the promo flag, audience params and a
 * fallback publication name. After binding, transform() rejects bad entities by throwing
 * InvalidEntityException, then normalizes the rest: it sanitizes the url, picks an author, flags
 * the description, chooses a primary tag, derives delegate and augmented-reality ids, and fills
 * date and cst defaults. Assets arrive either resolved or as ids, and populateAssets supplies them
 * later. Call transform before reading author, hasAuthor, hasDescription or primaryTag, because
 * they are only meaningful afterwards.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentList;
import com.alravik.android.content.news.articles.entities.ContentSource;
import com.alravik.android.content.news.articles.entities.Exclusion;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.impl.contentapi.AssetGroup;
import com.alravik.android.content.news.articles.impl.contentapi.AssetsContainer;
import com.alravik.android.content.news.articles.impl.contentapi.Contributor;
import com.alravik.android.content.news.articles.impl.contentapi.PageUrl;
import com.alravik.android.content.news.articles.impl.profile.TopicImpl;
import com.alravik.android.content.utils.ContentProtectionStateRewritesHelper;
import com.alravik.android.content.utils.Utils;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Subclasses supply getContentType, and the type decides whether transform demands a creation or
 * modification date.
 */
public abstract class ContentImpl implements Content, Transformable {
    private static final long serialVersionUID = -2216843925193286867L;
    /**
     * Tag ids compared against each related topic id in transform. A match on either one sets
     * delegateId from the url.
     */
    private static final String BIG_STORY_TAG_GUID = "dfefe7a0-3ed3-4aa8-bbde-64b39f56803a";
    private static final String BIG_STORY_TAG_GUID_STAGING = "2afbc71f-0c16-45b9-a6be-df11c0ba569e";
    /**
     * A related topic with this id makes transform set isPromo to true.
     */
    private static final String OPEN_IN_WEB_VIEW = "3b325219-30a2-4275-a918-0c35d620d76a";
    /**
     * Marker searched for inside url path segments. The text after it becomes augmentedRealityId.
     */
    private static final String AR_EXPERIENCE_TAG = "interactivestory-experienceid-";
    /**
     * The url is scanned for the experience marker only when a related topic carries one of these
     * two ids.
     */
    private static final String AR_TAG_GUID = "8a38660e-6d04-45bd-ae91-7be7aaf535b2";
    private static final String AR_TAG_GUID_STAGING = "e227eb03-6038-4ace-b8f2-ccab87b38302";
    /**
     * Matches runs of Unicode format characters (category Cf, such as U+200B). Stripping them lets
     * a short headline made only of such characters count as blank.
     */
    private static final Pattern FORMAT_CONTROLS = Pattern.compile("\\p{Cf}+");
    protected Calendar dateModified;
    protected Calendar dateCreated;
    protected Calendar publishDate;
    protected String url;
    protected String canonicalUrl;
    protected String title;
    protected String shortHeadline;
    protected String bigHeadline;
    protected String headline;
    protected String byline;
    protected String author;
    protected Topic primaryTag;
    protected List<? extends Topic> relatedTopics;
    protected String contributorByline;
    protected String profileImageId;
    protected List<Contributor> contributors;
    /**
     * An empty string means no override. The setter maps null to "", so isEmpty calls on this
     * field cannot meet null.
     */
    private String bylineOverrideV2 = "";
    /**
     * Set in transform, before the author field is replaced by "". It records whether
     * assembleAuthor produced a non-null author.
     */
    private boolean hasAuthor;
    /**
     * Starts empty, and setId ignores null, so the id is never null.
     */
    protected String id = "";
    protected String status;
    protected String cst;
    protected boolean isPromo;
    private boolean readerCommentsDisabled;
    /**
     * Stays empty unless a links container supplies ids while the resolved asset list is null or
     * empty. areAssetsPopulated compares its size with the asset list.
     */
    protected List<String> assetIds = Collections.emptyList();
    protected List<AssetImpl> assets;
    private Map<String, String> assetHeadlineOverrides;
    protected String description;
    protected String publicationName;
    /**
     * Taken from the list size in setAssets, then overwritten by the links container's own count,
     * so it need not equal assets.size().
     */
    protected int assetCount;
    protected Map<String, String> captionOverrides;
    @JsonIgnore
    protected Image promoImage;
    private boolean hasDescription;
    protected ClassificationImpl classification;
    private String rawDateCreated;
    private String rawDateModified;
    protected Image profileImage;
    protected String siteCode;
    private List<String> exclusions;
    /**
     * If any related topic has one of these ids, transform throws and the entity is rejected.
     */
    private static final Set<String> EXCLUDE_FROM_NATIVE_TAG_GUIDS = Set.of("48c9ea12-fdd0-46f5-9c2e-6e120abcaf20", "f920b54b-af63-4f13-9b23-fe361e6691ea");
    private String sectionPubName;
    private String prestoTagNames;
    private String formattedTopicNames;
    private boolean areAdsEnabled;
    /**
     * For these content types, transform throws when both dateCreated and dateModified are null.
     */
    public final static List<ContentType> frontTypes = Arrays.asList(ContentType.TEXT, ContentType.LIVESTORY, ContentType.PHOTOS,
            ContentType.VIDEO, ContentType.VIDEO_PLAYLIST, ContentType.VRVIDEO);
    private boolean isUsatNewsFromLocal;
    private String contentProtectionState;
    private String augmentedRealityId;
    /**
     * Marked transient, so Java serialization skips it. It only holds whatever a caller attached
     * through setTag.
     */
    private transient Object tag;
    private String authoringTypeCode;
    private String delegateId;
    @JsonIgnore
    private transient List<Content> heroSpikes;
    @JsonIgnore
    private transient Map<String, String> heroSpikesFrontHeadlines;
    /**
     * Stays null unless at least one related topic carries audience params.
     */
    private String aicParams = null;
    private List<String> storyHighlights = new ArrayList<>();
    private List<ContentSource> contentSourcesList;
    private String contentSourceCode;

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Binds the "type" JSON property and discards its value; the content type comes from the
     * subclass's getContentType.
     */
    @JsonProperty("type")
    public void setType(String type) {
        //no-op
    }

    @JsonProperty("storyHighlights")
    public void setStoryHighlights(List<String> storyHighlights) {
        this.storyHighlights = storyHighlights;
    }

    @Override
    public List<String> getStoryHighlights() {
        return storyHighlights;
    }

    @Override
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        // A null id is ignored, so the field keeps "" or the previous value.
        if (id != null) {
            this.id = id;
        }
    }

    @Override
    public List<? extends Asset> getAssets() {
        return assets;
    }

    @JsonProperty("assets")
    public void setAssets(List<AssetImpl> v) {
        assets = v;
        // A null list leaves assetCount at its previous value.
        if (v != null){
            assetCount = v.size();
        }
    }

    @Override
    public List<String> getAssetIds() {
        return assetIds;
    }

    @Override
    public Map<String, String> getAssetHeadlineOverrides() {
        return assetHeadlineOverrides;
    }

    @JsonProperty("promoImageAsset")
    public void setPromoImage(Image v) {
        promoImage = v;
    }

    @Override
    @JsonProperty("promoImageAsset")
    public Image getPromoImage() {
        return promoImage;
    }

    @Override
    public Map<String, String> getCaptionOverrides() {
        return captionOverrides;
    }

    /**
     * Calls setAssets first and then overwrites the count with the container's own figure. A null
     * container resets assets, ids and count, but leaves promoImage and both override maps
     * untouched.
     */
    @JsonProperty("links")
    public void setLinks(AssetsContainer v) {
        if (v != null) {
            setAssets(v.getAssets());
            this.assetCount = v.getAssetCount();
            // without resolved assets, keep the ids for later population
            if (assets == null || assets.isEmpty()) {
                assetIds = v.getAssetIds();
            }
            this.promoImage = v.getPhoto();
            captionOverrides = v.getCaptionOverrides();
            assetHeadlineOverrides = v.getFrontHeadlines();
        } else {
            assets = Collections.emptyList();
            assetIds = Collections.emptyList();
            assetCount = 0;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @JsonProperty("shortHeadline")
    @Override
    public String getShortHeadline() {
        if (shortHeadline != null) {
            final String stripped = removeFormatControls(shortHeadline);
            if (!stripped.isBlank()) {
                return stripped;
            }
        }
        return getHeadline();
    }

    @Override
    @JsonProperty("bigHeadline")
    public String getBigHeadline() {
        return bigHeadline;
    }

    @Override
    public String getHeadline() {
        // A blank headline such as "  " falls back to title, which may still be null before
        // transform runs.
        if (headline != null && !headline.isBlank()) {
            return headline;
        }
        return title;
    }

    @JsonProperty("adsEnabled")
    public void setAreAdsEnabled(boolean v) {
        areAdsEnabled = v;
    }

    @Override
    public boolean areAdsEnabled() {
        return areAdsEnabled;
    }

    @Override
    public String getCst() {
        return cst;
    }

    @JsonProperty("cst")
    public void setCst(String v) {
        cst = v;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean hasAuthor() {
        return hasAuthor;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @JsonProperty("author")
    public void setAuthor(String v) { author = v; }

    @JsonProperty("contributors")
    public void setContributors(List<Contributor> v) {
        contributors = v;
    }

    /**
     * True when there is no byline override and exactly one contributor has a non-empty profile
     * image id. In that case transform copies that contributor's byline and image id into this
     * entity.
     */
    public boolean isEmphasis() {
        return bylineOverrideV2.isEmpty()
                && contributors != null
                && contributors.size() == 1
                && contributors.get(0).getProfileImageId() != null
                && !contributors.get(0).getProfileImageId().isEmpty();
    }

    @Override
    public String getContributorByline() { return contributorByline; }

    @Override
    public List<Contributor> getContributors() {
        return contributors;
    }

    @Override
    public String getProfileImageId() {
        return profileImageId;
    }

    @Override
    public Image getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(Image profileImage) {
        this.profileImage = profileImage;
    }

    @Override
    public String getSourceOrganization() {
        return publicationName;
    }

    @JsonProperty("byline")
    public void setByline(String v) {

        // The byline is stored after passing through emptyToNull. assembleAuthor still checks
        // isEmpty before using it.
        byline = GeneralUtilities.emptyToNull(v);

    }

    @Override
    public String getByline() {
        return byline;
    }

    @JsonProperty("authoringTypeCode")
    public void setAuthoringTypeCode(String v) {
        authoringTypeCode = v;
        // The match ignores case, so "PROMO" or "Promo" gives true. Any other value, including
        // null, resets the flag to false. Later, transform can only turn it back on.
        isPromo = (authoringTypeCode != null && authoringTypeCode.equalsIgnoreCase("promo"));

    }

    @Override
    public String getAuthoringTypeCode() {
        return authoringTypeCode;
    }

    @Override
    public boolean isPromo() {
        return isPromo;
    }


    @Override
    public String getDelegateId() { return delegateId; }

    @JsonProperty("bylineOverrideV2")
    public void setBylineOverrideV2(String v) {
        // A null override becomes "", so null and an empty string both mean no override.
        bylineOverrideV2 = (v == null) ? "" : v;
    }

    /**
     * Contributors with a null byline are skipped before positions are counted. One byline gives
     * "A", two give "A and B", three give "A, B and C". Returns null when no contributor has a
     * byline, which is also the case for a null or empty list.
     */
    private String assembleContributorsList() {
        final List<String> bylines = new ArrayList<>();
        if (contributors != null) {
            for (Contributor contributor : contributors) {
                String contributorByline = contributor.getByline();
                if (contributorByline != null) {
                    bylines.add(contributorByline);
                }
            }
        }
        final StringBuilder contributorsList = new StringBuilder();
        for (int i = 0; i < bylines.size(); i++) {
            if (i > 0) {
                // " and " before the last valid contributor, ", " before the others
                contributorsList.append(i == bylines.size() - 1 ? " and " : ", ");
            }
            contributorsList.append(bylines.get(i));
        }
        if (contributorsList.length() == 0) {
            return null;
        }
        return contributorsList.toString();
    }

    /**
     * Returns the byline unchanged when the publication is null or equals it ignoring case.
     * Otherwise the result is "byline, publication", for example "Staff" and "Daily" give "Staff,
     * Daily".
     */
    private String appendPubName(String byline, String publicationName) {
        if (publicationName == null ||
                publicationName.equalsIgnoreCase(byline)) {
            //don't append anything.
            return byline;
        }
        return String.format("%1$s, %2$s", byline, publicationName);
    }

    /**
     * Precedence is: byline override, then the joined contributor list (or the publication when no
     * contributor had a byline), then a non-empty byline, then the publication. Any value set
     * through setAuthor is overwritten, so the result is null only when the publication is null.
     */
    private void assembleAuthor() {
        //start with the byline override
        if (!bylineOverrideV2.isEmpty()) {
            author = bylineOverrideV2;
            return;
        }

        // use contributors if they exist
        if (contributors != null && !contributors.isEmpty()) {
            author = assembleContributorsList();
            if (author == null) {
                author = publicationName;
            }
            return;
        }

        // else use byline
        if (byline != null && !byline.isEmpty()) {
            author = byline;
            return;
        }

        // else use publication name
        author = publicationName;
    }

    protected boolean isAssociatedPress() {
        // Matches either of two fixed publication names, ignoring case.
        return publicationName != null
                && (publicationName.equalsIgnoreCase("ap") || publicationName.equalsIgnoreCase("associated press"));
    }

    @JsonProperty("description")
    public void setDescription(String v) {
        description = v;
    }

    @Override
    public boolean hasDescription() {
        return hasDescription;
    }

    @Override
    public Calendar getDateModified() {
        return dateModified;
    }

    @JsonProperty("dateModified")
    public void setDateModified(String v) {
        // The raw string is kept so that getRawDateModified can return the input verbatim.
        rawDateModified = v;
        dateModified = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(v);
        CalendarDateTimeUtility.convertCalendarToArticlesAPIDataFormat(dateModified);
    }

    /**
     * Also sets dateModified and its raw string. Whichever of publishDate or dateModified is bound
     * last decides the modification date.
     */
    @JsonProperty("publishDate")
    public void setPublishDate(String v) {
        publishDate = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(v);
        setDateModified(v);
    }

    @Override
    public Calendar getPublishDate() {
        return publishDate;
    }

    /**
     * If nothing was bound, the string is derived once from the Calendar and cached. Later
     * Calendar changes are not reflected.
     */
    @JsonProperty("dateModified")
    public String getRawDateModified() {
        if (rawDateModified == null) {
            rawDateModified = CalendarDateTimeUtility.convertCalendarToArticlesAPIDataFormat(dateModified);
        }
        return rawDateModified;
    }

    @Override
    public Calendar getDateCreated() {
        return dateCreated;
    }

    @JsonProperty("dateCreated")
    public void setDateCreated(String v) {
        rawDateCreated = v;
        dateCreated = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(v);
    }

    /**
     * Alias for dateCreated. Whichever of the two properties is bound last wins.
     */
    @JsonProperty("initialPublishDate")
    public void setInitialPublishDate(String v) {
        setDateCreated(v);
    }

    @JsonProperty("dateCreated")
    public String getRawDateCreated() {
        if (rawDateCreated == null) {
            rawDateCreated = CalendarDateTimeUtility.convertCalendarToArticlesAPIDataFormat(dateCreated);
        }
        return rawDateCreated;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(String v) {
        url = v;
    }

    @Override
    public String getCanonicalUrl() {return canonicalUrl;}

    @JsonProperty("canonicalUrl")
    public void setCanonicalUrl(String v) {
        canonicalUrl = v;
    }

    @Override
    public abstract ContentType getContentType();


    @Override
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(String v) {
        status = v;
    }

    /**
     * Alias for "status"; whichever property is bound last wins.
     */
    @JsonProperty("statusName")
    public void setStatusName(String v) {
        status = v;
    }

    @Override
    public List<String> getExclusions() {
        return exclusions;
    }

    @JsonProperty("exclusion")
    public void setExclusion(Exclusion exclusion) {
        // The previous exclusions are kept when either the exclusion or its ad targeting is null.
        if (exclusion != null && exclusion.getAdTargeting() != null) {
            exclusions = exclusion.getAdTargeting().getCategoryvalue();
        }
    }

    @Override
    public void setSectionPublicationName(String v) {
        sectionPubName = v;
    }

    @Override
    @JsonIgnore
    public String getSectionPublicationName() {
        return sectionPubName;
    }

    @JsonProperty("publication")
    public void setPublicationName(String v) {
        publicationName = GeneralUtilities.emptyToNull(v);
    }

    @Override
    public String getPublicationName() {
        return publicationName;
    }

    @JsonProperty("sourceOrganization")
    // alternate value for publication name.  Do not override.
    public void setSourceOrganization(String v) {
        // Only fills an unset publication name. A "publication" property bound afterwards still
        // replaces it, and this value does not pass through emptyToNull.
        if (this.publicationName == null) {
            this.publicationName = v;
        }
    }

    @Override
    public void setHeroSpikes(List<Content> heroSpikes) {
        this.heroSpikes = heroSpikes;
    }

    @Override
    public List<Content> getHeroSpikes() {
        return heroSpikes;
    }

    @Override
    public void setHeroSpikesFrontHeadlines(Map<String, String> heroSpikesFrontHeadlines) {
        this.heroSpikesFrontHeadlines = heroSpikesFrontHeadlines;
    }

    @Override
    public Map<String, String> getHeroSpikesFrontHeadlines() {
        return heroSpikesFrontHeadlines;
    }

    /**
     * Params from all topics are merged into a set, which removes duplicates, then joined with
     * commas. Because a HashSet is used, the joined order is not fixed. A null list, or topics
     * with no params, leaves aicParams unchanged.
     */
    @JsonProperty("tags")
    public void setRelatedTopics(List<TopicImpl> relatedTopics) {
        this.relatedTopics = relatedTopics;
        if(relatedTopics != null) {
            Set<String> params = new HashSet<>();
            for(Topic topic : relatedTopics) {
                Set<String> tagParams = topic.getAudienceInformedContextualParams();
                if(tagParams != null && !tagParams.isEmpty()) {
                    params.addAll(tagParams);
                }
            }
            if(!params.isEmpty()) {
                aicParams = String.join(",", params);
            }
        }
    }

    @Override
    public List<? extends Topic> getRelatedTopics() {
        return relatedTopics;
    }

    @Override
    public Topic getPrimaryTag() {
        return primaryTag;
    }

    public void setPrimaryTag(TopicImpl v) {
        primaryTag = v;
    }

    @Override
    public Classification getClassification() {
        return classification;
    }

    @JsonProperty("classificationV2")
    public void setClassification(ClassificationImpl classification) {
        this.classification = classification;
    }

    @Override
    public String getSiteCode() {
        return siteCode;
    }

    @Override
    public String getPrestoTagNames() {
        // Computed from relatedTopics on the first call and cached. Later changes to the topics do
        // not update it.
        if (prestoTagNames == null) {
            prestoTagNames = Utils.compilePrestoTagNames(relatedTopics);
        }
        return prestoTagNames;
    }

    @Override
    public String formatTopicNames() {
        // Cached on first use in the same way as the tag names above.
        if (formattedTopicNames == null) {
            formattedTopicNames = Utils.formatTopicNames(relatedTopics);
        }
        return formattedTopicNames;
    }

    public void setIsUsatNewsFromLocal(boolean v) {
        isUsatNewsFromLocal = v;
    }

    public boolean getIsUsatNewsFromLocal() {
        return isUsatNewsFromLocal;
    }

    @Override
    public String getContentProtectionState() {
        // The global force flag overrides the stored state for every caller.
        if (ContentApiKt.getForcePremiumContent()) {
            return "premium";
        }
        return contentProtectionState;
    }

    @JsonProperty("contentProtectionState")
    public void setContentProtectionState(String v) {
        // Stores the value after the helper's rewrite, so every protection check sees the
        // effective state.
        contentProtectionState = ContentProtectionStateRewritesHelper.INSTANCE.getEffectiveContentProtectionState(v);
    }

    @JsonProperty("contentSources")
    public void setContentSources(List<ContentSource> v) { contentSourcesList = v; }

    @Override
    public List<ContentSource> getContentSources() { return contentSourcesList; }

    @JsonProperty("contentSourceCode")
    public void setContentSourceCode(String v) { contentSourceCode = v; }

    @Override
    public String getContentSourceCode() { return contentSourceCode; }

    @Override
    public String getAudienceInformedContextualParams() {
        return aicParams;
    }

    @Override
    public boolean isPremiumContent() {
        // Only the premium check and getContentProtectionState consult the force flag, so with it
        // on, a metered item reports both premium and metered.
        if (ContentApiKt.getForcePremiumContent()) {
            return true;
        }
        if (contentProtectionState == null) {
            return false;
        }
        return contentProtectionState.equals("premium");
    }

    @Override
    public boolean isMeteredContent() {
        if (contentProtectionState == null) {
            return false;
        }
        return contentProtectionState.equals("metered");
    }

    @Override
    public final boolean isRegistrationRequired() {
        if (contentProtectionState == null) {
            return false;
        }
        return contentProtectionState.equals("registered");
    }

    /**
     * A null state counts as free, while the other three checks return false for null.
     */
    @Override
    public boolean isFreeContent() {
        if (contentProtectionState == null) {
            return true;
        }
        return contentProtectionState.equals("free");
    }

    @Override
    @JsonIgnore
    public String getAugmentedRealityId() {
        return augmentedRealityId;
    }

    @JsonProperty("pageURL")
    public void setPageURL(PageUrl v) {
        // Stores the long form of the page url into the same field as the "url" property.
        // Whichever is bound last wins.
        url = v.getLong();
    }

    @JsonProperty("title")
    public void setTitle(String v) {
        title = v;
    }

    @JsonProperty("shortHeadline")
    public void setShortHeadline(String v) {
        shortHeadline = v;
    }

    @JsonProperty("bigHeadline")
    public void setBigHeadline(String v) {
        bigHeadline = v;
    }

    @JsonProperty("headline")
    public void setHeadline(String v) {
        headline = v;
    }

    @JsonProperty("assetGroup")
    public void setAssetGroup(AssetGroup v) {
        // Only the site code is kept from the asset group.
        siteCode = v.getSiteCode();
    }

    @JsonProperty("awsPath")
    public void setAwsPath(String v) {
        // Alias that writes the same cst field as the "cst" property.
        setCst(v);
    }

    @JsonProperty("promoBrief")
    public void setPromoBrief(String v) {
        // A null or empty brief leaves any existing description in place.
        if (v != null && !v.isEmpty()) {
            setDescription(v);
        }
    }

    @JsonProperty("readerCommentsDisabled")
    public void setReaderCommentsDisabled(boolean v) {
        readerCommentsDisabled = v;
    }

    @Override
    public boolean areReaderCommentsDisabled() { return readerCommentsDisabled; }

    /*
     Caption overrides are only obtained from Content links. If set, make sure these are assigned to the
     corresponding image asset.
     */
    protected void processAssets() {
        // Check if populated
        if (assets == null) {
            // Captions can only be applied once the asset list has been populated.
            return;
        }

        // Apply caption overrides from links
        for (Asset asset : assets) {
            // Only image assets take captions. The lookup uses the asset id, and a missing key
            // leaves the current caption.
            if (asset instanceof ImageImpl) {
                ImageImpl image = (ImageImpl) asset;
                if (captionOverrides != null) {
                    String caption = captionOverrides.get(asset.getId());
                    if (caption != null) {
                        image.setCaption(caption);
                    }
                }
            }
        }
    }

    @Override
    public boolean areAssetsPopulated() {
        // When either list is missing or the sizes differ, the assets count as populated only if
        // there are no ids left to resolve. Example: assets null and assetIds empty gives true,
        // while 2 assets against 3 ids gives false.
        if (assets == null || assetIds == null || assets.size() != assetIds.size()) {
            return assetIds == null || assetIds.size() == 0;
        }
        for (AssetImpl asset : assets) {
            // When the sizes match, every nested ContentList asset must also report that its own
            // assets are populated.
            if ((asset instanceof ContentList) && !asset.areAssetsPopulated()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void populateAssets(List<AssetImpl> assets) {
        // Replaces the list without touching assetCount or assetIds. processAssets must follow so
        // that caption overrides reach the new image objects.
        this.assets = assets;
        processAssets();
    }

    @Override
    public void transform() throws InvalidEntityException {
        // No date of creation or modification
        if (frontTypes.contains(getContentType()) && dateCreated == null && dateModified == null) {
            throw new InvalidEntityException("no creation date");
        }

        // The url is sanitized before the canonical default is taken, so the canonical url copies
        // the sanitized value.
        url = GeneralUtilities.sanitizeUrlString(url);
        if (canonicalUrl == null) {
            canonicalUrl = url;
        }

        // Content flagged as promo through authoringTypeCode must have a url. Promo status found
        // afterwards, from the url or tags, is not checked against this rule.
        if (isPromo && (url == null)) {
            throw new InvalidEntityException("no promo url");
        }
        if (NewsContent.isPromoContent(url)) {
            isPromo = true;
        }

        // Try to find a stable author
        author = GeneralUtilities.extraNullChecker(author);
        assembleAuthor();
        // hasAuthor is captured before a null author is replaced by "", so it still tells a real
        // author apart from the empty placeholder.
        hasAuthor = (author != null);
        if (author == null) {
            author = "";
        }

        // When the condition fails, contributorByline and profileImageId keep whatever values they
        // had.
        if (isEmphasis()) {
            Contributor contributor = contributors.get(0);
            contributorByline = contributor.getByline();
            profileImageId = contributor.getProfileImageId();
        }


        // Make sure description is not empty or whitespace
        description = GeneralUtilities.extraNullChecker(description);
        // The flag requires a non-null description in which containsAlphanumeric finds a letter or
        // digit.
        hasDescription = (description != null && GeneralUtilities.containsAlphanumeric(description));
        if (description == null) {
            description = "";
        }

        shortHeadline = GeneralUtilities.emptyToNull(shortHeadline);
        headline = GeneralUtilities.emptyToNull(headline);
        // After this line, title is never null, so getHeadline returns non-null when headline is
        // null.
        title = GeneralUtilities.nullToEmpty(title);

        if (relatedTopics != null) {
            // If several topics are marked primary, the last one wins. An excluded id throws
            // partway through the loop, possibly after primaryTag was already set.
            for (Topic t : relatedTopics) {
                if (t.isPrimary()) {
                    primaryTag = t;
                }
                String tagId = t.getId();
                if (tagId != null && EXCLUDE_FROM_NATIVE_TAG_GUIDS.contains(tagId)) {
                    throw new InvalidEntityException("MP-2029: Exclude From Native");
                }
            }
            // fall back to the first tag as primary
            if (primaryTag == null) {
                // When no topic is marked primary, the first tag becomes the primary tag; an empty
                // list leaves it null.
                if (relatedTopics.size() > 0) {
                    primaryTag = relatedTopics.get(0);
                }
            }

            for (Topic t : relatedTopics) {
                String tagId = t.getId();
                if (BIG_STORY_TAG_GUID.equals(tagId) || BIG_STORY_TAG_GUID_STAGING.equals(tagId)) {
                    // The delegate id is parsed from the url that was already sanitized.
                    delegateId = Utils.parseArticleId(url);
                }

                //Pages tagged to open in a web view are treated as promos
                if (OPEN_IN_WEB_VIEW.equals(tagId)) {
                    isPromo = true;
                }
            }
            //Parse AR ID
            String experienceId = null;
            if (url != null) {
                for (Topic t : relatedTopics) {
                    String tagId = t.getId();
                    if (AR_TAG_GUID.equals(tagId) || AR_TAG_GUID_STAGING.equals(tagId)) {
                        // Segments are scanned from the end, taking the text after the last marker
                        // in a segment. Example: ".../interactivestory-experienceid-abc/index"
                        // skips "index" and yields "abc". A segment with an empty remainder keeps
                        // the scan going. A second AR tag rescans the same url and yields the same
                        // value.
                        String[] segments = url.split("/");
                        for (int i = segments.length - 1; i >= 0; i--) {
                            String segment = segments[i];

                            int idx = segment.lastIndexOf(AR_EXPERIENCE_TAG);
                            if (idx > -1) {
                                String value = segment.substring(idx + AR_EXPERIENCE_TAG.length());
                                if (!value.isEmpty()) {
                                    experienceId = value;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (experienceId != null && !experienceId.isEmpty()) {
                augmentedRealityId = experienceId;
            }
        }

        // dateModified falls back to dateCreated. rawDateModified is left alone, so
        // getRawDateModified may still derive it from the Calendar.
        if (dateModified == null) {
            dateModified = dateCreated;
        }

        // After transform, cst is never null.
        cst = GeneralUtilities.nullToEmpty(cst);

    }

    private static String removeFormatControls(final String value) {
        return FORMAT_CONTROLS.matcher(value).replaceAll("");
    }
}
