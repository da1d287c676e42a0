/*
 * Binds the placeholder asset card layout, a CardView root with label, headline, metadata and
 * poster views plus an optional brief view. bind checks the four required children in the order
 * labels, headline, metadata, poster. It throws a NullPointerException naming the first one
 * missing. The brief view is looked up without a check and may be null, so callers must test
 * briefView before use, while the other fields are never null on a returned binding.
 */
package com.alravik.android.news.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.core.ui.R;

public final class SkeletonAssetCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final View assetLabelsView;

    /**
     * Null when the bound tree has no brief_view child, which bind accepts rather than rejecting.
     */
    @Nullable
    public final View briefView;

    @NonNull
    public final View headlineView;

    @NonNull
    public final View metadataView;

    @NonNull
    public final View posterView;

    private SkeletonAssetCardBinding(@NonNull CardView rootView, @NonNull View assetLabelsView,
                                     @Nullable View briefView, @NonNull View headlineView,
                                     @NonNull View metadataView, @NonNull View posterView) {
        this.rootView = rootView;
        this.assetLabelsView = assetLabelsView;
        this.briefView = briefView;
        this.headlineView = headlineView;
        this.metadataView = metadataView;
        this.posterView = posterView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonAssetCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonAssetCardBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Always inflates unattached, then attaches manually only on request. A null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.skeleton_asset_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonAssetCardBinding bind(@NonNull View rootView) {
        int id;
        // Every required lookup sets id first, so the exception path after the block can name the
        // failed view.
        missingId: {
            id = R.id.asset_labels_view;
            View assetLabelsView = ViewBindings.findChildViewById(rootView, id);
            if (assetLabelsView == null) {
                break missingId;
            }

            // The brief view is optional in this layout.
            View briefView = ViewBindings.findChildViewById(rootView, R.id.brief_view);

            // The brief lookup does not touch id, so id still names asset_labels_view until it is
            // reassigned here for the headline check.
            id = R.id.headline_view;
            View headlineView = ViewBindings.findChildViewById(rootView, id);
            if (headlineView == null) {
                break missingId;
            }

            id = R.id.metadata_view;
            View metadataView = ViewBindings.findChildViewById(rootView, id);
            if (metadataView == null) {
                break missingId;
            }

            id = R.id.poster_view;
            View posterView = ViewBindings.findChildViewById(rootView, id);
            if (posterView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CardView.
            return new SkeletonAssetCardBinding((CardView) rootView, assetLabelsView, briefView,
                    headlineView, metadataView, posterView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
