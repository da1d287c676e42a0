/*
 * User profile as SamUserImpl exposes it; fields other than the status are filled only when the
 * status is 0.
 */
package com.alravik.android.content.news.contentaccess.entities;

import java.io.Serializable;
import java.util.Set;

public interface SamUser extends Serializable {

    String getEmail();

    String getFirstName();

    String getLastName();

    String getUserId();

    int getStatus();

    Set<String> getMarkets();
}
