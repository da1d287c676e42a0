/*
 * Builds the catch-up header state in two steps. The time of day and the date are computed once,
 * in the constructor. The greeting starts empty and is filled by a coroutine, because its use case
 * suspends. The UI collects uiState and sees one later update that changes only the greeting.
 */
package com.alravik.android.news.feature.foryou.catchup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Header of the catch-up screen: the greeting, the part of the day and today's date. */
@HiltViewModel
class CatchUpViewModel @Inject constructor(
    getTimeOfDayUseCase: GetTimeOfDayUseCase,
    getUserGreetingUseCase: GetUserGreetingUseCase,
    getDateStringUseCase: GetDateStringUseCase
) : ViewModel() {

    data class UiState(
        val greeting: String = "",
        val timeOfDay: GetTimeOfDayUseCase.TimeOfDay,
        val date: String
    )

    /**
     * These two values are read only here and are not recomputed while the view model lives.
     */
    private val _uiState = MutableStateFlow(UiState(timeOfDay = getTimeOfDayUseCase(), date = getDateStringUseCase()))
    val uiState: StateFlow<UiState> = _uiState

    init {
        // Runs on viewModelScope, so it is cancelled when the view model is cleared; update copies
        // the current state, so only greeting changes.
        viewModelScope.launch {
            val greeting = getUserGreetingUseCase()
            _uiState.update { it.copy(greeting = greeting) }
        }
    }
}
