/*
 * Binds the front_two_col_4_af layout: a ConstraintLayout root holding five ModuleCell views. The
 * inflate overloads build the tree and pass it to bind, which looks up the five cells by id in
 * order and constructs the binding only when all are present. A missing cell ends in a
 * NullPointerException that names its id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.front.view.ModuleCell;

public final class FrontTwoCol4AfBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never null on a constructed binding, because the constructor is reached only after every
     * lookup succeeded.
     */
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

    private FrontTwoCol4AfBinding(@NonNull ConstraintLayout rootView,
            @NonNull ModuleCell moduleCell1, @NonNull ModuleCell moduleCell2,
            @NonNull ModuleCell moduleCell3, @NonNull ModuleCell moduleCell4,
            @NonNull ModuleCell moduleCell5) {
        this.rootView = rootView;
        this.moduleCell1 = moduleCell1;
        this.moduleCell2 = moduleCell2;
        this.moduleCell3 = moduleCell3;
        this.moduleCell4 = moduleCell4;
        this.moduleCell5 = moduleCell5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontTwoCol4AfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontTwoCol4AfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the ConstraintLayout root is returned. addView requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.front_two_col_4_af, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontTwoCol4AfBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path can report which cell was missing.
        int id;
        missingId: {
            id = R.id.moduleCell1;
            // A view with this id that is not a ModuleCell fails with ClassCastException at the
            // assignment, not with the missing-id exception.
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

            id = R.id.moduleCell4;
            ModuleCell moduleCell4 = ViewBindings.findChildViewById(rootView, id);
            if (moduleCell4 == null) {
                break missingId;
            }

            // For example, if cells 1 to 4 exist but moduleCell5 does not, the break leaves id as
            // R.id.moduleCell5, and the message names that resource.
            id = R.id.moduleCell5;
            ModuleCell moduleCell5 = ViewBindings.findChildViewById(rootView, id);
            if (moduleCell5 == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new FrontTwoCol4AfBinding((ConstraintLayout) rootView, moduleCell1, moduleCell2,
                    moduleCell3, moduleCell4, moduleCell5);
        }
        // Only reached through a break. Turns the numeric id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
