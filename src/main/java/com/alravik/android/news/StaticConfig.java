package com.alravik.android.news;

public class StaticConfig {

    /**
     * Compile-time constants are inlined into the classes that read them, so changing any value
     * here means rebuilding those classes.
     */
    public static final boolean BYPASS_CONTENT_ACCESS = false;

    //if false, disables saved articles
    public static final boolean IS_SAVED_ARTICLES_ENABLED = true;

    //maximum number of locations that can be saved in weather page
    public static final int MAX_NUM_OF_WEATHER_LOCATIONS = 10;

    public static final int MAX_NUM_OF_NETWORK_THREADS = 3;
    public static final int MAX_NUM_OF_PROCESSOR_THREADS = 3;

    public static final boolean ENABLE_CONTENT_ACCESS_MANAGER_LOGGING = false;

    public static final int DEFAULT_CACHE_TIME_MILLIS = 0;

    public static final boolean USE_TEST_PURCHASE_IN_CONTENT_ACCESS_MANAGER = false;

    //SIMPLE LOGGING BY LOG CATEGORY
    public final static boolean LOG_V = false;
    /**
     * Only the error and warning log categories are switched on.
     */
    public final static boolean LOG_D = false;
    public final static boolean LOG_I = false;
    public final static boolean LOG_E = true;
    public final static boolean LOG_W = true;
}
