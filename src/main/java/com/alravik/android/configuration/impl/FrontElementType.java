/*
 * Lists the kinds of elements a front can hold. Each has a canonical name that fromString matches,
 * a short code that fromShortString matches in grouping patterns, a flag for whether it counts as
 * content, and an optional display name. Both lookups scan in declaration order and fall back to
 * UNKNOWN. isSectionType and toSectionType classify the section kinds.
 */
package com.alravik.android.configuration.impl;

import com.alravik.android.content.news.articles.entities.SectionType;

public enum FrontElementType {
	SUGGESTED_TOPICS("suggestedTopics", "st", false),
	/**
	 * Shares the short code "t" with TALL; since lookups scan in declaration order, "t" resolves
	 * to TOPICS.
	 */
	TOPICS("topics", "t", false),
	UNKNOWN("unknown"),
	AD("ad", "ad", false),
	PARAMOUNT("paramount", "pad", false),
	WEATHER("weather", "w", false),
	SCORES("scores", "sc", false),
	ENHANCED_FEEDBACK("enhancedFeedback", "efb", false),
	PERSONALIZE("personalize", "ps", false),
	PREMIUMCONTENT("premiumContent"),
	AD_FREE_INLINE("adFreeInline", "af", false),
	/**
	 * A null short code is never matched by fromShortString.
	 */
	NEWSLETTER("newsletter", null, false),
	DAY_GALLERY("dayGallery", "d", false),
	PROMO_MODULE("promoModule"),
	
	SECTION_LOCAL("localContent", null, false, "SAMPLE PRESS GROUP"),
	SECTION_YOUR_SECTIONS("yourSections", null, false, "SAMPLE PRESS GROUP"),
	SECTION_POPULAR("popularContent", null, false, "Most Popular"),
	SECTION_EDITORS_PICKS("editorsPicks", null, false, "Editors' Picks"),

	STANDARD("standard", "s", true),
	CENTERED("centered", "c", true),
	GLOSSY("glossy", "g", true),
	HERO("hero", "h", true),
	TALL("tall", "t", true),
	GLOSSY_SQUARE("glossySquare", "gs", true),
	BIG_STANDARD("bigStandard", "bs", true),
	POPULAR("popular", "p", true),
	OEMBED("oembed", "o", false),
	BRANDED_CONTENT("branded_content", "bc", false),
	
	SECTION_CAUGHT_UP("caughtUp", "cu", false),
    SECONDARY_MARKET_CONTENT("secondaryMarketContent", "smc", false),
	SAVED_ARTICLES("savedArticles", "sa", true),
	YOUR_TOPICS_BUNDLE("yourTopicsBundle"),
	BIG_STORY_MODULE("bigStoryModule", "bsm", false),
	DISCOVER("showcase", null, true, "Discover"),
	HOROSCOPES("horoscopes"),
	TWO_UP("twoUp")
	;
	
	private final String canonicalName;
	private final String shortName;
	private final boolean contentModule;
	private final String displayName;

	/**
	 * Leaves an empty short code; UNKNOWN is the first constant with one, so an empty pattern
	 * component such as the middle of "s,,h" resolves to UNKNOWN.
	 */
	FrontElementType(String canonicalName) {
		this.canonicalName = canonicalName;
		this.shortName = "";
		this.contentModule = false;
		this.displayName = null;
	}
	
	FrontElementType(String canonicalName, String shortName, boolean contentModule) {
		this.canonicalName = canonicalName;
		this.shortName = shortName;
		this.contentModule = contentModule;
		this.displayName = null;
	}
	
	FrontElementType(String canonicalName, String shortName, boolean contentModule, String displayName) {
		this.canonicalName = canonicalName;
		this.shortName = shortName;
		this.contentModule = contentModule;
		this.displayName = displayName;
	}
	
	public String getCanonicalName() {
		return canonicalName;
	}
	
	public boolean isContentModule() {
		return contentModule;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * Also maps SECONDARY_MARKET_CONTENT and SECTION_CAUGHT_UP; any other constant gives null.
	 */
	public SectionType toSectionType() {
		
		switch (this) {
		case SECTION_LOCAL:
			return SectionType.LOCAL;
		case SECTION_POPULAR:
			return SectionType.POPULAR;
		case SECTION_YOUR_SECTIONS:
			return SectionType.YOURSECTIONS;
		case SECTION_EDITORS_PICKS:
			return SectionType.EDITORSPICKS;
        case SECONDARY_MARKET_CONTENT:
            return SectionType.SECONDARY_MARKET_CONTENT;
        case SECTION_CAUGHT_UP:
            return SectionType.CAUGHTUP;
		default:
			return null;
		}
		
	}
	
	/**
	 * Every canonical name is a non-null literal, so a null argument matches nothing and yields
	 * UNKNOWN.
	 */
	public static FrontElementType fromString(String canonicalName) {
		for (FrontElementType type : FrontElementType.values()) {
			if (type.canonicalName.equals(canonicalName)) {
				return type;
			}
		}
		return UNKNOWN;
	}
	
	public static FrontElementType fromShortString(String abbreviation) {
		for (FrontElementType type : FrontElementType.values()) {
			if (type.shortName != null && type.shortName.equals(abbreviation)) {
				return type;
			}
		}
		return UNKNOWN;
	}
	
	/**
	 * Excludes SECTION_POPULAR and SECTION_CAUGHT_UP, though toSectionType maps both.
	 */
	public boolean isSectionType() {
		return this == SECTION_LOCAL || 
				this == SECTION_EDITORS_PICKS || 
                this == SECONDARY_MARKET_CONTENT ||
                this == SECTION_YOUR_SECTIONS;
	}
	
}
