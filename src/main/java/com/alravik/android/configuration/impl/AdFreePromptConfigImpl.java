/*
 * Holds the ad-free prompt settings that Jackson fills from JSON through the annotated setters,
 * skipping unknown keys. The getters for the toast, modal, dialog and inline sections lazily
 * create an empty default object when that section was never set, so they do not return null.
 * getHideAdDialogConfigImpl returns null when hideAdsDialogConfig was absent. getPrice restores a
 * placeholder when the price was set to null. arePromptsEnabled checks the raw toast fields, so
 * calling the toast getters first can turn its result from false to true.
 */
package com.alravik.android.configuration.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.configuration.entities.AdFreeDialogConfig;
import com.alravik.android.configuration.entities.AdFreeModalConfig;
import com.alravik.android.configuration.entities.AdFreePromptConfig;
import com.alravik.android.configuration.entities.AdFreeToastConfig;

import java.io.Serializable;

/**
 * Extra JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdFreePromptConfigImpl implements AdFreePromptConfig, Serializable{
    private static final long serialVersionUID = 1627253014773644815L;
    private AdFreeDialogConfigImpl adFreeDialogConfig;
    private AdFreeModalConfigImpl reTargetAdFreeModalConfig;
    private AdFreeToastConfigImpl primaryAdFreeToastConfig;
    private AdFreeToastConfigImpl secondaryAdFreeToastConfig;
    private AdFreeDialogConfigImpl reTargetAdFreeDialogConfig;
    private AdFreeModalConfigImpl adFreeModalConfig;
    private AdFreeInlineConfig adFreeInlineConfig;
    private HideAdDialogConfigImpl hideAdDialogConfig;
    /**
     * Placeholder shown when no price key is given; getPrice also restores it after
     * setPrice(null).
     */
    private String price = "Price Not Configured";
    private boolean resetOnUpgrade = false;
    private boolean arePromptsEnabled = false;

    @Override
    public AdFreeModalConfig getAdFreeModalConfig(){
        if(adFreeModalConfig == null){
            adFreeModalConfig = new AdFreeModalConfigImpl();
        }
        return adFreeModalConfig;
    }

    @Override
    public AdFreeModalConfig getReTargetAdFreeModalConfig(){
        if(reTargetAdFreeModalConfig == null){
            reTargetAdFreeModalConfig = new AdFreeModalConfigImpl();
        }
        return reTargetAdFreeModalConfig;
    }

    @Override
    public AdFreeToastConfig getPrimaryAdFreeToastConfig(){
        if(primaryAdFreeToastConfig == null){
            primaryAdFreeToastConfig = new AdFreeToastConfigImpl();
        }
        return primaryAdFreeToastConfig;
    }

    @Override
    public AdFreeToastConfig getSecondaryAdFreeToastConfig(){
        if(this.secondaryAdFreeToastConfig == null){
            this.secondaryAdFreeToastConfig = new AdFreeToastConfigImpl();
        }
        return this.secondaryAdFreeToastConfig;
    }

    @Override
    public AdFreeDialogConfig getAdFreeDialogConfig(){
        if(this.adFreeDialogConfig == null){
            this.adFreeDialogConfig = new AdFreeDialogConfigImpl();
        }
        return adFreeDialogConfig;
    }

    @Override
    public AdFreeInlineConfig getAdFreeInlineConfig() {
        if (this.adFreeInlineConfig == null){
            this.adFreeInlineConfig = new  AdFreeInlineConfig();
        }
        return adFreeInlineConfig;
    }

    @Override
    public HideAdDialogConfigImpl getHideAdDialogConfigImpl(){
        // No lazy default here, unlike the sibling getters: null when the JSON had no
        // hideAdsDialogConfig.
        return this.hideAdDialogConfig;
    }

    @Override
    public String getPrice(){
        if(price == null){
            price = "Price Not Configured";
        }
        return price;
    }

    @Override
    public AdFreeDialogConfig getReTargetAdFreeDialogConfig(){
        if(reTargetAdFreeDialogConfig == null){
            reTargetAdFreeDialogConfig = new AdFreeDialogConfigImpl();
        }
        return reTargetAdFreeDialogConfig;
    }

    @Override
    public boolean resetOnUpgrade(){
        return resetOnUpgrade;
    }

    @Override
    public boolean arePromptsEnabled(){
         // Requires the flag plus both toast sections. For example, JSON with arePromptsEnabled
         // true and only primaryToastConfig gives false, unless getSecondaryAdFreeToastConfig has
         // already created a default.
         return arePromptsEnabled && primaryAdFreeToastConfig != null
            && secondaryAdFreeToastConfig != null;
    }

    /**
     * JSON key names differ from the field names; each setter maps one key, such as modalConfig
     * here, onto its field.
     */
    @JsonProperty("modalConfig")
    public void setAdFreeModalConfig(AdFreeModalConfigImpl config){
        this.adFreeModalConfig = config;
    }

    @JsonProperty("primaryToastConfig")
    public void setPrimaryAdFreeToastConfig(AdFreeToastConfigImpl config){
        this.primaryAdFreeToastConfig = config;
    }

    @JsonProperty("secondaryToastConfig")
    public void setSecondaryAdFreeToastConfig(AdFreeToastConfigImpl config){
        this.secondaryAdFreeToastConfig = config;
    }

    @JsonProperty("dialogConfig")
    public void setAdFreeDialogConfig(AdFreeDialogConfigImpl config){
        this.adFreeDialogConfig = config;
    }

    @JsonProperty("inlineConfig")
    public void setAdFreeInlineConfig(AdFreeInlineConfig config){
        this.adFreeInlineConfig = config;
    }

    @JsonProperty("hideAdsDialogConfig")
    public void setHideAdDialogConfig(HideAdDialogConfigImpl config){
        this.hideAdDialogConfig = config;
    }

    @JsonProperty("price")
    public void setPrice(String price){
        // null is accepted here; getPrice replaces it with the placeholder on the next read.
        this.price = price;
    }

    /**
     * Bound to the JSON key reset, not resetOnUpgrade.
     */
    @JsonProperty("reset")
    public void setResetOnUpgrade(boolean reset){
        this.resetOnUpgrade = reset;
    }

    @JsonProperty("arePromptsEnabled")
    public void setArePromptsEnabled(boolean areEnabled){
        this.arePromptsEnabled = areEnabled;
    }

    @JsonProperty("reTargetDialogConfig")
    public void setReTargetAdFreeDialogConfig(AdFreeDialogConfigImpl config){
        this.reTargetAdFreeDialogConfig = config;
    }

    @JsonProperty("reTargetModalConfig")
    public void setReTargetAdFreeModalConfig(AdFreeModalConfigImpl config){
        this.reTargetAdFreeModalConfig = config;
    }
}
