package com.alravik.android.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that asks a listener whether its content can still scroll up, for content
 * (pagers, web views) the layout cannot look into itself.
 */
public class FrontSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnChildScrollUpListener onChildScrollUpListener;

    public FrontSwipeRefreshLayout(Context context) {
        super(context);
    }

    public FrontSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildScrollUpListener(OnChildScrollUpListener onChildScrollUpListener) {
        this.onChildScrollUpListener = onChildScrollUpListener;
    }

    @Override
    public boolean canChildScrollUp() {
        if (onChildScrollUpListener != null) {
            return onChildScrollUpListener.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }

    public interface OnChildScrollUpListener {
        boolean canChildScrollUp();
    }
}
