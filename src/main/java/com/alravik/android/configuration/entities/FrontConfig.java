package com.alravik.android.configuration.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Extends Serializable like the other configuration entities. The "? extends" list return types
 * let callers read elements as FrontModuleConfig but not add anything except null.
 */
public interface FrontConfig extends Serializable {

    /**
     *
     * @return List of FrontModuleConfig values.
     */
    List<? extends FrontModuleConfig> getModuleConfigs();

    int getPersonalizedModuleCount();

    /**
     * @return Front name.
     */
    String getName();

    boolean isFeedLayoutEnabled();

    boolean isTallStackedHeroFirstElementEnabled();

    boolean isTallStackedHeroHeroSpikesEnabled();

    int getTallStackedHeroFirstElementCards();

    int getContentLength();

    boolean isPackagedContentEnabled();

    /**
     * @return The configuration for a FrontLayoutConfig file given the layout name
     */
    FrontLayoutConfig getLayoutConfig(final String layoutName);

    int getDayGalleryDays();

    /**
     * @return The day gallery tags.
     */
    List<String> getDayGalleryTags();

    /** @return The oEmbed ids. */
    List<String> getOembedIds();

    String getScoresLeague();

    boolean getIsCaughtUpConfigured();

    /**
     * @return List of FrontModuleConfig values.
     */
    List<? extends FrontModuleConfig> getSections();
}
