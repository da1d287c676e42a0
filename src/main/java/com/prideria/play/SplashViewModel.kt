/*
 * Starts the bootstrap use case once, when the view model is created, and then exposes a read-only
 * flag that a splash screen can observe to know setup has finished.
 */
package com.prideria.play

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prideria.play.startup.domain.PlayAppBootstrapUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    private val playAppBootstrapUseCase: PlayAppBootstrapUseCase,
) : ViewModel() {

    private val _isConfigurationLoaded = MutableStateFlow(false)
    val isConfigurationLoaded: StateFlow<Boolean> = _isConfigurationLoaded.asStateFlow()

    init {
        viewModelScope.launch {
            playAppBootstrapUseCase()
            // This runs only after the suspending bootstrap call returns, so observers never see
            // true before it completes.
            _isConfigurationLoaded.value = true
        }
    }
}
