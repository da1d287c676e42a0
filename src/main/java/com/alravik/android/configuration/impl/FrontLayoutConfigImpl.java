/*
 * Holds one front layout. Jackson fills the name and the list of grouping names, and postProcess
 * turns those names into grouping objects. The copy constructor clones the resolved list and swaps
 * in replacement groupings by index. generateSubsectionList derives front modules from the
 * resolved groupings. Both of these see an empty list until postProcess has run.
 */
package com.alravik.android.configuration.impl;

import android.util.SparseArray;

import com.alravik.android.configuration.entities.FrontLayoutConfig;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A layout names its groupings; postProcess resolves the names against the configured groupings
 * (unknown names are dropped). A copy can replace the grouping at given positions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FrontLayoutConfigImpl implements FrontLayoutConfig {

    private static final long serialVersionUID = 2367712408872245730L;
    private String name = "";
    private List<String> groupingNames = new ArrayList<>();
    private List<FrontGroupingConfigImpl> groupings = new ArrayList<>();

    public FrontLayoutConfigImpl() {
    }

    public FrontLayoutConfigImpl(FrontLayoutConfigImpl layout, SparseArray<FrontGroupingConfigImpl> substitutions) {
        name = layout.name;
        // The name list is shared with the source layout rather than copied. Only the resolved
        // grouping list is a new copy, so substitutions leave the source's groupings untouched.
        groupingNames = layout.groupingNames;
        groupings = new ArrayList<>(layout.groupings);
        // Keys outside the list are skipped; for example, with three groupings, substitutions at 1
        // and 5 replace only index 1. A null SparseArray leaves the copy as it is.
        for (int x = 0; substitutions != null && x < substitutions.size(); x++) {
            int index = substitutions.keyAt(x);
            if (index >= 0 && index < groupings.size()) {
                groupings.set(index, substitutions.valueAt(x));
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("groupings")
    public void setGroupingNames(List<String> groupingNames) {
        this.groupingNames = groupingNames;
    }

    @Override
    public List<FrontGroupingConfigImpl> getGroupingConfigs() {
        return groupings;
    }

    public void postProcess(HashMap<String, FrontGroupingConfigImpl> configuredGroupings) {
        // Rebuilding from an empty list means a second call replaces the result of the first
        // rather than appending to it. A name listed twice adds its grouping twice.
        groupings = new ArrayList<>();
        for (String groupingName : groupingNames) {
            FrontGroupingConfigImpl grouping = configuredGroupings.get(groupingName);
            if (grouping != null) {
                groupings.add(grouping);
            }
        }
    }

    /** The section groupings of this layout as front modules in layout order, or null if none. */
    public List<FrontModuleConfigImpl> generateSubsectionList() {
        List<FrontModuleConfigImpl> sections = new ArrayList<>();
        for (int x = 0; x < groupings.size(); x++) {
            FrontElementType type = groupings.get(x).getType();
            if (type.isSectionType()) {
                sections.add(new FrontModuleConfigImpl(type, 0, x));
            }
        }
        return sections.isEmpty() ? null : sections;
    }
}
