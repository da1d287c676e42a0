/*
 * Builds on the framed network image so the user can zoom it with two fingers and pan it with one.
 * Both gestures edit one shared matrix, which applyMatrix pushes to the view. A new drawable or a
 * new view size resets that matrix, showing the whole image fitted and centred. A tap that is not
 * part of a gesture is forwarded as a click.
 */
package com.alravik.android.news.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A StyledNetworkImageView the user can zoom with two fingers and move with one; a tap still
 * reaches the click listener.
 */
public class TouchNetworkImageView extends StyledNetworkImageView {

    /**
     * The zoom limit, as a multiple of the fitted size set by resetZoom.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    /**
     * The zoom relative to the fitted image, kept between 1 and MAX_SCALE. The pan code reads it
     * to tell whether the image is zoomed.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchNetworkImageView(Context context) {
        this(context, null);
    }

    public TouchNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the total scale, then applies only the change that is left. For example,
                // at 3.5 with a pinch factor of 1.5, the raw 5.25 is clamped to 4, so the matrix
                // is scaled by 4 / 3.5, about 1.14.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                // Scaling about the pinch focus keeps the point between the fingers fixed on
                // screen.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only while zoomed. At scale 1 the image is fitted, and returning
                // false leaves the scroll unused.
                if (scale > 1f) {
                    imageMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the fit factor, so the fitted matrix is worked out again.
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable there is nothing to zoom, so default touch handling applies.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, so a pinch and a drag can share one gesture. Returning
        // true keeps the rest of the gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Shows the whole image centred in the view, at scale 1.
     */
    private void resetZoom() {
        Drawable drawable = getDrawable();
        // Called from the super constructor before the fields are set.
        if (imageMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        scale = 1f;
        // The smaller of the two ratios makes the whole image fit. For example, a 1080×720 view
        // and a 2000×1000 image give min(0.54, 0.72) = 0.54. The image is drawn at 1080×540 and
        // moved down (720 − 540) / 2 = 90 px.
        float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        imageMatrix.reset();
        imageMatrix.postScale(fit, fit);
        imageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2,
                (getHeight() - drawable.getIntrinsicHeight() * fit) / 2);
        applyMatrix();
    }

    private void applyMatrix() {
        // The view uses the image matrix only under the MATRIX scale type, so the type is set each
        // time the matrix is applied.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(imageMatrix);
    }
}
