/*
 * Gives typed access to the weather_content_view layout: a root FrameLayout holding an
 * add-location button and image, a forecast container with a tab layout, a nested
 * WeatherContentDetailView, and an empty-state container. inflate builds the tree and passes it to
 * bind. bind checks all six children in order and builds the binding only if every one is present.
 * Which of the two containers is shown is not decided here.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.front.modules.weather.WeatherContentDetailView;
import com.alravik.android.news.features.onboarding.RippleButton;
import com.google.android.material.tabs.TabLayout;

public final class WeatherContentViewBinding implements ViewBinding {
    /**
     * Reached through getRoot as a FrameLayout.
     */
    private final FrameLayout rootView;
    public final RippleButton addLocationButton;
    public final ImageView addLocationImageView;
    public final LinearLayout forecastContainer;
    public final TabLayout forecastTabsTabLayout;
    public final WeatherContentDetailView weatherContentDetailView;
    public final LinearLayout weatherEmptyStateContainer;
    
    /**
     * forecastContainer and weatherEmptyStateContainer are both LinearLayouts, so swapping them in
     * the call from bind would compile but bind each to the other's view.
     */
    private WeatherContentViewBinding(final FrameLayout rootView, final RippleButton addLocationButton, final ImageView addLocationImageView, final LinearLayout forecastContainer, final TabLayout forecastTabsTabLayout, final WeatherContentDetailView weatherContentDetailView, final LinearLayout weatherEmptyStateContainer) {
        this.rootView = rootView;
        this.addLocationButton = addLocationButton;
        this.addLocationImageView = addLocationImageView;
        this.forecastContainer = forecastContainer;
        this.forecastTabsTabLayout = forecastTabsTabLayout;
        this.weatherContentDetailView = weatherContentDetailView;
        this.weatherEmptyStateContainer = weatherEmptyStateContainer;
    }
    
    /**
     * Returns the bound root without a cast at the call site.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Uses no parent and no attachment, so the root comes back detached and its layout_ attributes
     * are not applied.
     */
    @NonNull
    public static WeatherContentViewBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static WeatherContentViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is always false here, so the inflated root is returned instead of the
        // parent. Attachment, if requested, is done on the next lines.
        final View inflate = layoutInflater.inflate(R.layout.weather_content_view, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Stops at the first missing child in the order add_location_button, add_location_image_view,
     * forecast_container, forecast_tabs_tab_layout, weather_content_detail_view,
     * weather_empty_state_container. Only that first id is reported.
     */
    @NonNull
    public static WeatherContentViewBinding bind(@NonNull final View view) {
        // Holds the id of the view currently being looked up, for the error message.
        int missingId = R.id.add_location_button;
        final RippleButton rippleButton = ViewBindings.findChildViewById(view, R.id.add_location_button);
        if (rippleButton != null) {
            missingId = R.id.add_location_image_view;
            final ImageView imageView = ViewBindings.findChildViewById(view, R.id.add_location_image_view);
            if (imageView != null) {
                missingId = R.id.forecast_container;
                final LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.forecast_container);
                if (linearLayout != null) {
                    missingId = R.id.forecast_tabs_tab_layout;
                    final TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.forecast_tabs_tab_layout);
                    if (tabLayout != null) {
                        missingId = R.id.weather_content_detail_view;
                        // The nested detail view is looked up as its own class, so the layout must
                        // use WeatherContentDetailView, or a subclass of it, under this id.
                        final WeatherContentDetailView weatherContentDetailView = ViewBindings.findChildViewById(view, R.id.weather_content_detail_view);
                        if (weatherContentDetailView != null) {
                            missingId = R.id.weather_empty_state_container;
                            final LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.weather_empty_state_container);
                            if (linearLayout2 != null) {
                                // Only reached with all six children found. The cast of view to
                                // FrameLayout is the final check.
                                return new WeatherContentViewBinding((FrameLayout)view, rippleButton, imageView, linearLayout, tabLayout, weatherContentDetailView, linearLayout2);
                            }
                        }
                    }
                }
            }
        }
        // For example, the message ends "com.alravik.android.news:id/forecast_tabs_tab_layout"
        // when the tab layout is missing and the earlier three were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
