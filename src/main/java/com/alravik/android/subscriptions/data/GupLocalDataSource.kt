/*
 * Stores GUP session keys, the anonymous id, cached user JSON, sync times and access flags in one
 * private SharedPreferences file, with a single instance per app. Construction first moves a
 * legacy session key out of an older preferences file if neither current key is present. Every
 * write goes through an editor with apply, so later reads see the change at once while the disk
 * write happens in the background. User data and sync time keys get a feature suffix from
 * userDataPrefTag, while feature access flags use the bare feature name as their key. The LiveData
 * members observe this same file.
 */
package com.alravik.android.subscriptions.data

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.utils.booleanLiveData
import com.alravik.android.utils.nonNullStringLiveData
import com.alravik.android.utils.objectLiveData
import com.alravik.android.utils.stringLiveData
import com.alravik.android.utils.stringNullableLiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GupLocalDataSource @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Opened in private mode under GUP_PREF; every key below lives in this one file.
     */
    private val gupSharedPreferences: SharedPreferences =
        context.getSharedPreferences(GUP_PREF, Context.MODE_PRIVATE)

    /**
     * Runs only when both the long-lived and the regular session key are absent. The old key is
     * copied into the regular session key slot, not the long-lived one, and is then removed from
     * the old file, so the migration happens at most once.
     */
    private fun migrateFromSam() {
        val currentSessionKey = gupSharedPreferences.getString(PREF_TAG_LONG_LIVED_SESSION_KEY, null)
        val currentLegacySessionKey = gupSharedPreferences.getString(PREF_TAG_SESSION_KEY, null)
        if (currentSessionKey == null && currentLegacySessionKey == null) {
            // Check old sam location
            val oldSamSharedPreferences = context.getSharedPreferences(ROOT_SAM_PREF, Context.MODE_PRIVATE)
            val oldSessionKey = oldSamSharedPreferences.getString(PREF_SAM_SESSION_KEY, null)
            if (oldSessionKey != null) {
                // migrate key to proper location
                val editor = gupSharedPreferences.edit()
                editor.putString(PREF_TAG_SESSION_KEY, oldSessionKey)
                editor.apply()

                // remove it from sam location
                val samEditor = oldSamSharedPreferences.edit()
                samEditor.remove(PREF_SAM_SESSION_KEY)
                samEditor.apply()
            }
        }
    }

    /**
     * Initializers run in declaration order, so gupSharedPreferences is already set here, and the
     * migration finishes before the LiveData properties below are built.
     */
    init {
        migrateFromSam()
    }

    /**
     * An absent key reads as an empty string here, while loadLongLivedSessionKey returns null for
     * the same case.
     */
    val longLivedSessionKeyLiveData: LiveData<String> =
        stringLiveData(gupSharedPreferences, PREF_TAG_LONG_LIVED_SESSION_KEY, "")

    /**
     * Unlike the anonymousId getter, this exposes the raw stored value without the length check.
     */
    val anonymousIdLiveData = stringNullableLiveData(gupSharedPreferences, PREF_TAG_ANONYMOUS_ID, null)

    val eEditionTokenCombo = stringNullableLiveData(gupSharedPreferences, PREF_TAG_EEDITION_TOKEN, null)

    fun saveAtyponid(value: String) {
        val editor = gupSharedPreferences.edit()
        editor.putString(PREF_ATYPONID, value)
        editor.apply()
    }

    fun saveCamEid(value: String) {
        val editor = gupSharedPreferences.edit()
        editor.putString(PREF_CAM_EID, value)
        editor.apply()
    }

    val camEid: String?
        get() = gupSharedPreferences.getString(PREF_CAM_EID, null)

    /**
     * Returns the stored id only if it is exactly GUID_LENGTH (36) characters long. For example, a
     * stored 35-character value yields null even though it stays in storage.
     */
    val anonymousId: String?
        get() {
            val storedAnonId = gupSharedPreferences.getString(PREF_TAG_ANONYMOUS_ID, null)
            if (storedAnonId != null) {
                return if (storedAnonId.length == GUID_LENGTH) {
                    storedAnonId
                } else null
            }

            return null
        }

    val atyponid: String?
        get() = gupSharedPreferences.getString(PREF_ATYPONID, null)

    /**
     * The JvmName annotations give Java callers getIsKnownUser and setIsKnownUser instead of the
     * default isKnownUser and setKnownUser names.
     */
    var isKnownUser: Boolean
        @JvmName("getIsKnownUser")
        get() = gupSharedPreferences.getBoolean(PREF_TAG_HAS_USER_EVER_LOGGED_IN, false)
        @JvmName("setIsKnownUser")
        set(isKnown) {
            val editor = gupSharedPreferences.edit()
            editor.putBoolean(PREF_TAG_HAS_USER_EVER_LOGGED_IN, isKnown)
            editor.apply()
        }

    fun showStatusChangedSignInPrompt(): Boolean {
        return gupSharedPreferences.getBoolean(PREF_TAG_SHOW_STATUS_CHANGED_SIGN_IN_PROMPT, false)
    }

    /**
     * Has the same effect as setShowStatusChangedSignInPrompt(false).
     */
    fun disableStatusChangedSignInPrompt() {
        val editor = gupSharedPreferences.edit()
        editor.putBoolean(PREF_TAG_SHOW_STATUS_CHANGED_SIGN_IN_PROMPT, false)
        editor.apply()
    }

    fun setShowStatusChangedSignInPrompt(showPrompt: Boolean) {
        val editor = gupSharedPreferences.edit()
        editor.putBoolean(PREF_TAG_SHOW_STATUS_CHANGED_SIGN_IN_PROMPT, showPrompt)
        editor.apply()
    }

    /**
     * Feature flags are keyed by the feature name itself and default to false when never written.
     */
    fun hasFeatureGupAccess(featureName: String): Boolean {
        return gupSharedPreferences.getBoolean(featureName, false)
    }

    fun saveUserHasGupFeatureAccess(featureName: String, hasAccess: Boolean) {
        val editor = gupSharedPreferences.edit()
        editor.putBoolean(featureName, hasAccess)
        editor.apply()
    }

    /**
     * Writes false for each name instead of removing it, so later reads still give false. An empty
     * set applies an empty edit.
     */
    fun clearUserHasFeatureAccess(featureNames: Set<String>) {
        val editor = gupSharedPreferences.edit()
        for (feature in featureNames) {
            editor.putBoolean(feature, false)
        }
        editor.apply()
    }

    /*
     * Returns the stored Long Lived Session Key
     */
    fun loadLongLivedSessionKey(): String? {
        return gupSharedPreferences.getString(PREF_TAG_LONG_LIVED_SESSION_KEY, null)
    }

    fun loadSessionKey(): String? {
        return gupSharedPreferences.getString(PREF_TAG_SESSION_KEY, null)
    }

    /**
     * A null argument leaves the existing value in place rather than clearing it;
     * deleteUserLoginData is the way to clear.
     */
    fun saveUserLoginData(llSessionKey: String?, sessionKey: String?) {
        val editor = gupSharedPreferences.edit()
        if (llSessionKey != null) editor.putString(PREF_TAG_LONG_LIVED_SESSION_KEY, llSessionKey)
        if (sessionKey != null) editor.putString(PREF_TAG_SESSION_KEY, sessionKey)
        editor.apply()
    }

    /**
     * Clears both session keys and the two stored ids. The anonymous id, access flags, known-user
     * flag and cached user data are kept.
     */
    fun deleteUserLoginData() {
        val editor = gupSharedPreferences.edit()
        editor.remove(PREF_TAG_LONG_LIVED_SESSION_KEY)
        editor.remove(PREF_CAM_EID)
        editor.remove(PREF_ATYPONID)
        editor.remove(PREF_TAG_SESSION_KEY)
        editor.apply()
    }

    fun saveUserHasGupAccess(hasGupAccess: Boolean) {
        val editor = gupSharedPreferences.edit()
        editor.putBoolean(PREF_TAG_HAS_GUP_ACCESS, hasGupAccess)
        editor.apply()
    }

    fun hasGupAccess(): Boolean {
        return gupSharedPreferences.getBoolean(PREF_TAG_HAS_GUP_ACCESS, false)
    }

    /*
     * Load the cached user data as a JSON string
     */
    fun loadUserData(featureName: String? = null): String? {
        // A null or empty featureName reads the bare "userData" key, while "news" reads
        // "userData_news".
        val prefTag = userDataPrefTag(PREF_TAG_USER_DATA, featureName)
        return gupSharedPreferences.getString(prefTag, null)
    }

    fun saveUserData(user: GupUser, json: String, featureName: String?) {
        val editor = gupSharedPreferences.edit()
        val userDataPrefTag = userDataPrefTag(PREF_TAG_USER_DATA, featureName)
        val userSyncPrefTag = userDataPrefTag(PREF_TAG_USER_SYNC_TIME, featureName)
        editor.putString(userDataPrefTag, json)
        // The wall-clock time in milliseconds is stored under the same suffix as the JSON, which
        // is what getUserSyncTime reads.
        editor.putLong(userSyncPrefTag, System.currentTimeMillis())

        // A non-empty feature stores its access flag under the feature name; otherwise the general
        // access key is used.
        if (featureName != null && featureName.isNotEmpty()) {
            editor.putBoolean(featureName, user.hasMarketAccess())
        } else {
            editor.putBoolean(PREF_TAG_HAS_GUP_ACCESS, user.hasMarketAccess())
        }

        val incomingAnonId = user.anonymousId
        if (incomingAnonId != null) {
            // An incoming id is stored only if it is exactly 36 characters long; otherwise the
            // previously stored id stays.
            if (incomingAnonId.length == GUID_LENGTH) {
                editor.putString(PREF_TAG_ANONYMOUS_ID, incomingAnonId)
            }
        }

        editor.apply()
    }

    fun getUserSyncTime(featureName: String): Long {
        val prefTag = userDataPrefTag(PREF_TAG_USER_SYNC_TIME, featureName)
        // Returns 0 when no sync has been saved for this suffix. An empty featureName reads the
        // unsuffixed key.
        return gupSharedPreferences.getLong(prefTag, 0)
    }

    fun saveEEditionTokenCombo(token: String?) {
        val editor = gupSharedPreferences.edit()

        // Passing null to putString removes the key, so a null token clears the stored combo.
        editor.putString(PREF_TAG_EEDITION_TOKEN, token)
        editor.apply()
    }

    fun deleteUserData(featureNames: Set<String>? = null) {
        val editor = gupSharedPreferences.edit()

        // The unsuffixed entries are always removed. Suffixed ones go only for the names passed,
        // and access flags and the anonymous id remain.
        editor.remove(PREF_TAG_USER_DATA)
        editor.remove(PREF_TAG_USER_SYNC_TIME)

        featureNames?.let {
            for (featureName in it) {
                editor.remove(userDataPrefTag(PREF_TAG_USER_DATA, featureName))
                editor.remove(userDataPrefTag(PREF_TAG_USER_SYNC_TIME, featureName))
            }
        }

        editor.apply()
    }

    // The value is null while no user is stored or the stored one does not parse.
    @Suppress("UNCHECKED_CAST")
    fun getGupUserLiveData(featureName: String? = null): LiveData<GupUser?> {
        // The helper's result is cast to a nullable element type so that the null case described
        // above type-checks.
        return objectLiveData(
            gupSharedPreferences,
            userDataPrefTag(PREF_TAG_USER_DATA, featureName),
            GupUser::class.java
        ) as LiveData<GupUser?>
    }

    fun getNonNullStringLiveData(key: String): LiveData<Boolean> {
        return nonNullStringLiveData(gupSharedPreferences, key)
    }

    fun getBooleanLiveData(key: String, defValue: Boolean): LiveData<Boolean> {
        return booleanLiveData(gupSharedPreferences, key, defValue)
    }

    companion object {
        const val GUID_LENGTH: Int = 36
        const val GUP_PREF: String = "gup"
        private const val ROOT_SAM_PREF = "ff"
        private const val PREF_SAM_SESSION_KEY = "com.alravik.news.local.contentaccess.ContentAccessManager" +
            "sessionKey"
        const val PREF_TAG_ANONYMOUS_ID: String = "anonymousId"
        const val PREF_TAG_HAS_GUP_ACCESS: String = "getGupAccessState"
        const val PREF_TAG_LONG_LIVED_SESSION_KEY: String = "lls-key"
        const val PREF_TAG_SESSION_KEY: String = "sessionKey"
        const val PREF_CAM_EID: String = "cam_eid"
        const val PREF_TAG_USER_DATA: String = "userData"
        const val PREF_TAG_USER_SYNC_TIME: String = "userSyncTime"
        const val PREF_TAG_HAS_USER_EVER_LOGGED_IN: String = "hasUserEverLoggedIn"
        const val PREF_TAG_SHOW_STATUS_CHANGED_SIGN_IN_PROMPT: String = "showSignInStatusChangedPrompt"
        const val PREF_TAG_EEDITION_TOKEN: String = "eeditionToken"
        const val PREF_ATYPONID: String = "atyponid"
        /**
         * For example, ("userSyncTime", "sports") gives "userSyncTime_sports", and a null or empty
         * featureName gives "userSyncTime".
         */
        fun userDataPrefTag(tag: String, featureName: String?): String {
            return if (featureName.isNullOrEmpty()) tag else "${tag}_$featureName"
        }
    }
}
