/*
 * Read-only view of a signed-in user's account: identity, contact and location details, access
 * notifications, password rules and access flags. It carries Jackson's ignoreUnknown setting. It
 * defines only getters, so changes to an account come from elsewhere.
 */
package com.alravik.android.content.gup.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Interface UserData
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public interface UserData {

    boolean getNotifyPaidAccessRemoved();

    boolean getNotifyPromoAccessExpired();

    boolean getNotifySharedAccessRemoved();

    String getAccountManagementUrl();

    boolean isNewslettersLinkHidden();

    String getUserGuid();

    int getUserId();

    String getUserLicenseType();

    String getWelcomeName();

    String getFullName();

    String getGender();

    String getFirstName();

    String getLastName();

    String getEmail();

    String getCredentialType();

    String getPhoneNumber();

    String getLastLoginCredentialType();

    String getGcionId();

    String getIsLocked();

    String getGcionCookie();

    String getCountry();

    String getZipCode();

    String getState();

    /**
     * The birth date comes as three separate int parts, and callers combine them when they need a
     * whole date.
     */
    int getBirthMonth();

    int getBirthDay();

    int getBirthYear();

    boolean isPasswordResetRequired();

    boolean isPasswordChangeRestricted();

    boolean hasMarketAccess();

    boolean hasUsatFlag();

    boolean isAutologin();
}
