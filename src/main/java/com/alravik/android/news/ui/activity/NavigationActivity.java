/*
 * Wraps each subclass layout in a navigation drawer whose expandable list shows the top-level nav
 * modules as groups and their children as items, and turns taps into activity launches. navigateTo
 * picks a destination from the module's navigation type and stores it in navigationToIntent. It
 * runs that intent at once when the module is free or the user has access; otherwise it opens the
 * access screen, and onActivityResult plus onPostResume run the held intent later. onStart may
 * return to the first headlines section after inactivity, or when the current module needs access
 * the user lacks. A subclass must call setContentView during creation, because that is where the
 * drawer, toggle and adapter are built and later lifecycle methods use them.
 */
package com.alravik.android.news.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.alravik.android.common.ui.view.AnimatedExpandableListView;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.utils.NavigationUtils;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.NavigationExpandableListAdapter;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.staticvalues.ModuleTypeEnum;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.front.ApplicationState;
import com.alravik.android.news.features.configuration.AutoNavUserHomeTracker;
import com.alravik.android.news.utils.ContentAccessUtility;
import com.alravik.android.utils.NavigationTransformer;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.utils.TestingRuntimeVariablesUtility;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.news.local.contentaccess.ContentAccessManager;

import java.lang.ref.WeakReference;
import java.util.Locale;
import com.alravik.android.news.settings.ActivityDownloadAllArticles;
import com.alravik.android.news.features.manage_publications.ActivityPublicationSelection;
import com.alravik.android.news.features.sports_scores.ActivityScores;
import com.alravik.android.weather.ActivityWeather;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;

/**
 * This activity serves as the 'glue' for the navigation drawer piece.  If your activity requires a left navigation, then this activity should be extended.
 * Care should be taken when invoking super() in overridden methods.
 */

public abstract class NavigationActivity extends BaseActivity {

	/**
	 * Request code for the access screen started by navigateTo; onActivityResult matches it to
	 * decide whether the held navigation intent may run.
	 */
	private static final int SAM_ACTIVITY_REQUEST_CODE = 1;
	/**
	 * Extra carrying navigateTo's forceRefresh flag; executeNavigationIntent reads it back and
	 * passes it to onNavigateWithinActivity when the target is this same activity.
	 */
	protected static final String FORCE_REFRESH_DESTINATION_ACTIVITY_TAG = NavigationActivity.class.getSimpleName() + "FORCE_REFRESH_DESTINATION_ACTIVITY_TAG";
	/**
	 * Extra holding the module that was current when the navigation began.
	 */
	protected static final String ORIGINATING_NAV_MODULE_TAG = NavigationActivity.class.getSimpleName() + "ORIGINATING_NAV_MODULE_TAG";
	/**
	 * Bundle key used to keep the pending navigationToIntent across activity recreation, so a
	 * navigation waiting on the access screen is not lost.
	 */
	private static final String STORED_NAVIGATION_INTENT_TAG = NavigationActivity.class.getSimpleName() + "STORED_NAVIGATION_INTENT_TAG";
	private static final String LOG_TAG = NavigationActivity.class.getSimpleName();
	public static final String AUTO_NAV_TO_HOME_INTENT_FLAG = AutoNavUserHomeTracker.class.getName() + "_AUTO_NAV_INTENT_FLAG";

	protected AnimatedExpandableListView navigationListView;
	protected ActionBarDrawerToggle drawerToggle;
	protected DrawerLayout drawerLayout;
	/**
	 * Pending destination built by navigateTo and its helpers; it is cleared after it runs or when
	 * access is refused.
	 */
	protected Intent navigationToIntent;
	private NavigationExpandableListAdapter navListAdapter;
	private ContentAccessManager.CamEventListener camEventListener;
	/**
	 * Makes onDrawerSlide invalidate the options menu once when the drawer first becomes visible,
	 * instead of on every slide event.
	 */
	private boolean drawerStateChanged = false;
	private Intent intent;
	/**
	 * When false, tryReturnToActivityHeadlines never navigates, so the activity opts out of the
	 * inactivity return.
	 */
	protected boolean autoNavToHome = true;
	/**
	 * Set by onActivityResult when access was granted and consumed by onPostResume, which then
	 * runs the held intent.
	 */
	protected boolean isActivityResult = false;
	/**
	 * Previously expanded folder, updated only on the non-animated click path so that folder can
	 * be collapsed by hand.
	 */
	int lastGroupPosition = 0;
    protected View navHeader;

