/*
 * Renders the notification settings screen: a route composable connects a settings view model's
 * state flows and callbacks to a stateless screen. The screen lists one switch per alert tag, and
 * for the tag whose internalName is "reminder" it adds an hour picker and an AM/PM toggle. On
 * Android 13 and later, the route handles each emission of the model's requestPermission flow by
 * checking POST_NOTIFICATIONS, then either showing a settings dialog or launching the system
 * request. It checks again on every resume, so returning from system settings with the permission
 * granted closes that dialog. The reminder time is kept as a 24-hour hour and converted to 12-hour
 * form only for display and for the picker.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.prideria.play

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.alravik.android.configuration.entities.AlertTag
import com.alravik.android.utils.PermissionStatus
import com.prideria.play.ui.theme.Dusk
import com.prideria.play.ui.theme.GradientSettingsSwitchEnd
import com.prideria.play.ui.theme.GradientSettingsSwitchStart
import com.prideria.play.ui.theme.PlaySubtitleText
import com.prideria.play.ui.theme.SettingsSwitchTrackUnchecked
import com.prideria.play.ui.theme.TimePickerAMPMSelectedBackground
import com.prideria.play.ui.theme.TimePickerOutline

/**
 * InlinedApi is suppressed because Manifest.permission.POST_NOTIFICATIONS is referenced here, but
 * each use runs only behind the TIRAMISU version checks below.
 */
@SuppressLint("InlinedApi")
@Composable
fun NotificationSettingsRoute(
    navController: NavController,
    model: SettingsViewModel = hiltViewModel()
) {
    // The launcher is registered on every composition, so it exists before any request is made.
    // Its callback receives the result of requests launched from the effect below. On a denial it
    // also calls disableAlertPrefs.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            model.updatePermissionStatus(PermissionStatus.Granted)
        } else {
            model.updatePermissionStatus(PermissionStatus.Denied)
            model.disableAlertPrefs()
        }
    }

    // Both flows are collected only while the lifecycle is at least STARTED. notificationUiState
    // drives the dialog and the list, while uiState decides whether the screen appears at all.
    val notificationUiState by model.notificationSettingsUiState.collectAsStateWithLifecycle()
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // LocalActivity can be null, which is why the rationale branch checks for an activity before
    // calling shouldShowRequestPermissionRationale.
    val activity = LocalActivity.current
    val context = LocalContext.current

    // Keyed on Unit, this effect runs once each time the route enters composition: it tracks the
    // screen view first. Below Android 13 it stops there, because notifications need no runtime
    // permission on those versions. On newer versions collect suspends for the life of the effect,
    // so every emission of requestPermission is handled.
    LaunchedEffect(Unit) {
        model.trackNotificationScreenView()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return@LaunchedEffect
        model.requestPermission.collect {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            // The order of the checks matters. An existing grant is only recorded. A rationale is
            // only due after an earlier denial, so in that case the dialog pointing to settings is
            // shown instead of the prompt. In every other case the system request is launched, and
            // its result returns to the launcher callback above.
            when {
                ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED -> {
                    model.updatePermissionStatus(PermissionStatus.Granted)
                }

                activity != null && activity.shouldShowRequestPermissionRationale(permission) -> {
                    // Show explanation dialog
                    model.updatePermissionStatus(PermissionStatus.Denied)
                    model.showPermissionSettingsDialog()
                }

                else -> {
                    // Launch permission request
                    requestPermissionLauncher.launch(permission)
                }
            }
        }
    }

    // Check permission whenever user returns from Settings
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // repeatOnLifecycle runs the block each time the owner reaches RESUMED, such as after
        // coming back from the settings page, and cancels it on pause. Only a granted result is
        // acted on; a failed check changes nothing.
        LaunchedEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val alreadyGranted = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
                if (alreadyGranted) {
                    model.updatePermissionStatus(PermissionStatus.Granted)
                    model.dismissSettingsDialog()
                }
            }
        }
    }

    // "Go to Settings" only opens the system page and leaves the dialog up. The resume check above
    // dismisses it once the permission is granted. "Cancel" disables the alert preferences and
    // dismisses the dialog straight away.
    if (notificationUiState.showPermissionSettingsDialog) {
        AlertDialog(
            onDismissRequest = { model.dismissSettingsDialog() },
            confirmButton = {
                TextButton(onClick = {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        // EXTRA_APP_PACKAGE tells the system whose notification settings page to
                        // open, here this app's own package.
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    }
                    context.startActivity(intent)
                }) {
                    Text("Go to Settings")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    model.disableAlertPrefs()
                    model.dismissSettingsDialog()
                }) {
                    Text("Cancel")
                }
            },
            text = {
                Text(
                    text = "Notifications are disabled. Please enable them in your device settings to receive daily reminders and account updates."
                )
            }
        )
    }

    // Loading renders nothing, so the screen stays blank until the model emits Content.
    when (val state = uiState) {
        SettingsUiState.Loading -> { /* satisfy sealed branch */
        }

        is SettingsUiState.Content -> {
            // Keying on state.alertTags reloads the notification settings only when the tag list
            // changes, not on every recomposition.
            LaunchedEffect(state.alertTags) {
                model.loadNotificationSettings(state.alertTags)
            }

            NotificationSettingsScreen(
                onBack = { navController.popBackStack() },
                uiState = notificationUiState,
                onAirshipProductionChanged = model::onAirshipProductionChanged,
                onAlertPrefChanged = model::onAlertPrefChanged,
                onReminderTimeChanged = model::onReminderTimeChanged,
                getAirshipDebugInfo = model::getAirshipDebugInfo,
            )
        }
    }
}

