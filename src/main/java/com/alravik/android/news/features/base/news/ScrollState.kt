/*
 * The three scroll outcomes for a list: no saved state, a reset, or a saved Parcelable to restore.
 */
package com.alravik.android.news.features.base.news

import android.os.Parcelable

sealed interface ScrollState {
    object NoState : ScrollState

    object ResetState : ScrollState

    /** Saved scroll state to restore. */
    data class RestorableState(
        val parcelableScrollState: Parcelable,
    ) : ScrollState
}
