/*
 * Test-option buttons that turn the "Your Sections" feature on, turn it off, and bring its promo
 * back, all by writing preferences directly. EnableYourSections reads the navigation config from a
 * raw resource and keeps the modules that have children. It then shows PopUp, a radio-button
 * dialog, and stores the chosen name as a one-entry JSON engagement profile. DisableYourSections
 * clears that profile and the locally saved selections, and ReEnableYourSectionsPromo resets the
 * promo-closed flag. Two separate PreferencesManager classes are used; the app-local one is
 * imported under the LocalPreferencesManager alias.
 */
package com.alravik.android.news.features.settings.test_options

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fasterxml.jackson.core.JsonProcessingException
import com.alravik.android.content.Parser
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.news.R
import com.alravik.android.news.features.local_storage.PreferencesManager as LocalPreferencesManager

@Composable
fun PopUp(
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    data: List<NavModule>
) {
    // Back press and outside taps are turned off, so the dialog closes only when a callback hides
    // it; both callers do that through their onDismiss and onConfirm lambdas.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // The initial selection is the first entry's name, so data must not be empty; an empty
        // list throws here when the dialog composes. The state lives inside the Dialog content, so
        // it starts from the first entry again each time the dialog is shown.
        var selectedOption by remember { mutableStateOf(data[0].name) }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "Choose Section", modifier = Modifier.padding(vertical = 16.dp))
                // Selection is compared by name, so two modules with the same name would show as
                // selected together.
                data.forEach { section ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = section.name == selectedOption,
                                onClick = { selectedOption = section.name }
                            )
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The RadioButton and the row's selectable set the same state, so a tap on
                        // either selects that section.
                        RadioButton(
                            selected = section.name == selectedOption,
                            onClick = { selectedOption = section.name }
                        )
                        Text(text = section.name)
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(onClick = onDismiss, modifier = Modifier.padding(8.dp)) {
                        Text("Dismiss")
                    }
                    // Passes whatever is selected at the moment of the tap, which is the first
                    // section if the user never changed it.
                    TextButton(
                        onClick = { onConfirm(selectedOption) },
                        modifier = Modifier.padding(8.dp)
                    ) {
                        Text("Confirm")
                    }
                }
            }
        }
    }
}

@Composable
fun EnableYourSections() {
    val context = LocalContext.current

    // This is not wrapped in remember, so the config is read and filtered again on every
    // recomposition.
    val navigationConfig =
        NewsContent.getNavigation(context, R.raw.nav_config)
    val skippedSections = listOf("contactus", "foryou_folder")
    // Modules whose children are null or empty are excluded.
    val allSectionsWithChildren = navigationConfig.allModules.filter { it.children?.isNotEmpty() == true }
    // The skipped names are removed only from the displayed list; allSectionsWithChildren still
    // counts them, and its size feeds the stored weight.
    val allSectionsWithChildrenToDisplay = allSectionsWithChildren.filter { !skippedSections.contains(it.name) }

    val showPopUp = remember { mutableStateOf(false) }

    Button(onClick = {
        showPopUp.value = true
    }) {
        Text(text = "Enable Your Section")
    }

    if (showPopUp.value) {
        PopUp(
            onDismiss = {
                showPopUp.value = false
            },
            onConfirm = { section ->
                val map = mapOf(section to (allSectionsWithChildren.size + 1))
                try {
                    // The map holds one entry whose value is one more than the number of sections
                    // with children, including the skipped ones. For example, with 7 such sections
                    // and "world" chosen, Jackson writes {"world":8}.
                    val jsonProfile = Parser.objectMapper.writeValueAsString(map)
                    PreferencesManager.setSectionEngagementProfile(context, jsonProfile)
                } catch (e: JsonProcessingException) {
                    // The stored profile is left unchanged if it cannot be serialized
                }
                showPopUp.value = false
            },
            data = allSectionsWithChildrenToDisplay
        )
    }
}

@Composable
fun DisableYourSections() {
    val context = LocalContext.current

    Button(onClick = {
        PreferencesManager.setSectionEngagementProfile(context, null)

        LocalPreferencesManager.setSelectedYourSection(context, null)
        val savedSelectedArray = LocalPreferencesManager.getSelectedSections(context)
        savedSelectedArray.forEach {
            // Together with the two calls above, this clears the profile, the single selected
            // section and each saved section, so the feature reads as switched off.
            LocalPreferencesManager.removeSelectedSections(context, it)
        }

        Toast.makeText(context, "Your Sections Disabled", Toast.LENGTH_LONG).show()
    }) {
        Text(text = "Disable Your Section")
    }
}

@Composable
fun ReEnableYourSectionsPromo() {
    val context = LocalContext.current

    // Setting the closed flag to false lets the promo show again.
    Button(onClick = {
        LocalPreferencesManager.setYourSectionPromoClosed(context, false)
        Toast.makeText(context, "Your Sections Promo Re-Enabled", Toast.LENGTH_LONG).show()
    }) {
        Text(text = "Re-Enable Your Section Promo")
    }
}
