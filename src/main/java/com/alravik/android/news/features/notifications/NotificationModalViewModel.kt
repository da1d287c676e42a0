/*
 * Exposes the repository's active alert and followed topic lists, plus a permission status that
 * starts as Request. The screen reports each permission result through updatePermissionStatus.
 * Clearing an alert tag or followed topic runs on the given dispatcher inside viewModelScope, so
 * unfinished work is cancelled when the view model is cleared. provideFactory lets a caller build
 * it with its two dependencies through a ViewModelProvider.
 */
package com.alravik.android.news.features.notifications

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alravik.android.configuration.entities.AlertTag
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.utils.PermissionStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * State of the notification permission modal. A granted permission turns Airship's user
 * notifications on; the alerts and topics that asked for it are cleared when the user declines.
 */
class NotificationModalViewModel(
    private val alertTagsRepository: AlertTagsRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {
    val activeAlerts: LiveData<List<AlertTag>> = alertTagsRepository.activeAlertsLiveData
    val activeFollowedTopics: LiveData<List<FollowedTopic>> = alertTagsRepository.activeFollowedTopicsLiveData
    private val permissionStatus = MutableLiveData<PermissionStatus>(PermissionStatus.Request)
    val notificationPermissionStatus: LiveData<PermissionStatus> = permissionStatus

    fun updatePermissionStatus(status: PermissionStatus) {
        // Uses the LiveData value setter, so this must be called on the main thread.
        permissionStatus.value = status
        // Only Granted writes to the repository. Any other status just updates the LiveData, and
        // reporting Granted twice enables notifications twice.
        if (status == PermissionStatus.Granted) alertTagsRepository.setUserNotificationEnabled(true)
    }

    fun clearAlertTag(tag: AlertTag, context: Context) {
        viewModelScope.launch(defaultDispatcher) { alertTagsRepository.clearAlertTag(tag, context) }
    }

    fun clearFollowedTopic(topic: FollowedTopic, context: Context) {
        viewModelScope.launch(defaultDispatcher) { alertTagsRepository.clearFollowedTopic(topic, context) }
    }

    companion object {
        fun provideFactory(
            alertTagsRepository: AlertTagsRepository,
            defaultDispatcher: CoroutineDispatcher
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast is unchecked: whatever class is requested, this factory returns a
            // NotificationModalViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                NotificationModalViewModel(alertTagsRepository, defaultDispatcher) as T
        }
    }
}
