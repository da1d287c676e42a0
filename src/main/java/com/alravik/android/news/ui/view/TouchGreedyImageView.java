package com.alravik.android.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that keeps every touch that starts on it: the parents (a pager, a web view) do not
 * take the gesture over, so a tap on a small button over swipeable content is always a tap.
 */
public class TouchGreedyImageView extends ImageView {

    public TouchGreedyImageView(Context context) {
        super(context);
    }

    public TouchGreedyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchGreedyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        super.onTouchEvent(event);
        return true;
    }
}
