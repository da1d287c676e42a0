/*
 * Base for the app's activities. It works out which navigation section and module the user is in,
 * keeps that pair attached to outgoing intents, and drives shared screen elements: the toolbar
 * title or logo, error dialogs, bottom snack bars and the notifications modal. onCreate takes the
 * section and module from saved state, then from the launching intent, then from the first
 * headlines module, and checks the forced-upgrade configuration, which may start a Play in-app
 * update whose progress comes back through onStateUpdate. onStart checks Play Services, refreshes
 * the section logo and updates the location when permission is held. The afterOnSaveInstanceState
 * flag is set in onSaveInstanceState and cleared in onResume, and it gates every error-dialog
 * fragment transaction.
 */
package com.alravik.android.news.features.base;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.configuration.entities.ForceUpgradeConfig;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.modal.FailOpenAlertDialogs;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.ForcedUpdateUtility;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.utils.WinbackUtils;
import com.alravik.android.news.features.base.view.TopicNotificationsSnackBar;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection;
import com.alravik.android.news.settings.home_selection.DefaultHomeServiceImpl;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.CompatibilityUtility;
import com.alravik.android.utils.ErrorDialogFragment;
import com.alravik.android.utils.ErrorMessageUtility;
import com.alravik.android.utils.LocationUtility;
import com.alravik.android.utils.NavigationTransformer;
import com.alravik.android.utils.ParselyUtility;
import com.alravik.android.utils.PermissionsUtility;
import com.alravik.android.utils.StringTags;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.weather.utils.IWeatherUrlProducer;
import com.alravik.android.weather.utils.WeatherLocationUpdateUtility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Objects;

import javax.inject.Inject;

/**
 * Implements the error-dialog listener so fragments can ask the activity to show or dismiss the
 * shared error dialog. It also implements the Play install-state listener, which startUpdate
 * registers for in-app updates.
 */
public abstract class BaseActivity extends Hilt_BaseActivity implements ErrorDialogFragment.ErrorDialogFragmentListener, InstallStateUpdatedListener {

    /**
     * Request code for the Play Services resolution dialog shown in onStart; onActivityResult
     * matches it again.
     */
    private static final int PLAY_SERVICES_FAILURE_REQUEST_CODE = 1000;

    private static final String LOG_TAG = BaseActivity.class.getSimpleName();
    /**
     * The top-level navigation entry the user is in. currentModule is always either a child of it
     * or the same object, as set by setSectionAndModule or by the headlines fallback in onCreate.
     */
    protected NavModule currentSection;
    protected NavModule currentModule;
    /**
     * Navigation tree parsed from the raw nav_config resource in onCreate. setSectionAndModule
     * reads it, so it must be loaded before any section lookup, including the one in onNewIntent.
     */
    protected Navigation mainNavStructure;
    protected AdConfiguration adConfig;

    /**
     * True when the launching intent carried a DEEP_LINK extra. In that case deepLinkTitle is set
     * to an empty string if no title extra was given, so it is non-null whenever fromDeepLink is
     * true.
     */
    protected boolean fromDeepLink;
    protected String deepLinkString;
    protected String deepLinkTitle;
    protected DialogFragment errorDialogFragment;

    /**
     * Set once state has been saved and cleared again in onResume. While it is true, the
     * error-dialog methods skip fragment transactions, because committing after state is saved
     * throws IllegalStateException.
     */
    private boolean afterOnSaveInstanceState = false;
    private TextView toolbarTitle;
    private ImageView toolbarLogo;
    protected Content currentContent;

    protected FrameLayout snackBarFrame;
    /**
     * The topic snack bar currently attached to snackBarFrame, or null. snackBarHideRunnable
     * removes it and is posted with a 5000 ms delay each time the bar is shown or updated.
     */
    private View snackBar;
    private Runnable snackBarHideRunnable;
    private NotificationsModalView notificationsModalView;

    private static final int UPDATE_REQUEST_CODE = 2000;
    private AppUpdateManager appUpdateManager;
    /**
     * Keeps the download toast in onStateUpdate to one showing. startUpdate resets it, so each new
     * update flow can show the toast once.
     */
    private boolean updateDownloading = false;

