/*
 * Binds the grid item layout. bind finds the letter editor, the number label and the cross-out
 * image inside a FrameLayout root by id and throws for the first one absent; both inflate
 * overloads route through bind.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.ui.view.natives.CustomEditText;

public final class CrosswordGridItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A CustomEditText, so a view with id clue_letter of another type makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final CustomEditText clueLetter;

    @NonNull
    public final TextView clueNumber;

    @NonNull
    public final ImageView crossOut;

    private CrosswordGridItemBinding(@NonNull FrameLayout rootView,
            @NonNull CustomEditText clueLetter, @NonNull TextView clueNumber,
            @NonNull ImageView crossOut) {
        this.rootView = rootView;
        this.clueLetter = clueLetter;
        this.clueNumber = clueNumber;
        this.crossOut = crossOut;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrosswordGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate: nothing is attached and there are no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrosswordGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so the item's own root is returned for bind; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.crossword_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrosswordGridItemBinding bind(@NonNull View rootView) {
        // Breaks out of the block with id set to the first required view that is missing.
        int id;
        // The checks run clue_letter, clue_number, cross_out; id tracks the current one, so the
        // exception names whichever failed first.
        missingId: {
            id = R.id.clue_letter;
            CustomEditText clueLetter = ViewBindings.findChildViewById(rootView, id);
            if (clueLetter == null) {
                break missingId;
            }

            id = R.id.clue_number;
            // Resolved within this rootView only, so the clue_number id used in other layouts has
            // no effect here.
            TextView clueNumber = ViewBindings.findChildViewById(rootView, id);
            if (clueNumber == null) {
                break missingId;
            }

            id = R.id.cross_out;
            ImageView crossOut = ViewBindings.findChildViewById(rootView, id);
            if (crossOut == null) {
                break missingId;
            }

            // All three views were found; the root must be a FrameLayout or this cast throws
            // ClassCastException.
            return new CrosswordGridItemBinding((FrameLayout) rootView, clueLetter, clueNumber,
                    crossOut);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
