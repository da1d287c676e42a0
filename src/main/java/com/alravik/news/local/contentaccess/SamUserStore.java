package com.alravik.news.local.contentaccess;

import android.content.Context;
import android.content.SharedPreferences;

import com.alravik.android.content.news.contentaccess.entities.SamUser;

/**
 * A simple SAMUser data store.
 * Currently the datastore is a shared preferences, used as a key/value.
 * 
 */
class SamUserStore {
	private final static String PREF_TAG_AUTO_LOGIN_KEY = ContentAccessManager.class.getName() + "autoLoginKey";
	private final static String PREF_TAG_SESSION_KEY = ContentAccessManager.class.getName() + "sessionKey";
	private final static String PREF_TAG_HAS_SAM_ACCESS = ContentAccessManager.class.getName() + "getSamAccessState";
	private final static String PREF_TAG_HAS_SAM_ACCESS_EPOCH = ContentAccessManager.class.getName() + "hasSamAccessTimeEpoch";
	private final static String PREF_TAG_HAS_SAM_ACCESS_DUE_TO_FAILURE = ContentAccessManager.class.getName() + "hasSamAccessDueToFailure";
	private final static String PREF_TAG_USER_DATA = ContentAccessManager.class.getName() + "userData";
	
	private Context applicationContext;
	private String prefName;
	private long userHasAccessCacheTime;
	
	/**
	 * Constructor
	 */
	public SamUserStore(final Context context, final String prefName, final long userHasAccessCacheTime) {
		applicationContext = context.getApplicationContext();
		this.prefName = prefName;
		this.userHasAccessCacheTime = userHasAccessCacheTime;
	}
	
	/**
	 * Save user login data
	 */
	public void saveUserLoginData(final String autoLoginKey, final String sessionKey) {
		final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
		mPrefsEditor.putString(PREF_TAG_AUTO_LOGIN_KEY, autoLoginKey);
		mPrefsEditor.putString(PREF_TAG_SESSION_KEY, sessionKey);
		mPrefsEditor.commit();
	}
	
	/**
	 * Delete user login data
	 */
	public void deleteUserLoginData() {
		final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
		mPrefsEditor.remove(PREF_TAG_AUTO_LOGIN_KEY);
		mPrefsEditor.remove(PREF_TAG_SESSION_KEY);
		mPrefsEditor.commit();
	}
	
	/**
	 * Load autoLoginKey
	 * @return The autoLoginKey or null if the key doesn't exist
	 */
	public String loadAutoLoginKey() {
		return loadAutoLoginKey(applicationContext, prefName);
	}
	
	public static String loadAutoLoginKey(final Context context, final String prefName) {
		final SharedPreferences mPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return mPrefs.getString(PREF_TAG_AUTO_LOGIN_KEY, null);
	}
	
	/**
	 * Load sessionKey
	 * @return The sessionKey or null if the key doesn't exist
	 */
	public String loadSessionKey() {
		final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return mPrefs.getString(PREF_TAG_SESSION_KEY, null);
	}
	
	/**
	 * Check if the last login was due to a sam server connection failure (fail open logic kicked in).
	 * 
	 * @return true if last login was due to failopen
	 */
	public boolean loggedInDueToFailOpen() {
		return loggedInDueToFailOpen(applicationContext, prefName, userHasAccessCacheTime);
	}
	
	public static boolean loggedInDueToFailOpen(final Context context, final String prefName, final long userHasAccessCacheTime) {
		if (isUserHasAccessCacheValid(context, prefName, userHasAccessCacheTime)) {
			final SharedPreferences mPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	
			return mPrefs.getBoolean(PREF_TAG_HAS_SAM_ACCESS_DUE_TO_FAILURE, false);
		} else {
			return false;
		}
	}
	
	/**
	 * Save SamUser data.
	 */
	public void saveSamUser(final SamUser samUserImpl) {
		final String samUserInJsonString = SamManager.SamUserImplInternal.serialize(samUserImpl);
		if (samUserInJsonString != null) {
			final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			final SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
			mPrefsEditor.putString(PREF_TAG_USER_DATA, samUserInJsonString);
			mPrefsEditor.commit();
		}
	}
	
	/**
	 * Delete SamUser data.
	 */
	public void deleteSamUser() {
		final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);

