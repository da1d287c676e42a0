package com.alravik.android.news.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A page transformer that fades pages into each other while they swipe, instead of sliding them
 * side by side.
 */
public class CrossFadePageTransformer implements ViewPager.PageTransformer {

    private final boolean fadeOutgoingPage;

    /**
     * @param fadeOutgoingPage whether the page being left fades out as the new one fades in
     */
    public CrossFadePageTransformer(boolean fadeOutgoingPage) {
        this.fadeOutgoingPage = fadeOutgoingPage;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setTranslationX(0f);
            page.setAlpha(0f);
        } else {
            // Keeps the page in place, so only its alpha changes while swiping.
            page.setTranslationX(page.getWidth() * -position);
            float alpha = 1f - Math.abs(position);
            page.setAlpha(fadeOutgoingPage || position > 0f ? alpha : 1f);
        }
    }
}
