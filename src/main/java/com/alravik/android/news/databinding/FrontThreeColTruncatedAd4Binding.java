/*
 * Wraps the front_three_col_truncated_ad_4 layout and gives access only to its LinearLayout root.
 * bind looks up no children, so its only failures are a null root or a root of another type.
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

public final class FrontThreeColTruncatedAd4Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FrontThreeColTruncatedAd4Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontThreeColTruncatedAd4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontThreeColTruncatedAd4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is returned rather than parent because attachToRoot is false. When
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.front_three_col_truncated_ad_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontThreeColTruncatedAd4Binding bind(@NonNull View rootView) {
        // Annotations do not stop a null at run time, so this check throws a NullPointerException
        // whose message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new FrontThreeColTruncatedAd4Binding((LinearLayout) rootView);
    }
}
