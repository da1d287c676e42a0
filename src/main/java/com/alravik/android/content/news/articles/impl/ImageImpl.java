/*
 * An image asset read from content API JSON. It accepts its caption, credit, crops and size under
 * more than one JSON name, and each time crops are set it derives a 100x100 resized thumbnail from
 * the "1_1" crop. transform() normalises the caption and credit, computes the hasCaption and
 * hasCredit flags, and rejects an image that has no crops.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.impl.contentapi.Crop;
import com.alravik.android.content.news.articles.impl.contentapi.Size;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.FastlyUtils;
import com.alravik.android.utils.GeneralUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageImpl extends AssetImpl implements Image, Transformable {

    private static final long serialVersionUID = 7711405289334021061L;

    private String caption;

    private String credit;

    private Map<String, String> crops;

    private int height;

    /**
     * The hasHeight and hasWidth flags record that a size was set, even to 0; hasSize needs both.
     */
    private boolean hasHeight;

    private boolean hasWidth;

    private Image.Orientation orientation;

    private String thumbUrl;

    private int width;

    // derived during transforms
    private boolean hasCaption;

    /**
     * The hasCaption and hasCredit flags are computed only in transform() and read false before it
     * runs.
     */
    private boolean hasCredit;

    /**
     * @return the serialized caption
     */
    @Override
    public String getCaption() {
        return caption;
    }

    @JsonIgnore
    @Override
    public Content.ContentType getContentType() {
        return Content.ContentType.IMAGE;
    }

    @JsonProperty("type")
    public String getType() {
        return getContentType().getCanonicalName();
    }

    /**
     * @return the credit line of the image
     */
    @Override
    public String getCredit() {
        return credit;
    }

    public Map<String, String> getCrops() {
        return crops;
    }

    @Override
    public String getCrop(String cropName) {
        // Needs crops to be set; transform() throws when they are null.
        return GeneralUtilities.sanitizeUrlString(crops.get(cropName));
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * @return the orientation (vertical/horizontal) of the image
     */
    @Override
    public Image.Orientation getOrientation() {
        return orientation;
    }

    @Override
    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @JsonProperty("caption")
    public void setCaption(String caption) {
        this.caption = caption;
    }

    @JsonProperty("cutline")
    public void setCutline(String caption) {
        // Fills the caption only when none is set yet, so a "caption" value wins over "cutline"
        // whichever Jackson reads first.
        if (GeneralUtilities.isNull(this.caption)) {
            this.caption = caption;
        }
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

    /**
     * @param crops the map of crops associated with the image
     */
    @JsonProperty("crops")
    public void setCrops(Map<String, String> crops) {
        this.crops = crops;
        // Setting crops also refreshes the thumbnail from the square "1_1" crop; when that crop is
        // missing, the thumbnail becomes null.
        if (crops != null) {
            setThumbUrl(GeneralUtilities.sanitizeUrlString(crops.get("1_1")));
        }
    }

    @JsonProperty("croplist")
    public void setCropList(List<Crop> cropList) {

        Map<String, String> map = new HashMap<>();

        // A path that does not start with "http" gets a fixed host prefix. When two crops share a
        // name, the later one wins. Going through setCrops also sets the thumbnail.
        for (Crop crop : cropList) {
            String path = crop.getPath();
            if (!path.startsWith("http")) {
                path = "https://media-cdn.example" + path;
            }
            map.put(crop.getName(), path);
        }
        setCrops(map);
    }

    public void setHeight(int height) {
        this.height = height;
        hasHeight = true;
    }

    @JsonProperty("orientation")
    public void setOrientation(String orientation) {
        // Defaults to HORIZONTAL. The name is matched after upper-casing in Locale.US, which
        // avoids locale-specific case rules, so "vertical" looks up VERTICAL; an unknown name
        // leaves HORIZONTAL after printing the stack trace.
        this.orientation = Image.Orientation.HORIZONTAL;
        orientation = GeneralUtilities.extraNullChecker(orientation);
        if (orientation != null) {
            try {
                this.orientation = Image.Orientation.valueOf(orientation.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void setThumbUrl(String url) {
        // A URL that sanitises to null leaves the thumbnail null; otherwise the thumbnail is a
        // 100x100 resizer URL.
        thumbUrl = GeneralUtilities.sanitizeUrlString(url);
        if (thumbUrl != null) {
            thumbUrl = FastlyUtils.produceImageResizerUrl(url, 100, 100);
        }
    }

    public void setWidth(int width) {
        this.width = width;
        hasWidth = true;
    }
    
    @JsonProperty("originalSize")
    public void setSize(Size size) {
    	// Sets both dimensions, so hasSize becomes true.
    	this.setWidth(size.getWidth());
    	this.setHeight(size.getHeight());
    }

    @Override
    public boolean hasSize() {
        return hasWidth && hasHeight;
    }

    @Override
    public boolean hasCaption() {
        return hasCaption;
    }

    @Override
    public boolean hasCrops() {
        return crops.size() != 0;
    }

    @Override
    public boolean hasCredit() {
        return hasCredit;
    }

    @Override
    public void transform() throws InvalidEntityException {
        super.transform();
        // hasCaption needs at least one alphanumeric character, so "." gives false and the caption
        // then becomes "". A credit of "." still gives hasCredit true, because only null is
        // checked, and the credit then becomes "".
        caption = GeneralUtilities.extraNullChecker(caption);        // could be empty
        hasCaption = caption != null && GeneralUtilities.containsAlphanumeric(caption);

        if (caption == null || caption.equals(".")) {
            caption = "";
        }
        credit = GeneralUtilities.extraNullChecker(credit);         // could be empty
        hasCredit = (credit != null);

        if (credit == null || credit.equals(".")) {
            credit = "";
        }
        // The check comes after the caption and credit are normalised, so an image that throws
        // here has already been changed.
        if (crops == null) {
            throw new InvalidEntityException("null crops");
        }
    }

    @JsonIgnore
    @Override
    public Image getPromoImage() {
        return this;
    }
}
