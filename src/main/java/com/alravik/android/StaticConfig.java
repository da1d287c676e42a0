/*
 * Holds the app's compile-time switches and settings: logging and production flags, the market
 * name, a default zone ID, feed API keys, per-feed debug switches and how long breaking news stays
 * valid. Each value is a static final primitive or string constant, so Java copies it into every
 * class that reads it, and a change only takes effect once those classes are rebuilt.
 */
package com.alravik.android;

/**
 * StaticConfig class
 * Use this class to define all static settings used by the application
 *
 */
public class StaticConfig {

  // Logging, production and test flags
  public static final boolean LOG_V = false;
  public static final boolean LOG_I = false;
  public static final boolean LOG_D = false;
  public static final boolean LOG_W = true;
  public static final boolean LOG_E = true;
  public static final boolean PRODUCTION_MODE = true;
  /**
   * A9AdRetriever passes this flag to the Amazon ad SDK to turn its logging and testing modes on
   * or off.
   */
  public static final boolean ENABLE_TEST_SETTINGS = false;

  public static final String MARKET_NAME = "kare";

  /**
   * SHARED SETTINGS
   **/
  public static final String DEFAULT_LOCALE = "America/New_York";

  /**
   * FEED SPECIFIC SETTINGS
   **/
  // API keys
  public static final String WEATHER_API_KEY = "YOUR_WEATHER_API_KEY";
  public static final String BREAKING_API_KEY = "YOUR_CONTENT_API_KEY";
  public static final String GALLERIES_API_KEY = "YOUR_CONTENT_API_KEY";
  public static final String ARTICLES_API_KEY = "YOUR_CONTENT_API_KEY";
  public static final boolean WEATHER_DEBUG_MODE = false;
  public static final boolean ENABLE_HTML_IN_ARTICLE_BODY = true; //enable/disable usage of HTML
  public static final boolean ENABLE_LINKS_IN_ARTICLE_BODY = true;
  public static final boolean COACHES_POLL_DEBUG_MODE = false;
  public static final boolean SCORES_FEED_DEBUG_MODE = false;
  public static final boolean SNAPSHOTS_DEBUG_MODE = false;
  public static final boolean BREAKING_NEWS_DEBUG_MODE = false;
  public static final boolean DYNAMIC_CONFIG_DEBUG_MODE = false;
  public static final boolean PHOTO_GALLERIES_FEED_DEBUG_MODE = false;
  public static final boolean ARTICLE_FEED_DEBUG_MODE = false;
  public static final boolean GALLERY_INDEX_DEBUG_MODE = false;
  public static final boolean VIDEO_INDEX_DEBUG_MODE = false;
  /**
   * 1000 ms × 60 × 5 = 300000 ms, which fits easily in an int.
   */
  public static final int DEFAULT_TIME_BREAKING_NEWS_IS_VALID_IN_MILLIS = 1000 * 60 * 5; // 5 minutes
}
