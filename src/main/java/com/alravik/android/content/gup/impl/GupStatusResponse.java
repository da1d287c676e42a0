/*
 * Jackson fills the private fields through the annotated setters, from gup_lsid and
 * subscription_details. The snake-case getters are the only way to read them back. Both stay null
 * when their keys are absent.
 */
package com.alravik.android.content.gup.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The user platform's view of a purchase: its session id and subscription state. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GupStatusResponse {

    private String gupLsid;
    private SubscriptionState subscriptionDetails;

    public String getGup_lsid() {
        return gupLsid;
    }

    @JsonProperty("gup_lsid")
    public void setGup_lsid(String gupLsid) {
        this.gupLsid = gupLsid;
    }

    public SubscriptionState getSubscription_details() {
        return subscriptionDetails;
    }

    @JsonProperty("subscription_details")
    public void setSubscription_details(SubscriptionState subscriptionDetails) {
        this.subscriptionDetails = subscriptionDetails;
    }
}
