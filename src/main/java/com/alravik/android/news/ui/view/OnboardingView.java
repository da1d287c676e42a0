/*
 * Hosts the onboarding pages in a ViewPager with a dot indicator that follows it, plus a "next"
 * control that moves forward and a "done" control that ends the flow. init inflates the layout,
 * attaches the pager adapter and wires the page listener and the two click handlers. An optional
 * listener set by the host is told when either control is used; every call checks it for null
 * first.
 */
package com.alravik.android.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravik.android.common.ui.view.CirclePageIndicator;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.OnboardingPagerAdapter;

public class OnboardingView extends LinearLayout {

    private ViewPager onboardingPager;
    private CirclePageIndicator pageIndicator;
    private TextView next;
    private TextView done;

    /**
     * May stay null; the controls still work, and "next" still changes pages without it.
     */
    private OnBoardingInteractionListener interactionListener;

    public OnboardingView(Context context) {
        super(context);
        init();
    }

    public OnboardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OnboardingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OnboardingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setInteractionListener(OnBoardingInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.onboarding, this, true);

        onboardingPager = (ViewPager) findViewById(R.id.onboarding_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
        next = (TextView) findViewById(R.id.next);
        done = (TextView) findViewById(R.id.done);

        onboardingPager.setAdapter(new OnboardingPagerAdapter(getContext()));
        pageIndicator.setViewPager(onboardingPager);

        // Swap "next" for "done" on the last page
        onboardingPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int lastPageIndex = onboardingPager.getAdapter().getCount() - 1;
                next.setVisibility(position == lastPageIndex ? GONE : VISIBLE);
                done.setVisibility(position == lastPageIndex ? VISIBLE : GONE);
            }
        });

        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hears about the tap before the pager starts its smooth scroll to
                // the next page.
                if (interactionListener != null) {
                    interactionListener.onNext();
                }

                onboardingPager.setCurrentItem(onboardingPager.getCurrentItem() + 1, true);
            }
        });

        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interactionListener != null) {
                    interactionListener.onDone(OnboardingView.this);
                }
            }
        });
    }

    /**
     * onDone passes this view so the host can act on it, for example to hide it, when onboarding
     * ends.
     */
    public interface OnBoardingInteractionListener {
        void onNext();

        void onDone(OnboardingView onboardingView);
    }
}
