package com.alravik.android.news.features.notifications

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import com.alravik.android.configuration.IConfigurationRepository
import com.alravik.android.utils.BooleanOrLiveData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lifecycle callbacks for managing notification modal visibility
 * Monitors activity lifecycle to add the modal while alerts or followed topics are active
 */
class NotificationModalLifeCycleCallbacks @Inject constructor(
    private val appConfigRepository: IConfigurationRepository,
    private val alertTagsRepository: AlertTagsRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: MainCoroutineDispatcher
) : Application.ActivityLifecycleCallbacks {

    fun addModal(activity: Activity) {
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        // The tag check keeps repeated true emissions or resumes from stacking a second modal.
        // ViewModelStoreOwner is needed for the ViewModelProvider below.
        if (contentView != null &&
            contentView.findViewWithTag<View>("notification_modal") == null &&
            activity is ViewModelStoreOwner
        ) {
            val viewModelFactory = NotificationModalViewModel.provideFactory(
                alertTagsRepository,
                defaultDispatcher
            )
            // The ViewModel is scoped to this activity's store, so repeat calls get the same
            // instance.
            val viewModel = ViewModelProvider(
                activity,
                viewModelFactory
            ).get(NotificationModalViewModel::class.java)

            val modalView = createModalView(activity, viewModel)
            modalView.tag = "notification_modal"

            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            activity.addContentView(modalView, params)
        }
    }

    private fun createModalView(
        context: Context,
        viewModel: NotificationModalViewModel
    ): ComposeView {
        return ComposeView(context).apply {
            setContent {
                // Only show modal on Android 13+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Below Android 13 the full-screen ComposeView is still added but draws
                    // nothing.
                    NotificationModal(viewModel)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * The platform calls this hook only on API 29 and later, once the activity's onCreate has
     * finished. Non-ComponentActivity activities get no modal.
     */
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? ComponentActivity)?.apply {
            // This runs until the activity's lifecycleScope ends, and null configurations are
            // skipped.
            lifecycleScope.launch(defaultDispatcher) {
                appConfigRepository.applicationConfiguration
                    .collect { config ->
                        if (config != null) {
                            alertTagsRepository.areAlertsEnabled(activity)
                        }
                    }
            }

            lifecycleScope.launch(defaultDispatcher) {
                // Collection is cancelled when the activity pauses and restarts on each resume, so
                // the latest value is delivered again every time.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Each list is reduced to whether it is non-empty, so the modal is triggered
                    // while either alerts or followed topics exist.
                    BooleanOrLiveData(
                        alertTagsRepository.activeAlertsLiveData.map { it.isNotEmpty() },
                        alertTagsRepository.activeFollowedTopicsLiveData.map { it.isNotEmpty() }
                    ).asFlow()
                        .collect { hasAlerts ->
                            if (hasAlerts) {
                                // Collection runs on defaultDispatcher, but views must only be
                                // added on the main thread.
                                withContext(mainDispatcher) {
                                    addModal(activity)
                                }
                            }
                        }
                }
            }
        }
    }
}
