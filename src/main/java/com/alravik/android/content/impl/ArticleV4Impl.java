/*
 * Binds article JSON through annotated setters, parsing date strings into Calendar values and
 * keeping the asset ids of the first and thumbnail assets. transform() must then run: it rejects
 * articles without categorization, normalizes text fields, copies section data from the
 * categorization, and keeps only displayable assets while resolving the thumbnail and the video
 * flag. Before transform, getters can return null strings and the unfiltered asset list, and
 * thumbnailAsset stays null. Subclasses supply the body elements and content type.
 */
package com.alravik.android.content.impl;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Article;
import com.alravik.android.content.entities.Asset;
import com.alravik.android.content.entities.BodyElement;
import com.alravik.android.content.entities.BreakingNewsArticle;
import com.alravik.android.content.entities.Categorization;
import com.alravik.android.content.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class ArticleV4Impl implements Article, BreakingNewsArticle, Content, Transformable {
	protected String about;
	/**
	 * Replaced by the filtered list in transform, so every asset getter afterwards sees only
	 * displayable types.
	 */
	protected List<AssetV4Impl> assets;
	protected String author;
	protected String alternativeHeadline;
	protected String body;
	protected long breakingNewsId;
	protected Categorization categorization;
	protected String copyright;
	protected String cst;
	/**
	 * Stays 0 unless the JSON gives a nonzero id.
	 */
	protected long firstAssetId;
	protected long thumbnailAssetId;
	protected String headline;
	protected long id;
	/**
	 * Set only by transform, from the asset whose id equals thumbnailAssetId.
	 */
	protected Asset thumbnailAsset;
	/**
	 * Filled by transform; it stays true or false even after a missing about is replaced with an
	 * empty string.
	 */
	protected boolean hasAbout;
	protected boolean hasAuthor;
	protected String shortHeadline;
	protected String shortUrl;
	protected String sourceOrg;
	protected String topic;
	protected String url;
	protected Calendar dateModified;
	protected Calendar dateCreated;
	protected String[] storyhighlights;
	protected String section;
	protected String subsection;
	private String displaySubsection;
	/**
	 * Empty defaults let the popularity getters return "" when setPopularity is never called.
	 */
	private String popularityType = "";
	private String shareCount = "";
	protected String description;
	protected boolean hasDescription;
	protected String series;
	protected boolean hasVideo;
	public Object tag;
	protected List<Asset> transformedAssets;

	public String getAbout() {
		return about;
	}

	/**
	 * Linear search of getAssets() by id, returning null when nothing matches; assets must be
	 * non-null, and after transform only displayable assets can be found.
	 */
	public Asset getAsset(long assetId) {
		for(Asset asset : getAssets()) {
			if(asset.getId() == assetId) {
				return asset;
			}
		}
		return null;
	}
	public List<? extends Asset> getAssets() {
		return assets;
	}

	@Override
	@JsonProperty("articleBody")
	public abstract List<? extends BodyElement> getBodyElements();

	public String getBody() {
		return body;
	}

	public String getDescription() {
		return description;
	}

	public String getAuthor() {
		return author;
	}

	@Override
	public abstract ContentType getContentType();

	public String getCopyright() {
		return copyright;
	}
	public String getCst() {
		return cst;
	}
	public String getAlternativeHeadline() {
		return this.alternativeHeadline;
	}
	

	@JsonIgnore
	public Asset getFirstAsset() {
		// Returns the head of the current asset list, not the asset named by firstAssetId; after
		// transform that is the first displayable asset. @JsonIgnore keeps it off the firstAsset
		// JSON property, which getFirstAssetId owns.
		return ((assets != null) && (assets.size() > 0)) ? assets.get(0) : null;
	}

	/**
	 * Ignored for JSON, so the thumbnailAsset property is bound by the id setter and not by this
	 * object.
	 */
	@JsonIgnore
	public Asset getThumbnailAsset() {
		return this.thumbnailAsset;
	}

	public String getHeadline() {
		return headline;
	}

	@Override
	public long getId() {
		return id;
	}

	public long getBreakingNewsId() {
		return breakingNewsId;
	}

	public Calendar getDateModified() {
		return dateModified;
	}
	public Calendar getDateCreated() {
		return dateCreated;
	}
	public String getSection() {
		return section;
	}
	public String getSeries() {
		return series;
	}
	public String getShortURL() {
		return shortUrl;
	}

	@Override
	public String getSourceOrganization() {
		return sourceOrg;
	}

	public Categorization getSsts() {
		return categorization;
	}
	public String[] getStoryhighlights() {
		return storyhighlights;
	}

	public String getSubsection() {
		return subsection;
	}

	public String getDisplaySubsection() {
		return displaySubsection;
	}

	public Object getTag() {
		return tag;
	}
	/**
	 * The title is the short headline, not headline.
	 */
	public String getTitle() {
		return shortHeadline;
	}

	public String getTopic() {
		return topic;
	}

	public String getUrl() {
		return url;
	}

	public boolean hasAbout() {
		return hasAbout;
	}
	public boolean hasDescription() {
		return this.hasDescription;
	}
	public boolean hasAuthor() {
		return hasAuthor;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	@JsonProperty("assets")
	public void setAssets(List<AssetV4Impl> assets) {
		this.assets = assets;
	}
	
	@JsonProperty("articleBody")
	public abstract void setBodyElements(List<BodyElementImpl> bodyElements);
	
	@JsonProperty("description")	
	public void setDescription(String description) {
		this.description = description;
	}
	@JsonProperty("author")
	public void setAuthor(String author) {
		this.author = author;
	}

	@JsonProperty("copyright")
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	@JsonProperty("cst")
	public void setCst(String cst) {
		this.cst = cst;
	}
	@JsonProperty("alternativeHeadline")
	public void setAlternativeHeadline(String alternativeHeadline) {
		this.alternativeHeadline = alternativeHeadline;
	}

	@JsonProperty("firstAsset")
	public void setFirstAsset(Long firstAssetId) {
		// A null or 0 id is skipped, keeping the earlier value, which is 0 by default.
		if(firstAssetId != null && firstAssetId != 0) {
			this.firstAssetId = firstAssetId;
		}
	}

	@JsonProperty("firstAsset")
	public long getFirstAssetId() {
		return firstAssetId;
	}

	@JsonProperty("thumbnailAsset")
	public void setThumbnailAsset(Long thumbnailAssetId) {
		// Same rule as setFirstAsset: only a nonzero id replaces the stored one.
		if(thumbnailAssetId != null && thumbnailAssetId != 0) {
			this.thumbnailAssetId = thumbnailAssetId;
		}
	}
	public long getThumbnailAssetId() {
		return thumbnailAssetId;
	}

	@JsonProperty("headline")
	public void setHeadline(String headline) {
		this.headline = headline;
	}
	@JsonProperty("id")
	public void setId(long id) {
		this.id = id;
	}
	@JsonProperty("breakingNewsId")
	public void setBreakingNewsId(long id) {
		this.breakingNewsId = id;
	}

	@JsonProperty("dateModified")
	public void setDateModified(String dateModified) {
		// The raw string is parsed here, so dateModified holds whatever Calendar the utility
		// returns for it.
		this.dateModified = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(dateModified);
	}
	
	@JsonProperty("dateCreated")
	public void setDateCreated(String dateCreated) {
		this.dateCreated = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(dateCreated);
	}
	@JsonProperty("series")
	public void setSeries(String series) {
		this.series = series;
	}
	@JsonProperty("shortHeadline")
	public void setShortHeadline(String shortHeadline) {
		this.shortHeadline = shortHeadline;
	}
	@JsonProperty("shortUrl")
	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

	public void setSourceOrganization(String sourceOrganization) {
		this.sourceOrg = sourceOrganization;
	}

	@JsonProperty("ssts")
	public void setSsts(CategorizationImpl ssts) {
		this.categorization = ssts;
	}
	@JsonProperty("storyHighlights")
	public void setStoryHighlights(String[] storyhighlights) {
		this.storyhighlights = storyhighlights;
	}
	public void setTag(Object tag) {
		this.tag = tag;
	}
	@JsonProperty("topic")
	public void setTopic(String topic) {
		this.topic = topic;
	}
	@JsonProperty("url")
	public void setUrl(String url) {
		this.url = url;
	}
   
	public boolean hasVideo() {
	    return hasVideo;
	}
	
	/**
	 * Splits one popularity object into count and type; a null argument throws
	 * NullPointerException.
	 */
	public void setPopularity(Popularity popularity) {
		this.shareCount = popularity.getCount();
		this.popularityType = popularity.getType();
	}
	
	public String getShareCount() {
		return this.shareCount;
	}
	
	public String getPopularityType() {
		return this.popularityType;
	}
	
	@Override
	public void transform() throws InvalidEntityException {
		// Checked first because the later steps dereference categorization.
		if (getSsts() == null) {
			throw new InvalidEntityException("Article has no SSTS");
		}
		
		// The has-flag records whether the checked value was non-null before the empty-string
		// fallback, so callers can tell missing from blank while getAbout never returns null
		// afterwards.
		this.about = GeneralUtilities.extraNullChecker(this.about);
		this.hasAbout = (this.about != null) ? true : false;
		if (this.about == null) {this.about = "";}
		this.author = GeneralUtilities.extraNullChecker(this.author);
		this.hasAuthor = (this.author != null) ? true : false;
		if (this.author == null) {this.author = "";}
		// These fields become empty strings when null, unlike cst below, which alone goes through
		// emptyToNull.
		this.copyright =GeneralUtilities.nullToEmpty(copyright);
		this.headline = GeneralUtilities.nullToEmpty(headline);
		this.shortHeadline = GeneralUtilities.nullToEmpty(shortHeadline);
		this.alternativeHeadline = GeneralUtilities.nullToEmpty(alternativeHeadline);
	
		// Section values always come from the categorization here, overwriting anything set
		// before.
		this.section = categorization.getSection();
		this.subsection = categorization.getSubsection();
		this.displaySubsection = categorization.getDisplaySubsection();
		// TextUtils.isEmpty is true for null or "", and either case falls back to subsection.
		if(TextUtils.isEmpty(displaySubsection)) {
			displaySubsection = subsection;
		}
		this.url = GeneralUtilities.sanitizeUrlString(url);
		this.shortUrl = GeneralUtilities.sanitizeUrlString(shortUrl);
		this.cst = GeneralUtilities.emptyToNull(cst);
		this.topic = GeneralUtilities.nullToEmpty(this.topic);
		this.series = GeneralUtilities.nullToEmpty(series);
		this.description = GeneralUtilities.extraNullChecker(this.description);
		this.hasDescription = (this.description != null) ? true : false;
		if (this.description == null) {this.description = "";}
		// Keep only the asset types that can be displayed
		List<AssetV4Impl> returnAssetList = new ArrayList<AssetV4Impl>();
		if (this.assets != null) {
			for (AssetV4Impl asset : this.assets) {
				// Only PHOTOS, VIDEO, IMAGE, PULLQUOTE and OEMBED assets are kept; any other type
				// is dropped.
				if (asset.getContentType() == ContentType.PHOTOS || asset.getContentType() == ContentType.VIDEO || asset.getContentType() == ContentType.IMAGE || asset.getContentType() == ContentType.PULLQUOTE || asset.getContentType() == ContentType.OEMBED) {
					returnAssetList.add(asset);
					// The thumbnail is matched only among kept assets, so an id pointing at a
					// dropped type leaves thumbnailAsset null.
					if (asset.getId() == this.thumbnailAssetId) {
						this.thumbnailAsset = asset;
					}
					// hasVideo is only ever set to true here, so one kept video is enough to mark
					// the article.
					if (asset.getContentType() == ContentType.VIDEO) {
						this.hasVideo = true;
					}
				}
			}
		}
		this.assets = returnAssetList;
	}
	
}
