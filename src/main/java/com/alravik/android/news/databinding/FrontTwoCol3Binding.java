/*
 * Wraps the front_two_col_3 layout and exposes only its LinearLayout root. No ids are looked up,
 * so bind has no missing-view failure, only null and cast errors.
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

public final class FrontTwoCol3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FrontTwoCol3Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontTwoCol3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontTwoCol3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the root rather than parent because attachToRoot is false. When attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.front_two_col_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontTwoCol3Binding bind(@NonNull View rootView) {
        // Guards against a null argument, since the annotation is not checked at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new FrontTwoCol3Binding((LinearLayout) rootView);
    }
}
