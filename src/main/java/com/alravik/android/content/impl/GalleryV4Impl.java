/*
 * Holds a photo gallery asset built by Jackson from JSON, where each annotated setter fills one
 * field and unknown keys are skipped. setCrops keeps the whole crop map and also derives imageUrl
 * from its "4_3" entry. getThumbnail and getFirstSlideUrl both return that imageUrl. setPopularity
 * copies a count and a type into plain string fields. transform runs after deserialization: it
 * lets the base asset transform first, turns a null title or topic into an empty string, and
 * rejects the gallery when the crop map or the derived 4:3 URL is missing.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.AssetGallery;
import com.alravik.android.content.entities.Content;
import com.alravik.android.content.entities.IndexAsset;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;
import com.alravik.android.utils.GeneralUtilities;

import java.util.Calendar;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
class GalleryV4Impl extends AssetV4Impl implements AssetGallery, IndexAsset, Transformable
{
    /**
     * Starts as an empty string, so the getter returns "" unless the JSON supplies this key.
     */
    private String contentProtectionState = "";
    private Map<String, String> crops;
    private boolean noAdvertising;
    private String title;
    private String topic;
    private int slideCount;
    private Calendar dateModified;
    private String imageUrl;
    private Calendar dateCreated;
    /**
     * shareCount and popularityType start empty and change only through setPopularity.
     */
    private String shareCount = "";
    private String popularityType = "";

    @Override
    public String getAdditionalInfo()
    {
        // Returns the slide count as text, e.g. a slideCount of 12 gives "12".
        return "" + getSlideCount();
    }

    public String getContentProtectionState()
    {
        return contentProtectionState;
    }

    @JsonProperty(value = "type")
    public String getType()
    {
        // Serialized as "type"; getContentType is ignored by Jackson, so this canonical name is
        // the only type value written.
        return getContentType().getCanonicalName();
    }

    @JsonIgnore
    @Override
    public Content.ContentType getContentType()
    {
        return Content.ContentType.PHOTOS;
    }

    public Map<String, String> getCrops()
    {
        return crops;
    }

    public boolean getNoAdvertising()
    {
        return noAdvertising;
    }

    @Override
    public String getThumbnail()
    {
        return getFirstSlideUrl();
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public String getSlideCount()
    {
        return Integer.valueOf(slideCount).toString();
    }

    @Override
    public String getTopic()
    {
        return topic;
    }

    @Override
    public Calendar getDateModified()
    {
        return dateModified;
    }

    @Override
    public Calendar getDateCreated()
    {
        return dateCreated;
    }

    public void setPopularity(final Popularity popularity)
    {
        // A null popularity throws NullPointerException here.
        shareCount = popularity.getCount();
        popularityType = popularity.getType();
    }

    @Override
    public String getShareCount()
    {
        return shareCount;
    }

    @Override
    public String getPopularityType()
    {
        return popularityType;
    }

    @Override
    public String getFirstSlideUrl()
    {
        return imageUrl;
    }

    @JsonProperty(value = "contentProtectionState")
    public void setContentProtectionState(final String contentProtectionState)
    {
        this.contentProtectionState = contentProtectionState;
    }

    @JsonProperty(value = "crops")
    public void setCrops(final Map<String, String> crops)
    {
        this.crops = crops;

        // A null map is stored but leaves imageUrl as it was.
        if (crops != null)
        {
            // The "4_3" value goes through sanitizeUrlString here and again inside setImageUrl.
            setImageUrl(GeneralUtilities.sanitizeUrlString(crops.get("4_3")));
        }
    }

    @JsonProperty(value = "noAdvertising")
    public void setNoAdvertising(final boolean noAdvertising)
    {
        this.noAdvertising = noAdvertising;
    }

    @JsonProperty(value = "slideCount")
    public void setSlideCount(final int slideCount)
    {
        this.slideCount = slideCount;
    }

    @JsonProperty(value = "title")
    public void setTitle(final String title)
    {
        this.title = title;
    }

    @JsonProperty(value = "topic")
    public void setTopic(final String topic)
    {
        this.topic = topic;
    }

    @JsonProperty(value = "dateModified")
    public void setDateModified(final String dateTime)
    {
        // The incoming string is converted by CalendarDateTimeUtility; the stored Calendar is
        // whatever that conversion returns.
        dateModified = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(dateTime);
    }

    @JsonProperty(value = "dateCreated")
    public void setDateCreated(final String dateTime)
    {
        dateCreated = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(dateTime);
    }

    public void setImageUrl(final String url)
    {
        imageUrl = GeneralUtilities.sanitizeUrlString(url);
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        // Base asset rules run first, so their failures are reported before this class's checks.
        super.transform();

        title = GeneralUtilities.nullToEmpty(title);
        topic = GeneralUtilities.nullToEmpty(topic);

        // The map is checked before the URL, so the two messages tell a missing map apart from a
        // map without a usable 4:3 entry.
        if (crops == null)
        {
            throw new InvalidEntityException("null crops");
        }

        // imageUrl stays null if setCrops never received a map, or if sanitizing the "4_3" entry
        // gave null.
        if (getFirstSlideUrl() == null)
        {
            throw new InvalidEntityException("no 4x3 crop");
        }
    }
}
