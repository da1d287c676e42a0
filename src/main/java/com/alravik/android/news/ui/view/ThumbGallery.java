package com.alravik.android.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A horizontal strip of photo thumbnails. A fling moves it by a few thumbnails instead of racing
 * through the whole gallery.
 */
@SuppressWarnings("deprecation")
public class ThumbGallery extends Gallery {

    private static final float FLING_DAMPING = 4f;

    public ThumbGallery(Context context) {
        super(context);
    }

    public ThumbGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX / FLING_DAMPING, velocityY);
    }
}
