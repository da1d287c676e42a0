/*
 * Wraps one inflated front_three_col_submodule_local_af layout. It holds the LinearLayout root, a
 * ConstraintLayout content wrapper, an ErrorHandlingView and six ModuleCell views as final fields.
 * Both inflate overloads build the view tree from the layout resource and pass it to bind. bind
 * resolves every child by id and only then calls the constructor, so a caller gets either all
 * eight references or an exception. Code that already has an inflated tree can call bind directly.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.front.view.ModuleCell;

/**
 * The private constructor is only reached from bind after every lookup succeeded, so none of the
 * public fields is ever null once an instance exists.
 */
public final class FrontThreeColSubmoduleLocalAfBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout locationContentWrapperView;

    @NonNull
    public final ErrorHandlingView locationErrorView;

    @NonNull
    public final ModuleCell moduleCell1;

    @NonNull
    public final ModuleCell moduleCell2;

    @NonNull
    public final ModuleCell moduleCell3;

    @NonNull
    public final ModuleCell moduleCell4;

    @NonNull
    public final ModuleCell moduleCell5;

    @NonNull
    public final ModuleCell moduleCell6;

    private FrontThreeColSubmoduleLocalAfBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout locationContentWrapperView,
            @NonNull ErrorHandlingView locationErrorView, @NonNull ModuleCell moduleCell1,
            @NonNull ModuleCell moduleCell2, @NonNull ModuleCell moduleCell3,
            @NonNull ModuleCell moduleCell4, @NonNull ModuleCell moduleCell5,
            @NonNull ModuleCell moduleCell6) {
        this.rootView = rootView;
        this.locationContentWrapperView = locationContentWrapperView;
        this.locationErrorView = locationErrorView;
        this.moduleCell1 = moduleCell1;
        this.moduleCell2 = moduleCell2;
        this.moduleCell3 = moduleCell3;
        this.moduleCell4 = moduleCell4;
        this.moduleCell5 = moduleCell5;
        this.moduleCell6 = moduleCell6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontThreeColSubmoduleLocalAfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and the
        // caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontThreeColSubmoduleLocalAfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout attributes are resolved against it. Attachment
        // is left false here so the call returns the layout root rather than the parent, and
        // addView below does the attaching instead.
        View root = inflater.inflate(R.layout.front_three_col_submodule_local_af, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontThreeColSubmoduleLocalAfBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after a break it still names the view that was not
        // found. Lookups run in field order, and only the first missing id is reported.
        int id;
        missingId: {
            id = R.id.location_content_wrapper_view;
            ConstraintLayout locationContentWrapperView = ViewBindings.findChildViewById(rootView, id);
            if (locationContentWrapperView == null) {
                break missingId;
            }

            id = R.id.location_error_view;
            ErrorHandlingView locationErrorView = ViewBindings.findChildViewById(rootView, id);
            if (locationErrorView == null) {
                break missingId;
            }

            id = R.id.moduleCell1;
            ModuleCell moduleCell1 = ViewBindings.findChildViewById(rootView, id);
            if (moduleCell1 == null) {
                break missingId;
            }

            id = R.id.moduleCell2;
            ModuleCell moduleCell2 = ViewBindings.findChildViewById(rootView, id);
            if (moduleCell2 == null) {
                break missingId;
            }

            id = R.id.moduleCell3;
            ModuleCell moduleCell3 = ViewBindings.findChildViewById(rootView, id);
            if (moduleCell3 == null) {
                break missingId;
            }

            // For example, if the first three cells are found but moduleCell4 is absent, the break
            // leaves id equal to R.id.moduleCell4, and the exception names that resource.
            id = R.id.moduleCell4;
            ModuleCell moduleCell4 = ViewBindings.findChildViewById(rootView, id);
            if (moduleCell4 == null) {
                break missingId;
            }

            id = R.id.moduleCell5;
            ModuleCell moduleCell5 = ViewBindings.findChildViewById(rootView, id);
            if (moduleCell5 == null) {
                break missingId;
            }

            id = R.id.moduleCell6;
            ModuleCell moduleCell6 = ViewBindings.findChildViewById(rootView, id);
            if (moduleCell6 == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FrontThreeColSubmoduleLocalAfBinding((LinearLayout) rootView,
                    locationContentWrapperView, locationErrorView, moduleCell1, moduleCell2, moduleCell3, moduleCell4, moduleCell5, moduleCell6);
        }
        // Reached only through a break. The resource name turns the numeric id into a readable
        // name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
