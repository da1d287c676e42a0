/*
 * Computes the layout of the sections list and relays click events. Static helpers derive item
 * counts, cell types, span counts and child positions for compound sections laid out in one or two
 * columns. All of them read one static column count, so setNumColumns must run before they are
 * used. The instance methods forward listener events, unchecked, to whichever SectionListView was
 * attached last through setView.
 */
package com.alravik.android.news.features.sections;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.features.base.utils.SectionUtils;

import java.util.List;

public class SectionsPresenter implements NavSectionView.SubsectionEventListener,
        MarketplaceView.SubsectionEventListener, RecentSectionsRibbon.RecentsEventListener {

    /**
     * Stays null until setView is called and goes back to null on detach. The listener methods
     * below call it without a check.
     */
    private SectionListView view;

    /**
     * Cell types returned by getNavSectionAdapterViewType for positions inside a compound section.
     */
    public static final int FOOTER_CELL = 0;
    public static final int REGULAR_CELL = 1;
    public static final int HEADER_CELL = 2;
    public static final int BLANK_CELL = 3;

    /**
     * Section types returned by getSectionsAdapterViewType for top-level modules.
     */
    public static final int SIMPLE_SECTION = 1;
    public static final int COMPOUND_SECTION = 2;
    public static final int SPECIAL_PRIDERIA_NETWORK = 3;
    public static final int SPECIAL_MARKETPLACE = 4;

    /**
     * Static, so every presenter and every caller share it; it stays 2 until setNumColumns changes
     * it.
     */
    private static int numColumns = 2;
    /**
     * Caps how many rows a collapsed compound section may use in getSmallSpanCount.
     */
    private static final int HEIGHT_IN_ROWS_OF_UNEXPANDED_SECTION = 5;

    public interface SectionListView {
        void onExpandedSectionToggle(NavModule toggledModule);
        void onMainNavSectionClicked(NavModule clickedModule);
        void onRecentsRibbonSectionClicked(NavModule clickedModule);
    }

    @Override
    public void onSectionClicked(NavModule navModule) {
        view.onMainNavSectionClicked(navModule);
    }
    @Override
    public void onExpandedSectionToggle(NavModule navModule) {
        view.onExpandedSectionToggle(navModule);
    }

    @Override
    public void onRecentsRibbonSectionClicked(NavModule navModule) {
        view.onRecentsRibbonSectionClicked(navModule);
    }

    public void setView(SectionListView view) {
        this.view = view;
    }

    public SectionListView getView() {
        return view;
    }

    public static int getNumColumns() {
        return numColumns;
    }

    public static void setNumColumns(int newValue) {
        numColumns = newValue;
    }

    /**
     * Maps an adapter position back to a child index by removing the inserted cells. For example,
     * a double-header module with 10 children, collapsed, in two columns, has a small span of 5.
     * Position 6 becomes 5 after the header step and then 4, since 6 is greater than 5.
     */
    public static int getNavModulePosition(int pos, NavModule navModule, boolean isExpanded) {
        int navModulePos = pos;
        if (isNavModuleADoubleHeader(navModule) && pos > 0) {
            navModulePos--;
        }
        int innerSpanCount = isExpanded ? getLargeSpanCount(navModule) : getSmallSpanCount(navModule);
        if (getNumColumns() > 1 && pos > innerSpanCount) {
            if (isExpanded && isNumSubsectionsEven(navModule)) {
                navModulePos -= 2;
            }
            else {
                navModulePos -= 1;
            }
        }
        return navModulePos;
    }

    /**
     * The marketplace name is checked only for non-simple sections, and the network display name
     * only for simple ones; both comparisons ignore case.
     */
    public static int getSectionsAdapterViewType(NavModule navModule) {
        if (SectionUtils.isSimpleSection(navModule)) {
            if (navModule.getDisplayName().equalsIgnoreCase("USA TODAY NETWORK")) {
                return SPECIAL_PRIDERIA_NETWORK;
            }
            return SIMPLE_SECTION;
        }
        if (navModule.getName().equalsIgnoreCase("marketplace")) {
            return SPECIAL_MARKETPLACE;
        }
        return COMPOUND_SECTION;
    }
    /**
     * A double header is a compound section whose first child is not "Top Stories". It reads
     * get(0), so a compound module needs at least one child.
     */
    private static boolean isNavModuleADoubleHeader(NavModule navModule) {
        return !SectionUtils.isSimpleSection(navModule) && !navModule.getChildren().get(0).getDisplayName().equalsIgnoreCase("Top Stories");
    }
    /**
     * The checks run in order: position 0 is always the header, the footer is used only when there
     * are more than 7 subsections, and blank cells appear only in two-column mode.
     */
    public static int getNavSectionAdapterViewType(int pos, NavModule navModule, boolean isExpanded) {
        int viewCellType = REGULAR_CELL;
        int innerSpanCount = isExpanded ? getLargeSpanCount(navModule) : getSmallSpanCount(navModule);
        int numSubsections = getNumSubsections(navModule);

        if (pos == 0) {
            viewCellType = HEADER_CELL;
        } else if (numSubsections > 7 && pos == (getNavSectionAdapterItemCount(navModule, isExpanded) - 1)) {
            viewCellType = FOOTER_CELL;
        } else if (getNumColumns() == 2 && (pos == innerSpanCount
                || isExpanded && isNumSubsectionsEven(navModule) && pos == (innerSpanCount - 1))) {
            // Left column could potentially have more cells than right column.
            // If it does, we need to insert empty cells accordingly.
            viewCellType = BLANK_CELL;
        }

        return viewCellType;
    }

    /**
     * For a collapsed section, a module with 4 children and no double header in two columns has a
     * small span of 3. Since 4 is less than 3*2 = 6, the count is 4+1 = 5; a full section is
     * capped at span*columns.
     */
    public static int getNavSectionAdapterItemCount(NavModule navModule, boolean isExpanded) {
        if (SectionUtils.isSimpleSection(navModule)) {
            return 0;
        }
        else if (isExpanded) {
            return getExpandedItemsCount(navModule);
        }
        else {
            if (navModule.getChildren().size() < (getSmallSpanCount(navModule) * getNumColumns())) {
                int itemCount = navModule.getChildren().size() + 1;
                if (isEven(navModule.getChildren().size()) && isNavModuleADoubleHeader(navModule)) {
                    itemCount++;
                }
                return itemCount;
            }
            else {
                return getSmallSpanCount(navModule) * getNumColumns();
            }
        }
    }

    /**
     * Half the children, rounded up, plus one when the child count is even. So 4 children give 3
     * and 3 children give 2; 9 children give 5, which reaches the cap.
     */
    public static int getSmallSpanCount(NavModule navModule) {
        if (SectionUtils.isSimpleSection(navModule)) {
            return 1;
        }
        else {
            int spanSize = (navModule.getChildren().size() + 1) / 2;
            if (spanSize < HEIGHT_IN_ROWS_OF_UNEXPANDED_SECTION) {
                if (isEven(navModule.getChildren().size())) {
                    spanSize++;
                }
                return spanSize;
            }
            else {
                return HEIGHT_IN_ROWS_OF_UNEXPANDED_SECTION;
            }
        }
    }

    /**
     * In two columns, this is half the expanded count, rounded down; in one column it is the whole
     * expanded count.
     */
    public static int getLargeSpanCount(NavModule navModule) {
        if (SectionUtils.isSimpleSection(navModule)) {
            return 1;
        }
        else if (getNumColumns() == 1) {
            return getExpandedItemsCount(navModule);
        }
        else {
            return getExpandedItemsCount(navModule) / 2;
        }
    }

    /**
     * A column count of 1 stacks every child; any other count splits them across two columns,
     * rounding up, so 5 children give 3.
     */
    public static int getMarketplaceSpanCount(NavModule navModule) {
        int numSubsections = navModule.getChildren().size();
        int innerSpanCount = getNumColumns() == 1 ? numSubsections : (isEven(numSubsections) ? numSubsections : numSubsections + 1) / 2;

        return innerSpanCount;
    }

    /**
     * Unwraps only one level: a folder becomes its first child. A folder with null or empty
     * children is returned unchanged.
     */
    public static NavModule getNonFolderNavModule(NavModule navModule) {
        if (navModule.getNavigationType() == NavModule.NavType.FOLDER) {
            List<? extends NavModule> children = navModule.getChildren();
            if (children != null && children.size() > 0) {
                navModule = navModule.getChildren().get(0);
            }
        }
        return navModule;
    }

    /**
     * In two columns, 6 subsections give 6+4 = 10 cells and 5 give 5+3 = 8; each adds room for the
     * header and the padding cells.
     */
    private static int getExpandedItemsCount(NavModule navModule) {
        if (SectionUtils.isSimpleSection(navModule)) {
            return 1;
        }
        int numSubsections = getNumSubsections(navModule);
        if (getNumColumns() == 1) {
            return numSubsections + 2;
        }
        if (isEven(numSubsections)) {
            return numSubsections + 4;
        } else {
            return numSubsections + 3;
        }
    }

    /**
     * Without a double header, the first child is shown as the header, so it is not counted as a
     * subsection.
     */
    private static int getNumSubsections(NavModule navModule) {
        int headerCellOffset = isNavModuleADoubleHeader(navModule) ? 0 : -1;
        return navModule.getChildren().size() + headerCellOffset;
    }

    private static boolean isNumSubsectionsEven(NavModule navModule) {
        return isEven(getNumSubsections(navModule));
    }

    private static boolean isEven(int num) {
        return num % 2 == 0;
    }

    public enum SectionPosition {
        LEFT,
        RIGHT,
        FULL
    };
}
