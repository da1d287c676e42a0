/*
 * A singleton that holds a uaid and a crossword view model together in one StateFlow so collectors
 * see both as a single snapshot. Each setter uses update to copy the current snapshot and change
 * only its own field, so the other field survives concurrent updates.
 */
package com.alravik.android.crosswords.utils

import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@Singleton
class CrosswordDataRepository @Inject constructor() {
    data class Data(
        val uaid: String?,
        val viewModel: CrosswordPuzzleViewModel?
    )

    /**
     * Both fields start as null, and collectors get this empty snapshot until a setter runs.
     */
    private val _data = MutableStateFlow(Data(uaid = null, viewModel = null))
    val data: StateFlow<Data> = _data

    fun setUaid(uaid: String) {
        _data.update { current ->
            current.copy(uaid = uaid)
        }
    }

    fun setViewModel(viewModel: CrosswordPuzzleViewModel?) {
        _data.update { current ->
            current.copy(viewModel = viewModel)
        }
    }
}
