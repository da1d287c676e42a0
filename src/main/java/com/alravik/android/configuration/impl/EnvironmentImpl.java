/*
 * Holds one environment's base URLs, gallery refresh settings and a day-to-tag map, filled in
 * place by transform from a loosely typed map. transform overwrites each field from the key with
 * the same name and merges dayGalleryTagMap entries into the map the constructor created, then
 * returns this same instance. determineType separately maps an environment name to an
 * EnvironmentType and reads or writes no instance state.
 */
package com.alravik.android.configuration.impl;

import com.alravik.android.configuration.entities.Environment;
import com.alravik.android.content.Transformer;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.HashMap;
import java.util.Map;

/**
 * Environment configuration values read from a configuration map.
 *
 */
public class EnvironmentImpl implements Environment, Transformer<Map<String, Object>, Environment> {

	private static final long serialVersionUID = 2888755974458848698L;
	private String nativeScoresBaseUrl;
	private String snapshotsBaseUrl;
	private String snapshotResultsBaseUrl;
	private String snapshotVotingBaseUrl;
	private String scoresBaseUrl;
	private String coachesPollBaseUrl;
	private String popularContentUrl;
	private String trendingUrl;
	private String recommendedContentBaseUrl;
	private String nativeScoresLeaguesBaseUrl;
	private String newsletterSignupUrl;
	private String taboolaBaseUrl;
	private String fireflyGatewayBaseUrl;
	private String fireflyWebFlowBaseUrl;
	private Integer primaryGalleryUpdateHours;
	private Integer secondaryGalleryUpdateHours;
	private String secondaryGalleryUpdateSection;
	/**
	 * Created once in the constructor and only ever added to, so getDayGalleryTagMap never returns
	 * null, and repeated transform calls accumulate keys, with a later value replacing an earlier
	 * one for the same key.
	 */
	private Map<String, String> dayGalleryTagMap;

	public EnvironmentImpl() {

		dayGalleryTagMap = new HashMap<>();
	}

	@Override
	public String getSnapshotsBaseUrl() {
		return snapshotsBaseUrl;
	}

	@Override
	public String getSnapshotResultsBaseUrl() {
		return snapshotResultsBaseUrl;
	}

	@Override
	public String getSnapshotVotingBaseUrl() {
		return snapshotVotingBaseUrl;
	}

	@Override
	public String getScoresBaseUrl() {
		return scoresBaseUrl;
	}

	@Override
	public String getCoachesPollBaseUrl() {
		return coachesPollBaseUrl;
	}

	@Override
	public String getTrendingUrl() {
		return trendingUrl;
	}

	@Override
	public String getPopularContentUrl() {
		return popularContentUrl;
	}

	@Override
	public String getRecommendedContentBaseUrl() {
		return recommendedContentBaseUrl;
	}

	@Override
	public String getNativeScoresBaseUrl() {
		return nativeScoresBaseUrl;
	}

	@Override
	public String getNativeScoresLeaguesBaseUrl() {
		return nativeScoresLeaguesBaseUrl;
	}

	@Override
	public String getNewsletterSignupUrl() {

		return newsletterSignupUrl;
	}


	@Override
	public String getTaboolaBaseUrl() {

		return taboolaBaseUrl;
	}

	@Override
	public String getFireflyGatewayBaseUrl() {
		return fireflyGatewayBaseUrl;
	}

	@Override
	public String getFireflyWebFlowBaseUrl() {
		return fireflyWebFlowBaseUrl;
	}

	@Override
	public Integer getPrimaryGalleryUpdateHours() {

		return primaryGalleryUpdateHours;
	}

	@Override
	public Integer getSecondaryGalleryUpdateHours() {

		return secondaryGalleryUpdateHours;
	}

	@Override
	public String getSecondaryGalleryUpdateSection() {

		return secondaryGalleryUpdateSection;
	}

	@Override
	public Map<String, String> getDayGalleryTagMap() {

		return dayGalleryTagMap;
	}

