/*
 * Holds one deployment environment's endpoint settings as Jackson reads them from JSON. Each
 * @JsonProperty setter copies one key into a field, and the getters, most of which implement
 * Environment, return those values unchanged. The only derived value is getApiUrl, which joins
 * fireflyConfigUrl with a caller-supplied suffix after putting siteId in place of its placeholder.
 * No setter validates its input, so a key missing from the JSON leaves its field null, or 0 for
 * siteId, and transform adds no checks afterwards. Fields are plain and unsynchronized.
 */
package com.alravik.android.content.impl.appconfig;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.appconfig.Environment;
import com.alravik.android.exceptions.InvalidEntityException;

public class EnvironmentImpl implements Environment, Transformable {

    private static final long serialVersionUID = 2888755974458848698L;

    private String navConfigUrl;
    private String feedUrlPattern;
    private String microFeedUrlPattern;
    private String individualArticleUrlPattern;
    private String galleryUrlPattern;
    private String breakingNewsUrlPattern;
    private String feedUrlPrefix;
    private String infoUrlPrefix;
    private String fireflyConfigUrl;
    /**
     * Primitive, so when the JSON has no siteId key this stays 0, and getApiUrl then substitutes
     * "0" for the placeholder.
     */
    private int siteId;
    private String brightcoveToken;
    private String omnitureMarketId;
    private String fireflyApiEndpoint;
    private String fireflyWebFlowBaseUrl;
    private String fireflyGatewayBaseUrl;
    private String breakingNewsSuffixPhone;
    private String breakingNewsSuffixTablet;

    @Override
    public String getNavConfigUrl() {
        return navConfigUrl;
    }

    /**
     * The link between JSON key and field lives only in this annotation string, so renaming the
     * field or setter does not change which key is read.
     */
    @JsonProperty("navConfigUrl")
    public void setNavConfigUrl(String navConfigUrl) {
        this.navConfigUrl = navConfigUrl;
    }

    @Override
    public String getFeedUrlPattern() {
        return feedUrlPattern;
    }

    @JsonProperty("feedUrlPattern")
    public void setFeedUrlPattern(String feedUrlPattern) {
        this.feedUrlPattern = feedUrlPattern;
    }

    @Override
    public String getMicroFeedUrlPattern() {
        return microFeedUrlPattern;
    }

    @JsonProperty("microFeedUrlPattern")
    public void setMicroFeedUrlPattern(String microFeedUrlPattern) {
        this.microFeedUrlPattern = microFeedUrlPattern;
    }

    @Override
    public String getIndividualArticleUrlPattern() {
        return individualArticleUrlPattern;
    }

    @JsonProperty("individualArticleUrlPattern")
    public void setIndividualArticleUrlPattern(String indArticleUrlPattern) {
        this.individualArticleUrlPattern = indArticleUrlPattern;
    }

    @Override
    public String getGalleryUrlPattern() {
        return galleryUrlPattern;
    }

    /**
     * The JSON key is galleryApiUrlPattern, not the field name, so config files must use that
     * spelling.
     */
    @JsonProperty("galleryApiUrlPattern")
    public void setGalleryUrlPattern(String galleryUrlPattern) {
        this.galleryUrlPattern = galleryUrlPattern;
    }

    @Override
    public String getBreakingNewsUrlPattern() {
        return breakingNewsUrlPattern;
    }

    /**
     * Runs no post-deserialization step and never throws, so the getters expose exactly the values
     * that were read.
     */
    @Override
    public void transform() throws InvalidEntityException {
        // nothing to do
    }

    /**
     * Reads the key breakingNewsApiUrlPattern into breakingNewsUrlPattern; the word Api appears
     * only in the JSON key.
     */
    @JsonProperty("breakingNewsApiUrlPattern")
    public void setBreakingNewsUrlPattern(String breakingNewsUrlPattern) {
        this.breakingNewsUrlPattern = breakingNewsUrlPattern;
    }

    @Override
    public String getFeedUrlPrefix() {
        return feedUrlPrefix;
    }

    @JsonProperty("feedUrlPrefix")
    public void setFeedUrlPrefix(String feedUrlPrefix) {
        this.feedUrlPrefix = feedUrlPrefix;
    }

