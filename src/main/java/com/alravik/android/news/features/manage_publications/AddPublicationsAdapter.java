/*
 * Turns a set of publications into one flat RecyclerView list. Each run of publications from the
 * same state is preceded by a header row showing that state's full name, and national publications
 * come first. processData fills two aligned structures: statesAndNames holds each row's text, and
 * positionToIdMap holds each row's hashed id or the STATE_ID marker. getItemViewType and
 * isDividerEligible both read that marker to tell headers from publication rows. When a
 * publication row is bound, it looks up the property by its stored id, passes the resulting code
 * and the row's check box to the row's click listener, and checks the box when the view model
 * already contains that code.
 */
package com.alravik.android.news.features.manage_publications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddPublicationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Shared id that marks every state header row
    private static final int STATE_ID = Integer.MIN_VALUE;
    /**
     * Row kinds returned by getItemViewType: a header for rows mapped to STATE_ID, and a checkable
     * publication name for every other row.
     */
    private static final int ITEM_VIEW_TYPE_STATE = 1;
    private static final int ITEM_VIEW_TYPE_NAME = 2;

    /**
     * Text for every row in display order: state full names for headers and publication names
     * below them. Its size is the item count.
     */
    private List<String> statesAndNames;
    /**
     * Maps each row position to the property's hashed id, or to STATE_ID for a header. It is
     * rebuilt together with statesAndNames, so keys run from 0 to size-1 with no gaps.
     */
    private Map<Integer, Integer> positionToIdMap;
    private PublicationsViewModel model;
    private PublicationClickListener publicationClickListener;

    public AddPublicationsAdapter(
            Context context,
            Set<LocalProperty> localPropsToDisplay,
            PublicationsViewModel model
    ) {
        processData(localPropsToDisplay);
        this.model = model;
    }

    /**
     * True only for a publication row directly followed by a header, which is the last publication
     * of a group that is not the final group. Example: for rows [header, A, B, header, C],
     * position 2 gives true, while positions 0, 1 and 3 give false, and 4 gives false because it
     * is the last row.
     */
    public boolean isDividerEligible(int position) {
        final boolean divide;
        final Integer currentPublicationLocId = positionToIdMap.get(position);
        final Integer nextPublicationLocId = positionToIdMap.get(position + 1);
        // The Integer is unboxed for the comparison with the int constant, so the null check has
        // to come first.
        if (currentPublicationLocId != null && currentPublicationLocId == STATE_ID) {
            divide = false;
        } else if (position < positionToIdMap.size() - 1) {
            if (nextPublicationLocId != null && nextPublicationLocId == STATE_ID) {
                divide = true;
            } else {
                divide = false;
            }
        } else {
            divide = false;
        }
        return divide;
    }

    /**
     * Clicks on rows do nothing until a listener is set, not even toggling the check box.
     */
    public void setPublicationClickListener(PublicationClickListener listener) {
        publicationClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == ITEM_VIEW_TYPE_STATE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publications_state_item, parent, false);
            viewHolder = new PublicationStateViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_NAME) {
            view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.publications_name_item, parent, false);
            // Each name row owns its own listener instance, which is retargeted on every bind
            // because holders are recycled.
            viewHolder = new PublicationNameViewHolder(view, new OnPublicationClickListener(model));
        } else {
            viewHolder = new CollapseViewHolder(new View(parent.getContext()));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_VIEW_TYPE_NAME) {
            PublicationNameViewHolder nameViewHolder = (PublicationNameViewHolder) holder;
            nameViewHolder.textView.setText(statesAndNames.get(position));

            Integer publicationId = positionToIdMap.get(position);
            // publicationId is the hashed id stored by processData. The looked-up property's
            // getId() is the code that the model and the click callback work with.
            @SuppressWarnings("ConstantConditions")
            String publicationCode = LocalPropertiesConfiguration.getLocalPropsConfig(holder.itemView.getContext()).getLocalPropertyById(publicationId).getId();

            // A recycled holder still carries the previous row's code and box, so both must be
            // replaced here or a click would act on the wrong publication.
            nameViewHolder.onPublicationClickListener.updatePositionId(publicationCode);
            nameViewHolder.onPublicationClickListener.setCheckBox(nameViewHolder.checkBox);
            // The checked state always comes from the model, never from whatever the recycled view
            // showed.
            nameViewHolder.checkBox.setChecked(model.containsId(publicationCode));
            nameViewHolder.checkBox.setContentDescription(statesAndNames.get(position));
        } else if (viewType == ITEM_VIEW_TYPE_STATE) {
            PublicationStateViewHolder stateViewHolder = (PublicationStateViewHolder) holder;
            stateViewHolder.textView.setText(statesAndNames.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return statesAndNames.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position that is absent from the map is treated as a publication row.
        Integer value = positionToIdMap.get(position);
        return (value != null && value == STATE_ID) ? ITEM_VIEW_TYPE_STATE : ITEM_VIEW_TYPE_NAME;
    }

    /**
     * Only rebuilds the rows. The caller must still notify the adapter, as
     * AddPublicationsView.setAdapter does.
     */
    public void setData(Set<LocalProperty> localPropsToDisplay) {
        processData(localPropsToDisplay);
    }

    /**
     * Properties whose state equals "National", ignoring case, are sorted and placed ahead of the
     * sorted others. A header is then inserted whenever a property's state differs from the
     * previous one's, so grouping relies on the comparator keeping equal states together. Example:
     * states [National, CA, CA, TX] give [header, pub, header, pub, pub, header, pub].
     */
    private void processData(Set<LocalProperty> localProperties) {
        List<LocalProperty> props = new ArrayList<>();
        List<LocalProperty> nationalProps = new ArrayList<>();
        for (LocalProperty localProperty : localProperties) {
            if (localProperty.getState().equalsIgnoreCase("National")) {
                nationalProps.add(localProperty);
            } else {
                props.add(localProperty);
            }
        }
        Collections.sort(props, new LocalProperty.LocalPropertyComparator());
        Collections.sort(nationalProps, new LocalProperty.LocalPropertyComparator());
        props.addAll(0, nationalProps);

        statesAndNames = new ArrayList<>();
        positionToIdMap = new HashMap<>();


        // Holds the state of the previous property and is compared case-sensitively, unlike the
        // national check above.
        String curState = "";
        for (LocalProperty prop : props) {
            if (!prop.getState().equals(curState)) {
                curState = prop.getState();
                statesAndNames.add(prop.getStateFullName());
                positionToIdMap.put(statesAndNames.size() - 1, STATE_ID);
            }
            statesAndNames.add(prop.getPublicationName());
            positionToIdMap.put(statesAndNames.size() - 1, prop.getHashedId());
        }
    }

    private static class PublicationStateViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public PublicationStateViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.publications_item_name);

        }
    }

    public static class PublicationNameViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private AppCompatCheckBox checkBox;
        private OnPublicationClickListener onPublicationClickListener;

        public PublicationNameViewHolder(View itemView, OnPublicationClickListener listener) {
            super(itemView);
            textView = itemView.findViewById(R.id.publications_item_name);
            checkBox = itemView.findViewById(R.id.publications_name_check_box);
            onPublicationClickListener = listener;
            // The whole row responds to taps, not only the check box.
            itemView.setOnClickListener(listener);
        }
    }

    private static class CollapseViewHolder extends RecyclerView.ViewHolder {

        public CollapseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static, so onClick reads the adapter's current publicationClickListener rather than a
     * copy.
     */
    private class OnPublicationClickListener implements View.OnClickListener {

        private String publicationCode;
        private AppCompatCheckBox checkBox;

        private PublicationsViewModel model;

        public OnPublicationClickListener(PublicationsViewModel model) {
            this.model = model;
        }

        public void updatePositionId(String id) {
            publicationCode = id;
        }

        public void setCheckBox(AppCompatCheckBox cb) {
            checkBox = cb;
        }

        /**
         * Unchecking is always allowed, but checking happens only when the model reports room for
         * more selections. The code is reported in both cases, so the receiver decides whether to
         * add or remove and shows the limit message.
         */
        @Override
        public void onClick(View v) {
            if (publicationClickListener != null) {
                if (checkBox != null) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else if (model.canAddSelectedProperties()) {
                        checkBox.setChecked(true);
                    }
                }
                publicationClickListener.onPublicationClicked(publicationCode);
            }
        }
    }

    public interface PublicationClickListener {
        void onPublicationClicked(String code);
    }
}
