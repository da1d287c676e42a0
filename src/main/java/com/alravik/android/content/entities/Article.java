/*
 * An article is a Content item, so it also carries a long id and a ContentType. Its text fields
 * sit beside a body split into BodyElement items, Calendar dates for creation and change, a
 * Categorization, and attached Asset objects that can be read as a list, as the first one or by
 * asset id.
 */
package com.alravik.android.content.entities;

import java.util.Calendar;
import java.util.List;

public interface Article extends Content {

	String getTitle();
	Asset getThumbnailAsset();
	String getDescription();
	String getAbout();
	boolean hasAbout();
	boolean hasDescription();
	String getBody();
	List<? extends BodyElement> getBodyElements();
	Calendar getDateCreated();
	String getUrl();
	String getAuthor();
	boolean hasAuthor();
	String getCopyright();
	String getSection();
	String getSubsection();
	String getDisplaySubsection();
	String getShortURL();
	List<? extends Asset> getAssets();
	Asset getAsset(long assetId);
	Asset getFirstAsset();
	Calendar getDateModified();
	String getSourceOrganization();
	/**
	 * The tag is the only mutable value here, read with getTag and set with setTag.
	 */
	Object getTag();
	void setTag(Object tag);
	Categorization getSsts();
	String getShareCount();
	String getCst();
	String getSeries();
	String getTopic();
    String getPopularityType();
	boolean hasVideo();
}
