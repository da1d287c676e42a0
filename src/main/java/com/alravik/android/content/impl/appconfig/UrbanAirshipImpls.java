/*
 * Holds push-messaging credentials for two configurations, read from a JSON object under the keys
 * google and amazon, each deserialized into the nested UrbanAirshipImpl. Each UrbanAirshipImpl
 * carries a development and a production key/secret pair and exposes them through
 * UrbanAirshipConfiguration. Which configuration or pair to use is left to callers.
 */
package com.alravik.android.content.impl.appconfig;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.appconfig.UrbanAirshipConfiguration;
import com.alravik.android.exceptions.InvalidEntityException;

public class UrbanAirshipImpls implements Transformable {
    /**
     * Either field stays null when its key is missing from the JSON.
     */
    private UrbanAirshipImpl googleUaConfig;
    private UrbanAirshipImpl amazonUaConfig;

    public UrbanAirshipImpl getGoogleUaConfig() {
        return this.googleUaConfig;
    }

    @JsonProperty("google")
    public void setGoogleUaConfig(UrbanAirshipImpl googleUaConfig) {
        this.googleUaConfig = googleUaConfig;
    }

    public UrbanAirshipImpl getAmazonUaConfig() {
        return this.amazonUaConfig;
    }

    @JsonProperty("amazon")
    public void setAmazonUaConfig(UrbanAirshipImpl amazonUaConfig) {
        this.amazonUaConfig = amazonUaConfig;
    }

    /**
     * Does not reach into the two nested configs, so their transform methods are not called from
     * here.
     */
    @Override
    public void transform() throws InvalidEntityException {
    }

    /**
     * Static nested so Jackson can build it directly. The secret strings are held and returned as
     * plain text, exactly as read.
     */
    public static class UrbanAirshipImpl implements UrbanAirshipConfiguration, Transformable {
        private String devAppKey;
        private String devAppSecret;
        private String prodAppKey;
        private String prodAppSecret;

        @Override
        public String getDevAppKey() {
            return this.devAppKey;
        }

        @JsonProperty("devAppKey")
        public void setDevAppKey(String devAppKey) {
            this.devAppKey = devAppKey;
        }

        @Override
        public String getDevAppSecret() {
            return this.devAppSecret;
        }

        @JsonProperty("devAppSecret")
        public void setDevAppSecret(String devAppSecret) {
            this.devAppSecret = devAppSecret;
        }

        @Override
        public String getProdAppKey() {
            return this.prodAppKey;
        }

        @JsonProperty("prodAppKey")
        public void setProdAppKey(String prodAppKey) {
            this.prodAppKey = prodAppKey;
        }

        @Override
        public String getProdAppSecret() {
            return this.prodAppSecret;
        }

        @JsonProperty("prodAppSecret")
        public void setProdAppSecret(String prodAppSecret) {
            this.prodAppSecret = prodAppSecret;
        }

        /**
         * Performs no validation, so a missing dev or prod key or secret is noticed only by
         * whichever caller reads it.
         */
        @Override
        public void transform() throws InvalidEntityException {
        }
    }
}
