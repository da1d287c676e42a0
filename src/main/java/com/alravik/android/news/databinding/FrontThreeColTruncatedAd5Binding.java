/*
 * Wraps the front_three_col_truncated_ad_5 layout and exposes nothing but its LinearLayout root.
 * With no child lookups, bind fails only on a null root or a root of a different view class.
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

public final class FrontThreeColTruncatedAd5Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FrontThreeColTruncatedAd5Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontThreeColTruncatedAd5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontThreeColTruncatedAd5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching resolves the root's layout params yet returns
        // the root. The later addView needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.front_three_col_truncated_ad_5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontThreeColTruncatedAd5Binding bind(@NonNull View rootView) {
        // The @NonNull marker is only a hint, so a null root is caught here with an explicit
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than LinearLayout makes this cast throw ClassCastException.
        return new FrontThreeColTruncatedAd5Binding((LinearLayout) rootView);
    }
}
