/*
 * Holds the list of items shown by a two-up front module and publishes it to observers as UI
 * state. The constructor copies the injected items into a private mutable list, init emits that
 * list once, and each removeModule call drops an item and emits again, so collectors see the
 * latest list after Initialized. Instances are built through the assisted-injection factory, which
 * provideFactory wraps for ViewModelProvider.
 */
package com.alravik.android.news.features.front.modules.twoup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alravik.android.configuration.entities.FrontModuleConfig
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.features.base.news.NewsListViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TwoUpModuleViewModel @AssistedInject constructor(
    @Assisted private val frontModuleConfig: FrontModuleConfig,
    @Assisted private val modules: List<NewsListViewModel.NewsListItem>,
    @Assisted("frontName") private val frontName: String,
    @Assisted private val sizeClass: SizeClass,
    @Assisted("cst") private val cst: String,
) : ViewModel() {

    /**
     * A mutable copy, so removals leave the caller's list untouched; uiState and modulesSize both
     * read from it.
     */
    private var _modules: MutableList<NewsListViewModel.NewsListItem> = modules.toMutableList()

    sealed class UiState {
        data object Initialized : UiState()
        // A plain class rather than a data class, so StateFlow compares instances by identity and
        // emits every new LoadModules, even one wrapping the same list.
        class LoadModules(val modules: List<NewsListViewModel.NewsListItem>) : UiState()
    }

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initialized)
    val uiState: StateFlow<UiState> = _uiState

    init {
        _uiState.value = UiState.LoadModules(_modules)
    }

    fun removeModule(position: Int){
        // Throws IndexOutOfBoundsException when position is outside 0 until modulesSize(), and
        // nothing is emitted in that case.
        _modules.removeAt(position)
        _uiState.value = UiState.LoadModules(_modules)
    }

    // Position of this module in the parent adapter
    var parentPosition:Int = 0
        private set

    fun updateParentPosition(parentPosition: Int) {
        this.parentPosition = parentPosition
    }

    fun modulesSize(): Int {
        return _modules.size
    }

    @AssistedFactory
    interface HiltFactory {
        fun create(
            frontModuleConfig: FrontModuleConfig,
            modules: List<NewsListViewModel.NewsListItem>,
            @Assisted("frontName") frontName: String,
            sizeClass: SizeClass,
            @Assisted("cst") cst: String,
        ): TwoUpModuleViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: HiltFactory,
            frontModuleConfig: FrontModuleConfig,
            modules: List<NewsListViewModel.NewsListItem>,
            frontName: String,
            sizeClass: SizeClass,
            cst: String,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is not consulted; the assisted factory always builds a
                // TwoUpModuleViewModel from the arguments captured by provideFactory.
                return (assistedFactory.create(
                    frontModuleConfig,
                    modules,
                    frontName,
                    sizeClass,
                    cst
                )) as T
            }
        }
    }
}
