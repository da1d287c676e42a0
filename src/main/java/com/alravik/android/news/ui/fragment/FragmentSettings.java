/*
 * Builds one settings sub-screen, chosen by a header tag in the fragment arguments, and keeps it
 * in step with stored preferences, push settings and account state. onCreate inflates the header's
 * XML and adds dynamic parts such as alert checkboxes and the wear and quiet-time sections. It
 * then fills summaries and attaches a click listener to every PreferencesEnum key found on the
 * screen. Clicks pass through resolvePreferenceClick, which logs analytics and then dispatches by
 * key to a routine that starts an activity or an account action. Stored-value changes reach
 * onSharedPreferenceChanged only between onResume and onPause; account entries depend on a manager
 * supplied through setAccessManager.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;
import com.alravik.android.news.R;
import com.alravik.android.configuration.entities.AlertTag;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.services.TopContentService;
import com.alravik.android.news.features.base.StoreData;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.base.Themes;
import com.alravik.android.news.ui.activity.ActivityAbout;
import com.alravik.android.news.settings.ActivityDownloadAllArticles;
import com.alravik.android.news.settings.ActivityLawyerese;
import com.alravik.android.news.ui.activity.ActivityPreferences;
import com.alravik.android.news.ui.activity.ActivitySam;
import com.alravik.android.news.ui.activity.ActivitySavedArticles;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.utils.AlertTagsManager;
import com.alravik.android.news.features.base.utils.AlertsHelper;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.ContentAccessUtility;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.news.local.contentaccess.ContentAccessManager;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

public class FragmentSettings extends PreferenceFragment
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Argument key under which the caller stores a PrefHeadersEnum tag. The value must equal one
	 * of the tags, because onCreate uses the header it looks up without checking for null.
	 */
	public final static String TARGET_HEADER_TAG = "headerId";

	/**
	 * Receives the key of every changed preference, letting the host refresh the summary shown for
	 * that header.
	 */
	public interface HeaderUpdateListener {
		void updateHeaderSummary(String key);
	}

	/**
	 * Pairs each header tag with the preference XML that onCreate inflates for it. WEAR and
	 * QUIET_TIME are only appended inside the notifications screen rather than opened on their
	 * own.
	 */
	public static enum PrefHeadersEnum {

		ACCOUNT_MANAGEMENT("account_management", R.xml.preferences_account_management),
		NOTIFICATIONS("notifications", R.xml.preferences_notifications),
		GENERAL("general", R.xml.preferences_general),
		HELP("help", R.xml.preferences_help),
		ABOUT("about", R.xml.preferences_about),
		WEAR("wear", R.xml.preferences_wear_notifications),
		TEST_OPTIONS_HEADER("test_options", R.xml.preferences_test_options),
		QUIET_TIME("quiet_time", R.xml.preferences_quiet_time);

		private final String headerTag;
		private final int xmlResId;

		private PrefHeadersEnum(String headerTag, int xmlResId) {
			this.headerTag = headerTag;
			this.xmlResId = xmlResId;
		}

		public String getHeaderTag() {
			return headerTag;
		}

		public int getXmlResId() {
			return xmlResId;
		}

		/**
		 * Linear scan over all constants that returns the first match. An unknown or null tag
		 * matches nothing and yields null.
		 */
		public static PrefHeadersEnum getPreferenceHeaderByTag(String headerTag) {
			for (PrefHeadersEnum phe : values()) {
				if (phe.getHeaderTag().equals(headerTag)) {
					return phe;
				}
			}
			return null;
		}
	}

	/**
	 * Account-management entries created in code rather than XML. Each holds resource ids for its
	 * key, title and display order, plus the PreferencesEnum whose analytics flags apply when it
	 * is clicked.
	 */
	private enum AccountManagementPrefEnum {
		LOGIN(R.string.preference_key_account_management_login,
			R.string.settings_account_management_login,
			R.integer.preference_order_account_management_login,
			PreferencesEnum.ACCOUNT_MANAGEMENT_LOGIN),
		LOGOUT(R.string.preference_key_account_management_logout,
			R.string.settings_account_management_logout,
			R.integer.preference_order_account_management_logout,
			PreferencesEnum.ACCOUNT_MANAGEMENT_LOGOUT),
		SUBSCRIBE(R.string.preference_key_account_management_subscribe,
			R.string.settings_account_management_subscribe,
			R.integer.preference_order_account_management_subscribe,
			PreferencesEnum.ACCOUNT_MANAGEMENT_SUBSCRIBE),
		UNSUBSCRIBE(R.string.preference_key_account_management_unsubscribe,
			R.string.settings_account_management_unsubscribe,
			R.integer.preference_order_account_management_unsubcribe,
			PreferencesEnum.ACCOUNT_MANAGEMENT_UNSUBSCRIBE),
		CREATE_ACCOUNT(R.string.preference_key_account_management_create_account,
			R.string.settings_account_management_create_account,
			R.integer.preference_order_account_management_create_account,
			PreferencesEnum.ACCOUNT_MANAGEMENT_CREATE_ACCOUNT),
		ACTIVATE_ACCOUNT(R.string.preference_key_account_management_activate_account,
			R.string.settings_account_management_activate_account,
			R.integer.preference_order_account_management_activate_account,
			PreferencesEnum.ACCOUNT_MANAGEMENT_ACTIVATE_ACCOUNT);

		private final int prefKeyResId;
		private final int prefTitleResId;
		private final int prefOrderResId;
		private final PreferencesEnum prefEnum;

		private AccountManagementPrefEnum(int prefKeyResId, int prefTitleResId, int prefOrderResId, PreferencesEnum prefEnum) {
			this.prefKeyResId = prefKeyResId;
			this.prefTitleResId = prefTitleResId;
			this.prefOrderResId = prefOrderResId;
			this.prefEnum = prefEnum;
		}

		/**
		 * @return the prefKeyResId
		 */
		public int getPrefKeyResId() {
			return prefKeyResId;
		}

		/**
		 * @return the prefTitleResId
		 */
		public int getPrefTitleResId() {
			return prefTitleResId;
		}

		/**
		 * @return the prefOrderResId
		 */
		public int getPrefOrderResId() {
			return prefOrderResId;
		}

		/**
		 * Resolves the resource on every call. addPreference and removePreference use this key to
		 * find the entry on the screen.
		 */
		public String getPrefKey(Context context) {
			return context.getResources().getString(prefKeyResId);
		}

		public String getPrefTitle(Context context) {
			return context.getResources().getString(prefTitleResId);
		}

		public int getPrefOrder(Context context) {
			return context.getResources().getInteger(prefOrderResId);
		}

		public PreferencesEnum getPrefEnum() {
			return prefEnum;
		}

		/**
		 * Builds a new clickable Preference on each call. The order resource fixes its position,
		 * so entries added or removed in any sequence still appear in the same place.
		 */
		public Preference toPreference(Context context) {
			Preference pref = new Preference(context);
			pref.setKey(getPrefKey(context));
			pref.setTitle(getPrefTitle(context));
			pref.setOrder(getPrefOrder(context));
			pref.setSelectable(true);
			return pref;
		}
	}

	/**
	 * Every preference key the fragment reacts to, with optional analytics data. When
	 * isPageAnalyticsApplied is set, a click sends analyticsKey to AnalyticsUtility.trackSettings;
	 * when isOmnitureApplied is set, a click sends omnitureKey to OmnitureTracker.trackAction. For
	 * example, TEXT_SIZE_PREF_KEY sends page analytics "changetextsize" on click but no click
	 * action; its Omniture key is used instead when the stored value changes.
	 */
	public static enum PreferencesEnum {
		/**
		 * Omniture is off for clicks here, but onSharedPreferenceChanged uses the key "quiettime"
		 * to build "quiettime|on|toggle" or "quiettime|off".
		 */
		QUIET_SET_TIME_PREF_KEY(R.string.preference_key_quiet_set_time,
			"", false, "quiettime", false),
		QUIET_FROM_TIME_PREF_KEY(R.string.preference_key_quiet_from_time),
		QUIET_TO_TIME_PREF_KEY(R.string.preference_key_quiet_to_time),
		OFFLINE_READING_PREF_KEY(R.string.preference_key_offline_reading),
		SAVED_ARTICLES_PREF_KEY(R.string.preference_key_saved_articles),
		TEXT_SIZE_PREF_KEY(R.string.preference_key_text_size, "changetextsize", true, "changetextsize", false),
		TEMPERATURE_UNIT_PREF_KEY(R.string.preference_key_temperature_unit, "changetempunit", true, "changetempunit", false),
		EMAIL_SUPPORT_PREF_KEY(R.string.preference_key_email_support,  "", false, "emailsupport", true),
		TWITTER_SUPPORT_PREF_KEY(R.string.preference_key_twitter_support,  "", false, "twittersupport", true),
		REVIEW_APP_PREF_KEY(R.string.preference_key_review_app),
		ABOUT_PREF_KEY(R.string.preference_key_about, "", true),
		PRIVACY_NOTICE_PREF_KEY(R.string.preference_key_privacy_notice, "", true),
		CALIFORNIA_PRIVACY_NOTICE_PREF_KEY(R.string.preference_key_california_privacy_notice, "", true),
		AD_CHOICES_PREF_KEY(R.string.preference_key_ad_choices, "", true),
		TERMS_OF_SERVICE_PREF_KEY(R.string.preference_key_terms_of_service, "", true),
		API_ENVIRONMENT_PREF_KEY(R.string.preference_key_api_environment),
		WHITE_BOX_FEEDS_PREF_KEY(R.string.preference_key_white_box_feeds),
		ACCOUNT_MANAGEMENT_LOGIN(R.string.preference_key_account_management_login),
		ACCOUNT_MANAGEMENT_LOGOUT(R.string.preference_key_account_management_logout),
		ACCOUNT_MANAGEMENT_SUBSCRIBE(R.string.preference_key_account_management_subscribe),
		ACCOUNT_MANAGEMENT_UNSUBSCRIBE(R.string.preference_key_account_management_unsubscribe),
		ACCOUNT_MANAGEMENT_CREATE_ACCOUNT(R.string.preference_key_account_management_create_account),
		ACCOUNT_MANAGEMENT_ACTIVATE_ACCOUNT(R.string.preference_key_account_management_activate_account),
		WEAR_NOTIFICATION_PREF(R.string.preference_key_trending_stories_notifications),
		WEAR_NOTIFICATION_MORNING_PREF(R.string.preference_key_morning_trending_stories_notifications_time),
		WEAR_NOTIFICATION_EVENING_PREF(R.string.preference_key_afternoon_trending_stories_notifications_time),
		TEMPLATE_VARIATION_PREF_KEY(R.string.preference_key_template_variation);

		private final int prefKeyResId;

		private final String analyticsKey;
		private final boolean isPageAnalyticsApplied;

		private final String omnitureKey;
		private final boolean isOmnitureApplied;

		private PreferencesEnum(int prefKeyResId, String analyticsKey, boolean isPageAnalyticsApplied, String omnitureKey, boolean isOmnitureApplied) {
			this.prefKeyResId = prefKeyResId;
			this.analyticsKey = analyticsKey;
			this.isPageAnalyticsApplied = isPageAnalyticsApplied;
			this.omnitureKey = omnitureKey;
			this.isOmnitureApplied = isOmnitureApplied;
		}

		/**
		 * Leaves Omniture disabled with an empty key; the about and legal entries use this form.
		 */
		private PreferencesEnum(int prefKeyResId, String analyticsKey, boolean isPageAnalyticsApplied) {
			this(prefKeyResId, analyticsKey, isPageAnalyticsApplied, "", false);
		}

		/**
		 * Disables both kinds of analytics; most routing-only and test keys use this form.
		 */
		private PreferencesEnum(int prefKeyResId) {
			this(prefKeyResId, "", false, "", false);
		}

		public int getPrefKeyResId() {
			return prefKeyResId;
		}

		public String getAnalyticsKey() {
			return analyticsKey;
		}

		public boolean isPageAnalyticsApplied() {
			return isPageAnalyticsApplied;
		}

		public String getOmnitureKey() {
			return omnitureKey;
		}

		public boolean isOmnitureApplied() {
			return isOmnitureApplied;
		}

	}

	/**
	 * Page names sent to trackSettings when the general and notifications screens open.
	 */
	private final static String ANALYTICS_USERPREFS = "userprefs";
	private final static String ANALYTICS_NOTIFICATION = "notifications";

	/**
	 * Resource ids of the default quiet-time strings, not time values; nothing in this class reads
	 * them.
	 */
	public static final int QUIET_FROM_TIME_DEFAULT = R.string.settings_quiet_from_default;
	public static final int QUIET_TO_TIME_DEFAULT = R.string.settings_quiet_to_default;
	/**
	 * Set once in onCreate. It decides which onCreate branch runs and whether onStart and
	 * updateContentAccessButtonStates touch the account entries.
	 */
	private PrefHeadersEnum header;
	private ApplicationConfiguration appConfig;
	/**
	 * Synced preference store that the screen widgets also write into, because onCreate points the
	 * PreferenceManager at the same file name.
	 */
	private SharedPreferences sharedPref;
	/**
	 * Set by the host through setListener and cleared in onDetach.
	 */
	private HeaderUpdateListener headerUpdatelistener;
	/**
	 * Stays null until setAccessManager runs; until then updateContentAccessButtonStates does
	 * nothing.
	 */
	private ContentAccessManager contentAccessManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PreferenceManager prefMgr = getPreferenceManager();
		// Must run before any addPreferencesFromResource call, so the inflated widgets read and
		// write PreferencesSynchKeeper.PREF_KEY in private mode rather than the default file.
		prefMgr.setSharedPreferencesName(PreferencesSynchKeeper.PREF_KEY);
		prefMgr.setSharedPreferencesMode(Context.MODE_PRIVATE);

		sharedPref = PreferencesSynchKeeper.getSharedPreferences(getActivity()
			.getApplicationContext());

		appConfig = ApplicationConfiguration.getAppConfig(getActivity().getApplicationContext());
		final Context context = getActivity().getApplicationContext();
		// Picks the screen from the argument tag and inflates its XML first; later additions are
		// appended below it.
		header = PrefHeadersEnum.getPreferenceHeaderByTag(getArguments().getString(TARGET_HEADER_TAG));
		this.addPreferencesFromResource(header.getXmlResId());

		// The screen is assembled in display order: notifications XML, wear XML if acknowledged, a
		// category with one checkbox per alert tag, then the quiet-time XML.
		if (header == PrefHeadersEnum.NOTIFICATIONS) {
			((ActivityPreferences) getActivity()).setToolbarTitle(getResources().getString(R.string.settings_notifications_title).toUpperCase());
			final Map<String, ? extends AlertTag> alerts = AlertTagsManager
					.getAllAlertTags(context);

			// conditional wearable preferences
			boolean wearEdIsAcknowledged = PreferencesManager.getOnBoardingWearAcknowledged(getActivity().getApplicationContext());

			if (wearEdIsAcknowledged) {
				this.addPreferencesFromResource(PrefHeadersEnum.WEAR.getXmlResId());
			}

			PreferenceCategory pc = new PreferenceCategory(getActivity());
			pc.setTitle(R.string.settings_notifications_summary);
			this.getPreferenceScreen().addPreference(pc);

			// Each checkbox is keyed by the tag's pref key, so its checked state is the stored
			// boolean. Toggling it reaches the alert branch of onSharedPreferenceChanged, which
			// toggles the tag.
			for (AlertTag alert : alerts.values()) {
				final CheckBoxPreference checkBoxPreference = new CheckBoxPreference(
					getActivity()
				);
				checkBoxPreference.setKey(alert.getPrefKey());
				checkBoxPreference.setTitle(Utils.capitalizeFirstLetters(alert.getName()));
				pc.addPreference(checkBoxPreference);
			}

			this.addPreferencesFromResource(PrefHeadersEnum.QUIET_TIME.getXmlResId());


			// Must follow the quiet-time XML because it looks up that preference. The switch stays
			// enabled only while some alert tag is checked.
			setQuietTimeSetTime();
			AnalyticsUtility.trackSettings(ANALYTICS_NOTIFICATION, context);
		} else if (header == PrefHeadersEnum.GENERAL) {
			((ActivityPreferences) getActivity()).setToolbarTitle(getResources().getString(R.string.settings_general_title).toUpperCase());
			AnalyticsUtility.trackSettings(ANALYTICS_USERPREFS, context);
			// Aligns the stored text-size value with the theme saved by PreferencesManager. The
			// stored theme string must be a Themes constant name for valueOf.
			String themeString = PreferencesManager.getThemeString(context);
			if (themeString != null) {
				Themes themeEnum = Themes.valueOf(themeString);
				String textSizePref = sharedPref.getString(getResources().getString(PreferencesEnum.TEXT_SIZE_PREF_KEY.getPrefKeyResId()),  "");
				if (!getResources().getString(themeEnum.getStringValueId()).equals(textSizePref)) {
					// Runs before onResume registers the listener, so this write triggers no
					// change callback. commit makes the value readable by the setPreferenceSummary
					// calls just below.
					prefMgr.getSharedPreferences().edit().putString(getResources().getString(PreferencesEnum.TEXT_SIZE_PREF_KEY.getPrefKeyResId()), getResources().getString(themeEnum.getStringValueId())).commit();
				}
			}

			setPreferenceSummary(PreferencesEnum.TEXT_SIZE_PREF_KEY.getPrefKeyResId());
			setPreferenceSummary(PreferencesEnum.TEMPERATURE_UNIT_PREF_KEY.getPrefKeyResId());
		} else if (header == PrefHeadersEnum.HELP) {
			((ActivityPreferences) getActivity()).setToolbarTitle(getResources().getString(R.string.settings_help_title).toUpperCase());
		} else if (header == PrefHeadersEnum.TEST_OPTIONS_HEADER) {
			((ActivityPreferences) getActivity()).setToolbarTitle(getResources().getString(R.string.settings_test_options).toUpperCase());
			setPreferenceSummary(PreferencesEnum.API_ENVIRONMENT_PREF_KEY.getPrefKeyResId());
			setPreferenceSummary(PreferencesEnum.WHITE_BOX_FEEDS_PREF_KEY.getPrefKeyResId());
			setPreferenceSummary(PreferencesEnum.TEMPLATE_VARIATION_PREF_KEY.getPrefKeyResId());
		} else if (header == PrefHeadersEnum.ABOUT) {
			((ActivityPreferences) getActivity()).setToolbarTitle(getResources().getString(R.string.settings_about_title).toUpperCase());
			String version = Utils.getAppVersion(getActivity().getApplicationContext());
			// Shows the app version as the summary of the about entry.
			Preference aboutButton = findPreference(getResources().getString(R.string.preference_key_about));
			aboutButton.setSummary(version);
		} else if (header == PrefHeadersEnum.ACCOUNT_MANAGEMENT) {
			// account management screen is not tracked here
		} else {
			AnalyticsUtility.trackSettings("", context);
		}

		// set preference click listeners dynamically
		for (final PreferencesEnum item : PreferencesEnum.values()) {
			final Preference itemPref = findPreference(getResources().getString(item.getPrefKeyResId()));
			if (itemPref != null) {
				itemPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						return resolvePreferenceClick(preference, item, context);
					}
				});
			}
		}
	}

	/**
	 * Sends each kind of analytics the enum enables, runs the key's routine, and returns true so
	 * the click counts as handled.
	 */
	public boolean resolvePreferenceClick(Preference preference, 
		PreferencesEnum prefEnum, Context context) {
		
		if (prefEnum.isPageAnalyticsApplied()) {
			AnalyticsUtility.trackSettings(prefEnum.getAnalyticsKey(), context);
		}
		
		if (prefEnum.isOmnitureApplied()) {
			OmnitureTracker.trackAction(prefEnum.getOmnitureKey(), null, context);
		}
		
		resolveRoutineForPreference(preference);
		
		return true;
	}
	
	/**
	 * Tests the key against each known key in turn. Unmatched keys such as quiet time, text size
	 * or wear do nothing here; their effects come through onSharedPreferenceChanged.
	 */
	public void resolveRoutineForPreference(Preference preference) {
		final Context context = getActivity().getApplicationContext();
		String preferenceKey = preference.getKey();

		if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.OFFLINE_READING_PREF_KEY.getPrefKeyResId()))) {
			startOfflineReading();			
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.SAVED_ARTICLES_PREF_KEY.getPrefKeyResId()))) {
			startSavedArticles();			
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.EMAIL_SUPPORT_PREF_KEY.getPrefKeyResId()))) {
			startEmailSupport(context);
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.TWITTER_SUPPORT_PREF_KEY.getPrefKeyResId()))) {
			startTwitterSupport(context);
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.REVIEW_APP_PREF_KEY.getPrefKeyResId()))) {
			startReviewApp(context);
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.ABOUT_PREF_KEY.getPrefKeyResId()))) {
			startAbout();
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.PRIVACY_NOTICE_PREF_KEY.getPrefKeyResId()))) {
			startPrivacyNotice();
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.CALIFORNIA_PRIVACY_NOTICE_PREF_KEY.getPrefKeyResId()))) {
			startPrivacyNoticeCalifornia();			
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.AD_CHOICES_PREF_KEY.getPrefKeyResId()))) {
			startAdChoices();			
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.TERMS_OF_SERVICE_PREF_KEY.getPrefKeyResId()))) {
			startTermsOfService();
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.ACCOUNT_MANAGEMENT_LOGIN.getPrefKeyResId()))) {
			startAccountManagementLogin();
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.ACCOUNT_MANAGEMENT_LOGOUT.getPrefKeyResId()))) {
			startAccountManagementLogout();
		} else if (preferenceKey.equals(context.getResources().getString(PreferencesEnum.ACCOUNT_MANAGEMENT_SUBSCRIBE.getPrefKeyResId()))) {
			startAccountManagementSubscribe();
		} else if (preferenceKey.equals(context.getResources().getString(
			PreferencesEnum.ACCOUNT_MANAGEMENT_UNSUBSCRIBE.getPrefKeyResId()))) {
			startAccountManagementUnsubscribe();
		} else if (preferenceKey.equals(context.getResources().getString(
			PreferencesEnum.ACCOUNT_MANAGEMENT_CREATE_ACCOUNT.getPrefKeyResId()))) {
			startAccountManagementCreateAccount();
		} else if (preferenceKey.equals(context.getResources().getString(
			PreferencesEnum.ACCOUNT_MANAGEMENT_ACTIVATE_ACCOUNT.getPrefKeyResId()))) {
			startAccountManagementActivateAccount();
		}
	}
	
	/**
	 * Refreshes account entries each time the screen becomes visible, for example on return from
	 * the login activity. This happens only when content access is enabled.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (ContentAccessUtility.isEnabled(getActivity())) {
			if (header == PrefHeadersEnum.ACCOUNT_MANAGEMENT) {
				updateContentAccessButtonStates();
			}
		}
	}

	@Override
	public void onResume() {
		// The listener is live only while resumed, so changes written while paused produce no
		// callback here.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	public void setListener(HeaderUpdateListener listener) {
		this.headerUpdatelistener = listener;
	}
	
	private void unsetListener() {
		this.headerUpdatelistener = null;
	}
	
	/**
	 * Stores the manager and rebuilds the account entries at once; before this call the account
	 * screen has none of them.
	 */
	public void setAccessManager(ContentAccessManager manager) {
		contentAccessManager = manager;
		updateContentAccessButtonStates();
	}

	@Override
	public void onDetach() {
		unsetListener();
		super.onDetach();		
	}
	
	/**
	 * Forwards every key to the header listener first, so the host must have called setListener,
	 * then branches on the key.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		headerUpdatelistener.updateHeaderSummary(key);

		PushManager pushPrefs = UAirship.shared().getPushManager();
		final Context context = getActivity().getApplicationContext();

		if (key.equals(getResources().getString(PreferencesEnum.QUIET_SET_TIME_PREF_KEY.getPrefKeyResId()))) {
			// Mirrors the switch into the push manager and PreferencesManager. For example,
			// checked true sends the action "quiettime|on|toggle".
			boolean isChecked = sharedPref.getBoolean(key, false);
			pushPrefs.setQuietTimeEnabled(isChecked);
			PreferencesManager.setQuietTimePref(context, isChecked);
			
			OmnitureTracker.trackAction(
				PreferencesEnum.QUIET_SET_TIME_PREF_KEY.getOmnitureKey() + "|" + 
				(isChecked ? "on|toggle" : "off"), null, context);
		} else if (key.equals(getResources().getString(PreferencesEnum.QUIET_FROM_TIME_PREF_KEY.getPrefKeyResId()))) {
			// Replaces only the start of the push manager's current interval and keeps its end.
			// The stored value is in milliseconds; a missing value gives 0, the epoch.
			Date[] quietInterval = pushPrefs.getQuietTimeInterval();
			quietInterval[0] = new Date(sharedPref.getLong(key, 0));
			pushPrefs.setQuietTimeInterval(quietInterval[0], quietInterval[1]);
			PreferencesManager.setQuietTimeFromPref(context, quietInterval[0].getTime());
		} else if (key.equals(getResources().getString(PreferencesEnum.QUIET_TO_TIME_PREF_KEY.getPrefKeyResId()))) {
			// Same as the start time, but replaces only the end of the interval.
			Date[] quietInterval = pushPrefs.getQuietTimeInterval();
			quietInterval[1] = new Date(sharedPref.getLong(key, 0));
			pushPrefs.setQuietTimeInterval(quietInterval[0], quietInterval[1]);
			PreferencesManager.setQuietTimeToPref(context, quietInterval[1].getTime());
			
		} else if (key.equals(getResources().getString(PreferencesEnum.TEXT_SIZE_PREF_KEY.getPrefKeyResId()))) {
			setPreferenceSummary(PreferencesEnum.TEXT_SIZE_PREF_KEY.getPrefKeyResId());
			// Maps the chosen size value to a Themes constant and saves its name, which the
			// general branch of onCreate later reads back with valueOf.
			Themes themeEnum = getSelectedTheme(sharedPreferences.getString(key,  ""));
			PreferencesManager.setThemeString(getActivity().getApplicationContext(), themeEnum.toString());
			
			OmnitureTracker.trackAction(PreferencesEnum.TEXT_SIZE_PREF_KEY.getOmnitureKey(), null, context);
		} else if (key.equals(getResources().getString(PreferencesEnum.TEMPERATURE_UNIT_PREF_KEY.getPrefKeyResId()))) {
		    setPreferenceSummary(PreferencesEnum.TEMPERATURE_UNIT_PREF_KEY.getPrefKeyResId());
			
			OmnitureTracker.trackAction(PreferencesEnum.TEMPERATURE_UNIT_PREF_KEY.getOmnitureKey(), null, context);
		} else if (key.equals(getResources().getString(PreferencesEnum.API_ENVIRONMENT_PREF_KEY.getPrefKeyResId()))) {
			setPreferenceSummary(PreferencesEnum.API_ENVIRONMENT_PREF_KEY.getPrefKeyResId());
		} else if (key.equals(getResources().getString(PreferencesEnum.WHITE_BOX_FEEDS_PREF_KEY.getPrefKeyResId()))) {
			setPreferenceSummary(PreferencesEnum.WHITE_BOX_FEEDS_PREF_KEY.getPrefKeyResId());
		} else if (key.equals(getResources().getString(PreferencesEnum.TEMPLATE_VARIATION_PREF_KEY.getPrefKeyResId()))) {
			setPreferenceSummary(PreferencesEnum.TEMPLATE_VARIATION_PREF_KEY.getPrefKeyResId());
		} else if (AlertTagsManager.isAlertPrefKey(key, context)) {
			boolean isAtLeastOneNotificationOn = isAtLeastOneNotificationOn();
			findPreference(getResources().getString(PreferencesEnum.QUIET_SET_TIME_PREF_KEY.getPrefKeyResId())).setEnabled(isAtLeastOneNotificationOn);
			
			AlertTag notificationCategory = AlertTagsManager.getAlertTagByPrefKey(key, context);
			
			if (notificationCategory != null) {
				boolean isChecked = sharedPref.getBoolean(notificationCategory.getPrefKey(), false);
				AlertsHelper.toggleTag(notificationCategory, isChecked, context);
			}
		} else if (key.equals(getResources().getString(PreferencesEnum.WEAR_NOTIFICATION_PREF.getPrefKeyResId()))
				|| key.equals(getResources().getString(PreferencesEnum.WEAR_NOTIFICATION_MORNING_PREF.getPrefKeyResId()))
				|| key.equals(getResources().getString(PreferencesEnum.WEAR_NOTIFICATION_EVENING_PREF.getPrefKeyResId()))) {
			// Any of the three wear keys reschedules the service alarm using the current
			// wearable-active flag.
			TopContentService.setServiceAlarm(getActivity().getApplicationContext(), PreferencesManager.getWearableNotificationActive(context));
		}
	}

	/**
	 * Returns an empty string when the package lookup fails.
	 */
	private String getApplicationVersionName(Context context) {
		String versionName = "";
		
		try {
			versionName = getActivity().getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionName;
	}
	
	private void startOfflineReading() {
		Intent downloadArticleIntent = new Intent(getActivity(),
			ActivityDownloadAllArticles.class);
		startActivity(downloadArticleIntent);
	}
	
	private void startSavedArticles() {
		Intent savedArticlesIntent = new Intent(getActivity(),
			ActivitySavedArticles.class);
		startActivity(savedArticlesIntent);
	}
	
	/**
	 * The body lists app version, OS release and device make and model. The subject replaces "[APP
	 * NAME]" with the store app name and encodes "&" as "%26", so a name like "A & B" cannot split
	 * the mailto query.
	 */
	private void startEmailSupport(Context context) {
		String versionName = getApplicationVersionName(context);
		
		String message = "App Version: " + versionName + "\nOS Version: "
				+ Build.VERSION.RELEASE + "\nDevice Model: "
				+ Build.MANUFACTURER + " "
				+ Build.MODEL + "\n\nPlease input your feedback here: ";
		
		String feedBackSubject = getActivity().getApplicationContext()
				.getString(R.string.feedback_subject).
				replace("[APP NAME]", StoreData.getStoreData(context).getAppName(context))
				.replaceAll("&", "%26");
		
		String uriText = "mailto:" + 
				getActivity().getApplicationContext().getString(R.string.feedback_email) + 
				"?subject=" + feedBackSubject + 
				"&body=" + message; 
				
		Uri uri = Uri.parse(uriText);
		
		Intent email = new Intent(Intent.ACTION_SENDTO);
		email.setData(uri);
		// ACTION_SENDTO with a mailto URI, shown through a chooser so the user picks the mail app.
		startActivity(Intent.createChooser(email, "Send via..."));	
	}
	
	private void startTwitterSupport(Context context) {
		String versionName = getApplicationVersionName(context);
		
		// Share text resource followed by the version name and a trailing space, passed to
		// ActivityShare together with a boolean extra set to true.
		String message = getActivity().getApplicationContext().
				getString(R.string.twitter_share_text) + versionName + " ";
		
		Intent sharingDialogIntent = new Intent();
		
		sharingDialogIntent.setClass(context, ActivityShare.class);
		sharingDialogIntent.putExtra("android.intent.extra.TEXT_TWITTER",
			message);
		sharingDialogIntent.putExtra(StringTags.GENERIC_BOOLEAN,
			true);
		startActivity(sharingDialogIntent);
	}
	
	private void startReviewApp(Context context) {
		 Intent intent = new Intent(Intent.ACTION_VIEW);
		 // Opens the store URL from StoreData with ACTION_VIEW.
		 intent.setData(Uri.parse(StoreData.getStoreData(context).getAppUrl(context)));
		 getActivity().startActivity(intent);
	}
	
	private void startAbout() {
		Intent aboutActivityIntent = new Intent(getActivity(),
			ActivityAbout.class);
		startActivity(aboutActivityIntent);
	}
	
	/**
	 * Each legal entry opens ActivityLawyerese with a title resource and a document URL looked up
	 * in appConfig by document name.
	 */
	private void startPrivacyNotice() {
		onLawyereseButtonClick(
				getActivity().getApplicationContext().getString(R.string.privacy_title),
				appConfig.getDocumentUrl("privacy"));
	}
	
	private void startPrivacyNoticeCalifornia() {
		onLawyereseButtonClick(
				getActivity().getApplicationContext().getString(R.string.privacy_title_california),
				appConfig.getDocumentUrl("privacy"));
	}
	
	private void startAdChoices() {
		onLawyereseButtonClick(
				getActivity().getApplicationContext().getString(R.string.privacy_title_ad_choices),
				appConfig.getDocumentUrl("ad_choices"));
	}
	
	private void startTermsOfService() {
		onLawyereseButtonClick(
				getActivity().getApplicationContext().getString(R.string.terms_title),
				appConfig.getDocumentUrl("tos"));
	}
	
	private void startAccountManagementLogin() {
		getActivity().startActivity(ActivitySam.getLoginIntent(getActivity()));
	}
	
	/**
	 * Refreshes right after logout so Logout is swapped for Login and Activate before the toast
	 * appears.
	 */
	private void startAccountManagementLogout() {
		contentAccessManager.logout();
		updateContentAccessButtonStates();
		Toast.makeText(getActivity(), "Logged Out", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * The listener keeps only weak references, so a long-running purchase flow does not keep this
	 * fragment or activity alive.
	 */
	private void startAccountManagementSubscribe() {
		contentAccessManager.startSubscribeFlow(getActivity(),
			new CamEventListenerImpl(this, getActivity()), false);
	}
	
	/**
	 * Calls the manager's test consume flow, then refreshes the entries and shows a toast.
	 */
	private void startAccountManagementUnsubscribe() {
		contentAccessManager.startTestConsumeFlow();
		updateContentAccessButtonStates();
		Toast.makeText(getActivity(), "Unsubscribed", Toast.LENGTH_LONG).show();
	}
	
	private void startAccountManagementCreateAccount() {
		getActivity().startActivity(ActivitySam.getAccountCreationIntent(getActivity()));
	}
	
	private void startAccountManagementActivateAccount() {
		getActivity().startActivity(ActivitySam.getAccountActivationIntent(getActivity()));
	}

	/**
	 * Every callback that needs the fragment or activity first checks that its weak reference is
	 * still set. Callbacks with empty bodies ignore the event.
	 */
	static class CamEventListenerImpl implements ContentAccessManager.CamEventListener {
		private WeakReference<FragmentSettings> settingsRef;
		private WeakReference<Activity> activityRef;
		
		public CamEventListenerImpl(FragmentSettings settings, Activity activity) {
			settingsRef = new WeakReference<>(settings);
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void accessStateUpdated(boolean hasAccess) {
		}
		
		@Override
		public void onError(Exception exception) {
		}
		
		@Override
		public void subscriptionFlowRequested() {
		}
		
		/**
		 * After a successful subscription, tracks it and sends the user into account creation if
		 * the fragment still exists.
		 */
		@Override
		public void userSubscribed() {
			AnalyticsUtility.trackSubscribed();
			FragmentSettings settings = settingsRef.get();
			if (settings != null) {
				settings.startAccountManagementCreateAccount();
			}
		}
		
		@Override
		public void userSubscriptionFailedSoFailOpen() {
			Activity activity = activityRef.get();
			if (activity != null) {
				AlertDialog alertDialog = ContentAccessUtility
					.getAlertDialog(activity);
				alertDialog.show();
			}
		}

		@Override
		public void userLoggedIn(String userId) {
			AnalyticsUtility.trackLogin(userId);
		}

		@Override
		public void accountCreatedAndUserLoggedIn(String userId) {
			AnalyticsUtility.trackAccountCreated(userId);
		}

		/**
		 * Purchasability decides whether Subscribe is shown, so the entries are rebuilt.
		 */
		@Override
		public void subscriptionPurchasableStateChanged() {
			FragmentSettings settings = settingsRef.get();
			if (settings != null) {
				settings.updateContentAccessButtonStates();
			}
		}
		
	}

	/**
	 * Rebuilds the account entries from three flags. Add and remove are no-ops when the entry is
	 * already in the wanted state, so repeated calls are harmless. Example: logged in,
	 * purchasable, with IAB access gives Subscribe and Logout. Logged out, not purchasable, with
	 * IAB access gives Login, Activate and Create account. Unsubscribe is removed in both
	 * branches.
	 */
	private void updateContentAccessButtonStates() {
		
		if (isAccountManagementScreen() && contentAccessManager != null) {
			final Context context = getActivity();
			final Context appContext = getActivity().getApplicationContext();
			final boolean isLoggedIn = contentAccessManager.isLoggedIn();
			final boolean hasIabAccess = contentAccessManager.hasIabAccess();
			if (contentAccessManager.isSubscriptionPurchasable()) {
				addAccountManagementPreference(AccountManagementPrefEnum.SUBSCRIBE, context);
				removePreference(AccountManagementPrefEnum.UNSUBSCRIBE.getPrefKey(appContext));
			} else {
				removePreference(AccountManagementPrefEnum.UNSUBSCRIBE.getPrefKey(appContext));
				removePreference(AccountManagementPrefEnum.SUBSCRIBE.getPrefKey(appContext));
			}
			
			if (isLoggedIn) {
				addAccountManagementPreference(AccountManagementPrefEnum.LOGOUT, context);
				removePreference(AccountManagementPrefEnum.LOGIN.getPrefKey(appContext));
				removePreference(AccountManagementPrefEnum.ACTIVATE_ACCOUNT.getPrefKey(appContext));
			} else {
				addAccountManagementPreference(AccountManagementPrefEnum.LOGIN, context);
				removePreference(AccountManagementPrefEnum.LOGOUT.getPrefKey(appContext));
				addAccountManagementPreference(AccountManagementPrefEnum.ACTIVATE_ACCOUNT, context);
			}

			if (isLoggedIn || !hasIabAccess) {
				removePreference(AccountManagementPrefEnum.CREATE_ACCOUNT.getPrefKey(appContext));
			} else {
				addAccountManagementPreference(AccountManagementPrefEnum.CREATE_ACCOUNT, context);
			}
		}
	}

	/**
	 * SINGLE_TOP reuses the legal activity if it is already on top instead of stacking a copy.
	 */
	private void onLawyereseButtonClick(String header, String url) {
		// build intent and start the activity
		Intent intent = new Intent(getActivity().getApplicationContext(),
			ActivityLawyerese.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(StringTags.TITLE, header);
		intent.putExtra(ActivityLawyerese.URL_TAG, url);

		startActivity(intent);
	}

	/**
	 * Stops at the first checked tag and returns false when no tags exist.
	 */
	public boolean isAtLeastOneNotificationOn() {
		boolean result = false;
		
		final Map<String, ? extends AlertTag> alertTags = AlertTagsManager
				.getAllAlertTags(getActivity()
					.getApplicationContext());
		
		for (AlertTag category : alertTags.values()) {
			boolean checked = sharedPref.getBoolean(category.getPrefKey(), false);
			if (checked) {
				result = true;
				break;
			}
		}
		
		return result;
	}

	private void setQuietTimeSetTime() {
		findPreference(getResources().getString(R.string.preference_key_quiet_set_time)).setEnabled(isAtLeastOneNotificationOn());
	}

	/**
	 * Maps a stored size value to a theme. An empty or unknown value falls back to MEDIUM_TEXT, so
	 * "" gives MEDIUM_TEXT.
	 */
	public Themes getSelectedTheme(String key) {
		Themes themeEnum = Themes.MEDIUM_TEXT;

		if (key.equals(getResources().getString(R.string.settings_size_small_value))) {
			themeEnum = Themes.SMALL_TEXT;
		} else if (key.equals(getResources().getString(R.string.settings_size_medium_value))) {
			themeEnum = Themes.MEDIUM_TEXT;
		} else if (key.equals(getResources().getString(R.string.settings_size_large_value))) {
			themeEnum = Themes.LARGE_TEXT;
		} else if (key.equals(getResources().getString(R.string.settings_size_xlarge_value))) {
			themeEnum = Themes.HUGE_TEXT;
		} else if (key.equals(getResources().getString(R.string.settings_size_verylarge_value))) {
			themeEnum = Themes.X_HUGE_TEXT;
		}

		return themeEnum;
	}

	/**
	 * Shows the stored value, falling back to the XML summary when none is stored, after
	 * formatting. Keys absent from this screen are skipped.
	 */
	private void setPreferenceSummary(int keyRes) {
		Preference targetPref = findPreference(getResources().getString(keyRes));

		if (targetPref != null) {
			String defaultSummary = targetPref.getSummary().toString();		
			String summary = sharedPref.getString(getResources().getString(keyRes), defaultSummary);
			targetPref.setSummary(formatSummary(summary));			
		}
	}

	/**
	 * Uppercases the first character and lowercases the rest. For example, "CELSIUS" gives
	 * "Celsius" and "x" gives "X"; null or empty gives "".
	 */
	private String formatSummary(String input) {
		String output = "";
		if (input != null && input.length() > 0) {
			output += input.substring(0, 1).toUpperCase();
			
			if (input.length() > 1) {
				output += input.substring(1, input.length()).toLowerCase();	
			}				
		}

		return output;
	}

	/**
	 * Sets the URL as data on the preference's existing intent; a null URL leaves it unchanged.
	 */
	private void setUrl(String pref, String url) {
		if (url != null) {
			findPreference(pref).getIntent().setData(Uri.parse(url));
		}
	}

	private boolean isAccountManagementScreen() {
		return header != null && header == PrefHeadersEnum.ACCOUNT_MANAGEMENT;
	}

	private void addAccountManagementPreference(AccountManagementPrefEnum accountManagementPrefEnum, Context context) {
		addPreference(accountManagementPrefEnum.toPreference(context), accountManagementPrefEnum.getPrefEnum());
	}

	/**
	 * Adds the entry only when its key is not already on the screen, so repeated refreshes never
	 * duplicate it. The listener routes clicks with the entry's own PreferencesEnum.
	 */
	private void addPreference(Preference pref, final PreferencesEnum prefEnum) {
		if (this.getPreferenceScreen() != null &&
				this.getPreferenceScreen().findPreference(pref.getKey()) == null) {

			pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {
					return resolvePreferenceClick(preference, prefEnum,
						getActivity().getApplicationContext());
				}
			});
			this.getPreferenceScreen().addPreference(pref);
		}
	}

	/**
	 * Clears the click listener, then removes the entry; does nothing when the key is not on the
	 * screen.
	 */
	private void removePreference(String prefKey) {
		if (this.getPreferenceScreen() != null &&
				this.getPreferenceScreen().findPreference(prefKey) != null) {
			Preference pref = this.getPreferenceScreen().findPreference(prefKey);
			pref.setOnPreferenceClickListener(null);
			this.getPreferenceScreen().removePreference(pref);
		}
	}

	/**
	 * Null before onCreate has run.
	 */
	public PrefHeadersEnum getHeader() {
		return header;
	}
}
