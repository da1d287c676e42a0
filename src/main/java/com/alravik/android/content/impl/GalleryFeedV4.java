/*
 * Photo gallery read from JSON with unknown properties ignored. transform records whether a title
 * was present, replaces the title through GeneralUtilities.nullToEmpty, and removes slides that
 * have no thumbnail URL. It then rejects a gallery with no slides left. The tag is an arbitrary
 * object held for callers and is not touched by transform.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Gallery;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.Iterator;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GalleryFeedV4 implements Gallery , Transformable {

    private String title;
    
    /**
     * Set in transform from the title as it was read, before that title is replaced.
     */
    private boolean hasTitle;
    
    private long id;
    
    private String date;
    
    private Object object;
    
    private List<ImageV4Impl> slides;

    public boolean hasTitle() {
        return this.hasTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Object getTag() {
        return this.object;
    }

    public void setTag(Object object) {
        this.object = object;
    }

    public List<ImageV4Impl> getSlides() {
        return slides;
    }

    public void transform() throws InvalidEntityException {
        // Must be computed before the next line changes the title, or it could no longer show that
        // the title was missing.
        this.hasTitle = title != null;
        title = GeneralUtilities.nullToEmpty(title);
        if (this.slides == null) {
            throw new InvalidEntityException("no slides");
        }
        // Drop slides that have no thumbnail
        Iterator<ImageV4Impl> iter = this.slides.iterator();
        // Removing through the iterator lets the list change while it is walked; removing through
        // the list itself here would throw ConcurrentModificationException.
        while (iter.hasNext()) {
            ImageV4Impl image = iter.next();
            if (image.getThumbUrl() == null) {
                iter.remove();
            }
        }
        // For example, three slides of which only one has a thumbnail leave one slide and pass,
        // while three slides with no thumbnails leave none and throw.
        if (this.slides.isEmpty()) {
            throw new InvalidEntityException("no slides");
        }
    }
}
