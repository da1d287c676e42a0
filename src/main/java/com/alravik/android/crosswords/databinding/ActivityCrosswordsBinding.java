/*
 * Wraps the views of the crosswords activity layout in one object, with a typed field per view.
 * Either inflate overload builds the tree from R.layout.activity_crosswords and passes its root to
 * bind. bind finds each required child by id and either returns a filled instance or throws,
 * naming the first id it could not find. An instance holds view references only and keeps no other
 * state.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.ui.view.CrosswordPuzzleView;

/**
 * The constructor is private, so instances come only from bind, and each public field refers to a
 * view that bind has already checked for null.
 */
public final class ActivityCrosswordsBinding implements ViewBinding {
    /**
     * The view handed to bind and returned by getRoot; it is the same object as the crossword
     * field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final CrosswordPuzzleView crossPuzzleContainer;

    /**
     * Not found by id: bind takes it from the root itself.
     */
    @NonNull
    public final RelativeLayout crossword;

    @NonNull
    public final TextView crosswordTitle;

    @NonNull
    public final ErrorHandlingView failureView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView puzzleDate;

    @NonNull
    public final LinearLayout titleToolbar;

    @NonNull
    public final LinearLayout topToolbar;

    private ActivityCrosswordsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull CrosswordPuzzleView crossPuzzleContainer, @NonNull RelativeLayout crossword,
            @NonNull TextView crosswordTitle, @NonNull ErrorHandlingView failureView,
            @NonNull ProgressBar progressBar, @NonNull TextView puzzleDate,
            @NonNull LinearLayout titleToolbar, @NonNull LinearLayout topToolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.crossPuzzleContainer = crossPuzzleContainer;
        this.crossword = crossword;
        this.crosswordTitle = crosswordTitle;
        this.failureView = failureView;
        this.progressBar = progressBar;
        this.puzzleDate = puzzleDate;
        this.titleToolbar = titleToolbar;
        this.topToolbar = topToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCrosswordsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view is not attached and gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrosswordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the call returns the layout's own root rather
        // than parent, which is what bind needs; parent is still used to build the root's layout
        // params.
        View root = inflater.inflate(R.layout.activity_crosswords, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, or addView throws
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrosswordsBinding bind(@NonNull View rootView) {
        // Breaks out of the block with id set to the first required view that is missing.
        int id;
        // Every lookup assigns id before searching, so after a break id still holds the id that
        // failed; the checks run in the order written, so when several views are absent only the
        // first one here is reported.
        missingId: {
            id = R.id.back_button;
            // findChildViewById returns null instead of throwing when no view under rootView has
            // the id.
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.cross_puzzle_container;
            CrosswordPuzzleView crossPuzzleContainer = ViewBindings.findChildViewById(rootView, id);
            if (crossPuzzleContainer == null) {
                break missingId;
            }

            // The root itself serves as this view, so this cast throws ClassCastException if the
            // inflated root is not a RelativeLayout, before the remaining ids are checked.
            RelativeLayout crossword = (RelativeLayout) rootView;

            id = R.id.crossword_title;
            TextView crosswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (crosswordTitle == null) {
                break missingId;
            }

            id = R.id.failure_view;
            ErrorHandlingView failureView = ViewBindings.findChildViewById(rootView, id);
            if (failureView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.puzzle_date;
            TextView puzzleDate = ViewBindings.findChildViewById(rootView, id);
            if (puzzleDate == null) {
                break missingId;
            }

            id = R.id.title_toolbar;
            LinearLayout titleToolbar = ViewBindings.findChildViewById(rootView, id);
            if (titleToolbar == null) {
                break missingId;
            }

            id = R.id.top_toolbar;
            LinearLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
            if (topToolbar == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed, so no argument is null.
            return new ActivityCrosswordsBinding((RelativeLayout) rootView, backButton,
                    crossPuzzleContainer, crossword, crosswordTitle, failureView, progressBar,
                    puzzleDate, titleToolbar, topToolbar);
        }
        // Turns the numeric id into its full resource name, so the message names the view rather
        // than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
