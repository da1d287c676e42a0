/*
 * Carries one navigation node's display and behaviour settings read from JSON, with setters bound
 * to specific keys such as cssStyle for the header colour and id for the gallery ID. transform
 * checks and normalises the values after deserialisation: it rejects inactive nodes, passes three
 * text fields through nullToEmpty, and for PROMO and INAPPBROWSER nodes sanitises the URL, adds an
 * http scheme when none is present and checks it with Uri.parse. equals and hashCode use the same
 * eight fields and ignore icon, headerColor, nodeActive, timeToCacheInMinutes, altlabel and free.
 */
package com.alravik.android.content.impl.nav;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.NavModule;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Attributes implements Serializable, Transformable
{
	private static final long serialVersionUID = 5425957776927306867L;
	
	private String analyticsTrackingName; // for sending analytics
	private String display; // text to display on screen
	private String feedUrlSuffixPhone;	// formatting the URL for fetching content
	private String feedUrlSuffixTablet; // formatting the URL for fetching content
	private String headerColor; // background of the header section
	private String icon;
	private boolean nodeActive = true; // inactive nodes are rejected by transform
	private NavModule.NavType navType; // for instantiating the correct type of controller
	/**
	 * Kept as text; NavModuleImpl.getTimeToCacheInMillis parses it and falls back to its 4-minute
	 * default when parsing fails.
	 */
	private String timeToCacheInMinutes; // the number of minutes that items in this module can be cached
	private String url; // URL for this module
	
	private String galleryId;
	
	private String snapshotPollId;
	
	private String altlabel;
	
	/**
	 * Stays true when the isfree key is absent from the JSON.
	 */
	private boolean free = true;
	
	
	public boolean isFree()
	{
		return free;
	}
	
	@JsonProperty("isfree")  
	public void setFree(boolean isf)
	{
		free = isf;
	}
	
	public String getDisplay()
	{
		return display;
	}
	
	@JsonProperty("display")  
	public void setDisplay(String displayName)
	{
		display = displayName;
	}

	public String getIcon()
	{
		return icon;
	}

	@JsonProperty("icon")  
	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public String getHeaderColor()
	{
		return headerColor;
	}

	@JsonProperty("cssStyle")  
	public void setHeaderColor(String headerColor)
	{
		this.headerColor = headerColor;
	}
	
	public NavModule.NavType getNavType()
	{
		return navType;
	}
	
	/**
	 * Compares the given name case-insensitively with every NavType's config name without
	 * stopping, so if several match the last in declaration order wins. A null or unmatched name
	 * gives UNKNOWN only while the field is still null, so a second call with an unknown name
	 * keeps the earlier type.
	 */
	@JsonProperty("type")  
	public void setNavType(String navType)
	{
		for (NavModule.NavType nt : NavModule.NavType.values())
		{
			if (nt.getNameInConfig().equalsIgnoreCase(navType))
			{
				this.navType = nt;
			}
		}
		
		if (this.navType == null)
		{
			this.navType = NavModule.NavType.UNKNOWN;
		}
	}
	
	public boolean isNodeActive()
	{
		return nodeActive;
	}

	@JsonProperty("node-active")  
	public void setNodeActive(boolean nodeActive)
	{
		this.nodeActive = nodeActive;
	}

	public String getTimeToCacheInMinutes()
    {
    	return timeToCacheInMinutes;
    }

	@JsonProperty("timeToCacheInMinutes")  
	public void setTimeToCacheInMinutes(String timeToCacheInMinutes)
    {
    	this.timeToCacheInMinutes = timeToCacheInMinutes;
    }

	public String getAnalyticsTrackingName()
    {
    	return analyticsTrackingName;
    }

	@JsonProperty("analyticsTrackingName")  
	public void setAnalyticsTrackingName(String analyticsTrackingName)
    {
    	this.analyticsTrackingName = analyticsTrackingName;
    }

	public String getFeedUrlSuffixPhone()
    {
    	return feedUrlSuffixPhone;
    }

	@JsonProperty("feedUrlSuffixPhone")  
	public void setFeedUrlSuffixPhone(String feedUrlSuffixPhone)
    {
    	this.feedUrlSuffixPhone = feedUrlSuffixPhone;
    }

	public String getFeedUrlSuffixTablet()
    {
    	return feedUrlSuffixTablet;
    }

	@JsonProperty("feedUrlSuffixTablet")  
	public void setFeedUrlSuffixTablet(String feedUrlSuffixTablet)
    {
    	this.feedUrlSuffixTablet = feedUrlSuffixTablet;
    }

	public String getUrl()
    {
    	return url;
    }

	@JsonProperty("url")  
	public void setUrl(String url)
    {
    	this.url = url;
    }
	
	public String getGalleryId()
	{
		return galleryId;
	}
	
	@JsonProperty("id")
	public void setGalleryId(String gid)
	{
		galleryId = gid;
	}
	
	public String getSnapshotPollId()
	{
		return snapshotPollId;
	}
	
	@JsonProperty("frontpath")
	public void setSnapshotPollId(String spi)
	{
		snapshotPollId = spi;
	}
	
	public String getAltlabel()
	{
		return altlabel;
	}
	
	@JsonProperty("altLabel")
	public void setAltLabel(String al)
	{
		altlabel = al;
	}

	/**
	 * Combines the same eight fields that equals compares, using the multiply-by-31 scheme with 0
	 * for null, so equal objects hash equally.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((analyticsTrackingName == null) ? 0 : analyticsTrackingName.hashCode());
		result = prime * result + ((display == null) ? 0 : display.hashCode());
		result = prime * result
				+ ((feedUrlSuffixPhone == null) ? 0 : feedUrlSuffixPhone.hashCode());
		result = prime * result
				+ ((feedUrlSuffixTablet == null) ? 0 : feedUrlSuffixTablet.hashCode());
		result = prime * result
				+ ((galleryId == null) ? 0 : galleryId.hashCode());
		result = prime * result
				+ ((navType == null) ? 0 : navType.hashCode());
		result = prime * result + ((snapshotPollId == null) ? 0 : snapshotPollId.hashCode());
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Attributes other = (Attributes) obj;
		if (analyticsTrackingName == null)
		{
			if (other.analyticsTrackingName != null)
				return false;
		}
		else if (!analyticsTrackingName.equals(other.analyticsTrackingName))
			return false;
		if (display == null)
		{
			if (other.display != null)
				return false;
		}
		else if (!display.equals(other.display))
			return false;
		if (feedUrlSuffixPhone == null)
		{
			if (other.feedUrlSuffixPhone != null)
				return false;
		}
		else if (!feedUrlSuffixPhone.equals(other.feedUrlSuffixPhone))
			return false;
		if (feedUrlSuffixTablet == null)
		{
			if (other.feedUrlSuffixTablet != null)
				return false;
		}
		else if (!feedUrlSuffixTablet.equals(other.feedUrlSuffixTablet))
			return false;
		if (galleryId == null)
		{
			if (other.galleryId != null)
				return false;
		}
		else if (!galleryId.equals(other.galleryId))
			return false;
		// navType is an enum, so comparing by identity is enough.
		if (navType != other.navType)
			return false;
		if (snapshotPollId == null)
        {
			if (other.snapshotPollId != null)
	            return false;
        }
		else if (!snapshotPollId.equals(other.snapshotPollId))
			return false;
		if (url == null)
		{
			if (other.url != null)
				return false;
		}
		else if (!url.equals(other.url))
			return false;
		return true;
	}

	@Override
	public void transform() throws InvalidEntityException
    {
	    if (! isNodeActive())
	    {
	    	throw new InvalidEntityException("Inactive node");
	    }
	    	
	    // Only display and the two feed suffixes go through nullToEmpty; the other string fields
	    // keep whatever the JSON held, including null.
	    this.display = GeneralUtilities.nullToEmpty(display);
	    this.feedUrlSuffixPhone = GeneralUtilities.nullToEmpty(feedUrlSuffixPhone);
	    this.feedUrlSuffixTablet = GeneralUtilities.nullToEmpty(feedUrlSuffixTablet);
	    
	    // Only PROMO and INAPPBROWSER nodes get URL checks; for every other type url is left
	    // untouched.
	    if ((navType == NavModule.NavType.PROMO) || (navType == NavModule.NavType.INAPPBROWSER))
	    {
	    	url = GeneralUtilities.sanitizeUrlString(url);
	    	
			// The null test runs on the result of sanitizeUrlString, not on the raw value from the
			// JSON.
			if (url == null)
			{
				throw new InvalidEntityException("Url cannot be null for type : " + navType);
			}
			
			// add the http:// prefix when the url has no scheme
			if ((! url.startsWith("http://")) && (! url.startsWith("https://")))
			{
				url = "http://" + url;
			}
			
			// Any exception from Uri.parse is rethrown as InvalidEntityException naming the URL,
			// so callers see one failure type.
			try
			{
				Uri.parse(url);
			}
			catch (Exception e)
			{
				throw new InvalidEntityException("Unparseable URI " + url);
			}
	    } // if type is promo or inapp browser
    } // transform
}
