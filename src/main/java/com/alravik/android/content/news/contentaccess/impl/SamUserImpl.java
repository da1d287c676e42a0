/*
 * Jackson binds the "meta" and "response" objects into metaData and userData, and transform then
 * flattens them into the fields the SamUser getters return. The status comes from metaData; the
 * email, names, id and markets are copied only when that status is 0. Before transform runs, the
 * getters return null or 0.
 */
package com.alravik.android.content.news.contentaccess.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.contentaccess.entities.SamUser;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SamUserImpl implements Transformable, SamUser {

    private MetaData metaData;
    private UserData userData;

    private String email;
    private String firstName;
    private String lastName;
    private String userId;
    private int status;
    private HashSet<String> markets;

    public int getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public Set<String> getMarkets(){
        return markets;
    }

    @JsonProperty("meta")
    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    @JsonProperty("response")
    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (metaData == null) {
            throw new InvalidEntityException("Missing MetaData");
        }

        status = metaData.getStatus();

        // A non-zero status is not an error here: transform returns normally with only status set,
        // so a caller must check getStatus before reading the other fields, which stay null.
        if (status == 0) {
            if (userData == null) {
                throw new InvalidEntityException("Missing UserData");
            }

            email = userData.getEmail();
            firstName = userData.getFirstName();
            lastName = userData.getLastName();
            userId = userData.getUserId();

            // Only licenses that are enabled and not expired add a market id: for A (enabled,
            // current), B (enabled, expired) and C (disabled), markets is {A's id}, and repeated
            // ids collapse to one entry.
            markets = new HashSet<>();
            List<License> licenses = userData.getLicenses();
            // A missing license list gives an empty set rather than null.
            if (licenses != null) {
                for (License license : licenses) {
                    if (license.isEnabled() && !license.isExpired()) {
                        markets.add(license.getMarketId());
                    }
                }
            }
        }
    }
}
