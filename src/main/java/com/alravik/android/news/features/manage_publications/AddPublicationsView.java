/*
 * Shows the publications a user can add, with a search box that filters the list. init loads every
 * configured property and keeps those whose app id differs from this app's package. It indexes
 * them by lower-cased state full name and publication name, then hands the full set to an
 * AddPublicationsAdapter. Typing two or more characters swaps the adapter's rows for the
 * properties whose state or publication name contains the query, and shorter text restores the
 * full set. Row clicks return through onPublicationClicked, which adds or removes the code in the
 * shared view model, logs analytics and shows a toast at this view's bottom edge; model change
 * callbacks then persist preferences.
 */
package com.alravik.android.news.features.manage_publications;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings( { "PMD.ImmutableField", "PMD.TooManyMethods" } )
public class AddPublicationsView extends FrameLayout implements
        AddPublicationsAdapter.PublicationClickListener,
        PublicationsViewModel.ModelChangedListener {

    // Bundle key for the saved search query.
    private static final String SEARCH_VIEW_TEXT = "SEARCH_VIEW_TEXT";
    // Queries shorter than this, measured after lower-casing but before trimming, show the
    // unfiltered list. Example: " a" has length 2, so it searches for "a".
    private static final int SEARCH_QUERY_THRESHOLD = 2;

    @Nullable
    private PublicationsViewModel viewModel;
    private LocalPropertiesConfiguration localPropertiesConfiguration;
    private RecyclerView recyclerView;
    // Rows shown when no search is active. processData fills it once before the adapter is built
    // from it.
    private Set<LocalProperty> locPropsToDisplay = new HashSet<>();
    private Set<LocalProperty> searchLocPropsToDisplay = new HashSet<>();
    // Index from lower-cased state full name and lower-cased publication name to the properties
    // carrying that name. Each property is filed under both of its keys.
    private Map<String, Set<LocalProperty>> locPropNameToPropMap;
    private AddPublicationsAdapter addPublicationsAdapter;
    private SearchView searchView;
    // The last toast shown, kept so the next add attempt can cancel it and only one is visible at
    // a time.
    private Toast toast;

    public AddPublicationsView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr, int defStyleRes, @NonNull PublicationsViewModel viewModel) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, viewModel);

    }

    public AddPublicationsView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr, @NonNull PublicationsViewModel viewModel) {
        super(context, attrs, defStyleAttr);
        init(context, viewModel);

    }

    public AddPublicationsView(@NonNull Context context, @Nullable AttributeSet attrs, @NonNull PublicationsViewModel viewModel) {
        super(context, attrs);
        init(context, viewModel);
    }

    public AddPublicationsView(@NonNull Context context, @NonNull PublicationsViewModel viewModel) {
        super(context);
        init(context, viewModel);
    }

    // Order matters here: processData must fill locPropsToDisplay before the adapter is created
    // from it. Registering this view with the model routes later changes to onEntryAdded,
    // onEntryRemoved and onEntryMoved.
    private void init(@NonNull Context context, PublicationsViewModel viewModel) {
        inflate(context, R.layout.manage_publications_add_publications_view, this);
        this.viewModel = viewModel;
        viewModel.addModelChangedListener(this);
        //noinspection ConstantConditions
        localPropertiesConfiguration = LocalPropertiesConfiguration.getLocalPropsConfig(context.getApplicationContext());
        //noinspection ConstantConditions
        processData(localPropertiesConfiguration.getLocalProperties(), context.getPackageName());

        recyclerView = findViewById(R.id.publications_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));

        searchView = findViewById(R.id.publication_search_view);
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setOnQueryTextListener(new PublicationsSearchQueryListener());

        // On tablets the list is narrowed to a fixed width and centered horizontally.
        if (getResources().getBoolean(R.bool.isTablet)) {
            int width = (int)getResources().getDimension(R.dimen.publications_width);
            UtilNativeViews.setCenterHorizontalGravity(recyclerView, width);
        }

        addPublicationsAdapter = new AddPublicationsAdapter(getContext(), locPropsToDisplay, this.viewModel);
        addPublicationsAdapter.setPublicationClickListener(this);
        recyclerView.setAdapter(addPublicationsAdapter);
    }

    // Rebuilds the adapter rows from the given set and redraws the whole list.
    private void setAdapter(Set<LocalProperty> localPropsToDisplay) {
        addPublicationsAdapter.setData(localPropsToDisplay);
        addPublicationsAdapter.notifyDataSetChanged();
    }

    // An already selected code is removed. Otherwise the model is asked to add it, and the add
    // returns false when the selection limit is reached. The added-publication analytics event
    // carries the names of all currently selected publications, not only the new one.
    @Override
    public void onPublicationClicked(String code) {
        //noinspection ConstantConditions
        if (viewModel.containsId(code)) {
            LocalProperty localProperty = localPropertiesConfiguration.getLocalPropertyByAppId(code);
            AnalyticsUtility.trackLocalPublicationRemoved(getContext(), localProperty.getPublicationName());
            //noinspection ConstantConditions
            viewModel.removePropertyCode(code);
        } else {
            //noinspection ConstantConditions
            boolean added = viewModel.addPropertyId(code);
            // Measured up front because the bottom-gravity offset lines the toast up with this
            // view's bottom edge rather than the screen's.
            final int distance = getDistanceFromBottomOfWindow();
            if (toast != null) {
                toast.cancel();
            }
            if (added) {
                List<String> selected_pubs = new ArrayList<>();
                //noinspection ConstantConditions
                for (String locationId : viewModel.getPropertyCodes()) {
                    String pubName = getLocalPropertyNameFromId(locationId);
                    selected_pubs.add(pubName);
                }
                AnalyticsUtility.trackLocalPublicationSelected(getContext(), selected_pubs.toArray(new String[ selected_pubs.size() ]));

                String publicationName = getLocalPropertyNameFromId(code);
                //noinspection ConstantConditions
                int maxSelectedProps = viewModel.getMaximumSelectedProperties();
                // The text starts with the publication name on its own line, and the two spans
                // below enlarge it 1.3 times and make it bold over exactly that prefix. With a
                // limit in force, the message also gives the model's current count and the
                // maximum.
                String toastmsg = publicationName + "\n" +
                        (!viewModel.allowUnlimitedSelectedProperties() ?
                                getContext().getString(R.string.local_news_publication_added,
                                        publicationName,
                                        //noinspection ConstantConditions
                                        viewModel.size(),
                                        maxSelectedProps):
                                getContext().getString(R.string.local_news_publication_added_unlimited, publicationName));
                SpannableStringBuilder builder = new SpannableStringBuilder(toastmsg);
                builder.setSpan(new RelativeSizeSpan(1.3f), 0, publicationName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, publicationName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                View layout = LayoutInflater.from(getContext()).inflate(R.layout.options_selection_toast,
                        findViewById(R.id.toast_layout_root));
                TextView text = layout.findViewById(R.id.toast_textview);
                text.setText(builder);
                toast = new Toast(getContext().getApplicationContext());
                toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, distance);
                toast.setView(layout);
                toast.show();
            } else {
                // Shown when the add was refused. Only the first line, up to the newline, is bold,
                // and this toast uses the long duration.
                String message = "Maximum Publications Selected\nRemove one or more to change your selections.";
                SpannableStringBuilder builder = new SpannableStringBuilder(message);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, message.indexOf("\n"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                View layout = LayoutInflater.from(getContext()).inflate(R.layout.options_selection_toast,
                        findViewById(R.id.toast_layout_root));
                TextView text = layout.findViewById(R.id.toast_textview);
                text.setText(builder);
                toast = new Toast(getContext().getApplicationContext());
                toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, distance);
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    // Returns an empty string when no property has that app id, so the toast text and analytics
    // names here never get null.
    private String getLocalPropertyNameFromId(String code) {
        LocalProperty localProperty = localPropertiesConfiguration.getLocalPropertyByAppId(code);
        if (localProperty != null) {
            return localProperty.getPublicationName();
        } else {
            return "";
        }
    }

    private int getDistanceFromBottomOfWindow() {
        // Gets the distance of the view from the bottom of the present screen.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        // downOffset is the screen y of this view's bottom edge. Example: a display 2000 px tall
        // and a view whose top is at 400 px and height is 1200 px give 2000 - 1600 = 400.
        int downOffset = loc[1] + getHeight();
        return size.y - downOffset;

    }

    // The result set is rebuilt from scratch on each call, then pushed to the adapter.
    private void performSearch(String searchText) {
        searchLocPropsToDisplay.clear();
        searchLocPropsToDisplay = searchPublications(searchText, locPropNameToPropMap);
        setAdapter(searchLocPropsToDisplay);
    }

    // Matches by substring against every key, so a query can hit a state's full name or a
    // publication's name. Keys are lower case, so the query must be too. A property matching
    // several keys appears once because results go into a set. Example: "tex" matches the key
    // "texas" and adds every property in that state.
    private Set<LocalProperty> searchPublications(String queryText, Map<String, Set<LocalProperty>> searchMap) {
        Set<LocalProperty> result = new HashSet<>();
        Set<String> pubKeys = searchMap.keySet();
        for (String key : pubKeys) {
            if (key.contains(queryText)) {
                result.addAll(searchMap.get(key));
            }
        }
        return result;
    }

    // Properties with no app id are kept, and those whose app id equals this package name,
    // ignoring case, are left out. Each kept property goes into locPropsToDisplay and under both
    // index keys.
    private void processData(List<? extends LocalProperty> localProperties, String packageName) {
        locPropNameToPropMap = new HashMap<>(localProperties.size());
        for (LocalProperty localProperty : localProperties) {
            String appId = localProperty.getAppId();
            if (appId == null || !appId.equalsIgnoreCase(packageName)) {
                locPropsToDisplay.add(localProperty);
                String stateKey = localProperty.getStateFullName().toLowerCase();
                String pubKey = localProperty.getPublicationName().toLowerCase();

                if (!locPropNameToPropMap.containsKey(stateKey)) {
                    locPropNameToPropMap.put(stateKey, new HashSet<>());
                }
                locPropNameToPropMap.get(stateKey).add(localProperty);


                if (!locPropNameToPropMap.containsKey(pubKey)) {
                    locPropNameToPropMap.put(pubKey, new HashSet<>());
                }
                locPropNameToPropMap.get(pubKey).add(localProperty);
            }
        }
    }

    // Every change reported by the model is persisted through updatePreferences.
    @Override
    public void onEntryAdded() {
        //noinspection ConstantConditions
        viewModel.updatePreferences();
    }

    // The list is redrawn 300 ms after a removal so each row's check box is rebound from the
    // model's current selection.
    @Override
    public void onEntryRemoved(int position) {
        //noinspection ConstantConditions
        viewModel.updatePreferences();
        // Refresh the list after a short delay
        postDelayed(new Runnable() {
            @Override
            public void run() {
                addPublicationsAdapter.notifyDataSetChanged();
            }
        }, 300L);
    }


    @Override
    public void onEntryMoved(int fromPosition, int toPosition) {
        //noinspection ConstantConditions
        viewModel.updatePreferences();
    }

    // Only the search query is saved.
    public Bundle onSaveViewState() {
        Bundle restoreState = new Bundle();
        // Store search text to bundle
        restoreState.putString(SEARCH_VIEW_TEXT, String.valueOf(searchView.getQuery()));
        return restoreState;
    }

    // setQuery with submit set to false still fires onQueryTextChange, so a restored query of two
    // or more characters filters the list again.
    public void onRestoreViewState( @Nullable Bundle restoreState ) {
        if (restoreState == null) {
            return;
        }
        // Restore search text from bundle
        String searchViewText = restoreState.getString(SEARCH_VIEW_TEXT);
        searchView.setQuery(searchViewText, false);
    }

    @SuppressWarnings("NullableProblems")
    private class PublicationsSearchQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the SearchView, since filtering already
            // happens as the text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Example: "Ab" becomes "ab" and is searched, while "a" or empty text shows the full
            // list again.
            String queryText = newText.toLowerCase();
            if (queryText.length() >= SEARCH_QUERY_THRESHOLD) {
                performSearch(queryText.trim());
            } else {
                setAdapter(locPropsToDisplay);
            }
            return true;
        }
    }
}
