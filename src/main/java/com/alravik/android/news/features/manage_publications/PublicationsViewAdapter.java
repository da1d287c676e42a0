/*
 * Supplies the two pages of the publications pager: position 0 is an AddPublicationsView and
 * position 1 a MyPublicationsView, both built on the same view model. Each page's view type equals
 * its position, so onCreateViewHolder builds the page from its type and onBindViewHolder has
 * nothing to bind. The adapter keeps references to the pages it creates so it can save and restore
 * the add page's search text. A restore that arrives before that page exists is stored and applied
 * when the page is created.
 */
package com.alravik.android.news.features.manage_publications;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.news.R;

public class PublicationsViewAdapter extends RecyclerView.Adapter<PublicationsViewAdapter.PublicationsViewHolder> {

    protected AddPublicationsView addPublicationsView;
    protected MyPublicationsView myPublicationsView;
    protected String addPublicationsTitle;
    protected String myPublicationsTitle;
    /**
     * Bundle passed to onRestoreViewsStates before the add page existed. It is cleared once
     * applied.
     */
    protected Bundle addPublicationViewRestoreState;
    // Search state for AddPublicationsView is held until the view is created
    protected boolean restoreAddPublicationViewStateOnInstatiate;
    protected PublicationsViewModel model;

    public PublicationsViewAdapter(Context context,
                                   PublicationsViewModel model) {
        this.model = model;
        restoreAddPublicationViewStateOnInstatiate = false;
        addPublicationsTitle = context.getResources().getString(R.string.add_publications_view_title);
        myPublicationsTitle = context.getResources().getString(R.string.my_publications_view_title);
    }

    @NonNull
    @Override
    public PublicationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                // Each creation replaces the stored reference, so save and restore always reach
                // the latest add page.
                addPublicationsView = new AddPublicationsView(parent.getContext(), model);
                // restore search text in the AddPublicationsView
                if (restoreAddPublicationViewStateOnInstatiate) {
                    restoreAddPublicationViewStateOnInstatiate = false;
                    addPublicationsView.onRestoreViewState(addPublicationViewRestoreState);
                    addPublicationViewRestoreState = null;
                }
                view = addPublicationsView;
                break;
            case 1:
                myPublicationsView = new MyPublicationsView(parent.getContext(), model);
                view = myPublicationsView;
                break;
            default:
                view = new View(parent.getContext());
                break;
        }
        // ViewPager2 requires every page to fill the pager, so each page gets MATCH_PARENT in both
        // directions.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new PublicationsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PublicationsViewHolder holder, int position) {
        // Do nothing
    }

    /**
     * Gives the tab labels used by the mediator in PublicationsView; positions past 1 get an empty
     * title.
     */
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return addPublicationsTitle;
            case 1:
                return myPublicationsTitle;
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type equals the position, so each position gets its own holder kind and a page is
        // never reused for the other position.
        return position;
    }

    /**
     * Only the add page has state to save. An empty bundle is returned when that page has not been
     * created yet.
     */
    public Bundle onSaveViewsStates() {
        if (addPublicationsView != null) {
            return addPublicationsView.onSaveViewState();
        } else {
            // Add publications view not instantiated yet, therefore return an empty bundle
            return new Bundle();
        }
    }

    public void onRestoreViewsStates(final Bundle data) {
        if (addPublicationsView != null) {
            addPublicationsView.onRestoreViewState(data);
        } else {
            // Add publications view not instantiated yet, keep the state until it is created
            restoreAddPublicationViewStateOnInstatiate = true;
            addPublicationViewRestoreState = data;
        }
    }

    public static class PublicationsViewHolder extends RecyclerView.ViewHolder {
        PublicationsViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
