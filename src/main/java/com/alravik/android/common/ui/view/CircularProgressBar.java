/*
 * Draws a track circle and an accent-coloured arc whose sweep is the stored fraction of a full
 * turn. setData sets that fraction at once. setDataAnimated runs a linear ValueAnimator from empty
 * to the target and redraws on each frame. reset, a new call and detaching all cancel the running
 * animator, so no late frame overwrites the fraction.
 */
package com.alravik.android.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A ring that fills clockwise from the top as progress goes from 0 to max. */
public class CircularProgressBar extends View {

    private static final int TRACK_COLOR = 0x33888888;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float fraction;
    private ValueAnimator animator;

    public CircularProgressBar(Context context) {
        super(context);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 3 dp in pixels: at a density of 2 the stroke is 6 px.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Round caps give the arc's two ends rounded tips; the full-circle track has no ends to
        // cap.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Reads colorAccent from the theme, falling back to dark grey when the theme does not
        // define it.
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        progressPaint.setColor(a.getColor(0, Color.DKGRAY));
        // TypedArrays are pooled and have to be recycled after use.
        a.recycle();
    }

    /** Shows progress out of max at once. */
    public void setData(int progress, int max) {
        cancelAnimation();
        // Clamped to 0..1, and a max of 0 or less gives an empty ring instead of a division by
        // zero. For example, 3 of 4 gives 0.75 and 5 of 4 gives 1.
        fraction = max > 0 ? Math.min(1f, Math.max(0f, (float) progress / max)) : 0f;
        invalidate();
    }

    /** Fills the ring from empty to progress out of max over the given number of seconds. */
    public void setDataAnimated(int progress, int max, int durationSeconds) {
        cancelAnimation();
        float target = max > 0 ? Math.min(1f, Math.max(0f, (float) progress / max)) : 0f;
        // Always starts from empty, whatever fraction was showing before.
        animator = ValueAnimator.ofFloat(0f, target);
        // Converts seconds to milliseconds as a long: 2 seconds gives 2000 ms.
        animator.setDuration(durationSeconds * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // Each frame stores the animated value for onDraw to read.
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Empties the ring and stops a running animation. */
    public void reset() {
        cancelAnimation();
        fraction = 0f;
        invalidate();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer updates a view that has left the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth() / 2;
        // The ring fits the smaller side of the padded area: a 200 by 120 view with no padding
        // gives 120.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square along the longer side: with width 200 and size 120, left is 40.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Inset by half the stroke, because the stroke is centred on the oval's edge; this keeps
        // it inside the square.
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(bounds, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise: a fraction of 0.25 gives a 90
        // degree arc ending at the right.
        canvas.drawArc(bounds, -90f, 360f * fraction, false, progressPaint);
    }
}
