/*
 * Binds the placeholder poster card layout, a ConstraintLayout root with four plain child views
 * numbered one to four. bind looks them up in numeric order and throws a NullPointerException
 * naming the first missing id, so a layout lacking views 2 and 4 reports view_2_view. The
 * resulting binding's fields are final and non-null, tied to the tree passed in.
 */
package com.alravik.android.news.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.core.ui.R;

public final class SkeletonPosterCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four views are typed as plain View, so a caller needing a subclass must cast.
     */
    @NonNull
    public final View view1View;

    @NonNull
    public final View view2View;

    @NonNull
    public final View view3View;

    @NonNull
    public final View view4View;

    private SkeletonPosterCardBinding(@NonNull ConstraintLayout rootView, @NonNull View view1View,
                                      @NonNull View view2View, @NonNull View view3View,
                                      @NonNull View view4View) {
        this.rootView = rootView;
        this.view1View = view1View;
        this.view2View = view2View;
        this.view3View = view3View;
        this.view4View = view4View;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonPosterCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonPosterCardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates with attach false so bind runs on the inflated root itself, then attaches to
        // parent on request. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.skeleton_poster_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonPosterCardBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so the code after the block knows which view was
        // absent.
        missingId: {
            id = R.id.view_1_view;
            View view1View = ViewBindings.findChildViewById(rootView, id);
            if (view1View == null) {
                break missingId;
            }

            id = R.id.view_2_view;
            View view2View = ViewBindings.findChildViewById(rootView, id);
            if (view2View == null) {
                break missingId;
            }

            id = R.id.view_3_view;
            View view3View = ViewBindings.findChildViewById(rootView, id);
            if (view3View == null) {
                break missingId;
            }

            id = R.id.view_4_view;
            View view4View = ViewBindings.findChildViewById(rootView, id);
            if (view4View == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast requires a ConstraintLayout
            // root.
            return new SkeletonPosterCardBinding((ConstraintLayout) rootView, view1View, view2View,
                    view3View, view4View);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
