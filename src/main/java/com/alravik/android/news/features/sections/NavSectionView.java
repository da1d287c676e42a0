/*
 * Shows one section of the sections list as a grid and passes taps to its owner. setData hands
 * over the module, listener and expanded flag, and builds a fresh NavSectionAdapter for that
 * state. The adapter reports subsection taps and toggle taps back to this view, which passes them
 * on to the listener.
 */
package com.alravik.android.news.features.sections;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.R;

/** A section of the sections list: its header and subsections, collapsed or expanded. */
public class NavSectionView extends FrameLayout implements NavSectionAdapter.SubsectionClickListener {

    public interface SubsectionEventListener {
        void onSectionClicked(NavModule navModule);

        void onExpandedSectionToggle(NavModule navModule);
    }

    private final RecyclerView recyclerView;
    private NavModule navModule;
    private SubsectionEventListener listener;
    private boolean expanded;

    public NavSectionView(Context context) {
        super(context);
        inflate(context, R.layout.nav_section, this);
        recyclerView = findViewById(R.id.section_recycler_view);
        // The span count is clamped to at least 1, because GridLayoutManager rejects zero; a
        // column count of 0 gives a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(1, SectionsPresenter.getNumColumns())));
    }

    public void setData(NavModule navModule, SubsectionEventListener listener, boolean expanded) {
        this.navModule = navModule;
        this.listener = listener;
        this.expanded = expanded;
        NavSectionAdapter adapter = new NavSectionAdapter(navModule, this);
        adapter.setIsExpanded(expanded);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSectionClicked(NavModule navModule) {
        listener.onSectionClicked(navModule);
    }

    @Override
    public boolean onViewToggleClicked() {
        // Only setData sets listener, so it must run before any tap. The value returned is the
        // opposite of the flag given to setData, because this view never flips expanded itself.
        listener.onExpandedSectionToggle(navModule);
        return !expanded;
    }
}
