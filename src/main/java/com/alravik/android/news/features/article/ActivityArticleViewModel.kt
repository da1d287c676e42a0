/*
 * Asks a SubscriberLoginAlerter to show its alert for a given activity, running the call in a
 * coroutine bound to this view model's lifetime.
 */
package com.alravik.android.news.features.article

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alravik.android.news.features.subscriptions.subscriberLoginAlert.SubscriberLoginAlerter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityArticleViewModel : ViewModel() {
    fun showAlert(
        subscriberLoginAlerter: SubscriberLoginAlerter,
        context: AppCompatActivity,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        // Runs on Dispatchers.IO unless the caller passes another dispatcher, and viewModelScope
        // cancels it when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            subscriberLoginAlerter.showAlert(context)
        }
    }

}
