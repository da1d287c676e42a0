/*
 * Holds UI state for the play screen: the last saved web view bundle and whether the puzzles
 * destination was reselected. The bundle is read from a shared fragment-state repository at
 * construction and written back by saveState. The reselected flag follows the screen repository's
 * Puzzles entries through a collector started in init. The UI calls onReselected after handling a
 * reselection, which posts a Puzzles screen with the flag cleared.
 */
package com.alravik.android.news.features.play

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsPlay
import com.alravik.android.content.news.crosswords.entities.PuzzleType
import com.alravik.android.news.features.base.news.FragmentStateRepository
import com.alravik.android.news.features.front.Screen
import com.alravik.android.news.features.front.ScreenRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PlayFragmentViewModel @Inject constructor(
    private val fragmentStateRepository: FragmentStateRepository, private val screenRepository: ScreenRepository
) : ViewModel() {

    private companion object {
        private const val FRAGMENT_LABEL: String = "playFragment"
    }

    data class UiState(
        val fragmentSavedState: PlayFragmentSavedState?,
        val reselected: Boolean,
        val onReselected: () -> Unit
    )

    /**
     * The first value reads the saved state and the current screen once, so the UI has data before
     * the collector in init runs.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            fragmentSavedState = getSavedState(),
            reselected = (screenRepository.screen.value as? Screen.Puzzles)?.reselected == true,
            onReselected = ::onReselected
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Screens that are not Puzzles are ignored, so reselected keeps its last Puzzles
            // value.
            screenRepository.screen.collect { dstScreen ->
                if (dstScreen is Screen.Puzzles) {
                    _uiState.update { it.copy(reselected = dstScreen.reselected) }
                }
            }
        }
    }

    fun saveState(webViewState: Bundle) {
        val savedState = PlayFragmentSavedState(webViewState)
        // Stores the bundle under the same label that getSavedState reads, then mirrors it into
        // the UI state.
        fragmentStateRepository.update(id = FRAGMENT_LABEL, savedState = savedState)
        _uiState.update { it.copy(fragmentSavedState = savedState) }
    }

    private fun getSavedState(): PlayFragmentSavedState? {
        return fragmentStateRepository.getState(id = FRAGMENT_LABEL) as? PlayFragmentSavedState
    }

    private fun onReselected() {
        // Posting reselected = false goes back through the collector in init, which clears the
        // flag in uiState.
        screenRepository.updateScreen(
            Screen.Puzzles(
                puzzleType = PuzzleType.Play(PuzzleArgsPlay(false)), reselected = false
            )
        )
    }
}