	// Content Access login/subscribe fields
	private ContentAccessManager contentAccessManager;
	/**
	 * Looked up in setupNavigationResources; setupNavHeaderButtonsVisibility shows or hides these
	 * views.
	 */
	private View contentAccessControlsWrapper;
	private View subscribeButton;
	private View loginButton;
	private View logoutButton;

	/**
	 * Callback for passing the selected section and its module together; the adapter is kept in
	 * sync through a method of the same name.
	 */
	public interface CurrentSectionAndModuleListener {
		void updateModuleAndSection(NavModule section, NavModule module);
	}

	/**
	 * Checks the content access level of the current module and returns to the default page if the user does not have
	 * content access.
	 */
	private void checkContentAccessAndReturnHomeIfNecessary() {
		// Free modules never trigger this; otherwise the user is sent to the first headlines
		// section with a forced refresh.
		if (!currentModule.isFree() && !ContentAccessUtility.hasAccess(this)) {
			navigateTo(NavigationUtils.getFirstNavSectionHeadlines(getApplicationContext(), R.raw.nav_config, null), true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring the pending intent lets onPostResume still run it if the activity was
		// recreated while the access screen was open.
		if (savedInstanceState != null) {
			navigationToIntent = savedInstanceState.getParcelable(STORED_NAVIGATION_INTENT_TAG);
		}

		// The manager and listener exist only when content access is enabled; onDestroy,
		// onActivityResult and the button callbacks check the manager for null.
		if (ContentAccessUtility.isEnabled(this)) {
			contentAccessManager = ContentAccessUtility.getInstance(this);
			camEventListener = new CamEventListenerImpl(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-syncs the drawer highlight with the current section and module each time the activity
		// becomes visible.
		navListAdapter.updateModuleAndSection(currentSection, currentModule);
		// The current section's group is expanded only for a module that has a parent, and never
		// on a cold start.
		if (currentModule.getParent() != null && !ApplicationState.getInstance().isColdStart()) {
			navigationListView.expandGroup(mainNavStructure.getAllModules().indexOf(currentSection));
		}
		navigationListView.invalidateViews();
		// The inactivity return comes first; the access check runs only when no navigation
		// happened, so navigateTo is not called twice.
		if (!tryReturnToActivityHeadlines()) {
			checkContentAccessAndReturnHomeIfNecessary();
		}
		// The tracker is updated here and again in onPause, at both ends of the activity's visible
		// period.
		AutoNavUserHomeTracker.update();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setupNavHeaderButtonsVisibility();
	}

	@Override
	protected boolean onBackPressedAndHandled() {
		boolean handled;
		// Back closes an open drawer first; only a closed drawer lets the press reach the base
		// class.
		if (getDrawerLayout().isDrawerOpen(Gravity.LEFT)) {
			getDrawerLayout().closeDrawer(Gravity.LEFT);
			handled = true;
		} else {
			handled = super.onBackPressedAndHandled();
		}
		return handled;
	}

	@Override
	protected void onPause() {
		AutoNavUserHomeTracker.update();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (contentAccessManager != null) {
			contentAccessManager.dispose(getApplicationContext());
		}
	}

	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	public void invalidateNavDrawer() {
		navigationListView.invalidateViews();
	}

	/**
	 * Returns true only when it navigated. If no inactivity period is set yet, it reads one from
	 * the app configuration. When the tracker says to restart, the tracker is updated before the
	 * forced navigation to the first headlines section. If autoNavToHome is false, the method does
	 * nothing and returns false.
	 */
	protected boolean tryReturnToActivityHeadlines() {
		boolean navigationOccured = false;
		if (autoNavToHome) {
			Log.d("returnToActHeadlines", "tryReturnToActivityHeadlines(): this.autoNavToHome == true");
			if (!AutoNavUserHomeTracker.isAutoNavUserHomeConfigurationSet()) {
				Log.d("returnToActHeadlines", "tryReturnToActivityHeadlines(): AutoNavUserHomeTracker.isAutoNavUserHomeConfigurationSet() == false");
				AutoNavUserHomeTracker.setAutoNavUserHomeInactivityPeriod(
					ApplicationConfiguration.getAppConfig(getApplicationContext()).getautoNavUserHomeInactivityPeriodInMillis());
			}
			if (AutoNavUserHomeTracker.shouldRestart()) {
				AutoNavUserHomeTracker.update();

				Log.d("returnToActHeadlines", "tryReturnToActivityHeadlines(): shouldRestartAndUpdate() == true");
				navigateTo(NavigationUtils.getFirstNavSectionHeadlines(getApplicationContext(), R.raw.nav_config, null), true);
				navigationOccured = true;
			}
		}
		return navigationOccured;
	}

	/**
	 * The toggle gets the item first, so a tap on the app icon opens or closes the drawer and does
	 * not reach the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		return drawerToggle.onOptionsItemSelected(item) ? true : super.onOptionsItemSelected(item);
	}

	/**
	 * Inflates the navigation wrapper and inflates the subclass layout into its main_content
	 * container. The wrapper becomes the content view before setupNavigationResources runs,
	 * because that method finds its views through the activity.
	 */
	@Override
	public void setContentView(int layoutResID) {
		View wrapper=LayoutInflater.from(this).inflate(R.layout.navigation,
				null, false);
		LayoutInflater.from(this).inflate(layoutResID, (ViewGroup)wrapper.findViewById(R.id.main_content), true);
		super.setContentView(wrapper);
		setupNavigationResources();
	}

	/**
	 * Same wrapping for a ready-made view, added to main_content with default layout params.
	 */
	@Override
	public void setContentView(View view) {
		View navView=LayoutInflater.from(this).inflate(R.layout.navigation, null, false);
		((ViewGroup)navView.findViewById(R.id.main_content)).addView(view);
		super.setContentView(navView);
		setupNavigationResources();
	}

	/**
	 * Same wrapping, keeping the caller's layout params for the added view.
	 */
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		View navView=LayoutInflater.from(this).inflate(R.layout.navigation, null, false);
		((ViewGroup)navView.findViewById(R.id.main_content)).addView(view, params);
		super.setContentView(navView);
		setupNavigationResources();
	}

	/**
	 * Builds the header, the drawer toggle and the adapter. The inherited nav structure, current
	 * section and current module must already be set when setContentView is called, since the
	 * adapter is filled from them here.
	 */
	private void setupNavigationResources() {
		drawerLayout = (DrawerLayout) findViewById(R.id.nav_drawer);
		navigationListView = (AnimatedExpandableListView) findViewById(R.id.nav_list_view);
        navHeader = LayoutInflater.from(this).inflate(R.layout.navigation_header, navigationListView, false);
        navHeader.findViewById(R.id.settings_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtility.trackGenericEvent("Settings Tap", getApplicationContext());
                startActivity(new Intent(getApplicationContext(), ActivityPreferences.class));
            }
        });
		navHeader.findViewById(R.id.fave_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsUtility.trackGenericEvent("Saved Articles", getApplicationContext());
				startActivity(new Intent(getApplicationContext(), ActivitySavedArticles.class));
			}
		});
		navHeader.findViewById(R.id.offline_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsUtility.trackGenericEvent("Airplane Mode", getApplicationContext());
				startActivity(new Intent(getApplicationContext(), ActivityDownloadAllArticles.class));
			}
		});
		// The header is added before setAdapter is called below, which ListView requires on older
		// Android versions.
		navigationListView.addHeaderView(navHeader);

		// Drawer toggling will be handled
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
			R.string.nav_drawer_open, R.string.nav_drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
				NavigationActivity.this.onDrawerOpened();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
				// Outside a cold start, closing the drawer collapses the first expanded group and
				// re-expands the current section, so the drawer reopens on the current section.
				if (!ApplicationState.getInstance().isColdStart()) {
					navigationListView.collapseGroup(getCurrentExpandedGroupPosition());
					navigationListView.expandGroup(mainNavStructure.getAllModules().indexOf(currentSection));
				}
				// A stored intent is launched only after the drawer has finished closing, then
				// cleared so it runs once.
				if (intent != null) {
					startActivity(intent);
					intent = null;
				}
				NavigationActivity.this.onDrawerClosed();
			}

			/**
			 * Invalidates the options menu when the drawer first becomes visible and again once it is fully closed.
			 */
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// Redraw the menu icons.
				if (!drawerStateChanged && drawerLayout.isDrawerVisible(navigationListView)) {
					// Example: the first slide event with the drawer visible sets the flag and
					// invalidates the menu, later events skip this, and an offset of 0 (fully
					// closed) clears the flag and invalidates the menu again.
					drawerStateChanged = true;
					supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
				}
				if (slideOffset == 0) {
					drawerStateChanged = false;
					supportInvalidateOptionsMenu();
				}
				super.onDrawerSlide(drawerView, slideOffset);
			}
		};

		// Registering the toggle as listener routes open, close and slide events to the overrides
		// above.
		drawerLayout.setDrawerListener(drawerToggle);

		// Groups are all top-level modules; the children come from the nav_config resource, parsed
		// with a NavigationTransformer.
		navListAdapter = new NavigationExpandableListAdapter(this, mainNavStructure.getAllModules(), NavigationUtils.getNavigationChildrenImproved(getApplicationContext(), R.raw.nav_config, new NavigationTransformer()));
		navListAdapter.updateModuleAndSection(currentSection, currentModule);
		navigationListView.setAdapter(navListAdapter);
		// Expand, child-click and group-click listeners together keep at most one folder open and
		// route taps to navigateTo.
		navigationListView.setOnGroupExpandListener(new DrawerMainSectionExpandListener());
		navigationListView.setOnChildClickListener(new DrawerChildSectionClickListener());
		navigationListView.setOnGroupClickListener(new DrawerGroupSectionClickListener());

		contentAccessControlsWrapper = findViewById(R.id.nav_content_access_controls_wrapper);
		subscribeButton = findViewById(R.id.nav_subscribe);
		loginButton = findViewById(R.id.nav_login);
		logoutButton = findViewById(R.id.nav_logout);

		// Without content access the buttons get no callbacks, and setupNavHeaderButtonsVisibility
		// hides their wrapper.
		if (ContentAccessUtility.isEnabled(this)) {
			setupContentAccessControlsCallbacks();
		}
	}

	private void setupContentAccessControlsCallbacks() {
		// Setup login button.
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsUtility.trackGenericEvent("Login", getApplicationContext());
				startActivity(ActivitySam.getLoginIntent(NavigationActivity.this));
			}
		});

		// Setup logout button.
		logoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After logging out, the buttons are refreshed so login shows again and logout is
				// hidden.
				if (contentAccessManager != null) {
					contentAccessManager.logout();
				}
				Toast.makeText(NavigationActivity.this, "Logged Out", Toast.LENGTH_LONG).show();
				setupNavHeaderButtonsVisibility();
			}
		});

		// Setup subscribe button.
		subscribeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (contentAccessManager != null) {
					AnalyticsUtility.trackGenericEvent("Subscribe", getApplicationContext());
					// The subscribe flow reports back through camEventListener, which refreshes
					// the buttons or starts account creation.
					contentAccessManager.startSubscribeFlow(NavigationActivity.this, camEventListener, false);
				}
			}
		});
	}

	/**
	 * Called on every resume and after logout or subscription events. Login and logout are
	 * exclusive: a logged-in user sees only logout, anyone else sees only login. Subscribe is
	 * shown only while a subscription can be purchased, whatever the login state.
	 */
	private void setupNavHeaderButtonsVisibility() {
		if (ContentAccessUtility.isEnabled(this)) {
			contentAccessControlsWrapper.setVisibility(View.VISIBLE);
			boolean isLoggedIn = contentAccessManager.isLoggedIn();
			boolean isSubscribable = contentAccessManager.isSubscriptionPurchasable();
			if (isLoggedIn) {
				loginButton.setVisibility(View.GONE);
				logoutButton.setVisibility(View.VISIBLE);
			} else {
				loginButton.setVisibility(View.VISIBLE);
				logoutButton.setVisibility(View.GONE);
			}
			if (isSubscribable) {
				subscribeButton.setVisibility(View.VISIBLE);
			} else {
				subscribeButton.setVisibility(View.GONE);
			}
		} else {
			contentAccessControlsWrapper.setVisibility(View.GONE);
		}
	}

	/**
	 * Create new account flow.  This is called after a successful subscription, and happens automatically.
	 */
	private void startAccountManagementCreateAccount() {
		// We want to navigate directly to the account creation view.
		startActivity(ActivitySam.getAccountCreationIntent(this));
	}

	/**
	 * Callbacks from the content access manager; those that touch the activity go through a weak
	 * reference and skip the work when it has been cleared.
	 */
	private class CamEventListenerImpl implements ContentAccessManager.CamEventListener {

		private WeakReference<NavigationActivity> activityWeakReference;

		public CamEventListenerImpl(NavigationActivity activity) {
			activityWeakReference = new WeakReference<NavigationActivity>(activity);
		}

		@Override
		public void userLoggedIn(String userId) {
			AnalyticsUtility.trackLogin(userId);
		}

		@Override
		public void accountCreatedAndUserLoggedIn(String userId) {
			AnalyticsUtility.trackAccountCreated(userId);
		}

		@Override
		public void subscriptionPurchasableStateChanged() {
			NavigationActivity navigationActivity = activityWeakReference.get();
			if (navigationActivity != null) {
				navigationActivity.setupNavHeaderButtonsVisibility();
			}
		}

		@Override
		public void subscriptionFlowRequested() {
		}

		/**
		 * A completed subscription opens account creation and refreshes the header buttons.
		 */
		@Override
		public void userSubscribed() {
			AnalyticsUtility.trackSubscribed();
			NavigationActivity navigationActivity = activityWeakReference.get();
			if (navigationActivity != null) {
				navigationActivity.startAccountManagementCreateAccount();
				navigationActivity.setupNavHeaderButtonsVisibility();
			}
		}

		@Override
		public void userSubscriptionFailedSoFailOpen() {
			// A failed subscription only shows the dialog from ContentAccessUtility, and only
			// while the activity is still reachable.
			Activity activity = activityWeakReference.get();
			if (activity != null) {
				AlertDialog alertDialog = ContentAccessUtility.getAlertDialog(activity);
				alertDialog.show();
			}
		}

		@Override
		public void accessStateUpdated(boolean hasAccess) {
		}

		@Override
		public void onError(Exception exception) {
		}
	}

	/**
	 * Hook called after the menu is invalidated on open; overrides should call super to keep the
	 * open tracking.
	 */
	protected void onDrawerOpened() {
		AnalyticsUtility.trackMenuTapOpen(getApplicationContext());
	}

    /**
     * Hook called last in the close callback, after any stored intent has been launched.
     */
    protected void onDrawerClosed() {}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle icon with the restored drawer state; drawerToggle must already exist
		// from setContentView.
		drawerToggle.syncState();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Saves the pending intent so a navigation held back for access survives recreation.
		savedInstanceState.putParcelable(STORED_NAVIGATION_INTENT_TAG, navigationToIntent);
		super.onSaveInstanceState(savedInstanceState);
	}

	 /**
	  * Maps the module's navigation type to an enum by upper-casing its name with Locale.US, so
	  * the result does not depend on the device locale; for example "scores" becomes SCORES. A
	  * name with no matching constant makes valueOf throw. The drawer highlight moves to the
	  * target before any intent is built, and any earlier pending intent is dropped.
	  */
	 public void navigateTo(NavModule navModule, boolean forceRefreshDestinationActivity) {
		 // When a nav item is tapped, this gets called.

		 ModuleTypeEnum subSectionNavItemType = ModuleTypeEnum.valueOf(navModule.getNavigationType().toString().toUpperCase(Locale.US));
		 NavModule targetSection = getSectionFromModule(navModule);
		 navListAdapter.updateModuleAndSection(targetSection, navModule);
		 navigationListView.invalidateViews();

		navigationToIntent = null;

		// For LOCAL, the publication picker opens when no local property is selected yet or when
		// reselecting is flagged; otherwise the front activity opens.
		if (subSectionNavItemType == ModuleTypeEnum.LOCAL) {
			// First-Run Case, where we've not yet selected any Publications
			// Must prompt user to select an initial Publication
			if(Utils.getCurrentlySelectedLocalProperty(getApplicationContext()) == null ||
					(PreferencesManager.getPublicationsReselecting(getApplicationContext()))) {
				buildStandardIntent(targetSection, navModule, ActivityPublicationSelection.class);
			} else {
				prepNavToFrontActivity(targetSection, navModule);
			}
		} else if (subSectionNavItemType == ModuleTypeEnum.HEADLINES ||
					subSectionNavItemType == ModuleTypeEnum.RECOMMENDED ||
					subSectionNavItemType == ModuleTypeEnum.USATFEATURE) {
			prepNavToFrontActivity(targetSection, navModule);
		} else if (subSectionNavItemType == ModuleTypeEnum.PHOTOGALLERY) {
			// The gallery builds its own launch intent, and the section and module names are added
			// to it.
			navigationToIntent = ActivityGallery.getLaunchIntentForNavModuleGallery(getApplicationContext(), navModule);
			addModuleExtras(targetSection, navModule);
		} else if (subSectionNavItemType == ModuleTypeEnum.SCORES) {
			buildStandardIntent(targetSection, navModule, ActivityScores.class);
		} else if (subSectionNavItemType == ModuleTypeEnum.COACHESPOLL) {
			buildStandardIntent(targetSection, navModule, ActivityCoachesPoll.class);
		} else if (subSectionNavItemType == ModuleTypeEnum.WEATHER) {
			buildStandardIntent(targetSection, navModule, ActivityWeather.class);
		} else if (subSectionNavItemType == ModuleTypeEnum.PROMO) {
			// PROMO opens the module URL in another app and returns at once, which skips the
			// cold-start reset, the extras and the access check; if starting it throws, the tap
			// does nothing.
			Intent viewIntent = GeneralUtilities.getActionViewIntent(this, navModule.getUrl());
			if (viewIntent != null) {
				try {
					super.startActivity(viewIntent);
					return;
				} catch (Exception e) {
					return;
				}
			}
			return;
		} else if (subSectionNavItemType == ModuleTypeEnum.PHOTOGALLERYINDEX ||
				subSectionNavItemType == ModuleTypeEnum.VIDEOINDEX ||
				subSectionNavItemType == ModuleTypeEnum.VRVIDEOINDEX) {
			// Media index types clear the task the same way the front activity does.
			buildStandardIntent(targetSection, navModule, ActivityMedia.class);
			navigationToIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}

		// Every type that reaches this point ends the cold start, after which onStart and
		// onDrawerClosed start expanding the current section.
		if (ApplicationState.getInstance().isColdStart()) {
			ApplicationState.getInstance().setColdStart(false);
		}

		// A type that matched no branch leaves the intent null, so no extras are added and
		// executeNavigationIntent does nothing.
		if (navigationToIntent != null) {
			navigationToIntent.putExtra(FORCE_REFRESH_DESTINATION_ACTIVITY_TAG, forceRefreshDestinationActivity);
			navigationToIntent.putExtra(ORIGINATING_NAV_MODULE_TAG, currentModule);
		}

		// Fire off the main intent if the module is free or the user has access.
		if (navModule.isFree() || ContentAccessUtility.hasAccess(this)) {
			executeNavigationIntent(navigationToIntent);
			navigationToIntent = null;
		} else {
			AnalyticsUtility.trackLoginRoadblockScreen();
			// protected modules should navigate to  the login activity.
			AnalyticsUtility.trackProtectedModule(navModule);
			startActivityForResult(ActivitySam.getStandaloneAccessIntent(this), SAM_ACTIVITY_REQUEST_CODE);
		}
	}

	/**
	 * Tracks the front view and builds an intent for FrontActivity. NEW_TASK with CLEAR_TASK
	 * starts it in a fresh task, so the screens behind it are removed.
	 */
	private void prepNavToFrontActivity(NavModule targetSection, NavModule navModule) {
		AnalyticsUtility.trackFront(targetSection.getName(), false, getApplicationContext(), null);
		buildStandardIntent(targetSection, navModule, FrontActivity.class);
		navigationToIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}

	/**
	 * Replaces any pending intent; addModuleExtras must come after, since it writes into
	 * navigationToIntent.
	 */
	private void buildStandardIntent(NavModule targetSection, NavModule navModule, Class targetClass) {
		navigationToIntent = new Intent(getApplicationContext(), targetClass);
		addModuleExtras(targetSection, navModule);
	}

	/**
	 * Only the section and module names are passed, so the destination looks the modules up by
	 * name.
	 */
	private void addModuleExtras(NavModule targetSection, NavModule navModule) {
		navigationToIntent.putExtra(StringTags.SECTION, targetSection.getName());
		navigationToIntent.putExtra(StringTags.MODULE, navModule.getName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For the access request, granted access marks the held intent for onPostResume and
		// refused access drops it. Other request codes go first to the manager's subscribe-flow
		// handling and reach super only when there is no manager or it did not handle them.
		if (requestCode == SAM_ACTIVITY_REQUEST_CODE) {
			if (ContentAccessUtility.hasAccess(this)) {
				isActivityResult = true;
			} else {
				navigationToIntent = null;
			}
			// super.onActivityResult is not called for the SAM request.
		} else {
			if (contentAccessManager == null || !contentAccessManager.handleSubscribeFlowComplete(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Runs the navigation held back until access was granted.
		if (isActivityResult) {
			isActivityResult = false;
			executeNavigationIntent(navigationToIntent);
		}
	}

	/**
	 * Resolves the intent's target class through the package manager. When it is this activity's
	 * own class, no new instance starts: SAME_ACTIVITY is set true, the menu is invalidated and
	 * onNavigateWithinActivity gets the intent with its force-refresh flag. For example, a
	 * FrontActivity tapping a headlines section stays in place. Any other target gets
	 * SAME_ACTIVITY false and is started.
	 */
	private void executeNavigationIntent(Intent intent) {
		if (intent != null) {
			String intentClassName = intent.resolveActivity(getPackageManager()).getClassName();
			Log.d(LOG_TAG, "executeNavigationIntent, this class: " + getClass().toString() + ", intent.getClass(): " + intentClassName);
			if (getClass().getName().equals(intentClassName)) {
				intent.putExtra(StringTags.SAME_ACTIVITY, true);
				// invalidate the options menu if we are staying in this same activity
				invalidateOptionsMenu();
				onNavigateWithinActivity(intent, intent.getBooleanExtra(FORCE_REFRESH_DESTINATION_ACTIVITY_TAG, false));
			} else {
				intent.putExtra(StringTags.SAME_ACTIVITY, false);
				startActivity(intent);
			}
		}
	}

	/**
	 * Keeps at most one group open: expanding a different group collapses the previous one; -1
	 * means none has been expanded yet.
	 */
	private class DrawerMainSectionExpandListener implements ExpandableListView.OnGroupExpandListener {

		private int previousGroupPosition = -1;

		@Override
		public void onGroupExpand(int groupPosition) {
			if (groupPosition != previousGroupPosition) {
				// A testing flag selects the non-animated collapse.
				if(TestingRuntimeVariablesUtility.DrawerGroupSectionClickListener.disableAnimation){
					navigationListView.collapseGroup(previousGroupPosition);
				}else{
					navigationListView.collapseGroupWithAnimation(previousGroupPosition);
				}
			}
			previousGroupPosition = groupPosition;
		}

	}

	private class DrawerChildSectionClickListener implements ExpandableListView.OnChildClickListener {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			// Closes the drawer, tracks the tap and navigates without forcing a refresh; returning
			// true consumes the click.
			NavigationActivity.this.drawerLayout.closeDrawer(navigationListView);
			NavModule selectedChildSection = (NavModule) navListAdapter.getChild(groupPosition, childPosition);
			AnalyticsUtility.trackNavSectionTap(selectedChildSection.getName(), null, getApplicationContext());
			navigateTo(selectedChildSection, false);
			return true;
		}

	}

	private class DrawerGroupSectionClickListener implements ExpandableListView.OnGroupClickListener {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// You can return "false" from this method to allow the standard animation to take place
			NavModule groupSection = (NavModule) navListAdapter.getGroup(groupPosition);
			// A group that is not a folder navigates directly, like a child item; a folder only
			// toggles.
			if (groupSection.getNavigationType() != NavModule.NavType.FOLDER) { // Is a top-level section without children; navigate to it directly
				NavigationActivity.this.drawerLayout.closeDrawer(navigationListView);
				AnalyticsUtility.trackNavSectionTap(groupSection.getName(), null, getApplicationContext());
				navigateTo(groupSection, false);
			} else { // Is a Folder, expand or collapse
				// Testing bypass: collapsing first makes the check below see a closed group, so
				// the folder is expanded again; the flag is then reset so this happens once.
				if(TestingRuntimeVariablesUtility.DrawerGroupSectionClickListener.bypassOnGroupClick){
					navigationListView.collapseGroup(groupPosition);

					// Immediately resets back to the desired property state
					TestingRuntimeVariablesUtility.DrawerGroupSectionClickListener.resetBypassOnGroupClick();
				}
				if (!navigationListView.isGroupExpanded(groupPosition)) {
					// The non-animated path collapses the last folder by hand and records the new
					// one; the animated path relies on the expand listener to collapse the
					// previous folder.
					if(TestingRuntimeVariablesUtility.DrawerGroupSectionClickListener.disableAnimation){
						navigationListView.collapseGroup(lastGroupPosition);
						lastGroupPosition = groupPosition;
						navigationListView.expandGroup(groupPosition);
					}else {
						navigationListView.expandGroupWithAnimation(groupPosition);
					}
				} else {
					if(TestingRuntimeVariablesUtility.DrawerGroupSectionClickListener.disableAnimation){
						navigationListView.collapseGroup(groupPosition);
					}else {
						navigationListView.collapseGroupWithAnimation(groupPosition);
					}
				}
			}
			return true; // The click is consumed; expanding and collapsing are handled above
		}

	}

	/**
	 * Collapses every group one by one without animation and leaves the listeners' recorded
	 * positions unchanged.
	 */
	public void collapseAllGroups() {
		for (int i = 0; i < navListAdapter.getGroupCount(); i++) {
			navigationListView.collapseGroup(i);
		}
	}

	/**
	 * Returns the first expanded group, or 0 when none is expanded, so the close callback then
	 * collapses group 0.
	 */
	private int getCurrentExpandedGroupPosition() {
		for (int i = 0; i < navListAdapter.getGroupCount(); i++) {
			if (navigationListView.isGroupExpanded(i)) {
				return i;
			}
		}
		return 0; // 0 is default
	}

}
