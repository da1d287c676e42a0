/*
 * Binds the dialogue layout, whose only required child is the puzzle list: bind finds that
 * ListView by id and throws naming it if absent, and both inflate overloads end in bind.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;

public final class CrosswordDialogueViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView puzzleList;

    private CrosswordDialogueViewBinding(@NonNull LinearLayout rootView,
            @NonNull ListView puzzleList) {
        this.rootView = rootView;
        this.puzzleList = puzzleList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrosswordDialogueViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrosswordDialogueViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag stays false so the returned view is this layout's root; parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.crossword_dialogue_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrosswordDialogueViewBinding bind(@NonNull View rootView) {
        // Breaks out of the block with id set to the first required view that is missing.
        int id;
        // With only one lookup, a break here can only mean puzzle_list is absent.
        missingId: {
            id = R.id.puzzle_list;
            ListView puzzleList = ViewBindings.findChildViewById(rootView, id);
            if (puzzleList == null) {
                break missingId;
            }

            // The root cast happens after the lookup and throws ClassCastException if the root is
            // not a LinearLayout.
            return new CrosswordDialogueViewBinding((LinearLayout) rootView, puzzleList);
        }
        // Names the absent id by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
