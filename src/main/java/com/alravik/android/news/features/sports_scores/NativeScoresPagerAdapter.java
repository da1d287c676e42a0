/*
 * RecyclerView adapter that shows one full-size NativeScoresPage per NativeScores entry, as pages
 * of a pager with tab titles. onCreateViewHolder builds a page, and onBindViewHolder fills it with
 * that entry's event dates, sport type and the shared navModule, passing on the click listener if
 * one is set. The list may be null or shorter than a requested position; those cases yield zero
 * items, an empty title or no binding. updateDataAtPosition swaps one entry in the list and
 * rebinds just that page.
 */
package com.alravik.android.news.features.sports_scores;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.nativescores.entities.NativeScores;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NativeScoresPagerAdapter extends RecyclerView.Adapter<NativeScoresPagerAdapter.NativeScoresViewHolder> {

    /**
     * Held by reference and written by updateDataAtPosition, so the caller's list is changed too.
     */
    protected List<NativeScores> pageData;

    protected NavModule navModule;

    protected NativeScoresAdapter.ScoresItemClickListener scoresItemClickListener;

    public NativeScoresPagerAdapter(List<NativeScores> pageData, NavModule navModule) {
        this.pageData = pageData;
        this.navModule = navModule;
    }

    public static class NativeScoresViewHolder extends RecyclerView.ViewHolder {
        final NativeScoresPage page;

        NativeScoresViewHolder(NativeScoresPage v) {
            super(v);
            page = v;
        }
    }

    @NotNull
    @Override
    public NativeScoresViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        NativeScoresPage page = new NativeScoresPage(parent.getContext());
        // Fill the parent's width and height
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new NativeScoresViewHolder(page);
    }

    @Override
    public void onBindViewHolder(@NotNull NativeScoresViewHolder holder, int position) {
        if(pageData != null && !pageData.isEmpty() && position < pageData.size()) {
            NativeScoresPage page = holder.page;
            // A null listener is not pushed, so a recycled page keeps whatever listener it last
            // received.
            if(scoresItemClickListener != null) {
                page.setScoresItemClickListener(scoresItemClickListener);
            }
            page.setData(pageData.get(position).getEventDates(), pageData.get(position).getSportsType(), navModule);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        int count = 0;
        if(pageData != null) {
            count = pageData.size();
        }
        return count;
    }

    public CharSequence getTabTitle(int position) {
        // An out-of-range position, such as 3 in a list of 3, gets an empty title.
        if(pageData != null && position < pageData.size()) {
            return pageData.get(position).getDisplay();
        }
        return "";
    }

    public void updateDataAtPosition(int position, NativeScores nativeScores) {
        // Out-of-range positions are ignored; only the changed page is redrawn, not the whole
        // pager.
        if(pageData != null && position >= 0 && position < pageData.size()) {
            pageData.set(position, nativeScores);
            notifyItemChanged(position);
        }
    }

    public void setScoresItemClickListener(NativeScoresAdapter.ScoresItemClickListener scoresItemClickListener) {
        this.scoresItemClickListener = scoresItemClickListener;
    }
}
