/*
 * Binds the placeholder trending item layout, a ConstraintLayout root with a shimmer image slot
 * and two further views. bind requires all three children, checking shimmer_image_view, then
 * view_2_view, then view_3_view. It throws a NullPointerException with the first absent view's
 * resource name. The ids view_2_view and view_3_view are the same R.id names the poster card
 * binding looks up, each resolved within its own root.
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

public final class SkeletonTrendingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, not ImageView, so image-specific calls need a cast.
     */
    @NonNull
    public final View shimmerImageView;

    @NonNull
    public final View view2View;

    @NonNull
    public final View view3View;

    private SkeletonTrendingItemBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull View shimmerImageView, @NonNull View view2View,
                                        @NonNull View view3View) {
        this.rootView = rootView;
        this.shimmerImageView = shimmerImageView;
        this.view2View = view2View;
        this.view3View = view3View;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonTrendingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonTrendingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root, not the parent. It is added
        // to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.skeleton_trending_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonTrendingItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id naming that view; for example, a missing third view
        // leaves id as R.id.view_3_view.
        missingId: {
            id = R.id.shimmer_image_view;
            View shimmerImageView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerImageView == null) {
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

            return new SkeletonTrendingItemBinding((ConstraintLayout) rootView, shimmerImageView,
                    view2View, view3View);
        }
        // Converts the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