    @Inject
    IPreferencesRepository preferencesRepository;

    @Inject
    IWeatherUrlProducer weatherUrlProducer;

    @Inject
    WindowInsetsListener windowInsetsListener;

    @Override
    protected void onResume() {
        Log.d(LOG_TAG, "onResume()");
        super.onResume();
        afterOnSaveInstanceState = false;
    }

    @Override
    protected void onPause() {
        Log.d(LOG_TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Leaving multi-window mode re-applies the portrait lock on small and normal screens;
        // entering it changes nothing here.
        if (!isInMultiWindowMode && getSmallNormalPortraitOnly()) {
            CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ParselyUtility.INSTANCE.pause();

        Log.d(LOG_TAG, "onCreate()");
        // Runs before the section is resolved. If it opens the forced-upgrade screen,
        // currentSection is still null, so the overridden startActivity adds no section or module
        // extras.
        checkForcedUpgradeCondition();
        // A portrait lock recorded in saved state under FORCED_TO_PORTRAIT is kept across
        // recreation even when getSmallNormalPortraitOnly returns false; otherwise the sensor
        // picks the orientation.
        boolean forcedToPortrait = false;
        if (savedInstanceState != null) {
            forcedToPortrait = savedInstanceState.getBoolean(StringTags.FORCED_TO_PORTRAIT, false);
        }
        if (getSmallNormalPortraitOnly() || forcedToPortrait) {
            CompatibilityUtility.forcePortraitOrientationOnSmallAndNormal(this);
        } else {
            CompatibilityUtility.allowSensorOrientation(this);
        }

        mainNavStructure = NewsContent.getNavigation(this, R.raw.nav_config, new NavigationTransformer());

        // Saved state is used only when it holds both names. If either is missing, both are read
        // from the intent instead, so a section from one source is never paired with a module from
        // the other.
        String savedSection = null;
        String savedModule = null;
        if (savedInstanceState != null) {
            savedSection = savedInstanceState.getString(StringTags.SECTION);
            savedModule = savedInstanceState.getString(StringTags.MODULE_NAME);
        }
        if (savedSection == null || savedModule == null) {
            savedSection = getIntent().getStringExtra(StringTags.SECTION);
            savedModule = getIntent().getStringExtra(StringTags.MODULE_NAME);
        }
        setSectionAndModule(savedSection, savedModule);
        // When the names don't resolve, currentSection is null. The first headlines module then
        // becomes current, and its parent, or the module itself when it has no parent, becomes the
        // section.
        if (currentSection == null) {
            currentModule = mainNavStructure.getFirstHeadlinesModule();
            currentSection = getSectionFromModule(currentModule);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getTitle());
        }

        // Counted in onCreate, so an activity recreated from the same widget intent records the
        // open again.
        if (getIntent().getBooleanExtra(StringTags.FROM_WIDGET_STORY, false)) {
            AnalyticsUtility.trackAction("androidwidget4x1|open", getApplicationContext());
        }

        adConfig = ApplicationConfiguration.getAppConfig(getApplicationContext()).getAdConfiguration();
        deepLinkString = getIntent().getStringExtra(StringTags.DEEP_LINK);
        fromDeepLink = (deepLinkString != null);
        deepLinkTitle = getIntent().getStringExtra(StringTags.DEEP_LINK_TITLE);
        if (deepLinkString != null && deepLinkTitle == null) {
            deepLinkTitle = "";
        }
        // Created once and reused, so removeCallbacks in cancelSnackBarRunnable matches the same
        // instance that postDelayed queued.
        snackBarHideRunnable = () -> removeSnackBar();

        // Insets for the edge-to-edge layout enabled above are handed to the injected listener for
        // the whole decor view.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), windowInsetsListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(LOG_TAG, "onStart()");

        // The Play Services check runs only when the Utils build check returns false. An error
        // dialog appears only for errors the user can resolve and when the build fingerprint does
        // not start with "generic". Its result comes back through onActivityResult with
        // PLAY_SERVICES_FAILURE_REQUEST_CODE.
        if (!Utils.isAmazonBuild()) {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(getApplicationContext());
            if (resultCode != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(resultCode) && !Build.FINGERPRINT.startsWith("generic")) {
                    if (googleApiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_FAILURE_REQUEST_CODE) != null) {
                        Objects.requireNonNull(googleApiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_FAILURE_REQUEST_CODE)).show();
                    }
                }
            }
        }

        // Refreshes the action bar logo from currentSection on each start, which picks up a
        // section set by onNewIntent before the activity starts again.
        updateSectionIndicators(currentSection);

        if (PermissionsUtility.hasLocationPermissions(this)) {
            updateLocation();
        }

        // Makes the options menu callbacks run again on every start.
        invalidateOptionsMenu();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(LOG_TAG, "onStop()");
    }

    @Override
    protected void onDestroy() {
        // appUpdateManager exists only after startUpdate has run. The listener is removed here for
        // flows that never reached INSTALLED or the unregistering DOWNLOADED branch.
        if(appUpdateManager != null) {
            appUpdateManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Names are saved only as a pair, which matches the both-or-neither read in onCreate.
        if (currentSection != null && currentModule != null) {
            outState.putString(StringTags.SECTION, currentSection.getName());
            outState.putString(StringTags.MODULE_NAME, currentModule.getName());
        }
        afterOnSaveInstanceState = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Play Services resolution request and the in-app update are handled here; a
        // non-OK result from either shows the Play Services toast and closes the activity.
        if ((requestCode == PLAY_SERVICES_FAILURE_REQUEST_CODE || requestCode == UPDATE_REQUEST_CODE)
                && resultCode != RESULT_OK) {
            Toast.makeText(this, "Google Play Services error", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so later getIntent calls see the new extras. Unlike onCreate, a
        // section lookup that returns null here leaves both currentSection and currentModule null,
        // with no headlines fallback.
        setIntent(intent);
        setSectionAndModule(getIntent().getStringExtra(StringTags.SECTION), getIntent().getStringExtra(StringTags.MODULE_NAME));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clicks on a menu item's custom action view don't reach onOptionsItemSelected on their own;
     * this routes the view's click back to it.
     */
    protected void actionViewOnClick(MenuItem item) {
        if (item != null) {
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(v -> onOptionsItemSelected(item));
            }
        }
    }

    protected void onUp() {
        AnalyticsUtility.trackAction("logoicontap", getApplicationContext());

        // The deep-link flag in DeepLinkUtilities is a static one, separate from the fromDeepLink
        // field. When it is set, up clears it and opens the headlines activity instead of going
        // back.
        if (DeepLinkUtilities.isFromDeepLink()) {
            DeepLinkUtilities.setFromDeepLink(false);
            navigateToHeadlinesActivity();
            return;
        }
        // Any nav type other than BACK or CUSTOM does nothing here.
        switch (getActivityNavType()) {
            case BACK:
                onBackTriggeredButNotPressed();
                break;
            case CUSTOM:
                onUpCustom();
                break;
            default:
                break;
        }
    }

    /**
     * Going through the dispatcher runs registered back callbacks the same way a real back press
     * would. The static deep-link flag is cleared first, so later up presses take the normal path.
     */
    public void onBackTriggeredButNotPressed() {
        DeepLinkUtilities.setFromDeepLink(false);
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Called by onUp for the CUSTOM nav type. It is empty by default, so a subclass returning
     * CUSTOM must override it for up to do anything.
     */
    protected void onUpCustom() {

    }

    private void updateLocation() {
        // Each call builds a new weather location helper from the injected repository and URL
        // producer and passes it to LocationUtility.getInstance before asking for an update.
        LocationUtility locationUtil = LocationUtility.getInstance(this, new WeatherLocationUpdateUtility(this, preferencesRepository, weatherUrlProducer));
        locationUtil.updateLocation();
    }

    /**
     * Only a granted coarse-location permission is acted on here. Subclasses that override this
     * should call through to keep the location update.
     */
    protected void onPermissionResult(String permission, PermissionsUtility.PermissionState permissionState) {
        if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (permissionState == PermissionsUtility.PermissionState.ALLOWED) {
                updateLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 is processed. A granted permission is ALLOWED. A denied one stays
        // DENIED if the system would still show a rationale. Otherwise, the first such denial is
        // recorded in preferences and reported as DENIED, and any later one is reported as
        // BLOCKED. Example: a second "don't ask again" denial of coarse location reaches
        // onPermissionResult as BLOCKED.
        if (requestCode == 3) {
            for (int i = 0; i < permissions.length; i++) {
                PermissionsUtility.PermissionState permissionState;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionState = PermissionsUtility.PermissionState.ALLOWED;
                } else {
                    permissionState = PermissionsUtility.PermissionState.DENIED;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        // User denied.  Not blocked, try again later.
                    } else {
                        // If we haven't recorded a denial before, do so now.
                        if (!PreferencesManager.getPermissionBlocked(this, permissions[i])) {
                            PreferencesManager.setPermissionBlocked(this, permissions[i], true);
                        } else {
                            permissionState = PermissionsUtility.PermissionState.BLOCKED;
                        }
                    }
                }
                onPermissionResult(permissions[i], permissionState);
            }
        }
    }

    /**
     * Goes through the overridden startActivity, so REORDER_TO_FRONT is added, along with the
     * current section and module when needed. finish then closes this activity.
     */
    protected void navigateToHeadlinesActivity() {
        Intent intent = new Intent();

        //This makes sure to clean the history if coming up from a deep link
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(getApplicationContext(), ActivityNavigation.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void errorDialogFragmentButtonClicked() {
        dismissErrorDialog();
    }

    @Override
    public void dismissErrorDialog() {
        // The transaction is committed whether or not a dialog with the DIALOG_FRAGMENT tag was
        // found.
        if (!afterOnSaveInstanceState && !isDestroyed()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag(StringTags.DIALOG_FRAGMENT);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.commit();
        }
    }

    @Override
    public void showErrorDialogWithMessage(int errorId) {
        if (!afterOnSaveInstanceState && !isDestroyed()) {
            // Removing any existing dialog first keeps a single error dialog under the
            // DIALOG_FRAGMENT tag, which is the one dismissErrorDialog looks up.
            dismissErrorDialog();
            errorDialogFragment = ErrorMessageUtility.createErrorDialogWithMessage(errorId);
            errorDialogFragment.show(getSupportFragmentManager(), StringTags.DIALOG_FRAGMENT);
        }
    }

    @Override
    public void showErrorDialogWithException(Exception exception) {
        // Uses the same guard and remove-then-show order as the message variant, with the dialog
        // built from the exception.
        if (!afterOnSaveInstanceState && !isDestroyed()) {
            dismissErrorDialog();
            errorDialogFragment = ErrorMessageUtility.createErrorDialogWithException(exception);

            errorDialogFragment.show(getSupportFragmentManager(), StringTags.DIALOG_FRAGMENT);
        }
    }

    /**
     * Tells onUp whether the up button goes back, runs onUpCustom, or does nothing.
     */
    protected abstract ActivityUpBehavior getActivityNavType();

    /**
     * Requires setSnackBarFrame to have been called first. The modal is added on top of the
     * frame's other children.
     */
    public void showFollowTopicRegModal() {
        FollowTopicSubscriptionModal modal = new FollowTopicSubscriptionModal(this);
        snackBarFrame.addView(modal);
    }

    /**
     * When default home options are unavailable, missing section and module extras are copied from
     * this activity. REORDER_TO_FRONT then brings an existing instance of the target activity
     * forward instead of creating a new one.
     */
    @Override
    public void startActivity(Intent intent) {
        // Setting section

        if (!DefaultHomeServiceImpl.INSTANCE.isDefaultHomeOptionsAvailable()) {
            intent = makeSureSectionAndModuleAreSetInIntent(intent);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        super.startActivity(intent);
    }

    /**
     * Handles section extras the same way as startActivity but adds no REORDER_TO_FRONT, so a new
     * instance of the target can be stacked even if one already exists.
     */
    public void startActivityMultiInstance(Intent intent) {
        super.startActivity(!DefaultHomeServiceImpl.INSTANCE.isDefaultHomeOptionsAvailable() ? makeSureSectionAndModuleAreSetInIntent(intent) : intent);
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        // Here the extras are added whatever the default-home check returns.
        intent = makeSureSectionAndModuleAreSetInIntent(intent);
        return super.startActivityIfNeeded(intent, requestCode);
    }

    /**
     * Fills only missing extras and keeps any the caller set. Example: an intent with SECTION
     * "sports" and no module gets MODULE_NAME from currentModule, which may belong to another
     * section; setSectionAndModule in the target then falls back to the sports section itself.
     */
    private Intent makeSureSectionAndModuleAreSetInIntent(Intent intent) {
        if (intent.getStringExtra(StringTags.SECTION) == null) {
            if (currentSection != null) {
                intent.putExtra(StringTags.SECTION, currentSection.getName());
            }
        }

        if (intent.getStringExtra(StringTags.MODULE_NAME) == null) {
            if (currentModule != null) {
                intent.putExtra(StringTags.MODULE_NAME, currentModule.getName());
            }
        }
        return intent;
    }

    /**
     * Re-resolves the pair from the intent and refreshes the logo, without starting a new
     * activity.
     */
    public void onNavigateWithinActivity(Intent intent, boolean isForward) {
        String section = intent.getStringExtra(StringTags.SECTION);
        String module = intent.getStringExtra(StringTags.MODULE_NAME);

        setSectionAndModule(section, module);
        updateSectionIndicators(currentSection);

    }

    /**
     * The stored theme string must be an exact Themes constant name, because Enum.valueOf throws
     * IllegalArgumentException otherwise. When no value is stored, the default theme is used.
     */
    protected Themes getThemeEnum() {
        return PreferencesManager.getThemeString(getApplicationContext()) != null
                ? Themes.valueOf(PreferencesManager.getThemeString(getApplicationContext()))
                : Themes.getDefaultTheme();
    }

    protected float getArticleTextSize() {
        return getThemeEnum().getArticleTextSize(getApplicationContext());
    }

    /**
     * Callers pass the current section. The parameter shadows the currentModule field. Subclasses
     * can override this to update more indicators.
     */
    protected void updateSectionIndicators(NavModule currentModule) {
        updateActionBarLogo(currentModule);
    }

    protected void updateActionBarLogo(NavModule currentModule) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && currentModule != null) {
            // The logo comes from the SectionEnum entry matched to the module's name.
            actionBar.setLogo(SectionEnum.toUpperCaseValueOf(currentModule.getName(), getApplicationContext()).getAbLogoResourceId());
        }
    }

    /**
     * Looks up the section at the top level, then the module inside it. Example: ("news", "local")
     * gives news as the section and its local child as the module; ("news", "missing") makes news
     * both. When the section lookup returns null, both become null.
     */
    public void setSectionAndModule(String section, String module) {
        currentSection = mainNavStructure.getModuleByName(section);
        if (currentSection == null || currentSection.getModuleByName(module) == null) {
            currentModule = currentSection;
        } else {
            currentModule = currentSection.getModuleByName(module);
        }
    }

    /**
     * A module with no parent is its own section; null stays null.
     */
    public NavModule getSectionFromModule(NavModule module) {
        if (module != null && module.getParent() != null) {
            return module.getParent();
        }
        return module;
    }

    public NavModule getCurrentSection() {
        return currentSection;
    }


    public NavModule getCurrentModule() {
        return currentModule;
    }

    public boolean isFromDeepLink() {
        return fromDeepLink;
    }

    /**
     * By default, back is reported as not handled.
     */
    protected boolean onBackPressedAndHandled() {
        return false;
    }

    /**
     * By default, small and normal screens are locked to portrait in onCreate and after leaving
     * multi-window mode. Subclasses return false to let the sensor decide.
     */
    protected boolean getSmallNormalPortraitOnly() {
        return true;
    }

    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        // INSTALLED removes the listener. DOWNLOADED removes it and asks for a restart only when
        // the version is not expired, so a grace-period update gets the snackbar and an expired
        // one does not. DOWNLOADING shows its toast once per flow.
        if(state.installStatus() == InstallStatus.INSTALLED) {
            appUpdateManager.unregisterListener(this);
        } else if(state.installStatus() == InstallStatus.DOWNLOADED) {
            if(!ForcedUpdateUtility.isVersionExpired(this, ApplicationConfiguration.getAppConfig(getApplicationContext()).getForceUpdateConfig())) {
                appUpdateManager.unregisterListener(this);
                popupSnackbarForCompleteUpdate();
            }
        } else if(state.installStatus() == InstallStatus.DOWNLOADING) {
            if (!updateDownloading) {
                Toast.makeText(getApplicationContext(),"Download in progess", Toast.LENGTH_LONG).show();
                updateDownloading = true;
            }
        }
    }

    /**
     * Does nothing when there is no config. With in-app updates enabled, an expired version starts
     * an IMMEDIATE update, and a grace-period version starts a FLEXIBLE one only on the initial
     * launch. Without in-app updates, expiry opens ActivityForcedUpgrade, and the grace period
     * shows a notice dialog, again only on the initial launch.
     */
    private void checkForcedUpgradeCondition() {
        ForceUpgradeConfig forceUpdateConfig = ApplicationConfiguration.getAppConfig(getApplicationContext()).getForceUpdateConfig();
        if(forceUpdateConfig != null) {
            if(forceUpdateConfig.useGoogleInAppUpdate()) {
                if(ForcedUpdateUtility.isVersionExpired(this, forceUpdateConfig)) {
                    AppUpdateOptions options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build();
                    startUpdate(options);
                } else if(ForcedUpdateUtility.isVersionInGracePeriod(this, forceUpdateConfig)) {
                    if(getIntent().getBooleanExtra(StringTags.FROM_INITIAL_LAUNCH, false)) {
                        AppUpdateOptions options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build();
                        startUpdate(options);
                    }
                }
            } else {
                if (ForcedUpdateUtility.isVersionExpired(this, forceUpdateConfig)) {
                    Intent i = new Intent(this, ActivityForcedUpgrade.class);
                    startActivity(i);
                } else if (ForcedUpdateUtility.isVersionInGracePeriod(this, forceUpdateConfig)) {
                    if(getIntent().getBooleanExtra(StringTags.FROM_INITIAL_LAUNCH, false)) {
                        ForcedUpdateUtility.showNoticeDialog(this, forceUpdateConfig);
                    }
                }
            }
        }
    }

    /**
     * Creates a new manager on each call. The listener is registered only when Play reports an
     * update available or a developer-triggered update already in progress. The flow's result
     * returns through onActivityResult with UPDATE_REQUEST_CODE, and a failed launch is only
     * logged.
     */
    private void startUpdate(AppUpdateOptions options) {
        updateDownloading = false;
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.registerListener(this);
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, this, options,UPDATE_REQUEST_CODE);
                } catch(IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void popupSnackbarForCompleteUpdate() {
        // The snackbar is anchored to the toolbar view and stays until the user acts. RESTART
        // calls completeUpdate to install the downloaded update.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", v -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(ResourcesCompat.getColor(getResources(), R.color.accent_color, getTheme()));
        snackbar.show();
    }

    /**
     * The product id used for tracking is the location's default, not productID; productID is only
     * passed along to the analytics calls. Navbar clicks, paywall-view clicks and other clicks are
     * tracked by different events, and the last kind only when entryPoint and productID are both
     * non-null.
     */
    protected void startPaywallSubscribe(String entryPoint,
                                         boolean alertedSubscriptionFlow,
                                         boolean isFromPaywallView,
                                         String location,
                                         Content content,
                                         String productID) {
        // Nothing is tracked or started if access control is not active.
        if (!SubscriptionManager.isAccessControlActive()) {
            return;
        }

        String productIdFinal = new SubscriptionMessagingHelper(this).getDefaultProductId(location);

        if (location.equals("navbar")) {
            AnalyticsUtility.gaPromotionClick(getApplicationContext(), productIdFinal, "subscribelink", AnalyticsUtility.FROM_TOOLBAR, currentContent.getContentType().toString(), AnalyticsUtility.getGpsSourceFromEntryPoint(getApplicationContext(), "toolbar"));
        } else if (isFromPaywallView) {
            AnalyticsUtility.trackSubscribePremiumClickedEvent(productIdFinal, getApplicationContext(), content, productID, entryPoint);
        } else {
            if (entryPoint != null && productID != null) {
                AnalyticsUtility.trackSubscribeClickedEvent(entryPoint, productIdFinal, getApplicationContext(), content, productID);
            }
        }

        // Alerted flows go through Utils with a fixed dialog tag. Otherwise the subscription
        // preview opens with the entry point from WinbackUtils and the current content type.
        if (alertedSubscriptionFlow) {
            Utils.startAlertedSubscriptionFlow(this, "FragmentAlertDialog.PRIMARY_TAG", entryPoint, location);
        } else {
            String flow = WinbackUtils.winbackAdjustedEntryPoint(this, location);
            ActivitySubscriptionSelection.showPreview(this, null, false, flow, currentContent.getContentType().toString(), AnalyticsUtility.getGpsSourceFromEntryPoint(getApplicationContext(), location));
        }
    }

    /**
     * The status dialog stays up until launchLogin invokes its callback, which dismisses it.
     */
    protected void startPaywallSignIn(String entryPoint) {
        AnalyticsUtility.trackSignInClickedEvent(entryPoint, getApplicationContext());

        AlertDialog dialog = FailOpenAlertDialogs.statusCheck(this);
        dialog.show();
        SubscriptionManager.launchLogin(this, null, null, () -> {
            dialog.dismiss();
            return null;
        });
    }

    /**
     * Starts account creation first, then records the analytics event.
     */
    protected void startPaywallCreateAccount(String entry, String flow) {
        SubscriptionManager.launchCreateAccount(BaseActivity.this, flow);
        AnalyticsUtility.gaRoadblockRegisterCreate(getApplicationContext());
    }

    /**
     * Looks for toolbar_title and toolbar_logo views inside the toolbar. When a title view exists,
     * the action bar's own title is turned off so only the custom view shows text.
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        setToolbarTitleView((TextView) toolbar.findViewById(R.id.toolbar_title));
        setToolbarLogoView((ImageView) toolbar.findViewById(R.id.toolbar_logo));
        if (toolbarTitle != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    protected void setToolbarTitleView(TextView view) {
        toolbarTitle = view;
    }

    protected void setToolbarLogoView(ImageView view) {
        toolbarLogo = view;
    }

    protected void setToolbarTitleDefault() {
        setToolbarTitle(getTitle().toString());
    }

    /**
     * Does nothing when the toolbar has no title view; otherwise the title replaces the logo.
     */
    protected void setToolbarTitle(String title) {
        if (toolbarTitle == null) {
            return;
        }
        toolbarTitle.setText(title);
        showToolbarTitle();
    }

    /**
     * Resource-id variant with the same rules as the string version.
     */
    protected void setToolbarTitle(int resId) {
        if (toolbarTitle == null) {
            return;
        }
        toolbarTitle.setText(resId);
        showToolbarTitle();
    }

    /**
     * Does nothing without a logo view; otherwise the logo replaces the title.
     */
    protected void setToolbarLogo(int resId) {
        if (toolbarLogo == null) {
            return;
        }
        toolbarLogo.setImageResource(resId);
        showToolbarLogo();
    }

    /**
     * Title and logo are kept mutually exclusive: showing one hides the other.
     */
    protected void showToolbarTitle() {
        if (toolbarTitle != null) {
            toolbarTitle.setVisibility(View.VISIBLE);
            if (toolbarLogo != null) {
                toolbarLogo.setVisibility(View.GONE);
            }
        }
    }

    protected void hideToolbartitle() {
        if (toolbarTitle != null) {
            toolbarTitle.setVisibility(View.GONE);
        }
    }

    protected void hideToolbarLogo() {
        if (toolbarLogo != null) {
            toolbarLogo.setVisibility(View.GONE);
        }
    }

    protected void showToolbarLogo() {
        if (toolbarLogo != null) {
            toolbarLogo.setVisibility(View.VISIBLE);
            if (toolbarTitle != null) {
                toolbarTitle.setVisibility(View.GONE);
            }
        }
    }

    protected boolean isEligibleForModalView(boolean checkSeen) {
        // From TIRAMISU on the modal is never eligible. Below that, checkSeen false skips the seen
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return !checkSeen || !PreferencesManager.hasNotificationsModalBeenSeen(this);
        }
        return false;
    }

    /**
     * Marks the modal as seen before showing it, so isEligibleForModalView(true) returns false
     * afterwards. The view is always created but is attached only when snackBarFrame is set.
     */
    protected void showNotificationModalView(boolean isInportrait) {
        if (!PreferencesManager.hasNotificationsModalBeenSeen(this))
            PreferencesManager.setNotificationsModalSeen(this, true);
        notificationsModalView = new NotificationsModalView(this, isInportrait);
        if (snackBarFrame != null) {
            snackBarFrame.addView(notificationsModalView);
        }
    }

    /**
     * Requires showNotificationModalView to have run first, because notificationsModalView is only
     * assigned there.
     */
    protected void setNotificationModalClickListener(NotificationsModalView.ModalClickListener listener) {
        notificationsModalView.setListener(listener);
    }

    protected void showTopicFollowedSnackBar(String topicName, String tickerLabel) {
        // An existing topic snack bar is reused: its pending hide is cancelled and its text is
        // changed. In any other state the current bar is removed and a new one slides in at the
        // bottom of snackBarFrame, which must already be set. Either way the hide is posted again,
        // so repeated follows keep one bar visible until 5000 ms after the last.
        if (snackBar != null && snackBar instanceof TopicNotificationsSnackBar) {
            cancelSnackBarRunnable();
            ((TopicNotificationsSnackBar) snackBar).setTopicInfo(topicName, tickerLabel);
        } else {
            removeSnackBar();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
            TopicNotificationsSnackBar snackBarView = new TopicNotificationsSnackBar(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            snackBarView.setLayoutParams(layoutParams);
            snackBarView.setAnimation(animation);
            snackBarView.setTopicInfo(topicName, tickerLabel);
            snackBar = snackBarView;
            snackBarFrame.addView(snackBarView);
        }
        snackBar.postDelayed(snackBarHideRunnable, 5000);
    }

    protected void navigateToAppNotificationSettings() {
        // Opens the system notification settings page for this package. It goes through the
        // overridden startActivity, so REORDER_TO_FRONT is added, along with section extras when
        // needed.
        Intent myIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        myIntent.putExtra(Settings.EXTRA_APP_PACKAGE, this.getPackageName());
        startActivity(myIntent);
    }

    /**
     * Cancels the pending hide first so an old 5000 ms timer cannot later remove a newer bar. It
     * then removes the view and clears the field, so a second call does nothing.
     */
    protected void removeSnackBar() {
        if (snackBar == null) {
            return;
        }
        cancelSnackBarRunnable();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        snackBar.setAnimation(animation);
        snackBarFrame.removeView(snackBar);

        snackBar = null;
    }

    /**
     * The handler is null while the view is detached, in which case nothing is cancelled.
     */
    private void cancelSnackBarRunnable() {
        Handler handler = snackBar.getHandler();
        if (handler != null) {
            handler.removeCallbacks(snackBarHideRunnable);
        }
    }

    /**
     * API 30 and up hide the keyboard and system bars through the insets controller, and a swipe
     * shows the bars briefly. Older versions use the sticky immersive flags below.
     */
    protected void hideSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.ime());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                controller.hide(WindowInsets.Type.systemBars());
            }
        } else {

            // Set the sticky IMMERSIVE flag.
            // Set the content VIEW to fill the screen behind the navigation and status bars.
            // Hide the navigation and status bars when the user interacts with the screen.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Must be called before the topic snack bar or the follow-topic modal is shown, because both
     * add views to this frame.
     */
    protected void setSnackBarFrame(FrameLayout snackBarFrame) {
        this.snackBarFrame = snackBarFrame;
    }
}
