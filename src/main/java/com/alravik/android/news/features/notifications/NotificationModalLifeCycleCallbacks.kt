/*
 * Adds a Compose notification-permission modal on top of an activity while any alert or followed
 * topic is active, then guides the user through granting the permission. After an activity is
 * created, the callbacks start two coroutines in its lifecycleScope: one calls areAlertsEnabled
 * for each non-null configuration, and the other, while the activity is resumed, watches whether
 * either list is non-empty and then adds the modal on the main dispatcher. The modal composable
 * reads the view model's permission status to pick a bottom sheet or to launch the system request.
 * Both sheets either move the status to Request or clear the tags and reset it to Undecided.
 */
package com.alravik.android.news.features.notifications

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import com.alravik.android.configuration.IConfigurationRepository
import com.alravik.android.core.di.DefaultDispatcher
import com.alravik.android.extensions.findActivity
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.BottomSheetData
import com.alravik.android.news.core.ui.ButtonData
import com.alravik.android.news.core.ui.TwoButtonBottomSheet
import com.alravik.android.utils.BooleanOrLiveData
import com.alravik.android.utils.PermissionStatus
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
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: MainCoroutineDispatcher
) : Application.ActivityLifecycleCallbacks {

    /**
     * Adds the modal at most once per content view: the tag lookup stops duplicates when the flag
     * keeps emitting true or the activity resumes again. Activities with no content view, or that
     * are not a ViewModelStoreOwner, are skipped without notice. This touches views, so callers
     * must be on the main thread.
     */
    fun addModal(activity: Activity) {
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        if (contentView != null &&
            contentView.findViewWithTag<View>("notification_modal") == null &&
            activity is ViewModelStoreOwner
        ) {
            val viewModelFactory = NotificationModalViewModel.provideFactory(
                alertTagsRepository,
                defaultDispatcher
            )
            // The view model is scoped to the activity's ViewModelStore, so every get for the same
            // store returns one shared instance. A recreated activity gets a fresh content view,
            // so the modal is added again and reuses that view model.
            val viewModel = ViewModelProvider(
                activity,
                viewModelFactory
            ).get(NotificationModalViewModel::class.java)

            val modalView = createModalView(activity, viewModel)
            // Must match the tag looked up above, or the duplicate check never finds the modal.
            modalView.tag = "notification_modal"

            // MATCH_PARENT in both directions lets the bottom sheets lay out against the whole
            // content area.
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // addContentView places the view after the existing content, so it draws over the
            // activity's UI.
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
     * Only ComponentActivity has a lifecycleScope, so other activities get no modal. Both
     * coroutines are cancelled when the activity is destroyed.
     */
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? ComponentActivity)?.apply {
            lifecycleScope.launch(defaultDispatcher) {
                // Collects each configuration emission and skips null values, so the alert check
                // runs again whenever the configuration changes.
                appConfigRepository.applicationConfiguration
                    .collect { config ->
                        if (config != null) {
                            alertTagsRepository.areAlertsEnabled(activity)
                        }
                    }
            }

            lifecycleScope.launch(defaultDispatcher) {
                // Collection starts each time the activity reaches RESUMED and is cancelled when
                // it drops below RESUMED, so the flag is observed again after every resume.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // The two lists are reduced to non-empty flags and combined through
                    // BooleanOrLiveData. A false value does nothing, so a modal that is already
                    // added is never removed here.
                    BooleanOrLiveData(
                        alertTagsRepository.activeAlertsLiveData.map { it.isNotEmpty() },
                        alertTagsRepository.activeFollowedTopicsLiveData.map { it.isNotEmpty() }
                    ).asFlow()
                        .collect { hasAlerts ->
                            if (hasAlerts) {
                                // Collection runs on defaultDispatcher, but adding views must
                                // happen on the main thread.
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

/**
 * Maps the status to the UI. ShowRationale shows the rationale sheet, and Denied shows the
 * permission-required sheet. Request hides both sheets and launches the system dialog once. Any
 * other status hides both, including the null status before the LiveData first delivers.
 */
@Composable
fun NotificationModal(viewModel: NotificationModalViewModel) {
    val context = LocalContext.current
    // observeAsState yields null until each LiveData has a value, hence the null-safe uses below.
    val activeAlerts by viewModel.activeAlerts.observeAsState()
    val activeFollowedTopics by viewModel.activeFollowedTopics.observeAsState()
    val permissionStatus by viewModel.notificationPermissionStatus.observeAsState()

    // May be null; then the rationale check is skipped and a refusal maps straight to Denied.
    val activity = context.findActivity()
    // A grant maps to Granted. A refusal after which the system would still show a rationale
    // (typically after a first refusal) maps to ShowRationale. Any other refusal maps to Denied.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            when {
                isGranted -> {
                    viewModel.updatePermissionStatus(PermissionStatus.Granted)
                }
                activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS) -> {
                    viewModel.updatePermissionStatus(PermissionStatus.ShowRationale)
                }
                else -> {
                    viewModel.updatePermissionStatus(PermissionStatus.Denied)
                }
            }
        }

    // Shared by both negative buttons. It clears every active alert tag and followed topic,
    // skipping a null list, and then sets Undecided, which hides both sheets through the else
    // branch.
    val restoreOldPermissionState = {
        activeAlerts?.forEach { viewModel.clearAlertTag(it, context) }
        activeFollowedTopics?.forEach { viewModel.clearFollowedTopic(it, context) }
        viewModel.updatePermissionStatus(PermissionStatus.Undecided)
    }

    // The two visibility flags are recomputed from the status on each composition, so plain
    // remember is enough for them.
    val isShowingRationale = remember { mutableStateOf(false) }
    val isShowingPermissionRequired = remember { mutableStateOf(false) }
    // Saved across recreation, so a Request status that survives a rotation does not launch the
    // dialog a second time.
    val isRequestLaunched = rememberSaveable { mutableStateOf(false) }

    /**
     * Setting it to true disables the back button.
     */
    BackHandler(enabled = isShowingRationale.value || isShowingPermissionRequired.value) {
    }

    // Cleared whenever the status leaves Request, so the next move into Request launches again.
    if (permissionStatus !is PermissionStatus.Request) isRequestLaunched.value = false
    // Every branch sets the two flags so that at most one is true, which keeps both sheets from
    // showing together.
    when (permissionStatus) {
        is PermissionStatus.ShowRationale -> {
            isShowingRationale.value = true
            isShowingPermissionRequired.value = false
        }
        is PermissionStatus.Denied -> {
            isShowingPermissionRequired.value = true
            isShowingRationale.value = false
        }
        is PermissionStatus.Request -> {
            isShowingRationale.value = false
            isShowingPermissionRequired.value = false

            // Launching must happen after the composition is applied, not while composing; this
            // runs once each time the status becomes Request.
            if (!isRequestLaunched.value) {
                SideEffect {
                    // Set before launching so that a recomposition arriving before the result does
                    // not schedule a second launch.
                    isRequestLaunched.value = true
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
        else -> {
            isShowingRationale.value = false
            isShowingPermissionRequired.value = false
        }
    }

    // Both sheets are always composed, and only their visibility flags change.
    NotificationModalRationale(
        isVisible = isShowingRationale.value,
        viewModel,
        restoreOldPermissionState
    )
    NotificationModalPermissionRequired(
        isVisible = isShowingPermissionRequired.value,
        viewModel,
        restoreOldPermissionState
    )
}

/**
 * The positive button sets Request, which makes NotificationModal launch the system dialog again.
 * The negative button gives up and restores the old state. updateVisibility is a no-op, so
 * visibility follows only the status.
 */
@Composable
private fun NotificationModalRationale(
    isVisible: Boolean,
    model: NotificationModalViewModel,
    restoreOldPermissionState: () -> Unit,
) {
    TwoButtonBottomSheet(
        BottomSheetData(
            visible = isVisible,
            updateVisibility = {},
            primaryTextString = stringResource(R.string.want_notifications),
            secondaryText = {
                Text(
                    buildAnnotatedString {
                        // The explanation is followed by a blank line and then the instruction in
                        // bold.
                        append(stringResource(R.string.notifications_rationale))
                        append("\n\n")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.notifications_what_to_do))
                        }
                    },
                    modifier = Modifier.padding(bottom = 25.dp),
                    color = Color.Gray,
                    textAlign = TextAlign.Center
                )
            },
            positiveButtonData = ButtonData(
                text = stringResource(id = R.string.notifications_button_pos),
                onClick = {
                    model.updatePermissionStatus(PermissionStatus.Request)
                },
                backgroundColor = colorResource(id = R.color.primary_button_on_white),
                modifier = Modifier.padding(
                    start = 30.dp, end = 30.dp, bottom = 7.dp
                ).height(40.dp).fillMaxWidth(),
                fontWeight = FontWeight.W400
            ),
            negativeButtonData = ButtonData(
                text = stringResource(id = R.string.notifications_button_neg),
                onClick = { restoreOldPermissionState() },
                border = BorderStroke(1.dp, Color.Gray),
                backgroundColor = Color.White,
                modifier = Modifier.padding(
                    start = 30.dp, end = 30.dp, bottom = 7.dp
                ).height(40.dp).fillMaxWidth(),
                fontWeight = FontWeight.W400
            )
        )
    )
}

/**
 * Lets the user enable notifications in system settings and retry the request when they come back.
 */
@Composable
private fun NotificationModalPermissionRequired(
    isVisible: Boolean,
    model: NotificationModalViewModel,
    restoreOldPermissionState: () -> Unit,
) {
    // The click handler adds the observer while the screen is resumed, and the lifecycle then
    // replays ON_RESUME to it at once. That replay is ignored because this flag is only set to
    // true after startActivity, so only the return from settings triggers a retry.
    // LifecycleRegistry ignores a second add of the same observer, so repeated clicks register it
    // once.
    val openSettings = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the model so the same instance is passed to addObserver and removeObserver.
    val observer = remember(model) {
        LifecycleEventObserver { _, event ->

            if (event == Lifecycle.Event.ON_RESUME && openSettings.value) {
                // Retries the system request; the launcher callback then maps the outcome to
                // Granted, ShowRationale or Denied.
                model.updatePermissionStatus(PermissionStatus.Request)
                // Cleared so that later, unrelated resumes do nothing.
                openSettings.value = false
            }
        }
    }
    // Only removes the observer, when the sheet leaves composition or the owner changes; the
    // observer is added on click instead.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    TwoButtonBottomSheet(
        BottomSheetData(
            visible = isVisible,
            updateVisibility = {},
            primaryTextString = stringResource(R.string.notifications_disabled_header),
            secondaryTextString = stringResource(R.string.notifications_denied),
            positiveButtonData = ButtonData(
                text = stringResource(R.string.notifications_disabled_positive_button),
                onClick = {
                    lifecycleOwner.lifecycle.addObserver(observer)
                    // Opens this app's notification settings
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                    context.startActivity(intent, null)
                    openSettings.value = true
                },
                backgroundColor = colorResource(id = R.color.primary_button_on_white),
                modifier = Modifier.padding(
                    start = 30.dp, end = 30.dp, bottom = 7.dp
                ).height(40.dp).fillMaxWidth(),
                fontWeight = FontWeight.W400
            ),
            negativeButtonData = ButtonData(
                text = stringResource(R.string.notifications_disabled_negative_button),
                onClick = { restoreOldPermissionState() },
                border = BorderStroke(1.dp, Color.Gray),
                backgroundColor = Color.White,
                modifier = Modifier.padding(
                    start = 30.dp, end = 30.dp, bottom = 7.dp
                ).height(40.dp).fillMaxWidth(),
                fontWeight = FontWeight.W400
            )
        )
    )
}
