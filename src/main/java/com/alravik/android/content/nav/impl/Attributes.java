/*
 * Holds the configuration attributes of one navigation node, filled from JSON by Jackson through
 * the annotated setters, whose JSON keys often differ from the field names (for example
 * "cssStyle", "type", "frontpath", "rel", "tag"); unknown JSON keys are ignored. After
 * deserialization, transform() validates and normalizes the values in place. It forces some nodes
 * active, rejects inactive ones, fills in missing feed suffixes, and for web-type nodes sanitizes
 * the url and gives it a scheme. Getters return the normalized values only once transform has run.
 * equals and hashCode compare a fixed subset of the fields.
 */
package com.alravik.android.content.nav.impl;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Attributes implements Serializable, Transformable
{
    /* 
     * Values from config 
     */
    private boolean free = true;
    private String               tags;
    private String               display;
    private String               icon;
    private String               headerColor; //"cssStyle" in json;
    /**
     * Never null once the "type" key has been read, because setNavType falls back to UNKNOWN; it
     * stays null only when the JSON has no "type" key.
     */
    private NavModule.NavType    navType;
    /**
     * Defaults to true, so omitting "node-active" lets the node pass the active check in
     * transform.
     */
    private boolean              nodeActive = true;
    private String               analyticsTrackingName;
    private String               timeToCacheInMinutes;
    private String               feedUrlSuffixPhone;
    private String               feedUrlSuffixTablet;
    private String               query;
    private Content.ContentType  contentType;
    private String               url;
    private String               galleryTag;
    
    /* Snapshot id representing the frontpath originally */
    private String               snapshotPollId;
    private String               altlabel;
    private String          shortcutTarget;
    
    
    private static final long serialVersionUID = 5425957776927306867L;

    public boolean isFree() {
        return free;
    }

    @JsonProperty("isFree")
    public void setFree(boolean free) {
        this.free = free;
    }
    
    public String getDisplay() {
        return display;
    }
    
    @JsonProperty("tags")
    public void setTags(String tags) {
        this.tags = tags;
    }
    
    public String getTags() {
        return tags;
    }

    @JsonProperty("display")
    public void setDisplay(String display) {
        this.display = display;
    }

    public String getIcon() {
        return icon;
    }

    @JsonProperty("icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }
    
    public String getHeaderColor() {
        return headerColor;
    }
    
    @JsonProperty("cssStyle")
    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public NavModule.NavType getNavType() {
        return navType;
    }
    
    @JsonProperty("type")
    public void setNavType(String navType) {
        // Starts from UNKNOWN and scans every NavType for a case-insensitive match on its config
        // name. An unmatched or null input leaves UNKNOWN, since equalsIgnoreCase(null) is false.
        // If several types matched, the last one in values() order would win.
        this.navType = NavModule.NavType.UNKNOWN;
        for(NavModule.NavType type: NavModule.NavType.values())
            if(type.getNameInConfig().equalsIgnoreCase(navType))
                this.navType = type;
    }
    
    public boolean isNodeActive() {
        return nodeActive;
    }
    
    @JsonProperty("node-active")
    public void setNodeActive(boolean nodeActive) {
        this.nodeActive = nodeActive;
    }
    
    public String getTimeToCacheInMinutes() {
        return timeToCacheInMinutes;
    }

    @JsonProperty("timeToCacheInMinutes")
    public void setTimeToCacheInMinutes(String timeToCacheInMinutes) {
        this.timeToCacheInMinutes = timeToCacheInMinutes;
    }

    public String getAnalyticsTrackingName() {
        return analyticsTrackingName;
    }
    
    @JsonProperty("analyticsTrackingName")
    public void setAnalyticsTrackingName(String analyticsTrackingName) {
        this.analyticsTrackingName = analyticsTrackingName;
    }
    
    public String getFeedUrlSuffixPhone() {
        return feedUrlSuffixPhone;
    }
    
    @JsonProperty("feedUrlSuffixPhone")
    public void setFeedUrlSuffixPhone(String feedUrlSuffixPhone) {
        this.feedUrlSuffixPhone = feedUrlSuffixPhone;
    }
    
    public String getFeedUrlSuffixTablet() {
        return feedUrlSuffixTablet;
    }
    
    @JsonProperty("feedUrlSuffixTablet")
    public void setFeedUrlSuffixTablet(String feedUrlSuffixTablet) {
        this.feedUrlSuffixTablet = feedUrlSuffixTablet;
    }
    
    public String getQuery() {
        return query;
    }
    
    @JsonProperty("query")
    public void setQuery(String query) {
        this.query = query;
    }
    
    public Content.ContentType getContentType() {
        return contentType;
    }
    
    @JsonProperty("contentType")
    public void setContentType(String contentType) {
        // The string-to-enum mapping, including unknown or null input, is left to
        // Content.ContentType.fromString.
        this.contentType = Content.ContentType.fromString(contentType);
    }
    
    public String getUrl() {
        return url;
    }
    
    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getGalleryTag() {
        return galleryTag;
    }
    
    @JsonProperty("tag")
    public void setGalleryTag(String galleryTag) {
        this.galleryTag = galleryTag;
    }
    
    public String getSnapshotPollId() {
        return snapshotPollId;
    }
    
    /**
     * Configuration property named "frontpath"
     * 
     * @param snapshotPollId
     */
    @JsonProperty("frontpath")
    public void setSnapshotPollId(String snapshotPollId) {
        this.snapshotPollId = snapshotPollId;
    }
    
    public String getAltlabel()
    {
        return altlabel;
    }
    
    @JsonProperty("altLabel")
    public void setAltLabel(String altlabel)
    {
        this.altlabel = altlabel;
    }
    
    public String getShortcutTarget()
    {
        return shortcutTarget;
    }
    
    @JsonProperty("rel")
    public void setShortcutTarget(String shortcutTarget)
    {
        this.shortcutTarget = shortcutTarget;
    }
    
	/* Hash and equals exclude tags */
		
    @Override
    public int hashCode() {
        // Only analyticsTrackingName, display, both feed suffixes, navType, snapshotPollId and url
        // feed the hash. This is the same field set equals compares, so equal objects hash alike;
        // icon, headerColor, free, nodeActive, query, contentType, galleryTag, altlabel,
        // shortcutTarget and timeToCacheInMinutes are ignored.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((analyticsTrackingName == null) ? 0 : analyticsTrackingName.hashCode());
        result = prime * result + ((display == null) ? 0 : display.hashCode());
        result = prime * result + ((feedUrlSuffixPhone == null) ? 0 : feedUrlSuffixPhone.hashCode());
        result = prime * result + ((feedUrlSuffixTablet == null) ? 0 : feedUrlSuffixTablet.hashCode());
        result = prime * result + ((navType == null) ? 0 : navType.hashCode());
        result = prime * result + ((snapshotPollId == null) ? 0 : snapshotPollId.hashCode());
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        return result;
    }

    /* Hash and equals exclude tags */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Attributes other = (Attributes) obj;
        if (analyticsTrackingName == null) {
            if (other.analyticsTrackingName != null) return false;
        }
        else if (!analyticsTrackingName.equals(other.analyticsTrackingName)) return false;
        if (display == null) {
            if (other.display != null) return false;
        }
        else if (!display.equals(other.display)) return false;
        if (feedUrlSuffixPhone == null) {
            if (other.feedUrlSuffixPhone != null) return false;
        }
        else if (!feedUrlSuffixPhone.equals(other.feedUrlSuffixPhone)) return false;
        if (feedUrlSuffixTablet == null) {
            if (other.feedUrlSuffixTablet != null) return false;
        }
        else if (!feedUrlSuffixTablet.equals(other.feedUrlSuffixTablet)) return false;

        // Enum constants are singletons, so reference comparison is enough and also handles both
        // sides being null.
        if (navType != other.navType) return false;
        if (snapshotPollId == null) {
            if (other.snapshotPollId != null) return false;
        }
        else if (!snapshotPollId.equals(other.snapshotPollId)) return false;
        if (url == null) {
            if (other.url != null) return false;
        }
        else if (!url.equals(other.url)) return false;
        return true;
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        // For the "for you" nav type (and nodes tagged foryou_folder), the node-active flag is ignored:
        // such nav modules are always active
        if(navType != NavModule.NavType.FORYOU)
        {
            // The check is a substring match, so any tags string containing "foryou_folder" forces
            // the node active even if the config set node-active to false.
            if(tags != null && tags.contains("foryou_folder"))
            {
                this.nodeActive = true;
            }
        }
        else
        {
             this.nodeActive = true;
        }
        // Runs after the overrides above, so only non-FORYOU nodes without the foryou_folder tag
        // can be rejected here.
        if(!isNodeActive())
            throw new InvalidEntityException("Inactive node");
        
        // Null checks and transformation
        display = GeneralUtilities.nullToEmpty(display);
        // Both suffixes go through nullToEmpty before the type-specific rules, so those rules
        // start from non-null strings.
        feedUrlSuffixPhone = GeneralUtilities.nullToEmpty(feedUrlSuffixPhone);
        feedUrlSuffixTablet = GeneralUtilities.nullToEmpty(feedUrlSuffixTablet);
        
        // FORYOU nodes discard whatever suffixes the config supplied.
        if(navType == NavModule.NavType.FORYOU)
        {
            feedUrlSuffixPhone = "";
            feedUrlSuffixTablet = "";
        }
        
        if(navType == NavModule.NavType.HEADLINES || navType == NavModule.NavType.AR)
        {
            // HEADLINES and AR nodes need at least one suffix; when isNull reports both missing,
            // the node is rejected.
            if(GeneralUtilities.isNull(feedUrlSuffixPhone) && GeneralUtilities.isNull(feedUrlSuffixTablet))
                throw new InvalidEntityException("feedUrlSuffixPhone and feedUrlSuffixTablet are both null");
            
            // Each missing suffix is copied from the other one: phone "top" with a missing tablet
            // suffix ends with both set to "top", and the reverse case works the same way.
            if(GeneralUtilities.isNull(feedUrlSuffixTablet))
                feedUrlSuffixTablet = feedUrlSuffixPhone;
            
            // This runs after the tablet copy, so when both were present neither is changed.
            if(GeneralUtilities.isNull(feedUrlSuffixPhone))
                feedUrlSuffixPhone = feedUrlSuffixTablet;
        }
        
        if(navType == NavModule.NavType.WEBPAGE || navType == NavModule.NavType.INAPPBROWSER)
        {
            // sanitize the url and make sure it will parse correctly
            url = GeneralUtilities.sanitizeUrlString(url);
            
            // The null check comes after sanitizing, so it also catches a url that
            // sanitizeUrlString itself returns as null.
            if (url == null)
            {
                throw new InvalidEntityException("Url cannot be null for type : " + navType);
            }
            
            if(! url.startsWith("http://") && ! url.startsWith("https://"))
                url = "https://" + url;
            
            try
            {
                // The parsed result is discarded; the call is only a probe, and any exception it
                // throws becomes an InvalidEntityException carrying the url.
                Uri.parse(url);
            }
            catch (Exception e)
            {
                throw new InvalidEntityException("Unparseable URI " + url);
            }
        }
    }
}