		final SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
		mPrefsEditor.remove(PREF_TAG_USER_DATA);
		mPrefsEditor.commit();
	}
	
	/**
	 * Get sam user data
	 * 
	 * @return SAMUser or null if there is no SAMUser available
	 */
	public SamUser getSamUser() {
		SamUser samUserImpl = null;
		final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		
		final String samUserInJsonString = mPrefs.getString(PREF_TAG_USER_DATA, null);
		
		if (samUserInJsonString != null) {
			samUserImpl = SamManager.SamUserImplInternal.deserialize(samUserInJsonString);
			
			if (samUserImpl == null) {
				// delete the invalid json object
				deleteSamUser();
			}
		}
		return samUserImpl;
	}
	
	/**
	 * Persist getSamAccessState
	 * @param userHasAccess
	 */
	public void saveUserHasAccess(final boolean userHasAccess) {
		final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
		mPrefsEditor.putBoolean(PREF_TAG_HAS_SAM_ACCESS, userHasAccess);
		mPrefsEditor.remove(PREF_TAG_HAS_SAM_ACCESS_DUE_TO_FAILURE);
		mPrefsEditor.putLong(PREF_TAG_HAS_SAM_ACCESS_EPOCH, System.currentTimeMillis());
		mPrefsEditor.commit();
	}

	/**
	 * Auxiliary method to persist failopen status in the preferences.
	 * 
	 * Call this method if, during a sessionKey login, the server was unresponsive
	 * and the user was logged in automatically to preserve the user experience.
	 */
	public void saveUserHasAccessDueToFailOpen() {
		final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
		mPrefsEditor.putBoolean(PREF_TAG_HAS_SAM_ACCESS_DUE_TO_FAILURE, true);
		mPrefsEditor.remove(PREF_TAG_HAS_SAM_ACCESS);
		mPrefsEditor.putLong(PREF_TAG_HAS_SAM_ACCESS_EPOCH, System.currentTimeMillis());
		mPrefsEditor.commit();
	}
	
	/**
	 * Load a Boolean specifying if the user has a subscription, based on the cached access state.
	 * @return True if the user has access, False if the user does not have access
	 */
	public boolean loadUserHasSubscription() {
		final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return isUserHasAccessCacheValid() && mPrefs.getBoolean(PREF_TAG_HAS_SAM_ACCESS, false);
	}
	
	/**
	 * Load a Boolean telling if the user has subscription; or if the user has accessed the app in fail-open mode (server
	 * has been unavailable). In this case, we assume that he/she has the right to access the app, in order to avoid
	 * always showing an error to the user. The user can use the app until the fail-open cache times out, and the app will
	 * try to reconnect to the server log the user in again.
	 * 
	 * @return false only if the user is not logged in or a valid cached state denies access; true otherwise.
	 */
	public boolean loadUserHasAnyAccess() {
		return loadUserHasAnyAccess(applicationContext, prefName, userHasAccessCacheTime);
	}
	
	public static boolean loadUserHasAnyAccess(Context context, String prefName, long userHasAccessCacheTime) {
		final SharedPreferences mPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

		// first check if user is logged in at all
		if (loadAutoLoginKey(context, prefName) != null || loggedInDueToFailOpen(context, prefName, userHasAccessCacheTime)) {
			
			// access is refused only when a valid cached state explicitly denies it
			if (mPrefs.getBoolean(PREF_TAG_HAS_SAM_ACCESS, false)
					|| mPrefs.getBoolean(PREF_TAG_HAS_SAM_ACCESS_DUE_TO_FAILURE, false)
					|| !mPrefs.contains(PREF_TAG_HAS_SAM_ACCESS)
					|| !isUserHasAccessCacheValid(context, prefName, userHasAccessCacheTime)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Checks if the user can purchase an upgrade to the app, and the app-upgrade button should be shown.
	 * 
	 * For now, the user will only be able to upgrade the version if he was not logged in with the current account. 
	 * 
	 * @return true if the user has the right to purchase the app upgrade. False if he already has access.
	 */
	public boolean isSubscriptionPurchaseable() {
		return loadAutoLoginKey() == null || loggedInDueToFailOpen() || !loadUserHasSubscription();
	}
	
	/**
	 * Load the access value for the user
	 * @return 4 if access is granted, 2 if granted due to a server failure,
	 *         3 if no access state is stored, 1 if access is denied
	 */
	public int loadUserHasAccess() {
		final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		int result;
		if (mPrefs.getBoolean(PREF_TAG_HAS_SAM_ACCESS, false)) {
			result = 4;
		} else if (mPrefs.getBoolean(PREF_TAG_HAS_SAM_ACCESS_DUE_TO_FAILURE, false)) {
			result = 2;
		} else if (mPrefs.contains(PREF_TAG_HAS_SAM_ACCESS)) {
			result = 1;
		} else {
			result = 3;
		}
		return result;
	}
	
	/**
	 * Determine if the value of PREF_TAG_HAS_SAM_ACCESS is cached and valid
	 */
	public boolean isUserHasAccessCacheValid() {
		return isUserHasAccessCacheValid(applicationContext, prefName, userHasAccessCacheTime);
	}
	
	public static boolean isUserHasAccessCacheValid(final Context context, final String prefName, final long userHasAccessCacheTime) {
		final SharedPreferences mPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		
		final long mLastUpdated = mPrefs.getLong(PREF_TAG_HAS_SAM_ACCESS_EPOCH, 0L);
		return (mLastUpdated + userHasAccessCacheTime >= System.currentTimeMillis());
	}
	
	/**
	 * Delete the key that hold the getSamAccessState data.
	 * This does not delete auto login or session key
	 */
	public void deleteUserHasAccess() {
		final SharedPreferences mPrefs = applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		
		final SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
		mPrefsEditor.remove(PREF_TAG_HAS_SAM_ACCESS);
		mPrefsEditor.remove(PREF_TAG_HAS_SAM_ACCESS_DUE_TO_FAILURE);
		mPrefsEditor.remove(PREF_TAG_HAS_SAM_ACCESS_EPOCH);
		mPrefsEditor.commit();
	}
	
}
