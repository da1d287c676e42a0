package com.alravik.android.news.features.my_topics

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.core.di.DefaultDispatcher
import com.alravik.android.news.features.configuration.AppConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Assembles the list shown on a My Topics page from the followed topics' content. */
@HiltViewModel
class MyTopicsPagerFragmentViewModel @Inject constructor(
    private val appConfigRepository: AppConfigRepository,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _contentLiveData = MutableLiveData<List<Content>>()
    val contentLiveData: LiveData<List<Content>> = _contentLiveData

    /**
     * Posts the topics content, each story once, worked out off the main thread. The additional
     * topics content the config may turn on has no source in this build, so nothing is added.
     */
    fun loadAdditionalContent(topicsContent: List<Content>, followedTopics: List<FollowedTopic>?, context: Context) {
        viewModelScope.launch {
            val content = withContext(defaultDispatcher) { topicsContent.distinctBy { it.id } }
            _contentLiveData.value = content
        }
    }
}
