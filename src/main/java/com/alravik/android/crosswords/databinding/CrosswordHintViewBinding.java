/*
 * Binds the hint dialog layout: a title, three hint text views, three buttons and a RadioGroup.
 * Both inflate overloads build R.layout.crossword_hint_view and pass the root to bind. bind looks
 * up all eight children by id in a fixed order and returns an instance only if every one is
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;

public final class CrosswordHintViewBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; no field aliases it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup buttonGroup;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView hintItem1;

    @NonNull
    public final TextView hintItem2;

    @NonNull
    public final TextView hintItem3;

    @NonNull
    public final Button letterClueButton;

    @NonNull
    public final Button puzzleClueButton;

    @NonNull
    public final Button wordClueButton;

    /**
     * Private, so bind is the only source of instances and every field is non-null.
     */
    private CrosswordHintViewBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup buttonGroup, @NonNull TextView dialogTitle,
            @NonNull TextView hintItem1, @NonNull TextView hintItem2, @NonNull TextView hintItem3,
            @NonNull Button letterClueButton, @NonNull Button puzzleClueButton,
            @NonNull Button wordClueButton) {
        this.rootView = rootView;
        this.buttonGroup = buttonGroup;
        this.dialogTitle = dialogTitle;
        this.hintItem1 = hintItem1;
        this.hintItem2 = hintItem2;
        this.hintItem3 = hintItem3;
        this.letterClueButton = letterClueButton;
        this.puzzleClueButton = puzzleClueButton;
        this.wordClueButton = wordClueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrosswordHintViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrosswordHintViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False even when attaching, so the inflater returns the hint layout's root rather than
        // parent; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.crossword_hint_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrosswordHintViewBinding bind(@NonNull View rootView) {
        // Breaks out of the block with id set to the first required view that is missing.
        int id;
        // id is reassigned before each search and never after, so a break leaves it on the view
        // that failed.
        missingId: {
            id = R.id.button_group;
            RadioGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroup == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            // The search is scoped to rootView, so the dialog_title id used in other layouts does
            // not clash.
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.hint_item_1;
            TextView hintItem1 = ViewBindings.findChildViewById(rootView, id);
            if (hintItem1 == null) {
                break missingId;
            }

            id = R.id.hint_item_2;
            TextView hintItem2 = ViewBindings.findChildViewById(rootView, id);
            if (hintItem2 == null) {
                break missingId;
            }

            id = R.id.hint_item_3;
            TextView hintItem3 = ViewBindings.findChildViewById(rootView, id);
            if (hintItem3 == null) {
                break missingId;
            }

            id = R.id.letter_clue_button;
            // The three buttons are searched from rootView, not from buttonGroup, so they are
            // found wherever they sit in this tree.
            Button letterClueButton = ViewBindings.findChildViewById(rootView, id);
            if (letterClueButton == null) {
                break missingId;
            }

            id = R.id.puzzle_clue_button;
            Button puzzleClueButton = ViewBindings.findChildViewById(rootView, id);
            if (puzzleClueButton == null) {
                break missingId;
            }

            id = R.id.word_clue_button;
            Button wordClueButton = ViewBindings.findChildViewById(rootView, id);
            if (wordClueButton == null) {
                break missingId;
            }

            // All eight lookups passed; the root must be a LinearLayout or this cast throws
            // ClassCastException.
            return new CrosswordHintViewBinding((LinearLayout) rootView, buttonGroup, dialogTitle,
                    hintItem1, hintItem2, hintItem3, letterClueButton, puzzleClueButton,
                    wordClueButton);
        }
        // The message carries the resource name of the missing id, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
