/*
 * Gives one deployment's API, feed, article, gallery and config URLs and patterns, plus its site
 * id, and names the selectable environment types with display names and a case-insensitive lookup.
 */
package com.alravik.android.content.entities.appconfig;

import com.alravik.android.content.entities.StringDisplayable;

import java.io.Serializable;
import java.util.Locale;

public interface Environment extends Serializable {
   public String getApiUrl(String restQuery);
   public String getBreakingNewApiUrlSuffixTablet();
   public String getBreakingNewsApiUrlSuffixPhone();
   public String getBreakingNewsUrlPattern();
   public String getFeedUrlPattern();
   public String getFeedUrlPrefix();
   public String getFireflyApiEndpoint();
   public String getFireflyConfigUrl();
   public String getFireflyGatewayBaseUrl();
   public String getFireflyWebFlowBaseUrl();
   public String getGalleryUrlPattern();
   public String getIndividualArticleUrlPattern();
   public String getInfoUrlPrefix();
   public String getMicroFeedUrlPattern();
   public String getNavConfigUrl();
   public String getOmnitureMarketId();
   public int getSiteId();
   public enum EnvironmentType implements StringDisplayable {
      PRODUCTION,
      STAGING,
      QA,
      DEVELOPMENT;

      @Override
      public String getDisplayName() {
         // Capitalizes only the first letter, so DEVELOPMENT shows as Development and QA as Qa;
         // Locale.US keeps the casing the same on every device locale.
         return name().substring(0, 1).toUpperCase(Locale.US) +
            name().substring(1).toLowerCase(Locale.US);
      }

      @Override
      public String getAltDisplayName() {
         return getDisplayName();
      }

       /**
        * Scans all constants and returns the one whose name matches ignoring case, so staging
        * gives STAGING; an unknown name gives null rather than an exception, and a null name
        * throws NullPointerException.
        */
       public static EnvironmentType valueOfCaseInsensitive(String envName) {
           EnvironmentType resultingType = null;
           EnvironmentType[] envTypes = EnvironmentType.values();

           for (EnvironmentType envType : envTypes) {
               if (envName.equalsIgnoreCase(envType.name())) {
                   resultingType = envType;
                   break;
               }
           }
           return resultingType;
       }
   }
}
