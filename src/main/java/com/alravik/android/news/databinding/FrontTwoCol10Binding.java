/*
 * Wraps the front_two_col_10 layout and exposes only its FrameLayout root. Unlike the other
 * two-column bindings here, which use LinearLayout or ConstraintLayout roots, getRoot returns a
 * FrameLayout.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class FrontTwoCol10Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FrontTwoCol10Binding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontTwoCol10Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontTwoCol10Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root, not parent, because attachToRoot is false. A true
        // attachToParent requires parent to be non-null for addView.
        View root = inflater.inflate(R.layout.front_two_col_10, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontTwoCol10Binding bind(@NonNull View rootView) {
        // Rejects a null root explicitly, since @NonNull is not checked at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        return new FrontTwoCol10Binding((FrameLayout) rootView);
    }
}
