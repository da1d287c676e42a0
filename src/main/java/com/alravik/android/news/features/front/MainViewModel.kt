package com.alravik.android.news.features.front

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Tells how the main screen was launched: as the production app or as a lone screen. */
class MainViewModel : ViewModel() {
    sealed interface ActivityLaunchState {
        data object PROD : ActivityLaunchState
        data object SINGLETON : ActivityLaunchState
    }

    val configurationState: StateFlow<ActivityLaunchState> = MutableStateFlow(ActivityLaunchState.PROD)
}
