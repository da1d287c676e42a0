package com.alravik.android.news.features.play

import android.os.Bundle
import com.alravik.android.news.utils.SavedState

/**
 * Retained state for [PlayFragment]. Carries the WebView's state [Bundle].
 *
 * Stored by [PlayFragmentViewModel] and restored on the next [PlayFragment.onCreateView].
 */
data class PlayFragmentSavedState(
    val webViewState: Bundle,
) : SavedState
