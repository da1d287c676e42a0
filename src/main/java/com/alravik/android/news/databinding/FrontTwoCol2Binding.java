/*
 * Wraps the front_two_col_2 layout, giving access to nothing but its LinearLayout root. bind
 * resolves no children, so it fails only on a null root or a root of another class.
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

public final class FrontTwoCol2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FrontTwoCol2Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontTwoCol2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontTwoCol2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes the call return the root. addView then requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.front_two_col_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontTwoCol2Binding bind(@NonNull View rootView) {
        // @NonNull does not stop a null at run time, so the check throws explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException unless the root is a LinearLayout.
        return new FrontTwoCol2Binding((LinearLayout) rootView);
    }
}
