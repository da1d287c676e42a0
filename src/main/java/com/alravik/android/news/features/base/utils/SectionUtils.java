/*
 * Keeps section naming, ordering and shortcut state for the navigation tree in static fields.
 * rearrangeModuleList orders top-level modules and, while allModuleNames is empty, records child
 * display names, marking each name seen more than once as ambiguous. getSectionName and
 * getUnambiguousSectionName then add the parent only for those ambiguous names: as a "name:parent"
 * key for storage, or as a "Display: Parent" label for display. setMostRecentSection stores such
 * keys in preferences, updateRecentSections resolves them back to modules, and updateShortcuts
 * turns the resolved list into home-screen shortcuts. Colour and icon lookups go through
 * SectionEnum using the parent module's name.
 */
package com.alravik.android.news.features.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.utils.NavigationTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SectionUtils {

    public static final String TOPICS_CST_NAME = "mytopics";
    public static final String POPULAR_CST_NAME = "News";
    public static final String SAVED_CST_NAME = "saved articles";
    public static final String SEARCH_CST_NAME = "search";

    public static final String MAGICAL_TOP_STORIES_DISPLAY_NAME = "Top Stories"; // MAGICAL DISPLAY_NAME!
    public static final String MAGICAL_PRIDERIA_NETWORK_DISPLAY_NAME = "USA TODAY NETWORK"; // MAGICAL DISPLAY_NAME!
    public static final String MAGICAL_HOME_NAME = "home"; // MAGICAL NAME!
    public static final String MAGICAL_LOCAL_FRONT_NAME = "local-full-front"; // MAGICAL NAME!
    public static final String MAGICAL_FORYOU_NAME = "foryou"; // MAGICAL NAME!
    public static final String MAGICAL_FORYOU_FOLDER_NAME = "foryou_folder"; // MAGICAL NAME!
    public static final String MAGICAL_POPULAR_NAME = "popular"; // MAGICAL NAME!
    public static final String MAGICAL_MARKETPLACE_NAME = "marketplace"; // MAGICAL NAME!
    public static final String AR_ID_PREFIX = "ar_experienceID=";
    private static final String MAGICAL_SUDOKU_NAME = "sudoku"; // MAGICAL NAME!

    /**
     * Not final: updateShortcuts lowers it to the ShortcutManager per-activity limit, and the
     * lowered value stays for later calls.
     */
    private static int MAX_HOME_SCREEN_SECTION_SHORTCUTS = 4;
    /**
     * Display names seen more than once while examining complex modules. A name in this set gets
     * its parent appended in section keys and labels.
     */
    private static final Set<String> ambiguousModuleNames = new HashSet<String>();
    /**
     * Every display name examined so far. It is never cleared, so once it holds a name,
     * rearrangeModuleList stops examining modules.
     */
    private static final Set<String> allModuleNames = new HashSet<String>();
    /**
     * Stays -1 until rearrangeModuleList finds a simple section. A later call that finds none
     * leaves the old value in place.
     */
    private static int positionOfFirstSimpleSection = -1;

    /**
     * Marks this section as most recent. Updates the home screen shortcuts if they are enabled
     *
     * @param context
     * @param section
     */
    public static void setMostRecentSection(final Context context, NavModule section) {
        // The stored key may carry a ":parent" suffix when the display name is ambiguous;
        // updateRecentSections splits it off again.
        PreferencesManager.setMostRecentSection(context, getSectionName(section));
        if (ApplicationConfiguration.getAppConfig(context).getHomeScreenShortcutsEnabled()) {
            updateShortcuts(context);
        }
    }

    /**
     * Fills outSections with the most recent sections found in the navigation.
     *
     * @param context context
     */
    public static void updateRecentSections(Context context, Navigation navigation, List<NavModule> outSections, Set<String> outAmbiguousNames) {
        NavModule navModule;
        // outSections is cleared first, so callers can reuse the same list.
        outSections.clear();

        for (String section : PreferencesManager.getRecentSections(context)) {
            // A "child:parent" key is looked up by the child name alone. For example,
            // "scores:sports" resolves "scores", and that module's name is also added to
            // outAmbiguousNames when the set isn't null.
            if (section.contains(":")) {
                navModule = navigation.getModuleByName(section.split(":")[0]);
                if (null != outAmbiguousNames && null != navModule) {
                    outAmbiguousNames.add(navModule.getName());
                }
            } else {
                navModule = navigation.getModuleByName(section);
            }
            // Keys whose module no longer exists in the navigation are skipped, so outSections can
            // be shorter than the stored list.
            if (navModule != null) {
                outSections.add(navModule);

            }
        }
    }


    /**
     * Example: [home, A with 3 children, B with none, marketplace, C with 5 children] becomes [A,
     * C, B, marketplace] and sets the first simple position to 2. Home, for-you and local-front
     * are always dropped; sudoku is dropped unless includeSudoku is set, and the network module is
     * dropped by display name when islandsUsAvail is set.
     */
    public static List<NavModule> rearrangeModuleList(List<? extends NavModule> originalList, boolean includeSudoku, boolean islandsUsAvail) {
        List<NavModule> rearrangedComplexList = new ArrayList<>();
        List<NavModule> rearrangedSimpleList = new ArrayList<>();

        NavModule navModule;
        NavModule marketplaceModule = null;

        // Evaluated once before the loop, so all complex modules in this call are examined
        // together. Later calls examine nothing once a name has been recorded.
        boolean examineModules = allModuleNames.isEmpty();

        for (int i = 0; i < originalList.size(); i++) {
            navModule = originalList.get(i);
            if (navModule.getName().equalsIgnoreCase(SectionUtils.MAGICAL_HOME_NAME)
                    || navModule.getName().equalsIgnoreCase(SectionUtils.MAGICAL_FORYOU_NAME)
                    || navModule.getName().equalsIgnoreCase(SectionUtils.MAGICAL_LOCAL_FRONT_NAME)
                    || (!includeSudoku && navModule.getName().equalsIgnoreCase(MAGICAL_SUDOKU_NAME))
                    || (islandsUsAvail && navModule.getDisplayName().equalsIgnoreCase(MAGICAL_PRIDERIA_NETWORK_DISPLAY_NAME))) {
                // skip this module

            } else if (navModule.getName().equalsIgnoreCase(SectionUtils.MAGICAL_MARKETPLACE_NAME)) {
                // set aside until the end
                marketplaceModule = navModule;

            } else if (isSimpleSection(navModule)) {
                rearrangedSimpleList.add(navModule);

            } else {
                rearrangedComplexList.add(navModule);
                if (examineModules) {
                    examineModuleNames(navModule);
                }
            }
        }
        // The split point is the count of complex modules, recorded only when simple ones exist.
        if (!rearrangedSimpleList.isEmpty()) {
            // remember where to separate the two types
            setPositionOfFirstSimpleSection(rearrangedComplexList.size());

            // add the simple modules after the complex ones
            rearrangedComplexList.addAll(rearrangedSimpleList);
        }

        // Only the last marketplace module met is kept, and it always goes at the very end.
        if (null != marketplaceModule) {
            rearrangedComplexList.add(marketplaceModule);
        }

        return rearrangedComplexList;
    }

    /**
     * Records the display name of each child of a complex module. For example, "Politics" under
     * two parents goes into allModuleNames on the first sighting and into ambiguousModuleNames on
     * the second. A first child shown as Top Stories resolves to the parent, so the parent's
     * display name is recorded instead.
     */
    private static void examineModuleNames(NavModule parentModule) {
        final int childCount = parentModule.getChildren().size();
        for (int index = 0; index < childCount; index++) {
            final String childName = getSimpleSectionName(index, parentModule);
            // Children are found again by name through the parent; a name that doesn't resolve is
            // skipped.
            final NavModule module = childName.equals(parentModule.getName()) ? parentModule : parentModule.getModuleByName(childName);
            if (null != module) {
                if (allModuleNames.contains(module.getDisplayName())) {
                    ambiguousModuleNames.add(module.getDisplayName());
                } else {
                    allModuleNames.add(module.getDisplayName());
                }
            }
        }
    }

    /**
     * A first child whose display name is Top Stories takes the parent's name, so it and the
     * parent share one key. The first-child check compares by reference.
     */
    private static String getSimpleSectionName(NavModule navModule) {
        String uniqueSectionName = navModule.getName();
        NavModule parentModule = navModule.getParent();
        if (null != parentModule && parentModule.getChildren().get(0) == navModule
                && navModule.getDisplayName().equalsIgnoreCase(SectionUtils.MAGICAL_TOP_STORIES_DISPLAY_NAME)) {
            uniqueSectionName = parentModule.getName();
        }

        return uniqueSectionName;
    }

    /**
     * Example: child "politics" with the ambiguous display name "Politics" under parent "state"
     * gives "politics:state". A Top Stories first child gets the parent's name and never a suffix.
     */
    private static String getSectionName(NavModule navModule) {
        NavModule parentModule;
        String uniqueSectionName = getSimpleSectionName(navModule);
        // In the following test, 'equal' means that navModule is the first in a list
        // of children, and it has a magical Display Name. Meaning that uniqueSectionName == parent.name and hence navModule is not ambiguous
        if ((null != (parentModule = navModule.getParent()) && !uniqueSectionName.equals(parentModule.getName()))
                && ambiguousModuleNames.contains(navModule.getDisplayName())) {
            uniqueSectionName += ":" + parentModule.getName();
        }

        return uniqueSectionName;
    }

    /**
     * Index-based form of the same rule: only index 0 can take the parent's name.
     */
    private static String getSimpleSectionName(final int index, final NavModule parent) {
        String uniqueSectionName;

        NavModule childModule = parent.getChildren().get(index);
        uniqueSectionName = childModule.getName();
        if (index == 0 && childModule.getDisplayName().equalsIgnoreCase(MAGICAL_TOP_STORIES_DISPLAY_NAME)) {
            uniqueSectionName = parent.getName();
        }

        return uniqueSectionName;
    }

    /**
     * A null child list or at most one child counts as simple; for example, one child is simple
     * and two are complex.
     */
    public static boolean isSimpleSection(NavModule navModule) {
        List<? extends NavModule> children = navModule.getChildren();
        return children == null || children.size() < 2;
    }

    /**
     * Resolves the child through parent.getModuleByName, which must find it, because a null result
     * throws here.
     */
    public static String getSectionName(final int position, final NavModule parent) {
        String uniqueSectionName = getSimpleSectionName(position, parent);
        if (!uniqueSectionName.equals(parent.getName())) {
            String needsSuffix = parent.getModuleByName(uniqueSectionName).getDisplayName();
            if (ambiguousModuleNames.contains(needsSuffix)) {
                uniqueSectionName += ":" + parent.getName();
            }
        }

        return uniqueSectionName;
    }


    @DrawableRes
    private static int determineShortcutIconResource(Context context, NavModule section) {
        // Goes only one level up: a child uses its parent's name, and a top-level module uses its
        // own.
        NavModule parentModule = (section.getParent() != null ? section.getParent() : section);
        final SectionEnum sectionEnum = SectionEnum.toUpperCaseValueOf(parentModule.getName(), context);
        return sectionEnum.getShortcutIcon();
    }

    public static void initShortcuts(final Context context, boolean enabledInConfig) {
        if (enabledInConfig) {
            updateShortcuts(context);
        } else {
            // getSystemService can return null where shortcuts aren't available. When the feature
            // is disabled, all dynamic shortcuts are removed.
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                shortcutManager.removeAllDynamicShortcuts();
            }
        }
    }

    private static void updateShortcuts(final Context context) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            return;
        }

        // Navigation is read from the bundled nav_config resource on every update.
        Navigation navigation = NewsContent.getNavigation(context.getApplicationContext(), R.raw.nav_config, new NavigationTransformer());
        List<NavModule> sections = new ArrayList<>();
        // Passes null because no ambiguous-name set is needed here.
        updateRecentSections(context, navigation, sections, null);
        // Reversed so that the last stored recent section comes first and becomes shortcut
        // position 0.
        Collections.reverse(sections);

        // Clamps the static limit to the system maximum. For example, a limit of 4 with a maximum
        // of 3 becomes 3 for this call and all later calls.
        if (MAX_HOME_SCREEN_SECTION_SHORTCUTS > shortcutManager.getMaxShortcutCountPerActivity()) {
            MAX_HOME_SCREEN_SECTION_SHORTCUTS = shortcutManager.getMaxShortcutCountPerActivity();
        }

        // Keeps the first entries after reversal; for example, six recents with a limit of 4 keep
        // the last four stored, newest first.
        if (sections.size() > MAX_HOME_SCREEN_SECTION_SHORTCUTS) {
            sections = sections.subList(0, MAX_HOME_SCREEN_SECTION_SHORTCUTS);
        }

        List<ShortcutInfo> dynamicShortcuts = new ArrayList<>(sections.size());

        // A single-thread executor runs the shortcut calls off the caller's thread in submission
        // order, so usage of the first section is reported before the shortcut list is replaced.
        ExecutorService executor = Executors.newFixedThreadPool(1);

        for (int i = 0; i < sections.size(); i++) {
            final NavModule section = sections.get(i);
            final String displayName = section.getDisplayName();

            // The shortcut id is the module name, and its intent is the section's front deep link
            // with ACTION_VIEW.
            ShortcutInfo sectionShortcutInfo = new ShortcutInfo.Builder(context, section.getName())
                    .setShortLabel(displayName)
                    .setLongLabel(displayName)
                    .setIcon(Icon.createWithResource(context, determineShortcutIconResource(context, section)))
                    .setIntent(DeepLinkUtilities.getFrontIntent(context, section).setAction(Intent.ACTION_VIEW))
                    .build();

            dynamicShortcuts.add(sectionShortcutInfo);

            if (i == 0) {
                executor.execute(() -> shortcutManager.reportShortcutUsed(sectionShortcutInfo.getId()));
            }
        }

        executor.execute(() -> shortcutManager.setDynamicShortcuts(dynamicShortcuts));
        // shutdown lets the queued tasks finish but accepts no new ones, so the pool's thread ends
        // after both calls run.
        executor.shutdown();
    }

    /**
     * Builds a display label rather than a storage key. Top Stories becomes the parent's display
     * name, or stays Top Stories at top level, and an ambiguous "Politics" under "State" becomes
     * "Politics: State".
     */
    public static String getUnambiguousSectionName(final NavModule navModule) {
        String unambiguousName = navModule.getDisplayName();

        if (navModule.getDisplayName().equalsIgnoreCase(SectionUtils.MAGICAL_TOP_STORIES_DISPLAY_NAME)) {
            unambiguousName = getParentSection(navModule).getDisplayName();

        } else if (ambiguousModuleNames.contains(unambiguousName) && navModule.getParent() != null) {
            unambiguousName = unambiguousName + ": " + navModule.getParent().getDisplayName();
        }

        return unambiguousName;
    }

    /**
     * -1 until rearrangeModuleList has recorded a split.
     */
    public static int getPositionOfFirstSimpleSection() {
        return positionOfFirstSimpleSection;
    }

    private static void setPositionOfFirstSimpleSection(int position) {
        positionOfFirstSimpleSection = position;
    }

    @ColorInt
    public static int getSectionColor(Context context, NavModule section) {
        // The colour comes from the SectionEnum entry for the parent's name, or for the module's
        // own name at top level.
        NavModule parentModule = (section.getParent() != null ? section.getParent() : section);
        final SectionEnum sectionEnum = SectionEnum.toUpperCaseValueOf(parentModule.getName(), context);

        return ContextCompat.getColor(context, sectionEnum.getNavHighlightColor());
    }

    public static NavModule getParentSection(NavModule section){
        NavModule parentModule = (section.getParent() != null ? section.getParent() : section);
        return parentModule;
    }


   /**
    * Returns the colour of the first module whose display name matches title ignoring case, or the
    * news navigation colour when none matches.
    */
   public static @ColorInt int getSectionColorByName(Context context, String title){
        for(NavModule section : NewsContent.getNavigation(context, R.raw.nav_config).getAllModules()){
            if(section.getDisplayName().equalsIgnoreCase(title)){
                return getSectionColor(context, section);
            }
        }

        return ContextCompat.getColor(context, R.color.navigation_news_color);
    }

    /**
     * Matches the phone feed URL suffix, ignoring case, against each module and then against its
     * direct children; a matching module is returned before its children are checked. Returns null
     * when nothing matches.
     */
    public static NavModule getSectionByFrontId(Context context, String feedUrlSuffix){
        for(NavModule section : NewsContent.getNavigation(context, R.raw.nav_config).getAllModules()){
             if(section.getFeedUrlSuffixPhone().equalsIgnoreCase(feedUrlSuffix)){
                 return section;
             }
             else if(section.getChildren() != null){
                 for(NavModule subSection : section.getChildren()){
                     if(subSection.getFeedUrlSuffixPhone().equalsIgnoreCase(feedUrlSuffix)){
                         return subSection;
                     }
                 }
             }
        }

        return null;
    }

}
