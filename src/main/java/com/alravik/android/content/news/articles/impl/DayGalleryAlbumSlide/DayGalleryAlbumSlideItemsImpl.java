/*
 * Holds the items part of a slide's metadata, read by Jackson through its setters, including the
 * original image dimensions from the oimageheight and oimagewidth keys. DayGalleryAlbumSlideImpl
 * copies every value out in its own transform, and this class's transform does nothing.
 */
package com.alravik.android.content.news.articles.impl.DayGalleryAlbumSlide;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DayGalleryAlbumSlideItemsImpl implements Transformable {

    private Image.Orientation orientation;
    private String height;
    private String width;
    private String caption;
    private String credit;
    private String title;



    @JsonProperty("oimageheight")
    public void setHeight(String height){this.height= height;}
    @JsonProperty("oimagewidth")
    public void setWidth(String width){this.width= width;}
    @JsonProperty("caption")
    public void setCaption(String caption){this.caption = caption;}
    @JsonProperty("credit")
    public void setCredit(String credit){this.credit = credit;}
    @JsonProperty("title")
    public void setTitle(String title){this.title = title;}
    /**
     * Starts at HORIZONTAL, so once this setter runs the field is not null. A value for which
     * GeneralUtilities.extraNullChecker returns null keeps that default. Otherwise the name is
     * upper-cased with Locale.US, so "horizontal" matches HORIZONTAL whatever the device locale. A
     * name with no matching constant makes valueOf throw IllegalArgumentException, which is caught
     * and printed, leaving HORIZONTAL.
     */
    @JsonProperty("orientation")
    public void setOrientation(String orientation){
        this.orientation = Image.Orientation.HORIZONTAL;
        try
        {
            String orientationName = GeneralUtilities.extraNullChecker(orientation);
            if(orientationName != null)
                this.orientation = Image.Orientation.valueOf(orientationName.toUpperCase(Locale.US));

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public String getCaption() {
        return caption;
    }

    public String getCredit() {
        return credit;
    }

    public String getTitle() {
        return title;
    }

    public Image.Orientation getOrientation() {
        return orientation;
    }

    @Override
    public void transform() throws InvalidEntityException {


    }
}
