/*
 * Shows the user's saved weather places in a drag-to-reorder list, with a row for live location
 * above it. The preferences repository is the store. onResume reloads it into locations, the same
 * list the adapter wraps. Each add, remove or move writes locations back. A place can be added
 * from a search result on the activity's intent, or from the device position: the permission
 * check, then LocationUtility, then a place lookup whose listener adds the first result. A
 * saved-state flag restarts an unfinished position search after the fragment is recreated.
 */
package com.alravik.android.weather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import com.commonsware.cwac.tlv.TouchListView;
import com.alravik.android.common.ui.view.InlineErrorView;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.utils.LocationUtility;
import com.alravik.android.utils.PermissionsUtility;
import com.alravik.android.utils.PlatformUtils;
import com.alravik.android.utils.StringTags;
import com.alravik.android.weather.utils.IWeatherUrlProducer;
import com.alravik.android.weather.utils.WeatherLocationUpdateUtility;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class FragmentWeatherLocations extends Hilt_FragmentWeatherLocations {
    private static final String LOG_TAG = "FragmentWeatherLocations";

    /**
     * Checked only by the menu handler, through roomForAnotherWeatherLocation. With 9 saved places
     * another add is allowed; with 10 it is refused.
     */
    private static final int MAX_NUM_OF_WEATHER_LOCATIONS = 10;
    /**
     * Prefixed with the class's canonical name so the key cannot clash with other entries in the
     * same saved-state bundle.
     */
    private static final String WAS_SEARCHING_FOR_CURRENT_LOCATION_FLAG =
            FragmentWeatherLocations.class.getCanonicalName() + "WAS_SEARCHING_FOR_CURRENT_LOCATION_FLAG";

    @Inject
    IPreferencesRepository preferencesRepository;

    @Inject
    IAnalyticsService analyticsService;

    @Inject
    IWeatherUrlProducer weatherUrlProducer;

    /**
     * Holds the lookup started by updateLiveLocationView when no last live place is stored.
     */
    private LocationUtility locationUtility;
    private ContentRetrievalListener<Location[]> locationsListener;
    /**
     * The pending place lookup for the device position. Any earlier one is cancelled before a new
     * one starts, and this one is cancelled whenever the search stops.
     */
    private CancelableRequest activeLocationsRequest;

    private TouchListView tlv;
    private IconicAdapter adapter = null;
    /**
     * ArrayAdapter edits this same list object. After its remove and insert calls, this list
     * already holds the new order, which is why removeItem and onDrop save locations straight
     * after them.
     */
    private ArrayList<Location> locations = new ArrayList<Location>();
    /**
     * Stays -1 until a row is long-pressed. The dialog's OK removes a row only when this is 0 or
     * more.
     */
    private int pressedItem = -1;
    private boolean hasCoarseLocation;
    private boolean hasFineLocation;
    private View liveLocationView;
    private int defaultTextColor;
    private InlineErrorView inlineErrorView;
    private AlertDialog dialog;
    private boolean jumpToAddCurrentLocationOnStart = false;
    private boolean jumpToLiveLocationOnStart = false;
    /**
     * Tells onLocationPermissionGranted which action asked for permission: true means the
     * live-location row, false means add-current. Both use request code 3.
     */
    private boolean liveLocationRequested;
    /**
     * True from the moment a place lookup is sent until stopSearchingForCurrentLocation runs.
     */
    private boolean isCurrentlySearchingForCurrentLocation = false;
    /**
     * Restored from the bundle in onCreate. onStart reads it to restart an interrupted search,
     * then clears it.
     */
    private boolean wasSearchingForCurrentLocationInPreviousOrientation = false;
    /**
     * Set in onStop, because stopping the search clears isCurrentlySearchingForCurrentLocation
     * before onSaveInstanceState may run. Without it, a search cut off by rotation would not be
     * saved.
     */
    private boolean wasSearchingForCurrentLocationInCurrentOrientation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Amazon builds no feature check runs, so both flags stay false. That hides the
        // add-current menu item and the add-current error button.
        if (!PlatformUtils.isAmazonBuild()) {
            PackageManager pm = getActivity().getPackageManager();
            hasCoarseLocation = pm.hasSystemFeature("android.hardware.location.network");
            hasFineLocation = pm.hasSystemFeature("android.hardware.location.gps");
        }

        // Only a recreated fragment has a bundle; a fresh one starts with the flag false.
        if (savedInstanceState != null) {
            wasSearchingForCurrentLocationInPreviousOrientation =
                    savedInstanceState.getBoolean(WAS_SEARCHING_FOR_CURRENT_LOCATION_FLAG, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_weather_locations, container, false);

        liveLocationView = view.findViewById(R.id.live_location);
        // The row is hidden when Google Play is unavailable or no context is attached, but
        // updateLiveLocationView still sets it up.
        if (!isLiveLocationAvailable()) {
            liveLocationView.setVisibility(View.GONE);
        }
        // Read before updateLiveLocationView can paint the label in the accent colour, so the
        // active state can restore the original colour later.
        defaultTextColor = ((TextView) liveLocationView.findViewById(R.id.label)).getCurrentTextColor();

        inlineErrorView = (InlineErrorView) view.findViewById(R.id.inlineErrorView);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound to the view lifecycle at RESUMED, so the items appear only while the fragment is
        // resumed and go away with the view.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
                inflater.inflate(R.menu.fragment_weather_locations, menu);
                // Add-current is dropped when the device reports neither network nor GPS location.
                if (!hasCoarseLocation && !hasFineLocation) {
                    menu.removeItem(R.id.button_add_current);
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.button_add_current || id == R.id.button_search_locations) {
                    // The cap applies to both add paths. When the list is full, the activity shows
                    // its error and the item still counts as handled.
                    if (!roomForAnotherWeatherLocation()){
                        ((ActivityWeatherLocations) requireActivity()).displayTooManyLocationsError();
                    }else if (id == R.id.button_add_current) {
                        trySearchForCurrentLocationAndShowDialog();
                    }else {
                        requireActivity().onSearchRequested();
                    }
                    return true;
                }
                // Returning false leaves other items to other menu providers.
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    @Override
    public void onStart() {
        super.onStart();

        // One confirmation dialog is built per view and shared by every long-press. OK removes
        // whichever row pressedItem holds at that moment.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_weather_remove_location_title)
                    .setMessage(R.string.dialog_confirmation_message)
                    .setPositiveButton(android.R.string.ok, (di, which) -> { if (pressedItem >= 0) removeItem(pressedItem);})
                    .setNegativeButton(android.R.string.cancel, (di, which) -> di.dismiss())
                    .create();
        }

        tlv = (TouchListView) getListView();
        // Records the pressed row, then shows the shared dialog. Returning true stops a normal
        // click from following the long-press.
        tlv.setOnItemLongClickListener((parent, view, position, id) -> {
            pressedItem = position;
            dialog.show();
            return true;
        });
        // A new adapter is set on each start, but it wraps the same locations list, so no data is
        // lost.
        setListAdapter(adapter = new IconicAdapter());
        // The drop listener also saves the new order.
        tlv.setDropListener(onDrop);
        updateLiveLocationView();

        // A pending add-current request, or a search interrupted by recreation, restarts the
        // search. The live-location jump is checked only when neither holds. Each flag is cleared
        // so it acts once.
        if (jumpToAddCurrentLocationOnStart || wasSearchingForCurrentLocationInPreviousOrientation) {
            jumpToAddCurrentLocationOnStart = false;
            wasSearchingForCurrentLocationInPreviousOrientation = false;
            trySearchForCurrentLocationAndShowDialog();
        } else if (jumpToLiveLocationOnStart) {
            jumpToLiveLocationOnStart = false;
            requestLiveLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels the lookup and dismisses the shared dialog. The flag copy lets
        // onSaveInstanceState still see that a search was running.
        if (isCurrentlySearchingForCurrentLocation) {
            stopSearchingForCurrentLocation(true);
            wasSearchingForCurrentLocationInCurrentOrientation = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to this view's activity, so it goes with the view.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves true if a search is running now or was running when the fragment stopped.
        outState.putBoolean(WAS_SEARCHING_FOR_CURRENT_LOCATION_FLAG,
                wasSearchingForCurrentLocationInCurrentOrientation || isCurrentlySearchingForCurrentLocation);
    }

    @Override
    public void onResume(){
        super.onResume();

        // Reloads from the store on every resume, so the list picks up changes made while the
        // fragment was away.
        List<Location> weatherLoc = preferencesRepository.getWeatherLocations();

        // The extra stays on the intent, so it is read again on every resume. The contains check
        // keeps it from being added a second time.
        String weatherSearchResult = getActivity().getIntent().getStringExtra(StringTags.SEARCH_RESULTS);

        if (weatherSearchResult != null){
            Location l = preferencesRepository.desemiserializeWeatherLoc(weatherSearchResult);
            if (l != null && !weatherLoc.contains(l)) {
                weatherLoc.add(l);
                // The action name carries the new count: adding a third place sends
                // weatherlocation|added3.
                analyticsService.trackAction("weatherlocation|added" + weatherLoc.size(), getActivity().getApplicationContext());
                preferencesRepository.setWeatherLocations(weatherLoc);
            }
        }

        // The existing list is refilled rather than replaced, because the adapter holds this exact
        // object.
        locations.clear();

        for (Location l : weatherLoc) {
            locations.add(l);
        }

        // The empty-state error shows only when there are no saved places and no location
        // permission, since live location otherwise counts as a place.
        tryTriggerNoLocationsError(locations.size() == 0 && !isLiveLocationActive());
    }

    /**
     * Called from the dialog's OK with the long-pressed position.
     */
    public void removeItem(int index) {
        adapter.remove(adapter.getItem(index));

        if (adapter.getCount() == 0 && !isLiveLocationActive()) {
            tryTriggerNoLocationsError(true);
        }

        tlv.unExpandViews(true);
        preferencesRepository.setWeatherLocations(locations);
        // The selection goes back to index 0 whatever it was. For example, index 4 in a 5-item
        // list would point past the end after a removal.
        preferencesRepository.setSelectedWeatherLocation(0);
    }

    /**
     * Moves an item by removing it and then inserting it. From 0 to 2 in [A,B,C], removing A gives
     * [B,C], and inserting at 2 gives [B,C,A]. Saving is skipped once the fragment is detached.
     */
    private TouchListView.DropListener onDrop = (from, to) -> {
            Location item = (Location) adapter.getItem(from);
            adapter.remove(item);
            adapter.insert(item, to);
            if (getActivity() != null) {
                preferencesRepository.setWeatherLocations(locations);
                preferencesRepository.setSelectedWeatherLocation(0);
            }
    };

    public boolean roomForAnotherWeatherLocation(){
        return locations.size() < MAX_NUM_OF_WEATHER_LOCATIONS;
    }

    /**
     * With permission held, the lookup starts at once. Otherwise permission is requested with
     * liveLocationRequested cleared, so onLocationPermissionGranted goes on to getCurrentLocation.
     */
    private void trySearchForCurrentLocationAndShowDialog() {
        if (isLiveLocationActive()) {
            getCurrentLocation();
        } else {
            liveLocationRequested = false;
            PermissionsUtility.requestLocationPermission(getActivity(), 3);
        }
    }

    public void getCurrentLocation(){
        // Reads the device position once and looks up its place, which is then added to the list.
        // A position that arrives after the fragment has left its activity is dropped.
        LocationUtility.getInstance(getActivity(), (latLong, location) -> {
            if (isAdded()) {
                getCityNameFromLatLong(location);
            }
        }).updateLocation();
    }

    /**
     * The pending lookup is always cancelled. stopContentLoad only decides whether the shared
     * dialog is dismissed, and every call shown passes true.
     */
    private void stopSearchingForCurrentLocation(boolean stopContentLoad) {
        if (activeLocationsRequest != null) {
            activeLocationsRequest.cancel();
        }
        if (stopContentLoad && dialog != null) {
            dialog.dismiss();
        }
        isCurrentlySearchingForCurrentLocation = false;
    }

    /**
     * Only the first result is used. The coordinates are cast to float and joined as
     * latitude,longitude, for example 51.5074,-0.1278, before produceWeatherSearchUrl builds the
     * request from them.
     */
    private void getCityNameFromLatLong (android.location.Location location) {
        locationsListener = new ContentRetrievalListener<Location[]>() {
            public void onResponse(Location [] response) {
                // Any non-empty reply ends the search. If the first entry is null, nothing is
                // added and no message is shown.
                if (response.length > 0) {
                    stopSearchingForCurrentLocation(true);
                    if (response[0] != null) {
                        // Relies on Location equality. A place already in the list shows a toast
                        // instead of a second copy.
                        if (!locations.contains(response[0])) {
                            locations.add(response[0]);
                            tryTriggerNoLocationsError(false);
                            analyticsService.trackAction("weatherlocation|added" + locations.size(), getActivity().getApplicationContext());
                            preferencesRepository.setWeatherLocations(locations);
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            Toast.makeText(getActivity(), R.string.weather_location_already_exists, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // An empty reply is reported through the same error path, with the generic
                    // message.
                    onError(new Exception());
                }
            }

            public void onError(Exception error) {
                stopSearchingForCurrentLocation(true);
                // Only UnknownHostException gets the network message. Any other error, including
                // null, keeps the generic one.
                int errorMessage = R.string.dialog_weather_cannot_access_location_message_unknown;
                if (error != null) {
                    if (error instanceof UnknownHostException) {
                        // User is not connected to the Network
                        errorMessage = R.string.dialog_weather_cannot_access_location_message_network;
                    }
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_weather_cannot_access_location_title)
                        .setMessage(errorMessage)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {dialog.dismiss();})
                        .show();
            }
        };

        // Keeps at most one lookup tracked, so a new request replaces the old one.
        if (activeLocationsRequest != null) {
            activeLocationsRequest.cancel();
        }

        activeLocationsRequest = UsatContent.loadWeatherSearchResults(
                weatherUrlProducer.produceWeatherSearchUrl(getActivity().getApplicationContext(),
                        (float) location.getLatitude() + "," + (float) location.getLongitude()),
                locationsListener);
        // Set after the request is issued, so onStop and onSaveInstanceState treat the search as
        // running until a reply or error stops it.
        isCurrentlySearchingForCurrentLocation = true;
    }

    /**
     * Only stored here; onStart acts on it and then clears it.
     */
    public void jumpToAddCurrentLocationWhenReady(boolean isAddCurrentLocation) {
        jumpToAddCurrentLocationOnStart = isAddCurrentLocation;
    }

    /**
     * Read in onStart, and acted on only when no add-current search is due.
     */
    public void jumpToLiveLocationWhenReady(boolean jumpToLiveLocationWhenReady) {
        this.jumpToLiveLocationOnStart = jumpToLiveLocationWhenReady;
    }

    /**
     * The view is reset first so buttons from an earlier call do not linger. With a location
     * feature, add-current takes button 0 and search takes button 1; without one, search takes
     * button 0.
     */
    public void tryTriggerNoLocationsError(boolean isError) {
        inlineErrorView.reset();
        if (isError) {
            inlineErrorView.setErrorMessage(R.string.error_message_weather_no_locations);

            int buttonIndex = 0;

            if ( hasCoarseLocation || hasFineLocation ) {
                inlineErrorView.configureButton(0, R.string.error_message_weather_add_current_location,
                        v -> { trySearchForCurrentLocationAndShowDialog(); });
                buttonIndex = 1;
            }

            inlineErrorView.configureButton(buttonIndex, R.string.error_message_weather_add_location_by_search,
                    v -> { getActivity().onSearchRequested(); });

            inlineErrorView.setVisibility(View.VISIBLE);
        } else {
            inlineErrorView.setVisibility(View.GONE);
        }
    }

    private boolean isLiveLocationAvailable() {
        Context context = getContext();
        return context != null && PlatformUtils.isUsingGooglePlay(context);
    }

    /**
     * Live location counts as active exactly when location permission is held. getContext() must
     * be non-null here, so call this only while attached.
     */
    public boolean isLiveLocationActive() {
        return PermissionsUtility.hasLocationPermissions(getContext().getApplicationContext());
    }

    /**
     * Uses the same request code as add-current; the flag set here is what tells the two apart
     * when permission is granted.
     */
    private void requestLiveLocation() {
        liveLocationRequested = true;
        PermissionsUtility.requestLocationPermission(getActivity(), 3);
    }

    /**
     * A grant for the live-location row refreshes that row and selects index 0. A grant for
     * add-current starts the position lookup instead.
     */
    public void onLocationPermissionGranted() {
        if (liveLocationRequested) {
            liveLocationRequested = false;
            updateLiveLocationView();
            this.preferencesRepository.setSelectedWeatherLocation(0);
            return;
        }
        getCurrentLocation();
    }

    /**
     * With permission, the row shows the last live place, or a default label while a lookup
     * fetches one. Without permission, it shows an accent-coloured prompt whose click asks for
     * permission.
     */
    private void updateLiveLocationView() {
        TextView labelView = (TextView) liveLocationView.findViewById(R.id.label);
        ImageView iconView = (ImageView) liveLocationView.findViewById(R.id.icon);
        if (isLiveLocationActive()) {
            Location lastLiveWeatherLocation = preferencesRepository.getLastLiveWeatherLocation();
            if (lastLiveWeatherLocation != null) {
                labelView.setText(lastLiveWeatherLocation.getFullName());
            } else {
                labelView.setText(R.string.weather_live_location_active_default);

                WeatherLocationUpdateUtility locationUpdateUtility = new WeatherLocationUpdateUtility(getContext(),
                        new WeatherLocationResponseListener(this),
                        preferencesRepository, weatherUrlProducer);
                locationUtility = LocationUtility.getInstance(getActivity(), locationUpdateUtility);
                locationUtility.updateLocation();
            }
            labelView.setTextColor(defaultTextColor);
            iconView.setImageResource(R.drawable.ic_near_me);
        } else {
            liveLocationView.setOnClickListener(new LiveLocationClickListener(getActivity()));
            labelView.setText(R.string.weather_live_location);
            labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.accent_color));
            iconView.setImageResource(R.drawable.ic_near_me_accent_color);
        }
    }

    /**
     * Static and holding the fragment only weakly, so a slow update does not keep a destroyed
     * fragment alive. Only a true response refreshes the row.
     */
    static class WeatherLocationResponseListener implements WeatherLocationUpdateUtility.WeatherLocationResponseListener {
        private WeakReference<FragmentWeatherLocations> ref;

        public WeatherLocationResponseListener(FragmentWeatherLocations fw){
            ref = new WeakReference<>(fw);
        }

        @Override
        public void onLocationUpdateResponse(boolean locationUpdateResponse) {
            if (locationUpdateResponse) {
                FragmentWeatherLocations fw = ref.get();
                if (fw != null) {
                    fw.updateLiveLocationView();
                }
            }
        }
    }

    /**
     * The request runs only while the weakly held activity is still reachable; the call itself
     * goes through the enclosing fragment.
     */
    class LiveLocationClickListener implements View.OnClickListener {

        private WeakReference<Activity> ref;

        public LiveLocationClickListener(Activity a) {
            ref = new WeakReference<>(a);
        }

        @Override
        public void onClick(View view) {
            Activity a = ref.get();
            if (a != null) {
                requestLiveLocation();
            }
        }
    }

    /**
     * Wraps the fragment's locations list directly. Each row reuses convertView when one is given
     * and shows the place's full name.
     */
    class IconicAdapter extends ArrayAdapter<Location> {
        IconicAdapter() {
            super(getActivity(), R.layout.touchlistview_row, locations);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            if (row==null) {
                row = getActivity().getLayoutInflater().inflate(R.layout.touchlistview_row, parent,
                        false);
            }

            TextView label=(TextView)row.findViewById(R.id.label);
            label.setText(locations.get(position).getFullName());

            return(row);
        }
    }
}
