package com.alravik.android.news.features.front.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** One cell of a front grouping layout; holds one module's view. */
public class ModuleCell extends FrameLayout {
    public ModuleCell(Context context) {
        super(context);
    }

    public ModuleCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the cell is narrower than half the screen, as in a multi-column grouping. */
    public boolean isShortWidth() {
        return getWidth() > 0 && getWidth() < getResources().getDisplayMetrics().widthPixels / 2;
    }
}
