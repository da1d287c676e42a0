/*
 * Exposes the views of the all-puzzles view layout as typed fields. The inflate overloads build
 * R.layout.crossword_all_puzzles_view and pass its root to bind. bind looks up eight child views
 * by id in a fixed order and returns an instance only if all of them are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;

public final class CrosswordAllPuzzlesViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; no field below aliases it, since every field comes from an id lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView author;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView editor;

    @NonNull
    public final TextView percentageCompleted;

    @NonNull
    public final ProgressBar pieChart;

    @NonNull
    public final LinearLayout puzzleTimerLayout;

    @NonNull
    public final TextView puzzleTitle;

    @NonNull
    public final TextView timeSpent;

    /**
     * Private; only bind calls it, after checking each view.
     */
    private CrosswordAllPuzzlesViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView author, @NonNull TextView date, @NonNull TextView editor,
            @NonNull TextView percentageCompleted, @NonNull ProgressBar pieChart,
            @NonNull LinearLayout puzzleTimerLayout, @NonNull TextView puzzleTitle,
            @NonNull TextView timeSpent) {
        this.rootView = rootView;
        this.author = author;
        this.date = date;
        this.editor = editor;
        this.percentageCompleted = percentageCompleted;
        this.pieChart = pieChart;
        this.puzzleTimerLayout = puzzleTimerLayout;
        this.puzzleTitle = puzzleTitle;
        this.timeSpent = timeSpent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrosswordAllPuzzlesViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrosswordAllPuzzlesViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so inflate returns this layout's root for bind, not parent; parent still
        // shapes the root's layout params.
        View root = inflater.inflate(R.layout.crossword_all_puzzles_view, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrosswordAllPuzzlesViewBinding bind(@NonNull View rootView) {
        // Breaks out of the block with id set to the first required view that is missing.
        int id;
        // id holds the id being searched, so when a lookup fails and the block is left, the
        // message below names that view; with author and date both absent, author is reported.
        missingId: {
            id = R.id.author;
            TextView author = ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.editor;
            TextView editor = ViewBindings.findChildViewById(rootView, id);
            if (editor == null) {
                break missingId;
            }

            id = R.id.percentage_completed;
            TextView percentageCompleted = ViewBindings.findChildViewById(rootView, id);
            if (percentageCompleted == null) {
                break missingId;
            }

            id = R.id.pie_chart;
            // If the view with id pie_chart is not a ProgressBar, this assignment throws
            // ClassCastException rather than the missing-view exception.
            ProgressBar pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.puzzle_timer_layout;
            LinearLayout puzzleTimerLayout = ViewBindings.findChildViewById(rootView, id);
            if (puzzleTimerLayout == null) {
                break missingId;
            }

            id = R.id.puzzle_title;
            TextView puzzleTitle = ViewBindings.findChildViewById(rootView, id);
            if (puzzleTitle == null) {
                break missingId;
            }

            id = R.id.time_spent;
            TextView timeSpent = ViewBindings.findChildViewById(rootView, id);
            if (timeSpent == null) {
                break missingId;
            }

            // The root is cast only here, after all eight lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new CrosswordAllPuzzlesViewBinding((LinearLayout) rootView, author, date, editor,
                    percentageCompleted, pieChart, puzzleTimerLayout, puzzleTitle, timeSpent);
        }
        // Looking up the resource name gives a readable id in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
