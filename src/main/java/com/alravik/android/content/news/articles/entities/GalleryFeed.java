package com.alravik.android.content.news.articles.entities;

import java.io.Serializable;
import java.util.List;

/**
 * This interface encapsulates a Gallery Feed, which is basically an (ordered) list of
 * Gallery Items
 */
public interface GalleryFeed extends Serializable {
	public long getId();
	
	public String getTitle();
	
	/**
	 * Separate from getTitle, which the implementations here turn into an empty string when no
	 * title arrived.
	 */
	public boolean hasTitle();
	
	public String getDate();
	
	public Object getTag();
	
	public void setTag(Object obj);

	public List<? extends Image> getSlides();
}
