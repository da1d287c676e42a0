package com.alravik.android.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * A scrolling row of tabs (one per pager page) whose selection can be set by index.
 */
public class SlidingTabView extends TabLayout {

    public SlidingTabView(Context context) {
        this(context, null);
    }

    public SlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    /**
     * Selects the tab at the index and scrolls it into view; an index without a tab (-1 for a
     * page not in the list) leaves the selection as it is.
     */
    public void setTabToSelect(final int index) {
        Tab tab = index >= 0 ? getTabAt(index) : null;
        if (tab != null) {
            tab.select();
        }
    }
}
