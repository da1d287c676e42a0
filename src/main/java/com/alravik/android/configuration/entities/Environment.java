package com.alravik.android.configuration.entities;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

public interface Environment extends Serializable {

    public static enum EnvironmentType {
        PRODUCTION, STAGING, DEVELOPMENT;

        public String getDisplayName() {
            // Capitalizes only the first letter, e.g. PRODUCTION gives "Production" and STAGING
            // gives "Staging". Locale.US keeps the case mapping the same on devices with locales
            // such as Turkish, where "i" and "I" map differently.
            return name().substring(0, 1).toUpperCase(Locale.US) + name().substring(1).toLowerCase(Locale.US);
        }

        /**
         * Returns null when no constant matches, so callers must check the result. A null name
         * throws NullPointerException, because equalsIgnoreCase is called on it.
         */
        public static EnvironmentType valueOfCaseInsensitive(final String name) {
            for (final EnvironmentType type : EnvironmentType.values()) {
                if (name.equalsIgnoreCase(type.name())) {
                    return type;
                }
            }

            return null;
        }
    }

    String getTaboolaBaseUrl();

    /** The base URL of the content-access gateway, or null. */
    String getFireflyGatewayBaseUrl();

    /** The base URL of the content-access web flows (sign-in, subscribe), or null. */
    String getFireflyWebFlowBaseUrl();

    Integer getPrimaryGalleryUpdateHours();

    Integer getSecondaryGalleryUpdateHours();

    String getSecondaryGalleryUpdateSection();

    /**
     * @return A map of day names and corresponding tags.
     */
    Map<String, String> getDayGalleryTagMap();

    /**
     * @return Base URL for the NativeScores request.
     */
    String getNativeScoresBaseUrl();

    /**
     * @return Leagues base URL for the NativeScores request.
     */
    String getNativeScoresLeaguesBaseUrl();

    /**
     * @return Newsletter sign up URL
     */
    String getNewsletterSignupUrl();
}
