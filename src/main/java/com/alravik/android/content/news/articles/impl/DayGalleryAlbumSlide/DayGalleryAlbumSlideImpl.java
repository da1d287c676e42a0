/*
 * Represents one slide of a day gallery as an Image, built in two stages. Jackson fills id,
 * position, status, url, ssts, adsEnabled and the nested metaData, and transform then copies the
 * display fields out of metaData. The items part supplies height, width, caption, credit, title
 * and orientation, and the crops map supplies the "16_9" crop, also used as shortUrl, and the
 * "1_1" thumbnail. Getters for the copied fields return null or false until transform runs, and
 * DayGalleryFeedImpl keeps a slide only when transform leaves a non-null thumbUrl.
 */
package com.alravik.android.content.news.articles.impl.DayGalleryAlbumSlide;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Categorization;
import com.alravik.android.content.entities.Content;
import com.alravik.android.content.entities.Image;
import com.alravik.android.content.impl.CategorizationImpl;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DayGalleryAlbumSlideImpl  implements Transformable, Image {

    private long id;
    private String position;
    private String status;
    private boolean areAdsEnabled;
    /**
     * Nested source for most display fields, which getCrop also reads directly after transform.
     */
    private DayGalleryAlbumSlideMetadataImpl metaData;
    private String width;
    private String height;
    private String caption;
    private String title;
    private String credit;
    private String crop;
    private Orientation orientation;
    private boolean hasCaption;
    private boolean hasCredit;
    private String thumbUrl;
    private String shortUrl;
    private String url;
    private CategorizationImpl ssts;
    private Content.ContentType contentType;



    @Override
    public String getHeight() { return height; }

    @Override
    public String getWidth() { return width; }

    @Override
    public String getCaption() { return caption; }

    @Override
    public String getCredit() { return credit; }

    @Override
    public String getThumbUrl() { return thumbUrl; }

    @Override
    public String getTitle() { return title; }

    /**
     * Looks up the live crops map whenever metaData has one, so any key can be requested. A key
     * missing from that map yields null rather than the stored "16_9" crop, which is returned only
     * when metaData or its crops are absent.
     */
    @Override
    public String getCrop(String cropKey) {
        if (metaData != null && metaData.getCrops() != null) {
            return metaData.getCrops().get(cropKey);
        }
        return crop;
    }

    @Override
    public Orientation getOrientation() { return orientation; }

    @Override
    public boolean hasCaption() { return hasCaption; }

    @Override
    public boolean hasCredit() {
        return hasCredit;
    }

    @Override
    public long getId() {
        return id;
    }



    public DayGalleryAlbumSlideMetadataImpl getMetaData() {
        return metaData;
    }

    @JsonProperty("metaData")
    public void setMetaData(DayGalleryAlbumSlideMetadataImpl metaData) {
        this.metaData = metaData;
    }

    @Override
    public String getPosition() {
        return position;
    }

    @JsonProperty("id")
    public void setId(long id) {
        this.id = id;
    }
    @JsonProperty("position")
    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String getStatus() { return status; }

    @JsonProperty("status")
    public void setStatus(String status) { this.status = status; }


    public String getUrl() { return url; }
    @Override
    public String getShortUrl() { return shortUrl; }
    @Override
    public Categorization getSsts() { return ssts; }
    @Override
    public Content.ContentType getContentType() { return contentType; }
    public Topic getPrimaryTag() { return null; }
    public boolean areAdsEnabled() { return areAdsEnabled; }
    public List<? extends Topic> getRelatedTopics() { return null; }


    @JsonProperty("ssts")
    public void setSsts(CategorizationImpl categorization) {
        this.ssts = categorization;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JsonProperty("adsEnabled")
    public void setAreAdsEnabled(boolean adsEnabled) {
        this.areAdsEnabled = adsEnabled;
    }

    /**
     * Each derived field keeps its default, null or false, when metaData or the relevant part of
     * it is missing, while contentType is set to IMAGE in every case.
     */
    @Override
    public void transform() throws InvalidEntityException {

        if(metaData != null) {
            if(metaData.getItems() != null){
                this.height = metaData.getItems().getHeight();
                this.width = metaData.getItems().getWidth();
                this.caption = metaData.getItems().getCaption();
                this.credit = metaData.getItems().getCredit();
                this.title = metaData.getItems().getTitle();
                // The items' orientation is the current model's; this slide is an older Image.
                com.alravik.android.content.news.articles.entities.Image.Orientation itemsOrientation = metaData.getItems().getOrientation();
                // The conversion goes by constant name, so this Image.Orientation must declare
                // every name the items enum can hold, or valueOf throws IllegalArgumentException.
                this.orientation = (itemsOrientation == null) ? null : Orientation.valueOf(itemsOrientation.name());
                // The flags are derived after caption and credit are copied, so a null or empty
                // caption gives hasCaption false.
                this.hasCaption = !TextUtils.isEmpty(caption);
                this.hasCredit = !TextUtils.isEmpty(credit);
            }

            if(metaData.getCrops() != null){
                // Example: crops {"16_9": a, "1_1": b} give crop a, shortUrl a and thumbUrl b.
                // Without a "1_1" key thumbUrl stays null and the feed drops this slide.
                this.crop = metaData.getCrops().get("16_9");
                this.thumbUrl = metaData.getCrops().get("1_1");
                this.shortUrl =  crop;
            }

        }
        this.contentType = Content.ContentType.IMAGE;
    }
}
