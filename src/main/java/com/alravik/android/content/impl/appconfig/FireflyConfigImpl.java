/*
 * Carries market, publication and unit identifiers, plus an on/off switch and a URL for in-app
 * purchase tracking calls. Jackson fills each field through its @JsonProperty setter, and each
 * getter reads the field back unchanged.
 */
package com.alravik.android.content.impl.appconfig;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

public class FireflyConfigImpl implements Transformable {

    private String marketId;
    private String publicationCode;
    private String unitNumber;
    /**
     * Primitive boolean, so tracking calls stay disabled (false) when the JSON omits
     * iabPurchaseTrackingApiCallsEnabled.
     */
    private boolean iabPurchaseTrackingApiCallsEnabled;
    /**
     * Set independently of the flag, so it can be null even when the flag is true; nothing here
     * ties the two together.
     */
    private String iabPurchaseTrackingApiUrl;

    public String getMarketId() {
        return marketId;
    }

    @JsonProperty("marketId")
    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getPublicationCode() {
        return publicationCode;
    }

    @JsonProperty("publicationCode")
    public void setPublicationCode(String publicationCode) {
        this.publicationCode = publicationCode;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    @JsonProperty("unitNumber")
    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public boolean isIabPurchaseTrackingApiCallsEnabled() {
        return iabPurchaseTrackingApiCallsEnabled;
    }

    @JsonProperty("iabPurchaseTrackingApiCallsEnabled")
    public void setIabPurchaseTrackingApiCallsEnabled(boolean value) {
        iabPurchaseTrackingApiCallsEnabled = value;
    }

    public String getIabPurchaseTrackingApiUrl() {
        return iabPurchaseTrackingApiUrl;
    }

    @JsonProperty("iabPurchaseTrackingApiUrl")
    public void setIabPurchaseTrackingApiUrl(String value) {
        iabPurchaseTrackingApiUrl = value;
    }

    /**
     * Does no post-processing or validation, so the market id and unit number stay exactly the
     * strings that were sent.
     */
    @Override
    public void transform() throws InvalidEntityException {
        // nothing to do
    }
}
