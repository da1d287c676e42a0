/*
 * Shows a suggested channel as a bottom bar built from SuggestionSnackbarView. make inflates the
 * layout and constructs the bar, and init fills in the texts and colour from SingleChannelConfig
 * and wires up the close button and the notification switch. Closing the bar and flipping the
 * switch both record config.section as suggested in the reader profile. That is the list
 * showPrompt checks, so the same channel is not offered again.
 */
package com.alravik.android.news.features.front.feature_promotion.channel_suggest.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alravik.android.configuration.entities.SingleChannelConfig
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.AlertTagsManager
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.base.utils.ReaderProfileRepositoryOld
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import kotlin.jvm.JvmStatic

/**
 * SuggestSnackbar is
 * a localized view containing title, body, sign up toggle and
 * close button on bottom container.
 *
 * All styles of which are decided via the configuration in the
 * passed in SingleChannelConfig of which it is intended to push
 * notifications for
 */
class SuggestSnackbar internal constructor(
        parent: ViewGroup,
        content: SuggestionSnackbarView,
        val config: SingleChannelConfig)
    : BaseTransientBottomBar<SuggestSnackbar>(parent, content, content as ContentViewCallback) {

    companion object {
        /**
         * The inflated root of snackbar_suggest is cast to SuggestionSnackbarView, so that
         * layout's root must be that view or the cast throws.
         */
        @JvmStatic
        fun make(parent: ViewGroup, config: SingleChannelConfig): SuggestSnackbar {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val view: SuggestionSnackbarView = inflater.inflate(R.layout.snackbar_suggest, parent, false) as SuggestionSnackbarView
            return SuggestSnackbar(parent, view, config)
        }
    }

    // Marks the section as suggested and dismisses the snackbar.
    fun close() {
        ReaderProfileRepositoryOld.updateSuggestedSections(context, config.section)
        dismiss()
    }

    init {
        // Color.parseColor throws on a colour string it cannot parse, so a bad backgroundColor in
        // the config makes construction fail.
        view.setBackgroundColor(Color.parseColor(config.backgroundColor))
        view.setPadding(0, 0, 0, 0)
        content.title.text = config.title
        content.body.text = config.body
        content.alertLabel.text = config.channelLabel
        content.close.setOnClickListener { close() }
        // The alert subscription and the stored preference change only when a tag is found for
        // prefKey. The switch label changes either way, and only switching on is logged to
        // analytics.
        content.toggle.setOnCheckedChangeListener { _, b ->
            val alertTag = AlertTagsManager.getAlertTagByPrefKey(config.prefKey, view.context)
            alertTag?.let {
                AlertsHelper.toggleTag(alertTag, b, view.context)
                PreferencesSynchKeeper.setBooleanPreference(context, config.prefKey, b)
            }
            if (b) {
                content.toggle.text = view.context.getString(R.string.notifications_channel_on)
                AnalyticsUtility.gaNotificationRecomendationOptIn(view.context, config.channelLabel, config.body)
            } else {
                content.toggle.text = view.context.getString(R.string.notifications_channel_off)
            }
            ReaderProfileRepositoryOld.updateSuggestedSections(context,config.section)
        }
    }


}
