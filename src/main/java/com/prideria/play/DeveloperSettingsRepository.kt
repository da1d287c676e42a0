/*
 * Persists and reads developer settings through PlayPreferencesStore, using plain string keys.
 * Each public getter wraps the stored value in a DeveloperSetting, defaulting to false for
 * booleans and null for strings. saveDeveloperSetting picks the matching private writer from the
 * setting's subtype.
 */
package com.prideria.play

import com.prideria.play.storage.PlayPreferencesStore

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for Storing Developer Settings
 */
@Singleton
class DeveloperSettingsRepository @Inject constructor(
    private val preferenceStore: PlayPreferencesStore
) {
    /**
     * These are the keys callers pass to the public getters and to saveDeveloperSetting; the
     * repository itself accepts any key string.
     */
    companion object {
        const val KEY_TEST_ADS = "test_ads"
        const val KEY_USE_STAGE_ENV = "use_stage_env"
        const val KEY_QA_REMOTE_CONFIG_FILENAME = "qa_remote_config_filename"
        const val KEY_QA_REMOTE_CONFIG_ENABLED = "qa_remote_config_enabled"
    }

    private fun saveBooleanSetting(key: String, value: Boolean) =
        preferenceStore.putBoolean(key, value)

    private fun getBooleanSetting(key: String, default: Boolean):Boolean =
        preferenceStore.getBoolean(key, default)

    /**
     * A missing key reads as false, so an unset flag looks the same as one saved as false.
     */
    fun getBooleanSetting(key: String) = DeveloperSetting.BooleanSetting(
        key = key,
        value = getBooleanSetting(key, false)
    )

    private fun saveStringSetting(key: String, value: String?) =
        preferenceStore.putString(key, value)

    private fun getStringSetting(key: String, default: String?): String? =
        preferenceStore.getString(key, default)

    /**
     * A missing key gives a StringSetting whose value is null.
     */
    fun getStringSetting(key: String) = DeveloperSetting.StringSetting(
        key = key,
        value = getStringSetting(key, null)
    )

    /**
     * The when covers every subtype of the sealed interface, so adding a new subtype requires a
     * branch here.
     */
    fun saveDeveloperSetting(developerSetting: DeveloperSetting) = when (developerSetting) {
        is DeveloperSetting.BooleanSetting -> saveBooleanSetting(
            key = developerSetting.key,
            value = developerSetting.value
        )

        is DeveloperSetting.StringSetting -> saveStringSetting(
            key = developerSetting.key,
            value = developerSetting.value
        )
    }
}
