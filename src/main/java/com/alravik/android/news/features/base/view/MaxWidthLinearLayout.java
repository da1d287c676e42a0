/*
 * Caps the width its parent offers at a dimension resource read once at construction, then
 * measures as an ordinary LinearLayout.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alravik.android.news.R;

/**
 * LinearLayout no wider than the tablet content width, so text columns stay readable on wide
 * screens.
 */
public class MaxWidthLinearLayout extends LinearLayout {
    private final int maxWidth;

    public MaxWidthLinearLayout(Context context) {
        this(context, null);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = getResources().getDimensionPixelSize(R.dimen.article_tablet_max_content_width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Narrower offers pass unchanged. A wider offer keeps its mode but takes the cap as its
        // size, and UNSPECIFIED becomes AT_MOST because UNSPECIFIED ignores the size. With a 600
        // px cap, EXACTLY 1000 becomes EXACTLY 600.
        if (MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
                    mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
