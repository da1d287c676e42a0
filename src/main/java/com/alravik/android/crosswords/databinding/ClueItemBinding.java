/*
 * Binds the clue item layout. inflate builds R.layout.clue_item and passes its root to bind, which
 * finds the description and position text views by id, treats the root itself as clueItem, and
 * throws if either text view is absent.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;

public final class ClueItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView clueDescription;

    /**
     * The same object as rootView and getRoot; bind takes it from the root, not by id.
     */
    @NonNull
    public final LinearLayout clueItem;

    @NonNull
    public final TextView clueItemPosition;

    private ClueItemBinding(@NonNull LinearLayout rootView, @NonNull TextView clueDescription,
            @NonNull LinearLayout clueItem, @NonNull TextView clueItemPosition) {
        this.rootView = rootView;
        this.clueDescription = clueDescription;
        this.clueItem = clueItem;
        this.clueItemPosition = clueItemPosition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClueItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached, parentless inflation; the root receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClueItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the item's own root; attaching happens below
        // only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.clue_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClueItemBinding bind(@NonNull View rootView) {
        // Breaks out of the block with id set to the first required view that is missing.
        int id;
        // id tracks the current lookup, so a break reports the view that was missing;
        // clue_description is checked first.
        missingId: {
            id = R.id.clue_description;
            TextView clueDescription = ViewBindings.findChildViewById(rootView, id);
            if (clueDescription == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            LinearLayout clueItem = (LinearLayout) rootView;

            id = R.id.clue_item_position;
            TextView clueItemPosition = ViewBindings.findChildViewById(rootView, id);
            if (clueItemPosition == null) {
                break missingId;
            }

            return new ClueItemBinding((LinearLayout) rootView, clueDescription, clueItem,
                    clueItemPosition);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