	/**
	 * Compares case-insensitively and falls back to production: "Staging" gives STAGING and "DEV"
	 * gives DEVELOPMENT, while "development", "prod" or an empty string all give PRODUCTION. A
	 * null argument throws NullPointerException from equalsIgnoreCase.
	 */
	public static EnvironmentType determineType(String type) {

		if (type.equalsIgnoreCase("staging")) {

			return EnvironmentType.STAGING;
		}

		if (type.equalsIgnoreCase("dev")) {

			return EnvironmentType.DEVELOPMENT;
		}

		return EnvironmentType.PRODUCTION;
	}

	/**
	 * Copies the known entries of the given map into this environment.
	 * Entries of the wrong type cause an InvalidEntityException.
	 *
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EnvironmentImpl transform(Map<String, Object> sourceElement) throws InvalidEntityException {

		EnvironmentImpl retValue = null;

		try {

			// Every field is overwritten even when its key is absent, so a missing key resets that
			// field to null rather than keeping a value from an earlier call. A null map throws
			// NullPointerException, which the catch below does not wrap.
			nativeScoresBaseUrl = (String) sourceElement.get("nativeScoresBaseUrl");
			snapshotsBaseUrl = (String) sourceElement.get("snapshotsBaseUrl");
			snapshotResultsBaseUrl = (String) sourceElement.get("snapshotResultsBaseUrl");
			snapshotVotingBaseUrl = (String) sourceElement.get("snapshotVotingBaseUrl");
			scoresBaseUrl = (String) sourceElement.get("scoresBaseUrl");
			coachesPollBaseUrl = (String) sourceElement.get("coachesPollBaseUrl");
			popularContentUrl = (String) sourceElement.get("popularContentUrl");
			trendingUrl = (String) sourceElement.get("trendingUrl");
			recommendedContentBaseUrl = (String) sourceElement.get("recommendedContentBaseUrl");
			nativeScoresLeaguesBaseUrl = (String) sourceElement.get("nativeScoresLeaguesBaseUrl");
			newsletterSignupUrl = (String) sourceElement.get("newsletterSignupUrl");
			taboolaBaseUrl = (String) sourceElement.get("taboolaBaseUrl");
			fireflyGatewayBaseUrl = (String) sourceElement.get("fireflyGatewayBaseUrl");
			fireflyWebFlowBaseUrl = (String) sourceElement.get("fireflyWebFlowBaseUrl");
			// These casts accept only boxed Integer values, so a Long, Double or numeric string
			// under these keys throws ClassCastException. Because the assignments run in order,
			// the fields above are already updated when that happens.
			primaryGalleryUpdateHours = (Integer) sourceElement.get("primaryGalleryUpdateHours");
			secondaryGalleryUpdateHours = (Integer) sourceElement.get("secondaryGalleryUpdateHours");
			secondaryGalleryUpdateSection = (String) sourceElement.get("secondaryGalleryUpdateSection");

			Map<String, String> dayGalleryTagList = (Map<String, String>) sourceElement.get("dayGalleryTagMap");
			if (dayGalleryTagList != null) {
				// The unchecked cast above accepts any Map, but iterating with String keys and
				// casting each value here throws ClassCastException for a non-String key or value.
				// Entries whose value is null are skipped rather than stored.
				for (String key : dayGalleryTagList.keySet()) {

					String elementValue = (String) dayGalleryTagList.get(key);
					if (elementValue != null) {
						dayGalleryTagMap.put(key, elementValue);
					}
				}
			}


			// Reached only after every assignment succeeds, so a caller gets this instance back
			// only on success.
			retValue = this;
		} catch (ClassCastException exception) {

			// Only ClassCastException is translated, and the original is kept as the cause; other
			// runtime exceptions pass through unchanged.
			throw new InvalidEntityException("Element is wrong type", exception);
		}

		return retValue;
	}
}
