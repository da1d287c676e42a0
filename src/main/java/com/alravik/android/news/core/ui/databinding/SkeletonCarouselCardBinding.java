/*
 * Binds the placeholder carousel card layout, which exposes only its CardView root and no child
 * views. Both inflate overloads feed bind, which needs nothing beyond a non-null root that is a
 * CardView.
 */
package com.alravik.android.news.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.core.ui.R;

public final class SkeletonCarouselCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Stores only the root; the binding holds no other state.
     */
    private SkeletonCarouselCardBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_carousel_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonCarouselCardBinding bind(@NonNull View rootView) {
        // Checks the root explicitly because there are no child lookups that could fail. A null
        // root raises NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a CardView throws ClassCastException here.
        return new SkeletonCarouselCardBinding((CardView) rootView);
    }
}
