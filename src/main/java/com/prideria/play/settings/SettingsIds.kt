/*
 * Holds the string IDs that identify settings rows. They are grouped into account, informational
 * links, debug and privacy entries, destructive actions, and developer settings.
 */
package com.prideria.play.settings

object SettingsIds {
    const val ACCOUNT = "account"
    const val NOTIFICATIONS = "notifications"

    const val SUBSCRIBER_BENEFITS = "subscriber_benefits"
    const val SEND_FEEDBACK = "send_feedback"
    const val TERMS_OF_SERVICE = "terms_of_service"
    const val PRIVACY_POLICY = "privacy_policy"
    const val SUBSCRIPTION_TERMS = "subscription_terms"
    const val HELP_CENTER = "help_center"
    const val CALIFORNIA_NOTICE = "california_notice"

    const val TEST_ADS = "test_ads"
    const val DO_NOT_SELL = "do_not_sell"
    const val CREATE_ACCOUNT_CARD = "create_account_card"
    const val AGE_SIGNAL_DEBUG = "age_signal_debug"
    const val CHANGE_PROFILE_ICON = "change_profile_icon"
    const val YOUR_PRIVACY_CHOICES = "your_privacy_choices"

    const val DELETE_ACCOUNT = "delete_account"
    const val SIGN_OUT = "sign_out"

    // Developer Settings
    const val STAGE_ENV = "stage_env"
    /**
     * GetTestConfigFilenameUseCase reads this same literal directly rather than through the
     * constant, so renaming one requires changing the other.
     */
    const val QA_REMOTE_CONFIG_FILENAME = "qa_remote_config_filename"
    const val QA_REMOTE_CONFIG_ENABLED = "qa_remote_config_enabled"
}
