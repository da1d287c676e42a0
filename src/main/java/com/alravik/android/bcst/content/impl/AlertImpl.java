/*
 * Jackson binds one alert entry. The "type" text becomes an enum through AlertType.fromString, and
 * "alertData" becomes a list of AlertDetailsImpl. transform rejects an entry whose type is
 * unrecognized or whose detail list is missing or empty. isGroup and getGroupCount call size() on
 * that list, so they rely on it being non-null.
 */
package com.alravik.android.bcst.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.bcst.content.entities.Alert;
import com.alravik.android.bcst.content.entities.AlertDetails;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertImpl implements Alert, Transformable {
    private AlertType alertType;

    private String message;

    private List<AlertDetailsImpl> alertDetails;


    /**
     * An unrecognized or null label leaves alertType null, which transform then rejects.
     */
    @JsonProperty("type")
    public void setAlertType(String alertType) {
        this.alertType = AlertType.fromString(alertType);
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("alertData")
    public void setAlertDetails(List<AlertDetailsImpl> alertDetails) {
        this.alertDetails = alertDetails;
    }

    @Override
    public AlertType getAlertType() {
        return alertType;
    }

    /**
     * True only for two or more details: 1 entry gives false, 3 gives true.
     */
    @Override
    public boolean isGroup() {
        return alertDetails.size() > 1;
    }

    @Override
    public int getGroupCount() {
        return alertDetails.size();
    }

    @Override
    public String getAlertMessage() {
        return message;
    }

    @Override
    public List<? extends AlertDetails> getAlertDetails() {
        return alertDetails;
    }

    /**
     * Checks the type first, then the list; an empty list fails the same way as a null one.
     */
    @Override
    public void transform() throws InvalidEntityException {
        if (alertType == null) throw new InvalidEntityException("incorrect alert type");
        if (alertDetails == null || alertDetails.size() == 0) throw new InvalidEntityException("alertData cannot be null");
    }
}
