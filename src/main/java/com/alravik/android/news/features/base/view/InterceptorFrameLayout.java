package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptorFrameLayout extends FrameLayout {

    private GestureDetector mGestureDetector;

    public InterceptorFrameLayout(Context context) {
        super(context);
    }

    public InterceptorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the listener that hears the gestures of the touches; a listener that also implements
     * GestureDetector.OnDoubleTapListener (as SimpleOnGestureListener does) hears confirmed single
     * taps and double taps too. Null removes it.
     */
    public void setOnGestureListener(Context context, GestureDetector.OnGestureListener listener) {
        mGestureDetector = listener != null ? new GestureDetector(context, listener) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(ev);
        }
        // The touch still goes on to the children as usual.
        return super.dispatchTouchEvent(ev);
    }
}
