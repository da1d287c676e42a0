/*
 * Represents one node of a navigation tree read from JSON; each of the name, attributes and
 * children keys is accepted in both capitalized and lowercase form. Most getters delegate to the
 * node's Attributes object. transform() rejects nodes that are invalid or unsupported. For folders
 * it also links each child back to this node as parent and builds name and type indexes, which
 * getModuleByName and getModulesByType read and which stay null until then. The static arSupported
 * flag and navModuleUrlChecker apply to every instance and affect only transform calls made after
 * they are set. transform does not itself transform the attributes or the children.
 */
package com.alravik.android.content.nav.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NavModuleImpl implements NavModule, Transformable
{
    private static final long               serialVersionUID = 5738412249543483064L;
    
    /*
     * Amount of time nav is cached 
     */
    private static final long               CACHE_TTL        = 4 * NavModuleImpl.MILLIS_IN_MINUTE;
    
    /*
     * milliseconds in a minute; used to verify if navigation cache has expired
     */
    private static final int MILLIS_IN_MINUTE = 60000;

    /**
     * Shared by all nodes; while false, transform rejects every AR node.
     */
    private static boolean arSupported = false;
    
    public static void setARSupported(boolean arSupported) {
        NavModuleImpl.arSupported = arSupported;
    }
    
    /**
     * When null, WEBPAGE nodes skip the deep-link check in transform.
     */
    private static Navigation.NavModuleUrlChecker navModuleUrlChecker = null;
    
    public static void setNavModuleUrlChecker(Navigation.NavModuleUrlChecker checker) {
        navModuleUrlChecker = checker;
    }
    /*
     * Values from config 
     */
    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getTags()
    {
        return attributes.getTags();
    }
    
    @JsonProperty("tags")
    public void setTags(String tags)
    {
        this.tags = tags;
    }
    // Working variables

    private String        name;
    private String        tags;
    
    @JsonProperty("Name")
    public void setName(String name)
    {
        this.name = name;
    }
    @JsonProperty("name")    public void setName2(String name) {setName(name);}

    private Attributes    attributes;

    @JsonProperty("Attributes")
    public void setAttributes(Attributes attributes)
    {
        this.attributes = attributes;
    }
    @JsonProperty("attributes")    public void setAttributes2(Attributes attributes) {setAttributes(attributes);}

    @Override
    public Attributes getAttributes()
    {
        return attributes;
    }
    
    private List<NavModuleImpl> children;
    
    @Override
    public List<? extends NavModule> getChildren()
    {
        return children;
    }

    @JsonProperty("Children")
    public void setChildren(List<NavModuleImpl> children)
    {
        this.children = children;
    }

    @JsonProperty("children")    public void setChildren2(List<NavModuleImpl> children) {setChildren(children);}
    
    @Override
    public String getDisplayName()
    {
        return this.attributes.getDisplay();
    }

    @Override
    public String getIcon()
    {
        return this.attributes.getIcon();
    }

    @Override
    public String getHeaderColor()
    {
        return attributes.getHeaderColor();
    }
    
    @Override
    public long getTimeToCacheInMillis()
    {
        // A null or non-numeric value keeps the default.
        try
        {
            // The cast to long makes the multiplication 64-bit: "15" gives 900000, and a value
            // like 40000 minutes (2400000000 ms) does not overflow int.
            return Integer.parseInt(attributes.getTimeToCacheInMinutes()) * (long) MILLIS_IN_MINUTE;
        }
        catch (NumberFormatException e)
        {
            return CACHE_TTL;
        }
    }

    @Override
    public String getAnalyticsTrackingName()
    {
        // Falls back to the module name when the attributes give no tracking name.
        if(this.attributes.getAnalyticsTrackingName() == null) return this.name;
            
        return this.attributes.getAnalyticsTrackingName();
    }

    @Override
    public String getFeedUrlSuffixPhone()
    {
        return this.attributes.getFeedUrlSuffixPhone();
    }
    
    @Override
    public String getFeedUrlSuffixTablet()
    {
        return this.attributes.getFeedUrlSuffixTablet();
    }

    @Override
    public String getQuery()
    {
        return this.attributes.getQuery();
    }

    @Override
    public Content.ContentType getContentType()
    {
        return this.attributes.getContentType();
    }

    @Override
    public String getUrl()
    {
        return this.attributes.getUrl();
    }
    
    @Override
    public String getGalleryTag()
    {
        return this.attributes.getGalleryTag();
    }

    @Override
    public String getSnapshotPollId()
    {
        return this.attributes.getSnapshotPollId();
    }
    
    @Override
    public NavType getNavigationType()
    {
        return this.attributes.getNavType();
    }
    
    @Override
    public NavModule getTopHeadlines()
    {
        // Searches direct children only, in list order, and returns the first HEADLINES child; it
        // returns null when there are no children or no match.
        if(this.children != null)
        {
            for( NavModule module : this.children)
            {
                if(module.getNavigationType() == NavType.HEADLINES)
                {
                    return module;
                }
            }
        }
        return null;
    }
    
    @Override
    public NavModule getParent()
    {
        return parent;
    }

    @Override
    public boolean isFree()
    {
        return attributes.isFree();
    }

    @Override
    public NavModule getModuleByName(String name)
    {
        // The index exists only after transform has run on a node that has children.
        if(nameToModule == null)
            return null;
        return nameToModule.get(name);
    }
    
    private long lastUpdatedTime;
    private NavModule parent;
    private Map<String, NavModule> nameToModule;
    private Map<NavType, List<NavModuleImpl>> typeToModules;
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The hash includes the parent, whose own hash includes its parent, so it walks the chain
		// up to the root. A child's hash changes when transform sets its parent.
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((parent == null) ? 0 : parent.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		NavModuleImpl other = (NavModuleImpl) obj;
		if (name == null)
		{
			if (other.name != null) return false;
		}
		else if (!name.equals(other.name)) return false;
		if (parent == null)
		{
			if (other.parent != null) return false;
		}
		else if (!parent.equals(other.parent)) return false;

		// Unlike hashCode, equals also compares the attributes; since that only adds conditions,
		// equal modules still hash alike.
		if (attributes == null){
            if (other.attributes != null) return false;
		}
		else if (!attributes.equals(other.attributes)) return false;
		return true;
	}

    @Override
    public String getAltDisplayName()
    {
        // A null altLabel falls back to the display name; an empty one does not.
        String altlabel = this.attributes.getAltlabel();
        return (altlabel != null) ? altlabel : getDisplayName();
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        if(GeneralUtilities.isNull(this.name))
            throw new InvalidEntityException("Name cannot be null");
        
        if(attributes == null)
            throw new InvalidEntityException(getName() + ": null attributes");
        
        // A null type means the attributes had no "type" key; UNKNOWN means it matched no known
        // type.
        if(getNavigationType() == null || getNavigationType() == NavType.UNKNOWN)
            throw new InvalidEntityException("unknown nav type for nav module " + getDisplayName());
        
        if(!arSupported && getNavigationType() == NavType.AR) {
          throw new InvalidEntityException("discard unsupported AR nav module " + getDisplayName());
        }
        
        if(getNavigationType() == NavType.WEBPAGE) {
          // Only WEBPAGE nodes are checked, and only when a checker has been installed;
          // INAPPBROWSER urls skip this check.
          if(navModuleUrlChecker != null && !navModuleUrlChecker.canHandleUrl(getUrl())) {
            throw new InvalidEntityException("unsupported nav deep link");
          }
        }
        
        if(getNavigationType() == NavType.PHOTOGALLERY)
            throw new InvalidEntityException("photogallery nav module " + this.name + " is not supported");

        // An empty children list on a non-folder becomes null, so it does not trip the folder
        // check below. A folder keeps its empty list and gets empty indexes.
        if(getNavigationType() != NavType.FOLDER && this.children != null && this.children.size() == 0)
            this.children = null;
        
        if(this.children != null)
        {
            if(this.getNavigationType() != NavType.FOLDER)
                throw new InvalidEntityException("parent nav type is not folder");
            
            this.nameToModule = new HashMap<String, NavModule>();
            
            // Link the children to this parent and index them by name
            
            for(NavModuleImpl child : this.children)
            {
                // Setting parent changes the child's equals and hashCode results.
                child.parent = this;
                // Children with the same name overwrite one another, so the later child in the
                // list is the one found by name.
                this.nameToModule.put(child.getName(), child);
            }
            
            typeToModules = new HashMap<NavType, List<NavModuleImpl>>();
            
            for(NavModuleImpl child : this.children)
            {
                // Groups children by navigation type, keeping their list order within each group.
                List<NavModuleImpl> list = typeToModules.get(child.getNavigationType());
                if(list == null)
                {
                    list = new ArrayList<NavModuleImpl>();
                    typeToModules.put(child.getNavigationType(), list);
                }
                list.add(child);
                // The folder's free flag can only be raised to true here; one free child makes the
                // folder free.
                if(child.isFree())
                {
                    this.attributes.setFree(true);
                }
            }
        }
    }
    
    @Override
    public List<? extends NavModule> getModulesByType(NavType type)
    {
        // Returns the live index list rather than a copy, or null when the node has no index or no
        // child of that type.
        return typeToModules == null ? null : typeToModules.get(type);
    }
}
