/*
 * Holds app-wide settings read from JSON: site and legal page URLs, contact addresses, social and
 * video player identifiers, URL suffixes for several APIs, feature switches and a list of in-app
 * purchase SKUs. Jackson fills every field through its annotated setter, and each getter returns
 * its stored value as is. The one computed value is getPurchaseableSku, which scans the SKU list
 * for the first entry flagged purchaseable. Several JSON keys differ from the Java names, so the
 * annotations, not the field names, define the accepted format.
 */
package com.alravik.android.content.impl.appconfig;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.configuration.entities.IabSku;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

public class GeneralConfigImpl implements Transformable {

    private String mobileSite;
    private String website;
    private String privacyPolicyUrl;
    private String tosUrl;
    private String adChoicesUrl;
    private String facebookAppId;
    private String publicationName;
    private String supportEmail;
    private String newsTipsEmail;
    private String twitterHandle;
    private String usatBrightcoveToken;
    private String breakingNewsApiUrlSuffix;
    private String individualArticleUrlSuffix;
    private String brightcovePlayerId;
    private String brightcovePlayerKey;
    /**
     * Primitive booleans, so sharingEnabled and pulseSection default to false when their keys are
     * missing.
     */
    private boolean sharingEnabled;
    private String galleryApiUrlSuffix;
    private String weatherApiUrlSuffix;
    private String weatherSearchApiUrlSuffix;
    private boolean pulseSection;
    /**
     * Has no getter; it is reached only through getPurchaseableSku, and it stays null until
     * setIabSkus runs.
     */
    private List<IabSku> iabSkus;
    private String marketName;

    public String getMobileSite() {
        return mobileSite;
    }

    /**
     * The JSON key is the all-lowercase mobilesite, unlike the camel-case field, so a config that
     * writes mobileSite is not read by this setter.
     */
    @JsonProperty("mobilesite")
    public void setMobileSite(String mobileSite) {
        this.mobileSite = mobileSite;
    }

    public String getWebsite() {
        return website;
    }

    @JsonProperty("website")
    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    @JsonProperty("privacyPolicyUrl")
    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getTosUrl() {
        return tosUrl;
    }

    @JsonProperty("tosUrl")
    public void setTosUrl(String tosUrl) {
        this.tosUrl = tosUrl;
    }

    public String getAdChoicesUrl() {
        return adChoicesUrl;
    }

