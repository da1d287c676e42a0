/*
 * Wraps the list of gravity asset entries that Jackson reads from the "high_impact" JSON key and
 * exposes it through the GravityConfigurations interface. Jackson fills the field through the
 * annotated setter, and transform is then called to reject a payload that lacked the key. The list
 * elements are not checked here; each GravityConfigurationImpl carries its own transform.
 */
package com.alravik.android.ads.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.ads.entities.GravityConfiguration;
import com.alravik.android.ads.entities.GravityConfigurations;
import com.alravik.android.content.Transformer;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;
import java.util.Map;

/**
 * Unknown keys are skipped, so a payload with other fields still parses and only "high_impact" is
 * kept.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GravityConfigurationsImpl implements GravityConfigurations,Transformer<Map<String, Object>, GravityConfigurationsImpl> {


    private static final long serialVersionUID = -2285178911312544898L;
    public static String LOG_TAG = GravityConfigurationsImpl.class.getSimpleName();

    private List<GravityConfigurationImpl> gravityConfigurations;



    @Override
    public List<? extends GravityConfiguration> getGravityConfigurations() {
        return gravityConfigurations;
    }

    /**
     * @param serializeGravityConfigurationImpl the gravityConfigurations to set
     * @GravityMacro $high_impact
     * @GravityMacroName gravityConfigurations
     * @GravityonVarName gravityConfigurations
     * @GravityMacroType List<GravityConfigurationImpl>
     */
    @JsonProperty("high_impact")
    public void setGravityConfigurations(List<GravityConfigurationImpl> serializeGravityConfigurationImpl) {
        this.gravityConfigurations = serializeGravityConfigurationImpl;
    }



    @Override
    public GravityConfigurationsImpl transform(Map<String,Object> data) throws InvalidEntityException {

        // Only a null list fails, as when "high_impact" was absent from the JSON; an empty list is
        // accepted and returned as is.
        if (gravityConfigurations == null ) {
            throw new InvalidEntityException();
        }
        return this;
    }
}
