/*
 * Inflates the navigation-header paywall layout into itself through one shared init step,
 * whichever constructor runs.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alravik.android.news.databinding.PaywallViewNavigationBinding;

/**
 * The subscribe and sign-in prompt of the navigation header.
 */
public class PaywallViewNavigation extends FrameLayout {
    /**
     * Public, so callers reach the layout's views through it. Each constructor sets it, so it is
     * non-null once construction returns.
     */
    public PaywallViewNavigationBinding binding;

    public PaywallViewNavigation(Context context) {
        super(context);
        init();
    }

    public PaywallViewNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaywallViewNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = PaywallViewNavigationBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }
}
