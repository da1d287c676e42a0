/*
 * Holds one video item that Jackson fills from JSON, then finishes with transform(). The annotated
 * setters map JSON keys onto fields, and several keys are renamed: "author" becomes credit,
 * "duration" becomes length, "keywords" becomes tags, and "contentUrl" becomes webUrl. Thumbnail,
 * video still and web URL pass through GeneralUtilities.sanitizeUrlString as they are set.
 * transform() must run after the setters because it reads what they stored. It runs the superclass
 * step, passes the text fields through nullToEmpty, rejects items without renditions and picks the
 * still-image URL that getStillUrl returns.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Content;
import com.alravik.android.content.entities.IndexAsset;
import com.alravik.android.content.entities.Video;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;
import com.alravik.android.utils.GeneralUtilities;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * JSON properties with no matching setter are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class VideoV4Impl extends AssetV4Impl implements Video, IndexAsset, Transformable {

	/**
	 * This is a boxed Boolean that starts as false, so getAdsEnabled returns false rather than
	 * null when the JSON has no "adsEnabled"; the setter takes a primitive.
	 */
	private Boolean adsEnabled = false;
	private String brightcoveAccount;
	private String brightcoveId;
	private String contentProtectionState;
	private String credit;
	private Map<String,String> crops;
	protected Calendar dateCreated;
	private String description;
	private boolean editorialPick;
	private String length;
	private List<RenditionV4Impl> renditions;
	private String source;
	private String tags;
	private String thumbnail;
	private String title;
	private String videostill;
	private String webUrl;

	/**
	 * Both start as "" so their getters return a non-null value until setPopularity is called.
	 */
	private String shareCount = "";
	private String popularityType = "";
	/**
	 * This has no JSON key here; transform() fills it from a crop, the video still or the
	 * thumbnail, and getStillUrl returns it.
	 */
	private String imageUrl;
	
	/**
	 * Returns the same value as getLength, which comes from the JSON "duration" key.
	 */
	@Override
	public String getAdditionalInfo() {
		return length;
	}

	@Override
	@JsonIgnore
	public Content.ContentType getContentType() {
		return Content.ContentType.VIDEO;
	}

	/**
	 * Serialized as "type" and derived from getContentType, which is itself excluded from JSON, so
	 * every instance reports the VIDEO type's canonical name.
	 */
	@JsonProperty("type")
	public String getType() {
		return this.getContentType().getCanonicalName(); 
	}
	
	@Override
	public Boolean getAdsEnabled() {
		return adsEnabled;
	}

	
	public String getBrightcoveAccount() {
		return brightcoveAccount;
	}

	@Override
	public String getBrightcoveId() {
		return brightcoveId;
	}

	
	public String getContentProtectionState() {
		return contentProtectionState;
	}

	@Override
	public String getCredit() {
		return credit;
	}

	/**
	 * Returns null when there is no crops map. Otherwise the looked-up value, which Map.get gives
	 * as null for a missing key, is sanitized on each call; the map itself keeps the raw values
	 * that getCrops returns.
	 */
	@Override
	public String getCrop(String cropKey) {
		return crops == null ? null : GeneralUtilities.sanitizeUrlString(crops.get(cropKey));
	}

	
	public Map<String, String> getCrops() {
		return crops;
	}

	@Override
	public Calendar getDateCreated() {
		return dateCreated;
	}

	@Override
	public String getShortDescription() {
		return description;
	}

	
	public boolean isEditorialPick() {
		return editorialPick;
	}

	@Override
	public String getLength() {
		return length;
	}

	@Override
	public List<RenditionV4Impl> getRenditions() {
		return renditions;
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public String getTags() {
		return tags;
	}

	@Override
	public String getThumbnail() {
		return thumbnail;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getVideostill() {
		return videostill;
	}

	/**
	 * A constant that is the same for every instance and does not depend on any field.
	 */
	public String getVideoType() {
		return "@videoPlayer";
	}

	@Override
	public String getWebUrl() {
		return webUrl;
	}

	/**
	 * Copies the count and type out of the argument; a null popularity throws
	 * NullPointerException.
	 */
	public void setPopularity(Popularity popularity) {
		this.shareCount = popularity.getCount();
		this.popularityType = popularity.getType();
	}

	@Override
	public String getShareCount() {
		return shareCount;
	}

	@Override
	public String getPopularityType() {
		return popularityType;
	}

	@Override
	public String getStillUrl() {
		return imageUrl;
	}

	@JsonProperty("adsEnabled")
	public void setAdsEnabled(boolean adsEnabled) {
		this.adsEnabled = adsEnabled;
	}

	@JsonProperty("brightcoveAccount")
	public void setBrightcoveAccount(String brightcoveAccount) {
		this.brightcoveAccount = brightcoveAccount;
	}

	@JsonProperty("brightcoveId")
	public void setBrightcoveId(String brightcoveId) {
		this.brightcoveId = brightcoveId;
	}

	@JsonProperty("contentProtectionState")
	public void setContentProtectionState(String contentProtectionState) {
		this.contentProtectionState = contentProtectionState;
	}

	@JsonProperty("author")
	public void setCredit(String credit) {
		this.credit = credit;
	}

	@JsonProperty("crops")
	public void setCrops(Map<String, String> crops) {
		this.crops = crops;
	}

	/**
	 * The JSON value arrives as a string and is turned into a Calendar by the utility when it is
	 * set, so dateCreated holds the parsed value.
	 */
	@JsonProperty("dateCreated")
	public void setDateCreated(String dateTime) {
		this.dateCreated =  CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(dateTime);
	}

	@JsonProperty("description")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonProperty("editorialPick")
	public void setEditorialPick(boolean editorialPick) {
		this.editorialPick = editorialPick;
	}

	@JsonProperty("duration")
	public void setLength(String length) {
		this.length = length;
	}

	@JsonProperty("renditions")
	public void setRenditions(List<RenditionV4Impl> renditions) {
		this.renditions = renditions;
	}

	@JsonProperty("source")
	public void setSource(String source) {
		this.source = source;
	}

	@JsonProperty("keywords")
	public void setTags(String tags) {
		this.tags = tags;
	}

	@JsonProperty("thumbnail")
	public void setThumbnail(String thumbnail) {
		this.thumbnail = GeneralUtilities.sanitizeUrlString(thumbnail);
	}

	@JsonProperty("title")
	public void setTitle(String title) {
		this.title = title;
	}

	@JsonProperty("videoStill")
	public void setVideoStill(String videostill) {
		this.videostill = GeneralUtilities.sanitizeUrlString(videostill);
	}

	@JsonProperty("contentUrl")
	public void setWebUrl (String url) {
		this.webUrl = GeneralUtilities.sanitizeUrlString(url);
	}

	public void setImageUrl (String url) {
		this.imageUrl = GeneralUtilities.sanitizeUrlString(url);
	}

	/**
	 * Precondition: deserialization is done, since every step below reads fields the setters
	 * filled.
	 */
	@Override
	public void transform() throws InvalidEntityException  {
		// The superclass step runs first; if it throws, nothing in this class is normalized.
		super.transform();
		this.brightcoveAccount = GeneralUtilities.nullToEmpty(this.brightcoveAccount);
		this.brightcoveId = GeneralUtilities.nullToEmpty(this.brightcoveId);
		this.contentProtectionState = GeneralUtilities.nullToEmpty(this.contentProtectionState);
		this.credit = GeneralUtilities.nullToEmpty(this.credit);
		this.description = GeneralUtilities.nullToEmpty(this.description);
		this.length = GeneralUtilities.nullToEmpty(this.length);
		this.source = GeneralUtilities.nullToEmpty(this.source);
		this.tags = GeneralUtilities.nullToEmpty(this.tags);
		this.title = GeneralUtilities.nullToEmpty(this.title);

		// This is the only rejection here. The text fields above are already normalized when it
		// throws.
		if (this.renditions == null || this.renditions.isEmpty()) {
			throw new InvalidEntityException("no renditions");
		}

		// The "4_3" crop is preferred. Whenever a crops map exists, this overwrites any earlier
		// imageUrl, even when the key is missing and the value is null.
		if (this.crops != null) {
			String _4_3 = this.crops.get("4_3");
			this.setImageUrl(_4_3);
		}
		// The fallback order is video still, then thumbnail. For example, with no crops, a null
		// still and a thumbnail "t", imageUrl comes from "t". Both values were already sanitized
		// by their setters and are sanitized again here.
		if (getStillUrl() == null) {
			if (this.videostill != null) {
				this.setImageUrl(this.videostill);
			} else if (this.thumbnail != null) {
				this.setImageUrl(this.thumbnail);
			}
		}
	}
}
