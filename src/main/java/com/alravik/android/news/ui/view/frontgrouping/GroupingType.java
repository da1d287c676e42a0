/*
 * Lists the grouping variants a news front can use, each pairing an expected module count, a
 * comma-separated pattern of slot codes and a layout resource id. getGroupingLayout builds a
 * FrontGroupingLayout from the layout id and the count. getById maps a layout id back to a
 * constant by scanning in declaration order. Because several constants share a layout resource,
 * getById returns the first one declared, and UNKNOWN_TYPE for an unmatched id.
 */
package com.alravik.android.news.ui.view.frontgrouping;

import android.view.ViewGroup;

import com.alravik.android.news.R;
import com.alravik.android.news.ui.view.FrontGroupingLayout;

/**
 * Supported types of module groupings. Each type matches a layout xml file
 * <p/>
 * Patterns are defined as comma separated lists of module slot codes
 */
public enum GroupingType {
	// Two Columns
	UNKNOWN_TYPE(0, "", -1),
	/**
	 * The count matches the number of codes in the pattern here: "g,t,pt,s" holds four slots and
	 * the count is 4.
	 */
	VARIATION_TWO_COL_1(4, "g,t,pt,s", R.layout.front_two_col_1),
	VARIATION_TWO_COL_2(4, "t,s,t,s", R.layout.front_two_col_2),
	VARIATION_TWO_COL_3(5, "s,s,s,s,s", R.layout.front_two_col_3),
	VARIATION_TWO_COL_4(6, "s,s,s,s,s,pb", R.layout.front_two_col_4),
	VARIATION_TWO_COL_5(5, "s,s,s,s,g", R.layout.front_two_col_5),
	VARIATION_TWO_COL_6(0, "d", R.layout.front_two_col_6),
	/**
	 * This shares front_two_col_5 with VARIATION_TWO_COL_5, so getById for that layout returns
	 * VARIATION_TWO_COL_5, never this constant.
	 */
	VARIATION_TWO_COL_7(5, "s,g,s,s,s", R.layout.front_two_col_5),
	VARIATION_TWO_COL_8(6, "s,s,s,s,s,s", R.layout.front_two_col_8),
	VARIATION_TWO_COL_9(5, "g,g,pt,s,s", R.layout.front_two_col_9),
	/**
	 * This differs from VARIATION_TWO_COL_9 only in its first slot code ("bs" instead of "g") and
	 * uses the same layout, so getById resolves that layout to VARIATION_TWO_COL_9.
	 */
	VARIATION_TWO_COL_9b(5, "bs,g,pt,s,s", R.layout.front_two_col_9),
	VARIATION_TWO_COL_10(0, "", R.layout.front_two_col_10),
	VARIATION_TWO_COL_11(3, "gs,g,pt", R.layout.front_two_col_11),
	VARIATION_TWO_COL_12(6, "g,g,g,pt,s,s", R.layout.front_two_col_12),

	// Three Columns
	VARIATION_THREE_COL_1(4, "g,s,s,pt", R.layout.front_three_col_1),
	VARIATION_THREE_COL_2(4, "t,t,s,s", R.layout.front_three_col_2),
	VARIATION_THREE_COL_3(5, "s,g,s,s,s", R.layout.front_three_col_3),
	VARIATION_THREE_COL_4(6, "s,s,s,s,s,pb", R.layout.front_three_col_4),
	VARIATION_THREE_COL_5(5, "s,s,s,s,g", R.layout.front_three_col_5),
	/**
	 * This uses the two-column layout front_two_col_6, so getById for that id returns
	 * VARIATION_TWO_COL_6.
	 */
	VARIATION_THREE_COL_6(0, "d", R.layout.front_two_col_6),
	VARIATION_THREE_COL_7(5, "s,g,s,s,s", R.layout.front_three_col_3),
	VARIATION_THREE_COL_8(6, "s,s,s,s,s,s", R.layout.front_three_col_8),
	VARIATION_THREE_COL_9(5, "g,g,s,s,pt", R.layout.front_three_col_9),
	VARIATION_THREE_COL_9b(5, "bs,g,s,s,pt", R.layout.front_three_col_9),
	VARIATION_THREE_COL_10(0, "", R.layout.front_three_col_10),
	VARIATION_THREE_COL_11(3, "gs,g,pt", R.layout.front_three_col_11),
	/**
	 * This shares front_three_col_4 with VARIATION_THREE_COL_4, which is declared earlier and
	 * therefore wins in getById.
	 */
	VARIATION_THREE_COL_12(6, "g,g,g,s,s,pt", R.layout.front_three_col_4),

	// Sub-content modules
	VARIATION_2_SUB_CONTENT(6, "", R.layout.front_two_col_submodule),
	/**
	 * The submodule variants have an empty pattern but still expect 6 modules.
	 */
	VARIATION_3_SUB_CONTENT(6, "", R.layout.front_three_col_submodule),
	;

	private int expectedModuleCount;
	private String pattern;
	private int layoutId;

	private GroupingType(int expectedModuleCount, String pattern, int layoutId) {
		this.expectedModuleCount = expectedModuleCount;
		this.pattern = pattern;
		this.layoutId = layoutId;
	}

	public FrontGroupingLayout getGroupingLayout(ViewGroup parent) {
		return new FrontGroupingLayout(parent.getContext(), layoutId, expectedModuleCount);
	}

	public int getId() {
		return layoutId;
	}

	public int getExpectedModuleCount() {
		return expectedModuleCount;
	}

	public String getPattern() {
		return pattern;
	}

	/**
	 * This is a linear scan of values(). getById(-1) returns UNKNOWN_TYPE because it is the first
	 * constant and its id is -1.
	 */
	public static GroupingType getById(int id) {
		for (GroupingType type : values()) {
			if (type.getId() == id) {
				return type;
			}
		}

		return UNKNOWN_TYPE;
	}

	/**
	 * The subclass factories use this fallback when asked for an index past their grouping
	 * sequence.
	 */
	public static GroupingType getDefaultForTwoColumns() {
		return VARIATION_TWO_COL_4;
	}

	public static GroupingType getDefaultForThreeColumns() {
		return VARIATION_THREE_COL_4;
	}
}
