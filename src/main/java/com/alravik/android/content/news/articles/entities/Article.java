package com.alravik.android.content.news.articles.entities;

import java.util.List;
import java.util.Set;

/**
 * Interface for an Article instance.
 *
 */
public interface Article extends Asset {

    String getSection();

    String getSubsection();

    String getSubHead();

    String getCopyright();

    String getTopic();

    String getSeries();

    /**
     * Gets the article body as HTML.
     *
     * @return the article body as HTML
     */
    String getBody();

    /**
     * Gets the article body as list of BodyElements.
     *
     * @return the article body
     */
    List<? extends BodyElement> getBodyElements();

    /**
      * Gets the list of media assets included in this article.
      *
      * @return the list of assets
      */
    @Override
    List<? extends Asset> getAssets();

    /**
     * Gets the lead asset of the article.
     *
     * @return the lead asset of this article
     */
    Asset getLeadAsset();

    /**
     * Return true if the lead asset is not null, false otherwise.
     *
     * @return true if the article has a lead asset
     */
    boolean hasLeadAsset();

    /*
     * Gets the asset with the given id
     */
    Asset getAsset(String assetId);

    /** The older model's numeric form of {@link #getAsset(String)}. */
    default Asset getAsset(long assetId) {
        return getAsset(String.valueOf(assetId));
    }

    /**
     * Tooltip topics come back as a List, so they may repeat. Disclaimer topics come back as a
     * Set, so they are unique under the Set's equality rules.
     */
    List<Topic> getTopicsWithTooltip();

    void updateTopicsWithTooltip(List<Topic> topicsWithTooltip);

    Set<Topic> getTopicsWithDisclaimer();

    /**
     * Varargs, so a caller may pass any number of topics, including none.
     */
    void updateTopicsWithDisclaimer(Topic... topicsWithDisclaimer);

    /**
     * Reports only whether video is present; use getAssets or getLeadAsset to reach the asset
     * itself.
     */
    boolean hasVideo();

    Asset getNotificationAsset();

    Asset getLayoutPriorityAsset();

    AutoFragment getAutoFragment();

    /**
     * Note: the result depends on the exclusions param.
     *
     * @param exclusions
     * @return true if the item is live, false otherwise
     */
    boolean isLive(List<String> exclusions);

    /**
     * @param exclusions
     * @return true if the item is exclusive, false otherwise
     */
    boolean isExclusive(List<String> exclusions);

    /**
     * The left logo for the header.
     *
     * @return logo url
     */
    String getLogoUrl();
}
