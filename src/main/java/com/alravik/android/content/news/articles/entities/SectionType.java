/*
 * Lists the kinds of section, each tied to a canonical string; fromString turns a string into a
 * value and matches tests a value against a string, both comparing exactly and case-sensitively.
 */
package com.alravik.android.content.news.articles.entities;

/**
 * Denotes the various section types.
 *
 */
public enum SectionType {

	UNKNOWN("unknown"),
	RECOMMENDED("recommendedContent"),
	LOCAL("localContent"),
	YOURSECTIONS("yourSections"),
	POPULAR("popularContent"),
	EDITORSPICKS("editorsPicks"),
	CAUGHTUP("caughtUp"),
	PREMIUM_CONTENT("premiumContent"),
	SECONDARY_MARKET_CONTENT("secondaryMarketContent");

	private final String canonicalName;

	SectionType(final String canonicalName) {
		this.canonicalName = canonicalName;
	}

	public String getCanonicalName() {
		return canonicalName;
	}

	/**
	 * Anything unmatched, null included, gives UNKNOWN; PREMIUM_CONTENT has no branch here, so
	 * "premiumContent" also gives UNKNOWN.
	 */
	public static SectionType fromString(String text) {
		SectionType retVal = UNKNOWN;
		if(RECOMMENDED.getCanonicalName().equals(text)) {
			retVal = RECOMMENDED;
		} else if(LOCAL.getCanonicalName().equals(text)) {
			retVal = LOCAL;
		} else if(YOURSECTIONS.getCanonicalName().equals(text)) {
			retVal = YOURSECTIONS;
		} else if(POPULAR.getCanonicalName().equals(text)) {
			retVal = POPULAR;
		} else if(EDITORSPICKS.getCanonicalName().equals(text)) {
			retVal = EDITORSPICKS;
		} else if(CAUGHTUP.getCanonicalName().equals(text)) {
			retVal = CAUGHTUP;
		} else if (SECONDARY_MARKET_CONTENT.getCanonicalName().equals(text)) {
			retVal = SECONDARY_MARKET_CONTENT;
		}
		return retVal;
	}

	/**
	 * Two nulls match and a single null never does; otherwise matches(LOCAL, "localContent") is
	 * true while matches(LOCAL, "local") is false.
	 */
	public static boolean matches(SectionType sectionType, String value) {

		if (sectionType == null && value == null) {
			return true;
		}

		if (sectionType == null || value == null) {
			return false;
		}

		return sectionType.getCanonicalName().equals(value);
	}
}
