/*
 * Decides which channel, if any, to suggest to a reader. createRequest gathers the app's
 * suggestion config, the stored reader profile and the last read section into a ShowPromptRequest.
 * showPrompt then checks that request against the enable flag, the total reads, each section's
 * share of reads and the already-suggested list.
 */
package com.alravik.android.news.features.front.feature_promotion.channel_suggest.domain

import android.content.Context
import com.alravik.android.configuration.entities.ChannelSuggestConfig
import com.alravik.android.configuration.entities.SingleChannelConfig
import com.alravik.android.news.features.base.utils.ReaderProfileRepositoryOld
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.feature_promotion.channel_suggest.domain.impl.ShowPromptRequest
import kotlin.jvm.JvmStatic

object ChannelSuggestUtil {

    @JvmStatic
    fun showPrompt(request: ShowPromptRequest): SingleChannelConfig? {
        val config: ChannelSuggestConfig = request.config ?: return null
        if (!config.isEnabled) return null
        val totalRead = request.readerProfile.sectionConsumeCount.values.sum()
        // Ensure that read count reaches the trigger amount across all sections
        if (totalRead < config.consumptionTrigger) return null

        // Each section's share of all reads is a whole-number percentage and is truncated, so 1
        // read of 3 gives 33, not 33.3.
        val percentageMap = request.readerProfile
            .sectionConsumeCount.map {
                it.key to ((it.value.toDouble()/ totalRead) * 100).toInt()
            }.toMap()

        // A channel qualifies only when its share meets its percentThreshold, it is the section
        // read last and it has not been suggested before; a channel with no read count is skipped.
        val channelsToShowPrompt = config.channels.filter {
            percentageMap[it.key]?.let { sectionPercent ->
                sectionPercent >= it.value.percentThreshold &&
                        request.lastReadSection == it.key      &&
                        !request.readerProfile.suggested.contains(it.key)
            } ?: false
        }
        // Channel keys must equal lastReadSection to pass, so at most one entry survives the
        // filter.
        return channelsToShowPrompt.values.firstOrNull()
    }

    @JvmStatic
    fun createRequest(context: Context): ShowPromptRequest {
        val appConfig = ApplicationConfiguration.getAppConfig(context)
        val readerProfile = ReaderProfileRepositoryOld.getReaderProfile(context)
        val lastSection = ReaderProfileRepositoryOld.getLastSectionRead()
        return ShowPromptRequest(appConfig.channelSuggestConfig, readerProfile, lastSection)

    }
}
