/*
 * Describes a grouping: for each column count set by the setters (2 or 3), a list of modules
 * parsed from comma-separated short codes and a layout name. Each list and name has an optional
 * ad-free variant that falls back to the regular one when absent. setName resolves the grouping's
 * type. The copying constructor keeps a substitution's name, type and layout names and swaps in
 * other module lists.
 */
package com.alravik.android.configuration.impl;

import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.configuration.entities.FrontGroupingConfig;
import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;

/**
 * A grouping configuration: module patterns and layout names per column count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FrontGroupingConfigImpl implements FrontGroupingConfig, Transformable {

	private static final long serialVersionUID = 7858636584064168825L;

	private String name = "";

	public String getName() {
		return name;
	}

	/**
	 * A name that matches no canonical name gives STANDARD rather than UNKNOWN.
	 */
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
		this.type = FrontElementType.fromString(name);
		if (this.type == FrontElementType.UNKNOWN) {
			this.type = FrontElementType.STANDARD;
		}
	}

	private FrontElementType type = FrontElementType.STANDARD;

	public FrontElementType getType() {
		return type;
	}

	public String getDisplayName() {
		return type != null ? type.getDisplayName() : null;
	}

	/**
	 * Counts content modules in the pattern parsed last, since parsePattern resets it: "s,ad,h"
	 * gives 2.
	 */
	private int itemCount;

	public int getItemCount() {
		return itemCount;
	}

	private SparseArray<String> layoutNames = new SparseArray<String>(2);

	public String getLayoutName(int columnCount) {
		return layoutNames.get(columnCount);
	}

	private SparseArray<String> adFreeLayoutNames = new SparseArray<String>(2);

	/**
	 * Returns the regular layout name for a column count with no ad-free name; both can be null.
	 */
	public String getAdFreeLayoutName(int columnCount) {
		if (adFreeLayoutNames.get(columnCount) == null) {
			return layoutNames.get(columnCount);
		} else {
			return adFreeLayoutNames.get(columnCount);
		}
	}

	private SparseArray<List<FrontModuleConfigImpl>> modules = new SparseArray<List<FrontModuleConfigImpl>>(2);

	private SparseArray<List<FrontModuleConfigImpl>> adFreeModules = new SparseArray<List<FrontModuleConfigImpl>>(2);

	public FrontGroupingConfigImpl() {
	}

	/**
	 * Layout-name arrays are shared by reference with the substitution; a null module array keeps
	 * the fresh empty one.
	 */
	public FrontGroupingConfigImpl(FrontGroupingConfigImpl substitution,
			SparseArray<List<FrontModuleConfigImpl>> modules, SparseArray<List<FrontModuleConfigImpl>> adFreeModules) {
		name = substitution.name;
		type = substitution.type;
		layoutNames = substitution.layoutNames;
		adFreeLayoutNames = substitution.adFreeLayoutNames;
		if (modules != null) {
			this.modules = modules;
		}
		if (adFreeModules != null) {
			this.adFreeModules = adFreeModules;
		}
	}

	@JsonProperty("twoColumnPattern")
	public void setTwoColumnPattern(String pattern) {
		modules.put(2, parsePattern(pattern));
	}

	@JsonProperty("twoColumnAdFreePattern")
	public void setTwoColumnAdFreePattern(String pattern) {
		adFreeModules.put(2, parsePattern(pattern));
	}

	@JsonProperty("threeColumnPattern")
	public void setThreeColumnPattern(String pattern) {
		modules.put(3, parsePattern(pattern));
	}

	@JsonProperty("threeColumnAdFreePattern")
	public void setThreeColumnAdFreePattern(String pattern) {
		adFreeModules.put(3, parsePattern(pattern));
	}

	/**
	 * Lowercases before lookup, so codes match in any case, but spaces are not trimmed: "S,Ad, h"
	 * yields STANDARD and AD, and itemCount 1. A null pattern throws NullPointerException.
	 */
	public List<FrontModuleConfigImpl> parsePattern(String pattern) {
		pattern = pattern.toLowerCase();
		String[] components = pattern.split(",");
		List<FrontModuleConfigImpl> modules = new ArrayList<FrontModuleConfigImpl>(components.length);
		itemCount = 0;
		for (String component : components) {
			FrontElementType type = FrontElementType.fromShortString(component);
			if (type != FrontElementType.UNKNOWN) {
				modules.add(new FrontModuleConfigImpl(type));
				if (type.isContentModule()) {
					itemCount++;
				}
			}
		}
		return modules;
	}

	@JsonProperty("twoColumnLayout")
	public void setTwoColumnLayoutName(String layoutName) {
		layoutNames.put(2, layoutName);
	}

	@JsonProperty("twoColumnAdFreeLayout")
	public void setTwoColumnAdFreeLayoutName(String layoutName) {
		adFreeLayoutNames.put(2, layoutName);
	}

	@JsonProperty("threeColumnLayout")
	public void setThreeColumnLayoutName(String layoutName) {
		layoutNames.put(3, layoutName);
	}

	@JsonProperty("threeColumnAdFreeLayout")
	public void setThreeColumnAdFreeLayoutName(String layoutName) {
		adFreeLayoutNames.put(3, layoutName);
	}

	/**
	 * Gives null for a column count whose pattern was never set.
	 */
	@Override
	public List<? extends FrontModuleConfig> getModuleConfigs(int columnCount) {
		return modules.get(columnCount);
	}

	@Override
	public List<? extends FrontModuleConfig> getAdFreeModuleConfigs(int columnCount) {
		if (adFreeModules.get(columnCount) == null) {
			return modules.get(columnCount);
		} else {
			return adFreeModules.get(columnCount);
		}
	}

	/**
	 * Performs no work and never throws.
	 */
	@Override
	public void transform() throws InvalidEntityException {

	}

}
