package com.alravik.android.news.features.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.news.R;

/**
 * <p>A <code>ViewGroup</code> that will lay child views out across multiple rows, wrapping when at
 * the end of the row.</p>
 * <p>Supports a default horizontal and vertical spacing for children and limits its own height to
 * the space the children take up when the height is not exact.</p>
 */
public class FlowLayout
    extends ViewGroup
{
    /** The horizontal space between views. */
    private int childHorizontalPadding;

    /** The vertical space between rows. */
    private int childVerticalSpacing;

    /**
     * Height of one row as found by the last onMeasure. onLayout steps down by this for every row,
     * so measure must come before layout.
     */
    private int lineHeight;

    public FlowLayout(Context context)
    {
        super(context);

        // Sets defaults for when there is no XML
        childHorizontalPadding = -1;
        childVerticalSpacing = -1;
    }

    public FlowLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.FlowLayout);
        // A value of -1 marks an attribute as unset. Unset spacing later falls back to 1 pixel in
        // the generated layout params.
        childHorizontalPadding = (int) ta.getDimension(1, -1);
        childVerticalSpacing = (int) ta.getDimension(3, -1);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Available content width, with padding removed.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
                - getPaddingBottom();

        int count = getChildCount();
        int line_height = 0;
        // Number of times the children wrapped to a new row.
        int wraps = 0;

        int xpos = getPaddingLeft();
        int ypos = 0;

        // With an AT_MOST height, children may be at most the available height; otherwise their
        // height is left unspecified.
        int childHeightMeasureSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                ? MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < count; i++)
        {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE)
            {
                FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) child.getLayoutParams();

                // Measures the child using the spec created above.
                child.measure(MeasureSpec.makeMeasureSpec(width,
                        MeasureSpec.AT_MOST), childHeightMeasureSpec);
                int childw = child.getMeasuredWidth();
                // Row height includes the child's vertical spacing. line_height is never reset
                // between rows, so it is the largest value seen so far. Example: with heights 20
                // and 40 and spacing 1, every row steps down by 41.
                line_height = Math.max(line_height, child.getMeasuredHeight() + lp.verticalSpacing);

                // Only the child's own width is tested. The spacing after it is not counted.
                if (xpos + childw > width + getPaddingLeft())
                {
                    // The child doesn't fit on this line: reset to the left edge and move down a line.
                    xpos = getPaddingLeft();
                    wraps++;
                }

                xpos += childw + lp.horizontalSpacing;
            }
        }
        lineHeight = line_height;
        ypos = wraps * line_height;

        // With an EXACTLY mode, the given height minus padding is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
        {
            // Height is the space taken up by all lines.
            height = ypos + line_height;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
        {
            // Height is the space taken up by all lines, but no more than the available height.
            if (ypos + line_height < height)
            {
                height = ypos + line_height;
            }
        }

        this.setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        // Negative (unset) spacing becomes 1 pixel.
        return new FlowLayout.LayoutParams(childHorizontalPadding < 0 ? 1
                : childHorizontalPadding, childVerticalSpacing < 0 ? 1
                : childVerticalSpacing);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(
            ViewGroup.LayoutParams p)
    {
        return new FlowLayout.LayoutParams(childHorizontalPadding < 0 ? 1
                : childHorizontalPadding, childVerticalSpacing < 0 ? 1
                : childVerticalSpacing,
                p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        // Params of any other class are rebuilt through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int count = this.getChildCount();
        // The right edge of the content, where onMeasure wraps too.
        int width = r - l - getPaddingRight();
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        for (int i = 0; i < count; i++)
        {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE)
            {
                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                if (xpos + childw > width)
                {
                    // The child doesn't fit on this line: reset to the left edge and move down a line.
                    xpos = getPaddingLeft();
                    // Every row uses the same stored step, so all rows are spaced equally.
                    ypos += lineHeight;
                }

                //  Sets the location where the child is to be placed based on the line it will be
                //  placed on and the position within the line.
                child.layout(xpos, ypos, xpos + childw, ypos + childh);
                xpos += childw + lp.horizontalSpacing;
            }
        }
    }

    public static class LayoutParams
            extends ViewGroup.LayoutParams
    {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        /**
         * @param horizontalSpacing
         *            Pixels between the element and the element to its right.
         * @param verticalSpacing
         *            Pixels added to the element's height for its row.
         */
        public LayoutParams(int horizontalSpacing, int verticalSpacing)
        {
            // onMeasure never reads these width and height values. Children are measured against
            // the parent's width and height instead.
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        public LayoutParams(int horizontalSpacing, int verticalSpacing,
                            ViewGroup.LayoutParams layoutParams)
        {
            super(layoutParams);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }
}
