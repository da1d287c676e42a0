/*
 * Shows one page of score cards in a grid. setData builds a NativeScoresAdapter for the given
 * event dates and attaches it with a GridLayoutManager, whose column count comes from the
 * nativeScoreColumns integer resource. The click listener is kept in a field, so it works whether
 * it is set before or after setData: each new adapter gets the stored listener, and an existing
 * adapter is updated in place.
 */
package com.alravik.android.news.features.sports_scores;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.nativescores.entities.NativeEventDates;
import com.alravik.android.content.news.nativescores.entities.NativeScores;
import com.alravik.android.news.R;
import com.alravik.android.news.databinding.SportsScoresNativeScoresPageBinding;

import java.util.List;

/** One page of the scores pager: the games of one date (or week) in a grid of cards. */
public class NativeScoresPage extends FrameLayout {

    private final SportsScoresNativeScoresPageBinding binding;
    private NativeScoresAdapter adapter;
    private NativeScoresAdapter.ScoresItemClickListener scoresItemClickListener;

    public NativeScoresPage(Context context) {
        this(context, null);
    }

    public NativeScoresPage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeScoresPage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // true attaches the inflated layout to this FrameLayout, so the binding's views become
        // children of the page.
        binding = SportsScoresNativeScoresPageBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setScoresItemClickListener(NativeScoresAdapter.ScoresItemClickListener listener) {
        scoresItemClickListener = listener;
        if (adapter != null) {
            adapter.setScoresItemClickListener(listener);
        }
    }

    public void setData(List<? extends NativeEventDates> eventDates, NativeScores.Type type, NavModule navModule) {
        Activity activity = findActivity(getContext());
        // With no Activity in the context chain, or no dates, the page keeps its previous adapter
        // and nothing is rebuilt.
        if (activity == null || eventDates == null) {
            return;
        }
        // The same count goes to the adapter and to the grid, so both agree on how many cards fill
        // a row.
        int columns = getResources().getInteger(R.integer.nativeScoreColumns);
        adapter = new NativeScoresAdapter(activity, eventDates, type, columns, navModule);
        adapter.setScoresItemClickListener(scoresItemClickListener);
        binding.scoresPageRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        binding.scoresPageRecyclerView.setAdapter(adapter);
    }

    private static Activity findActivity(Context context) {
        // Unwraps nested ContextWrappers, such as a themed wrapper around the activity, until an
        // Activity turns up. A context that is not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
