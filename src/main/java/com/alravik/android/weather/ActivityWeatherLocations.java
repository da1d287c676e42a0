package com.alravik.android.weather;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.ErrorDialogFragment;
import com.alravik.android.utils.ErrorMessageUtility;
import com.alravik.android.utils.FragmentAlertDialog;
import com.alravik.android.utils.ISectionEnum;
import com.alravik.android.utils.PermissionsUtility;
import com.alravik.android.utils.StringTags;
import com.alravik.android.utils.WindowInsetsListener;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts the saved-locations list. On creation it can jump straight to search, to adding the
 * current location, or to live location, chosen by an int extra under JUMP_TO_MODE_TAG.
 */
@AndroidEntryPoint
public class ActivityWeatherLocations extends Hilt_ActivityWeatherLocations implements ErrorDialogFragment.ErrorDialogFragmentListener {

    /**
     * Jump modes are read from the launching intent under JUMP_TO_MODE_TAG. Any value other than
     * 1, 2 or 3 does nothing.
     */
    public static final int JUMP_TO_ADD_CURRENT_LOCATION = 2;
    public static final int JUMP_TO_LIVE_LOCATION = 3;
    public static final int JUMP_TO_NOTHING = 0;
    public static final int JUMP_TO_SEARCH = 1;

    public static final String JUMP_TO_MODE_TAG = "ActivityWeatherLocations_JUMP_TO_MODE_TAG";

    /**
     * Prefixing the class's canonical name keeps this tag apart from other dialog tags.
     */
    private final static String LOCATION_DIALOG_FRAGMENT_TAG = ActivityWeatherLocations.class.getCanonicalName() + "_LOCATION_DIALOG_FRAGMENT_TAG";

    @Inject
    IAnalyticsService analytics;

    @Inject
    ISectionEnum sectionEnum;

    @Inject
    IPreferencesRepository preferencesRepository;

    @Inject
    WindowInsetsListener windowInsetsListener;

    private FragmentWeatherLocations locationsFragment;

    private int jumpMode = JUMP_TO_NOTHING;

    protected DialogFragment errorDialogFragment; //  this is a dialog that is shown when user tries to add more than max allowed

