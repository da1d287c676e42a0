/*
 * Holds one front's configuration, filled by Jackson from JSON through the annotated setters, with
 * unknown properties ignored. setModuleConfigs transforms each module and drops any that fail. It
 * moves duplicate positions upward, then splits the modules into sections, a personalized-module
 * count and a caught-up flag. mergeDefault folds a default config's layouts, layout name, content
 * length, modules and sections into this one. postProcess resolves layouts and substitution names
 * against a grouping map. getLayoutConfig builds layouts from the default's only on first use and
 * uses the resolved substitutions, so it belongs after mergeDefault and postProcess.
 */
package com.alravik.android.configuration.impl;

import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.configuration.entities.FrontConfig;
import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A front configuration: its modules, sections, layouts and grouping substitutions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FrontConfigImpl implements FrontConfig, Transformable {

	private static final long serialVersionUID = 5228362219918208813L;

	
	public FrontConfigImpl() {}
	
	
	private String name = "";
	
	public String getName() {
		return name;
	}
	
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Zero counts as unset: mergeDefault then copies the default config's value.
	 */
	private int contentLength;

	public int getContentLength() {
		return contentLength;
	}
	
	/**
	 * Stored and exposed only; nothing in this class reads it.
	 */
	private boolean usesDefault = true;

	@JsonProperty("usesDefault")
	public void setUsesDefault(boolean usesDefault) {
		this.usesDefault  = usesDefault;
	}
	
	@JsonProperty("usesDefault")
	public boolean isUsesDefault() {
		return usesDefault;
	}
	
	@JsonProperty("contentLength")
	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}
	
	private List<String> dayGalleryTags;
	
	public List<String> getDayGalleryTags() {
		return dayGalleryTags;
	}
	
	@JsonProperty("dayGalleryTags")
	public void setDayGalleryTags(List<String> dayGalleryTags) {
		this.dayGalleryTags = dayGalleryTags;
	}
	
	private boolean tallStackedHeroFirstElementEnabled = false;
	
	@JsonProperty("tallStackedHeroFirstElementEnabled")
	public void setTallStackedHeroFirstElementEnabled(boolean tallStackedHeroFirstElementEnabled) {
		this.tallStackedHeroFirstElementEnabled = tallStackedHeroFirstElementEnabled;
	}
	
	private int tallStackedHeroFirstElementCards = 1;
	@JsonProperty("tallStackedHeroFirstElementCards")
	public void setTallStackedHeroFirstElementCards(int tallStackedHeroElementCards) {
		this.tallStackedHeroFirstElementCards = tallStackedHeroElementCards;
	}
	
	private boolean tallStackedHeroHeroSpikesEnabled = false;
	
	@JsonProperty("tallStackedHeroHeroSpikesEnabled")
	public void setTallStackedHeroHeroSpikesEnabled(boolean tallStackedHeroHeroSpikesEnabled) {
		this.tallStackedHeroHeroSpikesEnabled = tallStackedHeroHeroSpikesEnabled;
	}
	
	private int dayGalleryDays = 5;
	
	public int getDayGalleryDays() {
		return dayGalleryDays;
	}
	
	@JsonProperty("dayGalleryDays")
	public void setDayGalleryDays(int dayGalleryDays) {
		this.dayGalleryDays = dayGalleryDays;
	}
	
	private String scoresLeague;
	
	public String getScoresLeague() {
		return scoresLeague;
	}
	
	@JsonProperty("scoresLeague")
	public void setScoresLeague(String scoresLeague) {
		this.scoresLeague = scoresLeague;
	}
	
	private boolean feedLayoutEnabled = true;
	
	public boolean isFeedLayoutEnabled() {
		return feedLayoutEnabled;
	}
	
	/**
	 * JSON carries the inverted flag, so "feedLayoutDisabled": true turns the layout off, and an
	 * absent key leaves it enabled.
	 */
	@JsonProperty("feedLayoutDisabled")
	public void setFeedLayoutEnabled(boolean feedLayoutDisabled) {
		feedLayoutEnabled = !feedLayoutDisabled;
	}
	
	private boolean packagedContentEnabled = true;

	public boolean isPackagedContentEnabled() {
		return packagedContentEnabled;
	}
	
	/**
	 * Inverted like the feed layout flag: the JSON key says disabled, the field says enabled.
	 */
	@JsonProperty("packagedContentDisabled")
	public void setPackagedContentDisabled(boolean packagedContentDisabled) {
		this.packagedContentEnabled = !packagedContentDisabled;
	}	
	
	/**
	 * Replaced wholesale by setModuleConfigs; mergeDefault appends clones of the default's modules
	 * to whatever list is here.
	 */
	private List<FrontModuleConfigImpl> modules = new ArrayList<FrontModuleConfigImpl>();

	public List<? extends FrontModuleConfig> getModuleConfigs() {
		return modules;
	}
	
	/**
	 * Stays null until a section-type module is set, or until mergeDefault or postProcess supplies
	 * a list, so getSections can return null.
	 */
	private List<FrontModuleConfigImpl> sections;
	
	public List<? extends FrontModuleConfig> getSections() {
		return sections;
	}
	
	private List<String> oembedIds = new ArrayList<String>();
	
	public List<String> getOembedIds() {
		return oembedIds;
	}
	
	/**
	 * Incremented once per PERSONALIZE module that survives transform in setModuleConfigs.
	 */
	private int personalizedModuleCount = 0;
	
	public int getPersonalizedModuleCount() {
		return personalizedModuleCount;
	}
	
	/**
	 * Becomes true when setModuleConfigs sees a SECTION_CAUGHT_UP module.
	 */
	private boolean isCaughtUpConfigured = false;
	public boolean getIsCaughtUpConfigured() {
		return isCaughtUpConfigured;
	}
	
	
	public boolean isTallStackedHeroFirstElementEnabled() {
		return tallStackedHeroFirstElementEnabled;
	}


	public int getTallStackedHeroFirstElementCards() {
		return tallStackedHeroFirstElementCards;
	}


	public boolean isTallStackedHeroHeroSpikesEnabled() {
		return tallStackedHeroHeroSpikesEnabled;
	}

	@JsonProperty("oembedIds")
	public void setOembedIds(List<String> oembedIds) {
		this.oembedIds = oembedIds;
	}
	
	@JsonProperty("moduleConfigs")
	public void setModuleConfigs(List<FrontModuleConfigImpl> modules) {
    	this.modules = modules;
    	
    	if (modules != null) {
	    	// Positions already taken in this pass; each module is pushed up until its position is
	    	// free, e.g. positions 3, 3, 4 become 3, 4, 5.
	    	List<Integer> positions = new ArrayList<Integer>();
	    	Iterator<FrontModuleConfigImpl> iterator = modules.iterator();
	    	while (iterator.hasNext()) {
	    		FrontModuleConfigImpl module = iterator.next();
	    		try {
	    			// A module whose transform throws InvalidEntityException is removed through
	    			// the iterator, so the passed list must support removal, and it takes no
	    			// position.
	    			module.transform();
	    		} catch (InvalidEntityException e) {
	    			iterator.remove();
	    			continue;
	    		}
	    		while (positions.contains(module.getPosition())) {
	    			module.setPosition(module.getPosition() + 1);
	    		}
	    		positions.add(module.getPosition());
	    		// isSectionType excludes SECTION_CAUGHT_UP, so caught-up modules reach the third
	    		// branch rather than joining sections.
	    		if (module.getType().isSectionType()) {
	    			if (sections == null) {
	    				sections = new ArrayList<FrontModuleConfigImpl>();
	    			}
	    			sections.add(module);
	    		} else if (module.getType() == FrontElementType.PERSONALIZE) {
	    			personalizedModuleCount++;
	    		}else if (module.getType() == FrontElementType.SECTION_CAUGHT_UP) {
	    			isCaughtUpConfigured = true;
	    		}	    		
	    	}
    	}
	}
	
	/**
	 * Keyed by layout name; setLayoutConfigs fills it directly, otherwise getLayoutConfig builds
	 * it from defaultLayouts.
	 */
	private Map<String, FrontLayoutConfigImpl> layouts;
	
	private Map<String, FrontLayoutConfigImpl> defaultLayouts;
	
	private String defaultLayoutName;
	
	/**
	 * Maps a layout index to a grouping name; postProcess resolves the names into substitutions.
	 */
	private SparseArray<String> substitutionNames;
	
	private SparseArray<FrontGroupingConfigImpl> substitutions;
	
	public FrontLayoutConfigImpl getLayoutConfig(String name) {

		// A FrontLayoutConfigImpl can reference a FrontGroupingConfigImpl that belongs to the imcompleted (default)
		// FrontConfigImpl. We have to wait until getLayoutConfig is called to build the list of layouts.
		// Once built, a list of substitutions is made for the FrontLayoutConfigImpl.

		if (layouts == null && defaultLayouts != null) {
			layouts = new HashMap<String, FrontLayoutConfigImpl>();
			for (String defaultLayoutName : defaultLayouts.keySet()) {
				FrontLayoutConfigImpl defaultLayout = defaultLayouts.get(defaultLayoutName);
				// Each default layout is wrapped with this config's own substitutions as they
				// stand now; the built map is cached, so later changes to substitutions do not
				// reach it.
				FrontLayoutConfigImpl layout = new FrontLayoutConfigImpl(defaultLayout, substitutions);
				layouts.put(defaultLayoutName, layout);
			}
		}

		if (layouts == null) {
			return null;
		} else {
			FrontLayoutConfigImpl layout = layouts.get(name);
			// An unknown name falls back to the default layout name, which itself may be missing,
			// giving null.
			if (layout == null) {
				return layouts.get(defaultLayoutName);
			}
			return layout;
		}
	}
	
	

	@JsonProperty("defaultLayout")
	public void setDefaultLayout(String layoutName) {
		this.defaultLayoutName = layoutName;
	}
	
    /**
     * A later layout with the same name replaces an earlier one; once this map is set,
     * getLayoutConfig never builds from the default layouts.
     */
    @JsonProperty("layouts")
    public void setLayoutConfigs(List<FrontLayoutConfigImpl> layouts) {
    	this.layouts = new HashMap<String, FrontLayoutConfigImpl>();
    	for (FrontLayoutConfigImpl layout : layouts) {
    		this.layouts.put(layout.getName(), layout);
    	}
    }
    
    /**
     * Keys must parse as integers: {"2":"a","x":"b"} keeps only index 2. Repeated calls add to the
     * same array, and a repeated index takes the newer name.
     */
    @JsonProperty("substitutions")
    public void setGroupingSubstitutions(Map<String, String> substitutionNames) {
        
    	if (this.substitutionNames == null) {
            this.substitutionNames = new SparseArray<String>();
        }
        
        for (String index : substitutionNames.keySet()) {
            try {
                int layoutIndex = Integer.parseInt(index);
                this.substitutionNames.put(layoutIndex, substitutionNames.get(index));
            } catch (NumberFormatException ex) {
                // bad index value, ignore
            }
        }
    }
    
    /**
     * True when any module already in the list, including clones merged earlier, holds the same
     * position.
     */
    private boolean isModulePositionConflicting(FrontModuleConfigImpl module) {
    	Set<Integer> existingPositions = new HashSet<Integer>();
    	for (FrontModuleConfigImpl existingModule : this.modules) {
    		existingPositions.add(existingModule.getPosition());
    	}
    	if (existingPositions.contains(module.getPosition())) {
    		return true;
    	}
    	return false;
    }
    
	public void mergeDefault(FrontConfigImpl defaultFrontConfig) {
				
		// We use the default's configured FrontLayoutConfigImpl if 
		// this FrontConfigImpl does not have any
		
		defaultLayouts = defaultFrontConfig.layouts;
		
    	if (defaultLayoutName == null) {
    		defaultLayoutName = defaultFrontConfig.defaultLayoutName;
    	}
    	
    	if (contentLength == 0) {
    		contentLength = defaultFrontConfig.contentLength;
    	}
    	
		// Default modules are appended as clones and bumped past taken positions: with own
		// positions 0 and 1, a default module at 0 lands at 2.
		for (FrontModuleConfigImpl defaultModule : defaultFrontConfig.modules) {
			FrontModuleConfigImpl module = defaultModule.clone();
			while (isModulePositionConflicting(module)) {
				module.setPosition(module.getPosition() + 1);
			}
			modules.add(module);
		}
		
		if (defaultFrontConfig.sections != null) {
			if (sections == null) {
				// With no sections of its own, this config takes the default's list object itself,
				// so later insertions here also change the default's list.
				sections = defaultFrontConfig.sections;
			} else {
		    	for (FrontModuleConfigImpl defaultModule : defaultFrontConfig.sections) {
		    		// A default section is skipped when a section of the same type is already
		    		// present.
		    		boolean addIt = true;
		    		for (FrontModuleConfigImpl section : sections) {
		    			if (section.getType() == defaultModule.getType()) {
		    				addIt = false;
		    				break;
		    			}
		    		}
		    		if (addIt) {
		    			// Inserts before the first section with a greater position, else appends:
		    			// with positions 1 and 5, a default at 3 goes to index 1.
		    			int index = sections.size();
		    			for (int x = 0; x < sections.size(); x++) {
		    				FrontModuleConfigImpl section = sections.get(x);
		    				if (defaultModule.getPosition() < section.getPosition()) {
		    					index = x;
		    					break;
		    				}
		    			}
		    			sections.add(index, defaultModule);
		    		}
		    	}
			}
		}
		
	}
	
	public void postProcess(HashMap<String, FrontGroupingConfigImpl> groupings) {
		
		// Each layout resolves its groupings first; with no sections set, the first layout in
		// HashMap iteration order supplies them, and that order is not defined.
		if (layouts != null && layouts.size() > 0) {
			for (FrontLayoutConfigImpl layout : layouts.values()) {
	    		layout.postProcess(groupings);
	    	}
	    	if (sections == null) {
	    		Iterator<FrontLayoutConfigImpl> it = layouts.values().iterator();
	    		if (it.hasNext()) {
	    			FrontLayoutConfigImpl layout = it.next();
	    			List<FrontModuleConfigImpl> subsections = layout.generateSubsectionList();
	    			if (subsections != null) {
	    				sections = subsections;
	    			}
	    		}
	    	}
		}
		
		if (substitutionNames != null) {
			substitutions = new SparseArray<FrontGroupingConfigImpl>(substitutionNames.size());
            // Names that are not keys of groupings are skipped, so substitutions can hold fewer
            // entries than substitutionNames.
            for (int x = 0; x < substitutionNames.size(); x++) {
                int layoutIndex = substitutionNames.keyAt(x);
                String substitutionKey = substitutionNames.get(layoutIndex);
                FrontGroupingConfigImpl substitution = groupings.get(substitutionKey);
                if (substitution != null) {
                    substitutions.put(layoutIndex, substitution);
                }
            }
        }

	}

    /**
     * Performs no work and never throws.
     */
    @Override
	public void transform() throws InvalidEntityException {
		
	}
	
}
