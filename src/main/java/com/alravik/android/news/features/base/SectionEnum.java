package com.alravik.android.news.features.base;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alravik.android.news.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Branding resources for a section (logos, colors, shortcut icon), looked up by upper-case section
 * name. This is a plain class, not a Java enum, so instances are compared by identity.
 */
public class SectionEnum {

    /**
     * Filled once in the static initializer and only read afterwards. Keys must be upper-case
     * because toUpperCaseValueOf upper-cases the name before looking it up.
     */
    private static final Map<String, SectionEnum> map = new HashMap<>();

    private String sectionName;

    @DrawableRes
    private final int abLogoId;
    @DrawableRes
    private int widgetLogoId;
    @ColorRes
    private int navVerticalLineDividerColor;
    @ColorRes
    private final int navHighlightColor;
    @ColorRes
    private final int statusBarColor;
    @DrawableRes
    private int shortcutIcon;
    @ColorRes
    private final int navFrontHighlightColor;
    @ColorRes
    @Nullable
    private final Integer navFrontBackgroundColor;

    static {
        map.put("NEWS", new SectionEnum("U.S.", R.drawable.logo_news, R.drawable.widget_header_news, R.color.wear_notification_text_color_news, R.color.navigation_news_color, R.color.navigation_news_status_bar_color, R.drawable.shortcut_section_default, R.color.navigation_news_front_color, null));
        map.put("MONEY", new SectionEnum("Money", R.drawable.logo_money, R.drawable.widget_header_money, R.color.wear_notification_text_color_money, R.color.navigation_money_color, R.color.navigation_money_status_bar_color, R.drawable.shortcut_section_money, R.color.navigation_money_front_color, null));
        map.put("SPORTS", new SectionEnum("Sports", R.drawable.logo_sports, R.drawable.widget_header_sports, R.color.wear_notification_text_color_sports, R.color.navigation_sports_color, R.color.navigation_sports_status_bar_color, R.drawable.shortcut_section_sports, R.color.navigation_sports_front_color, null));
        map.put("LIFE", new SectionEnum("Life", R.drawable.logo_life, R.drawable.widget_header_life, R.color.wear_notification_text_color_life, R.color.navigation_life_color, R.color.navigation_life_status_bar_color, R.drawable.shortcut_section_life, R.color.navigation_life_front_color, null));
        map.put("ENTERTAINMENT", new SectionEnum("Entertainment", R.drawable.logo_entertainment, R.drawable.widget_header_entertainment, R.color.wear_notification_text_color_entertainment, R.color.navigation_entertainment_color, R.color.navigation_entertainment_status_bar_color, R.drawable.shortcut_section_entertainment, R.color.navigation_entertainment_front_color, null));
        map.put("TECH", new SectionEnum("Tech", R.drawable.logo_tech, R.drawable.widget_header_tech, R.color.wear_notification_text_color_tech, R.color.navigation_tech_color, R.color.navigation_tech_status_bar_color, R.drawable.shortcut_section_tech, R.color.navigation_tech_front_color, null));
        map.put("TRAVEL", new SectionEnum("Travel", R.drawable.logo_travel, R.drawable.widget_header_travel, R.color.wear_notification_text_color_travel, R.color.navigation_travel_color, R.color.navigation_travel_status_bar_color, R.drawable.shortcut_section_travel, R.color.navigation_travel_front_color, null));
        // OPINION is the only entry here with a non-null navFrontBackgroundColor.
        map.put("OPINION", new SectionEnum("Opinion", R.drawable.logo_opinion, R.drawable.widget_header_opinion, R.color.wear_notification_text_color_opinion, R.color.navigation_opinion_color, R.color.navigation_opinion_status_bar_color, R.drawable.shortcut_section_opinion, R.color.navigation_opinion_front_color, R.color.opinion_background));
        // Uses the five-argument constructor, so for WEATHER the sectionName is null and the
        // widget logo, divider color and shortcut icon getters return 0.
        map.put("WEATHER", new SectionEnum(R.drawable.logo_weather, R.color.navigation_weather_color, R.color.navigation_weather_status_bar_color, R.color.navigation_weather_color, null));
        // Reuses the NEWS colors and widget header but has its own logo and shortcut icon.
        map.put("VR_STORIES", new SectionEnum("VR Stories", R.drawable.logo_vr, R.drawable.widget_header_news, R.color.wear_notification_text_color_news, R.color.navigation_news_color, R.color.navigation_news_status_bar_color, R.drawable.shortcut_section_vr, R.color.navigation_news_front_color, null));
        // Same as NEWS except for the front highlight color.
        map.put("ELECTIONS", new SectionEnum("Elections", R.drawable.logo_news, R.drawable.widget_header_news, R.color.wear_notification_text_color_news, R.color.navigation_news_color, R.color.navigation_news_status_bar_color, R.drawable.shortcut_section_default, R.color.navigation_elections_front_color, null));
    }