/**
 * Stateless apart from the debug dialog flag. Every change is reported through the callbacks, and
 * the switches only move once the caller supplies a new uiState.
 */
@Composable
fun NotificationSettingsScreen(
    onBack: () -> Unit,
    uiState: NotificationSettingsUiState,
    onAirshipProductionChanged: (Boolean) -> Unit,
    onAlertPrefChanged: (prefKey: String, isSelected: Boolean, internalName: String) -> Unit,
    onReminderTimeChanged: (Int, String) -> Unit,
    getAirshipDebugInfo: () -> String,
) {
    var showInfoDialog by remember { mutableStateOf(false) }

    // getAirshipDebugInfo is called while the dialog text composes, so the text reflects the model
    // at that moment.
    if (showInfoDialog) {
        AlertDialog(
            onDismissRequest = { showInfoDialog = false },
            confirmButton = {
                TextButton(onClick = { showInfoDialog = false }) { Text("Close") }
            },
            title = { Text("Airship Debug Info") },
            text = {
                val info = getAirshipDebugInfo()
                Text(info)
            }
        )
    }
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("Notification Settings") },
                navigationIcon = { BackIcon(onBack) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Dusk,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White,
                )
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(Dusk)
            ) {
                // A scrolling Column rather than a lazy list, so every alert tag row is composed
                // at once.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                ) {
                    // Keying by prefKey ties each row's remembered state, such as the reminder
                    // picker's open flag, to its tag even if the list order changes. The == true
                    // check treats a missing prefKey the same as false.
                    uiState.alertTags.forEach { alertTag ->
                        key(alertTag.prefKey) {
                            NotificationSettingView(
                                alertTag = alertTag,
                                isChecked = uiState.alertPrefs[alertTag.prefKey] == true,
                                reminderTime = uiState.reminderTime,
                                onAlertPrefChanged = onAlertPrefChanged,
                                onReminderTimeChanged = onReminderTimeChanged,
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Draws one alert tag row: the name, the first line of its description, a switch, and any
 * remaining description lines below. For the "reminder" tag it adds the time controls.
 */
@Composable
private fun NotificationSettingView(
    alertTag: AlertTag,
    isChecked: Boolean,
    reminderTime: Int,
    onAlertPrefChanged: (prefKey: String, isSelected: Boolean, internalName: String) -> Unit,
    onReminderTimeChanged: (Int, String) -> Unit,
) {
    // A plain local, not Compose state. It is assigned while the inner column composes and read
    // further down in the same pass, so that order has to be kept. It is reset to empty on every
    // composition.
    var subtitle = ""
    Row(
        verticalAlignment = Alignment.Top
    ) {
        Column {
            Row(verticalAlignment = Alignment.Top) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = alertTag.name,
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp,
                        lineHeight = 16.sp,
                        letterSpacing = 0.sp,
                        color = Color.White
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    val description = alertTag.description
                    if (description.contains("\n")) {
                        // Example: "Daily\nSent each morning" gives firstLine "Daily" and subtitle
                        // "\nSent each morning". substring starts at the newline, so the subtitle
                        // keeps it.
                        val firstLine = description.substring(0, description.indexOf("\n"))
                        subtitle = description.substring(description.indexOf("\n"))
                        Text(
                            text = firstLine,
                            modifier = Modifier.padding(end = 50.dp),
                            fontWeight = FontWeight.Normal,
                            fontSize = 14.sp,
                            lineHeight = 14.sp,
                            letterSpacing = 0.sp,
                            color = PlaySubtitleText
                        )
                    } else {
                        Text(
                            text = description,
                            modifier = Modifier.padding(end = 40.dp),
                            fontWeight = FontWeight.Normal,
                            fontSize = 14.sp,
                            lineHeight = 14.sp,
                            letterSpacing = 0.sp,
                            color = PlaySubtitleText
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The gradient is painted behind the switch. Because checkedTrackColor is
                // transparent, the gradient shows as the checked track, while the unchecked
                // colours paint over it.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(width = 52.dp, height = 32.dp)
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    GradientSettingsSwitchStart,
                                    GradientSettingsSwitchEnd
                                )
                            ),
                            shape = RoundedCornerShape(50)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The switch holds no state of its own. Toggling only reports prefKey, the new
                    // value and internalName, and the thumb moves once alertPrefs changes
                    // upstream.
                    Switch(
                        checked = isChecked,
                        onCheckedChange = { isChecked ->
                            onAlertPrefChanged(alertTag.prefKey, isChecked, alertTag.internalName)
                        },
                        modifier = Modifier.fillMaxSize(),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = Color.Transparent,
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = SettingsSwitchTrackUnchecked,
                            uncheckedBorderColor = SettingsSwitchTrackUnchecked
                        )
                    )
                }
            }
            // Only rendered when the description contained a newline, because only that branch
            // sets subtitle.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(end = 10.dp),
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                    lineHeight = 12.sp,
                    letterSpacing = 0.sp,
                    color = Color.White
                )
            }
        }
    }
    // The time controls depend only on internalName, so they are shown whether the reminder switch
    // is on or off.
    if (alertTag.internalName == "reminder") {
        var showTimePicker by remember { mutableStateOf(false) }
        // Hours 12 and above count as PM. For example, 15 and 12 give true, while 0 and 9 give
        // false.
        val isPm = reminderTime >= 12
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { showTimePicker = true }
        ) {
            Text(
                text = stringResource(R.string.reminder_time),
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 14.sp,
                letterSpacing = 0.sp,
                color = PlaySubtitleText,
                modifier = Modifier.weight(1f).paddingFromBaseline(top = 0.dp, bottom = 5.dp)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp)
            ) {
                Text(
                    text = formatReminderHour(reminderTime),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.White,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .border(1.dp, TimePickerOutline, shape = RoundedCornerShape(12.dp))
                        .padding(horizontal = 14.dp, vertical = 8.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Row(
                    modifier = Modifier
                        .background(SettingsSwitchTrackUnchecked, shape = RoundedCornerShape(10.dp))
                        .padding(2.dp)
                ) {
                    Text(
                        text = "AM",
                        fontSize = 12.sp,
                        color = if (!isPm) Color.White else PlaySubtitleText,
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .then(
                                if (!isPm)
                                    Modifier.background(TimePickerAMPMSelectedBackground)
                                else Modifier
                            )
                            .clickable {
                                // Choosing AM removes 12 only from a PM hour. 15 becomes 3 and 12
                                // becomes 0, while 9 stays 9.
                                val newHour = if (reminderTime < 12) reminderTime else reminderTime - 12
                                onReminderTimeChanged(newHour, alertTag.internalName)
                            }
                            .padding(horizontal = 10.dp, vertical = 6.dp)
                    )
                    Text(
                        text = "PM",
                        fontSize = 12.sp,
                        color = if (isPm) Color.White else PlaySubtitleText,
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .then(
                                if (isPm)
                                    Modifier.background(TimePickerAMPMSelectedBackground)
                                else Modifier
                            )
                            .clickable {
                                // Choosing PM adds 12 only to an AM hour. 3 becomes 15 and 0
                                // becomes 12, while 18 stays 18.
                                val newHour = if (reminderTime < 12) reminderTime + 12 else reminderTime
                                onReminderTimeChanged(newHour, alertTag.internalName)
                            }
                            .padding(horizontal = 10.dp, vertical = 6.dp)
                    )
                }
            }
        }
        if (showTimePicker) {
            // Converts the stored 24-hour value into the picker's 1..12 range. For example, 0 and
            // 12 both give 12, 15 gives 3, and 7 stays 7.
            ReminderHourPickerDialog(
                hour = if (reminderTime == 0) 12 else if (reminderTime > 12) reminderTime - 12 else reminderTime,
                onDismiss = { showTimePicker = false },
                onHourSelected = { selectedHour ->
                    // Convert 12-hour selection back to 24-hour based on the currently selected AM/PM
                    val hour24 = if (isPm) {
                        // With PM selected, picking 12 keeps noon as 12 and picking 5 gives 17.
                        if (selectedHour == 12) 12 else selectedHour + 12
                    } else {
                        // With AM selected, picking 12 means midnight and becomes 0, while other
                        // hours are used as they are.
                        if (selectedHour == 12) 0 else selectedHour
                    }
                    onReminderTimeChanged(hour24, alertTag.internalName)
                    showTimePicker = false
                }
            )
        }
    }
    // Separates rows. It is emitted after the reminder controls as well, so the gap always follows
    // the whole block.
    Spacer(modifier = Modifier.height(15.dp))
}

