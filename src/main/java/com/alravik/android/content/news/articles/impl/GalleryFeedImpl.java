/*
 * Builds a gallery feed whose slides come from an already deserialized list of Content. The
 * private setSlides stores that list, and transform keeps each ImageImpl with a non-null thumbnail
 * URL, in list order, as the feed's slides. getSlides returns null until transform runs, and
 * afterwards the raw list is cleared. The tag is an arbitrary object held for callers.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.GalleryFeed;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GalleryFeedImpl implements Transformable, GalleryFeed {

    private long id;

    private String title;

    private String date;

    private boolean hasTitle;
    
    private List<Content> contentList;

    private List<ImageImpl> slides;

    private Object object;

    @Override
    public boolean hasTitle() {
        return hasTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public Object getTag() {
        return object;
    }

    @Override
    public void setTag(Object object) {
        this.object = object;
    }
    
    @Override
    public List<ImageImpl> getSlides() {
        return slides;
    }

    /**
     * Stores the incoming content list only; it becomes the slides list after transform filters
     * it.
     */
    private void setSlides(List<Content> list) {
        this.contentList = list;
    }
    
    @Override
    public void transform() throws InvalidEntityException {
        // Here an empty title still counts as a title, and only null gives hasTitle false, unlike
        // DayGalleryFeedImpl.
        hasTitle = (title != null);
        title = GeneralUtilities.nullToEmpty(title);
        if (contentList == null) {
            throw new InvalidEntityException("no slides");
        } else {
            Iterator<Content> iter = contentList.iterator();
            // Sized to the input list, the most slides the filter can keep. Example: [ImageImpl
            // with thumbnail, a non-image Content, ImageImpl without thumbnail] yields one slide.
            slides = new ArrayList<ImageImpl>(contentList.size());
            while (iter.hasNext()) {
                final Content content = iter.next();
                if (content instanceof ImageImpl) {
                    final ImageImpl image = (ImageImpl) content;
                    if (image.getThumbUrl() != null) 
                        slides.add(image);
                }
            }
            // Because the raw list is cleared, a repeated transform throws "no slides".
            contentList = null;
            if (slides.isEmpty()) {
                throw new InvalidEntityException("no slides");
            }
        }
    }

}
