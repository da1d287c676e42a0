/*
 * A WebView that reports each of its size changes to one optional listener, passing on the new
 * width and height and the old ones (ow, oh) as Android gives them.
 */
package com.alravik.android.news.ui.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells a listener when its size changes.
 */
public class WebViewResizeNotifying extends WebView {

    /**
     * One listener at most: a later set replaces the earlier one, and while it is null, size
     * changes go unreported.
     */
    private SizeChangeListener sizeChangeListener;

    public WebViewResizeNotifying(Context context) {
        super(context);
    }

    public WebViewResizeNotifying(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewResizeNotifying(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        // The WebView handles the resize first.
        super.onSizeChanged(w, h, ow, oh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w, h, ow, oh);
        }
    }

    public interface SizeChangeListener {
        void onSizeChanged(int w, int h, int ow, int oh);
    }
}
