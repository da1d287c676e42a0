/*
 * Asset used as an index entry, with a thumbnail, a title, additional info and a content type.
 */
package com.alravik.android.content.entities;

public interface IndexAsset extends Asset {

	String getAdditionalInfo();
	String getThumbnail();
	String getTitle();
	Content.ContentType getContentType();
}
