package com.alravik.android.news.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.news.entities.FrontModuleConfigs;
import com.alravik.android.news.entities.FrontModulesConfigs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The module configurations of the fronts, one list for the single-column layout and one for
 * the two- and three-column layouts, each keyed by front module name. A name with no entry gets an
 * empty configuration, whose module configs are all empty, as an absent JSON key gives in
 * FrontModuleConfigsImpl. Unknown JSON fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FrontModulesConfigsImpl implements Transformable, FrontModulesConfigs, Serializable {

    private static final long serialVersionUID = -2911658137425030411L;

    /**
     * Map of front module configs by name that falls back to an empty config for a missing name.
     */
    @SuppressWarnings("serial")
    private static class FrontModuleConfigsMap extends HashMap<String, FrontModuleConfigs> {

        private final FrontModuleConfigs emptyConfig = new FrontModuleConfigsImpl();

        @Override
        public FrontModuleConfigs get(Object key) {
            FrontModuleConfigs value = super.get(key);
            return value == null ? emptyConfig : value;
        }
    }

    private List<FrontModuleConfigsImpl> singleColumnConfigList = new ArrayList<FrontModuleConfigsImpl>();
    private List<FrontModuleConfigsImpl> multiColumnConfigList = new ArrayList<FrontModuleConfigsImpl>();

    private final FrontModuleConfigsMap singleColumnConfigMap = new FrontModuleConfigsMap();
    private final FrontModuleConfigsMap multiColumnConfigMap = new FrontModuleConfigsMap();

    @JsonProperty("singleColumn")
    public void setSingleColumnConfig(List<FrontModuleConfigsImpl> singleColumnConfig) {
        this.singleColumnConfigList = singleColumnConfig;
    }

    @JsonProperty("multiColumn")
    public void setMultiColumnConfig(List<FrontModuleConfigsImpl> multiColumnConfig) {
        this.multiColumnConfigList = multiColumnConfig;
    }

    /**
     * Any count above 1 selects the multi-column map; zero or negative counts fall back to the
     * single-column one.
     */
    @Override
    public Map<String, ? extends FrontModuleConfigs> getFrontModuleConfigByColumnCount(int columnCount) {
        return (columnCount > 1) ? multiColumnConfigMap : singleColumnConfigMap;
    }

    /**
     * Fills both maps from the parsed lists; a later config with the same name replaces an earlier
     * one. An invalid config is left out of its map.
     */
    @Override
    public void transform() throws InvalidEntityException {
        addAll(singleColumnConfigList, singleColumnConfigMap);
        addAll(multiColumnConfigList, multiColumnConfigMap);
    }

    private static void addAll(List<FrontModuleConfigsImpl> configs, FrontModuleConfigsMap map) {
        if (configs != null) {
            for (FrontModuleConfigsImpl config : configs) {
                if (config != null) {
                    try {
                        config.transform();
                        map.put(config.getFrontModuleName(), config);
                    } catch (InvalidEntityException e) {
                        // an invalid config is not part of the output
                    }
                }
            }
        }
    }
}
