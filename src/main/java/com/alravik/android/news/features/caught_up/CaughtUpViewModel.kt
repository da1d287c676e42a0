package com.alravik.android.news.features.caught_up

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.features.caught_up.domain.FrozenCatchUpIds
import com.alravik.android.news.features.caught_up.domain.GetFrozenCatchUpIdsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The frozen caught-up ids of the caught-up screen. */
@HiltViewModel
class CaughtUpViewModel @Inject constructor(
    private val getFrozenCatchUpIdsUseCase: GetFrozenCatchUpIdsUseCase
) : ViewModel() {

    private val _frozenIdsLiveData = MutableLiveData<FrozenCatchUpIds>()
    val frozenIdsLiveData: LiveData<FrozenCatchUpIds> = _frozenIdsLiveData

    /** Reads the frozen ids (normal or entertainment, as the day says) and posts them. */
    fun fetchFrozenCatchUpIdsByType() {
        viewModelScope.launch {
            _frozenIdsLiveData.value = getFrozenCatchUpIdsUseCase()
        }
    }

    /** Puts the unread stories first, keeping the order within read and unread ones. */
    fun sortContent(data: List<Content>) {
        if (data is MutableList<Content>) {
            data.sortBy { RealmDb.isConsumed(it.id) }
        }
    }
}
