/*
 * Measures the view's full height once, when the animation is initialized. On each frame it sets
 * the layout height to that height minus an offset interpolated between the two given offsets,
 * then requests a layout. willChangeBounds returns true, so the framework treats the animation as
 * changing the view's bounds.
 */
package com.alravik.android.news.features.front.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shows a view less its full height by an offset that runs from one value to another: an offset
 * of 0 shows it whole, its full height hides it.
 */
public class ResizeAnimation extends Animation {
    private final View view;
    private final int fromOffset;
    private final int toOffset;
    /**
     * Set in initialize, so it is 0 until the animation starts.
     */
    private int fullHeight;

    public ResizeAnimation(View view, int fromOffset, int toOffset) {
        this.view = view;
        this.fromOffset = fromOffset;
        this.toOffset = toOffset;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A view not laid out yet has width 0, so the parent's width stands in.
        int w = view.getWidth() > 0 ? view.getWidth() : parentWidth;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The unspecified height spec lets the view report its full content height.
        fullHeight = view.getMeasuredHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // From 0 to 200 at time 0.5, the offset is 100, so a view 300 pixels tall shows 200.
        int offset = (int) (fromOffset + (toOffset - fromOffset) * interpolatedTime);
        // Ending at offset 0 restores WRAP_CONTENT, so later content changes can resize the view;
        // the height never goes below 0.
        view.getLayoutParams().height = interpolatedTime >= 1f && offset == 0
                ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.max(0, fullHeight - offset);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