    @JsonProperty("adChoicesUrl")
    public void setAdChoicesUrl(String adChoicesUrl) {
        this.adChoicesUrl = adChoicesUrl;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    @JsonProperty("facebookAppId")
    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public String getPublicationName() {
        return publicationName;
    }

    @JsonProperty("publicationName")
    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    @JsonProperty("supportEmail")
    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public String getNewsTipsEmail() {
        return newsTipsEmail;
    }

    @JsonProperty("newsTipsEmail")
    public void setNewsTipsEmail(String newsTipsEmail) {
        this.newsTipsEmail = newsTipsEmail;
    }

    public String getTwitterHandle() {
        return twitterHandle;
    }

    @JsonProperty("twitterHandle")
    public void setTwitterHandle(String twitterHandle) {
        this.twitterHandle = twitterHandle;
    }

    public String getUsatBrightcoveToken() {
        return usatBrightcoveToken;
    }

    @JsonProperty("usatBrightcoveToken")
    public void setUsatBrightcoveToken(String usatBrightcoveToken) {
        this.usatBrightcoveToken = usatBrightcoveToken;
    }

    public String getBreakingNewsApiUrlSuffix() {
        return breakingNewsApiUrlSuffix;
    }

    @JsonProperty("breakingNewsApiUrlSuffix")
    public void setBreakingNewsApiUrlSuffix(String breakingNewsApiUrlSuffix) {
        this.breakingNewsApiUrlSuffix = breakingNewsApiUrlSuffix;
    }

    public String getIndividualArticleUrlSuffix() {
        return individualArticleUrlSuffix;
    }

    @JsonProperty("individualArticleUrlSuffix")
    public void setIndividualArticleUrlSuffix(String individualArticleUrlSuffix) {
        this.individualArticleUrlSuffix = individualArticleUrlSuffix;
    }

    public String getBrightcovePlayerId() {
        return brightcovePlayerId;
    }

    @JsonProperty("brightcovePlayerId")
    public void setBrightcovePlayerId(String brightcovePlayerId) {
        this.brightcovePlayerId = brightcovePlayerId;
    }

    public String getBrightcovePlayerKey() {
        return brightcovePlayerKey;
    }

    @JsonProperty("brightcovePlayerKey")
    public void setBrightcovePlayerKey(String brightcovePlayerKey) {
        this.brightcovePlayerKey = brightcovePlayerKey;
    }

    public boolean isSharingEnabled() {
        return sharingEnabled;
    }

    @JsonProperty("sharingEnabled")
    public void setSharingEnabled(boolean sharingEnabled) {
        this.sharingEnabled = sharingEnabled;
    }

    public String getGalleryApiUrlSuffix() {
        return galleryApiUrlSuffix;
    }

    @JsonProperty("galleryApiUrlSuffix")
    public void setGalleryApiUrlSuffix(String galleryApiUrlSuffix) {
        this.galleryApiUrlSuffix = galleryApiUrlSuffix;
    }

    public String getWeatherApiUrlSuffix() {
        return weatherApiUrlSuffix;
    }

    @JsonProperty("weatherApiUrlSuffix")
    public void setWeatherApiUrlSuffix(String weatherUrlSuffix) {
        this.weatherApiUrlSuffix = weatherUrlSuffix;
    }

    public String getWeatherSearchApiUrlSuffix() {
        return weatherSearchApiUrlSuffix;
    }

    /**
     * Only the annotation string counts to Jackson; the parameter names weatherUrlSuffix and
     * weatherSearchUrlSuffix have no effect on the keys read.
     */
    @JsonProperty("weatherSearchApiUrlSuffix")
    public void setWeatherSearchApiUrlSuffix(String weatherSearchUrlSuffix) {
        this.weatherSearchApiUrlSuffix = weatherSearchUrlSuffix;
    }

    public boolean isPulseSection() {
        return pulseSection;
    }
    @JsonProperty("pulseSection")
    public void setPulseSection(boolean pulseSection) {
        this.pulseSection = pulseSection;
    }

    /**
     * Stores the given list reference directly, so later changes to that list are seen by
     * getPurchaseableSku.
     */
    @JsonProperty("iabSkus")
    public void setIabSkus(List<IabSku> skus) {
        iabSkus = skus;
    }

    /**
     * Walks iabSkus in list order and returns the sku string of the first entry whose
     * isPurchaseable is true; later purchaseable entries are ignored. For example, with [A not
     * purchaseable, B purchaseable, C purchaseable] it returns B's sku. An empty list, or one with
     * no purchaseable entry, returns null. iabSkus must be set before this is called, because the
     * loop dereferences it, and a null element throws when isPurchaseable is called on it.
     */
    public String getPurchaseableSku() {
        String purchaseableSku = null;
        for (IabSku sku : iabSkus){
            if (sku.isPurchaseable()) {
                purchaseableSku = sku.getSku();
                // Ending the scan at the first match is what makes the earliest purchaseable SKU
                // the result.
                break;
            }
        }
        return purchaseableSku;
    }

    public String getMarketName() {
        return marketName;
    }

    /**
     * Reads the key dynamicConfigMarketName, so the JSON name carries a prefix that the field and
     * getter do not.
     */
    @JsonProperty("dynamicConfigMarketName")
    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    /**
     * No check runs here, so a missing or empty SKU list is not caught at load time and shows up
     * only when getPurchaseableSku is called.
     */
    @Override
    public void transform() throws InvalidEntityException {
        // nothing to do
    }
}
