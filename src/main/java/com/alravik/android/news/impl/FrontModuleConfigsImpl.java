/*
 * Jackson-bound implementation of FrontModuleConfigs. The JSON keys name, headlines, weather,
 * scores and dayGallery fill fixed fields through their setters, while recommendedContent,
 * localContent and popularContent are stored in configMap under those same keys. Unknown keys are
 * ignored, and transform does nothing, so the object is used as read.
 */
package com.alravik.android.news.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.configuration.impl.FrontModuleConfigImpl;
import com.alravik.android.news.entities.FrontModuleConfigs;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties (ignoreUnknown = true)
public class FrontModuleConfigsImpl implements Transformable, FrontModuleConfigs {

    // These defaults mean a key absent from the JSON leaves an empty name or an empty config
    // rather than null; an explicit JSON null still passes null to the setter.
    private String frontModuleName = "";

    private FrontModuleConfigImpl headlines = new FrontModuleConfigImpl();
    private FrontModuleConfigImpl weather = new FrontModuleConfigImpl();
    private FrontModuleConfigImpl scores = new FrontModuleConfigImpl();
    private FrontModuleConfigImpl dayGallery = new FrontModuleConfigImpl();

    // Filled only by the three setters below, each putting under a fixed key, so a repeated key in
    // the JSON keeps the last value and no other key ever appears.
    private Map<String, FrontModuleConfig> configMap = new HashMap<String, FrontModuleConfig>();

    @Override
    public String getFrontModuleName() {
        return frontModuleName;
    }

    @JsonProperty("name")
    public void setFrontModuleName(String ts) {
        frontModuleName = ts;
    }

    @Override
    public FrontModuleConfig getHeadlines() {
        return headlines;
    }

    @JsonProperty("headlines")
    public void setHeadlines(FrontModuleConfigImpl ts) {
        headlines = ts;
    }

    @Override
    public FrontModuleConfig getWeather() {
        return weather;
    }

    @JsonProperty("weather")
    public void setWeather(FrontModuleConfigImpl ts) {
        weather = ts;
    }

    @Override
    public FrontModuleConfig getScores() {
        return scores;
    }

    @JsonProperty("scores")
    public void setScores(FrontModuleConfigImpl ts) {
        scores = ts;
    }

    // Unlike the other getters this returns the implementation type, which the interface's return
    // type allows.
    @Override
    public FrontModuleConfigImpl getDayGallery() {
        return dayGallery;
    }

    @JsonProperty("dayGallery")
    public void setDayGallery(FrontModuleConfigImpl ts) {
        dayGallery = ts;
    }

    @Override
    public Map<String, FrontModuleConfig> getConfigMap() {
        return configMap;
    }

    @JsonProperty("recommendedContent")
    public void setRecommendedContent(FrontModuleConfigImpl ts) {
        configMap.put("recommendedContent", ts);
    }

    @JsonProperty("localContent")
    public void setLocalContent(FrontModuleConfigImpl ts) {
        configMap.put("localContent", ts);
    }

    @JsonProperty("popularContent")
    public void setPopularContent(FrontModuleConfigImpl ts) {
        configMap.put("popularContent", ts);
    }

    @Override
    public void transform() throws InvalidEntityException {
        // Nothing here for now.
    }
}
