/*
 * Wraps the front_three_col_truncated_3 layout and exposes only its LinearLayout root. No child
 * views are looked up, so bind cannot fail on a missing id, only on a null or wrongly typed root.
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

public final class FrontThreeColTruncated3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FrontThreeColTruncated3Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontThreeColTruncated3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontThreeColTruncated3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. A true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.front_three_col_truncated_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontThreeColTruncated3Binding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null argument is rejected here
        // with a NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new FrontThreeColTruncated3Binding((LinearLayout) rootView);
    }
}
