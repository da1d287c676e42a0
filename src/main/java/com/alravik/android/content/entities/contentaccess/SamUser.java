package com.alravik.android.content.entities.contentaccess;

import java.io.Serializable;
import java.util.Set;

/**
 * Exposes a user's id, name, email, numeric status and set of market strings.
 */
public interface SamUser extends Serializable {
   public String getEmail();
   public String getFirstName();
   public String getLastName();
   public Set<String> getMarkets();
   public int getStatus();
   public String getUserId();
}
