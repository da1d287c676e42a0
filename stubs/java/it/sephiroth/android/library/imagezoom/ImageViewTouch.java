// Stand-in for ImageViewTouch (it.sephiroth.android.library.imagezoom): an ImageView that fits its image and
// zooms it by pinch and double tap (scale 1 = fitted), pans it when zoomed, and reports scale changes and single taps.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

    public interface OnImageScaledListener {
        void onImageScaled(float scale);
    }

    public interface OnImageViewTouchSingleTapListener {
        void onSingleTapConfirmed();
    }

    /**
     * This maximum is fixed here; the library computes its maximum scale from the image and view
     * sizes.
     */
    private static final float MAX_ZOOM = 4f;

    /** The step a double tap zooms in by. */
    protected float mScaleFactor = MAX_ZOOM / 3f;

    private Matrix baseMatrix;
    private Matrix suppMatrix;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private OnImageScaledListener scaledListener;
    private OnImageViewTouchSingleTapListener singleTapListener;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(onDoubleTapPost(getScale(), MAX_ZOOM), e.getX(), e.getY());
                return true;
            }

            // Only drags pan the image. There is no onFling here, so the image stops when the
            // finger lifts, unlike the library, which keeps scrolling after a fling.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        applyMatrix();
    }

    public void setOnImageScaledListener(OnImageScaledListener listener) {
        scaledListener = listener;
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        singleTapListener = listener;
    }

    /** The scale that a double tap at the given scale leads to. */
    protected float onDoubleTapPost(float scale, float maxZoom) {
        // With the step of 4/3, taps from 1 give 2.33, then 3.67, then 1 again, because 3.67 +
        // 1.33 = 5 passes 4. The library's version instead goes to its maximum once two more steps
        // would not fit, and back to 1 on the tap after that.
        return scale + mScaleFactor <= maxZoom ? scale + mScaleFactor : 1f;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix != null) {
            suppMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomTo(float scale, float centerX, float centerY) {
        float target = Math.max(1f, Math.min(scale, MAX_ZOOM));
        float delta = target / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        applyMatrix();
        if (scaledListener != null) {
            scaledListener.onImageScaled(target);
        }
    }

    /** Fits the drawable into the view, applies the user's zoom and keeps the image on screen. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(suppMatrix);
            return;
        }
        RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        baseMatrix.setRectToRect(source, new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        Matrix display = new Matrix(baseMatrix);
        display.postConcat(suppMatrix);
        RectF shown = new RectF(source);
        display.mapRect(shown);
        float dx = shown.width() <= viewWidth ? (viewWidth - shown.width()) / 2 - shown.left
                : shown.left > 0 ? -shown.left : shown.right < viewWidth ? viewWidth - shown.right : 0;
        float dy = shown.height() <= viewHeight ? (viewHeight - shown.height()) / 2 - shown.top
                : shown.top > 0 ? -shown.top : shown.bottom < viewHeight ? viewHeight - shown.bottom : 0;
        suppMatrix.postTranslate(dx, dy);
        display.postTranslate(dx, dy);
        setImageMatrix(display);
    }
}
