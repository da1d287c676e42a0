package com.alravik.android.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alravik.android.news.R;

/**
 * The pages of the paged onboarding flow in OnboardingView, one layout per page, in the order they
 * are shown: the welcome page, then the follow-topics page.
 */
public class OnboardingPagerAdapter extends PagerAdapter {

    private static final int[] PAGE_LAYOUTS = {
            R.layout.onboarding_welcome_view,
            R.layout.onboarding_follow_topics_view
    };

    private final LayoutInflater inflater;

    public OnboardingPagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return PAGE_LAYOUTS.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = inflater.inflate(PAGE_LAYOUTS[position], container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
