package com.alravik.android.configuration.impl;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.configuration.entities.FrontConfig;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class FrontModulesConfigsImpl.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FrontModulesConfigsImpl implements Transformable, Serializable {

    /**
     * Map of front configs by name that falls back to a default config.
     */
    @SuppressWarnings("serial")
    private static class FrontConfigMap extends HashMap<String, FrontConfig> {

        /**
         * Null until setDefault is called. Until then get() returns null for missing names, as a
         * plain HashMap would.
         */
        private FrontConfigImpl defaultConfig;

        /**
         * Put the default in
         * 
         * @param defaultConfig
         *            the default config
         */
        public void setDefault(FrontConfigImpl defaultConfig) {
            this.defaultConfig = defaultConfig;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.util.HashMap#get(java.lang.Object)
         */
        @Override
        public FrontConfig get(Object key) {
            // Only get() falls back. containsKey, entrySet and similar methods still see just the
            // names that were put.
            FrontConfig value = super.get(key);
            return value == null ? defaultConfig : value;

        }

        /**
         * Process config list
         * 
         * @param configs
         *            the configs to merge, transform and add
         */
        public void addAll(List<FrontConfigImpl> configs) {
            for (FrontConfigImpl config : configs) {
                try {
                    // The merge runs before transform() so merged values are validated too. This
                    // requires setDefault to have been called before addAll, as it is in
                    // transform().
                    if (defaultConfig != null && config.isUsesDefault()) {
                        config.mergeDefault(defaultConfig);
                    }
                    config.transform();
                    // A later config with the same name replaces an earlier one.
                    this.put(config.getName(), config);

                } catch (InvalidEntityException e) {
                    // if any of the config objects are invalid - they will not
                    // be part of the output
                    Log.d("FrontModulesConfigsImpl", "invalid front config for " + config.getName());
                }
            }
        }
    }

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 379576293790214285L;

    /**
     * The default single column config.
     */
    private FrontConfigImpl singleColumnDefaultConfig;
    /**
     * the default multi column config.
     */
    private FrontConfigImpl multiColumnDefaultConfig;

    /**
     * The single column configs.
     */
    private List<FrontConfigImpl> singleColumnConfigList = new ArrayList<FrontConfigImpl>();

    /**
     * The multi column configs.
     */
    private List<FrontConfigImpl> multiColumnConfigList = new ArrayList<FrontConfigImpl>();

    /**
     * The adaptive configs.
     */
    private List<FrontConfigImpl> adaptiveConfigList = new ArrayList<FrontConfigImpl>();

    /**
     * The single column configs map.
     */
    private FrontConfigMap singleColumnConfigMap = new FrontConfigMap();

    /**
     * The multi column configs map.
     */
    private FrontConfigMap multiColumnConfigMap = new FrontConfigMap();

    /**
     * The adaptive configs map.
     */
    private FrontConfigMap adaptiveConfigMap = new FrontConfigMap();

    /**
     * The Map from name to grouping config.
     */
    private HashMap<String, FrontGroupingConfigImpl> groupingMap = new HashMap<String, FrontGroupingConfigImpl>();

    /**
     * Sets the default single column config.
     * 
     * @param singleColumnConfig
     *            the new single column config
     */
    @JsonProperty("singleColumnDefault")
    public void setSingleColumnConfigDefault(FrontConfigImpl singleColumnConfig) {
        this.singleColumnDefaultConfig = singleColumnConfig;
    }

    /**
     * Sets the default multi column config.
     * 
     * @param multiColumnConfig
     *            the new multi column config
     */
    @JsonProperty("multiColumnDefault")
    public void setMultiColumnConfigDefault(FrontConfigImpl multiColumnConfig) {
        this.multiColumnDefaultConfig = multiColumnConfig;
    }

    /**
     * Sets the single column config.
     * 
     * @param singleColumnConfig
     *            the new single column config
     */
    @JsonProperty("singleColumn")
    public void setSingleColumnConfig(List<FrontConfigImpl> singleColumnConfig) {
        this.singleColumnConfigList = singleColumnConfig;
    }

    /**
     * Sets the multi column config.
     * 
     * @param multiColumnConfig
     *            the new multi column config
     */
    @JsonProperty("multiColumn")
    public void setMultiColumnConfig(List<FrontConfigImpl> multiColumnConfig) {
        this.multiColumnConfigList = multiColumnConfig;
    }

    /**
     * Sets the adaptive config.
     * 
     * @param adaptiveConfig
     *            the new adaptive config
     */
    @JsonProperty("adaptive")
    public void setAdaptiveConfig(List<FrontConfigImpl> adaptiveConfig) {
        this.adaptiveConfigList = adaptiveConfig;
    }

    /**
     * Sets the grouping configurations by transforming and adding to the
     * grouping Map.
     * 
     * @param groupingConfigurations
     *            the new grouping configurations
     */
    @JsonProperty("groupingConfigurations")
    public void setGroupingConfigurations(List<FrontGroupingConfigImpl> groupingConfigurations) {
        // A null list throws. Invalid groupings are dropped silently, and a duplicate name keeps
        // the last entry. groupingMap must be filled before transform() runs, because postProcess
        // reads it.
        for (FrontGroupingConfigImpl groupingConfig : groupingConfigurations) {
            try {
                groupingConfig.transform();
                groupingMap.put(groupingConfig.getName(), groupingConfig);
            } catch (InvalidEntityException e) {
                // if any of the grouping config objects are invalid - they will
                // not be part of the output
            }
        }
    }

    /**
     * Gets the single col or multi col config map.
     * 
     * @param numberOfColumns
     *            the number of columns
     * @return the front config map
     */
    public Map<String, FrontConfig> getFrontConfigsByColumnCount(int numberOfColumns) {
        // Any count above 1 selects the multi-column map. Zero or negative counts fall back to
        // single column.
        return (numberOfColumns > 1) ? multiColumnConfigMap : singleColumnConfigMap;
    }

    /**
     * Gets either the single col or multi col config map
     * 
     * @param isTablet
     *            whether the multi column map is wanted
     * @return the front config map
     */
    public Map<String, FrontConfig> getFrontConfigsByScreen(boolean isTablet) {
        return (isTablet ? multiColumnConfigMap : singleColumnConfigMap);
    }

    /**
     * Gets the front configs adaptively.
     * 
     * @return the front configs adaptive
     */
    public Map<String, FrontConfig> getFrontConfigsAdaptive() {
        return adaptiveConfigMap;
    }

    /**
     * Unlike bad list entries, an invalid default config propagates InvalidEntityException and
     * aborts the whole transform.
     */
    @Override
    public void transform() throws InvalidEntityException {
        // transform and save default configs (if any)
        if (singleColumnDefaultConfig != null) {
            // Defaults are transformed and registered before the lists are added, so addAll can
            // merge them into configs that use the default.
            singleColumnDefaultConfig.transform();
            singleColumnDefaultConfig.postProcess(groupingMap);
            singleColumnConfigMap.setDefault(singleColumnDefaultConfig);
        }
        if (multiColumnDefaultConfig != null) {
            multiColumnDefaultConfig.transform();
            multiColumnDefaultConfig.postProcess(groupingMap);
            multiColumnConfigMap.setDefault(multiColumnDefaultConfig);
        }

        // apply grouping to the Single columns, then transform and add
        for (FrontConfigImpl singleColumnconfig : singleColumnConfigList) {
            // Grouping is applied before addAll, so the merge and transform inside addAll see the
            // post-processed config.
            singleColumnconfig.postProcess(groupingMap);
        }
        singleColumnConfigMap.addAll(singleColumnConfigList);

        // apply grouping to the Multi columns, then transform and add
        for (FrontConfigImpl multiColumnconfig : multiColumnConfigList) {
            multiColumnconfig.postProcess(groupingMap);
        }
        multiColumnConfigMap.addAll(multiColumnConfigList);

        // apply grouping to the adaptive columns, then transform and add. but
        // discard any invalid configs.
        for (FrontConfigImpl adaptiveconfig : adaptiveConfigList) {
            // The adaptive map never gets a default, so lookups of missing names return null and
            // no default is merged.
            adaptiveconfig.postProcess(groupingMap);
        }
        adaptiveConfigMap.addAll(adaptiveConfigList);
    }
}
