/*
 * Draws one dot per page, centred in the view, and fills the dot at the selected index.
 * setNumberOfViews changes the measured width, so it asks for a new layout. setSelected only needs
 * a redraw. Sizes are given in dp and turned into pixels once, in the constructor.
 */
package com.alravik.android.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per page, the dot of the shown page filled.
 */
public class ViewPagerIndexDisplay extends View {

    private static final float DOT_RADIUS_DP = 3.5f;
    private static final float DOT_SPACING_DP = 8f;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int numberOfViews;
    /**
     * A value outside 0 to numberOfViews − 1 leaves every dot unfilled.
     */
    private int selected;

    public ViewPagerIndexDisplay(Context context) {
        this(context, null);
    }

    public ViewPagerIndexDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = DOT_RADIUS_DP * density;
        spacing = DOT_SPACING_DP * density;
        selectedPaint.setColor(0xFF404040);
        unselectedPaint.setColor(0xFFC0C0C0);
    }

    public void setNumberOfViews(int numberOfViews) {
        this.numberOfViews = numberOfViews;
        // The width depends on the dot count, so a new measure is needed, not just a redraw.
        requestLayout();
        invalidate();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the dots plus the gaps between them. At density 2 the radius is 7 px and the
        // spacing 16 px, so 5 dots need 5 × 14 + 4 × 16 = 134 px plus padding. The max() makes
        // zero dots measure 0.
        int width = getPaddingLeft() + getPaddingRight()
                + Math.round(numberOfViews * 2 * radius + Math.max(0, numberOfViews - 1) * spacing);
        // Height is one dot plus one spacing, which is 30 px at density 2, plus padding.
        int height = getPaddingTop() + getPaddingBottom() + Math.round(2 * radius + spacing);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (numberOfViews <= 0) {
            return;
        }
        float rowWidth = numberOfViews * 2 * radius + (numberOfViews - 1) * spacing;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The centre of the first dot. For 200 px of content and a 134 px row, it sits 33 + 7 = 40
        // px past the left padding.
        float x = getPaddingLeft() + (contentWidth - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < numberOfViews; i++) {
            canvas.drawCircle(x, y, radius, i == selected ? selectedPaint : unselectedPaint);
            // Moves to the next centre, one diameter plus one spacing along (30 px at density 2).
            x += 2 * radius + spacing;
        }
    }
}