    @Override
    public String getInfoUrlPrefix() {
        return infoUrlPrefix;
    }

    @JsonProperty("infoUrlPrefix")
    public void setInfoUrlPrefix(String infoUrlPrefix) {
        this.infoUrlPrefix = infoUrlPrefix;
    }

    @Override
    public String getFireflyConfigUrl() {
        return fireflyConfigUrl;
    }

    @JsonProperty("fireflyConfigUrl")
    public void setFireflyConfigUrl(String fireflyConfigUrl) {
        this.fireflyConfigUrl = fireflyConfigUrl;
    }

    /**
     * Jackson calls this only when the key is present, so an absent siteId never reaches here and
     * the field keeps its default of 0.
     */
    @JsonProperty("siteId")
    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    @Override
    public int getSiteId() {
        return siteId;
    }

    @JsonProperty("brightcoveToken")
    public void setBrightcoveToken(String brightcoveToken) {
        this.brightcoveToken = brightcoveToken;
    }

    public String getBrightcoveToken() {
       return brightcoveToken;
    }

    @Override
    public String getOmnitureMarketId() {
        return omnitureMarketId;
    }

    @JsonProperty("omnitureMarketId")
    public void setOmnitureMarketId(String omnitureMarketId) {
        this.omnitureMarketId = omnitureMarketId;
    }

    @Override
    public String getFireflyApiEndpoint() {
        return fireflyApiEndpoint;
    }

    @JsonProperty("fireflyApiEndpoint")
    public void setFireflyApiEndpoint(String fireflyApiEndpoint) {
        this.fireflyApiEndpoint = fireflyApiEndpoint;
    }

    @Override
    public String getFireflyWebFlowBaseUrl() {
        return fireflyWebFlowBaseUrl;
    }

    @JsonProperty("fireflyWebFlowBaseUrl")
    public void setFireflyWebFlowBaseUrl(String fireflyWebFlowBaseUrl) {
        this.fireflyWebFlowBaseUrl = fireflyWebFlowBaseUrl;
    }

    @Override
    public String getFireflyGatewayBaseUrl() {
        return fireflyGatewayBaseUrl;
    }

    @JsonProperty("fireflyGatewayBaseUrl")
    public void setFireflyGatewayBaseUrl(String fireflyGatewayBaseUrl) {
        this.fireflyGatewayBaseUrl = fireflyGatewayBaseUrl;
    }

    /**
     * Replaces every literal [SITE_ID] in apiUrlSuffix with the decimal siteId, then puts
     * fireflyConfigUrl in front with no separator added. For example, fireflyConfigUrl "base/",
     * siteId 42 and suffix "sites/[SITE_ID]/feed" give "base/sites/42/feed". String.replace
     * matches the text literally, not as a regex, so the brackets need no escaping. A null suffix
     * throws NullPointerException. An unset fireflyConfigUrl puts the text null at the start,
     * because that is what string concatenation does with a null value.
     */
    @Override
    public String getApiUrl(String apiUrlSuffix) {
        return fireflyConfigUrl + apiUrlSuffix.replace("[SITE_ID]", Integer.toString(siteId));
    }

    /**
     * The phone and tablet suffixes are read from the keys breakingNewsApiUrlSuffixPhone and
     * breakingNewsApiUrlSuffixTablet, which differ from the field names breakingNewsSuffixPhone
     * and breakingNewsSuffixTablet.
     */
    @JsonProperty("breakingNewsApiUrlSuffixPhone")
    public void setBreakingNewsSuffixPhone(String breakingNewsSuffixPhone) {
        this.breakingNewsSuffixPhone = breakingNewsSuffixPhone;
    }

    @Override
    public String getBreakingNewsApiUrlSuffixPhone() {
        return breakingNewsSuffixPhone;
    }

    @JsonProperty("breakingNewsApiUrlSuffixTablet")
    public void setBreakingNewsSuffixTablet(String breakingNewsSuffixTablet) {
        this.breakingNewsSuffixTablet = breakingNewsSuffixTablet;
    }

    @Override
    public String getBreakingNewApiUrlSuffixTablet() {
        return breakingNewsSuffixTablet;
    }
}
