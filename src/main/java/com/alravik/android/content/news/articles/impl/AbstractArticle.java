package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AutoFragment;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentModule;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.LiveStoryArticle;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.impl.contentapi.AssetGroup;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Base class for {@link com.alravik.android.content.news.articles.entities.Article} subclasses
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractArticle extends AssetImpl implements Article, ContentModule, Transformable {
    private static final long serialVersionUID = 4904914122198401762L;
    /**
     * Excluded from JSON binding and starts null, so getBody returns null until something assigns
     * it.
     */
    @JsonIgnore
    protected String body = null;
    protected String copyright;
    protected String series;
    protected String topic;
    protected String subHead;
    protected String subsection;
    protected String section;
    /**
     * Holds only the id; processAssets turns it into layoutPriorityAsset when a kept asset has an
     * equal id.
     */
    protected String layoutPriorityAssetId;
    protected long associatedAssetId;
    protected Asset layoutPriorityAsset;
    protected Asset notificationAsset;
    protected boolean hasVideo;
    private String logoUrl;
    protected AutoFragment autoFragment;
    /**
     * Compared with asset ids in processAssets to choose promoImage.
     */
    private String promoImageId;
    private List<Topic> topicsWithTooltip;
    /**
     * A set, so topics added twice through updateTopicsWithDisclaimer collapse by Topic equality;
     * it starts empty and is never replaced.
     */
    private Set<Topic> topicsWithDisclaimer = new HashSet<>();

    /**
     * Set to true only when a non-null "contentBody" list has been bound as the body elements.
     */
    protected boolean requiresContentApiBodyTransform;

    /**
     * Linear scan of getAssets(); returns the first asset whose id equals the argument, or null
     * when none does.
     */
    @Override
    public Asset getAsset(String id) {
        for (Asset asset : getAssets()) {
            if (asset.getId().equals(id)) {
                return asset;
            }
        }
        return null;
    }

    @JsonIgnore
    public String getBody() {
        return body;
    }

    public String getCopyright() {
        return copyright;
    }

    @JsonIgnore
    public Asset getLayoutPriorityAsset() {
        return layoutPriorityAsset;
    }

    @JsonIgnore
    public Asset getNotificationAsset() {
        return notificationAsset;
    }

    public long getAssociatedAssetId() {
        return associatedAssetId;
    }

    public String getSection() {
        return section;
    }

    public String getSeries() {
        return series;
    }

    public String getSubsection() {
        return subsection;
    }

    public String getTopic() {
        return topic;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSubHead() {
        return subHead;
    }

    public AutoFragment getAutoFragment() {
        return autoFragment;
    }

    @JsonProperty("autofragment")
    public void setAutoFragment(AutoFragment autoFragment) {
        this.autoFragment = autoFragment;
    }

    /**
     * A null list is ignored, so a null "contentBody" leaves any "articleBody" elements in place.
     */
    @JsonProperty("contentBody")
    public void setContentBody(List<BodyElementImpl> list) {
        if (list != null) {
            setBodyElements(list);
            this.requiresContentApiBodyTransform = true;
        }
    }

    @JsonProperty("copyright")
    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    /**
     * Both "layoutPriority" and "layoutPriorityAssetId" land here; null is ignored, so the last
     * non-null value bound wins.
     */
    @JsonProperty("layoutPriority")
    public void setLayoutPriority(String assetId) {
        if (assetId != null) {
            this.layoutPriorityAssetId = assetId;
        }
    }

    @JsonProperty("layoutPriorityAssetId")
    public void setLayoutPriorityAssetId(String assetId) {
        setLayoutPriority(assetId);
    }

    @JsonProperty("associatedAssetId")
    public void setAssociatedAssetId(long assetId) {
        this.associatedAssetId = assetId;
    }

    @JsonProperty("series")
    public void setSeries(String value) {
        this.series = value;
    }

    @JsonProperty("topic")
    public void setTopic(String value) {
        this.topic = value;
    }

    public boolean hasVideo() {
        return this.hasVideo;
    }

    /**
     * Only the logoUrl entry is kept; its value must be a String or the cast throws
     * ClassCastException.
     */
    @JsonProperty("headerAttribution")
    public void setHeaderAttribution(Map<String, Object> attribution) {
        logoUrl = (String)attribution.get("logoUrl");
    }

    @JsonProperty("subHead")
    public void setSubHead(String subHead) {
        this.subHead = subHead;
    }

    /**
     * This setter replaces logoUrl only with a non-null group logo, while setHeaderAttribution
     * overwrites it even with null. When both keys are present, the result depends on the order in
     * which Jackson calls them.
     */
    @Override
    @JsonProperty("assetGroup")
    public void setAssetGroup(AssetGroup assetGroup) {
        super.setAssetGroup(assetGroup);
        if (assetGroup.getLogoURL() != null) {
            this.logoUrl = assetGroup.getLogoURL();
        }
    }

    /**
     * Returns null unless dateModified is set; the year field of dateModified fills %1$d in one of
     * two fixed notices. The first notice applies when isAssociatedPress() is true. The second
     * applies when the lower-cased publicationName equals one of two names. Any other publication
     * gets null.
     */
    private String determineCopyright() {
        String value = null;
        if (dateModified != null) {
            int year = dateModified.get(Calendar.YEAR);
            if (isAssociatedPress()) {
                value = String.format(Locale.US, "Copyright %1$d The Associated Press. All rights reserved. This material may" +
                        " not be published, broadcast, rewritten or redistributed.", year);
            } else if (publicationName != null && (publicationName.toLowerCase().equals("prideria") ||
                    publicationName.toLowerCase().equals("usa today"))) {
                value = String.format(Locale.US, "Copyright %1$d USA TODAY", year);
            }
        }
        return value;
    }

    /**
     * Runs the superclass step first, then keeps only the assets whose content type is listed
     * below and drops all the rest. A null asset list becomes an empty list, so later reads of
     * assets never see null.
     */
    @Override
    protected void processAssets() {
        super.processAssets();
        List<AssetImpl> crammableAssets = new ArrayList<>();
        if (assets != null) {
            for (AssetImpl asset : assets) {
                // && binds tighter than ||, so an IMAGE asset is kept only when it has crops,
                // while every other listed type is kept without condition.
                if (asset.getContentType() == Content.ContentType.PHOTOS ||
                        asset.getContentType() == Content.ContentType.TEXT ||
                        asset.getContentType() == Content.ContentType.VIDEO ||
                        asset.getContentType() == Content.ContentType.VRVIDEO ||
                        asset.getContentType() == Content.ContentType.IMAGE && ((Image)asset).hasCrops() ||
                        asset.getContentType() == Content.ContentType.PULLQUOTE ||
                        asset.getContentType() == Content.ContentType.OEMBED ||
                        asset.getContentType() == Content.ContentType.VIDEO_PLAYLIST ||
                        asset.getContentType() == Content.ContentType.CONTENT_LIST) {
                    crammableAssets.add(asset);
                    if (asset.getId() != null) {
                        if (asset.getId().equals(layoutPriorityAssetId)) {
                            layoutPriorityAsset = asset;
                        }
                        // promoImage is inherited and is filled here only while still null, so a
                        // value already set, or the first matching Image, takes precedence.
                        if (this.promoImage == null &&
                                asset.getId().equals(promoImageId) && asset instanceof Image) {
                            promoImage = (Image)asset;
                        }
                    }
                }
                // Checked for every asset, not only kept ones; any video, playlist or 360 video
                // sets hasVideo, and nothing here resets it to false.
                if (asset.getContentType() == Content.ContentType.VIDEO ||
                        asset.getContentType() == Content.ContentType.VIDEO_PLAYLIST ||
                        asset.getContentType() == Content.ContentType.VRVIDEO) {
                    hasVideo = true;
                }
            }
        }
        // Prefers the promo image; when neither it nor the layout-priority asset was resolved,
        // notificationAsset is null.
        notificationAsset = promoImage != null ? promoImage : layoutPriorityAsset;
        assets = crammableAssets;
    }

    @Override
    public void transform() throws InvalidEntityException {
        super.transform();
        // Without a classification, section and subsection below could not be read, so the article
        // is rejected.
        if (getClassification() == null) {
            throw new InvalidEntityException("Article has no SSTS");
        }

        if (copyright == null) {
            copyright = determineCopyright();
        }
        copyright = GeneralUtilities.nullToEmpty(copyright);
        section = getClassification().getSection();
        subsection = getClassification().getSubsection();
        topic = GeneralUtilities.nullToEmpty(this.topic);
        series = GeneralUtilities.nullToEmpty(this.series);

        // Asset filtering and id resolution are skipped entirely when assets are not populated,
        // leaving layoutPriorityAsset, notificationAsset and hasVideo as they were.
        if(areAssetsPopulated()) {
            processAssets();
        }
        // Sanitized last, so it covers a logo that came from either headerAttribution or
        // assetGroup.
        logoUrl = GeneralUtilities.sanitizeUrlString(logoUrl);

    }

    /**
     * Needs more than one body element, so a body whose only element is an asset reference has no
     * lead asset; the first element must be an ASSET_REFERENCE.
     */
    public boolean hasLeadAsset() {
        if (getBodyElements() != null && getBodyElements().size() > 1) {
            BodyElement firstBody = getBodyElements().get(0);
            if (firstBody.getType() == BodyElement.BodyElementType.ASSET_REFERENCE) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first element's value is used as an asset id. The result can still be null when no asset
     * has that id, for example after processAssets dropped it.
     */
    public Asset getLeadAsset() {
        if (hasLeadAsset()) {
            String assetId = getBodyElements().get(0).getValue();
            return getAsset(assetId);
        }
        return null;
    }

    /**
     * A LiveStoryArticle is live unless its coverage status equals "ended", and the list and
     * topics are ignored for it. Any other article is live when a related topic id appears in the
     * list.
     */
    @Override
    public boolean isLive(List<String> blacklist) {
        List<? extends Topic> topics = getRelatedTopics();
        boolean result = false;
        boolean isLiveStory = this instanceof LiveStoryArticle;
        // The comparison with "ended" is case-sensitive and is evaluated only for live stories,
        // because && short-circuits before the cast.
        boolean valid = isLiveStory && !((LiveStoryArticle) this).getLiveCoverageStatus().equals("ended");
        if (isLiveStory) {
            result = valid;
        } else if (topics != null) {
            for (Topic topic : topics) {
                if (blacklist.contains(topic.getId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns true when the primary tag id is in the list. Otherwise it checks related topics,
     * skipping null topics and null ids, and returns true on the first id found in the list.
     */
    @Override
    public boolean isExclusive(List<String> blacklist) {
        if (getPrimaryTag() != null &&
                getPrimaryTag().getId() != null &&
                blacklist.contains(getPrimaryTag().getId())) {
            return true;
        }

        boolean result = false;
        List<? extends Topic> topics = getRelatedTopics();
        if (topics != null) {
            for (Topic topic : topics) {
                if (topic != null && topic.getId() != null && blacklist.contains(topic.getId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void updateTopicsWithTooltip(List<Topic> topics) {
        // Stores the given list reference, replacing any earlier one.
        this.topicsWithTooltip = topics;
    }

    @Override
    public List<Topic> getTopicsWithTooltip() {
        return topicsWithTooltip;
    }

    @Override
    public void updateTopicsWithDisclaimer(Topic... topics) {
        // Adds to the existing set without clearing it, so earlier disclaimer topics remain.
        Collections.addAll(topicsWithDisclaimer, topics);
    }

    @Override
    public Set<Topic> getTopicsWithDisclaimer() {
        return topicsWithDisclaimer;
    }

    /**
     * Both this getter and setBodyElements are bound to "articleBody"; the internal list below is
     * kept out of JSON.
     */
    @Override
    @JsonProperty("articleBody")
    public abstract List<? extends BodyElement> getBodyElements();

    @JsonIgnore
    protected abstract List<BodyElementImpl> getInternalBodyElements();

    @JsonProperty("articleBody")
    public abstract void setBodyElements(List<BodyElementImpl> bodyElements);
}
