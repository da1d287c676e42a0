/*
 * Holds everything showPrompt reads: the nullable suggestion config, which turns the prompt off
 * when absent, the reader's consumption profile and the last section read.
 */
package com.alravik.android.news.features.front.feature_promotion.channel_suggest.domain.impl

import com.alravik.android.configuration.entities.ChannelSuggestConfig
import com.alravik.android.euclid_repository.ReaderProfile

data class ShowPromptRequest(val config: ChannelSuggestConfig?,
                             val readerProfile: ReaderProfile,
                             val lastReadSection: String)
