package com.alravik.android.configuration.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.configuration.entities.SuggestedTopic;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The Class FrontModuleConfigImpl.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FrontModuleConfigImpl implements FrontModuleConfig, Transformable {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 974107789734822442L;

    /**
     * For a user configured module - whether to show or hide the module.
     */
    private boolean hideModule;

    /**
     * The type of the front module config entry. See {@link FrontElementType}
     */
    private FrontElementType type;

    /**
     * The display name.
     */
    private String displayName;

    /**
     * The position.
     */
    private int position = -1;

    /**
     * For list type modules. Number of list items to show.
     */
    private int itemCount = -1;

    /**
     * The content id. Primarily used in Content type modules.
     */
    private String contentId;

    /**
     * The module's own id (a day gallery's id); empty when not configured.
     */
    private String id = "";

    /**
     * The league a scores module shows; null for the default one.
     */
    private String league;

    /**
     * The deep link url.
     */
    private String deepLinkUrl;

    /**
     * The requirements.
     */
    private Set<String> requirements;

    /**
     * The height of the module.
     */
    private int height = -1;

    /**
     * How long to hold this module in the front screen.
     */
    private int frozenMinutes = 0;

    /**
     * A suffix to append to the url loaded from the content endpoint.
     */
    private String contentUrlSuffix;

    /**
     * The json element to get apikey from.
     */
    private String apiKey;

    /**
     * The site code.
     */
    private String siteCode;

    /**
     * Set this flag to publish () use the suggested topics element in the front
     * element. The default is true;
     */
    private boolean useFeaturedTopicsList = true;

    /**
     * The featured topics tag.
     */
    private String featuredTopicsTag = "";

    /**
     * The padding of the module. Defaults to -1.
     */
    private int padding = -1;

    /**
     * Denotes whether the border should render elevated.
     */
    private boolean elevatedBorder = false;

    /**
     * Internal position name.
     */
    private String internalPositionName = "section_front_bottom";

    /**
     * The config for child modules (if any)
     */
    private List<FrontModuleConfigImpl> moduleConfigs = new ArrayList<FrontModuleConfigImpl>();
    
    /**
     * If it's a grouping type this contains the list of list of suggested
     * topics.
     */
    private List<? extends SuggestedTopicImpl> topics;

    /**
     * A HTML block URL.
     */
    private String htmlUrl;

    /**
     * Whether the view all button should be enabled or not.
     */
    private boolean viewAllEnabled = false;

    /**
     * The maximum number of content items to show before locking the module.
     */
    private int maxModuleCount = -1;

    /**
     * For front module analytics-- this is the section that should be used.
     */
    private String analyticsTag = "";

    /**
     * Instantiates a new front module config impl.
     */
    public FrontModuleConfigImpl() {
        // needed for JSON parsing
    }

    /**
     * Instantiates a new front module config impl.
     * 
     * @param type
     *            the type
     */
    public FrontModuleConfigImpl(FrontElementType type) {
        // Leaves itemCount and position at -1. transform() rejects a position of -1, so this alone
        // does not give a valid module.
        this.type = type;
    }

    /**
     * Instantiates a new front module config impl.
     * 
     * @param type
     *            the type
     * @param itemCount
     *            the item count
     * @param position
     *            the position
     */
    public FrontModuleConfigImpl(FrontElementType type, int itemCount, int position) {
        // Chains through the single-argument constructor so the type is assigned in one place.
        this(type);
        this.itemCount = itemCount;
        this.position = position;
    }

    /**
     * Clone the front module config incl any children
     * 
     * @return the cloned front module config impl.
     */
    public FrontModuleConfigImpl clone() {
        // Starts from the no-arg constructor, so any field not copied below keeps its field
        // default in the copy.
        FrontModuleConfigImpl copy = new FrontModuleConfigImpl();
        copy.setHideModule(hideModule);
        // Assigned directly because setType takes a name string and would run the value through
        // FrontElementType.fromString again.
        copy.type = type;
        copy.setDisplayName(displayName);
        copy.setPosition(position);
        copy.setItemCount(itemCount);
        copy.setContentId(contentId);
        copy.setId(id);
        copy.setLeague(league);
        copy.setDeepLinkUrl(deepLinkUrl);
        // The requirements set is shared, not copied. A change made through either config's
        // getRequirements() shows up in both.
        copy.requirements = requirements;
        copy.setHeight(height);
        copy.setFrozenMinutes(frozenMinutes);
        copy.setContentUrlSuffix(contentUrlSuffix);
        copy.setApiKey(apiKey);
        copy.setSiteCode(siteCode);
        copy.setUseFeaturedTopicsList(useFeaturedTopicsList);
        copy.setFeaturedTopicsTag(featuredTopicsTag);
        copy.setPadding(padding);
        copy.setTopics(topics);
        copy.setHtmlUrl(htmlUrl);
        // Assigned directly because setBorder expects the raw border string, not the boolean.
        copy.elevatedBorder = elevatedBorder;
        copy.setInternalPositionName(internalPositionName);
        // Children are cloned recursively, so the copy's child list and child objects are
        // independent of this instance.
        ArrayList<FrontModuleConfigImpl> clonedChildren = new ArrayList<FrontModuleConfigImpl>();
        for (FrontModuleConfigImpl child : moduleConfigs) {
            clonedChildren.add(child.clone());
        }
        copy.moduleConfigs = clonedChildren;
        copy.setViewAllEnabled(viewAllEnabled);
        copy.setMaxModuleCount(maxModuleCount);
        copy.setAnalyticsTag(analyticsTag);
        return copy;
    }

    /**
     * Sets the front module type.
     *
     * @param name
     *            the new type object
     */
    @JsonProperty("type")
    public void setType(String name) {
        // The JSON "type" arrives as a string. Whatever fromString yields, transform() later
        // rejects null or UNKNOWN.
        type = FrontElementType.fromString(name);
    }

    /**
     * Gets the front module type.
     *
     * @return the type
     */
    public FrontElementType getType() {
        return type;
    }

    /**
     * Gets the display name.
     *
     * @return the display name
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the display name.
     *
     * @param displayName
     *            the new display name
     */
    @JsonProperty("displayName")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Gets the position.
     *
     * @return the position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Sets the zero-based position.
     *
     * @param position
     *            the new position
     */
    @JsonProperty("position")
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * For a user configured module - whether to show or hide the module.
     *
     * @param hideModule the new hide module
     */
    @JsonProperty("hideModule")
    public void setHideModule(boolean hideModule) {
        this.hideModule = hideModule;
    }

    /**
     * For a user configured module - whether to show or hide the module.
     *
     * @return the hide module
     */
    public boolean getHideModule() {
        return hideModule;
    }

    /**
     * Returns the item count specified.
     *
     * @return the item count
     */
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Sets the item count.
     *
     * @param itemCount
     *            the new item count
     */
    @JsonProperty("itemCount")
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Sets the requirements.
     *
     * @param requirementsString
     *            the new requirements string
     */
    @JsonProperty("requirements")
    public void setRequirementsString(String requirementsString) {
        // Replaces any earlier set. Items are split on commas and trimmed, and duplicates
        // collapse, so "a, b,a" becomes {"a", "b"}. An empty string yields a set holding one empty
        // entry, and a null string throws.
        String[] requirementsArray = requirementsString.split(",");
        requirements = new HashSet<String>();
        for (int i = 0; i < requirementsArray.length; i++) {
            requirements.add(requirementsArray[i].trim());
        }
    }

    /**
     * Sets content id.
     *
     * @param contentId
     *            the new content id
     */
    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Gets the content id.
     *
     * @return the content id
     */
    public String getContentId() {
        return contentId;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id != null ? id : "";
    }

    public String getId() {
        return id;
    }

    @JsonProperty("league")
    public void setLeague(String league) {
        this.league = league;
    }

    public String getLeague() {
        return league;
    }

    /**
     * Sets deep link url.
     *
     * @param deepLinkUrl
     *            the new deep link url
     */
    @JsonProperty("deepLinkUrl")
    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    /**
     * Gets deep link url.
     *
     * @return the deep link url
     */
    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    /**
     * Sets the content url suffix.
     *
     * @param contentUrlSuffix
     *            the new content url suffix
     */
    @JsonProperty("contentUrlSuffix")
    public void setContentUrlSuffix(String contentUrlSuffix) {
        this.contentUrlSuffix = contentUrlSuffix;
    }

    /**
     * Gets the content url suffix.
     *
     * @return the content url suffix
     */
    public String getContentUrlSuffix() {
        return contentUrlSuffix;
    }

    /**
     * Sets html url for an embedded content module
     *
     * @param htmlUrl
     *            the new html url
     */
    @JsonProperty("htmlUrl")
    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    /**
     * Gets html url for an embedded content module
     *
     * @return the html url
     */
    public String getHtmlUrl() {
        return htmlUrl;
    }

    /**
     * Gets the requirements.
     *
     * @return the requirements
     */
    public Set<String> getRequirements() {
        // Null until setRequirementsString has run, because the field has no initializer.
        return requirements;
    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the oembed height.
     *
     * @param height
     *            the new height
     */
    @JsonProperty("oembedHeight")
    public void setHeight(int height) {
        // Bound to the JSON key "oembedHeight", not "height". The value stays -1 when the key is
        // absent.
        this.height = height;
    }

    /**
     * Gets whether the border should render elevated
     *
     * @return true for an elevated border
     */
    @Override
    public boolean getElevatedBorder() {
        return elevatedBorder;
    }

    /**
     * @return whether the view all button should be enabled or not
     */
    public boolean isViewAllEnabled() {
        return viewAllEnabled;
    }

    /**
     * @param viewAllEnabled whether the view all button should be enabled or not
     */
    @JsonProperty("isViewAllEnabled")
    public void setViewAllEnabled(boolean viewAllEnabled) {
        this.viewAllEnabled = viewAllEnabled;
    }

    /**
     * This is the number of items to show in the module, before toggling
     * on <code>isViewAllEnabled()</code> functionality.
     * @return the maximum number of content items to show before locking the module
     */
    public int getMaxModuleCount() {
        return maxModuleCount;
    }

    /**
     * @param maxModuleCount  the maximum number of content items to show before locking the module
     */
    @JsonProperty("maxModuleCount")
    public void setMaxModuleCount(int maxModuleCount) {
        this.maxModuleCount = maxModuleCount;
    }

    /**
     * For front module analytics-- this is the section that should be used.
     * @return the analytics tag
     */
    public String getAnalyticsTag() {
        return analyticsTag;
    }

    /**
     * @param analyticsTag the new analytics tag
     */
    @JsonProperty("analyticsTag")
    public void setAnalyticsTag(String analyticsTag) {
        this.analyticsTag = analyticsTag;
    }

    /**
     * Sets the border type.
     *
     * @param border
     *            the new border
     */
    @JsonProperty("border")
    public void setBorder(String border) {
        // Any value other than "elevated", in any letter case, clears the flag. A null border
        // throws.
        elevatedBorder = border.equalsIgnoreCase("elevated");
    }

    /**
     * Gets the frozen minutes.
     *
     * @return the frozen minutes
     */
    public int getFrozenMinutes() {
        return frozenMinutes;
    }

    /**
     * sets the time out minutes for a module to cache.
     *
     * @param frozenMinutes
     *            the new frozen minutes
     */
    @JsonProperty("frozenMinutes")
    public void setFrozenMinutes(int frozenMinutes) {
        this.frozenMinutes = frozenMinutes;
    }

    /** The api key */
    @Override
    public String getApiKey() {
        return apiKey;
    }

    /**
     * Sets the api key
     */
    @JsonProperty("apiKey")
    public void setApiKey(String apikey) {
        this.apiKey = apikey;
    }

    @Override
    public String getSiteCode() {
        return siteCode;
    }

    @Override
    public List<? extends SuggestedTopic> getTopics() {
        // Null when the JSON has no "topics" entry.
        return topics;
    }

    /**
     * Sets the topics array.
     *
     * @param topics
     *            the new topics
     */
    @JsonProperty("topics")
    public void setTopics(List<? extends SuggestedTopicImpl> topics) {
        this.topics = topics;
    }

    @Override
    public boolean useFeaturedTopicsList() {
        return useFeaturedTopicsList;
    }

    @Override
    public String getFeaturedTopicsTag() {
        return featuredTopicsTag;
    }

    @Override
    public int getPadding() {
        return padding;
    }

    @JsonProperty("padding")
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Sets the use featured topics list.
     *
     * @param useFeaturedTopicsList
     *            the new use featured topics list
     */
    @JsonProperty("useFeaturedTopicsList")
    public void setUseFeaturedTopicsList(boolean useFeaturedTopicsList) {
        this.useFeaturedTopicsList = useFeaturedTopicsList;
    }

    /**
     * Sets the featured topics tag.
     *
     * @param featuredTopicsTag
     *            the new featured topics tag
     */
    @JsonProperty("featuredTopicsTag")
    public void setFeaturedTopicsTag(String featuredTopicsTag) {
        this.featuredTopicsTag = featuredTopicsTag;
    }

    /**
     * Sets the site code.
     *
     * @param siteCode
     *            the new site code
     */
    @JsonProperty("siteCode")
    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    @Override
    public String getInternalPositionName() {
        return internalPositionName;
    }

    /**
     * Sets the internal position name
     *
     * @param internalPositionName the new internal position name
     */
    @JsonProperty("internalPositionName")
    public void setInternalPositionName(String internalPositionName) {
        this.internalPositionName = internalPositionName;
    }

    /**
     * Gets the child modules config
     *
     * @return moduleConfigs
     */
    public List<? extends FrontModuleConfig> getModuleConfigs() {
        // Returns the live list, not a copy. It is empty by default.
        return moduleConfigs;
    }

    /**
     * Sets the module (child) configs
     *
     * @param moduleConfigs
     *            the module config impls
     */
    @JsonProperty("children")
    public void setModuleConfigs(List<FrontModuleConfigImpl> moduleConfigs) {
        // A null list is ignored and the previous children stay. A non-null list is kept as given
        // and modified in place below.
        if (moduleConfigs != null) {
            this.moduleConfigs = moduleConfigs;
            ArrayList<Integer> modulePositions = new ArrayList<Integer>();
            for (Iterator<FrontModuleConfigImpl> iterator = moduleConfigs.iterator(); iterator.hasNext();) {
                FrontModuleConfigImpl moduleConfig = iterator.next();
                try {
                    // Each child must pass transform() before its position is recorded. Rejected
                    // children are removed through the iterator, which is the only safe way to
                    // drop them mid-iteration.
                    moduleConfig.transform();
                } catch (InvalidEntityException e) {
                    iterator.remove();
                    continue;
                }
                // Duplicate positions are bumped upward until free, in list order. For example,
                // positions [0, 0, 1] become [0, 1, 2]: the second 0 moves to 1, and the following
                // 1 then moves to 2.
                while (modulePositions.contains(moduleConfig.getPosition())) {
                    moduleConfig.setPosition(moduleConfig.getPosition() + 1);
                }
                modulePositions.add(moduleConfig.getPosition());
            }
        }
    }

    @Override
    public void transform() throws InvalidEntityException {
        // Position -1 is the "not set" default, so a module must state its position to be valid.
        if (type == null || type == FrontElementType.UNKNOWN || position == -1) {
            throw new InvalidEntityException();
        }
    }
}
