/*
 * Holds the top-level list of navigation modules read from JSON under Entities or entities.
 * transform must run before getModuleByType: it requires a non-empty list, builds the name and
 * type maps from the top-level modules, and rejects the tree unless some module at any depth has
 * the HEADLINES type. getModuleByName does not use the name map and searches the list directly.
 * Unknown JSON properties are ignored.
 */
package com.alravik.android.content.impl.nav;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.NavModule;
import com.alravik.android.content.entities.Navigation;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown=true)
public class NavigationImpl implements Navigation, Transformable
{
    private static final long serialVersionUID = 6338086846153020674L;
    
    private List<NavModuleImpl> modules;
    
    private Map<String, NavModule> nameToModule; // derived from modules
    private Map<NavModule.NavType, NavModule> typeToModule; // derived from modules

	@JsonProperty("Entities")
	public void setModules(List<NavModuleImpl> modules)
    {
    	this.modules = modules;
    } // setModules
	
	@JsonProperty("entities")
	public void setModules2(List<NavModuleImpl> modules)
    {
		setModules(modules);
    } // setModules2

	@Override
	public NavModule getModuleByName(String name)
	{
		// searches top-level modules and their direct children, first match wins
		for (NavModule m : modules)
		{
			if (m.getName().equals(name))
			{
				return m;
			}
			else if (m.getChildren() != null)
			{
				for (NavModule c : m.getChildren())
				{
					if (c.getName().equals(name))
					{
						return c;
					}
				}
			}
		}
		
		return null;
	} // getModuleByName
	
	@Override
	public NavModule getModuleByType(NavModule.NavType type)
	{
		return typeToModule.get(type);
	} // getModuleByType

	@Override
    public List<? extends NavModule> getAllModules()
    {
	    return modules;
    }
	
	/**
	 * Depends on the modules list, whose element hashes come from each module's name and parent
	 * chain.
	 */
	@Override
    public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((modules == null) ? 0 : modules.hashCode());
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
		NavigationImpl other = (NavigationImpl) obj;
		if (modules == null)
		{
			if (other.modules != null)
				return false;
		}
		else if (!modules.equals(other.modules))
			return false;
		return true;
	}

	@Override
    public void transform() throws InvalidEntityException
    {
	    if ((modules == null) || (modules.size() == 0))
	    {
	    	throw new InvalidEntityException("list of modules is null");
	    }
	    
	    nameToModule = new HashMap<String, NavModule>();
	    typeToModule = new HashMap<NavModule.NavType, NavModule>();
	    for (NavModuleImpl m : modules)
	    {
	    	nameToModule.put(m.getName(), m);
	    	// Only one module per type is kept, so when several top-level modules share a type
	    	// getModuleByType returns the last one in the list.
	    	typeToModule.put(m.getNavigationType(), m);
	    }
	    // Runs after the maps are built, so a tree rejected here still has its maps filled.
	    if (!hasHeadlines(modules))
	    {
	    	throw new InvalidEntityException("no headlines module in the hierarchy");
	    }
    } // transform

	/**
	 * Depth-first search through children at any depth; returns at the first HEADLINES node and
	 * treats a null list as containing none.
	 */
	private static boolean hasHeadlines(List<? extends NavModule> list)
	{
		if (list != null)
		{
			for (NavModule m : list)
			{
				if ((m.getNavigationType() == NavModule.NavType.HEADLINES) || hasHeadlines(m.getChildren()))
				{
					return true;
				}
			}
		}
		return false;
	}
	
}
