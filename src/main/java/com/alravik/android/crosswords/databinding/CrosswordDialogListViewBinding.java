/*
 * Binds the dialog list layout, whose root is a MaxWidthLinearLayout. inflate builds
 * R.layout.crossword_dialog_list_view and hands the root to bind, which finds three buttons, a
 * ListView and a title by id and throws naming the first id it cannot find.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.ui.view.MaxWidthLinearLayout;

public final class CrosswordDialogListViewBinding implements ViewBinding {
    /**
     * Typed as MaxWidthLinearLayout, so getRoot returns that type and callers need no further
     * cast.
     */
    @NonNull
    private final MaxWidthLinearLayout rootView;

    @NonNull
    public final Button allPuzzles;

    @NonNull
    public final Button completed;

    @NonNull
    public final ListView dialogListView;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final Button inProgress;

    private CrosswordDialogListViewBinding(@NonNull MaxWidthLinearLayout rootView,
            @NonNull Button allPuzzles, @NonNull Button completed, @NonNull ListView dialogListView,
            @NonNull TextView dialogTitle, @NonNull Button inProgress) {
        this.rootView = rootView;
        this.allPuzzles = allPuzzles;
        this.completed = completed;
        this.dialogListView = dialogListView;
        this.dialogTitle = dialogTitle;
        this.inProgress = inProgress;
    }

    @Override
    @NonNull
    public MaxWidthLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrosswordDialogListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrosswordDialogListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached so the layout's own root reaches bind; when attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.crossword_dialog_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrosswordDialogListViewBinding bind(@NonNull View rootView) {
        // Breaks out of the block with id set to the first required view that is missing.
        int id;
        // Lookups run all_puzzles, completed, dialog_list_view, dialog_title, in_progress; id
        // always holds the one being tried, so a break reports exactly that view.
        missingId: {
            id = R.id.all_puzzles;
            Button allPuzzles = ViewBindings.findChildViewById(rootView, id);
            if (allPuzzles == null) {
                break missingId;
            }

            id = R.id.completed;
            Button completed = ViewBindings.findChildViewById(rootView, id);
            if (completed == null) {
                break missingId;
            }

            id = R.id.dialog_list_view;
            ListView dialogListView = ViewBindings.findChildViewById(rootView, id);
            if (dialogListView == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            // The search is limited to this rootView, so the same dialog_title id in another
            // layout does not interfere.
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.in_progress;
            Button inProgress = ViewBindings.findChildViewById(rootView, id);
            if (inProgress == null) {
                break missingId;
            }

            // All five views were found; the root cast throws ClassCastException if the root is
            // not a MaxWidthLinearLayout.
            return new CrosswordDialogListViewBinding((MaxWidthLinearLayout) rootView, allPuzzles,
                    completed, dialogListView, dialogTitle, inProgress);
        }
        // Converts the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
