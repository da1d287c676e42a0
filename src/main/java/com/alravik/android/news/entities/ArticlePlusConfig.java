package com.alravik.android.news.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Article Plus ("articlePlus" in the app config): the tag marking Plus articles, the toppers that
 * style them by a second tag, and the ad spacing their bodies use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticlePlusConfig implements Serializable {

    @JsonProperty("tagIdentifier")
    private TagIdentifier tagIdentifier = new TagIdentifier();
    @JsonProperty("toppers")
    private List<Topper> toppers = new ArrayList<>();
    @JsonProperty("numberOfCharactersBeforeFirstAd")
    private int numberOfCharactersBeforeFirstAd;
    @JsonProperty("numberOfCharactersBetweenBottomAds")
    private int numberOfCharactersBetweenBottomAds;

    public TagIdentifier getTagIdentifier() {
        return tagIdentifier;
    }

    public List<Topper> getToppers() {
        return toppers;
    }

    public int getNumberOfCharactersBeforeFirstAd() {
        return numberOfCharactersBeforeFirstAd;
    }

    public int getNumberOfCharactersBetweenBottomAds() {
        return numberOfCharactersBetweenBottomAds;
    }
}