    /**
     * Assigned after the static block runs, so entries built in that block must not refer to
     * DEFAULT. It is returned for unknown names and whenever isUsat is false.
     */
    public static final SectionEnum DEFAULT = new SectionEnum("default", R.drawable.ic_logo_compact, R.drawable.widget_header, R.color.wear_notification_text_color_news, R.color.navigation_news_color, R.color.navigation_news_status_bar_color, R.drawable.shortcut_section_default, R.color.navigation_news_front_color, null);

    /**
     * A null navFrontBackgroundColor means the section has no front background color.
     */
    public SectionEnum(String sectionName, @DrawableRes int abLogoId, @DrawableRes int widgetLogoId, @ColorRes int navVerticalLineDividerColor, @ColorRes int navHighlightColor, @ColorRes int statusBarColor, @DrawableRes int shortcutIcon, @ColorRes int navFrontHighlightColor, @ColorRes Integer navFrontBackgroundColor) {
        this.sectionName = sectionName;
        this.abLogoId = abLogoId;
        this.widgetLogoId = widgetLogoId;
        this.navVerticalLineDividerColor = navVerticalLineDividerColor;
        this.navHighlightColor = navHighlightColor;
        this.statusBarColor = statusBarColor;
        this.shortcutIcon = shortcutIcon;
        this.navFrontHighlightColor = navFrontHighlightColor;
        this.navFrontBackgroundColor = navFrontBackgroundColor;
    }

    /**
     * Leaves sectionName null and the widget logo, divider color and shortcut icon at 0.
     */
    public SectionEnum(@DrawableRes int abLogoId, @ColorRes int navHighlightColor, @ColorRes int statusBarColor, @ColorRes int navFrontHighlightColor, @ColorRes Integer navFrontBackgroundColor) {
        this.abLogoId = abLogoId;
        this.navHighlightColor = navHighlightColor;
        this.statusBarColor = statusBarColor;
        this.navFrontHighlightColor = navFrontHighlightColor;
        this.navFrontBackgroundColor = navFrontBackgroundColor;
    }

    /**
     * Case-insensitive lookup: "sports" becomes "SPORTS". Locale.US keeps the upper-casing
     * independent of the device locale. If isUsat is false, DEFAULT is returned for every name.
     */
    public static SectionEnum toUpperCaseValueOf(@NonNull String sectionName, @NonNull Context context) {
        sectionName = sectionName.toUpperCase(Locale.US);

        if (context.getResources().getBoolean(R.bool.isUsat) && map.containsKey(sectionName)) {
            return map.get(sectionName);
        } else {
            return SectionEnum.DEFAULT;
        }
    }

    @DrawableRes
    public int getAbLogoResourceId() {
        return abLogoId;
    }

    @DrawableRes
    public int getWidgetLogoResourceId() {
        return widgetLogoId;
    }

    @ColorRes
    public int getNavVerticalLineDividerColor() {
        return navVerticalLineDividerColor;
    }

    @ColorRes
    public int getNavHighlightColor() {
        return navHighlightColor;
    }

    @ColorRes
    public int getStatusBarColor() {
        return statusBarColor;
    }

    @DrawableRes
    public int getShortcutIcon() {
        return shortcutIcon;
    }

    @ColorRes
    public int getNavFrontHighlightColor() {
        return navFrontHighlightColor;
    }

    /**
     * Null for every entry except OPINION.
     */
    @ColorRes
    @Nullable
    public Integer getNavFrontBackgroundColor() {
        return navFrontBackgroundColor;
    }
}
