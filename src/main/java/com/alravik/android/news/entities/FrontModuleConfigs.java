/*
 * Serializable read-only view of one front module's settings: its name, four fixed module configs,
 * and further configs looked up by string key.
 */
package com.alravik.android.news.entities;

import com.alravik.android.configuration.entities.FrontModuleConfig;

import java.io.Serializable;
import java.util.Map;

public interface FrontModuleConfigs extends Serializable {

    String getFrontModuleName();

    FrontModuleConfig getHeadlines();

    FrontModuleConfig getWeather();

    FrontModuleConfig getScores();

    FrontModuleConfig getDayGallery();

    Map<String, FrontModuleConfig> getConfigMap();

}
