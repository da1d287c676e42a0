/*
 * Holds the user section of a content-access reply as Jackson binds it: the user's identity
 * strings plus their License list. Unknown JSON keys are skipped, and any absent key leaves its
 * field null.
 */
package com.alravik.android.content.news.contentaccess.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The user part of a content-access reply: who the user is and the licenses they hold.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserData {

    private String email;
    private String firstName;
    private String lastName;
    private String userId;
    /**
     * Null when the reply has no licenses key; each entry carries a market id and its enabled and
     * expired flags.
     */
    private List<License> licenses;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<License> getLicenses() {
        return licenses;
    }

    public void setLicenses(List<License> licenses) {
        this.licenses = licenses;
    }
}
