/*
 * Binds the front_three_col_submodule_local layout, a LinearLayout root with a LinearLayout
 * content wrapper and an ErrorHandlingView. Either inflate overload builds the tree and passes it
 * to bind. bind looks up both children by id and throws if either is missing, so a constructed
 * binding always holds non-null views.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.R;

public final class FrontThreeColSubmoduleLocalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The af variant above types a view with this same id as ConstraintLayout, so code that
     * handles both bindings cannot treat the two fields as one type.
     */
    @NonNull
    public final LinearLayout locationContentWrapperView;

    @NonNull
    public final ErrorHandlingView locationErrorView;

    private FrontThreeColSubmoduleLocalBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout locationContentWrapperView,
            @NonNull ErrorHandlingView locationErrorView) {
        this.rootView = rootView;
        this.locationContentWrapperView = locationContentWrapperView;
        this.locationErrorView = locationErrorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontThreeColSubmoduleLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontThreeColSubmoduleLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to parent
        // while still returning the root itself.
        View root = inflater.inflate(R.layout.front_three_col_submodule_local, parent, false);
        // A true attachToParent requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontThreeColSubmoduleLocalBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the failure path can name whichever view was
        // missing first.
        int id;
        missingId: {
            id = R.id.location_content_wrapper_view;
            LinearLayout locationContentWrapperView = ViewBindings.findChildViewById(rootView, id);
            if (locationContentWrapperView == null) {
                break missingId;
            }

            id = R.id.location_error_view;
            ErrorHandlingView locationErrorView = ViewBindings.findChildViewById(rootView, id);
            if (locationErrorView == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new FrontThreeColSubmoduleLocalBinding((LinearLayout) rootView,
                    locationContentWrapperView, locationErrorView);
        }
        // Converts the failing id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
