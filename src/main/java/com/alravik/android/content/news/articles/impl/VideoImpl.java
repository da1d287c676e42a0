/*
 * A video asset read from content API JSON. transform() needs at least one rendition and fills
 * whichever of the duration text and the millisecond length is missing from the other. It then
 * turns null text fields into empty strings, sets the vertical flag from the related topics, and
 * takes the video still from the promo-image crop that matches the orientation, falling back to
 * the thumbnail.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.IndexAsset;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoImpl extends AssetImpl implements Video, IndexAsset, Transformable {

    private static final long serialVersionUID = -1664060151910480091L;

    /**
     * Related-topic id that transform() compares against to set the vertical flag.
     */
    private static final String VERTICAL_VIDEO_TAG = "aebd99e8-cf30-41f0-afd5-00b15f639bf0"; // Topic ID for vertical video

    private List<RenditionImpl> renditions;

    private String brightcoveId;

    private String credit;

    private String length;

    private String source;

    private String sourceCode;

    private String tags;

    private String thumbnail;

    private String prestoDateCreated;

    /**
     * Filled only by transform(); stays 0 when no length can be found.
     */
    private int lengthInMs;

    private String videostill;

    private String hlsUrl;

    private boolean vertical;

    @Override
    public String getAdditionalInfo() {
        // Returns the duration text, which is "" after transform() when no length is known.
        return this.length;
    }

    @JsonIgnore
    @Override
    public Content.ContentType getContentType() {
        return Content.ContentType.VIDEO;
    }

    @JsonProperty("type")
    public String getType() {
        return getContentType().getCanonicalName();
    }

    @Override
    public String getBrightcoveId() {
        return brightcoveId;
    }

    @Override
    public String getCredit() {
        return credit;
    }

    @JsonProperty("prestoDateCreated")
    public void setPrestoDateCreated(String date) {
        this.prestoDateCreated = date;
    }

    @Override
    public String getPrestoDateCreated() {
        return prestoDateCreated;
    }

    @Override
    public String getShortDescription() {
        // Returns the description inherited from AssetImpl.
        return description;
    }

    @Override
    public String getLength() {
        return this.length;
    }

    @Override
    public long getLengthInMs() {
        return lengthInMs;
    }

    @Override
    public List<RenditionImpl> getRenditions() {
        return renditions;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getSourceCode() {
        return sourceCode;
    }

    @Override
    public String getTags() {
        return tags;
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public String getVideostill() {
        return videostill;
    }

    @Override
    public String getHlsUrl() {
        return hlsUrl;
    }

    @JsonProperty("hlsURL")
    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    @JsonProperty("brightcoveId")
    public void setBrightcoveId(String brightcoveId) {
        this.brightcoveId = brightcoveId;
    }

    @Override
    @JsonProperty("author")
    public void setAuthor(String author) {
        // "author" and "credit" write the same field, so the one Jackson applies last decides the
        // credit.
        this.credit = author;
    }
    
    @JsonProperty("credit")
    public void setCredit(String credit) {
        this.credit = credit;
    }

    @JsonProperty("duration")
    public void setLength(String length) {
        // transform() parses this as "m:ss" to get the millisecond length.
        this.length = length;
    }

    @JsonProperty("renditions")
    public void setRenditions(List<RenditionImpl> renditions) {
        this.renditions = renditions;
    }
    
    @JsonProperty("origin")
    public void setSource(String source) {
        this.source = source;
    }

    @JsonProperty("keywords")
    public void setTags(String tags) {
        this.tags = tags;
    }

    @JsonProperty("thumbnail")
    public void setThumbnail(String uri) {
        this.thumbnail = GeneralUtilities.sanitizeUrlString(uri);
    }

    @JsonProperty("videoStill")
    public void setVideoStill(String uri) {
        this.videostill = GeneralUtilities.sanitizeUrlString(uri);
    }

    @Override
    public boolean isVertical() {
        return vertical;
    }

    private Boolean nonZeroLength(RenditionImpl r) {
        // Predicate for the first rendition with a usable length in transform().
        return r.getLength() > 0;
    }

    /*
     * note:  when no length is given, it is derived from the first rendition with a non-zero length
     */
    @Override
    public void transform() throws InvalidEntityException {

        // This check runs before the base-class transform, so a video without renditions is
        // rejected before any inherited normalisation.
        if (this.renditions == null || this.renditions.isEmpty()) {
            throw new InvalidEntityException("no renditions");
        }

        super.transform();

        if (this.length == null) {
            // Example: with no duration and a first non-zero rendition of 125000 ms, seconds is
            // 125 and the length becomes "2:05". When every rendition is 0, the length stays null
            // here and becomes "" below.
            RenditionImpl best = CollectionsKt.firstOrNull(renditions, this::nonZeroLength);
            lengthInMs = best == null ? 0 : best.getLength();

            if (lengthInMs > 0) {
                int seconds = lengthInMs / 1000;
                length = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
            }
        } else {
            // Example: "3:07" gives (3*60+7)*1000 = 187000. "1:02:03" splits into three parts and
            // non-numeric parts throw, so in both cases lengthInMs keeps its current value.
            String[] parts = length.split(":");
            if (parts.length == 2) {
                try {
                    lengthInMs = (Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1])) * 1000;
                } catch (NumberFormatException e) {
                    // leave the length in ms unset
                }
            }
        }

        // After this, the getters for these six fields return "" in place of null.
        this.brightcoveId = GeneralUtilities.nullToEmpty(brightcoveId);
        this.credit = GeneralUtilities.nullToEmpty(credit);
        this.length = GeneralUtilities.nullToEmpty(length);
        this.source = GeneralUtilities.nullToEmpty(source);
        this.sourceCode = GeneralUtilities.nullToEmpty(sourceCode);
        this.tags = GeneralUtilities.nullToEmpty(tags);

        /*
         * ensure the video still, crop and promo image are in agreement.
         * verticality comes from the related topics, and the video still uses the matching promo image crop.
         */
        if (this.getRelatedTopics() != null) {
            // The flag is only ever set to true here, never back to false; the first matching
            // topic ends the loop.
            for (Topic topic : this.getRelatedTopics()) {
                if (topic.getId().equals(VERTICAL_VIDEO_TAG)) {
                    vertical = true;
                    break;
                }
            }
        }

        // A vertical video uses the 9:16 crop and any other video the 16:9 crop. If the promo
        // image lacks that crop, the still from the "videoStill" JSON field is kept.
        String crop = vertical ? "9_16" : "16_9";
        if (this.promoImage != null) {
            String videoStill = promoImage.getCrop(crop);
            if (videoStill != null) {
                this.setVideoStill(videoStill);
            }
        }

        if (this.videostill == null) {
            // Falls back to the thumbnail, so the still stays null only when there is no thumbnail
            // either.
            this.setVideoStill(this.getThumbnail());
        }
    }
}
