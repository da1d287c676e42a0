/*
 * Holds a slide's metadata as Jackson reads it: an items object with dimensions, caption, credit,
 * title and orientation, and a map from crop keys to crop strings. transform does nothing here,
 * because DayGalleryAlbumSlideImpl copies from both parts itself.
 */
package com.alravik.android.content.news.articles.impl.DayGalleryAlbumSlide;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DayGalleryAlbumSlideMetadataImpl implements Transformable {

    private DayGalleryAlbumSlideItemsImpl items;
    /**
     * Keys "16_9" and "1_1" are read by the slide's transform, and getCrop can look up any other
     * key.
     */
    private Map<String,String> crops;


    @JsonProperty("items")
    public void setItems(DayGalleryAlbumSlideItemsImpl items) {
        this.items = items;
    }

    @JsonProperty("crops")
    public void setCrops(Map<String,String> crops) {
        this.crops = crops;
    }

    public DayGalleryAlbumSlideItemsImpl getItems(){
        return this.items;
    }


    public Map<String,String> getCrops(){
        return this.crops;
    }

    @Override
    public void transform() throws InvalidEntityException {

    }
}
