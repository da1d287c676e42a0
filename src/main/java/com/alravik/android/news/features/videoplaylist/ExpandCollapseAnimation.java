/*
 * Animation that sets a view's layout height on every frame, moving it from startHeight to
 * finalHeight over the given duration.
 */
package com.alravik.android.news.features.videoplaylist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Animates a view's height from one value to another. */
public class ExpandCollapseAnimation extends Animation {
    private final View view;
    private final int startHeight;
    private final int finalHeight;

    public ExpandCollapseAnimation(View view, int startHeight, int finalHeight, long duration) {
        this.view = view;
        this.startHeight = startHeight;
        this.finalHeight = finalHeight;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear step from the interpolated time: with start 0, final 200 and time 0.333 the
        // height is 66.6, which the cast truncates to 66.
        view.getLayoutParams().height = (int) (startHeight + (finalHeight - startHeight) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the animation framework that the view's bounds change while it
        // runs.
        return true;
    }
}