    // Tracking lifecycle events---keep track of when the activity is in-between onSaveInstanceState() and onResume();
    // while this flag is set, no fragment transactions (or anything that commits them) are made
    private boolean afterOnSaveInstanceState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With edge-to-edge drawing, content can run under the system bars, so the content root
        // takes its insets through the injected listener.
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), windowInsetsListener);
        setContentView(R.layout.activity_weather_locations);


        // read the jump mode passed by the launching intent
        jumpMode = getIntent().getIntExtra(JUMP_TO_MODE_TAG, JUMP_TO_NOTHING);


        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar() is non-null here only because setSupportActionBar() ran on the
        // line above.
        getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setLogo(R.drawable.logo_weather);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            getWindow().setStatusBarColor(ContextCompat.getColor(this, sectionEnum.getStatusBarColorForSection(this, "WEATHER")));

        // On recreation the saved mode replaces the intent's. The mode is reset to JUMP_TO_NOTHING
        // at the end of onCreate, before any save, so a recreated activity reads 0 and does not
        // repeat the jump.
        if (savedInstanceState != null) {
            // get the jump mode out of the bundle on re-creation
            jumpMode = savedInstanceState.getInt(JUMP_TO_MODE_TAG);
        }

        // get our fragment from the FragmentManager
        this.locationsFragment = (FragmentWeatherLocations) getSupportFragmentManager().findFragmentById(R.id.fragmentWeatherLocations);


        // jump to the requested mode, if any
        switch (jumpMode) {
            case JUMP_TO_SEARCH:
                // Search goes through the room check, not straight to doSearch(), so a full list
                // shows the too-many-locations dialog instead.
                onSearchRequested();
                break;
            case JUMP_TO_ADD_CURRENT_LOCATION:
                locationsFragment.jumpToAddCurrentLocationWhenReady(true);
                break;
            case JUMP_TO_LIVE_LOCATION:
                locationsFragment.jumpToLiveLocationWhenReady(true);
                break;

            // nothing by default
        }

        // clear the jump after we've used it
        jumpMode = JUMP_TO_NOTHING;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics fire on every start, so coming back to this screen counts again.
        trackOmniture();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // clear the flag that tracks onSaveInstanceState()/on-resume() state
        afterOnSaveInstanceState = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save the jump mode
        outState.putInt(JUMP_TO_MODE_TAG, jumpMode);

        // set the flag that tracks onSaveInstanceState()/on-resume() state
        afterOnSaveInstanceState = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up/home finishes this activity rather than navigating to a parent.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void trackOmniture() {
        analytics.trackWeather("locations", getApplicationContext());
    }

    /**
     * Displays the alert dialog telling the user they have too many locations.
     */
    public void displayTooManyLocationsError() {

        // Showing a dialog fragment in a non-visible activity is illegal and may result in undefined activity/fragment state. Check to see if we
        // are in the middle of shutting down and just ignore the call if we are
        if (afterOnSaveInstanceState || isDestroyed()) {
            // Committing after state is saved throws IllegalStateException, so the error is
            // dropped here and not shown later.
            return;
        }

        // Any dialog already under StringTags.DIALOG_FRAGMENT is removed first, so repeated calls
        // leave a single dialog.
        dismissErrorDialog();

        errorDialogFragment = ErrorMessageUtility.createErrorDialogWithMessage(R.string.error_message_too_many_locations);
        errorDialogFragment.show(getSupportFragmentManager(), StringTags.DIALOG_FRAGMENT);
    }

    @Override
    public void showErrorDialogWithMessage(int messageCode) {

    }

    @Override
    public void showErrorDialogWithException(Exception e) {
    }

    @Override
    public void dismissErrorDialog() {

        // Showing or removing a dialog fragment in a non-visible activity is illegal and may result in undefined activity/fragment state. Check to see if we
        // are in the middle of shutting down and just ignore the call if we are
        if (afterOnSaveInstanceState || isDestroyed()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment dialogFragment = fragmentManager.findFragmentByTag(StringTags.DIALOG_FRAGMENT);

        if (dialogFragment != null) {
            ft.remove(dialogFragment);
        }

        // An empty transaction is still committed when no dialog is found. Transactions run in
        // commit order, so this removal lands before a show() queued right after it.
        ft.commit();
    }


    @Override
    public void errorDialogFragmentButtonClicked() {

    }


    @Override
    public boolean onSearchRequested() {

        // If there's room for another location then do default search; otherwise, alert user
        if (locationsFragment.roomForAnotherWeatherLocation()) {
            doSearch();
        } else {
            displayTooManyLocationsError();
        }

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent() keeps returning the intent that first created the activity.
        setIntent(intent); //make sure the search intent is also taken care of
    }

    /**
     * Runs the default search, bypassing the room check in the overridden onSearchRequested().
     *
     * @return boolean
     */
    public boolean doSearch() {
        // This opens the platform search directly, so callers must check for room themselves.
        return super.onSearchRequested();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 3 is handled; results for other codes are ignored.
            case 3: {
                // If request is cancelled, the result arrays are empty.
                for (int i = 0; i < permissions.length; i++) {
                    PermissionsUtility.PermissionState state = null;

                    // grantResults is indexed in step with permissions. An empty result runs no
                    // iterations.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        state = PermissionsUtility.PermissionState.ALLOWED;
                    } else {
                        // the boolean returned by shouldShowRequestPermissionRationale() is false if it should not be asked again
                        state = PermissionsUtility.PermissionState.DENIED;
                        // A denial with no rationale to show becomes BLOCKED only on the second
                        // such result. The first time, only the stored flag is set and DENIED is
                        // reported.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            //if we asked before, and they said no again, it should be blocked.
                            if (!preferencesRepository.getPermissionBlocked(permissions[i])) {
                                preferencesRepository.setPermissionBlocked(permissions[i], true); //set blocked on the first time
                            } else {
                                state = PermissionsUtility.PermissionState.BLOCKED;
                            }
                        }
                    }
                    // Each permission in the batch is reported separately, in request order.
                    onPermissionResult(permissions[i], state);
                }
            }
        }
    }

    /**
     * Called when permission is granted or denied. Overrides should be called if you want the correct behavior.
     *
     * @param permission
     * @param grantResult
     */

    protected void onPermissionResult(String permission, PermissionsUtility.PermissionState grantResult) {

        // Only coarse location is acted on. DENIED does nothing, and BLOCKED points the user to
        // app settings, where the permission can still be granted.
        if(permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if(grantResult == PermissionsUtility.PermissionState.ALLOWED){
                locationsFragment.onLocationPermissionGranted();
            } else if(grantResult == PermissionsUtility.PermissionState.BLOCKED) {
                suggestSettings();
            }
        }
    }

    private void suggestSettings() {
        FragmentAlertDialog fragmentAlertDialog = FragmentAlertDialog.newInstance(
          this.getString(R.string.location_permission_reverse_no_title),
          true,
          this.getString(R.string.location_permission_reverse_no),
          true,
          this.getString(R.string.go_to_settings_button),
          false,
          null,
          new LocationDialogListener());
        // The dialog is shown through the framework FragmentManager, not the support one, so
        // dismissErrorDialog() never finds it.
        fragmentAlertDialog.show(this.getFragmentManager(), LOCATION_DIALOG_FRAGMENT_TAG);
    }

    /**
     * The class is static so it holds no reference to an activity; each callback receives the
     * current activity instead.
     */
    private static class LocationDialogListener implements FragmentAlertDialog.OnButtonClickListener {
        @Override
        public void onPositiveClicked(Activity activity) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" URI with this app's package name opens this app's own details page in
            // system settings.
            intent.setData(Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null));
            activity.startActivity(intent);
        }

        @Override
        public void onNegativeClicked(Activity activity) {

        }
    }

}
