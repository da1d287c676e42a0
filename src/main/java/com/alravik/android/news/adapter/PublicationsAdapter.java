/*
 * Lists local publications grouped under state headers. processData sorts the given set with
 * LocalPropertyComparator and walks the result. It puts a state header into statesAndNames
 * whenever the state changes, followed by each publication's name. For every position,
 * positionToIdMap records either STATE_ID (a header) or the publication's site id. View type,
 * divider eligibility and click ids are all read from that map. Each publication holder owns one
 * click listener, repointed on bind, which forwards the site id to the optional
 * PublicationClickListener.
 */
package com.alravik.android.news.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravik.android.news.R;
import com.alravik.android.configuration.entities.LocalProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PublicationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int ITEM_VIEW_TYPE_STATE = 1;
    private static final int ITEM_VIEW_TYPE_NAME = 2;
    /**
     * Equals Integer.MIN_VALUE and marks header positions in positionToIdMap. A publication whose
     * site id held this value would be shown as a header.
     */
    private static final int STATE_ID = 0x80000000;
    private Context context;
    private List<String> statesAndNames;
    private Map<Integer, Integer> positionToIdMap;
    private PublicationClickListener publicationClickListener;

    public PublicationsAdapter(Context context, Set<LocalProperty> localProperties) {
        this.context = context;
        processData(localProperties);
    }

    public boolean isDividerEligible(int position) {
        // A divider goes only between two consecutive publications. For example, [State A, Pub1,
        // Pub2, State B, Pub3] gives position 1 true, position 2 false (a header follows) and
        // position 4 false (the last item). The map has one entry per position, so its size equals
        // the item count.
        return positionToIdMap.get(position) != STATE_ID && position < positionToIdMap.size() - 1 &&
                positionToIdMap.get(position + 1) != STATE_ID;
    }

    public void setPublicationClickListener(PublicationClickListener publicationClickListener) {
        this.publicationClickListener = publicationClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The view stays null for any other type, but getItemViewType returns only these two
        // values.
        if(viewType == ITEM_VIEW_TYPE_STATE) {
            view = LayoutInflater.from(context).inflate(R.layout.publications_state_item, parent, false);
        } else if(viewType == ITEM_VIEW_TYPE_NAME) {
            view = LayoutInflater.from(context).inflate(R.layout.publications_name_item, parent, false);
        }
        // Each publication holder owns one listener, and onBindViewHolder repoints it at the bound
        // publication's site id. Header holders get no listener.
        return new PublicationsItemViewHolder(view,
                viewType == ITEM_VIEW_TYPE_NAME ? new OnPublicationClickListener() : null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        TextView textView = ((PublicationsItemViewHolder)holder).itemView;
        textView.setText(statesAndNames.get(position));

        if(itemType == ITEM_VIEW_TYPE_NAME) {
            int publicationId = positionToIdMap.get(position);
            ((PublicationsItemViewHolder)holder).onPublicationClickListener.updatePositionId(publicationId);
        }
    }

    @Override
    public int getItemCount() {
        return statesAndNames.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from 0 to getItemCount() - 1 has a map entry, so the lookup never unboxes
        // null within range.
        return positionToIdMap.get(position) == STATE_ID ? ITEM_VIEW_TYPE_STATE : ITEM_VIEW_TYPE_NAME;
    }

    /**
     * Rebuilds both structures from scratch. Nothing here notifies the RecyclerView, so the caller
     * has to.
     */
    public void setData(Set<LocalProperty> localProperties) {
        processData(localProperties);
    }

    private void processData(Set<LocalProperty> localProperties) {
        List<LocalProperty> sortedPublications = new ArrayList<>();
        // The set is copied into a list so it can be sorted.
        sortedPublications.addAll(localProperties);
        Collections.sort(sortedPublications, new LocalProperty.LocalPropertyComparator());

        statesAndNames = new ArrayList<>();
        positionToIdMap = new HashMap<Integer, Integer>();

        String lastKnownState = "";

        for (LocalProperty localProperty : sortedPublications) {
            // A header is added whenever the state differs from the previous publication's.
            // Publications of one state must therefore sit next to each other after sorting, or
            // that state gets a second header.
            if(!localProperty.getState().equals(lastKnownState)) {
                lastKnownState = localProperty.getState();
                statesAndNames.add(localProperty.getStateFullName());
                // The index just appended is size - 1. For example, the first header lands at 0
                // and its first publication at 1.
                positionToIdMap.put(statesAndNames.size() - 1, STATE_ID);
            }
            statesAndNames.add(localProperty.getPublicationName());
            positionToIdMap.put(statesAndNames.size() - 1, localProperty.getSitedId());
        }
    }

    private class PublicationsItemViewHolder extends RecyclerView.ViewHolder{

        private TextView itemView;
        private OnPublicationClickListener onPublicationClickListener;

        public PublicationsItemViewHolder(View itemView, OnPublicationClickListener onPublicationClickListener) {
            super(itemView);
            // This field hides ViewHolder.itemView and holds the inner TextView. onBindViewHolder
            // reads it to set the text.
            this.itemView = (TextView)itemView.findViewById(R.id.publications_item_name);
            this.onPublicationClickListener = onPublicationClickListener;
            // Header holders pass null, so their rows get no click handler.
            itemView.setOnClickListener(onPublicationClickListener);
        }
    }

    private class OnPublicationClickListener implements View.OnClickListener{

        /**
         * Stays 0 until the first bind sets the bound publication's site id.
         */
        private int publicationId;

        public void updatePositionId(int publicationId) {
            this.publicationId = publicationId;
        }

        @Override
        public void onClick(View v) {
            // The outer listener is read at click time, so one set after the rows are bound still
            // receives clicks. With none set, the click is ignored.
            if(publicationClickListener != null) {
                publicationClickListener.onPublicationClicked(publicationId);
            }
        }

    }

    public interface PublicationClickListener {
        public void onPublicationClicked(int siteId);
    }
}
