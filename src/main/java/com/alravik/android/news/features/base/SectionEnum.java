/*
 * Maps a section name to a fixed set of Android drawable and colour resource ids that brand the
 * screens, widgets, shortcuts and navigation for each news section. The first static block builds
 * eleven entries and stores them in a shared map keyed by upper-case name. DEFAULT is created
 * next. The second static block then fills in each entry's older-navigation resources, so it needs
 * both the map and DEFAULT to exist already. toUpperCaseValueOf is the lookup path; it returns a
 * registered entry only when the app's isUsat flag is set and falls back to DEFAULT otherwise.
 * Getters expose the ids, and diffInvalidTypes filters navigation modules by their type name.
 */
package com.alravik.android.news.features.base;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.R;
import com.alravik.android.news.staticvalues.ModuleTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SectionEnum {

    /**
     * Registry keyed by upper-case section names, filled by the first static block and read by
     * toUpperCaseValueOf and the second static block. It is declared above both blocks because
     * static initialisers run in textual order, so it must exist before they add to or read from
     * it.
     */
    private static final Map<String, SectionEnum> map = new HashMap<>();

    private String sectionName;

    /**
     * The five fields marked final are set by both constructors. The other fields set here stay 0,
     * or null for sectionName, when the five-argument constructor is used.
     */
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
    /**
     * Boxed so that null can mean no front background colour; among the map entries only OPINION
     * sets one.
     */
    @ColorRes
    @Nullable
    private final Integer navFrontBackgroundColor;

    static {
        // The arguments are, in order: display name, action bar logo, widget header, divider
        // colour (taken from a wear notification text colour), highlight, status bar, shortcut
        // icon, front highlight and front background. Keys must be upper case because lookups
        // upper-case the name before reading the map.
        map.put("NEWS", new SectionEnum("U.S.", R.drawable.logo_news, R.drawable.widget_header_news, R.color.wear_notification_text_color_news, R.color.navigation_news_color, R.color.navigation_news_status_bar_color, R.drawable.shortcut_section_default, R.color.navigation_news_front_color, null));
        map.put("MONEY", new SectionEnum("Money", R.drawable.logo_money, R.drawable.widget_header_money, R.color.wear_notification_text_color_money, R.color.navigation_money_color, R.color.navigation_money_status_bar_color, R.drawable.shortcut_section_money, R.color.navigation_money_front_color, null));
        map.put("SPORTS", new SectionEnum("Sports", R.drawable.logo_sports, R.drawable.widget_header_sports, R.color.wear_notification_text_color_sports, R.color.navigation_sports_color, R.color.navigation_sports_status_bar_color, R.drawable.shortcut_section_sports, R.color.navigation_sports_front_color, null));
        map.put("LIFE", new SectionEnum("Life", R.drawable.logo_life, R.drawable.widget_header_life, R.color.wear_notification_text_color_life, R.color.navigation_life_color, R.color.navigation_life_status_bar_color, R.drawable.shortcut_section_life, R.color.navigation_life_front_color, null));
        map.put("ENTERTAINMENT", new SectionEnum("Entertainment", R.drawable.logo_entertainment, R.drawable.widget_header_entertainment, R.color.wear_notification_text_color_entertainment, R.color.navigation_entertainment_color, R.color.navigation_entertainment_status_bar_color, R.drawable.shortcut_section_entertainment, R.color.navigation_entertainment_front_color, null));
        map.put("TECH", new SectionEnum("Tech", R.drawable.logo_tech, R.drawable.widget_header_tech, R.color.wear_notification_text_color_tech, R.color.navigation_tech_color, R.color.navigation_tech_status_bar_color, R.drawable.shortcut_section_tech, R.color.navigation_tech_front_color, null));
        map.put("TRAVEL", new SectionEnum("Travel", R.drawable.logo_travel, R.drawable.widget_header_travel, R.color.wear_notification_text_color_travel, R.color.navigation_travel_color, R.color.navigation_travel_status_bar_color, R.drawable.shortcut_section_travel, R.color.navigation_travel_front_color, null));
        // The only entry with a non-null front background colour.
        map.put("OPINION", new SectionEnum("Opinion", R.drawable.logo_opinion, R.drawable.widget_header_opinion, R.color.wear_notification_text_color_opinion, R.color.navigation_opinion_color, R.color.navigation_opinion_status_bar_color, R.drawable.shortcut_section_opinion, R.color.navigation_opinion_front_color, R.color.opinion_background));
        // Built with the short constructor, so its name is null and its widget logo, divider
        // colour and shortcut icon are 0. Its front highlight reuses its highlight colour.
        map.put("WEATHER", new SectionEnum(R.drawable.logo_weather, R.color.navigation_weather_color, R.color.navigation_weather_status_bar_color, R.color.navigation_weather_color, null));
        // Shares the widget header and every colour with NEWS; it differs only in name, action bar
        // logo and shortcut icon.
        map.put("VR_STORIES", new SectionEnum("VR Stories", R.drawable.logo_vr, R.drawable.widget_header_news, R.color.wear_notification_text_color_news, R.color.navigation_news_color, R.color.navigation_news_status_bar_color, R.drawable.shortcut_section_vr, R.color.navigation_news_front_color, null));
        // Identical to NEWS except for its name and its front highlight colour.
        map.put("ELECTIONS", new SectionEnum("Elections", R.drawable.logo_news, R.drawable.widget_header_news, R.color.wear_notification_text_color_news, R.color.navigation_news_color, R.color.navigation_news_status_bar_color, R.drawable.shortcut_section_default, R.color.navigation_elections_front_color, null));
    }

    /**
     * Not stored in the map; toUpperCaseValueOf returns it as the fallback. It must be initialised
     * before the second static block, which writes its older-navigation resources.
     */
    public static final SectionEnum DEFAULT = new SectionEnum("default", R.drawable.ic_logo_compact, R.drawable.widget_header, R.color.wear_notification_text_color_news, R.color.navigation_news_color, R.color.navigation_news_status_bar_color, R.drawable.shortcut_section_default, R.color.navigation_news_front_color, null);

    /**
     * The older screens' per-section resources: the action bar logo shown while the toolbar is
     * transparent, the bar of a snapshot result, and the older navigation's section button, module
     * list background, selected-module arrow, module icon and deselected module text colour. Set
     * once below for every entry and DEFAULT.
     */
    @DrawableRes
    private int abTransLogoId;
    @DrawableRes
    private int gradientResourceId2;
    @DrawableRes
    private int navButtonBackground;
    @ColorRes
    private int navModuleListBackground;
    @DrawableRes
    private int navArrowIconResId;
    @DrawableRes
    private int sectionModuleIconResId;
    @ColorRes
    private int subNavDeselectedTextColor;

    static {
        // This block must stay below DEFAULT. If it ran earlier, setOlderNavResources would
        // receive a null section and class initialisation would fail with a NullPointerException.
        // The same would happen for any key here that is not registered in the first block, since
        // map.get returns null for it.
        setOlderNavResources(map.get("NEWS"), R.drawable.older_ab_trans_logo_news, R.drawable.older_snapshots_bar_news,
                R.drawable.older_nav_button_background_news, R.color.older_nav_module_list_background_news, R.drawable.older_nav_arrow_news,
                R.drawable.older_nav_module_icon_news, R.color.older_sub_nav_deselected_text_news);
        setOlderNavResources(map.get("MONEY"), R.drawable.older_ab_trans_logo_money, R.drawable.older_snapshots_bar_money,
                R.drawable.older_nav_button_background_money, R.color.older_nav_module_list_background_money, R.drawable.older_nav_arrow_money,
                R.drawable.older_nav_module_icon_money, R.color.older_sub_nav_deselected_text_money);
        setOlderNavResources(map.get("SPORTS"), R.drawable.older_ab_trans_logo_sports, R.drawable.older_snapshots_bar_sports,
                R.drawable.older_nav_button_background_sports, R.color.older_nav_module_list_background_sports, R.drawable.older_nav_arrow_sports,
                R.drawable.older_nav_module_icon_sports, R.color.older_sub_nav_deselected_text_sports);
        setOlderNavResources(map.get("LIFE"), R.drawable.older_ab_trans_logo_life, R.drawable.older_snapshots_bar_life,
                R.drawable.older_nav_button_background_life, R.color.older_nav_module_list_background_life, R.drawable.older_nav_arrow_life,
                R.drawable.older_nav_module_icon_life, R.color.older_sub_nav_deselected_text_life);
        setOlderNavResources(map.get("ENTERTAINMENT"), R.drawable.older_ab_trans_logo_entertainment, R.drawable.older_snapshots_bar_entertainment,
                R.drawable.older_nav_button_background_entertainment, R.color.older_nav_module_list_background_entertainment, R.drawable.older_nav_arrow_entertainment,
                R.drawable.older_nav_module_icon_entertainment, R.color.older_sub_nav_deselected_text_entertainment);
        setOlderNavResources(map.get("TECH"), R.drawable.older_ab_trans_logo_tech, R.drawable.older_snapshots_bar_tech,
                R.drawable.older_nav_button_background_tech, R.color.older_nav_module_list_background_tech, R.drawable.older_nav_arrow_tech,
                R.drawable.older_nav_module_icon_tech, R.color.older_sub_nav_deselected_text_tech);
        setOlderNavResources(map.get("TRAVEL"), R.drawable.older_ab_trans_logo_travel, R.drawable.older_snapshots_bar_travel,
                R.drawable.older_nav_button_background_travel, R.color.older_nav_module_list_background_travel, R.drawable.older_nav_arrow_travel,
                R.drawable.older_nav_module_icon_travel, R.color.older_sub_nav_deselected_text_travel);
        setOlderNavResources(map.get("OPINION"), R.drawable.older_ab_trans_logo_opinion, R.drawable.older_snapshots_bar_opinion,
                R.drawable.older_nav_button_background_opinion, R.color.older_nav_module_list_background_opinion, R.drawable.older_nav_arrow_opinion,
                R.drawable.older_nav_module_icon_opinion, R.color.older_sub_nav_deselected_text_opinion);
        setOlderNavResources(map.get("WEATHER"), R.drawable.older_ab_trans_logo_weather, R.drawable.older_snapshots_bar_weather,
                R.drawable.older_nav_button_background_weather, R.color.older_nav_module_list_background_weather, R.drawable.older_nav_arrow_weather,
                R.drawable.older_nav_module_icon_weather, R.color.older_sub_nav_deselected_text_weather);
        setOlderNavResources(map.get("VR_STORIES"), R.drawable.older_ab_trans_logo_vr_stories, R.drawable.older_snapshots_bar_vr_stories,
                R.drawable.older_nav_button_background_vr_stories, R.color.older_nav_module_list_background_vr_stories, R.drawable.older_nav_arrow_vr_stories,
                R.drawable.older_nav_module_icon_vr_stories, R.color.older_sub_nav_deselected_text_vr_stories);
        setOlderNavResources(map.get("ELECTIONS"), R.drawable.older_ab_trans_logo_elections, R.drawable.older_snapshots_bar_elections,
                R.drawable.older_nav_button_background_elections, R.color.older_nav_module_list_background_elections, R.drawable.older_nav_arrow_elections,
                R.drawable.older_nav_module_icon_elections, R.color.older_sub_nav_deselected_text_elections);
        setOlderNavResources(DEFAULT, R.drawable.older_ab_trans_logo_default, R.drawable.older_snapshots_bar_default,
                R.drawable.older_nav_button_background_default, R.color.older_nav_module_list_background_default, R.drawable.older_nav_arrow_default,
                R.drawable.older_nav_module_icon_default, R.color.older_sub_nav_deselected_text_default);
    }

    /**
     * Writes the seven older-navigation ids onto an existing instance. It is private and called
     * only from the static block, so these fields do not change after class initialisation.
     */
    private static void setOlderNavResources(SectionEnum section, @DrawableRes int abTransLogoId, @DrawableRes int gradientResourceId2,
                                             @DrawableRes int navButtonBackground, @ColorRes int navModuleListBackground,
                                             @DrawableRes int navArrowIconResId, @DrawableRes int sectionModuleIconResId,
                                             @ColorRes int subNavDeselectedTextColor) {
        section.abTransLogoId = abTransLogoId;
        section.gradientResourceId2 = gradientResourceId2;
        section.navButtonBackground = navButtonBackground;
        section.navModuleListBackground = navModuleListBackground;
        section.navArrowIconResId = navArrowIconResId;
        section.sectionModuleIconResId = sectionModuleIconResId;
        section.subNavDeselectedTextColor = subNavDeselectedTextColor;
    }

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
     * Leaves sectionName null and widgetLogoId, navVerticalLineDividerColor and shortcutIcon at 0.
     */
    public SectionEnum(@DrawableRes int abLogoId, @ColorRes int navHighlightColor, @ColorRes int statusBarColor, @ColorRes int navFrontHighlightColor, @ColorRes Integer navFrontBackgroundColor) {
        this.abLogoId = abLogoId;
        this.navHighlightColor = navHighlightColor;
        this.statusBarColor = statusBarColor;
        this.navFrontHighlightColor = navFrontHighlightColor;
        this.navFrontBackgroundColor = navFrontBackgroundColor;
    }

    /**
     * Resolves a section by name, ignoring case. With isUsat true, "sports" becomes "SPORTS" and
     * returns that entry, while an unregistered name such as "local" returns DEFAULT. With isUsat
     * false, every name returns DEFAULT.
     */
    public static SectionEnum toUpperCaseValueOf(@NonNull String sectionName, @NonNull Context context) {
        // Locale.US keeps the conversion independent of the device locale. Under a Turkish locale,
        // "opinion" would otherwise upper-case its i to a dotted capital and miss the "OPINION"
        // key.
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

    /**
     * The logo shown in the action bar while it is transparent over the content (older media screen).
     */
    @DrawableRes
    public int getAbTransLogoResourceId() {
        return abTransLogoId;
    }

    /**
     * The drawable of a snapshot result's bar, in the section's colour.
     */
    @DrawableRes
    public int getGradientResourceId2() {
        return gradientResourceId2;
    }

    /**
     * The background of the section's button in the older navigation: a selector whose states are
     * layer lists holding a tiled bitmap layer (tiledBackground) under the section's colour.
     */
    @DrawableRes
    public int getNavButtonBackground() {
        return navButtonBackground;
    }

    /**
     * The background of the older navigation's module list while the section is shown (a colour).
     */
    @ColorRes
    public int getNavModuleListBackgroundDrawable() {
        return navModuleListBackground;
    }

    /**
     * The arrow marking the selected module in the older navigation's module list.
     */
    @DrawableRes
    public int getNavArrowIconResId() {
        return navArrowIconResId;
    }

    /**
     * The icon of a deselected module of this type in the older navigation: the section's module
     * icon, or null when the type has no icon (as getSelectedModuleIconResId reports).
     */
    @DrawableRes
    @Nullable
    public Integer getSectionSpecificModuleIconResId(@NonNull ModuleTypeEnum moduleType) {
        // The module type only decides between null and the icon; every type that has a selected
        // icon gets the same per-section icon.
        return moduleType.getSelectedModuleIconResId() == null ? null : sectionModuleIconResId;
    }

    /**
     * The text colour of a deselected module in the older navigation's module list.
     */
    @ColorRes
    public int getSubNavDeselectedTextColor() {
        return subNavDeselectedTextColor;
    }

    /**
     * The modules the older navigation can list: those whose navigation type is a ModuleTypeEnum
     * constant (the list looks each one up by that name), in their order. A null list gives an
     * empty one.
     */
    @NonNull
    public ArrayList<NavModule> diffInvalidTypes(@Nullable List<NavModule> modules) {
        ArrayList<NavModule> usable = new ArrayList<>();
        // A new empty list is returned rather than null, so callers can iterate the result
        // directly.
        if (modules == null) {
            return usable;
        }
        for (NavModule module : modules) {
            // Modules with a null navigation type are dropped. For the rest, the type's string
            // form is upper-cased and matched, so a type printing as "foo" is kept only if a
            // ModuleTypeEnum constant named FOO exists.
            if (module.getNavigationType() != null && isModuleType(module.getNavigationType().toString().toUpperCase(Locale.US))) {
                usable.add(module);
            }
        }
        return usable;
    }

    /**
     * Scans every constant and compares names exactly and case-sensitively, which is why the
     * caller upper-cases first.
     */
    private static boolean isModuleType(String name) {
        for (ModuleTypeEnum type : ModuleTypeEnum.values()) {
            if (type.name().equals(name)) {
                return true;
            }
        }
        return false;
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

    @ColorRes
    @Nullable
    public Integer getNavFrontBackgroundColor() {
        // May be null; every entry except OPINION, and DEFAULT too, returns null here.
        return navFrontBackgroundColor;
    }
}
