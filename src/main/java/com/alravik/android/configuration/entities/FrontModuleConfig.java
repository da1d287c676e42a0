package com.alravik.android.configuration.entities;

import com.alravik.android.configuration.impl.FrontElementType;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Represents an individual module configuration within a FrontConfig.
 * 
 */
public interface FrontModuleConfig extends Serializable {
    /**
     * @return The position (priority) of the module.
     */
    int getPosition();

    /**
     * @return The set of requirements for this module.
     * 
     */
    Set<String> getRequirements();

    /**
     * @return The height of the module.
     */
    int getHeight();

    /**
     * @return The site code.
     */
    String getSiteCode();

    /**
     * @return The featured topics tag.
     */
    String getFeaturedTopicsTag();

    /**
     * @return The freeze time for this module, in minutes.
     */
    int getFrozenMinutes();

    /**
     * @return <code>true</code> if the border of the element
     *         should be elevated
     */
    boolean getElevatedBorder();

    /**
     * @return The size of items per module.
     */
    int getItemCount();

    /**
     * @return The analytics tag.
     */
    String getAnalyticsTag();

    /**
     * @return The activation boolean to hide/show module
     */
    boolean getHideModule();

    /**
     * @return the element type.
     */
    FrontElementType getType();

    /**
     * Like the other "? extends" lists here, callers can read items as SuggestedTopic but cannot
     * add any except null. getModuleConfigs below returns this same interface type, so module
     * configs can nest into a tree. Code walking it recurses once per level and must handle both a
     * leaf module and one holding children.
     */
    List<? extends SuggestedTopic> getTopics();

    /**
     * @return The API key.
     */
    String getApiKey();

    /**
     * @return boolean indicating if the featured topics list should be used
     */
    boolean useFeaturedTopicsList();

    /**
     * @return boolean indicating if view all is enabled for this module.
     */
    boolean isViewAllEnabled();

    /**
     * @return The display name for this module.
     */
    String getDisplayName();

    /**
     * @return The content id.
     */
    String getContentId();

    /**
     * @return The module's own id (a day gallery's), empty when none.
     */
    String getId();

    /**
     * @return The league a scores module shows, or null.
     */
    String getLeague();

    /**
     * @return The content url suffix.
     */
    String getContentUrlSuffix();

    /**
     * @return a string to deep link into
     */
    String getDeepLinkUrl();

    /**
     * @return The internalPositionName
     */
    String getInternalPositionName();

    /**
     * @return the max module count
     */
    int getMaxModuleCount();

    /**
     * @return The list of module configs
     */
    List<? extends FrontModuleConfig> getModuleConfigs();

    /**
     * @return padding, in case the module needs it
     */
    int getPadding();

    /**
     * @return html url to load in this module
     */
    String getHtmlUrl();
}
