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
     * @return Base URL of a section's snapshots feed (the section name is appended), or null.
     */
    String getSnapshotsBaseUrl();

    /**
     * @return Base URL of a snapshot question's results (the question id is appended), or null.
     */
    String getSnapshotResultsBaseUrl();

    /**
     * @return Base URL of a snapshot vote (the answer id is appended), or null.
     */
    String getSnapshotVotingBaseUrl();

    /**
     * @return Base URL of the older scores feed (the league id is appended), or null.
     */
    String getScoresBaseUrl();

    /**
     * @return Base URL of the coaches poll feed (the league is appended), or null.
     */
    String getCoachesPollBaseUrl();

    /**
     * @return URL of the popular-content feed of the older fronts, or null.
     */
    String getPopularContentUrl();

    /**
     * @return URL of the trending feed, or null.
     */
    String getTrendingUrl();

    /**
     * @return Base URL of a user's recommended-content feed (the user id is appended), or null.
     */
    String getRecommendedContentBaseUrl();

    /**
     * @return Leagues base URL for the NativeScores request.
     */
    String getNativeScoresLeaguesBaseUrl();

    /**
     * @return Newsletter sign up URL
     */
    String getNewsletterSignupUrl();
}
