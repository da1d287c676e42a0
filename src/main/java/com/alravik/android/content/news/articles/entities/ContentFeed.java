package com.alravik.android.content.news.articles.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.alravik.android.content.news.articles.impl.ContentFeedImpl;
import com.alravik.android.content.news.articles.impl.contentapi.LayoutModule;
import com.alravik.android.core_networking.DeepModifiable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A wrapper for a feed of content items.
 */
@JsonDeserialize(as = ContentFeedImpl.class)
public interface ContentFeed extends Serializable, DeepModifiable {

    /**
     * Each call builds a new feed around a new, empty, modifiable list, so one caller's changes
     * never reach another's. The second constructor argument is null.
     */
    static ContentFeed getEmptyFeed(){
        return new ContentFeedImpl(new ArrayList<Content>(1), null);
    }

    /*
     * Gets the list of contents in this feed
     */
    List<Content> getContents();

    /*
     * Gets the list of spike contents in this feed
     */
    List<Content> getHeroSpikes();

    /*
     * Gets the map of ids to headlines for HERO_SPIKE contents
     */
    Map<String, String> getHeroSpikesFrontHeadlines();

    /*
     * Gets the map of ids to headlines for the contents in this feed
     */
    Map<String, String> getContentsFrontHeadlines();

    /*
     * Gets the map of ids to promo images
     */
    Map<String, Image> getHeroSpikesPromoImages();

    /*
     * Gets the map of ids to promo images
     */
    Map<String, Image> getContentsPromoImages();

    /*
     * Gets the cst originating section
     */
    String getCstOriginatingSection();

    String getLogoUrl();

    /**
     * Editors' picks, like hero spikes and the big story, come as a list plus id-keyed headline
     * and promo-image maps. Keep each trio consistent when changing one of them.
     */
    List<Content> getEditorsPicks();

    Map<String, String> getEditorsPicksFrontHeadlines();

    Map<String, Image> getEditorsPicksPromoImages();

    String getLayout();

    List<LayoutModule> getLayoutModules();

    String getSsts();

    List<Content> getBigStoryCollection();

    Map<String, String> getBigStoryFrontHeadlines();

    Map<String, Image> getBigStoryPromoImages();

    boolean isBigStoryOn();

    String getSectionCst();

    /**
     * Mutates the feed, which also implements DeepModifiable.
     */
    void updateCstNames(String sectionCST);
}
