/*
 * Holds one topic, either bound from JSON by Jackson through the @JsonProperty setters or built
 * directly with the five-argument constructor. Two getters derive their result instead of
 * returning a field: getImageUrl falls back to a square crop of the image, and getDisplayName
 * falls back to the name. Identity rests on the id alone, so equals and hashCode agree and
 * hash-based collections keep one topic per id.
 */
package com.alravik.android.content.news.articles.impl.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.impl.ImageImpl;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/** A topic (tag) of an asset, or one the reader follows; equal when the ids are. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicImpl extends Topic {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String displayName;
    private boolean primary;
    private String schema;
    private ImageImpl image;
    private String imageUrl;
    /**
     * Starts as UNKNOWN for every topic built by the no-argument constructor; the five-argument
     * constructor overwrites it with whatever it is passed, null included.
     */
    private TopicState interaction = TopicState.UNKNOWN;
    private boolean excludedFromFollowing;
    /**
     * Has no setter in this class; the five-argument constructor is the one place here that
     * assigns it.
     */
    private Calendar dateUpdated;
    private int topicStoriesCount;
    private String type;
    private String path;
    private String analyticId;
    private List<String> legalDisclaimer;
    private Set<String> audienceInformedContextualParams;

    public TopicImpl() {
    }

    /**
     * Sets only these five fields; the rest keep their defaults, so displayName stays null and
     * getDisplayName returns the given name.
     */
    public TopicImpl(String id, TopicState interaction, String name, String imageUrl, Calendar dateUpdated) {
        this.id = id;
        this.interaction = interaction;
        this.name = name;
        this.imageUrl = imageUrl;
        this.dateUpdated = dateUpdated;
    }

    @Override public String getName() { return name; }
    @JsonProperty("name") public void setName(String name) { this.name = name; }
    @Override public String getId() { return id; }
    @JsonProperty("id") public void setId(String id) { this.id = id; }
    @Override public String getSchema() { return schema; }
    @JsonProperty("schema") public void setSchema(String schema) { this.schema = schema; }
    @Override public Image getImage() { return image; }
    @JsonProperty("image") public void setImage(ImageImpl image) { this.image = image; }

    @Override
    public String getImageUrl() {
        // An explicit imageUrl wins even when an image is also present. With no imageUrl and no
        // image the result is null, and with only an image it is that image's Image.CROP_1x1 crop.
        return imageUrl != null || image == null ? imageUrl : image.getCrop(Image.CROP_1x1);
    }

    @JsonProperty("imageUrl") public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    /** Falls back to the name when no display name is given. */
    @Override
    public String getDisplayName() {
        // An empty display name counts as missing: displayName "" with name "Golf" returns "Golf",
        // and if the name is null as well the result is null.
        return displayName != null && !displayName.isEmpty() ? displayName : name;
    }

    @JsonProperty("displayName") public void setDisplayName(String displayName) { this.displayName = displayName; }
    @Override public boolean isPrimary() { return primary; }
    @JsonProperty("primary") public void setPrimary(boolean primary) { this.primary = primary; }
    @Override public TopicState getInteraction() { return interaction; }
    public void setInteraction(TopicState interaction) { this.interaction = interaction; }
    @Override public boolean isExcludedFromFollowing() { return excludedFromFollowing; }
    @JsonProperty("excludedFromFollowing") public void setExcludedFromFollowing(boolean v) { excludedFromFollowing = v; }
    @Override public Calendar getDateUpdated() { return dateUpdated; }
    @Override public int getTopicStoriesCount() { return topicStoriesCount; }
    @JsonProperty("topicStoriesCount") public void setTopicStoriesCount(int v) { topicStoriesCount = v; }
    @Override public String getType() { return type; }
    @JsonProperty("type") public void setType(String type) { this.type = type; }
    @Override public String getPath() { return path; }
    @JsonProperty("path") public void setPath(String path) { this.path = path; }
    @Override public String getAnalyticId() { return analyticId; }
    @JsonProperty("analyticId") public void setAnalyticId(String analyticId) { this.analyticId = analyticId; }
    @Override public List<String> getLegalDisclaimer() { return legalDisclaimer; }
    @JsonProperty("legalDisclaimer") public void setLegalDisclaimer(List<String> v) { legalDisclaimer = v; }
    @Override public Set<String> getAudienceInformedContextualParams() { return audienceInformedContextualParams; }
    @JsonProperty("audienceInformedContextualParams") public void setAudienceInformedContextualParams(Set<String> v) { audienceInformedContextualParams = v; }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, so two topics with id "t1" but different names or interaction states
        // are equal; two topics without ids are also equal, since Objects.equals treats two nulls
        // as equal.
        return o instanceof TopicImpl && Objects.equals(id, ((TopicImpl) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to stay consistent with equals; a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
