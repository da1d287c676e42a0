/*
 * Holds the string keys for intent extras, bundles and preferences as compile-time constants. Java
 * copies such constants into each class that uses them, so a changed value takes effect only where
 * callers are recompiled. Because these values are written into saved bundles and preference
 * files, changing one also leaves data stored under the old value unreadable.
 */
package com.alravik.android.utils;

/**
 * Keys of intent extras, bundles and preference files. Each value is "StringTags." and the name; the
 * PREFERENCES file name is the one the preference stores open.
 */
public final class StringTags {

    /**
     * Only static constants live here, so the class is never instantiated.
     */
    private StringTags() {
    }

    /**
     * Each value contains its own constant name, and the names differ, so no two keys can collide
     * within one bundle or preference file.
     */
    public static final String AD_PARAMS = "StringTags.AD_PARAMS";
    public static final String ALERT_ACTION_IS_DELETE = "StringTags.ALERT_ACTION_IS_DELETE";
    public static final String ALERT_BODY = "StringTags.ALERT_BODY";
    public static final String ALERT_CANCEL = "StringTags.ALERT_CANCEL";
    public static final String ALERT_CATEGORY = "StringTags.ALERT_CATEGORY";
    public static final String ALERT_DESCRIPTION = "StringTags.ALERT_DESCRIPTION";
    public static final String ALERT_EVENT_IS_ACTION = "StringTags.ALERT_EVENT_IS_ACTION";
    public static final String ALERT_ID = "StringTags.ALERT_ID";
    public static final String ALERT_IS_TOPICS_TYPE = "StringTags.ALERT_IS_TOPICS_TYPE";
    public static final String ALERT_MANAGE_TOPICS_TAG = "StringTags.ALERT_MANAGE_TOPICS_TAG";
    public static final String ALERT_MY_TOPICS_TAG = "StringTags.ALERT_MY_TOPICS_TAG";
    public static final String ALERT_NOTIFICATION_ID = "StringTags.ALERT_NOTIFICATION_ID";
    public static final String ALERT_SEGMENT = "StringTags.ALERT_SEGMENT";
    public static final String ALERT_SUBSCRIBER_ONLY = "StringTags.ALERT_SUBSCRIBER_ONLY";
    public static final String ALERT_TARGET_INTENT = "StringTags.ALERT_TARGET_INTENT";
    public static final String ALERT_TITLE = "StringTags.ALERT_TITLE";
    public static final String ALERT_TOPIC_DISPLAY_NAME = "StringTags.ALERT_TOPIC_DISPLAY_NAME";
    public static final String ALERT_TOPIC_TAG = "StringTags.ALERT_TOPIC_TAG";
    public static final String ALERT_UA_BUNDLE = "StringTags.ALERT_UA_BUNDLE";
    public static final String ALERT_WEEKDAYS = "StringTags.ALERT_WEEKDAYS";
    public static final String ARTICLE_ID = "StringTags.ARTICLE_ID";
    public static final String ARTICLE_SELECTED = "StringTags.ARTICLE_SELECTED";
    public static final String ARTICLE_TEXT_SIZE = "StringTags.ARTICLE_TEXT_SIZE";
    public static final String ASSET_ID = "StringTags.ASSET_ID";
    public static final String ASSOCIATED_URL = "StringTags.ASSOCIATED_URL";
    public static final String BREAKING_NEWS_DISMISSED = "StringTags.BREAKING_NEWS_DISMISSED";
    public static final String BYLINE = "StringTags.BYLINE";
    public static final String CACHED_WEATHER = "StringTags.CACHED_WEATHER";
    public static final String CAPTION = "StringTags.CAPTION";
    public static final String CONTENT_TYPE = "StringTags.CONTENT_TYPE";
    public static final String CST = "StringTags.CST";
    public static final String DEEP_LINK = "StringTags.DEEP_LINK";
    public static final String DEEP_LINK_QUERY = "StringTags.DEEP_LINK_QUERY";
    public static final String DEEP_LINK_TITLE = "StringTags.DEEP_LINK_TITLE";
    public static final String DIALOG_FRAGMENT = "StringTags.DIALOG_FRAGMENT";
    public static final String FORCED_TO_PORTRAIT = "StringTags.FORCED_TO_PORTRAIT";
    public static final String FORMER_PRINT_USER = "StringTags.FORMER_PRINT_USER";
    public static final String FROM_INITIAL_LAUNCH = "StringTags.FROM_INITIAL_LAUNCH";
    public static final String FROM_WIDGET_STORY = "StringTags.FROM_WIDGET_STORY";
    public static final String GALLERY_DISPLAY_STATE = "StringTags.GALLERY_DISPLAY_STATE";
    public static final String GALLERY_ID = "StringTags.GALLERY_ID";
    public static final String GALLERY_IMAGE_ID = "StringTags.GALLERY_IMAGE_ID";
    public static final String GALLERY_ORIGINATION_SECTION = "StringTags.GALLERY_ORIGINATION_SECTION";
    public static final String GALLERY_SSTS = "StringTags.GALLERY_SSTS";
    public static final String GENERIC_BOOLEAN = "StringTags.GENERIC_BOOLEAN";
    public static final String IMAGE_URL = "StringTags.IMAGE_URL";
    public static final String INLOADINGSTATE = "StringTags.INLOADINGSTATE";
    public static final String IS_BREAKING_NEWS = "StringTags.IS_BREAKING_NEWS";
    public static final String LATEST_BREAKING_NEWS_ID = "StringTags.LATEST_BREAKING_NEWS_ID";
    public static final String LOCAL_PROPERTY_ID = "StringTags.LOCAL_PROPERTY_ID";
    public static final String LOCATION = "StringTags.LOCATION";
    public static final String MAIN_GALLERY = "StringTags.MAIN_GALLERY";
    public static final String MODULE = "StringTags.MODULE";
    public static final String MODULE_NAME = "StringTags.MODULE_NAME";
    public static final String NEXT_TARGET = "StringTags.NEXT_TARGET";
    public static final String OFFER = "StringTags.OFFER";
    public static final String POSITION_INDEX = "StringTags.POSITION_INDEX";
    /**
     * Changing this value opens a different, empty preference file, and every setting stored under
     * the old name stays behind in the old file.
     */
    public static final String PREFERENCES = "StringTags.PREFERENCES";
    public static final String PREFIX = "StringTags.PREFIX";
    public static final String PREF_KEY_QSP = "StringTags.PREF_KEY_QSP";
    public static final String QUICKQUESTION = "StringTags.QUICKQUESTION";
    public static final String SAME_ACTIVITY = "StringTags.SAME_ACTIVITY";
    public static final String SCROLL_INDEX = "StringTags.SCROLL_INDEX";
    public static final String SCROLL_INDEX_POSITION = "StringTags.SCROLL_INDEX_POSITION";
    public static final String SEARCH_RESULTS = "StringTags.SEARCH_RESULTS";
    public static final String SECTION = "StringTags.SECTION";
    public static final String SECTION_MODULE = "StringTags.SECTION_MODULE";
    public static final String SEGMENT = "StringTags.SEGMENT";
    public static final String SHARE_FROM = "StringTags.SHARE_FROM";
    public static final String SNAPSHOT = "StringTags.SNAPSHOT";
    public static final String STORY_ORIGINATION_SECTION = "StringTags.STORY_ORIGINATION_SECTION";
    public static final String SUB_POSITION_INDEX = "StringTags.SUB_POSITION_INDEX";
    public static final String TEXT_SHOWING = "StringTags.TEXT_SHOWING";
    public static final String TITLE = "StringTags.TITLE";
    public static final String TOPIC = "StringTags.TOPIC";
    public static final String URL = "StringTags.URL";
    /**
     * VIDEOPLAYLIST_SCROLL_POSITION sorts before VIDEO_ID for the same reason, because 'P' comes
     * before '_'.
     */
    public static final String VIDEOPLAYLIST_SCROLL_POSITION = "StringTags.VIDEOPLAYLIST_SCROLL_POSITION";
    public static final String VIDEO_ID = "StringTags.VIDEO_ID";
    public static final String VIDEO_PLAYLIST_ID = "StringTags.VIDEO_PLAYLIST_ID";
    public static final String VIDEO_POSITION = "StringTags.VIDEO_POSITION";
    public static final String VIDEO_URL = "StringTags.VIDEO_URL";
    public static final String VOTINGRESPONSE = "StringTags.VOTINGRESPONSE";
}
