/*
 * Gives typed fields for the bottom ribbon layout. The inflate overloads build
 * R.layout.bottom_ribbon and hand its root to bind, which looks up five child views by id, uses
 * the root itself as bottomRibbon, and throws naming the first id it cannot find.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;

public final class BottomRibbonBinding implements ViewBinding {
    /**
     * Returned by getRoot and identical to bottomRibbon.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final LinearLayout bottomRibbon;

    @NonNull
    public final TextView clueNumber;

    @NonNull
    public final TextView currentClue;

    @NonNull
    public final ImageView forwardArrow;

    @NonNull
    public final TextView orientationArrow;

    /**
     * Stores the references unchecked; bind, its only caller, has already ruled out null for each
     * one.
     */
    private BottomRibbonBinding(@NonNull LinearLayout rootView, @NonNull ImageView backArrow,
            @NonNull LinearLayout bottomRibbon, @NonNull TextView clueNumber,
            @NonNull TextView currentClue, @NonNull ImageView forwardArrow,
            @NonNull TextView orientationArrow) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.bottomRibbon = bottomRibbon;
        this.clueNumber = clueNumber;
        this.currentClue = currentClue;
        this.forwardArrow = forwardArrow;
        this.orientationArrow = orientationArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomRibbonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomRibbonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the ribbon's own root, which bind
        // requires, instead of parent.
        View root = inflater.inflate(R.layout.bottom_ribbon, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomRibbonBinding bind(@NonNull View rootView) {
        // Breaks out of the block with id set to the first required view that is missing.
        int id;
        // id is set before each search, so a break leaves it naming the failing view; only the
        // first missing view, in the order below, is reported.
        missingId: {
            id = R.id.back_arrow;
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            // A cast of the root rather than a lookup; a root that is not a LinearLayout throws
            // ClassCastException here, before clue_number is checked.
            LinearLayout bottomRibbon = (LinearLayout) rootView;

            id = R.id.clue_number;
            TextView clueNumber = ViewBindings.findChildViewById(rootView, id);
            if (clueNumber == null) {
                break missingId;
            }

            id = R.id.current_clue;
            TextView currentClue = ViewBindings.findChildViewById(rootView, id);
            if (currentClue == null) {
                break missingId;
            }

            id = R.id.forward_arrow;
            ImageView forwardArrow = ViewBindings.findChildViewById(rootView, id);
            if (forwardArrow == null) {
                break missingId;
            }

            id = R.id.orientation_arrow;
            TextView orientationArrow = ViewBindings.findChildViewById(rootView, id);
            if (orientationArrow == null) {
                break missingId;
            }

            // All five lookups succeeded, so every argument is non-null.
            return new BottomRibbonBinding((LinearLayout) rootView, backArrow, bottomRibbon,
                    clueNumber, currentClue, forwardArrow, orientationArrow);
        }
        // The resource name, not the raw integer, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
