/*
 * Represents one node of the navigation tree, deserialised from JSON that may use capitalised or
 * lower-case keys for name, attributes and children. Most getters delegate to the Attributes
 * object and need it to be non-null. transform requires attributes and, for a node with children,
 * the FOLDER type; it then sets each child's parent to this node and builds the name and type
 * lookup maps used by getModuleByName and getModulesByType, which return null before that.
 * transform does not call transform on the children.
 */
package com.alravik.android.content.impl.nav;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.NavModule;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavModuleImpl implements NavModule, Transformable
{
    private static final long serialVersionUID = 5738412249543483064L;
    
    private static final int MILLIS_IN_MINUTE = 60000;
    /**
     * 4 * 60000 = 240000 ms, used when the attribute is missing or not a number.
     */
    private static final long CACHE_TTL = 4 * MILLIS_IN_MINUTE; // default to 4 minutes
    
	private String name;
	private Attributes attributes;
	private List<NavModuleImpl> children;
	private String altlabel;
	/**
	 * Built by transform from the direct children only; stays null before transform and for nodes
	 * without children.
	 */
	private Map<String, NavModule> nameToModule;
	private Map<NavModule.NavType, List<NavModuleImpl>> typeToModules;
	
	private NavModule parent;

	@Override
	public String getName()
    {
    	return name;
    }

	@JsonProperty("Name")
	public void setName(String name)
    {
    	this.name = name;
    }

	/**
	 * Both key spellings store into the same field through setName.
	 */
	@JsonProperty("name")
	public void setName2(String name)
    {
		setName(name);
    }

	@JsonProperty("Attributes")
	public void setAttributes(Attributes attributes)
    {
    	this.attributes = attributes;
    }

	@JsonProperty("attributes")
	public void setAttributes2(Attributes attributes)
    {
		setAttributes(attributes);
    }

	@Override
	public Attributes getAttributes()
	{
		return attributes;
	}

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

	@JsonProperty("children")
	public void setChildren2(List<NavModuleImpl> children)
    {
		setChildren(children);
    }

	@Override
    public String getDisplayName()
	{
		return attributes.getDisplay();
	}

	@Override
    public String getIcon()
	{
		return attributes.getIcon();
	}

	@Override
    public String getHeaderColor()
	{
		return attributes.getHeaderColor();
	}

	@Override
    public String getAnalyticsTrackingName()
	{
		return attributes.getAnalyticsTrackingName();
	}

	@Override
    public String getFeedUrlSuffixPhone()
	{
		return attributes.getFeedUrlSuffixPhone();
	}

	@Override
    public String getFeedUrlSuffixTablet()
	{
		return attributes.getFeedUrlSuffixTablet();
	}

	@Override
    public String getUrl()
	{
		return attributes.getUrl();
	}
	
	@Override
	public String getGalleryId()
	{
		return attributes.getGalleryId();
	}
	
	@Override
	public String getSnapshotPollId()
	{
		return attributes.getSnapshotPollId();
	}

	@Override
	public NavType getNavigationType()
    {
	    return attributes.getNavType();
    }

	/**
	 * Returns the first direct child of HEADLINES type in list order, or null when there is none
	 * or no children; deeper descendants are not searched.
	 */
	@Override
	public NavModule getTopHeadlines()
    {
		NavModule rVal = null;
		
		if (children != null)
		{
			for (NavModule m : children)
			{
				if (m.getNavigationType() == NavType.HEADLINES)
				{
					rVal = m;
					break;
				}
			}
		}
		
		return rVal;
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
	public long getTimeToCacheInMillis()
	{
		long rVal = CACHE_TTL;
		try
		{
			// Integer.parseInt throws on null or non-numeric text, which keeps the 4-minute
			// default; "10" gives 10 * 60000 = 600000 ms.
			int mins = Integer.parseInt(attributes.getTimeToCacheInMinutes()); 
			// Casting to long before multiplying keeps large minute counts from overflowing int.
			rVal = (long) mins * MILLIS_IN_MINUTE;
		}
		catch (Exception e)
		{
			// keep the default when the attribute is missing or not a number
		}
		
		return rVal;
	} // getTimeToCacheInMillis

	@Override
	public NavModule getModuleByName(String name)
	{
		return (nameToModule == null) ? null : nameToModule.get(name);
	}

	/**
	 * Uses name and parent only, a subset of what equals compares, so equal modules still hash
	 * equally; the parent's hash includes its own parent, so hashing walks up to the root.
	 */
	@Override
    public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((parent != null) ? parent.hashCode() : 0);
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
		NavModuleImpl other = (NavModuleImpl) obj;
		if (name == null)
		{
			if (other.name != null)
				return false;
		}
		else if (!name.equals(other.name))
			return false;
		// Parents are compared with equals, which in turn compares their parents, up to the root.
		if (parent == null)
		{
			if (other.parent != null)
				return false;
		}
		else if (!parent.equals(other.parent))
			return false;
		if (attributes == null)
		{
			if (other.attributes != null)
				return false;
		}
		else if (!attributes.equals(other.attributes))
			return false;
		return true;
	}

	@Override
	public String getAltDisplayName()
    {
		String rVal = attributes.getAltlabel();
		// Falls back to the display name when no altLabel was supplied.
		if (rVal == null)
		{
			rVal = getDisplayName();
		}
		
	    return rVal;
    }

	@Override
    public void transform() throws InvalidEntityException
    {
	    if (attributes == null)
	    {
	    	throw new InvalidEntityException("null attributes");
	    }
	    
	    if (children != null)
	    {
		    // Only FOLDER nodes may carry a children list; an empty list still counts as having
		    // children.
		    if (getNavigationType() != NavType.FOLDER)
		    {
		    	throw new InvalidEntityException("parent nav type is not folder");
		    }
		    	    	
	    	nameToModule = new HashMap<String, NavModule>();
	    	
	    	// A duplicate child name keeps the last child in the map; the parent link set here is
	    	// what getParent, equals and hashCode rely on.
	    	for (NavModuleImpl m : children)
	    	{
	    		m.parent = this;
	    		nameToModule.put(m.getName(), m);
	    	}
	    	
	    	typeToModules = new HashMap<NavModule.NavType, List<NavModuleImpl>>();
	    	for (NavModuleImpl m : children)
	    	{
	    		// Groups children by type, keeping list order; for example children [A: HEADLINES,
	    		// B: FOLDER, C: HEADLINES] give HEADLINES to [A, C] and FOLDER to [B].
	    		List<NavModuleImpl> moduleList = typeToModules.get(m.getNavigationType());
	    		if (moduleList == null)
	    		{
	    			moduleList = new ArrayList<NavModuleImpl>();
	    			typeToModules.put(m.getNavigationType(), moduleList);
	    		}
	    		moduleList.add(m);
	    	}
	    } // if children exist
    } // transform

	@Override
    public List<? extends NavModule> getModulesByType(NavType type)
    {
	    // Returns null both before transform and when no child has the requested type.
	    return (typeToModules == null) ? null : typeToModules.get(type);
    }

}