/**
 * Holds a pending hour choice. Save reports it through onHourSelected, while Cancel and an outside
 * dismiss discard it.
 */
@Composable
private fun ReminderHourPickerDialog(
    hour: Int,
    onDismiss: () -> Unit,
    onHourSelected: (Int) -> Unit
) {
    // remember has no key, so the initial hour is read only when the dialog first composes.
    // Because the caller removes the dialog on close, each opening starts again from the current
    // hour.
    val selected = remember { mutableIntStateOf(hour) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onHourSelected(selected.intValue) }) {
                Text("Save")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        title = { Text("Choose Hour") },
        text = {
            // Wrap with a themed background so the dialog doesn't show a default white surface
            Box(
                modifier = Modifier.background(Dusk),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn {
                    // Only 1..12 is offered, so onHourSelected always receives a 12-hour value and
                    // the caller applies the AM/PM choice.
                    val hours = (1..12).toList()
                    items(hours) { h ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = selected.intValue == h,
                                onClick = { selected.intValue = h })
                            Text(
                                text = "${h}:00",
                                modifier = Modifier.padding(start = 8.dp)
                            )
                        }
                    }
                }
            }
        },
        // Also paint the AlertDialog surface with the themed background
        containerColor = Dusk
    )
}

/**
 * Maps a 24-hour value to a 12-hour label without a suffix, because the AM/PM toggle shows that.
 * For example, 0 gives "12:00", 12 gives "12:00", 13 gives "1:00" and 9 gives "9:00".
 */
private fun formatReminderHour(hour24: Int): String {
    val h = when {
        hour24 == 0 -> 12
        hour24 > 12 -> hour24 - 12
        else -> hour24
    }
    return "$h:00"
}
