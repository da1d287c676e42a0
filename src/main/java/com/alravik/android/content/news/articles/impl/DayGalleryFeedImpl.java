/*
 * Builds a day gallery from JSON in two stages. Jackson stores the title, id, date and the raw
 * "slides" array as a list of maps, then transform turns each map into a DayGalleryAlbumSlideImpl
 * and keeps the usable ones as the gallery's slides. getSlides returns null until transform has
 * run. The tag is a caller-held object that neither stage touches.
 */
package com.alravik.android.content.news.articles.impl;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Gallery;
import com.alravik.android.content.entities.Image;
import com.alravik.android.content.news.articles.impl.DayGalleryAlbumSlide.DayGalleryAlbumSlideImpl;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DayGalleryFeedImpl implements Transformable, Gallery {

	private long id;
	private String title;
	private boolean hasTitle;
	private List<Map<String, Object>> contentList;
	private List<Image> slides;
	private String date;
    private Object tag;


	@JsonProperty("title")
	public void setTitle(String title) {
		this.title = title;
	}


	@JsonProperty("id")
	public void setId(long id) {
		this.id = id;
	}

    @JsonProperty("date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("slides")
	public void setContentList(List<Map<String, Object>> contentList) {
		this.contentList = contentList;
	}

	@Override
	public boolean hasTitle() {
		return hasTitle;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getDate() {
		return date;
	}

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public List<? extends Image> getSlides() {
        return slides;
    }

	@Override
	public void transform() throws InvalidEntityException {

		// hasTitle is computed from the raw title before it is normalized, so a null or empty
		// title gives false.
		hasTitle = !TextUtils.isEmpty(title);
		title = GeneralUtilities.nullToEmpty(title);

        if (contentList == null)
            throw new InvalidEntityException("no slides");

        //parse each raw slide map and keep only slides with a thumbnail
        slides = new ArrayList<>();
        // Each slide is parsed and transformed on its own, and an InvalidEntityException from a
        // slide's transform aborts the whole gallery. Example: three maps, one whose crops lack a
        // "1_1" key, yield two slides.
        DayGalleryAlbumSlideImpl dayGalleryAlbumSlide;
        for ( Map<String, Object> contentEntry : contentList ) {
            dayGalleryAlbumSlide = ContentRetriever.parseJsonEntityFromMap(contentEntry, DayGalleryAlbumSlideImpl.class);
            dayGalleryAlbumSlide.transform();
            if (dayGalleryAlbumSlide.getThumbUrl() != null)
                slides.add(dayGalleryAlbumSlide);
        }
        // Once the raw maps are released, a second call to transform throws "no slides", because
        // contentList is then null.
        contentList = null;

        // A gallery is rejected both when its slides list was absent and when no slide carries a
        // thumbnail.
        if (slides.isEmpty())
            throw new InvalidEntityException("no slides");
	}
}
