/*
 * Holds a single image asset read by Jackson. setCrops keeps the crop map and takes its "1_1"
 * entry as the thumbnail. setThumbUrl sanitizes that URL and wraps it in a 100 by 100 resizer URL.
 * setOrientation parses the orientation name and falls back to HORIZONTAL. transform runs after
 * deserialization: it turns caption and credit into non-null strings, records whether each was
 * present in the hasCaption and hasCredit flags, and rejects an image whose crop map is null.
 * Those flags stay false until transform has run.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Content;
import com.alravik.android.content.entities.Image;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.FastlyUtils;

import java.util.Locale;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageV4Impl extends AssetV4Impl implements Image, Transformable
{
    private Orientation orientation;
    private Map<String, String> crops;
    private String thumbUrl;
    /**
     * title, height and width start as empty strings rather than null.
     */
    private String title = "";
    private String height = "";
    private String width = "";
    private String credit;
    private String caption;
    private boolean hasCredit;
    private boolean hasCaption;

    @Override
    public String getCaption()
    {
        return caption;
    }

    @JsonIgnore
    @Override
    public Content.ContentType getContentType()
    {
        return Content.ContentType.IMAGE;
    }

    @JsonProperty(value = "type")
    public String getType()
    {
        return getContentType().getCanonicalName();
    }

    @Override
    public String getCredit()
    {
        return credit;
    }

    public Map<String, String> getCrops()
    {
        return crops;
    }

    @Override
    public String getCrop(final String cropKey)
    {
        // Needs a non-null crop map, which transform enforces; a key that is not in the map passes
        // null to sanitizeUrlString.
        return GeneralUtilities.sanitizeUrlString(crops.get(cropKey));
    }

    @Override
    public String getHeight()
    {
        return height;
    }

    @Override
    public Orientation getOrientation()
    {
        return orientation;
    }

    @Override
    public String getThumbUrl()
    {
        return thumbUrl;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public String getWidth()
    {
        return width;
    }

    @JsonProperty(value = "caption")
    public void setCaption(final String caption)
    {
        this.caption = caption;
    }

    /**
     * The JSON "author" key fills the credit.
     */
    @JsonProperty(value = "author")
    public void setCredit(final String credit)
    {
        this.credit = credit;
    }

    @JsonProperty(value = "crops")
    public void setCrops(final Map<String, String> crops)
    {
        this.crops = crops;

        if (crops != null)
        {
            final String thumbUrlString = crops.get("1_1");
            setThumbUrl(GeneralUtilities.sanitizeUrlString(thumbUrlString));
        }
    }

    public void setHeight(final String height)
    {
        this.height = height;
    }

    @JsonProperty(value="orientation")
    public void setOrientation(final String orientation)
    {
        // HORIZONTAL is set first, so a null, blank or unmatched name leaves it as the result.
        this.orientation = Orientation.HORIZONTAL;
        final String orientationName = GeneralUtilities.extraNullChecker(orientation);

        if(orientationName != null)
        {
            try
            {
                // Locale.US keeps upper-casing independent of the device locale, e.g. "horizontal"
                // becomes "HORIZONTAL" and matches that constant.
                this.orientation = Orientation.valueOf(orientationName.toUpperCase(Locale.US));
            }
            catch(final IllegalArgumentException iae)
            {
                // An unmatched name only prints the stack trace, and orientation stays HORIZONTAL.
                iae.printStackTrace();
            }
        }
    }

    public void setThumbUrl(final String thumbUrl)
    {
        this.thumbUrl = GeneralUtilities.sanitizeUrlString(thumbUrl);

        // The resizer URL, asking for 100 by 100, is built only when sanitizing produced a URL.
        if (this.thumbUrl != null)
        {
            this.thumbUrl = FastlyUtils.produceImageResizerUrl(this.thumbUrl, 100, 100);
        }
    }

    @JsonProperty(value = "title")
    public void setTitle(final String title)
    {
        this.title = title;
    }

    public void setWidth(final String width)
    {
        this.width = width;
    }

    @Override
    public boolean hasCaption()
    {
        return hasCaption;
    }

    @Override
    public boolean hasCredit()
    {
        return hasCredit;
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        super.transform();

        // A caption that extraNullChecker maps to null sets hasCaption to false and is then stored
        // as "", so getCaption never returns null after transform.
        caption = GeneralUtilities.extraNullChecker(caption);
        hasCaption = (caption != null);

        if (caption == null)
        {
            caption = "";
        }

        // The credit follows the same pattern: presence goes to hasCredit and a missing value
        // becomes "".
        credit = GeneralUtilities.extraNullChecker(credit);
        hasCredit = (credit != null);

        if (credit == null)
        {
            credit = "";
        }

        // This check comes last, so caption and credit are already normalized when it throws.
        if (getCrops() == null)
        {
            throw new InvalidEntityException("null crops");
        }
    }
}
