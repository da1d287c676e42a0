/*
 * Binds the single-story grouping layout, which has no bound children, so the binding holds only
 * its LinearLayout root.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class FrontBigStoryGroupingSingleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private FrontBigStoryGroupingSingleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontBigStoryGroupingSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FrontBigStoryGroupingSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; addView does the attaching when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.front_big_story_grouping_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FrontBigStoryGroupingSingleBinding bind(@NonNull View rootView) {
        // bind does no child lookups. It rejects a null root with the message rootView, then casts
        // the root and throws ClassCastException if the root is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FrontBigStoryGroupingSingleBinding((LinearLayout) rootView);
    }
}
