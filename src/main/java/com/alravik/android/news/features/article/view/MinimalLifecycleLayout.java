/*
 * Wraps a page's content in a FrameLayout and forwards onPause, onResume and onDestroy to the
 * single listener set through setLifecycleListener. Until a listener is set, or after null is set,
 * each call does nothing.
 */
package com.alravik.android.news.features.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alravik.android.news.features.base.utils.MinimalLifecycleListener;

/** A pager page that passes the pager's lifecycle calls on to the view it holds. */
public class MinimalLifecycleLayout extends FrameLayout implements MinimalLifecycleListener {
    /**
     * Only one listener is held, so a second setLifecycleListener call replaces the first instead
     * of adding to it.
     */
    private MinimalLifecycleListener lifecycleListener;

    public MinimalLifecycleLayout(Context context) {
        super(context);
    }

    public MinimalLifecycleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleListener(MinimalLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    @Override
    public void onPause() {
        if (lifecycleListener != null) {
            lifecycleListener.onPause();
        }
    }

    @Override
    public void onResume() {
        if (lifecycleListener != null) {
            lifecycleListener.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy();
        }
    }
}
