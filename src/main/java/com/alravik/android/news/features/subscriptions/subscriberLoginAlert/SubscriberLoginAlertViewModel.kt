/*
 * Acts on the login alert's buttons. Positive starts the subscription login flow in a coroutine.
 * Negative records that the alert was cancelled, exposed read-only through cancelledLiveData.
 */
package com.alravik.android.news.features.subscriptions.subscriberLoginAlert

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alravik.android.subscriptions.SubscriptionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriberLoginAlertViewModel : ViewModel() {
    /**
     * It starts as false and is only ever set to true here. postValue allows setting it from any
     * thread.
     */
    private val cancelledMutableLiveData : MutableLiveData<Boolean> = MutableLiveData(false)
    val cancelledLiveData : LiveData<Boolean>
    get() = cancelledMutableLiveData

    fun handleDialogButton(
        button : Int,
        context: Context,
        dispatcher : CoroutineDispatcher = Dispatchers.IO
    ) {
        when (button) {
            // This runs on viewModelScope with IO by default, so closing the dialog doesn't cancel
            // it; only clearing the view model does.
            DialogInterface.BUTTON_POSITIVE -> viewModelScope.launch(dispatcher) {
                SubscriptionManager.launchLogin(context, null, null)
            }
            DialogInterface.BUTTON_NEGATIVE -> cancelledMutableLiveData.postValue(true)
            else -> {}
        }
    }
}
