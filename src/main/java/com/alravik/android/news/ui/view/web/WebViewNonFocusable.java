package com.alravik.android.news.ui.view.web;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView inside a scrolling article that does not take focus, so the page around it is not
 * scrolled to the web view when it loads or when its content asks for focus.
 */
public class WebViewNonFocusable extends WebView {

    public WebViewNonFocusable(Context context) {
        super(context);
        init();
    }

    public WebViewNonFocusable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewNonFocusable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return false;
    }
}
